/*
 * Shows a rotating banner ad at the bottom of the reader. startTimer runs an RxJava interval that
 * fires at once and then every intervalSeconds. Each tick calls loadAd, which asks the BannerAd
 * loader for a banner as wide as the screen and pageLoader.bannerHeight tall. When a banner
 * renders, the listener moves to the UI thread, puts the banner in the container and fades it in;
 * when the fade ends, the earlier banner is dropped and the new one becomes the previous. The
 * Context must be an Activity, a ReadBookActivity for the no-ad button, and setPageLoader must be
 * called before the first tick.
 */
package com.renrazo.jly.book.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.BannerAd;
import com.bytedance.sdk.commonsdk.biz.proguard.context.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.rx.BaseObserver;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.renrazo.jly.R;
import com.renrazo.jly.book.activity.ReadBookActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 阅读器底部广告
 */
public class ReaderBookBannerAdView extends LinearLayout {

    /**
     * 底部广告间隔(秒)
     */
    int intervalSeconds = 18;

    /**
     * Set by startTimer and cleared by stopTimer; while it is true, startTimer returns without
     * subscribing again.
     */
    public boolean timerStarted = false;
    private View rootView;
    /**
     * Mirrors the visibility applied by show and hide, so repeated calls to either do nothing.
     */
    public boolean visible = false; // 广告是否显示
    private FrameLayout container;
    /**
     * Made visible only once a banner has rendered and hidden again by destroy; a click forwards
     * to the activity's readBookNoAd button.
     */
    private View noAdView; // 不显示广告

    private Animation fadeInAnimation;
    private BannerAd adLoader;
    /**
     * Set to currentAdView when that banner's fade-in ends, so it names the banner the next
     * fade-end may remove.
     */
    private View prevAdView; // 上一个广告
    private View currentAdView; // 当前广告
    private boolean loadingAd = false; // 正在加载广告
    /**
     * Captured in onSubscribe so stopTimer can cancel the running interval.
     */
    private Disposable timerDisposable;
    private PageLoader pageLoader;
    /**
     * When true, startTimer does nothing, so no banner is requested.
     */
    private boolean adPageIsCover; // 广告页是否覆盖


    public ReaderBookBannerAdView(@NonNull Context context) {
        super(context, null);
        initView(context);
    }

    public ReaderBookBannerAdView(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_reader_book_banner_ad, this, true);
        container = rootView.findViewById(R.id.container);
        noAdView = rootView.findViewById(R.id.noAdView);
        noAdView.setOnClickListener(v -> onNoAdClick(context, v));
        fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.ad_view_fade_in);
        // The 800 ms duration set here replaces whatever duration the animation resource declares.
        fadeInAnimation.setDuration(800);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posted so the container changes on a later UI pass rather than inside the
                // animation callback.
                container.post(() -> {
                    if (prevAdView != null && container != null && container.getChildCount() > 0) {
                        container.removeView(prevAdView);
                    }
                    prevAdView = currentAdView;
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The cast needs an Activity context; constructing this view from any other Context throws
        // ClassCastException.
        adLoader = new BannerAd((Activity) context, new BannerAd.BannerEventListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                if (view == null) {
                    return;
                }
                Activity activity = (Activity) context;
                // runOnUiThread makes the view changes below run on the UI thread, whichever
                // thread delivers the render callback.
                activity.runOnUiThread(() -> showAdView(view));
            }

            private void showAdView(View view) {
                currentAdView = view;
                // Clearing first removes any earlier banner, so the container holds only the new
                // one while it fades in.
                container.removeAllViews();
                container.addView(currentAdView);
                noAdView.setVisibility(View.VISIBLE);
                currentAdView.startAnimation(fadeInAnimation); // 加载完成播放淡入动画
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onAdClicked2(View view) {

            }
        });
    }

    /**
     * The context must be a ReadBookActivity; the click is handed to that activity's own no-ad
     * button.
     */
    private static void onNoAdClick(Context context, View view) {
        ReadBookActivity activity = (ReadBookActivity) context;
        activity.readBookNoAd.performClick(); // 关闭广告
    }

    /**
     * Runs for each interval tick; the tick index is ignored, and the method always emits true so
     * the flatMap stream keeps going.
     */
    private ObservableSource requestAd(Long aLong) throws Exception {
        loadAd();
        return Observable.just(true);
    }

    /**
     * Reads pageLoader.bannerHeight, so setPageLoader must have been called; loadingAd is set
     * around the loadBanner call and cleared as soon as it returns.
     */
    private void loadAd() {
        if (loadingAd) {
            return;
        }
        loadingAd = true;
        adLoader.loadBanner(DisplayUtils.getScreenWidth(getContext()), pageLoader.bannerHeight, true);
        loadingAd = false;
    }

    /**
     * Hides the view, empties the container, hides the no-ad button, releases the banner loader
     * and finally cancels the interval.
     */
    public void destroy() {
        hide();
        container.removeAllViews();
        noAdView.setVisibility(GONE);
        adLoader.destroyBanner();
        stopTimer();
    }

    public void hide() {
        if (!visible) {
            return;
        }
        visible = false;
        setVisibility(GONE);
    }

    public void show() {
        if (visible) {
            return;
        }
        visible = true;
        setVisibility(VISIBLE);
    }

    /**
     * 启动定时器
     */
    public void startTimer() {
        // A covering ad page suppresses the banner timer entirely.
        if (adPageIsCover) {
            return;
        }
        if (timerStarted) {
            return;
        }
        // Disposes any subscription still held before a new interval is started.
        stopTimer();
        timerStarted = true;
        // The initial delay of 0 requests the first banner at once; later requests follow every 18
        // seconds with the default interval.
        Observable.interval(0L, intervalSeconds, TimeUnit.SECONDS)
                .flatMap(new io.reactivex.functions.Function<Long, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Long aLong) throws Exception {
                        return requestAd(aLong);
                    }
                })
                .compose(ResponseTransformer::transform)
                .subscribe(new BaseObserver<Boolean>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so stopTimer can dispose this subscription.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Boolean toast) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                    }
                });
    }

    /**
     * 停止定时器
     */
    public void stopTimer() {
        // The flag is cleared even when no subscription exists, so startTimer can always start
        // again after this call.
        timerStarted = false;
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
        }
    }

    public void setAdPageIsCover(boolean adPageIsCover) {
        this.adPageIsCover = adPageIsCover;
    }

    /**
     * Needed before the timer's first tick, because loadAd reads the banner height from this
     * loader.
     */
    public void setPageLoader(PageLoader pageLoader) {
        this.pageLoader = pageLoader;
    }
}
