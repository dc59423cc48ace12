// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is not rebuilt: a feed ad whose view
// is the placeholder; it reports its show once on screen and a click when tapped.
package com.kwad.sdk.api;

import com.bytedance.sdk.openadsdk.AdPlaceholder;

import android.content.Context;
import android.view.View;

public class KsFeedAd {
    private AdInteractionListener listener;

    KsFeedAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        View view = AdPlaceholder.create(context);
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        });
        AdPlaceholder.whenShown(view, () -> {
            if (listener != null) {
                listener.onAdShow();
            }
        });
        return view;
    }

    public int getECPM() {
        return 0;
    }
}
