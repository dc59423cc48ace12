/*
 * Shows drama search results in a pull-to-refresh list fed by DramaSearchResultPresenter, with the
 * same layout switching as the book results fragment. Here setKeyword only stores the keyword; the
 * search starts when hideErrorView runs, which loads page 0 or empties the list for an empty
 * keyword. On success the presenter calls showDramas first and then handleLoadResult or
 * appendResults, so each page reaches updateData twice. Refresh and load-more are disabled after a
 * failed fresh search and re-enabled after a successful one.
 */
package com.renrazo.jly.book.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.book.adapter.SearchResultAdapter;
import com.renrazo.jly.book.presenter.DramaSearchResultPresenter;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class DramaSearchResultFragment extends BaseFragment<DramaSearchResultPresenter> {
    private ViewGroup emptyView;
    private String keyword;
    private RefreshRecycleView refreshRecycleView;

    @Override
    protected void initViews() {
        refreshRecycleView = rootView.findViewById(R.id.refresh_recycle_view);
        emptyView = rootView.findViewById(R.id.empty_view);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_drama_search_result, container, false);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        refreshRecycleView.getRecyclerView().setLayoutManager(layoutManager);
        SearchResultAdapter resultAdapter = new SearchResultAdapter(getActivity(), new ArrayList<>());
        refreshRecycleView.getRecyclerView().setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener((view, position, flag) -> {
            handleItemClick(view, position, flag);
        });
    }

    @Override
    public ViewGroup getRootContainer() {
        // Whenever the base class asks for its container, the empty layout replaces the list;
        // handleLoadResult is what shows the list again.
        emptyView.setVisibility(View.VISIBLE);
        refreshRecycleView.setVisibility(View.GONE);
        return emptyView;
    }

    @Override
    protected void onPostInit() {
        // Refresh reloads from page 1 as a fresh set; load-more passes the widget's current
        // pageIndex and appends.
        refreshRecycleView.enableRefreshLoadMore(true, true, new RefreshRecycleView.RefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadDramas(1, keyword, true);
            }

            @Override
            public void onLoadMore() {
                presenter.loadDramas(refreshRecycleView.pageIndex, keyword, false);
            }
        });
    }

    @Override
    public <M> void loadData(M data) {
        // Reached after a failed fresh search: loading stops and both pull gestures stay off until
        // handleLoadResult turns them back on.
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
        // Only stores the keyword; the adapter receives it later, in handleLoadResult or
        // showDramas.
        this.keyword = keyword;
    }

    @Override
    public void hideErrorView() {
        super.hideErrorView();

        if (!TextUtils.isEmpty(this.keyword)) {
            // Page 0 with clear=true makes the presenter show its loading dialog before querying.
            presenter.loadDramas(0, keyword, true);
        } else {
            this.keyword = null;
            clearResults();
        }
    }

    public void clearResults() {
        BaseRecycleViewAdapter adapter = (BaseRecycleViewAdapter)refreshRecycleView.getRecyclerView().getAdapter();
        adapter.setItems(new ArrayList<>());
        adapter.notifyDataSetChanged();
    }

    public <M> void appendResults(M djxDramaList, int pageIndex) {
        super.onLoadSuccess(djxDramaList);

        refreshRecycleView.updateData(pageIndex, (List) djxDramaList, false, null, null);
        refreshRecycleView.finishAllLoading();
    }

    @Override
    public <M> void handleLoadResult(M djxDramaList, boolean isRetry) {
        super.handleLoadResult(djxDramaList, isRetry);

        ((SearchResultAdapter)refreshRecycleView.getRecyclerView().getAdapter()).setKeyword(this.keyword);
        // The list is replaced and recorded as page 1, overwriting what showDramas just set for
        // the same response.
        refreshRecycleView.updateData(1, (List) djxDramaList, true, null, null);

        // 隐藏无结果布局，显示列表布局
        emptyView.setVisibility(View.GONE);
        refreshRecycleView.setVisibility(View.VISIBLE);

        refreshRecycleView.finishAllLoading();
        refreshRecycleView.getRefreshLayout().setEnableRefresh(true);
        refreshRecycleView.getRefreshLayout().setEnableLoadMore(true);
    }

    public void showDramas(List<? extends DJXDrama> djxDramaList, int pageIndex, Boolean isRefresh) {
        ((SearchResultAdapter)refreshRecycleView.getRecyclerView().getAdapter()).setKeyword(this.keyword);
        // Receives the presenter's page number and clear flag unchanged, so this call reflects the
        // requested page, for example 0 on the first search.
        refreshRecycleView.updateData(pageIndex, djxDramaList, isRefresh, null, null);
    }

    private void handleItemClick(View view, int position, String flag) {
        // Only the "goHome" flag is acted on; other flags from the adapter are ignored.
        if ("goHome".equals(flag)) {
            requireActivity().onBackPressed();
        }
    }
}
