// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which is not rebuilt: an image to share.
package com.tencent.mm.opensdk.modelmsg;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public byte[] imageData;
}
