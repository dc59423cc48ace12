/*
 * Fills in the title and message of a caller-supplied confirm dialog that warns before rebinding a
 * phone number or WeChat account already tied to another account. It then shows the dialog with
 * the caller's listener.
 */
package com.renrazo.jly.money.helper;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog2.ConfirmDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.entity.BindCheckResult;
import com.qq.e.R;

public class CashOutPresentHelper {

    /**
     * Holds no state, so each call just returns a new instance.
     */
    public static CashOutPresentHelper create() {
        return new CashOutPresentHelper();
    }

    public void showRebindDialog(BindAccountType bindAccountType, BindCheckResult bindCheckResult, ConfirmDialog confirmDialog, ConfirmDialog.ConfirmListener confirmListener) {
        // A null dialog skips everything, since the app name is read through the dialog's context.
        if (confirmDialog == null) {
            return;
        }
        String appName = confirmDialog.getContext().getResources().getString(R.string.app_name);
        String title = "";
        String msg = "";
        // The title lists the other account's nickname, golds and VIP days. The message shows the
        // current user's golds, and the WeChat branch adds the WeChat nickname.
        if (bindAccountType == BindAccountType.mobile) {
            title = String.format("该手机号已经绑定过其他%s帐号（昵称: %s; 余额: %s金币;剩余VIP会员天数: %s天）如需继续绑定，则会将该帐号注销并清除相关数据和余额", appName, bindCheckResult.getBindUserNickname(), bindCheckResult.getBindUserGolds(), bindCheckResult.getBindUserVIPDays());
            msg = String.format("仅保留当前帐号中的数据和余额(%s金币)。", bindCheckResult.getCurrentLoginUserGolds());
        } else if (bindAccountType == BindAccountType.wechat) {
            title = String.format("该微信号已经绑定过其他%s帐号（昵称: %s;余额: %s金币,剩余VIP会员天数: %s天）如需继续绑定，则会将该帐号注销并清除相关数据和余额", appName, bindCheckResult.getBindUserNickname(), bindCheckResult.getBindUserGolds(), bindCheckResult.getBindUserVIPDays());
            msg = String.format("仅保留当前帐号%s中的数据和余额(%s金币)。", bindCheckResult.getBindWxNickname(), bindCheckResult.getCurrentLoginUserGolds());
        }
        // For any other type, null included, the title and message stay empty, and the dialog
        // still opens.
        confirmDialog.showWithListener(title, msg, confirmListener);
    }

    public enum BindAccountType {
        mobile,
        wechat
    }
}
