/*
 * Shows one advance order, looked up by the order_id intent extra, and lets the merchant act on
 * it. Every resume starts a pull-to-refresh, whose listener posts to the detail endpoint. The
 * success callback redraws products grouped by basket, fees, discounts, courier, payment,
 * customer, delivery type and the log list, and caches logLink, priceInfo and the print data for
 * later clicks. The cancel and apply-delivery buttons go through requestChange, which on success
 * hands the same order to OrderDetailActivity and closes this screen. Cancel reasons load once at
 * start into refuse for the cancel popup.
 */
package com.obmetro.waimaibiz.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.annotation.ColorInt;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.DiscountInfoBean;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.PriceItemModel;
import com.biz.httputils.mode.ProductInfo;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;
import com.orhanobut.hawk.Hawk;
import com.obmetro.waimaibiz.MyApplication;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.adapter.OrderLogsAdapter;
import com.obmetro.waimaibiz.adapter.gridleAdapter;
import com.dorronor.waimaibiz.dialog.PriceDescDialog;
import com.obmetro.waimaibiz.model.Api;
import com.obmetro.waimaibiz.utils.BtPrintUtil;
import com.obmetro.waimaibiz.utils.NumberFormatUtils;
import com.obmetro.waimaibiz.utils.PrintUtils;
import com.obmetro.waimaibiz.utils.ProgressDialogUtil;
import com.obmetro.waimaibiz.utils.ToastUtil;
import com.obmetro.waimaibiz.utils.Utils;
import com.obmetro.waimaibiz.widget.NoScrollListView;
import com.zj.btsdk.BluetoothService;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;
import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bound fields below are filled by the generated binder during ButterKnife.bind in onCreate,
 * which assigns them directly, so they cannot be made private.
 */
