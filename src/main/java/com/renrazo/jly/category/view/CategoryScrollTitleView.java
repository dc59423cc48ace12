/*
 * Pairs a MagicIndicator title strip with a ViewPager of fragments. The constructors inflate the
 * layout and find both views. bindWithFragments then installs the fragment adapter, builds one
 * scaling title per entry over a shared drawable indicator, and binds the strip to the pager so
 * that each follows the other. The callback receives the selected index both when a page is
 * selected and when a title is tapped.
 */
package com.renrazo.jly.category.view;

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
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.renrazo.jly.R;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.CommonPagerIndicator;
import com.renrazo.jly.home.view.indicators.ScaleTransitionPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

public class CategoryScrollTitleView extends LinearLayout {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private Context context;

    /**
     * Serves fragments by position from the list it was given. It keeps that list reference, so
     * the list's size and order must stay in step with the titles.
     */
    private static class TitlePagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        public TitlePagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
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

    /**
     * Inflates the layout into this view and looks up the indicator and the pager that
     * bindWithFragments needs.
     */
    private void initView(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(2131428152, this, true);
        this.magicIndicator = (MagicIndicator) findViewById(R.id.category_scroll_title_indicator);
        this.viewPager = (ViewPager) findViewById(R.id.category_scroll_title_view_pager);

    }

    public CategoryScrollTitleView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Both constructors inflate the layout that bindWithFragments uses.
     */
    public CategoryScrollTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Titles and fragments must be the same length; otherwise the method returns without binding
     * anything. Tapping a title sets the current item and calls the callback directly, and a
     * resulting page change can call it again through onPageSelected, so the callback may see the
     * same index twice.
     */
    public void bindWithFragments(FragmentManager fragmentManager, List<String> titles, List<Fragment> fragments, ResultCallback<Integer> callback) {
        if (titles.size() != fragments.size()) {
            return;
        }
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (callback != null) {
                    callback.onSuccess(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        this.viewPager.setAdapter(new TitlePagerAdapter(fragmentManager, fragments));
        // Sets the off-screen limit to the page count so every fragment stays attached while
        // swiping, and none is recreated.
        this.viewPager.setOffscreenPageLimit(fragments.size());

        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // One indicator is shared by the strip: a 39 by 19 dp drawable raised 5dp, with
                // accelerate and decelerate interpolators for its start and end motion.
                CommonPagerIndicator indicator = new CommonPagerIndicator(context);
                Drawable drawable = getResources().getDrawable(2131558603, context.getTheme());
                indicator.setDrawableWidth(DisplayUtils.dpToPx(39));
                indicator.setDrawableHeight(DisplayUtils.dpToPx(19));
                indicator.setIndicatorDrawable(drawable);
                indicator.setMode(2);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                indicator.setYOffset(DisplayUtils.dpToPx(5));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The navigator receives the scaling title wrapped in a BadgePagerTitleView; index
                // is final so that the click handler keeps its page.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);

                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(ThemeAttrUtils.getThemeData(context, 2130904668));
                simplePagerTitleView.setSelectedColor(ThemeAttrUtils.getThemeData(context, 2130904660));
                simplePagerTitleView.setText(titles.get(index));

                simplePagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                        if (callback != null) {
                            callback.onSuccess(index);
                        }

                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);

                return badgePagerTitleView;
            }
        });
        this.magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scrolling and selection to the indicator so that it animates along with
        // swipes.
        ViewPagerHelper.bind(this.magicIndicator, this.viewPager);

    }
}
