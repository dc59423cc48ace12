/*
 * Shows the centred unlock dialog for the book-playing screen: a reward-video button, an unlock
 * button backed by ReaderBookPlayPresenter, a VIP link and a close icon. The context is cast to
 * BaseActivity, and to ReaderBookPlayActivity for unlocking. Ad events are forwarded to
 * PlayCallback. The floating TTS player is paused once the ad reports ready and restarted when it
 * closes or fails, coordinated through needsResume.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readerdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.RewardVideoLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.book.activity.ReaderBookPlayActivity;
import com.renrazo.jly.book.presenter.ReaderBookPlayPresenter;
import com.renrazo.jly.book.view.bookDialog.TtsFloatPlayer;
import com.renrazo.jly.mine.activity.MineVipActivity;
import com.renrazo.jly.utils.PageStyle;
import com.renrazo.jly.weiget.RoundTextView;

public class ReaderBookPlayDialog extends Dialog implements View.OnClickListener {

    private final RoundTextView watchAdButton;
    private final RoundTextView unlockButton;
    private final TextView vipTextView;
    private final ImageView closeButton;
    private final Context context;
    private final PlayCallback callback;
    /**
     * True only between an onReady that paused audio and the first later close, closed or error
     * event that restarts it.
     */
    private boolean needsResume;
    /**
     * Built lazily, so repeated ad clicks reuse one loader.
     */
    private RewardVideoLoader helper;

    public interface PlayCallback {
        void onResult(Boolean result);

        void onDismiss(boolean isComplete, int i, boolean isReward);

        void onClose();

        void onError();

        void onShow(String from);
    }

    public ReaderBookPlayDialog(@NonNull Context context, PlayCallback callback) {
        // Picks one of two dialog themes depending on whether the saved reading background matches
        // the night page style's ordinal.
        super(context, ((BaseActivity) context).settings.getReadBg() == PageStyle.NIGHT.ordinal()
                ? 2131820915 : 2131820914);
        // The layout must be in place before the view lookups below, or they return null.
        setContentView(2131427874);
        this.context = context;
        this.callback = callback;
        setCanceledOnTouchOutside(true);
        
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // Lifts the dialog 40 dp, converted to pixels, above the vertical centre.
            params.y = -DisplayUtils.dpToPxByXdpi(40.0F);
            window.setAttributes(params);
        }
        
        watchAdButton = findViewById(R.id.btn_read_book_ad);
        unlockButton = findViewById(R.id.btn_read_book_unlock);
        vipTextView = findViewById(R.id.tv_open_vip);
        closeButton = findViewById(R.id.iv_close);
        
        watchAdButton.setOnClickListener(this);
        unlockButton.setOnClickListener(this);
        vipTextView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Requests play info through the activity's presenter. Success closes the dialog and reports a
     * complete, unrewarded dismissal as (true, 0, false); an error only toasts its message.
     */
    private void unlockBook() {
        ReaderBookPlayPresenter presenter = (ReaderBookPlayPresenter) ((ReaderBookPlayActivity) context).presenter;
        presenter.requestPlayInfoBackup(new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                dismiss();
                if (callback != null) {
                    callback.onDismiss(true, 0, false);
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    /**
     * Uses BaseActivity's own startActivity(Class) helper, so no Intent is built here.
     */
    private static void openVip(BaseActivity baseActivity) {
        baseActivity.startActivity(MineVipActivity.class);
    }

    @Override
    public void onClick(View view) {
        if (view.equals(watchAdButton)) {
            BaseActivity baseActivity = (BaseActivity) context;
            // This spinner stays up until onClosed, onClose or onError dismisses it.
            baseActivity.showLoadingDialog();
            if (helper == null) {
                helper = new RewardVideoLoader();
            }
            // Each click starts a new load on the shared loader. The listener below mutates
            // needsResume on this dialog.
            helper.load(baseActivity, 3,
                    false, new RewardVideoLoader.RewardAdCallback() {
                @Override
                public void onShow(String string) {
                    if (callback != null) {
                        callback.onShow(string);
                    }
                }

                @Override
                public void onClosed(boolean z, int i, boolean z2) {
                    baseActivity.dismissLoadingDialog();
                    // Closes the dialog only when the first flag is set, yet still forwards every
                    // value to onDismiss.
                    if (z) {
                        dismiss();
                    }
                    // Restarts audio only if this dialog had paused it and it has not resumed on
                    // its own. The flag is reset before start so that it happens once.
                    if (TtsFloatPlayer.getInstance() != null &&
                            !TtsFloatPlayer.getInstance().isPlaying() && needsResume) {
                        // 返回音频播放
                        needsResume = false;
                        TtsFloatPlayer.getInstance().start(true);
                    }
                    if (callback != null) {
                        callback.onDismiss(z, i, z2);
                    }
                }

                @Override
                public void onClose() {
                    baseActivity.dismissLoadingDialog();
                    if (TtsFloatPlayer.getInstance() != null &&
                            !TtsFloatPlayer.getInstance().isPlaying() && needsResume) {
                        // 返回音频播放
                        needsResume = false;
                        TtsFloatPlayer.getInstance().start(true);
                    }
                    if (callback != null) {
                        callback.onClose();
                    }
                }

                @Override
                public void onError() {
                    baseActivity.dismissLoadingDialog();
                    if (TtsFloatPlayer.getInstance() != null &&
                            !TtsFloatPlayer.getInstance().isPlaying() && needsResume) {
                        // 返回音频播放
                        needsResume = false;
                        TtsFloatPlayer.getInstance().start(true);
                    }
                    if (callback != null) {
                        callback.onError();
                    }
                }

                @Override
                public void onReady(Boolean ok) {
                    if (callback != null) {
                        callback.onResult(ok);
                    }
                    if (ok && TtsFloatPlayer.getInstance() != null &&
                            TtsFloatPlayer.getInstance().isPlaying()) {
                        // 暂停音频
                        needsResume = true;
                        TtsFloatPlayer.getInstance().pause();
                    }
                }

            });
        } else if (view.equals(unlockButton)) {
            // The unlock runs as a lambda passed to the login check and needs the context to be a
            // ReaderBookPlayActivity.
            LoginHelper.checkLogin((ReaderBookPlayActivity) context, () -> unlockBook());
        } else if (view.equals(vipTextView)) {
            // Cast once and captured by the lambda, so openVip receives the same activity that
            // runs the login check.
            BaseActivity baseActivity = (BaseActivity) context;
            LoginHelper.checkLogin(baseActivity, () -> openVip(baseActivity));
        } else if (view.equals(closeButton)) {
            dismiss();
        } else {
            // Clicks from any view other than the four buttons also dismiss the dialog.
            dismiss();
        }
    }
}
