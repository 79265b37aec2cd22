package com.obmetro.waimaibiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.model.RefreshEvent;
import com.obmetro.waimaibiz.utils.ProgressDialogUtil;
import com.obmetro.waimaibiz.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reply to an order's reminders, opened on its "order_id" extra; once the reply is sent the
 * 催单 page reloads ("3", its RefreshEvent) and the screen closes (the order detail reloads when it
 * shows again).
 */
public class ReplyReminderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showReply(this, R.string.回复催单, "biz/v3/waimai/order/cui_reply", "order_id",
                () -> EventBus.getDefault().post(new RefreshEvent("3")));
    }

    /**
     * A reply screen (this one and EvaluationReplyActivity): one field and a send button. An empty
     * reply is refused; a sent one goes with the activity's extra named key, then onSent runs and
     * the screen closes. A failure leaves it open, the server's message toasted.
     */
    static void showReply(final BaseActivity activity, int title, final String api, final String key, final Runnable onSent) {
        activity.setContentView(R.layout.activity_reply);
        ((TextView) activity.findViewById(R.id.title_name)).setText(title);
        activity.findViewById(R.id.title_back).setOnClickListener(v -> activity.finish());
        final EditText etReply = activity.findViewById(R.id.et_reply);
        activity.findViewById(R.id.bt_send).setOnClickListener(v -> {
            String reply = etReply.getText().toString().trim();
            if (TextUtils.isEmpty(reply)) {
                ToastUtil.show(activity, R.string.reply_hint);
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put(key, activity.getIntent().getStringExtra(key));
                object.put("reply", reply);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ProgressDialogUtil.showProgressDialog(activity);
            HttpRequestUtil.httpRequest(api, object.toString(), new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse response) {
                    ProgressDialogUtil.dismiss();
                    onSent.run();
                    activity.finish();
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    ProgressDialogUtil.dismiss();
                }
            });
        });
    }
}
