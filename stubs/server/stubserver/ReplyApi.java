// Part of the stub API server (no part of the app): the replies to reminders and to reviews.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * biz/v3/waimai/order/cui_reply: the shop's reply to an order's reminders ("order_id", "reply"):
 * the order's reply_time becomes the time of the reply (its text is kept as "cui_reply"), so the
 * reminder shows as replied and leaves the 催单 count. biz/v3/waimai/comment/reply: the shop's
 * reply to a review ("comment_id", "reply"), kept as the comment_info's reply of its order.
 */
class ReplyApi {

    static void register(StubServer s) {
        s.on("biz/v3/waimai/order/cui_reply", (store, p) -> {
            JsonObject o = OrderApi.order(store, p);
            if (Integer.parseInt("0" + Store.str(o, "cui_count")) == 0) {
                throw new StubServer.Fail("1", "该订单没有催单");
            }
            o.addProperty("reply_time", String.valueOf(System.currentTimeMillis() / 1000));
            o.addProperty("cui_reply", Store.str(p, "reply"));
            return null;
        });
        s.on("biz/v3/waimai/comment/reply", (store, p) -> {
            for (JsonElement e : store.array("orders")) {
                JsonElement comment = e.getAsJsonObject().get("comment_info");
                if (comment != null && comment.isJsonObject()
                        && Store.str(p, "comment_id").equals(Store.str(comment.getAsJsonObject(), "comment_id"))) {
                    comment.getAsJsonObject().addProperty("reply", Store.str(p, "reply"));
                    return null;
                }
            }
            throw new StubServer.Fail("1", "评价不存在");
        });
    }
}
