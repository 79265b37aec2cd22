/*
 * Drives the order-management screen: a five-page pager of order lists whose tab rows are
 * highlighted by checked(), while onClick switches pages or opens the scan and advance-order
 * activities. onCreateView binds the views and registers on the default EventBus. onDestroyView
 * unregisters before unbinding, so count maps posted between the two update the badge labels
 * through onOrderCountChange. initData needs the bound views and runs from onActivityCreated.
 * currentPage, written by the page listener, is what the refresh event carries when the fragment
 * is shown again.
 */
package com.dorronor.waimaibiz.fragment;

import com.obmetro.waimaibiz.fragment.BaseFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorronor.waimaibiz.R;
import com.obmetro.waimaibiz.activity.AdvanceOrderActivity;
import com.obmetro.waimaibiz.activity.ScanOrderActivity;
import com.obmetro.waimaibiz.adapter.OrderFragmentAdapter;
import com.obmetro.waimaibiz.model.RefreshEvent;
import com.obmetro.waimaibiz.utils.Utils;
import com.obmetro.waimaibiz.widget.NoSlideViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 新订单管理
 */
public class OrderMangerFragment extends BaseFragment {

    /**
     * Filled by the view binder in onCreateView and set back to null by its unbinder in
     * onDestroyView; the fields need package access so that binder can assign them.
     */
    TextView titleName;
    LinearLayout llReceiveOrder; // 待接单
    LinearLayout llSendOrder;    //待配送
    LinearLayout llTakeOrder;    //待自提
    LinearLayout llReminderOrder;    //催单
    LinearLayout llBackOrder;    //退单
    NoSlideViewPager viewPage;
    ImageView ivScan;
    TextView rightTv;
    TextView rightSecondTv;
    TextView tvReceiveNum;
    TextView tvSendOrderNum;
    TextView tvTakeOrderNum;
    TextView tvReminderOrderNum;
    TextView tvBackOrderNum;
    ImageView ivReadPoint;

    private OrderFragmentAdapter mFragmentAdapter;
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Unbinder bind;
    /**
     * Index of the page last reported by the page-change listener; it starts at 0 to match the
     * page that initData shows.
     */
    int currentPage = 0;

    public List<Fragment> getFragmentList() {
        return mFragmentList;
    }

    public NoSlideViewPager getViewPage() {
        return viewPage;
    }

    public void setViewPage(NoSlideViewPager viewPage) {
        this.viewPage = viewPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_order_manager, null);
        bind = ButterKnife.bind(this, inflate);

        EventBus.getDefault().register(this);
        return inflate;
    }

    @Subscribe
    public void onOrderCountChange(HashMap<String, String> dataMap) {
        tvReceiveNum.setText(validateOrderCount(dataMap.get("wait_jiedan")));
        tvSendOrderNum.setText(validateOrderCount(dataMap.get("wait_pei")));
        tvTakeOrderNum.setText(validateOrderCount(dataMap.get("wait_ziti")));
        tvReminderOrderNum.setText(validateOrderCount(dataMap.get("cui")));
        tvBackOrderNum.setText(validateOrderCount(dataMap.get("refund")));
        Integer yuding = Utils.parseInt(dataMap.get("yuding"));
        // The dot is visible only when the parsed value is above zero; unboxing the Integer
        // requires Utils.parseInt to return a non-null value.
        ivReadPoint.setVisibility(yuding > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Maps null or "" to "0" so a missing key shows a zero badge; any other string, such as "5",
     * passes through unchanged.
     */
    private String validateOrderCount(String orderCount) {
        if (TextUtils.isEmpty(orderCount)) {
            return "0";
        }
        return orderCount;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();

    }

    private void initData() {
        ivScan.setImageResource(R.mipmap.ic_scan);
        rightTv.setText(R.string.录单);
        titleName.setText(R.string.订单管理);
        rightSecondTv.setText("预订单");
        rightSecondTv.setVisibility(View.VISIBLE);
        // The five lists are added in tab order, so page index 0..4 matches checked() and the
        // onClick cases. A recreated view keeps them: the pager takes its pages back from the
        // child fragment manager.
        if (mFragmentList.isEmpty()) {
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(18, null, null)); // 待接单
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(19, null, null)); // 待配送
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(20, null, null)); // 待自提
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(21, null, null)); // 催单
            mFragmentList.add(WaiMaiOrderListFragment.newInstance(22, null, null)); // 退单
        }
        mFragmentAdapter = new OrderFragmentAdapter(getChildFragmentManager(), mFragmentList);
        viewPage.setAdapter(mFragmentAdapter);
        // A limit of 4 with five pages keeps all five lists alive, so switching tabs does not
        // recreate them.
        viewPage.setOffscreenPageLimit(4);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recorded so onHiddenChanged can report the current page, whichever way the page
                // changed.
                currentPage = position;

                checked(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // checked(0) is called directly because selecting the item the pager already shows may
        // produce no page-selected callback, which would leave no row highlighted.
        viewPage.setCurrentItem(0, false);
        checked(0);
    }

    /**
     * Marks exactly one of the five rows as selected. For example, position 2 selects only
     * llTakeOrder, and a value outside 0..4 clears them all.
     */
    public void checked(int position) {
        llReceiveOrder.setSelected(position == 0);
        llSendOrder.setSelected(position == 1);
        llTakeOrder.setSelected(position == 2);
        llReminderOrder.setSelected(position == 3);
        llBackOrder.setSelected(position == 4);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Example: with the fourth page shown, the event carries "3", the bare index.
            EventBus.getDefault().post(new RefreshEvent("" + currentPage));
        }

    }

    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_receive_order:
                // Each case calls checked() itself, since re-selecting the current page may not
                // trigger the listener; when the listener does fire, checked() simply runs twice
                // with the same result.
                viewPage.setCurrentItem(0, false);
                checked(0);
                break;
            case R.id.ll_send_order:
                viewPage.setCurrentItem(1, false);
                checked(1);
                break;
            case R.id.ll_take_order:
                viewPage.setCurrentItem(2, false);
                checked(2);
                break;
            case R.id.ll_reminder_order:
                viewPage.setCurrentItem(3, false);
                checked(3);
                break;
            case R.id.ll_back_order:
                viewPage.setCurrentItem(4, false);
                checked(4);
                break;
            case com.obmetro.waimaibiz.R.id.title_back://扫码
                intent.setClass(getActivity(), ScanOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.right_second_tv://预订单
                intent.setClass(getActivity(), AdvanceOrderActivity.class);
                startActivity(intent);
                break;
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind() stops count events from reaching onOrderCountChange after
        // the badge fields are set to null.
        EventBus.getDefault().unregister(this);
        bind.unbind();
    }

    /**
     * 刷新
     */
    public void refreshNewOrder() {

        // Forwards to page 0, the first list created in initData, only when it is a
        // WaiMaiOrderListFragment; it must be called after initData has filled the list, or get(0)
        // throws.
        Fragment fragment = mFragmentList.get(0);
        if (fragment != null && fragment instanceof WaiMaiOrderListFragment) {
            ((WaiMaiOrderListFragment) fragment).refreshNewOrder();
        }
    }
}
