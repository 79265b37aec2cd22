// Part of the stub API server (no part of the app): the mine tab's shop header and work status.
package stubserver;

import com.google.gson.JsonObject;

/** The mine tab's endpoints, on the stored shop. */
class MineApi {

    static void register(StubServer s) {
        s.on("biz/v3/shop/shop/info", MineApi::info);
        s.on("biz/waimai/update/close_shop", MineApi::closeShop);
    }

    /** The shop's header: name, picture address, unread messages ("0": none) and work status. */
    static Object info(Store store, JsonObject params) {
        JsonObject shop = store.obj("shop");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"shop_title", "face", "msg", "yy_status"}) {
            data.addProperty(key, Store.str(shop, key));
        }
        return data;
    }

    /** Stores the work status: yy_status "1" open, "0" closed. */
    static Object closeShop(Store store, JsonObject params) {
        String status = Store.str(params, "yy_status");
        if (!"0".equals(status) && !"1".equals(status)) {
            throw new StubServer.Fail("1", "营业状态错误");
        }
        store.obj("shop").addProperty("yy_status", status);
        return null;
    }
}
