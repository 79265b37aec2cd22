package com.obmetro.waimaibiz.fragment;

import com.dorronor.waimaibiz.fragment.WaiMaiOrderListFragment;

/**
 * The 待自提 page of OrderMangerFragment: the order list of type 20.
 */
public class TakeOrderFragment extends WaiMaiOrderListFragment {

    public TakeOrderFragment() {
        setArguments(arguments(20, null, null));
    }
}
