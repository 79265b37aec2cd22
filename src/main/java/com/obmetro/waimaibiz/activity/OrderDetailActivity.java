/*
 * Shows one delivery order to the merchant and runs the merchant's actions on it. onCreate binds
 * the views, and initData reads the order id and list type from the intent, fetches refusal
 * reasons and sets up pull-to-refresh. onResume starts a refresh that calls request. Its success
 * callback stores the order in data, fills every view and picks the two bottom buttons from a
 * status code computed by JudgeOrderStatus. Button handlers open dialogs or a popup and then call
 * requestChange or requestCancelOrder, which post to the server and reload through request. The
 * static helpers printOnCloudPrinters and requestCodeGet take any Activity.
 */
package com.obmetro.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import androidx.annotation.ColorInt;
import android.text.TextUtils;
import android.util.Log;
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
import com.obmetro.waimaibiz.dialog.BackDialog;
import com.obmetro.waimaibiz.dialog.CallPhoneDialog;
import com.dorronor.waimaibiz.dialog.PriceDescDialog;
import com.obmetro.waimaibiz.dialog.RefuseDialog;
import com.obmetro.waimaibiz.dialog.SecondCodeDialog;
import com.obmetro.waimaibiz.dialog.TipDialog;
import com.obmetro.waimaibiz.model.Api;
import com.obmetro.waimaibiz.utils.BtPrintUtil;
import com.obmetro.waimaibiz.utils.JudgeOrderStatus;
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

public class OrderDetailActivity extends BaseActivity {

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
    @BindView(R.id.tv_expected_income)
    TextView tvExpectedIncome;
    @BindView(R.id.iv_huodao)
    ImageView ivDaiShou;
    @BindView(R.id.tv_send_name)
    TextView tvSendName;
    @BindView(R.id.tv_send_phone)
    TextView tvSendPhone;
    @BindView(R.id.ll_youhui)
    LinearLayout llYouhui;
    private OrderLogsAdapter orderLogsAdapter;
    private TipDialog dialog;
    /**
     * Color strings from an array resource, used in turn as basket tag colors. It is filled in
     * onCreate after initData, so it is null until then.
     */
    private String[] colorList;
    /**
     * Order id taken from the "order_id" intent extra. Every reload and every action request for
     * this screen sends it.
     */
    private String orderId;
    /**
     * Set from each successful detail load and opened by ll_order_schedule. It is null until the
     * first load succeeds.
     */
    private String logLink;
    /**
     * Taken from MainActivity.instance when that exists, otherwise it stays null. It is wrapped in
     * a BtPrintUtil on each load.
     */
    private BluetoothService btService;
    /**
     * The most recently loaded order. Click handlers created earlier read this field when clicked,
     * so they see the latest load. It is null before the first success.
     */
    private Data data;
    /**
     * Price breakdown from the last load, handed to PriceDescDialog. It is null before the first
     * load.
     */
    private List<List<PriceItemModel>> priceInfo;
    /**
     * Replaced with a new PopupWindow each time showCancelPupwindows runs. Its listeners check it
     * for null and isShowing before dismissing.
     */
    private PopupWindow CancelPopuwindow;
    private boolean cloudSelected = false;
    private boolean bluSelected = false;
    /**
     * Preset refusal reasons appended by requestRefuse and shown in the cancel popup's grid. It
     * stays empty if that request fails or returns an error.
     */
    private ArrayList<String> refuse = new ArrayList<>();
    private NumberFormatUtils nf;
    /**
     * Intent extra "type", or -1 when absent. The value 6 chooses a different status computation,
     * allows the reminder button in showReminder and adds a final adjustment pass to tvOne.
     */
    private int type;
    private LayoutInflater mInflater;
    /**
     * Status code from JudgeOrderStatus that selects the button layout in request.
     */
    private int orderStatus;

