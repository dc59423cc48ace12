// Stand-in for the iFlytek speech SDK (com.iflytek.cloud), which is not rebuilt.
package com.iflytek.cloud;

public interface InitListener {
    /** code 0: ready. */
    void onInit(int code);
}
