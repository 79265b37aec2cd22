/*
 * Lists the cancel reasons in a grid, drawing the row at postionFlag with the chosen background
 * and white text and the rest plain. The caller sets the flag on a tap and must notify the adapter
 * to redraw; getPostionFlag tells it which reason is chosen, with -1 meaning none yet.
 */
package com.obmetro.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obmetro.waimaibiz.R;

import java.util.List;

/**
 * The preset reasons of the cancel popup; the position set by setPostionFlag is marked, -1 marks
 * none.
 */
public class gridleAdapter extends BaseAdapter {

    private final List<String> reasons;
    private final LayoutInflater inflater;
    /**
     * -1 matches no position, so nothing is marked until the caller sets it.
     */
    private int postionFlag = -1;

    public gridleAdapter(List<String> reasons, Context context) {
        this.reasons = reasons;
        this.inflater = LayoutInflater.from(context);
    }

    public void setPostionFlag(int postionFlag) {
        this.postionFlag = postionFlag;
    }

    public int getPostionFlag() {
        return postionFlag;
    }

    @Override
    public int getCount() {
        // A null list yields an empty grid.
        return reasons == null ? 0 : reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_reason, parent, false);
        }
        // The row layout's root is itself the TextView, so the recycled view is cast directly.
        TextView tvReason = (TextView) convertView;
        tvReason.setText(reasons.get(position));
        // All three styles are reset on each call, because a recycled row may still carry an
        // earlier row's selection.
        boolean chosen = position == postionFlag;
        tvReason.setSelected(chosen);
        tvReason.setBackgroundResource(chosen ? R.drawable.bg_common_blu : R.drawable.bg_reason);
        tvReason.setTextColor(tvReason.getResources().getColor(chosen ? R.color.white : R.color.text_dark));
        return convertView;
    }
}
