/*
 * Draws a rounded bar in a fixed light grey: a circle at the left end plus a horizontal line whose
 * thickness equals the view height. Every size comes from onSizeChanged, so before the first
 * layout only a circle of radius zero is drawn and the line is skipped.
 */
package com.renrazo.jly.book.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class PlayerBgView extends View
{
    private float viewWidth = 0.0f;

    private float radius = 0.0f;

    private float lineLength = 0.0f;

    private Paint paint = null;

    private int paintColor = Color.parseColor("#D7D7D7");

    public PlayerBgView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    /**
     * 绘制内容
     *
     * @param canvas
     */
    private void drawContent(Canvas canvas)
    {
        canvas.drawCircle(radius,radius,radius,paint);
        if(lineLength == 0)
        {
            return;
        }
        // With a round cap the stroke extends radius past each end, so for w=200 and h=20 the line
        // runs from 10 to 190 but covers 0 to 200.
        canvas.drawLine(radius, radius, lineLength, radius, paint);
    }

    /**
     * 初始化
     */
    private void init()
    {
        setupPaint();
    }

    /**
     * 设置paint
     */
    private void setupPaint()
    {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(paintColor);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * 设置进度条宽
     *
     * @param lineWidth
     */
    private void setLineWidth(float lineWidth)
    {
        paint.setStrokeWidth(lineWidth);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        // For example, h=20 and w=200 give radius 10, lineLength 190 and a stroke width of 20.
        radius = h / 2.0f;
        lineLength = viewWidth - radius;
        setLineWidth(h);
    }
}
