package com.obmetro.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmetro.waimaibiz.R;

/**
 * A confirm dialog with a title (setContent), a message (setText) and two buttons. The views exist
 * from construction, so one instance can be filled again and shown again.
 */
public class TipDialog extends Dialog {

    private final TextView tvTitle;
    private final TextView tvMsg;
    private final TextView tvConfirm;
    private final TextView tvCancel;

    public TipDialog(Context context) {
        super(context, R.style.custom_dialog2);
        setContentView(R.layout.dialog_tip);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTitle = findViewById(R.id.tv_title);
        tvMsg = findViewById(R.id.tv_msg);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
    }

    public void setContent(String title) {
        tvTitle.setText(title);
    }

    public void setText(String text) {
        tvMsg.setText(text);
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }
}
