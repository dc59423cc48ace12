/*
 * Shows a reading-reward progress bar that counts reading time toward gold rewards given in
 * stages. setPageLoader must run first: it binds the click and user-state listeners and loads task
 * state. For a logged-out user that means a login prompt; for a logged-in user, one zipped request
 * fetches the task stages and the server's read time. startTimer then ticks every 5 seconds: while
 * the loader's timerActive flag is set and its countdown is positive, each tick adds 5 seconds to
 * readSeconds, refreshes it from the server on each whole minute, and advances the bar. Read time,
 * countdown and timer flag sit in one-element arrays on the PageLoader, so they are shared with
 * every holder of that loader.
 */
package com.renrazo.jly.book.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.DramaPosition;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.TaskBeanCache;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.CallbackUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.rx.BaseObserver;
import com.bytedance.sdk.commonsdk.biz.proguard.task.ReaderBookTaskProgress;
import com.bytedance.sdk.commonsdk.biz.proguard.task.TaskCenterInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ResponseTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserEventNotifier;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserStateReceiver;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.HttpResultBean;
import com.renrazo.jly.book.activity.ReadBookActivity;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer;
import com.renrazo.jly.model.BonusModel;
import com.renrazo.jly.model.BookRepository2;
import com.rxjava.rxlife.g;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ReaderBookProgressBarView extends LinearLayout {
   private final BonusModel userModel = BonusModel.getInstance();
   private final BookRepository2 bookModel = BookRepository2.newInstance();
   /**
    * Set while the 5-second interval subscription is live; updateProgress ignores ticks while it
    * is false.
    */
   public boolean timerRunning = false;
   /**
    * Mirrors whether the bar is shown; showBar and hideBar check it to skip repeated visibility
    * changes.
    */
   public boolean barVisible = false;
   private View rootView;
   private PageLoader pageLoader;
   private ProgressBar progressBar;
   private TextView goldText;
   /**
    * Null until loadTaskState runs; startTimer and onBarClick read it, so setPageLoader must be
    * called first.
    */
   private Boolean loggedIn;
   private boolean taskCompleted;
   /**
    * Gates startTimer and stays false until the task state shows a task that can be tracked.
    */
   private boolean taskAvailable;
   private Disposable timerDisposable;
   private Context context;
   private List<ReaderBookTaskProgress> taskProgressList;

   private UserStateReceiver progressHelper = UserStateReceiver.newInstance();

   public ReaderBookProgressBarView(Context context) {
      this(context, null);
   }

   public ReaderBookProgressBarView(Context context, @Nullable AttributeSet attrs) {
      super(context, attrs);
      initViews(context, attrs);
   }

   /**
    * Ignored unless both the timer and the bar are active. When the value reaches the bar's max,
    * the next stage is loaded with setProgress false, so the bar restarts at 0 with a max equal to
    * the seconds still needed.
    */
   private void updateProgress(int progress) {
      if (!timerRunning || !barVisible) {
         return;
      }
      progressBar.setProgress(progress);
      // 进度条到达最大值后显示下一阶段奖励数据
      if (progressBar.getMax() <= progress) {
         setProgressBarMax(false);
      }
   }

   private void disposeTimer() {
      if (timerDisposable != null) {
         timerDisposable.dispose();
         timerDisposable = null;
      }
   }

   /**
    * Returns the first stage whose threshold in seconds is at least readSeconds, so a stage stays
    * current until the read time passes it. With stages of 5 and 10 minutes, 300 s gives the
    * 5-minute stage, 305 s gives the 10-minute stage, and past 600 s the result is null. The list
    * order decides which stage is found first.
    */
   private ReaderBookTaskProgress findCurrentStage(List<ReaderBookTaskProgress> taskProgressList) {
      if (taskProgressList == null || taskProgressList.isEmpty()) {
         return null;
      }
      for (int i = 0; i < taskProgressList.size(); i++) {
         ReaderBookTaskProgress progress = taskProgressList.get(i);
         // minutes转化为秒 用于判断
         int minutes = Integer.parseInt(progress.getMinutes()) * 60;
         if (pageLoader.readSeconds[0] > minutes) {
            continue;
         }
         return progress;
      }
      return null;
   }

   private void initViews(Context context, AttributeSet attrs) {
      this.context = context;
      // 加载布局
      rootView = LayoutInflater.from(context).inflate(R.layout.book_reader_progress_bar_view, this, true);
      progressBar = rootView.findViewById(R.id.progressBar);
      goldText = rootView.findViewById(R.id.goldText);
   }

   private void bindListeners() {
      // 点击跳转登录或金币中心
      setOnClickListener(v -> onBarClick(v));
      // Login and logout both reload the task state, and logout also stops the timer. The other
      // callbacks pass their event to UserEventNotifier together with this listener.
      progressHelper.setListener(new UserStateReceiver.UserStateListener() {
         @Override
         public void onLogin() {
            loadTaskState();
         }

         @Override
         public void onLogout() {
            loadTaskState();
            stopTimer();
         }

         @Override
         public void onUserGoldChanged() {
            UserEventNotifier.onUserGoldChanged(this);
         }

         @Override
         public void onReaderPageResume(String chapterId) {
            UserEventNotifier.onReaderPageResume(this, chapterId);
         }

         @Override
         public void onReaderParagraph(TtsFloatPlayer.ReaderPosition position) {
            UserEventNotifier.onReaderParagraph(this, position);
         }

         @Override
         public void onUserBecomeVip() {
            UserEventNotifier.onUserBecomeVip(this);
         }

         @Override
         public void onUserInfoChanged() {
            UserEventNotifier.onUserInfoChanged(this);
         }

         @Override
         public void onDramaFavorChanged(DramaPosition position) {
            UserEventNotifier.onDramaFavorChanged(this, position);
         }

         @Override
         public void onReaderPageEnd(TtsFloatPlayer.ReaderPosition position) {
            UserEventNotifier.onReaderPageEnd(this, position);
         }

         @Override
         public void onLoveReadSettingChanged() {
            UserEventNotifier.onLoveReadSettingChanged(this);
         }

         @Override
         public void onReaderPagePause(String chapterId) {
            UserEventNotifier.onReaderPagePause(this, chapterId);
         }

         @Override
         public void onReaderVerticalPageEnd(TtsFloatPlayer.ReaderPosition position) {
            UserEventNotifier.onReaderVerticalPageEnd(this, position);
         }
      });
   }

   /**
    * A logged-out user gets the login prompt on a 0–100 bar, an empty stage list and a task marked
    * available, so startTimer shows the bar without timing. For a logged-in user, availability
    * waits until the request below succeeds.
    */
   private void loadTaskState() {
      UserInfoManager instance = UserInfoManager.getInstance();
      loggedIn = instance.isLoggedIn();
      // 未登录只显示领金币
      if (!loggedIn) {
         goldText.setText("登录领金币");
         progressBar.setMax(100);
         taskProgressList = new ArrayList<>();
         taskCompleted = false;
         taskAvailable = true;
         return;
      }

      // 登录请求接口初始化任务数据
      this.requestTaskData(new ResultCallback<Boolean>() {
         @Override
         public void onSuccess(Boolean response) {
            // 获取全局任务变量
            applyTaskProgress();
         }

         @Override
         public void onError(String msg) {
            CallbackUtils.reportError(this, msg);
         }
      });
   }

   /**
    * The last stage decides completion: a last stage of 30 minutes counts as done at 1800 s read.
    * For a logged-in user taskAvailable is set only on this path, and it gates startTimer.
    */
   private void applyTaskProgress() {
      TaskBeanCache beanCache = TaskBeanCache.getInstance();
      TaskCenterInfo taskBounsBean = beanCache.getUserTaskBounsBean();
      // 阅读任务列表
      this.taskProgressList = taskBounsBean.getReaderBookTaskProgressVOS();

      // A missing list becomes empty, which the next check treats as completed.
      this.taskProgressList = this.taskProgressList == null ? new ArrayList<>() : this.taskProgressList;

      // 任务已完成 直接隐藏
      if (taskProgressList.isEmpty() || pageLoader.readSeconds[0] >= Integer.parseInt(taskProgressList.get(taskProgressList.size() - 1).getMinutes()) * 60) {
         taskCompleted = true;
         hideBar();
      } else {
         setProgressBarMax(true);
         taskAvailable = true;
      }
   }

   /**
    * Logged-out users go to the login screen and logged-in users to the gold center; the stored
    * context starts the activity.
    */
   private void onBarClick(View view) {
      Intent intent;
      // 未登录 跳转登录
      if (!loggedIn) {
         intent = new Intent(context, com.renrazo.jly.login.view.WeChatLoginActivity.class);
      } else {
         // 已登录 跳转金币中心
         intent = new Intent(context, com.renrazo.jly.money.activity.MoneyHomeActivity.class);
      }
      context.startActivity(intent);
   }

   // 显示任务当前阶段进度和奖励
   @SuppressLint("SetTextI18n")
   private void setProgressBarMax(boolean setProgress) {
      // 获取当前任务阶段
      ReaderBookTaskProgress taskProgress = findCurrentStage(taskProgressList);
      // 所有任务均已完成
      if (taskProgress == null) {
         // 隐藏进度条
         hideBar();
      } else {
         // With setProgress true the bar covers the whole stage and starts at the current read
         // time: a 10-minute stage at 420 s gives max 600 and progress 420. With false it covers
         // only the remainder: max 180 and progress 0. A negative remainder leaves the bar
         // unchanged.
         int minutesInSeconds = Integer.parseInt(taskProgress.getMinutes()) * 60;
         // minutes 任务完成时间 readSeconds 当前完成进度时间
         int maxProgress = minutesInSeconds - pageLoader.readSeconds[0];
         if (maxProgress < 0) {
            return;
         }
         goldText.setText("领" + taskProgress.getGolds() + "金币");
         progressBar.setMax(setProgress ? minutesInSeconds : maxProgress);
         progressBar.setProgress(setProgress ? pageLoader.readSeconds[0] : 0);
      }
   }

   /**
    * Runs once both requests have emitted. A 200 on the first stores the task center info in the
    * cache. A 200 on the second stores the read minutes as seconds on the loader, so 12 becomes
    * 720. A result that is not a Double is posted as a caught exception and counts as 0 minutes.
    */
   private TaskBeanCache combineTaskData(HttpResultBean<TaskCenterInfo> response1, HttpResultBean<Object> response2) throws Exception {
      if (response1.getCode() == 200) {
         TaskCenterInfo taskBounsBean = response1.getResult();
         TaskBeanCache beanCache = TaskBeanCache.getInstance();
         beanCache.setUserTaskBounsBean(taskBounsBean);
      }
      if (response2.getCode() == 200) {
         int seconds = 0;
         try {
            seconds = ((Double) response2.getResult()).intValue();
         } catch (Exception e) {
            CrashReport.postCatchedException(e);
         }
         pageLoader.readSeconds[0] = seconds * 60;
      }
      return TaskBeanCache.getInstance();
   }

   private static void notifyLoginSuccess(ResultCallback<Boolean> callback, TaskBeanCache taskBounsBeanCache) throws Exception {
      callback.onSuccess(true);
   }

   /**
    * Any failure, whatever its cause, becomes the same fixed network-error message.
    */
   private static void notifyLoadError(ResultCallback<Boolean> callback, Throwable throwable) throws Exception {
      callback.onError("网络异常，请检查网络联连后重试");
   }

   /**
    * One 5-second tick: while timerActive is set and the countdown is positive, 5 s move from the
    * countdown to readSeconds. With the 30 s countdown from primeTaskState this emits true six
    * times, adding 30 s, and the seventh tick stops the timer. When readSeconds reaches a multiple
    * of 60, the server's count in minutes replaces it, and a failed refresh stops the timer. A
    * tick that counted nothing emits false.
    */
   private ObservableSource<Boolean> tickProgress(Long n) throws Exception {
      if (pageLoader.timerActive[0]) {
         if (pageLoader.countdownSeconds[0] > 0) {
            pageLoader.countdownSeconds[0] = pageLoader.countdownSeconds[0] - 5;
            pageLoader.readSeconds[0] = pageLoader.readSeconds[0] + 5;
            // 60秒，调用接口，时时刷新进度
            if (pageLoader.readSeconds[0] > 0 && pageLoader.readSeconds[0] % 60 == 0) {
               bookModel.loadReaderTimeCount((ReadBookActivity) context, new ResultCallback<Integer>() {
                  @Override
                  public void onSuccess(Integer response) {
                     pageLoader.readSeconds[0] = response * 60;
                  }

                  @Override
                  public void onError(String msg) {
                     stopTimer();
                  }
               });
            }
            return Observable.just(true);
         } else {
            // 关闭 计时器
            stopTimer();
         }
      }
      return Observable.just(false);
   }

   /**
    * Zips the user-bounds and read-time requests so combineTaskData sees both responses. context
    * is cast to ReadBookActivity here, so this view must sit inside that activity.
    */
   private void requestTaskData(ResultCallback<Boolean> resultCallback) {
      Observable.zip(userModel.getUserBounds(), bookModel.requestReaderTime(), (response1, response2) -> {
         return combineTaskData(response1, response2);
      }).compose(ResponseTransformer::applySchedulers).as(g.a((ReadBookActivity) context)).b(response -> {
         // 初始化数据成功
         notifyLoginSuccess(resultCallback, response);
      }, throwable -> notifyLoadError(resultCallback, throwable));
   }

   // 进度条显示，需要走配置
   private void showBar() {
      // When the setting is off, the bar is hidden even if it is showing; context must be a
      // BaseActivity for the settings lookup.
      if (!((BaseActivity) context).settings.isTopGoldTips()) {
         // 存在则隐藏
         if (barVisible) {
            hideBar();
         }
         return;
      }
      if (barVisible) {
         return;
      }
      barVisible = true;
      setVisibility(VISIBLE);
   }

   /**
    * Checks in order: with no task available it does nothing, a logged-out user gets the bar
    * without timing, and completed stages hide the bar. Otherwise every call re-arms the
    * countdown, and when the timer is already running it only shows the bar, so repeated calls
    * keep counting without a second subscription.
    */
   public void startTimer() {
      if (!taskAvailable) {
         return;
      }
      if (!loggedIn) {
         showBar();
         return;
      }
      if (taskCompleted) {
         hideBar();
         return;
      }
      primeTaskState();

      // 计时器已在执行中时只显示进度条
      if (timerRunning) {
         showBar();
         return;
      }
      timerRunning = true;
      Observable.interval(0, 5, TimeUnit.SECONDS).flatMap(n -> {

         return tickProgress(n);

      }).compose(ResponseTransformer::applySchedulers).subscribe(new BaseObserver<Boolean>() {
         @Override
         public void onSubscribe(Disposable d) {
            timerDisposable = d;
         }

         @Override
         public void onNext(Boolean result) {
            if (result) {
               // The bar advances locally by 5 for each counted tick, matching the 5 s added to
               // readSeconds.
               updateProgress(progressBar.getProgress() + 5);
            }
         }

         @Override
         public void onError(Throwable e) {
            stopTimer();
         }
      });
   }

   /**
    * Also clears the loader's timerActive flag, so tickProgress counts nothing until
    * primeTaskState sets it again.
    */
   public void stopTimer() {
      timerRunning = false;
      pageLoader.timerActive[0] = false;
      disposeTimer();
   }

   public void hideBar() {
      if (!barVisible) {
         return;
      }
      barVisible = false;
      setVisibility(GONE);
   }

   /**
    * Supplies the loader whose counters the whole view reads, then binds the listeners and loads
    * the task state; call it before the other methods.
    */
   public void setPageLoader(PageLoader pageLoader) {
      this.pageLoader = pageLoader;
      bindListeners();
      loadTaskState();
   }

   /**
    * Arms a 30 s countdown only for a logged-in user with stages; each call restores the full 30 s
    * the ticks can count.
    */
   public void primeTaskState() {
      if (loggedIn && taskProgressList != null && taskProgressList.size() > 0) {
         pageLoader.timerActive[0] = true;
         pageLoader.countdownSeconds[0] = 30;
      }
   }
}
