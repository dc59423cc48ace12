/*
 * Starts the TTAdSdk once per process and reports the outcome through InitCallback; BannerAd and
 * DramaSdkInitializer both call init before they use any SDK service. buildConfig reads night mode
 * and the two ad-privacy settings from ReaderPrefs and puts them in a TTAdConfig with mediation
 * turned on. buildCustomController turns the privacy flags into a MediationPrivacyConfig. The
 * static initialized flag is the only shared state: it becomes true only in the start success
 * callback, so later init calls answer at once.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adview;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;

public class AdSdkInitializer {
  /**
   * Stays false until TTAdSdk.start reports success, so a call made while start is still pending
   * runs init and start again.
   */
  public static Boolean initialized = false;

  public static void init(Context context, InitCallback callback) {
    // Once the flag is set, the callback is answered synchronously with code 0 and an empty
    // message, and the SDK is not touched.
    if (initialized) {
      callback.onInitResult(true, 0, "");
      return;
    }
    // Night mode maps to theme status 1 and day mode to 0.
    TTAdConfig config = buildConfig(
        context,
        ReaderPrefs.getInstance(context).isNightMode() ? 1 : 0,
        ReaderPrefs.getInstance(context).isPersonalizedAdSetting(),
        ReaderPrefs.getInstance(context).isProgrammaticAdSetting()
    );
    // init must come before start; the start outcome arrives later on the callback, not as a
    // return value.
    TTAdSdk.init(context, config);
    TTAdSdk.start(
        new TTAdSdk.Callback() {
          @Override
          public void fail(int code, String message) {
            if (callback != null)  {
              initialized = false;
              Log.e("initAdSdk", "fail: "+message);
              // Reports false with the SDK's error code; the SDK message goes only to the log, and
              // the callback gets an empty string.
              callback.onInitResult(initialized, code, "");
            }
          }

          @Override
          public void success() {
            if (callback != null)  {
              initialized = true;
              callback.onInitResult(initialized, 0, "");
            }
          }
        });
  }

  private static TTAdConfig buildConfig(Context context, int themeStatus, boolean personalizedAd, boolean programmaticAd) {
    return new TTAdConfig.Builder()
        .appId("")
        .useMediation(true)
        .customController(buildCustomController(personalizedAd, programmaticAd))
        .themeStatus(themeStatus)
        .build();
  }

  private static TTCustomController buildCustomController(boolean personalizedAd, boolean programmaticAd) {
    return new TTCustomController() {
      @Override
      public MediationPrivacyConfig getMediationPrivacyConfig() {
        return new MediationPrivacyConfig() {
          @Override
          public boolean isLimitPersonalAds() {
            // Inverted: a personalized-ads setting of true means no limit, while false asks the
            // SDK to limit personal ads.
            return !personalizedAd;
          }

          @Override
          public boolean isProgrammaticRecommend() {
            return programmaticAd;
          }
        };
      }

      // This and the device-identifier and permission overrides below return whatever
      // TTCustomController's own implementation returns.
      @Override
      public String getAndroidId() {
        return super.getAndroidId();
      }

      @Override
      public String getDevOaid() {
        return super.getDevOaid();
      }

      @Override
      public String getMacAddress() {
        return super.getMacAddress();
      }

      @Override
      public boolean isCanUseAndroidId() {
        return super.isCanUseAndroidId();
      }

      @Override
      public boolean isCanUseWifiState() {
        return super.isCanUseWifiState();
      }

      @Override
      public boolean isCanUseWriteExternal() {
        return super.isCanUseWriteExternal();
      }
    };
  }

  public interface InitCallback {
    void onInitResult(Boolean success, int code, String message);
  }
}
