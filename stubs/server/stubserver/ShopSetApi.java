// Part of the stub API server (no part of the app): the shop's bulletin, open days and delivery
// times, written by the shop settings screens.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Writes the stored shop's "info" (the bulletin), "week" (the open days, 1 Monday to 7 Sunday)
 * and "ps_times" (the delivery periods, {stime, ltime}); biz/shop/shop/info and
 * biz/shop/shop/time answer from them.
 */
class ShopSetApi {

    static void register(StubServer s) {
        s.on("biz/shop/shop/update_info", ShopSetApi::updateInfo);
        s.on("biz/shop/shop/update_week", ShopSetApi::updateWeek);
        s.on("biz/shop/shop/update_ps_times", ShopSetApi::updatePsTimes);
    }

    static Object updateInfo(Store store, JsonObject params) {
        store.obj("shop").addProperty("info", Store.str(params, "info"));
        return null;
    }

    static Object updateWeek(Store store, JsonObject params) {
        JsonArray week = new JsonArray();
        if (params.has("week") && params.get("week").isJsonArray()) {
            for (JsonElement day : params.getAsJsonArray("week")) {
                if (!day.getAsString().matches("[1-7]")) {
                    throw new StubServer.Fail("1", "营业日有误");
                }
                week.add(day.getAsInt());
            }
        }
        if (week.isEmpty()) {
            throw new StubServer.Fail("1", "请选择营业日");
        }
        store.obj("shop").add("week", week);
        return null;
    }

    static Object updatePsTimes(Store store, JsonObject params) {
        JsonArray times = new JsonArray();
        if (params.has("ps_times") && params.get("ps_times").isJsonArray()) {
            for (JsonElement element : params.getAsJsonArray("ps_times")) {
                JsonObject time = new JsonObject();
                time.addProperty("stime", Store.str(element.getAsJsonObject(), "stime"));
                time.addProperty("ltime", Store.str(element.getAsJsonObject(), "ltime"));
                times.add(time);
            }
        }
        store.obj("shop").add("ps_times", times);
        return null;
    }
}
