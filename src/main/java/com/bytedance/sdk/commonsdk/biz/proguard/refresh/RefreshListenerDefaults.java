package com.bytedance.sdk.commonsdk.biz.proguard.refresh;

import com.renrazo.jly.weiget.refreshView.RefreshRecycleView;

/**
 * The default bodies of RefreshRecycleView.RefreshListener's callbacks, which listeners call
 * before their own work: they do nothing.
 */
public class RefreshListenerDefaults {

    public static void finishRefresh(RefreshRecycleView.RefreshListener listener) {
    }

    public static void finishLoadMore(RefreshRecycleView.RefreshListener listener) {
    }
}
