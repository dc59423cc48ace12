/*
 * Only inflates the logout layout and lets a touch outside dismiss the dialog. Callers must look
 * up both buttons by id themselves.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.U3;

import android.app.Dialog;
import android.content.Context;

import com.renrazo.jly.R;

/**
 * 退出登录确认框。布局里的取消（logout_cancel）和确认（logout_confirm）由调用方设置点击。
 */
public class g extends Dialog {

    public g(Context context) {
        super(context, R.style.AppDialog);
        setContentView(R.layout.login_exit_dialog);
        setCanceledOnTouchOutside(true);
    }
}
