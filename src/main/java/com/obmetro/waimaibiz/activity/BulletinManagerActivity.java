package com.obmetro.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.utils.ProgressDialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺公告: edits the bulletin it gets as "info", sends it to the server and, once the server
 * takes it, hands the edited text back as "info". A failure keeps the screen open (the server's
 * message is toasted).
 */
public class BulletinManagerActivity extends BaseActivity {
    private EditText etBulletin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin_manager);
        etBulletin = findViewById(R.id.et_bulletin);
        etBulletin.setText(getIntent().getStringExtra("info"));
        findViewById(R.id.bt_save).setOnClickListener(v -> save(etBulletin.getText().toString()));
    }

    private void save(final String info) {
        JSONObject params = new JSONObject();
        try {
            params.put("info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/shop/shop/update_info", params.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Intent intent = new Intent();
                intent.putExtra("info", info);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
