/*
 * Shows the new-book home tab with the same flow as the listen tab, but it loads through
 * presenter.loadBooks with FIRST_LOAD, REFRESH or MORE_LOAD. loadData turns the pull gestures off.
 * handleLoadResult stores the HomeNewBookBean on the presenter and, for first-load and refresh
 * results only, builds a new adapter and turns the gestures back on. onDataReceived saves
 * presenter.newBookBean as JSON in shared preferences, and getCachedData parses it back. It
 * inflates the listen tab's layout, so it uses the same recyclerView and refreshLayout ids.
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
import com.renrazo.jly.bean.HomeNewBookBean;
import com.renrazo.jly.home.presenter.HomeNewBookFragmentPresenter;
import com.renrazo.jly.home.view.adapter.HomeNewBookAdapter;
import com.renrazo.jly.weiget.refreshView.MyClassicsFoot;
import com.renrazo.jly.weiget.refreshView.MyClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class HomeNewBookFragment extends BaseFragment<HomeNewBookFragmentPresenter> {
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Null until the first FIRST_LOAD or REFRESH result, and replaced by a new instance on each
     * later one.
     */
    private HomeNewBookAdapter adapter;


    public static HomeNewBookFragment newInstance() {
        HomeNewBookFragment fragment = new HomeNewBookFragment();
        return fragment;
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemViewCacheSize(20);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull final RefreshLayout layout) {
                // Before an adapter exists, a load-more pull sends no request.
                if (adapter != null) {
                    // Ends any running refresh so the two indicators are not active together.
                    if (layout.isRefreshing()) {
                        layout.finishRefresh();
                    }
                    presenter.loadBooks(HomeNewBookBean.Event.MORE_LOAD);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                if (layout.isLoading()) {
                    layout.finishLoadMore();
                }
                presenter.loadBooks(HomeNewBookBean.Event.REFRESH);
            }
        });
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
        // Reuses the listen tab's layout; initViews depends on its recyclerView and refreshLayout
        // ids.
        return inflater.inflate(R.layout.fragment_home_listen, container, false);
    }

    @Override
    public void hideErrorView() {
        super.hideErrorView();
        // A retry from the error view starts again as a first load.
        presenter.loadBooks(HomeNewBookBean.Event.FIRST_LOAD);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected <M> M getCachedData() {
        // Parses the JSON stored under HOME_NEW_BOOK_CACHE into a HomeNewBookBean; the unchecked
        // cast returns it as the caller's type.
        return (M) JSON.parseObject(SharedPrefsCache.of(BaseApplication.getContext()).getString(ThemeColors.HOME_NEW_BOOK_CACHE), HomeNewBookBean.class);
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
        // Sends the "loadMore" payload to row 2 for a partial rebind, then ends both indicators.
        adapter.notifyItemChanged(2, "loadMore");
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    protected <M> void onDataReceived(M data) {
        // Serializes presenter.newBookBean rather than the data argument, skipping any getter that
        // throws.
        SharedPrefsCache.of(BaseApplication.getContext()).putString(ThemeColors.HOME_NEW_BOOK_CACHE, JSON.toJSONString(presenter.newBookBean, SerializerFeature.IgnoreErrorGetter));
    }

    @Override
    public <M> void loadData(M data) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The gestures stay off until handleLoadResult sees a FIRST_LOAD or REFRESH result.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        super.loadData(data);

    }

    @Override
    public <M> void handleLoadResult(M data, boolean isCachedData) {
        super.handleLoadResult(data, isCachedData);
        // The data must be a HomeNewBookBean, or this cast throws.
        presenter.newBookBean = (HomeNewBookBean) data;
        // A MORE_LOAD result only replaces presenter.newBookBean and keeps the current adapter.
        if (presenter.newBookBean.getEvent() == HomeNewBookBean.Event.FIRST_LOAD || presenter.newBookBean.getEvent() == HomeNewBookBean.Event.REFRESH) {
            adapter = new HomeNewBookAdapter(getContext(), presenter.newBookBean);
            recyclerView.setAdapter(adapter);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        }
    }
}
