/*
 * Runs the book and short-drama search screen. Before a search, a scroll view shows history chips,
 * hot-tag chips and up to three recommended book lists, filled through the public show and hide
 * methods. A search starts from the search button or a tapped chip. It hides that view, records
 * the word with the presenter and hands the keyword to both result fragments in a two-page
 * ViewPager under a MagicIndicator tab bar. Emptying the input blanks both keywords, hides the
 * results and brings the suggestions back. Views are found in initListeners, built in initData and
 * wired in onLoadComplete.
 */
package com.renrazo.jly.book.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.HomeData;
import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.HotTag;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DrawableTints;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.bytedance.sdk.commonsdk.biz.proguard.dialog.ConfirmDialog;
import com.kwad.sdk.R;
import com.maning.library.MClearEditText;
import com.nex3z.flowlayout.FlowLayout;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.bean.BookBean;
import com.renrazo.jly.book.fragment.BookSearchResultFragment;
import com.renrazo.jly.book.fragment.DramaSearchResultFragment;
import com.renrazo.jly.book.presenter.BookSearchPresenter;
import com.renrazo.jly.book.view.BookSearchRecommendListView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.CommonPagerIndicator;
import com.renrazo.jly.home.view.indicators.ScaleTransitionPagerTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 搜索页面
 */
public class BookSearchActivity extends BaseActivity<BookSearchPresenter> implements View.OnClickListener {


    private LinearLayout searchBoxLayout;
    private ImageView backButton;
    private ImageView iconView;
    private LinearLayout historyLayout;
    private BookSearchRecommendListView hotBooksView;
    private BookSearchRecommendListView hottestBooksView;
    private BookSearchRecommendListView popularBooksView;

    private FlowLayout historyTagsLayout;
    private FlowLayout hotTagsLayout;
    private ImageView clearHistoryButton;
    private TextView searchButton;
    private MClearEditText searchInput;
    private LinearLayout resultContainer;
    private NestedScrollView suggestScrollView;
    private ViewPager viewPager;
    private MagicIndicator magicIndicator;

    /**
     * Tab labels by position; they must stay in the same order as the fragment list built in
     * initData, with books at 0 and dramas at 1.
     */
    private final String[] tabTitles = new String[]{"书籍", "短剧"};

    /**
     * Once initData resolves them through the adapter, these point at the fragments the pager
     * actually hosts; both receive every keyword so either tab shows current results.
     */
    private BookSearchResultFragment bookResultFragment;
    private DramaSearchResultFragment dramaResultFragment;


