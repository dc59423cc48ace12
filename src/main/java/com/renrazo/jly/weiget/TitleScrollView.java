/*
 * Builds a horizontally scrolling strip of tappable text titles and reports which one the user
 * picks. setTitles rebuilds one TextView per string, tags each with its index as a string and
 * styles it in the normal state. It then posts a click on the title at defaultIndex. onClick swaps
 * the styling from the old selection to the new one, scrolls the strip toward the tapped title,
 * and passes the index to the listener. The shared initialSelect flag keeps that posted first
 * click from reaching the listener unless notifyInitialSelection is true.
 */
package com.renrazo.jly.weiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.kwad.sdk.R;

import java.util.List;

public class TitleScrollView extends LinearLayout implements View.OnClickListener {

    /**
     * 标题选择时的回调
     */
    protected TitleSelectListener listener;

    /**
     * 标题控件容器
     */
    protected LinearLayout titleContainer;

    /**
     * 标题容器外围的 HorizontalScrollView，使 titleContainer 可以滑动
     */
    protected HorizontalScrollView scrollView;

    /**
     * 标记每次点击事件的回调是否时初始化时的回调
     */
    private Boolean initialSelect = true;

    /**
     * 默认的起始时选择的 index 时 0
     */
    protected int defaultIndex = 0;

    /**
     * 默认情况下，初始化时选中的 index 不会触发 listener 的回调，如果需要处理则设置 notifyInitialSelection 的值为 true
     */
    protected Boolean notifyInitialSelection = false;

    public TitleScrollView(Context context) {
        super(context);
        init(context);
    }

    public TitleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // The inflated layout must contain the title_container and scroll_view ids, since the next
        // lines look them up and every later method uses them.
        LayoutInflater.from(context).inflate(R.layout.layout_title_scroll_view, this, true);
        titleContainer = findViewById(R.id.title_container);
        scrollView = findViewById(R.id.scroll_view);
        scrollView.setScrollBarSize(0);
        scrollView.setScrollbarFadingEnabled(true);
    }

    protected Context context;

    /**
     * 刷新标题文字
     *
     * @param titles 标题字符串列表
     */
    public void setTitles(List<String> titles) {
        // Old titles are dropped before new ones are added, so calling this twice does not stack
        // the lists.
        titleContainer.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final TextView titleView = new TextView(context);
            titleView.setText(titles.get(i));
            // The tag must be set before setTitleTextViewAttribute, which parses it to choose the
            // left margin; onClick parses it again to get the index it reports.
            titleView.setTag("" + i);
            setTitleTextViewAttribute(titleView);
            titleView.setOnClickListener(this);
            titleContainer.addView(titleView);
            if (i == defaultIndex) {
                // The first selection is posted instead of run inline, so it happens after
                // setTitles returns and the title has been added to the container. onClick needs
                // the title's left edge and width to work out the scroll position.
                titleView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is raised again just before the click so onClick treats it as
                        // the initial selection and consumes the flag.
                        initialSelect = true;
                        TitleScrollView.this.onClick(titleView);
                    }
                });
            }
        }
    }

    /**
     * 标题被选中时，回调当前选中标题的位置
     */
    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            // Tapping the title that is already selected does nothing: no restyle, no scroll, and
            // no callback.
            if (selectedView == v) {
                return;
            }
            TextView selectedView = (TextView) v;
            // The new title is styled as selected before the previous one is reset, so only one
            // title looks selected after each click.
            setTitleTextViewSelectedStyle(selectedView);
            if (this.selectedView != null) {
                setTitleTextViewNormalStyle(this.selectedView);
            }
            this.selectedView = selectedView;
            // getLeft is measured inside the title container, and getWidth() here is this whole
            // view. For example, a title at left 300 with width 80 has its center at 340. In a
            // 400-wide view, 340 is past the middle of 200, so the strip scrolls to 140 and that
            // title's center lands mid-view. Titles left of the middle scroll the strip back to 0.
            if ((this.selectedView.getLeft() + (this.selectedView.getWidth() / 2)) > getWidth() / 2) {
                int positionX = this.selectedView.getLeft() + (this.selectedView.getWidth() / 2) - getWidth() / 2;
                scrollView.smoothScrollTo(positionX, 0);
            } else {
                scrollView.smoothScrollTo(0, 0);
            }

            // Only the first posted selection takes this branch. It clears the flag so every later
            // tap reaches the listener.
            if (initialSelect) {
                initialSelect = false;
                if (notifyInitialSelection && listener != null) {
                    int index = Integer.parseInt(this.selectedView.getTag().toString());
                    listener.onTitleSelected(index);
                }
            } else {
                if (listener != null) {
                    int index = Integer.parseInt(this.selectedView.getTag().toString());
                    listener.onTitleSelected(index);
                }
            }
        }
    }

    /**
     * 当前被选中的标题控件
     */
    protected TextView selectedView;

    /**
     * 标题选择监听回调
     */
    public interface TitleSelectListener {
        /**
         * 指定位置的标题被选中时触发
         *
         * @param index 标题所在位置
         */
        void onTitleSelected(int index);
    }

    /**
     * 标题选中时的回调
     */
    public void setListener(TitleSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置标题控件的字号、对齐方式、内边距和外边距
     */
    public void setTitleTextViewAttribute(TextView textView) {
        int horizontalPadding = DisplayUtils.dpToPx(10.0F);
        int marginSize = DisplayUtils.dpToPx(8.0F);
        int verticalPadding = DisplayUtils.dpToPx(3.0F);

        // The tag is the title's position. Position 0 gets no left margin and each later title
        // gets 16dp (twice the 8dp margin), so titles are spaced apart but the first one sits
        // flush.
        int tag = Integer.parseInt(textView.getTag().toString());
        textView.setTextSize(13);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextAlignment(TEXT_ALIGNMENT_CENTER);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        setTitleTextViewNormalStyle(textView);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        if (tag == 0) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = marginSize * 2;
        }
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(layoutParams);
    }


    /**
     * 标题普通状态的样式
     */
    public void setTitleTextViewNormalStyle(TextView titleView) {
        int radius = DisplayUtils.dpToPx(11.0F);
        // A new rounded background is built on every call, with its fill and text colour read from
        // the current theme's attributes.
        titleView.setBackground(GradientDrawableBuilder.create().setColor(ThemeAttrUtils.getThemeData(getContext(), R.attr.colorControlNormal)).setCornerRadiusDp(radius).getDrawable());
        titleView.setTextColor(ThemeAttrUtils.getThemeData(getContext(), R.attr.item_color));
        titleView.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * 标题被选中时的样式
     */
    public void setTitleTextViewSelectedStyle(TextView titleView) {
        int radius = DisplayUtils.dpToPx(11.0F);
        // The selected state uses a fixed resource colour and a fixed dark text colour instead of
        // theme attributes, with bold text to set it apart.
        titleView.setBackground(GradientDrawableBuilder.create().setColor(ColorUtils.getColorRes(R.color.color_F7F8FA)).setCornerRadiusDp(radius).getDrawable());
        titleView.setTextColor(Color.parseColor("#FF444444"));
        titleView.setTypeface(null, Typeface.BOLD);
    }
}
