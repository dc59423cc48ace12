/*
 * Presenter for a gold-and-task rewards screen. It builds the ordered list of row models the
 * fragment shows and fetches task progress (plus the account when logged in) into the shared
 * TaskBeanCache. It turns row clicks into login checks, reward-video loads or bonus claim
 * requests. A typical claim shows the loading dialog, calls a BonusModel endpoint and, on code
 * 200, saves the returned reward through TaskStore, updates the row model, redraws the row at its
 * index and shows a toast or reward dialog. Reward-video outcomes come back through the
 * RewardAdCallback methods, where onClosed picks the follow-up request from the flag.
 */
package com.renrazo.jly.money.presenter;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.RewardVideoLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.TaskBeanCache;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.UserAccount;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.item.BonusDialogInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.item.BonusOnceDialogInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.item.BookGoldInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.item.GoldInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.item.PushSettingInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.item.ReadTimeInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.item.RewardBase;
import com.bytedance.sdk.commonsdk.biz.proguard.item.TaskItemInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.reward.TaskStore;
import com.bytedance.sdk.commonsdk.biz.proguard.share.ShareUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.task.BookShareConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.task.NewUserTaskProgress;
import com.bytedance.sdk.commonsdk.biz.proguard.task.ReaderBookTaskProgress;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskCenterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskRecord;
import com.bytedance.sdk.commonsdk.biz.proguard.task.VideoShopTaskProgress;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.LoginGuard;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BasePresenter;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.mine.activity.invite.MineInviteFriendActivity;
import com.renrazo.jly.model.BonusModel;
import com.renrazo.jly.model.BookRepository;
import com.renrazo.jly.model.BookRepository2;
import com.renrazo.jly.money.activity.MyGoldActivity;
import com.renrazo.jly.money.activity.SignInInfoDetailActivity;
import com.renrazo.jly.money.view.ImageToast;
import com.renrazo.jly.money.view.MoneyFragment;
import com.renrazo.jly.wxapi.WXEntryActivity;
import com.rxjava.rxlife.e;
import com.rxjava.rxlife.g;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements RewardAdCallback because showTaskDialog passes this presenter to each
 * RewardVideoLoader it creates.
 */
public class MoneyPresenter extends BasePresenter<MoneyFragment> implements RewardVideoLoader.RewardAdCallback {
    private BookRepository bookRepository;
    /**
     * Row models are final and reused: buildItems adds these same instances to every new list, so
     * listeners set in bindListeners and lookups with items.indexOf keep working after each
     * rebuild.
     */
    private final GoldInfo signInItem = new GoldInfo();
    private final PushSettingInfo signInHeader = new PushSettingInfo();
    private final BonusDialogInfo newUserItem = new BonusDialogInfo();
    private final BonusOnceDialogInfo bonusItem = new BonusOnceDialogInfo();
    private final TaskItemInfo inviteItem = new TaskItemInfo();
    private final TaskItemInfo browseItem = new TaskItemInfo();
    private final TaskItemInfo watchVideoItem = new TaskItemInfo();
    private final BookGoldInfo shareBookItem = new BookGoldInfo();
    private final TaskItemInfo adFreeItem = new TaskItemInfo();
    /**
     * The list last handed to the view. buildItems replaces it wholesale, while updateAdFreeItem
     * edits it in place so its positions keep matching what the view shows.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private final BonusModel taskRepository = BonusModel.getInstance();
    private final BookRepository2 userRepository = BookRepository2.newInstance();
    /**
     * Same object as this; the read-bonus claims pass it to g.c where the other requests pass
     * this.
     */
    private final MoneyPresenter self = this;
    private TaskStore taskStore = TaskStore.getInstance();
    /**
     * Loader created by the most recent showTaskDialog call; it is replaced on every call and
     * stays null until the first one.
     */
    private RewardVideoLoader taskDialog;
    /**
     * Reading-bonus progress whose button was clicked last. onClosed reads it for flag 5, so it
     * must be set before the video for that bonus is shown; the default object avoids null before
     * any click.
     */
    private ReaderBookTaskProgress currentBonus = new ReaderBookTaskProgress();

    public MoneyPresenter(LifecycleOwner lifecycleOwner) {
        super(lifecycleOwner);
    }

