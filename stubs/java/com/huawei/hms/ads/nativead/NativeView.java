// Stand-in for the Huawei HMS ad SDK (com.huawei.hms.ads.nativead), which is not rebuilt: the root
// of a native ad layout. Once an ad is set, it reports the impression when on screen and a click
// on itself or its call-to-action view to the ad's NativeListener (read when the event happens,
// so a listener set after setNativeAd is heard).
package com.huawei.hms.ads.nativead;

import com.bytedance.sdk.openadsdk.AdPlaceholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class NativeView extends RelativeLayout {
    private NativeAd nativeAd;
    private View callToActionView;

    public NativeView(Context context) {
        super(context);
    }

    public NativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        AdPlaceholder.whenShown(this, () -> {
            if (nativeAd != null && nativeAd.getNativeListener() != null) {
                nativeAd.getNativeListener().onAdImpression();
            }
        });
        View.OnClickListener click = v -> {
            if (nativeAd != null && nativeAd.getNativeListener() != null) {
                nativeAd.getNativeListener().onAdClicked();
            }
        };
        setOnClickListener(click);
        if (callToActionView != null) {
            callToActionView.setOnClickListener(click);
        }
    }

    public void setTitleView(View view) {
    }

    public void setDescriptionView(View view) {
    }

    public void setAdSourceView(View view) {
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public void setIconView(View view) {
    }

    public void setImageView(View view) {
    }

    public void setMediaView(MediaView view) {
    }
}
