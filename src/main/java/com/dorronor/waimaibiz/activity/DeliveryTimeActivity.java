/*
 * Edits the shop's list of delivery periods and sends it back to the server. The times list is the
 * only model: requestTimes fills it once from the shop info, pick and the delete buttons change
 * it, and showTimes rebuilds every row from it after each change. save turns the list into a
 * ps_times array and reuses BusinessHoursActivity.save, which closes the screen with RESULT_OK
 * once the server accepts it.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.PsTime;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.activity.BaseActivity;
import com.obmetro.waimaibiz.utils.ProgressDialogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 配送时间页面，由营业时间设置打开：店铺的配送时段（开始-结束），点一个时段用时间选择框先选开始再选结束，
 * 删除去掉它，添加配送时间加一个；保存时发给服务器，成功后返回 RESULT_OK，营业时间设置重新加载时间
 */
public class DeliveryTimeActivity extends BaseActivity {

    /**
     * Lets the opener's onActivityResult tell this result from BusinessHoursActivity's.
     */
    public static final int REQUEST_CODE = 0x202;

    /**
     * Holds the very PsTime objects the rows show, so an edit in pick changes the entry in place.
     */
    private final List<PsTime> times = new ArrayList<>();
    private LinearLayout llTimes;

    public static void startActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, DeliveryTimeActivity.class), REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_time);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.hours_delivery_time);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        llTimes = findViewById(R.id.ll_times);
        findViewById(R.id.tv_add_time).setOnClickListener(v -> pick(new PsTime(), true));
        findViewById(R.id.tv_save).setOnClickListener(v -> save());
        requestTimes();
    }

    private void requestTimes() {
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/shop/shop/info", "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                if (response.data.ps_times != null) {
                    // Appended without clearing first; this runs once, from onCreate.
                    times.addAll(response.data.ps_times);
                }
                showTimes();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    private void showTimes() {
        // Every row is dropped and rebuilt, so after each call the rows match times in content and
        // order.
        llTimes.removeAllViews();
        for (final PsTime time : times) {
            View row = getLayoutInflater().inflate(R.layout.item_delivery_time, llTimes, false);
            TextView tvTime = row.findViewById(R.id.tv_time);
            tvTime.setText(time.stime + "-" + time.ltime);
            tvTime.setOnClickListener(v -> pick(time, false));
            row.findViewById(R.id.tv_delete).setOnClickListener(v -> {
                // PsTime does not override equals, so this removes this exact object even when
                // another period has the same times.
                times.remove(time);
                showTimes();
            });
            llTimes.addView(row);
        }
    }

    /** Picks the start and then the end of the period; a new one is added once both are set. */
    private void pick(final PsTime time, final boolean isNew) {
        // Both values are written only in the end picker's callback, so cancelling either dialog
        // leaves an existing period unchanged and adds no new one.
        showPicker(R.string.hours_start_time, time.stime, (startView, startHour, startMinute) -> {
            final String stime = format(startHour, startMinute);
            showPicker(R.string.hours_end_time, time.ltime, (endView, endHour, endMinute) -> {
                time.stime = stime;
                time.ltime = format(endHour, endMinute);
                // A new PsTime joins the list only at this point; an edited one is already in the
                // list and needs no add.
                if (isNew) {
                    times.add(time);
                }
                showTimes();
            });
        });
    }

    /** A 24-hour time picker set to the "HH:mm" value (00:00 when there is none). */
    private void showPicker(int title, String value, TimePickerDialog.OnTimeSetListener listener) {
        int hour = 0;
        int minute = 0;
        // Example: "08:30" gives hour 8 and minute 30; null, or a value with no colon, opens the
        // picker at 00:00.
        if (value != null && value.contains(":")) {
            hour = Integer.parseInt(value.substring(0, value.indexOf(':')));
            minute = Integer.parseInt(value.substring(value.indexOf(':') + 1));
        }
        // true selects the 24-hour view, to match the "HH:mm" values.
        TimePickerDialog dialog = new TimePickerDialog(this, listener, hour, minute, true);
        dialog.setTitle(title);
        dialog.show();
    }

    private static String format(int hour, int minute) {
        // Locale.US keeps the digits ASCII; for example, 8 and 5 give "08:05".
        return String.format(Locale.US, "%02d:%02d", hour, minute);
    }

    private void save() {
        JSONArray psTimes = new JSONArray();
        JSONObject params = new JSONObject();
        try {
            // Example: one period 08:00-20:30 is sent as
            // {"ps_times":[{"stime":"08:00","ltime":"20:30"}]}. An empty list is sent as an empty
            // array, with no check like the one for days.
            for (PsTime time : times) {
                psTimes.put(new JSONObject().put("stime", time.stime).put("ltime", time.ltime));
            }
            params.put("ps_times", psTimes);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BusinessHoursActivity.save(this, "biz/shop/shop/update_ps_times", params);
    }
}
