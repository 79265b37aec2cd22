// Part of the stub API server (no part of the app): login, logout, verification, version check.
package stubserver;

import com.google.gson.JsonObject;

/** The account endpoints. */
class AccountApi {

    static void register(StubServer s) {
        s.onPublic("biz/account/login", AccountApi::login);
        s.on("biz/account/logout", AccountApi::logout);
        s.on("biz/waimai/info/index", AccountApi::info);
        s.onPublic("biz/waimai/app/version", (store, params) -> store.obj("app"));
    }

    /** Checks mobile and passwd against the account; answers the token and the user. */
    static Object login(Store store, JsonObject params) {
        JsonObject account = store.obj("account");
        String mobile = Store.str(params, "mobile");
        String passwd = Store.str(params, "passwd");
        if (!mobile.equals(Store.str(account, "mobile")) || !passwd.equals(Store.str(account, "passwd"))) {
            throw new StubServer.Fail("1", "账号或密码错误");
        }
        account.addProperty("register_id", Store.str(params, "register_id"));
        JsonObject user = new JsonObject();
        user.addProperty("token", store.newSession());
        user.addProperty("mobile", mobile);
        user.addProperty("contact", Store.str(account, "contact"));
        user.addProperty("shop_title", Store.str(store.obj("shop"), "shop_title"));
        return user;
    }

    /** Ends the session; the device's push id is no longer bound to the account. */
    static Object logout(Store store, JsonObject params) {
        store.endSession();
        store.obj("account").addProperty("register_id", "");
        return null;
    }

    static Object info(Store store, JsonObject params) {
        JsonObject data = new JsonObject();
        data.addProperty("is_verify", Store.str(store.obj("shop"), "is_verify"));
        return data;
    }
}