    /**
     * Without a login, only task progress is requested. With one, that request is zipped with the
     * account request so both finish before a single result is produced. In both cases
     * refreshItems runs on success and on error, so the list is shown even when a request fails,
     * built from whatever the cache holds at that point.
     */
    public void loadTaskInfo() {
        Observable<HttpResultBean<TaskCenterInfo>> usertaskBnouse = taskRepository.getUserBounds();
        if (UserInfoManager.getInstance().isLoggedIn()) {
            Observable<HttpResultBean<UserAccount>> userAccount = userRepository.fetchUserInfo();
            ((e) Observable.zip(usertaskBnouse, userAccount, (bean, bean1) -> {
                if (bean.getCode() == 200) {
                    TaskCenterInfo userTaskBounsBean = bean.getResult();
                    TaskBeanCache.getInstance().setUserTaskBounsBean(userTaskBounsBean);
                }
                if (bean1.getCode() == 200) {
                    UserAccount account = bean1.getResult();
                    MyApplication.getInstance().saveConfig(account);
                }
                return TaskBeanCache.getInstance();
            })
                    .compose(ResponseTransformer::transform)
                    .as(g.c(this)))
                    .b((Consumer<TaskBeanCache>) taskBeanCache -> {
                        // Daily sign-in is requested automatically only here, for logged-in users
                        // not yet signed in today; it starts alongside the list rebuild rather
                        // than before it.
                        if (!UserInfoManager.getInstance().isSignedInToday()) {
                            loadDailySignIn();
                        }
                        refreshItems();
                    },
                            (Consumer<Throwable>) throwable -> refreshItems());
        } else {
            ((e) usertaskBnouse.map(bean -> {
                if (bean.getCode() == 200) {
                    TaskCenterInfo userTaskBounsBean = bean.getResult();
                    TaskBeanCache.getInstance().setUserTaskBounsBean(userTaskBounsBean);
                }
                return TaskBeanCache.getInstance();
            })
                .compose(ResponseTransformer::transform)
                .as(g.c(this)))
                .b((Consumer<TaskBeanCache>) taskBeanCache -> refreshItems(),
                    (Consumer<Throwable>) throwable -> refreshItems());
        }
    }

    /**
     * The order of rows here fixes the positions the view uses: header, sign-in, push-setting
     * header, section title, the new-user row when it applies, reading bonuses, invite, browse,
     * video, share book (only with cached task info) and ad-free (only when enabled). Example: a
     * logged-in returning user with cached info and ad-free enabled gets 10 rows, with adFreeItem
     * at index 9.
     */
    private List buildItems() {
        items = new ArrayList<Object>();
        items.add(new RewardBase());
        items.add(signInItem);
        items.add(signInHeader);
        ReadTimeInfo timeInfo = new ReadTimeInfo();
        items.add(timeInfo);
        // Logged-out users are treated like new users. They get the same section title and the
        // newUserItem row, and onNewUserTaskClick rewards them locally.
        if (UserInfoManager.getInstance().isLoggedIn()) {
            if (UserInfoManager.getInstance().isNewUser()) {
                timeInfo.setTitle("新人福利");
                items.add(newUserItem);
            } else {
                timeInfo.setTitle("日常福利");
            }
        } else {
            timeInfo.setTitle("新人福利");
            items.add(newUserItem);
        }
        items.add(bonusItem);
        inviteItem.setTitle("邀请好友");
        inviteItem.setIconText("40000金币");
        inviteItem.setTipText("请越多，赚的越多，上不封顶");
        inviteItem.setRightBtnTitle("去邀请");
        items.add(inviteItem);
        browseItem.setTitle("逛一逛赚金币");
        browseItem.setIconText("最高5200金币");
        browseItem.setTipText("滑动浏览30~60秒，赚大量金币 0/20次");
        browseItem.setRightBtnTitle("去逛逛");
        items.add(browseItem);
        watchVideoItem.setTitle("看小视频赚金币");
        watchVideoItem.setIconText("最高3000金币");
        watchVideoItem.setTipText("观看小视频获得丰厚奖励0/10次");
        watchVideoItem.setRightBtnTitle("去观看");
        items.add(watchVideoItem);

        // TaskStore receives both task rows after their default labels are set; its later
        // updateBrowseItem and updateVideoItem calls work on these same instances.
        taskStore.bindTaskItems(browseItem, watchVideoItem);
        TaskCenterInfo bounsBean = TaskBeanCache.getInstance().getUserTaskBounsBean();
        // The task info is missing when loading it failed
        if (bounsBean != null) {
            BookShareConfig bookShareConfig = bounsBean.getBookShareConfigVO();
            shareBookItem.setTitle("分享《" + bookShareConfig.getBookTitle() + "》");
            shareBookItem.setTipText(bookShareConfig.getShareDesc());
            shareBookItem.setBookId(bookShareConfig.getBookId());
            shareBookItem.setGold("80");
            items.add(shareBookItem);
        }

        adFreeItem.setTitle("看小视频免广告");
        adFreeItem.setTipText("观看小视频，立享30分钟无广告阅读");
        adFreeItem.setRightBtnTitle("免广告");
        // The ad-free row is added last, so when updateAdFreeItem appends it again it returns to
        // the same position.
        if (UserInfoManager.getInstance().isAdFreeTaskEnabled())
            items.add(adFreeItem);
        return items;
    }

