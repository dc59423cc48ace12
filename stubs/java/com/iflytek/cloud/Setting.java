// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which is not rebuilt.
package com.iflytek.cloud;

public final class Setting {
    private static boolean showLog;

    private Setting() {
    }

    public static void setShowLog(boolean show) {
        showLog = show;
    }
}
