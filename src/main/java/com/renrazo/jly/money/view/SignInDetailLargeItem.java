/*
 * A sign-in detail row that inflates its own layout and restyles itself for one of two states.
 * setGoldType picks text colours, a background and an icon for the received or the future state,
 * and only the received state also sets the status label's text. Any other value, including null,
 * leaves the row as it was.
 */
package com.renrazo.jly.money.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.djx.djxsdk_lite.R;
import com.renrazo.jly.weiget.MediumBoldTextView;

public class SignInDetailLargeItem extends LinearLayout {

    private MediumBoldTextView titleView;
    private MediumBoldTextView statusView;
    private ImageView iconView;
    private LinearLayout backgroundLayout;

    public SignInDetailLargeItem(Context context) {
        super(context);
        initView(context);
    }

    public SignInDetailLargeItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors call this, so the four child views are looked up once, right after
     * inflating with attachToRoot true. The setters below depend on these fields being filled.
     */
    private void initView(Context context){
        View root = LayoutInflater.from(context).inflate(2131428184,this,true);
        titleView = root.findViewById(2131231483);
        statusView = root.findViewById(2131232907);
        iconView = root.findViewById(R.id.iv_icon);
        backgroundLayout = root.findViewById(2131232374);
    }

    public void setGoldType(SignInGoldType goldType){
        // In each branch the title and the status get the same colour, so the two labels change
        // together.
        if(goldType == SignInGoldType.havenReceived){
            titleView.setTextColor(ColorUtils.getColorRes(2131034240));
            statusView.setTextColor(ColorUtils.getColorRes(2131034240));
            backgroundLayout.setBackgroundResource(2131166013);
            iconView.setImageResource(2131558528);
            statusView.setText("大礼包已领");
        } else if (goldType == SignInGoldType.future) {
            titleView.setTextColor(ColorUtils.getColorRes(2131034236));
            statusView.setTextColor(ColorUtils.getColorRes(2131034236));
            backgroundLayout.setBackgroundResource(2131166014);
            iconView.setImageResource(2131558529);
        }

    }

    public void setGoldString(String GoldNumberString){

    }


    public void setDayString(String dayString){

    }



    public enum SignInGoldType{
        havenReceived,future
    }

}
