package com.obmetro.waimaibiz.fragment;

import com.dorronor.waimaibiz.fragment.WaiMaiOrderListFragment;

/**
 * The 待配送 page of OrderMangerFragment: the order list of type 19.
 */
public class SendOrderFragment extends WaiMaiOrderListFragment {

    public SendOrderFragment() {
        setArguments(arguments(19, null, null));
    }
}
