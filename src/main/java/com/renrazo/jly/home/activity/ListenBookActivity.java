/*
 * Shows HomeListenFragment under a toolbar titled 听书. Unlike the literature and drama list
 * screens, this one adds the fragment in initData, right after setting the title. initListeners
 * only finds the toolbar that initData then uses.
 */
package com.renrazo.jly.home.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.home.view.HomeListenFragment;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.weiget.MyToolBar;

public class ListenBookActivity extends BaseActivity<SimplePresenter> {
    private MyToolBar toolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_listen_book;
    }

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
    }

    @Override
    protected void initListeners() {
        toolBar = findViewById(R.id.toolBar);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("听书");

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        HomeListenFragment homeListenFragment = HomeListenFragment.newInstance();
        // replace empties container before the new fragment is added.
        ft.replace(R.id.container, homeListenFragment).commit();
    }
}
