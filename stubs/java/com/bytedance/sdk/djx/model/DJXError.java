// Stand-in for the short-drama content SDK (com.bytedance.sdk.djx), which is not rebuilt.
package com.bytedance.sdk.djx.model;

public class DJXError {
    public int code;
    public String msg;

    public static DJXError build(int code, String msg) {
        DJXError error = new DJXError();
        error.code = code;
        error.msg = msg;
        return error;
    }
}
