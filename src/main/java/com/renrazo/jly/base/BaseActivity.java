/*
 * Sets up each screen in a fixed order: it applies the reader theme from ReaderPrefs before the
 * window is built, sets the subclass layout, binds views, registers on the event bus and creates a
 * presenter from the class's generic type argument, then runs the subclass hooks. Network results
 * pass through loadData and handleLoadResult, which share the dataLoaded flag, the loading dialog
 * and a NetworkErrorView added on demand to the content container. Every start helper uses request
 * code 2, so onActivityResult can rebuild this screen when the night-mode setting changed while
 * another screen was open. Each onStart may also lay a splash ad over the whole display through
 * the window manager.
 */
package com.renrazo.jly.base;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.SplashAdHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.ThreadUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.AppForegroundTracker;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DateUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.kwad.sdk.R;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer;
import com.renrazo.jly.utils.PageStyle;
import com.tencent.bugly.crashreport.CrashReport;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.lang.reflect.ParameterizedType;

/**
 * A subclass must extend this directly with a concrete presenter type, because createPresenter
 * reads that type argument by reflection and needs a constructor taking a LifecycleOwner.
 */
public abstract class BaseActivity<T extends BasePresenter> extends RxAppCompatActivity {

    protected NetworkErrorView networkErrorView;
    protected com.bytedance.sdk.commonsdk.biz.proguard.dialog.LoadingDialog loadingDialog;
    private ViewGroup contentContainer;
    /**
     * Becomes true only on the first non-local result in handleLoadResult; after that, loadData
     * just toasts instead of falling back to cache or showing the error view.
     */
    private  boolean dataLoaded;
    /**
     * Set in applyTheme; onActivityResult compares it against settings.isNightMode() to decide
     * whether the screen must be rebuilt.
     */
    public PageStyle pageStyle;
    // 初始化全局配置
    public ReaderPrefs settings = ReaderPrefs.getInstance(BaseApplication.getContext());


    private Unbinder unbinder;
    /**
     * Captured in onCreate so that a rebuild in onActivityResult restarts the screen with the same
     * arguments.
     */
    private Bundle intentExtras;
    public T presenter;

    private void handleData(Object data) {
        onDataReceived(data);
    }

    private View overlayView;

    private RelativeLayout overlayContainer;

    /**
     * 应用主题
     */
    protected void applyTheme() {
        if (null == settings) {
            return;
        }
        // checkNightMode runs first so that any automatic day or night switch is written to
        // settings before getReadBg() is read below.
        checkNightMode();
        // settings.getReadBg() is used as a PageStyle ordinal. A value outside 0..values().length-1 throws
        // ArrayIndexOutOfBoundsException.
        pageStyle = PageStyle.values()[settings.getReadBg()];
        if (null == pageStyle) return;

        try {
            // Only NIGHT gets the night theme, and every other page style shares the background
            // theme.
            if (pageStyle == PageStyle.NIGHT) {
                this.setTheme(R.style.Theme_Design_BottomSheetDialog_NIGHT);
            } else {
                this.setTheme(R.style.Theme_Design_BottomSheetDialog_BG);
            }
        } catch (Exception e) {
        }
    }

    private final int bottomOffset = DisplayUtils.dpToPxByXdpi(109.0F);
    /**
     * Worked example: with a screen height of 2400 px, a bottomOffset of 300 px and a status bar
     * of 80 px, adHeight is 2400 - 300 + 80 = 2180 px. This is the height handed to
     * SplashAdHelper. Both fields are computed when the object is constructed, before onCreate.
     */
    private final int adHeight = DisplayUtils.getScreenHeight() - bottomOffset + DisplayUtils.getStatusBarHeight();

    public ViewGroup getContentContainer() {
        // Until showNetworkError stores a container, the window's decor view is returned, so the
        // error view is laid over the whole window.
        return contentContainer == null ? (ViewGroup) getWindow().getDecorView() : contentContainer;
    }

