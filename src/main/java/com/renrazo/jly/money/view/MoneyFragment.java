/*
 * Hosts the money home screen: a RefreshRecycleView of task items driven by MoneyPresenter, a
 * header and title bar that cross-fade as the list scrolls, and two dialogs the presenter can
 * reach. Refresh, error retry, login and logout all set needRefresh and call
 * presenter.loadTaskInfo, and showHomeList clears the flag once the list is filled. The presenter
 * edits single rows through insertItem, refreshItem and removeItem, and gold changes reported by
 * UserStateReceiver rebind row 1. onDestroy unregisters that receiver and releases the presenter's
 * task dialog.
 */
package com.renrazo.jly.money.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserStateReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.GoldRewardDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.item.TaskItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.money.adapter.MoneyHomeAdapter;
import com.renrazo.jly.money.presenter.MoneyPresenter;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;
import com.renrazo.jly.weiget.refreshView.adapter.BaseRecycleViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class MoneyFragment extends BaseFragment<MoneyPresenter> {
    public String tag = "MoneyFragment";

    private RefreshRecycleView recycleView;

    /**
     * Assigned in initViews and exposed through getLoadingDialog; it is null until then.
     */
    private GoldRewardDialog loadingDialog;

    private ConfirmDialog tipDialog;

    /**
     * tipDialog is assigned in initViews, so this method and showTip work only after initViews has
     * run.
     */
    private void dismissTip() {
        tipDialog.dismiss();
    }

    private View headerView;

    private RelativeLayout titleLayout;

    /**
     * The scroll distance over which the fade runs. scrollOffset adds up every dy since the
     * listener was added and is never reset here.
     */
    float scrollThreshold = DisplayUtils.dpToPx(50.0F);
    float scrollOffset = 0;

    private UserStateReceiver goldEventManager = UserStateReceiver.newInstance();
    /**
     * True while a task reload is pending: refresh and hideErrorView set it, and showHomeList
     * clears it. Other code reads it through getNeedRefresh.
     */
    private Boolean needRefresh = true;

    public static MoneyFragment newInstance() {
        MoneyFragment fragment = new MoneyFragment();
        return fragment;
    }

    /**
     * Does nothing before a presenter is attached; otherwise it asks the presenter to update the
     * ad-free item.
     */
    public void refreshUserGold() {
        BasePresenter presenter = this.presenter;
        if (presenter != null) {
            ((MoneyPresenter) presenter).updateAdFreeItem();
        }
    }

    public Boolean getNeedRefresh() {
        return needRefresh;
    }

    public GoldRewardDialog getLoadingDialog() {
        return loadingDialog;
    }

    public void showTip(String title, String content) {
        tipDialog.show(title, content, "知道了", () -> dismissTip(), null, null);
    }

    /**
     * Always hands the items over as page 1 with the refresh flag set to true, then marks the
     * reload as done.
     */
    public void showHomeList(List homeItems) {
        recycleView.updateData(1, homeItems, true, null, null);
        this.needRefresh = false;
    }

    /**
     * 插入item
     */
    public void insertItem(int position, TaskItemInfo homeItem) {
        // The item is added to the adapter's own list before notifyItemInserted, so the data and
        // the notification agree. position must lie between 0 and the current size.
        BaseRecycleViewAdapter adapter = (BaseRecycleViewAdapter) recycleView.getRecyclerView().getAdapter();
        adapter.getItems().add(position, homeItem);
        adapter.notifyItemInserted(position);
    }

    /**
     * 刷新item
     */
    public void refreshItem(int position) {
        recycleView.getRecyclerView().getAdapter().notifyItemChanged(position);
    }

    /**
     * 移除item
     */
    public void removeItem(int position) {
        // Removes by int index, then notifies; position must be an existing row or remove throws.
        BaseRecycleViewAdapter adapter = (BaseRecycleViewAdapter) recycleView.getRecyclerView().getAdapter();
        adapter.getItems().remove(position);
        adapter.notifyItemRemoved(position);
    }

    @Override
    protected void initViews() {
        recycleView = (RefreshRecycleView) rootView.findViewById(R.id.refresh_recycle_view);
        MoneyHomeAdapter myGoldAdapter = new MoneyHomeAdapter(getContext(), new ArrayList<>());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recycleView.getRecyclerView().setLayoutManager(layoutManager);
        recycleView.getRecyclerView().setAdapter(myGoldAdapter);

        headerView = rootView.findViewById(R.id.header_view);
        titleLayout = rootView.findViewById(R.id.title_layout);
        loadingDialog = new GoldRewardDialog(getActivity());
        tipDialog = new ConfirmDialog(getActivity());
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onPostInit() {
        presenter.bindListeners();
        // The second flag turns load-more off, and onLoadMore only calls finishLoadMore, so this
        // screen makes no paging request.
        recycleView.enableRefreshLoadMore(true, false, new RefreshRecycleView.RefreshListener() {
            @Override
            public void onRefresh() {
                needRefresh = true;
                presenter.loadTaskInfo();
            }

            @Override
            public void onLoadMore() {
                com.bytedance.sdk.commonsdk.biz.proguard.refresh.RefreshListenerDefaults.finishLoadMore(this);
            }
        });
        recycleView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with scrollThreshold at 150 px and 75 px scrolled, progress is 0.5 and
                // both views sit at half alpha. At the top, progress is 1, which hides the header
                // and shows the title fully; from 150 px on, it is 0, which does the reverse.
                // Clamping keeps progress between 0 and 1 when scrollOffset goes past the
                // threshold or below zero.
                scrollOffset += dy;
                float progress = 1 - (scrollOffset / scrollThreshold);
                if (progress < 0) {
                    progress = 0;
                } else if (progress > 1) {
                    progress = 1;
                }
                headerView.setAlpha(1 - progress);
                titleLayout.setAlpha(progress);
            }
        });
        goldEventManager.setListener(new UserStateReceiver.UserStateListener() {
            @Override
            public void onUserGoldChanged() {
                // Only adapter position 1 is rebound on a gold change, so rows inserted or removed
                // before it change which item that is.
                recycleView.getRecyclerView().getAdapter().notifyItemChanged(1);
            }

            @Override
            public void onLogin() {
                // Login and logout both reload the task list through hideErrorView.
                hideErrorView();
            }

            @Override
            public void onLogout() {
                hideErrorView();
            }
        });
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_money_layout, parent, false);
    }

    @Override
    public void hideErrorView() {
        // Unlike the exchange fragments, this override neither calls super.hideErrorView() nor
        // shows a loading dialog; it only marks a reload as pending and asks the presenter for
        // task info.
        needRefresh = true;
        presenter.loadTaskInfo();
    }

    @Override
    public String getTitle() {
        return tag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the listener, which touches recycleView, from firing after
        // destruction; the task dialog is released only if the presenter holds one.
        goldEventManager.unregister();
        if (presenter.getTaskDialog() != null) {
            presenter.getTaskDialog().release();
        }
    }
}
