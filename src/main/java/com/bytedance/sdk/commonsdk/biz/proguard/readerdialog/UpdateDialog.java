/*
 * Centred update prompt that shows a new version number and its message from an AppVersionInfo.
 * The update button starts UpdateAppService with the download address and a display name, then
 * dismisses the dialog, shows a toast and notifies the optional CloseListener. The close button
 * also dismisses and notifies. The context must be a BaseActivity and the info must be non-null,
 * because the constructor reads both.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.readerdialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.AppVersionInfo;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ToastUtils;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.service.UpdateAppService;
import com.renrazo.jly.utils.PageStyle;
import com.renrazo.jly.weiget.RoundTextView;

public class UpdateDialog extends Dialog implements View.OnClickListener {
    private TextView versionView;
    private TextView messageView;
    private RoundTextView updateButton;
    private final ImageView closeView;
    private Context context;
    private AppVersionInfo updateInfo;
    /**
     * Optional; set through setOnItemClickListener and called only from onClick.
     */
    private CloseListener closeListener;

    @SuppressLint("SetTextI18n")
    public UpdateDialog(@NonNull Context context, AppVersionInfo info) {
        super(context, ((BaseActivity) context).settings.getReadBg() == PageStyle.NIGHT.ordinal()
                ? 2131820915 : 2131820914);
        setContentView(2131428103);
        this.context = context;
        this.updateInfo = info;

        // An outside tap cancels the dialog without reaching onClick, so closeListener is not told
        // about it.
        setCanceledOnTouchOutside(true);

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.y = -DisplayUtils.dpToPxByXdpi(40f);
            window.setAttributes(params);
        }

        updateButton = findViewById(2131233778);
        versionView = findViewById(2131233781);
        // Adds a V prefix, so a version of 2.1.0 is shown as V2.1.0.
        versionView.setText("V" + updateInfo.getAppVersion());
        messageView = findViewById(2131233780);
        messageView.setText(updateInfo.getUpdateMessage());

        closeView = findViewById(R.id.iv_close);
        closeView.setOnClickListener(this);
        updateButton.setOnClickListener(this);
    }

    private void notifyClose() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    @Override
    public void onClick(View v) {
        // Returns without dismissing when either field is null.
        if (context == null || updateInfo == null) {
            return;
        }
        if (v.equals(updateButton)) {
            // 启动后台服务下载
            Intent startIntent = new Intent(context, UpdateAppService.class);
            // The extras carry the download address under FileSrc and a version-based display name
            // under AppName.
            startIntent.putExtra("FileSrc", updateInfo.getDownloadUrl());
            startIntent.putExtra("AppName", "示例阅读V" + updateInfo.getAppVersion());
            // Android 8.0 及以上需以前台服务方式启动
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A service started this way has to call startForeground soon after starting, or
                // the system stops it.
                context.startForegroundService(startIntent);
            } else {
                context.startService(startIntent);
            }
            // Dismisses, shows the toast, then notifies, so the listener runs after the dialog has
            // started closing.
            dismiss();
            ToastUtils.showToast("已在后台更新");
            // 通知关闭弹窗
            notifyClose();
        } else if (v.equals(closeView)) {
            dismiss();
            // 通知关闭弹窗
            notifyClose();
        } else {
            dismiss();
            // 通知关闭弹窗
            notifyClose();
        }
    }

    public void setOnItemClickListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public interface CloseListener {
        void onClose();
    }
}
