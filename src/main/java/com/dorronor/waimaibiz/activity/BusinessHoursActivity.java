package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.activity.BaseActivity;

/**
 * 营业时间页面，由营业时间设置打开；返回 RESULT_OK 时营业时间设置重新加载时间
 */
public class BusinessHoursActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0x201;

    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, BusinessHoursActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.core_title_bar);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.shop_business_hours);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
    }
}
