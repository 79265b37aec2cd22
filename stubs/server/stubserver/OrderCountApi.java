// Part of the stub API server (no part of the app): the order counts of one date.
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * biz/v3/waimai/order/total_count: complete_count and cancel_count, how many orders of the date
 * ("yyyy-MM-dd" of the dateline, as the list endpoint reads it) the completed (26) and cancelled
 * (27) lists of OrderListApi hold. A missing or malformed date is an error.
 */
class OrderCountApi {

    static void register(StubServer s) {
        s.on("biz/v3/waimai/order/total_count", OrderCountApi::totalCount);
    }

    static Object totalCount(Store store, JsonObject params) {
        String date = Store.str(params, "date");
        if (!date.matches("\\d{4}-\\d{2}-\\d{2}")) {
            throw new StubServer.Fail("1", "请选择日期");
        }
        JsonObject data = new JsonObject();
        data.addProperty("complete_count", String.valueOf(count(store, 26, date)));
        data.addProperty("cancel_count", String.valueOf(count(store, 27, date)));
        return data;
    }

    private static int count(Store store, int type, String date) {
        int n = 0;
        for (JsonObject order : OrderListApi.list(store, type)) {
            long seconds = Long.parseLong("0" + Store.str(order, "dateline"));
            if (date.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(seconds * 1000)))) {
                n++;
            }
        }
        return n;
    }
}
