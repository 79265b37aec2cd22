/*
 * A full-width dialog with one text field for the refusal reason. The caller wires confirm and
 * cancel, reads getContent in the confirm handler, and closes the dialog itself.
 */
package com.obmetro.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obmetro.waimaibiz.R;

/**
 * Asks for the reason of refusing a refund; getContent gives the typed text, trimmed.
 */
public class RefuseDialog extends Dialog {

    private final EditText etReason;

    public RefuseDialog(Context context) {
        super(context, R.style.custom_dialog2);
        setContentView(R.layout.dialog_refuse);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        etReason = findViewById(R.id.et_msg);
    }

    public String getContent() {
        // Trimmed so that whitespace-only input reads as an empty string, which the caller can
        // test for.
        return etReason.getText().toString().trim();
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        // The caller's listener runs on confirm; the dialog stays open unless the listener
        // dismisses it.
        findViewById(R.id.tv_confirm).setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
    }
}
