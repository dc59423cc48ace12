// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which is not rebuilt: takes the app's
// settings and needs nothing more.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    private static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (utility == null) {
            utility = new SpeechUtility();
        }
        return utility;
    }
}
