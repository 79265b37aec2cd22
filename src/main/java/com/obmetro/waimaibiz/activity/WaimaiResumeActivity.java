/*
 * Shows the verified order's number, contact, phone and formatted amount as one line of text,
 * built from the Data object the caller put in the "data" extra; the back arrow closes it.
 */
package com.obmetro.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.biz.httputils.mode.Data;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.utils.NumberFormatUtils;

/**
 * Shows the order a pick-up code verified, passed as the serializable "data" extra.
 */
public class WaimaiResumeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_page);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.核销成功);
        // The caller must supply this extra, since the field reads below assume a Data object is
        // present.
        Data data = (Data) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.核销结果, data.order_id,
                data.contact, data.mobile, NumberFormatUtils.getInstance().format(data.amount)));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
