/*
 * Combines a RecyclerView inside a smart refresh layout with an error page, and keeps the paging
 * state for a list screen. Callers set an adapter and then turn on pull-to-refresh and load-more
 * through enableRefreshLoadMore. Their listener gets onRefresh after pageIndex is reset to 1, or
 * onLoadMore after it moves forward by one. Each fetched page goes to updateData, which rebuilds
 * or appends the adapter's items, switches load-more on or off and ends any running refresh or
 * load. showError hides the list behind the error page until the next updateData.
 */
package com.renrazo.jly.weiget.refreshView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.empty.NoDataItem;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.renrazo.jly.R;
import com.renrazo.jly.home.view.adapter.HomeMorePageAdapter;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class RefreshRecycleView extends FrameLayout {

    private RecyclerView recyclerView;
    private RefreshLayout refreshLayout;

    /**
     * Made visible only by showError; showContent hides it again.
     */
    private ViewGroup errorPage;

    //显示空数据view
    private Boolean showNoDataView = true;
    // 页数从1开始
    public int pageIndex = 1;

    /**
     * A new list replaces it on each refresh and is handed to adapter.setItems. Appended pages are
     * added through adapter.getItems() instead.
     */
    private ArrayList dataSource = new ArrayList();

    /**
     * Set by enableRefreshLoadMore. While it is null, the refresh and load callbacks only update
     * pageIndex.
     */
    private RefreshListener listener;

    private Context context;

    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();
    }


    public RefreshRecycleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public RefreshRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Starts a refresh as if the user had pulled, so it reaches the same listener once initRefresh
     * has run.
     */
    public void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    private void initLoadMore() {
        // The footer and listener are attached only when enableRefreshLoadMore asks for load-more.
        MyClassicsFoot myClassicsFoot = new MyClassicsFoot(context);
        refreshLayout.setRefreshFooter(myClassicsFoot);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Moved forward before the callback so the listener reads the page to fetch;
                // starting from 1, the first load-more asks for page 2. If that load fails, the
                // value stays advanced unless updateData passes an explicit index.
                pageIndex += 1;
                if (listener != null) {
                    listener.onLoadMore();
                }


            }
        });
    }

    private void initRefresh() {
        MyClassicsHeader myClassicsHeader = new MyClassicsHeader(context);
        refreshLayout.setRefreshHeader(myClassicsHeader);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset before the callback so the listener fetches the first page again.
                pageIndex = 1;
                if (listener != null) {
                    listener.onRefresh();
                }

            }
        });
    }

    private void finishRefreshIfNeeded() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    private void finishLoadingIfNeeded() {
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }

    }

    //显示内容
    private void showContent() {
        // Undoes showError by turning both refresh and load-more back on; updateData may then
        // switch load-more off again for an empty page.
        errorPage.setVisibility(GONE);
        ((ViewGroup) refreshLayout).setVisibility(VISIBLE);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
    }

    private void init(Context context) {
        this.context = context;
        // Inflated with this view as parent, so the IDs below are found inside this view.
        LayoutInflater.from(context).inflate(R.layout.layout_refresh_recycleview, this, true);
        recyclerView = findViewById(R.id.RecycleView);
        refreshLayout = findViewById(R.id.RefreshlayoutView);
        errorPage = findViewById(R.id.layout_page_error);

        // 设置默认的ViewHolder缓存大小为20
        recyclerView.setItemViewCacheSize(20);
    }

    /**
     * Ends whichever of refresh and load-more is running. Each finish call is made only when its
     * state is active, so calling this while idle does nothing.
     */
    public void finishAllLoading() {
        finishRefreshIfNeeded();
        finishLoadingIfNeeded();
    }

    public ArrayList getDataSource() {
        return dataSource;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ViewGroup getErrorPage() {
        return errorPage;
    }

    public RefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    /**
     * Needs a BaseRecycleViewAdapter already set on recyclerView, since getAdapter() is cast and
     * used with no null check. An index above 0 overrides pageIndex; 0 or less keeps the value the
     * listeners set.
     */
    public void updateData(int index, List arr, Boolean isRefresh, Object footerData, Object emptyDataSource) {
        showContent();

        if (index > 0) {
            pageIndex = index;
        }


        // isRefresh is unboxed, so a null value throws. A refresh replaces the whole list:
        // footerData rows go first, then the rows from arr.
        if (isRefresh) {
            dataSource = new ArrayList();

            // A List is spread into separate rows; any other object becomes a single row. For
            // example, a 2-item list plus a 10-item arr gives 12 rows, with the footerData rows at
            // positions 0 and 1.
            if (footerData != null) {
                if (footerData instanceof List) {
                    dataSource.addAll((List) footerData);
                } else {
                    dataSource.add(footerData);
                }
            }

            // A null arr adds no rows and leaves load-more as it was.
            if (arr != null) {
                // 判断数据源内容是否为0，为0就显示一个占位图
                if (arr.size() > 0) {
                    dataSource.addAll(arr);

                    if (refreshLayout.getRefreshFooter() != null) {
                        refreshLayout.setEnableLoadMore(true);

                    }


                } else {
                    // An empty page gets a NoDataItem row only while showNoDataView is true, but
                    // load-more is switched off either way.
                    if (showNoDataView) {
                        NoDataItem item = new NoDataItem();
                        dataSource.add(item);
                    }


                    // Load-more is toggled only when a footer is attached.
                    if (refreshLayout.getRefreshFooter() != null) {
                        refreshLayout.setEnableLoadMore(false);
                    }

                }
            }
            BaseRecycleViewAdapter adapter = (BaseRecycleViewAdapter) recyclerView.getAdapter();
            adapter.setItems(dataSource);
            adapter.notifyDataSetChanged();


        } else {

            // In append mode arr must be non-null, since its size is read without a check. New
            // rows go to the end of the adapter's list and are announced as a range instead of a
            // full reload.
            if (arr.size() > 0) {
                BaseRecycleViewAdapter adapter = (BaseRecycleViewAdapter) recyclerView.getAdapter();
                // Index where the appended rows start; with 10 rows this is 10, and the
                // insertion is notified from 10 for arr.size() items.
                Integer position = adapter.getItems().size();
                adapter.getItems().addAll(arr);
                adapter.setItems(adapter.getItems());
                adapter.notifyItemRangeInserted(position, arr.size());

            } else {

                // An empty page may add one closing row. It is announced at the adapter's current
                // count, so with 30 rows it is inserted at 30; load-more is then switched off so
                // no further pages are requested.
                if (emptyDataSource != null) {
                    BaseRecycleViewAdapter adapter = (BaseRecycleViewAdapter) recyclerView.getAdapter();
                    int position = adapter.getItems().size();
                    dataSource.add(emptyDataSource);
                    adapter.notifyItemInserted(position);
                }


                if (refreshLayout.getRefreshFooter() != null) {
                    refreshLayout.setEnableLoadMore(false);
                }
            }

        }


        // Runs after both the refresh and append paths, so any running refresh or load is ended
        // once data is handed in.
        finishAllLoading();
    }

    /**
     * The listener is replaced even when both flags are false. Each true flag attaches a new
     * header or footer together with its listener, and the flags are unboxed, so null throws.
     */
    public void enableRefreshLoadMore(Boolean refresh, Boolean loadMore, RefreshListener refreshListener) {
        this.listener = refreshListener;

        // 设置是否允许下拉刷新
        if (refresh) {
            initRefresh();
        }

        // 设置是否允许上拉加载更多
        if (loadMore) {
            initLoadMore();
        }
    }

    /**
     * Hides the list and disables both gestures so nothing can be pulled from the error page. Only
     * a later updateData, through showContent, turns them back on.
     */
    public void showError() {

        errorPage.setVisibility(VISIBLE);
        ((ViewGroup) refreshLayout).setVisibility(GONE);
        finishAllLoading();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);


    }

    /**
     * Each call sets a new vertical LinearLayoutManager; the cache size repeats the value set in
     * init.
     */
    public void setAdapter(HomeMorePageAdapter adapter) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    /// 设置是否显示无数据的view
    public void setShowNoDataView(Boolean show) {

        // Read only when a refresh delivers an empty arr; an empty appended page uses
        // emptyDataSource instead.
        showNoDataView = show;

    }
}
