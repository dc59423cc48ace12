/*
 * Shows the drama watch history in a single-column, pull-to-refresh RecyclerView and supports
 * selecting and deleting entries while the enclosing history screen is in manage mode. The parent
 * tab fragment drives it by calling refreshData, exitManageMode, selectAll and delete, while the
 * presenter loads and deletes entries and setData receives the loaded data. The shared
 * DramaHistoryData holds the entries and the current event, and setting the event before notifying
 * the adapter decides the mode in which rows are redrawn. Selection counts go to the
 * BookShelfFragment, which must be set before any selection.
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

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookDetail;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.kwad.sdk.R;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.bean.DramaHistoryData;
import com.renrazo.jly.bookshelf.presenter.DramaHistoryPresenter;
import com.renrazo.jly.bookshelf.view.adapter.DramaHistoryAdapter;
import com.renrazo.jly.weiget.refreshView.MyClassicsFoot;
import com.renrazo.jly.weiget.refreshView.MyClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class DramaHistoryFragment extends BaseFragment<DramaHistoryPresenter> {
    private SmartRefreshLayout refreshLayout;
    private boolean skipResume;
    private RecyclerView recyclerView;
    private DramaHistoryAdapter adapter;
    private DramaHistoryData historyData;
    private BookShelfFragment bookShelfFragment;
    /**
     * Builds an instance with no arguments; the parent must still call setBookShelfFragment on it.
     */
    public static DramaHistoryFragment newInstance5(){
       return new DramaHistoryFragment();
    }

     /**
      * 刷新数据
      */
     @SuppressLint("NotifyDataSetChanged")
     public void refreshData(){
         // The parent can call this before this page's views exist, and then nothing happens;
         // otherwise pull refresh is turned back on, any refresh animation stops and rows are
         // redrawn under REFRESH.
         if(refreshLayout!=null){
             refreshLayout.setEnableRefresh(true);
             refreshLayout.finishRefresh();
             if (historyData == null || historyData.getDramaHistoryBean() == null) {
                 return;
             }
             historyData.setEvent(DramaHistoryData.Event.REFRESH);
             adapter.notifyDataSetChanged();
         }
     }
    /**
     * 进入编辑模式
     */
    @SuppressLint("NotifyDataSetChanged")
    public void exitManageMode() {
        // Despite the name, this switches the list into MANAGE: pull refresh is turned off, any
        // refresh animation stops and rows are redrawn for selection. The parent calls it when its
        // manage button is tapped on this tab.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.finishRefresh();
        if (historyData == null || historyData.getDramaHistoryBean() == null) {
            return;
        }
        historyData.setEvent(DramaHistoryData.Event.MANAGE);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置数据
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(DramaHistoryData data) {
        // The data must be non-null, since its event is read at once.
        this.historyData = data;

        // FIRST_LOAD builds a new adapter around this data object, and clicks are passed to
        // onItemAction with the same object.
        if (data.getEvent() == DramaHistoryData.Event.FIRST_LOAD) {
            adapter = new DramaHistoryAdapter(getContext(), data);
            adapter.setOnItemClickListener((view, position, tag) -> onItemAction(data, view, position, tag));
            recyclerView.setAdapter(adapter);
        } else {
            // Any other event expects an adapter built by an earlier FIRST_LOAD.
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 全选或全不选
     */
    @SuppressLint("NotifyDataSetChanged")
    public void selectAll(boolean selected) {
        // A missing or empty list returns without reporting a count.
        if (historyData == null) return;
        List<BookDetail> list = historyData.getDramaHistoryBean();
        if (list == null || list.isEmpty()) {
            return;
        }
        //设置选择框
        for (BookDetail anHistoryDataBean : list) {
            anHistoryDataBean.setSelected(selected);
        }

        // After the loop above every flag matches the argument, so the count is either the list
        // size or zero; for four entries, selectAll(true) reports 4.
        List<BookDetail> updateList = new ArrayList<>();
        //选中的数据
        for (BookDetail anHistoryDataBean : list) {
            if (anHistoryDataBean.getSelected()) {
                updateList.add(anHistoryDataBean);
            }
        }

        // The count goes to the parent before the MANAGE redraw, and a parent that has not been
        // set causes a failure here.
        bookShelfFragment.updateDeleteCount(updateList.size());
        historyData.setEvent(DramaHistoryData.Event.MANAGE);
        adapter.notifyDataSetChanged();
    }

    /**
     * 设置主要的fragment
     */

    public void setBookShelfFragment(BookShelfFragment bookShelfFragment) {
        // Must be called before selectAll or item selection are used, because both report counts
        // through this reference.
        this.bookShelfFragment = bookShelfFragment;
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View view = inflater.inflate(2131427522, parent, false);
        return view;
    }

    @Override
    protected void initViews() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshFooter(new MyClassicsFoot(getContext()));
        refreshLayout.setRefreshHeader(new MyClassicsHeader(getContext()));
    }

    @Override
    protected void initData() {

    }

    @Override
    public void hideErrorView() {
        super.hideErrorView();
        // Clearing the error view also starts a FIRST_LOAD request, which reaches setData and
        // rebuilds the adapter.
        presenter.loadDramaHistory(DramaHistoryData.Event.FIRST_LOAD);
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        // A single vertical list; unlike the collection page, this page has no grid.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemViewCacheSize(20);
        refreshLayout.setEnableLoadMore(false);//关闭加载
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        // Pull refresh asks for a REFRESH load, which setData handles by redrawing and ending the
        // refresh animation.
        presenter.loadDramaHistory(DramaHistoryData.Event.REFRESH);
    }

    /**
     * 删除数据
     */

    public void delete() {
        // With no data loaded there is nothing to delete.
        if (historyData == null || historyData.getDramaHistoryBean() == null) return;
        List<BookDetail> deleteList = new ArrayList<>();
        List<BookDetail> list = historyData.getDramaHistoryBean();
        //选中的数据
        for (BookDetail anHistoryDataBean : list) {
            if (anHistoryDataBean.getSelected()) {
                deleteList.add(anHistoryDataBean);
            }
        }
        // Selected entries go to the presenter with the MANAGE event; with none selected, no
        // request is sent.
        if (!deleteList.isEmpty()) {
            presenter.deleteDramaHistory(deleteList, DramaHistoryData.Event.MANAGE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The base class's onCreateView result is discarded and rootView is returned, so this
        // relies on super having set rootView.
        skipResume = true;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes only reload the data, because initData is empty; leaving manage mode is
        // handled by the parent fragment.
        if (!skipResume) {
            initData();
            hideErrorView();
        }
        skipResume = false;
    }

    private void onItemAction(DramaHistoryData dramaHistoryData, View view, int position, String tag) {
        // "goDramHome" switches MainActivity to its first tab, "select" toggles one entry, and any
        // other tag is ignored.
        if ("goDramHome".equals(tag)) {
            ((MainActivity) requireActivity()).switchTab(0);
        } else if ("select".equals(tag)) {
            List<BookDetail> list = dramaHistoryData.getDramaHistoryBean();
            // Flips the tapped entry and then counts every selected entry again; with one
            // selected, tapping a second reports 2, and only that row is redrawn.
            list.get(position).setSelected(!list.get(position).getSelected());
            //选中的数据
            List<BookDetail> updateList = new ArrayList<>();
            for (BookDetail anHistoryDataBean : list) {
                if (anHistoryDataBean.getSelected()) {
                    updateList.add(anHistoryDataBean);
                }
            }
            bookShelfFragment.updateDeleteCount(updateList.size());
            adapter.notifyItemChanged(position);
        }
    }
}
