/*
 * Reports connectivity through the ConnectivityManager of the MyApplication instance; the network
 * counts as available only when an active network exists and reports itself available.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renrazo.jly.MyApplication;

/**
 * Network断网 工具类
 */


public class NetworkUtils {
    // 获取网络信息
    public static NetworkInfo getActiveNetworkInfo2() {
        ConnectivityManager connectivityManager = (ConnectivityManager) MyApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when no network is active, which isNetworkAvailable treats as unavailable.
        return connectivityManager.getActiveNetworkInfo();
    }

    // 判断网络是否可用
    public static boolean isNetworkAvailable() {
        NetworkInfo networkInfo = getActiveNetworkInfo2();
        return (networkInfo != null && networkInfo.isAvailable());
    }
}
