/*
 * A Dialog themed with AppDialog. The one-argument constructor uses the default agreement layout;
 * the other takes any layout the caller passes.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.privacy;

import android.app.Activity;
import android.app.Dialog;

import com.renrazo.jly.R;

/**
 * 用户协议与隐私政策确认框（首次启动、外部打开书籍时）。内容和同意、拒绝按钮由调用方设置；
 * 必须选同意或拒绝，返回键和点外部都不能关闭。
 */
public class AgreementDialog extends Dialog {

    /**
     * 布局 dialog_agreement：tv_content、tv_cancel、tv_comfirm
     */
    public AgreementDialog(Activity activity) {
        this(activity, R.layout.dialog_agreement);
    }

    /**
     * 用另一个布局，如欢迎页的 dialog_privacy：tv_protocol_content、tv_exit_app、tv_dialog_confirm
     */
    public AgreementDialog(Activity activity, int layoutId) {
        super(activity, R.style.AppDialog);
        setContentView(layoutId);
        // Blocks cancelling by the back key and by touches outside, so closing is left to the
        // caller's own button handlers.
        setCancelable(false);
    }
}
