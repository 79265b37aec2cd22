/*
 * Serves a pager its pages straight from the given fragment list: position n is the list's n-th
 * fragment, and the count is the list's size.
 */
package com.obmetro.waimaibiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a pager, one fragment each, in list order.
 */
public class OrderFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list itself is held, so later changes to it show only after
     * notifyDataSetChanged.
     */
    private final List<Fragment> fragments;

    public OrderFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