    /**
     * Keeps the ad-free row in step with the enabled flag without a full rebuild. It appends and
     * inserts the row when it is missing and enabled, and removes it when it is present and
     * disabled. It does nothing while the view needs a full refresh, or while items is empty
     * (before any build). Example: with 9 rows and the flag on, the row is appended and
     * insertItem(9, ...) is called.
     */
    public void updateAdFreeItem() {
        if (view.getNeedRefresh())
            return;
        Boolean yes = UserInfoManager.getInstance().isAdFreeTaskEnabled();
        if (items.size() > 0) {
            if (yes) {
                int index = items.indexOf(adFreeItem);
                if (index < 0) {
                    items.add(adFreeItem);
                    index = items.indexOf(adFreeItem);
                    view.insertItem(index, adFreeItem);
                }
            } else {
                // The index is read before removal because view.removeItem needs the row's old
                // position.
                int index = items.indexOf(adFreeItem);
                if (index >= 0) {
                    items.remove(adFreeItem);
                    view.removeItem(index);
                }
            }
        }
    }

    /**
     * Needs the view attached, since it reads the view's loading dialog. Listeners go onto the
     * reused row objects, and the dialog's option clicks start an auto-playing video with the
     * option index as the task type.
     */
    public void bindListeners() {
        signInItem.setListener(() -> onGoldEntryClick());
        signInHeader.setListener(new PushSettingInfo.SettingListener() {
            @Override
            public void onClickPushSwitch(boolean isPushOpen) {
            }

            @Override
            public void onClickDescTitleFunctionText() {
                // Sign-in details open only after LoginHelper.checkLogin; this::openSignInDetail
                // refers to the anonymous listener's own private method.
                LoginHelper.checkLogin(view.getActivity(), this::openSignInDetail);
            }

            private void openSignInDetail() {
                ((BaseActivity) view.getActivity()).startActivity(SignInInfoDetailActivity.class);
            }
        });
        newUserItem.setOnItemClickListener(this::onNewUserTaskClick);
        // Both callbacks store the clicked progress in currentBonus first. A plain click claims at
        // once, while a once click starts a type-5 reward video and the claim waits for onClosed.
        bonusItem.setOnItemClickListener(new BonusOnceDialogInfo.OnBonusItemClickListener() {
            @Override
            public void onBounsItemClick(ReaderBookTaskProgress item) {
                currentBonus = item;
                claimReadBonus(item);
            }

            @Override
            public void onBounsOnceItemClick(ReaderBookTaskProgress item) {
                currentBonus = item;
                showTaskDialog(false, 5);
            }
        });
        inviteItem.setListener(MoneyPresenter::openInvite);
        browseItem.setListener(this::onBrowseItemClick);
        watchVideoItem.setListener(this::onVideoItemClick);
        adFreeItem.setListener(this::onAdFreeItemClick);
        shareBookItem.setListener(this::onShareBookClick);
        view.getLoadingDialog().setOnItemClickListener(this::onDialogOptionSelected);
    }

    private void onGoldEntryClick() {
        LoginHelper.checkLogin(view.getActivity(), this::openMyGold);
    }

    private void openMyGold() {
        ((BaseActivity) view.getActivity()).startActivity(MyGoldActivity.class);
    }

    /**
     * Rows without a task id are ignored. Logged-out users get the reward only locally: the row is
     * set to state 2, a fixed 100-gold toast is shown and no request is sent.
     */
    private void onNewUserTaskClick(NewUserTaskProgress item) {
        if (item.getTaskId() != null) {
            LoginGuard.runIfLoggedIn(new LoginGuard.LoggedInCallback() {
                @Override
                public void onLoggedIn() {
                    claimNewUserTask(item);
                }

                @Override
                public void onLoggedOut() {
                    item.setIsBouns(2);
                    ImageToast.showGoldToast("100");
                    int index = items.indexOf(newUserItem);
                    view.refreshItem(index);
                }
            });
        }
    }

