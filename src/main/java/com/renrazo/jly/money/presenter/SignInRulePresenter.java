/*
 * Presenter for SignInRuleActivity that adds nothing beyond handing the lifecycle owner to
 * BasePresenter.
 */
package com.renrazo.jly.money.presenter;

import androidx.lifecycle.LifecycleOwner;

import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.money.activity.SignInRuleActivity;

public class SignInRulePresenter extends BasePresenter<SignInRuleActivity> {

    public SignInRulePresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

}
