/*
 * Hosts an ad page inside the reader. The constructor inflates the layout, sets the
 * continue-reading hint from the page loader's mode and builds one AdLoader; its callbacks fill
 * the ad container with either the rendered ad or a ReaderContentNoAdView placeholder. The reader
 * drives the page through onPageStart, onPageRefresh and onPageHide. The last two share the
 * adShown and adPaused flags, so a visible ad is not reloaded on each refresh, is paused when its
 * page is hidden and is requested again when the page returns. Both render success and render
 * failure reveal the button that forwards to the activity's no-ad control.
 */
package com.renrazo.jly.book.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.AdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.ScreenUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.ChapterPage;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ViewActionListener;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.renrazo.jly.R;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.utils.PageMode;

import java.util.List;

public class ReaderContentAdView extends ConstraintLayout {
    private View rootView;
    private FrameLayout adContainer;
    private View noAdButton;
    private PageLoader pageLoader;
    private View noAdView;
    private AdLoader adLoader;
    /**
     * Set by onPageRefresh when it requests an ad; onPageStart does not touch it, and onPageHide
     * only acts once it is true.
     */
    private boolean adShown;
    /**
     * Set when onPageHide pauses a shown ad, so the next onPageRefresh clears adShown and requests
     * a fresh ad.
     */
    private boolean adPaused;

    public ReaderContentAdView(@NonNull Context context, PageLoader pageLoader) {
        super(context,null);
        initView(context,pageLoader);
    }

    /**
     * Layout-inflation path: there is no page loader, so the reading hint keeps whatever the
     * layout defines.
     */
    public ReaderContentAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    @SuppressLint("CutPasteId")
    private void initView(Context context, PageLoader pageLoader) {
        rootView = LayoutInflater.from(context).inflate(2131427886, this, true);
        this.pageLoader = pageLoader;
        adContainer = rootView.findViewById(R.id.ad_container);
        noAdButton = rootView.findViewById(R.id.ad_replace_button);
        noAdButton.setOnClickListener(v-> onNoAdClick(context,v));
        TextView tvReadHint = findViewById(R.id.tv_read_hint);
        ImageView readHintIcon = findViewById(R.id.tv_read_hint_icon);
        // Scroll mode gets the swipe-down hint and its icon; any other mode, including a null
        // pageMode, gets the swipe-left hint.
        if (pageLoader != null) {
            if (this.pageLoader.pageMode != null && this.pageLoader.pageMode == PageMode.SCROLL) {
                readHintIcon.setVisibility(View.VISIBLE);
                readHintIcon.setImageResource(2131558645);
                tvReadHint.setText("下滑继续阅读");
            }else {
                readHintIcon.setVisibility(View.VISIBLE);
                readHintIcon.setImageResource(2131558644);
                tvReadHint.setText("左滑继续阅读");
            }
        }
        adLoader = new AdLoader(context, new AdLoader.RenderListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked(View view) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height, boolean isExpress) {
                // Clearing first keeps at most one child, so a new render replaces the previous ad
                // or placeholder.
                adContainer.removeAllViews();
                adContainer.addView(view);
                noAdButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // Show a placeholder instead of the ad
                if (noAdView == null){
                    // The placeholder is built once and reused. The removeAllViews below detaches
                    // it if it is already in the container, because Android refuses to add a view
                    // that still has a parent.
                    noAdView = new ReaderContentNoAdView(context);
                }
                adContainer.removeAllViews();
                adContainer.addView(noAdView);
                noAdButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClosed(View view) {

            }

            @Override
            public void onError(int code, String msg) {
                // Load errors take the same route as render failures, so the placeholder and the
                // no-ad button appear in either case.
                onRenderFail(null, null, 0);
            }
        });
    }

    /**
     * The view's context must be a ReadBookActivity, or the cast throws. The tap is forwarded by
     * simulating a click on that activity's readBookNoAd view.
     */
    private static void onNoAdClick(Context context, View v) {
        ((ReadBookActivity) context).readBookNoAd.performClick();
    }

    @SuppressLint("SetTextI18n")
    public void onPageStart(Context context, List<ChapterPage> chapterPages, int index, ViewActionListener listener) {
        // Requests an ad as wide as the screen minus 32 dp: on a 1080 px screen at density 3, 32
        // dp is 96 px, giving 984 px. Unlike onPageRefresh, it passes true and leaves both flags
        // untouched.
        adLoader.loadAd(ScreenUtils.getScreenWidth(BaseApplication.getContext()) - ScreenUtils.dpToPx(32, BaseApplication.getContext()), true, 1);
    }

    @SuppressLint("SetTextI18n")
    public void onPageRefresh(Context context, List<ChapterPage> chapterPages, int index, ViewActionListener listener) {
        // A paused ad is loaded again; a shown one is kept
        if (adPaused){
            adShown = false;
        }
        // Trace: the first refresh sets adShown and loads. Later refreshes return here until
        // onPageHide sets adPaused; the next refresh then clears adShown and loads again.
        if (adShown){
            return;
        }
        adShown = true;
        adPaused = false;
        // The old ad is removed before the request, so the container stays empty until a render
        // callback fills it.
        adContainer.removeAllViews();
        adLoader.loadAd(ScreenUtils.getScreenWidth(BaseApplication.getContext()) - ScreenUtils.dpToPx(32, BaseApplication.getContext()), false, 1);
    }

    public void onPageHide(Context context, int index) {
        // Only an ad put up by onPageRefresh and not yet paused is paused, so repeated hides call
        // pause once.
        if (adShown && !adPaused){
            adPaused = true;
            adLoader.pause();
        }
    }
}
