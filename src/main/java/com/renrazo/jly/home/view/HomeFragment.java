/*
 * Builds the home screen inside a NestedScrollView: a search bar, a rotating hot-search line, a
 * banner container and a HomeTabPageView with eight child tab fragments. Scrolling fades the
 * search bar out. A UserStateReceiver calls presenter.loadFilters on login. When user info
 * changes, every tab already shown reloads through hideErrorView, except the drama tab. initData
 * creates the tabs and calls presenter.loadList. The hotSearchAnimating flag keeps startAutoScroll
 * and stopAutoScroll paired across showHotSearches, onPause and onResume.
 */
package com.renrazo.jly.home.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.bookshelf.HotTag;
import com.bytedance.sdk.commonsdk.biz.proguard.ui.DisplayUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserStateReceiver;
import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.book.activity.BookSearchActivity;
import com.renrazo.jly.home.presenter.HomeFragmentPresenter;
import com.renrazo.jly.utils.HomeNestedScrollview;
import com.renrazo.jly.utils.PageStyle;
import com.renrazo.jly.weiget.VerticalTextview;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeFragmentPresenter> {

    HomeTabPageView tabPageView;
    private List<Fragment> fragments;
    /**
     * Created with the fragment; initViews sets its listener and onDestroy unregisters it.
     */
    private UserStateReceiver eventDispatcher = UserStateReceiver.newInstance();
    NestedScrollView scrollView;
    LinearLayout searchBar;
    FrameLayout bannerContainer;
    private VerticalTextview hotSearchTextView;
    /**
     * Returned as this fragment's title by getTitle.
     */
    public String tag = "HomeFragment";

    /**
     * Null until showHotSearches runs, so onPause and onResume leave the ticker alone before any
     * texts exist.
     */
    private ArrayList<String> hotSearchTexts;
    /**
     * True while the ticker scrolls, so a start is never issued twice and a stop only happens
     * while it is running.
     */
    private boolean hotSearchAnimating;

    private void onSearchClick(View v) {
        ((BaseActivity) requireContext())
                .startActivity(BookSearchActivity.class);

    }

    private void adjustScrollViewHeight() {
        // Posted from initViews so the layout params exist. The scroll view is then sized to the
        // full screen height.
        int height = DisplayUtils.getScreenHeight();
        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        params.height = height;
        scrollView.requestLayout(); // Request to re-layout the view
    }

    private void adjustTabViewHeight() {
        // The tab pager gets the screen height minus 26 dp, converted with dpToPxByXdpi.
        int height = DisplayUtils.getScreenHeight() - DisplayUtils.dpToPxByXdpi(26);
        ViewGroup.LayoutParams params = tabPageView.getLayoutParams();
        params.height = height;
        tabPageView.requestLayout(); // Request to re-layout the view
    }

    /**
     * The position is ignored, so every ticker line opens the same search screen as the search
     * bar.
     */
    private void onHotSearchClick(int position) {
        ((BaseActivity) requireContext())
                .startActivity(BookSearchActivity.class);
    }

    public void showHotSearches(List<HotTag> hotTags) {
        // The list is rebuilt on each call, so new tags replace the old lines rather than adding
        // to them.
        hotSearchTexts = new ArrayList<>();
        for (HotTag tag : hotTags) {

            String text = "正在热搜《" + tag.getTags() + "》";
            hotSearchTexts.add(text);
        }

        hotSearchTextView.setTextStyle(16, 0, Color.parseColor("#FFAAAAAA"));
        hotSearchTextView.setTextList(hotSearchTexts);
        hotSearchTextView.setTextStillTime(5000); // Display duration for each text
        hotSearchTextView.setAnimTime(1000);      // Animation time
        hotSearchTextView.setOnItemClickListener(position -> onHotSearchClick(position)); // Handle item click
        // Only the first call, or the first call after onPause stopped scrolling, starts it; any
        // other call just swaps the texts.
        if (!hotSearchAnimating) {
            hotSearchAnimating = true;
            hotSearchTextView.startAutoScroll();
        }
    }

    @Override
    protected void onPostInit() {
        super.onPostInit();
        searchBar.setOnClickListener(this::onSearchClick);
    }

    @Override
    protected void initViews() {
        tabPageView = rootView.findViewById(R.id.home_tab);
        scrollView = rootView.findViewById(R.id.scroll_view);
        searchBar = rootView.findViewById(R.id.search_bar);
        bannerContainer = rootView.findViewById(R.id.banner_container);

        hotSearchTextView = rootView.findViewById(R.id.hot_search);
        // Listen for scroll changes on the NestedScrollView
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // For example, a scrollY of half of scrollThreshold gives 0.5 and an alpha of 0.5,
            // while a scrollY of 0 keeps the bar fully opaque at 1.0.
            float translationPercentage = scrollY / (float) HomeNestedScrollview.scrollThreshold;
            float alphaValue = 1.0f - translationPercentage; // Calculate alpha based on scrollY
            searchBar.setAlpha(alphaValue);
        });

        // Adjust height
        scrollView.post(this::adjustScrollViewHeight);
        tabPageView.post(this::adjustTabViewHeight);

        eventDispatcher.setListener(new UserStateReceiver.UserStateListener() {
            @Override
            public void onLogin() {
                // A login reloads the filters from the presenter.
                presenter.loadFilters();
            }

            @Override
            public void onUserInfoChanged() {
                // 除短剧页外，已显示过的子页面重新加载数据
                for (int i = 0; i < fragments.size(); i++) {
                    Fragment fragment = fragments.get(i);
                    // hideErrorView is the reload entry point; for example, HomeBoyFragment
                    // answers it with a FIRST_LOAD. This loop relies on fragments having been
                    // filled by initData.
                    if (fragment instanceof BaseFragment && !(fragment instanceof HomeDramaFragment)) {
                        BaseFragment<?> item = (BaseFragment<?>) fragment;
                        if (item.visibleHintShown) {
                            item.hideErrorView();
                        }
                    }
                }
            }
        });
    }

    @Override
    public String getTitle() {
        return tag;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.view_home, parent, false);
    }

    @Override
    protected void initData() {
        // When the reading background matches PageStyle.NIGHT, the banner container is hidden.
        if (((BaseActivity) getActivity()).settings.getReadBg() == PageStyle.NIGHT.ordinal()) {
            bannerContainer.setVisibility(View.GONE);
        } else {
            bannerContainer.setVisibility(View.VISIBLE);
        }
        // Define titles for each tab
        List<String> titles = Arrays.asList(
                "推荐", "热门", "短剧", "听书", "男生", "女生", "完结", "新书"
        );
        // Set up tabs
        fragments = new ArrayList<>();
        HomeRecommendFragment homeRecommendFragment = HomeRecommendFragment.newInstance();
        HomeHotFragment homeHotFragment = HomeHotFragment.newInstance();
        HomeDramaFragment homeDramaFragment = HomeDramaFragment.newInstance();
        HomeListenFragment homeListenFragment = HomeListenFragment.newInstance();
        HomeBoyFragment homeBoyFragment = HomeBoyFragment.newInstance();
        HomeGirlFragment homeGirlFragment = HomeGirlFragment.newInstance();
        HomeCompleteBookFragment homeCompleteBookFragment = HomeCompleteBookFragment.newInstance();
        HomeNewBookFragment homeNewBookFragment = HomeNewBookFragment.newInstance();

        fragments.add(homeRecommendFragment);
        fragments.add(homeHotFragment);
        fragments.add(homeDramaFragment);
        fragments.add(homeListenFragment);
        fragments.add(homeBoyFragment);
        fragments.add(homeGirlFragment);
        fragments.add(homeCompleteBookFragment);
        fragments.add(homeNewBookFragment);



        // The child fragment manager ties the tab fragments to this fragment's lifecycle.
        tabPageView.setupTabs(getChildFragmentManager(), titles, fragments);

        presenter.loadList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventDispatcher.unregister();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Scrolling stops only if texts exist and the ticker is running; the flag lets onResume
        // restart it.
        if (hotSearchTexts != null && !hotSearchTexts.isEmpty() && hotSearchAnimating) {
            hotSearchAnimating = false;
            hotSearchTextView.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolling restarts only if it was stopped and there are texts to show.
        if (hotSearchTexts != null && !hotSearchTexts.isEmpty() && !hotSearchAnimating) {
            hotSearchAnimating = true;
            hotSearchTextView.startAutoScroll();
        }
    }
}
