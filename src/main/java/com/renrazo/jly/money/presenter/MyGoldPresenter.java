/*
 * Loads pages of gold records for MyGoldActivity through GoldApi and hands them to the view,
 * dismissing its loading dialog once a response arrives. When showLoading is set, the gold request
 * is zipped with UserModel's user-info request, and a successful gold response also saves the
 * returned UserAccount through MyApplication.saveConfig before the page is shown. Both paths run
 * through ResponseTransformer and are bound to this presenter with g.c(this). The flag passed to
 * onGoldRecordsLoaded is true on the showLoading path and false otherwise.
 */
package com.renrazo.jly.money.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.user.GoldApi;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.base.PageBean;
import com.renrazo.jly.model.UserModel;
import com.renrazo.jly.money.activity.MyGoldActivity;
import com.rxjava.rxlife.e;
import com.rxjava.rxlife.g;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class MyGoldPresenter extends BasePresenter<MyGoldActivity> {

    /**
     * Created once per presenter; every call of loadGoldRecords asks it for the requested page
     * with a second argument of 0.
     */
    private final GoldApi goldApi = GoldApi.newInstance();

    private final UserModel userModel = UserModel.newInstance();

    public MyGoldPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * 用户数据和金币明细都返回后，金币明细成功时保存用户数据
     */
    private static HttpResultBean refreshUserGold(HttpResultBean userResult, HttpResultBean goldResult) throws Exception {
        // Only the gold response's code gates the save, and the user response's code is not
        // checked before its result is cast to UserAccount; goldResult is returned in every case,
        // so the zipped stream carries the gold page on.
        if (goldResult.getCode() == 200) {
            UserAccount user = (UserAccount) userResult.getResult();
            MyApplication.getInstance().saveConfig(user);
        }
        return goldResult;
    }

    /**
     * currentPage goes straight to GoldApi; showLoading must be non-null because it is unboxed by
     * the if.
     */
    public void loadGoldRecords(int currentPage, Boolean showLoading) {
        Observable goldObservable = goldApi.getGoldRecordPage(currentPage, 0);
        // The loading path emits only after both zipped requests have answered, and it dismisses
        // the dialog on error and on completion. The other path only reports errors to CrashReport
        // without dismissing the dialog, and it dismisses the dialog on completion.
        if (showLoading) {
            ((e) Observable.zip(userModel.getUserInfo(), goldObservable, (HttpResultBean userResult, HttpResultBean goldResult)
                            -> refreshUserGold(userResult, goldResult))
                    .compose(ResponseTransformer::transform)
                    .compose(com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer.create(Boolean.TRUE))
                    .as(g.c(this)))
                    .c((Consumer<HttpResultBean>) response -> showGoldPage(response),
                            (Consumer<Throwable>) throwable -> { reportException(throwable); hideLoadingOnError(); }, () -> hideLoadingOnError());
        } else {
            ((e) goldObservable.compose(ResponseTransformer::transform)
                    .compose(com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer.create(Boolean.TRUE))
                    .as(g.c(this)))
                    .c((Consumer<HttpResultBean>) response -> showOtherPage(response),
                            (Consumer<Throwable>) throwable -> reportException(throwable), () -> hideLoadingOnComplete());
        }
    }

    /**
     * Used by both the error handler and the completion handler of the zipped path.
     */
    private void hideLoadingOnError() throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * The dialog is dismissed before the code check, so a non-200 response still hides it but
     * passes nothing to the view.
     */
    private void showOtherPage(HttpResultBean goldResult) throws Exception {
        view.dismissLoadingDialog();
        if (goldResult.getCode() == 200) {
            PageBean pageBean = (PageBean) goldResult.getResult();
            view.onGoldRecordsLoaded(pageBean, false);
        }
    }

    /**
     * Errors are only posted to Bugly's CrashReport; nothing is shown to the user from here.
     */
    private static void reportException(Throwable throwable) throws Exception {
        CrashReport.postCatchedException(throwable);
    }

    private void hideLoadingOnComplete() throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * Same as showOtherPage, but it passes true to onGoldRecordsLoaded; only a 200 code leads to
     * the PageBean cast.
     */
    private void showGoldPage(HttpResultBean goldResult) throws Exception {
        view.dismissLoadingDialog();
        if (goldResult.getCode() == 200) {
            PageBean pageBean = (PageBean) goldResult.getResult();
            view.onGoldRecordsLoaded(pageBean, true);
        }
    }
}
