/*
 * Ranking tab with three pages (全部, 男生, 女生), each a RankFragment built with its own filter id. The
 * pages are placed into the scroll title view through the child fragment manager. Titles and
 * fragments are matched by index.
 */
package com.renrazo.jly.category.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.renrazo.jly.R;
import com.renrazo.jly.base.BaseFragment;
import com.renrazo.jly.category.view.CategoryChannelScrollTitleView;
import com.renrazo.jly.mine.presenter.SimplePresenter;

import java.util.ArrayList;
import java.util.List;

public class CategoryRankFragment extends BaseFragment<SimplePresenter> {

    private CategoryChannelScrollTitleView scrollTitleView;

    public CategoryRankFragment() {}

    public static CategoryRankFragment newInstance() {
        CategoryRankFragment fragment = new CategoryRankFragment();
        return fragment;
    }

    @Override
    protected void initViews() {
        scrollTitleView = rootView.findViewById(R.id.discovery_strategy);
        // 封装初始化逻辑
        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("男生");
        titles.add("女生");

        List<Fragment> fragments = new ArrayList<>();
        // Ids are "", "1" and "2", in the same order as the titles; the 全部 page gets the empty id.
        fragments.add(new RankFragment(""));
        fragments.add(new RankFragment("1"));
        fragments.add(new RankFragment("2"));
        scrollTitleView.setupPages(getChildFragmentManager(), titles, fragments, null);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.discover_viewpager_page, container, false);
    }

    @Override
    protected void initData() {
    }
}
