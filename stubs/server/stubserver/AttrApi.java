// Part of the stub API server (no part of the app): the specifications of the products.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The product-specification endpoints, on the stored "products": each product has its "specs",
 * a list of {key, value}; a new spec gets the next free number as its key.
 */
class AttrApi {

    static void register(StubServer s) {
        s.on("biz/waimai/product/product/get_specification", AttrApi::get);
        s.on("biz/waimai/product/product/set_specification", AttrApi::set);
    }

    /** The product's specs, at the top of the answer as "items". */
    static Object get(Store store, JsonObject params) {
        JsonObject fields = new JsonObject();
        fields.add("items", specs(store, params).deepCopy());
        return new StubServer.Top(fields);
    }

    /**
     * specification with an empty old_key adds it; an empty specification removes the spec with
     * old_key; both given, the spec with old_key gets the new specification.
     */
    static Object set(Store store, JsonObject params) {
        JsonArray specs = specs(store, params);
        String value = Store.str(params, "specification").trim();
        String oldKey = Store.str(params, "old_key");
        if (oldKey.isEmpty()) {
            if (value.isEmpty()) {
                throw new StubServer.Fail("1", "请输入规格");
            }
            int next = 1;
            for (JsonElement spec : specs) {
                next = Math.max(next, Integer.parseInt(Store.str(spec.getAsJsonObject(), "key")) + 1);
            }
            JsonObject spec = new JsonObject();
            spec.addProperty("key", String.valueOf(next));
            spec.addProperty("value", value);
            specs.add(spec);
            return null;
        }
        for (int i = 0; i < specs.size(); i++) {
            JsonObject spec = specs.get(i).getAsJsonObject();
            if (oldKey.equals(Store.str(spec, "key"))) {
                if (value.isEmpty()) {
                    specs.remove(i);
                } else {
                    spec.addProperty("value", value);
                }
                return null;
            }
        }
        throw new StubServer.Fail("1", "规格不存在");
    }

    private static JsonArray specs(Store store, JsonObject params) {
        String productId = Store.str(params, "product_id");
        for (JsonElement product : store.array("products")) {
            if (productId.equals(Store.str(product.getAsJsonObject(), "product_id"))) {
                return product.getAsJsonObject().getAsJsonArray("specs");
            }
        }
        throw new StubServer.Fail("1", "商品不存在");
    }
}
