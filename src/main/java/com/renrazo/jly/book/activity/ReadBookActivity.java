/*
 * Runs the book reader screen. initData builds the page loader from the "extra_book" intent extra,
 * and hideErrorView checks the bookshelf and subscribes to the stored chapter list. onLoadComplete
 * then wires the loader callbacks, the seek bar, the chapter drawer, the menus and the auto-read
 * controls to the shared state: pageController, book, pageMode, addedToShelf, chapterOrderReversed
 * and the saved chapter and page indices. Download state comes from a bound DownloadService and
 * from a content observer that is live between onStart and onStop. toggleNightMode restarts the
 * activity, passing menu state, book and auto-read flag as extras that initData and
 * applyMenuLayout read back.
 */
package com.renrazo.jly.book.activity;

import android.annotation.SuppressLint;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.ScreenUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.TaskBeanCache;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.TimeAgoFormatter;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.TextFormatUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SystemUiUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageNumberAdapter;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.ShareBookDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.UnlockDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.ReadBookDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.ReadCallbackUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.google.android.material.appbar.AppBarLayout;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.BookPlayBean;
import com.renrazo.jly.bean.DownloadTaskBean;
import com.renrazo.jly.book.presenter.ReaderBookPresenter;
import com.renrazo.jly.book.view.ReadBookFontSettingView;
import com.renrazo.jly.book.view.ReadBookSettingView;
import com.renrazo.jly.book.view.ReaderBookPageView;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer;
import com.renrazo.jly.contentprovider.MyContentProvider;
import com.renrazo.jly.local.dao.DownloadTaskBeanDao;
import com.renrazo.jly.mine.activity.MineVipActivity;
import com.renrazo.jly.service.DownloadService;
import com.renrazo.jly.utils.BeanCopyUtil;
import com.renrazo.jly.utils.PageMode;
import com.renrazo.jly.utils.PageStyle;
import com.tencent.bugly.crashreport.CrashReport;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jsoup.internal.StringUtil;

/**
 * ButterKnife fills the BindView fields when binding runs against this activity, and they are null
 * until then. Every method that touches a view therefore needs binding to have happened first. The
 * same applies to pageController, which initData creates and onLoadComplete, the click handlers
 * and the lifecycle methods use without a null check.
 */
public class ReadBookActivity extends BaseActivity<ReaderBookPresenter> {
    @BindView(R.id.box_book_tip)
    CardView mCvPageTip;
    // 是否正在拖动章节进度条
    private boolean progressDragging;
    @BindView(R.id.read_ll_bottom_font_settin_menu)
    ReadBookFontSettingView readLlBottomFontSettinMenu;
    /**
     * Copied from settings.isProgressPage() in initData and again in onActivityResult. When true,
     * the chapter seek bar spans the pages of the current chapter and the prev/next buttons move
     * one page. When false, the bar spans the chapter list and the buttons move one chapter.
     * updatePageTip, restoreSavedPosition and the seek listener all branch on it.
     */
    private boolean pageMode;
    /**
     * Holds the "readLlBottomSettinMenuVisible" extra that toggleNightMode puts on the restart
     * intent, either "visible" or "gone". applyMenuLayout reopens the menus from it. hideErrorView
     * overwrites it with "false", which matches neither branch, so later applyMenuLayout calls
     * only reapply the system bars.
     */
    private String menuVisibilityState;
    @BindView(R.id.read_ll_bottom_setting_menu)
    ReadBookSettingView readLlBottomSettinMenu;
    @BindView(R.id.read_ll_bottom_chapter_menu)
    RelativeLayout readLlBottomChapterMenu;
    @BindView(R.id.read_llt_bottom_menu)
    AppBarLayout mLlBottomMenu;
    @BindView(R.id.read_tv_next_chapter)
    TextView mTvNextChapter;
    @BindView(R.id.read_tv_pre_chapter)
    TextView mTvPreChapter;
    @BindView(R.id.read_dl_slide)
    DrawerLayout mDlSlide;
    @BindView(R.id.read_sb_chapter_progress)
    SeekBar mSbChapterProgress;
    @BindView(R.id.read_lv_category)
    ListView mLvCategory;
    @BindView(R.id.read_pv_page)
    ReaderBookPageView mPvPage;
    @BindView(R.id.reader_book_name)
    TextView readerBookName;
    @BindView(R.id.ing_download)
    TextView readBookCacheDownload;
    @BindView(R.id.reader_book_chapters)
    TextView readerBookChapters;
    @BindView(R.id.read_tv_page_tip)
    TextView mTvPageTip;
    @BindView(R.id.read_tv_page_tip_top)
    TextView mReadTvPageTipTop;
    @BindView(R.id.read_iv_night_mode)
    TextView mTvNightMode;
    @BindView(R.id.reader_book_guide)
    RelativeLayout readerBookGuide;
    @BindView(R.id.read_fl_top_back)
    View tvBack;
    @BindView(R.id.read_ll_night_mode)
    View mLLNightMode;
    @BindView(R.id.read_tv_category)
    View mTvCategory;
    @BindView(R.id.read_tv_setting)
    View mTvSetting;
    @BindView(R.id.read_tv_vip)
    View readBookVip;
    @BindView(R.id.read_llt_top_menu)
    AppBarLayout mAblTopMenu;
    @BindView(R.id.right_play)
    RelativeLayout mRightPlay;
    @BindView(R.id.right_collect)
    RelativeLayout mRightCollect;
    @BindView(R.id.read_llt_page_back)
    LinearLayout mLlPageBack;
    @BindView(R.id.read_tv_auto_tip)
    View autoReaderBookTip;
    @BindView(R.id.read_tv_auto_ctr)

    View autoReaderBookCtr;
    @BindView(R.id.read_tv_auto_ctr_close)
    View autoReaderBookCtrClose;
    @BindView(R.id.read_tv_auto_exit)

