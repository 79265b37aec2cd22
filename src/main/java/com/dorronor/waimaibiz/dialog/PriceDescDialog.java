/*
 * Builds the price breakdown in code. The constructor sets the layout, widens the window to full
 * width and binds the container. setData clears the container and adds one horizontal line per
 * row. Within a line, each item becomes a title view and a value view that share the width
 * equally. setData returns the dialog, so it can be chained before show.
 */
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
 * Explains an order's price: each row of setData is one line, each item's title at the start and
 * its value at the end. The close icon closes it.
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
        // Clearing first means a second call to setData replaces the lines instead of adding to
        // them.
        llContainerVertical.removeAllViews();
        if (rows == null) return this;
        for (List<PriceItemModel> row : rows) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (PriceItemModel item : row) {
                TextView title = new TextView(getContext());
                title.setText(item.title);
                // Width 0 with weight 1 splits the line evenly among all of its views; a row of
                // two items gives four views, each a quarter of the width.
                line.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                TextView value = new TextView(getContext());
                value.setText(item.value);
                value.setGravity(Gravity.END);
                line.addView(value, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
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
