/*
 * Shows one book passed in the intent extra "extra_book" and offers adding it to the bookshelf,
 * reading it, picking a chapter, opening related screens and downloading it. initListeners reads
 * the book and finds the views, initData and bindBookInfo fill them, and onLoadComplete wires the
 * clicks. initData and onLoadComplete use the views found in initListeners, so that hook has to
 * run before them. onCreate binds DownloadService to obtain downloadBinder for queueing downloads.
 * Between onStart and onStop a ContentObserver reads the book's download task row and rewrites the
 * download button text. onDownloadClick then reads that text to choose between opening the
 * download page and starting a download.
 */
package com.renrazo.jly.book.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.ContentObserver;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChannelPageTag;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.UnlockCallbackKt;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.UnlockDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DrawableUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.NumberFormatUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.nex3z.flowlayout.FlowLayout;
import com.renrazo.jly.MyApplication;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.DownloadTaskBean;
import com.renrazo.jly.book.adapter.BookDetailListAdapter;
import com.renrazo.jly.book.presenter.BookDetailsPresenter;
import com.renrazo.jly.book.view.bookDialog.ReadBookChapterDialog;
import com.renrazo.jly.category.activity.CategoryBookFilterActivity;
import com.renrazo.jly.contentprovider.MyContentProvider;
import com.renrazo.jly.home.activity.HomeBookMorePageActivity;
import com.renrazo.jly.local.dao.DownloadTaskBeanDao;
import com.renrazo.jly.service.DownloadService;
import com.renrazo.jly.utils.PageStyle;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class BookDetailsActivity extends BaseActivity<BookDetailsPresenter> {
    private View statusBarView;
    private LinearLayout topContainer;
    private ImageView shareButton;
    private ImageView backButton;
    private TextView title;
    private ImageView coverImage;
    private TextView author;
    private TextView updateStateAndWords;
    private TextView categoryName;
    private TextView scoreText;
    private RatingBar ratingBar;
    private TextView readersText;
    private TextView wordCount;
    private TextView wordUnit;
    private TextView updateState;
    private TextView summary;
    private TextView lastChapterName;
    private RecyclerView recommendList;
    private TextView addShelfButton;
    private LinearLayout readButton;
    private TextView downloadButton;
    private FlowLayout tagLayout;
    private TextView moreButton;
    private View chapterView;
    /**
     * Read from the intent in initListeners; most methods below dereference it without a null
     * check, so the extra must be present.
     */
    private BookBean book;
    private ServiceConnection serviceConnection;
    /**
     * Null until onServiceConnected runs; download requests made before then queue nothing.
     */
    private DownloadService.DownloadBinder downloadBinder;
    /**
     * Cached result of the last refreshCollectState; the two download paths read it to skip a
     * second bookshelf add.
     */
    private boolean collected = false;
    /**
     * Shown instead of downloading when no user is logged in; its onFinish runs the same download
     * steps on success.
     */
    private UnlockDialog shareDialog;

    /**
     * Halves a score string to fit the rating bar and rounds it to one decimal, e.g. "8.6" gives
     * 4.3. Locale.US forces a '.' separator so the parse back succeeds in any device locale. null
     * gives 0, and a non-numeric string makes parseFloat throw NumberFormatException.
     */
    private Float convertScore(String score) {
        if (score == null) {
            return 0f;
        }
        return Float.parseFloat(String.format(Locale.US, "%.1f", Float.parseFloat(score) / 2));
    }

    private void refreshCollectState() {
        // Falls back to user id "0" when the application has no config, so lookups still run
        // without a signed-in user.
        String userId = MyApplication.getInstance().getConfig() != null ?
                MyApplication.getInstance().getConfig().getUid() : "0";
        // A book counts as collected when BookManager returns an active collect record for this
        // book and user.
        collected = BookManager.getInstance().getActiveBookCollect(book.getId(), userId) != null;
        if (collected) {
            addShelfButton.setAlpha(0.5f);
            // Disabled with half alpha so the book cannot be added twice; the else branch restores
            // the enabled state.
            addShelfButton.setEnabled(false);
            addShelfButton.setText("已收藏");
            Drawable drawable = DrawableUtils.getScaledDrawable(2131558564);
            addShelfButton.setCompoundDrawables(null, drawable, null, null);
        } else {
            addShelfButton.setAlpha(1f);
            addShelfButton.setEnabled(true);
            addShelfButton.setText("加入书架");
            Drawable drawable = DrawableUtils.getScaledDrawable(2131558400);
            addShelfButton.setCompoundDrawables(null, drawable, null, null);
        }
    }

    /**
     * Queries BookManager again instead of trusting collected, so a record made since the last
     * refresh is not added twice.
     */
    private void onAddToShelfClick(View v) {
        String userId = MyApplication.getInstance().getConfig() != null ?
                MyApplication.getInstance().getConfig().getUid() : "0";
        if (BookManager.getInstance().getActiveBookCollect(book.getId(), userId) == null) {
            presenter.addToBookshelf(book);
        }
    }

    private void onReadClick(View v) {
        if (book != null) {
            openActivity(ReadBookActivity.class, book);
        }
    }

    private void onRecommendMoreClick(View v) {
        // Opens the more page titled "书籍推荐" for this book's channel, using the Top_More tag.
        HomeBookMorePageActivity.startActivity(this, "书籍推荐",
                book.getChannelId(), ChannelPageTag.Top_More);
    }

    private static void onShareClick(View v) {
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void onDownloadClick(View view) {
        if (book == null) {
            return;
        }
        // The button text doubles as state: the observer sets "查看下载" when the task reaches status
        // 5, and the click then opens the download page for this book id.
        if (downloadButton.getText().equals("查看下载")) {
            Bundle bundle = new Bundle();
            bundle.putString("curDownloadBookId", book.getId());
            startActivityWithBundle(ReadBookDownLoadActivity.class, bundle);
        } else {
            // Logged-in users download at once; others go through shareDialog, whose successful
            // onFinish repeats these steps.
            if (UserInfoManager.getInstance().isLoggedIn()) {
                if (book != null) {
                    try {
                        // Adds the book to the shelf first if it was not collected, then queues
                        // the task converted from the book.
                        if (!collected) {
                            presenter.addToBookshelf(book);
                        }
                        if (downloadBinder != null) {
                            downloadBinder.addDownloadTask(DownloadTaskBean.translateBookBean(book));
                        }
                    } catch (RemoteException e) {}
                }
            } else {
                shareDialog.show();
            }
        }
    }

    /**
     * setChapter changes the shared book object, so the chosen chapter stays set for a later
     * onReadClick too.
     */
    private void openChapter(int chapter) {
        book.setChapter(chapter);
        openActivity(ReadBookActivity.class, book);
    }

    private void onChapterDialogClick(View view) {
        ReadBookChapterDialog dialog = new ReadBookChapterDialog(this, book);
        dialog.show();
        dialog.setOnItemClickListener(this::openChapter);
    }

    /**
     * Guards against registering or unregistering the observer twice.
     */
    private boolean downloadObserverRegistered = false;
    /**
     * new Handler() binds to the looper of the thread building the activity, the main thread, so
     * onChange may update views.
     */
    private final ContentObserver downloadObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            // The single-argument callback forwards a null uri, which the check below rejects, so
            // only notifications carrying CONTENT_URI are handled.
            this.onChange(selfChange, null);
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange);
            if (uri != null && uri.equals(MyContentProvider.CONTENT_URI)) {
                Log.d("TAG", "图书下载中---");
                // Clears the DAO's cached entities so the query reads the current row instead of a
                // stale cached object.
                BookManager.getInstance().getDaoSession().getDownloadTaskBeanDao().detachAll();
                // Expects at most one download task per book id; unique returns null when there is
                // none.
                DownloadTaskBean  downloadTaskBean = BookManager.getInstance().getDaoSession().getDownloadTaskBeanDao().queryBuilder()
                        .where(DownloadTaskBeanDao.Properties.BookId.eq(book.getId())).unique();
                if(downloadTaskBean != null){
                    if (downloadTaskBean.getStatus() == 1) {
                        //下载中
                        int downloadProcess = (int) ((float)downloadTaskBean.getCurrentChapter() / (float)downloadTaskBean.getLastChapter() * 100);
                        // At 99 percent or more the label is left as it was and waits for the
                        // status change.
                        if(downloadProcess < 99){
                            // Uses the default locale's format with at most two decimals, so the
                            // separator follows the device language.
                            NumberFormat numberFormat = NumberFormat.getInstance();
                            numberFormat.setMaximumFractionDigits(2);
                            String result = numberFormat.format(
                                    (float) downloadTaskBean.getCurrentChapter() / (float) downloadTaskBean.getLastChapter() * 100
                            ) + "%";
                            downloadButton.setText(result);
                        }
                    }else if(downloadTaskBean.getStatus() == 3){
                        //暂停
                        downloadButton.setText("已暂停");
                    }else if(downloadTaskBean.getStatus() == 5){
                        downloadButton.setText("查看下载");
                    }
                }
            }
        }
    };
    /**
     * Listens only to CONTENT_URI itself (notifyForDescendants false); registration errors are
     * logged rather than thrown.
     */
    private void registerDownloadObserver() {
        try {
            if (this.downloadObserver != null && !downloadObserverRegistered) {
                this.getContentResolver().registerContentObserver(MyContentProvider.CONTENT_URI, false, this.downloadObserver);
                downloadObserverRegistered = true;
            }
        } catch (Throwable th) {
            Log.e("TAG", "register mBrightObserver error! " + th);
        }
    }
    /**
     * Paired with onStop, so progress is not tracked while the page is hidden and the label may
     * lag until the next notification.
     */
    private void unregisterDownloadObserver() {
        try {
            if (this.downloadObserver != null && downloadObserverRegistered) {
                this.getContentResolver().unregisterContentObserver(this.downloadObserver);
                downloadObserverRegistered = false;
            }
        } catch (Throwable th) {
        }
    }

    @Override
    protected void applyTheme() {
        super.applyTheme();
        // Applies the theme of the current pageStyle after the base class has done its own
        // theming.
        setTheme(pageStyle.getThemeId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 28 the window may draw into the display cutout, matching the transparent status
        // bar set in initStatusBar.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(attributes);
        }
        Intent mIntent = new Intent(this, DownloadService.class);
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                // The cast works only when the service hands back its DownloadBinder in this
                // process.
                downloadBinder = (DownloadService.DownloadBinder) iBinder;
            }
            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        };
        // BIND_AUTO_CREATE starts DownloadService if it is not running; onDestroy unbinds it.
        this.bindService(mIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected int getLayoutId() {
        return 2131427357;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only unbinds when a connection was made, which onCreate always sets up.
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }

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
    /**
     * Shows the same disabled "已收藏" look as refreshCollectState and toasts message; collected
     * itself is only changed by refreshCollectState.
     */
    public void markAsCollected(String message) {
        addShelfButton.setAlpha(0.5f);
        addShelfButton.setEnabled(false);
        addShelfButton.setText("已收藏");
        Drawable drawable = DrawableUtils.getScaledDrawable(2131558564);
        addShelfButton.setCompoundDrawables(null, drawable, null, null);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onLoadComplete() {
        // Every button used here is found in initListeners, so this must run after it.
        addShelfButton.setOnClickListener(this::onAddToShelfClick);
        readButton.setOnClickListener(this::onReadClick);
        moreButton.setOnClickListener(this::onRecommendMoreClick);
        shareButton.setOnClickListener(BookDetailsActivity::onShareClick);
        backButton.setOnClickListener(this::onBackClick);
        downloadButton.setOnClickListener(this::onDownloadClick);
        chapterView.setOnClickListener(this::onChapterDialogClick);
    }

    @Override
    protected void initListeners() {
        // Must run before initData and bindBookInfo, which read book and the views found here.
        book = getIntent().getParcelableExtra("extra_book");
        statusBarView = findViewById(R.id.ll_status_bar);
        NestedScrollView scrollView = findViewById(R.id.scroll_view);
        topContainer = findViewById(R.id.root_container);
        ConstraintLayout headerLayout = findViewById(R.id.header_layout);
        shareButton = findViewById(R.id.iv_share);
        backButton = findViewById(R.id.iv_back);
        title = findViewById(R.id.tv_title);
        coverImage = findViewById(R.id.iv_cover);
        author = findViewById(R.id.tv_author);
        updateStateAndWords = findViewById(R.id.tv_update_state_and_words);
        categoryName = findViewById(R.id.tv_category_name);
        scoreText = findViewById(R.id.tv_score);
        ratingBar = findViewById(R.id.rating_bar);
        readersText = findViewById(R.id.tv_readers);
        wordCount = findViewById(R.id.tv_word);
        wordUnit = findViewById(R.id.tv_word_unit);
        updateState = findViewById(R.id.tv_update_state);
        summary = findViewById(R.id.tv_summary);
        lastChapterName = findViewById(R.id.tv_chapter_name);
        recommendList = findViewById(R.id.rl_book_recommend);
        addShelfButton = findViewById(R.id.tv_add_my_book);
        readButton = findViewById(R.id.ll_read);
        downloadButton = findViewById(R.id.tv_download);
        tagLayout = findViewById(R.id.fl_layout);
        // Keeps the tag chips to one row, so tags that do not fit are not shown.
        tagLayout.setMaxRows(1);
        moreButton = findViewById(R.id.tv_more);
        chapterView = findViewById(R.id.chapterLayout);
        shareDialog = new UnlockDialog(this, new UnlockDialog.UnlockCallback() {
            @Override
            public void onShow(String s) { UnlockCallbackKt.onShow(this, s); }
            @Override
            public void onResult(Boolean aBoolean) { UnlockCallbackKt.onResult(this, aBoolean); }
            @Override
            public void onFinish(boolean b, int i, boolean b1) {
                // Only a successful finish continues; the first flag being false ends the callback
                // without downloading.
                if (!b) return;
                if (book != null) {
                    try {
                        // Same steps as the logged-in path in onDownloadClick: add the book to the
                        // shelf if not collected, then queue the download.
                        if (!collected) {
                        presenter.addToBookshelf(book);}
                        if (downloadBinder != null) {
                            downloadBinder.addDownloadTask(DownloadTaskBean.translateBookBean(book));
                        }

                    } catch (RemoteException e) {
                        Log.d("TAG", "onSuccess: " + e.getMessage());
                    }
                }
            }
            @Override
            public void onClose() { UnlockCallbackKt.onClose(this); }
            @Override
            public void onError() { UnlockCallbackKt.onError(this); }
        });
    }

    /**
     * Clears old chips and builds one rounded TextView per tag, using theme colors and 12dp side
     * padding and spacing with 4dp vertical padding. The -2 layout sizes are WRAP_CONTENT. A click
     * opens CategoryBookFilterActivity with that tag name and the given book's channel.
     */
    public void addTagViews(List<String> tags, BookBean book) {
        tagLayout.removeAllViews();
        int paddingVertical = DisplayUtils.dpToPx(4);
        int paddingHorizontal = DisplayUtils.dpToPx(12);
        for (int i = 0; i < tags.size(); i++) {
            String tagName = tags.get(i);
            TextView textView = new TextView(this);
            textView.setText(tagName);
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setBackground(GradientDrawableBuilder.create()
                    .setColor(ThemeAttrUtils.getThemeData(textView.getContext(), com.kwad.sdk.R.attr.colorControlNormal))
                    .setStroke(ThemeAttrUtils.getThemeData(textView.getContext(), 2130904336), 3)
                    .setCornerRadiusDp(24)
                    .getDrawable());

            textView.setTextColor(ThemeAttrUtils.getThemeData(textView.getContext(), 2130904324));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
            layoutParams.rightMargin = paddingHorizontal;
            textView.setLayoutParams(layoutParams);
            textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CategoryBookFilterActivity.start(BookDetailsActivity.this, tagName, book.getChannelId(), false);
                }
            });
            tagLayout.addView(textView);
        }
    }

    @SuppressLint("SetTextI18n")
    public void bindBookInfo() {
        title.setText(book.getTitle());
        ImageLoader.getInstance().loadImage(coverImage, book.getCover(),
                2131165940, 6);

        author.setText("作者：" + book.getAuthor());
        NumberFormatUtils.FormattedCount formattedCount = NumberFormatUtils.formatCount(book.getWords());
        updateStateAndWords.setText(book.getUpdateState() + "  |  " +
                formattedCount.getNumber() + formattedCount.getUnit() + "字");
        categoryName.setText(book.getCategoryName());
        scoreText.setText(book.getScore());
        ratingBar.setRating(convertScore(book.getScore()));
        readersText.setText(book.getReaders());
        wordCount.setText(formattedCount.getNumber());
        wordUnit.setText(formattedCount.getUnit() + "字");
        updateState.setText(book.getUpdateState());
        summary.setText(book.getSummary());
        lastChapterName.setText(book.getLastChapterName());

        if (!TextUtils.isEmpty(book.getTags())) {
            List<String> tags = Arrays.asList(book.getTags().split(","));
            addTagViews(tags, book);
        }

        refreshCollectState();
    }

    /**
     * Replaces the placeholder adapter from initData. Nested scrolling is turned off so the grid
     * moves with the outer NestedScrollView.
     */
    public void showRecommendBooks(@NonNull List<BookBean> recommendBooks) {
        BookDetailListAdapter adapter = new BookDetailListAdapter(this, recommendBooks);
        recommendList.setAdapter(adapter);
        recommendList.setNestedScrollingEnabled(false);
    }

    @Override
    protected void hideErrorView() {
        // Retries by loading books for this book's channel, with null as the first argument.
        presenter.loadPagedBooks(null, book.getChannelId());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The separate status bar view is shown only for the BG_0 style.
        if (pageStyle == PageStyle.BG_0) {
            statusBarView.setVisibility(View.VISIBLE);
        } else {
            statusBarView.setVisibility(View.GONE);
        }
        // Three-column grid with an empty adapter until showRecommendBooks supplies the list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        recommendList.setLayoutManager(layoutManager);
        recommendList.setItemViewCacheSize(20);
        BookDetailListAdapter adapter = new BookDetailListAdapter(this, new ArrayList<>());
        recommendList.setAdapter(adapter);
        // The cast assumes topContainer sits in a ConstraintLayout; the top margin comes from
        // DisplayUtils.getNavigationBarHeight().
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) topContainer.getLayoutParams();
        layoutParams.topMargin = DisplayUtils.getNavigationBarHeight();
        topContainer.setLayoutParams(layoutParams);
        bindBookInfo();
    }

    @Override
    protected void initStatusBar() {
        // Dark status bar icons for every style except NIGHT and BG_4.
        ImmersionBar.with(this).
                fitsSystemWindows(false).
                transparentStatusBar().
                statusBarDarkFont(this.pageStyle != PageStyle.NIGHT && this.pageStyle != PageStyle.BG_4).
                init();
    }
}
