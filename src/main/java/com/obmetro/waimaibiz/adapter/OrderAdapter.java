/*
 * Binds order Items to rows of an adapter view using two layouts. An Item whose from equals
 * "waimai" is drawn with ViewHolder directly in getView, and every other Item is drawn with
 * ViewHolderSecond through bindSanfangOrderData. Both paths read the shared selected map, keyed by
 * order_id, where true means the product list is collapsed. Waimai rows turn a status code from
 * JudgeOrderStatus into up to two buttons whose taps hand an action key and the row position to
 * OnChangeListener. Other rows get their status, operation buttons and refund header from a
 * SanfangOrderStatusHolder cached per order_id, whose success callback reaches
 * OnSanfangOrderChangeListener.
 */
package com.obmetro.waimaibiz.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.Comment;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.ProductInfo;
import com.obmetro.waimaibiz.MyApplication;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.activity.ReplyReminderActivity;
import com.obmetro.waimaibiz.activity.ShopMapActivity;
import com.obmetro.waimaibiz.activity.ShopMapActivityGMS;
import com.obmetro.waimaibiz.activity.ThreeOrderDetailActivity;
import com.obmetro.waimaibiz.dialog.CallPhoneDialog;
import com.obmetro.waimaibiz.model.Api;
import com.obmetro.waimaibiz.utils.JudgeOrderStatus;
import com.obmetro.waimaibiz.utils.NumberFormatUtils;
import com.obmetro.waimaibiz.utils.SanfangOrderStatusHolder;
import com.obmetro.waimaibiz.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows are recycled by the host view, so most bind steps reset a view property before setting it.
 * A property a branch leaves alone keeps the value of the order last drawn in that row.
 */
public class OrderAdapter extends BaseAdapter {
    /**
     * Values returned by getItemViewType; they must stay within 0 to getViewTypeCount() - 1, which
     * is 0 and 1 here.
     */
    private static final int ITEM_VIEW_TYPE_WAIMAI = 0;
    private static final int ITEM_VIEW_TYPE_SANFANG = 1;
    /**
     * Shared formatter used for the prices in waimai rows and product lines.
     */
    private final NumberFormatUtils nf;
    /**
     * Starts as an empty list so getCount and getView work before any data is set; setDatas swaps
     * in the caller's own list rather than copying it.
     */
    protected List<Item> datas = new ArrayList<>();
    /**
     * Left null until setChangeListener; the waimai button listeners call it without a null check.
     */
    OnChangeListener changeListener;
    /**
     * Per-order product-list state keyed by order_id: true is collapsed and false is expanded. A
     * missing key is read as expanded by waimai rows but as collapsed by other rows.
     */
    HashMap<String, Boolean> selected = new HashMap<>();
    private LayoutInflater mInflater;
    /**
     * Order list mode passed to the constructor; the value 6 switches getView to a different
     * status lookup and to the reminder handling after the switch.
     */
    private int type = -1;
    /**
     * Written and read only inside getView, per row, so it holds just the status of the row last
     * bound.
     */
    private int orderStatus;
    private Context context;
    /**
     * Color strings from R.array.color_list, cycled over baskets by index; each must be a format
     * Color.parseColor accepts or getView throws IllegalArgumentException.
     */
    private final String[] colorList;
    private OnSanfangOrderChangeListener sanfangOrderChangeListener;
    /**
     * One SanfangOrderStatusHolder per order_id, reused on every bind of that order so its
     * listener and state survive row recycling; entries are only added in this class.
     */
    private HashMap<String, SanfangOrderStatusHolder> sanfangOrderStatusHolders = new HashMap<>();

