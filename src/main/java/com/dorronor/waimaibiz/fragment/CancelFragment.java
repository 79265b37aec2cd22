package com.dorronor.waimaibiz.fragment;

import com.obmetro.waimaibiz.model.RefreshEvent;

import org.greenrobot.eventbus.Subscribe;

/**
 * 已取消: the history tab's page 2, the cancelled orders (list type 27),
 * shown with the history type 6.
 */
public class CancelFragment extends WaiMaiOrderListFragment {

    public CancelFragment() {
        setArguments(arguments(27, null, null));
    }

    /**
     * OrderListFragment posts "l2" when the history tab shows again with this page selected.
     */
    @Subscribe
    public void onTabRefresh(RefreshEvent event) {
        if ("l2".equals(event.getMsg())) {
            refreshNewOrder();
        }
    }
}
