package com.obmetro.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obmetro.waimaibiz.R;

/**
 * The reply screen for one comment, opened on its "comment_id" extra (a plain stand-in screen).
 */
public class EvaluationReplyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain_page);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.回复评价);
        ((TextView) findViewById(R.id.tv_content)).setText(getString(R.string.评价编号, getIntent().getStringExtra("comment_id")));
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
