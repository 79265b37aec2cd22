package com.obmetro.waimaibiz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.fragment.OrderMangerFragment;
import com.dorronor.waimaibiz.fragment.WaiMaiOrderListFragment;
import com.obmetro.waimaibiz.activity.MainActivity;
import com.obmetro.waimaibiz.utils.BtPrintUtil;
import com.obmetro.waimaibiz.utils.PrintUtils;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The push service's new-order message (the order_id in its extras). While the main screen is
 * open, the 待接单 list reloads; with the mine tab's 自动接单 on ("auto_receive") the order is
 * accepted as that list's 接单 button does, and with 自动打印 on ("auto") it is printed as the
 * order screens' print button does.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final MainActivity main = MainActivity.instance;
        if (main == null || !JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        // A message without an order in its extras is not a new order's.
        final String orderId;
        JSONObject params = new JSONObject();
        try {
            orderId = new JSONObject(String.valueOf(intent.getStringExtra(JPushInterface.EXTRA_EXTRA))).getString("order_id");
            params.put("order_id", orderId);
        } catch (JSONException e) {
            return;
        }
        OrderMangerFragment orders = main.getOrdersTab();
        orders.refreshNewOrder();
        if (Hawk.get("auto_receive", false)) {
            ((WaiMaiOrderListFragment) orders.getFragmentList().get(0)).requestChange("biz/v3/waimai/order/jiedan", orderId, "", "receive");
        }
        if (Hawk.get("auto", false)) {
            HttpRequestUtil.httpRequest("biz/v3/waimai/order/detail", params.toString(), new HttpRequestCallback() {
                @Override
                public void onSuccess(BizResponse response) {
                    PrintUtils.Print(main, new BtPrintUtil(main.getService()), orderId, response.data);
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                }
            });
        }
    }
}
