package com.dorronor.waimaibiz.activity;

import com.obmetro.waimaibiz.activity.BaseActivity;

/**
 * 店铺直播
 */
public class ShopLiveActivity extends BaseActivity {
}
