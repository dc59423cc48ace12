/*
 * The "mine" tab shows either the logged-in user's profile, gold and VIP state, or a guest layout,
 * and routes taps to other screens. initViews looks up the views. onPostInit wires click handlers,
 * pull-to-refresh and a UserStateReceiver listener. refreshUserInfo redraws everything from the
 * UserAccount saved in MyApplication, plus UserInfoManager. It runs on every onResume and on each
 * user-state event. Pull-to-refresh calls presenter.observeUserChange, and refreshUserInfo stops a
 * running refresh at its end. The night-mode button toggles the theme and restarts MainActivity.
 */
package com.renrazo.jly.mine.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.popup.GoldDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.teenager2.TeenagerHelper;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserStateReceiver;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.cbman.roundimageview.RoundImageView;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.book.activity.ReadBookDownLoadActivity;
import com.renrazo.jly.login.view.WeChatLoginActivity;
import com.renrazo.jly.mine.activity.MineInputSerialNoActivity;
import com.renrazo.jly.mine.activity.MineUserLoveSettingActivity;
import com.renrazo.jly.mine.activity.MineVipActivity;
import com.renrazo.jly.mine.activity.help.MineHelpActivity;
import com.renrazo.jly.mine.activity.invite.MineInviteFriendActivity;
import com.renrazo.jly.mine.activity.setting.MineSettingActivity;
import com.renrazo.jly.mine.presenter.MinePresenter;
import com.renrazo.jly.money.activity.CashOutActivity;
import com.renrazo.jly.money.activity.MyGoldActivity;
import com.renrazo.jly.money.activity.SignInInfoDetailActivity;
import com.renrazo.jly.weiget.refreshView.MyClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineFragment extends BaseFragment<MinePresenter> {

    /**
     * Returned by getTitle as this fragment's title.
     */
    public String tag = "MineFragment";

    TextView vipButton;

    LinearLayout inviteLayout;

    LinearLayoutCompat serialNoLayout;

    LinearLayout goldLayout;

    LinearLayout loveSettingLayout;

    LinearLayout helpLayout;

    LinearLayout downloadLayout;

    LinearLayout serviceLayout;

    TextView vipUpgradeButton;

    TextView cashOutButton;

    TextView vipRightsButton;

    private ImageView nightModeButton;

    TextView loginButton;

    TextView readerTimeText;

    View guestViewOne;

    View guestViewTwo;

    View guestViewThree;

    TextView goldsTodayText;

    TextView goldsText;

    TextView nicknameText;

    TextView moneyText;
    View settingsIcon;
    View settingsButton;

    TextView signInHintText;

    View signInLayout;

    ConstraintLayout headerLayout;

    LinearLayout userInfoLayout;
    SmartRefreshLayout refreshLayout;

    RoundImageView avatarImage;
    ImageView vipBadge;
    MineVipIconView vipIcon;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, so the returned view is not yet added to parent.
        return inflater.inflate(2131427533, parent, false);
    }

    /**
     * Its listener is set in onPostInit and unregistered in onDestroy.
     */
    private UserStateReceiver eventManager = UserStateReceiver.newInstance();

    @Override
    protected void initViews() {
        // onPostInit and refreshUserInfo dereference these fields without null checks. Each id
        // must exist in the inflated layout, and each cast must match that view's real type.
        loginButton = (TextView) rootView.findViewById(2131233711);
        readerTimeText = (TextView) rootView.findViewById(2131233775);
        goldsTodayText = (TextView) rootView.findViewById(2131233774);
        goldsText = (TextView) rootView.findViewById(2131233688);
        guestViewOne = rootView.findViewById(2131231713);
        guestViewTwo = rootView.findViewById(2131231712);
        guestViewThree = rootView.findViewById(2131231681);
        nicknameText = (TextView) rootView.findViewById(2131233726);
        vipBadge = (ImageView) rootView.findViewById(2131231695);
        moneyText = (TextView) rootView.findViewById(2131233689);
        settingsButton = rootView.findViewById(2131232434);
        settingsIcon = rootView.findViewById(2131231706);
        signInLayout = rootView.findViewById(2131231024);
        signInHintText = (TextView) rootView.findViewById(2131233759);
        headerLayout = (ConstraintLayout) rootView.findViewById(2131231030);
        userInfoLayout = (LinearLayout) rootView.findViewById(2131232439);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(2131232728);
        avatarImage = (RoundImageView) rootView.findViewById(2131231682);
        vipIcon = (MineVipIconView) rootView.findViewById(2131231716);
        vipButton = (TextView) rootView.findViewById(2131233677);
        inviteLayout = (LinearLayout) rootView.findViewById(2131232401);
        serialNoLayout = (LinearLayoutCompat) rootView.findViewById(2131232400);
        goldLayout = (LinearLayout) rootView.findViewById(2131232395);
        loveSettingLayout = (LinearLayout) rootView.findViewById(2131232428);
        helpLayout = (LinearLayout) rootView.findViewById(2131232396);
        downloadLayout = (LinearLayout) rootView.findViewById(2131232392);
        serviceLayout = (LinearLayout) rootView.findViewById(2131232437);
        vipUpgradeButton = (TextView) rootView.findViewById(2131233788);
        cashOutButton = (TextView) rootView.findViewById(2131233787);
        vipRightsButton = (TextView) rootView.findViewById(2131233789);
        nightModeButton = (ImageView) rootView.findViewById(2131231696);
    }

    @Override
    public void initData() {
        // Makes the same presenter call that pull-to-refresh makes.
        presenter.observeUserChange();
    }

    private void onLoginClick(View view) {
        // Opens the login screen directly, with no checkLogin wrapper.
        startActivity(WeChatLoginActivity.class);
    }

    private void onSettingsClick(View view) {
        // The settings button and the settings icon both open MineSettingActivity.
        startActivity(MineSettingActivity.class);
    }

    private void onSerialNoClick(View view) {
        // Wrapped in LoginHelper.checkLogin, like the gold, VIP, cash-out, sign-in and invite
        // entries. Love setting, help, download and service open without it.
        LoginHelper.checkLogin(getActivity(), () -> openSerialNo());
    }


    private void onGoldClick(View view) {
        LoginHelper.checkLogin(getActivity(), () -> openGold());
    }

    private void openGold() {
        startActivity(MyGoldActivity.class);
    }

    private void onLoveSettingClick(View view) {
        startActivity(MineUserLoveSettingActivity.class);
    }

    private void onHelpClick(View view) {
        startActivity(MineHelpActivity.class);
    }

    private void onDownloadClick(View view) {
        startActivity(ReadBookDownLoadActivity.class);
    }

    private void onServiceClick(View view) {
        // Hands the context to TeenagerHelper instead of naming an activity class here.
        TeenagerHelper.startActivity(getContext());
    }

    private void onVipRightsClick(View view) {
        // This handler, onVipCenterClick and onVipRightsButtonClick each end in MineVipActivity,
        // through openVip, openVipCenter and openMemberPage.
        LoginHelper.checkLogin(getActivity(), () -> openVip());
    }

    private void openVip() {
        startActivity(MineVipActivity.class);

    }

    private void onVipCenterClick(View view) {
        LoginHelper.checkLogin(getActivity(), () -> openVipCenter());
    }



    private void openVipCenter() {

        startActivity(MineVipActivity.class);
    }

    private void onSettingsIconClick(View view) {
        startActivity(MineSettingActivity.class);

    }

    private void onCashOutClick(View view) {
        LoginHelper.checkLogin(getActivity(), () -> openCashOut());
    }

    private void openCashOut() {

        startActivity(CashOutActivity.class);
    }

    private void onNightModeClick(View view) {
        // While the reader's auto theme is on, the user must confirm, because switching by hand
        // turns auto theme off. The cancel button has a null action, so nothing changes on cancel.
        if(ReaderPrefs.getInstance(BaseApplication.getContext()).isAutoTheme()){
            new ConfirmDialog(getContext())
                .show("切换日夜模式",
                        "手动切换，日夜间模式将不再自动切换日间与夜晚模式，您可在”阅读器-更多设置“重新打开",
                        "确定切换",
                        () -> { restartInDayMode();},
                        "取消",null);
        }else {
            restartInDayMode();
        }

    }
    private void openSignInDetail() {
        startActivity(SignInInfoDetailActivity.class);
    }

    private void onSignInClick(View view) {
        LoginHelper.checkLogin(getActivity(),()->{openSignInDetail();});
    }

    private void openMemberPage() {
        startActivity(MineVipActivity.class);
    }

    private void onVipRightsButtonClick(View view) {
        LoginHelper.checkLogin(getActivity(), () -> openMemberPage());
    }

    // 切换主题后重启主界面
    private void restartInDayMode() {
        // The cast requires this fragment to be hosted by MainActivity. Any other host throws
        // ClassCastException.
        MainActivity activity = (MainActivity) getActivity();
        activity.toggleNightMode();
        // Auto theme is cleared so the manual choice is not switched back automatically.
        activity.settings.setAutoTheme(false);
        // The current MainActivity is finished and a new one is started, so the whole screen is
        // rebuilt under the toggled theme.
        activity.finish();
        Intent intent = new Intent(getActivity(), MainActivity.class);
        intent.setFlags(4325376);
        startActivity(intent);
        // Custom enter and exit animations are given as resource ids for the restart.
        activity.overridePendingTransition(2130772088, 2130772061);
    }


    @Override
    protected void onPostInit() {
        loginButton.setOnClickListener(this::onLoginClick);
        settingsButton.setOnClickListener(this::onSettingsClick);
        settingsIcon.setOnClickListener(this::onSettingsIconClick);
        signInLayout.setOnClickListener(this::onSignInClick);
        // refreshUserInfo is what stops the spinner, at its end, after a pull started here.
        refreshLayout.setRefreshHeader(new MyClassicsHeader(getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                presenter.observeUserChange();
            }

        });
        vipButton.setOnClickListener(this::onVipRightsButtonClick);
        inviteLayout.setOnClickListener(this::onInviteClick);

        // 监控用户状态
        eventManager.setListener(new UserStateReceiver.UserStateListener() {
            @Override
            public void onUserGoldChanged() {
                // 金币改变固定刷新用户信息，刷新所有信息
                refreshUserInfo();
            }

            @Override
            public void onUserBecomeVip() {
                refreshUserInfo();
            }

            @Override
            public void onLogin() {
                refreshUserInfo();
            }

            @Override
            public void onUserInfoChanged() {
                refreshUserInfo();
            }

            @Override
            public void onLogout() {
                refreshUserInfo();
            }
        });

        serialNoLayout.setOnClickListener(this::onSerialNoClick);
        goldLayout.setOnClickListener(this::onGoldClick);
        loveSettingLayout.setOnClickListener(this::onLoveSettingClick);
        helpLayout.setOnClickListener(this::onHelpClick);
        downloadLayout.setOnClickListener(this::onDownloadClick);
        serviceLayout.setOnClickListener(this::onServiceClick);
        vipRightsButton.setOnClickListener(this::onVipRightsClick);
        vipUpgradeButton.setOnClickListener(this::onVipCenterClick);
        cashOutButton.setOnClickListener(this::onCashOutClick);
        nightModeButton.setOnClickListener(this::onNightModeClick);
    }

    @Override
    public void hideErrorView() {
        // Shows the gold dialog and calls enableTeenagerMode only when the presenter reports
        // teenager mode as off.
        if (!presenter.isTeenagerModeOn()) {
            new GoldDialog(getContext()).show();
            presenter.enableTeenagerMode();
        }
    }

    private void openSerialNo() {
        startActivity(MineInputSerialNoActivity.class);

    }

    private void onInviteClick(View view) {
        LoginHelper.checkLogin(getActivity(), () -> openInvite());

    }

    private void openInvite() {
        startActivity(MineInviteFriendActivity.class);

    }

    /**
     * Shared loader used only for the avatar in refreshUserInfo.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public String getTitle() {
        return tag;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the listener set in onPostInit so that events stop calling refreshUserInfo on a
        // destroyed fragment.
        eventManager.unregister();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on each return to the tab, so changes made on other screens show without an
        // event.
        refreshUserInfo();
    }

    /**
     * 更新个人界面用户信息，每次进入界面都调用
     */
    public void refreshUserInfo() {
        // A non-null saved account selects the logged-in layout. Null selects the guest layout.
        UserAccount userAccount = MyApplication.getInstance().getConfig();

        if (userAccount != null) {

            // The avatar URL comes from UserInfoManager, not from the saved account.
            imageLoader.loadImage(avatarImage, UserInfoManager.getInstance().getAvatarUrl(), 2131165940, 20);

            vipBadge.setVisibility(View.VISIBLE);
            // A null nickname shows "0", the same fallback used for the counters below.
            nicknameText.setText(userAccount.getUserNickname() == null ? "0" : userAccount.getUserNickname());
            // For VIP users the round avatar is hidden and vipIcon takes its place, and the member
            // button reads "查看会员" instead of "开通会员".
            if (UserInfoManager.getInstance().isVip()) {

                vipBadge.setImageResource(2131558540);
                avatarImage.setVisibility(View.GONE);
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.updateIcon();
                vipButton.setText("查看会员");
            } else {
                vipBadge.setImageResource(2131558532);
                avatarImage.setVisibility(View.VISIBLE);
                vipIcon.setVisibility(View.GONE);
                vipButton.setText("开通会员");
            }


            // Golds are held as a string. Null or "0" hides the money line.
            if (userAccount.getGolds() == null || userAccount.getGolds().equals("0")) {
                moneyText.setVisibility(View.GONE);
            } else {
                // Golds are divided by 10000 to get yuan. For example, "12345" gives 1.2345, shown
                // as "约1.23元". A value that is not an int string, such as "12.5" or one past the
                // int range, makes parseInt throw NumberFormatException.
                double moneyValue = Integer.parseInt(userAccount.getGolds()) * 1.0 / 10000;
                moneyText.setText(String.format("约%.2f元", moneyValue));
                moneyText.setVisibility(View.VISIBLE);

            }

            loginButton.setVisibility(View.GONE);
            readerTimeText.setText(userAccount.getUserReaderTime() == null ? "0" : userAccount.getUserReaderTime());
            goldsTodayText.setText(userAccount.getGoldsToday() == null ? "0" : userAccount.getGoldsToday());
            goldsText.setText(userAccount.getGolds() == null ? "0" : userAccount.getGolds());
            readerTimeText.setVisibility(View.VISIBLE);
            goldsTodayText.setVisibility(View.VISIBLE);
            goldsText.setVisibility(View.VISIBLE);
            guestViewOne.setVisibility(View.GONE);
            guestViewTwo.setVisibility(View.GONE);
            guestViewThree.setVisibility(View.GONE);
            signInHintText.setText("签到最高可得8888金币");
            refreshLayout.setEnableRefresh(true);

            // The serial-number entry shows only when the user can be invited and has no parent
            // uid. TextUtils.isEmpty treats null and "" alike.
            if (UserInfoManager.getInstance().canBeInvited() &&
                    TextUtils.isEmpty(UserInfoManager.getInstance().getUserInfo().getParentUid()
                    )) {
                serialNoLayout.setVisibility(View.VISIBLE);
            } else {
                serialNoLayout.setVisibility(View.GONE);
            }

        } else {
            // The same views are reused after logout, so the guest branch resets each one the
            // logged-in branch may have changed.
            serialNoLayout.setVisibility(View.GONE);

            nicknameText.setText("豌豆书友_逍遥游客");
            avatarImage.setImageResource(2131558469);
            avatarImage.setVisibility(View.VISIBLE);
            vipIcon.setVisibility(View.GONE);
            vipButton.setText("开通会员");
            loginButton.setVisibility(View.VISIBLE);
            vipBadge.setVisibility(View.GONE);
            moneyText.setVisibility(View.GONE);

            readerTimeText.setVisibility(View.GONE);
            goldsTodayText.setVisibility(View.GONE);
            goldsText.setVisibility(View.GONE);
            guestViewOne.setVisibility(View.VISIBLE);
            guestViewTwo.setVisibility(View.VISIBLE);
            guestViewThree.setVisibility(View.VISIBLE);

            signInHintText.setText("登录后签到最高可得8888金币");
            // These header and margin settings are made only here. The logged-in branch does not
            // reset them, so they stay after a later login.
            headerLayout.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams userInfoLayoutParams = (ConstraintLayout.LayoutParams) userInfoLayout.getLayoutParams();
            userInfoLayoutParams.topMargin = DisplayUtils.dpToPx(10);
            userInfoLayout.setLayoutParams(userInfoLayoutParams);
            // Pull-to-refresh is allowed only while logged in.
            refreshLayout.setEnableRefresh(false);
        }

        if (refreshLayout.isRefreshing()) {
            // Runs on both branches, so a refresh that ends on the guest layout still stops its
            // spinner.
            refreshLayout.finishRefresh();
        }
    }
}
