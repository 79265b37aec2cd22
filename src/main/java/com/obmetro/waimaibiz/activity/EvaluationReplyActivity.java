package com.obmetro.waimaibiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.utils.ProgressDialogUtil;
import com.obmetro.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply to one comment, opened on its "comment_id" extra. An empty reply is refused; once the
 * reply is sent the screen closes (the order detail reloads when it shows again). A failure
 * leaves it open, the server's message toasted.
 */
public class EvaluationReplyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reply);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.回复评价);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        final EditText etReply = findViewById(R.id.et_reply);
        findViewById(R.id.bt_send).setOnClickListener(v -> {
            String reply = etReply.getText().toString().trim();
            if (TextUtils.isEmpty(reply)) {
                ToastUtil.show(this, R.string.reply_hint);
            } else {
                send(reply);
            }
        });
    }

    private void send(String reply) {
        JSONObject object = new JSONObject();
        try {
            object.put("comment_id", getIntent().getStringExtra("comment_id"));
            object.put("reply", reply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/v3/waimai/comment/reply", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
