/*
 * Shows book search results in a pull-to-refresh list driven by BookSearchResultPresenter. Setting
 * a keyword calls hideErrorView, which either asks the presenter for page 0 or empties the list.
 * The presenter answers with handleLoadResult for a fresh result set, appendResults for a further
 * page, or loadData/onNetworkError on failure. Refresh and load-more are switched off after a
 * failed fresh search and back on after a successful one. An item click carrying the flag "goHome"
 * leaves the screen through back navigation.
 */
package com.renrazo.jly.book.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.book.adapter.SearchResultAdapter;
import com.renrazo.jly.book.presenter.BookSearchResultPresenter;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class BookSearchResultFragment extends BaseFragment<BookSearchResultPresenter> {
    private RefreshRecycleView refreshRecycleView;
    private ViewGroup emptyView;
    private String keyword;

    @Override
    protected void initViews() {
        refreshRecycleView = rootView.findViewById(R.id.refresh_recycle_view);
        emptyView = rootView.findViewById(R.id.empty_view);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_book_search_result, container, false);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        refreshRecycleView.getRecyclerView().setLayoutManager(layoutManager);
        SearchResultAdapter adapterAd = new SearchResultAdapter(getActivity(), new ArrayList<>());
        refreshRecycleView.getRecyclerView().setAdapter(adapterAd);
        adapterAd.setOnItemClickListener((view, position, flag) -> handleItemClick(view, position, flag));
    }

    @Override
    public ViewGroup getRootContainer() {
        // Each call shows the empty layout and hides the list; only handleLoadResult makes the
        // list visible again.
        emptyView.setVisibility(View.VISIBLE);
        refreshRecycleView.setVisibility(View.GONE);
        return emptyView;
    }

    @Override
    protected void onPostInit() {
        // Pull-to-refresh restarts at page 1 and replaces the list; load-more asks for the page
        // the widget holds in pageIndex and appends it.
        refreshRecycleView.enableRefreshLoadMore(true, true, new RefreshRecycleView.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.searchBooks(1, keyword, true);
            }

            @Override
            public void onLoadMore() {
                presenter.searchBooks(refreshRecycleView.pageIndex, keyword, false);
            }
        });
    }

    @Override
    public <M> void loadData(M data) {
        // A failed fresh search lands here: spinners stop and both gestures are disabled before
        // the base class handles the data, so an empty result cannot be pulled.
        refreshRecycleView.finishAllLoading();
        refreshRecycleView.getRefreshLayout().setEnableRefresh(false);
        refreshRecycleView.getRefreshLayout().setEnableLoadMore(false);

        super.loadData(data);
    }

    @Override
    public <M> void onNetworkError(M msg) {
        super.onNetworkError(msg);
        refreshRecycleView.finishAllLoading();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;

        // Setting a keyword starts the search at once through hideErrorView.
        hideErrorView();
    }

    @Override
    public void hideErrorView() {
        super.hideErrorView();

        if (!TextUtils.isEmpty(this.keyword)) {
            // Page 0 with clear=true is the only combination for which the presenter shows its
            // loading dialog.
            presenter.searchBooks(0, keyword, true);
        } else {
            // An empty string is normalised to null before the list is emptied.
            this.keyword = null;
            clearResults();
        }
    }

    public void clearResults() {
        BaseRecycleViewAdapter adapter = (BaseRecycleViewAdapter)refreshRecycleView.getRecyclerView().getAdapter();
        adapter.setItems(new ArrayList<>());
        adapter.notifyDataSetChanged();
    }

    public <M> void  appendResults(M books, int pageIndex) {
        super.onLoadSuccess(books);

        refreshRecycleView.updateData(pageIndex, (List) books, false, null, null);
        refreshRecycleView.finishAllLoading();
    }

    @Override
    public <M> void handleLoadResult(M bookBeans, boolean isRetry) {
        super.handleLoadResult(bookBeans, isRetry);

        SearchResultAdapter adapter = ((SearchResultAdapter)refreshRecycleView.getRecyclerView().getAdapter());
        adapter.setKeyword(this.keyword);

        // A fresh result set is always stored as page 1, whether it came from the page-0 first
        // search or from a pull-to-refresh.
        refreshRecycleView.updateData(1, (List) bookBeans, true, null, null);

        // 隐藏无结果布局，显示列表布局
        emptyView.setVisibility(View.GONE);
        refreshRecycleView.setVisibility(View.VISIBLE);

        refreshRecycleView.finishAllLoading();
        refreshRecycleView.getRefreshLayout().setEnableRefresh(true);
        refreshRecycleView.getRefreshLayout().setEnableLoadMore(true);
    }

    private void handleItemClick(View view, int position, String flag) {
        if ("goHome".equals(flag)) {
            requireActivity().onBackPressed();
        }
    }
}
