package com.dorronor.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.mode.PriceItemModel;
import com.dorronor.waimaibiz.R;

import java.util.List;

/**
 * Explains an order's price: each row of setData is one line, its items side by side (the first
 * at the start, the others at the end). The close icon closes it.
 */
public class PriceDescDialog extends Dialog {

    @BindView(R.id.ll_container_vertical)
    LinearLayout llContainerVertical;

    public PriceDescDialog(Context context) {
        super(context, R.style.custom_dialog2);
        setContentView(R.layout.dialog_price_desc);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
    }

    /** A null list shows no lines. */
    public PriceDescDialog setData(List<List<PriceItemModel>> rows) {
        llContainerVertical.removeAllViews();
        if (rows == null) return this;
        for (List<PriceItemModel> row : rows) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < row.size(); i++) {
                TextView cell = new TextView(getContext());
                cell.setText(row.get(i).title + " " + row.get(i).value);
                cell.setGravity(i == 0 ? Gravity.START : Gravity.END);
                line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            llContainerVertical.addView(line);
        }
        return this;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