    /**
     * The loading dialog is dismissed by both the error handler and the completion handler; the
     * error is also posted to CrashReport.
     */
    private void claimNewUserTask(NewUserTaskProgress item) {
        view.showLoadingDialog();
        taskRepository.claimNewUserLoginBounds(item.getTaskId())
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(bean -> onNewUserTaskResult(item, bean),
                        e -> {
                            view.dismissLoadingDialog();
                            reportClaimError(e);
                        },
                        () -> hideLoadingAfterClaim());
    }

    /**
     * The result is cast to String and saved as the reward; the row is then set to state 2 (the
     * same value the logged-out path sets) and redrawn at its current index.
     */
    private void onNewUserTaskResult(NewUserTaskProgress item, HttpResultBean bean) throws Exception {
            if (bean.getCode() == 200) {
                Object result = bean.getResult();
                taskStore.saveReward((String) result);
                item.setIsBouns(2);
                String golds = item.getGolds();
                ImageToast.showGoldToast(golds);
                int index = items.indexOf(newUserItem);
                view.refreshItem(index);
            }
    }

    private void hideLoadingAfterClaim() throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * Requests shareBookBonus; onShareBookClick calls it once a share succeeds, and the reward
     * appears as a gold toast.
     */
    public void loadSignIn() {
        view.showLoadingDialog();
        taskRepository.shareBookBonus()
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(bean -> onSignInResult(bean),
                        e -> reportSignInError(e),
                        () -> hideLoadingAfterSignIn());
    }

    private void onSignInResult(HttpResultBean bean) throws Exception {
        if (bean.getCode() == 200) {
            String result = (String) bean.getResult();
            taskStore.saveReward(result);
            ImageToast.showGoldToast(result);
        }
    }

    /**
     * Subscribes with a result handler and an error handler; on success, dismissing the loading
     * dialog is left to onBrowseShopRewardResult.
     */
    private void loadBrowseShopReward() {
        // Reached from onClosed for flag 4 when isNeedLogin is false. Because this call passes no
        // third handler, the error handler dismisses the dialog itself.
        view.showLoadingDialog();
        taskRepository.doTaskShopVideoBonus()
            .compose(ResponseTransformer::transform)
            .compose(ResponseTransformer.create(true))
            .as(g.c(this))
            .b((bean) -> onBrowseShopRewardResult(bean),
                    e -> {
                        view.dismissLoadingDialog();
                        CrashReport.postCatchedException(e);
                    });
    }

    private void hideLoadingAfterSignIn() throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * Called from loadTaskInfo when today's sign-in is missing; on success it opens the reward
     * dialog with the daily sign-in title instead of a toast.
     */
    public void loadDailySignIn() {
        view.showLoadingDialog();
        taskRepository.signTaskBonus()
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(bean -> onDailySignInResult(bean),
                        e -> reportDailyError(e),
                        () -> hideLoadingAfterDaily());
    }

    private void onDailySignInResult(HttpResultBean bean) throws Exception {
        if (bean.getCode() == 200) {
            String result = (String) bean.getResult();
            taskStore.saveReward(result);
            // The last showReward argument in this class is 3, 4, 5 or 6, the same numbers
            // onClosed branches on.
            view.getLoadingDialog().showReward("每日签到", result, 6);
        }
    }

    private void hideLoadingAfterDaily() throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * Rebuilds the whole list and hands it to the view; later refreshItem calls find their index
     * with indexOf against this new list.
     */
    public void refreshItems() {
        List<Object> mData = buildItems();
        view.showHomeList(mData);
    }

    /**
     * Requests signTaskBonusOnce; reached from onClosed for flag 6 with isNeedLogin when the user
     * is logged in.
     */
    public void loadVideoReward() {
        view.showLoadingDialog();
        taskRepository.signTaskBonusOnce()
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(bean -> onVideoRewardResult(bean),
                        e -> reportVideoError(e),
                        () -> hideLoadingAfterVideo());
    }

    private void onVideoRewardResult(HttpResultBean bean) throws Exception {
        if (bean.getCode() == 200) {
            String result = (String) bean.getResult();
            taskStore.saveReward(result);
            ImageToast.showGoldToast(result);
        }
    }

    private void hideLoadingAfterVideo() throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * Dismisses the dialog first, so it closes whatever the code. On 200 it bumps the browse task
     * counter, held as a decimal string in taskId ("3" becomes 4 and is stored back as "4"), and
     * sets isBouns to 1. The string must parse as an integer or Integer.valueOf throws. Without
     * cached task info it returns before any row update.
     */
    private void onBrowseShopRewardResult(HttpResultBean bean) throws Exception {
        view.dismissLoadingDialog();
        if (bean.getCode() == 200) {
            TaskCenterInfo bounsBean = TaskBeanCache.getInstance().getUserTaskBounsBean();
            if(bounsBean == null) return;
            VideoShopTaskProgress taskProgress = bounsBean.getVideoShopTaskProgressVO();
            int taskId = Integer.valueOf(taskProgress.getTaskId());
            taskId++;
            taskProgress.setTaskId(""+taskId);
            taskProgress.setIsBouns(1);
            taskStore.updateBrowseItem(browseItem);
            int itemIndex = items.indexOf(browseItem);
            view.refreshItem(itemIndex);
        }
    }