    /**
     * Reacts only when the text becomes empty; typing never starts a search, which happens only
     * through the search button or a tapped chip.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            String text = charSequence.toString();
            if (TextUtils.isEmpty(text)) {
                clearSearchResults();
                suggestScrollView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * INVISIBLE rather than GONE keeps the result area's space in the layout. A null keyword goes
     * to both fragments, so initData must have created them first.
     */
    private void clearSearchResults() {
        resultContainer.setVisibility(View.INVISIBLE);
        bookResultFragment.setKeyword(null);
        dramaResultFragment.setKeyword(null);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Only a zero-length input is ignored; TextUtils.isEmpty does not trim, so input made only of
     * spaces still searches.
     */
    private void onSearchClick(View view) {
        String searchText = searchInput.getText().toString();
        if (TextUtils.isEmpty(searchText)) {
            return;
        }
        hideKeyboard();
        performSearch(searchText);
    }

    private void clearSearchHistory() {
        presenter.clearHistory();
    }

    /**
     * History is cleared only after the user confirms; the cancel button has no action, so the
     * dialog just closes.
     */
    private void onClearHistoryClick(View view) {
        ConfirmDialog.create(this).show("示例阅读提示", "是否删除搜索历史记录", "确定", () -> clearSearchHistory(), "取消", null);
    }

    @Override
    protected int getLayoutId() {
        return 2131427359;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onLoadComplete() {
        // Back and search buttons use method references, so taps on them never reach onClick,
        // which serves the chip views.
        backButton.setOnClickListener(this::onBackClick);
        searchButton.setOnClickListener(this::onSearchClick);
        // The clear icon drops the results but, unlike the text watcher, leaves the suggestion
        // view's visibility as it is.
        searchInput.setOnClearClickListener(new MClearEditText.a_2() {
            @Override
            public void onClick() {
                clearSearchResults();
            }
        });
        clearHistoryButton.setOnClickListener(this::onClearHistoryClick);
        searchInput.addTextChangedListener(textWatcher);
        // Returning false hands the touch on to the scroll view after hiding the keyboard. Not
        // calling performClick is why ClickableViewAccessibility is suppressed.
        suggestScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                hideKeyboard();
                return false;
            }
        });
    }

    @Override
    protected void initListeners() {
        // Only looks up views; listeners are attached in onLoadComplete. initData, onLoadComplete
        // and the show methods all dereference these fields, so they depend on this running first.
        searchBoxLayout = findViewById(2131232431);
        backButton = findViewById(com.bytedance.sdk.djx.djxsdk_lite.R.id.iv_back);
        iconView = findViewById(com.bytedance.sdk.djx.djxsdk_lite.R.id.iv_icon);
        hotBooksView = findViewById(2131230907);
        hottestBooksView = findViewById(2131230908);
        popularBooksView = findViewById(2131230909);
        historyLayout = findViewById(2131232397);
        historyTagsLayout = findViewById(2131231427);
        hotTagsLayout = findViewById(2131231426);
        clearHistoryButton = findViewById(2131231676);
        searchButton = findViewById(2131233752);
        searchInput = findViewById(2131231407);
        resultContainer = findViewById(2131232430);
        suggestScrollView = findViewById(2131232795);
        viewPager = findViewById(2131233862);
        magicIndicator = findViewById(2131231642);
    }

    @Override
    protected void hideErrorView() {
        // Reloads the home data through the presenter; no view is touched here.
        presenter.loadHomeData();
    }

    public void hideKeyboard() {
        // Uses the decor view's window token, so the keyboard hides no matter which view holds
        // focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With saving off, the input does not get its old text back after recreation, so it starts
        // empty.
        searchInput.setSaveEnabled(false);
        int searchBoxColor = com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils.getThemeData(this, R.attr.colorControlNormal);
        GradientDrawable boxBackground =
                GradientDrawableBuilder.create().setCornerRadiusDp(20).setColor(searchBoxColor).getDrawable();
        searchBoxLayout.setBackground(boxBackground);
        Drawable icon = getDrawable(2131558451);
        Drawable searchIcon = DrawableTints.tintedCopy(icon, com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils.grayColor(199));
        iconView.setImageDrawable(searchIcon);
        // History chips wrap onto at most two rows.
        historyTagsLayout.setMaxRows(2);
        // Asks the presenter for the saved history before the pager is set up.
        presenter.loadHistory();

        bookResultFragment = new BookSearchResultFragment();
        dramaResultFragment = new DramaSearchResultFragment();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(bookResultFragment);
        fragmentList.add(dramaResultFragment);
        FragmentListAdapter mAdapter = new FragmentListAdapter(getSupportFragmentManager(), fragmentList);
        viewPager.setAdapter(mAdapter);
        // Use the fragments the adapter will actually show, including ones restored after recreation.
        mAdapter.startUpdate(viewPager);
        // instantiateItem returns the fragment the FragmentManager already holds for that position
        // and falls back to getItem only when none is there. These casts hold only while position
        // 0 is books and 1 is dramas.
        bookResultFragment = (BookSearchResultFragment) mAdapter.instantiateItem(viewPager, 0);
        dramaResultFragment = (DramaSearchResultFragment) mAdapter.instantiateItem(viewPager, 1);
        mAdapter.finishUpdate(viewPager);
        // A limit equal to the page count keeps both pages alive, so setKeyword reaches the drama
        // fragment even while the books tab is shown.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // A fresh indicator is built on each call, with a 39 by 19 dp drawable and a 5 dp
                // y offset, each converted to pixels.
                CommonPagerIndicator indicator = new CommonPagerIndicator(context);
                Drawable drawable = getResources().getDrawable(2131558603, context.getTheme());

                indicator.setDrawableWidth(DisplayUtils.dpToPx(39.0F));
                indicator.setDrawableHeight(DisplayUtils.dpToPx(19.0F));
                indicator.setIndicatorDrawable(drawable);
                indicator.setMode(2);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator());
                indicator.setYOffset(DisplayUtils.dpToPx(5.0F));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The scaling title view sits inside a badge wrapper; tapping it selects the page
                // with the same index, so tab order and page order must match.
                BadgePagerTitleView simplePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setTextSize(20);
                titleView.setNormalColor(com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils.getThemeData(context, 2130904668));
                titleView.setSelectedColor(com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils.getThemeData(context, 2130904660));
                titleView.setText(tabTitles[index]);  //设置indicator上方文本
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                simplePagerTitleView.setInnerPagerTitleView(titleView);
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // Binding makes the tab bar follow pager swipes and page changes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Hot tags are drawn first. Each book list is shown only when non-null, and an empty but
     * non-null list still makes its view visible. A null list leaves that view's visibility
     * unchanged rather than hiding it. recommendationData itself must not be null.
     */
    public void showRecommendations(HomeData recommendationData) {
        showHotTags(recommendationData.getHotTagSearchBeans());
        List<BookBean> bookList1 = recommendationData.getBookList1();
        List<BookBean> bookList2 = recommendationData.getBookList2();
        List<BookBean> bookList3 = recommendationData.getBookList3();
        if (bookList1 != null) {
            hotBooksView.setVisibility(View.VISIBLE);
            hotBooksView.setRecommendData("热搜书籍", recommendationData.getBookList1());
        }
        if (bookList2 != null) {
            hottestBooksView.setVisibility(View.VISIBLE);
            hottestBooksView.setRecommendData("热度最高", recommendationData.getBookList2());
        }
        if (bookList3 != null) {
            popularBooksView.setVisibility(View.VISIBLE);
            popularBooksView.setRecommendData("大家都爱看", recommendationData.getBookList3());
        }
    }

    public void hideRecommendations() {
        // Hides only the three book lists; hot tags and history keep their visibility.
        hotBooksView.setVisibility(View.GONE);
        hottestBooksView.setVisibility(View.GONE);
        popularBooksView.setVisibility(View.GONE);
    }

    /**
     * Null or empty input hides the section, then the chips are rebuilt from scratch. Each tag
     * becomes a 12sp TextView on a 15 dp rounded themed background, with 15 dp side and 5 dp
     * vertical padding and 10 dp right and top margins. Taps go to onClick, which searches the
     * chip's text.
     */
    public void showHistoryTags(List<String> historyTags) {
        if (historyTags == null || historyTags.isEmpty()) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
        }

        historyTagsLayout.removeAllViews();
        DisplayUtils.dpToPx(10.0F);
        int hPadding = DisplayUtils.dpToPx(15.0F);
        int vPadding = DisplayUtils.dpToPx(5.0F);
        // The null check in the loop condition lets a null list end with no chips after the
        // section has been hidden.
        for (int i = 0; historyTags != null && i < historyTags.size(); i++) {
            String tag = historyTags.get(i);
            TextView textView = new TextView(this);
            textView.setText(tag);
            textView.setTextSize(12f);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            GradientDrawable drawable = GradientDrawableBuilder.create()
                    .setColor(com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils.getThemeData(this, R.attr.colorControlNormal)).setCornerRadiusDp(15)
                    .getDrawable();
            textView.setBackground(drawable);
            textView.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils.getThemeData(this, 2130904665));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.rightMargin = DisplayUtils.dpToPx(10.0F);
            layoutParams.topMargin = DisplayUtils.dpToPx(10.0F);
            textView.setLayoutParams(layoutParams);
            textView.setPadding(hPadding, vPadding, hPadding, vPadding);
            // The tag holds the position as a string; onClick searches by the shown text instead.
            textView.setTag(i + "");
            textView.setOnClickListener(this);
            historyTagsLayout.addView(textView);
        }
    }

    public void showHotTags(List<HotTag> hotTags) {
        if (hotTags == null || hotTags.isEmpty()) {
            hotTagsLayout.setVisibility(View.GONE);
        } else {
            hotTagsLayout.setVisibility(View.VISIBLE);
        }

        hotTagsLayout.removeAllViews();
        DisplayUtils.dpToPx(10.0F);
        int hPadding = DisplayUtils.dpToPx(15.0F);
        int vPadding = DisplayUtils.dpToPx(5.0F);
        for (int i = 0; hotTags != null && i < hotTags.size(); i++) {
            HotTag tag = hotTags.get(i);
            TextView textView = new TextView(this);
            textView.setText(tag.getTags());
            textView.setTextSize(12f);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            // Only an isHot value of exactly 1 gets the highlighted background, orange text and
            // leading icon; any other value gets the plain themed style.
            if (tag.getIsHot() == 1) {
                // 热门
                GradientDrawable drawable =
                        GradientDrawableBuilder.create().setColor(com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils.getThemeData(this, 2130903339))
                                .setCornerRadiusDp(15).getDrawable();
                Drawable fireDrawable = getResources().getDrawable(2131558427, getTheme());
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic size; without this the icon would have zero size and not show.
                fireDrawable.setBounds(0, 0, fireDrawable.getIntrinsicWidth(), fireDrawable.getIntrinsicHeight());
                textView.setCompoundDrawablePadding(DisplayUtils.dpToPx(2.0F));
                textView.setCompoundDrawables(fireDrawable, null, null, null);
                textView.setBackground(drawable);
                textView.setTextColor(Color.parseColor("#F56204"));
            } else {
                // 普通
                GradientDrawable drawable = GradientDrawableBuilder.create()
                        .setColor(com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils.getThemeData(this, R.attr.colorControlNormal)).setCornerRadiusDp(15)
                        .getDrawable();
                textView.setBackground(drawable);
                textView.setTextColor(com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils.getThemeData(this, 2130904665));
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.rightMargin = DisplayUtils.dpToPx(10.0F);
            layoutParams.topMargin = DisplayUtils.dpToPx(10.0F);

            textView.setLayoutParams(layoutParams);
            textView.setPadding(hPadding, vPadding, hPadding, vPadding);
            textView.setTag(i + "");
            textView.setOnClickListener(this);
            hotTagsLayout.addView(textView);
        }
    }



    /**
     * Always returns to the books tab, records the word with the presenter, swaps the suggestions
     * for the results and gives the same keyword to both fragments, so each tab searches the same
     * word.
     */
    private void performSearch(String word) {
        viewPager.setCurrentItem(0);
        presenter.addHistory(word);
        suggestScrollView.setVisibility(View.GONE);
        resultContainer.setVisibility(View.VISIBLE);
        bookResultFragment.setKeyword(word);
        dramaResultFragment.setKeyword(word);
    }

    @Override
    public void onClick(View view) {
        // Only the chip TextViews register this activity as their listener, so the cast holds. The
        // chip's text is copied into the input before searching, so the box shows what was
        // searched.
        TextView textView = (TextView) view;
        String word = textView.getText().toString();
        searchInput.setText(word);
        presenter.addHistory(word);
        hideKeyboard();
        performSearch(word);
    }

    /**
     * Serves the given fragment instances by position. getItem is reached only when the
     * FragmentManager has no fragment for that position yet, so after recreation the restored
     * fragments are shown instead of these.
     */
    private static class FragmentListAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        public FragmentListAdapter(@NonNull FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            fragments = fragmentList;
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
