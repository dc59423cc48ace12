/*
 * Hosts four history pages (reading, listening, drama and collection history) in a ViewPager under
 * a row of rounded tab TextViews, and forwards manage-mode, select-all and delete actions to
 * whichever page is current. Each tab stores its page index as a string tag from "0" to "3", and
 * selectedTab's tag routes those actions, so a tab must be selected before any of them is called.
 * Tab taps and pager swipes both pass through onClick, which restyles the tabs and moves the pager
 * only when the index differs, keeping the two in step without looping. The BookShelfFragment must
 * be set before initData, because each child receives it only when it is first created.
 */
package com.renrazo.jly.bookshelf.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.commonsdk.biz.proguard.adview.ScreenUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.lifecycle.BaseApplication;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ColorUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.GradientDrawableBuilder;
import com.kwad.sdk.R;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.weiget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseFragment<SimplePresenter> implements View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * True from onCreateView until the first onResume, so only later resumes reload and leave
     * manage mode.
     */
    private boolean skipResume;
    private LinearLayout tabContainer;
    private CustomViewPager viewPager;
    private TextView selectedTab;
    private TextView manageButton;
    private View editBar;
    private BookShelfFragment bookShelfFragment;
    // Tab 对应的子Fragment
    private ReaderBookHistoryFragment readerFragment;
    private PlayBookHistoryFragment audioFragment;
    private DramaHistoryFragment dramaFragment;
    private BookShelfHistoryFragment bookShelfHistoryFragment ;

   /**
    * Set through the one-argument constructor; when true, initViews hides the manage button.
    */
   private Boolean hideManage = false;

    public HistoryFragment() {}

    public HistoryFragment(Boolean hideManage) {
        this.hideManage = hideManage;
    }

    public static HistoryFragment newInstance6() {
        return new HistoryFragment();
    }
    public static HistoryFragment newInstanceHidingManage(Boolean hideManage) {
        return new HistoryFragment(hideManage);
    }

    /**
     * 退出编辑模式
     */
    public void exitManageMode() {
        // Swiping and the management bar come back, and then only the current page is told to
        // leave manage mode: the reading and listening pages through refreshSucceeded, and the
        // drama and collection pages through refreshData.
        viewPager.setDisableScroll(false);
        editBar.setVisibility(View.VISIBLE);
        // The tag is parsed to 0 through 3; selectedTab is null until the first tab is selected
        // through the post in initData.
        int index = Integer.parseInt(selectedTab.getTag().toString());
        if (index == 0) {
            readerFragment.refreshSucceeded(); // 退出编辑模式
        } else if (index == 1) {
            audioFragment.refreshSucceeded(); // 刷新听书历史数据
        } else if (index == 2) {
            dramaFragment.refreshData(); // 退出编辑模式

        }else if (index == 3) {
            bookShelfHistoryFragment.refreshData();
        }

    }

    public void selectAll(boolean selected) {
        // Only the current page is changed; other pages keep their selection flags.
        int index = Integer.parseInt(selectedTab.getTag().toString());
        if (index == 0) {
            readerFragment.selectAll(selected);
        } else if (index == 1) {
            audioFragment.selectAll(selected);
        } else if (index == 2) {
            dramaFragment.selectAll(selected);
        } else if (index == 3) {
            bookShelfHistoryFragment.selectAll(selected);

        }
    }

    /**
     * 设置主要的fragment
     */

    public void setBookShelfFragment(BookShelfFragment bookShelfFragment) {
        this.bookShelfFragment = bookShelfFragment;
    }

    public void delete() {
        // Only the current page's selection is deleted.
        int index = Integer.parseInt(selectedTab.getTag().toString());
        if (index == 0) {
            readerFragment.delete();
        } else if (index == 1) {
            audioFragment.delete();
        } else if (index == 2) {
            dramaFragment.delete(); // 删除数据
        }else if (index == 3) {
            bookShelfHistoryFragment.delete();
        }
    }

    @Override
    protected void initViews() {
        tabContainer = rootView.findViewById(R.id.tvHistoryTab);
        viewPager = rootView.findViewById(R.id.vpHistoryViewPager);
        manageButton = rootView.findViewById(R.id.tvbookShelfManagement);
        editBar = rootView.findViewById(R.id.bookselfbookManagement);
        // INVISIBLE keeps the button's space in the layout, so the rest of the row stays where it
        // was.
        if (hideManage){
            manageButton.setVisibility(View.INVISIBLE);
        }
        manageButton.setOnClickListener(this::onManageClick);
    }

    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View view = inflater.inflate(2131427527, parent, false);
        return view;
    }

    @Override
    protected void initData() {
        final List<String> titleList = new ArrayList<>();
        titleList.add("阅读");
        titleList.add("听书");
        titleList.add("短剧");
        titleList.add("收藏历史");
        final List<Fragment> paths = new ArrayList<>();
        // Each child is created and linked to the parent only once, so a later initData call
        // reuses the same instances and their state.
        if (readerFragment == null) {
            readerFragment = ReaderBookHistoryFragment.newInstance();
            readerFragment.setBookShelfFragment(bookShelfFragment); // 确保设置 BookShelfFragment
        }
        paths.add(readerFragment);
        if (audioFragment == null) {
            audioFragment = PlayBookHistoryFragment.newInstance();
            audioFragment.setBookShelfFragment(bookShelfFragment); // 确保设置 BookShelfFragment
        }
        paths.add(audioFragment);
        if (dramaFragment == null) {
            dramaFragment = DramaHistoryFragment.newInstance5();
            dramaFragment.setBookShelfFragment(bookShelfFragment); // 确保设置 BookShelfFragment
        }
        paths.add(dramaFragment);
        if (bookShelfHistoryFragment == null) {
            bookShelfHistoryFragment = BookShelfHistoryFragment.newInstance();
            bookShelfHistoryFragment.setShelfFragment(bookShelfFragment); // 确保设置 BookShelfFragment
        }
        paths.add(bookShelfHistoryFragment);
        // Every title needs a page; the two lists are always four long here, so the tabs are
        // always built.
        if (titleList.size() != paths.size()) {
            return;
        }
        // Tab spacing is given in dp and converted once: a 10 dp left margin, 15 dp side padding
        // and a 25 dp height.
        int marginPx = ScreenUtils.dpToPx(10, BaseApplication.getContext());
        int paddingPx = ScreenUtils.dpToPx(15, BaseApplication.getContext());
        int tabHeight = ScreenUtils.dpToPx(25, BaseApplication.getContext());

        for (int i = 0; i < titleList.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setText(titleList.get(i));
            textView.setTextSize(12);
            textView.setPadding(paddingPx, 0, paddingPx, 0);
            textView.getPaint().setFakeBoldText(true); // 等效于 bold
            textView.invalidate();
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            setTabUnselected(textView);
            // 设置布局参数
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    tabHeight
            );
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.leftMargin = marginPx;
            textView.setLayoutParams(layoutParams);
            // The tag is the index as a string, which is what findTabByIndex compares against and
            // what the routing methods parse.
            textView.setTag("" + i);
            textView.setOnClickListener(this);
            tabContainer.addView(textView);
            if (i == 0) {
                // Selecting the first tab is deferred with post, so it runs after this method has
                // set the pager's adapter and listener below.
                textView.post(() -> selectTab(textView));
            }
        }

        // All four pages are built up front and handed to the adapter.
        viewPager.setAdapter(new FragmentTabAdapter(getChildFragmentManager(), paths));
        // A limit equal to the page count keeps every page's fragment alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(paths.size());
        viewPager.setOnPageChangeListener(this);
    }


    private void selectTab(TextView textView) {
        onClick(textView);
    }


    @Override
    public void onClick(View view) {
        if (view instanceof TextView) {
            // Tapping the tab that is already selected does nothing.
            if (selectedTab == view) {
                return;
            }
            TextView textView = (TextView) view;
            // The new tab is styled before the old one is reset, and selectedTab is updated before
            // the pager moves.
            setTabSelected(textView);
            if (selectedTab != null) {
                setTabUnselected(selectedTab);
            }
            selectedTab = textView;
            int index = Integer.parseInt(selectedTab.getTag().toString());
            // When called from onPageSelected the pager is already on this index, so this return
            // stops the change from going round again; for example, a swipe to page 2 selects tab
            // "2" and leaves the pager where it is.
            if (index == viewPager.getCurrentItem()) {
                return; // 避免不必要的更新
            }
            viewPager.setCurrentItem(index);
        }
    }

    private void setTabUnselected(TextView textView) {
        int px = DisplayUtils.dpToPx(11f);

        textView.setBackground(
                GradientDrawableBuilder.create()
                        .setColor(ThemeAttrUtils.getThemeData(getContext(), R.attr.colorControlNormal))
                        .setCornerRadiusDp(px)
                        .getDrawable()
        );

        // Unselected tabs use the theme's colorControlNormal background and a text color taken
        // from another theme attribute, so they follow the current theme.
        textView.setTextColor(ThemeAttrUtils.getThemeData(getContext(), 2130904666));
        textView.setTypeface(null, android.graphics.Typeface.NORMAL);
    }

    private void setTabSelected(TextView textView) {
        int px = DisplayUtils.dpToPx(11f);
        textView.setBackground(
                GradientDrawableBuilder.create()
                        .setColor(ColorUtils.getColorRes(2131035264))
                        .setCornerRadiusDp(px)
                        .getDrawable()
        );
        // Selected tabs use a fixed dark gray text and bold type, whatever the theme.
        textView.setTextColor(Color.parseColor("#FF444444"));
        textView.setTypeface(null, android.graphics.Typeface.BOLD);                               // 加粗
    }


    @Override
    public void onPageScrolled(int position, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // A swipe selects the matching tab through onClick; no tab is changed when none matches.
        TextView textView = findTabByIndex(position);
        if (textView != null) {
            onClick(textView); // 更新选中状态
        }
    }

    /**
     * Matches by string tag, so for index 3 the tab tagged "3" is returned, and null is returned
     * when no tab has that tag.
     */
    private TextView findTabByIndex(int index) {
        int childCount = tabContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = tabContainer.getChildAt(i);
            if (child instanceof TextView) {
                TextView tab = (TextView) child;
                if (tab.getTag().equals(index + "")) {
                    return tab;
                }
            }
        }
        return null;
    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The base class's onCreateView result is discarded and rootView is returned, so this
        // relies on super having set rootView.
        skipResume = true;
        return rootView;
    }

    private void onManageClick(View view) {
        // Swiping is turned off first so the page cannot change while its entries are being
        // selected.
        viewPager.setDisableScroll(true);
        editBar.setVisibility(View.GONE);
        bookShelfFragment.setEditMode(true);
        // 隐藏 MainActivity 的 TabLayout
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setTabLayoutVisible(false);
        }

        // The mode switch is sent only to the current page: reading and listening get
        // refreshFailed, drama gets exitManageMode, which puts it into MANAGE, and collection
        // history gets enterManageMode.
        int index = Integer.parseInt(selectedTab.getTag().toString());
        if (index == 0) {
            readerFragment.refreshFailed();
        } else if (index == 1) {
            audioFragment.refreshFailed();
        } else if (index == 2) {
            dramaFragment.exitManageMode();
        } else if (index == 3) {
            bookShelfHistoryFragment.enterManageMode();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes clear the error view and then leave manage mode for the current page.
        if (!skipResume) {
            hideErrorView();
            exitManageMode();
        }
        skipResume = false;
    }

    /**
     * Serves the fragments built in initData, in tab order, so page index i matches the tab tagged
     * with i.
     */
    private static class FragmentTabAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragments;

        public FragmentTabAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            // Keeps a reference to the caller's list rather than copying it, so its size and order
            // set the page count and order.
            this.mFragments = fragments;
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
