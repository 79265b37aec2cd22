/*
 * Lets the merchant dial the rider or the customer of an order: setPhonenum fills both rows and
 * binds each to its number. A tap opens the dialer with that number filled in and closes the
 * dialog, while cancel only closes it.
 */
package com.obmetro.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obmetro.waimaibiz.R;

/**
 * Offers the rider's and the customer's numbers; the chosen one opens in the dialer. Without a
 * rider number only the customer's row shows.
 */
public class CallPhoneDialog extends Dialog {

    private final TextView tvRider;
    private final TextView tvCustomer;

    public CallPhoneDialog(Context context) {
        super(context, R.style.custom_dialog2);
        setContentView(R.layout.dialog_call_phone);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvRider = findViewById(R.id.tv_call_rider);
        tvCustomer = findViewById(R.id.tv_call_customer);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Can be called again to refill the rows; each call replaces the click listeners rather than
     * adding more.
     */
    public void setPhonenum(final String rider, final String customer) {
        // Only the rider row hides when its number is empty; the customer row shows whatever its
        // number is.
        tvRider.setVisibility(TextUtils.isEmpty(rider) ? View.GONE : View.VISIBLE);
        // The text is set even when the row is hidden, so showing it later needs no refill.
        tvRider.setText(getContext().getString(R.string.联系骑手, rider));
        tvCustomer.setText(getContext().getString(R.string.联系顾客, customer));
        tvRider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(rider);
            }
        });
        tvCustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call(customer);
            }
        });
    }

    private void call(String number) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed, and the user
        // still presses call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        // NEW_TASK lets the dialer start even when the dialog's context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
        dismiss();
    }
}
