/*
 * Runs the reader's settings panel. It inflates its layout, and once bind() supplies the reading
 * activity and page loader, it reads saved preferences from the activity's settings, fills the
 * controls with them and wires listeners that write changes back to those preferences and to the
 * page loader. Brightness, font size, line spacing and page mode take effect in place, while
 * picking a background style saves it and relaunches the reading activity. Page-mode switches
 * during auto reading, and style picks while automatic day/night theming is on, first ask for
 * confirmation in a dialog. An eye-protection overlay is added to the activity window and shown or
 * hidden to match the saved flag.
 */
package com.renrazo.jly.book.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.sdk.commonsdk.biz.proguard.bookstore.BookManager;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.FontItem;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.SystemUiUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.book.activity.ReadBookMoreSettingActivity;
import com.renrazo.jly.book.view.adapter.PageStyleAdapter;
import com.renrazo.jly.utils.PageMode;
import com.renrazo.jly.utils.PageStyle;
import com.renrazo.jly.weiget.RoundTextView;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Arrays;

public class ReadBookSettingView extends RelativeLayout {
    @BindView(2131231412)
    TextView eyeProtectionSetting;
    @BindView(2131232715)
    RadioButton readerIconLineSpacingMiddle;
    /**
     * Mirrors readConfig.isProtectionEye(). onEyeProtectionClick reads it to decide which way to
     * toggle and sets it again on every toggle.
     */
    private boolean eyeProtectionEnabled;
    /**
     * Created in initEyeProtectionMask(), so it is null until bind() has run; the click handler
     * checks for null before changing its visibility.
     */
    private FrameLayout eyeProtectionLayer;
    /**
     * Default only until loadConfig() replaces it with the saved value from readConfig.getScreenOrientation().
     */
    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    @BindView(2131230881)
    TextView autoScrollNextPage;
    private ReadBookActivity readBookActivity;
    @BindView(2131232677)
    LinearLayout readSettingLlMenu;
    @BindView(2131232681)
    RadioButton mRbScroll;
    @BindView(2131232679)
    RadioButton readSettingRbLeft;
    @BindView(2131232789)
    TextView screenOrientation;
    @BindView(2131232689)
    RoundTextView mTvFontPlus;
    @BindView(2131232684)
    RadioGroup mRgPageMode;
    @BindView(2131232678)
    RadioButton mRbCover;
    @BindView(2131232675)
    RoundTextView mCbFontDefault;
    @BindView(2131232682)
    RadioButton mRbSimulation;
    @BindView(2131232680)
    RadioButton mRbNone;
    @BindView(2131232683)
    RadioButton mRbSlide;
    @BindView(2131232676)
    RadioGroup readSettingLineSpacing;
    @BindView(2131232716)
    RadioButton readerIconLineSpacingSmall;
    @BindView(2131232685)
    RecyclerView mRvBg;
    @BindView(2131232687)
    TextView mTvFont;
    @BindView(2131232690)
    TextView mTvMore;
    @BindView(2131232686)
    SeekBar mSbBrightness;
    @BindView(2131232688)
    TextView mTvFontMinus;
    @BindView(2131232714)
    RadioButton readerIconLineSpacingBig;
    private PageMode pageMode;
    private PageStyle pageStyle;
    private PageStyleAdapter pageStyleAdapter;
    /**
     * brightness and fontSize are snapshots taken in loadConfig() and only used by initViews() to
     * seed the seek bar and the font-size label; later handlers read the controls themselves.
     */
    private int brightness;
    private int fontSize;
    /**
     * The page loader passed to bind(). Text size and page-mode changes go through it, and
     * setSystemThemeChange also takes the open book from it.
     */
    private PageLoader bookManager;
    /**
     * The hosting activity's settings object, taken in loadConfig(); every control reads its
     * starting value from it and most handlers write back to it.
     */
    private ReaderPrefs readConfig;

    public ReadBookSettingView(Context context) {
        this(context, null);
    }

