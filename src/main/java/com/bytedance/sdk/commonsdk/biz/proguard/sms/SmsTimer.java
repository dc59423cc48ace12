package com.bytedance.sdk.commonsdk.biz.proguard.sms;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * Resend countdown of the SMS code buttons: the button is disabled and shows the seconds left
 * ("59s"), then is enabled again with "重新获取". One countdown runs at a time; starting a new one
 * stops the previous.
 */
public class SmsTimer {

    private static volatile SmsTimer instance;
    private CountDownTimer timer;

    public static SmsTimer getInstance() {
        if (instance == null) {
            synchronized (SmsTimer.class) {
                if (instance == null) {
                    instance = new SmsTimer();
                }
            }
        }
        return instance;
    }

    /**
     * owner is the page's presenter; the countdown is tied to the button it was started on.
     */
    public void start(Object owner, int seconds, TextView button) {
        if (timer != null) {
            timer.cancel();
        }
        button.setEnabled(false);
        final WeakReference<TextView> buttonRef = new WeakReference<>(button);
        timer = new CountDownTimer(seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                TextView view = buttonRef.get();
                if (view == null) {
                    cancel();
                    return;
                }
                view.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                TextView view = buttonRef.get();
                if (view == null) {
                    return;
                }
                view.setEnabled(true);
                view.setText("重新获取");
            }
        };
        timer.start();
    }
}
