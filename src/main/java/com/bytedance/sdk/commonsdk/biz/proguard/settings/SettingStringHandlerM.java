/*
 * Bridges a ResultCallback to the reading-settings activity: a success casts the delivered value
 * to String and passes it, with the held activity, to forwardLockScreen10, while an error goes to
 * CallbackUtils.reportError.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.settings;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.renrazo.jly.book.activity.ReadBookMoreSettingActivity;

public final class SettingStringHandlerM implements ResultCallback {
    public final ReadBookMoreSettingActivity activity;

    public SettingStringHandlerM(ReadBookMoreSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String errorMsg) {
        CallbackUtils.reportError(this, errorMsg);
    }

    @Override
    public final void onSuccess(Object input) {
        // The cast throws ClassCastException if the callback is completed with a value that is not
        // a String.
        ReadBookMoreSettingActivity.forwardLockScreen10(activity, (String) input);
    }
}
