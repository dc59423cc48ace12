/*
 * Top-level category screen with two tabs, category channels and rankings, which initViews builds
 * into the scroll title view. initData then shows or hides the page container depending on the
 * reading background stored in the host activity's settings. getTitle reports the value held in
 * fragmentName.
 */
package com.renrazo.jly.category.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseActivity;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.category.view.CategoryScrollTitleView;
import com.renrazo.jly.mine.presenter.SimplePresenter;
import com.renrazo.jly.utils.PageStyle;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends BaseFragment<SimplePresenter> {
    /**
     * Returned as-is by getTitle.
     */
    public String fragmentName = "CategoryFragment";
    private CategoryScrollTitleView scrollTitleView;
    /**
     * Assigned in initViews and read in initData, so initViews has to run first.
     */
    FrameLayout contentContainer;

    @Override
    protected void initViews() {
        scrollTitleView = rootView.findViewById(R.id.discovery_strategy);
        contentContainer = rootView.findViewById(R.id.view_pager_container);

        // 封装初始化逻辑
        List<String> titles = new ArrayList<>();
        titles.add("分类");
        titles.add("榜单");

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CategoryChannelFragment.newInstance());
        fragments.add(CategoryRankFragment.newInstance());

        scrollTitleView.bindWithFragments(getChildFragmentManager(), titles, fragments, null);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.discover_page, container, false);
    }

    @Override
    public void hideErrorView() {
        super.hideErrorView();
    }

    @Override
    public void onCreate( @Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public String getTitle() {
        return fragmentName;
    }

    @Override
    protected void initData() {
        // Hides the page container when the stored background equals the NIGHT constant's ordinal,
        // and shows it otherwise. The stored value is compared by ordinal, so reordering PageStyle
        // changes what it matches. The host activity must be a BaseActivity for the cast to work.
        if(((BaseActivity)getActivity()).settings.getReadBg() == PageStyle.NIGHT.ordinal()){
            contentContainer.setVisibility(View.GONE);
        }else {
            contentContainer.setVisibility(View.VISIBLE);
        }
    }
}
