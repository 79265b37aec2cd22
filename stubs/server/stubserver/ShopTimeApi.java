// Part of the stub API server (no part of the app): the shop's business hours and advance orders.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The business-hours endpoints, on the stored shop: "week" (the opening days, 1 Monday to
 * 7 Sunday), "ps_times" (the delivery times, stime-ltime), "yuyue_day" (how many days ahead an
 * advance order may be placed, 1 to 7) and "yuyue_status" ("1" advance orders on, "0" off).
 */
class ShopTimeApi {

    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    static void register(StubServer s) {
        s.on("biz/shop/shop/time", ShopTimeApi::time);
        s.on("biz/shop/shop/update_yuyue_day", ShopTimeApi::updateYuyueDay);
        s.on("biz/shop/shop/update_yuyue_status", ShopTimeApi::updateYuyueStatus);
    }

    /** yuyue_day, and the days and delivery times as lists, each entry followed by a comma. */
    static Object time(Store store, JsonObject params) {
        JsonObject shop = store.obj("shop");
        StringBuilder week = new StringBuilder();
        for (JsonElement day : shop.getAsJsonArray("week")) {
            week.append(WEEK[day.getAsInt() - 1]).append(',');
        }
        StringBuilder ps = new StringBuilder();
        for (JsonElement time : shop.getAsJsonArray("ps_times")) {
            JsonObject t = time.getAsJsonObject();
            ps.append(Store.str(t, "stime")).append('-').append(Store.str(t, "ltime")).append(',');
        }
        JsonObject data = new JsonObject();
        data.addProperty("yuyue_day", Store.str(shop, "yuyue_day"));
        data.addProperty("week_str", week.toString());
        data.addProperty("ps_str", ps.toString());
        return data;
    }

    static Object updateYuyueDay(Store store, JsonObject params) {
        String day = Store.str(params, "yuyue_day");
        if (!day.matches("[1-7]")) {
            throw new StubServer.Fail("1", "预订天数须为1到7天");
        }
        store.obj("shop").addProperty("yuyue_day", day);
        return done("预订天数已修改");
    }

    static Object updateYuyueStatus(Store store, JsonObject params) {
        String status = Store.str(params, "yuyue_status");
        if (!status.equals("0") && !status.equals("1")) {
            throw new StubServer.Fail("1", "预订状态有误");
        }
        store.obj("shop").addProperty("yuyue_status", status);
        return done(status.equals("1") ? "已开启预订" : "已关闭预订");
    }

    /** An answer with its own message and empty data. */
    private static StubServer.Top done(String message) {
        JsonObject fields = new JsonObject();
        fields.addProperty("message", message);
        fields.add("data", new JsonObject());
        return new StubServer.Top(fields);
    }
}
