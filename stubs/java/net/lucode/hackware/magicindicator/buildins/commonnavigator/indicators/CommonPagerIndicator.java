// Part of the stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by a
// reachable registry): draws a drawable under the current title and slides it to the next one as the pager
// scrolls; the start and end interpolators shape how its two edges follow.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Each onPageScrolled call takes the title at position and the one after it, both clamped into the
 * list. It moves the rectangle's left and right edges from the first title's bounds toward the
 * second's, using the start and end interpolators. onDraw then paints the drawable in that
 * rectangle. Nothing is computed until a drawable and a non-empty position list are both set. In
 * MODE_WRAP_CONTENT each edge sits a quarter of the title's width inside it.
 */
public class CommonPagerIndicator extends View implements IPagerIndicator {

    /** the drawable spans the whole title */
    public static final int MODE_MATCH_EDGE = 0;
    /** the drawable spans the title less its padding */
    public static final int MODE_WRAP_CONTENT = 1;
    /** the drawable is drawableWidth wide, centred on the title */
    public static final int MODE_EXACTLY = 2;

    private int mode = MODE_MATCH_EDGE;
    private Drawable indicatorDrawable;
    private float drawableWidth;
    private float drawableHeight;
    private float yOffset;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private List<PositionData> positions;
    private final Rect drawableRect = new Rect();

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicatorDrawable == null || positions == null || positions.isEmpty()) {
            return;
        }
        PositionData current = positions.get(Math.min(Math.max(position, 0), positions.size() - 1));
        PositionData next = positions.get(Math.min(Math.max(position + 1, 0), positions.size() - 1));
        float currentLeft = leftOf(current);
        float currentRight = rightOf(current);
        float nextLeft = leftOf(next);
        float nextRight = rightOf(next);
        drawableRect.left = (int) (currentLeft + (nextLeft - currentLeft) * startInterpolator.getInterpolation(positionOffset));
        drawableRect.right = (int) (currentRight + (nextRight - currentRight) * endInterpolator.getInterpolation(positionOffset));
        drawableRect.bottom = (int) (getHeight() - yOffset);
        drawableRect.top = drawableHeight > 0 ? (int) (drawableRect.bottom - drawableHeight) : 0;
        invalidate();
    }

    private float leftOf(PositionData data) {
        if (mode == MODE_EXACTLY) {
            return data.horizontalCenter() - drawableWidth / 2f;
        }
        return mode == MODE_WRAP_CONTENT ? data.mLeft + data.width() / 4f : data.mLeft;
    }

    private float rightOf(PositionData data) {
        if (mode == MODE_EXACTLY) {
            return data.horizontalCenter() + drawableWidth / 2f;
        }
        return mode == MODE_WRAP_CONTENT ? data.mRight - data.width() / 4f : data.mRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indicatorDrawable != null && !drawableRect.isEmpty()) {
            indicatorDrawable.setBounds(drawableRect);
            indicatorDrawable.draw(canvas);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        this.indicatorDrawable = indicatorDrawable;
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
    }

    public void setDrawableWidth(float drawableWidth) {
        this.drawableWidth = drawableWidth;
    }

    public void setDrawableHeight(float drawableHeight) {
        this.drawableHeight = drawableHeight;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }
}
