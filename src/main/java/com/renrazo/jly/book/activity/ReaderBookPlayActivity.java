/*
 * Runs a listening screen for one book, played through the shared TtsFloatPlayer. loadPlayBook
 * reads the book from the intent and fills the title, cover and blurred background. It restores
 * the shelf, download and voice labels, then asks the player to check and fetch the book; on
 * success it refreshes the chapter line and play icon and may start speech. initListeners finds
 * the views and builds the unlock and ad-reward dialogs, and onLoadComplete wires the clicks and a
 * play-state listener. The downloadCompleted flag, the bound download binder and the player's play
 * session are shared by the click handlers and dialog callbacks.
 */
package com.renrazo.jly.book.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import com.bytedance.sdk.commonsdk.biz.proguard.task.AdTaskPlayTimer;
import jp.wasabeef.glide.transformations.BlurTransformation;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.UnlockDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.UnlockCallbackKt;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.ReaderBookPlayDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.PlayCallbackUtil;
import com.cbman.roundimageview.RoundImageView;
import com.gyf.immersionbar.ImmersionBar;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.BookPlayBean;
import com.renrazo.jly.bean.DownloadTaskBean;
import com.renrazo.jly.book.presenter.ReaderBookPlayPresenter;
import com.renrazo.jly.book.view.ReaderBookPlayerBottomAdView;
import com.renrazo.jly.book.view.bookDialog.ReadBookPlayChapterDialog;
import com.renrazo.jly.book.view.bookDialog.ReadBookPlaySpeedDialog;
import com.renrazo.jly.book.view.bookDialog.ReadBookPlayTimeDialog;
import com.renrazo.jly.book.view.bookDialog.ReadBookPlayVocieDialog;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer;
import com.renrazo.jly.local.dao.DownloadTaskBeanDao;
import com.renrazo.jly.service.DownloadService;
import com.renrazo.jly.utils.BeanCopyUtil;

import java.util.List;

/**
 * Player screen for listening to a book through TtsFloatPlayer. The book arrives as the
 * "extra_play_book" parcelable, and the boolean under IS_LOADER_PLAY_BOOK_KEY decides whether speech
 * restarts as soon as loading succeeds.
 */
public class ReaderBookPlayActivity extends BaseActivity<ReaderBookPlayPresenter> {
    /**
     * Holds the player returned by TtsFloatPlayer.getInstance() in loadPlayBook; it is null before
     * that call and again after onDestroy. Handlers such as onPrevClick and onLoadComplete use it
     * directly, so they rely on loadPlayBook having set it.
     */
    public  TtsFloatPlayer ttsPlayer;
    /**
     * Intent extra key read in loadPlayBook; when the boolean is true, setupPlayerState starts
     * speech right after a successful fetch, and a missing extra counts as false.
     */
    public static String IS_LOADER_PLAY_BOOK_KEY = "isLoaderPlayBookKey";
    private View backButton;
    public ImageView playPauseButton;
    private RoundImageView coverView;
    private TextView titleText;
    private TextView chapterTitleText;
    private View backgroundView;
    private View footerView;
    private BookPlayBean playBook;
    private UnlockDialog unlockDialog;
    private ReaderBookPlayDialog adPlayDialog;
    private TextView timeLeftText;
    private TextView extendTimeButton;
    private View ttsSettingView;
    private View voiceButton;
    private View timeSettingView;
    private View speedSettingView;
    private TextView voiceNameText;
    private String voiceName;
    private TextView speedText;
    private View chapterView;
    private View adEntryView;
    /**
     * Remaining listening-time tracker, taken from the task cache in setupPlayerState; it stays
     * null until the first successful fetch, which is why onExtendTimeClick and onTick check it.
     */
    private AdTaskPlayTimer adTaskTimer;

    private ReaderBookPlayerBottomAdView bottomAdView;
    private ImageView nextButton;
    private ImageView prevButton;
    private ImageView downloadButton;
    private ImageView settingButton;

