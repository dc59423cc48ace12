/*
 * Plays a short drama in an SDK widget and unlocks episodes through reward ads. start turns the
 * DJXDrama into JSON and passes it as an extra together with a fromType string. initData waits for
 * DramaSdkInitializer to report back. It then builds the unlock listener, the play listener and
 * both dialogs before it asks the presenter for the detail widget, so all of them are set by the
 * time the widget is created, and the public getters expose them. The widget's fragment fills the
 * container, and the widget is destroyed along with the activity.
 */
package com.renrazo.jly.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.DramaSdkInitializer;
import com.bytedance.sdk.commonsdk.biz.proguard.adview.RewardVideoLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.LoadingDialog;
import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXUnlockModeType;
import com.gyf.immersionbar.ImmersionBar;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.home.presenter.HomeDramaPlayPresenter;

import java.util.HashMap;
import java.util.Map;

public class HomeDramaPlayActivity extends BaseActivity<HomeDramaPlayPresenter> {

    /**
     * The drama travels as a JSON string under "drama", so whoever reads it has to parse it back
     * into a DJXDrama.
     */
    public static void start(Context context, DJXDrama drama, String type) {
        Intent intent = new Intent(context, HomeDramaPlayActivity.class);
        intent.putExtra("drama", JSON.toJSONString(drama));
        intent.putExtra("fromType", type);
        context.startActivity(intent);
    }

    /**
     * Bound in initListeners and null before that.
     */
    public TextView titleView;
    /**
     * Stays null until the SDK init callback runs, which is why onDestroy checks it before calling
     * destroy.
     */
    private IDJXWidget drameWidget = null;

    public void onDramaStart(){}
    public void onDramaPause(){}
    public void onDramaResume(){}
    public void onDramaEnd(){}

    /**
     * 追剧结果提示。titleView 的“追剧/已追剧”在请求前已由 presenter 切换，这里只提示结果。
     */
    public void showFollowSuccess() {
        ToastUtils.showToast("已加入追剧");
    }

    public void showFollowError() {
        ToastUtils.showToast("追剧失败，请稍后重试");
    }

    /**
     * 取消追剧（presenter 的 syncFollowState 从追剧列表移除本剧）的结果提示。
     */
    public void showFollowState() {
        ToastUtils.showToast("已取消追剧");
    }

    public void showFollowStateError() {
        ToastUtils.showToast("取消追剧失败，请稍后重试");
    }

    /**
     * Replaced with a new loader on every showCustomAd call.
     */
    private RewardVideoLoader rewardAdHelper;
    private IDJXDramaListener dramaListener;
    private IDJXDramaUnlockListener unlockListener;

    public IDJXDramaListener getDramaListener() {
        return dramaListener;
    }

    public IDJXDramaUnlockListener getUnlockListener() {
        return unlockListener;
    }

    private ConfirmDialog bookmarkHelper;


    /**
     * Created inside the init callback. The ad callbacks dereference it, and they can only run
     * after that callback because the unlock listener is built in the same place.
     */
    private LoadingDialog loadingDialog2;

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (drameWidget != null) {
            drameWidget.destroy();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_drama_play;
    }

    @Override
    protected void onLoadComplete() {

    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();
    }


