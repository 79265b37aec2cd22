package com.obmetro.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obmetro.waimaibiz.R;

/** The screen the mine tab's "打印设置" row opens. */
public class PrintNewSetActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_page);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.mine_print_set);
        findViewById(R.id.title_back).setOnClickListener((View v) -> finish());
    }
}
