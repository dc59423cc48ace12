/*
 * Hosts MoneyFragment as the entry page of the gold system, adding only a back button and the
 * status bar setup. initData puts a new fragment into R.id.container, and onLoadComplete makes the
 * back button finish the activity.
 */
package com.renrazo.jly.money.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.gyf.immersionbar.ImmersionBar;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.money.presenter.MoneyHomePresenter;
import com.renrazo.jly.money.view.MoneyFragment;
import com.renrazo.jly.utils.PageStyle;

/**
 * 金币系统入口
 */
public class MoneyHomeActivity extends BaseActivity<MoneyHomePresenter> {
    private ImageButton backButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_home;
    }

    @Override
    protected void initListeners() {
        backButton = findViewById(R.id.back_button);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // replace removes any fragment already in the container, so each call leaves only the new
        // MoneyFragment there.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, MoneyFragment.newInstance()).commit();
    }

    @Override
    protected void initStatusBar() {
        // fitsSystemWindows(false) lets the layout extend under the status bar. Status bar text is
        // dark in every page style except NIGHT.
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(PageStyle.NIGHT != pageStyle).init();
    }

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        backButton.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }
}
