package com.obmetro.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obmetro.waimaibiz.R;

/**
 * The delivery address on a map, at the "lat" and "lng" extras (a map renderer: a plain stand-in screen).
 */
public class ShopMapActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_page);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.收货地址);
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.坐标, getIntent().getStringExtra("lat"), getIntent().getStringExtra("lng")));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
