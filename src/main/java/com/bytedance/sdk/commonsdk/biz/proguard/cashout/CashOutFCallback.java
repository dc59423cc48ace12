/*
 * Adapts a ResultCallback to CashOutPresenter. An error string goes to CallbackUtils.reportError
 * together with this callback. A success value is cast to Boolean and passed, with the stored
 * presenter and action, to dispatchExchangeResult.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.cashout;

import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.e3.h;
import com.renrazo.jly.money.presenter.CashOutPresenter;

public final class CashOutFCallback implements ResultCallback {
    public final CashOutPresenter presenter;
    public final h action;

    public CashOutFCallback(CashOutPresenter cashOutPresenter, h cashOutFailHandler) {
        this.presenter = cashOutPresenter;
        this.action = cashOutFailHandler;
    }

    @Override
    public void onError(String str) {
        CallbackUtils.reportError(this, str);
    }

    @Override
    public final void onSuccess(Object obj) {
        // A non-Boolean result throws ClassCastException here; null passes the cast unchanged.
        CashOutPresenter.dispatchExchangeResult(this.presenter, this.action, (Boolean) obj);
    }
}
