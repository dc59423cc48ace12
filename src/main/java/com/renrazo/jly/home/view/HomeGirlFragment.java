/*
 * Shows a HomeBodyBean as a vertical list inside a SmartRefreshLayout, and turns pull-to-refresh
 * and load-more gestures into HomeBodyBean.Event values sent to the presenter. Results come back
 * through the overridden base callbacks. loadData freezes both gestures. handleLoadResult stores
 * the bean in presenter.homeBody and, for a first load or a refresh, builds a new HomeBodyAdapter
 * and turns the gestures back on. That shared bean is saved as JSON by onDataReceived and read
 * back by getCachedData.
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
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.bean.HomeBodyBean;
import com.renrazo.jly.home.presenter.HomeGirlFragmentPresenter;
import com.renrazo.jly.home.view.adapter.HomeBodyAdapter;
import com.renrazo.jly.weiget.refreshView.MyClassicsFoot;
import com.renrazo.jly.weiget.refreshView.MyClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeGirlFragment extends BaseFragment<HomeGirlFragmentPresenter> {


    private RecyclerView recyclerView;
    private HomeBodyAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * Uses recyclerView and refreshLayout, which initViews looks up, so initViews must have run
     * before this.
     */
    @Override
    protected void onPostInit() {
        super.onPostInit();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Keeps up to 20 off-screen rows cached, so scrolling back to them does not rebind them.
        recyclerView.setItemViewCacheSize(20);
        // 加载更多监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A null adapter means no first load or refresh has been shown yet, so the gesture
                // is dropped. A running refresh is closed first, so only one indicator is active.
                if (adapter != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    presenter.onHomeEvent(HomeBodyBean.Event.MORE_LOAD);
                }
            }
        });

        // 下拉刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {


            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A running load-more is closed, so the refresh is the only pending request.
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                presenter.onHomeEvent(HomeBodyBean.Event.REFRESH);
            }
        });
    }

    public static HomeGirlFragment newInstance() {
        HomeGirlFragment fragment = new HomeGirlFragment();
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

    /**
     * Hiding the error view also retries from scratch with FIRST_LOAD.
     */
    @Override
    public void hideErrorView() {
        super.hideErrorView();
        presenter.onHomeEvent(HomeBodyBean.Event.FIRST_LOAD);
    }

    /**
     * Parses the JSON that onDataReceived stored under HOME_GIRL_DATA_KEY into a HomeBodyBean. The
     * cast to the caller's M is unchecked.
     */
    @Override
    protected <M> M getCachedData() {
        SharedPrefsCache cache = SharedPrefsCache.of(BaseApplication.getContext());
        String cachedData = cache.getString(ThemeColors.HOME_GIRL_DATA_KEY);
        return (M) JSON.parseObject(cachedData, HomeBodyBean.class);
    }

    /**
     * Both indicators are closed because the failed request may have come from either gesture.
     */
    @Override
    public <M> void onNetworkError(M data) {
        super.onNetworkError(data);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * Sends the payload "loadMore" to adapter position 4, so a payload-aware bind can update that
     * row without a full rebind.
     */
    @Override
    public <M> void onLoadSuccess(M data) {
        super.onLoadSuccess(data);
        adapter.notifyItemChanged(4, "loadMore");
        refreshLayout.finishLoadMore();
    }

    /**
     * Both gestures are disabled before the base class handles the data, so no new gesture can
     * start mid-load. handleLoadResult turns them back on after a first load or a refresh.
     */
    @Override
    public <M> void loadData(M data) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        super.loadData(data);
    }


    @Override
    public <M> void handleLoadResult(M data, boolean fromCache) {
        super.handleLoadResult(data, fromCache);
        presenter.homeBody = (HomeBodyBean) data;
        // Only FIRST_LOAD and REFRESH results replace the adapter. Any other event, such as
        // MORE_LOAD, only updates presenter.homeBody, so adapter stays null until one of these two
        // arrives.
        if (presenter.homeBody.getEvent() == HomeBodyBean.Event.FIRST_LOAD || presenter.homeBody.getEvent() == HomeBodyBean.Event.REFRESH) {
            adapter = new HomeBodyAdapter(getContext(), presenter.homeBody);
            recyclerView.setAdapter(adapter);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        }

    }

    /**
     * Saves presenter.homeBody, not the data argument. IgnoreErrorGetter makes fastjson skip
     * getters that throw instead of failing the whole write.
     */
    @Override
    protected <M> void onDataReceived(M data) {

        SharedPrefsCache cache = SharedPrefsCache.of(BaseApplication.getContext());
        cache.putString(ThemeColors.HOME_GIRL_DATA_KEY, JSON.toJSONString(presenter.homeBody, SerializerFeature.IgnoreErrorGetter));

    }

}