    /**
     * @param data 最终成功的数据
     * @param isLocalData  是否是本地数据
     * @param <M>
     */
    public <M> void handleLoadResult(M data, boolean isLocalData) {

        if (data == null) {
            return;
        }
        // 只有首次且非本地数据才处理
        if (!dataLoaded && !isLocalData) {
            // Only the subclass callback goes through ThreadUtils.runThenPostToMain. The flag, the
            // dialog and the error view are handled at once on the calling thread, so a second
            // non-local result is ignored even if the first callback has not yet run.
            ThreadUtils.runThenPostToMain( ()-> handleData(data));
            dataLoaded = true;
            dismissLoadingDialog();
            if (contentContainer != null) {
                // Removing a view that is not a child leaves the container unchanged, for example
                // when the error view was never shown.
                contentContainer.removeView(networkErrorView);
            }
        }
    }

    /**
     * 数据处理完成
     *
     * @param data
     * @param <M>
     */
    protected <M> void onDataReceived(M data) {
    }

    /**
     * 请求网络异常
     *
     * @param data
     * @param <M>
     */
    public <M> void onNetworkError(M data) {
        ToastUtils.showToast("网络异常，请检查网络联连后重试");
    }


    /**
     * 请求失败
     *
     * @param data
     * @param <M>
     */
    public <M> void onRequestFailed(M data, int code) {
    }


    /**
     * Returns null here, so loadData falls through to the error view unless a subclass overrides
     * this to supply cached data.
     */
    protected <M> M getCachedData() {
        return null;
    }

    /**
     * 加载数据
     *
     * @param data
     * @param <M>
     */
    public <M> void loadData(M data) {
        // There are three outcomes. Before the first result with a cache, the cache is passed on
        // as local data. Before the first result without a cache, the error view is shown. After a
        // result has arrived, there is only a toast.
        if (!dataLoaded) {
            // 有缓存则使用缓存
            Object cachedData = getCachedData();
            if (cachedData != null) {
                dismissLoadingDialog(); // 隐藏"正在加载"
                ToastUtils.showToast("网络异常，请检查网络联连后重试");
                // Passed as local, so dataLoaded stays false and a later network result can still
                // go through handleLoadResult.
                handleLoadResult(cachedData, true);
                return;
            }
            dismissLoadingDialog();

            showNetworkError(); // 网络异常且无缓存才显示错误
        } else {
            dismissLoadingDialog();
            ToastUtils.showToast("网络异常，请检查网络联连后重试");

        }
    }

    private void onRetryClicked(View v) {
        // Retry only removes the error view and starts no new request here.
        hideErrorView();
    }

    private void reattachErrorView() {
        // 防止重复添加
        contentContainer.removeView(networkErrorView);
        // addView throws IllegalStateException when the child already has a parent, which is why
        // the removal above must come first on a repeated failure.
        contentContainer.addView(networkErrorView);

    }

    /**
     * 显示错误视图（只创建一次）
     */
    private void showNetworkError() {
        if (networkErrorView == null) {
            networkErrorView = new NetworkErrorView(this);
        }
        // The listener is set again on each call, even when the view object is reused.
        networkErrorView.getRefreshTextView().setOnClickListener(this::onRetryClicked);

        // Stored so that handleLoadResult, hideErrorView and onDestroy remove the view from the
        // same parent it was added to.
        contentContainer = getContentContainer();
        if (contentContainer != null) {
            // Posted with runOnUiThread so the view change happens on the main thread, whichever
            // thread called loadData.
            runOnUiThread(() ->
                    reattachErrorView()
            );
        }
    }