    /**
     * ButterKnife.bind must come before initData, because initData writes to bound views such as
     * titleName and refreshLayout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initData();
        // Loaded after initData but before it is used. request only runs later, from the refresh
        // started in onResume or from the retry button. A request call moved into initData would
        // reach getBasketView with colorList still null.
        colorList = getResources().getStringArray(R.array.color_list);
        mInflater = LayoutInflater.from(this);
    }

    //获取拒绝的内容
    private void requestRefuse() {
        // Posts with no body. The callback appends the server's refusal reasons only when error is
        // "0". On failure nothing is added, and the cancel popup shows an empty grid.
        HttpRequestUtil.httpRequest("biz/waimai/app/config", null, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    refuse.addAll(response.data.refuse);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Prepares the screen's services, intent values and refresh views; it loads no order data
     * itself.
     */
    private void initData() {
        nf = NumberFormatUtils.getInstance();
        requestRefuse();
        // MainActivity.instance may be null here, for example when this screen is opened without
        // it. btService then stays null and printing gets a BtPrintUtil built on null.
        if (MainActivity.instance != null) {
            btService = MainActivity.instance.getService();
        }
        titleName.setText(R.string.订单详情);
        rightTv.setText(R.string.打印订单);
        orderId = getIntent().getStringExtra("order_id");
        // -1 marks a missing extra. It matches neither 6 nor the reminder type checked in
        // showReminder.
        type = getIntent().getIntExtra("type", -1);
        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745d5c);
        dialog = new TipDialog(this);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        // Pull-down reloads with mVshow false. Load-more is disabled just below, so onLoadMore is
        // left empty.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                request("biz/v3/waimai/order/detail", orderId, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            }
        });
        refreshLayout.setEnableLoadmore(false);
        // The fail layout is inflated lazily, so its retry button can only be wired when that
        // state is first inflated.
        multiStateView.setOnInflateListener(new MultiStateView.OnInflateListener() {
            @Override
            public void onInflate(int state, View view) {
                // STATE_FAIL: error state with a retry button
                if (state == MultiStateView.STATE_FAIL) {
                    view.findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            request("biz/v3/waimai/order/detail", orderId, true);
                        }
                    });
                }
            }
        });
        // Initial view state, held until the first response switches to STATE_CONTENT or STATE_FAIL.
        multiStateView.setViewState(MultiStateView.STATE_LOADING);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen. After the reply, scan or refund screens the status
        // and buttons are reloaded from the server.
        refreshLayout.startRefresh();
    }

    @OnClick({R.id.title_back, R.id.iv_price_desc, R.id.ll_order_schedule})
    public void onClick(View view) {
        // Only the three ids registered through @OnClick reach this method; any other id does
        // nothing.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_order_schedule: {
                Intent intent = new Intent(this, IdentifyWebViewActivity.class);
                // logLink is null until a detail load succeeds, so a tap before that passes a null
                // url.
                intent.putExtra("url", logLink);
                startActivity(intent);
                break;
            }
            case R.id.iv_price_desc:
                showPriceDialog();
                break;
        }
    }

    private void showPriceDialog() {
        // priceInfo comes from the last load's infos and is null before the first load.
        PriceDescDialog dialog = new PriceDescDialog(this).setData(priceInfo);
        dialog.show();
    }

    /**
     * Builds {"order_id": order_id} and posts it to api. The callback redraws the whole order,
     * including the two action buttons, each time. The same path serves refresh, retry and the
     * reload after every action.
     */
    public void request(String api, final String order_id, final boolean mVshow) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(api, object.toString(), new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                // Stored in the field before anything else, because the listeners attached below
                // read data when clicked, not when created.
                data = response.data;
                logLink = data.log_link;
                refreshLayout.finishRefreshing();
                multiStateView.setViewState(MultiStateView.STATE_CONTENT);
                tvOderNum.setText(data.order_id);
                tvStatus.setText(data.order_status_label);
                ivDaiShou.setVisibility("0".equals(data.online_pay) ? View.VISIBLE : View.GONE);
                // Cleared first so that a refresh replaces the product rows instead of appending a
                // second copy.
                llProduct.removeAllViews();
                List<BasketInfo> products = data.products;
                for (int i = 0; i < products.size(); i++) {
                    // Colors repeat when there are more baskets than colors. With 5 colors, basket
                    // 6 gets index 6 % 5 = 1.
                    int colorIndex = i % colorList.length;
                    BasketInfo basketInfo = products.get(i);
                    View view = getBasketView(Color.parseColor(colorList[colorIndex]), basketInfo.getBasket_title(), llProduct);
                    // The basket header is inflated for every basket but added only when there are
                    // two or more. A single-basket order shows its products with no header.
                    if (products.size() > 1) {
                        llProduct.addView(view);
                    }
                    List<ProductInfo> product = basketInfo.getProduct();
                    for (int k = 0; k < product.size(); k++) {
                        ProductInfo productInfo = product.get(k);
                        View productView = getProductView(productInfo, llProduct);
                        llProduct.addView(productView);
                    }
                }
                //餐盒费
                if (!TextUtils.isEmpty(data.package_price) && Double.parseDouble(data.package_price) > 0) {
                    llPackagePrice.setVisibility(View.VISIBLE);
                    tvPackagePrice.setText(nf.format(data.package_price));
                } else {
                    llPackagePrice.setVisibility(View.GONE);
                }
                //配送费
                if (!TextUtils.isEmpty(data.freight) && Double.parseDouble(data.freight) > 0) {
                    llSendAmount.setVisibility(View.VISIBLE);
                    tvSendAmount.setText(nf.format(data.freight));
                } else {
                    llSendAmount.setVisibility(View.GONE);
                }
                //动态添加优惠信息
                initDiscountInfo(data.youhui);
                Data.StaffModel staffModel = data.staff;
                // With no staff entry the rider name and phone keep whatever text they had, either
                // from the layout or from an earlier load.
                if (staffModel != null) {
                    //骑手信息
                    tvSendName.setText(staffModel.getName());
                    tvSendPhone.setText(staffModel.getMobile());
                }
                //订单总计
                tvIncome.setText(nf.format(data.amount));
                //设置预计收入
                tvExpectedIncome.setText(nf.format(data.yuji_price));
                priceInfo = data.infos;
                // Only "1" counts as online payment. Every other value, including null, takes the
                // pay-on-delivery branch. The icon above is shown only for exactly "0".
                if ("1".equals(data.online_pay)) {
                    tvPayType.setText(R.string.在线支付);
                } else {
                    tvPayType.setText(R.string.货到付款);
                    // Set only in this branch, so after a later load with online payment the label
                    // keeps this text.
                    tvUserStatus.setText("用户需支付");
                }
                tvName.setText(data.contact);
                tvMobile.setText(data.mobile);
                tvDayNum.setText("#" + data.day_num);
                // house is appended straight after addr with no separator.
                if (TextUtils.isEmpty(data.house)) {
                    tvAddr.setText(data.addr);
                } else {
                    tvAddr.setText(data.addr + data.house);
                }
                tvDistance.setText(data.juli);
                // dateline goes through Utils.convertDate with this pattern; the format of the raw
                // value is handled there.
                String time = Utils.convertDate(data.dateline, "yyyy-MM-dd HH:mm");
                tvOrderTime.setText(time);
                tvSendTime.setText(data.pei_time_label);
                // Both listeners are re-attached on each load. Each one reads the data field when
                // tapped.
                ivCustomerCall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showCallPhoneDialog();
                    }
                });
                ivReceiveAddress.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        // The map screen is chosen from MyApplication.MAP. Both screens receive
                        // the order's lat and lng under the same extra keys.
                        if (MyApplication.MAP.equals(Api.GAODE)) {
                            intent.setClass(OrderDetailActivity.this, ShopMapActivity.class);  //直接跳转高德地图
                            intent.putExtra("lat", data.lat);
                            intent.putExtra("lng", data.lng);
                        } else if (MyApplication.MAP.equals(Api.GOOGLE)) {
                            intent.setClass(OrderDetailActivity.this, ShopMapActivityGMS.class);  //直接跳转谷歌地图
                            intent.putExtra("lat", data.lat);
                            intent.putExtra("lng", data.lng);
                        }
                        startActivity(intent);
                    }
                });
                if (TextUtils.isEmpty(data.intro)) {
                    tvNote.setText(R.string.无);
                } else {
                    tvNote.setText(data.intro);
                }
                //订单进程的日志显示
                orderLogsAdapter = new OrderLogsAdapter(OrderDetailActivity.this);
                lvLog.setAdapter(orderLogsAdapter);
                orderLogsAdapter.setDatas(data.logs);
                orderLogsAdapter.notifyDataSetChanged();

                tvTodayAmount.setText(nf.format(data.amount));

                // Only codes "0" to "3" set a label; any other value keeps the previous text. Code
                // "3" also relabels the address, hides the distance row and overrides the address
                // set above. Those changes stay for the rest of this screen's life.
                if ("0".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.自己送));
                } else if ("1".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.第三方送));
                } else if ("2".equals(data.pei_type)) {
                    tvSendType.setText(getString(R.string.第三方代购及配送));
                }else if ("3".equals(data.pei_type)) {
                    tvSendType.setText("自提");
                    tvAddress.setText("自提地址");
                    llDistance.setVisibility(View.GONE);
                    tvAddr.setText("店内自提");
                }
                rightTv.setVisibility(View.VISIBLE);
                // Built per load around btService, which may be null.
                final BtPrintUtil printUtil = new BtPrintUtil(btService);
                rightTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            // order_id is the id this request was made with, and data is read from
                            // the field at the moment of the tap.
                            PrintUtils.Print(OrderDetailActivity.this, printUtil,  order_id,data);
                    }
                });

                // 催单次数
                String cui = data.cui_count;

                // Reset to blue and to no action before the switch. The gray cases set a gray
                // background and no listener, and without this reset the background and the
                // previous status's action would carry over into a later refresh.
                tvTwo.setBackgroundResource(R.drawable.bg_common_blu);
                tvOne.setOnClickListener(null);
                tvTwo.setOnClickListener(null);
                //根据状态判断
                if(type==6){
                    orderStatus = JudgeOrderStatus.result(data.order_status,data.refund_status,data.comment_info,data.pei_type);
                }else {
                    orderStatus = JudgeOrderStatus.results(type,data);
                }
                Log.e("orderStatus", "orderStatus: "+orderStatus );

                // Codes not listed fall to default and leave both buttons' text and visibility as
                // the previous refresh left them.
                switch (orderStatus) {
                    // Reminder-only state: showReminder decides tvOne and tvTwo is left as the
                    // reset made it.
                    case 115:  //催单的状态
                        showReminder(cui);
                        break;
                    // Pending refund: the refuse button opens RefuseDialog, and the refund button
                    // opens BackDialog prefilled with the order amount.
                    case 101:  //待确认的退款
                        tvOne.setVisibility(View.VISIBLE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvOne.setText(getString(R.string.拒绝));
                        tvTwo.setText(getString(R.string.退款));
                        tvOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showRefuseDialog("refuse");
                            }
                        });
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showBackDialog(data.amount, "back");
                            }
                        });
                        break;
                    // 102, 103, 104 and 112 show a single gray tvTwo with no listener, because the
                    // reset above cleared it.
                    case 102:   //已拒绝退款
                        tvOne.setVisibility(View.GONE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setBackgroundResource(R.drawable.bg_gray);
                        tvTwo.setText(getString(R.string.已拒绝));
                        break;
                    case 103:  //已经退款
                        tvOne.setVisibility(View.GONE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setBackgroundResource(R.drawable.bg_gray);
                        tvTwo.setText(getString(R.string.已退款));
                        break;
                    case 104:   //已取消
                        tvOne.setVisibility(View.GONE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setBackgroundResource(R.drawable.bg_gray);
                        tvTwo.setText(getString(R.string.已取消));
                        break;
                    // Awaiting acceptance: the print button is hidden. Accept goes straight
                    // through when pei_time is "0". Otherwise it first confirms a scheduled order,
                    // showing the expected delivery time converted from pei_time.
                    case 105: //待接单
                        rightTv.setVisibility(View.GONE);
                        tvOne.setVisibility(View.VISIBLE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvOne.setText(getString(R.string.弃单));
                        tvTwo.setText(getString(R.string.接单));
                        tvOne.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showCancelPupwindows(orderId);
                            }
                        });
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (data.pei_time.equals("0")) {
                                    requestChange("biz/v3/waimai/order/jiedan", orderId, "", "receive");
                                } else {
                                    // The shared TipDialog is reused. Both listeners are replaced
                                    // on each tap, so confirm always posts for this order id.
                                    dialog.setContent("预订单");
                                    dialog.setText("该订单是预订单\n预计送达时间" + Utils.convertDate(data.pei_time, "MM-dd HH:mm"));
                                    dialog.setOnPositiveListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            requestChange("biz/v3/waimai/order/jiedan", orderId, "", "receive");
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.setOnNegativeListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        });
                        break;
                    // 110, 111 and 113 let showReminder set tvOne. tvTwo then posts to a different
                    // endpoint with its own action name, which selects the toast in requestChange.
                    case 110:   //商家配送
                        showReminder(cui);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setText(getString(R.string.开始配送));
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestChange("biz/v3/waimai/order/pei", orderId, "", "shop_send");
                            }
                        });
                        break;
                    case 112:  //已配送
                        tvOne.setVisibility(View.GONE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setBackgroundResource(R.drawable.bg_gray);
                        tvTwo.setText(getString(R.string.已配送));
                        break;
                    case 111:  //自己配送
                        showReminder(cui);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setText(getString(R.string.完成配送));
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestChange("biz/v3/waimai/order/delivered", orderId, "", "complete");
                            }
                        });
                        break;
                    case 113:  //抢单
                        showReminder(cui);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setText(getString(R.string.开始配送));
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestChange("biz/v3/waimai/order/qiang", orderId, "", "shop_qiang");
                            }
                        });
                        break;
                    // Shows the code verification dialog; the code is posted through
                    // requestCodeGet.
                    case 114:  //到店核销
                        tvOne.setVisibility(View.GONE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setText(getString(R.string.验证核销));
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showScanDialg();
                            }
                        });
                        break;
                    // 108 and 106 are finished states: two labels and no listeners, since both
                    // were cleared above.
                    case 108:  //待评价
                        tvOne.setVisibility(View.VISIBLE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setBackgroundResource(R.drawable.bg_gray);
                        tvOne.setText(getString(R.string.已完成));
                        tvTwo.setText(getString(R.string.待评价));
                        break;
                    case 106:  //已回复评价
                        tvOne.setVisibility(View.VISIBLE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setBackgroundResource(R.drawable.bg_gray);
                        tvOne.setText(getString(R.string.已完成));
                        tvTwo.setText(getString(R.string.已回复));
                        break;
                    // Opens the reply screen with the comment id read from data at tap time.
                    case 107:  //回复评价
                        tvOne.setVisibility(View.VISIBLE);
                        tvTwo.setVisibility(View.VISIBLE);
                        tvOne.setText(getString(R.string.已完成));
                        tvTwo.setText(getString(R.string.回复评价));
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(OrderDetailActivity.this, EvaluationReplyActivity.class);
                                intent.putExtra("comment_id", data.comment_info.comment_id);
                                startActivity(intent);
                            }
                        });
                        break;
                    case 118: //已经回复催单
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setText("已回复");
                        tvTwo.setBackgroundResource(R.drawable.bg_gray);
                        break;
                    // Sets tvOne's background without changing its visibility or text, so tvOne
                    // keeps what the previous load left.
                    case 117: // 回复催单
                        tvTwo.setVisibility(View.VISIBLE);
                        tvTwo.setText(getString(R.string.回复催单));
                        tvOne.setBackgroundResource(R.drawable.bg_gray);
                        tvTwo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent();
                                intent.setClass(OrderDetailActivity.this, ReplyReminderActivity.class);
                                intent.putExtra("order_id", orderId);
                                startActivity(intent);
                            }
                        });
                        break;
                    // Hides both buttons. Codes outside the listed cases keep the earlier text and
                    // visibility, but not the listeners.
                    case 116:   //待安排
                        tvOne.setVisibility(View.GONE);
                        tvTwo.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                // For type 6 only, a tvOne that ended hidden is reused. It shows the reminder
                // reply state when cui_count is positive, a refused-refund label when
                // refund_status is "-1", and otherwise stays hidden.
                if(type==6){
                        if (tvOne.getVisibility()==View.GONE){
                            tvOne.setVisibility(View.VISIBLE);
                            // Integer.parseInt throws on a non-numeric cui_count. An empty value
                            // goes to the refund branch instead.
                            if (!TextUtils.isEmpty(data.cui_count) && Integer.parseInt(data.cui_count)>0){
                                Log.e("OrderDetailActivity", "onSuccess: "+data.reply_time);
                                // A reply_time of two or more characters counts as already
                                // replied, so a one-character value such as "0" still offers the
                                // reply button.
                                if (data.reply_time != null && data.reply_time.length()>1){
                                    tvOne.setBackgroundResource(R.drawable.bg_gray);
                                    tvOne.setTextColor(getResources().getColor(R.color.white));
                                    tvOne.setText("已回复");
                                }else {
                                    tvOne.setBackgroundResource(R.drawable.bg_common_blu);
                                    tvOne.setTextColor(getResources().getColor(R.color.white));
                                    tvOne.setText("回复催单");
                                    tvOne.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent();
                                            intent.setClass(OrderDetailActivity.this, ReplyReminderActivity.class);
                                            intent.putExtra("order_id", orderId);
                                            startActivity(intent);
                                        }
                                    });
                                }
                            }else {//拒绝了退款
                                if("-1".equals(data.refund_status)){
                                    tvOne.setBackgroundResource(R.drawable.bg_gray);
                                    tvOne.setTextColor(getResources().getColor(R.color.white));
                                    tvOne.setText("已拒绝");
                                }else {
                                    tvOne.setVisibility(View.GONE);
                                }
                            }
                        }
                }
            }

            // Shows the fail state over any content from an earlier load. Its retry button calls
            // request again.
            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                multiStateView.setViewState(MultiStateView.STATE_FAIL);
            }
        });
    }

    /**
     * Rebuilds the discount rows. They are cleared first, so an empty or null list leaves none.
     * Each amount is shown as a minus sign followed by the formatted value, so "5" becomes "-"
     * plus nf.format(5.0).
     */
    private void initDiscountInfo(List<DiscountInfoBean> youhui) {
        llYouhui.removeAllViews();
        if (youhui == null || youhui.size() == 0) return;
        for (DiscountInfoBean discountInfoBean : youhui) {
            // Inflated against llYouhui for layout params but not attached; addView below attaches
            // it.
            View inflate = mInflater.inflate(R.layout.item_discount_info_layout, llYouhui, false);
            TextView tvDiscountName = inflate.findViewById(R.id.tv_discount_name);
            TextView tvDiscountPrice = inflate.findViewById(R.id.tv_discount_price);

            tvDiscountName.setText(discountInfoBean.getTitle());
            String priceStr = NumberFormatUtils.getInstance().format(Utils.parseDouble(discountInfoBean.getAmount()));
            tvDiscountPrice.setText(String.format("-%s",priceStr));

            llYouhui.addView(inflate);

        }
    }

    /**
     * Builds one product row whose price is the line total, unit price times quantity: "12.5" and
     * "2" give 25.0, which is then formatted by nf.
     */
    private View getProductView(ProductInfo productInfo, ViewGroup root) {
        LinearLayout linearLayout = (LinearLayout) mInflater.inflate(R.layout.adapter_product, root, false);
        TextView tvName = linearLayout.findViewById(R.id.tv_selected_classify);
        TextView tvNum = linearLayout.findViewById(R.id.tv_product_num);
        TextView tvPrice = linearLayout.findViewById(R.id.tv_product_price);

        tvName.setText(productInfo.product_name);
        tvNum.setText(String.format("x%s", productInfo.product_number));

        double productTotalPrice = Utils.parseDouble(productInfo.product_price) * Utils.parseInt(productInfo.product_number);

        tvPrice.setText(nf.format(productTotalPrice));

        return linearLayout;
    }

    private View getBasketView(@ColorInt int color, String basket_title, ViewGroup root) {
        // Not attached to root, so request can choose to add the header only when there are
        // several baskets.
        View inflate = mInflater.inflate(R.layout.item_basket_layout, root, false);
        View vTag = inflate.findViewById(R.id.v_tag);
        TextView tvName = inflate.findViewById(R.id.tv_name);

        vTag.setBackgroundColor(color);
        tvName.setText(basket_title);
        return inflate;
    }

    /**
     * Does nothing until an order with a customer mobile is loaded. The rider's mobile is passed
     * only when staff has one, otherwise null, together with the customer mobile.
     */
    private void showCallPhoneDialog() {
        if (data == null || TextUtils.isEmpty(data.mobile)) return;
        CallPhoneDialog dialog = new CallPhoneDialog(this);
        String phonenum = null;
        Data.StaffModel staffModel = data.staff;
        if (staffModel != null && !TextUtils.isEmpty(staffModel.getMobile())) {
            phonenum = staffModel.getMobile();
        }
        dialog.setPhonenum(phonenum, data.mobile);
        dialog.show();
    }

    /**
     * Loads the printer list and sends a cloud print of the order for each item with status "1".
     * The copy count is read from Hawk under that item's plat_id and defaults to 1. The print
     * button calls it through PrintUtils, for this screen's order or a pushed one.
     */
    public static void printOnCloudPrinters(final Activity activity, String api, final String orderId) {
        // The printer list request sends an empty JSON object. A failure shows nothing.
        HttpRequestUtil.httpRequest(api, new JSONObject().toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    List<Item> items = response.data.items;
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).status.equals("1")) {
                            int num = Hawk.get(items.get(i).plat_id, 1);
                            cloudPrint(activity, orderId, items.get(i).plat_id, num);
                        }
                    }
                } else {
                    // A non-"0" error shows the server message and sends no print.
                    ToastUtil.show(activity, response.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * One request per printer, carrying the order id, copy count and plat_id. The server's message
     * is shown whatever the result.
     */
    private static void cloudPrint(final Activity activity, String orderId, String plat_id, int num) {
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
                ToastUtil.show(activity, response.message);
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Builds a full-screen focusable popup for abandoning the order. Tapping the outer layout or
     * the cancel button closes it. A grid tap marks a preset reason in the adapter, and submit
     * validates and sends the reason.
     */
    private void showCancelPupwindows(final String order_id) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_cancel_order, null);
        CancelPopuwindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        CancelPopuwindow.setContentView(view);
        CancelPopuwindow.setOutsideTouchable(true);//点击外部关闭。
        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // platform versions.
        CancelPopuwindow.setBackgroundDrawable(new BitmapDrawable());//设置一个透明背景
        CancelPopuwindow.setFocusable(true);
        CancelPopuwindow.setClippingEnabled(false);
        LinearLayout cancelayout = view.findViewById(R.id.CancelLayout);
        cancelayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (CancelPopuwindow != null && CancelPopuwindow.isShowing()) {
                    CancelPopuwindow.dismiss();
                }
            }
        });

        TextView btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (CancelPopuwindow != null && CancelPopuwindow.isShowing()) {
                    CancelPopuwindow.dismiss();
                }
            }
        });
        GridView mGrildview = view.findViewById(R.id.grid);
        final gridleAdapter mAdapter = new gridleAdapter(refuse, this);
        mGrildview.setAdapter(mAdapter);
        mGrildview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                mAdapter.setPostionFlag(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        final EditText mResoneditText = view.findViewById(R.id.edit_Text);
        if (CancelPopuwindow != null && !CancelPopuwindow.isShowing()) {
            // Toplayout only supplies the window token; the popup itself is centered.
            CancelPopuwindow.showAtLocation(Toplayout, Gravity.CENTER, 0, 0);
        }
        TextView submint = view.findViewById(R.id.btn_true);
        submint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before validation. When both inputs are empty, the toast
                // appears and the merchant must reopen the popup.
                if (CancelPopuwindow != null && CancelPopuwindow.isShowing()) {
                    CancelPopuwindow.dismiss();
                }

                if (TextUtils.isEmpty(mResoneditText.getText()) && mAdapter.getPostionFlag() == -1) {
                    ToastUtil.show(OrderDetailActivity.this, "请选择理由或输入内容");
                } else {
                    // The typed text comes first and the selected preset is appended with no
                    // separator: typed "busy" plus a preset "closed" sends "busyclosed".
                    String resuson = mResoneditText.getText().toString();
                    if (mAdapter.getCount() > 0 && mAdapter.getPostionFlag() >= 0) {
                        resuson += refuse.get(mAdapter.getPostionFlag());
                    }
                    ProgressDialogUtil.showProgressDialog(OrderDetailActivity.this);
                    requestCancelOrder(resuson, order_id);

                }

            }
        });
    }

    /**
     * The caller shows the progress dialog, and both callbacks dismiss it. Only an error of "0"
     * reloads the order; any other error shows the server message.
     */
    private void requestCancelOrder(String resuson, String order_id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("order_id", order_id);
            jsonObject.put("reason", resuson);
            HttpRequestUtil.httpRequest("biz/waimai/order/order/cancel", jsonObject.toString(), new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse response) {
                    ProgressDialogUtil.dismiss();
                    if (response.error.equals("0")) {
                        ToastUtil.show(OrderDetailActivity.this, "弃单成功！");
                        request("biz/v3/waimai/order/detail", orderId, false);
                    } else {
                        ToastUtil.show(OrderDetailActivity.this, response.message);
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    ProgressDialogUtil.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Content is sent only for the actions "refuse" (as "reply") and "back" (as "back"); the other
     * actions send the order id alone. On success the order reloads and a toast is chosen by action.
     */
    public void requestChange(String api, final String order_id, String content, final String action) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
            if ("refuse".equals(action)) {
                object.put("reply", content);
            } else if ("back".equals(action)) {
                object.put("back", content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String str = object.toString();
        // Stays visible until either callback dismisses it.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The reload is started before any toast. The branches below only choose a
                // message, except "receive".
                request("biz/v3/waimai/order/detail", orderId, true);
                if ("refuse".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.拒绝完成), R.mipmap.ic_success);
                } else if ("back".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.退款完成), R.mipmap.ic_success);
                } else if ("cancel".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.弃单完成), R.mipmap.ic_success);
                } else if ("receive".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.接单完成), R.mipmap.ic_success);
                    // After a scheduled order (pei_time not "0") is accepted, this screen hands
                    // over to AdvanceOrderDetailActivity with type 1 and finishes.
                    if (!data.pei_time.equals("0")) {
                        Intent intent = new Intent();
                        intent.setClass(OrderDetailActivity.this, AdvanceOrderDetailActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("order_id", data.order_id);
                        startActivity(intent);
                        finish();
                    }
                } else if ("shop_send".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.开始配送), R.mipmap.ic_success);
                } else if ("shop_qiang".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.开始配送), R.mipmap.ic_success);
                } else if ("complete".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.配送完成), R.mipmap.ic_success);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Shows tvOne as a reminder-reply button only for the reminder type or type 6, and only when
     * cui is a positive number. For example "3" shows it, while "0" or "" hides it. A non-numeric
     * cui makes Integer.parseInt throw.
     */
    public void showReminder(String cui) {
        if (type == JudgeOrderStatus.TYPE_REMINDER || type == 6) {
            if (!TextUtils.isEmpty(cui) && Integer.parseInt(cui) > 0) {
                tvOne.setVisibility(View.VISIBLE);
                tvOne.setText(getString(R.string.回复催单));
                tvOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(OrderDetailActivity.this, ReplyReminderActivity.class);
                        intent.putExtra("order_id", orderId);
                        startActivity(intent);
                    }
                });
            } else {
                tvOne.setVisibility(View.GONE);
            }
        } else {
            tvOne.setVisibility(View.GONE);
        }
    }

    /**
     * Confirm closes the dialog whether or not the code was empty. An empty code only shows a
     * toast. The scan option opens ScanOrderActivity instead.
     */
    public void showScanDialg() {
        final SecondCodeDialog secondCodeDialog = new SecondCodeDialog(this);
        secondCodeDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = secondCodeDialog.getCode();
                if (Utils.isEmpty(code)) {
                    ToastUtil.show(OrderDetailActivity.this, getString(R.string.核销码不能为空));
                } else {
                    requestCodeGet(OrderDetailActivity.this, "biz/quan/get", code);
                }
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.setScanListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderDetailActivity.this, ScanOrderActivity.class);
                startActivity(intent);
                secondCodeDialog.dismiss();
            }
        });
        secondCodeDialog.show();
    }

    /**
     * An empty reason keeps the dialog open with a toast. Otherwise the reason is posted to the
     * refund-refusal endpoint under "reply", because the caller passes "refuse".
     */
    public void showRefuseDialog(final String action) {
        final RefuseDialog refuseDialog = new RefuseDialog(this);
        refuseDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refuseDialog.dismiss();
            }
        });
        refuseDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = refuseDialog.getContent();
                if (TextUtils.isEmpty(reason)) {
                    ToastUtil.show(OrderDetailActivity.this, "请输入拒绝退款原因");
                } else {
                    requestChange("biz/v3/waimai/order/refund_refused", orderId, reason, action);
                    refuseDialog.dismiss();
                }
            }
        });
        refuseDialog.show();
    }

    /**
     * Shows the refund dialog prefilled with amount. Confirm closes it first and then posts the
     * refund with the given action, which the caller passes as "back".
     */
    public void showBackDialog(String amount, final String action) {
        final BackDialog backDialog = new BackDialog(this);
        final String content = backDialog.getContent();
        backDialog.setContent(amount);
        backDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
            }
        });
        backDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backDialog.dismiss();
                requestChange("biz/v3/waimai/order/refund", orderId, content, action);
            }
        });
        backDialog.show();
    }

    /**
     * Posts {"code": code} and forwards the response data as the serializable "data" extra to
     * WaimaiResumeActivity, started from the given screen (this one or the scanner).
     */
    public static void requestCodeGet(final Activity activity, String api, String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String str = object.toString();
        // Both callbacks dismiss the progress dialog before anything else.
        ProgressDialogUtil.showProgressDialog(activity);
        HttpRequestUtil.httpRequest(api, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // A local that only exists inside this static callback; it is the response's data,
                // passed on as the "data" extra.
                Data data = response.data;
                Intent intent = new Intent(activity, WaimaiResumeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", data);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
