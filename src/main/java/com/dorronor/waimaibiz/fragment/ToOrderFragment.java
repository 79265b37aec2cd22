package com.dorronor.waimaibiz.fragment;

import com.obmetro.waimaibiz.model.RefreshEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 进行中: the history tab's page 0, the orders not yet done (list type 24),
 * shown with the history type 6.
 */
public class ToOrderFragment extends WaiMaiOrderListFragment {

    public ToOrderFragment() {
        setArguments(arguments(24, null, null));
    }

    /**
     * OrderListFragment posts "l0" when the history tab shows again with this page selected.
     */
    @Subscribe
    public void onTabRefresh(RefreshEvent event) {
        if ("l0".equals(event.getMsg())) {
            refreshNewOrder();
        }
    }
}
