/*
 * Presenter for ExchangeRecordActivity that adds nothing to BasePresenter; its only member
 * forwards the LifecycleOwner to super.
 */
package com.renrazo.jly.money.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.money.activity.ExchangeRecordActivity;

public class ExchangeRecordPresenter extends BasePresenter<ExchangeRecordActivity> {

    public ExchangeRecordPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
}
