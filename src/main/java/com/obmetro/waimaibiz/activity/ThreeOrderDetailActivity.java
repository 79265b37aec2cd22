/*
 * Loads one order's detail and fills the shared order-detail layout with it. onCreate wires both
 * the pull-down refresh and the fail-state button to request. request posts the intent's order_id
 * and, whatever the result, ends the refresh spinner before switching the multi-state view. On
 * success, show does all the filling: it rebuilds the product rows from scratch on each load and
 * uses showFee for rows that hide when their amount is not positive.
 */
package com.obmetro.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.ProductInfo;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.adapter.OrderAdapter;
import com.obmetro.waimaibiz.utils.NumberFormatUtils;
import com.obmetro.waimaibiz.utils.Utils;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen a row of another platform's order opens: the order named by "order_id", loaded from
 * the order detail (biz/v3/waimai/order/detail) into the order detail's layout: platform, status,
 * customer, address, products, fees, amount paid and remark. It has no actions (the row has
 * them), so the detail's buttons, calls, map, income and progress stay hidden. A failed load shows
 * the fail state, whose button loads again; pulling down reloads.
 */
public class ThreeOrderDetailActivity extends BaseActivity {

    /**
     * Switches between the loading, content and fail views; only the first load sets loading.
     */
    private SimpleMultiStateView multiStateView;
    /**
     * Pull-down container; both callbacks of request end its spinner.
     */
    private TwinklingRefreshLayout refreshLayout;

    /**
     * The only extra read here is order_id, which request sends on every load.
     */
    public static Intent buildIntent(String order_id, Context context) {
        Intent intent = new Intent(context, ThreeOrderDetailActivity.class);
        intent.putExtra("order_id", order_id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.订单详情);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        // These views belong to actions this screen does not offer.
        for (int id : new int[]{R.id.iv_customer_call, R.id.iv_receive_address, R.id.ll_expected_income, R.id.ll_order_schedule}) {
            findViewById(id).setVisibility(View.GONE);
        }
        multiStateView = findViewById(R.id.multi_state_view);
        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                request();
            }
        });
        // Only pull-down refresh applies, because the detail is a single object rather than a
        // paged list.
        refreshLayout.setEnableLoadmore(false);
        findViewById(R.id.button).setOnClickListener(v -> request());
        // Loading is shown only before the first request; later refreshes keep the old content
        // visible while the spinner runs.
        multiStateView.setViewState(MultiStateView.STATE_LOADING);
        request();
    }

    private void request() {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", getIntent().getStringExtra("order_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/v3/waimai/order/detail", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // The spinner is ended on both outcomes so a pull-down never leaves it running.
                refreshLayout.finishRefreshing();
                multiStateView.setViewState(MultiStateView.STATE_CONTENT);
                show(response.data);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                multiStateView.setViewState(MultiStateView.STATE_FAIL);
            }
        });
    }

    private void show(Data data) {
        NumberFormatUtils nf = NumberFormatUtils.getInstance();
        TextView tag = findViewById(R.id.tv_order_type_tag);
        tag.setVisibility(View.VISIBLE);
        OrderAdapter.setOrderTypeTag(tag, data.from);
        // The day number is shown with a leading "#", e.g. 12 becomes "#12".
        setText(R.id.tv_day_num, "#" + data.day_num);
        setText(R.id.tv_oder_num, data.order_id);
        setText(R.id.tv_status, data.order_status_label);
        setText(R.id.tv_name, data.contact);
        setText(R.id.tv_mobile, data.mobile);
        // house is appended directly after addr with no separator; an empty or null house adds
        // nothing.
        setText(R.id.tv_addr, data.addr + (TextUtils.isEmpty(data.house) ? "" : data.house));
        setText(R.id.tv_distance, data.juli);
        LinearLayout llProduct = findViewById(R.id.ll_product);
        // Cleared first, so a refresh replaces the product rows instead of appending a second set.
        llProduct.removeAllViews();
        // Products arrive grouped in baskets; every product of every basket gets one row, in
        // basket order.
        for (BasketInfo basketInfo : data.products) {
            for (ProductInfo productInfo : basketInfo.getProduct()) {
                View view = getLayoutInflater().inflate(R.layout.adapter_product, llProduct, false);
                ((TextView) view.findViewById(R.id.tv_selected_classify)).setText(productInfo.product_name);
                ((TextView) view.findViewById(R.id.tv_product_num)).setText("x" + productInfo.product_number);
                // Line total is unit price times quantity, e.g. price "12.5" and number "2" give
                // 25.0.
                double price = Utils.parseDouble(productInfo.product_price) * Utils.parseInt(productInfo.product_number);
                ((TextView) view.findViewById(R.id.tv_product_price)).setText(nf.format(price));
                llProduct.addView(view);
            }
        }
        showFee(R.id.ll_package_price, R.id.tv_package_price, data.package_price);
        showFee(R.id.ll_send_amount, R.id.tv_send_amount, data.freight);
        showFee(R.id.ll_tip, R.id.tv_tip_amount, data.tip);
        setText(R.id.tv_income, nf.format(data.amount));
        // The same amount fills both the income and the paid-amount fields.
        setText(R.id.tv_today_amount, nf.format(data.amount));
        // Only online_pay "1" counts as online payment; any other value, null included, shows cash
        // on delivery.
        setText(R.id.tv_pay_type, getString("1".equals(data.online_pay) ? R.string.在线支付 : R.string.货到付款));
        setText(R.id.tv_order_time, Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm"));
        setText(R.id.tv_send_time, data.pei_time_label);
        // An empty or null remark shows the 无 string instead of a blank line.
        setText(R.id.tv_note, TextUtils.isEmpty(data.intro) ? getString(R.string.无) : data.intro);
    }

    /** A fee's row shows only for an amount above 0. */
    private void showFee(int rowId, int textId, String amount) {
        // An amount parsing to 0 or less hides the row; the text is still set, so the hidden row
        // holds a formatted value.
        boolean shown = Utils.parseDouble(amount) > 0;
        findViewById(rowId).setVisibility(shown ? View.VISIBLE : View.GONE);
        setText(textId, NumberFormatUtils.getInstance().format(amount));
    }

    /**
     * Shorthand for the many single-field text fills in show.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }
}
