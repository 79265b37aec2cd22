// Part of the stub API server (no part of the app): the shop's info for the shop tab and the
// shop settings.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

class ShopApi {

    static void register(StubServer s) {
        s.on("biz/shop/shop/info", ShopApi::info);
    }

    /**
     * The stored shop, with today's order count and turnover: the orders placed today (by their
     * dateline, in seconds) that were neither cancelled (order_status -1) nor refunded
     * (refund_status 2).
     */
    static Object info(Store store, JsonObject params) {
        JsonObject data = store.obj("shop").deepCopy();
        LocalDate today = LocalDate.now();
        int count = 0;
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonElement element : store.array("orders")) {
            JsonObject order = element.getAsJsonObject();
            String dateline = Store.str(order, "dateline");
            if (dateline.isEmpty() || "-1".equals(Store.str(order, "order_status"))
                    || "2".equals(Store.str(order, "refund_status"))) {
                continue;
            }
            LocalDate day = Instant.ofEpochSecond(Long.parseLong(dateline)).atZone(ZoneId.systemDefault()).toLocalDate();
            if (day.equals(today)) {
                count++;
                amount = amount.add(new BigDecimal(Store.str(order, "amount")));
            }
        }
        data.addProperty("today_order", String.valueOf(count));
        data.addProperty("today_amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        return data;
    }
}
