/*
 * Shows the password-reset appeal screen, which only sets its toolbar title once the toolbar has
 * been found in initListeners.
 */
package com.renrazo.jly.teenager.activity;

import android.content.Context;
import android.os.Bundle;

import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.weiget.MyToolBar;

public class TeenagerResetAppealActivity extends BaseActivity<SimplePresenter> {
    private MyToolBar toolBar;

    /**
     * The context must be a BaseActivity, or the cast fails.
     */
    public static void startActivity(Context context) {
        ((BaseActivity) context).startActivity( TeenagerResetAppealActivity.class );
    }

    @Override
    protected void initListeners() {
        toolBar = findViewById( R.id.toolbar_view );
    }

    @Override
    protected void initData(Bundle intentArgs) {
        toolBar.setTitle( "申诉重置密码" );
    }

    @Override
    protected int getLayoutId() {
        return 2131427407;
    }
}
