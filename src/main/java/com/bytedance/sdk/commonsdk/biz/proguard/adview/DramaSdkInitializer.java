/*
 * Brings up the DJX drama SDK or the DP video SDK on top of the ad SDK, and runs drama queries
 * once the DJX SDK is ready. Every path first calls AdSdkInitializer.init. Its result feeds
 * initDjxSdk or initDpSdk, which init and start the content SDK and report through
 * InitResultCallback. The query methods wrap ensureSdkInit, so a request goes to DJXSdk.service()
 * only after a successful start; otherwise the init error goes to the caller's onError.
 * djxSdkReady and videoSdkReady hold the latest start result of each SDK.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;

import java.util.List;

public class DramaSdkInitializer {

    /**
     * Null until the first DPSdk start completes, and after that the result of the latest start.
     */
    public static Boolean videoSdkReady;
    public static Boolean djxSdkReady = false;

    public static void ensureSdkInit(Context context, InitResultCallback callback) {
        // Only a successful DJX start short-circuits; after a failure, each call repeats the whole
        // chain.
        if (djxSdkReady) {
            callback.onResult(true, null);
            return;
        }
        AdSdkInitializer.init(context, (success, code, message) -> initDjxSdk(callback, context, success, code, message));
    }

    public static void initVideoSdk(Context context, InitResultCallback callback) {
        // There is no readiness check, so every call runs DPSdk init and start again once the ad
        // SDK reports.
        AdSdkInitializer.init(context, ((aBoolean, code, message) -> initDpSdk(callback, context, aBoolean, code, message)));
    }

    private static void initDjxSdk(InitResultCallback callback, Context context, Boolean success, int code, String message) {
        if (!success) {
            // An ad SDK failure keeps its code and message in the DJXError that is passed on.
            callback.onResult(false, DJXError.build(code, message));
            return;
        }
        DJXSdk.init(context, "SDK_Setting_5497488.json", new DJXSdkConfig.Builder()
                .debug(false)
                .build());
        DJXSdk.start(new DJXSdk.StartListener() {
            @Override
            public void onStartComplete(boolean isSuccess, String message, @Nullable DJXError error) {
                djxSdkReady = isSuccess;
                if (!isSuccess) {
                    if (error != null) {
                        Log.e("TAG DJXSdk start", "onStartComplete: " + error.code + "," + error.msg);
                    }
                    // A failed start replaces the SDK error with code -1 and an empty message; the
                    // original error is only logged.
                    callback.onResult(false, DJXError.build(-1, ""));
                } else {
                    callback.onResult(true, null);
                }
            }
        });
    }

    private static void initDpSdk(InitResultCallback callback, Context context, Boolean success, int code, String message) {
        if (!success) {
            Log.e("initVideoSDK", "initAdSdk: "+code+","+message);
            // The ad SDK code and message are logged, then replaced by -1 and an empty message.
            callback.onResult(false, DJXError.build(-1, ""));
            return;
        }
        DPSdk.init(context, "SDK_Setting_5497488.json", new DPSdkConfig.Builder()
                .debug(false)
                .build());
        DPSdk.start(new DPSdk.StartListener() {
            @Override
            public void onStartComplete(boolean isSuccess, String startMessage) {
                videoSdkReady = isSuccess;
                if (!isSuccess) {
                    if (startMessage != null) {
                        // logs the code and message handed over by the ad SDK init
                        Log.e("initVideoSDK", "DPSdk.start: "+code+","+message);
                    }
                    callback.onResult(false, DJXError.build(-1, ""));
                } else {
                    callback.onResult(true, null);
                }
            }
        });
    }

    private static void searchDramaAfterInit(Context context, String keyword, int page, IDJXService.IDJXCallback<List<? extends DJXDrama>> callback, Boolean success, DJXError error) {
        // Calls ensureSdkInit a second time, so the result of the first pass is ignored here: if
        // the DJX start had failed, the chain is tried again, and if it had succeeded, the call
        // returns at once.
        ensureSdkInit(context, (sdkReady, err) -> searchDramaIfReady(keyword, page, callback, sdkReady, err));
    }

    private static void searchDramaIfReady(String keyword, int page, IDJXService.IDJXCallback<List<? extends DJXDrama>> callback, Boolean sdkReady, DJXError error) {
        if (sdkReady) {
            // The page size is fixed at 10; the true flag and the page number go to the SDK as
            // given.
            DJXSdk.service().searchDrama(keyword, true, page, 10, callback);
        } else {
            callback.onError(error);
        }
    }

    public static void requestCategories(Context context, IDJXService.IDJXCallback<List<String>> callback) {
        ensureSdkInit(context, new InitResultCallback() {
            @Override
            public void onResult(Boolean success, @Nullable DJXError error) {
                if (success) {
                    DJXSdk.service().requestDramaCategoryList(callback);
                } else {
                    // The DJXError from init goes to onError, carrying either the ad SDK code and
                    // message or -1.
                    callback.onError(error);
                }
            }
        });
    }

    public static void requestDramasByCategory(Context context, String category, int page, int pageSize, int sortType, IDJXService.IDJXCallback<List<? extends DJXDrama>> callback) {
        ensureSdkInit(context, new InitResultCallback() {
            @Override
            public void onResult(Boolean success, @Nullable DJXError error) {
                if (success) {
                    DJXSdk.service().requestDramaByCategory(category, page, pageSize, sortType, callback);
                } else {
                    callback.onError(error);
                }
            }
        });
    }

    public static void searchDramas(Context context, int page, String keyword, IDJXService.IDJXCallback<List<? extends DJXDrama>> callback) {
        // The search passes through ensureSdkInit twice, once here and once in
        // searchDramaAfterInit, before it is sent.
        ensureSdkInit(context, (success, error) -> searchDramaAfterInit(context, keyword, page, callback, success, error));
    }

    public interface InitResultCallback {
        void onResult(Boolean success, @Nullable DJXError error);
    }
}
