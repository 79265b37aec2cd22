package com.obmetro.waimaibiz.utils;

import android.text.TextUtils;

import com.biz.httputils.mode.Comment;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;

/**
 * Turns an order's fields into the status code the order screens switch on.
 *
 * The server's order fields (the stub server's seed uses the same values):
 * order_status "0" waiting to accept, "1" accepted (to deliver or to pick up), "2" delivering,
 * "3" delivered, "8" done, "-1" cancelled;
 * refund_status "0" none, "1" refund asked, "2" refunded, "-1" refund refused;
 * pei_type "0" the shop delivers, "1" a third party's rider delivers (the shop may grab it),
 * "2" a third party buys and delivers, "3" self-pickup;
 * comment_info null until the customer comments, its reply empty until the shop replies;
 * cui_count the customer's reminders, reply_time "0" until the shop replies to them.
 *
 * The codes: 101 refund asked, 102 refund refused, 103 refunded, 104 cancelled, 105 waiting to
 * accept, 106 done and comment replied, 107 done with a comment to reply, 108 done and waiting for
 * the customer's comment, 110 accepted and the shop delivers, 111 the shop delivering, 112
 * delivered, 113 to grab for delivery, 114 self-pickup to verify, 115 a rider delivering, 116 to
 * be arranged (no buttons), 117 reminder to reply, 118 reminder replied.
 *
 * The list pages pass their type to results: 4 the reminder page, 5 the refund page; any other
 * type gives the order's own code (result).
 */
public class JudgeOrderStatus {

    public static final int TYPE_REMINDER = 4;
    public static final int TYPE_REFUND = 5;

    /** The order's own code, from its status, refund, comment and delivery kind. */
    public static int result(String order_status, String refund_status, Comment comment_info, String pei_type) {
        if ("1".equals(refund_status)) return 101;
        if ("2".equals(refund_status)) return 103;
        if (order_status == null) return 116;
        switch (order_status) {
            case "-1":
                return 104;
            case "0":
                return 105;
            case "1":
                if ("3".equals(pei_type)) return 114;
                if ("0".equals(pei_type)) return 110;
                if ("1".equals(pei_type)) return 113;
                return 116;
            case "2":
                return "0".equals(pei_type) ? 111 : 115;
            case "3":
                return 112;
            case "8":
                if (comment_info == null) return 108;
                return TextUtils.isEmpty(comment_info.reply) ? 107 : 106;
            default:
                return 116;
        }
    }

    public static int results(int type, Item item) {
        return results(type, item.order_status, item.refund_status, item.comment_info, item.pei_type, item.cui_count, item.reply_time);
    }

    public static int results(int type, Data data) {
        return results(type, data.order_status, data.refund_status, data.comment_info, data.pei_type, data.cui_count, data.reply_time);
    }

    /**
     * The reminder page shows 117 or 118 for a reminded order and 116 for any other; the refund
     * page shows a refused refund as 102.
     */
    private static int results(int type, String order_status, String refund_status, Comment comment_info,
                               String pei_type, String cui_count, String reply_time) {
        if (type == TYPE_REMINDER) {
            if (Utils.parseInt(cui_count) <= 0) return 116;
            return Utils.parseInt(reply_time) > 0 ? 118 : 117;
        }
        if (type == TYPE_REFUND && "-1".equals(refund_status)) return 102;
        return result(order_status, refund_status, comment_info, pei_type);
    }
}