    /**
     * Set only in onServiceConnected after the bind in onCreate, so download requests depend on
     * the service having connected first.
     */
    private DownloadService.DownloadBinder downloadBinder;
    private ServiceConnection serviceConnection;
    private TextView chapterCountText;
    private LinearLayoutCompat addShelfButton;
    private ImageView shelfIcon;
    private TextView shelfText;
    private LinearLayoutCompat readButton;
    /**
     * True when the stored download progress reached 100% or when a task was queued from this
     * screen; it turns onDownloadClick into a no-op and goes with a dimmed download button.
     */
    private boolean downloadCompleted = false;

    /**
     * Looks up the one download task row for this book's id; with no row the book counts as not
     * downloaded. Progress is currentChapter / lastChapter as a float, scaled by 100 and
     * truncated: 199 of 200 gives 99.5, cast to 99, not above 99, so still incomplete; 200 of 200
     * gives 100 and marks it complete.
     */
    private void refreshDownloadState() {
        DownloadTaskBean downloadTaskBean = BookManager.getInstance().getDaoSession().getDownloadTaskBeanDao().queryBuilder().where(DownloadTaskBeanDao.Properties.BookId.eq(playBook.getId())).unique();
        if (downloadTaskBean != null) {
            float progress = (float) downloadTaskBean.getCurrentChapter() / downloadTaskBean.getLastChapter();
            if ((int) (progress * 100) > 99) {
                downloadCompleted = true;
                this.downloadButton.setAlpha(0.5f);
            } else {
                downloadCompleted = false;
                this.downloadButton.setAlpha(1.0f);
            }
        } else {
            downloadCompleted = false;
            this.downloadButton.setAlpha(1.0f);
        }
    }

    /**
     * Toggles on the player's current state: a playing player is paused, otherwise its start time
     * is reset before start(true) resumes speech.
     */
    private void onPlayPauseClick(View view) {
        if (ttsPlayer.isPlaying()) {
            ttsPlayer.pause();
        } else {
            ttsPlayer.resetStartTime();
            ttsPlayer.start(true);
        }

    }
    /**
     * Like next and play, the start time is reset before moving, so every user-driven jump goes
     * through resetStartTime first.
     */
    private void onPrevClick(View view) {
        ttsPlayer.resetStartTime();
        ttsPlayer.prev();

    }
    /**
     * Ignored once downloadCompleted is set. VIP users get the current session's book shelved and
     * queued at once; everyone else sees the unlock dialog, whose onFinish callback performs the
     * same queueing when unlocking succeeds. A thrown exception is swallowed and leaves the flag
     * unchanged.
     */
    private void onDownloadClick(View view)  {
        if (downloadCompleted){
            return;
        }
        if (UserInfoManager.getInstance().isVip()) {
                if (ttsPlayer.getPlaySession() != null && ttsPlayer.getPlaySession().getBook() != null) {
                    try {
                        BookPlayBean bookBean = ttsPlayer.getPlaySession().getBook();
                        addToShelf(bookBean);
                        // The play book is turned into a DownloadTaskBean and handed to the bound
                        // DownloadService; the button is dimmed only after this call returns.
                        downloadBinder.addTask(DownloadTaskBean.translateBookPlayBean(bookBean));
                        downloadCompleted = true;
                        downloadButton.setAlpha(0.5f);
                    } catch (Exception e) {

                    }
                }

        } else {
            unlockDialog.show();
        }


    }

    /**
     * An extension is offered only when the timer allows adding time; otherwise the toast says
     * extension is allowed only when under 24 hours of listening time remain. The reward dialog's
     * onDismiss then adds the time.
     */
    private void onExtendTimeClick(View view) {
        if (adTaskTimer == null) {
            return;
        }
        if (adTaskTimer.canAddAdTaskLeavePlayTimestampSeconds()) {
            adPlayDialog.show();
        } else {
            ToastUtils.showToast("播放剩余时长小于24小时才允许延长");
        }
    }

    private void onSettingsClick(View view) {
        startActivity(ReaderBookPlaySettingActivity.class);
    }

    /**
     * Uses the session's book rather than playBook; after adding, or when the book is already
     * collected, the button is disabled so this runs at most once per load.
     */
    private void onAddShelfClick(View view) {
        addToShelf(ttsPlayer.getPlaySession().getBook());

    }

