/*
 * A full-width refund confirmation: setContent stores the raw amount for getContent and shows it
 * formatted, while the caller supplies what confirm and cancel do. Neither button dismisses the
 * dialog by itself.
 */
package com.obmetro.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.utils.NumberFormatUtils;

/**
 * Confirms a refund and shows its amount; getContent gives the amount last set.
 */
public class BackDialog extends Dialog {

    private final TextView tvAmount;
    private String content;

    public BackDialog(Context context) {
        super(context, R.style.custom_dialog2);
        setContentView(R.layout.dialog_back);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvAmount = findViewById(R.id.tv_amount);
    }

    public void setContent(String amount) {
        // The raw string is kept so that getContent returns the unformatted amount the caller
        // passed in.
        content = amount;
        tvAmount.setText(NumberFormatUtils.getInstance().format(amount));
    }

    public String getContent() {
        return content;
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        // The listener must dismiss the dialog itself if that is wanted.
        findViewById(R.id.tv_confirm).setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
    }
}
