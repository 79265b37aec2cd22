package com.obmetro.waimaibiz.activity;

import android.os.Bundle;

import com.obmetro.waimaibiz.R;

/**
 * The reply to one comment, opened on its "comment_id" extra: a reply screen as the reminder's
 * (ReplyReminderActivity.showReply); the order detail reloads when it shows again.
 */
public class EvaluationReplyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReplyReminderActivity.showReply(this, R.string.回复评价, "biz/v3/waimai/comment/reply", "comment_id", () -> {
        });
    }
}