    public ReadBookSettingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReadBookSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout and returns this view, so
        // ButterKnife fills the annotated fields of this instance; values and listeners are only
        // added later in bind().
        ButterKnife.bind(LayoutInflater.from(getContext()).inflate(2131427875, this));
    }

    private void onFontDefaultClick(View view) {
        this.readBookActivity.showFontSettings();
    }

    private void onPageModeConfirmed(int i) {
        // Reached only from the confirm button of the dialog in onPageModeChecked(); auto reading
        // is stopped before the tapped mode is applied.
        this.readBookActivity.stopAutoRead(false);
        changePageMode(i);
    }

    private void onPageModeChecked(RadioGroup radioGroup, int i) {
        // Switching away from scroll mode while auto reading asks for confirmation first
        if (this.readBookActivity.autoReadActive && i != 2131232681) {
            // The lambda keeps the tapped button id i so the mode can still be applied when the
            // user confirms; the cancel button gets no callback, so nothing is applied.
            new ConfirmDialog(getContext()).show("豌豆免费小说提醒", "切换翻页模式将关闭自动阅读，您确定关闭吗？", "确定", () -> onPageModeConfirmed(i), "取消", null);
        } else {
            changePageMode(i);
        }
        // Runs even while the dialog is still open, so the radio buttons are reset from the stored
        // mode in readConfig.getReadMode() rather than left on the user's tap.
        updatePageModeChecked();
    }

    private void onDayNightConfirmed(int i) {
        setSystemThemeChange(i);
        // Turns automatic day/night switching off, so later style picks no longer go through the
        // confirmation dialog.
        this.readConfig.setAutoTheme(false);
    }

    /**
     * i is the adapter position of the tapped style. While readConfig.isAutoTheme() is true, the switch
     * waits for the user to confirm.
     */
    private void onStyleItemClick(View view, int i) {
        if (this.readConfig.isAutoTheme()) {
            new ConfirmDialog(getContext()).show("切换日夜模式", "手动切换，日夜间模式将不再自动切换日间与夜晚模式，您可在”阅读器-更多设置“重新打开", "确定切换", () -> onDayNightConfirmed(i), "取消", null);
        } else {
            // The adapter lists PageStyle values from index 0, so position i equals the style's
            // ordinal: tapping the third item passes 2, setSystemThemeChange saves it with
            // setReadBg(2), and loadConfig later reads it back as PageStyle.values()[2].
            setSystemThemeChange(i);
        }
    }

    /**
     * Flips the saved flag, the row's trailing icon, the local flag and the overlay together;
     * visibility 8 is GONE and 0 is VISIBLE.
     */
    private void onEyeProtectionClick(View view) {
        Drawable drawable;
        if (this.eyeProtectionEnabled) {
            this.readConfig.setProtectionEye(false);
            drawable = ContextCompat.getDrawable(this.readBookActivity, 2131558439);
            this.eyeProtectionSetting.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            this.eyeProtectionEnabled = false;
            FrameLayout eyeProtectionLayer = this.eyeProtectionLayer;
            if (eyeProtectionLayer != null) {
                eyeProtectionLayer.setVisibility(8);
                return;
            }
            return;
        }
        this.readConfig.setProtectionEye(true);
        drawable = ContextCompat.getDrawable(this.readBookActivity, 2131558440);
        this.eyeProtectionSetting.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        this.eyeProtectionEnabled = true;
        FrameLayout frameLayout = this.eyeProtectionLayer;
        if (frameLayout != null) {
            frameLayout.setVisibility(0);
        }
    }

    private void onOrientationClick(View view) {
        // Toggles between landscape and portrait. Any other stored orientation value is treated
        // like portrait and becomes landscape. The new value is saved and requested from the
        // activity at once, and the label follows the same rule as updateOrientationText().
        if (this.orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            this.orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else {
            this.orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        }
        this.screenOrientation.setText(this.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "横屏" : "竖屏");
        this.readConfig.setScreenOrientation(this.orientation);
        this.readBookActivity.setRequestedOrientation(this.orientation);
    }

    private void onMoreSettingClick(View view) {
        Intent intent = new Intent(getContext(), ReadBookMoreSettingActivity.class);
        intent.setFlags(4325376);
        // The result goes back to the activity's onActivityResult with request code 1, not to this
        // view.
        this.readBookActivity.startActivityForResult(intent, 1);
    }

    private void initPageStyles() {
        PageStyleAdapter adapter = new PageStyleAdapter();
        this.pageStyleAdapter = adapter;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        this.mRvBg.setLayoutManager(linearLayoutManager);
        // Keeps up to 20 scrolled-off style items cached, so scrolling back along the horizontal
        // list does not rebind them.
        this.mRvBg.setItemViewCacheSize(20);
        this.mRvBg.setAdapter(adapter);
        // The last page style is not offered for selection
        adapter.setItems(Arrays.asList(PageStyle.values()).subList(0, PageStyle.values().length - 1));
        // Marks the style loaded from readConfig.getReadBg(), so this must run after loadConfig().
        adapter.setPageStyle(this.pageStyle);
    }

    /**
     * Maps a checked button id from the page-mode group to a PageMode; an id that matches none of
     * the six falls back to SIMULATION. Left-hand mode uses its own loader call instead of
     * switchPageMode. bookManager must already be set, which bind() ensures before any listener
     * exists.
     */
    private void changePageMode(int i) {
        PageMode mode;
        if (i == 2131232678) {
            mode = PageMode.COVER;
        } else if (i == 2131232679) {
            mode = PageMode.LEFT_HAND;
        } else if (i == 2131232680) {
            mode = PageMode.NONE;
        } else if (i == 2131232681) {
            mode = PageMode.SCROLL;
        } else if (i == 2131232682) {
            mode = PageMode.SIMULATION;
        } else if (i == 2131232683) {
            mode = PageMode.SLIDE;
        } else {
            mode = PageMode.SIMULATION;
        }
        PageLoader manager = this.bookManager;
        if (mode == PageMode.LEFT_HAND) {
            manager.switchToLeftHandMode();
        } else {
            manager.switchPageMode(mode);
        }
    }

    public static int getMaskColor(int i) {
        return Color.parseColor("#10FFAA04");
    }

    @SuppressLint({"UseCompatLoadingForDrawables", "WrongConstant", "SetTextI18n"})
    private void bindListeners() {
        // Brightness is applied to the activity and saved only when the finger lifts; intermediate
        // progress changes are ignored.
        this.mSbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                com.bytedance.sdk.commonsdk.biz.proguard.ui.BrightnessUtils.setBrightness(ReadBookSettingView.this.readBookActivity, progress);
                ReadBookSettingView.this.readConfig.setBrightness(progress);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
        });

        this.mTvFontMinus.setOnClickListener(view -> onFontMinusClick(view));
        this.mTvFontPlus.setOnClickListener(view -> onFontPlusClick(view));
        this.mCbFontDefault.setOnClickListener(view -> onFontDefaultClick(view));
        this.mRgPageMode.setOnCheckedChangeListener((radioGroup, i) -> onPageModeChecked(radioGroup, i));

        // The big, middle and small buttons give intervals of 1.6, 1.4 and 1.0, and any other
        // checked id gives 1.2. The size shown in mTvFont is reused, so label 18 with the big
        // button calls setTextSize(18, 1.6f). Only the interval is saved to readConfig here.
        this.readSettingLineSpacing.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                float textInterval;
                if (i == 2131232714) {
                    textInterval = 1.6f;
                } else if (i == 2131232715) {
                    textInterval = 1.4f;
                } else if (i == 2131232716) {
                    textInterval = 1.0f;
                } else {
                    textInterval = 1.2f;
                }
                // Throws NumberFormatException if the label ever holds non-digits; in this class
                // it is only set from integers.
                int textSize = Integer.valueOf(ReadBookSettingView.this.mTvFont.getText().toString());
                ReadBookSettingView.this.mTvFont.setText(textSize + "");
                ReadBookSettingView.this.readConfig.setTextInterval(textInterval);
                ReadBookSettingView.this.bookManager.setTextSize(textSize, textInterval);
            }
        });

        // The adapter exists only after initViews() has run initPageStyles(), which is why bind()
        // calls bindListeners() last.
        this.pageStyleAdapter.setOnItemClickListener((view, i) -> onStyleItemClick(view, i));
        this.eyeProtectionSetting.setOnClickListener(view -> onEyeProtectionClick(view));
        this.screenOrientation.setOnClickListener(view -> onOrientationClick(view));
        this.mTvMore.setOnClickListener(view -> onMoreSettingClick(view));
        this.autoScrollNextPage.setOnClickListener(view -> onAutoScrollClick(view));
    }

    @SuppressLint("WrongConstant")
    private void loadConfig() {
        // Casts the context to BaseActivity, so this view must be inflated with such an activity
        // as its context or a ClassCastException follows.
        ReaderPrefs readerPrefs = ((BaseActivity) getContext()).settings;
        this.readConfig = readerPrefs;
        readerPrefs.isBrightnessAuto();
        // Reads brightness from readBookActivity, so bind() must set that field before calling
        // here.
        this.brightness = com.bytedance.sdk.commonsdk.biz.proguard.ui.BrightnessUtils.getBrightness(this.readBookActivity);
        this.fontSize = this.readConfig.getTextSize();
        this.readConfig.isTextDefault();
        // Saved indexes are used as ordinals, so a readBg outside the PageStyle range throws
        // ArrayIndexOutOfBoundsException.
        this.pageStyle = PageStyle.values()[this.readConfig.getReadBg()];
        this.eyeProtectionEnabled = this.readConfig.isProtectionEye();
        this.orientation = this.readConfig.getScreenOrientation();
        // Needs bookManager; if it is null, the exception is caught inside updateFontTypeface and
        // the default typeface is used.
        updateFontTypeface();
    }

    /**
     * Does nothing unless a book is open. Otherwise it saves the style index with night mode off
     * and relaunches ReadBookActivity with the same book, an extra asking for the bottom settings
     * menu to be visible, and the current auto-read flag.
     */
    private void setSystemThemeChange(int i) {
        PageLoader manager = this.bookManager;
        if (manager != null && manager.getBook() != null) {
            this.readConfig.setNightMode(false);
            this.readConfig.setReadBg(i);
            // Restart the reader so the new background takes effect
            this.readBookActivity.finish();
            Intent intent = new Intent(getContext(), ReadBookActivity.class);
            intent.putExtra("extra_book", this.bookManager.getBook());
            intent.setFlags(4325376);
            intent.putExtra("readLlBottomSettinMenuVisible", "visible");
            intent.putExtra("read_is_auto_scroll_page", this.readBookActivity.autoReadActive);
            this.readBookActivity.startActivity(intent);
            this.readBookActivity.overridePendingTransition(2130772088, 2130772061);
        }
    }

    private void updateFontTypeface() {
        try {
            // Any failure, including a null bookManager, falls back to the default typeface and is
            // reported to the crash reporter without rethrowing.
            this.mCbFontDefault.setTypeface(this.bookManager.getTypeface());
        } catch (Exception e) {
            this.mCbFontDefault.setTypeface(Typeface.DEFAULT);
            CrashReport.postCatchedException(e);
        }
        FontItem selectedDownloadedFontConfig = BookManager.getInstance().getSelectedDownloadedFontConfig();
        // A missing downloaded font, or one with an empty name, shows the system-font label
        // instead.
        if (selectedDownloadedFontConfig == null || selectedDownloadedFontConfig.getFontName().isEmpty()) {
            this.mCbFontDefault.setText("系统字体");
        } else {
            this.mCbFontDefault.setText(selectedDownloadedFontConfig.getFontName());
        }
    }

    private void initEyeProtectionMask() {
        // Full-screen tinted overlay that does not take touches or focus
        this.eyeProtectionLayer = new FrameLayout(getContext());
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // Width and height -1 are MATCH_PARENT, so the overlay covers the whole content area of
        // the window.
        layoutParams.flags = 56;
        layoutParams.width = -1;
        layoutParams.height = -1;
        this.eyeProtectionLayer.setBackgroundColor(getMaskColor(30));
        // The overlay is added to the activity window, not to this view, so its visibility does
        // not depend on whether this panel is shown.
        this.readBookActivity.getWindow().addContentView(this.eyeProtectionLayer, layoutParams);
        SystemUiUtils.setTransparentStatusBar(this.readBookActivity);
        // The initial visibility and icon follow the flag from loadConfig(), using the same two
        // drawables as onEyeProtectionClick().
        if (this.eyeProtectionEnabled) {
            this.eyeProtectionLayer.setVisibility(0);
            this.eyeProtectionSetting.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this.readBookActivity, 2131558440), null);
            return;
        }
        this.eyeProtectionLayer.setVisibility(8);
        this.eyeProtectionSetting.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this.readBookActivity, 2131558439), null);
    }

    @SuppressLint("WrongConstant")
    private void updateOrientationText() {
        // Applies the orientation loaded from readConfig; because initViews calls this, the
        // activity is asked for that orientation on every bind.
        this.screenOrientation.setText(this.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT ? "横屏" : "竖屏");
        this.readBookActivity.setRequestedOrientation(this.orientation);
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        this.mSbBrightness.setProgress(this.brightness);
        this.mTvFont.setText(this.fontSize + "");
        // Runs before bindListeners(), so checking the saved mode's button here does not reach
        // onPageModeChecked().
        updatePageModeChecked();
        initPageStyles();
        updateOrientationText();
        initEyeProtectionMask();
    }

    /**
     * Font size stays within 12 to 46: with label 12, minus gives 11 and is ignored, and with
     * label 46, plus gives 47 and is ignored. An accepted size is shown and sent to the loader
     * with the saved line interval.
     */
    private void onFontMinusClick(View view) {
        int i = Integer.parseInt(this.mTvFont.getText().toString()) - 1;
        if (i >= 12) {
            this.mTvFont.setText(i + "");
            this.bookManager.setTextSize(i, this.readConfig.getTextInterval());
        }
    }

    private void onFontPlusClick(View view) {
        int i = Integer.parseInt(this.mTvFont.getText().toString()) + 1;
        if (i <= 46) {
            this.mTvFont.setText(i + "");
            this.bookManager.setTextSize(i, this.readConfig.getTextInterval());
        }
    }

    /**
     * Auto reading is started only if it is not already on, which also sets the activity's flag
     * and refreshes the page-mode buttons. The back handling, tip and control calls that follow
     * run in either case.
     */
    private void onAutoScrollClick(View view) {
        if (!this.readBookActivity.autoReadActive) {
            ((ReadBookActivity) getContext()).startAutoRead();
            this.readBookActivity.autoReadActive = true;
            updatePageModeChecked();
            ToastUtils.showToast("已开启自动阅读");
        }
        this.readBookActivity.handleBackInReader();
        this.readBookActivity.showAutoReadTip();
        this.readBookActivity.hideAutoReadControl();
    }

    /**
     * Checks the button for the saved readMode ordinal, not the one the user tapped; a value
     * outside PageMode's range throws ArrayIndexOutOfBoundsException.
     */
    public void updatePageModeChecked() {
        PageMode mode = PageMode.values()[this.readConfig.getReadMode()];
        this.pageMode = mode;
        switch (mode) {
            case COVER:
                this.mRbCover.setChecked(true);
                return;
            case LEFT_HAND:
                this.readSettingRbLeft.setChecked(true);
                return;
            case NONE:
                this.mRbNone.setChecked(true);
                return;
            case SCROLL:
                this.mRbScroll.setChecked(true);
                return;
            case SIMULATION:
                this.mRbSimulation.setChecked(true);
                return;
            case SLIDE:
                this.mRbSlide.setChecked(true);
        }
    }

    /**
     * Public hook that lets callers outside this view refresh the font button's typeface and
     * label.
     */
    public void refreshFont() {
        updateFontTypeface();
    }

    /**
     * Call this before the panel is used. loadConfig needs readBookActivity and bookManager,
     * initViews needs the loaded values, and bindListeners needs the adapter created in initViews.
     */
    public void bind(@NonNull ReadBookActivity activity, PageLoader manager) {
        this.readBookActivity = activity;
        this.bookManager = manager;
        loadConfig();
        initViews();
        bindListeners();
    }
}
