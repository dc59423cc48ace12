/*
 * Works like the other home list tabs: a vertical RecyclerView inside a SmartRefreshLayout, loaded
 * through HomeCompleteBookFragmentPresenter with FIRST_LOAD, REFRESH or MORE_LOAD events. Results
 * are kept in presenter.completeBody and cached as JSON under HOME_COMPLETE_BOOK_CACHE_KEY. Here a
 * network error locks both gestures and passes the result through the base loadData.
 * handleLoadResult then unlocks the gestures for every result, including null. For any non-null
 * result it also rebinds adapter position 1 with the "loadMore" payload.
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
import com.renrazo.jly.bean.HomeCompleteBookBean;
import com.renrazo.jly.home.presenter.HomeCompleteBookFragmentPresenter;
import com.renrazo.jly.home.view.adapter.HomeCompleteBookAdapter;
import com.renrazo.jly.weiget.refreshView.MyClassicsFoot;
import com.renrazo.jly.weiget.refreshView.MyClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeCompleteBookFragment extends BaseFragment<HomeCompleteBookFragmentPresenter> {


    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Null until a FIRST_LOAD or REFRESH bean arrives; the load-more listener and the non-null
     * path of handleLoadResult both depend on it being set.
     */
    private HomeCompleteBookAdapter bodyAdapter;

    public static HomeCompleteBookFragment newInstance() {
        return new HomeCompleteBookFragment();
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemViewCacheSize(20); // 增大条目视图缓存
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No MORE_LOAD request is sent before the first full load has built an adapter.
                if (bodyAdapter != null) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    presenter.load(HomeCompleteBookBean.Event.MORE_LOAD);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A running load-more is closed before a REFRESH is requested, so only one
                // indicator stays active.
                if (refreshLayout.isLoading()) {
                    refreshLayout.finishLoadMore();
                }
                presenter.load(HomeCompleteBookBean.Event.REFRESH);
            }
        });
    }

    @Override
    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.book_list);
        refreshLayout = rootView.findViewById(R.id.rv_book_swipe);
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

    @Override
    public void hideErrorView() {
        super.hideErrorView();
        // Retrying reloads the tab from scratch with a FIRST_LOAD request.
        presenter.load(HomeCompleteBookBean.Event.FIRST_LOAD);
    }

    @Override
    protected <M> M getCachedData() {
        // Parses the JSON written by onDataReceived. The unchecked cast to M assumes the caller
        // expects a HomeCompleteBookBean.
        SharedPrefsCache instance = SharedPrefsCache.of(BaseApplication.getContext());
        String jsonString = instance.getString(ThemeColors.HOME_COMPLETE_BOOK_CACHE_KEY);

        HomeCompleteBookBean body = JSON.parseObject(jsonString, HomeCompleteBookBean.class);
        return (M) body;
    }

    @Override
    public <M> void onNetworkError(M result) {
        // super.onNetworkError is not called here. Instead, the animations are stopped, both
        // gestures are locked and the result goes to the base loadData. Because that call skips
        // this class's loadData override, the finish calls there do not run a second time.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // 暂时禁用刷新和加载更多功能
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        super.loadData(result);
    }

    @Override
    public <M> void onLoadSuccess(M data) {
        // Adapter position 1 is rebound with the "loadMore" payload, so only that item redraws.
        super.onLoadSuccess(data);
        bodyAdapter.notifyItemChanged(1, "loadMore");
        refreshLayout.finishLoadMore();
    }

    @Override
    public <M> void loadData(M data) {
        // Here the base class runs first and the animations are closed after it; unlike
        // onNetworkError, this path leaves the gestures enabled.
        super.loadData(data);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public <M> void handleLoadResult(M data, boolean isError) {
        super.handleLoadResult(data, isError);
        HomeCompleteBookBean body = (HomeCompleteBookBean) data;
        // A null result still unlocks the gestures that onNetworkError locked. It then returns
        // without touching presenter.completeBody or the adapter.
        if (body == null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
            return;
        }
        presenter.completeBody = body;
        // Only FIRST_LOAD and REFRESH replace the adapter; a MORE_LOAD bean falls through to the
        // common steps below.
        if (presenter.completeBody.getEvent() == HomeCompleteBookBean.Event.FIRST_LOAD ||
                presenter.completeBody.getEvent() == HomeCompleteBookBean.Event.REFRESH) {
            bodyAdapter = new HomeCompleteBookAdapter(getContext(), presenter.completeBody);

            recyclerView.setAdapter(bodyAdapter);

            // 完成刷新操作
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();

            // 刷新完成后重新启用刷新和加载更多功能
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        }
        // This runs for every non-null result. A MORE_LOAD page therefore also ends with the
        // gestures unlocked, position 1 rebound and the footer closed, using the adapter built by
        // an earlier full load.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        bodyAdapter.notifyItemChanged(1, "loadMore");
        refreshLayout.finishLoadMore();
    }

    @Override
    protected <M> void onDataReceived(M data) {
        SharedPrefsCache instance = SharedPrefsCache.of(BaseApplication.getContext());
        // Saves presenter.completeBody rather than the data argument; IgnoreErrorGetter skips
        // getters that throw.
        String completeBookString = JSON.toJSONString(presenter.completeBody, SerializerFeature.IgnoreErrorGetter);
        instance.putString(ThemeColors.HOME_COMPLETE_BOOK_CACHE_KEY, completeBookString);
    }
}
