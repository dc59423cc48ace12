/*
 * Builds the invite-share panel: the current user's serial number and a square QR code. Both
 * constructors inflate the layout into this ConstraintLayout and fill it once. The cancel label
 * gets a rounded light-gray background drawn in code.
 */
package com.renrazo.jly.mine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserInfoManager;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.QrCodeUtils;

public class MineInviteShareView extends ConstraintLayout {

    public MineInviteShareView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View rootView = LayoutInflater
                .from(context)
                .inflate(2131428162, this, true);

        ImageView imvQrCode = (ImageView) rootView.findViewById(2131231700);
        TextView tvSerialNo = (TextView) rootView.findViewById(2131233661);
        TextView tvCancel = (TextView) rootView.findViewById(2131233769);

        // 圆角背景
        tvCancel.setBackground(GradientDrawableBuilder.create()
                .setColor(ColorUtils.grayColor(250))
                .setCornerRadiusDp(10)
                .getDrawable());

        // Read once at construction, so a later change to the serial number is not shown until the
        // view is rebuilt.
        tvSerialNo.setText(UserInfoManager.getInstance().getUserInfo().getSerialNo());
        // The QR code encodes the fixed URL literal, not the serial number. It is 135dp on each
        // side, converted with the screen's xdpi.
        imvQrCode.setImageBitmap(QrCodeUtils.createQrCode("https://www.baidu.com",
                DisplayUtils.dpToPxByXdpi(135),
                DisplayUtils.dpToPxByXdpi(135)));
    }

    public MineInviteShareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        // Used when the view is inflated from XML. No three-argument constructor is declared.
        super(context, attrs);
        initView(context);
    }

}
