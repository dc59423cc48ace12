// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which is not rebuilt: the WeChat app's
// answer to a request.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;
    public String transaction;

    public abstract int getType();
}
