/*
 * Hosts a three-page shelf (books, short dramas, browsing history) in a swipeable pager with a tab
 * strip, and runs a shared edit mode over whichever page is current. initData builds or reuses the
 * three child pages, gives each a reference back to this fragment, and binds the pager to the tab
 * strip. The cancel, select-all and delete controls wired in onPostInit then dispatch to the child
 * at the current pager index (0, 1 or 2). Children report their selected count back through
 * updateDeleteCount and can start edit mode through setEditMode(true), which locks paging so the
 * dispatch target cannot change while selections are pending.
 */
package com.renrazo.jly.bookshelf.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.ThemeAttrUtils;
import com.renrazo.jly.MainActivity;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseFragment;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.CommonPagerIndicator;
import com.renrazo.jly.home.view.indicators.ScaleTransitionPagerTitleView;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.utils.PageStyle;
import com.renrazo.jly.weiget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

/**
 * 书架页面
 */
public class BookShelfFragment extends BaseFragment<SimplePresenter> {

    /**
     * Label that switches between the select-all and deselect-all texts; its current text is also
     * the state that toggleSelectAll reads.
     */
    private TextView selectAllText;
    private TextView deleteText;
    private TextView cancelText;
    private CustomViewPager viewPager;
    private MagicIndicator magicIndicator;
    /**
     * True while edit mode is on; the tab click listener reads it to ignore tab taps, which
     * matches the swipe lock set in setEditMode.
     */
    private boolean editMode;
    private LinearLayout bottomBar;
    /**
     * Banner area, hidden when the reader's background style is night.
     */
    FrameLayout bannerContainer;
    /**
     * The three page fragments, kept so the edit controls can dispatch to them; their pager
     * positions are 0, 1 and 2 in this order.
     */
    private CollectBookFragment collectBookFragment;
    private CollectDramaFragment collectDramaFragment;
    private HistoryFragment historyFragment;

    /**
     * Value returned by getTitle.
     */
    public String pageName = "BookShelfFragment";

    /**
     * 退出编辑状态
     */
    private void exitEditMode(View v) {
        // Clearing edit mode first hides the cancel button and bottom bar and unlocks swiping; the
        // delete counter and select-all label are then reset so the next edit session starts from
        // zero.
        setEditMode(false);
        deleteText.setText("删除（0）");
        selectAllText.setText("全选");
        FragmentActivity activity = getActivity();
        // The main tab bar is shown again only when the host is MainActivity; other hosts are left
        // unchanged.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).setTabLayoutVisible(true);
        }

