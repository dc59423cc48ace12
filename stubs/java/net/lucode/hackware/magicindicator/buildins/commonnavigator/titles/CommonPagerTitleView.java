// Part of the stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served by a
// reachable registry): a title made of any content view; it tells its listener when it is selected, deselected,
// entered or left.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CommonPagerTitleView extends FrameLayout implements IPagerTitleView {

    /** OnPagerTitleChangeListener: a = onDeselected, c = onSelected, b = onLeave, d = onEnter. */
    public interface b {
        void a(int index, int totalCount);

        void c(int index, int totalCount);

        void b(int index, int totalCount, float leavePercent, boolean leftToRight);

        void d(int index, int totalCount, float enterPercent, boolean leftToRight);
    }

    private b listener;

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    public void setContentView(View contentView) {
        removeAllViews();
        if (contentView != null) {
            addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnPagerTitleChangeListener(b listener) {
        this.listener = listener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (listener != null) {
            listener.c(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (listener != null) {
            listener.a(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (listener != null) {
            listener.b(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (listener != null) {
            listener.d(index, totalCount, enterPercent, leftToRight);
        }
    }
}
