/*
 * Presenter for MoneyHomeActivity with no behaviour of its own beyond forwarding the
 * LifecycleOwner to BasePresenter.
 */
package com.renrazo.jly.money.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.money.activity.MoneyHomeActivity;

public class MoneyHomePresenter extends BasePresenter<MoneyHomeActivity> {

    public MoneyHomePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }
}
