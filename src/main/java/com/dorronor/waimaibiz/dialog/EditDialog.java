/*
 * Dialog that shows a title and an editable text prefilled from setContent, and reports confirm or
 * cancel through optional callbacks. Title and content are stored by the setters and written to
 * the views in onCreate, so they take effect only if set before the dialog is first shown. Confirm
 * with non-empty text passes that text to the positive listener when one is set and then always
 * dismisses. Empty text shows a toast and keeps the dialog open. Cancel notifies the negative
 * listener if set and dismisses.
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

public class EditDialog extends Dialog {

    public EditDialog(Context context) {
        this(context,0);
    }

    public void setTitleText(int titleRes){
        // The resource is resolved to a string right away through the dialog's context, so this
        // works any time after construction.
        title = getContext().getString(titleRes);
    }
    public void setTitleText(String title){
        this.title = title;
    }

    public void setContent(String content){
        this.content = content;
    }

    private String title;
    private String content;
    private OnButtonClickListener positiveListener;
    private OnButtonClickListener negativeListener;

    public void setNegativeListener(OnButtonClickListener listener) {
        this.negativeListener = listener;
    }
    public void setPositiveListener(OnButtonClickListener listener) {
        this.positiveListener = listener;
    }

    public EditDialog(Context context, int themeResId) {
        super(context, R.style.custom_dialog2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceStat) {
        super.onCreate(savedInstanceStat);
        setContentView(R.layout.dialog_edit_layout);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        tvTitle.setText(title);
        // Prefills the input; if the user clears it, say from "abc" to "", the confirm branch
        // below shows a toast and the dialog stays open.
        etMsg.setText(content);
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

    @OnClick({R.id.tv_confirm, com.obmetro.waimaibiz.R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                String msg = etMsg.getText().toString();
                if (TextUtils.isEmpty(msg)) {
                    Toast.makeText(getContext(), R.string.请输入说明, Toast.LENGTH_SHORT).show();
                } else {
                    if (positiveListener != null) {
                        positiveListener.onClick(view, msg);
                    }
                    dismiss();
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
