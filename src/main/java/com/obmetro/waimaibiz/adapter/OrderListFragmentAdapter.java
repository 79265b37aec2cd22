package com.obmetro.waimaibiz.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of a tabbed order list: the fragments in tab order, titled by the same index.
 */
public class OrderListFragmentAdapter extends FragmentPagerAdapter {

    private CharSequence[] titles;
    private List<Fragment> mFragmentList;

    public OrderListFragmentAdapter(FragmentManager fm, CharSequence[] titles, List<Fragment> fragmentList) {
        super(fm);
        this.titles = titles;
        this.mFragmentList = fragmentList;
    }

    /**
     * New tab titles; they show after notifyDataSetChanged.
     */
    public void setData(CharSequence[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
