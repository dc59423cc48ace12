/*
 * Singleton that reads a book aloud chapter by chapter and shows a small draggable floating player
 * window over the app's activities. checkAndFetch builds a PlaySession from a book and its chapter
 * list. play() then loads settings on first use, takes audio focus, creates the selected engine
 * and starts speaking. The platform TextToSpeech engine gets the chapter as queued paragraphs; the
 * cloud SpeechSynthesizer gets it as byte-limited batches built by splitIntoGroups. When a chapter
 * ends, loadChapter reads the next one from the local cache or downloads it, and reading
 * continues; each position change is posted on EventBus and saved. The public controls (start,
 * pause, next, prev, open, close) only send action strings to PlayerActionService, so what happens
 * next is up to that service.
 */
package com.renrazo.jly.book.view.bookDialog;

import android.animation.ObjectAnimator;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.BookChapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserStateReceiver;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.rx.BaseObserver;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.Paragraph;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.TextFormatUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus;
import com.bytedance.sdk.djx.utils.DJXThread;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.Setting;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.bean.BookPlayBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.book.activity.ReaderBookPlayActivity;
import com.renrazo.jly.databinding.FloatPlayerViewBinding;
import com.renrazo.jly.model.BookRepository;
import com.renrazo.jly.service.PlayerActionService;
import com.renrazo.jly.utils.BeanCopyUtil;
import com.renrazo.jly.utils.PageStyle;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.jsoup.internal.StringUtil;

public class TtsFloatPlayer {

    public static RequestOptions cornerOptions = RequestOptions.bitmapTransform(new RoundedCorners(40)); // 圆角值
    /**
     * Static, so the speech SDK utility is created at most once per process no matter how often
     * the synthesizer is rebuilt.
     */
    private static boolean utilityInitialized;
    /**
     * Holds the floating window's host Context, hence the lint suppression; created lazily by
     * getInstance and never cleared.
     */
    @SuppressLint("StaticFieldLeak")
    private static TtsFloatPlayer instance;
    private final BookRepository readerModel;
    private final com.bytedance.sdk.commonsdk.biz.proguard.task.AdTaskPlayTimer playerTaskBean;
    private final ReaderPrefs configHelper;
    /**
     * Set to true by play() and back to false by release(); release and attachToActivity do
     * nothing until it is true.
     */
    public boolean initialized;
    /*音频播放*/
    private float speechRate;
    /**
     * Either "cloud" or "local", derived from the voice name; play, isPlaying and pauseSpeech
     * branch on it to pick the engine.
     */
    private String engineType;
    private PlayStateListener playStateListener;
    /* 悬浮窗*/
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private FloatPlayerViewBinding floatBinding;
    /**
     * Touch coordinates shared by all four FloatDragListener instances, so only one drag gesture
     * can be tracked at a time.
     */
    private int downRawX;
    private int downRawY;
    private int rawX;
    private int rawY;
    private int downX;
    private int downY;
    private int upX;
    private int upY;
    /**
     * Becomes true once the finger moves past the touch slop in the current gesture; onTouch
     * returns it so a drag swallows the click.
     */
    private boolean dragging;
    private boolean floatShown;
    /**
     * 音频焦点
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private AudioFocusRequest audioFocusRequest;
    /**
     * When false, the next abandonAudioFocus call only resets it to true and keeps the focus
     * request in place.
     */
    private boolean skipFocusAbandon;
    private TextToSpeech localTts;
    private SpeechSynthesizer cloudSynthesizer;
    private String voiceName;

    private Context context;

    private ObjectAnimator rotateAnimator;

    /**
     * Keys run 0, 1, 2 … as built by splitIntoGroups; groupIndex is the key of the batch being
     * spoken.
     */
    private TreeMap<Integer, List<Paragraph>> paragraphGroups;

    private int groupIndex;
    private PlaySession playSession;
    /**
     * 0 turns the time limit off, 1 means stop at the end of the current chapter, and any larger
     * value is a limit in minutes measured from startTimeMillis.
     */
    private int timeLimitMinutes;
    /**
     * 0 means the timed limit has not started counting yet; isTimeLimitReached fills it in on its
     * first check.
     */
    private long startTimeMillis;
    private boolean playing;
    private UserStateReceiver busClient;
    /**
     * timerDisposable is the play-allowance countdown; loadDisposable is the chapter download in
     * flight, if any.
     */
    private Disposable timerDisposable, loadDisposable;
    /**
     * Guards startTimer so repeated onSpeechStarted calls don't subscribe the countdown more than
     * once.
     */
    private boolean timerStarted;

    /**
     * True while the reader page is paused; it only stops the EventBus position events, and
     * progress is still saved.
     */
    public boolean ttsSuppressed;
    /**
     * Loaded from the "play at the same time" setting; when true, losing audio focus does not
     * pause reading.
     */
    private boolean keepPlayingOnFocusLoss;

    private String currentBookId;


    /**
     * Defaults apply until loadSettings runs on the first play(); cloud is the engine until a
     * voice setting says otherwise.
     */
    private TtsFloatPlayer() {
        readerModel = BookRepository.create2();
        playerTaskBean = com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.TaskBeanCache.getInstance().getPlayerReaderBookTaskBean();
        engineType = "cloud";
        playing = false;
        initialized = false;
        floatShown = false;
        context = null;
        timeLimitMinutes = 0;
        startTimeMillis = 0;
        configHelper = ReaderPrefs.getInstance(BaseApplication.getContext());
        speechRate = 1.0f;
        skipFocusAbandon = true;
    }


    /**
     * A limit of 0 or 1 is never reached here, because 1 is handled at chapter end instead. For
     * example, with a limit of 30 and a start at t0, 29 min 59 s gives 29 whole minutes (false)
     * and 30 min gives true. If the start time was reset to 0, the clock starts at this call.
     */
    private boolean isTimeLimitReached() {
        if (this.timeLimitMinutes <= 1) {
            return false;
        }
        if (this.startTimeMillis == 0) {
            this.startTimeMillis = System.currentTimeMillis();
        }
        long millis = System.currentTimeMillis() - this.startTimeMillis;
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        return minutes >= this.timeLimitMinutes;
    }

