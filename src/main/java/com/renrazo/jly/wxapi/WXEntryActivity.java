/*
 * Receives WeChat SDK results and provides static helpers that start WeChat login and sharing. The
 * helpers build SendAuth or SendMessageToWX requests and send them through the given IWXAPI.
 * WeChat delivers each result to this activity, which passes the intent to api.handleIntent so
 * that onResp runs. onResp posts the login code on EventBus, or reports a share result with a
 * toast and the pending ShareCallback, and then finishes. The static shareCallback is the only
 * state shared between the share helpers and onResp.
 */
package com.renrazo.jly.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信登录，微信分享入口
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * It is static so that onNewIntent and onDestroy use the instance taken from
     * MyApplication.getWxApi in onCreate.
     */
    private static IWXAPI api;

    public interface ShareCallback {
        void onSuccess();
    }

    /**
     * Only shareWebpage sets this. shareImage and every share response clear it.
     */
    private static ShareCallback shareCallback;

    public static String appId = "YOUR_WECHAT_APP_ID";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat);
        api = MyApplication.getWxApi();
        // handleIntent parses the incoming intent and calls onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
        // Registration is paired with unregister in onDestroy, so the bus drops its reference when
        // the activity goes away.
        EventBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        api.unregisterApp();
        EventBus.getInstance().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent when WeChat reuses this
        // activity instead of creating a new one.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests started from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful login posts the authorization code under "RXBUS_WECHAT_AUTH_SUCCESS".
        // A failed or cancelled login posts nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && resp instanceof SendAuth.Resp) {
                SendAuth.Resp sendAuth = ((SendAuth.Resp) resp);
                String code = sendAuth.code;

                EventBus.getInstance().post("RXBUS_WECHAT_AUTH_SUCCESS", code);
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // The callback is taken and cleared before errCode is checked, so a failed share also
            // drops it and any callback runs at most once.
            ShareCallback callback = shareCallback;
            shareCallback = null;
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                ToastUtils.showToast("微信分享失败");
            } else {
                ToastUtils.showToast("微信分享完成");
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        }
        // Every response finishes the activity, including response types that neither branch
        // handles.
        finish();
    }

    public static IWXAPI createApi(Context ctx, @NonNull String appid) {
        if (TextUtils.isEmpty(appid)) {
            Toast.makeText(ctx.getApplicationContext(), "微信初始化失败", Toast.LENGTH_SHORT).show();
        }
        // The third argument tells the SDK to check the app signature, and registerApp registers
        // appid with WeChat before the api is used.
        IWXAPI api = WXAPIFactory.createWXAPI(ctx, appid, true);
        api.registerApp(appid);
        return api;
    }

    public static void sendLoginRequest(Context ctx, IWXAPI api) {
        // Without WeChat installed, the method shows a toast, returns and sends nothing.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(ctx.getApplicationContext(), "请安装微信后重试登录！", Toast.LENGTH_SHORT).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // 应用授权作用域，获取个人信息
        req.scope = "snsapi_userinfo";
        // 请求状态，授权后原样带回
        req.state = "app_wechat";
        api.sendReq(req);
    }

    /**
     * 分享网页
     *
     * @param api 微信api
     * @param title 微信分享标题
     * @param desc 描述文字
     * @param thumb 分享封面图
     * @param linkUrl 分享链接
     * @param scene 分享场景（SendMessageToWX.Req 的场景值）
     * @param callback 分享成功回调
     */
    public static void shareWebpage(IWXAPI api, String title, String desc, Bitmap thumb, String linkUrl, int scene, ShareCallback callback) {
        // onResp runs the stored callback only when the share response reports ERR_OK.
        shareCallback = callback;
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("请安装微信后重试分享！");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = linkUrl;
        // Worked example: a 300x200 thumb becomes a new 150x150 bitmap and the original is
        // recycled, so the caller must not use thumb afterwards. Non-square images are stretched
        // to the square size.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(thumb, 150, 150, true);
        // 缩放可能返回原图，此时不能回收
        if (thumbBmp != thumb) {
            thumb.recycle();
        }
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        msg.thumbData = bitmapToBytes(thumbBmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A millisecond timestamp serves as the transaction id, and onResp does not read it.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * 分享图片，type 为 SendMessageToWX.Req 的场景值
     */
    public static void shareImage(IWXAPI api, Bitmap bitmap, int type) {
        // Clearing the callback here keeps a webpage share's callback from running when this image
        // share's response arrives.
        shareCallback = null;
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("请安装微信后重试分享！");
            return;
        }
        // 初始化一个WXImageObject对象
        WXImageObject imageObj = new WXImageObject();
        // 设置图片
        imageObj.imageData = bitmapToBytes(bitmap);
        // Unlike the webpage thumb, the image is encoded at full size with no scaling.
        WXMediaMessage msg = new WXMediaMessage(imageObj);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = type;
        api.sendReq(req);
    }

    /**
     * 将图片bitmap转换成字节流
     *
     * @param bitmap 图片
     * @return 字节数组
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect, and the byte count grows with
        // the bitmap's pixel count.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
}