    public void showLoadingDialog() {
        // Created lazily. dismissLoadingDialog nulls the field, so the first show after a dismiss
        // builds a new dialog.
        if (loadingDialog == null) {
            loadingDialog = new com.bytedance.sdk.commonsdk.biz.proguard.dialog.LoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void startActivity(Class<? extends AppCompatActivity> clz) {
        Intent intent = new Intent(this, clz);
        // Request code 2 is shared by every start helper and is the only code onActivityResult
        // acts on.
        startActivityForResult(intent, 2);
    }

    public void startActivityWithBundle(Class<? extends AppCompatActivity> clz, Bundle bundle) {
        // A null bundle makes the call return without starting anything; the same holds for the
        // two helpers below.
        if (null == bundle) return;
        Intent intent = new Intent(this, clz);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    public void startActivityWithFlags(Class<? extends AppCompatActivity> clz, Bundle bundle, int flags) {
        if (null == bundle) return;
        Intent intent = new Intent(this, clz);
        // setFlags replaces any flags already on the intent instead of adding to them.
        intent.setFlags(flags);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }

    public void openActivity(Class<? extends AppCompatActivity> clz, BookBean mBook) {
        if (null == mBook) return;
        Bundle bundle = new Bundle();
        // The book travels as a Parcelable under the key "extra_book".
        bundle.putParcelable("extra_book", mBook);
        Intent intent = new Intent(this, clz);
        intent.putExtras(bundle);
        startActivityForResult(intent, 2);
    }


    // ----------------------------  基础方法 ----------------------------

    /**
     * 关闭Loading弹窗
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            // 当前非夜间模式，但设置已切换为夜间，则重建
            if ((pageStyle != PageStyle.NIGHT && settings.isNightMode())
                    // 当前夜间模式，但设置已关闭夜间，则重建
                    || (pageStyle == PageStyle.NIGHT && !settings.isNightMode())) {
                finish();  // 先关闭当前 Activity
                // The framework startActivity(Intent) is used here, not the Class helper, so the
                // rebuilt instance is not started for a result.
                Intent intent = new Intent(this, getClass());
                if (intentExtras != null) {
                    intent.putExtras(intentExtras);
                }
                startActivity(intent);

                // Called right after startActivity so the custom enter and exit animations replace
                // the default transition.
                overridePendingTransition(R.anim.wb_enter_ac, R.anim.wb_alpha_exit);
            }
        }
    }

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {
        // The colour comes from the theme's background attribute, so it follows the theme chosen
        // in applyTheme. Dark status-bar icons are used for every style except NIGHT.
        ImmersionBar.with(this).fitsSystemWindows(true)
                .statusBarColor(com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils.getThemeResourceId(this,R.attr.background))//根据主题背景属性设置状态栏颜色
                .statusBarDarkFont(PageStyle.NIGHT != pageStyle)
                .init();
    }

    protected void initListeners() {
    }

    // 通过泛型参数反射创建 Presenter
    private T createPresenter() {
        Class<T> clazz;
        try {
            // getGenericSuperclass must be a ParameterizedType whose first argument is a concrete
            // class. A generic or non-generic intermediate subclass makes the cast or the lookup
            // throw, and null is returned.
            clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            return clazz.getConstructor(LifecycleOwner.class).newInstance(this);
        } catch (Exception e) {
            return null;
        }
    }

    //获取布局id
    @LayoutRes
    protected abstract int getLayoutId();

    //初始化
    protected abstract void initData(Bundle savedInstanceState);

    protected void onLoadComplete() {
    }

    @Override
    protected void onDestroy() {
        // Teardown order: unbind the views, leave the event bus, detach the presenter (which
        // disposes its subscriptions), close the dialog, detach the error view, remove the overlay
        // and destroy the splash ad.
        super.onDestroy();
        unbinder.unbind();
        com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus.getInstance().unregister(this);
        presenter.detachView();
        dismissLoadingDialog();
        if (contentContainer != null) {
            contentContainer.removeView(networkErrorView);
            contentContainer = null;
        }
        hideOverlay();
        SplashAdHelper.destroySplashAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before super.onCreate and setContentView so that setTheme affects the views
        // being inflated.
        applyTheme();
        super.onCreate(savedInstanceState);
        intentExtras = getIntent().getExtras();
        int layoutId = getLayoutId();
        // A layout id of -1 means no content view is set here.
        if (layoutId != -1) {
            setContentView(layoutId);
        }
        // Binding happens after setContentView, so the annotated views can be found.
        unbinder = ButterKnife.bind(this);
        com.bytedance.sdk.commonsdk.biz.proguard.bus.EventBus.getInstance().register(this);
        //创建P
        presenter = createPresenter();
        // The presenter is attached before the hooks run, so initListeners and initData can use
        // it.
        presenter.attachView(this);
        initStatusBar();
        initListeners();
        initData(savedInstanceState);
        onLoadComplete();
        hideErrorView();
    }

    protected void hideErrorView() {
        if (contentContainer != null) {
            contentContainer.removeView(networkErrorView);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The floating TTS player is hidden on pause and attached again in onResume, so it moves
        // with whichever activity is in front.
        TtsFloatPlayer.getInstance().hideFloat();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TtsFloatPlayer.getInstance().attachToActivity(this);

    }


    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back from the background can show the splash overlay
        // again.
        showOverlayAd();
    }

    private void hideOverlay() {
        if (overlayContainer != null) {
            overlayContainer.setVisibility(View.GONE);
        }
        if (overlayView != null && overlayView.getParent() != null) {
            // Removal is done only while the view is attached, because WindowManager.removeView
            // throws for a view it does not hold.
            getWindowManager().removeView(overlayView);
        }
    }

    private void showOverlayAd() {
        // Continues only when the foreground session has expired and the agreement has been
        // accepted.
        if (!AppForegroundTracker.isSessionExpired()
                || !com.bytedance.sdk.commonsdk.biz.proguard.privacy.NetworkChecker.hasAcceptedAgreement()) return;

        // adHeight is passed as the ad's height, leaving the bottom offset of the screen below it.
        SplashAdHelper.showSplashAd(this, adHeight, settings.isShakeSetting(), new SplashAdHelper.SplashListener() {
            @Override
            public void onSplashShown(Boolean show, View content) {
                if (!show) return;
                runOnUiThread(() -> addOverlayViewSafely(content));
                // The active time is saved on the calling thread, while the overlay itself is
                // added later on the UI thread.
                AppForegroundTracker.saveLastActiveTime();
            }

            @Override
            public void onSplashClose() {
                hideOverlay();
            }

            private void addOverlayViewSafely(View content) {
                try {
                    addOverlayView(content);
                } catch (Exception e) {
                    // Any exception while adding the overlay is sent to the crash reporter instead
                    // of reaching the UI thread.
                    CrashReport.postCatchedException(e);
                }
            }
        });
    }

    private void addOverlayView(View content) {
        // The first call inflates the overlay. Later calls reuse the container and clear its
        // previous content first so only the new content is shown.
        if (overlayView == null) {
            overlayView = View.inflate(this, R.layout.wb_act_splash, null);
            overlayContainer = overlayView.findViewById(R.id.ad_container);
            overlayContainer.setVisibility(View.VISIBLE);
            overlayContainer.addView(content);
        } else {
            overlayContainer.removeAllViews();
            overlayContainer.setVisibility(View.VISIBLE);
            overlayContainer.addView(content);
        }

        // The view is added to the window only when it is not yet attached, so later shows reuse
        // the same window. It is sized to the display's real size, system bars included.
        if (overlayView != null && overlayView.getParent() == null) {
            WindowManager wm = getWindowManager();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.flags = 67368;
            Point point = new Point();
            wm.getDefaultDisplay().getRealSize(point);
            lp.width = point.x;
            lp.height = point.y;
            wm.addView(overlayView, lp);
        }
    }
    /**
     *
     * 根据时间自动切换夜间模式
     */
    public void checkNightMode() {
        // Settings change only when the day check and settings.isNightMode() disagree.
        if (settings.isAutoTheme()) {
            //6点-17点日间模式
            boolean isDayTime = DateUtils.isInTimeRange(6, 0, 17, 0);
            // Example with auto theme on: at 10:00 with night mode on, isDayTime is true, so
            // toggleNightMode turns night off and restores the last background. At 20:00 with
            // night mode on, nothing changes.
            if (settings.isNightMode()) {
                if (isDayTime) {
                    toggleNightMode();
                }
            } else {
                if (!isDayTime) {
                    toggleNightMode();
                }
            }
        }
    }

    /**
     *
     * 切换夜间模式
     */
    public void toggleNightMode() {
        // Each branch stores the opposite of isNightMode(). In the else branch, getReadBg() is read
        // before setReadBg receives NIGHT's ordinal.
        if (settings.isNightMode()) {
            // The style saved in lastBg when night mode was turned on becomes the reading
            // background again.
            settings.setReadBg(settings.getLastBg());
            settings.setNightMode(false);
        } else {
            // Example: with readBg 2, turning night on stores lastBg 2 and sets readBg to NIGHT's
            // ordinal. Turning it off later brings readBg back to 2.
            settings.setLastBg(settings.getReadBg());
            settings.setNightMode(true);
            settings.setReadBg(PageStyle.NIGHT.ordinal());
        }
    }
}
