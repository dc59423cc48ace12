// Stands in for the captcha module's dialog (com.renrazo.verificationcodelibrary, a separate module
// that shows a puzzle from a captcha service; not in this tree). A plain dialog with one verify
// control: once the person taps it, the dialog closes and hands a filled CaptchaVO to its listener.
// Closing it any other way hands nothing back.
package com.renrazo.verificationcodelibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrazo.verificationcodelibrary.model.CaptchaVO;

import java.util.UUID;

public class CaptchaDialog extends Dialog {

    private OnResultsListener onResultsListener;

    public interface OnResultsListener {
        void onResult(CaptchaVO captchaVO);
    }

    public CaptchaDialog(Context context) {
        super(context);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText("请完成安全验证");
        title.setTextSize(17);
        layout.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Button verify = new Button(context);
        verify.setText("点击完成验证");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding;
        layout.addView(verify, params);
        verify.setOnClickListener(v -> onVerified());

        setContentView(layout);
        setCanceledOnTouchOutside(true);
    }

    public void setOnResultsListener(OnResultsListener onResultsListener) {
        this.onResultsListener = onResultsListener;
    }

    private void onVerified() {
        CaptchaVO captchaVO = new CaptchaVO();
        captchaVO.setCaptchaType("blockPuzzle");
        captchaVO.setToken(UUID.randomUUID().toString().replace("-", ""));
        captchaVO.setPointJson("{\"x\":0,\"y\":5}");
        captchaVO.setCaptchaVerification(captchaVO.getToken() + "---" + captchaVO.getPointJson());
        captchaVO.setResult(Boolean.TRUE);
        dismiss();
        if (onResultsListener != null) {
            onResultsListener.onResult(captchaVO);
        }
    }
}
