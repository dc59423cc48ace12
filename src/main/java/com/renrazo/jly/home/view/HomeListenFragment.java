/*
 * Shows the home listen feed as a vertical RecyclerView inside a SmartRefreshLayout, and drives
 * every load through presenter.onListenEvent with a FIRST_LOAD, REFRESH or MORE_LOAD event.
 * loadData turns both pull gestures off before handing the data to the base class. The gestures
 * come back on only when a FIRST_LOAD or REFRESH result reaches handleLoadResult, which also
 * builds a new adapter; a MORE_LOAD result only replaces presenter.homeListen. onDataReceived
 * stores presenter.homeListen as JSON in shared preferences, and getCachedData parses it back.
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
import com.renrazo.jly.bean.HomeListenBean;
import com.renrazo.jly.home.presenter.HomeListenPresenter;
import com.renrazo.jly.home.view.adapter.HomeListenAdapter;
import com.renrazo.jly.home.view.adapter.holder.HomeListenPieceViewHolder;
import com.renrazo.jly.weiget.refreshView.MyClassicsFoot;
import com.renrazo.jly.weiget.refreshView.MyClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeListenFragment extends BaseFragment<HomeListenPresenter> {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private HomeListenAdapter adapter;
    /**
     * Both listeners are created in onPostInit and handed to each adapter that handleLoadResult
     * builds, so onPostInit must have run first or the adapter receives null.
     */
    private HomeListenPieceViewHolder.ChangeListener enableAutoPlayListener;
    private HomeListenPieceViewHolder.ChangeListener disableAutoPlayListener;

    /**
     * Asks the presenter to load channel books with true; it is reached through
     * enableAutoPlayListener, which the adapter's rows call.
     */
    private void enableAutoPlay() {
        presenter.loadChannelBooks(true);
    }

    private void disableAutoPlay() {
        presenter.loadChannelBooks(false);
    }

    public static HomeListenFragment newInstance() {
        HomeListenFragment fragment = new HomeListenFragment();
        return fragment;
    }

    /**
     * The adapter is set only once a FIRST_LOAD or REFRESH result arrives, so before then the null
     * check makes this a no-op.
     */
    public void refreshItem(int position) {
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemChanged(position);
        }
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Keeps up to 20 off-screen rows bound, so scrolling back to them does not rebind them.
        recyclerView.setItemViewCacheSize(20);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout layout) {
                // While no adapter exists yet, a load-more pull sends no request.
                if (adapter != null) {
                    // Ends a running refresh first so the header and footer indicators are never
                    // both active.
                    if (layout.isRefreshing()) {
                        layout.finishRefresh();
                    }
                    // The result comes back through loadData and handleLoadResult tagged
                    // MORE_LOAD, which keeps the current adapter.
                    presenter.onListenEvent(HomeListenBean.Event.MORE_LOAD);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                if (layout.isLoading()) {
                    layout.finishLoadMore();
                }
                presenter.onListenEvent(HomeListenBean.Event.REFRESH);
            }
        });
        enableAutoPlayListener=()->enableAutoPlay();
        disableAutoPlayListener=()->disableAutoPlay();
    }

    @Override
    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new MyClassicsFoot(getContext()));
        refreshLayout.setRefreshHeader(new MyClassicsHeader(getContext()));
    }

    @Override
    public void initData() {

    }

    @Override
    public View createContentView(final LayoutInflater inflater, final ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home_listen, container, false);
    }

    @Override
    public void hideErrorView() {
        super.hideErrorView();
        // Retrying from the error view restarts the feed as a first load, which rebuilds the
        // adapter when it succeeds.
        presenter.onListenEvent(HomeListenBean.Event.FIRST_LOAD);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <M> M getCachedData() {
        // Reads the JSON string stored under HOME_LISTEN_CACHE and parses it into a
        // HomeListenBean; the unchecked cast hands it back as whatever type the caller expects.
        return (M) JSON.parseObject(SharedPrefsCache.of(BaseApplication.getContext()).getString(ThemeColors.HOME_LISTEN_CACHE), HomeListenBean.class);
    }

    @Override
    public <M> void onNetworkError(M msg) {
        super.onNetworkError(msg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public <M> void onLoadSuccess(M data) {
        super.onLoadSuccess(data);
        // Sends the "loadMore" payload to the row at position 2, so that row's holder can do a
        // partial rebind instead of a full one.
        adapter.notifyItemChanged(2, "loadMore");
        refreshLayout.finishLoadMore();
    }

    @Override
    protected <M> void onDataReceived(M data) {
        // Stores presenter.homeListen rather than the data argument; IgnoreErrorGetter makes
        // fastjson skip any getter that throws instead of failing the whole serialization.
        SharedPrefsCache.of(BaseApplication.getContext()).putString(ThemeColors.HOME_LISTEN_CACHE, JSON.toJSONString(presenter.homeListen, SerializerFeature.IgnoreErrorGetter));
    }

    @Override
    public <M> void loadData(M data) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // Both gestures stay off until handleLoadResult sees a FIRST_LOAD or REFRESH result.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        super.loadData(data);

    }

    @Override
    public <M> void handleLoadResult(M data, boolean isCachedData) {
        super.handleLoadResult(data, isCachedData);
        // The data must be a HomeListenBean, or this cast throws ClassCastException.
        presenter.homeListen = (HomeListenBean) data;
        // For MORE_LOAD the existing adapter keeps its own reference, and only
        // presenter.homeListen is replaced.
        if (presenter.homeListen.getEvent() == HomeListenBean.Event.FIRST_LOAD || presenter.homeListen.getEvent() == HomeListenBean.Event.REFRESH) {
            adapter = new HomeListenAdapter(getContext(), presenter.homeListen, enableAutoPlayListener, disableAutoPlayListener);
            recyclerView.setAdapter(adapter);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        }
    }
}
