/*
 * Binds a serial number typed by the user to the account through UserModel.changeInviteCode.
 * bindSerialNo shows a loading dialog and sends the request through the shared response
 * transformers. A code-200 reply stores the returned account and broadcasts a user-info change,
 * then shows a success toast and closes the screen. Errors are sent to Bugly, and the error and
 * completion paths both dismiss the dialog.
 */
package com.renrazo.jly.mine.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.mine.activity.MineInputSerialNoActivity;
import com.renrazo.jly.model.UserModel;
import com.rxjava.rxlife.g;
import com.tencent.bugly.crashreport.CrashReport;

public class MineInputSerialNoPresenter extends BasePresenter<MineInputSerialNoActivity> {
    private UserModel userModel = UserModel.newInstance();

    public MineInputSerialNoPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void bindSerialNo(String serialNo)
    {
        view.showLoadingDialog();
        userModel.changeInviteCode(serialNo)
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(bean -> onBindSuccess(bean), error -> { reportError(error); onComplete(); }, () -> onComplete());
    }

    private void onBindSuccess(HttpResultBean bean) throws Exception {
        // A reply with any other code does nothing here; only the completion path then closes the
        // dialog.
        if (bean.getCode() == 200){
            UserAccount userAccount =  (UserAccount)bean.getResult();
            MyApplication.getInstance().saveConfig(userAccount);
            EventBus.getInstance().post("RXBUS_LOGIN_USER_INFO_CHANGE","");
            ToastUtils.showToast("绑定成功");
            view.finish();
        }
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