    @Override
    protected void initListeners() {
        titleView = findViewById(R.id.titleView);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The drama widget is built only once the SDK initialisation has reported back
        DramaSdkInitializer.ensureSdkInit(this, new DramaSdkInitializer.InitResultCallback() {
            @Override
            public void onResult(Boolean success, @Nullable DJXError error) {
                unlockListener = new IDJXDramaUnlockListener() {
                    @Override
                    public void unlockFlowStart(@NonNull DJXDrama djxDrama, @NonNull UnlockCallback unlockCallback, @Nullable Map<String, ?> map) {
                        // Every unlock request is answered at once with an ad-based
                        // DJXDramaUnlockInfo built from the fixed values below, and the user is
                        // never asked.
                        DJXDramaUnlockInfo djxDramaUnlockInfo = new DJXDramaUnlockInfo(djxDrama.id, 10, DJXDramaUnlockMethod.METHOD_AD, false, null, false, DJXUnlockModeType.UNLOCKTYPE_DEFAULT);
                        unlockCallback.onConfirm(djxDramaUnlockInfo);
                    }

                    @Override
                    public void showCustomAd(@NonNull DJXDrama djxDrama, @NonNull IDJXDramaUnlockListener.CustomAdCallback customAdCallback) {
                        rewardAdHelper = new RewardVideoLoader();

                        rewardAdHelper.load(HomeDramaPlayActivity.this, 7, false, new RewardVideoLoader.RewardAdCallback() {
                            @Override
                            public void onReady(Boolean isReward) {
                                // The loading dialog appears when the ad reports ready. Whichever
                                // of onClosed, onClose, onError or onShow fires next dismisses it.
                                loadingDialog2.show();
                            }

                            @Override
                            public void onClosed(boolean isReward, int rewardAmount, boolean extraFlag) {
                                if (loadingDialog2.isShowing()) {
                                    loadingDialog2.dismiss();
                                }

                                // Only isReward is passed on to the SDK, with an empty map.
                                // rewardAmount and extraFlag are dropped.
                                DJXRewardAdResult result = new DJXRewardAdResult(isReward, new HashMap<>());
                                customAdCallback.onRewardVerify(result);
                            }

                            @Override
                            public void onClose() {
                                if (loadingDialog2.isShowing()) {
                                    loadingDialog2.dismiss();
                                }
                            }

                            @Override
                            public void onError() {
                                if (loadingDialog2.isShowing()) {
                                    loadingDialog2.dismiss();
                                }
                                // Load failures reach the SDK callback after the dialog has been
                                // dismissed.
                                customAdCallback.onError();
                            }

                            @Override
                            public void onShow(String message) {
                                if (loadingDialog2.isShowing()) {
                                    loadingDialog2.dismiss();
                                }
                                customAdCallback.onShow(message);

                            }
                        });
                    }

                    @Override
                    public void unlockFlowEnd(@NonNull DJXDrama djxDrama, @Nullable UnlockErrorStatus unlockErrorStatus, @Nullable Map<String, ?> map) {
                        // For example, a null status gives 解锁成功, and any of the four ad or request
                        // errors gives the network message. Any other status leaves msg empty, so
                        // no toast is shown.
                        String msg = "";
                        if (unlockErrorStatus == null) {
                            msg = "解锁成功";
                        } else if (unlockErrorStatus == IDJXDramaUnlockListener.UnlockErrorStatus.ERROR_AD_NOT_SHOWN
                                || unlockErrorStatus == IDJXDramaUnlockListener.UnlockErrorStatus.ERROR_AD_ERROR
                                || unlockErrorStatus == IDJXDramaUnlockListener.UnlockErrorStatus.ERROR_GET_VIDEO_AD_ERROR
                                || unlockErrorStatus == IDJXDramaUnlockListener.UnlockErrorStatus.ERROR_REQUEST_ERROR) {
                            msg = "网络异常，请检查网络联连后重试";
                        }
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtils.showToast(msg);
                        }
                    }
                };
                dramaListener = new IDJXDramaListener() {
                    @Override
                    public void onDJXVideoPlay(Map<String, Object> map) {
                        super.onDJXVideoPlay(map);
                        // The data map of each play event is handed to presenter.onIndexUpdate.
                        presenter.onIndexUpdate(map);
                    }
                };

                bookmarkHelper = new ConfirmDialog(HomeDramaPlayActivity.this);
                loadingDialog2 = new LoadingDialog(HomeDramaPlayActivity.this);


                // Built last, after both listeners and the dialogs exist, so anything reading them
                // while the widget is created finds them set.
                drameWidget = presenter.createDetailWidget();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, drameWidget.getFragment())
                        .commit();
            }
        });
    }
}
