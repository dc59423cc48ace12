/*
 * Shows a centered dialog offering to bind a new account. The constructor picks a day or night
 * style from the hosting BaseActivity's reading background, inflates the layout, looks up the
 * views, wires the confirm and close buttons and then shifts the window upward. showBindDialog
 * must be called afterwards: it fills the texts and the icon, stores the confirm listener and
 * shows the dialog, so a confirm tap does nothing before that.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.utils.PageStyle;

public class BindAccountDialog extends Dialog {
    private TextView confirmButton;
    private TextView titleView;
    private TextView subtitleView;
    private TextView messageView;
    private ImageView closeButton;
    private TextView phoneView;
    private TextView cancelView;
    private TextView extraView;
    /**
     * Set only by showBindDialog; a confirm tap before that is ignored because onClick checks for
     * null.
     */
    private BindAccountDialog.OnConfirmListener listener;
    private Context context;

    public BindAccountDialog(Context context) {
        // The context must be a BaseActivity or the cast throws; the style is computed inline
        // because it is an argument to the super constructor.
        super(context, ((BaseActivity)context).settings.getReadBg() == PageStyle.NIGHT.ordinal() ? 2131820915 : 2131820914);
        this.context = context;
        setContentView(2131428166);
        setCanceledOnTouchOutside(true);
        bindViews();
        bindListeners();

        // 设置居中
        final Window window = getWindow();
        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            // With CENTER gravity, a negative y moves the dialog above center, here by 30 dp
            // converted to pixels.
            params.y = -DisplayUtils.dpToPxByXdpi(30.0F);
            window.setAttributes(params);
        }
    }

    private void bindViews() {
        confirmButton = findViewById(R.id.confirm_button);
        titleView = findViewById(R.id.title_tv);
        subtitleView = findViewById(R.id.subtitle_tv);
        messageView = findViewById(R.id.message_tv);
        closeButton = findViewById(R.id.close_button);
        confirmButton = findViewById(R.id.confirm_button);
        phoneView = findViewById(R.id.phone_tv);
        cancelView = findViewById(R.id.cancel_tv);
        extraView = findViewById(R.id.extra_tv);

        confirmButton.setBackground(GradientDrawableBuilder.create().setHorizontalGradient(ThemeColors.primaryGradientColors).setCornerRadiusDp(20).getDrawable());
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        // Close only dismisses the dialog; the listener is not notified.
        closeButton.setOnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View v) {
        dismiss();
    }



    public interface OnConfirmListener {
        void onConfirm();
    }

   /**
    * Arguments map to views by position, not by name: title goes to titleView, s to subtitleView,
    * extraTitle to phoneView, phone to cancelView and str to extraView. extra chooses the icon and
    * fills the confirm label.
    */
   public void showBindDialog(CharSequence title, String s, String extra, String extraTitle, String phone, String str, BindAccountDialog.OnConfirmListener onConfirmListener){
       String confirm = "绑定新的"+extra+"账号";
       Drawable drawable;
       // extra must be non-null; any value other than the compared literal falls back to the
       // second icon.
       if (extra.equals("微信")){
           drawable = ContextCompat.getDrawable(context, 2131558423);
       }else {
           drawable = ContextCompat.getDrawable(context, 2131558422);
       }
       // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
       // intrinsic size.
       drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
       titleView.setCompoundDrawables(drawable, null, null, null);
       titleView.setText(title);
       subtitleView.setText(s);
       phoneView.setText(extraTitle);
       cancelView.setText(phone);
       // A null or empty str hides the extra line with GONE, so it takes no layout space.
       if (TextUtils.isEmpty(str)){
           extraView.setVisibility(View.GONE);
       }else {
           extraView.setText(str);
           extraView.setVisibility(View.VISIBLE);
       }
       confirmButton.setText(confirm);
       // Replaces any earlier listener, so a repeated call rebinds confirm to the new callback.
       this.listener = onConfirmListener;
       show();
   }
}
