/*
 * Shows a ranking screen made of a toolbar and a CategoryRankFragment placed in
 * rank_details_container. The title comes from the launching intent. initListeners binds the
 * toolbar and adds the fragment, so it has to run before initData, which writes the title into
 * that same toolbar.
 */
package com.renrazo.jly.category.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.gyf.immersionbar.ImmersionBar;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.category.fragment.CategoryRankFragment;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.utils.PageStyle;
import com.renrazo.jly.weiget.MyToolBar;

public class BookRankActivity extends BaseActivity<SimplePresenter> {

    private MyToolBar toolBar;

    /**
     * The context is cast to BaseActivity, so calling this from any other kind of context throws;
     * the title goes under the "title" key that initData reads back.
     */
    public static void startActivity(Context context, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        ((BaseActivity) context).startActivityWithBundle(BookRankActivity.class, bundle);
    }

    @Override
    protected void initListeners() {
        toolBar = findViewById(R.id.tool_bar);
        toolBar.setBgColor(ThemeAttrUtils.getThemeData(this, R.attr.color_bg_3));
        // A new fragment instance replaces whatever was in the container, so the container holds
        // exactly one rank fragment after this transaction.
        CategoryRankFragment rankFragment = CategoryRankFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.rank_details_container, rankFragment).commit();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String title = getIntent().getStringExtra("title");
        // A missing or empty extra falls back to a fixed label, so the toolbar is never left
        // blank.
        if (TextUtils.isEmpty(title)) {
            title = "排行榜";
        }
        toolBar.setTitle(title);
    }

    @Override
    protected void initStatusBar() {
        // Transparent status bar drawn over the content; its icons are dark in every page style
        // except night.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(PageStyle.NIGHT != pageStyle)
                .statusBarColor(R.color.transparent)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_book_rank;
    }
}