    private void onNextClick(View view) {
        ttsPlayer.resetStartTime();
        ttsPlayer.next();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Copies the session's play book into a BookBean and opens ReadBookActivity with it and the
     * isPlayerOpenBook flag. When the session's book id equals the player's current book id, the
     * activity is started with a fixed set of intent flags, otherwise with the bundle alone;
     * exceptions are swallowed.
     */
    private void onReadClick(View view) {
        if (ttsPlayer == null || ttsPlayer.getPlaySession() == null || ttsPlayer.getPlaySession().getBook() == null) {
            return;
        }
        try {
            // 转换为 BookBean
            BookBean bookBean = new BookBean();
            BeanCopyUtil.copyProperties(ttsPlayer.getPlaySession().getBook(), bookBean);
            // Sets the id explicitly so the BookBean carries the play book's id whatever
            // copyProperties transfers.
            bookBean.setId(ttsPlayer.getPlaySession().getBook().getId());
            Bundle bundle = new Bundle();
            bundle.putParcelable("extra_book", bookBean);
            bundle.putBoolean("isPlayerOpenBook", true);
            if (ttsPlayer.getPlaySession().getBookId().equals(ttsPlayer.getCurrentBookId())) {
                startActivityWithFlags(ReadBookActivity.class, bundle, 4325376);
            }else {
                startActivityWithBundle(ReadBookActivity.class, bundle);
            }
        } catch (Exception e) {

        }
    }

    /**
     * For the local voice key the system TTS settings screen is opened in a new task; any other
     * voice simply acts as a tap on the voice row, opening the voice dialog.
     */
    private void onTtsSettingClick(View view) {
        if (voiceName.equals("voice_local_0")) {
            Intent intent = new Intent();
            intent.setAction("com.android.settings.TTS_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            voiceButton.performClick();
        }
    }

    /**
     * The dialog reports a voice key (named position) and a display name: the key goes to the
     * player and to voiceName, which onTtsSettingClick compares, while the name only labels the
     * row.
     */
    private void onVoiceClick(View view) {
        ReadBookPlayVocieDialog readBookPlayVocieDialog = new ReadBookPlayVocieDialog(this);
        readBookPlayVocieDialog.show();
        readBookPlayVocieDialog.setOnItemClickListener(new ReadBookPlayVocieDialog.OnVoiceSelectedListener() {
            @Override
            public void onSuccess(String position, String name) {
                if (ttsPlayer == null) {
                    return;
                }
                ttsPlayer.setVoiceName(position);
                voiceName = position;
                voiceNameText.setText(name);
            }

        });
    }

    /**
     * The chosen minute count is passed straight to the player as its time limit; nothing is shown
     * on this screen.
     */
    private void onTimeClick(View view) {
        ReadBookPlayTimeDialog readBookPlayTimeDialog = new ReadBookPlayTimeDialog(this);
        readBookPlayTimeDialog.show();
        readBookPlayTimeDialog.setOnItemClickListener(new ReadBookPlayTimeDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int time) {
                if (ttsPlayer == null) {
                    return;
                }
                ttsPlayer.setTimeLimitMinutes(time);
            }

        });
    }

    /**
     * The chosen speed string is parsed by the player and echoed into the label, so picking "1.5"
     * shows "语速1.5倍".
     */
    private void onSpeedClick(View view) {
        ReadBookPlaySpeedDialog readBookPlaySpeedDialog = new ReadBookPlaySpeedDialog(this);
        readBookPlaySpeedDialog.show();
        readBookPlaySpeedDialog.setOnItemClickListener(new ReadBookPlaySpeedDialog.OnSpeedSelectedListener() {
            @Override
            public void onSuccess(String data) {
                if (ttsPlayer == null) {
                    return;
                }
                ttsPlayer.setSpeechRateFromString(data);
                speedText.setText("语速" + data + "倍");

            }

        });
    }


