/*
 * Centred dialog with four choices for a locked chapter: watch a reward ad, request playback info,
 * open the VIP page, or close. The ad path creates a RewardVideoLoader on first use, shows the
 * host's loading dialog, and forwards each loader event to the optional UnlockCallback. If the ad
 * is ready while the TtsFloatPlayer is playing, the dialog pauses that player and sets
 * pendingUnlock; each closing event resumes playback only when that flag is set. The context must
 * be a BaseActivity, and the playback-info button also requires a ReaderBookPlayActivity whose
 * presenter is a ReaderBookPlayPresenter.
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

import com.bytedance.sdk.commonsdk.biz.proguard.adview.RewardVideoLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginHelper;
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

public class UnlockDialog extends Dialog implements View.OnClickListener {
    /**
     * May be null; every call on it is null-checked.
     */
    private final UnlockCallback callback;
    /**
     * Created on the first ad click and reused for later clicks.
     */
    private RewardVideoLoader presenter;
    private final ImageView closeView;
    private RoundTextView adButton;
    private RoundTextView videoButton;
    private TextView vipButton;
    private Context context;
    /**
     * True only between pausing the TTS player for an ad and resuming it, so playback that was
     * already stopped before the ad is never started.
     */
    private boolean pendingUnlock;

    public UnlockDialog(@NonNull Context context, UnlockCallback callback) {
        // The night reading background picks one style, the same rule the other reader dialogs
        // use.
        super(context, ((BaseActivity) context).settings.getReadBg() == PageStyle.NIGHT.ordinal()
                ? 2131820915 : 2131820914);
        setContentView(2131427865);
        this.context = context;

        // Touching outside cancels the dialog without going through onClick, so no callback method
        // is called for it.
        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // With centre gravity, a negative y offset moves the window up; 40dp is converted to
            // pixels first.
            params.y = -DisplayUtils.dpToPxByXdpi(40f);
            window.setAttributes(params);
        }

        adButton = findViewById(2131233783);
        videoButton = findViewById(2131233690);
        vipButton = findViewById(2131233791);

        closeView = findViewById(R.id.iv_close);
        adButton.setOnClickListener(this);
        videoButton.setOnClickListener(this);
        vipButton.setOnClickListener(this);
        closeView.setOnClickListener(this);

        this.callback = callback;
    }

    /**
     * 解锁章节
     */
    private void requestUnlock() {
        ((ReaderBookPlayPresenter)((ReaderBookPlayActivity)context).presenter).requestPlayInfo(new ResultCallback<String>() {
            @Override
            public void onError(String errText) {
                // On failure only a toast is shown, and the dialog stays open.
                ToastUtils.showToast(errText);
            }

            @Override
            public void onSuccess(String data) {
                // Success dismisses first and then reports an unlock with count 0 and countChanged
                // false.
                dismiss();

                if (callback != null) {
                    callback.onFinish(true, 0, false);
                }
            }
        });
    }

    private static void openVipPage(BaseActivity activity) {
        activity.startActivity(MineVipActivity.class);
    }

    @Override
    public void onClick(View v) {
        if (v.equals(adButton)) {
            BaseActivity activity = (BaseActivity) context;

            if (presenter == null) {
                presenter = new RewardVideoLoader();
            }

            // The loading dialog shown here is dismissed by onClosed, onClose and onError, but not
            // by onReady or onShow.
            activity.showLoadingDialog();
            presenter.load(activity, 3, false, new RewardVideoLoader.RewardAdCallback() {
                @Override
                public void onReady(Boolean isLoaded) {
                    if (callback != null) {
                        callback.onResult(isLoaded);
                    }
                    // Pauses only when the ad loaded and the player is actually playing, and
                    // records this in pendingUnlock so the close paths know to resume.
                    if (isLoaded && TtsFloatPlayer.getInstance() != null && TtsFloatPlayer.getInstance().isPlaying()) {
                        pendingUnlock = true;
                        TtsFloatPlayer.getInstance().pause();
                    }
                }

                @Override
                public void onClosed(boolean isUnlock, int unlockCount, boolean countChanged) {
                    activity.dismissLoadingDialog();
                    // 恢复之前暂停的播放
                    if (TtsFloatPlayer.getInstance() != null
                            && !TtsFloatPlayer.getInstance().isPlaying()
                            && pendingUnlock) {
                        // Clearing the flag before start means a later close event cannot restart
                        // playback a second time.
                        pendingUnlock = false;
                        TtsFloatPlayer.getInstance().start(true);
                    }

                    // The dialog is dismissed only on a successful unlock, but the result is
                    // forwarded to the callback either way.
                    if (isUnlock) {
                        dismiss();
                    }
                    if (callback != null) {
                        callback.onFinish(isUnlock, unlockCount, countChanged);
                    }
                }

                @Override
                public void onClose() {
                    activity.dismissLoadingDialog();
                    // 恢复之前暂停的播放
                    if (TtsFloatPlayer.getInstance() != null
                            && !TtsFloatPlayer.getInstance().isPlaying()
                            && pendingUnlock) {
                        pendingUnlock = false;
                        TtsFloatPlayer.getInstance().start(true);
                    }

                    // Unlike onClosed, this path never dismisses the dialog.
                    if (callback != null) {
                        callback.onClose();
                    }
                }

                @Override
                public void onError() {
                    // Follows the same resume rule as the other close paths; the dialog stays open
                    // after an error.
                    activity.dismissLoadingDialog();
                    // 恢复之前暂停的播放
                    if (TtsFloatPlayer.getInstance() != null
                            && !TtsFloatPlayer.getInstance().isPlaying()
                            && pendingUnlock) {
                        pendingUnlock = false;
                        TtsFloatPlayer.getInstance().start(true);
                    }

                    if (callback != null) {
                        callback.onError();
                    }
                }

                @Override
                public void onShow(String tip) {
                    if (callback != null) {
                        callback.onShow(tip);
                    }
                }
            });
        } else if (v.equals(videoButton)) {
            ReaderBookPlayActivity activity = (ReaderBookPlayActivity) context;
            // requestUnlock is passed to LoginHelper.checkLogin instead of being called directly;
            // the cast here matches the one requestUnlock relies on.
            LoginHelper.checkLogin(activity, this::requestUnlock);
        } else if (v.equals(vipButton)) {
            BaseActivity activity = (BaseActivity) context;
            // Same login gate, with the VIP page as the action.
            LoginHelper.checkLogin(activity, () -> openVipPage(activity));
        } else if (v.equals(closeView)) {
            dismiss();
        } else {
            dismiss();
        }
    }

    /**
     * onResult carries the loader's ready flag; onFinish carries an unlock result from either the
     * ad or the playback-info request; onClose, onError and onShow carry the matching loader
     * events.
     */
    public interface UnlockCallback {
        void onResult(Boolean isLoad);

        void onFinish(boolean isUnlock, int unlockCount, boolean countChanged);

        void onClose();

        void onError();

        void onShow(String tip);
    }
}
