// Part of the stub API server (no part of the app): the order lists of the orders tab and the
// actions on other platforms' orders.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * biz/v3/waimai/order/items: one page (PAGE_SIZE orders) of a list type, optionally of one date
 * ("yyyy-MM-dd" of the dateline) or one order number ("keyword"), with the tab counts beside the
 * items. The list types: 18 waiting to accept, 19 to deliver, 20 self-pickup to verify,
 * 21 reminded, 22 refunds, 23 advance orders (accepted, for a later time: applying for delivery
 * sets pei_time to "0"), 24 to 28 the history lists (in progress, refunded, completed, cancelled,
 * all). The order fields hold the values JudgeOrderStatus names.
 *
 * biz/waimai/third/order/(action): the actions on an order from another platform.
 */
public class OrderListApi {

    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        s.on("biz/v3/waimai/order/items", OrderListApi::items);
        third(s, "jiedan", "order_status", "0", "1", "已接单");
        third(s, "cancel", "order_status", "0", "-1", "已取消");
        third(s, "pei", "order_status", "1", "2", "配送中");
        third(s, "delivered", "order_status", "2", "3", "已送达");
        third(s, "refund", "refund_status", "1", "2", "已退款");
        third(s, "refund_refused", "refund_status", "1", "-1", "已拒绝退款");
    }

    static Object items(Store store, JsonObject params) {
        int type = params.get("type").getAsInt();
        int page = params.has("page") ? params.get("page").getAsInt() : 1;
        String date = text(params, "date");
        String keyword = text(params, "keyword");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : list(store, type)) {
            if (!date.isEmpty() && !date.equals(day(order))) continue;
            if (!keyword.isEmpty() && !Store.str(order, "order_id").contains(keyword)) continue;
            found.add(order);
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < found.size() && i < page * PAGE_SIZE; i++) {
            items.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        data.addProperty("wait_jiedan", String.valueOf(list(store, 18).size()));
        data.addProperty("wait_pei", String.valueOf(list(store, 19).size()));
        data.addProperty("wait_ziti", String.valueOf(list(store, 20).size()));
        data.addProperty("cui", String.valueOf(count(list(store, 21), o -> "0".equals(Store.str(o, "reply_time")))));
        data.addProperty("refund", String.valueOf(count(list(store, 22), o -> "1".equals(Store.str(o, "refund_status")))));
        data.addProperty("yuding", String.valueOf(list(store, 23).size()));
        return data;
    }

    /** The orders of a list type, in the store's order. */
    static List<JsonObject> list(Store store, int type) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement e : store.array("orders")) {
            JsonObject o = e.getAsJsonObject();
            String status = Store.str(o, "order_status");
            String refund = Store.str(o, "refund_status");
            boolean active = "1".equals(status) || "2".equals(status);
            boolean advance = "1".equals(status) && !"0".equals(Store.str(o, "pei_time"));
            boolean in;
            switch (type) {
                case 18:
                    in = "0".equals(status) && !"1".equals(refund);
                    break;
                case 19:
                    in = active && !advance && !"3".equals(Store.str(o, "pei_type")) && !"1".equals(refund);
                    break;
                case 20:
                    in = "1".equals(status) && "3".equals(Store.str(o, "pei_type")) && !"1".equals(refund);
                    break;
                case 21:
                    in = (active || "0".equals(status)) && Integer.parseInt("0" + Store.str(o, "cui_count")) > 0;
                    break;
                case 22:
                    in = !refund.isEmpty() && !"0".equals(refund);
                    break;
                case 23:
                    in = advance && !"1".equals(refund);
                    break;
                // The history lists: 24 in progress, 25 refunded, 26 completed, 27 cancelled, 28 all
                // (the order search).
                case 24:
                    in = ("0".equals(status) || active || "3".equals(status)) && !"2".equals(refund);
                    break;
                case 25:
                    in = "2".equals(refund);
                    break;
                case 26:
                    in = "8".equals(status) && !"2".equals(refund);
                    break;
                case 27:
                    in = "-1".equals(status) && !"2".equals(refund);
                    break;
                case 28:
                    in = true;
                    break;
                default:
                    throw new StubServer.Fail("1", "unknown list type " + type);
            }
            if (in) orders.add(o);
        }
        return orders;
    }

    /**
     * An action moves an order of another platform from one value of the field to the next, with
     * the status label of the new state.
     */
    private static void third(StubServer s, String action, String field, String from, String to, String label) {
        s.on("biz/waimai/third/order/" + action, (store, params) -> {
            String id = text(params, "order_id");
            for (JsonElement e : store.array("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (id.equals(Store.str(o, "order_id")) && !"waimai".equals(Store.str(o, "from"))) {
                    if (!from.equals(Store.str(o, field))) {
                        throw new StubServer.Fail("1", "订单状态已改变");
                    }
                    o.addProperty(field, to);
                    o.addProperty("order_status_label", label);
                    return null;
                }
            }
            throw new StubServer.Fail("1", "订单不存在");
        });
    }

    private static int count(List<JsonObject> orders, java.util.function.Predicate<JsonObject> p) {
        int n = 0;
        for (JsonObject o : orders) if (p.test(o)) n++;
        return n;
    }

    private static String day(JsonObject order) {
        long seconds = Long.parseLong("0" + Store.str(order, "dateline"));
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000));
    }

    private static String text(JsonObject params, String key) {
        return params.has(key) && !params.get(key).isJsonNull() ? params.get(key).getAsString() : "";
    }
}