    /**
     * Same counter step as onBrowseShopRewardResult, but applied to the video task record and
     * watchVideoItem; reached through loadBrowseShopTask for flag 3. The loading dialog is closed
     * by that request's completion handler.
     */
    private void onBrowseShopTaskResult(HttpResultBean bean) throws Exception {
        if (bean.getCode() == 200) {
            TaskCenterInfo bounsBean = TaskBeanCache.getInstance().getUserTaskBounsBean();
            if(bounsBean == null) return;
            TaskRecord taskProgress = bounsBean.getVideoTaskProgressVO();
            int taskId = Integer.valueOf(taskProgress.getTaskId());
            taskId++;
            taskProgress.setTaskId(""+taskId);
            taskProgress.setIsBouns(1);
            taskStore.updateVideoItem(watchVideoItem);
            int itemIndex = items.indexOf(watchVideoItem);
            view.refreshItem(itemIndex);
        }
    }

    public void loadBrowseShopTask() {
        view.showLoadingDialog();
        taskRepository.doTaskVideoBonus()
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(bean -> onBrowseShopTaskResult(bean),
                e -> reportBonusError(e),
                () -> hideLoadingAfterBonus());
    }

    private void hideLoadingAfterBonus() throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * After a video reward claim, isBouns returns to 0 (the counter steps set it to 1), and the
     * row is refreshed before the reward dialog opens.
     */
    private void onVideoTaskRewardResult(TaskRecord taskProgress, HttpResultBean bean) throws Exception {
        if (bean.getCode() == 200) {
            String result = (String) bean.getResult();
            taskStore.saveReward(result);
            taskProgress.setIsBouns(0);
            taskStore.updateVideoItem(watchVideoItem);
            int itemIndex = items.indexOf(watchVideoItem);
            view.refreshItem(itemIndex);
            view.getLoadingDialog().showReward("小视频", result, 3);
        }
    }

