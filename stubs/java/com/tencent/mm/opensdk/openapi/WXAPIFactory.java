// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which is not rebuilt: the WeChat app
// counts as installed and answers at once, the way it answers the real SDK: it starts the app's
// <package>.wxapi.WXEntryActivity with the answer in the intent, and handleIntent there hands it to
// the IWXAPIEventHandler. A sign-in is answered with a fresh code of the phone's one WeChat user
// ("owner.nonce", the owner made once per install); a share with success.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public final class WXAPIFactory {
    private static final String EXTRA_COMMAND = "wx_answer_command";
    private static final String EXTRA_ERR_CODE = "wx_answer_err_code";
    private static final String EXTRA_TRANSACTION = "wx_answer_transaction";
    private static final String EXTRA_AUTH_CODE = "wx_answer_auth_code";
    private static final String EXTRA_AUTH_STATE = "wx_answer_auth_state";

    private WXAPIFactory() {
    }

    /** The WeChat user signed in on this phone: made at the first sign-in, kept with the install's data. */
    private static String owner(Context app) {
        SharedPreferences prefs = app.getSharedPreferences("wechat_stand_in", Context.MODE_PRIVATE);
        String owner = prefs.getString("owner", null);
        if (owner == null) {
            owner = "wx" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("owner", owner).apply();
        }
        return owner;
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public void unregisterApp() {
            }

            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Intent answer = new Intent();
                answer.setClassName(app.getPackageName(), app.getPackageName() + ".wxapi.WXEntryActivity");
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                answer.putExtra(EXTRA_COMMAND, req.getType());
                answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                answer.putExtra(EXTRA_TRANSACTION, req.transaction);
                if (req instanceof SendAuth.Req) {
                    answer.putExtra(EXTRA_AUTH_CODE, owner(app) + "." + UUID.randomUUID().toString().replace("-", ""));
                    answer.putExtra(EXTRA_AUTH_STATE, ((SendAuth.Req) req).state);
                }
                app.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_COMMAND)) {
                    return false;
                }
                BaseResp resp;
                switch (intent.getIntExtra(EXTRA_COMMAND, 0)) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        SendAuth.Resp auth = new SendAuth.Resp();
                        auth.code = intent.getStringExtra(EXTRA_AUTH_CODE);
                        auth.state = intent.getStringExtra(EXTRA_AUTH_STATE);
                        resp = auth;
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        resp = new SendMessageToWX.Resp();
                        break;
                    default:
                        return false;
                }
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
                resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
