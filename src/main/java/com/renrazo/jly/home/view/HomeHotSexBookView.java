/*
 * A home-page section with a title, a three-column vertical book grid and a "more" button. The
 * button picks a channel id and page title from the text currently in the title view, then opens
 * the category filter page. bindData sets that title and installs a new adapter.
 */
package com.renrazo.jly.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renrazo.jly.R;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.category.activity.CategoryBookFilterActivity;
import com.renrazo.jly.home.view.adapter.HomeHotSexBookAdapter;
import com.renrazo.jly.home.view.adapter.holder.HomeHotSexBookViewHolder;
import com.renrazo.jly.home.view.decoration.GridSpacingItemDecoration;

import java.util.List;

public class HomeHotSexBookView extends LinearLayout {
    protected Context context;
    protected RecyclerView recyclerView;
    protected TextView titleView;
    private TextView moreButton;
    public HomeHotSexBookView(Context context) {
        super(context);
        init(context);
    }

    public HomeHotSexBookView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void initListeners() {
        moreButton.setOnClickListener(this::onMoreClicked);
    }
    
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.sex_book_view_layout, this, true);
        titleView = findViewById(R.id.title_view);
        recyclerView = findViewById(R.id.rv);
        recyclerView .setItemViewCacheSize(20);
        moreButton = findViewById(R.id.more_button);

        // The grid setup is done once in init; bindData only replaces the adapter.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, 20, true);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3,GridLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setLayoutManager(layoutManager);

        
        // 添加监听器
        initListeners();
    }
    
    /**
     * 更多点击
     */
    private void onMoreClicked(View view) {
        // 根据titleView的内容判断是男或女
        boolean isMale = titleView.getText().toString().contains("男");
        // channelId defaults to "1" and changes only for the "女" branch. A title with neither
        // character still opens channel "1", with the generic title.
        String channelId = "1";
        String title;
        
        // "男" is checked before "女", so a title containing both counts as male.
        if (isMale) {
            title = "男生推荐";
        } else if (titleView.getText().toString().contains("女")){
            channelId = "2";
            title = "女生推荐";
        } else {
            title = "书本推荐";
        }
        CategoryBookFilterActivity.start(context, title, channelId,true);
    }
    
    @SuppressLint("ClickableViewAccessibility")
    public void bindData(HomeHotSexBookViewHolder.SexBookData bookListData) {
        List<BookBean> bookBeans = bookListData.books;

        titleView.setText(bookListData.title);
        
        // A new adapter is built on every bind, so rebinding fully replaces the previous books.
        HomeHotSexBookAdapter adapter = new HomeHotSexBookAdapter(context, bookBeans);
        recyclerView.setAdapter(adapter);

        // Turns off nested scrolling so drags in this grid do not drive nested scrolling with its
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
    }
}
