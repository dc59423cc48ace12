/*
 * Presenter for the mine fragment with two jobs. It refreshes the user info through
 * BookRepository2 and tells the fragment to redraw. It also reads and sets the teenager-mode flag
 * stored under "Teenager_key" in SharedPrefsCache.
 */
package com.renrazo.jly.mine.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.SharedPrefsCache;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.model.BookRepository2;
import com.renrazo.jly.mine.view.MineFragment;

public class MinePresenter extends BasePresenter<MineFragment> {

    public MinePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    public void observeUserChange() {
        BookRepository2.newInstance().refreshUserInfo(this, new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(final Boolean data) {
                // The view is redrawn on any success, whatever Boolean the repository passes.
                view.refreshUserInfo();
            }
            @Override
            public void onError(String errMsg) {
                // Here this is the anonymous callback, not the presenter.
                CallbackUtils.reportError(this, errMsg);
            }
        });
    }

    public Boolean isTeenagerModeOn()
    {
       return SharedPrefsCache.of(BaseApplication.getContext()).getBoolean("Teenager_key");
    }

    public void enableTeenagerMode()
    {
        // Only ever writes true; no method here turns the flag off.
        SharedPrefsCache.of(BaseApplication.getContext()).putBoolean("Teenager_key",true);
    }

}
