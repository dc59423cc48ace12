/*
 * Shows the browsing history list with pull-to-refresh and a selection mode, and loads and deletes
 * records through its presenter. Data arrives in setData tagged with an event: FIRST_LOAD builds
 * the adapter, any other event only redraws, and the MANAGE and REFRESH events set here switch how
 * the shared data object is drawn. Selection changes recount the selected items and report the
 * count to the attached BookShelfFragment, which must be set through setShelfFragment before items
 * are tapped or selectAll runs. hideErrorView reloads the history, and onResume calls it on
 * resumes that do not follow a new view creation.
 */
package com.renrazo.jly.bookshelf.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.CollectBookItem;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.bean.UserCollectBookHistoryData;
import com.renrazo.jly.bookshelf.presenter.BookShelfHistoryPresenter;
import com.renrazo.jly.bookshelf.view.adapter.BookShelfHistoryAdapter;
import com.renrazo.jly.weiget.refreshView.MyClassicsFoot;
import com.renrazo.jly.weiget.refreshView.MyClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史
 */
public class BookShelfHistoryFragment extends BaseFragment<BookShelfHistoryPresenter> {


    private RecyclerView recyclerView;
    private BookShelfHistoryAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private UserCollectBookHistoryData data;
    /**
     * Parent page that receives delete counts; null until setShelfFragment is called.
     */
    private BookShelfFragment shelfFragment;
    /**
     * Set in onCreateView and cleared at the end of onResume, so only resumes without a fresh view
     * reload data.
     */
    private boolean viewCreated;

    /**
     * 下拉刷新
     */
    private void onPullRefresh(RefreshLayout refreshLayout) {
        // Reloads with the REFRESH event; setData then redraws the list and ends the spinner.
        presenter.loadHistory(UserCollectBookHistoryData.Event.REFRESH);
    }

    /**
     * 条目点击事件
     */
    private void onItemAction(UserCollectBookHistoryData data, View view, int position, String ac) {
        // The goBookHome action casts the host to MainActivity and switches to its tab 0.
        if ("goBookHome".equals(ac)) {
            MainActivity activity = (MainActivity) requireActivity();
            activity.switchTab(0);
        } else if ("select".equals(ac)) {
            List<CollectBookItem> list = data.getUserBookCollectHistoryBean();
            // Flips the tapped item, then counts every selected item. For example, with five items
            // and two selected, tapping an unselected one reports 3. Only the tapped row is
            // redrawn.
            list.get(position).setSelected(!list.get(position).getSelected());
            List<CollectBookItem> selectList = new ArrayList<>();
            for (CollectBookItem item : list) {
                if (item.getSelected()) {
                    selectList.add(item);
                }
            }
            shelfFragment.updateDeleteCount(selectList.size());
            adapter.notifyItemChanged(position);
        }
    }

    public static BookShelfHistoryFragment newInstance() {
        BookShelfHistoryFragment fragment = new BookShelfHistoryFragment();
        return fragment;
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Before initViews has run, refreshLayout is null and the call does nothing. Otherwise it
        // turns pull-to-refresh back on and draws the list in REFRESH mode when data has a list.
        if (refreshLayout == null) return;
        refreshLayout.setEnableRefresh(true);
        refreshLayout.finishRefresh();
        if (data != null && data.getUserBookCollectHistoryBean() != null) {
            data.setEvent(UserCollectBookHistoryData.Event.REFRESH);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 进入管理模式
     */
    public void enterManageMode() {
        // The opposite of refreshData: pull-to-refresh is turned off and items are drawn in MANAGE
        // mode; initViews must have run first.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.finishRefresh();
        if (data != null && data.getUserBookCollectHistoryBean() != null) {
            data.setEvent(UserCollectBookHistoryData.Event.MANAGE);
            adapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(UserCollectBookHistoryData data) {
        this.data = data;
        // FIRST_LOAD creates and attaches a new adapter bound to this data object, and its
        // listener captures the data passed here. Other events reuse the existing adapter, so a
        // FIRST_LOAD must have come first.
        if (data.getEvent() == UserCollectBookHistoryData.Event.FIRST_LOAD) {
            adapter = new BookShelfHistoryAdapter(getContext(), data);
            adapter.setOnItemClickListener((view, position, ac) -> onItemAction(data, view, position, ac));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 全选与取消全选
     */
    public void selectAll(boolean selectAll) {
        if (data == null) return;
        List<CollectBookItem> list = data.getUserBookCollectHistoryBean();
        int size = list.size();
        // An empty list returns before the counter is updated, so the parent's count stays as it
        // was.
        if (size == 0) return;

        for (CollectBookItem item : list) {
            item.setSelected(selectAll);
        }

        // After the loop the count equals the list size when selecting and 0 when clearing.
        List<CollectBookItem> selectList = new ArrayList<>();
        for (CollectBookItem item : list) {
            if (item.getSelected()) {
                selectList.add(item);
            }
        }
        shelfFragment.updateDeleteCount(selectList.size());
        // MANAGE keeps the rows drawn with their selection state.
        data.setEvent(UserCollectBookHistoryData.Event.MANAGE);
        adapter.notifyDataSetChanged();
    }

    public void setShelfFragment(BookShelfFragment shelfFragment) {
        this.shelfFragment = shelfFragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Keeps up to 20 off-screen rows. Load-more is off, so only pull-to-refresh calls the
        // presenter.
        recyclerView.setItemViewCacheSize(20);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onPullRefresh);
    }

    /**
     * 删除选择的数据
     */
    public void delete() {
        if (data == null) return;
        List<CollectBookItem> list = new ArrayList<>();
        for (CollectBookItem item : data.getUserBookCollectHistoryBean()) {
            if (item.getSelected()) {
                list.add(item);
            }
        }

        // Only a non-empty selection is sent to the presenter, tagged MANAGE.
        if (list.size() > 0) {
            presenter.deleteHistory(list, UserCollectBookHistoryData.Event.MANAGE);
        }
    }

    @Override
    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.rv);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new MyClassicsFoot(getContext()));
        refreshLayout.setRefreshHeader(new MyClassicsHeader(getContext()));
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_book_shelf_history, container, false);
    }


    @Override
    public void hideErrorView() {
        super.hideErrorView();
        // Overridden so that hiding the error view always starts a FIRST_LOAD request.
        presenter.loadHistory(UserCollectBookHistoryData.Event.FIRST_LOAD);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped on the first resume after onCreateView; a resume without a new view reruns
        // initData and hideErrorView, which reloads the history.
        if (!viewCreated) {
            initData();
            hideErrorView();
        }
        viewCreated = false;
    }

}
