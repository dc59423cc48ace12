/*
 * Shows the invite-a-friend screen: the invite code from the locally stored account, plus invite
 * stats and a scrolling line of recent invites that arrive through the public showInviteStats and
 * showMarquee methods. Views are looked up in initListeners and filled in initData, which also
 * starts both presenter loads. Click handlers are attached only in onLoadComplete. Tapping the
 * invite button copies the shown code to the clipboard, and the row below opens the paged invite
 * list.
 */
package com.renrazo.jly.mine.activity.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.InviteStats;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ClipboardUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.mine.presenter.invite.MineInviteFriendPresenter;
import com.renrazo.jly.weiget.MyToolBar;

import java.util.List;

/**
 * 邀请好友：最新邀请的滚动播报、我已邀请的人数和得到的金币、我的邀请码（点邀请按钮复制，
 * 好友在“填写邀请码”里填入），以及我的邀请列表入口。
 */
public class MineInviteFriendActivity extends BaseActivity<MineInviteFriendPresenter> {
    private MyToolBar toolbar;
    private TextView marqueeText;
    private TextView inviteCountText;
    private TextView inviteGoldsText;
    private TextView serialNoText;
    private TextView inviteButton;
    private View myInviteLayout;

    /**
     * Uses the BaseActivity helper when the caller is one; otherwise it falls back to an explicit
     * Intent on the given context.
     */
    public static void startActivity(Context context) {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).startActivity(MineInviteFriendActivity.class);
        } else {
            context.startActivity(new Intent(context, MineInviteFriendActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_invite_friend;
    }

    @Override
    protected void initListeners() {
        toolbar = findViewById(R.id.toolbar);
        marqueeText = findViewById(R.id.tv_invite_marquee);
        inviteCountText = findViewById(R.id.tv_invite_count);
        inviteGoldsText = findViewById(R.id.tv_invite_golds);
        serialNoText = findViewById(R.id.tv_serial_no);
        inviteButton = findViewById(R.id.tv_invite_now);
        myInviteLayout = findViewById(R.id.ll_my_invite);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on initListeners having already bound the views; otherwise toolbar and the labels
        // are still null here.
        toolbar.setTitle("邀请好友");
        // With no stored account the code label is not set, and onInviteClick then treats an empty
        // label as not logged in.
        UserAccount account = UserInfoManager.getInstance().getUserInfo();
        if (account != null) {
            serialNoText.setText(account.getSerialNo());
        }
        presenter.loadInviteInfo();
        presenter.loadFriendList();
    }

    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        // Until this runs, the invite button and the my-invite row have no click handlers.
        inviteButton.setOnClickListener(this::onInviteClick);
        myInviteLayout.setOnClickListener(this::openInviteList);
    }

    private void onInviteClick(View view) {
        // The code is read back from the label rather than from the account, so whatever initData
        // displayed is what gets copied.
        String serialNo = serialNoText.getText().toString();
        if (TextUtils.isEmpty(serialNo)) {
            ToastUtils.showToast("请先登录");
            return;
        }
        ClipboardUtils.copyText(this, serialNo);
        ToastUtils.showToast("邀请码已复制，快去分享给好友吧");
    }

    private void openInviteList(View view) {
        startActivity(MineInviteListActivity.class);
    }

    /**
     * 最新邀请播报，逐条连成一行滚动显示
     */
    public void showMarquee(List<String> messages) {
        // Eight spaces separate entries: ["A joined", "B joined"] becomes "A joined        B
        // joined", and an empty list gives empty text.
        marqueeText.setText(TextUtils.join("        ", messages));
        // A marquee TextView only scrolls while it is selected.
        marqueeText.setSelected(true);
    }

    public void showInviteStats(InviteStats inviteStats) {
        inviteCountText.setText(inviteStats.getInviteUserCount());
        inviteGoldsText.setText(inviteStats.getInviteUserGolds());
    }
}
