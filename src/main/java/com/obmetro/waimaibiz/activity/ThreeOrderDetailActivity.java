package com.obmetro.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * The screen a row of another platform's order opens: it names the order ("order_id").
 */
public class ThreeOrderDetailActivity extends BaseActivity {

    public static Intent buildIntent(String order_id, Context context) {
        Intent intent = new Intent(context, ThreeOrderDetailActivity.class);
        intent.putExtra("order_id", order_id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        textView.setText(getIntent().getStringExtra("order_id"));
        setContentView(textView);
    }
}
