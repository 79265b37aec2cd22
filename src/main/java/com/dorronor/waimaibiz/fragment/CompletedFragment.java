package com.dorronor.waimaibiz.fragment;

import com.obmetro.waimaibiz.model.RefreshEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 已退款: the history tab's page 1, the refunded orders (list type 25),
 * shown with the history type 6.
 */
public class CompletedFragment extends WaiMaiOrderListFragment {

    public CompletedFragment() {
        setArguments(arguments(25, null, null));
    }

    /**
     * OrderListFragment posts "l1" when the history tab shows again with this page selected.
     */
    @Subscribe
    public void onTabRefresh(RefreshEvent event) {
        if ("l1".equals(event.getMsg())) {
            refreshNewOrder();
        }
    }
}
