package com.obmetro.waimaibiz.utils;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.obmetro.waimaibiz.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Status and actions of an order from another platform (from is not "waimai"). The status codes:
 * 291 waiting to accept (refuse / accept), 292 cancelled, 293 delivered or done, 294 accepted
 * (deliver), 295 delivering (finish), 296 refund asked (refuse / grant), 304 refund refused,
 * 306 refunded. The fields hold the values JudgeOrderStatus names.
 * A refund status decides before the order status; an order status not listed gives 0 (no
 * buttons).
 */
public class SanfangOrderStatusHolder {
    private final Context context;
    private Item item;
    private OnOperationSuccessListener onOperationSuccessListener;

    public SanfangOrderStatusHolder(Context context) {
        this.context = context;
    }

    public void updateData(Item item) {
        this.item = item;
    }

    public void setOnOperationSuccessListener(OnOperationSuccessListener listener) {
        this.onOperationSuccessListener = listener;
    }

    public int getCurrentStatus() {
        if ("1".equals(item.refund_status)) {
            return 296;
        } else if ("2".equals(item.refund_status)) {
            return 306;
        } else if ("-1".equals(item.refund_status)) {
            return 304;
        }
        switch (item.order_status == null ? "" : item.order_status) {
            case "0":
                return 291;
            case "-1":
                return 292;
            case "3":
            case "8":
                return 293;
            case "1":
                return 294;
            case "2":
                return 295;
            default:
                return 0;
        }
    }

    /**
     * The buttons of the current status, first the secondary (gray) one, then the main one.
     */
    public ArrayList<OrderOperation> getOperations() {
        ArrayList<OrderOperation> operations = new ArrayList<>();
        switch (getCurrentStatus()) {
            case 291:
                operations.add(secondary(R.string.orders_op_refuse, "cancel"));
                operations.add(main(R.string.接单, "jiedan"));
                break;
            case 294:
                operations.add(main(R.string.orders_op_deliver, "pei"));
                break;
            case 295:
                operations.add(main(R.string.完成配送, "delivered"));
                break;
            case 296:
                operations.add(secondary(R.string.拒绝退款, "refund_refused"));
                operations.add(main(R.string.orders_op_refund, "refund"));
                break;
        }
        return operations;
    }

    private OrderOperation main(int textRes, String action) {
        return new OrderOperation(textRes, ContextCompat.getColor(context, R.color.white), R.drawable.bg_common_blu, v -> operate(action));
    }

    private OrderOperation secondary(int textRes, String action) {
        return new OrderOperation(textRes, ContextCompat.getColor(context, R.color.text_dark), R.drawable.bg_gray, v -> operate(action));
    }

    /**
     * Posts the order id to biz/waimai/third/order/(action); on success the owner is told.
     */
    private void operate(String action) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", item.order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/waimai/third/order/" + action, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                if (onOperationSuccessListener != null) {
                    onOperationSuccessListener.onOperationSuccess();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    public interface OnOperationSuccessListener {
        void onOperationSuccess();
    }

    /**
     * One button: its text, text colour, background and click.
     */
    public static class OrderOperation {
        public final int operationTextRes;
        public final int textColor;
        public final int backgroundRes;
        public final View.OnClickListener listener;

        OrderOperation(int operationTextRes, int textColor, int backgroundRes, View.OnClickListener listener) {
            this.operationTextRes = operationTextRes;
            this.textColor = textColor;
            this.backgroundRes = backgroundRes;
            this.listener = listener;
        }
    }
}
