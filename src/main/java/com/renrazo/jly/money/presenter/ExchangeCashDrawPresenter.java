/*
 * Fetches one page of records and hands a successful PageBean, with the caller's refresh flag, to
 * the fragment's onRecordsLoaded. Errors go to CrashReport, and the user gets no message.
 */
package com.renrazo.jly.money.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.user.GoldApi;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.money.view.ExchangeCashDrawFragment;
import com.rxjava.rxlife.g;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * Loads pages of records for ExchangeCashDrawFragment. It shares apiService.getGoldRecordPage with
 * ExchangeOtherRecordPresenter, differing only in the second argument: 3 here, 2 there.
 */
public class ExchangeCashDrawPresenter extends BasePresenter<ExchangeCashDrawFragment> {

    private GoldApi apiService = GoldApi.newInstance();

    public ExchangeCashDrawPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * page is forwarded as given; refresh plays no part in the request and only travels on to
     * onRecordsLoaded.
     */
    public void loadRecords(int page, Boolean refresh) {
        apiService.getGoldRecordPage(page, 3)
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(dataBean -> onPageLoaded(refresh, dataBean),
                        ExchangeCashDrawPresenter::onPageLoadError,
                        () -> hideLoading());
    }

    private void onPageLoaded(Boolean refresh, HttpResultBean operateResult)throws Exception {
        // Dismissed before the code check, so loading closes even when a non-200 response delivers
        // nothing to the fragment.
        view.dismissLoadingDialog();
        if (operateResult.getCode() == 200) {
            PageBean pageInfo = (PageBean) operateResult.getResult();
            ((ExchangeCashDrawFragment) view).onRecordsLoaded(pageInfo, refresh);
        }
    }

    private static void onPageLoadError(Throwable throwable)throws Exception {
        // The throwable is only reported to Bugly as a caught exception; the view is not told.
        CrashReport.postCatchedException(throwable);
    }

    private void hideLoading()throws Exception {
        view.dismissLoadingDialog();
    }
}
