// Part of the stub API server (no part of the app): the shop's products for the goods screens.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The stored "products" of one kind: "is_tangshi" "1" the dine-in ones, else the takeaway ones. */
class GoodsApi {

    static void register(StubServer s) {
        s.on("biz/waimai/product/product/items", GoodsApi::items);
    }

    /** The products of the kind asked, each as {product_id, title}, in "items". */
    static Object items(Store store, JsonObject params) {
        String kind = "1".equals(Store.str(params, "is_tangshi")) ? "1" : "0";
        JsonArray items = new JsonArray();
        for (JsonElement element : store.array("products")) {
            JsonObject product = element.getAsJsonObject();
            if (kind.equals(Store.str(product, "is_tangshi"))) {
                JsonObject item = new JsonObject();
                item.add("product_id", product.get("product_id"));
                item.add("title", product.get("title"));
                items.add(item);
            }
        }
        JsonObject data = new JsonObject();
        data.add("items", items);
        return data;
    }
}
