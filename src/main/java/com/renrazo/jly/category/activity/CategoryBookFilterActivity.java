/*
 * Lists the books that match a set of filters and keeps two copies of the filter panel: one is row
 * 0 of the list, the other is an overlay hidden in the container. setupFilterViews reads the
 * intent and builds both panels and the adapter, and hideErrorView requests page 1.
 * onFilterChanged and onFoldChanged use the view tags to tell which panel fired, then copy its
 * state to the other one, so both always agree. After the first load completes, attach and scroll
 * listeners swap the in-list panel for a summary title, and refresh or load-more ask the presenter
 * for pages of 10.
 */
package com.renrazo.jly.category.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.refresh.RefreshListenerDefaults;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.category.adapter.CategoryFilterAdapter;
import com.renrazo.jly.category.presenter.CategoryBookFilterPresenter;
import com.renrazo.jly.category.view.CategoryFilterView;
import com.renrazo.jly.weiget.MyToolBar;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;

import java.util.List;

public class CategoryBookFilterActivity extends BaseActivity<CategoryBookFilterPresenter> implements CategoryFilterView.FilterItemClickListener {

    private MyToolBar toolBar;
    private RefreshRecycleView refreshRecycleView;
    private CategoryFilterView categoryFilterView;
    private CategoryFilterView otherCategoryFilterView;
    private CategoryFilterAdapter filterAdapter;
    private TextView titleTextView;
    private RelativeLayout container;
    /**
     * Read from the intent; for non-channel entries it is also written into the request as the
     * category name in hideErrorView.
     */
    private String title;
    private String channelId;
    /**
     * The primitive flag is read by hideErrorView; channelFlag holds the same value boxed and is
     * what the panels and the presenter's summary receive.
     */
    private boolean isChannel;
    private Boolean channelFlag;

    /**
     * Runs from initData and again from onNewIntent, and it relies on initListeners having bound
     * toolBar, container, refreshRecycleView and titleTextView first.
     */
    private void setupFilterViews() {
        title = getIntent().getStringExtra("title");
        channelId = getIntent().getStringExtra("channelId");
        isChannel = getIntent().getBooleanExtra("isChannel", false);
        channelFlag = isChannel;
        toolBar.setTitle(title);
        // This panel is handed to the adapter below, which shows it as row 0 of the list.
        categoryFilterView = new CategoryFilterView(this, channelFlag, channelId);
        categoryFilterView.setFilterItemClickListener(this);
        // onFoldChanged and onFilterChanged compare these tag strings to learn which panel raised
        // the callback.
        categoryFilterView.setTag("categoryFilterView");
        // Without this removal, every onNewIntent would stack one more overlay in the container.
        if (otherCategoryFilterView != null) {
            container.removeView(otherCategoryFilterView);
        }
        // Second copy of the filter, laid over the list below the title bar
        otherCategoryFilterView = new CategoryFilterView(this, channelFlag, channelId);
        otherCategoryFilterView.setFilterItemClickListener(this);
        otherCategoryFilterView.setTag("otherCategoryFilterView");
        container.addView(otherCategoryFilterView);
        // The cast only works after addView, because adding the view to the RelativeLayout is what
        // gives it RelativeLayout params; the margin then offsets it 42dp from the container's
        // top.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) otherCategoryFilterView.getLayoutParams();
        params.topMargin = DisplayUtils.dpToPx(42.0F);
        otherCategoryFilterView.setLayoutParams(params);
        // The overlay starts hidden and appears only when the summary title is tapped.
        hideOtherFilterView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        refreshRecycleView.getRecyclerView().setLayoutManager(linearLayoutManager);
        // The list starts from the presenter's empty list and is filled later through
        // refreshRecycleView.updateData.
        filterAdapter = new CategoryFilterAdapter(this, presenter.createEmptyList(), categoryFilterView);
        refreshRecycleView.getRecyclerView().setAdapter(filterAdapter);
        titleTextView.setTextColor(0xFFFFC700);
    }

    /**
     * Hiding sets both GONE and zero alpha, so showOtherFilterView has to restore both for the
     * overlay to be seen again.
     */
    private void hideOtherFilterView() {
        otherCategoryFilterView.setVisibility(View.GONE);
        otherCategoryFilterView.setAlpha(0f);
    }

    /**
     * Target of the title click registered in onLoadComplete.
     */
    private void onOpenOtherFilterClicked(View view) {
        showOtherFilterView();
    }

    private void showOtherFilterView() {
        otherCategoryFilterView.setVisibility(View.VISIBLE);
        otherCategoryFilterView.setAlpha(1f);
    }

