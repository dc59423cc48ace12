/*
 * Carries only the click callback of the coin summary row; the callback takes no arguments and is
 * null until set.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.item;

/**
 * 赚钱首页的金币概览行。金币数字由行本身从帐号缓存读取，这里只带按钮的点击监听。
 */
public class GoldInfo {
    private OnClickItemListener listener;

    public interface OnClickItemListener {
        void onClickItem();
    }

    public OnClickItemListener getListener() {
        return listener;
    }

    public void setListener(OnClickItemListener listener) {
        this.listener = listener;
    }
}
