/*
 * Shows the browsing history screen by titling the toolbar and placing a HistoryFragment, made
 * through newInstanceHidingManage(true), into a container view.
 */
package com.renrazo.jly.book.activity;

import android.os.Bundle;

import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.bookshelf.view.HistoryFragment;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.weiget.MyToolBar;

public class BookHistoryActivity extends BaseActivity<SimplePresenter> {

    private MyToolBar historyToolBar;

    @Override
    protected int getLayoutId() {
        return 2131427358;
    }

    @Override
    protected void initListeners() {
        historyToolBar = findViewById(2131233082);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // initListeners must have found the toolbar before this runs, or setTitle is called on a
        // null field.
        historyToolBar.setTitle("浏览历史");
        HistoryFragment historyFragment = HistoryFragment.newInstanceHidingManage(true);
        getSupportFragmentManager().beginTransaction().replace(2131231456, historyFragment).commit();
    }
}
