/*
 * A full-width dialog holding a code field and three buttons, each given its action by the caller;
 * no button closes the dialog on its own.
 */
package com.obmetro.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obmetro.waimaibiz.R;

/**
 * Asks for a pick-up code, typed (getCode) or through the scan button.
 */
public class SecondCodeDialog extends Dialog {

    private final EditText etCode;

    public SecondCodeDialog(Context context) {
        super(context, R.style.custom_dialog2);
        setContentView(R.layout.dialog_second_code);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        etCode = findViewById(R.id.et_code);
    }

    public String getCode() {
        // Trimmed so that spaces around a typed code are dropped before the caller sends it.
        return etCode.getText().toString().trim();
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        findViewById(R.id.tv_confirm).setOnClickListener(listener);
    }

    public void setOnNegativeListener(View.OnClickListener listener) {
        findViewById(R.id.tv_cancel).setOnClickListener(listener);
    }

    /**
     * The caller decides what scanning does, typically opening the scanner screen.
     */
    public void setScanListener(View.OnClickListener listener) {
        findViewById(R.id.tv_scan).setOnClickListener(listener);
    }
}
