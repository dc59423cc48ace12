/*
 * Download callback with progress updates, success with its url, failure, and an overall boolean
 * result.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.imageviewer;

public interface DownloadCallback {

    void onProgress(int progress);

    void onDownloadSuccess(String url);

    void onDownloadFailed();

    void onDownloadResult(boolean isSucceed);
}
