/*
 * Hosts HomeDramaFragment under a toolbar titled 短剧. launch starts the activity with a plain
 * Intent. initListeners finds the toolbar and swaps a fresh fragment into fragmentContainer, and
 * initData then sets the title on that toolbar, so it depends on initListeners having run first.
 */
package com.renrazo.jly.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.home.view.HomeDramaFragment;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.weiget.MyToolBar;

public class HomeDramaListActivity extends BaseActivity<SimplePresenter> {
    private MyToolBar toolBar;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, HomeDramaListActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_drama_list;
    }

    @Override
    protected void initListeners() {
        toolBar = findViewById(R.id.toolBar);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        HomeDramaFragment homeDramaFragment = HomeDramaFragment.newInstance();
        // replace removes any fragment already in the container before adding this one, and commit
        // schedules the transaction instead of running it at once.
        ft.replace(R.id.fragmentContainer, homeDramaFragment).commit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolBar.setTitle("短剧");
    }

}
