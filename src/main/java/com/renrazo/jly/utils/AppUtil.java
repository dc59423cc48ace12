/*
 * Static helpers that turn image paths into full URLs, read the app's version name, read an OkHttp
 * request body as text, and mask or check mainland phone numbers.
 */
package com.renrazo.jly.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

public class AppUtil {
    /**
     * Null or empty input gives an empty string; a value starting with http (which covers https
     * too) is kept as is; anything else is appended to the fixed image host prefix.
     */
    public static String toAbsoluteImageUrl(String coverImg) {
        String imagePath;
        if (TextUtils.isEmpty(coverImg)) {
            imagePath = "";
        } else if (!coverImg.startsWith("https") && !coverImg.startsWith("http")) {
            imagePath = "https://image.reader.example/" + coverImg;
        } else {
            imagePath = coverImg;
        }
        return imagePath;
    }

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo("com.renrazo.jly", 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            // On any failure, such as the package not being found, the exception goes to Bugly and
            // the empty default is returned.
            CrashReport.postCatchedException(e);
        }
        return versionName;
    }

    /**
     * Copies the whole body into a Buffer and decodes it with its content type's charset, or UTF-8
     * when none is given; a request with no body gives null.
     */
    public static String readRequestBody(Request request) throws IOException {
        RequestBody  requestBody = request.body();
        Buffer buffer = new Buffer();
        if (requestBody!=null){
            requestBody.writeTo(buffer);
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            return buffer.readString(charset);
        }else{
            return null;
        }

    }

    /**
     * Replaces each digit that has three digits just before it and four just after it, so
     * 13812345678 becomes 138****5678; null input throws.
     */
    public static String maskPhoneNumber(String str) {
        return  str.replaceAll("(?<=\\d{3})\\d(?=\\d{4})", "*");

    }
    public static boolean isValidPhoneNumber(String phoneNumber) {
        // 正则表达式匹配中国大陆手机号（11位，以1开头）
        String regex = "^1[3-9]\\d{9}$";
        // A null argument throws NullPointerException.
        return phoneNumber.matches(regex);
    }
}