    /**
     * Caches the inflater, formatter and color list once, so getView does no resource lookups for
     * them per row.
     */
    public OrderAdapter(Context context, int type) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.type = type;
        nf = NumberFormatUtils.getInstance();
        colorList = context.getResources()
                .getStringArray(R.array.color_list);
    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * A null datas yields zero rows instead of throwing.
     */
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    /**
     * Returns the boxed position, not the Item, so getItem(3) yields 3; callers reach the order
     * through getDatas().
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * An empty batch only shows a short toast and leaves datas unchanged. Added orders get no
     * entry in selected, so waimai rows show their products expanded. No observers are notified,
     * so the caller must call notifyDataSetChanged to see the new rows.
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
     * Keeps the caller's list itself and marks each of its orders collapsed, overwriting any
     * earlier state for the same order_id. Entries for orders no longer in the list stay in
     * selected, and no change notification is sent here.
     */
    public void setDatas(List<Item> datas) {
        this.datas = datas;
        int size = datas.size();
        for (int i = 0; i < size; i++) {
            selected.put(datas.get(i).order_id, true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact string "waimai" selects the first layout; null, empty or any other from,
        // such as "own", gets the second.
        return ("waimai".equals(datas.get(position).from)) ? ITEM_VIEW_TYPE_WAIMAI : ITEM_VIEW_TYPE_SANFANG;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two type constants so a convertView handed back to getView came from the
        // same layout, which is what lets the tag casts in getView succeed.
        return 2;
    }

    /**
     * Looks up or creates the holder for this order, wires its success callback once at creation,
     * and passes the current item to updateData on every call.
     */
    private SanfangOrderStatusHolder getSanfangOrderStatusHolder(Item item) {
        SanfangOrderStatusHolder sanfangOrderStatusHolder = sanfangOrderStatusHolders.get(item.order_id);
        if (sanfangOrderStatusHolder == null) {
            sanfangOrderStatusHolder = new SanfangOrderStatusHolder(context);
            sanfangOrderStatusHolder.setOnOperationSuccessListener(this::notifySanfangOrderOprationSuccess);
            sanfangOrderStatusHolders.put(item.order_id, sanfangOrderStatusHolder);
        }
        sanfangOrderStatusHolder.updateData(item);
        return sanfangOrderStatusHolder;
    }

    /**
     * Forwards a successful operation to the outside listener; nothing happens if none is set.
     */
    private void notifySanfangOrderOprationSuccess() {
        if (sanfangOrderChangeListener != null) {
            sanfangOrderChangeListener.onSanfangOrderChange();
        }
    }

    /**
     * Picks the layout by view type, reuses the tag holder of a recycled convertView or inflates a
     * new one, then binds. Non-waimai rows return right after bindSanfangOrderData; everything
     * after that branch fills a waimai row.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        int viewType = getItemViewType(position);
        // Read before branching because both layouts need the same Item; position must be below
        // getCount() or get throws IndexOutOfBoundsException.
        final Item item = datas.get(position);
        if (viewType == ITEM_VIEW_TYPE_WAIMAI) {
            if (convertView == null) {
                // A new row is tagged with its holder so later recycling skips ButterKnife's id
                // lookups.
                convertView = mInflater.inflate(R.layout.adapter_order, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        } else if (viewType == ITEM_VIEW_TYPE_SANFANG) {
            ViewHolderSecond holderSecond = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.adapter_third_order_layout, parent, false);
                holderSecond = new ViewHolderSecond(convertView);
                convertView.setTag(holderSecond);
            } else {
                holderSecond = (ViewHolderSecond) convertView.getTag();
            }
            bindSanfangOrderData(item, holderSecond);
            // Returning here keeps the waimai code below from running, so holder is non-null from
            // this point.
            return convertView;
        }
        holder.tvContact.setText(item.contact);
        // An empty is_new or "0" hides the label, and any other value shows it.
        if (!TextUtils.isEmpty(item.is_new)) {
            if ("0".equals(item.is_new)) {
                holder.tvLabelNewUser.setVisibility(View.GONE);
            } else {
                holder.tvLabelNewUser.setVisibility(View.VISIBLE);
            }
        } else {
            holder.tvLabelNewUser.setVisibility(View.GONE);
        }
        holder.tvOrderStatusLabel.setText(item.order_status_label);
        holder.tvSendTime.setText(item.pei_time_label);
        // A true entry collapses the products and sets iv_extend selected. A false or missing
        // entry shows them, which is the case for orders added by appendDatas.
        if (selected.get(item.order_id) != null && selected.get(item.order_id)) {
            holder.llProductInfo.setVisibility(View.GONE);
            holder.iv_extend.setSelected(true);
            holder.tvExtendStatus.setText(R.string.展开);
        } else {
            holder.llProductInfo.setVisibility(View.VISIBLE);
            holder.iv_extend.setSelected(false);
            holder.tvExtendStatus.setText(R.string.收起);
        }
        // Flips this order's entry, or sets true when there is none, then redraws every row
        // through notifyDataSetChanged. An expanded order with no entry therefore collapses on the
        // first tap.
        holder.llExtend.setOnClickListener(v -> {
            if (selected.get(item.order_id) != null) {
                selected.put(item.order_id, !selected.get(item.order_id));
            } else {
                selected.put(item.order_id, true);
            }
            notifyDataSetChanged();
        });
        // Cleared first because a recycled row still holds the previous order's product views.
        holder.llProduct.removeAllViews();
        List<BasketInfo> products = item.products;
        for (int i = 0; i < products.size(); i++) {
            // Colors cycle by basket index: with three colors, the fourth basket (i = 3) uses
            // colorList[0].
            int colorIndex = i % colorList.length;
            BasketInfo basketInfo = products.get(i);
            View basketView = getBasketView(Color.parseColor(colorList[colorIndex]), basketInfo.getBasket_title(), holder.llProduct);
            // The colored basket header is added only when there are two or more baskets. A single
            // basket lists its products without a header, although its view is still inflated.
            if (products.size() > 1) {
                holder.llProduct.addView(basketView);
            }
            List<ProductInfo> product = basketInfo.getProduct();
            for (int j = 0; j < product.size(); j++) {
                ProductInfo productInfo = product.get(j);
                View productView = getProductView(productInfo, holder.llProduct);
                holder.llProduct.addView(productView);
            }
        }
        initDiscountInfo(item.youhui, holder);
        // An empty count_order leaves the text blank; otherwise count_order fills the format
        // argument of the string resource.
        String orderTimesText = TextUtils.isEmpty(item.count_order) ? "" : context.getString(R.string.第次下单f, item.count_order);
        holder.tvOrderTimes.setText(orderTimesText);
        // Only online_pay exactly "0" shows this icon; a null or other value hides it, while the
        // pay-type text below treats anything but "1" as the second case.
        holder.ivDaiShou.setVisibility("0".equals(item.online_pay) ? View.VISIBLE : View.GONE);
        // Shown only for a positive amount: "0.00" or an empty string hides the row, and "1.5"
        // shows it. A non-empty value that is not a number makes Double.parseDouble throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(item.package_price) && Double.parseDouble(item.package_price) > 0) {
            holder.llPackagePrice.setVisibility(View.VISIBLE);
            holder.tvPackagePrice.setText(nf.format(item.package_price));
        } else {
            holder.llPackagePrice.setVisibility(View.GONE);
        }
        // The delivery fee follows the same rule as the package price above.
        if (!TextUtils.isEmpty(item.freight) && Double.parseDouble(item.freight) > 0) {
            holder.llSendAmount.setVisibility(View.VISIBLE);
            holder.tvSendAmount.setText(nf.format(item.freight));
        } else {
            holder.llSendAmount.setVisibility(View.GONE);
        }
        holder.tvIncome.setText(nf.format(item.amount));
        // day_num is shown with a leading '#', so 12 becomes "#12".
        holder.tvDayNum.setText("#" + item.day_num);
        holder.tvOrderNum.setText(item.order_id);
        String time = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(time);
        // tvReceive starts from the blue background and white text each bind, since several status
        // cases below switch this recycled button to bg_gray.
        holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        holder.tvReceive.setTextColor(ContextCompat.getColor(context, R.color.white));
        holder.ivCall.setOnClickListener(v -> showCallDialog(item));
        // Opens the map screen chosen by MyApplication.MAP, passing the order's lat and lng;
        // getLookPathIntent builds the same intent for the other layout.
        holder.ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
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
        // pei_type "3" shows fixed pickup labels and hides the distance row; any other value shows
        // the delivery address and distance.
        if ("3".equals(item.pei_type)) {
            holder.tvAddress.setText("自提地址:");
            holder.tvAddr.setText("店内自提");
            holder.llDistance.setVisibility(View.GONE);
        } else {
            holder.tvAddress.setText("收货地址:");
            // If house is set but addr is empty, tvAddr shows the house alone.
            if (TextUtils.isEmpty(item.house)) {
                holder.tvAddr.setText(item.addr);
            } else {
                if (!TextUtils.isEmpty(item.addr)) {
                    holder.tvAddr.setText(item.addr + item.house);
                } else {
                    holder.tvAddr.setText(item.house);
                }
            }
            holder.llDistance.setVisibility(View.VISIBLE);
            holder.tvDistance.setText(item.juli);
        }
        // Mode 6 derives the code from the order's status, refund status, comment info and
        // pei_type; any other mode passes the mode and the whole item.
        if (type == 6) {
            orderStatus = JudgeOrderStatus.result(item.order_status, item.refund_status, item.comment_info, item.pei_type);
        } else {
            orderStatus = JudgeOrderStatus.results(type, item);
        }

        // The background is reset again just before the switch, along with ll_AllStatus, which
        // case 116 hides. Both click listeners are cleared as well, so a recycled row does not
        // keep an earlier order's action.
        holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        holder.ll_AllStatus.setVisibility(View.VISIBLE);
        holder.tvCancel.setOnClickListener(null);
        holder.tvReceive.setOnClickListener(null);
        // Codes come from JudgeOrderStatus. Each case sets visibility and text for both buttons,
        // and only the actionable cases attach listeners (both are cleared above). A code with no
        // case leaves both buttons' text and visibility as the recycled view had them.
        switch (orderStatus) {
            case 101:
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvCancel.setText(context.getString(R.string.拒绝));
                holder.tvReceive.setText(context.getString(R.string.退款));

                holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // position is the value captured at bind time; since listeners are
                        // replaced on each bind, it matches the row's current order.
                        changeListener.change("refuse", position);
                    }
                });
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.change("back", position);

                    }
                });
                break;
            case 102://已拒绝
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已拒绝));

                break;
            case 103://已退款
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已退款));
                break;
            case 104:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已取消));
                break;
            case 105: {
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvCancel.setText(context.getString(R.string.弃单));
                holder.tvReceive.setText(context.getString(R.string.接单));

                holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.change("cancel", position);

                    }
                });
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.change("receive", position);
                    }
                });
            }

            break;
            case 106://已完成
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvCancel.setText(context.getString(R.string.已完成));
                holder.tvReceive.setText(context.getString(R.string.已回复));

                break;
            case 107://回复评价
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvCancel.setText(context.getString(R.string.已完成));
                holder.tvReceive.setText(context.getString(R.string.回复评价));
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        changeListener.change("eva_reply", position);
                    }
                });

                break;
            case 108://待用户评价
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvCancel.setText(context.getString(R.string.已完成));
                holder.tvReceive.setText(context.getString(R.string.待评价));

                break;
            case 110:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.开始配送));
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.change("shop_send", position);
                    }
                });
                break;
            case 111:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.完成配送));
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.change("complete", position);
                    }
                });
                break;
            case 112:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已配送));
                break;
            case 113:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.开始配送));
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.change("shop_qiang", position);
                    }
                });
                break;
            case 114:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setText(context.getString(R.string.验证核销));
                holder.tvReceive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeListener.change("verifi", position);
                    }
                });
                break;
            case 115:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.配送中));

                break;
            case 116:
                holder.ll_AllStatus.setVisibility(View.GONE);
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.GONE);
                break;
        }
        if (type == 6) {
            // Runs only when the switch left tvCancel hidden, for example status 102, 110 or 116,
            // or a code with no case on a row whose button was already hidden. Example: cui_count
            // "2" with reply_time "0" shows a blue reminder-reply button; with reply_time "5" it
            // shows a gray one and no listener.
            if (holder.tvCancel.getVisibility() == View.GONE) {
                holder.tvCancel.setVisibility(View.VISIBLE);
                // An empty or non-numeric cui_count or reply_time counts as 0.
                if (Utils.parseInt(item.cui_count) > 0) {
                    // Makes the action row visible again even when case 116 hid it.
                    holder.ll_AllStatus.setVisibility(View.VISIBLE);
                    if (Utils.parseInt(item.reply_time) > 0) {
                        holder.tvCancel.setBackgroundResource(R.drawable.bg_gray);
                        holder.tvCancel.setTextColor(context.getResources().getColor(R.color.white));
                        holder.tvCancel.setText("已回复");
                    } else {
                        holder.tvCancel.setBackgroundResource(R.drawable.bg_common_blu);
                        holder.tvCancel.setTextColor(context.getResources().getColor(R.color.white));
                        holder.tvCancel.setText("回复催单");
                        holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(context, ReplyReminderActivity.class);
                                intent.putExtra("order_id", item.order_id);
                                context.startActivity(intent);
                            }
                        });
                    }
                } else {
                    // With no reminders, refund_status "-1" keeps the button visible as a gray
                    // label with no listener; any other value hides it again.
                    if ("-1".equals(item.refund_status)) {
                        holder.tvCancel.setBackgroundResource(R.drawable.bg_gray);
                        holder.tvCancel.setTextColor(context.getResources().getColor(R.color.white));
                        holder.ll_AllStatus.setVisibility(View.VISIBLE);
                        holder.tvCancel.setText("已拒绝");
                    } else {
                        holder.tvCancel.setVisibility(View.GONE);
                    }
                }
            }

        }
        // online_pay "1" picks the online-payment texts; every other value, including null, picks
        // the second pair of texts.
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
     * Does nothing when the customer mobile is empty. The staff mobile is passed too when the
     * order has a staff entry with a number; otherwise null goes in its place.
     */
    private void showCallDialog(Item item) {
        if (!TextUtils.isEmpty(item.mobile)) {
            String staffNum = null;
            Comment staff = item.staff;
            if (staff != null && !TextUtils.isEmpty(staff.mobile)) {
                staffNum = staff.mobile;
            }
            CallPhoneDialog dialog = new CallPhoneDialog(context);
            dialog.setPhonenum(staffNum, item.mobile);
            dialog.show();
        }
    }

    /**
     * Rebuilds the discount rows from scratch each bind; a null or empty list leaves the container
     * empty.
     */
    private void initDiscountInfo(List<DiscountInfoBean> youhui, ViewHolder holder) {
        holder.llYouhui.removeAllViews();
        if (youhui == null || youhui.size() == 0) {
            return;
        }
        for (DiscountInfoBean discountInfoBean : youhui) {
            View view = mInflater.inflate(R.layout.item_discount_info_layout, holder.llYouhui, false);
            TextView tvDiscountName = view.findViewById(R.id.tv_discount_name);
            TextView tvDiscountPrice = view.findViewById(R.id.tv_discount_price);
            tvDiscountName.setText(discountInfoBean.getTitle());
            // Amounts go through Utils.parseDouble before formatting and get a leading minus, so
            // amount "5" shows as "-" followed by the formatter's text for 5.0.
            String format = NumberFormatUtils.getInstance().format(Utils.parseDouble(discountInfoBean.getAmount()));
            tvDiscountPrice.setText(String.format("-%s", format));
            holder.llYouhui.addView(view);
        }
    }

    /**
     * Builds one product line whose price is the line total, unit price times quantity:
     * product_price "2.5" with product_number "3" gives 7.5 before formatting.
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
     * Builds a basket header: a tag view filled with colorInt next to the basket title.
     */
    private View getBasketView(@ColorInt int colorInt, String basket_title, ViewGroup container) {
        View inflate = mInflater.inflate(R.layout.item_basket_layout, container, false);
        View tag = inflate.findViewById(R.id.v_tag);
        TextView tvName = inflate.findViewById(R.id.tv_name);

        tag.setBackgroundColor(colorInt);
        tvName.setText(basket_title);
        return inflate;
    }

    /**
     * The status holder is fetched and refreshed first, since the refund header, price block and
     * operation buttons all read its current status or operations.
     */
    private void bindSanfangOrderData(final Item item, ViewHolderSecond holderSecond) {
        SanfangOrderStatusHolder sanfangOrderStatusHolder = getSanfangOrderStatusHolder(item);
        // Tapping anywhere on the row opens the order detail for this order_id.
        holderSecond.itemView.setOnClickListener(v -> context.startActivity(ThreeOrderDetailActivity.buildIntent(item.order_id, context)));
        setTuiKuanHeaderDisplayStatus(sanfangOrderStatusHolder, item, holderSecond);
        holderSecond.tvOrderDayNum.setText("#" + item.day_num);
        setOrderTypeTag(holderSecond.tvOrderTypeTag, item.from);
        holderSecond.tvName.setText(item.contact);
        holderSecond.tvOrderStatusLabel.setText(item.order_status_label);
        // The address is addr followed by house when house is non-empty, with no separator between
        // them.
        holderSecond.tvReceiveAddress.setText(item.addr + (TextUtils.isEmpty(item.house) ? "" : item.house));
        holderSecond.tvDistance.setText(item.juli);
        // A distance made only of digits, such as "350", is kept but made INVISIBLE, so the layout
        // still reserves its space, while "1.2km" stays visible. TextUtils.isDigitsOnly returns
        // true for an empty string, so an empty juli is hidden too.
        holderSecond.tvDistance.setVisibility(TextUtils.isDigitsOnly(item.juli) ? View.INVISIBLE : View.VISIBLE);
        holderSecond.ivLocation.setOnClickListener(v -> context.startActivity(getLookPathIntent(item)));

        holderSecond.tvDeliveryTiem.setText(item.pei_time_label);
        // Non-online orders get an empty pay-type text.
        holderSecond.tvPayType.setText("1".equals(item.online_pay) ? "在线支付" : "");
        holderSecond.llProductContainer.removeAllViews();
        setOrderProductInfo(item, holderSecond);
        setPriceInfoDisplayStatus(item, holderSecond, sanfangOrderStatusHolder);
        holderSecond.tvTruePay.setText(getFormatPrice(item.amount));

        holderSecond.tvOrderNum.setText(item.order_id);
        holderSecond.tvPlaceOrderTime.setText(Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm"));
        holderSecond.tvMark.setText(TextUtils.isEmpty(item.intro) ? context.getString(R.string.无) : item.intro);


        // With no mobile the listener is removed, so a recycled row cannot dial the previous
        // order's numbers.
        holderSecond.ivCallPhone.setOnClickListener(TextUtils.isEmpty(item.mobile) ? null : v -> showCallDialog(item));
        // Runs last, after every other field, using the operations the status holder computed from
        // this item.
        buildSanfangOrderOptions(holderSecond, sanfangOrderStatusHolder.getOperations());
    }

    @NonNull
    private Intent getLookPathIntent(Item item) {
        Intent intent = new Intent();
        if (MyApplication.MAP.equals(Api.GAODE)) {
            intent.setClass(context, ShopMapActivity.class);
            intent.putExtra("lat", item.lat);
            intent.putExtra("lng", item.lng);
        } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
            intent.setClass(context, ShopMapActivityGMS.class);
            intent.putExtra("lat", item.lat);
            intent.putExtra("lng", item.lng);
        }
        return intent;
    }

    /**
     * Statuses 291, 292 and 293 hide the price block; any other status shows it with freight and
     * tip formatted by getFormatPrice.
     */
    private void setPriceInfoDisplayStatus(Item item, ViewHolderSecond holderSecond, SanfangOrderStatusHolder sanfangOrderStatusHolder) {
        int currentStatus = sanfangOrderStatusHolder.getCurrentStatus();
        if (currentStatus == 291 ||
                currentStatus == 292 ||
                currentStatus == 293) {
            holderSecond.llPriceInfo.setVisibility(View.GONE);
        } else {
            holderSecond.llPriceInfo.setVisibility(View.VISIBLE);
            holderSecond.tvDelivery_amount.setText(getFormatPrice(item.freight));
            holderSecond.tvTipAmount.setText(getFormatPrice(item.tip));
        }
    }

    /**
     * Statuses 296, 304 and 306 show the refund header with refund_info's date as "MM/dd HH:mm"
     * and its reflect text; a null refund_info shows both as empty. Other statuses hide the
     * header.
     */
    private void setTuiKuanHeaderDisplayStatus(SanfangOrderStatusHolder sanfangOrderStatusHolder, Item item, ViewHolderSecond holderSecond) {

        int currentStatus = sanfangOrderStatusHolder.getCurrentStatus();
        if (currentStatus == 296 ||
                currentStatus == 304 ||
                currentStatus == 306) {
            holderSecond.rlOrderHeaderTuikuan.setVisibility(View.VISIBLE);
            String refundTime = item.refund_info == null ? ""
                    : Utils.convertDate(item.refund_info.dateline, "MM/dd HH:mm");
            holderSecond.tvRefundTime.setText(refundTime);
            holderSecond.tvRefundText.setText(item.refund_info == null ? "" : item.refund_info.reflect);
        } else {
            holderSecond.rlOrderHeaderTuikuan.setVisibility(View.GONE);
        }
    }

    private void buildSanfangOrderOptions(ViewHolderSecond holderSecond, ArrayList<SanfangOrderStatusHolder.OrderOperation> orderOperations) {
        // With no operations the frame is hidden but its old buttons are not removed; they are
        // cleared the next time operations exist.
        if (orderOperations.size() == 0) {
            holderSecond.flOperation.setVisibility(View.GONE);
        } else {
            holderSecond.flOperation.setVisibility(View.VISIBLE);
            holderSecond.llOperationContainer.removeAllViews();
            for (int i = 0; i < orderOperations.size(); i++) {
                SanfangOrderStatusHolder.OrderOperation orderOperation = orderOperations.get(i);
                // Inflated with the container as parent so its layout params are
                // LinearLayout.LayoutParams, which the cast below relies on.
                TextView textView = (TextView) mInflater.inflate(R.layout.order_btn_layout, holderSecond.llOperationContainer, false);
                textView.setText(orderOperation.operationTextRes);
                textView.setTextColor(orderOperation.textColor);
                textView.setBackgroundResource(orderOperation.backgroundRes);
                textView.setOnClickListener(orderOperation.listener);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
                // Each button after the first gets a 16dp left gap, converted to pixels: on a
                // density of 2.0 that is 32px.
                if (i > 0) {
                    params.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
                }
                holderSecond.llOperationContainer.addView(textView);
                // Setting the params after addView makes the view request a new layout so the
                // margin is applied.
                textView.setLayoutParams(params);
            }
        }
    }

    /**
     * Formats price and shrinks only the first character of the result to 12sp, leaving the rest
     * at the TextView's own size.
     */
    private SpannableString getFormatPrice(String price) {
        String format = NumberFormatUtils.getInstance().format(price);
        SpannableString spannableString = new SpannableString(format);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, context.getResources().getDisplayMetrics()));
        spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void setOrderProductInfo(Item item, ViewHolderSecond holderSecond) {
        List<BasketInfo> products = item.products;
        // No baskets hides the whole product section.
        if (products == null || products.size() == 0) {
            holderSecond.llOrderProductInfo.setVisibility(View.GONE);
            return;
        }
        holderSecond.llOrderProductInfo.setVisibility(View.VISIBLE);
        holderSecond.llProductContainer.removeAllViews();
        // The old expand listener is cleared so an early return below leaves no listener from a
        // previous order.
        holderSecond.llExpandBtn.setOnClickListener(null);
        // Only the first basket's products are listed in this layout; other baskets are not shown.
        BasketInfo basketInfo = products.get(0);
        List<ProductInfo> product = basketInfo.getProduct();
        if (product == null || product.size() == 0) {
            return;
        }
        for (int i = 0; i < product.size(); i++) {
            ProductInfo productInfo = product.get(i);
            View inflate = mInflater.inflate(R.layout.item_product_layout, holderSecond.llProductContainer, false);
            ((TextView) inflate.findViewById(R.id.tv_product_name)).setText(productInfo.product_name);
            ((TextView) inflate.findViewById(R.id.tv_product_num)).setText("x" + productInfo.product_number);
            holderSecond.llProductContainer.addView(inflate);
        }
        // A missing entry is treated as collapsed here, unlike waimai rows.
        Boolean notExpand = selected.get(item.order_id);
        setProductInfoDisplayStatus(notExpand, holderSecond);
        // A missing or true entry becomes false (expanded), and false becomes true. The change is
        // applied to this holder in place, without notifyDataSetChanged.
        holderSecond.llExpandBtn.setOnClickListener(v -> {
            Boolean notExpandState = selected.get(item.order_id);
            if (notExpandState == null || notExpandState) {
                selected.put(item.order_id, false);
            } else {
                selected.put(item.order_id, true);
            }
            setProductInfoDisplayStatus(selected.get(item.order_id), holderSecond);
        });
    }

    /**
     * null or true collapses the list and shows the expand text and icon; false expands it.
     */
    private void setProductInfoDisplayStatus(Boolean notExpand, ViewHolderSecond holderSecond) {
        if (notExpand == null || notExpand) {
            holderSecond.llProductContainer.setVisibility(View.GONE);
            holderSecond.tvExpandOrClose.setText(R.string.展开);
            holderSecond.ivExpandOrClose.setImageResource(R.mipmap.icon_zhankai);
        } else {
            holderSecond.llProductContainer.setVisibility(View.VISIBLE);
            holderSecond.tvExpandOrClose.setText(R.string.收起);
            holderSecond.ivExpandOrClose.setImageResource(R.mipmap.icon_shouqi);
        }
    }

    /**
     * Public and static, so other code can label a TextView the same way. The first two keys each
     * get their own text and background; "own" and every other value get the same third pair.
     */
    public static void setOrderTypeTag(TextView tvOrderTypeTag, String from) {
        // An empty from returns without touching the view, so a recycled tag keeps its previous
        // text and background.
        if (TextUtils.isEmpty(from)) {
            return;
        }
        int resText;
        int res;
        switch (from) {
            case "ele":
                resText = R.string.饿了么;
                res = R.drawable.bg_tv_order_type_0188d1;
                break;
            case "meituan":
                resText = R.string.美团;
                res = R.drawable.bg_tv_order_type_ffac29;
                break;
            case "own":
                resText = R.string.自发单;
                res = R.drawable.bg_tv_order_type_28bfc9;
                break;
            default:
                resText = R.string.自发单;
                res = R.drawable.bg_tv_order_type_28bfc9;
                break;
        }
        tvOrderTypeTag.setText(resText);
        tvOrderTypeTag.setBackgroundResource(res);
    }

    /**
     * Optional; without it, successful operations on non-waimai orders are not reported.
     */
    public void setOnSanfangOrderChangeListener(OnSanfangOrderChangeListener sanfangOrderChangeListener) {
        this.sanfangOrderChangeListener = sanfangOrderChangeListener;
    }

    /**
     * action is an action key: "refuse", "back", "cancel", "receive", "eva_reply", "shop_send",
     * "complete", "shop_qiang" or "verifi".
     */
    public interface OnChangeListener {
        void change(String action, int position);
    }

    /**
     * Called through notifySanfangOrderOprationSuccess when a cached SanfangOrderStatusHolder
     * reports success; it carries no order id or position.
     */
    public interface OnSanfangOrderChangeListener {

        void onSanfangOrderChange();
    }

    /**
     * Views of the adapter_order layout used by waimai rows; each field is filled by ButterKnife
     * from its id and stays attached to one recycled row view.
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
        @BindView(R.id.tv_day_num)
        TextView tvDayNum;
        @BindView(R.id.ll_allStatus)
        LinearLayout ll_AllStatus;
        @BindView(R.id.iv_huodao)
        ImageView ivDaiShou;
        @BindView(R.id.tv_order_times)
        TextView tvOrderTimes;
        @BindView(R.id.ll_youhui)
        LinearLayout llYouhui;

        /**
         * Binds every annotated field from view at construction; a missing id throws here, before
         * any data is set.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of adapter_third_order_layout used by every non-waimai row.
     */
    static class ViewHolderSecond {
        @BindView(R.id.rl_order_header_tuikuan)
        RelativeLayout rlOrderHeaderTuikuan;
        @BindView(R.id.tv_refund_time)
        TextView tvRefundTime;
        @BindView(R.id.tv_refund_text)
        TextView tvRefundText;
        @BindView(R.id.ll_order_title)
        LinearLayout llOrderTitle;
        @BindView(R.id.tv_order_day_num)
        TextView tvOrderDayNum;
        @BindView(R.id.tv_order_type_tag)
        TextView tvOrderTypeTag;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_order_status_label)
        TextView tvOrderStatusLabel;
        @BindView(R.id.rl_order_address_info)
        RelativeLayout rlOrderAddressInfo;
        @BindView(R.id.tv_distance)
        TextView tvDistance;
        @BindView(R.id.tv_receive_address)
        TextView tvReceiveAddress;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.tv_delivery_time)
        TextView tvDeliveryTiem;
        @BindView(R.id.ll_order_product_info)
        LinearLayout llOrderProductInfo;
        @BindView(R.id.ll_expand_btn)
        LinearLayout llExpandBtn;
        @BindView(R.id.tv_expand_or_close)
        TextView tvExpandOrClose;
        @BindView(R.id.iv_expand_or_close)
        ImageView ivExpandOrClose;
        @BindView(R.id.ll_product_container)
        LinearLayout llProductContainer;
        @BindView(R.id.ll_price_info)
        LinearLayout llPriceInfo;
        @BindView(R.id.tv_delivery_amount)
        TextView tvDelivery_amount;
        @BindView(R.id.tv_tip_amount)
        TextView tvTipAmount;
        @BindView(R.id.rl_order_info)
        RelativeLayout rlOrderInfo;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_place_order_time)
        TextView tvPlaceOrderTime;
        @BindView(R.id.tv_mark)
        TextView tvMark;
        @BindView(R.id.iv_call_phone)
        ImageView ivCallPhone;
        @BindView(R.id.fl_operation)
        FrameLayout flOperation;
        @BindView(R.id.ll_operation_container)
        LinearLayout llOperationContainer;
        @BindView(R.id.ll_true_pay)
        LinearLayout llTruePay;
        @BindView(R.id.tv_true_pay)
        TextView tvTruePay;
        @BindView(R.id.iv_location)
        ImageView ivLocation;
        /**
         * The whole row view, kept so bindSanfangOrderData can put the detail click listener on
         * it.
         */
        private View itemView;

        /**
         * itemView is stored before binding; the annotated fields are then filled from the same
         * view.
         */
        ViewHolderSecond(View view) {
            this.itemView = view;
            ButterKnife.bind(this, view);
        }
    }
}
