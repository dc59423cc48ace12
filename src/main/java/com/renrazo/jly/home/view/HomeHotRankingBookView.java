/*
 * A home-page ranking section with a title, an optional strip of category titles and a four-row
 * horizontally scrolling book grid. A title tap hands the matching CategoryBean to an outside
 * RankingItemListener, which loads new books and pushes them back through updateBooks. The "more"
 * button reads rankIndex and title from the last bound RankingData and opens either the rank page
 * or the more-books page with a channel tag and channel string.
 */
package com.renrazo.jly.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryBean;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChannelPageTag;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.RankTypeConstants;
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper;
import com.renrazo.jly.R;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.category.activity.BookRankActivity;
import com.renrazo.jly.home.activity.HomeBookMorePageActivity;
import com.renrazo.jly.home.view.adapter.HomeHotRankingBookAdapter;
import com.renrazo.jly.home.view.adapter.holder.HomeHotRankingBookViewHolder;
import com.renrazo.jly.weiget.TitleScrollView;

import java.util.ArrayList;
import java.util.List;

public class HomeHotRankingBookView extends LinearLayout {
    // 榜单标题点击接口
    public interface RankingItemListener {
        void onItemClick(CategoryBean category);
    }
    
    protected Context context;

    protected TitleScrollView titleScrollView;
    protected RecyclerView recyclerView;
    protected TextView titleView;
    private TextView moreButton;
    protected boolean showTitles;
    private RankingItemListener itemListener;
    /**
     * Set by bindData and read by the more button, so a tap uses the most recently bound data.
     */
    private HomeHotRankingBookViewHolder.RankingData bookData;
    private GravitySnapHelper snapHelper;

    public HomeHotRankingBookView(Context context, boolean showTitles) {
        super(context);
        // Assigned before init, because init hides the title strip when this is false.
        this.showTitles = showTitles;
        init(context);
    }

    public HomeHotRankingBookView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // showTitles is never assigned on this path, so it stays false and the title strip is
        // hidden.
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ranking_book_view_layout, this, true);
        titleView = findViewById(R.id.title_view);
        titleScrollView = findViewById(R.id.title_scroll_view);
        if (!showTitles) {
            titleScrollView.setVisibility(View.GONE);
        }
        recyclerView = findViewById(R.id.rv);
        moreButton = findViewById(R.id.tv_more);
        // 添加更多按钮点击事件
        moreButton.setOnClickListener(this::onMoreButtonClick);
    }

    private void onTitleSelected(List<CategoryBean> categoryBeanList, int index) {
        // The index comes from the strip built in bindData from this same list in the same order,
        // so position i names category i. An index outside the list throws
        // IndexOutOfBoundsException.
        CategoryBean category = categoryBeanList.get(index);

        if (itemListener != null) {
            itemListener.onItemClick(category); // 触发外部回调
        }
    }
    
    private void onMoreButtonClick(View view) {
        // 根据当前的rankIndex判断是哪个榜单类型
        onMoreClicked();
    }

    /**
     * 更多点击
     */
    private void onMoreClicked() {


        HomeHotRankingBookViewHolder.RankingData data = bookData;
        int rankIndex = data.rankIndex;
        String title = data.title;

        // A negative rankIndex does nothing. A value matching none of the constants below also
        // falls through without opening a page.
        if (rankIndex < 0) {
            return;
        }

        // Three rank kinds open the rank page; the rest open the more-books page with a tag. The
        // channel string is "1" for boy kinds, "2" for girl kinds, "" for the complete and new
        // kinds, and null for hot_top_rank. For example, boy_new opens the more-books page with
        // New_More and "1".
        if (rankIndex == RankTypeConstants.hot_recommend_rank) {
            openRankPage(title);
        }else if (rankIndex == RankTypeConstants.hot_top_rank) {
            openBookMorePage(title, ChannelPageTag.Top_More, null);
        }else if (rankIndex == RankTypeConstants.boy_rank) {
            openRankPage(title);
        }else if (rankIndex == RankTypeConstants.boy_top) {
            openBookMorePage(title, ChannelPageTag.Top_More, "1");
        }else if (rankIndex == RankTypeConstants.boy_new) {
            openBookMorePage(title, ChannelPageTag.New_More, "1");
        }else if (rankIndex == RankTypeConstants.boy_complete) {
            openBookMorePage(title, ChannelPageTag.Complete_More, "1");
        }else if (rankIndex == RankTypeConstants.girl_rank) {
            openRankPage(title);
        }else if (rankIndex == RankTypeConstants.girl_top) {
            openBookMorePage(title, ChannelPageTag.Top_More, "2");
        }else if (rankIndex == RankTypeConstants.girl_new) {
            openBookMorePage(title, ChannelPageTag.New_More, "2");
        }else if (rankIndex == RankTypeConstants.girl_complete) {
            openBookMorePage(title, ChannelPageTag.Complete_More, "2");
        }else if (rankIndex == RankTypeConstants.complete_complete) {
            openBookMorePage(title, ChannelPageTag.Complete_More,  "");
        }else if (rankIndex == RankTypeConstants.new_top) {
            openBookMorePage(title, ChannelPageTag.New_Top_More,  "");
        }else if (rankIndex == RankTypeConstants.new_new) {
            openBookMorePage(title, ChannelPageTag.New_More,  "");
        }

    }

    private void openBookMorePage(String title, int newMore, String s) {
        // The argument order changes here: the channel string s goes before the tag newMore.
        HomeBookMorePageActivity.startActivity(context, title, s,newMore);
    }

    private void openRankPage(String title) {
        BookRankActivity.startActivity(context, title);
    }
    
    @SuppressLint("ClickableViewAccessibility")
    public void bindData(HomeHotRankingBookViewHolder.RankingData bookData) {
        this.bookData = bookData;
        List<CategoryBean> categoryBeanList = bookData.categories;
        List<BookBean> bookBeans = bookData.books;
        titleView.setText(bookData.title);

        if (showTitles) {
            // Titles are added in list order so strip indices line up with categoryBeanList.
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < categoryBeanList.size(); i++) {
                CategoryBean categoryBean = categoryBeanList.get(i);
                strings.add(categoryBean.getName());
            }
            titleScrollView.setTitles(strings);

            // The lambda captures this bind's list, so after a rebind, taps resolve against the
            // new categories.
            titleScrollView.setListener((index) -> {
                onTitleSelected(categoryBeanList, index);
            });
        }

        // Span count 4 with horizontal orientation lays books out in four rows that scroll
        // sideways.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4, GridLayoutManager.HORIZONTAL, false);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setLayoutManager(layoutManager);
        HomeHotRankingBookAdapter adapter = new HomeHotRankingBookAdapter(context, bookBeans);
        recyclerView.setAdapter(adapter);
        // The snap helper is created and attached only on the first bind; later binds reuse it.
        if (snapHelper == null) {
            snapHelper = new GravitySnapHelper(Gravity.START);
            snapHelper.attachToRecyclerView(recyclerView);
        }
    }
    
    /**
     * 更新RecyclerView的书籍数据
     * @param newBooks 新的书籍数据
     */
    public void updateBooks(List<BookBean> newBooks) {
        // Swaps in a new adapter rather than changing the current one. The title strip and
        // bookData stay as they were.
        HomeHotRankingBookAdapter adapter = new HomeHotRankingBookAdapter(context, newBooks);
        recyclerView.setAdapter(adapter);
    }

    public void setListener(RankingItemListener listener) {
        // Read at tap time, so it may be set before or after bindData.
        this.itemListener = listener;
    }
}
