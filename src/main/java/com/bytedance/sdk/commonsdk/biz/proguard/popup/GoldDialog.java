/*
 * A TextImageDialog subclass that adds no behaviour; its one constructor passes the context
 * straight to the parent.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.popup;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.dialog2.TextImageDialog;

/**
 * 首次进入“我的”页时弹出一次的提示（MineFragment 用 "Teenager_key" 记录已弹过）：
 * 图片加文字的青少年模式提示，关闭按钮和文字按钮都只是关闭。
 */
public class GoldDialog extends TextImageDialog {

    public GoldDialog(Context context) {
        super(context);
    }
}
