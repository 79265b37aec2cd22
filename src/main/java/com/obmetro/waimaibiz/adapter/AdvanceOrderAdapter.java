/*
 * Fills list rows with orders. Each row shows the customer, the address or pickup text, products
 * grouped by basket, fees, discounts, payment type and action buttons. Rows come from datas, and
 * getView reuses a ViewHolder kept in the row view's tag. Product and discount child views are
 * removed and rebuilt on each bind. Whether an order's products are collapsed is kept in the
 * selected map, keyed by order_id rather than position, so the state survives row recycling and
 * list changes. Cancel and receive clicks are reported through OnChangeListener with the bound
 * position, and the adapter never changes datas itself for them.
 */
package com.obmetro.waimaibiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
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
import com.obmetro.waimaibiz.utils.NumberFormatUtils;
import com.obmetro.waimaibiz.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdvanceOrderAdapter extends BaseAdapter {

    /**
     * Color strings loaded once from resources. Basket headers cycle through them, and every entry
     * must be accepted by Color.parseColor or getView throws IllegalArgumentException.
     */
    private final String[] colorList;
    /**
     * Replaced by setDatas and extended by appendDatas. Neither method calls notifyDataSetChanged,
     * so the caller must refresh the list after changing the data.
     */
    protected List<Item> datas = new ArrayList<Item>();

    private Context context;
    private LayoutInflater mInflater;

    /**
     * Maps order_id to true when that order's product section is collapsed. A missing key or false
     * means it is expanded.
     */
    HashMap<String, Boolean> selected = new HashMap<>();

    private final NumberFormatUtils nf;

    public AdvanceOrderAdapter(Context context) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        nf = NumberFormatUtils.getInstance();
        // The array is read here so that getView does not hit resources for every row.
        colorList = context.getResources().getStringArray(R.array.color_list);
    }

    /**
     * Only 0 shows the receive button. The default -1 and every other value show cancel only.
     */
    private int type = -1;

    /**
     * Rebinds the visible rows at once so the button visibility follows the new type.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    OnChangeListener changeListener;

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * action is "cancel" or "eatout". position is the row position in datas at bind time.
     */
    public interface OnChangeListener {
        void change(String action, int position);
    }

    @Override
    public int getCount() {

        // A null list, for example one passed to setDatas, counts as zero rows instead of
        // throwing.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the Item; callers needing the order read
        // getDatas().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * An empty page shows a short "no more data" toast and leaves datas unchanged; otherwise the
     * items are added at the end. The argument must not be null because size is read first.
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

    /**
     * Stores the caller's list reference as is, so later changes the caller makes to that list
     * show up in this adapter.
     */
    public void setDatas(List<Item> datas) {
        this.datas = datas;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A new row inflates the layout and binds a holder once. A recycled row reuses the holder
        // from its tag, so every field below must be set on each pass or it keeps the previous
        // order's value.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_advance_order, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Item item = datas.get(position);
        holder.tvContact.setText(item.contact);

        // An empty is_new or "0" hides the label, and any other value shows it.
        if (!TextUtils.isEmpty(item.is_new)) {
            if (item.is_new.equals("0")) {
                holder.tvLabelNewUser.setVisibility(View.GONE);
            } else {
                holder.tvLabelNewUser.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvLabelNewUser.setVisibility(View.GONE);
        }

        holder.tvOrderStatusLabel.setText(item.order_status_label);
        holder.tvDayNum.setText("#" + item.day_num);
        // The icon shows only for pei_type "1" with online_pay "0". The literal is compared first,
        // so a null field just hides the icon.
        if ("1".equals(item.pei_type) && "0".equals(item.online_pay)) {
            holder.ivDaiShou.setVisibility(View.VISIBLE);
        } else {
            holder.ivDaiShou.setVisibility(View.GONE);
        }
        holder.tvSendTime.setText(item.pei_time_label);

        // The null check comes before the unboxing read, because an order that has never been
        // toggled has no entry.
        if (selected.get(item.order_id) != null && selected.get(item.order_id)) {
            //商品信息已收起
            holder.llProductInfo.setVisibility(View.GONE);
            holder.iv_extend.setSelected(true);
            holder.tvExtendStatus.setText(R.string.展开);
        } else {
            //商品信息已展开
            holder.llProductInfo.setVisibility(View.VISIBLE);
            holder.iv_extend.setSelected(false);
            holder.tvExtendStatus.setText(R.string.收起);
        }

        // The first tap stores true, which collapses the section; later taps flip the value.
        // notifyDataSetChanged then rebinds rows so the section and label follow the map.
        holder.llExtend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.get(item.order_id) != null) {
                    selected.put(item.order_id, !selected.get(item.order_id));
                } else {
                    selected.put(item.order_id, true);
                }
                notifyDataSetChanged();
            }
        });
        // Old children of a recycled row are removed first; without this step products from an
        // earlier order would stay above the new ones.
        holder.llProduct.removeAllViews();

        List<BasketInfo> products = item.products;

        // With 3 colors and 5 baskets, colorIndex runs 0,1,2,0,1. A header is added only when
        // there is more than one basket, so a single basket shows its products with no header.
        // products and each basket's product list must be non-null.
        for (int i = 0; i < products.size(); i++) {
            int colorIndex = i % colorList.length;
            BasketInfo basketInfo = products.get(i);

            View basketView = getBasketView(Color.parseColor(colorList[colorIndex]), basketInfo.getBasket_title(), holder.llProduct);
            if (products.size() > 1)
                holder.llProduct.addView(basketView);
            List<ProductInfo> product = basketInfo.getProduct();
            for (int productIndex = 0; productIndex < product.size(); productIndex++) {
                ProductInfo productInfo = product.get(productIndex);
                View productView = getProductView(productInfo, holder.llProduct);
                holder.llProduct.addView(productView);
            }
        }

        String count_order;
        // An empty count leaves the text blank instead of filling the format string with nothing.
        if (TextUtils.isEmpty(item.count_order)) {
            count_order = "";
        } else {
            count_order = context.getString(R.string.第次下单f, item.count_order);
        }
        holder.tvOrderTimes.setText(count_order);



        // The price row shows only for a value above zero, so "0" or "0.00" hides it. A non-empty
        // string that is not numeric makes parseDouble throw NumberFormatException.
        if (!TextUtils.isEmpty(item.package_price) && Double.parseDouble(item.package_price) > 0) {
            holder.llPackagePrice.setVisibility(View.VISIBLE);
            holder.tvPackagePrice.setText(nf.format(item.package_price));
        } else {
            holder.llPackagePrice.setVisibility(View.GONE);
        }

        // The freight row follows the same rule as the package price: it shows only when the
        // parsed value is above zero.
        if (!TextUtils.isEmpty(item.freight) && Double.parseDouble(item.freight) > 0) {
            holder.llSendAmount.setVisibility(View.VISIBLE);
            holder.tvSendAmount.setText(nf.format(item.freight));
        } else {
            holder.llSendAmount.setVisibility(View.GONE);
        }
        initDiscountInfo(item.youhui, holder);
        holder.tvIncome.setText(nf.format(item.amount));

        holder.tvOrderNum.setText(item.order_id);
        // dateline is passed to Utils.convertDate and shown as year-month-day hour:minute.
        String time = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(time);
        holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        holder.tvReceive.setTextColor(ContextCompat.getColor(context, R.color.white));

        // Listeners are replaced on each bind, so a recycled row acts on the order it now shows.
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.dialPhone(context, context.getString(R.string.你确定要拨打客户电话吗), item.mobile);
            }
        });

        // 打开地图
        holder.ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The map screen is chosen by the app-wide MAP setting, and both screens receive
                // the same lat and lng extras.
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

        if (TextUtils.isEmpty(item.intro)) {
            holder.tvNote.setText(R.string.无);
        } else {
            holder.tvNote.setText(item.intro);
        }
        // pei_type "3" shows pickup text and hides the distance. Every other type shows the
        // delivery address and the distance.
        if (item.pei_type.equals("3")) {
            holder.tvAddress.setText("自提地址:");
            holder.tvAddr.setText("店内自提");
            holder.llDistance.setVisibility(View.GONE);
        } else {
            holder.tvAddress.setText("收货地址:");
            // With no house, addr is shown alone. With both set, they are concatenated. When house
            // is set but addr is empty, the house is shown alone.
            if (TextUtils.isEmpty(item.house)) {
                holder.tvAddr.setText(item.addr);
            } else if (!TextUtils.isEmpty(item.addr)) {
                holder.tvAddr.setText(item.addr + item.house);
            } else {
                holder.tvAddr.setText(item.house);
            }
            holder.llDistance.setVisibility(View.VISIBLE);
            holder.tvDistance.setText(item.juli);
        }

        holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        // With type 0 both cancel and receive buttons show; with any other type only cancel shows.
        if (type == 0) {
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvReceive.setVisibility(View.VISIBLE);
        } else {
            holder.tvCancel.setVisibility(View.VISIBLE);
            holder.tvReceive.setVisibility(View.GONE);
        }
        // position is captured when the row is bound. If datas changes without a rebind, the
        // callback may point at a different order.
        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener != null) changeListener.change("cancel", position);
            }
        });
        holder.tvReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener != null) changeListener.change("eatout", position);
            }
        });

        // online_pay "1" shows online payment and "user has paid". Any other value, null included,
        // shows cash on delivery and "user must pay".
        if ("1".equals(item.online_pay)) {
            holder.tvPayType.setText(R.string.在线支付);
            holder.tvUserStatus.setText(R.string.用户已支付m);
        } else {
            holder.tvPayType.setText(R.string.货到付款);
            holder.tvUserStatus.setText(R.string.用户需支付m);
        }
        return convertView;
    }

    /**
     * 优惠信息
     */
    private void initDiscountInfo(List<DiscountInfoBean> youhui, ViewHolder holder) {
        // The list is cleared before the empty check, so an order without discounts does not show
        // a recycled row's old discounts.
        holder.llYouhui.removeAllViews();
        if(youhui == null || youhui.size() == 0){
            return;
        }
        for (DiscountInfoBean discountInfoBean : youhui) {
            View view = mInflater.inflate(R.layout.item_discount_info_layout, holder.llYouhui, false);
            TextView tvDiscountName = view.findViewById(R.id.tv_discount_name);
            TextView tvDiscountPrice = view.findViewById(R.id.tv_discount_price);
            tvDiscountName.setText(discountInfoBean.getTitle());
            // The amount string goes through Utils.parseDouble and is then formatted; the minus
            // sign is added only for display. For example, an amount of 5 shows as "-" followed by
            // the formatted 5.
            String priceStr = NumberFormatUtils.getInstance().format(Utils.parseDouble(discountInfoBean.getAmount()));
            tvDiscountPrice.setText(String.format("-%s", priceStr));
            holder.llYouhui.addView(view);
        }
    }

    /**
     * Builds one product row that is not attached to container; the caller adds it.
     */
    private View getProductView(ProductInfo productInfo, ViewGroup container) {
        LinearLayout linearLayout = (LinearLayout) mInflater.inflate(R.layout.adapter_product, container, false);
        TextView tvName = linearLayout.findViewById(R.id.tv_selected_classify);
        TextView tvNum = linearLayout.findViewById(R.id.tv_product_num);
        TextView tvPrice = linearLayout.findViewById(R.id.tv_product_price);
        tvName.setText(productInfo.product_name);
        tvNum.setText(String.format("x%s", productInfo.product_number));
        // The line total is unit price times quantity, for example a price of "2.5" and a quantity
        // of "3" give 7.5 before formatting. Both values are parsed through Utils.
        double totalPrice = Utils.parseDouble(productInfo.product_price) * Utils.parseInt(productInfo.product_number);
        tvPrice.setText(nf.format(totalPrice));
        return linearLayout;
    }

    /**
     * Holds the row's views so getView can skip repeated lookups. The constructor fills every
     * annotated field through ButterKnife.bind, and a missing id fails construction.
     */
    static class ViewHolder {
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
        @BindView(R.id.ll_distance)
        LinearLayout llDistance;
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @BindView(R.id.tv_order_status_label)
        TextView tvOrderStatusLabel;
        @BindView(R.id.tv_userStatus)
        TextView tvUserStatus;
        @BindView(R.id.ll_allStatus)
        LinearLayout ll_AllStatus;
        @BindView(R.id.iv_huodao)
        ImageView ivDaiShou;
        @BindView(R.id.tv_day_num)
        TextView tvDayNum;
        @BindView(R.id.tv_order_times)
        TextView tvOrderTimes;
        @BindView(R.id.ll_youhui)
        LinearLayout llYouhui;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Builds a basket header with a colored tag strip and the basket title. It is inflated against
     * container for layout params but not attached, so getView decides whether to add it.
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