    /**
     * Claims a reading bonus immediately for the clicked progress. On success the row goes to
     * state 2 and the reward dialog shows the item's own gold value, while the server result is
     * only saved.
     */
    private void claimReadBonus(ReaderBookTaskProgress item) {
        view.showLoadingDialog();
        taskRepository.claimReaderBounds(item.getTaskId())
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(self))
                .c(bean -> onReadBonusResult(item, bean),
                        e -> reportReadBonusError(e),
                        () -> hideLoadingAfterReadBonus());
    }

    private void onReadBonusResult(ReaderBookTaskProgress item, HttpResultBean bean) throws Exception {
        if (bean.getCode() == 200) {
            item.setIsBouns(2);
            int index = items.indexOf(bonusItem);
            view.refreshItem(index);
            view.getLoadingDialog().showReward("阅读奖励", item.getGolds(), 5);
            String result = (String) bean.getResult();
            taskStore.saveReward(result);
        }
    }

    private void hideLoadingAfterReadBonus() throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * Creates a new loader on every call. autoPlay is false for row clicks and true for dialog
     * option clicks. Row clicks use task types 1 (ad-free), 3 (video), 4 (browse) and 5 (reading
     * once), and each has a branch in onClosed.
     */
    private void showTaskDialog(Boolean autoPlay, int taskType) {
        taskDialog = new RewardVideoLoader();
        taskDialog.load(view.getActivity(), taskType, autoPlay, this);
    }

    /**
     * Reached from onClosed for flag 5 without isNeedLogin when the user is logged in; errors are
     * posted straight to CrashReport.
     */
    private void claimOnceBonus(ReaderBookTaskProgress item) {
        view.showLoadingDialog();
        taskRepository.claimReaderBoundsOnce(item.getTaskId())
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(self))
                .c(bean -> onOnceBonusResult(item, bean),
                        CrashReport::postCatchedException,
                        () -> hideLoadingAfterOnce());
    }

    /**
     * Sets isBounsOnce, not isBouns, so the once-bonus state is tracked separately from the plain
     * read bonus on the same progress object. The toast shows getGoldsMore rather than the server
     * result.
     */
    private void onOnceBonusResult(ReaderBookTaskProgress item, HttpResultBean bean) throws Exception {
        if (bean.getCode() == 200) {
            String result = (String) bean.getResult();
            taskStore.saveReward(result);
            item.setIsBounsOnce(2);
            int index = items.indexOf(bonusItem);
            view.refreshItem(index);
            String golds = item.getGoldsMore();
            ImageToast.showGoldToast(golds);
        }
    }

    private void hideLoadingAfterOnce() throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * Flag 5 with isNeedLogin claims extra gold for currentBonus. Unlike the once claim, it
     * changes no row state and redraws nothing.
     */
    private void claimMoreGolds(ReaderBookTaskProgress item) {
        view.showLoadingDialog();
        taskRepository.claimReaderBoundsMore(item.getTaskId())
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(self))
                .c(bean -> onMoreBonusResult(item, bean),
                        e -> reportMoreBonusError(e),
                        () -> hideLoadingAfterMoreBonus());
    }

    private void onMoreBonusResult(ReaderBookTaskProgress item, HttpResultBean bean) throws Exception {
        if (bean.getCode() == 200) {
            String result = (String) bean.getResult();
            taskStore.saveReward(result);
            String golds = item.getGoldsMore();
            ImageToast.showGoldToast(golds);
        }
    }

    private void hideLoadingAfterMoreBonus() throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * Only two button labels are acted on: "可领取" claims the cached video record, and "去观看" starts
     * a type-3 video. Any other label does nothing, and the method returns early without cached
     * task info.
     */
    private void onVideoTaskClick() {
        TaskCenterInfo bounsBean = TaskBeanCache.getInstance().getUserTaskBounsBean();
        if(bounsBean == null) return;
        TaskRecord taskRecord = bounsBean.getVideoTaskProgressVO();
        if (watchVideoItem.getRightBtnTitle().equals("可领取")) {
            claimVideoTask(taskRecord);
        } else if (watchVideoItem.getRightBtnTitle().equals("去观看")) {
            showTaskDialog(false, 3);
        }
    }

    /**
     * Reached from onClosed for flag 3 with isNeedLogin; requests videoTaskBonusMore and shows the
     * result as a toast.
     */
    public void loadWatchVideoReward() {
        view.showLoadingDialog();
        taskRepository.videoTaskBonusMore()
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(bean -> onWatchVideoResult(bean),
                        e -> reportWatchVideoError(e),
                        () -> hideLoadingAfterWatchVideo());
    }

    private void onWatchVideoResult(HttpResultBean bean) throws Exception {
        if (bean.getCode() == 200) {
            String result = (String) bean.getResult();
            taskStore.saveReward(result);
            ImageToast.showGoldToast(result);
        }
    }

    private void hideLoadingAfterWatchVideo() throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * Reached from onClosed for flag 4 with isNeedLogin; requests videoShopTaskBonusMore, and the
     * row is not redrawn.
     */
    private void loadVideoTaskReward() {
        view.showLoadingDialog();
        taskRepository.videoShopTaskBonusMore()
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(bean -> onVideoTaskLoadResult(bean),
                        e -> reportVideoTaskError(e),
                        () -> hideLoadingAfterVideoTask());
    }

    private void onVideoTaskLoadResult(HttpResultBean bean) throws Exception {
        if (bean.getCode() == 200) {
            String result = (String) bean.getResult();
            taskStore.saveReward(result);
            ImageToast.showGoldToast(result);
        }
    }

    private void hideLoadingAfterVideoTask() throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * handleBrowseTask runs only once LoginHelper.checkLogin lets it through.
     */
    private void onBrowseItemClick(View v) {
        LoginHelper.checkLogin(view.getActivity(), this::handleBrowseTask);
    }

    /**
     * Mirrors onVideoTaskClick for the browse row: "可领取" claims the cached shop progress, "去逛逛"
     * starts a type-4 video, and other labels do nothing.
     */
    private void handleBrowseTask() {
        TaskCenterInfo bounsBean = TaskBeanCache.getInstance().getUserTaskBounsBean();
        if (bounsBean == null) {
            return;
        }
        VideoShopTaskProgress videoShopTaskProgressVO = bounsBean.getVideoShopTaskProgressVO();
        if (browseItem.getRightBtnTitle().equals("可领取")) {
            claimBrowseReward(videoShopTaskProgressVO);
        } else if (browseItem.getRightBtnTitle().equals("去逛逛")) {
            showTaskDialog(false, 4);
        }
    }

    /**
     * Success and error handlers each dismiss the loading dialog, since this call has no
     * completion handler.
     */
    private void claimBrowseReward(VideoShopTaskProgress taskProgress) {
        view.showLoadingDialog();
        taskRepository.videoShopTaskBonus()
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .b((bean) -> onBrowseRewardResult(taskProgress, bean),
                        e -> {
                            view.dismissLoadingDialog();
                            CrashReport.postCatchedException(e);
                        });
    }

    /**
     * Dismisses the dialog first. On 200 it saves the reward, sets isBouns back to 0, refreshes
     * the browse row and then shows the reward dialog.
     */
    private void onBrowseRewardResult(VideoShopTaskProgress taskProgress, HttpResultBean bean) throws Exception {
        view.dismissLoadingDialog();
        if (bean.getCode() == 200) {
            String result = (String) bean.getResult();
            taskStore.saveReward(result);
            taskProgress.setIsBouns(0);
            taskStore.updateBrowseItem(browseItem);
            int itemIndex = items.indexOf(browseItem);
            view.refreshItem(itemIndex);
            view.getLoadingDialog().showReward("逛一逛", result, 4);
        }
    }

    private void onVideoItemClick(View v) {
        LoginHelper.checkLogin(view.getActivity(), this::onVideoTaskClick);
    }

    /**
     * Public entry for claiming the video task; onVideoTaskClick calls it when the row shows the
     * claim label.
     */
    public void claimVideoTask(TaskRecord taskRecord) {
        view.showLoadingDialog();
        taskRepository.videoTaskBonus()
                .compose(ResponseTransformer::transform)
                .compose(ResponseTransformer.create(true))
                .as(g.c(this))
                .c(bean -> onVideoTaskRewardResult(taskRecord, bean),
                        e -> reportVideoTaskLoadError(e),
                        () -> hideLoadingAfterVideoTaskLoad());
    }

    private void hideLoadingAfterVideoTaskLoad() throws Exception {
        view.dismissLoadingDialog();
    }

    /**
     * Allows another ad-free video while today's count is under 10. A count of 9 gives 10 - 9 = 1
     * > 0 and loads a type-1 video; a count of 10 gives 0 and shows the limit toast.
     */
    private void onAdFreeItemClick(View v) {
        if (10 - TaskBeanCache.getInstance().getNoAdTaskProgressBean().getTaskCount() > 0) {
            showTaskDialog(false, 1);
        } else {
            ToastUtils.showToast("今日免广告已达10次");
        }
    }

    /**
     * flag is passed to shareBook inverted: true becomes 0 and false becomes 1. The share link is
     * built from bookId before the login check, and the book is loaded only after login. A
     * completed share calls loadSignIn to claim the share bonus, and load errors go to
     * CallbackUtils.reportError with the callback itself.
     */
    private void onShareBookClick(Boolean flag, String bookId) {
        String doc = "https://m.novel.example/h5/bookDesc.html?bookId=" + bookId;
        LoginHelper.checkLogin(view.getActivity(), () -> {
            loadBook(bookId, new ResultCallback<BookBean>() {
                @Override
                public void onSuccess(BookBean loaded) {
                    ShareUtils.shareBook(view.getActivity(), loaded, doc, !flag ? 1 : 0, new WXEntryActivity.ShareCallback() {
                        @Override
                        public void onSuccess() {
                            loadSignIn();
                        }
                    });
                }

                @Override
                public void onError(String e) {
                    CallbackUtils.reportError(this, e);
                }
            });
        });
    }

    /**
     * When BookManager already holds the book, the callback gets that one at once, with no server
     * call. The repository is created on first use.
     */
    public void loadBook(String bookId, final ResultCallback<BookBean> callback) {
        BookBean local = BookManager.getInstance().getBookById(bookId);
        if (local != null) {
            callback.onSuccess(local);
            return;
        }
        if (bookRepository == null) {
            bookRepository = BookRepository.create2();
        }
        // A non-200 code reports the server message through onError, and a failed request reports
        // the throwable's message.
        bookRepository.fetchBookDesc(bookId)
            .compose(ResponseTransformer::transform)
            .as(g.c(this))
            .b(bean -> {
                if (bean.getCode() == 200) {
                    callback.onSuccess((BookBean) bean.getResult());
                } else {
                    callback.onError(bean.getMessage());
                }
            }, e -> callback.onError(e.getMessage()));
    }

    /**
     * The dialog option index becomes the task type, with autoPlay set to true.
     */
    private void onDialogOptionSelected(int index) {
        showTaskDialog(true, index);
    }

    /**
     * Static because it needs only the clicked view's context.
     */
    private static void openInvite(View v) {
        MineInviteFriendActivity.startActivity(v.getContext());
    }

    /**
     * Each report helper posts the throwable to CrashReport and serves as the error handler of one
     * request.
     */
    private static void reportBonusError(Throwable throwable) throws Exception {
        CrashReport.postCatchedException(throwable);
    }

    private static void reportSignInError(Throwable throwable) throws Exception {
        CrashReport.postCatchedException(throwable);
    }

    private static void reportClaimError(Throwable throwable) throws Exception {
        CrashReport.postCatchedException(throwable);
    }

    private static void reportVideoError(Throwable throwable) throws Exception {
        CrashReport.postCatchedException(throwable);
    }

    private static void reportVideoTaskLoadError(Throwable throwable) throws Exception {
        CrashReport.postCatchedException(throwable);
    }

    private static void reportWatchVideoError(Throwable throwable) throws Exception {
        CrashReport.postCatchedException(throwable);
    }

    private static void reportMoreBonusError(Throwable throwable) throws Exception {
        CrashReport.postCatchedException(throwable);
    }

    private static void reportReadBonusError(Throwable throwable) throws Exception {
        CrashReport.postCatchedException(throwable);
    }

    private static void reportDailyError(Throwable throwable) throws Exception {
        CrashReport.postCatchedException(throwable);
    }

    private static void reportVideoTaskError(Throwable throwable) throws Exception {
        CrashReport.postCatchedException(throwable);
    }

    /**
     * Together with onShow, onClose and onClosed, this dismisses the loading dialog that onReady
     * shows.
     */
    @Override
    public void onError() {
        view.dismissLoadingDialog();
    }

    @Override
    public void onShow(String s) {
        view.dismissLoadingDialog();
    }

    @Override
    public void onReady(Boolean result) {
        view.showLoadingDialog();
    }

    @Override
    public void onClose() {
        view.dismissLoadingDialog();
    }

    /**
     * After dismissing the dialog, nothing more happens unless isSuccess. isNeedLogin then selects
     * one of two sets of flag branches. Example: flag 4 calls loadVideoTaskReward with isNeedLogin
     * and loadBrowseShopReward without it. Flags with no branch do nothing.
     */
    @Override
    public void onClosed(boolean isSuccess, int flag, boolean isNeedLogin) {
        view.dismissLoadingDialog();
        if (!isSuccess)
            return;
        if (isNeedLogin) {
            // Flag 5 with isNeedLogin and a logged-out user only shows the toast; unlike the other
            // branch, no row state is set.
            if (flag == 5) {
                LoginGuard.runIfLoggedIn(new LoginGuard.LoggedInCallback() {
                    @Override
                    public void onLoggedIn() {
                        claimMoreGolds(currentBonus);
                    }

                    @Override
                    public void onLoggedOut() {
                        ImageToast.showGoldToast(currentBonus.getGoldsMore());
                    }
                });
            } else if (flag == 6) {
                // Flag 6: logged-in users claim signTaskBonusOnce, and logged-out users see a
                // fixed 100-gold toast.
                LoginGuard.runIfLoggedIn(new LoginGuard.LoggedInCallback() {
                    @Override
                    public void onLoggedIn() {
                        loadVideoReward();
                    }

                    @Override
                    public void onLoggedOut() {
                        ImageToast.showGoldToast("100");
                    }
                });
            } else if (flag == 4) {
                loadVideoTaskReward();
            } else if (flag == 3) {
                loadWatchVideoReward();
            }
        } else {
            // Flag 5 without isNeedLogin: logged-in users claim the once bonus. Logged-out users
            // get isBounsOnce 2 set locally, the row redrawn and a getGoldsMore toast, with no
            // request.
            if (flag == 5) {
                LoginGuard.runIfLoggedIn(new LoginGuard.LoggedInCallback() {
                    @Override
                    public void onLoggedIn() {
                        claimOnceBonus(currentBonus);
                    }

                    @Override
                    public void onLoggedOut() {
                        currentBonus.setIsBounsOnce(2);
                        int index = items.indexOf(bonusItem);
                        view.refreshItem(index);
                        ImageToast.showGoldToast(currentBonus.getGoldsMore());
                    }
                });
            } else if (flag == 4) {
                loadBrowseShopReward();
            } else if (flag == 3) {
                loadBrowseShopTask();
            } else if (flag == 1) {
                // TaskStore starts the ad-free period with the view, and updateAdFreeItem then
                // syncs the row with the enabled flag as it now stands.
                taskStore.startAdFree(view);
                updateAdFreeItem();
            }
        }
    }

    /**
     * Returns the latest loader, or null if showTaskDialog has never run.
     */
    public RewardVideoLoader getTaskDialog() {
        return taskDialog;
    }
}
