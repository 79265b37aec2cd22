/*
 * Shows the orders for the date passed in the "date" extra, split into two tabs. The tabs are a
 * SearchCompletedFragment and a SearchCancelFragment, and both receive that date as an argument.
 * Once the pager and tabs are set up, a count request for the date rewrites both tab titles with
 * their counts appended. The back view closes the screen.
 */
package com.obmetro.waimaibiz.activity;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.adapter.OrderListFragmentAdapter;
import com.obmetro.waimaibiz.fragment.SearchCancelFragment;
import com.obmetro.waimaibiz.fragment.SearchCompletedFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDateSearch extends BaseActivity {

    @BindView(R.id.tableLayout)
    TabLayout tableLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * List order must match titles. Index 0 is the completed fragment and index 1 is the cancelled
     * fragment.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private OrderListFragmentAdapter mAdapter;
    /**
     * The adapter is given this same array. The count callback overwrites entries 0 and 1 and
     * passes the array again through setData.
     */
    CharSequence[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_date);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        String date = getIntent().getStringExtra("date");
        // If the extra is missing, date is null and the title, both fragment bundles and the count
        // request all carry null.
        titles = new CharSequence[]{getString(R.string.已完成), getString(R.string.已取消)};
        titleName.setText(date);
        Bundle bundle = new Bundle();
        // Both fragments share one Bundle instance.
        bundle.putString("date", date);
        SearchCompletedFragment completedFragment = new SearchCompletedFragment();
        completedFragment.setArguments(bundle);
        SearchCancelFragment cancelFragment = new SearchCancelFragment();
        cancelFragment.setArguments(bundle);
        mFragmentList.add(completedFragment);
        mFragmentList.add(cancelFragment);
        mAdapter = new OrderListFragmentAdapter(getSupportFragmentManager(), titles, mFragmentList);
        viewPager.setAdapter(mAdapter);
        // The adapter is set first, so the tabs take their titles from it.
        tableLayout.setupWithViewPager(viewPager);
        tableLayout.setTabMode(TabLayout.MODE_FIXED);
        // The request runs last because its callback uses mAdapter.
        request("biz/v3/waimai/order/total_count", date);
    }

    @OnClick(R.id.title_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    public void request(String api, String date) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date", date);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(api, jsonObject.toString(), new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                Data data = response.data;
                // For example, a complete_count of 5 gives the completed label followed by "(5)".
                // A null count would be appended as "null".
                titles[0] = getString(R.string.已完成) + "(" + data.complete_count + ")";
                titles[1] = getString(R.string.已取消) + "(" + data.cancel_count + ")";
                mAdapter.setData(titles);
                // Because the TabLayout was set up with this pager, notifying the adapter
                // refreshes the tab titles.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }
}
