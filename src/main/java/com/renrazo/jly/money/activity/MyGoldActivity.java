/*
 * Lists the user's gold records page by page in a RefreshRecycleView, with a header view and a
 * button that opens CashOutActivity. hideErrorView does a full reload: it shows the loading dialog
 * and requests page 1. Pull-to-refresh requests page 1 without the dialog, and load-more requests
 * refreshView.pageIndex. Results come back through onGoldRecordsLoaded, which closes the dialog
 * only for first loads and passes the page to the refresh view. A gold-change event runs the same
 * full reload.
 */
package com.renrazo.jly.money.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserStateReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.e3.d;
import com.bytedance.sdk.commonsdk.biz.proguard.e3.e;
import com.bytedance.sdk.commonsdk.biz.proguard.e3.g;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.money.adapter.MoneyMyGoldAdapter;
import com.renrazo.jly.money.presenter.MyGoldPresenter;
import com.renrazo.jly.money.view.gold.MyGoldHeaderView;
import com.renrazo.jly.weiget.MyToolBar;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的金币明细
 */
public class MyGoldActivity extends BaseActivity<MyGoldPresenter> {
    private MyToolBar toolbar;
    private RefreshRecycleView refreshView;
    private TextView exchangeButton;
    private UserStateReceiver eventManager = UserStateReceiver.newInstance();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gold;
    }

    @Override
    protected void initListeners() {
        toolbar = findViewById(R.id.myGoldToolbar);
        refreshView = findViewById(R.id.refreshView);
        exchangeButton = findViewById(R.id.exchangeButton);
    }

    @Override
    protected void hideErrorView() {
        // The dialog shown here is closed in onGoldRecordsLoaded, because this call passes true
        // for isFirst.
        super.hideErrorView();
        showLoadingDialog();
        presenter.loadGoldRecords(1, true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar.setTitle("我的金币");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        refreshView.getRecyclerView().setLayoutManager(layoutManager);

        // The adapter starts with an empty list and a header view. Data arrives through
        // onGoldRecordsLoaded.
        MoneyMyGoldAdapter moneyMyGoldAdapter = new MoneyMyGoldAdapter(this, new ArrayList<>(), new MyGoldHeaderView(this));
        refreshView.getRecyclerView().setAdapter(moneyMyGoldAdapter);
        // The exchange button gets a drawn background in main_color with 22dp rounded corners.
        exchangeButton.setBackground(GradientDrawableBuilder.create()
                .setCornerRadiusDp(22)
                .setColor(getColor(R.color.main_color))
                .getDrawable());
    }

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        refreshView.enableRefreshLoadMore(true, true, new RefreshRecycleView.RefreshListener() {
            @Override
            public void onLoadMore() {
                com.bytedance.sdk.commonsdk.biz.proguard.refresh.RefreshListenerDefaults.finishLoadMore(this);
                // The next page is taken from refreshView.pageIndex. Passing false means
                // onGoldRecordsLoaded leaves the loading dialog alone.
                presenter.loadGoldRecords(refreshView.pageIndex, false);
            }

            @Override
            public void onRefresh() {
                com.bytedance.sdk.commonsdk.biz.proguard.refresh.RefreshListenerDefaults.finishRefresh(this);
                // Page 1 with true marks a first load, so onGoldRecordsLoaded will also call
                // dismissLoadingDialog even though no dialog was shown here.
                presenter.loadGoldRecords(1, true);
            }
        });
        exchangeButton.setOnClickListener(this::onExchangeClick);

        // eventManager.unregister() in onDestroy releases this registration.
        eventManager.setListener(new UserStateReceiver.UserStateListener() {
            @Override
            public void onUserGoldChanged() {
                // Any gold change reloads the list from page 1 with the loading dialog, through
                // hideErrorView.
                hideErrorView();
            }
        });
    }

    private void onExchangeClick(View view) {
        startActivity(CashOutActivity.class);
    }

    public void onGoldRecordsLoaded(PageBean<List<g>> books, Boolean isFirst) {
        // isFirst is a Boolean that is unboxed here, so a null value throws NullPointerException.
        if (isFirst) {
            dismissLoadingDialog();
        }

        List<g> records = books.getRecords();

        // The page number from books.getCurrent(), the records and the isFirst flag go to
        // refreshView.updateData, together with a list holding the current user info and a new e,
        // plus a new d.
        refreshView.updateData(books.getCurrent(), records, isFirst, Arrays.asList(UserInfoManager.getInstance().getUserInfo(), new e()), new d());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventManager.unregister();
    }
}
