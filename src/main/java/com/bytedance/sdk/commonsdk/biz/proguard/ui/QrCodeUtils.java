/*
 * Renders text as a QR code bitmap using ZXing's QRCodeWriter. createQrCode forwards to
 * createQrCodeWithHints with UTF-8, error level H, margin "2" and black on white. The hints method
 * rejects empty content and non-positive sizes and adds only non-empty hint strings. It then
 * copies the BitMatrix into an ARGB_8888 bitmap pixel by pixel, and on an encoding failure it
 * reports to Bugly and returns null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Hashtable;

/**
 * 二维码生成工具类
 */
public class QrCodeUtils {

    /**
     * 生成简单二维码
     *
     * @param content 二维码内容
     * @param width   宽度（像素）
     * @param height  高度（像素）
     * @return 二维码Bitmap，失败返回null
     */
    @Nullable
    public static Bitmap createQrCode(String content, int width, int height) {
        return createQrCodeWithHints(content, width, height,
                "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }

    /**
     * 生成带自定义参数的二维码
     *
     * @param content              二维码内容
     * @param width                宽度（像素）
     * @param height               高度（像素）
     * @param characterSet         字符集（如"UTF-8"）
     * @param errorCorrectionLevel 容错级别（"L"/"M"/"Q"/"H"）
     * @param margin               边距
     * @param colorBlack           黑色代码点颜色
     * @param colorWhite           白色代码点颜色
     * @return 二维码Bitmap，失败返回null
     */
    @Nullable
    public static Bitmap createQrCodeWithHints(String content, int width, int height,
                                               @Nullable String characterSet,
                                               @Nullable String errorCorrectionLevel,
                                               @Nullable String margin,
                                               @ColorInt int colorBlack,
                                               @ColorInt int colorWhite) {
        // 验证输入参数
        if (TextUtils.isEmpty(content)) {
            // Null and empty content both return null here, before any hints are built or encoding
            // runs.
            return null;
        }

        // Zero and negative sizes are rejected here.
        if (width <= 0 || height <= 0) {
            return null;
        }

        try {
            // 设置编码参数
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();

            // A null or empty hint value is left out of the map rather than sent as an empty
            // string.
            if (!TextUtils.isEmpty(characterSet)) {
                hints.put(EncodeHintType.CHARACTER_SET, characterSet);
            }

            if (!TextUtils.isEmpty(errorCorrectionLevel)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
            }

            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            // 生成二维码矩阵
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);

            // 创建像素数组
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                int offset = y * width;
                for (int x = 0; x < width; x++) {
                    // Pixels are packed row by row: with width 200, module (5, 3) lands at index 3
                    // * 200 + 5 = 605.
                    pixels[offset + x] = matrix.get(x, y) ? colorBlack : colorWhite;
                }
            }

            // 创建并返回Bitmap
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // Stride equals width because the array has no padding between rows.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;

        } catch (WriterException e) {
            // 记录崩溃日志
            CrashReport.postCatchedException(e);
            // Only WriterException is caught; any other exception from encoding reaches the
            // caller.
            return null;
        }
    }
}
