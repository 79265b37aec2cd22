package com.obmetro.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.obmetro.waimaibiz.R;

/**
 * 店铺公告: edits the bulletin it gets as "info" and hands the edited text back as "info".
 */
public class BulletinManagerActivity extends BaseActivity {
    private EditText etBulletin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin_manager);
        etBulletin = findViewById(R.id.et_bulletin);
        etBulletin.setText(getIntent().getStringExtra("info"));
        findViewById(R.id.bt_save).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("info", etBulletin.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        });
    }
}
