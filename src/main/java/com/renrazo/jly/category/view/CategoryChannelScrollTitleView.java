/*
 * A horizontal strip of tab titles bound to a ViewPager of fragments. setupPages creates one
 * styled title per page, keeps strip and pager in sync and reports the selected position to a
 * callback. The selected title gets a gradient pill in bold; the others get a flat theme-colored
 * pill. Only the constructor with attributes inflates the layout; with the one-argument
 * constructor the views stay null and setupPages cannot run.
 */
package com.renrazo.jly.category.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ReaderPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.ResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.theme.ThemeColors;
import com.renrazo.jly.R;
import com.renrazo.jly.utils.PageStyle;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class CategoryChannelScrollTitleView extends LinearLayout {

    private Context context;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    /**
     * Screen width read once at construction; it sets the title spacing.
     */
    private int screenWidth = DisplayUtils.getScreenWidth();

    public CategoryChannelScrollTitleView(Context context) {
        super(context);
    }

    public CategoryChannelScrollTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.category_channel_scroll_title, this, true);
        magicIndicator = findViewById(R.id.magicIndicator);
        // The pager's id in the layout is tagRecyclerView.
        viewPager = findViewById(R.id.tagRecyclerView);
    }

    /**
     * Unselected look: a 12 dp rounded background in the theme's bg3 color, text2 text color and
     * normal weight.
     */
    private void setNormalStyle(TextView normalText) {
        normalText.setBackground(GradientDrawableBuilder.create()
                .setColor(ThemeAttrUtils.getThemeData(getContext(), R.attr.bg3))
                .setCornerRadiusDp(12)
                .getDrawable());
        normalText.setTextColor(ThemeAttrUtils.getThemeData(getContext(), R.attr.text2));
        normalText.setTypeface(null, Typeface.NORMAL);
    }

    /**
     * Selected look: a 12 dp rounded horizontal gradient and bold text. The text color depends on
     * the reader background setting, read on every call: BG_4 or NIGHT use colorPrimaryDark,
     * anything else uses text6.
     */
    private void setSelectStyle(TextView selectedText) {
        selectedText.setBackground(GradientDrawableBuilder.create()
                .setHorizontalGradient(ThemeColors.GRADIENT_COLORS)
                .setCornerRadiusDp(12)
                .getDrawable());
        int pageStyle = ReaderPrefs.getInstance(BaseApplication.getContext()).getReadBg();
        if (pageStyle == PageStyle.BG_4.ordinal() ||
                pageStyle == PageStyle.NIGHT.ordinal()) {
            selectedText.setTextColor(ThemeAttrUtils.getThemeData(getContext(), com.kwad.sdk.R.attr.colorPrimaryDark));
        } else {
            selectedText.setTextColor(ThemeAttrUtils.getThemeData(getContext(), R.attr.text6));
        }
        selectedText.setTypeface(null, Typeface.BOLD);
    }

    /**
     * 设置分类标题滚动视图
     *
     * @param fragmentManager 管理器
     * @param titles          标题列表
     * @param fragments       fragment列表
     * @param listener        选中监听器
     */
    public void setupPages(FragmentManager fragmentManager,
                           final List<String> titles,
                           List<Fragment> fragments,
                           ResultCallback<Integer> listener) {
        // Titles and fragments must have the same size; otherwise nothing is set up and the strip
        // stays empty.
        if (titles.size() != fragments.size()) return;

        // 设置viewpager滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onSuccess(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewPager.setAdapter(new TitlePagerAdapter(fragmentManager, fragments));
        // The limit equals the page count, so every fragment is kept alive once it is created.
        viewPager.setOffscreenPageLimit(fragments.size());
        //设置标题
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);

                final TextView textView = new TextView(context);
                textView.setText(titles.get(index));
                textView.setTextSize(13.0F);
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                commonPagerTitleView.setContentView(textView);
                // Titles are 50 dp wide, and the leftover width after five titles is split into
                // eight left margins. If dpToPx gives 150 px on a 1080 px screen, the margin is
                // (1080 − 750) / 8 = 41 px.
                int itemWidth = DisplayUtils.dpToPx(50.0F);
                int marginWidth = (screenWidth - itemWidth * 5) / 8;
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(itemWidth, DisplayUtils.dpToPx(24.0F));
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                layoutParams.leftMargin = marginWidth;
                textView.setLayoutParams(layoutParams);

                // a applies the normal style and c the selected style; b and d do nothing.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.b() {

                    @Override
                    public void a(int index, int totalCount) {
                        setNormalStyle(textView);
                    }

                    @Override
                    public void c(int index, int totalCount) {
                        setSelectStyle(textView);
                    }

                    @Override
                    public void b(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void d(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                // A tap moves the pager to this page and reports the index.
                commonPagerTitleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                        if (listener != null) {
                            listener.onSuccess(index);
                        }
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                return null;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the strip follow pager scrolls and selections.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * 数据适配器
     */
    private static class TitlePagerAdapter extends FragmentPagerAdapter {

        /**
         * Holds the list passed in, not a copy, so the count and items follow that list.
         */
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
            // Returns the existing instance at this position; no new fragment is created.
            return fragments.get(position);
        }

    }

}