    /**
     * Plays the picked chapter index with 0 as the second argument to playChapter; the chapter
     * line is refreshed later by the player's onStarted callback.
     */
    private void onChapterClick(View view) {
        ReadBookPlayChapterDialog readBookPlayChapterDialog = new ReadBookPlayChapterDialog(this);
        readBookPlayChapterDialog.show();
        readBookPlayChapterDialog.setOnItemClickListener(new ReadBookPlayChapterDialog.OnChapterSelectedListener() {
            @Override
            public void onChapterSelected(int position) {
                ttsPlayer.playChapter(position, 0);
            }
        });
    }

    /**
     * Returns early if the player, session, title view or chapter list is missing. Prev is dimmed
     * at index 0 and next at the last index: with 10 chapters and position 9, next gets alpha 0.5.
     * It then shows the count and the current chapter's name.
     */
    @SuppressLint("SetTextI18n")
    private void refreshChapterInfo() {
        if (ttsPlayer == null || ttsPlayer.getPlaySession() == null || chapterTitleText == null || ttsPlayer.getPlaySession().getChapters() == null) {
            return;
        }
        List<BookChapter> chapters = ttsPlayer.getPlaySession().getChapters();
        prevButton.setAlpha(ttsPlayer.getPlaySession().getChapterPos() == 0 ? 0.5f : 1.f);
        nextButton.setAlpha(ttsPlayer.getPlaySession().getChapterPos() == chapters.size() - 1 ? 0.5f : 1.0f);
        chapterCountText.setText("共" + chapters.size() + "章");
        chapterTitleText.setText(chapters.get(ttsPlayer.getPlaySession().getChapterPos()).getName());
    }

    /**
     * Mirrors isPlaying() onto the button image, and is called from the fetch callback and most
     * play-state events.
     */
    private void refreshPlayIcon() {
        if (ttsPlayer == null) {
            return;
        }
        if (ttsPlayer.isPlaying()) {
            playPauseButton.setImageResource(R.drawable.ic_pause);
        } else {
            playPauseButton.setImageResource(R.drawable.ic_play);
        }
    }



    /**
     * Converts the book to a BookBean, using uid "0" when the app config is absent. The presenter
     * is asked to add it only if no active collection exists for that id and uid; either way the
     * button switches to its collected, disabled look. Exceptions are swallowed.
     */
    private void addToShelf(BookPlayBean bookBean) {
        if (bookBean == null) {
            return;
        }
        try {
            // 转换为 BookBean
            BookBean bookBean1 = new BookBean();
            BeanCopyUtil.copyProperties(bookBean, bookBean1);
            bookBean1.setId(bookBean.getId());
            String uid = "0";
            if (MyApplication.getInstance().getConfig()!= null) {
                uid = MyApplication.getInstance().getConfig().getUid();
            }
            boolean exist = BookManager.getInstance().getActiveBookCollect(bookBean1.getId(), uid) != null;
            if (!exist) {
                presenter.addToBookshelf(bookBean1);
            }
            addShelfButton.setAlpha(0.5f);
            addShelfButton.setEnabled(false);
            shelfText.setText("已收藏");
            shelfIcon.setImageResource(R.drawable.ic_shelf_select);
        } catch (Exception e) {
        }
    }

