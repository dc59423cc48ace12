/*
 * Hosts HomeLiteratureFragment under a toolbar titled 文学作品. startActivity uses BaseActivity's own
 * startActivity helper, so the context must be a BaseActivity. initListeners finds the toolbar and
 * swaps a new fragment into container, and initData then sets the title on that toolbar.
 */
package com.renrazo.jly.home.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.home.view.HomeLiteratureFragment;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.weiget.MyToolBar;

public class HomeLiteratureActivity extends BaseActivity<SimplePresenter> {
    private MyToolBar toolBar;

    public static void startActivity(Context context) {
        ((BaseActivity)context).startActivity(HomeLiteratureActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_literature;
    }

    @Override
    protected void initListeners() {
        toolBar = findViewById(R.id.toolBar);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        HomeLiteratureFragment fragment = HomeLiteratureFragment.newInstance();
        // Each run of initListeners creates a new fragment instance, and replace drops whatever
        // was in container before.
        ft.replace(R.id.container, fragment).commit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("文学作品");
    }
}