public class AdvanceOrderDetailActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.refresh)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.tv_today_amount)
    TextView tvTodayAmount;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_oder_num)
    TextView tvOderNum;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.tv_package_price)
    TextView tvPackagePrice;
    @BindView(R.id.ll_package_price)
    LinearLayout llPackagePrice;
    @BindView(R.id.tv_send_amount)
    TextView tvSendAmount;
    @BindView(R.id.ll_send_amount)
    LinearLayout llSendAmount;
    @BindView(R.id.ll_product_info)
    LinearLayout llProductInfo;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_send_type)
    TextView tvSendType;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_expected_income)
    TextView tvExpectedIncome;
    @BindView(R.id.tv_addr)
    TextView tvAddr;
    @BindView(R.id.lv_log)
    NoScrollListView lvLog;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.iv_customer_call)
    ImageView ivCustomerCall;
    @BindView(R.id.iv_receive_address)
    ImageView ivReceiveAddress;
    @BindView(R.id.multi_state_view)
    SimpleMultiStateView multiStateView;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_userStatus)
    TextView tvUserStatus;
    @BindView(R.id.tv_day_num)
    TextView tvDayNum;
    @BindView(R.id.ll_distance)
    LinearLayout llDistance;
    @BindView(R.id.layout)
    LinearLayout Toplayout;
    @BindView(R.id.iv_price_desc)
    ImageView ivPriceDesc;
    @BindView(R.id.iv_huodao)
    ImageView ivDaiShou;
    @BindView(R.id.tv_send_name)
    TextView tvSendName;
    @BindView(R.id.tv_send_phone)
    TextView tvSendPhone;
    @BindView(R.id.ll_youhui)
    LinearLayout llYouhui;

    /**
     * Read from the intent once in initData and reused by every later request, including
     * cloudPrint.
     */
    private String orderId;
    private OrderLogsAdapter orderLogsAdapter;
    private NumberFormatUtils nf;
    private BluetoothService btService;
    private int orderStatus;
    /**
     * Read from the intent with -1 as the default when the extra is absent.
     */
    private int type;
    /**
     * Recreated each time the cancel popup opens; its listeners check that it is non-null and
     * showing before dismissing.
     */
    private PopupWindow CancelPopuwindow;
    /**
     * Basket tag colors from R.array.color_list, used round-robin by basket index and parsed with
     * Color.parseColor, so each entry must be a color string that method accepts.
     */
    private String[] colorList;
    /**
     * Null until the first successful detail response; the order-schedule click passes whatever
     * value it holds at that moment.
     */
    private String logLink;
    private boolean cloudSelected = false;
    private boolean bluSelected = false;
    private android.view.LayoutInflater mInflater;
    /**
     * Replaced by data.infos on each successful detail response and handed to the price dialog;
     * null before that.
     */
    private List<List<PriceItemModel>> priceInfo;
    /**
     * Filled asynchronously by requestRefuse; the cancel popup's grid shows this list, and the
     * chosen index is read back from it.
     */
    private ArrayList<String> refuse = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_order_detail);
        ButterKnife.bind(this);
        // initData runs before colorList and mInflater are assigned; the detail callback that
        // reads them runs only after a request, which starts from the refresh triggered in
        // onResume, after onCreate returns.
        initData();
        colorList = getResources().getStringArray(R.array.color_list);
        mInflater = android.view.LayoutInflater.from(this);
    }

    /**
     * Fetches the app config with no body and appends its refuse list to the field without
     * clearing it first, so each call adds the full list again; failures leave the list as it was.
     */
    private void requestRefuse() {
        HttpRequestUtil.httpRequest(
                "biz/waimai/app/config", null,
                new HttpRequestCallback() {

                    @Override
                    public void onSuccess(BizResponse response) {
                        if (response.error.equals("0")) {
                            refuse.addAll(response.data.refuse);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }

                    @Override
                    public void goLogin() {
                        Utils.goLogin(AdvanceOrderDetailActivity.this);
                    }
                }
        );
    }

    private void initData() {
        nf = NumberFormatUtils.getInstance();
        requestRefuse();
        // When MainActivity.instance is null, btService stays null and is still handed to
        // BtPrintUtil on each detail response.
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }
        titleName.setText(R.string.订单详情);
        rightTv.setText(R.string.打印订单);
        orderId = getIntent().getStringExtra("order_id");
        // type is only stored here; -1 means the extra was absent.
        type = getIntent().getIntExtra("type", -1);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        // Both pull-down and startRefresh land in onRefresh; this path passes false as the third
        // argument, and the retry button passes true.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                request("biz/v3/waimai/order/detail", orderId, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {

            }
        });
        // Load-more is disabled, so the empty onLoadMore above does not come into play.
        refreshLayout.setEnableLoadmore(false);
        // The fail layout is inflated only when that state is first shown, so its retry listener
        // is attached in this callback rather than directly.
        multiStateView.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int state, View inflated) {
                // error state: wire up the retry button
                if (state == MultiStateView.STATE_FAIL) {
                    inflated.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            request("biz/v3/waimai/order/detail", orderId, true);
                        }
                    });
                }
            }
        });
        // STATE_LOADING is the starting state. The first response replaces it with STATE_CONTENT
        // on success or STATE_FAIL on failure.
        multiStateView.setViewState(MultiStateView.STATE_LOADING);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the refresh and thus a new detail request every time the screen comes to the
        // foreground, including the first time after onCreate.
        refreshLayout.startRefresh();

    }

    /**
     * One handler for every bound click, dispatched on view id; the generated binder calls it
     * through debounced listeners.
     */
    @OnClick({R.id.title_back, R.id.tv_one, R.id.tv_two, R.id.iv_price_desc, R.id.ll_order_schedule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_one:
                // The action string only picks the success toast in requestChange.
                requestChange("biz/v3/waimai/order/cancel", orderId, "cancel");

                break;
            case R.id.tv_two:
                requestChange("biz/v3/waimai/order/apply_delivery", orderId, "eatout");
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_order_schedule:
                // logLink comes from the last successful detail response; before one arrives, the
                // extra is null.
                Intent intent = new Intent(this, IdentifyWebViewActivity.class);
                intent.putExtra("url", logLink);
                startActivity(intent);
                break;
            case R.id.iv_price_desc:
                showPriceDialog();
                break;
        }
    }

    private void showPriceDialog() {
        // Passes the current priceInfo, which stays null until the first successful detail
        // response.
        PriceDescDialog dialog = new PriceDescDialog(this).setData(priceInfo);
        dialog.show();
    }

    /**
     * Posts the order id to api and redraws the detail view from the response. Containers are
     * cleared before they are refilled, and click listeners are replaced each time, so repeated
     * refreshes do not stack views and clicks act on the latest data.
     */
    public void request(String api, String order_id, boolean mVshow) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(api, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Declared final so the click listeners created below capture this response's
                // values.
                final Data data = response.data;
                logLink = data.log_link;
                // Ends the spinner and swaps the multi-state view from loading or fail to content.
                refreshLayout.finishRefreshing();
                multiStateView.setViewState(MultiStateView.STATE_CONTENT);
                tvOderNum.setText(data.order_id);
                tvStatus.setText(data.order_status_label);
                // Cleared first because every refresh rebuilds the whole product list.
                llProduct.removeAllViews();

                List<BasketInfo> products = data.products;
                for (int i = 0; i < products.size(); i++) {
                    // Colors wrap around: with 3 colors, the basket at i = 4 gets index 4 % 3 = 1.
                    int index = i % colorList.length;
                    BasketInfo basketInfo = products.get(i);
                    View basketView = getBasketView(Color.parseColor(colorList[index]), basketInfo.getBasket_title(), llProduct);
                    // A basket header is added only when there are two or more baskets; a single
                    // basket shows just its products.
                    if (products.size() > 1) {
                        llProduct.addView(basketView);
                    }
                    List<ProductInfo> product = basketInfo.getProduct();
                    for (int j = 0; j < product.size(); j++) {
                        ProductInfo productInfo = product.get(j);
                        View view = getProductView(productInfo, llProduct);
                        llProduct.addView(view);
                    }
                }

                // The row shows only for a non-empty value above zero, so "0" or "0.00" hides it;
                // freight below follows the same rule.
                if (!TextUtils.isEmpty(data.package_price) && Double.parseDouble(data.package_price) > 0) {
                    llPackagePrice.setVisibility(View.VISIBLE);
                    tvPackagePrice.setText(nf.format(data.package_price));
                } else {
                    llPackagePrice.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(data.freight) && Double.parseDouble(data.freight) > 0) {
                    llSendAmount.setVisibility(View.VISIBLE);
                    tvSendAmount.setText(nf.format(data.freight));
                } else {
                    llSendAmount.setVisibility(View.GONE);
                }
                //代收标识
                if ("1".equals(data.pei_type) && "0".equals(data.online_pay)) {
                    // The cash-collection icon shows only when pei_type is "1" and online_pay is
                    // "0"; any other pair hides it.
                    ivDaiShou.setVisibility(View.VISIBLE);
                } else {
                    ivDaiShou.setVisibility(View.GONE);
                }

                tvIncome.setText(nf.format(data.amount));
                tvExpectedIncome.setText(nf.format(data.yuji_price));

                // Cached so the price-description dialog shows this response's breakdown.
                priceInfo = data.infos;
                //优惠信息
                initDiscountInfo(data.youhui);
                //配送员
                Data.StaffModel staff = data.staff;
                // When staff is null, the courier texts are left untouched, so values from an
                // earlier response stay on screen.
                if (staff != null) {
                    tvSendName.setText(staff.getName());
                    tvSendPhone.setText(staff.getMobile());
                }

                // Any online_pay other than "1", null included, shows as cash on delivery, and
                // only that branch sets tvUserStatus.
                if ("1".equals(data.online_pay)) {
                    tvPayType.setText(R.string.在线支付);
                } else {
                    tvPayType.setText(R.string.货到付款);
                    tvUserStatus.setText("用户需支付");
                }
                tvName.setText(data.contact);
                tvMobile.setText(data.mobile);
                // Prefixes the day sequence number with #, so a day_num of 12 shows as #12.
                tvDayNum.setText("#" + data.day_num);
                // house is appended directly after addr, with no separator, when it is present.
                if (TextUtils.isEmpty(data.house))
                    tvAddr.setText(data.addr);
                else
                    tvAddr.setText(data.addr + data.house);
                tvDistance.setText(data.juli);
                String time = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");
                tvOrderTime.setText(time);
                tvSendTime.setText(data.pei_time_label);
                // Set anew on each response so the call and map actions use this response's mobile
                // number and coordinates.
                ivCustomerCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.dialPhone(AdvanceOrderDetailActivity.this, getString(R.string.你确定要拨打客户电话吗), data.mobile);
                    }
                });
                ivReceiveAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // MyApplication.MAP picks the Gaode or the Google map screen; both receive
                        // the same lat and lng extras.
                        if (MyApplication.MAP.equals(Api.GAODE)) {
                            intent.setClass(AdvanceOrderDetailActivity.this, ShopMapActivity.class);
                            intent.putExtra("lat", data.lat);
                            intent.putExtra("lng", data.lng);
                        } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
                            intent.setClass(AdvanceOrderDetailActivity.this, ShopMapActivityGMS.class);
                            intent.putExtra("lat", data.lat);
                            intent.putExtra("lng", data.lng);
                        }
                        startActivity(intent);
                    }
                });


                // An empty or null note shows the 无 string instead.
                if (TextUtils.isEmpty(data.intro)) {
                    tvNote.setText(R.string.无);
                } else {
                    tvNote.setText(data.intro);
                }
                // A new adapter is built on every response and filled with data.logs.
                orderLogsAdapter = new OrderLogsAdapter(AdvanceOrderDetailActivity.this);
                lvLog.setAdapter(orderLogsAdapter);
                orderLogsAdapter.setDatas(data.logs);
                orderLogsAdapter.notifyDataSetChanged();
                tvTodayAmount.setText(nf.format(data.amount));
                // pei_type selects the delivery label, and other values leave it unchanged. "3"
                // (self-pickup) also relabels the address row, hides the distance row and
                // overwrites the address text set earlier, so it must stay after the address code
                // above.
                if ("0".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.自己送));
                } else if ("1".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.第三方送));
                } else if ("2".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.第三方代购及配送));
                } else if ("3".equals(data.pei_type)) {
                    tvSendType.setText("自提");
                    tvAddress.setText("自提地址");
                    llDistance.setVisibility(View.GONE);
                    tvAddr.setText("店内自提");
                }

                // The print button becomes visible only after a successful load, when there is
                // data to print.
                rightTv.setVisibility(View.VISIBLE);

                // A new BtPrintUtil wraps btService on each response, and the print listener below
                // captures it.
                BtPrintUtil printUtil = new BtPrintUtil(btService);
                rightTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Prints with this request's order_id argument and this response's data.
                        PrintUtils.Print(AdvanceOrderDetailActivity.this, printUtil, order_id, data);
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String msg) {

                // Failure stops the spinner and switches to STATE_FAIL, whose inflated view gets the
                // retry button wired in initData.
                refreshLayout.finishRefreshing();
                multiStateView.setViewState(MultiStateView.STATE_FAIL);
            }

            @Override
            public void goLogin() {
                Utils.goLogin(AdvanceOrderDetailActivity.this);
            }
        });
    }

    /**
     * Lists the cloud printers by posting an empty JSON object to api, then sends one print job to
     * each printer whose status is "1". The copy count comes from Hawk under the printer's
     * plat_id, 1 when nothing is stored; items with status "1", "0", "1" give two cloudPrint
     * calls. A non-zero error shows the server message, and a failure shows nothing.
     */
    public void printOnCloudPrinters(final String api) {
        HttpRequestUtil.httpRequest(api, new JSONObject().toString(), new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    Data data = response.data;
                    List<Item> items = data.items;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).status.equals("1")) {
                            int num = Hawk.get(items.get(i).plat_id, 1);
                            cloudPrint(items.get(i).plat_id, num);
                        }
                    }
                } else {
                    ToastUtil.show(AdvanceOrderDetailActivity.this, response.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void goLogin() {
                Utils.goLogin(AdvanceOrderDetailActivity.this);
            }
        });
    }

    /**
     * Posts orderId, the copy count and plat_id to the print endpoint; the server message is
     * toasted for any response that reaches onSuccess, whatever its error code, and failures are
     * silent.
     */
    private void cloudPrint(String plat_id, int num) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", orderId);
            object.put("num", num);
            object.put("plat_id", plat_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/printer/printorder", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ToastUtil.show(AdvanceOrderDetailActivity.this, response.message);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void goLogin() {
                Utils.goLogin(AdvanceOrderDetailActivity.this);
            }
        });
    }


    /**
     * Clears the row first so each refresh rebuilds it; null or empty input leaves it empty. Each
     * entry shows its title and its amount, parsed, formatted and prefixed with a minus sign.
     */
    private void initDiscountInfo(List<DiscountInfoBean> youhui) {
        llYouhui.removeAllViews();
        if (youhui == null || youhui.size() == 0)
            return;
        for (DiscountInfoBean discountInfoBean : youhui) {
            // Inflated with attachToRoot false and then added explicitly, so the container's
            // layout params apply and the view is added only once.
            View view = mInflater.inflate(R.layout.item_discount_info_layout, llYouhui, false);
            TextView tvDiscountName = view.findViewById(R.id.tv_discount_name);
            TextView tvDiscountPrice = view.findViewById(R.id.tv_discount_price);
            tvDiscountName.setText(discountInfoBean.getTitle());
            String priceStr = NumberFormatUtils.getInstance().format(Utils.parseDouble(discountInfoBean.getAmount()));
            tvDiscountPrice.setText(String.format("-%s", priceStr));
            llYouhui.addView(view);
        }
    }

    /**
     * Builds one product row with the name, the quantity as x followed by the number, and the line
     * total; a price of "12.5" with number "2" gives 12.5 * 2 = 25.0 before nf formats it.
     */
    private View getProductView(ProductInfo productInfo, ViewGroup container) {

        LinearLayout linearLayout = (LinearLayout) mInflater.inflate(
                R.layout.adapter_product, container, false);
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
     * Builds a basket header with its tag view filled in the given color and its label set to the
     * basket title; the caller adds it to the container.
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
     * Opens a focusable popup with the reasons from refuse, a free-text box and submit and cancel
     * buttons. Tapping the outer layout or cancel dismisses it; submit needs typed text, a
     * selected reason or both, and sends them through requestCancelOrder.
     */
    private void showCancelPupwindows(final String order_id) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cancel_order, null);
        CancelPopuwindow = new PopupWindow(view,
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        CancelPopuwindow.setContentView(view);
        CancelPopuwindow.setOutsideTouchable(true);
        CancelPopuwindow.setBackgroundDrawable(new BitmapDrawable());
        CancelPopuwindow.setFocusable(true);
        CancelPopuwindow.setClippingEnabled(false);
        LinearLayout cancelayout = view.findViewById(R.id.CancelLayout);
        cancelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CancelPopuwindow != null && CancelPopuwindow.isShowing())
                    CancelPopuwindow.dismiss();
            }
        });
        TextView btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CancelPopuwindow != null && CancelPopuwindow.isShowing())
                    CancelPopuwindow.dismiss();
            }
        });
        GridView mGrildview = view.findViewById(R.id.grid);
        final gridleAdapter mAdapter = new gridleAdapter(refuse, this);
        mGrildview.setAdapter(mAdapter);

        // 具体选择那个理由
        mGrildview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Records the tapped position in the adapter; a getPostionFlag of -1 means nothing
                // has been chosen yet.
                mAdapter.setPostionFlag(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        final EditText mResoneditText = view.findViewById(R.id.edit_Text);
        if (CancelPopuwindow != null && !CancelPopuwindow.isShowing()) {
            // Anchored on Toplayout and centered in the window.
            CancelPopuwindow.showAtLocation(Toplayout, Gravity.CENTER,
                    0, 0);
        }
        TextView submint = view.findViewById(R.id.btn_true);
        submint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before validation, so a rejected submit also closes it.
                if (CancelPopuwindow != null && CancelPopuwindow.isShowing())
                    CancelPopuwindow.dismiss();
                if (TextUtils.isEmpty(mResoneditText.getText()) && mAdapter.getPostionFlag() == -1) {
                    ToastUtil.show(AdvanceOrderDetailActivity.this, "请选择理由或输入内容");
                } else {
                    // The reason is the typed text followed directly by the selected reason: typed
                    // "late" plus selection "busy" gives "latebusy", and either part may be empty.
                    String resuson = mResoneditText.getText().toString();
                    if (mAdapter.getPostionFlag() != -1) {
                        resuson += refuse.get(mAdapter.getPostionFlag());
                    }
                    // Both callbacks of requestCancelOrder dismiss this progress dialog.
                    ProgressDialogUtil.showProgressDialog(AdvanceOrderDetailActivity.this);
                    requestCancelOrder(resuson, order_id);
                }
            }
        });
    }

    /**
     * Posts the order and reason to the cancel endpoint; on error "0" it toasts and reloads the
     * details so the new status shows, and otherwise it toasts the server message. The catch
     * covers both building the JSON and starting the request.
     */
    private void requestCancelOrder(String resuson, String order_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", order_id);
            jsonObject.put("reason", resuson);
            HttpRequestUtil.httpRequest(
                    "biz/waimai/order/order/cancel",
                    jsonObject.toString(),
                    new HttpRequestCallback() {

                        @Override
                        public void onSuccess(BizResponse response) {
                            ProgressDialogUtil.dismiss();
                            if (response.error.equals("0")) {
                                ToastUtil.show(AdvanceOrderDetailActivity.this, "弃单成功！");
                                request("biz/v3/waimai/order/detail", orderId, false);
                            } else {
                                ToastUtil.show(AdvanceOrderDetailActivity.this, response.message);
                            }
                        }

                        @Override
                        public void onFailure(int errorCode, String msg) {
                            ProgressDialogUtil.dismiss();
                        }

                        @Override
                        public void goLogin() {
                            Utils.goLogin(AdvanceOrderDetailActivity.this);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts order_id to api. On success it shows a toast chosen by action, then opens
     * OrderDetailActivity for the same order with type 2 and finishes this screen. On failure only
     * the progress dialog is dismissed.
     */
    public void requestChange(String api, final String order_id, final String action) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = object.toString();
        // Shown before the call; each outcome callback dismisses it first.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, body, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Refreshes this screen before leaving it; the intent below then opens
                // OrderDetailActivity and finish closes this one.
                refreshLayout.startRefresh();
                // An action other than "cancel" or "eatout" shows no toast but still navigates.
                if ("cancel".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.放弃订单成功), R.mipmap.ic_success);
                } else if ("eatout".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.出餐成功), R.mipmap.ic_success);
                }
                Intent intent = new Intent();
                intent.setClass(AdvanceOrderDetailActivity.this, OrderDetailActivity.class);
                intent.putExtra("order_id", order_id);
                intent.putExtra("type", 2);
                startActivity(intent);
                finish();

            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(AdvanceOrderDetailActivity.this);
            }
        });
    }
}
