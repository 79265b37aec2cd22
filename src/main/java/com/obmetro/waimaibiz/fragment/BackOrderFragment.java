package com.obmetro.waimaibiz.fragment;

import com.dorronor.waimaibiz.fragment.WaiMaiOrderListFragment;

/**
 * The 退单 page of OrderMangerFragment: the order list of type 22.
 */
public class BackOrderFragment extends WaiMaiOrderListFragment {

    public BackOrderFragment() {
        setArguments(arguments(22, null, null));
    }
}
