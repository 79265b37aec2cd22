package com.obmetro.waimaibiz.fragment;

import com.dorronor.waimaibiz.fragment.WaiMaiOrderListFragment;

/**
 * The 催单 page of OrderMangerFragment: the order list of type 21.
 */
public class ReminderFragment extends WaiMaiOrderListFragment {

    public ReminderFragment() {
        setArguments(arguments(21, null, null));
    }
}
