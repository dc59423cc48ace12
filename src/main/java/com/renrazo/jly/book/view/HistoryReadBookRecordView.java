/*
 * Banner that offers to resume the last book the user read or listened to. loadRecord checks the
 * settings and the floating TTS player, then loads the merged history. It fills in the cover,
 * title and chapter line, wires clicks that open the reader or the player, and shows the banner.
 * Once a record has arrived, settings are marked ready so that later calls hide the banner, and a
 * ten-second timer hides it.
 */
package com.renrazo.jly.book.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.rx.BaseObserver;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ImageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.bean.BookPlayBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.book.activity.ReaderBookPlayActivity;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer;
import com.renrazo.jly.databinding.HistoryReadBookRecordViewBinding;
import com.renrazo.jly.model.BookRepository2;
import com.rxjava.rxlife.g;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 存放记录的View
 */
public class HistoryReadBookRecordView extends RelativeLayout {

    private final HistoryReadBookRecordViewBinding binding;
    private final Context context;
    /**
     * Starts false, so hide() does nothing until show() has run, whatever visibility the layout
     * gave the view.
     */
    private boolean isShowing;

    public HistoryReadBookRecordView(Context context) {
        this(context, null);
    }

    public HistoryReadBookRecordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryReadBookRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = HistoryReadBookRecordViewBinding.inflate(LayoutInflater.from(context), this, true);
        this.context = context;
    }

    private void show() {
        if (!isShowing) {
            isShowing = true;
            setVisibility(VISIBLE);
        }
    }

    public void hide() {
        if (isShowing) {
            isShowing = false;
            setVisibility(GONE);
        }
    }

    @SuppressLint("SetTextI18n")
    public void loadRecord() {
        // Needs the view to be created with a BaseActivity context; any other context makes this
        // cast throw.
        BaseActivity activity = (BaseActivity) context;
        // Hides when a record was already offered (isReady) or when the app-start history option
        // is off.
        if (activity.settings.isReady() || !activity.settings.isAppStartOpenReaderHistory()) {
            hide();
            return;
        }
        // Also hides once the floating TTS player is initialized.
        if (TtsFloatPlayer.getInstance().initialized) {
            hide();
            return;
        }
        BookRepository2.newInstance().loadMergedHistory(activity, new ResultCallback<Object>() {

            @Override
            public void onSuccess(Object data) {
                // A null result means there is no history, so the banner stays hidden.
                if (data == null) {
                    hide();
                    return;
                }
                if (data instanceof BookBean) {
                    BookBean book = (BookBean) data;
                    ImageLoader.getInstance().loadImage(binding.coverImage, book.getCover(), 2131558567, 6);
                    binding.titleText.setText(book.getTitle());
                    // Uses the stored chapter name when the saved index falls inside the chapter
                    // list, and the book's last chapter name otherwise. For example, index 12 with
                    // a 10-entry list falls back.
                    if (book.getBookChapterList() != null && book.getChapter() < book.getBookChapterList().size()) {
                        binding.contentText.setText("读到：" + book.getBookChapterList().get(book.getChapter()).getName());
                    } else {
                        binding.contentText.setText("读到：" + book.getLastChapterName());
                    }
                    binding.actionButton.setText("继续阅读");
                    binding.coverImage.setOnClickListener(v -> openBook(activity, book, v));
                    // Title and action button both forward to the cover's click, so all three open
                    // the same book.
                    binding.titleText.setOnClickListener(this::onTitleClick);
                    binding.actionButton.setOnClickListener(this::onContinueClick);
                    binding.closeIcon.setOnClickListener(this::onCloseClick);
                    show();
                } else if (data instanceof BookPlayBean) {
                    BookPlayBean book = (BookPlayBean) data;
                    ImageLoader.getInstance().loadImage(binding.coverImage, book.getCover(), 2131165940, 6);
                    binding.titleText.setText(book.getTitle());
                    // Same rule as for reading, with the playback chapter position as the index.
                    if (book.getBookChapterList() != null && book.getPlayChapterPos() < book.getBookChapterList().size()) {
                        binding.contentText.setText("听到：" + book.getBookChapterList().get(book.getPlayChapterPos()).getName());
                    } else {
                        binding.contentText.setText("听到：" + book.getLastChapterName());
                    }
                    binding.actionButton.setText("继续听书");
                    binding.coverImage.setOnClickListener(v -> openPlayer(book, activity, v));
                    binding.titleText.setOnClickListener(this::onPlayTitleClick);
                    binding.actionButton.setOnClickListener(this::onPlayContinueClick);
                    binding.closeIcon.setOnClickListener(this::onPlayCloseClick);
                    show();
                }

                // Marks ready for any non-null result, even one of neither type, so later
                // loadRecord calls hide the banner.
                activity.settings.setReady(true);
                // After 10 seconds the timer completes, and only onComplete acts by hiding the
                // banner; its other callbacks are empty.
                Observable.timer(10000, TimeUnit.MILLISECONDS)
                        .compose(ResponseTransformer::applySchedulers)
                        .as(g.a(activity))
                        .e(new BaseObserver<Long>() {

                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Long aLong) {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                                super.onComplete();
                                hide();
                            }
                        });
            }

            @Override
            public void onError(String reason) {
                // A failed history load leaves the banner's visibility unchanged and only reports
                // the reason.
                CallbackUtils.reportError(this, reason);
            }

            // Hides the banner whether or not opening the reader throws; exceptions go to the
            // crash reporter.
            private void openBook(BaseActivity activity, BookBean book, View v) {
                try {
                    activity.openActivity(ReadBookActivity.class, book);
                    hide();
                } catch (Exception e) {
                    hide();
                    CrashReport.postCatchedException(e);
                }
            }

            private void onTitleClick(View v) {
                binding.coverImage.performClick();
            }

            private void onContinueClick(View v) {
                binding.coverImage.performClick();
            }

            private void onCloseClick(View v) {
                hide();
            }

            // Starts the player with the play-book flag set and the BookPlayBean under
            // extra_play_book. Unlike openBook, a failure here leaves the banner visible.
            private void openPlayer(BookPlayBean bookPlayBean, BaseActivity activity, View v) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean(ReaderBookPlayActivity.IS_LOADER_PLAY_BOOK_KEY, true);
                    bundle.putParcelable("extra_play_book", bookPlayBean);
                    activity.startActivityWithFlags(ReaderBookPlayActivity.class, bundle, 4325376);
                    hide();
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            }

            private void onPlayTitleClick(View v) {
                binding.coverImage.performClick();
            }

            private void onPlayContinueClick(View v) {
                binding.coverImage.performClick();
            }

            private void onPlayCloseClick(View v) {
                hide();
            }
        });
    }
}
