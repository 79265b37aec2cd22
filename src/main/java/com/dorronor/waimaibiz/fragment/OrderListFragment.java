/*
 * Hosts the order tabs. After the view is inflated and bound, initData fills a three-page pager
 * from child fragments and ties the tab strip to it, with the tab labels reaching the strip from
 * the titles array through the adapter. Clicks on the search and filter views reach onClick
 * through the view binder and open the matching activity. Showing the fragment again posts a
 * refresh event that carries the selected tab.
 */
package com.dorronor.waimaibiz.fragment;

import com.obmetro.waimaibiz.fragment.BaseFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.FilterActivity;
import com.dorronor.waimaibiz.activity.OrderSearchActivity;
import com.obmetro.waimaibiz.adapter.OrderListFragmentAdapter;
import com.obmetro.waimaibiz.model.RefreshEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单
 */
public class OrderListFragment extends BaseFragment {

    // 筛选页请求码
    private static final int REQUEST_CODE_FILTER = 18;

    TabLayout tableLayout;
    ViewPager viewPager;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private OrderListFragmentAdapter mAdapter;
    /**
     * Labels in the same order as the three fragments added in initData, so index i names page i.
     */
    CharSequence[] titles = {
            "进行中",
            "已退款",
            "已取消"
    };
    int year;
    int month;
    int day;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_order_list, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();

    }

    private void initData() {
        mFragmentList.add(new ToOrderFragment());
        mFragmentList.add(new CompletedFragment());
        mFragmentList.add(new CancelFragment());

        mAdapter = new OrderListFragmentAdapter(getChildFragmentManager(), titles, mFragmentList);
        viewPager.setAdapter(mAdapter);
        // A limit of 2 with three pages keeps every page alive, whichever tab is selected.
        viewPager.setOffscreenPageLimit(2);
        // setupWithViewPager builds the tabs from the adapter's page titles, so the adapter must
        // be set on the pager first.
        tableLayout.setupWithViewPager(viewPager);
        tableLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            int position = tableLayout.getSelectedTabPosition();
            // Example: with the second tab selected, the event carries "l1".
            EventBus.getDefault().post(new RefreshEvent("l" + position));
        }

    }

    /**
     * Invoked from the listeners attached by the view binder; ids other than the two cases fall
     * through and do nothing.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case com.obmetro.waimaibiz.R.id.tv_order_num:
                intent.setClass(getActivity(), OrderSearchActivity.class);   //order_num
                startActivity(intent);
                break;
            case com.obmetro.waimaibiz.R.id.tv_filter:
                intent.setClass(getContext(), FilterActivity.class);
                startActivityForResult(intent, REQUEST_CODE_FILTER);
                break;
        }
    }
}
