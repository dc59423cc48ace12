/*
 * A bottom banner bar that loads an ad on a repeating timer, slides each new ad in, and has a
 * close button that opens a reward-ad dialog for ad-free reading. startTimer ticks at once and
 * then every intervalSeconds, and each tick calls requestAd. The loader's render callback replaces
 * the container's children and starts the slide-in; when the animation ends, the pending view
 * becomes the current one. hideAd hides the bar, clears the container, destroys the loader and
 * stops the timer, while show and hide only toggle visibility, guarded by the visible flag.
 */
package com.renrazo.jly.book.view;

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

import com.bytedance.sdk.commonsdk.biz.proguard.adview.AdLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.TaskBeanCache;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.ReadBookDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.readerdialog.ReadCallbackUtil;
import com.bytedance.sdk.commonsdk.biz.proguard.rx.BaseObserver;
import com.bytedance.sdk.commonsdk.biz.proguard.task.NoAdTaskProgress;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.renrazo.jly.R;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Date;
import java.util.concurrent.TimeUnit;

public class ReaderBookPlayerBottomAdView extends LinearLayout {

   /**
    * Seconds between ad requests; the first request fires at once because the interval starts with
    * zero delay.
    */
   int intervalSeconds = 18;
   public boolean started = false;
   public boolean visible = false;
   private Animation slideInAnimation;
   private FrameLayout adContainer;
   private View closeButton;
   private View currentAdView;
   /**
    * The ad that was just rendered and is sliding in; it becomes currentAdView when the animation
    * ends.
    */
   private View pendingAdView;

   private ReadBookDialog rewardAdDialog;

   private View rootView;

   private Disposable timerDisposable;

   public ReaderBookPlayerBottomAdView(@NonNull Context context) {
      this(context, null);
   }

   public ReaderBookPlayerBottomAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      initViews(context);
   }

   private void initViews(Context context) {
      // 加载布局
      rootView = LayoutInflater.from(context).inflate(R.layout.book_reader_bottom_ad_view, this, true);
      adContainer = rootView.findViewById(R.id.adContainer);
      closeButton = rootView.findViewById(R.id.cancelButton);

      slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_right);
      // Replaces the duration from the animation resource with 800 ms.
      slideInAnimation.setDuration(800);
      rewardAdDialog = new ReadBookDialog(context, new ReadBookDialog.ReadCallback() {
         @Override
         public void onError() {
            ReadCallbackUtil.handleError(this);
         }

         @Override
         public void onShow(String msg) {
            ReadCallbackUtil.handleShow(this, msg);
         }

         @Override
         public void onResult(Boolean result) {
            ReadCallbackUtil.handleResult(this, result);
         }

         @Override
         public void onDismiss(boolean run, int advNo, boolean get) {
            if (!run) {
               return;
            }
            NoAdTaskProgress bean = TaskBeanCache.getInstance().getNoAdTaskProgressBean();
            bean.rememberStartTime(new Date());
            int remain = 10 - bean.getTaskCount();
            String message = "现在起30分钟内，您可享受阅读免广告,今日还有" + remain + "次机会。";
            ConfirmDialog confirmDialog = new ConfirmDialog(context);
            confirmDialog.show("恭喜您获得免广告特权", message, "知道了", () -> dismissAndHideAd(confirmDialog), null, null);
         }

         private void dismissAndHideAd(ConfirmDialog confirmDialog) {
            // 免广，关闭弹窗，关闭广告
            confirmDialog.dismiss();
            hideAd();
         }

         @Override
         public void onClose() {
            ReadCallbackUtil.handleDismiss(this);
         }
      });

      // 设置关闭按钮的点击事件
      closeButton.setOnClickListener(v -> onRewardClick(v));

      slideInAnimation.setAnimationListener(new Animation.AnimationListener() {

         @Override
         public void onAnimationStart(Animation animation) {
            // 动画开始时不需要处理
         }

         @Override
         public void onAnimationEnd(Animation animation) {
            // The swap is posted, so it runs after the animation callback has returned rather than
            // inside it.
            adContainer.post(() -> swapAdViews());
         }

         @Override
         public void onAnimationRepeat(Animation animation) {
            // 动画重复时不需要处理
         }

         // Removes the previous ad view from the container, then makes the pending view the
         // current one.
         private void swapAdViews() {
            if (currentAdView != null) {
               if (adContainer != null && adContainer.getChildCount() > 0) {
                  adContainer.removeView(currentAdView);
               }
            }
            currentAdView = pendingAdView;
         }
      });
      adLoader = new AdLoader(context, new AdLoader.AdListener() {
         @Override
         public void onAdShow() {
         }

         @Override
         public void onRenderSuccess(View rootView, float renderLeft, float renderTop, boolean isRenderTopBanner) {
            if (rootView == null) {
               return;
            }
            pendingAdView = rootView;
            // 清理旧的广告视图
            adContainer.removeAllViews();
            adContainer.addView(pendingAdView);
            closeButton.setVisibility(VISIBLE);
            pendingAdView.startAnimation(slideInAnimation);
         }

         @Override
         public void onRenderError(int code, String msg) {

         }

         @Override
         public void onRenderFail(View rootView, String msg, int code) {
         }

         @Override
         public void onRenderAttached(View rootView) {

         }

         @Override
         public void onRenderDetached(View rootView) {

         }
      });
   }

   /**
    * Opens the reward dialog while the task count is below 10; at 10 or more a limit toast is
    * shown instead.
    */
   private void onRewardClick(View view) {
      NoAdTaskProgress taskProgressBean = TaskBeanCache.getInstance().getNoAdTaskProgressBean();
      int dialogCount = 10 - taskProgressBean.getTaskCount();
      if (dialogCount > 0) {
         rewardAdDialog.show();
      } else {
         ToastUtils.showToast("今日免广告已达10次");
      }
   }

   private AdLoader adLoader;
   private boolean requestingAd = false;

   /**
    * The flag turns away a call that arrives while loadAd is running and is cleared as soon as
    * loadAd returns.
    */
   private void requestAd() {
      if (requestingAd) {
         return;
      }
      requestingAd = true;
      adLoader.loadAd(0, true, 2);
      requestingAd = false;
   }

   public void hideAd() {
      hide();
      adContainer.removeAllViews();
      closeButton.setVisibility(GONE);
      adLoader.destroy();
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
    * Does nothing while already started; otherwise it disposes any old subscription first, so a
    * single interval drives requestAd. Each tick maps to true and reaches onNext through
    * ResponseTransformer.applySchedulers, where it requests an ad; errors are dropped.
    */
   public void startTimer() {
      if (started) {
         return;
      }
      stopTimer();
      started = true;
      Observable.interval(0, intervalSeconds, TimeUnit.SECONDS).flatMap(n -> {
         return Observable.just(true);
      }).compose(ResponseTransformer::applySchedulers).subscribe(new BaseObserver<Boolean>() {
         @Override
         public void onSubscribe(Disposable d) {
            timerDisposable = d;
         }

         @Override
         public void onNext(Boolean aLong) {
            requestAd();
         }

         @Override
         public void onError(Throwable e) {

         }
      });
   }

   /**
    * Clears started so startTimer can subscribe again, disposes the interval if it is still live,
    * and destroys the ad loader.
    */
   public void stopTimer() {
      started = false;
      if (timerDisposable != null && !timerDisposable.isDisposed()) {
         timerDisposable.dispose();
      }
      adLoader.destroy();
   }
}