    /**
     * from must be a BaseActivity because of the cast below; the three keys match what
     * setupFilterViews reads.
     */
    public static void start(Context from, String title, String channelId, boolean isChannel) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("channelId", channelId);
        bundle.putBoolean("isChannel", isChannel);
        ((BaseActivity) from).startActivityWithBundle(CategoryBookFilterActivity.class, bundle);
    }

    @Override
    public ViewGroup getContentContainer() {
        // The list's error page is what the base class is given as its content container.
        return refreshRecycleView.getErrorPage();
    }

    @Override
    public <M> void onNetworkError(M params) {
        super.onNetworkError(params);
        // Stops any refresh or load-more indicator that would otherwise keep spinning after a
        // network-level failure.
        refreshRecycleView.finishAllLoading();
    }

    @Override
    public <M> void onRequestFailed(M params, int errorCode) {
        super.onRequestFailed(params, errorCode);
        // params is cast to List, so failure results are expected to carry a list or null; this
        // path passes the error code and false.
        refreshRecycleView.updateData(errorCode, (List) params, false, presenter.createEmptyList(), null);
    }

    @Override
    public <M> void loadData(M params) {
        super.loadData(params);
        refreshRecycleView.showError();
    }

    @Override
    public <M> void handleLoadResult(M params, boolean isFromCache) {
        super.handleLoadResult(params, isFromCache);
        // Successful loads always pass a fixed code of 1 and true, unlike the failure path.
        refreshRecycleView.updateData(1, (List) params, true, presenter.createEmptyList(), null);
    }

    // Keeps the fold state of both filter views in sync
    @Override
    public void onFoldChanged(ViewGroup container, String isShow) {
        // When the in-list panel fires, its open or closed state is mirrored onto the overlay; the
        // else branch mirrors the overlay onto the in-list panel.
        if (((String) container.getTag()).equals("categoryFilterView")) {
            filterAdapter.notifyItemChanged(1);
            // Only the exact string "open" counts as open; any other value shows the panel's open
            // button again.
            if (isShow.equals("open")) {
                otherCategoryFilterView.getOpenTextView().setVisibility(View.GONE);
            } else {
                otherCategoryFilterView.getOpenTextView().setVisibility(View.VISIBLE);
            }
            // Copying maxRows makes both category grids show the same number of rows.
            int maxRows = categoryFilterView.getCategoryView().getMaxRows();
            otherCategoryFilterView.getCategoryView().setMaxRows(maxRows);
        } else {
            if (isShow.equals("open")) {
                categoryFilterView.getOpenTextView().setVisibility(View.GONE);
            } else {
                categoryFilterView.getOpenTextView().setVisibility(View.VISIBLE);
            }
            int maxRows = otherCategoryFilterView.getCategoryView().getMaxRows();
            categoryFilterView.getCategoryView().setMaxRows(maxRows);
            filterAdapter.notifyItemChanged(1);
        }
    }

    @Override
    public void onFilterChanged(ViewGroup container) {
        // The changed panel's params are copied onto the other panel, so both panels carry the
        // same selection before the request is built.
        if (((String) container.getTag()).equals("categoryFilterView")) {
            otherCategoryFilterView.setRequestParams(categoryFilterView.getRequestParams());
        } else {
            categoryFilterView.setRequestParams(otherCategoryFilterView.getRequestParams());
        }
        // Both the summary and the reload read categoryFilterView, which now holds the shared
        // params whichever panel fired; the reload asks for page 1 with 10 items and refresh set
        // to true.
        presenter.showFilterSummary(categoryFilterView.getRequestParams(), titleTextView, channelFlag);
        presenter.loadFilteredBooks(categoryFilterView.getRequestParams(), 1, 10, true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent has to come before setupFilterViews, which reads the new extras through
        // getIntent; hideErrorView then reloads page 1 for them.
        setIntent(intent);
        setupFilterViews();
        hideErrorView();
    }

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        // Refresh and load-more listeners are installed only once the first load has completed.
        refreshRecycleView.enableRefreshLoadMore(true, true, new RefreshRecycleView.RefreshListener() {
            @Override
            public void onLoadMore() {
                RefreshListenerDefaults.finishLoadMore(this);
                // Load-more asks for the page at refreshRecycleView.pageIndex with refresh false;
                // this class itself only resets pageIndex, in hideErrorView.
                presenter.loadFilteredBooks(categoryFilterView.getRequestParams(), refreshRecycleView.pageIndex, 10, false);
            }

            @Override
            public void onRefresh() {
                RefreshListenerDefaults.finishRefresh(this);
                // Refresh also uses the current pageIndex, but with refresh set to true.
                presenter.loadFilteredBooks(categoryFilterView.getRequestParams(), refreshRecycleView.pageIndex, 10, true);
            }
        });
        // The in-list panel and the summary title are never both visible: while the panel row is
        // attached the title is transparent, and once the row scrolls off the title returns with a
        // fresh summary.
        refreshRecycleView.getRecyclerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                if (view instanceof CategoryFilterView) {
                    titleTextView.setAlpha(0f);
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                if (view instanceof CategoryFilterView) {
                    titleTextView.setAlpha(1f);
                    presenter.showFilterSummary(categoryFilterView.getRequestParams(), titleTextView, channelFlag);
                }
            }
        });
        refreshRecycleView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting a drag closes the overlay if it is open.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && otherCategoryFilterView.getVisibility() == View.VISIBLE) {
                    hideOtherFilterView();
                }
            }
        });
        titleTextView.setOnClickListener(this::onOpenOtherFilterClicked);
    }

    @Override
    protected void initListeners() {
        // The toolbar is looked up by a literal id, while the other views use R constants.
        toolBar = findViewById(2131233079);
        refreshRecycleView = findViewById(R.id.ref_category_book_filter);
        titleTextView = findViewById(R.id.tv_title);
        container = findViewById(R.id.rl_container);
    }

    @Override
    protected void hideErrorView() {
        super.hideErrorView();
        // Paging restarts at 1 before the reload below.
        refreshRecycleView.pageIndex = 1;
        CategoryFilterView.RequestParams params = categoryFilterView.getRequestParams();
        // For a category entry the title is the category name and goes into the request; channel
        // entries keep the params exactly as the panel set them.
        if (!isChannel) {
            params.setCategoryName(title);
        }
        presenter.loadFilteredBooks(params, refreshRecycleView.pageIndex, 10, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setupFilterViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_category_book_filter;
    }
}
