/*
 * Pages through a list of fragments by position, taking both the count and each page directly from
 * the list given to the constructor; the list is kept by reference, not copied.
 */
package com.renrazo.jly.category.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CategoryScrollTitleViewAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    /**
     * Protected, so only subclasses or classes in this package can create it.
     */
    protected CategoryScrollTitleViewAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }
}
