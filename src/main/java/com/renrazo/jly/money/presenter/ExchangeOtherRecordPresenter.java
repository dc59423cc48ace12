/*
 * Fetches a page of records and passes a successful PageBean and the refresh flag to the
 * fragment's onRecordsLoaded, sending request errors to CrashReport.
 */
package com.renrazo.jly.money.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.user.GoldApi;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.money.view.ExchangeOtherRecordFragment;
import com.rxjava.rxlife.g;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Same flow as ExchangeCashDrawPresenter, calling apiService.getGoldRecordPage with 2 as the second argument.
 */
public class ExchangeOtherRecordPresenter extends BasePresenter<ExchangeOtherRecordFragment> {

    private GoldApi apiService = GoldApi.newInstance();

    public ExchangeOtherRecordPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void loadRecords(int page, Boolean refresh) {
        // page is forwarded unchanged; refresh is carried only to onRecordsLoaded.
        apiService.getGoldRecordPage(page,2)
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(dataBean -> onPageLoaded(refresh, dataBean),
                        ExchangeOtherRecordPresenter::onPageLoadError,
                        () -> hideLoading());
    }

    private void onPageLoaded(Boolean refresh, HttpResultBean dataBean)throws Exception {
        // Closing loading comes first, so it happens even when a non-200 code means the fragment
        // receives nothing.
        view.dismissLoadingDialog();
        if (dataBean.getCode() == 200) {
            PageBean pageInfo = (PageBean) dataBean.getResult();
            ((ExchangeOtherRecordFragment) view).onRecordsLoaded(pageInfo, refresh);
        }
    }

    private static void onPageLoadError(Throwable throwable)throws Exception {
        // Errors are reported to Bugly only, with no toast or dialog.
        CrashReport.postCatchedException(throwable);
    }

    private void hideLoading()throws Exception {
        view.dismissLoadingDialog();
    }

}
