/*
 * Shows a paged list of invited friends in a RefreshRecycleView, whose pull-to-refresh and
 * load-more callbacks ask the presenter for a page. Results come back through showInviteRecords,
 * which hands the page's current number, its records and the refresh flag to the view's
 * updateData. finishRefresh stops the view's loading indicators. No page is requested in initData,
 * so loading starts from the refresh listener or from hideErrorView.
 */
package com.renrazo.jly.mine.activity.invite;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserProfile;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.mine.adapter.MineInviteListAdapter;
import com.renrazo.jly.mine.presenter.invite.MineInviteListPresenter;
import com.renrazo.jly.weiget.MyToolBar;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的邀请：分页列出我邀请的好友，可下拉刷新、上拉加载更多。
 */
public class MineInviteListActivity extends BaseActivity<MineInviteListPresenter> {
    private MyToolBar toolBar;
    private RefreshRecycleView refreshRecycleView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_invite_list;
    }

    @Override
    protected void initListeners() {
        toolBar = findViewById(R.id.toolBar);
        refreshRecycleView = findViewById(R.id.refreshRecycleView);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("我的邀请");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        refreshRecycleView.getRecyclerView().setLayoutManager(layoutManager);
        // The adapter starts empty. Rows only arrive through updateData in showInviteRecords.
        refreshRecycleView.getRecyclerView().setAdapter(new MineInviteListAdapter(this, new ArrayList<>()));
    }

    @Override
    protected void onLoadComplete() {
        // Both pull-to-refresh and load-more are enabled. Refresh always asks for page 1 with
        // isRefresh true, while load-more uses the view's own pageIndex with false, so this
        // activity keeps no paging state of its own.
        refreshRecycleView.enableRefreshLoadMore(true, true, new RefreshRecycleView.RefreshListener() {
            @Override
            public void onLoadMore() {
                presenter.loadInvites(refreshRecycleView.pageIndex, false);
            }

            @Override
            public void onRefresh() {
                presenter.loadInvites(1, true);
            }
        });
    }

    /**
     * 重新加载第一页
     */
    @Override
    protected void hideErrorView() {
        // The base hideErrorView is not called here. The reload is requested with isRefresh true,
        // the same as a pull-to-refresh.
        presenter.loadInvites(1, true);
    }

    public void showInviteRecords(PageBean<List<UserProfile>> pageBean, Boolean isRefresh) {
        refreshRecycleView.updateData(pageBean.getCurrent(), pageBean.getRecords(), isRefresh, null, null);
    }

    public void finishRefresh() {
        refreshRecycleView.finishAllLoading();
    }
}
