// Part of the stub API server (no part of the app): the order detail screens' endpoints.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The order endpoints the two order detail screens call. Each action checks the stored order's
 * state (the values JudgeOrderStatus's comment lists), changes it and adds a log line, so the next
 * detail load shows the new status.
 */
public class OrderApi {

    static void register(StubServer s) {
        s.on("biz/v3/waimai/order/detail", (store, p) -> order(store, p));
        s.on("biz/waimai/app/config", (store, p) -> {
            JsonObject data = new JsonObject();
            data.add("refuse", store.array("refuse_reasons"));
            return data;
        });
        s.on("biz/v3/waimai/order/jiedan", (store, p) -> move(store, p, "0", "1", "已接单", "商家已接单"));
        s.on("biz/v3/waimai/order/pei", (store, p) -> {
            JsonObject o = expect(order(store, p), "1");
            if (!"0".equals(str(o, "pei_type"))) throw new StubServer.Fail("1", "该订单不是商家配送");
            return set(o, "2", "配送中", "商家开始配送");
        });
        s.on("biz/v3/waimai/order/delivered", (store, p) -> move(store, p, "2", "3", "已送达", "订单已送达"));
        s.on("biz/v3/waimai/order/qiang", (store, p) -> {
            JsonObject o = expect(order(store, p), "1");
            if (!"1".equals(str(o, "pei_type"))) throw new StubServer.Fail("1", "该订单不能抢单");
            o.addProperty("pei_type", "0");
            return set(o, "2", "配送中", "商家抢单配送");
        });
        s.on("biz/waimai/order/order/cancel", (store, p) -> {
            JsonObject o = expect(order(store, p), "0");
            o.addProperty("cancel_reason", str(p, "reason"));
            return set(o, "-1", "已取消", "商家弃单：" + str(p, "reason"));
        });
        s.on("biz/v3/waimai/order/cancel", (store, p) -> move(store, p, "1", "-1", "已取消", "商家取消订单"));
        s.on("biz/v3/waimai/order/apply_delivery", (store, p) -> {
            JsonObject o = expect(order(store, p), "1");
            o.addProperty("pei_time", "0");
            o.addProperty("pei_time_label", "立即送达");
            return log(o, "商家已出餐，申请配送");
        });
        s.on("biz/v3/waimai/order/refund", (store, p) -> refund(order(store, p), "2", "已退款", "商家同意退款"));
        s.on("biz/v3/waimai/order/refund_refused", (store, p) -> {
            JsonObject o = order(store, p);
            o.addProperty("refund_reply", str(p, "reply"));
            return refund(o, "-1", "已拒绝退款", "商家拒绝退款：" + str(p, "reply"));
        });
        s.on("biz/quan/get", (store, p) -> {
            for (JsonElement e : store.array("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (!str(p, "code").isEmpty() && str(p, "code").equals(str(o, "spend_number"))) {
                    return set(expect(o, "1"), "8", "已完成", "到店自提已核销");
                }
            }
            throw new StubServer.Fail("1", "核销码不存在");
        });
        s.on("biz/printer/lists", (store, p) -> {
            JsonObject data = new JsonObject();
            data.add("items", store.array("printers"));
            return data;
        });
        s.on("biz/printer/printorder", (store, p) -> {
            JsonObject o = order(store, p);
            for (JsonElement e : store.array("printers")) {
                JsonObject printer = e.getAsJsonObject();
                if (str(p, "plat_id").equals(str(printer, "plat_id")) && "1".equals(str(printer, "status"))) {
                    JsonObject job = new JsonObject();
                    job.addProperty("order_id", str(o, "order_id"));
                    job.addProperty("num", p.get("num").getAsInt());
                    printer.getAsJsonArray("printed").add(job);
                    return log(o, "订单已发送到云打印机");
                }
            }
            throw new StubServer.Fail("1", "打印机不可用");
        });
    }

    static JsonObject order(Store store, JsonObject p) {
        for (JsonElement e : store.array("orders")) {
            if (str(p, "order_id").equals(str(e.getAsJsonObject(), "order_id"))) return e.getAsJsonObject();
        }
        throw new StubServer.Fail("1", "订单不存在");
    }

    private static JsonObject move(Store store, JsonObject p, String from, String to, String label, String log) {
        return set(expect(order(store, p), from), to, label, log);
    }

    private static JsonObject expect(JsonObject o, String status) {
        if (!status.equals(str(o, "order_status"))) throw new StubServer.Fail("1", "订单状态已变化");
        return o;
    }

    private static JsonObject set(JsonObject o, String status, String label, String log) {
        o.addProperty("order_status", status);
        o.addProperty("order_status_label", label);
        return log(o, log);
    }

    private static JsonObject refund(JsonObject o, String refundStatus, String label, String log) {
        if (!"1".equals(str(o, "refund_status"))) throw new StubServer.Fail("1", "没有待处理的退款");
        o.addProperty("refund_status", refundStatus);
        o.addProperty("order_status_label", label);
        return log(o, log);
    }

    private static JsonObject log(JsonObject o, String text) {
        JsonObject line = new JsonObject();
        line.addProperty("log", text);
        line.addProperty("dateline", String.valueOf(System.currentTimeMillis() / 1000));
        if (!o.has("logs")) o.add("logs", new JsonArray());
        o.getAsJsonArray("logs").add(line);
        return o;
    }

    private static String str(JsonObject o, String key) {
        return Store.str(o, key);
    }
}
