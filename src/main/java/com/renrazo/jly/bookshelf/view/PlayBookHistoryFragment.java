/*
 * Shows the user's play history in a pull-to-refresh list and lets the parent shelf fragment run
 * select-all and delete. The presenter hands loaded data back through setHistoryData: a FIRST_LOAD
 * result builds the adapter around that data object, and later results only redraw it. Row taps
 * reach onItemAction through the adapter listener, which toggles selection and reports the
 * selected count to the parent. The event stored in the shared historyData decides how rows bind,
 * and refreshSucceeded, refreshFailed and selectAll set it before a full redraw.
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
import com.renrazo.jly.bean.BookPlayBean;
import com.renrazo.jly.bean.UserPlayBookHistoryData;
import com.renrazo.jly.bookshelf.presenter.PlayBookHistoryPresenter;
import com.renrazo.jly.bookshelf.view.adapter.PlayBookHistoryAdapter;
import com.renrazo.jly.weiget.refreshView.MyClassicsFoot;
import com.renrazo.jly.weiget.refreshView.MyClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class PlayBookHistoryFragment extends BaseFragment<PlayBookHistoryPresenter> {
    /**
     * Set in onCreateView and cleared by the next onResume, so only the first resume after the
     * view is made skips the reload.
     */
    private boolean justCreated;//是否刚创建
    /**
     * Receives the selected-row count; it must be set through setBookShelfFragment before any
     * select tap or selectAll.
     */
    private BookShelfFragment bookShelfFragment;//父界面
    /**
     * Null until the presenter first calls setHistoryData; the adapter keeps this same object, so
     * event and selection changes made here show on the next redraw.
     */
    private UserPlayBookHistoryData historyData;//数据源
    private SmartRefreshLayout refreshLayout;//下拉刷新控件
    private RecyclerView recyclerView;//列表控件
    private PlayBookHistoryAdapter adapter;//适配器

    //动作类型--切换界面 按钮
    private static final String ACTION_HOME = "goPlayBookHome";
    //动作类型--选择 按钮
    private static final String ACTION_SELECT = "select";

    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        // Both views come from rootView, so the content view must already be inflated; onPostInit
        // and the other methods rely on these fields.
        recyclerView = rootView.findViewById(R.id.rcv_history_book);
        refreshLayout = rootView.findViewById(R.id.sw_refresh_page);
        refreshLayout.setRefreshFooter(new MyClassicsFoot(getContext()));
        refreshLayout.setRefreshHeader(new MyClassicsHeader(getContext()));
    }

    /**
     * 返回一个Fragment实例
     */
    public static PlayBookHistoryFragment newInstance() {
        return new PlayBookHistoryFragment();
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
            // Re-enables pull-to-refresh and ends the refresh animation, then, if rows exist,
            // rebinds every row under REFRESH instead of MANAGE.
            refreshLayout.setEnableRefresh(true);
            refreshLayout.finishRefresh();
            if (historyData != null && historyData.getUserPlayBookBean() != null) {
                this.historyData.setEvent(UserPlayBookHistoryData.Event.REFRESH);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 刷新失败
     */
    public void refreshFailed() {
        // Disables pull-to-refresh and, if rows exist, rebinds every row under MANAGE; it reads
        // refreshLayout without a check, so initViews must have run.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.finishRefresh();
        if (historyData != null && historyData.getUserPlayBookBean() != null) {
            this.historyData.setEvent(UserPlayBookHistoryData.Event.MANAGE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化列表和下拉刷新
     */
    @Override
    protected void onPostInit() {
        super.onPostInit();
        // Vertical list that keeps 20 off-screen row views cached; load-more stays off, and a
        // pull-down calls requestRefresh.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemViewCacheSize(20);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::requestRefresh);
    }

    /**
     * 设置历史数据
     */
    public void setHistoryData(UserPlayBookHistoryData data) {
        this.historyData = data;
        // FIRST_LOAD builds and attaches a new adapter for this data; any other event only redraws
        // the existing adapter and ends the refresh animation, so a FIRST_LOAD call has to come
        // first.
        if (data.getEvent() == UserPlayBookHistoryData.Event.FIRST_LOAD) {
            adapter = new PlayBookHistoryAdapter(getContext(), data);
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
    private void onItemAction(UserPlayBookHistoryData data, View view, int position, String action) {
        // The home action moves the host, which must be MainActivity, to tab 0.
        if (ACTION_HOME.equals(action)) {
            ((MainActivity) requireActivity()).switchTab(0);
        } else if (ACTION_SELECT.equals(action)) {
            List<BookPlayBean> books = data.getUserPlayBookBean();
            // Toggles the tapped row, then recounts all selected rows rather than keeping a
            // counter: with 4 rows and 1 selected, tapping an unselected row reports 2.
            books.get(position).setSelected(!books.get(position).getSelected());
            List<BookPlayBean> deleteBooks = new ArrayList<>();
            for (BookPlayBean book: books) {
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
        // With nothing loaded, or an empty list, it returns before touching the parent's count.
        if (historyData == null) return;
        List<BookPlayBean> books = historyData.getUserPlayBookBean();
        if (books.size() == 0) return;
        for (BookPlayBean book: books) {
            book.setSelected(isSelect);
        }
        // After the loop the count is the list size when isSelect is true and 0 when false; for
        // example, selecting all of 6 rows reports 6.
        List<BookPlayBean> deleteBooks = new ArrayList<>();
        for (BookPlayBean book: books) {
            if (book.getSelected()) {
                deleteBooks.add(book);
            }
        }
        bookShelfFragment.updateDeleteCount(deleteBooks.size());
        historyData.setEvent(UserPlayBookHistoryData.Event.MANAGE);
        adapter.notifyDataSetChanged();
    }

    /**
     * 删除选中的历史记录
     */
    public void delete() {
        if (historyData == null) return;
        List<BookPlayBean> books = new ArrayList<>();
        for (BookPlayBean book: historyData.getUserPlayBookBean()) {
            if (book.getSelected()) {
                books.add(book);
            }
        }
        // With nothing selected the presenter is not called; otherwise the selected books go to it
        // together with the MANAGE event.
        if (books.size() <= 0) return;
        presenter.deletePlayHistory(books, UserPlayBookHistoryData.Event.MANAGE);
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
        // Pull-down handler; the layout argument is unused, and the result comes back through
        // setHistoryData with REFRESH.
        presenter.loadPlayHistory(UserPlayBookHistoryData.Event.REFRESH);
    }

    /**
     * 首次加载历史数据
     */
    @Override
    public void hideErrorView() {
        super.hideErrorView();
        // Hiding the error view also reloads from scratch with FIRST_LOAD, so setHistoryData
        // builds a new adapter; onResume uses this as its reload.
        presenter.loadPlayHistory(UserPlayBookHistoryData.Event.FIRST_LOAD);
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
        // Returns the rootView field rather than super's result, so super must have set rootView.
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
        // Every resume except the first one after view creation, such as coming back from another
        // screen, reloads through initData and hideErrorView.
        if(!justCreated) {
            initData();
            hideErrorView();
        }
        justCreated = false;
    }
}
