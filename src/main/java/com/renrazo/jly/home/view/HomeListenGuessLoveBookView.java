/*
 * Compound LinearLayout that inflates a title, a vertical book list and a "more" button. The
 * button is hidden when the user's love setting is hidden; otherwise it opens the love-setting
 * screen. Both constructors run init, and each bindData call sets the title and installs a new
 * layout manager and adapter for the given books.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.home.view.adapter.HomeListenGuessLoveBookAdapter;
import com.renrazo.jly.home.view.adapter.holder.HomeListenGuessLoveBookViewHolder;
import com.renrazo.jly.mine.activity.MineUserLoveSettingActivity;

import java.util.List;

public class HomeListenGuessLoveBookView extends LinearLayout {

    protected Context context;
    protected TextView titleView;
    protected RecyclerView recyclerView;
    private TextView moreButton;
    private HomeListenGuessLoveBookAdapter adapter;
    /**
     * Field initializers run after super() and before init, so this value is ready when init reads
     * it; a null result would throw on unboxing there.
     */
    Boolean hideLoveSetting = UserInfoManager.getInstance().isLoveSettingHidden();

    public HomeListenGuessLoveBookView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeListenGuessLoveBookView(Context context) {
        super(context);
        init(context);
    }

    private void init(final Context context) {
        this.context = context;
        // attachToRoot is true, so the inflated children are added directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.view_home_listen_guess_love_book, this, true);
        titleView = findViewById(R.id.txtTitle);
        recyclerView=findViewById(R.id.bookRecyclerView);
        moreButton = findViewById(R.id.btnMore);
        if (hideLoveSetting) {
            moreButton.setVisibility(GONE);
        } else {
            moreButton.setOnClickListener((v) -> openLoveSetting(context, v));
        }
    }

    private static void openLoveSetting(Context context, View view) {
        // The view must be hosted in a BaseActivity, or this cast throws ClassCastException.
        BaseActivity activity = (BaseActivity) context;
        activity.startActivity(MineUserLoveSettingActivity.class);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindData(HomeListenGuessLoveBookViewHolder.ListenBookData listenBookData) {
        // A second call replaces both the layout manager and the adapter instead of updating the
        // old ones.
        List<BookBean> books=listenBookData.books;
        titleView.setText(listenBookData.title);

        // 设置 LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setLayoutManager(layoutManager);

        // 创建并设置适配器
        adapter = new HomeListenGuessLoveBookAdapter(context, books);
        recyclerView.setAdapter(adapter);
        // This list sits inside another scrolling list, so nested scrolling is turned off for it.
        recyclerView.setNestedScrollingEnabled(false);
    }
}
