package com.obmetro.waimaibiz.fragment;

import com.dorronor.waimaibiz.fragment.WaiMaiOrderListFragment;

/**
 * The 待接单 page of OrderMangerFragment: the order list of type 18.
 */
public class ReceiveOrderFragment extends WaiMaiOrderListFragment {

    public ReceiveOrderFragment() {
        setArguments(arguments(18, null, null));
    }
}
