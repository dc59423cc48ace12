/*
 * Renders one reading-time reward step from a ReaderBookTaskProgress: a gold label, a minutes or
 * bonus-once label and a connector line. setReaderBookTaskProgressBean stores the bean and writes
 * the default texts. It then restyles by isBouns and, once the main reward is claimed, by
 * isBounsOnce. It also decides which of the two labels may be tapped. The two TextView setters
 * only replace the fields, so later restyling goes to the views passed in rather than the inflated
 * ones.
 */
package com.renrazo.jly.money.view.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.task.ReaderBookTaskProgress;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.openadsdk.R;

public class ReadTaskItemBtn extends LinearLayout {

    private TextView bounsTextView;
    private TextView bounsOnceTextView;
    private ImageView lineImage;

    private ReaderBookTaskProgress progressBean;

    public ReadTaskItemBtn(Context context) {
        super(context);
        initViews(context);
    }

    public ReadTaskItemBtn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is true, so the inflated children join this layout and rootView is this
        // view.
        View rootView = inflater.inflate(2131428181, this, true);
        bounsTextView = rootView.findViewById(R.id.bouns_tv);
        bounsOnceTextView = rootView.findViewById(R.id.bouns_once_tv);
        lineImage = rootView.findViewById(R.id.line);
    }

    public TextView getBounsOnceTextView() {
        return bounsOnceTextView;
    }

    public TextView getBounsTextView() {
        return bounsTextView;
    }

    public ReaderBookTaskProgress getReaderBookTaskProgressBean() {
        return progressBean;
    }

    public void setBounsOnceTextView(TextView bounsOnceTextView) {
        this.bounsOnceTextView = bounsOnceTextView;
    }

    public void setBounsTextView(TextView bounsTextView) {
        this.bounsTextView = bounsTextView;
    }

    /**
     * The bean must not be null, because its getters are read at once. For an isBouns outside 0 to
     * 2, only the gold and minutes texts change, and colors, drawables and clickability keep their
     * earlier values.
     */
    public void setReaderBookTaskProgressBean(ReaderBookTaskProgress bean) {
        progressBean = bean;
        int isBouns = bean.getIsBouns();
        int isBounsOnce = bean.getIsBounsOnce();
        bounsTextView.setText(bean.getGolds());
        // These texts are defaults that the branches below may overwrite. For example, 10 minutes
        // shows as "10分钟" in state 0, while state 1 replaces it with the claimable label and state
        // 2 rewrites both labels.
        bounsOnceTextView.setText(bean.getMinutes() + "分钟");
        // Converted once and used as the gap between the coin icon and the gold text in states 0
        // and 1.
        int drawablePadding = DisplayUtils.dpToPx(5.0F);
        if (isBouns == 0) {
            lineImage.setImageResource(2131558549);
            Drawable drawable = getResources().getDrawable(2131558544, getContext().getTheme());
            // setCompoundDrawables draws nothing without bounds, so the drawable's intrinsic size
            // is set first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            bounsTextView.setCompoundDrawables(drawable, null, null, null);
            bounsTextView.setCompoundDrawablePadding(drawablePadding);
            bounsTextView.setTextColor(Color.parseColor("#826161"));
            // A transparent fill with 5 dp corners means the unreached step shows only text and
            // icon, with no colored badge.
            GradientDrawable drawable1 = GradientDrawableBuilder.create().setColor(getResources().getColor(com.bytedance.sdk.djx.djxsdk_lite.R.color.transparent, getContext().getTheme()))
                    .setCornerRadiusDp(5).getDrawable();
            bounsTextView.setBackground(drawable1);
            bounsOnceTextView.setTextColor(ColorUtils.grayColor(0xAA));
            bounsTextView.setClickable(false);
            bounsOnceTextView.setClickable(false);
        } else if (isBouns == 1) {
            lineImage.setImageResource(2131558548);
            Drawable drawable = getResources().getDrawable(2131558544, getContext().getTheme());
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            bounsTextView.setCompoundDrawables(drawable, null, null, null);
            bounsTextView.setCompoundDrawablePadding(drawablePadding);
            bounsTextView.setTextColor(Color.parseColor("#FFFFFF"));
            // An opaque fill with the same 5 dp corners marks the gold label as the tap target.
            GradientDrawable drawable1 = GradientDrawableBuilder.create().setColor(0xFFF57468).setCornerRadiusDp(5).getDrawable();
            bounsTextView.setBackground(drawable1);
            bounsOnceTextView.setTextColor(ColorUtils.grayColor(0xAA));
            bounsOnceTextView.setText("可领取");
            bounsTextView.setClickable(true);
            bounsOnceTextView.setClickable(false);
        } else if (isBouns == 2) {
            // After the main reward, an isBounsOnce of 2 is styled as fully claimed. Any other
            // value leaves the extra reward open, and only the second label accepts taps.
            if (isBounsOnce != 2) {
                lineImage.setImageResource(2131558548);
                // This clears the coin icon that states 0 and 1 attach, because the same view may
                // be rebound with a new state.
                bounsTextView.setCompoundDrawables(null, null, null, null);
                GradientDrawable drawable1 = GradientDrawableBuilder.create().setColor(0xFFF57468).setCornerRadiusDp(5).getDrawable();
                bounsTextView.setBackground(drawable1);
                bounsTextView.setTextColor(Color.parseColor("#FFFFFF"));
                // For example, golds 50 and goldsOnce 30 show "已领50" on the gold label and "再领30"
                // on the second label.
                bounsTextView.setText("已领" + bean.getGolds());
                bounsOnceTextView.setTextColor(0xFFF57468);
                bounsOnceTextView.setText("再领" + bean.getGoldsOnce());
                bounsTextView.setClickable(false);
                bounsOnceTextView.setClickable(true);
            } else {
                lineImage.setImageResource(2131558549);
                bounsTextView.setCompoundDrawables(null, null, null, null);
                GradientDrawable drawable1 = GradientDrawableBuilder.create().setColor(0xFFF57468).setCornerRadiusDp(5).getDrawable();
                bounsTextView.setBackground(drawable1);
                bounsTextView.setTextColor(Color.parseColor("#FFFFFF"));
                bounsTextView.setText("已领" + bean.getGolds());
                bounsOnceTextView.setTextColor(ColorUtils.grayColor(0xAA));
                bounsOnceTextView.setText("已领取");
                bounsTextView.setClickable(false);
                bounsOnceTextView.setClickable(false);

            }
        }
    }
}
