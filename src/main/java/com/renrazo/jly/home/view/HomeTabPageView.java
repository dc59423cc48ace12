/*
 * Builds a tab strip above a ViewPager inside one LinearLayout. The constructors inflate the
 * layout and look up both widgets; setupTabs must be called next to attach the fragments. In
 * setupTabs, the pager gets one page per fragment, and a CommonNavigator builds one title per
 * entry in titles. A title click moves the pager, and ViewPagerHelper.bind makes the indicator
 * follow the pager's scrolling, so both stay in step. The view then opens on the second tab.
 */
package com.renrazo.jly.home.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.renrazo.jly.R;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.CommonPagerIndicator;
import com.renrazo.jly.home.view.indicators.ScaleTransitionPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class HomeTabPageView extends LinearLayout {
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Kept so setupTabs can build the navigator later and so the indicator drawable can be loaded
     * with this context's theme.
     */
    private Context context;

    public HomeTabPageView(Context context) {
        super(context);
        initView(context);
    }

    public HomeTabPageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors run this, so the widgets are found whether the view is built in code or
     * inflated from XML.
     */
    private void initView(Context context) {
        this.context = context;
        // 加载布局
        LayoutInflater.from(context).inflate(R.layout.layout_home_tab_page_view, this, true);

        // 初始化控件
        magicIndicator = findViewById(R.id.tab_indicator);
        viewPager = findViewById(R.id.common_book_view_recycler_view);

    }

    public void setupTabs(FragmentManager fragmentManager, List<String> titles, List<Fragment> fragments) {

        // 设置 ViewPager 的适配器
        viewPager.setAdapter(new TabPagerAdapter(fragmentManager, fragments));

        // Setting the limit to the page count keeps every fragment alive on both sides of the
        // current page, so switching tabs never destroys one.
        viewPager.setOffscreenPageLimit(fragments.size());

        // 设置 MagicIndicator
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from titles and the page count from fragments, so the two
                // lists must have the same length; a title's index is also the page it selects.
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonPagerIndicator indicator = new CommonPagerIndicator(context);
                // The indicator is drawn as an image of 39 by 19 dp instead of a plain line, and
                // it is shifted 5 dp vertically.
                Drawable icon = getResources().getDrawable(R.drawable.hight_line, HomeTabPageView.this.context.getTheme());
                indicator.setDrawableWidth(DisplayUtils.dpToPx(39.0F));
                indicator.setDrawableHeight(DisplayUtils.dpToPx(19.0F));
                indicator.setIndicatorDrawable(icon);
                indicator.setMode(2);
                // Accelerates at the start of a swipe and slows at the end, so the indicator eases
                // between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                indicator.setYOffset(DisplayUtils.dpToPx(5.0F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title sits inside a badge container, which can later hold a badge without
                // rebuilding the title.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                // Titles use 20 sp text and change color between the theme's colorAccent2 (normal)
                // and colorAccent (selected) as the pager moves.
                colorTransitionPagerTitleView.setTextSize(20);
                colorTransitionPagerTitleView.setNormalColor(ThemeAttrUtils.getThemeData(getContext(), R.attr.colorAccent2));
                colorTransitionPagerTitleView.setSelectedColor(ThemeAttrUtils.getThemeData(getContext(), R.attr.colorAccent));
                colorTransitionPagerTitleView.setText(titles.get(index));
                colorTransitionPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the index captured for this title, so tab N always opens page N.
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(colorTransitionPagerTitleView);
                return badgePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Opens on the second tab (index 1) instead of the first.
        viewPager.setCurrentItem(1);
    }

    /**
     * Returns fragments straight from the caller's list, so changes to that list show up as page
     * changes.
     */
    private static class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        public TabPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
