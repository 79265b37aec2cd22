/*
 * Dialog for entering a tip: it shows a title and a price, lets the user type into etMsg, and
 * reports the outcome through two optional callbacks. The setters only store values, and onCreate
 * applies titleRes and priceStr to the views, so both must be set before the dialog is first
 * shown. Confirm with empty text shows a toast and stays open. With text it passes the string to
 * the positive listener and dismisses only if that listener is set. Cancel notifies the negative
 * listener, if any, and always dismisses.
 */
package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorronor.waimaibiz.R;

public class AddTipDialog extends Dialog {

    public AddTipDialog(Context context) {
        this(context,0);
    }
    /**
     * Default title, used unless setTitleText is called before onCreate runs.
     */
    private int titleRes = R.string.追加小费2;
    public void setTitleText(int titleRes){
        this.titleRes =titleRes;
    }

    private String priceStr;
    private OnButtonClickListener positiveListener;
    private OnButtonClickListener negativeListener;

    public void setNegativeListener(OnButtonClickListener listener) {
        this.negativeListener = listener;
    }
    public void setPositiveListener(OnButtonClickListener listener) {
        this.positiveListener = listener;
    }
    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public AddTipDialog(Context context, int themeResId) {
        super(context, R.style.custom_dialog2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceStat) {
        super.onCreate(savedInstanceStat);
        setContentView(R.layout.dialog_add_tip_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Must follow setContentView, since the bound views are looked up in that layout; before
        // this the view fields are null.
        ButterKnife.bind(this);
        tvTitle.setText(titleRes);
        tvPrice.setText(priceStr);
    }

    public interface OnButtonClickListener {
        void onClick(View view, Object object);
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_msg)
    EditText etMsg;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(com.obmetro.waimaibiz.R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_price)
    TextView tvPrice;

    @OnClick({R.id.tv_confirm, com.obmetro.waimaibiz.R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                String msg = etMsg.getText().toString();
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(getContext(), R.string.请输入小费, Toast.LENGTH_SHORT).show();
                } else {
                    // With no positive listener the dialog stays open after a non-empty confirm.
                    if (positiveListener != null) {
                        positiveListener.onClick(view, msg);
                        dismiss();
                    }
                }
                break;
            case com.obmetro.waimaibiz.R.id.tv_cancel:
                if (negativeListener != null) {
                    negativeListener.onClick(view, null);
                }
                dismiss();
                break;
        }
    }
}
