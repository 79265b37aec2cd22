/*
 * Binds a list of Attr values into item_add_attr rows, each showing the value with edit and delete
 * buttons. The adapter never changes its list itself. A button click only reports the row's
 * current position to whichever OnNotifyListener or OnDeteleListener was set. The owner of those
 * listeners does any editing or removal and then calls setData to redraw.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.mode.Attr;
import com.dorronor.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格列表：每行显示规格，带修改和删除
 */
public class AddAttrAdapter extends RecyclerView.Adapter<AddAttrAdapter.ViewHolder> {

    /**
     * delete receives the adapter position of the row whose delete button was tapped.
     */
    public interface OnDeteleListener {
        void delete(int position);
    }

    public interface OnNotifyListener {
        void notify(int position);
    }

    private final Context context;
    /**
     * Starts as an empty list and is never null, so getItemCount works before setData is called.
     */
    private List<Attr> data = new ArrayList<>();
    private OnDeteleListener onDeteleListener;
    private OnNotifyListener onNotifyListener;

    public AddAttrAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Attr> data) {
        // A null list becomes an empty one, so the adapter shows no rows instead of failing in
        // getItemCount. A non-null list is kept itself rather than copied, so the caller's later
        // changes show after the next notify.
        this.data = data == null ? new ArrayList<Attr>() : data;
        notifyDataSetChanged();
    }

    public void setOnDeteleListener(OnDeteleListener onDeteleListener) {
        this.onDeteleListener = onDeteleListener;
    }

    public void setOnNotifyListener(OnNotifyListener onNotifyListener) {
        this.onNotifyListener = onNotifyListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_add_attr, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tvAttr.setText(data.get(position).value);
        // Listeners are set anew on every bind because holders are recycled between rows.
        // getAdapterPosition is read at click time rather than using the bound position, so the
        // reported index reflects any insertions or removals made since binding.
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNotifyListener != null) {
                    onNotifyListener.notify(holder.getAdapterPosition());
                }
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeteleListener != null) {
                    onDeteleListener.delete(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvAttr;
        TextView tvEdit;
        TextView tvDelete;

        ViewHolder(View itemView) {
            super(itemView);
            tvAttr = itemView.findViewById(R.id.tv_attr);
            tvEdit = itemView.findViewById(R.id.tv_attr_edit);
            tvDelete = itemView.findViewById(R.id.tv_attr_delete);
        }
    }
}