    /**
     * Called from initData and from onNewIntent, so a new intent reloads the screen in place. A
     * missing book shows the network error toast and leaves. The cover loads twice: once into the
     * round image with a placeholder and cross-fade, once as a bitmap blurred with radius 40 and
     * sampling 5 for the background.
     */
    private void loadPlayBook() {
        playBook = getIntent().getParcelableExtra("extra_play_book");
        if (playBook == null) {
            ToastUtils.showToast("网络异常，请检查网络联连后重试");
            onBackPressed();
            return;
        }
        titleText.setText(playBook.getTitle());
        Glide.with(this)
                .load(playBook.getCover())
                .placeholder(R.mipmap.default_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(coverView);
        // Sets the blurred bitmap as the background view's drawable once Glide delivers it.
        SimpleTarget target = new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                BitmapDrawable drawable = new BitmapDrawable(bitmap);
                backgroundView.setBackground(drawable);
            }
        };
        //把获取到的数据放进目标控件中
        Glide.with(this)
                .asBitmap()
                .transform(new BlurTransformation(40, 5))
                .load(playBook.getCover())
                .into(target);
        refreshDownloadState();
        refreshShelfState();
        // Maps the saved voice key to its label; any unknown key falls to the default, which shows
        // the same label as x2_xiaohou.
        voiceName = settings.getBookPlayVoice();
        switch (voiceName) {
            case "voice_local_0":
                voiceNameText.setText("标准声音");
                break;
            case "x2_xiaohou":
                voiceNameText.setText("武侠男声");
                break;
            case "x4_lingbosong_bad_talk":
                voiceNameText.setText("明朗青年");
                break;
            case "x4_lingxiaoyao_em":
                voiceNameText.setText("甜美女声");
                break;
            default:
                voiceNameText.setText("武侠男声");
                break;
        }
        // If no player instance exists, loading stops here: no fetch runs and the ad view is not
        // refreshed.
        ttsPlayer = TtsFloatPlayer.getInstance();
        if (ttsPlayer == null) {
            return;
        }


