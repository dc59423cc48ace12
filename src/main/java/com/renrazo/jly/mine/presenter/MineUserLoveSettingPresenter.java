/*
 * Saves the user's reading preference ("love") to the server through UserModel.changeLove.
 * saveLoveSetting shows a loading dialog and sends the request through the shared response
 * transformers. On a code-200 reply it hands the same string back to the view. A failure is
 * reported to Bugly, closes the dialog and shows a network-error toast, while normal completion
 * just closes the dialog.
 */
package com.renrazo.jly.mine.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.mine.activity.MineUserLoveSettingActivity;
import com.renrazo.jly.model.UserModel;
import com.rxjava.rxlife.g;
import com.tencent.bugly.crashreport.CrashReport;

public class MineUserLoveSettingPresenter extends BasePresenter<MineUserLoveSettingActivity> {
    private UserModel userModel = UserModel.newInstance();

    public MineUserLoveSettingPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void saveLoveSetting(String love)
    {
        view.showLoadingDialog();
        userModel.changeLove(love)
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(bean -> onLoveSettingSaved(love,bean), error -> onSaveFailed(error), () -> onComplete());
    }

    private void onLoveSettingSaved(String love, HttpResultBean bean) throws Exception
    {
        if (bean.getCode() == 200){
            // Passes the value that was requested, not anything taken from the reply, so the view
            // keeps what was sent.
            view.saveLove(love);
        }
    }
    private void onSaveFailed(Throwable throwable) throws Exception
    {
        reportError(throwable);
        // Needed here because a stream that ends in error never reaches onComplete.
        view.dismissLoadingDialog();
        ToastUtils.showToast("网络异常，请检查网络联连后重试");
    }
    private static void reportError(Throwable throwable) throws Exception
    {
        CrashReport.postCatchedException(throwable);
    }
    private void onComplete() throws Exception
    {
        view.dismissLoadingDialog();
    }
}
