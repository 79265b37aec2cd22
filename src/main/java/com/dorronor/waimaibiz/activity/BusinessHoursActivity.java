/*
 * Shows seven day check boxes and ticks the days that the shop info from the server lists. On
 * save, the ticked days go back to the server. onCreate builds the boxes and starts the load. save
 * turns the boxes into a day list and hands it to the static save, which DeliveryTimeActivity also
 * uses. The opener learns of a saved change only through RESULT_OK under REQUEST_CODE.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.activity.BaseActivity;
import com.obmetro.waimaibiz.utils.ProgressDialogUtil;
import com.obmetro.waimaibiz.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 营业时间页面，由营业时间设置打开：七天的勾选框，勾上店铺的营业日；保存时把所选的日子（1 周一到 7 周日）
 * 发给服务器，成功后返回 RESULT_OK，营业时间设置重新加载时间；一天都不选时不保存
 */
public class BusinessHoursActivity extends BaseActivity {

    /**
     * Lets the opener's onActivityResult tell this screen's result from DeliveryTimeActivity's,
     * which uses 0x202.
     */
    public static final int REQUEST_CODE = 0x201;

    /**
     * Box i stands for weekday i + 1, where 1 is Monday and 7 is Sunday.
     */
    private final CheckBox[] days = new CheckBox[7];

    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, BusinessHoursActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_hours);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.shop_business_hours);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        LinearLayout llWeek = findViewById(R.id.ll_week);
        // The array must hold at least seven labels, one per box, Monday first.
        String[] week = getResources().getStringArray(R.array.hours_week);
        for (int i = 0; i < days.length; i++) {
            days[i] = new CheckBox(this);
            days[i].setText(week[i]);
            llWeek.addView(days[i]);
        }
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        requestWeek();
    }

    private void requestWeek() {
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/shop/shop/info", "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Boxes start unchecked and only listed days are ticked, so a null or empty week
                // leaves all seven clear.
                if (response.data.week != null) {
                    for (Integer day : response.data.week) {
                        // Day d ticks box d - 1; for example, 7 ticks the last box, Sunday.
                        days[day - 1].setChecked(true);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    private void save() {
        JSONArray week = new JSONArray();
        for (int i = 0; i < days.length; i++) {
            if (days[i].isChecked()) {
                // Example: with Monday, Wednesday and Sunday ticked, week is [1,3,7], sent as
                // {"week":[1,3,7]}.
                week.put(i + 1);
            }
        }
        // An empty week is not sent; the toast asks for at least one day and the screen stays
        // open.
        if (week.length() == 0) {
            ToastUtil.show(this, R.string.hours_choose_day);
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("week", week);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        save(this, "biz/shop/shop/update_week", params);
    }

    /** Sends the settings (this screen's and the delivery times'); once saved, RESULT_OK and closes. */
    static void save(final Activity activity, String api, JSONObject params) {
        // On failure only the dialog is dismissed: the screen stays open with its edits, and
        // HttpRequestUtil has already toasted the message.
        ProgressDialogUtil.showProgressDialog(activity);
        HttpRequestUtil.httpRequest(api, params.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The result is set before finish, so the opener receives RESULT_OK and reloads.
                activity.setResult(RESULT_OK);
                activity.finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
