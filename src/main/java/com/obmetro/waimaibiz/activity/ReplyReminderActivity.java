package com.obmetro.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obmetro.waimaibiz.R;

/**
 * The reply screen for an order's reminders, opened on its "order_id" extra (a plain stand-in screen).
 */
public class ReplyReminderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_page);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.回复催单);
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.订单编号, getIntent().getStringExtra("order_id")));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
