/*
 * Lists other exchange records page by page in a RefreshRecycleView with a MoneyMyGoldAdapter.
 * Error retry and pull-to-refresh request page 1 from ExchangeOtherRecordPresenter, and load-more
 * requests the list's own pageIndex. The presenter returns each page through onRecordsLoaded,
 * which hands the records, the current page and the refresh flag to updateData.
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
import com.renrazo.jly.money.presenter.ExchangeOtherRecordPresenter;
import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;

import java.util.ArrayList;
import java.util.List;

public class ExchangeOtherRecordFragment extends BaseFragment<ExchangeOtherRecordPresenter> {
    private RefreshRecycleView recycleView;

    public static ExchangeOtherRecordFragment newInstance() {
        ExchangeOtherRecordFragment fragment = new ExchangeOtherRecordFragment();
        return fragment;
    }

    @Override
    protected void initViews() {
        recycleView = (RefreshRecycleView) rootView.findViewById(R.id.refresh_recycle_view);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.fragment_exchange_other_record, parent, false);
    }

    @Override
    public void hideErrorView() {
        super.hideErrorView();
        this.showLoadingDialog();
        // A retry first shows the loading dialog, then requests page 1 with true, the same call
        // that pull-to-refresh makes.
        this.presenter.loadRecords(1, true);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycleView.getRecyclerView().setLayoutManager(layoutManager);
        // The adapter is created empty here and only fills when a loaded page reaches updateData.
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
                // recycleView.pageIndex supplies the page to fetch; false here distinguishes
                // load-more from the refresh call above, which always passes 1 and true.
                presenter.loadRecords(recycleView.pageIndex, false);
            }
        });
    }

    /**
     * Records are taken from the page as they are, and the flag from the presenter is forwarded
     * unchanged, with pageBean.getCurrent() as the page number.
     */
    public void onRecordsLoaded(PageBean<List<g>> pageBean, boolean isNeedRefresh) {
        List<g> records = pageBean.getRecords();
        recycleView.updateData(pageBean.getCurrent(), records, isNeedRefresh, null, null);
    }
}
