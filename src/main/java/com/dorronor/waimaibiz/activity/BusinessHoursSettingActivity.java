/*
 * Screen for a shop's time settings: weekly business hours, delivery hours, how many days ahead
 * orders can be booked, and whether booking is on. On create it binds views, builds two option
 * pickers, asks TimePresenter to fetch the time data and separately requests shop info for the
 * booking status. TimePresenter reports back through showBussTime, which builds the 1 to 7 day
 * choices and fills the text views. A picker selection posts an update to the server, and the
 * label changes only when the reply's error is "0". The hours rows open other activities, and any
 * RESULT_OK result triggers a fresh fetch.
 */
package com.dorronor.waimaibiz.activity;

import com.obmetro.waimaibiz.activity.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.BussTimeMode;
import com.dorronor.waimaibiz.model.IBussTimeView;
import com.dorronor.waimaibiz.presenter.TimePresenter;
import com.obmetro.waimaibiz.utils.ProgressDialogUtil;
import com.obmetro.waimaibiz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Description: 营业时间设置 <br>
 */
public class BusinessHoursSettingActivity extends BaseActivity implements IBussTimeView {
    /**
     * These fields are not private because the view binder assigns them directly. They are null
     * before ButterKnife.bind and again after unbind.
     */
    TextView titleName;
    TextView tvTimeSet;
    TextView tvDeliveryTime;
    TextView tvOrderTime;
    TextView tvBook;
    SimpleMultiStateView multiStateView;
    private TimePresenter timePresenter;
    private OptionsPickerView pvOrderTime; //预订时间选框
    private OptionsPickerView pvBook;//预订选框
    /**
     * optionsOrderTime holds the labels shown in the picker, and days holds the request value at
     * the same index. initOrderTime fills both together, so one picker index selects matching
     * entries in each.
     */
    private ArrayList<String> optionsOrderTime = new ArrayList<>();
    private ArrayList<String> optionsBook = new ArrayList<>();
    private List<String> days = new ArrayList<>();
    /**
     * Set on each order-time selection and used only to build the update request.
     */
    private String yuyue_day;//预订时间选择的天的值，请求到网络

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_time_management);
        // Binding has to happen before initData, which calls setText on titleName right away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.营业时间设置);

        //预订时间
        pvOrderTime = new OptionsPickerView(this);
        pvOrderTime.setCancelable(false);
        pvOrderTime.setTitle("预订单时间范围");

        //是否预订
        pvBook = new OptionsPickerView(this);
        pvBook.setCancelable(false);
        pvBook.setTitle(getString(R.string.预订));

        timePresenter = new TimePresenter(this);
        // fetch starts here, but the order-time picker only gets its options later, when
        // showBussTime runs initOrderTime.
        timePresenter.fetch();

        //是否预订
        optionsBook.add("是");
        optionsBook.add("否");
        pvBook.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Index 0 is the first entry added, "是" (yes), so true means booking is turned on.
                // Index 1, "否" (no), turns it off.
                boolean book = (options1 == 0);
                updateYyStatus(book);
            }
        });
        pvBook.setPicker(optionsBook);
        pvBook.setCyclic(false, false, false);

        //请求门店信息，是否：预订
        requestShopInfo();

    }

    private void requestShopInfo() {
        JSONObject params = new JSONObject();
        // Sends an empty JSON body and reads only data.yuyue_status. "1" shows yes, and any other
        // value, including null, shows no. On failure tvBook is left unchanged.
        HttpRequestUtil.httpRequest("biz/shop/shop/info", params.toString(), new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                Data data = response.data;
                tvBook.setText("1".equals(data.yuyue_status) ? "是" : "否");
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }
        });
    }

    /**
     * Both lists are cleared and rebuilt on every call, so repeated showBussTime calls do not
     * duplicate entries. For i = 3 it adds "3" to days and "3" plus the day-unit string to
     * optionsOrderTime.
     */
    private void initOrderTime() {

        //预订单时间范围
        days.clear();
        optionsOrderTime.clear();
        for (int i = 1; i <= 7; i++) {
            days.add("" + i);
            optionsOrderTime.add(i + getString(R.string.天));
        }
        pvOrderTime.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                yuyue_day = days.get(options1);
                updateYyTime(yuyue_day, optionsOrderTime.get(options1));
            }
        });
        pvOrderTime.setPicker(optionsOrderTime);
        pvOrderTime.setCyclic(false, false, false);
    }

    /**
     * 修改预订天数
     *
     * @param day
     */
    private void updateYyTime(final String day, final String label) {
        // The dialog is dismissed in both the success and the failure callback.
        ProgressDialogUtil.showProgressDialog(this);

        JSONObject params = new JSONObject();
        try {
            // A JSONException is only printed, and the request is still sent with whatever params
            // holds.
            params.put("yuyue_day", day);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequestWithGenericity("biz/shop/shop/update_yuyue_day", params.toString(), new HttpRequestCallbackWithGenericity<BaseResponse<BizResponse>>() {

            @Override
            public void onSuccess(BaseResponse<BizResponse> baseResponse) {
                super.onSuccess(baseResponse);
                ProgressDialogUtil.dismiss();
                // The label is updated only when error is "0". The server message is toasted
                // either way, so a rejected change is still reported.
                if ("0".equals(baseResponse.getError())) {
                    tvOrderTime.setText(label);
                }
                ToastUtil.show(BusinessHoursSettingActivity.this, baseResponse.getMessage());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // A transport failure is only logged, and the visible label keeps its previous
                // value.
                ProgressDialogUtil.dismiss();
                Log.e("onFailure", "msg" + msg);
            }
        });
    }

    /**
     * 修改预订状态
     *
     * @param book
     */
    private void updateYyStatus(final boolean book) {
        ProgressDialogUtil.showProgressDialog(this);
        JSONObject params = new JSONObject();
        try {
            // The status is sent as the string "1" or "0", the same form requestShopInfo reads
            // back.
            params.put("yuyue_status", book ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HttpRequestUtil.httpRequestWithGenericity("biz/shop/shop/update_yuyue_status", params.toString(), new HttpRequestCallbackWithGenericity<BaseResponse<BizResponse>>() {

            @Override
            public void onSuccess(BaseResponse<BizResponse> baseResponse) {
                super.onSuccess(baseResponse);
                ProgressDialogUtil.dismiss();
                if ("0".equals(baseResponse.getError())) {
                    tvBook.setText(book ? "是" : "否");
                }
                ToastUtil.show(BusinessHoursSettingActivity.this, baseResponse.getMessage());
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                ProgressDialogUtil.dismiss();
                Log.e("onFailure", "msg" + msg);
            }
        });

    }

    /**
     * The binder calls this for five ids. The title_back id comes from a different R class than
     * the row ids.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.obmetro.waimaibiz.R.id.title_back: {
                finish();
                break;
            }
            case R.id.ll_time_set: {
                BusinessHoursActivity.startActivity(this);
                break;
            }
            case R.id.ll_delivery_time: {
                DeliveryTimeActivity.startActivity(this);
                break;
            }

            //预订单时间
            case R.id.ll_order_time: {
                // Preselects the current value. If tvOrderTime reads "3" plus the day unit,
                // indexOf returns 2. Empty text, or a label not in the list (for example, before
                // showBussTime has run), falls back to position 0.
                int selectPosition = 0;
                if (optionsOrderTime != null && !optionsOrderTime.isEmpty()) {
                    if (!TextUtils.isEmpty(tvOrderTime.getText().toString())) {
                        selectPosition = optionsOrderTime.indexOf(tvOrderTime.getText().toString());
                        if (selectPosition == -1) {
                            selectPosition = 0;
                        }
                    }
                }
                pvOrderTime.setSelectOptions(selectPosition);
                pvOrderTime.show();
                break;
            }

            //是否预订
            case R.id.ll_book: {
                pvBook.show();
                break;
            }
        }
    }

    @Override
    public void showLoading() {
        ProgressDialogUtil.showProgressDialog(this);
    }

    @Override
    public void showBussTime(BussTimeMode timeMode) {
        // The picker options are built here so they exist once data arrives. Its labels use the
        // same day-unit string as tvOrderTime, so the indexOf lookup in onViewClicked can match
        // them.
        initOrderTime();
        tvOrderTime.setText(timeMode.getYuyue_day() + getString(R.string.天));
        String week_str = timeMode.getWeek_str(); //星期的字符串
        // The week and delivery strings are shown only when they are non-empty and end with a
        // comma, which is trimmed, so "a,b," becomes "a,b". A string without that trailing comma
        // leaves the text view unchanged.
        if (!TextUtils.isEmpty(week_str) && week_str.endsWith(",")) {
            week_str = week_str.substring(0, week_str.length() - 1);
            tvTimeSet.setText(week_str);

        }

        String ps_str = timeMode.getPs_str();
        if (!TextUtils.isEmpty(ps_str) && ps_str.endsWith(",")) {
            ps_str = ps_str.substring(0, ps_str.length() - 1);
            tvDeliveryTime.setText(ps_str);
        }
        // Dismisses the dialog that showLoading opened.
        ProgressDialogUtil.dismiss();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK result reloads the data, whatever the requestCode.
        if (RESULT_OK == resultCode) {
            if (timePresenter != null) {
                timePresenter.fetch();
            }
        }
    }
}
