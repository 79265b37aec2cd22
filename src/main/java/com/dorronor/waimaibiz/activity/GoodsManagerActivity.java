package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;

import com.obmetro.waimaibiz.activity.BaseActivity;

/**
 * 商品管理: the waimai or the dine-in goods, as the "is_tangshi" extra says.
 */
public class GoodsManagerActivity extends BaseActivity {

    public static Intent buildIntent(Context context, boolean isTangshi) {
        Intent intent = new Intent(context, GoodsManagerActivity.class);
        intent.putExtra("is_tangshi", isTangshi);
        return intent;
    }
}
