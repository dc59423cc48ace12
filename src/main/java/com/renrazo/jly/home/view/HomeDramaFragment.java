/*
 * Lists results in a RefreshRecycleView laid out as a three-column grid and pages them through
 * HomeDramaPresenter.loadDramas(keyword, page, isRefresh). A refresh asks for page 1 and a
 * load-more asks for the view's current pageIndex. handleLoadResult always writes its list as page
 * 1 with a true flag. onPageLoaded writes the page number it is given with a false flag. An empty
 * or null list from handleLoadResult switches the grid to one column, and the next refresh
 * switches it back to three.
 */
package com.renrazo.jly.home.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.home.presenter.HomeDramaPresenter;
import com.renrazo.jly.home.view.adapter.HomeDramaListAdapter;
import com.renrazo.jly.home.view.decoration.GridSpacingItemDecoration;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

public class HomeDramaFragment extends BaseFragment<HomeDramaPresenter> {

    private LinearLayout headerLayout;
    private RefreshRecycleView refreshRecycleView;
    /**
     * Starts empty; setKeyword replaces it, and every loadDramas call sends the current value.
     */
    public String keyword = "";

    public static HomeDramaFragment newInstance() {
        return new HomeDramaFragment();
    }

    public void finishRefresh() {
        // Stops both the refresh and load-more indicators of the list view.
        refreshRecycleView.finishAllLoading();
    }

    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        // After storing the keyword, autoRefresh is called so the list restarts with the new
        // value.
        refreshRecycleView.autoRefresh();
    }

    public <M> void onPageLoaded(M data, int page) {
        super.onLoadSuccess(data);
        // The untyped result is treated as a list; its elements keep the type M unchecked.
        List<M> dramas = (List<M>) data;
        refreshRecycleView.updateData(page, dramas, false, null, null);
        refreshRecycleView.finishAllLoading();
    }

    @Override
    protected void onPostInit() {
        refreshRecycleView.enableRefreshLoadMore(true, true, new RefreshRecycleView.RefreshListener() {
            @Override
            public void onLoadMore() {
                // The page number comes from the view's own pageIndex, so this fragment keeps no
                // page counter of its own.
                presenter.loadDramas(keyword, refreshRecycleView.pageIndex, false);
            }

            @Override
            public void onRefresh() {
                // The cast holds because initData and handleLoadResult only ever install a
                // GridLayoutManager.
                GridLayoutManager layout = (GridLayoutManager) refreshRecycleView.getRecyclerView().getLayoutManager();
                if (layout != null) {
                    // 如果当前是 list类型时，切换为 grid 类型显示
                    if (layout.getSpanCount() == 1) {
                        // This undoes the one-column layout that handleLoadResult sets for an
                        // empty result, before the new page 1 arrives.
                        layout.setSpanCount(3);
                    }
                }

                // A refresh always asks for page 1 with the refresh flag set.
                presenter.loadDramas(keyword, 1, true);
            }
        });
    }

    @Override
    protected void initViews() {
        refreshRecycleView = rootView.findViewById(R.id.recycle_view);
        headerLayout = rootView.findViewById(R.id.header);

    }

    @Override
    protected void initData() {

        int spacing = DisplayUtils.dpToPx(8);
        // The decoration is built for three columns to match the GridLayoutManager below, with 8
        // dp converted to pixels as the gap.
        RecyclerView.ItemDecoration itemDecoration = new GridSpacingItemDecoration(3, spacing, true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
        refreshRecycleView.getRecyclerView().setLayoutManager(layoutManager);
        refreshRecycleView.getRecyclerView().addItemDecoration(itemDecoration);
        // The adapter starts with an empty list; rows arrive later through updateData.
        HomeDramaListAdapter homeDramaListAdapter = new HomeDramaListAdapter(getContext(), new ArrayList<>());

        refreshRecycleView.getRecyclerView().setAdapter(homeDramaListAdapter);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.view_home_drama, parent, false);
    }

    @Override
    public void hideErrorView() {
        super.hideErrorView();
        // Retrying after an error asks for tags, not for the list itself.
        presenter.loadTags();
    }

    @Override
    public <M> void onNetworkError(M result) {
        super.onNetworkError(result);
        refreshRecycleView.finishAllLoading();
    }

    @Override
    public <M> void loadData(M data) {
        refreshRecycleView.finishAllLoading();
        // Both gestures stay locked until handleLoadResult unlocks them.
        refreshRecycleView.getRefreshLayout().setEnableRefresh(false);
        refreshRecycleView.getRefreshLayout().setEnableLoadMore(false);
        super.loadData(data);
    }

    @Override
    public <M> void handleLoadResult(M data, boolean isError) {
        super.handleLoadResult(data, isError);
        List dramaList = (List) data;

        // For an empty result, a new one-column manager replaces the grid, so whatever placeholder
        // updateData shows fills the full width.
        if (dramaList == null || dramaList.isEmpty()) {
            // Set SpanCount to 1 for list type display
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
            refreshRecycleView.getRecyclerView().setLayoutManager(layoutManager);
        }

        // Display data on the page
        refreshRecycleView.updateData(1, dramaList, true, null, null);
        refreshRecycleView.finishAllLoading();
        refreshRecycleView.getRefreshLayout().setEnableRefresh(true);
        refreshRecycleView.getRefreshLayout().setEnableLoadMore(true);
    }
}
