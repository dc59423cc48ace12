package com.bytedance.sdk.commonsdk.biz.proguard.bookshelf;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Options for the system crop screen (CameraUtil.cropImage puts them into the crop intent).
 */
public class g {
    public Uri inputUri;
    public Uri outputUri;
    // 裁剪图片宽高
    public int outputX;
    public int outputY;
    public boolean scale = true;
    // 裁剪比例
    public int aspectX;
    public int aspectY;
    // 输出格式
    public String outputFormat = Bitmap.CompressFormat.JPEG.toString();
    // 是否返回裁剪数据
    public boolean isReturnData;

    /**
     * Sets aspectX:aspectY to outputX:outputY in lowest terms, e.g. 300x300 gives 1:1 and 640x360
     * gives 16:9.
     */
    public void caculateAspect() {
        int a = outputX;
        int b = outputY;
        while (b != 0) {
            int t = a % b;
            a = b;
            b = t;
        }
        if (a == 0) {
            return;
        }
        aspectX = outputX / a;
        aspectY = outputY / a;
    }
}
