/*
 * Shows the help-and-feedback screen: a list of help items obtained from the presenter and, for a
 * logged-in user, an ask button plus a toolbar entry that opens the user's own feedback.
 * initListeners looks up the views, initData fills the list and sets visibility from the login
 * state, and onLoadComplete wires the ask button.
 */
package com.renrazo.jly.mine.activity.help;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.HelpItem;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.adapter.HelpRuleAdapter;
import com.renrazo.jly.mine.presenter.help.MineHelpPresenter;
import com.renrazo.jly.weiget.MyToolBar;

import java.util.List;

/**
 * 设置-帮助与反馈
 */
public class MineHelpActivity extends BaseActivity<MineHelpPresenter> {
    private MyToolBar toolBar;
    private RecyclerView recyclerView;
    private TextView askButton;

    /**
     * 跳转提问页
     */
    private void openAsk(View view) {
        startActivity(MineToAskActivity.class);
    }


    /**
     * 我的反馈
     */
    private void openMyFeedback(View view) {
        // The feedback list is opened from the callback's onSuccess rather than directly, so
        // LoginHelper.requireLogin gets to run its login check before the activity starts.
        LoginHelper.requireLogin(this, new LoginHelper.LoginCallback() {
            @Override
            public void onSuccess() {
                startActivity(MineMyHelpBackListActivity.class);
            }
        });
    }

    @Override
    protected void onLoadComplete() {
        // The listener is attached whatever the login state, but the button is set to GONE for a
        // logged-out user, so it cannot be tapped then.
        askButton.setOnClickListener(this::openAsk);
    }

    @Override
    protected void initListeners() {
        toolBar = findViewById(R.id.toolBar);
        recyclerView = findViewById(R.id.recyclerView);
        askButton = findViewById(R.id.btn_ask);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Needs initListeners to have run first, since toolBar, recyclerView and askButton are the
        // views it looked up.
        toolBar.setTitle("帮助与反馈");
        List<HelpItem> data = presenter.loadHelpItems();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setItemViewCacheSize(20); //初始化item的缓存数
        recyclerView.setLayoutManager(layoutManager);
        HelpRuleAdapter helpRuleAdapter = new HelpRuleAdapter(this, data);
        recyclerView.setAdapter(helpRuleAdapter);

        // Login state is read once, during data setup; logging in or out later leaves the button
        // and toolbar entry as they are until initData runs again.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            askButton.setVisibility(View.VISIBLE);
            askButton.setBackground(GradientDrawableBuilder.create().setCornerRadiusDp(22).setColor(ColorUtils.getColorRes(R.color.both1)).getDrawable());


            toolBar.getRightButton().setVisibility(View.VISIBLE);
            toolBar.getRightButton().setText("我的反馈");
            toolBar.getRightButton().setOnClickListener(this::openMyFeedback);

        } else {
            askButton.setVisibility(View.GONE);
            // INVISIBLE rather than GONE hides the right button while keeping its space in the
            // toolbar layout.
            toolBar.getRightButton().setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_help;
    }
}