        try {
            boolean isLoaderPlayBook = getIntent().getBooleanExtra(IS_LOADER_PLAY_BOOK_KEY, false);
            // Passes the saved chapter and paragraph positions and the start flag. A failure
            // reported through onError and an exception thrown by the call both show the same
            // toast and leave the screen.
            ttsPlayer.checkAndFetch(playBook, playBook.getPlayChapterPos(), playBook.getPlayParagraphPos(), isLoaderPlayBook, new com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    refreshChapterInfo();
                    refreshPlayIcon();
                    setupPlayerState(isLoaderPlayBook);
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.showToast("网络异常，请检查网络联连后重试");
                    onBackPressed();
                }
            });
        }catch (Exception e) {
            ToastUtils.showToast("网络异常，请检查网络联连后重试");
            onBackPressed();
           return;
        }
        // Runs right after the fetch is requested, without waiting for its callback.
        refreshAdView();
    }

    /**
     * Uses the same uid rule as addToShelf: a collected book gets a dimmed, disabled button with
     * the selected icon, otherwise the button is enabled with the plain icon.
     */
    private void refreshShelfState() {
        String uid = "0";
        if (MyApplication.getInstance().getConfig()!= null) {
            uid = MyApplication.getInstance().getConfig().getUid();
        }
        boolean exist = BookManager.getInstance().getActiveBookCollect(playBook.getId(), uid) != null;
        if (exist) {
            addShelfButton.setAlpha(0.5f);
            addShelfButton.setEnabled(false);
            shelfText.setText("已收藏");
            shelfIcon.setImageResource(R.drawable.ic_shelf_select);
        } else {
            addShelfButton.setAlpha(1.0f);
            addShelfButton.setEnabled(true);
            shelfText.setText("加书架");
            shelfIcon.setImageResource(R.drawable.ic_shelf);
        }
    }

    /**
     * Shows the bottom ad and runs its timer only when ads are enabled, otherwise stops and hides
     * it; onPause and onResume apply the same toggle.
     */
    private void refreshAdView() {
        if (bottomAdView == null) {
            return;
        }
        if (UserInfoManager.getInstance().isAdEnabled()) {
            bottomAdView.startTimer();
            bottomAdView.show();
        } else {
            bottomAdView.stopTimer();
            bottomAdView.hide();
        }

    }

    /**
     * Runs only after a successful fetch. It loads the listening-time tracker, hides the ad entry
     * for VIP users, and when the start flag is set starts speech with start(false) and shows the
     * player's current speech rate.
     */
    @SuppressLint("SetTextI18n")
    private void setupPlayerState(boolean isLoaderPlayBook) {
        adTaskTimer = com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.TaskBeanCache.getInstance().getPlayerReaderBookTaskBean();

        if (UserInfoManager.getInstance().isVip()) {
            adEntryView.setVisibility(View.GONE);
        } else {
            adEntryView.setVisibility(View.VISIBLE);
        }
        if (isLoaderPlayBook) {
            ttsPlayer.resetStartTime();
            ttsPlayer.start(false);
            float data = ttsPlayer.getSpeechRate();
            speedText.setText("语速" + data + "倍");

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reader_book_play;
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).init();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadPlayBook();
    }

    /**
     * Binds DownloadService with BIND_AUTO_CREATE and keeps the connection so onDestroy can unbind
     * it; the binder arrives asynchronously.
     */
    @Override
    @SuppressLint("ResourceType")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent(this, DownloadService.class);
        bindService(intent, serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                downloadBinder = (DownloadService.DownloadBinder) iBinder;
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        }, BIND_AUTO_CREATE);
    }

    /**
     * Drops the player and dialog references, hides and releases the bottom ad, then unbinds the
     * download service if a connection was made.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ttsPlayer = null;
        unlockDialog = null;
        adPlayDialog = null;
        if (bottomAdView != null) {
            bottomAdView.hideAd();
            bottomAdView = null;
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }

    }

    /**
     * setIntent must run before loadPlayBook, because loadPlayBook reads the book and start flag
     * from getIntent().
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadPlayBook();
    }

    /**
     * Stops the ad timer and hides the ad while the screen is not visible; onResume restarts it
     * only when ads are enabled.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (bottomAdView != null) {
            bottomAdView.stopTimer();
            bottomAdView.hide();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notifies the player when the screen returns, if loadPlayBook has set one.
        if (ttsPlayer != null) {
            ttsPlayer.onResume();
        }
        if (bottomAdView != null) {
            if (UserInfoManager.getInstance().isAdEnabled()) {
                bottomAdView.startTimer();
                bottomAdView.show();
            }

        }

    }

    /**
     * Finds every view that loadPlayBook and the click handlers write to, so it has to run before
     * them, then builds the unlock and ad-reward dialogs.
     */
    @Override
    protected void initListeners() {
        playPauseButton = findViewById(R.id.btn_play_pause);
        backButton = findViewById(R.id.btn_back);
        footerView = findViewById(R.id.llFooter);
        backgroundView = findViewById(R.id.background_cover);
        coverView = findViewById(R.id.iv_cover);
        chapterTitleText = findViewById(R.id.tv_chapter_title);
        titleText = findViewById(R.id.tv_title);
        readButton = findViewById(R.id.btn_read);
        ttsSettingView = findViewById(R.id.ll_tts_setting);
        voiceButton = findViewById(R.id.ll_voice);
        voiceNameText = findViewById(R.id.tv_voice_name);
        timeSettingView = findViewById(R.id.ll_time);
        speedSettingView = findViewById(R.id.ll_speed);
        speedText = findViewById(R.id.tv_speed);
        chapterView = findViewById(R.id.ll_chapter);
        prevButton = findViewById(R.id.iv_prev);
        nextButton = findViewById(R.id.iv_next);
        adEntryView = findViewById(R.id.ll_ad_entry);
        timeLeftText = findViewById(R.id.tv_time_left);
        extendTimeButton = findViewById(R.id.btn_extend_time);
        bottomAdView = findViewById(R.id.reader_book_player_bottom_adview);
        downloadButton = findViewById(R.id.btn_download);
        settingButton = findViewById(R.id.ll_btn_setting);
        chapterCountText = findViewById(R.id.tv_chapter_count);
        addShelfButton = findViewById(R.id.ll_add_shelf);
        shelfIcon = findViewById(R.id.iv_shelf);
        shelfText = findViewById(R.id.tv_shelf_title);

        // On a successful unlock it repeats the VIP download path: shelve, queue the task, mark it
        // complete, then dismiss. Only RemoteException is caught here; the other callbacks are
        // forwarded to UnlockCallbackKt.
        unlockDialog = new UnlockDialog(this, new UnlockDialog.UnlockCallback() {
            @Override
            public void onFinish(boolean isUnlock, int rewardTime, boolean isUnlockPermanently) {
                if (!isUnlock) {
                    return;
                }
                if (ttsPlayer.getPlaySession() != null && ttsPlayer.getPlaySession().getBook() != null) {
                    try {
                        BookPlayBean bookPlayBean = ttsPlayer.getPlaySession().getBook();
                        addToShelf(bookPlayBean);
                        downloadBinder.addTask(DownloadTaskBean.translateBookPlayBean(bookPlayBean));
                        downloadCompleted = true;
                        downloadButton.setAlpha(0.5f);
                    } catch (RemoteException e) {

                    }
                }


                unlockDialog.dismiss();
            }

            @Override
            public void onResult(Boolean success) {
                UnlockCallbackKt.onResult(this,success);
            }

            @Override
            public void onClose() {
                UnlockCallbackKt.onClose(this);
            }

            @Override
            public void onError() {
                UnlockCallbackKt.onError(this);
            }

            @Override
            public void onShow(String code) {
                UnlockCallbackKt.onShow(this,code);
            }
        });

        // When the reward ad was played, the remaining listening time is increased if a tracker
        // exists and the player is resumed; the other callbacks go to PlayCallbackUtil.
        adPlayDialog = new ReaderBookPlayDialog(this, new ReaderBookPlayDialog.PlayCallback() {
            @Override
            public void onDismiss(boolean isPlay, int rewardTime, boolean isUnlockPermanently) {
                if (isPlay == false) {
                    return;
                }
                if (adTaskTimer != null) {
                    // 增加播放剩余时长
                    adTaskTimer.increaseAdTaskLeavePlayTimestampSeconds();
                }
                ttsPlayer.onResume();
            }

            @Override
            public void onResult(Boolean success) {
                PlayCallbackUtil.handleResult(this,success);
            }

            @Override
            public void onClose() {
                PlayCallbackUtil.handleDismiss(this);
            }

            @Override
            public void onError() {
                PlayCallbackUtil.handleError(this);
            }

            @Override
            public void onShow(String code) {
                PlayCallbackUtil.handleShow(this,code);
            }
        });
    }

    /**
     * Attaches every click handler and registers the play-state listener on ttsPlayer, so the
     * player must already be set by loadPlayBook.
     */
    @Override
    protected void onLoadComplete() {
        playPauseButton.setOnClickListener(view -> onPlayPauseClick(view));

        prevButton.setOnClickListener(view -> onPrevClick(view));

        nextButton.setOnClickListener(view -> onNextClick(view));

        backButton.setOnClickListener(view -> onBackClick(view));

        readButton.setOnClickListener(view -> onReadClick(view));

        ttsSettingView.setOnClickListener(view -> onTtsSettingClick(view));

        voiceButton.setOnClickListener(view -> onVoiceClick(view));

        timeSettingView.setOnClickListener(view -> onTimeClick(view));

        speedSettingView.setOnClickListener(view -> onSpeedClick(view));
        chapterView.setOnClickListener(view -> onChapterClick(view));

        // Start, stop and engine-ready events refresh both the chapter line and the icon; an ended
        // play updates only the icon, each tick rewrites the remaining-time text, and a reset
        // closes the screen.
        ttsPlayer.setOnPlayListener(new TtsFloatPlayer.PlayStateListener() {
            @Override
            public void onStarted() {
                refreshChapterInfo();
                refreshPlayIcon();
            }

            @Override
            public void onTick() {
                if (adTaskTimer != null) {
                    timeLeftText.setText("听书时间还剩 " + adTaskTimer.getLeavePlayHourMinSecondsFormatStr());
                }
            }

            @Override
            public void onPlayEnded() {
                refreshPlayIcon();
            }

            @Override
            public void onReset() {
                finish();
            }

            @Override
            public void onStopped() {
                refreshChapterInfo();
                refreshPlayIcon();
            }

            @Override
            public void onEngineReady(boolean success, String errorMsg) {
                refreshChapterInfo();
                refreshPlayIcon();
            }

        });
        // The download, extend-time, settings and add-to-shelf buttons are wired here, after the
        // player listener.
        downloadButton.setOnClickListener(view -> onDownloadClick(view));

        extendTimeButton.setOnClickListener(view -> onExtendTimeClick(view));

        settingButton.setOnClickListener(view -> onSettingsClick(view));
        addShelfButton.setOnClickListener(view -> onAddShelfClick(view));
    }
}
