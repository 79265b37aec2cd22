/*
 * Feeds a list widget an order's log entries, inflating item_order_log rows and reusing
 * convertView when one is given. setDatas only swaps the list, so the caller must call
 * notifyDataSetChanged for the rows to redraw.
 */
package com.obmetro.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * An order's log: one row a line, its text and its time.
 */
public class OrderLogsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    /**
     * Starts empty so getCount returns 0 before any setDatas call.
     */
    private List<Item> datas = new ArrayList<>();

    public OrderLogsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** A null list shows no lines. */
    public void setDatas(List<Item> datas) {
        this.datas = datas == null ? new ArrayList<Item>() : datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since entries carry no id of their own.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when none is offered for reuse; a reused row gets both texts
        // overwritten below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_order_log, parent, false);
        }
        Item log = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_log)).setText(log.log);
        ((TextView) convertView.findViewById(R.id.tv_log_time)).setText(Utils.convertDate(log.dateline, "MM-dd HH:mm"));
        return convertView;
    }
}