    View autoReadBookExit;
    @BindView(R.id.read_sb_page_speed)
    SeekBar autoReadBookSpeedProgress;
    @BindView(R.id.read_tv_page_speed_text)
    TextView autoReadSeekTip;
    @BindView(R.id.download_icon)
    ImageView ivReaderBookDownload;
    @BindView(R.id.order_icon)
    ImageView ivReaderBookOrder;
    @BindView(R.id.read_tv_no_ad)
    public View readBookNoAd;
    @BindView(R.id.read_tv_share)
    View readBookShare;
    @BindView(R.id.ll_download)
    View llReadBookCacheDownload;
    /**
     * Created once in initData by mPvPage.createPageLoader. onDestroy closes and nulls it, and the
     * handler messages that use it are removed before that happens.
     */
    private PageLoader pageController;
    private PageNumberAdapter chapterAdapter;
    private BookBean book;
    // 当前书是否已在书架中
    private boolean addedToShelf;
    /**
     * Read from the "read_is_auto_scroll_page" extra and passed on again when toggleNightMode
     * restarts the screen. stopAutoRead clears it. pauseAutoRead leaves it set, which lets
     * toggleMenu resume scrolling when the menu closes.
     */
    public boolean autoReadActive;
    /**
     * When true, the adapter holds the chapters in reverse, so chapter index i sits at list row
     * count - i - 1 and each row maps back the same way. For example, with 100 chapters, chapter 0
     * is row 99 and row 0 is chapter 99. The handler, onOrderClick, the item click, both chapter
     * buttons and onChapterChange all apply this mapping.
     */
    private boolean chapterOrderReversed;
    /**
     * Stays null until onServiceConnected assigns it. The download paths skip addDownloadTask
     * while it is null, so a tap before the service connects queues nothing.
     */
    private DownloadService.DownloadBinder downloadBinder;
    private ServiceConnection serviceConnection;
    private UnlockDialog interstitialAdHelper;
    private Animation topMenuShowAnim;
    private Animation topMenuHideAnim;
    private Animation bottomMenuShowAnim;
    private Animation bottomMenuHideAnim;
    private ShareBookDialog infoDialog;
    private ReadBookDialog noAdRewardHelper;
    // 从播放器打开阅读器时标记
    private boolean openedFromPlayer = false;
    /**
     * Message 1 scrolls the category list to the current chapter and is sent after each
     * requestChapters callback. Message 2 opens the chapter and is sent from onPageContentChanged.
     * onDestroy removes both before nulling pageController, so no queued message can reach a
     * released loader.
     */
    @SuppressLint("HandlerLeak")
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Reversed example: with 50 rows and current chapter 3, the list scrolls to row 50
                // - 3 - 1 = 46.
                case 1:
                    // 目录定位到当前章节
                    int selectedIndex = chapterOrderReversed ?
                            chapterAdapter.getCount() - pageController.getChapter() - 1 :
                            pageController.getChapter();
                    mLvCategory.setSelection(selectedIndex);
                    break;
                case 2:
                    pageController.openChapter();
                    break;
            }
        }
    };
    private boolean nightMode = false;

    private boolean cutoutPaddingEnabled = false;
    // 监听书籍下载进度
    private ContentObserver downloadObserver = new ContentObserver(new Handler()) {
        // The single-argument form forwards with a null uri. The two-argument form acts only when
        // the uri equals CONTENT_URI, so a change reported without a uri leaves the label as it
        // is.
        @Override
        public void onChange(boolean selfChange) {
            onChange(selfChange, null);
        }

        /**
         * 下载状态改变时重新获取任务状态并更新 UI
         */
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            if (uri != null && uri.equals(MyContentProvider.CONTENT_URI)) {
                Log.d("ReadBookActivity", "图书下载中---");
                // 重新查询下载任务
                BookManager.getInstance().getDaoSession().getDownloadTaskBeanDao().detachAll();
                // The previous line detaches the DAO's cached entities, so this query builds the
                // task from the stored row rather than returning an earlier object. When no task
                // exists for the book, unique() gives null and the label is left unchanged.
                DownloadTaskBean downloadTaskBean = BookManager.getInstance().getDaoSession().getDownloadTaskBeanDao().queryBuilder().where(DownloadTaskBeanDao.Properties.BookId.eq(book.getId())).unique();
                if (downloadTaskBean != null) {
                    // Only statuses 1, 3 and 5 change the label, and any other status keeps the
                    // current text. For status 1, 37 of 120 chapters gives an int progress of 30,
                    // which is under 99, so the label is updated. At 119 of 120 the int value is
                    // 99, and the label keeps its last percentage.
                    if (downloadTaskBean.getStatus() == 1) {
                        // 计算下载百分比
                        int progress = (int) (((float) downloadTaskBean.getCurrentChapter() / downloadTaskBean.getLastChapter()) * 100);
                        // 若未达到 99% 则更新 UI
                        if (progress < 99) {
                            // With at most two fraction digits, 37 / 120 * 100 = 30.8333… is shown
                            // as "30.83%".
                            NumberFormat nf = NumberFormat.getInstance();
                            nf.setMaximumFractionDigits(2);
                            String result = nf.format(((float) downloadTaskBean.getCurrentChapter() / (float) downloadTaskBean.getLastChapter()) * 100) + "%";
                            readBookCacheDownload.setText(result);
                        }
                    } else if (downloadTaskBean.getStatus() == 3) {
                        readBookCacheDownload.setText("已暂停");
                    } else if (downloadTaskBean.getStatus() == 5) {
                        readBookCacheDownload.setText("查看下载");
                    }
                }
            }
        }
    };
    private boolean downloadObserverRegistered = false;
    /**
     * Battery updates pass the "level" extra, or 0 when it is absent, to the loader. Time ticks
     * arrive once a minute and refresh the loader's clock. ACTION_TIME_TICK reaches only receivers
     * registered in code, which is why this one is registered in initListeners rather than in a
     * manifest.
     */
    private BroadcastReceiver timeBatteryReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                int level = intent.getIntExtra("level", 0);
                pageController.updateBattery(level);
            } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                pageController.updateTime();
            }
        }
    };
    /**
     * Both indices are captured when toggleMenu opens the menu and reset to 0 when it closes.
     * Until then, restoreSavedPosition can use them to undo a jump made from the menu.
     */
    private int savedChapterIndex = 0;
    private int savedPageIndex = 0;

    /**
     * The registered flag makes repeated onStart calls register only once. A failure is logged and
     * leaves the flag false, so the next onStart tries again.
     */
    private void registerDownloadObserver() {
        try {
            if (downloadObserver != null && !downloadObserverRegistered) {
                getContentResolver().registerContentObserver(
                        MyContentProvider.CONTENT_URI,
                        false,
                        downloadObserver);
                downloadObserverRegistered = true;
            }
        } catch (Throwable e) {
            Log.e("ReadBookActivity", "register mBrightObserver error! " + e);
        }
    }

    private void updateAutoReadSeek(int value) {
        // Speed changes reach the page view only while auto read is active and the loader's autoReadEnabled flag
        // is set.
        if (mPvPage != null && autoReadActive && pageController.autoReadEnabled) {
            mPvPage.setAutoReadPageSeek(value);
        }
    }

    /**
     * The adapter starts empty. onCategoryFinish fills it with name-converted chapters, and
     * onOrderClick reverses whatever it currently holds.
     */
    private void initChapterList() {
        chapterAdapter = new PageNumberAdapter();
        mLvCategory.setAdapter(chapterAdapter);
        mLvCategory.setFastScrollEnabled(true);
        mLvCategory.setFooterDividersEnabled(false);
        mLvCategory.setDivider(null);
    }

    // 首次阅读时显示操作引导
    private void showReadGuide() {
        // The first-install flag is cleared as soon as the guide is shown. The guide therefore
        // appears on one open only, even if it is never tapped. onGuideClick clears the same flag
        // when it is tapped.
        if (settings.isFirstInstall()) {
            readerBookGuide.setVisibility(View.VISIBLE);
            settings.setFirstInstall(false);
        } else {
            readerBookGuide.setVisibility(View.GONE);
        }
    }

    /**
     * In page mode pos is a page index. After the first chapter it is shown 1-based against a
     * total of bar max + 1. For chapter 2 with 12 pages, onPageCountChange sets max 10, so page
     * index 4 reads "5/11". In chapter 0 the position is raised to at least 1 and the total is the
     * bar max. In chapter mode pos is a chapter index: pos 25 with max 99 gives 25 * 100.0 / 99 =
     * 25.25…, shown as "25.3%", and the top line names chapter 25.
     */
    @SuppressLint({"SetTextI18n", "DefaultLocale"})
    private void updatePageTip(boolean pageMode, int pos) {

        if (pageMode) {
            String chapterName; // 1. 更新下方提示文字：章节页数
            if (pageController.getChapter() > 0) {
                pos = pos + 1;
            } else {
                pos = pos <= 0 ? 1 : pos;
            }
            int maxPos;
            if (pageController.getChapter() > 0) {
                maxPos = mSbChapterProgress.getMax() + 1;
            } else {
                maxPos = mSbChapterProgress.getMax();
            }
            mTvPageTip.setText(pos + "/" + maxPos);
            // 2. 更新顶部提示文字：章节名
            BookChapter chapter = book.getBookChapters().get(pageController.getChapter());
            String name = chapter.getName();
            // Names that are blank or contain no 章 get a generated 第N章 prefix, where N is the
            // chapter index plus 1. For example, index 4 with the name "Dawn" becomes "第5章  Dawn".
            if (StringUtil.isBlank(name) || !name.contains("章")) {
                chapterName = "第" + (pageController.getChapter() + 1) + "章" + "  " + name;
            } else {
                chapterName = name;
            }
            mReadTvPageTipTop.setText(chapterName);
        } else {

            double pageIndex100 = (pos * 100.0) / mSbChapterProgress.getMax();
            String pageText = String.format("%.1f", pageIndex100) + "%"; // 1. 更新下方提示文字：进度百分比
            mTvPageTip.setText(pageText);
            // 2. 更新顶部提示文字：章节名
            BookChapter chapter = book.getBookChapters().get(pos);
            String name = chapter.getName();
            String chapterName;
            if (StringUtil.isBlank(name) || !name.contains("章")) {
                chapterName = "第" + (pos + 1) + "章" + "  " + name;
            } else {
                chapterName = name;
            }
            mReadTvPageTipTop.setText(chapterName);
        }
    }

    /**
     * With cutout padding enabled, both the status bar and the navigation bar are shown. Otherwise
     * only the status bar is shown. toggleMenu calls this when the menu opens, and applyMenuLayout
     * posts it when restoring an open menu.
     */
    private void refreshStatusBar() {
        if (cutoutPaddingEnabled) {
            SystemUiUtils.showStatusBar(this);
            SystemUiUtils.showNavigationBar(this);
        } else {
            SystemUiUtils.showStatusBar(this);
        }
    }

    /**
     * A visible top bar means the menu is open. That branch closes both bars, the play and collect
     * buttons and the page tip, reapplies system bars when the flag is true, hides the float
     * player and resumes auto read. The other branch opens the menu and pauses auto read. Every
     * call in this class passes true.
     */
    private void toggleMenu(boolean disableLoading) {
        TtsFloatPlayer playerHelper = TtsFloatPlayer.getInstance();
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            // 重置保存状态为默认值
            savedChapterIndex = 0;
            savedPageIndex = 0;
            mAblTopMenu.startAnimation(topMenuHideAnim);
            mLlBottomMenu.startAnimation(bottomMenuHideAnim);
            mAblTopMenu.setVisibility(View.GONE);
            mLlBottomMenu.setVisibility(View.GONE); // 隐藏右上角收藏/播放按钮
            mRightPlay.setVisibility(View.GONE);
            mRightCollect.setVisibility(View.GONE); // 隐藏页面提示
            mCvPageTip.setVisibility(View.GONE); // 更新系统栏
            if (disableLoading) {
                updateSystemBars();
            }
            // 隐藏浮动播放器（如果显示）
            if (playerHelper.isFloatShown()) {
                playerHelper.hideFloatIfShown();
            }
            if (autoReadActive) {
                startAutoRead();
                showAutoReadTip();
                hideAutoReadControl();
            }
        } else {
            // 记录打开菜单时的章节与页码
            if (pageController != null) {
                // Captured before the font-panel check below. A call that only closes the font
                // panel therefore still replaces the saved chapter and page, even though the menu
                // does not open.
                savedChapterIndex = pageController.getChapter();
                savedPageIndex = pageController.getPosition();
            }

            if (readLlBottomFontSettinMenu.getVisibility() == View.VISIBLE) {
                readLlBottomFontSettinMenu.setVisibility(View.GONE);
                return;
            }
            mAblTopMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            readLlBottomChapterMenu.setVisibility(View.VISIBLE);
            mCvPageTip.setVisibility(View.GONE);

            mAblTopMenu.startAnimation(topMenuShowAnim);
            mLlBottomMenu.startAnimation(bottomMenuShowAnim);
            // 显示右上角收藏/播放按钮
            if (!addedToShelf) mRightCollect.setVisibility(View.VISIBLE);
            // 显示浮动播放器
            if (!playerHelper.isFloatShown()) {
                playerHelper.showFloat();
            }
            // When the float player is already showing a session for this same book, the play
            // button is hidden. Otherwise it is shown, whether or not the float appears.
            if (playerHelper.getPlaySession() != null && book.getId().equals(playerHelper.getPlaySession().getBookId()) && playerHelper.isFloatShown()) {
                mRightPlay.setVisibility(View.GONE);
            } else {
                mRightPlay.setVisibility(View.VISIBLE);
            }
            refreshStatusBar();
            if (autoReadActive) {
                pauseAutoRead();
                hideAutoReadControl();
                hideAutoReadTip();
            }
        }
    }

    /**
     * nightMode is read once in initData. Toggling restarts the activity, so the label is computed
     * again in the new instance rather than updated here.
     */
    private void updateNightModeText() {
        if (nightMode) {
            mTvNightMode.setText("日间");
        } else {
            mTvNightMode.setText("夜间");
        }
    }

    private void unregisterDownloadObserver() {
        try {
            if (downloadObserver != null && downloadObserverRegistered) {
                getContentResolver()
                        .unregisterContentObserver(downloadObserver);
                downloadObserverRegistered = false;
            }
        } catch (Throwable e) { /* ignore */ }
    }

    /**
     * The two steps are independent. Immersive mode applies when system bars are switched off, and
     * the immersive status bar applies when cutout padding is on, so both may run in one call.
     */
    private void updateSystemBars() {
        // 根据开关控制系统UI
        if (!settings.isShowSystemBar()) {
            SystemUiUtils.setImmersiveMode(this);
        }

        if (cutoutPaddingEnabled) {
            SystemUiUtils.setImmersiveStatusBar(this);
        }
    }

    /**
     * In full-screen mode the bottom menu is lifted by the navigation bar height, and otherwise
     * its margin is reset to 0. The button labels follow pageMode. After a night-mode restart,
     * "visible" reopens the menu on the settings panel and "gone" reopens it on the chapter panel.
     * Any other value, including null on a normal open, only posts updateSystemBars. The posted
     * calls run after the current message on the UI thread.
     */
    private void applyMenuLayout() {
        // 按异形屏设置调整底部菜单的下边距
        if (settings.isFullScreen()) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
            lp.bottomMargin = ScreenUtils.getNavigationBarHeight(BaseApplication.getContext());
            mLlBottomMenu.setLayoutParams(lp);
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) mLlBottomMenu.getLayoutParams();
            lp.bottomMargin = 0;
            mLlBottomMenu.setLayoutParams(lp);
        }
        if (pageMode) {
            mTvPreChapter.setText("上一页");
            mTvNextChapter.setText("下一页");
        } else {
            mTvPreChapter.setText("上一章");
            mTvNextChapter.setText("下一章");
        }
        // 重建后恢复菜单可见性状态
        if ("visible".equals(menuVisibilityState)) {
            mLlBottomMenu.setVisibility(View.VISIBLE);
            mRightPlay.setVisibility(View.VISIBLE);
            if (!addedToShelf) mRightCollect.setVisibility(View.VISIBLE);
            readLlBottomSettinMenu.setVisibility(View.VISIBLE);
            mAblTopMenu.setVisibility(View.VISIBLE);
            readLlBottomChapterMenu.setVisibility(View.GONE);
            mPvPage.post(this::refreshStatusBar);
        } else if ("gone".equals(menuVisibilityState)) {
            readLlBottomChapterMenu.setVisibility(View.VISIBLE);
            mLlBottomMenu.setVisibility(View.VISIBLE);
            mRightPlay.setVisibility(View.VISIBLE);
            if (!addedToShelf) mRightCollect.setVisibility(View.VISIBLE);
            readLlBottomSettinMenu.setVisibility(View.GONE);
            mAblTopMenu.setVisibility(View.VISIBLE);
            mPvPage.post(this::refreshStatusBar);
        } else {
            mPvPage.post(this::updateSystemBars);
        }
    }

    /**
     * The null check makes repeated calls load the four animations only once. Only the two hide
     * animations are shortened to 200 ms, and the show animations keep their own durations.
     */
    private void loadMenuAnimations() {
        if (topMenuShowAnim != null) return; // already loaded
        topMenuShowAnim = AnimationUtils.loadAnimation(this, 2130772085);
        topMenuHideAnim = AnimationUtils.loadAnimation(this, 2130772086);
        bottomMenuShowAnim = AnimationUtils.loadAnimation(this, 2130772082);
        bottomMenuHideAnim = AnimationUtils.loadAnimation(this, 2130772083);
        topMenuHideAnim.setDuration(200);
        bottomMenuHideAnim.setDuration(200);
    }

    /**
     * Pads the top bar by the status bar height, so its content sits below the transparent status
     * bar set in initListeners and initStatusBar.
     */
    private void applyTopPadding() {
        int statusBarHeight = ScreenUtils.getStatusBarHeight(BaseApplication.getContext());
        mAblTopMenu.setPadding(0, statusBarHeight, 0, 0);
    }

    // 回到打开菜单时记录的位置
    private void restoreSavedPosition(View view) {
        // 按钮处于可用状态时才恢复
        if (mLlPageBack.getAlpha() == 1) {
            // The button's alpha acts as its enabled flag: 1.0 after a jump from the prev/next
            // buttons or a seek drag, and 0.3 after a restore. For example, if the menu opens at
            // chapter 7 page 3 and the bar is dragged to chapter 20, a tap here loads chapter 7
            // again at page 3. In page mode only the page index is restored.
            if (pageMode) {
                if (savedPageIndex != pageController.getPosition()) {
                    pageController.skipToPage(savedPageIndex);
                    updatePageTip(pageMode, savedPageIndex);
                }
            } else {
                if (savedChapterIndex != pageController.getChapter()) {
                    // The saved page is handed to setPosition before loadChapter loads the chapter. This is the same
                    // setPosition-then-loadChapter order that every chapter jump in this class uses.
                    pageController.setPosition(savedPageIndex);
                    // 再加载目标章节
                    pageController.loadChapter(savedChapterIndex);
                    // 更新提示
                    updatePageTip(pageMode, savedChapterIndex);
                }
            }

            // Dimming marks that nothing is left to restore. The next jump sets alpha back to 1.0.
            mLlPageBack.setAlpha(0.3f);
        }
    }

    /**
     * position is a list row, so it is mapped back through the reversed order when
     * chapterOrderReversed is set. The chosen chapter always opens at page 0.
     */
    private void onCategoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        mDlSlide.closeDrawer(Gravity.START); // 根据是否反转顺序计算实际章节索引
        int actualChapterIndex = chapterOrderReversed ?
                chapterAdapter.getCount() - position - 1 : position;
        pageController.setPosition(0);
        pageController.loadChapter(actualChapterIndex);
    }

    /**
     * performClick runs onCacheDownloadClick, so the icon and the download row share the
     * view-downloads, VIP and unlock flow.
     */
    private void onDownloadIconClick(View view) {
        // 与缓存下载按钮相同的点击逻辑
        llReadBookCacheDownload.performClick();
    }

    /**
     * Does nothing while the book has no chapter list. Each tap reverses the adapter's current
     * items, so two taps return the list to its first order. For example, with 10 chapters and
     * current chapter 2, the highlighted row becomes 10 - 2 - 1 = 7 after reversing.
     */
    private void onOrderClick(View view) {
        if (book == null || book.getBookChapters() == null || book.getBookChapters().isEmpty()) {
            return;
        }
        // 切换反转状态并更新图标
        chapterOrderReversed = !chapterOrderReversed;
        if (chapterOrderReversed) {
            ivReaderBookOrder.setImageResource(2131558587);
        } else {
            ivReaderBookOrder.setImageResource(2131558586);
        }
        if (chapterAdapter.getItems() != null && !chapterAdapter.getItems().isEmpty()) {
            List<BookChapter> allPages = new ArrayList<>(chapterAdapter.getItems());
            // 倒序目录
            Collections.reverse(allPages);
            chapterAdapter.refreshItems(allPages);
            // 更新当前章节的选中项
            int selectedIndex = chapterOrderReversed ?
                    allPages.size() - pageController.getChapter() - 1 :
                    pageController.getChapter();
            chapterAdapter.setSelectedPosition(selectedIndex);
            mLvCategory.setSelection(chapterOrderReversed ? allPages.size()-pageController.getChapter()-1 : pageController.getChapter());
        }
    }

    /**
     * The daily allowance is 10 uses, counted by the task cache. With 7 used, remaining is 3 and
     * the reward dialog opens. At 10 or more, only the toast is shown.
     */
    private void onNoAdClick(View view) {
        int total = TaskBeanCache.getInstance().getNoAdTaskProgressBean().getTaskCount();
        int remaining = 10 - total;
        if (remaining > 0) {
            noAdRewardHelper.show();
        } else {
            ToastUtils.showToast("今日免广告已达10次");
        }
    }

    private void openVipPage() {
        startActivity(MineVipActivity.class);
    }

    private void onVipClick(View view) {
        LoginHelper.checkLogin(this, this::openVipPage);
    }

    /**
     * The dialog is built and bound only on the first tap. Later taps show the same instance, so
     * the chapter bound to it is the one that was current at the first share.
     */
    private void onShareClick(View view) {
        if (book == null) return;
        if (infoDialog == null) {
            infoDialog = new ShareBookDialog(this);
            book.setChapter(pageController.getChapter());
            book.setBookChapters(pageController.getChapterList());
            infoDialog.bindBook(book);
        }
        infoDialog.show();
    }

    /**
     * Calls the base back handling directly and skips this class's shelf prompt. The prompt's own
     * buttons and the early-return cases use it to leave.
     */
    private void exit() {
        super.onBackPressed();
    }

    /**
     * Routes through the overridden onBackPressed, so the top back button gets the same shelf
     * prompt as the system back key.
     */
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Takes the current page, or page 1 when the reader is on page 0 of the first chapter, and
     * collapses the menus. It then copies the book into a BookPlayBean that carries the chapter
     * and the paragraph position, and starts the player activity. Any exception thrown while
     * building the request, including a failed page or line lookup, ends in the network toast
     * instead of reaching the caller.
     */
    private void onPlayClick(View view) {
        try {
            if (pageController != null) {
                TtsFloatPlayer playerHelper = TtsFloatPlayer.getInstance();
                if (playerHelper != null) {
                    int pageIndex = pageController.getPosition();
                    if (pageController.getChapter() == 0 && pageIndex == 0)
                        pageIndex = 1; // 第一章首页时取第二页
                    com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChapterPage chapterPage = pageController.getPages().get(pageIndex);
                    if (chapterPage == null) return;
                    if (pageController.getBook() == null) return;
                    handleBackInReader();     // 收起阅读器菜单
                    playerHelper.hideFloatIfShown();         // 隐藏浮动播放器
                    BookPlayBean playBean = new BookPlayBean();
                    BeanCopyUtil.copyProperties(book, playBean);
                    playBean.setId(book.getId());
                    playBean.setPlayChapterPos(pageController.getChapter());
                    // The player starts at the paragraph of the page's first line, not at the
                    // start of the chapter.
                    playBean.setPlayParagraphPos(chapterPage.lines.get(0).paragraphPos);
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(ReaderBookPlayActivity.IS_LOADER_PLAY_BOOK_KEY, true);
                    bundle.putParcelable("extra_play_book", playBean);
                    startActivityWithFlags(ReaderBookPlayActivity.class, bundle, 4325376);
                }
            }
        } catch (Exception e) {
            ToastUtils.showToast("网络异常，请检查网络联连后重试");
        }
    }

    /**
     * presenter.loadBook(book) is the call this class makes whenever it adds the book to the
     * shelf: here, on download, on auto-add and from the dialog. Once addedToShelf is true, the
     * collect button is not shown again.
     */
    private void onCollectClick(View view) {
        if (!addedToShelf) {
            addedToShelf = true;
            presenter.loadBook(book); // 隐藏收藏按钮
            mRightCollect.setVisibility(View.GONE);
            ToastUtils.showToast("本书已加入书架");
        }
    }

    private void onGuideClick(View view) {
        readerBookGuide.setVisibility(View.GONE);
        settings.setFirstInstall(false);
    }

    /**
     * The list is positioned before the drawer opens, using the reversed mapping when needed.
     * initData locks the drawer closed against swipes, but an openDrawer call still opens it.
     */
    private void onCategoryClick(View view) {
        if (chapterAdapter.getCount() > 0) {
            mLvCategory.setSelection(chapterOrderReversed ? chapterAdapter.getCount() - pageController.getChapter() - 1 : pageController.getChapter());
        }
        toggleMenu(true);
        mDlSlide.openDrawer(Gravity.START);
    }

    /**
     * The auto-read tip and the control panel take turns. Tapping the tip opens the control panel,
     * closing the panel brings the tip back, and exiting hides both and stops auto read with
     * restorePageMode true.
     */
    private void onAutoTipClick(View view) {
        if (autoReadActive) {
            showAutoReadControl();
        }
        hideAutoReadTip();
    }

    private void onAutoCloseClick(View view) {
        hideAutoReadControl();
        if (autoReadActive) {
            showAutoReadTip();
        }
    }

    private void onAutoExitClick(View view) {
        if (autoReadActive) {
            hideAutoReadTip();
            hideAutoReadControl();
            stopAutoRead(true);
        }
    }

    /**
     * Switches the bottom menu between its settings panel and its chapter panel. The float player
     * is hidden while settings are shown and shown again when the chapter panel returns.
     * refreshFont runs before the settings panel becomes visible.
     */
    private void onSettingClick(View view) {
        if (readLlBottomSettinMenu.getVisibility() == View.GONE) {
            readLlBottomSettinMenu.setVisibility(View.VISIBLE);
            readLlBottomSettinMenu.refreshFont();
            readLlBottomChapterMenu.setVisibility(View.GONE);
            mCvPageTip.setVisibility(View.GONE); // 隐藏浮动播放器
            TtsFloatPlayer playerHelper = TtsFloatPlayer.getInstance();
            if (playerHelper.isFloatShown()) {
                playerHelper.hideFloatIfShown();
            }
        } else {
            mCvPageTip.setVisibility(View.GONE);
            readLlBottomSettinMenu.setVisibility(View.GONE);
            readLlBottomChapterMenu.setVisibility(View.VISIBLE); // 显示浮动播放器
            TtsFloatPlayer playerHelper = TtsFloatPlayer.getInstance();
            if (!playerHelper.isFloatShown()) {
                playerHelper.showFloat();
            }
        }

    }

    /**
     * In page mode this moves back one page and stops at page 0: from position 0, pre is -1 and
     * nothing happens. In chapter mode the position is reset to 0 first, so the previous chapter
     * opens at its first page.
     */
    private void onPreChapterClick(View view) {
        if (pageMode) {
            int pre = pageController.getPosition() - 1;
            if (pre >= 0) {
                pageController.skipToPage(pre);
                updatePageTip(pageMode, pre);
                mCvPageTip.setVisibility(View.VISIBLE);
                mLlPageBack.setAlpha(1.0f);
            }
        } else {
            pageController.setPosition(0);
            // skipPreChapter reports whether the move happened. The highlight and tip change only on success,
            // and the tip only while the bottom menu is visible.
            if (pageController.skipPreChapter()) {// 更新高亮（在反转排序情况下计算正确索引）
                int selectedIndex;
                if (chapterOrderReversed) {
                    selectedIndex = chapterAdapter.getItems().size() - pageController.getChapter() - 1;
                } else {
                    selectedIndex = pageController.getChapter();
                }
                chapterAdapter.setSelectedPosition(selectedIndex);
                if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
                    updatePageTip(pageMode, pageController.getChapter());
                    mCvPageTip.setVisibility(View.VISIBLE);
                    mLlPageBack.setAlpha(1.0f);
                }
            }
        }
    }

    /**
     * size is 0 when the loader has no pages, so next can never pass the check. With 12 pages at
     * position 11, next is 12, which is not below 12, and nothing happens.
     */
    private void onNextChapterClick(View view) {
        if (pageMode) {
            int next = pageController.getPosition() + 1;
            int size = pageController.getPages() == null ? 0 : pageController.getPages().size();
            if (next < size) {
                pageController.skipToPage(next);
                updatePageTip(pageMode, next);
                mCvPageTip.setVisibility(View.VISIBLE);
                mLlPageBack.setAlpha(1.0f);
            }
        } else {
            pageController.setPosition(0);
            if (pageController.skipNextChapter()) {// 更新高亮（在反转排序情况下计算正确索引）
                int selectedIndex;
                if (chapterOrderReversed) {
                    selectedIndex = chapterAdapter.getItems().size() - pageController.getChapter() - 1;
                } else {
                    selectedIndex = pageController.getChapter();
                }
                chapterAdapter.setSelectedPosition(selectedIndex);
                if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
                    updatePageTip(pageMode, pageController.getChapter());
                    mCvPageTip.setVisibility(View.VISIBLE);
                    mLlPageBack.setAlpha(1.0f);
                }
            }
        }
    }

    /**
     * toggleNightMode finishes this instance and starts the new one before the auto-theme switch
     * is turned off. The setting is therefore written from the finishing instance.
     */
    private void applyDayModeAndRestart() {
        toggleNightMode();
        // 关闭日夜间自动切换
        settings.setAutoTheme(false);
    }

    /**
     * While automatic day/night switching is on, a manual toggle first asks for confirmation,
     * because confirming also turns the automatic switching off.
     */
    private void onNightModeClick(View view) {
        // 检查当前是否开启日夜间自动切换
        if (settings.isAutoTheme()) {
            // 弹出提示对话框
            new com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog(this)
                    .show("切换日夜模式", "手动切换，日夜间模式将不再自动切换日间与夜晚模式，您可在”阅读器-更多设置“重新打开", "确定切换", () -> {
                        // 点击“确定切换”后调用
                        applyDayModeAndRestart();
                    }, "取消", null);
        } else {
            toggleNightMode();
        }
    }

    /**
     * A tap on the settings panel itself only reapplies the system-bar and immersive settings.
     */
    private void onSettingMenuClick(View view) {
        updateSystemBars();
    }

    private void setTitle() {
        if (book == null) {
            return;
        }
        readerBookName.setText(book.getTitle());
    }

    /**
     * The label text selects the action. The view-downloads label, set by the observer or
     * initData, opens the download list for this book. Otherwise a VIP user adds the book to the
     * shelf if needed and queues a download task. A non-VIP user sees the unlock dialog, whose
     * onFinish does the same on success. RemoteException from the binder is dropped.
     */
    private void onCacheDownloadClick(View view) {
        if (book == null || readBookCacheDownload == null) {
            return;
        }
        if (readBookCacheDownload.getText().equals("查看下载")) {
            Bundle bundle = new Bundle();
            bundle.putString("curDownloadBookId", book.getId());
            startActivityWithBundle(ReadBookDownLoadActivity.class, bundle);
        } else {
            if (com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isVip()) {
                if (book != null) {
                    try {
                        if (!addedToShelf) {
                            presenter.loadBook(book);
                        }
                        if (downloadBinder != null) {
                            downloadBinder.addDownloadTask(DownloadTaskBean.translateBookBean(book));
                        }
                    } catch (RemoteException e) {
                    }
                }
            } else {
                interstitialAdHelper.show();
            }
        }
    }

    /**
     * The chapter list is stored on the loader before any check. The book's chapter-count string
     * drives the rest. A count of 0, which includes the case where it is not used, leaves the
     * reader. A list shorter than that count is fetched again from the presenter. Only a complete
     * list reaches refreshChapterList.
     */
    private void onChaptersLoaded(List<BookChapter> chapters) throws Exception {
        pageController.getBook().setBookChapters(chapters);
        int localChapters = 0;
        String chaptersStr = book.getChapters();
        // A count string such as "120" parses to 120. Anything isNumeric rejects, such as a signed
        // or decimal value, keeps 0 and sends the reader back.
        if (StringUtil.isNumeric(chaptersStr)) {
            localChapters = Integer.parseInt(chaptersStr);
        }
        if (localChapters == 0) {
            onBackPressed();
            ToastUtils.showToast("该书籍已下架，请更换其它书籍阅读");
            return;
        }
        // 章节列表为空或少于书籍章节数时重新拉取
        if (chapters == null || chapters.isEmpty() || chapters.size() < localChapters) {
            // Example: a count of 120 with 80 stored chapters fetches again and returns. 120 or
            // more stored chapters continues to refreshChapterList.
            presenter.loadChapters(book);
            return;
        }
        pageController.refreshChapterList();
    }

    /**
     * Any error from the chapter stream goes through the back flow, which may still show the shelf
     * prompt, and then shows the network toast.
     */
    private void onChaptersError(Throwable throwable) throws Exception {
        onBackPressed();
        ToastUtils.showToast("当前网络不稳定，请重新尝试");
    }

    /**
     * Confirm button of the back prompt: it adds the book to the shelf, dismisses the dialog and
     * leaves through exit, so the prompt is not shown again.
     */
    private void onAddShelfConfirmed(ConfirmDialog dialog, View view) {
        addedToShelf = true;
        presenter.loadBook(book);
        ToastUtils.showToast("本书已加入书架");
        dialog.dismiss();
        exit();
    }

    /**
     * Cancel button of the back prompt: it leaves without adding the book to the shelf.
     */
    private void onLeaveConfirmed(ConfirmDialog dialog, View view) {
        dialog.dismiss();
        exit();
    }

    public void scrollToNextPage() {
        pageController.onPrevChapterFailed();
    }

    /**
     * The adapter is notified after the loader call, so the chapter list redraws with the loader's
     * new state.
     */
    public void scrollToNextChapter() {
        pageController.onNextChapterLoaded();
        chapterAdapter.notifyDataSetChanged();
    }

    public void scrollToPrevChapter() {
        pageController.onPrevChapterLoaded();
        chapterAdapter.notifyDataSetChanged();
    }

    /**
     * setTheme runs after the base implementation, so the page style's theme is the last one
     * applied.
     */
    @Override
    protected void applyTheme() {
        super.applyTheme();
        setTheme(pageStyle.getThemeId());
    }

    /**
     * Unlike onChaptersLoaded, this path has no chapter-count check. It refreshes the loader from
     * any non-empty list and also saves the chapters through saveChaptersAsync. An empty or null
     * list leaves the reader.
     */
    public void onChapterListReceived(List<BookChapter> chapters) {
        if (chapters == null || chapters.isEmpty()) {
            onBackPressed();
            ToastUtils.showToast("当前网络不稳定，请重新尝试");
            return;
        }
        pageController.getBook().setBookChapters(chapters);
        pageController.refreshChapterList();
        BookManager.getInstance().saveChaptersAsync(chapters);
    }

    public void showAutoReadControl() {
        autoReaderBookCtr.setVisibility(View.VISIBLE);
    }

    public void refreshPageContent() {
        pageController.chapterError();
    }

    public void showAutoReadTip() {
        autoReaderBookTip.setVisibility(View.VISIBLE);
    }

    /**
     * Returns without doing anything until the loader has a book. Otherwise it applies the base
     * toggle, finishes this instance and starts a fresh one. The new instance receives the
     * settings-panel state, the loader's book and the auto-read flag, which initData and
     * applyMenuLayout read back.
     */
    @Override
    public void toggleNightMode() {
        if (pageController == null || pageController.getBook() == null) {
            return;
        }
        super.toggleNightMode();
        finish();
        Intent intent = new Intent(this, ReadBookActivity.class);
        boolean menuVisible = readLlBottomSettinMenu.getVisibility() == View.VISIBLE;
        intent.putExtra("readLlBottomSettinMenuVisible", menuVisible ? "visible" : "gone");
        intent.setFlags(4325376);
        intent.putExtra("extra_book", pageController.getBook());
        intent.putExtra("read_is_auto_scroll_page", autoReadActive);
        startActivity(intent);
        overridePendingTransition(2130772088, 2130772061);
    }

    /**
     * autoReadActive is cleared only when the page view still exists. restorePageMode is passed
     * through as the second argument, whereas pauseAutoRead sends true, false and keeps the flag
     * set.
     */
    public void stopAutoRead(boolean restorePageMode) {
        if (mPvPage != null) {
            autoReadActive = false;
            mPvPage.onAdCoverHidden(false, restorePageMode);
        }
    }

    /**
     * The font list is loaded with the loader before the panel is shown, so the first frame
     * already has the fonts.
     */
    public void showFontSettings() {
        readLlBottomFontSettinMenu.loadFontList(this, pageController);
        readLlBottomFontSettinMenu.setVisibility(View.VISIBLE);
    }

    public void onPageContentChanged() {
        // Message 2 makes the loader run openChapter() on the handler, only while the page status is 1 (loading).
        if (pageController.getPageStatus() == 1) {
            uiHandler.sendEmptyMessage(2);
        }
        chapterAdapter.notifyDataSetChanged();
    }

    public void startAutoRead() {
        if (mPvPage != null) {
            mPvPage.switchToScrollMode();
        }
    }

    public void hideAutoReadControl() {
        autoReaderBookCtr.setVisibility(View.GONE);
    }

    public void hideAutoReadTip() {
        autoReaderBookTip.setVisibility(View.GONE);
    }

    public void hideFontSettings() {
        readLlBottomFontSettinMenu.setVisibility(View.GONE);
    }

    /**
     * Returns true only when it closed the top menu or the settings panel, and at most one of them
     * per call. Closing only the font panel returns false. isTouchAllowed negates the result, so a
     * centre tap that closes a menu is consumed. onPlayClick uses it to collapse the menus before
     * starting the player.
     */
    public boolean handleBackInReader() {
        updateSystemBars();
        // 如果字体设置面板打开则先关闭
        if (readLlBottomFontSettinMenu.getVisibility() == View.VISIBLE) {
            readLlBottomFontSettinMenu.setVisibility(View.GONE);
        }
        if (mAblTopMenu.getVisibility() == View.VISIBLE) {
            toggleMenu(true);
            return true;
        } else if (readLlBottomSettinMenu.getVisibility() == View.VISIBLE) {
            readLlBottomSettinMenu.setVisibility(View.GONE);
            mCvPageTip.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Immersive mode is applied for every result. Only request code 1 reapplies the reader
     * settings in order: cutout layout, left-hand mode, page-mode check, system bars, seek-bar
     * range, loader settings, and then brightness or the auto theme.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SystemUiUtils.setImmersiveMode(this);
        if (requestCode == 1) { // 刷新异形屏设置
            boolean cutoutNow = settings.isFullScreen();
            if (cutoutPaddingEnabled != cutoutNow) {
                cutoutPaddingEnabled = cutoutNow;
                applyMenuLayout();
            }
            if (cutoutPaddingEnabled) {
                SystemUiUtils.setImmersiveStatusBar(this);
            } else {
                SystemUiUtils.clearFullscreenFlags(this);
            } // 更新翻页模式
            if (settings.getReadMode() == PageMode.LEFT_HAND.ordinal()) {
                pageController.switchToLeftHandMode();
            }
            readLlBottomSettinMenu.updatePageModeChecked(); // 应用系统 UI
            if (settings.isShowSystemBar()) {
                SystemUiUtils.clearImmersiveMode(this);
            } else {
                SystemUiUtils.setImmersiveMode(this);
            }
            pageMode = settings.isProgressPage(); // 更新进度条
            if (pageMode) {
                // Uses the same page-mode range as onPageCountChange. Chapter 0 with 12 pages
                // gives max 11 and progress 1, while chapter 3 with 12 pages gives max 10 and
                // progress 0. Without pages the max is 0.
                mSbChapterProgress.setMax(pageController == null || pageController.getPages() == null ? 0 : (pageController.getChapter() == 0 ? pageController.getPages().size() - 1 : pageController.getPages().size() - 2));
                mSbChapterProgress.setProgress((pageController == null
                        || pageController.getChapter() != 0) ? 0 : 1);
                mTvPreChapter.setText("上一页");
                mTvNextChapter.setText("下一页");
            } else {
                // In chapter mode the bar spans chapter indices. For example, 100 chapters give 0
                // to 99, with progress set to the current chapter.
                mSbChapterProgress.setMax((book == null || book.getBookChapters() == null) ? 0 : book.getBookChapters().size() - 1);
                mSbChapterProgress.setProgress(pageController.getChapter());
                mTvPreChapter.setText("上一章");
                mTvNextChapter.setText("下一章");
            }
            pageController.refreshSettings();
            float brightness = settings.getBrightness();
            if (settings.isAutoTheme()) {
                checkNightMode();
            } else {
                pageController.setBrightness(brightness);
            }
        }
    }

    /**
     * The back flow runs in tiers. An empty or missing chapter list, or a book already on the
     * shelf, leaves at once. Under 5 minutes since pageController.openTime leaves silently. At 30
     * minutes or more with the add-shelf switch on, the book is added with no prompt. Everything
     * else gets the dialog: for example, 12 minutes, or 40 minutes with the switch off.
     */
    @Override
    public void onBackPressed() {
        if (book == null || book.getBookChapters() == null || book.getBookChapters().isEmpty()) {
            exit();
            return;
        }
        long now = System.currentTimeMillis(); // 已加入书架，直接退出
        if (addedToShelf) {
            exit();
            return;
        } // 阅读时长阈值（毫秒）
        long openTime = pageController.openTime;
        long durationMs = now - openTime;
        long thirtyMinMs = 30 * 60 * 1000L; // <5 分钟直接退出
        // Example: a 4-minute session exits here with no prompt. A 12-minute one falls through to
        // the dialog.
        if (durationMs < 5 * 60 * 1000L) {
            exit();
            return;
        } // 超过30分钟且开启开关时直接加入书架
        if (durationMs >= thirtyMinMs) {
            if (settings.isAutoAddBookShelf()) {
                addedToShelf = true;
                presenter.loadBook(book);
                exit();
                return;
            }
        } // 其余情况提示用户是否加入书架
        // The reader stays open while the dialog shows. Each button dismisses it and then leaves
        // through exit, with or without adding the book to the shelf.
        ConfirmDialog tipDialog = new ConfirmDialog(this);
        tipDialog.setMessage("加入书架，方便下次阅读");
        tipDialog.setCancelText("下次再说");
        tipDialog.setConfirmText("加入书架");
        tipDialog.messageView.setGravity(Gravity.CENTER);
        tipDialog.confirmButton.setOnClickListener(v -> onAddShelfConfirmed(tipDialog, v));
        tipDialog.cancelButton.setOnClickListener(v -> onLeaveConfirmed(tipDialog, v));
        tipDialog.show();
    }

    /**
     * On Android P and later, the window lays out into the short-edge display cutout, which the
     * full-screen padding settings rely on. The download service is bound with BIND_AUTO_CREATE,
     * and onDestroy unbinds it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        Intent bindIntent = new Intent(this, DownloadService.class);

        // The binder is cast to DownloadService.DownloadBinder when the service connects. A
        // disconnect does not change downloadBinder.
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                downloadBinder = (DownloadService.DownloadBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        bindService(bindIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Teardown order: the player's book id is cleared, the receiver is unregistered, queued
     * handler messages are removed, the loader is closed and nulled, auto read on the page view is
     * paused, and the download service is unbound.
     */
    @Override
    protected void onDestroy() {
        TtsFloatPlayer playerHelper = TtsFloatPlayer.getInstance();
        if (playerHelper != null) {
            playerHelper.clearCurrentBookId();
        }
        super.onDestroy();
        // This pairs with the registerReceiver call in initListeners. Unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        unregisterReceiver(timeBatteryReceiver); // 清理消息队列
        // Both message types dereference pageController, so they are removed before it is nulled
        // below.
        uiHandler.removeMessages(1);
        uiHandler.removeMessages(2);
        interstitialAdHelper = null;
        noAdRewardHelper = null;
        pageController.closeBook();
        pageController = null;
        if (mPvPage != null) {
            mPvPage.pauseAutoRead();
            mPvPage = null;
        }

        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean volumePaging = settings.isVolumeTurnPage();
        TtsFloatPlayer playerHelper = TtsFloatPlayer.getInstance();
        boolean isPlaying = playerHelper != null && playerHelper.isPlaying();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume keys turn pages only when the setting is on and TTS is not playing.
                // Otherwise they fall through to super and change the volume. The return value of
                // hasPrevPage/hasNextPage decides whether the key is consumed.
                if (volumePaging && !isPlaying) {
                    return mPvPage.hasPrevPage(); // true consumes the event
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (volumePaging && !isPlaying) {
                    return mPvPage.hasNextPage(); // true consumes the event
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see this intent's extras. This method does not
        // rebuild the book or the loader, so the current book stays open.
        setIntent(intent);
        if (pageController != null) {
            // A reused instance re-reads the player flag, rebinds the float player to this loader
            // and hides the float view. skipToPlayPosition() runs only when the player opened the book.
            openedFromPlayer = intent.getBooleanExtra("isPlayerOpenBook", false);
            TtsFloatPlayer playerHelper = TtsFloatPlayer.getInstance();
            if (playerHelper != null) {
                playerHelper.setCurrentBook(pageController);
                playerHelper.hideFloatIfShown();
                if (openedFromPlayer) {
                    pageController.skipToPlayPosition();
                }
            }
        }
    }

    /**
     * The loader saves its record before the page view covers itself. onResume reverses this with
     * a resume event and dismissCover, so each pause or resume event on the bus pairs with the
     * cover state.
     */
    @Override
    protected void onPause() {
        super.onPause();
        pageController.saveRecord();
        com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus.getInstance().post("RXBUS_READER_BOOK_PAGE_PAUSE_STATE_CHANGE", "Pause");
        if (mPvPage != null) {
            mPvPage.showAdCover();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus.getInstance().post("RXBUS_READER_BOOK_PAGE_RESUME_STATE_CHANGE", "Resume");
        if (mPvPage != null) {
            mPvPage.dismissAdCover();
        }
    }

    /**
     * Keeping the observer registered from onStart to onStop means the download label updates only
     * while the screen is visible. The registered flag keeps the pair balanced.
     */
    @Override
    protected void onStart() {
        super.onStart();
        registerDownloadObserver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterDownloadObserver();
    }

    @Override
    protected int getLayoutId() {
        return 2131427399;
    }

    /**
     * Dereferences pageController, so initData must already have created the loader. Everything
     * the loader reports, and every tap on the page, the menus, the seek bars and the drawer, is
     * routed from the listeners set here.
     */
    @Override
    protected void onLoadComplete() {
        super.onLoadComplete();
        pageController.setOnPageChangeListener(new PageLoader.OnPageChangeListener() {
            /**
             * 更新进度条
             */
            private void updateProgress(int value) {
                mSbChapterProgress.setProgress(value);
            }

            /**
             * 章节缓存请求
             */
            @Override
            public void requestChapters(List<BookChapter> chapters, int forPos) {
                ((ReaderBookPresenter) presenter).cacheChapters(book.getId(), chapters, forPos);
                // After the presenter is asked to cache chapters for forPos, message 1 realigns
                // the category list with the current chapter.
                uiHandler.sendEmptyMessage(1);
            }

            /**
             * 章节列表更新时刷新连载状态与目录
             */
            @Override
            public void onCategoryFinish(List<BookChapter> chapters) {
                // Status text: an update state of "在更" shows the time since the last update. Any
                // other state shows a chapter count taken from book.getBookChapters() before that
                // list is replaced by the new chapters below.
                StringBuilder result = new StringBuilder();
                if ("在更".equals(book.getUpdateState())) {
                    result.append("连载中").append(TimeAgoFormatter.formatTimeAgo(book.getUpdateTime())).append("更新");
                } else {
                    result.append("已完结共").append(book.getBookChapters().size()).append("章");
                }
                readerBookChapters.setText(result.toString());
                for (BookChapter chapter : chapters) {
                    // Names are converted in place on the chapter objects, so the book and the
                    // adapter both receive the converted names.
                    chapter.setName(TextFormatUtils.convertChinese(chapter.getName(), mPvPage.getContext()));
                }
                book.setBookChapters(chapters);
                chapterAdapter.refreshItems(chapters);
            }

            /**
             * 页数改变时更新进度条上限与可用状态
             */
            @Override
            public void onPageCountChange(int count) {
                // In page mode the max follows the page count. Whenever the page status is 1 (loading) or 3 (error), the bar is
                // disabled.
                if (pageMode) mSbChapterProgress.setMax(pageController.getChapter() == 0 ? count - 1 : count - 2);
                // Example in page mode: 12 pages give max 11 in chapter 0 and max 10 in any later
                // chapter.
                if (pageController.getPageStatus() == 1 || pageController.getPageStatus() == 3) {
                    mSbChapterProgress.setEnabled(false);
                } else {
                    mSbChapterProgress.setEnabled(true);
                }
            }

            /**
             * 换页时刷新进度状态
             */
            @Override
            public void onPageChange(int pos) {
                // Progress is posted to the bar's queue rather than set during the callback. Any
                // exception here, including one from checkNightMode, is reported to the crash
                // reporter and not rethrown.
                try {
                    if (pageMode && mSbChapterProgress != null) {
                        mSbChapterProgress.post(() -> updateProgress(pos));
                    } //检查夜间模式
                    checkNightMode();
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }

            /**
             * 换章时刷新目录选中项与进度条
             */
            @Override
            public void onChapterChange(int pos) {
                // The highlight uses the reversed mapping when it is active. In chapter mode the
                // bar max is kept at least 0, so an empty list gives max 0 rather than -1.
                int selectedIndex;
                if (chapterOrderReversed) {
                    selectedIndex = chapterAdapter.getItems().size() - pos - 1;
                } else {
                    selectedIndex = pos;
                }
                chapterAdapter.setSelectedPosition(selectedIndex);
                if (!pageMode) {
                    mSbChapterProgress.setMax(Math.max(0, book.getBookChapters().size() - 1));
                    mSbChapterProgress.setProgress(pageController.getChapter());
                }
                // The loading dialog stays up while the page status is 1 (loading) and is
                // dismissed on the first chapter change with any other status.
                if (pageController.getPageStatus() != 1) {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onBookEnd() {
            }

            @Override
            public void onBookStart() {
            }
        });
        // isMenuShown treats the top bar's visibility as the menu state, the same test toggleMenu
        // uses.
        pageController.setOnReaderContentCenterClickListener(new PageLoader.MenuController() {
            @Override
            public boolean isTouchAllowed() {
                // 中央点击时先关闭已打开的菜单
                return !handleBackInReader();
            }

            @Override
            public boolean isMenuShown() {
                return mAblTopMenu.getVisibility() == View.VISIBLE;
            }

            @Override
            public void toggle() {
                toggleMenu(true);
            }
        });
        // The loader's back request goes through the same shelf-prompt flow as the back key.
        pageController.setOnPageBackListener(this::onBackPressed);
        // 进度条监听
        mSbChapterProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onProgressChanged(SeekBar seekBar, int pos, boolean fromSeekBar) {
                // The tip shows only while the bottom menu is open and a drag is in progress.
                // Programmatic setProgress calls from onPageChange and onChapterChange therefore
                // never show it.
                if (mLlBottomMenu.getVisibility() == View.VISIBLE) {
                    if (progressDragging) {
                        updatePageTip(pageMode, pos);
                        mCvPageTip.setVisibility(View.VISIBLE);
                        mLlPageBack.setAlpha(1.0f);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // progressDragging stays true from touch down to release. It is the only thing
                // that tells a user drag apart from progress set in code.
                progressDragging = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The reader moves once, on release, and not on every drag step. In chapter mode
                // the target chapter opens at page 0. A target equal to the current position or
                // chapter does nothing.
                progressDragging = false;
                if (pageMode) {
                    int target = mSbChapterProgress.getProgress();
                    if (target != pageController.getPosition()) {
                        pageController.skipToPage(target);
                    }
                } else {
                    int target = mSbChapterProgress.getProgress();
                    if (target != pageController.getChapter()) {
                        pageController.setPosition(0);
                        pageController.loadChapter(target);
                    }
                }
            }
        });
        mLlPageBack.setOnClickListener(this::restoreSavedPosition); // 章节目录监听
        mLvCategory.setOnItemClickListener(this::onCategoryItemClick);
        mTvCategory.setOnClickListener(this::onCategoryClick); // 设置监听
        mTvSetting.setOnClickListener(this::onSettingClick); // 上一章监听
        mTvPreChapter.setOnClickListener(this::onPreChapterClick); // 下一章监听
        mTvNextChapter.setOnClickListener(this::onNextChapterClick); // 夜间/白天切换监听
        mLLNightMode.setOnClickListener(this::onNightModeClick);
        readLlBottomSettinMenu.setOnClickListener(this::onSettingMenuClick);
        // 缓存下载点击事件监听
        llReadBookCacheDownload.setOnClickListener(this::onCacheDownloadClick);
        ivReaderBookDownload.setOnClickListener(this::onDownloadIconClick);
        ivReaderBookOrder.setOnClickListener(this::onOrderClick);
        readBookNoAd.setOnClickListener(this::onNoAdClick);
        readBookVip.setOnClickListener(this::onVipClick);
        readBookShare.setOnClickListener(this::onShareClick);
        tvBack.setOnClickListener(this::onBackClick);
        mRightPlay.setOnClickListener(this::onPlayClick);
        mRightCollect.setOnClickListener(this::onCollectClick); // 引导提示点击事件
        readerBookGuide.setOnClickListener(this::onGuideClick);
        pageController.setOnPageTipBackListener(new PageLoader.OnPageTipBackListener() {
            @Override
            public void onTipBack(int actionType) {
                // Action types 1 and 5 both act as a tap on the no-ad button. Any other value is
                // ignored.
                if (actionType == 1) {
                    readBookNoAd.performClick();
                } else if (actionType == 5) {
                    readBookNoAd.performClick();
                }
            }
        }); // 自动阅读菜单监听
        autoReaderBookTip.setOnClickListener(this::onAutoTipClick);
        autoReaderBookCtrClose.setOnClickListener(this::onAutoCloseClick);
        autoReadBookExit.setOnClickListener(this::onAutoExitClick);
        autoReadBookSpeedProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int pos, boolean fromSeekBar) {
                // The bar position maps to speed as 30 - pos. Positions 0–7 are labelled slow,
                // 8–16 medium and 17 or more fast. For example, position 10 gives speed 20 and the
                // medium label. The speed reaches the page view only under updateAutoReadSeek's
                // conditions.
                int speedLevel = progressToSpeed(pos); // 根据进度范围显示速度文字
                if (pos >= 0 && pos < 8) {
                    autoReadSeekTip.setText("自动阅读中 速度较慢");
                } else if (pos >= 8 && pos < 17) {
                    autoReadSeekTip.setText("自动阅读中 速度适中");
                } else {
                    autoReadSeekTip.setText("自动阅读中 速度较快");
                }
                updateAutoReadSeek(speedLevel);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    /**
     * The order matters here. The loader is created before anything that uses it, the settings
     * fields are read before applyMenuLayout uses pageMode, and the drawer is locked before any
     * open call. The initial download label and the speed slider are set from stored state at the
     * end.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        book = getIntent().getParcelableExtra("extra_book");
        menuVisibilityState = getIntent().getStringExtra("readLlBottomSettinMenuVisible");
        autoReadActive = getIntent().getBooleanExtra("read_is_auto_scroll_page", false); // 获取播放器的打开标记
        openedFromPlayer = getIntent().getBooleanExtra("isPlayerOpenBook", false);
        // The player flag passed here lets the loader open at the player's position. onNewIntent
        // calls skipToPlayPosition for the same case on a reused instance.
        pageController = mPvPage.createPageLoader(book, openedFromPlayer);
        nightMode = settings.isNightMode();
        cutoutPaddingEnabled = settings.isFullScreen();
        pageMode = settings.isProgressPage();
        loadMenuAnimations();
        applyTopPadding();
        applyMenuLayout();
        initChapterList();
        updateNightModeText();
        setTitle();
        showReadGuide();
        // Locked closed so swipes cannot open the drawer. onCategoryClick opens it in code.
        mDlSlide.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDlSlide.setFocusableInTouchMode(false);
        readLlBottomSettinMenu.bind(this, pageController);
        // 下载解锁弹窗：成功后加入书架并开始下载
        interstitialAdHelper = new UnlockDialog(this, new UnlockDialog.UnlockCallback() {
            @Override
            public void onResult(Boolean show) {
                com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.UnlockCallbackKt.onResult(this, show);
            }

            @Override
            public void onFinish(boolean success, int userId, boolean unlocked) {
                // A successful unlock follows the same steps as the VIP download path: add the
                // book to the shelf if needed, then queue a download when the binder is connected.
                if (!success) return;
                if (book != null) {
                    try {
                        if (!addedToShelf) {
                            presenter.loadBook(book);
                        }
                        if (downloadBinder != null) {
                            downloadBinder.addDownloadTask(DownloadTaskBean.translateBookBean(book));
                        }

                    } catch (RemoteException e) {
                        Log.d("ReadBookActivity", "onSuccess: " + e.getMessage());
                    }
                }
            }

            @Override
            public void onClose() {
                com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.UnlockCallbackKt.onClose(this);
            }

            @Override
            public void onError() {
                com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.UnlockCallbackKt.onError(this);
            }

            @Override
            public void onShow(String completeDraw) {
                com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.UnlockCallbackKt.onShow(this, completeDraw);
            }
        });
        // 免广告奖励弹窗
        noAdRewardHelper = new ReadBookDialog(this, new ReadBookDialog.ReadCallback() {

            @Override
            public void onResult(Boolean show) {
                ReadCallbackUtil.handleResult(this, show);
            }

            @Override
            public void onDismiss(boolean success, int userId, boolean unlocked) {
                // On success, the start time is recorded now and the remaining count is 10 minus
                // the uses so far, so 4 used shows 6 chances left. The confirm action dismisses
                // the dialog and pauses auto read on the page view.
                if (!success) return;
                if (book != null) {
                    com.bytedance.sdk.commonsdk.biz.proguard.task.NoAdTaskProgress noAdTaskProgress = TaskBeanCache.getInstance().getNoAdTaskProgressBean();
                    noAdTaskProgress.rememberStartTime(new Date());
                    int remaining = 10 - noAdTaskProgress.getTaskCount();
                    String text = "现在起30分钟内，您可享受阅读免广告,今日还有" + remaining + "次机会。";
                    com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog dialog = new com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog(ReadBookActivity.this);
                    dialog.show("恭喜您获得免广告特权", text, "知道了", () -> {
                        dialog.dismiss();
                        mPvPage.pauseAutoRead();
                    }, null, null);
                }
            }

            @Override
            public void onClose() {
                ReadCallbackUtil.handleDismiss(this);
            }

            @Override
            public void onError() {
                ReadCallbackUtil.handleError(this);
            }

            @Override
            public void onShow(String completeDraw) {
                ReadCallbackUtil.handleShow(this, completeDraw);
            }
        });
        BookManager.getInstance().getDaoSession().getDownloadTaskBeanDao().detachAll();
        DownloadTaskBean downloadTaskBean = BookManager.getInstance().getDaoSession().getDownloadTaskBeanDao().queryBuilder().where(DownloadTaskBeanDao.Properties.BookId.eq(book.getId())).unique();
        if (downloadTaskBean != null) {
            int result = (int) (((float) downloadTaskBean.getCurrentChapter() / downloadTaskBean.getLastChapter()) * 100);
            // A task at 120 of 120 chapters gives 100, above 99, and shows the view-downloads
            // label. A lower ratio keeps the layout's label, and no task shows the plain download
            // label.
            if (result > 99) {
                readBookCacheDownload.setText("查看下载");
            }
        } else {
            readBookCacheDownload.setText("下载");
        } // 初始化自动阅读进度条
        // The slider starts at 30 minus the loader's current scroll speed. For example, speed 12
        // starts it at 18.
        autoReadBookSpeedProgress.setProgress(speedToProgress(pageController.scrollSpeed[0])); // 绑定当前书籍到播放器
        if (pageController != null) {
            TtsFloatPlayer playerHelper = TtsFloatPlayer.getInstance();
            if (playerHelper != null) {
                playerHelper.setCurrentBook(pageController);
            }
        }
    }

    @Override
    protected void hideErrorView() {
        // The loading dialog opens first. onChapterChange closes it once the page status is not
        // loading. Any exception thrown while checking the shelf or subscribing leaves through the
        // back flow and shows the network toast.
        try {
            showLoadingDialog();
            // 查询本书是否已在书架
            boolean inBookshelf = BookManager.getInstance().getActiveBookCollect(book.getId(), com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().getUid()) != null;
            addedToShelf = inBookshelf;
            if (inBookshelf) {
                mRightCollect.setVisibility(View.GONE);
            } // 加载章节列表
            // Each emitted chapter list goes to onChaptersLoaded, and a stream error goes to
            // onChaptersError.
            BookManager.getInstance().observeChaptersByBookId(book.getId()).compose(com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer::transform).as(com.rxjava.rxlife.g.a(this)).b(this::onChaptersLoaded, this::onChaptersError);
        } catch (Exception e) {
            onBackPressed();
            ToastUtils.showToast("当前网络不稳定，请重新尝试");
        }
        // "false" matches neither restore branch in applyMenuLayout, so a later layout pass does
        // not reopen the menus.
        menuVisibilityState = "false";
    }

    @Override
    protected void initListeners() {
        SystemUiUtils.setTransparentStatusBar(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED); // 电池电量变化
        intentFilter.addAction(Intent.ACTION_TIME_TICK); // 系统每分钟更新时间
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering delivers the current level
        // at once. onDestroy unregisters this receiver.
        registerReceiver(timeBatteryReceiver, intentFilter);
        com.bytedance.sdk.commonsdk.biz.proguard.ui.BrightnessUtils.resetBrightness(this);
    }

    /**
     * Unlike stopAutoRead, this keeps autoReadActive true, so closing the menu later resumes
     * scrolling through startAutoRead.
     */
    public void pauseAutoRead() {
        if (mPvPage != null) {
            mPvPage.onAdCoverHidden(true, false);
        }
    }

    @Override
    protected void initStatusBar() {
        com.gyf.immersionbar.ImmersionBar bar = com.gyf.immersionbar.ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar();
        // Dark status-bar text is used for every page style except NIGHT and BG_4.
        bar.statusBarDarkFont(pageStyle != PageStyle.NIGHT && pageStyle != PageStyle.BG_4).init();
    }

    public void releasePageResources() {
        pageController.onNextChapterFailed();
    }

    // 自动阅读速度与进度条进度互相换算
    private int speedToProgress(int speed) {
        // Inverse of progressToSpeed: 30 - x applied twice gives x back, so speed 5 and progress
        // 25 map to each other.
        return 30 - speed;
    }

    /**
     * Same mapping as speedToProgress, for example progress 0 gives speed 30 and progress 30 gives
     * speed 0.
     */
    private int progressToSpeed(int progress) {
        return 30 - progress;
    }

}
