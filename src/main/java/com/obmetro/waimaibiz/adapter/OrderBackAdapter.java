/*
 * Feeds a ListView of orders, choosing one of two row layouts per item by its from field. Rows
 * whose from is "waimai" use ViewHolder with a fixed button switch; all others use
 * ViewHolderSecond with per-order operation buttons. getView inflates or reuses the row, reads the
 * holder back from the view tag and fills every view from the Item at that position. For the first
 * kind, the action buttons come from JudgeOrderStatus.results with the adapter's type, and taps
 * reach OnChangeListener as an action string plus position. Second-kind rows take their status
 * code and operations from a SanfangOrderStatusHolder cached per order_id, whose success callback
 * is forwarded to OnSanfangOrderChangeListener; setDatas and appendDatas do not notify the view,
 * so callers must call notifyDataSetChanged.
 */
package com.obmetro.waimaibiz.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.ProductInfo;
import com.biz.httputils.mode.RefundInfo;
import com.obmetro.waimaibiz.MyApplication;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.activity.ShopMapActivity;
import com.obmetro.waimaibiz.activity.ShopMapActivityGMS;
import com.obmetro.waimaibiz.activity.ThreeOrderDetailActivity;
import com.obmetro.waimaibiz.model.Api;
import com.obmetro.waimaibiz.utils.JudgeOrderStatus;
import com.obmetro.waimaibiz.utils.NumberFormatUtils;
import com.obmetro.waimaibiz.utils.SanfangOrderStatusHolder;
import com.obmetro.waimaibiz.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderBackAdapter extends BaseAdapter {


    private LayoutInflater mInflater;
    /**
     * Passed unchanged to JudgeOrderStatus.results for every first-kind row; -1 is only the
     * initializer, since the constructor always overwrites it.
     */
    private int type = -1;
    /**
     * These are the only two values getItemViewType returns, and getViewTypeCount reports 2 to
     * match; ListView needs each type within 0 to count minus 1, so a third layout needs a new
     * constant and a larger count.
     */
    private static final int ITEM_VIEW_TYPE_WAIMAI = 0;
    private static final int ITEM_VIEW_TYPE_SANFANG = 1;

    /**
     * After setDatas this is the caller's own list, not a copy, so appendDatas adds to the
     * caller's list and changes made there show up here.
     */
    protected List<Item> datas = new ArrayList<Item>();
    OnChangeListener changeListener;
    /**
     * Keyed by order_id. A stored false means that order's product list is expanded; true or no
     * entry means collapsed, so every order starts collapsed. Entries are only added, never
     * removed.
     */
    HashMap<String, Boolean> selected = new HashMap<String, Boolean>();
    private Context context;
    /**
     * One status holder per order_id, reused on every bind so a recycled row rebound to the same
     * order gets the same holder and listener; entries are only added.
     */
    private HashMap<String, SanfangOrderStatusHolder> sanfangOrderStatusHolders = new HashMap<>();

    public OrderBackAdapter(Context context, int type) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.type = type;
    }

    /**
     * Must be set before any first-kind button can be tapped, because those click handlers call
     * changeListener without a null check.
     */
    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public int getItemViewType(int position) {
        Item item = datas.get(position);
        // Any from other than exactly "waimai", including null, selects the second layout; for
        // example from "waimai" gives 0 and from "own" gives 1.
        return "waimai".equals(item.from) ? ITEM_VIEW_TYPE_WAIMAI : ITEM_VIEW_TYPE_SANFANG;
    }

    private SanfangOrderStatusHolder getSanfangOrderStatusHolder(Item data) {
        // On a miss a new holder is built and its success listener is wired once; on a hit only
        // updateData runs. Either way the holder reflects the latest Item for that order before
        // the caller reads its status or operations.
        SanfangOrderStatusHolder sanfangOrderStatusHolder = sanfangOrderStatusHolders.get(data.order_id);
        if (sanfangOrderStatusHolder == null) {
            sanfangOrderStatusHolder = new SanfangOrderStatusHolder(context);
            sanfangOrderStatusHolder.setOnOperationSuccessListener(this::notifySanfangOrderOprationSuccess);
            sanfangOrderStatusHolders.put(data.order_id, sanfangOrderStatusHolder);
        }
        sanfangOrderStatusHolder.updateData(data);
        return sanfangOrderStatusHolder;
    }

    /**
     * Does nothing while no OnSanfangOrderChangeListener is set; each cached holder calls this on
     * a successful operation.
     */
    private void notifySanfangOrderOprationSuccess() {
        if (sanfangOrderChangeListener != null) {
            sanfangOrderChangeListener.onSanfangOrderChange();
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not asked for any row in that case.
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the Item; callers that need the order read
        // getDatas().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list is replaced or grown.
        return position;
    }

    /**
     * Does not call notifyDataSetChanged; the new list is shown only after the caller does.
     */
    public void setDatas(List<Item> datas) {
        this.datas = datas;
    }

    public void appendDatas(List<Item> datas) {
        // An empty page is treated as the end of the data: a short toast is shown and the list is
        // left unchanged.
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
     * Set through setOnSanfangOrderChangeListener; it may stay null, which
     * notifySanfangOrderOprationSuccess checks.
     */
    private OnSanfangOrderChangeListener sanfangOrderChangeListener;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Stays null on the second-kind path, which returns before any line that uses it.
        ViewHolder holder = null;
        final Item item = datas.get(position);
        int viewType = getItemViewType(position);
        // ListView only passes back a convertView that was produced for the same view type, so the
        // tag cast in each branch always meets the holder kind stored there.
        if (viewType == ITEM_VIEW_TYPE_WAIMAI) {
            if (convertView == null) {
                // Inflating with a null root means the root's layout attributes get no parent
                // LayoutParams, unlike the second layout, which is inflated against parent.
                convertView = mInflater.inflate(R.layout.adapter_back_order, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
        } else if (viewType == ITEM_VIEW_TYPE_SANFANG) {
            ViewHolderSecond viewHolderSecond = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.adapter_third_order_layout, parent, false);
                viewHolderSecond = new ViewHolderSecond(convertView);
                convertView.setTag(viewHolderSecond);
            } else {
                viewHolderSecond = (ViewHolderSecond) convertView.getTag();
            }
            // The second kind is handled entirely by bindSanfangOrderData and returns here,
            // skipping every ViewHolder step below.
            bindSanfangOrderData(item, viewHolderSecond);
            return convertView;
        }
        // An empty or null is_new hides the label, as "0" does.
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
        holder.tvContact.setText(item.contact);
        // If house is empty, addr is shown alone. If both are set, they are joined with no
        // separator. If house is set but addr is empty, the house is shown alone.
        if (TextUtils.isEmpty(item.house)) {
            holder.tvAddr.setText(item.addr);
        } else {
            if (!TextUtils.isEmpty(item.addr)) {
                holder.tvAddr.setText(item.addr + item.house);
            } else {
                holder.tvAddr.setText(item.house);
            }
        }
        holder.tvDistance.setText(item.juli);
        holder.tvSendTime.setText(item.pei_time_label);
        // The formatted amount is set as plain text here, while second-kind rows pass amounts
        // through getFormatPrice.
        holder.tvIncome.setText(NumberFormatUtils.getInstance().format(item.amount));
        holder.tvOrderNum.setText(item.order_id);
        // day_num gets a '#' prefix, so 12 shows as #12.
        holder.tvDayNum.setText("#" + item.day_num);
        String time = Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm");
        holder.tvOrderTime.setText(time);
        // This is the only place tvReceive's text color is set, so it stays white in every status
        // case; its background is set again just before the switch.
        holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        holder.tvReceive.setTextColor(ContextCompat.getColor(context, R.color.white));
        // A new listener is attached on every bind, replacing the one from the row's previous
        // item, so the captured item is always the one shown.
        holder.ivCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.dialPhone(context, context.getString(R.string.你确定要拨打客户电话吗),
                        item.mobile);
            }
        });

        holder.ivAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The activity depends on MyApplication.MAP: only GAODE and GOOGLE give the intent
                // a class, and both pass the item's lat and lng under the keys "lat" and "lng".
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

        String count;
        // An empty count_order leaves the line blank; otherwise the value is formatted into the
        // 第次下单f string resource.
        if (TextUtils.isEmpty(item.count_order)) {
            count = "";
        } else {
            count = context.getString(R.string.第次下单f, item.count_order);
        }
        holder.tvOrderTimes.setText(count);
        // An empty note shows the 无 string resource rather than a blank line.
        if (TextUtils.isEmpty(item.intro)) {
            holder.tvNote.setText(R.string.无);
        } else {
            holder.tvNote.setText(item.intro);
        }
        // Refund reason and time are only written when refund_info is present; otherwise they
        // are cleared.
        if (item.refund_info != null) {
            RefundInfo info = item.refund_info;
            holder.tvBackReason.setText(info.reflect);
            // Refund time uses the shorter "MM/dd HH:mm" pattern, while order time above uses the
            // full date.
            String rTime = Utils.convertDate(info.dateline, "MM/dd HH:mm");
            holder.tvBackTime.setText(rTime);
        } else {
            holder.tvBackReason.setText("");
            holder.tvBackTime.setText("");
        }
        // pei_type must be non-null here, since equals is called on it. Value "3" switches the
        // address area to self-pickup and hides the distance row; any other value shows them.
        if (item.pei_type.equals("3")) {
            holder.tvAddress.setText("自提地址:");
            // This replaces the address text set earlier, so self-pickup rows never show addr or
            // house.
            holder.tvAddr.setText("店内自提");
            holder.llDistance.setVisibility(View.GONE);
        } else {
            holder.tvAddress.setText("收货地址:");
            holder.llDistance.setVisibility(View.VISIBLE);
        }
        // The result code selects the button set below. A code the switch does not handle leaves
        // both buttons' visibility and text as they were.
        int results = JudgeOrderStatus.results(type, item);
        // Both backgrounds are reset to blue and both listeners cleared first, so each case only
        // needs to set the gray ones and its own actions.
        holder.tvReceive.setBackgroundResource(R.drawable.bg_common_blu);
        holder.tvCancel.setBackgroundResource(R.drawable.bg_common_blu);
        // Clearing matters for cases such as 102 or 106, which add no listener: without it a
        // recycled row would keep the previous item's actions.
        holder.tvReceive.setOnClickListener(null);
        holder.tvCancel.setOnClickListener(null);

        switch (results) {
            // Both buttons are live here: tvCancel reports "refuse" and tvReceive reports "back".
            case 101:
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvCancel.setText(context.getString(R.string.拒绝));
                holder.tvReceive.setText(context.getString(R.string.退款));
                holder.tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured at bind time; rebinding the row to another item
                        // replaces this listener with one holding the new index.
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
            // Cases 102, 103 and 104 show only a gray tvReceive with a status text and no action;
            // tvCancel is hidden.
            case 102:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.已拒绝));
                break;
            case 103:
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
            // Both buttons stay blue and active, reporting "cancel" and "receive".
            case 105:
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
                break;
            // Cases 106 and 108 show both buttons gray with status texts only; neither has a click
            // action.
            case 106:
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvCancel.setBackgroundResource(R.drawable.bg_gray);
                holder.tvCancel.setText(context.getString(R.string.已完成));
                holder.tvReceive.setText(context.getString(R.string.已回复));
                break;
            // Only tvCancel is gray here; tvReceive keeps the blue background from the reset and
            // reports "eva_reply".
            case 107:
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvCancel.setBackgroundResource(R.drawable.bg_gray);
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
            case 108:
                holder.tvCancel.setVisibility(View.VISIBLE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvCancel.setBackgroundResource(R.drawable.bg_gray);
                holder.tvCancel.setText(context.getString(R.string.已完成));
                holder.tvReceive.setText(context.getString(R.string.待评价));
                break;
            // Cases 110 and 113 show the same 开始配送 label but report different actions, "shop_send"
            // and "shop_qiang", so the listener must tell them apart by action, not by text.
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
            // Single active button reporting "complete".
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
            // Single active button reporting "verifi".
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
            // Gray tvReceive with a status text and no action.
            case 115:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.VISIBLE);
                holder.tvReceive.setBackgroundResource(R.drawable.bg_gray);
                holder.tvReceive.setText(context.getString(R.string.配送中));
                break;
            // Both buttons are hidden, so a row with this code shows no action buttons at all.
            case 116:
                holder.tvCancel.setVisibility(View.GONE);
                holder.tvReceive.setVisibility(View.GONE);
                break;
        }
        // Only "1" counts as online payment; any other value, including null, shows cash on
        // delivery with the amount-due text.
        if ("1".equals(item.online_pay)) {
            holder.tvPayType.setText(R.string.在线支付);
            holder.tvUserStatus.setText(R.string.用户已支付m);
        } else {
            holder.tvPayType.setText(R.string.货到付款);
            holder.tvUserStatus.setText(R.string.用户需支付m);
        }
        // The icon shows only when pei_type is "1" and online_pay is exactly "0"; a null or other
        // online_pay hides it, even though the pay type above then reads cash on delivery.
        if ("1".equals(item.pei_type) && "0".equals(item.online_pay)) {
            holder.ivDaiShou.setVisibility(View.VISIBLE);
        } else {
            holder.ivDaiShou.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Reads the order's cached status holder first, because the refund header, price block and
     * operation buttons all depend on its current status or operations; the other views come
     * straight from item. The pay type reads the online text only for online_pay "1" and is blank
     * otherwise. The location icon opens getLookPathIntent. An empty mobile gets a do-nothing call
     * listener, so it still replaces a dial listener left from a recycled row.
     */
    private void bindSanfangOrderData(Item item, ViewHolderSecond viewHolderSecond) {
        SanfangOrderStatusHolder sanfangOrderStatusHolder = getSanfangOrderStatusHolder(item);
        // Tapping anywhere on the row opens the detail screen for this order_id.
        viewHolderSecond.itemView.setOnClickListener((View v) -> {
            context.startActivity(ThreeOrderDetailActivity.buildIntent(item.order_id, context));
        });
        //设置退款头部布局的显示与隐藏
        setTuiKuanHeaderDisplayStatus(sanfangOrderStatusHolder, item, viewHolderSecond);
        //设置当天订单编号
        viewHolderSecond.tvOrderDayNum.setText("#" + item.day_num);
        //订单类型
        setOrderTypeTag(viewHolderSecond.tvOrderTypeTag, item.from);
        //用户名称
        viewHolderSecond.tvName.setText(item.contact);
        //当前状态
        viewHolderSecond.tvOrderStatusLabel.setText(item.order_status_label);
        //收货地址
        String address = item.addr + (TextUtils.isEmpty(item.house) ? "" : item.house);
        // house is appended with no separator when present; an empty house adds nothing.
        viewHolderSecond.tvReceiveAddress.setText(address);
        //距离
        viewHolderSecond.tvDistance.setText(item.juli);
        // A juli made only of digits, e.g. "350", is hidden with INVISIBLE, so the row keeps its
        // space; a value with other characters, e.g. "1.2km", is shown.
        if (TextUtils.isDigitsOnly(item.juli)) {
            viewHolderSecond.tvDistance.setVisibility(View.INVISIBLE);
        } else {
            viewHolderSecond.tvDistance.setVisibility(View.VISIBLE);
        }
        //查看路程
        viewHolderSecond.ivLocation.setOnClickListener(v ->
                context.startActivity(getLookPathIntent(item)));
        //配送时间
        viewHolderSecond.tvDeliveryTiem.setText(item.pei_time_label);
        //支付方式
        viewHolderSecond.tvPayType.setText("1".equals(item.online_pay) ? "在线支付" : "");
        //商品信息展示
        viewHolderSecond.llProductContainer.removeAllViews();
        // setOrderProductInfo clears the container only when the order has products, which is why
        // it is also cleared just above for orders without any.
        setOrderProductInfo(item, viewHolderSecond);
        //配送费和小费以及实付金额
        setPriceInfoDisplayStatus(item, viewHolderSecond, sanfangOrderStatusHolder);
        // Paid amount goes through getFormatPrice, so its first character is drawn at 12sp.
        viewHolderSecond.tvTruePay.setText(getFormatPrice(item.amount));
        viewHolderSecond.tvOrderNum.setText(item.order_id);
        viewHolderSecond.tvPlaceOrderTime.setText(Utils.convertDate(item.dateline, "yyyy-MM-dd HH:mm"));
        viewHolderSecond.tvMark.setText(TextUtils.isEmpty(item.intro) ? context.getString(R.string.无) : item.intro);
        //通话
        viewHolderSecond.ivCallPhone.setOnClickListener(TextUtils.isEmpty(item.mobile) ?
                (View view) -> {
                } : (View view) -> Utils.dialPhone(context,
                context.getString(R.string.你确定要拨打客户电话吗), item.mobile));
        //操作
        buildSanfangOrderOptions(viewHolderSecond, sanfangOrderStatusHolder.getOperations());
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

    private void setPriceInfoDisplayStatus(Item data, ViewHolderSecond viewHolderSecond,
                                           SanfangOrderStatusHolder sanfangOrderStatusHolder) {
        // Status codes 291, 292 and 293 hide the whole price block; any other code shows it, with
        // freight and tip both passed through getFormatPrice.
        int status = sanfangOrderStatusHolder.getCurrentStatus();
        if (status == 291 || status == 292 || status == 293) {
            viewHolderSecond.llPriceInfo.setVisibility(View.GONE);
        } else {
            viewHolderSecond.llPriceInfo.setVisibility(View.VISIBLE);
            //配送费
            viewHolderSecond.tvDelivery_amount.setText(getFormatPrice(data.freight));
            //小费
            viewHolderSecond.tvTipAmount.setText(getFormatPrice(data.tip));
        }
    }

    private void setTuiKuanHeaderDisplayStatus(SanfangOrderStatusHolder sanfangOrderStatusHolder,
                                               Item data, ViewHolderSecond holder) {
        // Status codes 296, 304 and 306 show the refund header; a missing refund_info leaves its
        // time and reason empty rather than hiding the header.
        int status = sanfangOrderStatusHolder.getCurrentStatus();
        if (status == 296 || status == 304 || status == 306) {
            holder.rlOrderHeaderTuikuan.setVisibility(View.VISIBLE);
            String refundTime = data.refund_info == null ? "" :
                    Utils.convertDate(data.refund_info.dateline, "MM/dd HH:mm");
            holder.tvRefundTime.setText(refundTime);
            holder.tvRefundText.setText(data.refund_info == null ? "" : data.refund_info.reflect);
        } else {
            holder.rlOrderHeaderTuikuan.setVisibility(View.GONE);
        }
    }

    /**
     * An empty list hides the operation bar. Otherwise the old buttons are removed and one button
     * per operation is inflated in list order, taking its text, color, background and click
     * listener from that operation.
     */
    private void buildSanfangOrderOptions(ViewHolderSecond viewHolderSecond, ArrayList<SanfangOrderStatusHolder.OrderOperation> operations) {
        if (operations.size() == 0) {
            viewHolderSecond.flOperation.setVisibility(View.GONE);
        } else {
            viewHolderSecond.flOperation.setVisibility(View.VISIBLE);
            viewHolderSecond.llOperationContainer.removeAllViews();
            for (int i = 0; i < operations.size(); i++) {
                SanfangOrderStatusHolder.OrderOperation orderOperation = operations.get(i);
                // Inflating against the container with attach set to false gives the button
                // LinearLayout.LayoutParams from its XML, which the cast below relies on, without
                // adding it yet.
                TextView tvOperation = (TextView) mInflater.inflate(R.layout.order_btn_layout,
                        viewHolderSecond.llOperationContainer, false);
                tvOperation.setText(orderOperation.operationTextRes);
                tvOperation.setTextColor(orderOperation.textColor);
                tvOperation.setBackgroundResource(orderOperation.backgroundRes);
                tvOperation.setOnClickListener(orderOperation.listener);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvOperation.getLayoutParams();
                // Every button after the first gets a 16dp left margin converted to pixels for the
                // screen, e.g. 32px at density 2.0; the first keeps whatever margin its layout
                // declares.
                if (i > 0) {
                    layoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            16, context.getResources().getDisplayMetrics());
                }
                viewHolderSecond.llOperationContainer.addView(tvOperation);
                // The same params object, already changed in place, is set again after addView so
                // the new margin takes effect in layout.
                tvOperation.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Formats the price with NumberFormatUtils and shrinks only the first character, index 0 to 1,
     * to 12sp converted to pixels; the rest keeps the TextView's own size.
     */
    private SpannableString getFormatPrice(String price) {
        String formatPrice = NumberFormatUtils.getInstance().format(price);
        SpannableString spannableString = new SpannableString(formatPrice);
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                12, context.getResources().getDisplayMetrics()));
        // SPAN_INCLUSIVE_EXCLUSIVE makes text inserted at the start take the small size, while
        // text inserted after the first character does not.
        spannableString.setSpan(absoluteSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Only the first basket's products are listed; any further baskets in products are not shown.
     * Each product becomes one inflated row showing its name and "x" plus its number, so number 2
     * shows x2.
     */
    private void setOrderProductInfo(Item data, ViewHolderSecond viewHolderSecond) {
        List<BasketInfo> basket = data.products;
        if (basket == null || basket.size() == 0) {
            viewHolderSecond.llOrderProductInfo.setVisibility(View.GONE);
        } else {
            viewHolderSecond.llOrderProductInfo.setVisibility(View.VISIBLE);
            viewHolderSecond.llProductContainer.removeAllViews();
            viewHolderSecond.llExpandBtn.setOnClickListener(null);
            BasketInfo basketInfo = basket.get(0);
            List<ProductInfo> product = basketInfo.getProduct();
            // When the first basket has no products, the block stays visible with an empty list
            // and no expand listener.
            if (product != null && product.size() != 0) {
                for (int i = 0; i < product.size(); i++) {
                    ProductInfo info = product.get(i);
                    View view = mInflater.inflate(R.layout.item_product_layout, viewHolderSecond.llProductContainer, false);
                    TextView tvProductName = view.findViewById(R.id.tv_product_name);
                    tvProductName.setText(info.product_name);
                    TextView tvProductNum = view.findViewById(R.id.tv_product_num);
                    tvProductNum.setText("x" + info.product_number);
                    viewHolderSecond.llProductContainer.addView(view);
                }
                // The saved state for this order_id is applied right after the rows are added, so
                // a recycled row shows the expand state its order last had.
                Boolean notExpand = selected.get(data.order_id);
                setProductInfoDisplayStatus(notExpand, viewHolderSecond);
                // The click reads the map again instead of reusing notExpand, which was fixed at
                // bind time. No entry or true becomes false (expanded); false becomes true
                // (collapsed).
                viewHolderSecond.llExpandBtn.setOnClickListener((View view) -> {
                    Boolean notExpand1 = selected.get(data.order_id);
                    if (notExpand1 != null && !notExpand1) {
                        selected.put(data.order_id, true);
                    } else {
                        selected.put(data.order_id, false);
                    }
                    setProductInfoDisplayStatus(selected.get(data.order_id), viewHolderSecond);
                });
            }
        }
    }

    /**
     * Only an exact false expands; null, as for an order never toggled, and true both collapse the
     * list and show the expand text and icon.
     */
    private void setProductInfoDisplayStatus(Boolean notExpand, ViewHolderSecond viewHolderSecond) {
        if (notExpand != null && !notExpand) {
            viewHolderSecond.llProductContainer.setVisibility(View.VISIBLE);
            viewHolderSecond.tvExpandOrClose.setText(R.string.收起);
            viewHolderSecond.ivExpandOrClose.setImageResource(R.mipmap.icon_shouqi);
        } else {
            viewHolderSecond.llProductContainer.setVisibility(View.GONE);
            viewHolderSecond.tvExpandOrClose.setText(R.string.展开);
            viewHolderSecond.ivExpandOrClose.setImageResource(R.mipmap.icon_zhankai);
        }
    }

    /**
     * An empty or null from leaves the tag's text and background unchanged, so a recycled row
     * keeps its previous tag. Two source values get their own label and background; "own" and
     * every other value share the same default pair.
     */
    private void setOrderTypeTag(TextView tvOrderTypeTag, String from) {
        if (!TextUtils.isEmpty(from)) {
            int res;
            int bgRes;
            switch (from) {
                case "ele":
                    res = R.string.饿了么;
                    bgRes = R.drawable.bg_tv_order_type_0188d1;
                    break;
                case "meituan":
                    res = R.string.美团;
                    bgRes = R.drawable.bg_tv_order_type_ffac29;
                    break;
                case "own":
                    res = R.string.自发单;
                    bgRes = R.drawable.bg_tv_order_type_28bfc9;
                    break;
                default:
                    res = R.string.自发单;
                    bgRes = R.drawable.bg_tv_order_type_28bfc9;
                    break;
            }
            tvOrderTypeTag.setText(res);
            tvOrderTypeTag.setBackgroundResource(bgRes);
        }
    }

    /**
     * Filled by ButterKnife.bind in the constructor from the adapter_back_order row; getView
     * stores it as that row's tag and reads it back on reuse.
     */
    static class ViewHolder {
        @BindView(R.id.tv_label_newuser)
        TextView tvLabelNewUser;// 新用户
        @BindView(R.id.tv_contact)
        TextView tvContact;// 联系人
        @BindView(R.id.tv_mobile)
        TextView tvMobile;// 手机号
        @BindView(R.id.tv_addr)
        TextView tvAddr;
        @BindView(R.id.tv_distance)
        TextView tvDistance;// 订单距离
        @BindView(R.id.tv_send_time)
        TextView tvSendTime;// 配送时间
        @BindView(R.id.ll_product)
        LinearLayout llProduct;
        @BindView(R.id.tv_cancel)
        TextView tvCancel;// 取消
        @BindView(R.id.tv_receive)
        TextView tvReceive;// 接受
        @BindView(R.id.tv_income)
        TextView tvIncome;// 收益
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;// 订单号
        @BindView(R.id.tv_order_time)
        TextView tvOrderTime;// 成单时间
        @BindView(R.id.tv_note)
        TextView tvNote;// 备注
        @BindView(R.id.tv_package_price)
        TextView tvPackagePrice;// 打包费
        @BindView(R.id.ll_package_price)
        LinearLayout llPackagePrice;
        @BindView(R.id.tv_send_amount)
        TextView tvSendAmount;// 配送费
        @BindView(R.id.ll_send_amount)
        LinearLayout llSendAmount;
        @BindView(R.id.iv_call)
        ImageView ivCall;// 电话
        @BindView(R.id.iv_address)
        ImageView ivAddress;// 地址
        @BindView(R.id.ll_extend)
        LinearLayout llExtend;
        @BindView(R.id.ll_product_info)
        LinearLayout llProductInfo;
        @BindView(R.id.iv_extend)
        ImageView iv_extend;
        @BindView(R.id.tv_extend_status)
        TextView tvExtendStatus;// 展开
        @BindView(R.id.tv_back_time)
        TextView tvBackTime;// 退款申请时间
        @BindView(R.id.tv_back_reason)
        TextView tvBackReason;// 退款理由
        @BindView(R.id.tv_order_status_label)
        TextView tvOrderStatusLabel;// 订单状态
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;// 支付方式
        @BindView(R.id.tv_userStatus)
        TextView tvUserStatus;// 货到付款金额
        @BindView(R.id.tv_address)
        TextView tvAddress;// 自提地址
        @BindView(R.id.ll_distance)
        LinearLayout llDistance;
        @BindView(R.id.tv_day_num)
        TextView tvDayNum;// 日期num
        @BindView(R.id.iv_huodao)
        ImageView ivDaiShou;// 代收
        @BindView(R.id.tv_order_times)
        TextView tvOrderTimes;// 第次下单

        ViewHolder(View view) {
            // Throws if any annotated id is missing from the row or has a different view class,
            // through the binder's required lookups.
            butterknife.ButterKnife.bind(this, view);
        }
    }


    /**
     * Holds the views of the adapter_third_order_layout row, stored as that row's tag in the same
     * way as ViewHolder.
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
         * Set by the constructor, not by binding; bindSanfangOrderData uses it for the whole-row
         * click.
         */
        private View itemView;

        ViewHolderSecond(View itemView) {
            this.itemView = itemView;
            butterknife.ButterKnife.bind(this, itemView);
        }
    }

    /**
     * action is one of the strings set in getView's status switch, such as "receive" or "refuse";
     * position is the row index captured at bind time, an index into getDatas().
     */
    public interface OnChangeListener {
        void change(String action, int position);
    }

    /**
     * Fired after any cached status holder reports a successful operation; it carries no order id
     * or position.
     */
    public interface OnSanfangOrderChangeListener {
        void onSanfangOrderChange();
    }

    /**
     * Can be set at any time: each holder's callback goes through
     * notifySanfangOrderOprationSuccess, which reads this field only when it fires.
     */
    public void setOnSanfangOrderChangeListener(OnSanfangOrderChangeListener sanfangOrderChangeListener) {
        this.sanfangOrderChangeListener = sanfangOrderChangeListener;
    }
}
