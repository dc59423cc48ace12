/*
 * Shows one new-user reward step as an icon, a title and a connector line. setBean stores a
 * NewUserTaskProgress and restyles those views from its isBouns state.
 */
package com.renrazo.jly.money.view.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.task.NewUserTaskProgress;
import com.bytedance.sdk.openadsdk.R;

public class NewUserItemBtn extends LinearLayout {
    private ImageView iconImage;
    private TextView titleTextView;
    private ImageView lineImage;

    /**
     * Holds the last value passed to setBean, which getBean returns unchanged; it may be null.
     */
    private NewUserTaskProgress bean;

    public NewUserItemBtn(Context context) {
        super(context);
        initViews(context);
    }

    public NewUserItemBtn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true the layout's children become children of this LinearLayout, so
        // rootView is this view and the lookups below search it.
        View rootView = inflater.inflate(2131428179, this, true);
        titleTextView = rootView.findViewById(R.id.title_tv);
        iconImage = rootView.findViewById(R.id.image);
        lineImage = rootView.findViewById(R.id.line);

    }

    public NewUserTaskProgress getBean() {
        return bean;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * A null bean is stored but leaves the views untouched. An isBouns outside 0 to 2 also only
     * replaces the stored bean, so the earlier images and clickability remain.
     */
    public void setBean(NewUserTaskProgress bean) {
        this.bean = bean;
        if (bean != null) {
            // isBouns: 0 not yet reached, 1 claimable, 2 claimed
            if (bean.getIsBouns() == 0) {
                iconImage.setImageResource(2131558545);
                lineImage.setImageResource(2131558549);
                setClickable(false);
            } else if (bean.getIsBouns() == 1) {
                iconImage.setImageResource(2131558547);
                lineImage.setImageResource(2131558548);
                // Only the claimable state lets the whole item take taps. The other two states
                // turn clicks off again for a reused view.
                setClickable(true);
            } else if (bean.getIsBouns() == 2) {
                iconImage.setImageResource(2131558546);
                titleTextView.setText("已领取");
                lineImage.setImageResource(2131558549);
                setClickable(false);
            }
        }

    }
}
