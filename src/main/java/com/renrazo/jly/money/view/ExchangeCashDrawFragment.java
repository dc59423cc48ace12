/*
 * Shows a paged list of cash-draw exchange records in a RefreshRecycleView backed by
 * MoneyMyGoldAdapter. Pull-to-refresh, error retry and load-more all call
 * ExchangeCashDrawPresenter.loadRecords. Each page comes back through onRecordsLoaded, which
 * forwards it to the list together with its page number and the refresh flag.
 */
package com.renrazo.jly.money.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.commonsdk.biz.proguard.e3.g;
import com.bytedance.sdk.commonsdk.biz.proguard.refresh.RefreshListenerDefaults;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.money.adapter.MoneyMyGoldAdapter;
import com.renrazo.jly.money.presenter.ExchangeCashDrawPresenter;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

public class ExchangeCashDrawFragment extends BaseFragment<ExchangeCashDrawPresenter> {
    private RefreshRecycleView recycleView;

    public static ExchangeCashDrawFragment newInstance() {
        ExchangeCashDrawFragment fragment = new ExchangeCashDrawFragment();
        return fragment;
    }

    @Override
    protected void initViews() {
        recycleView = (RefreshRecycleView) rootView.findViewById(R.id.refresh_recycle_view);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_exchange_cash_draw, parent, false);
    }

    @Override
    public void hideErrorView() {
        // Retrying after an error shows the loading dialog and reloads from page 1 with the flag
        // set to true.
        super.hideErrorView();
        this.showLoadingDialog();
        this.presenter.loadRecords(1, true);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycleView.getRecyclerView().setLayoutManager(layoutManager);
        // The adapter starts with an empty list; rows appear only once onRecordsLoaded passes a
        // page to updateData.
        MoneyMyGoldAdapter myGoldAdapter = new MoneyMyGoldAdapter(getActivity(), new ArrayList());
        recycleView.getRecyclerView().setAdapter(myGoldAdapter);
    }

    @Override
    protected void onPostInit() {
        recycleView.enableRefreshLoadMore(true, true, new RefreshRecycleView.RefreshListener() {
            @Override
            public void onRefresh() {
                RefreshListenerDefaults.finishRefresh(this);
                presenter.loadRecords(1, true);
            }

            @Override
            public void onLoadMore() {
                RefreshListenerDefaults.finishLoadMore(this);
                // Load-more asks for the page number the list tracks in pageIndex and passes
                // false, while refresh always asks for page 1 with true.
                presenter.loadRecords(recycleView.pageIndex, false);
            }
        });
    }

    /**
     * isNeedRefresh is passed to updateData unchanged, along with pageBean.getCurrent(), so the
     * list receives the page number and flag exactly as the presenter sent them.
     */
    public void onRecordsLoaded(PageBean<List<g>> pageBean, boolean isNeedRefresh) {
        List<g> records = pageBean.getRecords();
        recycleView.updateData(pageBean.getCurrent(), records, isNeedRefresh, null, null);
    }
}
