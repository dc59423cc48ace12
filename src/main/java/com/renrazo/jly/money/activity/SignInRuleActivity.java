/*
 * Shows the sign-in rule screen: it finds the toolbar and the rule text view, then sets the
 * toolbar title.
 */
package com.renrazo.jly.money.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.money.presenter.SignInRulePresenter;
import com.renrazo.jly.weiget.MyToolBar;

public class SignInRuleActivity extends BaseActivity<SignInRulePresenter> {

    private MyToolBar toolBar;
    private TextView ruleText;


    @Override
    protected void initListeners() {
        // This uses the same toolbar id as the detail screen, so the rule layout must contain a
        // view with that id.
        toolBar = findViewById(R.id.module_money_signin_detail_toolbar);
        ruleText = findViewById(R.id.module_money_signin_rule);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("签到规则");

    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_money_activity_signin_rule;
    }


}
