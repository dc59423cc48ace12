/*
 * Shows a HomeHotBean as a vertical list with pull-to-refresh and load-more, which are sent to the
 * presenter as HomeHotBean.Event values. It also passes click listeners for two ranking sections
 * and a listen section into each new HomeHotAdapter. Those listeners route back to presenter
 * loads, and the presenter can push book lists back through updateFirstRankingBooks and
 * updateSecondRankingBooks. Loading, caching and gesture locking follow the same path as the other
 * home fragment: loadData locks, handleLoadResult rebuilds on FIRST_LOAD or REFRESH, and
 * onDataReceived writes presenter.homeHot to SharedPrefsCache.
 */
package com.renrazo.jly.home.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CategoryBean;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.HomeHotBean;
import com.renrazo.jly.home.presenter.HomeHotFragmentPresenter;
import com.renrazo.jly.home.view.adapter.HomeHotAdapter;
import com.renrazo.jly.home.view.adapter.holder.HomeHotListenViewHolder;
import com.renrazo.jly.weiget.refreshView.MyClassicsFoot;
import com.renrazo.jly.weiget.refreshView.MyClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public class HomeHotFragment extends BaseFragment<HomeHotFragmentPresenter> {

    private RecyclerView recyclerView;
    private HomeHotAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    
    // 事件监听器
    private HomeHotRankingBookView.RankingItemListener rankingListener;
    private HomeHotRankingBookView.RankingItemListener sexRankingListener;
    private HomeHotListenViewHolder.OnMoreClickListener listenMoreListener;

    @Override
    protected void onPostInit() {
        super.onPostInit();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemViewCacheSize(20);
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            onMoreLoad(refreshLayout);
        });

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefresh(refreshLayout);
        });
        
        // 初始化事件监听器
        initEventListeners();
    }

    /**
     * 更多加载
     */
    private void onMoreLoad(RefreshLayout refreshLayout) {
        // Ignored until a first load or refresh has built the adapter. Any running refresh is
        // closed so only one indicator spins.
        if (adapter != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            presenter.onHomeEvent(HomeHotBean.Event.MORE_LOAD);
        }
    }

    /**
     * 刷新
     */
    private void onRefresh(RefreshLayout refreshLayout) {
        // A running load-more is closed so the refresh is the only pending request.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        presenter.onHomeEvent(HomeHotBean.Event.REFRESH);
    }
    
    /**
     * 初始化事件监听器
     */
    private void initEventListeners() {
        // 榜单标题点击监听
        rankingListener = (categoryBean) -> {
            // Routes a ranking-title click to loadRecommendBooks, using the category's channel id
            // and name.
            onRankingChannelClick(categoryBean);
        };
        
        // 另一个榜单的标题点击监听
        sexRankingListener = (categoryBean) -> {
            // Despite its name, this listener routes to loadTopBooks.
            onRankingMoreClick(categoryBean);
        };
        
        // 听书监听
        listenMoreListener = () -> {
            onListenMoreClick();
        };
    }
    
    /**
     * 榜单标题点击处理
     */
    private void onRankingChannelClick(CategoryBean categoryBean) {
        // Both values come straight from the clicked category; nothing is checked here.
        presenter.loadRecommendBooks(categoryBean.getChannelId(), categoryBean.getName());
    }
    
    /**
     * 另一个榜单的标题点击处理
     */
    private void onRankingMoreClick(CategoryBean categoryBean) {
        presenter.loadTopBooks(categoryBean.getChannelId(), categoryBean.getName());
    }
    
    /**
     * 听书回调处理
     */
    private void onListenMoreClick() {
        // Takes no arguments; the presenter decides what to load.
        presenter.loadListenBooks();
    }
    
    public static HomeHotFragment newInstance() {
        HomeHotFragment fragment = new HomeHotFragment();
        return fragment;
    }


    @Override
    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.recycler_view);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setRefreshFooter(new MyClassicsFoot(getContext()));
        refreshLayout.setRefreshHeader(new MyClassicsHeader(getContext()));
    }


    @Override
    public void initData() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.refresh_recyclerview_layout, container, false);
    }

    @Override
    public void hideErrorView() {
        super.hideErrorView();
        // A retry after an error starts over with FIRST_LOAD, which rebuilds the adapter when the
        // result arrives.
        presenter.onHomeEvent(HomeHotBean.Event.FIRST_LOAD);
    }

    @Override
    public <M> M getCachedData() {
        SharedPrefsCache cache = SharedPrefsCache.of(BaseApplication.getContext());
        String cachedData = cache.getString(ThemeColors.HOME_HOT_DATA_KEY);
        // A missing or empty cache entry yields null instead of being handed to the JSON parser.
        // Otherwise the parsed bean is returned with an unchecked cast to M.
        if (cachedData == null || TextUtils.isEmpty(cachedData)) {
            return null;
        }
        return (M) JSON.parseObject(cachedData, HomeHotBean.class);
    }

    @Override
    public <M> void onNetworkError(M data) {
        super.onNetworkError(data);
        // Both indicators are closed because the failed request may have come from either gesture.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public <M> void onLoadSuccess(M data) {
        super.onLoadSuccess(data);
        // Sends a "loadMore" payload to adapter position 6, so a payload-aware bind can update
        // that row only. Both indicators are then closed.
        adapter.notifyItemChanged(6, "loadMore");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public <M> void loadData(M data) {
        // Locks both gestures while the base class handles the data; handleLoadResult unlocks
        // them.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        super.loadData(data);
    }


    @Override
    public <M> void handleLoadResult(M data, boolean fromCache) {
        super.handleLoadResult(data, fromCache);
        presenter.homeHot = (HomeHotBean) data;
        // Only FIRST_LOAD and REFRESH rebuild the adapter with the stored listeners and re-enable
        // gestures. Other events only replace presenter.homeHot.
        if (presenter.homeHot.getEvent() == HomeHotBean.Event.FIRST_LOAD || presenter.homeHot.getEvent() == HomeHotBean.Event.REFRESH) {
            adapter = new HomeHotAdapter(getContext(), presenter.homeHot, rankingListener, sexRankingListener, listenMoreListener);
            recyclerView.setAdapter(adapter);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            // These host calls happen only when the fragment's context is MainActivity, and only
            // after a first load or a refresh.
            if (getContext() instanceof MainActivity) {
                MainActivity activity = (MainActivity) getContext();
                activity.hideReadRecordView();
                activity.checkCacheAsync();
            }
        }
    }

    /**
     * 刷新特定的Item
     */
    public void refreshAdapterItem() {
        // Rebinds position 3 without a payload; requires the adapter to exist.
        adapter.notifyItemChanged(3);
    }
    
    /**
     * 更新第一个榜单的书籍列表
     */
    public void updateFirstRankingBooks(List<BookBean> bookBeans) {
        // Gives the recommend ranking view a new list, which it shows by installing a new adapter.
        adapter.getRecommendRankView().updateBooks(bookBeans);
    }
    
    /**
     * 更新第二个榜单的书籍列表
     */
    public void updateSecondRankingBooks(List<BookBean> bookBeans) {
        // Same as above, but for the top ranking view.
        adapter.getTopRankView().updateBooks(bookBeans);
    }
    
    @Override
    protected <M> void onDataReceived(M data) {

        SharedPrefsCache cache = SharedPrefsCache.of(BaseApplication.getContext());
        // Persists presenter.homeHot rather than the data argument. getCachedData reads it back
        // under the same key.
        cache.putString(ThemeColors.HOME_HOT_DATA_KEY, JSON.toJSONString(presenter.homeHot, SerializerFeature.IgnoreErrorGetter));

    }

}
