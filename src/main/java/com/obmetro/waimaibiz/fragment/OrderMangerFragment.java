/*
 * Shows the order-management screen: a title bar, five tab rows with pending-order counts, and a
 * non-swiping pager with one child fragment per order state. onCreateView binds the views and
 * registers a count listener with HttpRequestUtil. onActivityCreated then fills the pager and
 * selects the first tab, and onDestroyView unbinds and removes the listener. Tab clicks and page
 * changes both go through checked, so only one tab row is highlighted. The page index is posted as
 * a RefreshEvent whenever the fragment is shown again.
 */
package com.obmetro.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.biz.httputils.HttpRequestUtil;
import com.obmetro.waimaibiz.R;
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

public class OrderMangerFragment extends BaseFragment {
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_receive_order)
    LinearLayout llReceiveOrder;
    @BindView(R.id.ll_send_order)
    LinearLayout llSendOrder;
    @BindView(R.id.ll_take_order)
    LinearLayout llTakeOrder;
    @BindView(R.id.ll_reminder_order)
    LinearLayout llReminderOrder;
    @BindView(R.id.ll_back_order)
    LinearLayout llBackOrder;
    @BindView(R.id.view_page)
    NoSlideViewPager viewPage;
    @BindView(R.id.title_back)
    ImageView ivScan;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_second_tv)
    TextView rightSecondTv;
    //    接单

    @BindView(R.id.tv_receive_num)
    TextView tvReceiveNum;
    //    配送
    @BindView(R.id.tv_send_order_num)
    TextView tvSendOrderNum;
    //    到店
    @BindView(R.id.tv_take_order_num)
    TextView tvTakeOrderNum;
    //    催单
    @BindView(R.id.tv_reminder_order_num)
    TextView tvReminderOrderNum;
    //    退款
    @BindView(R.id.tv_back_order_num)
    TextView tvBackOrderNum;

    //    预订
    @BindView(R.id.iv_read_point)
    ImageView ivReadPoint;

    /**
     * Rebuilt in initData each time the view is created, wrapping mFragmentList with the child
     * fragment manager.
     */
    private OrderFragmentAdapter mFragmentAdapter;
    /**
     * Index of the visible page, updated only from onPageSelected, so it stays 0 until the pager
     * reports a selection.
     */
    int currentPage = 0;
    private List<Fragment> mFragmentList = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so changes made by callers alter what the adapter
     * pages over.
     */
    public List<Fragment> getFragmentList() {
        return mFragmentList;
    }

    public NoSlideViewPager getViewPage() {
        return viewPage;
    }

    public void setViewPage(NoSlideViewPager viewPage) {
        this.viewPage = viewPage;
    }

    private Unbinder bind;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding comes before the listener is registered because onOrderCountChange writes
        // straight into the bound TextViews.
        View view = inflater.inflate(R.layout.fragment_order_manager, null);
        bind = ButterKnife.bind(this, view);
        // The method reference is kept in a field so the same listener instance can later be
        // passed to removeOnOrderCountChangeListener.
        orderCountChangeListener = this::onOrderCountChange;
        HttpRequestUtil.addOnOrderCountChangeListener(orderCountChangeListener);
        return view;
    }

    private HttpRequestUtil.OnOrderCountChangeListener orderCountChangeListener;

    /**
     * Each count is read by its key and shown as text, with a missing or empty value shown as "0".
     * The booking dot shows only while Utils.parseInt of the yuding entry is above zero, so "3"
     * shows it and "0" hides it.
     */
    private void onOrderCountChange(HashMap<String, String> orderCount) {
        tvReceiveNum.setText(valideOrderCount(orderCount.get("wait_jiedan")));
        tvSendOrderNum.setText(valideOrderCount(orderCount.get("wait_pei")));
        tvTakeOrderNum.setText(valideOrderCount(orderCount.get("wait_ziti")));
        tvReminderOrderNum.setText(valideOrderCount(orderCount.get("cui")));
        tvBackOrderNum.setText(valideOrderCount(orderCount.get("refund")));
        Integer yuding = Utils.parseInt(orderCount.get("yuding"));
        ivReadPoint.setVisibility(yuding > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * For example, null or "" becomes "0", while "12" is returned unchanged; the text is not
     * checked to be numeric.
     */
    private String valideOrderCount(String count) {
        return TextUtils.isEmpty(count) ? "0" : count;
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

        ReceiveOrderFragment receiveOrderFragment = new ReceiveOrderFragment();
        SendOrderFragment sendOrderFragment = new SendOrderFragment();
        TakeOrderFragment takeOrderFragment = new TakeOrderFragment();
        ReminderFragment reminderFragment = new ReminderFragment();
        BackOrderFragment backOrderFragment = new BackOrderFragment();
        // A recreated view keeps the first five: the pager takes its pages back from the child
        // fragment manager.
        if (mFragmentList.isEmpty()) {
            mFragmentList.add(receiveOrderFragment);
            mFragmentList.add(sendOrderFragment);
            mFragmentList.add(takeOrderFragment);
            mFragmentList.add(reminderFragment);
            mFragmentList.add(backOrderFragment);
        }
        // The child fragment manager scopes the page fragments to this fragment, so they are
        // restored along with it.
        mFragmentAdapter = new OrderFragmentAdapter(getChildFragmentManager(), mFragmentList);
        viewPage.setAdapter(mFragmentAdapter);
        // With five pages, a limit of 4 keeps every page created whichever one is current.
        viewPage.setOffscreenPageLimit(4);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the page for onHiddenChanged and mirrors the selection onto the tab
                // rows, covering page changes not made through onClick.
                currentPage = position;
                checked(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // checked(0) is also called directly, so the first tab is highlighted even if the pager
        // does not fire onPageSelected for an item that is already current.
        viewPage.setCurrentItem(0, false);
        checked(0);
    }

    /**
     * All five rows are set at once, which clears the previous highlight; a position outside 0 to
     * 4 leaves no row selected.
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
            // The index is sent as a string, so page 3 posts RefreshEvent("3").
            EventBus.getDefault().post(new RefreshEvent(currentPage + ""));
        }
    }

    @OnClick({R.id.ll_receive_order, R.id.ll_send_order, R.id.ll_take_order, R.id.ll_reminder_order, R.id.ll_back_order, R.id.title_back, R.id.right_second_tv})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.title_back:
                intent.setClass(getActivity(), ScanOrderActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_receive_order:
                // Passing false switches page without the scroll animation, and checked is called
                // here too, so the highlight updates even if the listener does not fire.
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
            case R.id.right_second_tv:
                intent.setClass(getActivity(), AdvanceOrderActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, and the count listener is removed right after so it no
        // longer writes into them.
        bind.unbind();
        HttpRequestUtil.removeOnOrderCountChangeListener(orderCountChangeListener);
    }
}
