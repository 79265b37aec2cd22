package com.dorronor.waimaibiz.activity;

import com.obmetro.waimaibiz.activity.BaseActivity;

/**
 * 历史订单
 */
public class HistoryOrderActivity extends BaseActivity {
}
