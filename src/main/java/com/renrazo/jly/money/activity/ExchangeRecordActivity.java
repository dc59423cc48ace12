/*
 * Shows two record tabs, cash withdrawals and other exchanges, as swipeable fragment pages under a
 * tab strip. initData builds both fragments up front and gives them to RecordPagerAdapter. It then
 * builds a CommonNavigator whose titles come from tabTitles. ViewPagerHelper.bind moves the strip
 * as the pager scrolls, and each title's click listener moves the pager. The fragment list and
 * tabTitles are held apart but matched by index, so their order and length must agree.
 */
package com.renrazo.jly.money.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.CommonPagerIndicator;
import com.renrazo.jly.home.view.indicators.ScaleTransitionPagerTitleView;
import com.renrazo.jly.money.presenter.ExchangeRecordPresenter;
import com.renrazo.jly.money.view.ExchangeCashDrawFragment;
import com.renrazo.jly.money.view.ExchangeOtherRecordFragment;
import com.renrazo.jly.weiget.MyToolBar;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 兑换记录
 */
public class ExchangeRecordActivity extends BaseActivity<ExchangeRecordPresenter>
        implements com.bytedance.sdk.commonsdk.biz.proguard.W1.b {

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private MyToolBar toolbar;

    /**
     * Index 0 titles the ExchangeCashDrawFragment page and index 1 the ExchangeOtherRecordFragment
     * page, matching the list order built in initData.
     */
    private final String[] tabTitles = new String[]{"提现", "兑换"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_exchange_record;
    }

    @Override
    protected void initListeners() {
        toolbar = findViewById(R.id.toolbar);
        viewPager = findViewById(R.id.viewPager);
        magicIndicator = findViewById(R.id.magicIndicator);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        toolbar.setTitle("兑换记录");
        // The order of adds fixes the page positions: position 0 is withdrawals, position 1 is
        // other exchanges.
        List<Fragment> list = new ArrayList<>();
        list.add(ExchangeCashDrawFragment.newInstance());//提现
        list.add(ExchangeOtherRecordFragment.newInstance());//兑换

        viewPager.setAdapter(new RecordPagerAdapter(getSupportFragmentManager(), list));
        // With two pages, a limit of list.size(), that is 2, keeps both fragments' views alive, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(list.size());

        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from tabTitles, while the page count comes from the fragment
                // list. Both are 2 and must stay equal, or a title would point at a missing page.
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonPagerIndicator indicator = new CommonPagerIndicator(context);
                // One indicator serves the whole strip. Its drawable is 39dp by 19dp and offset
                // 5dp on the Y axis, each value turned into pixels by DisplayUtils.dpToPx.
                Drawable bottomLine = getResources().getDrawable(R.drawable.tab_bottom_line, context.getTheme());
                indicator.setDrawableWidth(DisplayUtils.dpToPx(39.0F));
                indicator.setDrawableHeight(DisplayUtils.dpToPx(19.0F));
                indicator.setIndicatorDrawable(bottomLine);

                indicator.setMode(2);
                // The accelerating start and decelerating end interpolators shape how the
                // indicator's edges move between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                indicator.setYOffset(DisplayUtils.dpToPx(5.0F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a ScaleTransitionPagerTitleView wrapped in a BadgePagerTitleView,
                // and the navigator receives the wrapper.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(20);
                // Colors are read from theme attributes, so they follow the current theme:
                // colorGray333 when not selected, mainColor when selected.
                simplePagerTitleView.setNormalColor(com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils.getThemeData(ExchangeRecordActivity.this, R.attr.colorGray333));
                simplePagerTitleView.setSelectedColor(com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils.getThemeData(ExchangeRecordActivity.this, R.attr.mainColor));
                simplePagerTitleView.setText(tabTitles[index]);
                // setPadding takes raw pixels, so this 100 is not scaled by screen density, unlike
                // the dp sizes of the indicator.
                simplePagerTitleView.setPadding(100, 0, 100, 0);
                // index is final and captured for each title, so tapping a title moves the pager
                // to that title's own page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }
        });

        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Opens on the withdrawals tab.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onLoadComplete() {
    }

    @Override
    public void b(int state) {

    }

    @Override
    public void d(int i) {

    }

    /**
     * Serves the prebuilt fragments by position. It keeps the caller's list itself, not a copy.
     */
    private static class RecordPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        public RecordPagerAdapter(@NonNull FragmentManager fm, List<Fragment> list) {
            super(fm);
            fragments = list;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
