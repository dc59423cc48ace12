/*
 * Shows a horizontally scrolling row of title tags with one selected at a time. onClick gives the
 * tapped TextView a gradient background and returns the previous one to the normal style. When
 * autoScroll is on, it then scrolls so that the selection sits near the centre. The text colour of
 * the selected style depends on the reading background stored in ReaderPrefs. The listener gets
 * the view's tag parsed as an integer index, and only when silent is false.
 */
package com.renrazo.jly.category.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.kwad.sdk.R;
import com.renrazo.jly.utils.PageStyle;

public class CategoryTitleListView extends HorizontalScrollView implements View.OnClickListener {

    private TextView selectedTextView;
    private OnTitleClickListener listener;
    private Context context;
    private LinearLayout container;
    /**
     * While true, onClick still restyles and scrolls but does not call the listener.
     */
    private boolean silent = true;
    public Boolean autoScroll = true;

    public interface OnTitleClickListener {
        void onTitleSelected(int index);
    }

    /**
     * Unlike the constructor that takes attrs, this one neither builds the container nor hides the
     * scroll bar.
     */
    public CategoryTitleListView(Context context) {
        super(context);
    }

    public CategoryTitleListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.setHorizontalScrollBarEnabled(false);
        initView(context);
    }

    /**
     * Creates the single LinearLayout child that holds the title tags, since a
     * HorizontalScrollView hosts only one direct child.
     */
    private void initView(Context context) {
        this.context = context;
        container = new LinearLayout(this.context);
        GradientDrawableBuilder builder = GradientDrawableBuilder.create().setColor(ThemeAttrUtils.getThemeData(getContext(), R.attr.background));
        container.setBackground(builder.getDrawable());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.setLayoutDirection(LinearLayout.HORIZONTAL);
        container.setLayoutParams(params);

        addView(container);
    }

    private void setNormalStyle(TextView textView) {
        GradientDrawableBuilder builder = GradientDrawableBuilder.create().setColor(ThemeAttrUtils.getThemeData(getContext(), R.attr.colorControlNormal)).setCornerRadiusDp(12);
        textView.setBackground(builder.getDrawable());
        textView.setTextColor(ThemeAttrUtils.getThemeData(getContext(), 2130904671));
        textView.setTypeface(null, Typeface.NORMAL);
    }

    private void setSelectStyle(TextView textView) {
        GradientDrawableBuilder builder = GradientDrawableBuilder.create().setHorizontalGradient(ThemeColors.GRADIENT_COLORS).setCornerRadiusDp(12);
        textView.setBackground(builder.getDrawable());

        // The selected text colour depends on the stored reading background: BG_4 and NIGHT use
        // one theme colour and every other background uses another.
        ReaderPrefs prefs = ReaderPrefs.getInstance(BaseApplication.getContext());
        int bg = prefs.getReadBg();

        if (bg == PageStyle.BG_4.ordinal() || bg == PageStyle.NIGHT.ordinal()) {
            textView.setTextColor(ThemeAttrUtils.getThemeData(getContext(), R.attr.colorPrimaryDark));
        } else {
            textView.setTextColor(ThemeAttrUtils.getThemeData(getContext(), 2130904666));
        }

        textView.setTypeface(null, Typeface.BOLD);
    }

    public TextView getLastTextView() {
        return selectedTextView;
    }

    @Override
    public void onClick(View view) {
        if (!(view instanceof TextView)) return;

        // A tap on the tag that is already selected is ignored, so the listener does not fire
        // again for it.
        if (this.selectedTextView == view) return;

        TextView textView = (TextView) view;
        setSelectStyle(textView);

        if (this.selectedTextView != null) {
            setNormalStyle(this.selectedTextView);
        }
        this.selectedTextView = textView;
        if (autoScroll) {
            // Centres the selected tag when the range allows. Example: a tag at left 500, width
            // 100, in a 400-wide view has its centre at 550, which is past 200, so the view
            // scrolls to 350. A tag whose centre lies in the left half scrolls back to 0.
            if (this.selectedTextView.getLeft() + this.selectedTextView.getWidth() / 2 > this.getWidth() / 2) {
                this.smoothScrollTo(this.selectedTextView.getLeft() + this.selectedTextView.getWidth() / 2 - this.getWidth() / 2, 0);
            } else {
                this.smoothScrollTo(0, 0);
            }
        }
        if (!this.silent && this.listener != null) {
            // The view's tag must hold an index such as "3": toString and then Integer.valueOf
            // parse it, and a non-numeric tag throws NumberFormatException.
            int index = Integer.valueOf(this.selectedTextView.getTag().toString());
            this.listener.onTitleSelected(index);
        }
    }


}
