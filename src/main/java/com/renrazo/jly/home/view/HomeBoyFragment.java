/*
 * Shows one home tab as a vertical RecyclerView inside a SmartRefreshLayout, driven by
 * HomeBoyFragmentPresenter through the BaseFragment callbacks. Pulling down asks the presenter for
 * REFRESH and pulling up asks for MORE_LOAD, while hideErrorView starts a FIRST_LOAD. Each result
 * is stored in presenter.homeBody. FIRST_LOAD and REFRESH results replace the whole adapter.
 * onDataReceived writes that bean as JSON into SharedPrefsCache under HOME_BOY_CACHE_KEY, and
 * getCachedData parses it back. loadData locks both gestures, and handleLoadResult unlocks them
 * only for a FIRST_LOAD or REFRESH result.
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
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.bean.HomeBodyBean;
import com.renrazo.jly.home.presenter.HomeBoyFragmentPresenter;
import com.renrazo.jly.home.view.adapter.HomeBodyAdapter;
import com.renrazo.jly.weiget.refreshView.MyClassicsFoot;
import com.renrazo.jly.weiget.refreshView.MyClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 首页-男频小说tab页
 */
public class HomeBoyFragment extends BaseFragment<HomeBoyFragmentPresenter> {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Null until the first FIRST_LOAD or REFRESH result reaches handleLoadResult; the load-more
     * listener checks it, so paging cannot start before a first page exists.
     */
    private HomeBodyAdapter bodyAdapter;

    public static HomeBoyFragment newInstance() {
        return new HomeBoyFragment();
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Up to 20 off-screen rows are kept ready without going back through the adapter's bind
        // step.
        recyclerView.setItemViewCacheSize(20); // 增大条目视图缓存
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A pull-up before any adapter exists sends no request.
                if (bodyAdapter != null) {
                    // An active refresh is closed first, so the header and footer are not both
                    // spinning while the MORE_LOAD request runs.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    presenter.load(HomeBodyBean.Event.MORE_LOAD);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // This mirrors the load-more listener: a running load-more is closed before a
                // REFRESH is requested.
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                presenter.load(HomeBodyBean.Event.REFRESH);
            }
        });
    }

    @Override
    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.book_list);
        refreshLayout = rootView.findViewById(R.id.rv_book_swipe);
        // The custom footer and header replace the library's default indicators for the two
        // gestures.
        refreshLayout.setRefreshFooter(new MyClassicsFoot(getContext()));
        refreshLayout.setRefreshHeader(new MyClassicsHeader(getContext()));
    }

    @Override
    public void initData() {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.view_common_recycle_refresh, parent, false);
    }

    /**
     * Retrying reloads from scratch. HomeFragment also calls this on tabs that have already been
     * shown when user info changes.
     */
    @Override
    public void hideErrorView() {
        super.hideErrorView();
        presenter.load(HomeBodyBean.Event.FIRST_LOAD);
    }

    @Override
    protected <M> M getCachedData() {
        // Reads the JSON string that onDataReceived stored. The unchecked cast to M assumes the
        // caller expects a HomeBodyBean.
        SharedPrefsCache instance = SharedPrefsCache.of(BaseApplication.getContext());
        String jsonString = instance.getString(ThemeColors.HOME_BOY_CACHE_KEY);

        HomeBodyBean body = JSON.parseObject(jsonString, HomeBodyBean.class);
        return (M) body;
    }

    @Override
    public <M> void onNetworkError(M result) {
        super.onNetworkError(result);
        // Both animations are ended, because the failed request may have come from either gesture.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public <M> void onLoadSuccess(M data) {
        super.onLoadSuccess(data);
        // Only adapter position 4 is rebound, with the "loadMore" payload, rather than the whole
        // list; then the footer is closed.
        bodyAdapter.notifyItemChanged(4, "loadMore");
        refreshLayout.finishLoadMore();
    }

    @Override
    public <M> void loadData(M data) {
        // 首先确保两个刷新状态都已结束
        refreshLayout.finishRefresh();
        // Gestures stay locked from here until handleLoadResult sees a FIRST_LOAD or REFRESH bean.
        refreshLayout.finishLoadMore();

        // 暂时禁用刷新和加载更多功能
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        super.loadData(data);
    }

    @Override
    public <M> void handleLoadResult(M data, boolean isError) {
        super.handleLoadResult(data, isError);
        HomeBodyBean body = (HomeBodyBean) data;
        // The bean is kept on the presenter so that onDataReceived can serialize the same object.
        presenter.homeBody = body;

        // The bean's event names the request that produced it. Only full loads rebuild the adapter
        // here; other events leave the current adapter untouched.
        if (presenter.homeBody.getEvent() == HomeBodyBean.Event.FIRST_LOAD
                || presenter.homeBody.getEvent() == HomeBodyBean.Event.REFRESH
        ) {
            // A fresh adapter replaces the old list instead of merging the new data into it.
            bodyAdapter = new HomeBodyAdapter(getContext(), presenter.homeBody);
            recyclerView.setAdapter(bodyAdapter);

            // 完成刷新操作
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            // 刷新完成后重新启用刷新和加载更多功能
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        }
    }

    @Override
    protected <M> void onDataReceived(M data) {
        SharedPrefsCache instance = SharedPrefsCache.of(BaseApplication.getContext());
        // This saves presenter.homeBody, not the data argument. IgnoreErrorGetter makes fastjson
        // skip getters that throw instead of failing the whole serialization.
        String homeBodyString = JSON.toJSONString(presenter.homeBody, SerializerFeature.IgnoreErrorGetter);
        instance.putString(ThemeColors.HOME_BOY_CACHE_KEY, homeBodyString);
    }
}