    /**
     * All three kinds of focus loss are handled the same way. Regaining focus asks for a resume at
     * the saved position.
     */
    private void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                if (isPlaying() && !keepPlayingOnFocusLoss) {
                    // Clearing this first means the stop that follows leaves the focus request and
                    // its listener registered, so a later AUDIOFOCUS_GAIN can restart reading.
                    skipFocusAbandon = false;
                    pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                // Also arrives after a request that was granted with a delay, since
                // requestAudioFocus accepts delayed gain on Android O and later.
                if (!isPlaying()) {
                    start(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Runs when the platform engine has started. On success it applies the rate and asks for
     * Chinese; if that language is not available, the caller gets an error. The listener and
     * callback are told only when a callback was given.
     */
    private void onTtsInit(ResultCallback<String> resultCallback, int status) {
        if (status == TextToSpeech.SUCCESS) {
            localTts.setSpeechRate(this.speechRate);
            int result = localTts.setLanguage(Locale.CHINA);
            if (result != TextToSpeech.LANG_COUNTRY_AVAILABLE
                    && result != TextToSpeech.LANG_AVAILABLE) {
                if (resultCallback != null) {
                    notifyTtsState(false, "");
                    resultCallback.onError("");
                }
            } else {
                if (resultCallback != null) {
                    notifyTtsState(true, "");
                    resultCallback.onSuccess(null);
                }
            }
        } else {
            // The engine that failed to start is let go, so the next play starts a new one.
            if (localTts != null) {
                localTts.shutdown();
            }
            localTts = null;
            if (resultCallback != null) {
                notifyTtsState(false, "");
                resultCallback.onError("");
            }
        }
    }

    /**
     * Resetting the start time makes a timed limit count again from this manual resume.
     */
    private void onFloatPlayClick(View v) {
        if (isPlaying()) {
            pause();
        } else {
            resetStartTime();
            start(true);
        }
    }

    private void onCloseClick(View v) {
        closeFloat();
    }

    private void onOpenClick(View v) {
        open();
    }

    /**
     * Only a code of 200 counts as success; its result is cast to the chapter list without any
     * check.
     */
    private static void onChaptersLoaded(ResultCallback callback, HttpResultBean result) throws Exception {
        if (result.getCode() == 200) {
            callback.onSuccess((List<BookChapter>) result.getResult());
        } else {
            callback.onError(null);
        }
    }

    private static void onChaptersError(ResultCallback callback, Throwable e) throws Exception {
        callback.onError(null);
    }

    /**
     * chapterNum is the chapter count stored on the book. For example, if the book says 120
     * chapters and the local list has 100, the list is fetched again from the network before the
     * session is built. If the local list has 120 or more, the session is built at once.
     */
    private void onChaptersFetched(BookPlayBean bookPlayBean, int chapterNum, int chapterPos, int paragraphPos, ResultCallback<Boolean> callback, List<BookChapter> bookChapters) throws Exception {
        bookPlayBean.setBookChapters(bookChapters);
        if (bookChapters != null && bookChapters.size() >= chapterNum) {
            this.playSession = new PlaySession(bookPlayBean, chapterPos, paragraphPos);
            callback.onSuccess(true);
            return;
        }
        // 本地章节不全时从网络重新拉取章节列表
        loadChapterList(bookPlayBean, new ResultCallback<List<BookChapter>>() {

            @Override
            public void onError(String str) {
                callback.onError(null);
            }

            @Override
            public void onSuccess(List<BookChapter> bookChapters2) {
                bookPlayBean.setBookChapters(bookChapters2);
                try {
                    playSession = new PlaySession(bookPlayBean, chapterPos, paragraphPos);
                    callback.onSuccess(true);
                } catch (Exception e) {
                    callback.onError(null);
                }
            }
        });
    }

    private static void onLoadError(ResultCallback callback, Throwable e) throws Exception {
        callback.onError(null);
    }

    /**
     * Remaining allowance after one more period, floored at 0. For example, with 100 s left and a
     * period of 10 s it emits 90; with 5 s left it emits 0, which ends the countdown.
     */
    private ObservableSource computeTimerTick(Long tick) throws Exception {
        long leave = this.playerTaskBean.getLeavePlayTimestampSeconds()
                - com.bytedance.sdk.commonsdk.biz.proguard.task.AdTaskPlayTimer.timerTaskSeconds;
        if (leave < 0) {
            return Observable.just(0L);
        } else {
            return Observable.just(leave);
        }
    }

    /**
     * Returns null when the index is past the last chapter, when the chapter is not cached, when
     * its file is missing, or when reading fails; callers treat null as a load error.
     */
    private ArrayList<Paragraph> loadParagraphs(int index) {
        List<BookChapter> chapters = playSession.chapters;
        if (index >= chapters.size()) {
            return null;
        }
        BookChapter chapter = chapters.get(index);
        if (!isChapterCached(chapter)) {
            return null;
        }
        try {
            BufferedReader br = openChapterReader(chapter);
            if (br == null) {
                return null;
            }
            return parseParagraphs(chapter, br);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The chapter title is always paragraph 0. Every line read, including blank ones, advances the
     * position, but only non-blank lines are kept. For example, the lines "A", "", "B" give
     * positions 0 (title), 1 and 3. The reader is closed in every case; an IO error returns
     * whatever was parsed so far.
     */
    private ArrayList<Paragraph> parseParagraphs(BookChapter chapter, BufferedReader br) {
        ArrayList<Paragraph> paragraphs = new ArrayList<>();
        int paragraphPos = 0;
        String str = TextFormatUtils.toFullWidth(chapter.getName().replaceAll("", "")); //添加章节标题
        paragraphs.add(new Paragraph(paragraphPos, str));
        try {
            while (true) {
                str = br.readLine();
                if (str != null) {
                    paragraphPos++;
                    if (!str.isEmpty()) {
                        String paragraph = TextFormatUtils.toFullWidth(str).replaceAll("", "").trim();
                        if (!paragraph.isEmpty()) {
                            paragraphs.add(new Paragraph(paragraphPos, paragraph));
                        }
                    }
                } else {
                    return paragraphs;
                }
            }
        } catch (IOException e) {
            CrashReport.postCatchedException(e);
            return paragraphs;
        } finally {
            com.bytedance.sdk.commonsdk.biz.proguard.ui.IoUtils.closeQuietly(br);
        }
    }

    /**
     * Queues, in order, every paragraph at or after the saved position, using its position string
     * as the utteranceId; the progress listener then follows the engine through them. An empty or
     * missing session pauses instead.
     */
    private void speakWithSystemTts() {
        applySpeechRate();
        if (playSession == null || playSession.paragraphs == null || playSession.paragraphs.isEmpty()) {
            pause();
            return;
        }
        // 以段落位置作为 utteranceId 逐段排队朗读
        for (int i = 0; i < playSession.paragraphs.size(); i++) {
            int position = playSession.paragraphs.get(i).paragraphPos;
            String paragraph = playSession.paragraphs.get(i).paragraph;
            // Resumes mid-chapter. For example, with a saved position of 3 and positions 0, 1, 3,
            // 4, only 3 and 4 are queued.
            if (position >= playSession.paragraphPos && paragraph != null && !paragraph.isEmpty()) {
                localTts.speak(paragraph, TextToSpeech.QUEUE_ADD, null, String.valueOf(position));
            }
        }
        onSpeechStarted();

        localTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {

            private void stopPlayback() {
                pause();
            }

            @Override
            public void onStart(String utteranceId) {
                // The utteranceId is the position set when the paragraph was queued, so parsing it
                // gives back the paragraph being spoken.
                int paragraphPos = Integer.parseInt(utteranceId);
                playSession.paragraphPos = paragraphPos;
                if (!ttsSuppressed) {
                    EventBus.getInstance().post("RXBUS_READER_PLAYER_PARAGRAPH_STATE_CHANGE", new ReaderPosition(playSession.bookId, playSession.chapterPos, playSession.paragraphPos));
                }
                saveProgress();
            }

            @Override
            public void onDone(String utteranceId) {
                // Checked after every paragraph: a timed limit that has run out, or no VIP status
                // and no play allowance left, stops playback and tells the listener it has ended.
                if (isTimeLimitReached() || !canPlay()) {
                    pause();
                    onPlayEnded();
                    return;
                }
                int paragraphPos = Integer.parseInt(utteranceId);
                playSession.paragraphPos = paragraphPos;
                // Positions count blank lines too, so the end is the last paragraph's position.
                if (paragraphPos < playSession.paragraphs.get(playSession.paragraphs.size() - 1).paragraphPos) {
                    if (!ttsSuppressed) {
                        EventBus.getInstance().post("RXBUS_READER_PLAYER_PARAGRAPH_ENDPAGE_STATE_CHANGE", new ReaderPosition(playSession.bookId, playSession.chapterPos, playSession.paragraphPos));
                    }
                    // Mid-chapter utterances stop here; the engine goes on to the next queued
                    // paragraph by itself.
                    return;
                }
                int currentChapterPos = playSession.chapterPos;
                // A limit of 1 ("stop at chapter end") pauses once the last paragraph is done.
                if (timeLimitMinutes == 1) {
                    pause();
                    return;
                }
                if (!ttsSuppressed) {
                    EventBus.getInstance().post("RXBUS_READER_PLAYER_PARAGRAPH_ENDPAGE_STATE_CHANGE", new ReaderPosition(playSession.bookId, playSession.chapterPos, playSession.paragraphPos));
                }
                int chapterPos = currentChapterPos + 1; //如果当前播放章节是最后一个章节，chapterPos会>size，需要根据size处理
                ResultCallback<ArrayList<Paragraph>> resultCallback = new ResultCallback<ArrayList<Paragraph>>() {

                    @Override
                    public void onSuccess(ArrayList<Paragraph> paragraphs) {
                        // Session fields are changed on the UI thread, because a chapter that has
                        // to be downloaded reports back from the network callback.
                        DJXThread.runOnUiThread(() -> {
                            playSession.paragraphs = paragraphs;
                            playSession.paragraphPos = 0;
                            playSession.chapterPos = chapterPos;
                            start(false);
                        });
                    }

                    @Override
                    public void onError(String error) {
                        DJXThread.runOnUiThread(() -> pause());
                        ToastUtils.showToast(error);
                    }
                };

                // loadChapter reports an error for positions past the last chapter, so finishing
                // the final chapter ends in pause().
                loadChapter(playSession.bookId, chapterPos, resultCallback);
            }

            @Override
            public void onError(String utteranceId) {
                ToastUtils.showToast("");
                DJXThread.runOnUiThread(() -> stopPlayback());
            }
        });
    }

    /**
     * Abandons focus for the current API level. Before Android O the manager reference is also
     * dropped, and requestAudioFocus fetches it again. If skipFocusAbandon was false, this call
     * only resets the flag.
     */
    private void abandonAudioFocus() {
        if (!skipFocusAbandon) {
            skipFocusAbandon = true;
            return;
        }
        if (audioManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (audioFocusRequest != null) {
                    audioManager.abandonAudioFocusRequest(audioFocusRequest);
                    audioFocusRequest = null;
                }
            } else {
                audioManager.abandonAudioFocus(audioFocusListener);
                audioManager = null;
            }
        }
    }

    /**
     * On Android O and later the request is kept in audioFocusRequest so abandonAudioFocus can
     * release the same object. Delayed gain is allowed, so the result can be "delayed" instead of
     * "granted"; play() then returns without speaking and waits for AUDIOFOCUS_GAIN.
     */
    private int requestAudioFocus() {
        if (audioManager == null) {
            audioManager = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            AudioAttributes playbackAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(playbackAttributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setWillPauseWhenDucked(true)
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .build();
            return audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            return audioManager.requestAudioFocus(audioFocusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Concatenates with no separator, so the running character offsets that splitIntoGroups stores
     * match positions in the text sent to the synthesizer.
     */
    private String joinParagraphs(List<Paragraph> paragraphs) {
        if (paragraphs == null) {
            pause();
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Paragraph p2 : paragraphs) {
            sb.append(p2.paragraph);
        }
        return sb.toString();
    }

    /**
     * The callback runs synchronously for a cached chapter and from the download observer
     * otherwise. Every error passes an empty message, and a chapter that parses to no paragraphs
     * also counts as an error.
     */
    private void loadChapter(String bookId, int chapterPos, ResultCallback<ArrayList<Paragraph>> resultCallback) {
        List<BookChapter> list = playSession.getChapters();
        if (chapterPos < 0 || chapterPos >= list.size()) {
            resultCallback.onError("");
            return;
        }
        BookChapter chapter = list.get(chapterPos);
        if (chapter == null) {
            resultCallback.onError("");
            return;
        }
        if (isChapterCached(chapter)) {
            ArrayList<Paragraph> paragraphs = loadParagraphs(chapterPos);
            if (paragraphs == null || paragraphs.isEmpty()) {
                resultCallback.onError("");
            } else {
                resultCallback.onSuccess(paragraphs);
            }
        } else {
            // Any download still running is disposed, so only the most recent chapter request can
            // finish.
            Disposable disposable = this.loadDisposable;
            if (disposable != null) {
                disposable.dispose();
            }
            // 章节未缓存：下载正文并写入本地后再解析
            readerModel.fetchPageHtml(chapter.getTxtUrl()).compose(com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer::transform).subscribe(new BaseObserver<String>() {

                @Override
                public void onError(Throwable throwable) {
                    resultCallback.onError("");
                }

                @Override
                public void onNext(String result) {
                    // The downloaded text is written to the chapter cache and then read back
                    // through loadParagraphs, so downloaded and cached chapters are parsed the
                    // same way.
                    BookManager.getInstance().writeTextToFile(bookId, chapter.getId(), result);
                    ArrayList<Paragraph> paragraphs2 = loadParagraphs(chapterPos);
                    if (paragraphs2 == null || paragraphs2.isEmpty()) {
                        resultCallback.onError("");
                    } else {
                        resultCallback.onSuccess(paragraphs2);
                    }
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    loadDisposable = disposable;
                }

            });
        }
    }

    /**
     * Speaks one batch, paragraphGroups[groupIndex], and maps the synthesizer's progress back to
     * paragraphs. When the batch finishes, it either calls itself for the next batch or moves on
     * to the next chapter.
     */
    private void speakCloudChapter() {
        final List<Paragraph> curGroup = this.paragraphGroups.get(groupIndex);
        if (curGroup == null) {
            pause();
            return;
        }
        String text = joinParagraphs(curGroup);
        if (text == null) {
            pause();
            return;
        }
        // Single-element arrays let the anonymous listener keep mutable state: the last paragraph
        // reported and the begin offset last seen in this batch, both starting at 0.
        int[] lastParagraggIndex = {0};
        int[] offset = {0};
        applyCloudParams();
        cloudSynthesizer.startSpeaking(text, new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
                DJXThread.runOnUiThread(() -> onSpeakBeginOnUi());
            }

            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                // Same stop rule as the local engine, but checked on every progress callback
                // instead of once per paragraph.
                if (isTimeLimitReached() || !canPlay()) {
                    pause();
                    onPlayEnded();
                    return;
                }
                // beginPos and endPos are offsets into this batch's joined text, which is why
                // splitIntoGroups restarts its offsets at 0 for each batch.
                int paragraphIndex = findParagraphIndex(beginPos, endPos, curGroup);
                if (paragraphIndex == -1) {
                    return;
                }
                playSession.paragraphPos = paragraphIndex;
                // A position event is posted only when the paragraph changes. The page-end event
                // and the progress save also need the begin offset to have moved.
                if (lastParagraggIndex[0] != paragraphIndex) {
                    lastParagraggIndex[0] = paragraphIndex;
                    if (!ttsSuppressed) {
                        EventBus.getInstance().post("RXBUS_READER_PLAYER_PARAGRAPH_STATE_CHANGE", new ReaderPosition(playSession.bookId, playSession.chapterPos, playSession.paragraphPos));
                    }
                    if (offset[0] != beginPos) {
                        offset[0] = beginPos;
                        if (!ttsSuppressed) {
                            EventBus.getInstance().post("RXBUS_READER_PLAYER_PARAGRAPH_ENDPAGE_STATE_CHANGE", new ReaderPosition(playSession.bookId, playSession.chapterPos, playSession.paragraphPos));
                        }
                        saveProgress();
                    }
                }
            }

            @Override
            public void onSpeakPaused() {
                DJXThread.runOnUiThread(() -> onSpeakPausedOnUi());
            }

            @Override
            public void onSpeakResumed() {
                DJXThread.runOnUiThread(() -> onSpeakResumedOnUi());
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            }

            @Override
            public void onCompleted(SpeechError error) {
                if (error != null) {
                    DJXThread.runOnUiThread(() -> onErrorOnUi());
                } else if (groupIndex < paragraphGroups.size() - 1) {
                    groupIndex++;
                    speakCloudChapter();
                } else {
                    int currentChapterPos = playSession.chapterPos;
                    if (timeLimitMinutes == 1) {
                        pause();
                        return;
                    }
                    if (!ttsSuppressed) {
                        EventBus.getInstance().post("RXBUS_READER_PLAYER_PARAGRAPH_ENDPAGE_STATE_CHANGE", new ReaderPosition(playSession.bookId, playSession.chapterPos, playSession.paragraphPos));
                    }
                    int chapterPos = currentChapterPos + 1; //如果当前播放章节是最后一个章节，chapterPos会>size，需要根据size处理
                    ResultCallback<ArrayList<Paragraph>> resultCallback = new ResultCallback<ArrayList<Paragraph>>() {

                        @Override
                        public void onSuccess(ArrayList<Paragraph> paragraphs) {
                            DJXThread.runOnUiThread(() -> {
                                playSession.paragraphs = paragraphs;
                                playSession.paragraphPos = 0;
                                playSession.chapterPos = chapterPos;
                                start(false);
                            });
                        }

                        @Override
                        public void onError(String error) {
                            ToastUtils.showToast(error);
                            DJXThread.runOnUiThread(() -> pause());
                        }
                    };
                    loadChapter(playSession.bookId, chapterPos, resultCallback);
                }
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }

            private void onErrorOnUi() {
                ToastUtils.showToast("");
                onSpeechStopped();
            }

            private void onSpeakBeginOnUi() {
                onSpeechStarted();
            }

            private void onSpeakPausedOnUi() {
                onSpeechStopped();
            }

            private void onSpeakResumedOnUi() {
                onSpeechStarted();
            }
        });
    }

    /**
     * Writes the position into the session's own book object and saves it asynchronously; without
     * a session or book, nothing is saved.
     */
    private void saveProgress() {
        if (playSession != null
                && playSession.getBook() != null) {
            playSession.getBook().setPlayChapterPos(playSession.chapterPos);
            playSession.getBook().setPlayParagraphPos(playSession.paragraphPos);
            playSession.getBook().setLastRead(System.currentTimeMillis());
            BookManager.getInstance().savePlayHistoryAsync(playSession.getBook());
        }
    }

    /**
     * A 150×90 dp window attached to the host activity and anchored at the bottom-left, so y
     * counts upward from the bottom edge. It is not focusable, so keys and input still go to the
     * activity. The start position comes from the settings that the drag listener saves.
     */
    private WindowManager.LayoutParams buildLayoutParams(Context hostContext) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils.dpToPx(150.0F);
        params.height = com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils.dpToPx(90.0F);
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.gravity = Gravity.START | Gravity.BOTTOM;
        params.format = PixelFormat.TRANSPARENT;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.x = (int) ((BaseActivity) hostContext).settings.getBookPlayX();
        params.y = (int) ((BaseActivity) hostContext).settings.getBookPlayY();
        return params;
    }

    /**
     * Clears earlier parameters and then sets them all again before each batch, so changes to
     * voice or rate take effect on the next batch spoken.
     */
    private void applyCloudParams() {
        cloudSynthesizer.setParameter("params", null);
        if (engineType.equals("cloud")) {
            cloudSynthesizer.setParameter("engine_type", "cloud");
            cloudSynthesizer.setParameter("tts_data_notify", "1");
            cloudSynthesizer.setParameter("voice_name", this.voiceName);
            // For example, a rate of 1.0 gives "50" and 1.5 gives "75"; the cast drops any
            // fraction.
            cloudSynthesizer.setParameter("speed", "" + (int) (this.speechRate * 50));
        }
        cloudSynthesizer.setParameter("stream_type", "3");
        // The synthesizer is told not to take focus itself, because play() already requested it
        // through requestAudioFocus.
        cloudSynthesizer.setParameter("request_audio_focus", "false");
        cloudSynthesizer.setParameter("audio_format", "pcm");
        cloudSynthesizer.setParameter("tts_audio_path", BaseApplication.getContext().getExternalFilesDir("").getAbsolutePath() + "");
    }

    /**
     * Stops and frees both engines and nulls them, so the next play() creates a new one through
     * initEngine.
     */
    private void releaseEngines() {
        if (localTts != null) {
            localTts.stop();
            localTts.shutdown();
        }
        localTts = null;
        if (cloudSynthesizer != null) {
            cloudSynthesizer.stopSpeaking();
            cloudSynthesizer.destroy();
        }
        cloudSynthesizer = null;
    }

    private void applySpeechRate() {
        localTts.setSpeechRate(this.speechRate);
    }

    private void cancelTimer() {
        if (this.timerDisposable != null) {
            this.timerDisposable.dispose();
            this.timerDisposable = null;
        }
    }

    // 以朗读区间的中点判断当前正在朗读的段落
    private int findParagraphIndex(int startOffset, int endOffset, List<Paragraph> paragraphs) {
        for (Paragraph p2 : paragraphs) {
            // Compares the midpoint of the spoken range with each paragraph's end offset. For
            // example, begin 10 and end 30 give a midpoint of 20; with end offsets 15 and 40, the
            // second paragraph is chosen. The result is its position, not its list index, and -1
            // means the midpoint is past every paragraph.
            if (endOffset - ((endOffset - startOffset) / 2) <= p2.playTextEndIndex) {
                return p2.paragraphPos;
            }
        }
        return -1;
    }

    /**
     * The file path is the chapter cache directory, then the book id, a separator and the chapter
     * id; null if the file is absent. The caller owns the reader, and parseParagraphs closes it.
     */
    private BufferedReader openChapterReader(BookChapter chapter) throws Exception {
        File f2 = new File(com.bytedance.sdk.commonsdk.biz.proguard.utils.FileUtils.CHAPTER_CACHE_DIR + playSession.bookId + File.separator + chapter.getId() + "");
        if (!f2.exists()) {
            return null;
        }
        FileReader fr = new FileReader(f2);
        BufferedReader br = new BufferedReader(fr);
        return br;
    }

    /**
     * Synchronized lazy creation, so concurrent first calls share one instance.
     */
    public static synchronized TtsFloatPlayer getInstance() {
        if (instance == null) {
            instance = new TtsFloatPlayer();
        }
        return instance;
    }

    // 按字节数把段落分组，每组一次提交给云端合成
    private void splitIntoGroups(int maxBytes) {
        this.groupIndex = 0;
        this.paragraphGroups = new TreeMap<>();
        List<Paragraph> group = new ArrayList<>();
        this.paragraphGroups.put(0, group);
        int bytes = 0;
        int idx = 0;
        // The loop starts at the list index equal to the saved paragraphPos value.
        int startIndex = playSession.paragraphPos;
        int textOffset = 0;
        for (int i = startIndex; i < playSession.paragraphs.size(); i++) {
            Paragraph p2 = playSession.paragraphs.get(i);
            bytes += p2.bytes;
            // The batch total includes the current paragraph. For example, with a limit of 8000
            // and sizes 3000, 4000 and 2000, the totals 3000 and 7000 stay in batch 0, while 9000
            // starts batch 1 with a total of 2000.
            if (bytes < maxBytes) {
                p2.playTextStartIndex = textOffset;
                textOffset += p2.paragraph.length();
                p2.playTextEndIndex = textOffset;
                group.add(p2);
            } else {
                // A new batch starts with this paragraph's size as its total and restarts its
                // offsets at 0. If the very first paragraph reaches the limit on its own, batch 0
                // stays empty.
                idx++;
                group = new ArrayList<>();
                this.paragraphGroups.put(idx, group);
                bytes = p2.bytes;
                textOffset = 0;
                p2.playTextStartIndex = textOffset;
                textOffset += p2.paragraph.length();
                p2.playTextEndIndex = textOffset;
                group.add(p2);
            }
        }
    }

    private boolean isChapterCached(BookChapter chapter) {
        return com.bytedance.sdk.commonsdk.biz.proguard.utils.FileUtils.isChapterCached(playSession.bookId, chapter.getId());
    }

    /**
     * rotateAnimator is created in loadSettings, so this needs play() to have run first.
     */
    private void resumeRotation() {
        if (rotateAnimator.isPaused()) {
            rotateAnimator.resume(); // 从暂停状态恢复
        } else {
            rotateAnimator.start();  // 首次开始
        }
    }

    /**
     * Playback is allowed for VIP users, or while the remaining play allowance is above 0 seconds.
     */
    private boolean canPlay() {
        return com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isVip() || com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.TaskBeanCache.getInstance()
                .getPlayerReaderBookTaskBean().getLeavePlayTimestampSeconds() > 0;
    }

    /**
     * VIP users get no countdown, but timerStarted is still set so later calls return early until
     * stopTimer.
     */
    private void startTimer() {
        if (timerStarted) {
            return;
        }
        if (!canPlay()) {
            return;
        }
        cancelTimer();
        timerStarted = true;
        if (!com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager.getInstance().isVip()) {
            // Emits straight away and then once every timerTaskSeconds seconds, each time turning
            // the stored allowance into the remaining value from computeTimerTick.
            Observable.interval(0, com.bytedance.sdk.commonsdk.biz.proguard.task.AdTaskPlayTimer.timerTaskSeconds, TimeUnit.SECONDS, Schedulers.trampoline()).flatMap(tick -> computeTimerTick(tick)).compose(com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer::transform).subscribe(new BaseObserver<Long>() {
                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Long tick) {
                    // When it reaches 0 the countdown is cancelled, but this last tick is still
                    // reported and decremented.
                    if (tick == 0) {
                        cancelTimer();
                    }
                    onTick();
                    playerTaskBean.decreaseAdTaskLeavePlayTimestampSeconds();
                }

                @Override
                public void onSubscribe(Disposable disposable) {
                    timerDisposable = disposable;
                }
            });

        }
    }

    private void pauseRotation() {
        if (rotateAnimator != null) {
            rotateAnimator.pause();
        }
    }

    /**
     * Sets up everything that play() needs on first use: settings and the float view, the audio
     * manager, and the listener that toggles ttsSuppressed with the reader page.
     */
    private void registerBus() {
        loadSettings();
        initAudioManager();
        if (busClient == null) {
            busClient = UserStateReceiver.newInstance();
        }
        busClient.setListener(new UserStateReceiver.UserStateListener() {
            @Override
            public void onReaderPagePause(String source) {
                ttsSuppressed = true;
            }

            @Override
            public void onReaderPageResume(String resumeType) {
                ttsSuppressed = false;
            }
        });
    }

    private void stopTimer() {
        timerStarted = false;
        cancelTimer();
    }

    /**
     * A new focus listener is created here; requestAudioFocus and abandonAudioFocus both use this
     * same instance.
     */
    private void initAudioManager() {
        audioManager = (AudioManager) BaseApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
        audioFocusListener = focusChange -> {
            onAudioFocusChange(focusChange);
        };
    }

    /**
     * One turn every 9 seconds at constant speed, repeating forever; paused and resumed with
     * playback.
     */
    private void setupRotation(View targetView) {
        rotateAnimator = ObjectAnimator.ofFloat(targetView, "rotation", 0f, 360f);
        rotateAnimator.setDuration(9000);     // 一圈时长
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART); // 重启播放
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
        rotateAnimator.setInterpolator(new LinearInterpolator()); // 匀速旋转
    }

    /**
     * Creates the engine for the current engineType only if it doesn't exist yet; if it already
     * exists, the callback succeeds at once. Success is reported asynchronously through the SDK or
     * platform init listener.
     */
    private void initEngine(ResultCallback<String> resultCallback) {
        if (Objects.equals(engineType, "cloud")) {
            if (cloudSynthesizer != null) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(null);
                }
                return;
            }
            initSdk();
            cloudSynthesizer = SpeechSynthesizer.createSynthesizer(BaseApplication.getContext(), new InitListener() {
                @Override
                public void onInit(int code) {
                    if (code != 0) {
                        notifyTtsState(false, "");
                        resultCallback.onError("");
                    } else {
                        if (resultCallback != null) {
                            notifyTtsState(true, "");
                            resultCallback.onSuccess(null);
                        }
                    }
                }
            });
        } else {
            if (localTts != null) {
                if (resultCallback != null) {
                    resultCallback.onSuccess(null);
                }
                return;
            }
            localTts = new TextToSpeech(BaseApplication.getContext(), status -> {
                onTtsInit(resultCallback, status);
            });
        }
    }

    /**
     * Reads the time limit, rate, focus behaviour and voice from preferences, then inflates a new
     * float view and wires up its click handlers and rotation.
     */
    private void loadSettings() {
        this.timeLimitMinutes = configHelper.getBookPlayTimeClose();
        this.speechRate = Float.parseFloat(configHelper.getBookPlaySpeek());
        this.keepPlayingOnFocusLoss = configHelper.isBookPlaySametime();
        this.voiceName = configHelper.getBookPlayVoice();
        // Only the voice name "voice_local_0" selects the platform engine; every other name uses
        // the cloud synthesizer.
        if (voiceName.equals("voice_local_0")) {
            engineType = "local";
        } else {
            engineType = "cloud";
        }

        this.floatBinding = FloatPlayerViewBinding.inflate(LayoutInflater.from(BaseApplication.getContext()));
        floatBinding.secondImage.setOnClickListener((View v) -> {
            onFloatPlayClick(v);
        });
        floatBinding.firstImage.setOnClickListener((View v) -> {
            onCloseClick(v);
        });
        floatBinding.coverImage.setOnClickListener((View v) -> {
            onOpenClick(v);
        });
        setupRotation(this.floatBinding.coverImage);
    }

    /**
     * Creates the speech utility with the application context and turns off SDK logging, once per
     * process.
     */
    private static void initSdk() {
        if (utilityInitialized) {
            return;
        }
        SpeechUtility.createUtility(BaseApplication.getContext(), "appid" + "=" + "");
        Setting.setShowLog(false);
        utilityInitialized = true;
    }

    public boolean isFloatShown() {
        return this.floatShown;
    }

    /**
     * Like onSpeechStopped, but it also resets the timed-limit clock and calls onReset instead of
     * onStopped, and it doesn't refresh the notification.
     */
    public void resetPlayer() {
        pauseRotation();
        floatBinding.secondImage.setImageResource(R.mipmap.float_play_icon_1);
        stopTimer();
        startTimeMillis = 0;
        PlayStateListener playStateListener2 = this.playStateListener;
        if (playStateListener2 != null) {
            playStateListener2.onReset();
        }
        abandonAudioFocus();
        playing = false;
    }

    public void notifyTtsState(boolean ready, String error) {
        PlayStateListener playStateListener2 = this.playStateListener;
        if (playStateListener2 != null) {
            playStateListener2.onEngineReady(ready, error);
        }
    }

    /**
     * Shared stop path for both engines: it updates the icon and rotation, stops the countdown,
     * tells the listener, refreshes the notification and gives up audio focus, subject to
     * skipFocusAbandon.
     */
    public void onSpeechStopped() {
        playing = false;
        pauseRotation();
        floatBinding.secondImage.setImageResource(R.mipmap.float_play_icon_1);
        stopTimer();
        PlayStateListener playStateListener2 = this.playStateListener;
        if (playStateListener2 != null) {
            playStateListener2.onStopped();
        }

        showNotification();
        abandonAudioFocus();
    }

    /**
     * Shared start path for both engines; it starts the allowance countdown and refreshes the
     * notification, but doesn't request audio focus, because play() already did.
     */
    public void onSpeechStarted() {
        playing = true;
        resumeRotation();
        floatBinding.secondImage.setImageResource(R.mipmap.float_play_icon_2);
        startTimer();
        PlayStateListener playStateListener2 = this.playStateListener;
        if (playStateListener2 != null) {
            playStateListener2.onStarted();
        }
        showNotification();
    }

    public void onPlayEnded() {
        PlayStateListener playStateListener2 = this.playStateListener;
        if (playStateListener2 != null) {
            playStateListener2.onPlayEnded();
        }
    }

    public void onTick() {
        PlayStateListener playStateListener2 = this.playStateListener;
        if (playStateListener2 != null) {
            playStateListener2.onTick();
        }
    }

    /**
     * Like open, next, prev, start and pause below, this only sends an action string to
     * PlayerActionService.
     */
    public void closeFloat() {
        PlayerActionService.getInstance().sendPlayerAction(BaseApplication.getContext(), "floatPlayer.close", null);
    }

    /**
     * Needs a host context, which attachToActivity sets, and a live session, whose book is passed
     * to the full player screen.
     */
    public void openReader() {
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean(ReaderBookPlayActivity.IS_LOADER_PLAY_BOOK_KEY, false);
        bundle.putParcelable("extra_play_book", playSession.book);
        ((BaseActivity) context).startActivityWithFlags(ReaderBookPlayActivity.class, bundle, 4325376);
    }

    public void next() {
        PlayerActionService.getInstance().sendPlayerAction(BaseApplication.getContext(), "floatPlayer.next", null);
    }

    /**
     * Loads the chapter, then sets chapter, paragraph and text together before asking for a fresh
     * start; on failure it pauses and shows the error.
     */
    public void playChapter(int chapterPos, int paragraphPos) {
        loadChapter(playSession.bookId, chapterPos, new ResultCallback<ArrayList<Paragraph>>() {
            @Override
            public void onSuccess(ArrayList<Paragraph> paragraphs) {
                playSession.chapterPos = chapterPos;
                playSession.paragraphPos = paragraphPos;
                playSession.paragraphs = paragraphs;
                start(false);
            }

            @Override
            public void onError(String error) {
                pause();
                ToastUtils.showToast(error);
            }
        });
    }

    public void showNotification() {
        PlayerActionService.getInstance().sendPlayerAction(BaseApplication.getContext(), "floatPlayer.notification", null);
    }

    /**
     * Past the last chapter, the listener is told playback stopped, but no engine is stopped here.
     */
    public void nextChapter() {
        int chapterPos = playSession.chapterPos + 1;
        if (chapterPos >= playSession.chapters.size()) {
            PlayStateListener playStateListener2 = this.playStateListener;
            if (playStateListener2 != null) {
                playStateListener2.onStopped();
                return;
            }
            return;
        }
        playChapter(chapterPos, 0);
    }

    public void open() {
        PlayerActionService.getInstance().sendPlayerAction(BaseApplication.getContext(), "floatPlayer.open", null);
    }

    /**
     * Before the first chapter, the listener is told playback stopped, in the same way as
     * nextChapter.
     */
    public void prevChapter() {
        int chapterPos = playSession.chapterPos - 1;
        if (chapterPos < 0) {
            PlayStateListener playStateListener2 = this.playStateListener;
            if (playStateListener2 != null) {
                playStateListener2.onStopped();
                return;
            }
            return;
        }
        playChapter(chapterPos, 0);
    }

    public void pause() {
        PlayerActionService.getInstance().sendPlayerAction(BaseApplication.getContext(), "floatPlayer.Pause", null);
    }

    /**
     * The playing flag only counts while the engine for the current engineType exists; otherwise
     * the result is false.
     */
    public Boolean isPlaying() {
        if (Objects.equals(engineType, "cloud")) {
            if (cloudSynthesizer != null) {
                return playing;
            }
        } else {
            if (localTts != null) {
                return playing;
            }
        }
        return false;
    }

    public void prev() {
        PlayerActionService.getInstance().sendPlayerAction(BaseApplication.getContext(), "floatPlayer.prev", null);
    }

    /**
     * init is passed on as the action's argument; onAudioFocusChange and the play button pass
     * true, while the other restarts pass false.
     */
    public void start(boolean init) {
        PlayerActionService.getInstance().sendPlayerAction(BaseApplication.getContext(), "floatPlayer.start", init);
    }

    /**
     * Asks the server for the book's chapters; any failure or a non-200 code reaches the callback
     * as onError(null).
     */
    public void loadChapterList(BookPlayBean bookPlayBean, ResultCallback<List<BookChapter>> resultCallback) {
        readerModel
                .fetchBookChapters(bookPlayBean.getId(), "0")
                .compose(com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer::transform)
                .subscribe(
                        resp -> onChaptersLoaded(resultCallback, resp),
                        err -> onChaptersError(resultCallback, err));
    }

    public void clearCurrentBookId() {
        currentBookId = null;
    }

    /**
     * Order matters: UI and focus are reset while the engines still exist, then the engines are
     * freed and the window removed. Only after that are the session and pending download dropped.
     */
    public void release() {
        if (!initialized) {
            return;
        }
        resetPlayer();
        releaseEngines();
        hideFloat();
        initialized = false;
        playSession = null;
        if (loadDisposable != null) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
    }

    /**
     * Stops and then starts the countdown so it is subscribed again with the current VIP status
     * and allowance; startTimer alone would return early while timerStarted is true.
     */
    public void onResume() {
        stopTimer();
        startTimer();
    }

    /**
     * Removes the view from the window manager; showFloat only changes visibility, so after this
     * the window comes back only through attachToActivity.
     */
    public void hideFloat() {
        if (context == null) {
            return;
        }
        floatBinding.getRoot().setVisibility(View.INVISIBLE);
        pauseRotation();
        try {
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            if (floatBinding.getRoot().getParent() != null) {
                windowManager.removeView(floatBinding.getRoot());
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        floatShown = false;
    }

    public void setCurrentBook(com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader playItem) {
        if (playItem != null && playItem.getBook() != null) {
            currentBookId = playItem.getBook().getId();
        }
    }

    /**
     * When checkPlayState is false, it succeeds without building a new session. The stored chapter
     * count must be a positive number; for example, "120" gives 120, while a blank or non-numeric
     * value gives 0 and an error.
     */
    @SuppressLint("CheckResult")
    public void checkAndFetch(BookPlayBean playBook, int chapterPos, int paragraphPos, boolean checkPlayState, ResultCallback<Boolean> resultCallback) throws Exception {
        if (!checkPlayState) {
            resultCallback.onSuccess(true);
            return;
        }
        if (playBook == null || playBook.getId() == null) {
            resultCallback.onError(null);
            return;
        }
        String chapters = playBook.getChapters();
        int localNum = StringUtil.isNumeric(playBook.getChapters()) ? Integer.parseInt(chapters) : 0;
        if (localNum == 0) {
            resultCallback.onError(null);
            return;
        }
        BookManager.getInstance().observeChaptersByBookId(playBook.getId())
                .compose(com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer::transform)
                .subscribe(
                        bookChapters -> onChaptersFetched(playBook, localNum, chapterPos, paragraphPos, resultCallback, bookChapters),
                        err -> onLoadError(resultCallback, err));
    }

    public void setKeepPlayingOnFocusLoss(boolean keepPlayingOnFocusLoss) {
        this.keepPlayingOnFocusLoss = keepPlayingOnFocusLoss;
    }

    /**
     * The new rate is applied only when speaking restarts, because both engines read speechRate
     * just before speaking; start(false) asks for that restart.
     */
    public void setSpeechRateFromString(String playRate) {
        speechRate = Float.parseFloat(playRate);
        resetStartTime();
        start(false);
    }

    public String getCurrentBookId() {
        return currentBookId;
    }

    /**
     * Unlike resetStartTime, this starts the clock now, so a limit of 30 set at t0 is reached at
     * t0 plus 30 minutes.
     */
    public void setTimeLimitMinutes(int timeLimitMinutes) {
        this.timeLimitMinutes = timeLimitMinutes;
        this.startTimeMillis = System.currentTimeMillis();
    }

    public PlaySession getPlaySession() {
        return playSession;
    }

    /**
     * 当前朗读位置（书、章节、段落），与朗读进度事件里发出的相同；播放器释放后为 null。
     */
    public ReaderPosition getReaderPosition() {
        if (playSession == null) {
            return null;
        }
        return new ReaderPosition(playSession.bookId, playSession.chapterPos, playSession.paragraphPos);
    }

    /**
     * Uses the same voice-to-engine rule as loadSettings, then asks for a restart so the other
     * engine or voice takes over.
     */
    public void setVoiceName(String voiceName) {
        if (voiceName.equals("voice_local_0")) {
            engineType = "local";
        } else {
            engineType = "cloud";
        }
        this.voiceName = voiceName;
        resetStartTime();
        start(false);
    }

    public void resetStartTime() {
        this.startTimeMillis = 0;
    }

    public float getSpeechRate() {
        return speechRate;
    }

    /**
     * Only makes an attached view visible again and syncs the cover rotation; it does nothing
     * while already shown or before a host is set.
     */
    public void showFloat() {
        if (floatShown || context == null) {
            return;
        }
        floatBinding.getRoot().setVisibility(View.VISIBLE);
        if (isPlaying()) {
            resumeRotation();
        } else {
            pauseRotation();
        }
        this.floatShown = true;
    }

    /**
     * Skipped on the full player screen and before any session exists. The float view is added to
     * the host activity's window at its saved position, and add failures are only reported to the
     * crash log.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void attachToActivity(Context hostContext) {
        if (hostContext instanceof ReaderBookPlayActivity) {
            return;
        }
        if (!initialized || playSession == null) {
            return;
        }
        if (hostContext == null) {
            return;
        }
        this.context = hostContext;
        this.floatBinding.getRoot().setVisibility(View.VISIBLE);

        if (isPlaying()) {
            resumeRotation();
        } else {
            pauseRotation();
        }

        try {
//            初始化window服务
            windowManager = (WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE);
//            初始化layoutParams
            layoutParams = buildLayoutParams(hostContext);

            // Reading screens use their own page style colour; other screens use the night colour
            // in night mode and the default style otherwise.
            if (hostContext instanceof BaseActivity) {
                PageStyle pageStyle = ((BaseActivity) hostContext).pageStyle;
                if (hostContext instanceof ReadBookActivity) {
                    floatBinding.cardView.setCardBackgroundColor(ColorUtils.getColorRes(pageStyle.getPlayDialogBg()));
                } else {
                    if (pageStyle == PageStyle.NIGHT) {
                        floatBinding.cardView.setCardBackgroundColor(ColorUtils.getColorRes(PageStyle.NIGHT.getPlayDialogBg()));
                    } else {
                        floatBinding.cardView.setCardBackgroundColor(ColorUtils.getColorRes(PageStyle.BG_0.getPlayDialogBg()));
                    }
                }
            }

//            添加布局
            windowManager.addView(floatBinding.getRoot(), layoutParams);
//            添加监听事件
            floatBinding.firstImage.setOnTouchListener(new FloatDragListener());
            // Each child view and the root gets its own listener, and all of them update the same
            // shared drag fields and layoutParams.
            floatBinding.secondImage.setOnTouchListener(new FloatDragListener());
            floatBinding.coverImage.setOnTouchListener(new FloatDragListener());
            floatBinding.getRoot().setOnTouchListener(new FloatDragListener());
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        // Set even when adding the view failed, because the catch above doesn't return.
        floatShown = true;
        Glide.with(BaseApplication.getContext())
                .load(playSession.getBook().getCover())
                .placeholder(R.mipmap.bg_default_cover)
                .into(floatBinding.coverImage);
    }

    public void setOnPlayListener(PlayStateListener playStateListener) {
        this.playStateListener = playStateListener;
    }

    /**
     * Hides the window without removing it, so showFloat can bring it back on the same host.
     */
    public void hideFloatIfShown() {
        if (!floatShown || context == null) {
            return;
        }
        floatBinding.getRoot().setVisibility(View.INVISIBLE);
        this.floatShown = false;
        pauseRotation();
    }

    /**
     * The local engine has no pause, so it is stopped, and a later play() re-queues from the saved
     * paragraph. The cloud engine is paused in place, and its onSpeakPaused callback normally runs
     * the stop path.
     */
    public void pauseSpeech() {
        if (Objects.equals(engineType, "local")) {
            if (localTts != null) {
                localTts.stop();
                onSpeechStopped();
            }
        }
        if (Objects.equals(engineType, "cloud")) {
            if (cloudSynthesizer != null) {
                cloudSynthesizer.pauseSpeaking();
                // 已读完（章末定时、全书读完）时合成器不再回调 onSpeakPaused，直接置为停止
                if (!cloudSynthesizer.isSpeaking()) {
                    onSpeechStopped();
                }
            }
        }
    }


    /**
     * With the cloud engine and keepPosition true, a paused synthesizer is resumed and nothing
     * else happens, with no focus request and no new batches. Otherwise both engines are stopped
     * and the chapter is spoken again from playSession.paragraphPos after audio focus is granted.
     */
    public void play(boolean keepPosition) {
        if (!initialized) {
            registerBus();
        }
        this.initialized = true;
        if (Objects.equals(engineType, "cloud")) {
            if (keepPosition) {
                if (localTts != null) {
                    localTts.stop();
                }
                if (cloudSynthesizer != null) {
                    cloudSynthesizer.resumeSpeaking();
                }
                return;
            } else {
                if (cloudSynthesizer != null) {
                    cloudSynthesizer.stopSpeaking();
                }
                if (localTts != null) {
                    localTts.stop();
                }
            }
        }

        // The local engine always restarts, and the UI is set to stopped before the paragraphs are
        // queued again.
        if (Objects.equals(engineType, "local")) {
            if (localTts != null) {
                localTts.stop();
            }
            if (cloudSynthesizer != null) {
                cloudSynthesizer.stopSpeaking();
            }
            onSpeechStopped();
        }

        // With no session there is nothing to play. A session without loaded text first loads its
        // chapter, and playChapter then asks for a start.
        if (playSession == null) {
            ToastUtils.showToast("");
            return;
        } else if (playSession.paragraphs == null) {
            playChapter(playSession.chapterPos, playSession.paragraphPos);
            return;
        }

        // A denied or delayed request stops here; a delayed one can still resume later through
        // AUDIOFOCUS_GAIN.
        int result = requestAudioFocus();
        if (result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            return;
        }
        if (Objects.equals(engineType, "cloud")) {
            if (cloudSynthesizer == null) {
                initEngine(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s2) {
                        // Each batch sent to the synthesizer stays under 8000 bytes, counted with
                        // each paragraph's bytes value.
                        splitIntoGroups(8000);
                        speakCloudChapter();
                    }

                    @Override
                    public void onError(String s2) {
                        com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils.reportError(this, s2);
                    }
                });
            } else {
                splitIntoGroups(8000);
                speakCloudChapter();
            }
        } else {
            if (localTts == null) {
                initEngine(new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s2) {
                        speakWithSystemTts();
                    }

                    @Override
                    public void onError(String s2) {
                        com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils.reportError(this, s2);
                    }
                });
            } else {
                speakWithSystemTts();
            }
        }
    }

    /**
     * Callbacks for the screen that owns playback; only the one most recently set through
     * setOnPlayListener is called.
     */
    public interface PlayStateListener {
        void onPlayEnded();

        void onStopped();

        void onReset();

        void onTick();

        void onStarted();

        void onEngineReady(boolean initSuccess, String error);
    }

    /**
     * A reading position sent with the EventBus progress events; book, chapter and paragraph are
     * fixed when it is created.
     */
    public static class ReaderPosition {
        private final String bookId;
        private final int chapterPos;
        private final int paragraphPos;
        // 段落所在页的页位置、该段落首行在页内的像素顶部（竖向滚动模式下由正文视图填入）
        private int position;
        private int offsetY;

        public ReaderPosition(String bookId, int chapterPos, int paragraphPos) {
            this.bookId = bookId;
            this.chapterPos = chapterPos;
            this.paragraphPos = paragraphPos;
        }

        public String getBookId() {
            return bookId;
        }

        public int getChapter() {
            return chapterPos;
        }

        public int getPosition() {
            return position;
        }

        public int getParagraphPos() {
            return paragraphPos;
        }

        public int getOffsetY() {
            return offsetY;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setOffsetY(int offsetY) {
            this.offsetY = offsetY;
        }
    }

    /**
     * State of the book being read: a separate book object that receives saved progress, its own
     * list of the chapters, the current chapter and paragraph position, and that chapter's text,
     * which stays null until loaded.
     */
    public static class PlaySession {
        private List<Paragraph> paragraphs;
        private BookPlayBean book;
        private String bookId;
        private List<BookChapter> chapters;
        private int chapterPos;
        private int paragraphPos;

        /**
         * Progress is written to the new BookPlayBean, not the caller's. The DAO session is set on
         * the incoming bean before its chapter list is read, and that list is copied into a new
         * ArrayList.
         */
        public PlaySession(BookPlayBean bookPlayBean, int chapterPos, int paragraphPos) throws Exception {
            BookPlayBean copy = new BookPlayBean();
            BeanCopyUtil.copyProperties(bookPlayBean, copy);
            this.book = copy;
            this.bookId = bookPlayBean.getId();
            this.book.setId(bookPlayBean.getId());
            bookPlayBean.__setDaoSession(com.bytedance.sdk.commonsdk.biz.proguard.bookstore.DaoSessionProvider.getInstance().getDaoSession());
            this.chapters = new ArrayList<>(bookPlayBean.getBookChapterList());
            this.chapterPos = chapterPos;
            this.paragraphPos = paragraphPos;
        }

        public BookPlayBean getBook() {
            return book;
        }

        public List<BookChapter> getChapters() {
            return chapters;
        }

        public String getBookId() {
            return bookId;
        }

        public int getChapterPos() {
            return chapterPos;
        }

        public int getParagraphPos() {
            return paragraphPos;
        }
    }

    /**
     * Moves the floating window with the finger and saves its position when a drag ends; a touch
     * that never passes the slop is left for the click listeners.
     */
    private class FloatDragListener implements View.OnTouchListener {

        @SuppressLint({"ClickableViewAccessibility", "SuspiciousIndentation"})
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    dragging = false;
                    downRawX = (int) event.getRawX();
                    downRawY = (int) event.getRawY();
                    downX = (int) event.getX();
                    downY = (int) event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    rawX = (int) event.getRawX();
                    rawY = (int) event.getRawY();
                    // Moves by the raw change since the last event. Because the window is anchored
                    // at the bottom, y is the down position minus the current one; for example,
                    // moving the finger up 20 px adds 20 to y.
                    layoutParams.x += rawX - downRawX;
                    layoutParams.y += downRawY - rawY;
                    windowManager.updateViewLayout(floatBinding.getRoot(), layoutParams);
                    downRawX = rawX;
                    downRawY = rawY;
                    ViewConfiguration conf = ViewConfiguration.get(BaseApplication.getContext());
                    if (!dragging) {
                        // Slop is measured in view-local coordinates from the ACTION_DOWN point;
                        // once true, it stays true until the next ACTION_DOWN.
                        dragging = Math.abs(downX - event.getX()) > conf.getScaledTouchSlop()
                                || Math.abs(downY - event.getY()) > conf.getScaledTouchSlop();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    upX = (int) event.getX();
                    upY = (int) event.getY();
                    // Only a real drag saves the position, in the host activity's settings, so
                    // buildLayoutParams restores it next time.
                    if (dragging) {
                        //保存当前位置
                        ((BaseActivity) context).settings.setBookPlayX(layoutParams.x);
                        ((BaseActivity) context).settings.setBookPlayY(layoutParams.y);
                    }
                    break;
            }
            //拖动则不触发点击事件
            return dragging;
        }
    }
}
