/*
 * Hosts the category channel tabs: three titled pages, each a CategoryTagFragment for one channel
 * id. They are placed into the scroll title view through the child fragment manager. Titles and
 * fragments are matched by index, so both lists must keep the same length and order.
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

public class CategoryChannelFragment extends BaseFragment<SimplePresenter> {

    private CategoryChannelScrollTitleView scrollTitleView;

    public CategoryChannelFragment() {}

    public static CategoryChannelFragment newInstance() {
        CategoryChannelFragment fragment = new CategoryChannelFragment();
        return fragment;
    }

    @Override
    protected void initViews() {
        scrollTitleView = rootView.findViewById(R.id.discovery_strategy);

        // 封装初始化逻辑
        List<String> titles = new ArrayList<>();
        titles.add("男生");
        titles.add("女生");
        titles.add("出版");

        List<Fragment> fragments = new ArrayList<>();
        // Channel ids "1", "2" and "4" follow the title order. Each id also becomes part of that
        // page's tag cache key.
        fragments.add(new CategoryTagFragment("1"));
        fragments.add(new CategoryTagFragment("2"));
        fragments.add(new CategoryTagFragment("4"));
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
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
