/*
 * Feeds a list view with order-reminder rows, one Item per row. getView reuses or inflates a row,
 * then fills it from the item: contact and address, product lines grouped under colour-tagged
 * basket headers, fee and discount rows, payment labels, and a reply button whose state comes from
 * JudgeOrderStatus.results(type, item). Whether an order's product section is collapsed is kept in
 * the selected map, keyed by order id, so it survives row recycling. Taps on the reply button
 * reach the registered OnChangeListener as an action name plus a position. setDatas and
 * appendDatas change the list without redrawing it.
 */
package com.obmetro.waimaibiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.ColorInt;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.ProductInfo;
import com.obmetro.waimaibiz.MyApplication;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.activity.ShopMapActivity;
import com.obmetro.waimaibiz.activity.ShopMapActivityGMS;
import com.obmetro.waimaibiz.model.Api;
import com.obmetro.waimaibiz.utils.JudgeOrderStatus;
import com.obmetro.waimaibiz.utils.NumberFormatUtils;
import com.obmetro.waimaibiz.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderReminderAdapter extends BaseAdapter {
    /**
     * Colour strings from a resource array, parsed with Color.parseColor for each basket header.
     * The array must be non-empty, because the basket index is taken modulo its length.
     */
    private final String[] colorList;
    private LayoutInflater mInflater;
    /**
     * setDatas stores the caller's list itself, so appendDatas and any later change by the caller
     * act on that same list.
     */
    protected List<Item> datas = new ArrayList<>();
    private Context context;

    /**
     * Order id mapped to true when that order's product section is collapsed. An absent id or
     * false means expanded.
     */
    HashMap<String, Boolean> selected = new HashMap<>();

    private final NumberFormatUtils nf;
    OnChangeListener changeListener;

    /**
     * Passed, together with each item, to JudgeOrderStatus.results to choose which reply-button
     * state the row shows.
     */
    private int type;

    public OrderReminderAdapter(Context context, int type) {
        this.type = type;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        nf = NumberFormatUtils.getInstance();


        colorList = context.getResources().getStringArray(R.array.color_list);

    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
        // Guards against a null list from setDatas; getView itself still assumes a non-null list.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the Item. Callers that need the order must use
        // getDatas().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does not redraw; the caller must call notifyDataSetChanged afterwards.
     */
    public void setDatas(List<Item> datas) {
        this.datas = datas;
    }

    /**
     * An empty page only shows the "no more data" toast and leaves the list unchanged. A non-empty
     * page is appended, and again the caller must notify.
     */
    public void appendDatas(List<Item> datas) {
        if (datas.size() == 0) {
            Toast.makeText(context, "没有更多数据了", Toast.LENGTH_SHORT).show();
        } else {
            this.datas.addAll(datas);
        }
    }

    public List<Item> getDatas() {
        return datas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row carries its holder as its tag, so the view lookups happen once per
        // inflated row.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_order_reminder, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Item item = datas.get(position);

        holder.tvOrderStatusLabel.setText(item.order_status_label);

        holder.tvDayNum.setText("#" + item.day_num);

        holder.tvContact.setText(item.contact);
        // An empty is_new, or the value "0", hides the new-user badge. Any other value shows it.
        if (!TextUtils.isEmpty(item.is_new)) {
            if (item.is_new.equals("0")) {
                holder.tvLabelNewUser.setVisibility(View.GONE);
            } else {
                holder.tvLabelNewUser.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvLabelNewUser.setVisibility(View.GONE);
        }

        // Empty house shows addr alone. Both present are joined with no separator: "Main St 5"
        // plus "Rm 2" gives "Main St 5Rm 2". Only house present shows house.
        if (TextUtils.isEmpty(item.house)) {
            holder.tvAddr.setText(item.addr);
        } else if (!TextUtils.isEmpty(item.addr)) {
            holder.tvAddr.setText(item.addr + item.house);
        } else {
            holder.tvAddr.setText(item.house);
        }

        holder.tvDistance.setText(item.juli);
        holder.tvSendTime.setText(item.pei_time_label);

        // Collapsed orders hide the product info, mark the arrow selected and label the toggle 展开.
        // Expanded orders do the opposite and show 收起.
        if (selected.get(item.order_id) != null && selected.get(item.order_id)) {
            holder.llProductInfo.setVisibility(View.GONE);
            holder.iv_extend.setSelected(true);
            holder.tvExtendStatus.setText(R.string.展开);
        } else {
            holder.llProductInfo.setVisibility(View.VISIBLE);
            holder.iv_extend.setSelected(false);
            holder.tvExtendStatus.setText(R.string.收起);
        }
        // The listener is set again on every bind so that it captures this row's item rather than
        // the recycled row's earlier one.
        holder.llExtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap on an order stores true, which collapses it. Later taps flip the
                // stored value.
                if (selected.get(item.order_id) != null) {
                    selected.put(item.order_id, !selected.get(item.order_id));
                } else {
                    selected.put(item.order_id, true);
                }
                // Redraws the whole list so that this row rebinds with the new collapse state.
                notifyDataSetChanged();
            }
        });
        // A recycled row still holds the previous order's product views, so they are removed
        // before this order's views are added.
        holder.llProduct.removeAllViews();
        List<BasketInfo> products = item.products;
        for (int i = 0; i < products.size(); i++) {
            // Colours cycle through the array: with 3 colours, baskets 0, 1, 2 and 3 get colours
            // 0, 1, 2 and 0.
            int colorIndex = i % colorList.length;
            BasketInfo basketInfo = products.get(i);

            View basketView = getBasketView(Color.parseColor(colorList[colorIndex]),
                    basketInfo.getBasket_title(), holder.llProduct);
            // The basket header is inflated for every basket but attached only when there are two
            // or more. A single basket's products appear without a header.
            if (products.size() > 1) {
                holder.llProduct.addView(basketView);
            }


            //一个篮子中的商品列表
            List<ProductInfo> product = basketInfo.getProduct();
            for (int j = 0; j < product.size(); j++) {
                ProductInfo productInfo = product.get(j);
                View productView = getProductView(productInfo, holder.llProduct);
                holder.llProduct.addView(productView);
            }

        }

        // An empty count_order sets empty text, which clears whatever a recycled row showed
        // before.
        String count = TextUtils.isEmpty(item.count_order) ? "" : context.getString(R.string.第次下单f, item.count_order);

        holder.tvOrderTimes.setText(count);


        // The packing-fee row shows only when package_price parses to more than zero.
        // Double.parseDouble throws on non-numeric text.
        if (!TextUtils.isEmpty(item.package_price) && Double.parseDouble(item.package_price) > 0.0) {
            holder.llPackagePrice.setVisibility(View.VISIBLE);
            holder.tvPackagePrice.setText(nf.format(item.package_price));
        } else {
            holder.llPackagePrice.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.freight) && Double.parseDouble(item.freight) > 0.0) {
            holder.llSendAmount.setVisibility(View.VISIBLE);
            holder.tvSendAmount.setText(nf.format(item.freight));
        } else {
            holder.llSendAmount.setVisibility(View.GONE);
        }

        initDiscountInfo(item.youhui, holder);

        holder.tvIncome.setText(nf.format(item.amount));
        holder.tvOrderNum.setText(item.order_id);

        // dateline is rendered by Utils.convertDate using the minute-precision pattern.
        String time = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");

        holder.tvOrderTime.setText(time);

        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials the customer's mobile through Utils.dialPhone, which is given the
                // confirmation text.
                Utils.dialPhone(context, context.getString(R.string.你确定要拨打客户电话吗), item.mobile);
            }
        });

        holder.ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // MyApplication.MAP selects which map activity opens. Both branches pass the
                // order's lat and lng extras.
                if (MyApplication.MAP.equals(Api.GAODE)) {
                    intent.setClass(context, ShopMapActivity.class);
                    intent.putExtra("lat", item.lat);
                    intent.putExtra("lng", item.lng);
                } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
                    intent.setClass(context, ShopMapActivityGMS.class);
                    intent.putExtra("lat", item.lat);
                    intent.putExtra("lng", item.lng);
                }
                context.startActivity(intent);
            }
        });
        if(TextUtils.isEmpty(item.intro)){
            holder.tvNote.setText(R.string.无);
        }else{
            holder.tvNote.setText(item.intro);
        }

        // 116 hides both buttons. 117 shows a blue "回复催单" button that reports "reminder" with this
        // position. 118 shows a grey "已回复" button. Any other result changes neither button, so it
        // keeps the recycled row's last state.
        int result = JudgeOrderStatus.results(type, item);
        switch (result) {
            case 116:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.GONE);
                break;
            case 117:
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText("回复催单");
                holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (changeListener != null) {
                            changeListener.change("reminder", position);
                        }
                    }
                });
                break;

            case 118:
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText("已回复");
                // Clearing the listener stops a reused row that earlier showed 117 from still
                // sending "reminder" for a replied order.
                holder.tvReceive.setOnClickListener(null);

                break;

        }

        // Only online_pay "1" counts as paid online. Any other value, including null, gets the
        // cash-on-delivery labels.
        if ("1".equals(item.online_pay)) {
            holder.tvPayType.setText(R.string.在线支付);
            holder.tvUserStatus.setText(R.string.用户已支付m);
        } else {
            holder.tvPayType.setText(R.string.货到付款);
            holder.tvUserStatus.setText(R.string.用户需支付m);
        }

        // The ivDaiShou icon shows only when pei_type is "1" and online_pay is exactly "0". A null
        // online_pay gets the cash labels above but hides this icon.
        if ("1".equals(item.pei_type) && "0".equals(item.online_pay)) {
            holder.ivDaiShou.setVisibility(View.VISIBLE);

        } else {
            holder.ivDaiShou.setVisibility(View.GONE);
        }


        return convertView;
    }


    /**
     * Holds the row's widgets; ButterKnife.bind fills them from the row view when the holder is
     * constructed.
     */
    static class ViewHolder {
        @BindView(R.id.tv_userStatus)
        TextView tvUserStatus;
        @BindView(R.id.tv_label_newuser)
        TextView tvLabelNewUser;
        @BindView(R.id.tv_contact)
        TextView tvContact;
        @BindView(R.id.tv_mobile)
        TextView tvMobile;
        @BindView(R.id.tv_addr)
        TextView tvAddr;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_send_time)
        TextView tvSendTime;
        @BindView(R.id.ll_product)
        LinearLayout llProduct;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;
        @BindView(R.id.tv_receive)
        TextView tvReceive;
        @BindView(R.id.tv_income)
        TextView tvIncome;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;
        @BindView(R.id.tv_note)
        TextView tvNote;
        @BindView(R.id.tv_package_price)
        TextView tvPackagePrice;
        @BindView(R.id.ll_package_price)
        LinearLayout llPackagePrice;
        @BindView(R.id.tv_send_amount)
        TextView tvSendAmount;
        @BindView(R.id.ll_send_amount)
        LinearLayout llSendAmount;
        @BindView(R.id.iv_call)
        ImageView ivCall;
        @BindView(R.id.iv_address)
        ImageView ivAddress;
        @BindView(R.id.ll_extend)
        LinearLayout llExtend;
        @BindView(R.id.ll_product_info)
        LinearLayout llProductInfo;
        @BindView(R.id.iv_extend)
        ImageView iv_extend;
        @BindView(R.id.tv_extend_status)
        TextView tvExtendStatus;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.tv_order_status_label)
        TextView tvOrderStatusLabel;
        @BindView(R.id.tv_day_num)
        TextView tvDayNum;
        @BindView(R.id.iv_huodao)
        ImageView ivDaiShou;
        @BindView(R.id.tv_order_times)
        TextView tvOrderTimes;
        @BindView(R.id.ll_youhui)
        LinearLayout llYouhui;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * In this adapter, "reminder" is the only action sent, and the position is the row's index in
     * datas.
     */
    public interface OnChangeListener {
        void change(String action, int position);
    }


    /**
     * Clears the discount container, then adds one name/price row per discount, with the price
     * shown negated. For example, an amount of "5" shows as "-" followed by the formatted 5.0. A
     * null or empty list leaves the container empty.
     */
    private void initDiscountInfo(List<DiscountInfoBean> youhui, ViewHolder holder) {
        holder.llYouhui.removeAllViews();
        if (youhui != null && youhui.size() != 0) {
            for (DiscountInfoBean discountInfoBean : youhui) {
                View view = mInflater.inflate(R.layout.item_discount_info_layout, holder.llYouhui, false);
                TextView tvDiscountName = view.findViewById(R.id.tv_discount_name);
                TextView tvDiscountPrice = view.findViewById(R.id.tv_discount_price);
                tvDiscountName.setText(discountInfoBean.getTitle());
                String priceStr = NumberFormatUtils.getInstance().format(Utils.parseDouble(discountInfoBean.getAmount()));
                tvDiscountPrice.setText(String.format("-%s", priceStr));

                holder.llYouhui.addView(view);
            }
        }
    }


    /**
     * The line total is the unit price times the quantity: price "12.5" with number "2" shows the
     * formatted 25.0, next to "x2".
     */
    private View getProductView(ProductInfo productInfo, ViewGroup container) {
        LinearLayout linearLayout = (LinearLayout) mInflater.inflate(R.layout.adapter_product, container, false);
        TextView tvName = linearLayout.findViewById(R.id.tv_selected_classify);
        TextView tvNum = linearLayout.findViewById(R.id.tv_product_num);
        TextView tvPrice = linearLayout.findViewById(R.id.tv_product_price);

        tvName.setText(productInfo.product_name);
        tvNum.setText(String.format("x%s", productInfo.product_number));

        double totalPrice = Utils.parseDouble(productInfo.product_price) * Utils.parseInt(productInfo.product_number);

        tvPrice.setText(nf.format(totalPrice));
        return linearLayout;

    }

    /**
     * Inflates without attaching, so getView decides whether the header is added. The colour is
     * already parsed from colorList.
     */
    private View getBasketView(@ColorInt int colorInt, String basket_title, ViewGroup container) {
        View inflate = mInflater.inflate(R.layout.item_basket_layout, container, false);
        View tag = inflate.findViewById(R.id.v_tag);
        TextView tvName = inflate.findViewById(R.id.tv_name);

        tag.setBackgroundColor(colorInt);
        tvName.setText(basket_title);

        return inflate;
    }
}
