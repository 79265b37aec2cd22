/*
 * Shows OrderListFragment full-screen in the content view, with no layout of its own.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;

import com.dorronor.waimaibiz.fragment.OrderListFragment;
import com.obmetro.waimaibiz.activity.BaseActivity;

/**
 * 历史订单
 * The history lists of the 历史 tab: it hosts OrderListFragment.
 */
public class HistoryOrderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On re-creation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new OrderListFragment()).commit();
        }
    }
}
