/*
 * Shows the home recommendation feed as a vertical list inside a pull-to-refresh layout, and keeps
 * a JSON copy of the latest result for use when the network fails. Pull-to-refresh, load-more and
 * error retry each call presenter.loadBooks with a different event: REFRESH, MORE_LOAD or
 * FIRST_LOAD. While a result is being handled, loadData turns both gestures off. handleLoadResult
 * then stores the bean on the presenter and, for first-load or refresh events, builds a new
 * adapter and turns the gestures back on. onDataReceived writes that same presenter field to
 * SharedPrefsCache under the key that getCachedData reads back.
 */
package com.renrazo.jly.home.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.bean.HomeRecommendBean;
import com.renrazo.jly.home.presenter.HomeRecommendFragmentPresenter;
import com.renrazo.jly.home.view.adapter.HomeRecommendAdapter;
import com.renrazo.jly.weiget.refreshView.MyClassicsFoot;
import com.renrazo.jly.weiget.refreshView.MyClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeRecommendFragment extends BaseFragment<HomeRecommendFragmentPresenter> {

    /**
     * Stays null until the first FIRST_LOAD or REFRESH result reaches handleLoadResult, and is
     * replaced by a new instance on each such result after that.
     */
    private HomeRecommendAdapter bookshelfAdapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    public static HomeRecommendFragment newInstance() {
        return new HomeRecommendFragment();
    }

    @Override
    protected void onPostInit() {
        // Uses recyclerView and refreshLayout, so initViews must already have assigned them when
        // this runs.
        super.onPostInit();
        // 创建布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Keeps up to 20 off-screen item views bound in the cache, so scrolling back to them needs
        // no rebind.
        recyclerView.setItemViewCacheSize(20);


        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Before the first result has built an adapter, a load-more gesture sends no
                // request.
                if (bookshelfAdapter != null) {
                    // Stops a pull-to-refresh that is still running so the two gestures never run
                    // together; the refresh listener below does the same for load-more.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    presenter.loadBooks(HomeRecommendBean.Event.MORE_LOAD);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 刷新完成处理
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                // A refresh result rebuilds the whole adapter in handleLoadResult instead of
                // appending to it.
                presenter.loadBooks(HomeRecommendBean.Event.REFRESH);
            }
        });
    }

    @Override
    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.bookshelf_recycler_view);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new MyClassicsFoot(getContext()));
        refreshLayout.setRefreshHeader(new MyClassicsHeader(getContext()));
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_home_recommend, parent, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void hideErrorView() {
        super.hideErrorView();
        // A retry from the error view starts over as a first load, not as a refresh.
        presenter.loadBooks(HomeRecommendBean.Event.FIRST_LOAD);
    }

    @Override
    protected <M> M getCachedData() {
        SharedPrefsCache cache = SharedPrefsCache.of(BaseApplication.getContext());
        String json = cache.getString(ThemeColors.HOME_RECOMMEND_KEY);
        // The parsed bean is cast to whatever type the caller expects; this works only when the
        // caller expects a HomeRecommendBean.
        return (M) JSON.parseObject(json, HomeRecommendBean.class);
    }

    @Override
    public <M> void onNetworkError(M cachedData) {
        super.onNetworkError(cachedData);
        // Ends both the header and the footer animation, because the failed request may have come
        // from either gesture.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public <M> void onLoadSuccess(M data) {
        super.onLoadSuccess(data);
        // Sends a "loadMore" payload to item 1 only, so the adapter can do a partial update
        // instead of a full rebind.
        bookshelfAdapter.notifyItemChanged(1, "loadMore");
        refreshLayout.finishLoadMore();
    }

    @Override
    public <M> void loadData(M data) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Both gestures stay off while the base class handles the data; only handleLoadResult
        // turns them back on, and only for FIRST_LOAD or REFRESH results.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        super.loadData(data);
    }

    @Override
    public <M> void handleLoadResult(M data, boolean isCache) {
        super.handleLoadResult(data, isCache);
        // onDataReceived serializes this field rather than its own argument, so the cache always
        // holds the most recent result stored here.
        presenter.recommendBean = (HomeRecommendBean) data;
        // MORE_LOAD results keep the existing adapter; only a first load or a refresh replaces it
        // and reopens both gestures.
        if (presenter.recommendBean.getEvent() == HomeRecommendBean.Event.FIRST_LOAD || presenter.recommendBean.getEvent() == HomeRecommendBean.Event.REFRESH) {
            // 初始化适配器
            bookshelfAdapter = new HomeRecommendAdapter(getContext(), presenter.recommendBean);
            recyclerView.setAdapter(bookshelfAdapter);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected <M> void onDataReceived(M data) {
        SharedPrefsCache cache = SharedPrefsCache.of(BaseApplication.getContext());
        // The data argument is not used; the presenter's current bean is written under the same
        // key that getCachedData reads, and IgnoreErrorGetter makes fastjson skip getters that
        // throw instead of failing the whole write.
        cache.putString(ThemeColors.HOME_RECOMMEND_KEY, JSON.toJSONString(presenter.recommendBean, SerializerFeature.IgnoreErrorGetter));
    }
}
