/*
 * Shares a book as a webpage in two steps. Glide loads the cover as a bitmap asynchronously, and
 * its success or failure callback then calls share, which passes the title, summary, thumbnail,
 * link, scene and callback on to WXEntryActivity.shareWebpage. Nothing is shared until Glide
 * reports back, and because the request is bound to the activity, it is cleared if that activity
 * is destroyed first.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.R;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.utils.AppUtil;
import com.renrazo.jly.wxapi.WXEntryActivity;

/**
 * 分享书籍到微信
 */
public class ShareUtils {

    /**
     * 以网页形式分享书籍：标题为书名，描述为简介，缩略图为封面。封面加载完才分享，加载失败时用应用图标。
     *
     * @param url      分享链接
     * @param scene    0 微信好友，1 朋友圈（SendMessageToWX.Req 的场景值）
     * @param callback 分享成功回调，可为 null
     */
    public static void shareBook(Activity activity, BookBean book, String url, int scene, WXEntryActivity.ShareCallback callback) {
        // The cover path is first turned into an absolute image URL, then loaded as a Bitmap
        // rather than a Drawable so it can serve as the thumbnail.
        Glide.with(activity)
                .asBitmap()
                .load(AppUtil.toAbsoluteImageUrl(book.getCover()))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // shareWebpage may recycle the thumbnail it is given, so it gets a copy,
                        // not Glide's bitmap.
                        share(book, url, scene, callback, resource.copy(Bitmap.Config.ARGB_8888, false));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // On failure the launcher icon is decoded as the thumbnail, so the share
                        // still goes ahead.
                        share(book, url, scene, callback, BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher));
                    }

                    // Nothing to release: the shared thumbnail is a copy, so Glide's bitmap being
                    // cleared does not affect it.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * Uses the app-wide API object held by MyApplication.
     */
    private static void share(BookBean book, String url, int scene, WXEntryActivity.ShareCallback callback, Bitmap thumb) {
        WXEntryActivity.shareWebpage(MyApplication.getWxApi(), book.getTitle(), book.getSummary(), thumb, url, scene, callback);
    }
}
