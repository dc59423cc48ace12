/*
 * Lists the user's reading history with pull-to-refresh and exposes select-all and delete to the
 * parent shelf fragment. Data arrives from the presenter in setHistoryData: only a FIRST_LOAD
 * event creates the adapter, and every other event redraws the one already attached. The adapter
 * and this fragment share one historyData object, whose event field sets how rows bind and whose
 * book flags hold the selection. Each selection change is followed by a recount that goes to the
 * parent fragment.
 */
package com.renrazo.jly.bookshelf.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.UserReaderBookHistoryData;
import com.renrazo.jly.bookshelf.presenter.ReaderBookHistoryPresenter;
import com.renrazo.jly.bookshelf.view.adapter.ReaderBookHistoryAdapter;
import com.renrazo.jly.weiget.refreshView.MyClassicsFoot;
import com.renrazo.jly.weiget.refreshView.MyClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ReaderBookHistoryFragment extends BaseFragment<ReaderBookHistoryPresenter> {
    /**
     * True from onCreateView until the following onResume, which then skips its reload once.
     */
    private boolean justCreated;//是否刚创建
    /**
     * Used for every selection recount; setBookShelfFragment has to be called before rows can be
     * selected.
     */
    private BookShelfFragment bookShelfFragment;//父界面
    /**
     * Shared with the adapter by reference; selection flags and the event are changed here in
     * place and picked up on redraw.
     */
    private UserReaderBookHistoryData historyData;//数据源
    private SmartRefreshLayout refreshLayout;//下拉刷新控件
    private RecyclerView recyclerView;//列表控件
    private ReaderBookHistoryAdapter adapter;//适配器

    //动作类型--切换界面 按钮
    private static final String ACTION_HOME = "goBookHome";
    //动作类型--选择 按钮
    private static final String ACTION_SELECT = "select";

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        // Needs rootView already inflated; the later methods use these two fields.
        recyclerView = rootView.findViewById(R.id.rcv_history_book);
        refreshLayout = rootView.findViewById(R.id.sw_refresh_page);
        refreshLayout.setRefreshFooter(new MyClassicsFoot(getContext()));
        refreshLayout.setRefreshHeader(new MyClassicsHeader(getContext()));
    }

    /**
     * 返回一个Fragment实例
     */
    public static ReaderBookHistoryFragment newInstance() {
        return new ReaderBookHistoryFragment();
    }

    /**
     * 创建内容视图
     */
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_bookhistory, container, false);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
    }

    /**
     * 刷新成功
     */
    public void refreshSucceeded() {
        if (refreshLayout != null) {
            // Pull-to-refresh is switched back on and the animation stopped; loaded rows are then
            // rebound under REFRESH.
            refreshLayout.setEnableRefresh(true);
            refreshLayout.finishRefresh();
            if (historyData != null && historyData.getUserReaderBookBean() != null) {
                this.historyData.setEvent(UserReaderBookHistoryData.Event.REFRESH);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 刷新失败
     */
    public void refreshFailed() {
        // Switches pull-to-refresh off and, when rows exist, rebinds them under MANAGE;
        // refreshLayout must already be set by initViews.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.finishRefresh();
        if (historyData != null && historyData.getUserReaderBookBean() != null) {
            this.historyData.setEvent(UserReaderBookHistoryData.Event.MANAGE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化列表和下拉刷新
     */
    @Override
    protected void onPostInit() {
        super.onPostInit();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemViewCacheSize(20);
        refreshLayout.setEnableLoadMore(false);
        // A pull-down goes to requestRefresh; load-more is disabled, so the footer is never
        // triggered by scrolling.
        refreshLayout.setOnRefreshListener(this::requestRefresh);
    }

    /**
     * 设置历史数据
     */
    public void setHistoryData(UserReaderBookHistoryData data) {
        this.historyData = data;
        // Only FIRST_LOAD creates and attaches an adapter; other events redraw the existing one
        // and end the refresh animation, so they depend on an earlier FIRST_LOAD.
        if (data.getEvent() == UserReaderBookHistoryData.Event.FIRST_LOAD) {
            adapter = new ReaderBookHistoryAdapter(getContext(), data);
            adapter.setOnItemClickListener((view, position, action) -> onItemAction(data, view, position, action));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 响应子列表项事件
     */
    private void onItemAction(UserReaderBookHistoryData data, View view, int position, String action) {
        // "goBookHome" is compared against the action string the adapter's listener passes; on a
        // match the host MainActivity switches to tab 0.
        if (ACTION_HOME.equals(action)) {
            ((MainActivity) requireActivity()).switchTab(0);
        } else if (ACTION_SELECT.equals(action)) {
            List<BookBean> books = data.getUserReaderBookBean();
            // Flips the tapped book and counts every selected book again; with 5 books, 2 of them
            // selected, unselecting one reports 1.
            books.get(position).setSelected(!books.get(position).getSelected());
            List<BookBean> deleteBooks = new ArrayList<>();
            for (BookBean book: books) {
                if (book.getSelected()) {
                    deleteBooks.add(book);
                }
            }
            bookShelfFragment.updateDeleteCount(deleteBooks.size());
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * 全选
     */
    public void selectAll(boolean isSelect) {
        // Returns without changes when no data has arrived or the list is empty.
        if (historyData == null) return;
        List<BookBean> books = historyData.getUserReaderBookBean();
        if (books.size() == 0) return;
        for (BookBean book: books) {
            book.setSelected(isSelect);
        }
        // The recount equals the list size after selecting all and 0 after clearing all.
        List<BookBean> deleteBooks = new ArrayList<>();
        for (BookBean book: books) {
            if (book.getSelected()) {
                deleteBooks.add(book);
            }
        }
        bookShelfFragment.updateDeleteCount(deleteBooks.size());
        // Forces MANAGE so the full redraw binds every row in that mode.
        historyData.setEvent(UserReaderBookHistoryData.Event.MANAGE);
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除阅读历史
     */
    public void delete() {
        if (historyData == null) return;
        List<BookBean> books = new ArrayList<>();
        for (BookBean book: historyData.getUserReaderBookBean()) {
            if (book.getSelected()) {
                books.add(book);
            }
        }
        // An empty selection makes no presenter call.
        if (books.size() <= 0) return;
        presenter.deleteReaderHistory(books, UserReaderBookHistoryData.Event.MANAGE);
    }

    /**
     * 设置父界面
     */
    public void setBookShelfFragment(BookShelfFragment bookShelfFragment) {
        this.bookShelfFragment = bookShelfFragment;
    }

    /**
     * 接口调用--刷新
     */
    private void requestRefresh(RefreshLayout refresh) {
        // The RefreshLayout argument is unused; the presenter's REFRESH result returns through
        // setHistoryData.
        presenter.loadReaderHistory(UserReaderBookHistoryData.Event.REFRESH);
    }

    /**
     * 首次加载历史数据
     */
    @Override
    public void hideErrorView() {
        super.hideErrorView();
        // Besides hiding the error view, it starts a fresh FIRST_LOAD, which ends in a new
        // adapter.
        presenter.loadReaderHistory(UserReaderBookHistoryData.Event.FIRST_LOAD);
    }

    /**
     * 创建时调用
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 创建视图时调用
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned is the rootView field that super is expected to set, not super's
        // return value.
        super.onCreateView(inflater, container, savedInstanceState);
        justCreated = true;
        return rootView;
    }

    /**
     * 显示时调用
     */
    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onCreateView skips this; later resumes reload the history.
        if(!justCreated) {
            initData();
            hideErrorView();
        }
        justCreated = false;
    }
}
