/*
 * Shows a small styled tooltip anchored to a view, which closes on tap or after three seconds
 * through a CountDownTimer. Each call builds a new TipView, and the timer's onFinish dismisses it
 * whether or not a tap has already done so.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.tip.TipView;

public class TipViewHelper {

    public static void showTip(View anchorView, String text) {
        TipView tipView = new TipView(anchorView)
                .setText(text)
                .setTextSize(12)
                .setTextColor(Color.WHITE)
                .setPaddingHorizontal(14)
                .setGravity(Gravity.CENTER)
                .setPaddingVertical(4)
                .setMaxWidth(65)
                .setBackgroundColor(Color.parseColor("#000000"))
                .setShadowColor(Color.parseColor("#33000000"))
                .setCornerRadius(6)
                .setShadowRadius(4)
                .setShadowDx(0)
                .setShadowDy(0)
                .setArrowSize(6)
                .setPosition(80)
                .setOffsetX(0)
                .setOffsetY(0)
                .setCancelable(false)
                .setClickToDismiss(true);

        tipView.show();

        // 3秒后自动关闭TipView
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 每秒回调一次
            }

            @Override
            public void onFinish() {
                // The timer calls back on the looper of the thread that created it, normally the
                // main thread, so dismiss touches the view there.
                tipView.dismiss();
            }
        }.start();
    }

}
