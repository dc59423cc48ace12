/*
 * Wraps the Alipay SDK's payment and authorization calls behind a lazily created singleton and
 * turns their raw result maps into outcomes. pay and auth return the SDK's result map unchanged.
 * The caller passes that map, with the matching AliPayType, to handleResult. On success
 * handleResult posts an event on the shared event bus; otherwise it shows a toast carrying the
 * status.
 */
package com.renrazo.jly.weiget.alipay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.j4.a_2;
import com.bytedance.sdk.commonsdk.biz.proguard.j4.b;

import java.util.Map;

public class AlipayUtils {

    private static AlipayUtils instance;

    private AlipayUtils() {

    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized AlipayUtils getInstance() {
        if (instance == null) {
            instance = new AlipayUtils();
        }
        return instance;
    }

    /**
     * payType selects how the map is read; a null payType matches neither branch and nothing
     * happens.
     */
    public void handleResult(AliPayType payType, Map<String, String> result) {
        if (payType == AliPayType.pay) {
            b payResult = new b(result);
            String resultInfo = payResult.a();
            String resultStatus = payResult.b();

            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus.getInstance().post("RXBUS_ALIPAY_PAY_SUCCESS", resultInfo);
            } else {
                // Any status other than the success value, including a null status, ends here.
                ToastUtils.showToast("支付失败:" + resultStatus);
            }
        } else if (payType == AliPayType.auth) {
            a_2 authResult = new a_2(result, true);
            String resultStatus = authResult.c();

            // 判断resultStatus 为“9000”且result_code
            // 为“200”则代表授权成功
            if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.b(), "200")) {
                // The event carries authResult.a() rather than the raw map, and is posted only
                // when both checks pass.
                com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus.getInstance().post("RXBUS_ALIPAY_AUTH_SUCCESS", authResult.a());
            } else {
                ToastUtils.showToast("授权失败:" + resultStatus);

            }
        }
    }

    /**
     * The returned map is meant for handleResult with AliPayType.auth; pay's map goes with
     * AliPayType.pay.
     */
    public Map<String, String> auth(Activity activity, String authInfo) {
        AuthTask authTask = new AuthTask(activity);
        return authTask.authV2(authInfo, true);
    }

    public Map<String, String> pay(Activity activity, String orderInfo) {
        return new PayTask(activity).payV2(orderInfo, true);
    }

    public enum AliPayType {

        auth,//授权
        pay//支付

    }
}
