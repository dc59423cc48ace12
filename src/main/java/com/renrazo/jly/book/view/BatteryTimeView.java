/*
 * Draws a battery outline, a fill that matches the battery level, a small cap, and the current
 * time as HH:mm, all with paints and the level held by a PageLoader. Nothing is drawn until
 * setPageLoader supplies one. After that, the view redraws each time the loader fires its
 * battery-time listener. Sizes come from the text paint, so the icon scales with the reader's
 * font.
 */
package com.renrazo.jly.book.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ScreenUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.reader.PageLoader;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.TextFormatUtils;

public class BatteryTimeView extends View {

    private PageLoader pageLoader;

    public BatteryTimeView(Context context) {
        this(context, null);
    }


    public BatteryTimeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageLoader == null) {
            return;
        }
        pageLoader.backgroundPaint.setColor(Color.TRANSPARENT);
        canvas.drawRect(0, 0, getWidth(), getHeight(), pageLoader.backgroundPaint); // 绘制background的起点位置

        float left = 0;
        float bottom = getHeight();

        // The body is about three characters wide and one text size tall, and its bottom sits 2 dp
        // above the view's bottom edge.
        int width = (int) (pageLoader.textPaint.measureText("xxx") * 0.98);
        int height = (int) (pageLoader.textPaint.getTextSize() * 0.954);
        int headHeight = ScreenUtils.dpToPx(6, BaseApplication.getContext());
        int headWidth = ScreenUtils.dpToPx(2, BaseApplication.getContext());

        float top = bottom - height;
        float right = 0 + left + width;
        float trueBottom = bottom - ScreenUtils.dpToPx(2, BaseApplication.getContext());

        RectF rectF = new RectF(left, top, right, trueBottom);
        pageLoader.batteryPaint.setStyle(Paint.Style.STROKE);
        pageLoader.batteryPaint.setStrokeWidth(1);
        canvas.drawRoundRect(rectF, 4, 4, pageLoader.batteryPaint);

        int padding = 1;
        // batteryLevel is read as a percentage. With a 40 px body, 1 px padding and 1 px stroke,
        // level 50 gives v = (40 - 2 - 1) * 0.5 = 18.5, and the fill ends at 18.5 - 2 = 16.5 px.
        float v = (rectF.width() - padding * 2 - pageLoader.batteryPaint.getStrokeWidth()) * (pageLoader.batteryLevel / 100f);
        RectF indexR = new RectF(0 + left + padding + padding, padding + top + padding, 0 + left + v - pageLoader.batteryPaint.getStrokeWidth() - pageLoader.batteryPaint.getStrokeWidth(), trueBottom - padding - padding);
        pageLoader.batteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(indexR, 4, 4, pageLoader.batteryPaint);

        // The cap sits just right of the body and is centred on the text height using integer
        // division. It is drawn 2 dp shorter than headHeight.
        float hLeft = rectF.width() + left + 0.5f;
        float hTop = 0 + bottom - (height + headHeight) / 2;
        RectF rectF1 = new RectF(hLeft, hTop, hLeft + headWidth, hTop + headHeight - ScreenUtils.dpToPx(2, BaseApplication.getContext()));
        pageLoader.batteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(rectF1, 5, 5, pageLoader.batteryPaint);

        // The baseline is raised by the font's bottom metric so that descenders stay inside the
        // view. The time starts 8 dp to the right of the body.
        float sH = bottom - pageLoader.textPaint.getFontMetrics().bottom;
        float timeWidth = rectF.width() + left + ScreenUtils.dpToPx(8, BaseApplication.getContext());
        canvas.drawText(TextFormatUtils.formatTimestamp(System.currentTimeMillis(), "HH:mm"), timeWidth, sH, pageLoader.textPaint);
    }

    /**
     * pl must not be null, because the change listener is registered on it immediately.
     */
    public void setPageLoader(PageLoader pl) {
        this.pageLoader = pl;
        pageLoader.setOnBatterTimeChangeListener(new PageLoader.OnBatterTimeChangeListener() {
            @Override
            public void onChanged() {
                invalidate();
            }
        });
        invalidate();
    }

}