        // The book page is restored through refreshData and the other two through exitManageMode;
        // an index outside 0 to 2 does nothing.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            collectBookFragment.refreshData();
        } else if (currentItem == 1) {
            collectDramaFragment.exitManageMode();
        } else if (currentItem == 2) {
            historyFragment.exitManageMode();
        }
    }

    /**
     * 全选与取消全选
     */
    private void toggleSelectAll(View v) {
        int currentItem = viewPager.getCurrentItem();
        // The label doubles as state: if it reads select-all, every item is selected and the label
        // flips to deselect-all, and the next tap clears the selection. Example: label is
        // select-all and page 1 is current, so collectDramaFragment.selectAll(true) runs and the
        // label becomes deselect-all.
        boolean selectAll = selectAllText.getText().equals("全选");
        selectAllText.setText(selectAll ? "取消全选" : "全选");
        if (currentItem == 0) {
            collectBookFragment.selectAll(selectAll);
        } else if (currentItem == 1) {
            collectDramaFragment.selectAll(selectAll);
        } else if (currentItem == 2) {
            historyFragment.selectAll(selectAll);
        }
    }

    /**
     * 删除选择的数据
     * 全选还原
     * 删除按钮数量还原
     */
    private void deleteSelected(View v) {
        // Both labels are reset before the child's delete runs; the book page's delete skips the
        // request when nothing is selected.
        deleteText.setText("删除（0）");
        selectAllText.setText("全选");
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            collectBookFragment.delete();
        } else if (currentItem == 1) {
            collectDramaFragment.delete();
        } else if (currentItem == 2) {
            historyFragment.delete();
        }
    }

    /**
     * Called by the child pages after each selection change; for example, size 3 shows the delete
     * label with (3).
     */
    @SuppressLint("SetTextI18n")
    public void updateDeleteCount(int size) {
        deleteText.setText("删除（" + size + "）");
    }

    /**
     * 设置编辑模式
     */
    public void setEditMode(boolean enterEdit) {
        // The cancel button and bottom bar follow the flag; locking the swipe keeps the current
        // pager index, and so the target of select-all and delete, fixed until edit mode ends.
        cancelText.setVisibility(enterEdit ? View.VISIBLE : View.GONE);
        bottomBar.setVisibility(enterEdit ? View.VISIBLE : View.GONE);
        if (enterEdit) {
            editMode = true;
            viewPager.setDisableScroll(true);
        } else {
            editMode = false;
            viewPager.setDisableScroll(false);
        }
    }

    @Override
    protected void onPostInit() {
        // These listeners rely on initViews having already looked up the views.
        cancelText.setOnClickListener(this::exitEditMode);
        selectAllText.setOnClickListener(this::toggleSelectAll);
        deleteText.setOnClickListener(this::deleteSelected);
    }

    @Override
    protected void initViews() {
        viewPager = rootView.findViewById(R.id.viewpage);
        bottomBar = rootView.findViewById(R.id.ll_layout_bootom);
        selectAllText = rootView.findViewById(R.id.tv_select_all);
        deleteText = rootView.findViewById(R.id.tv_delete);
        bannerContainer = rootView.findViewById(R.id.banner_container);
        cancelText = rootView.findViewById(R.id.tv_cancel);

        magicIndicator = rootView.findViewById(R.id.magic_indicator);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_book_shelf, container, false);
    }

    @Override
    public String getTitle() {
        return pageName;
    }

    @Override
    protected void initData() {
        // Casts the host to BaseActivity, so this fragment must be attached to one; the stored
        // read background is compared with the ordinal of PageStyle.NIGHT.
        int currentStyle = ((BaseActivity) getActivity()).settings.getReadBg();
        if (currentStyle == PageStyle.NIGHT.ordinal()) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);
        }

        // Titles and pages are added in matching order, so title i names page i.
        List<String> titles = new ArrayList<>();
        titles.add("书架");
        titles.add("短剧");
        titles.add("浏览历史");

        List<Fragment> fragments = new ArrayList<>();
        //书架
        collectBookFragment = findPage(CollectBookFragment.class);
        // A restored child manager may already hold this page; reusing it keeps the field pointing
        // at the instance FragmentPagerAdapter will show, because that adapter calls getItem only
        // for positions it cannot find by tag.
        if (collectBookFragment == null) collectBookFragment = CollectBookFragment.newInstance();
        // Each page gets a reference back to this fragment so it can report its delete count and
        // switch edit mode.
        collectBookFragment.setBookShelfFragment(this);
        fragments.add(collectBookFragment);
        //短剧
        collectDramaFragment = findPage(CollectDramaFragment.class);
        if (collectDramaFragment == null) collectDramaFragment = CollectDramaFragment.newInstance();
        collectDramaFragment.setBookShelfFragment(this);
        fragments.add(collectDramaFragment);
        //浏览历史
        historyFragment = findPage(HistoryFragment.class);
        if (historyFragment == null) historyFragment = HistoryFragment.newInstance6();
        historyFragment.setBookShelfFragment(this);
        fragments.add(historyFragment);

        // This guard keeps the tab count equal to the page count; with three entries in each list
        // it passes.
        if (titles.size() != fragments.size()) return;

        BookShelfPagerAdapter adapter = new BookShelfPagerAdapter(getChildFragmentManager(), fragments);
        // The adapter uses the child fragment manager, so the pages belong to this fragment, and
        // that manager is also where findPage finds them after a restore.
        viewPager.setAdapter(adapter);
        // A limit of 3 with three pages keeps every page alive, so the stored child references
        // stay valid while the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdapter(new CommonNavigatorAdapter() {

            /**
             * 返回指示器的个数
             */
            @Override
            public int getCount() {
                return titles.size();
            }

            /**
             * 返回指示器，自定义背景等样式
             */
            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonPagerIndicator commonPagerIndicator = new CommonPagerIndicator(context);
                // The indicator drawable is sized 39 by 19 dp and shifted 5 dp; the accelerate and
                // decelerate interpolators shape how its start and end edges move between tabs.
                Drawable drawableResult = getResources().getDrawable(R.drawable.icon_vp2_shape, context.getTheme());
                commonPagerIndicator.setDrawableWidth(DisplayUtils.dpToPx(39.0F));
                commonPagerIndicator.setDrawableHeight(DisplayUtils.dpToPx(19.0F));
                commonPagerIndicator.setIndicatorDrawable(drawableResult);
                commonPagerIndicator.setMode(2);
                commonPagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                commonPagerIndicator.setEndInterpolator(new DecelerateInterpolator());
                commonPagerIndicator.setYOffset(DisplayUtils.dpToPx(5.0F));
                return commonPagerIndicator;
            }

            /**
             * 返回具体每个滑动导航的样式
             */
            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each tab is a scaling title wrapped in a badge container; the normal and
                // selected colors come from theme attributes of the given context.
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(ThemeAttrUtils.getThemeData(context, R.attr.primaryTextColorLevel1));
                simplePagerTitleView.setSelectedColor(ThemeAttrUtils.getThemeData(context, R.attr.primaryColor));
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignored in edit mode so that a tab tap cannot move to another page while
                        // selections are pending.
                        if (editMode) {
                            return;
                        }
                        viewPager.setCurrentItem(index);
                    }

                });
                badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                return badgePagerTitleView;
            }

        });

        magicIndicator.setNavigator(navigator);
        // Binding makes the tab strip follow page scrolls and selection; setCurrentItem(0) then
        // opens on the book page.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
    }


    /**
     * Returns the first fragment in the child manager that is an instance of type, or null if
     * there is none; an instance of a subclass also matches.
     */
    private <T extends Fragment> T findPage(Class<T> type) {
        for (Fragment f : getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Serves a fixed, pre-built page list: getItem hands back the same instances instead of
     * creating new ones, and positions follow the list order.
     */
    private static class BookShelfPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments;

        public BookShelfPagerAdapter(@NonNull FragmentManager fm, List<Fragment> fragments) {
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
