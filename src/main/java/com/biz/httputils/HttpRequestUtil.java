/*
 * Both public entry points wrap their callback in an Answer and pass it to request. request reads
 * the token and builds the URL on the caller's thread, then runs post on a pooled thread. The
 * parsed object goes back to the main looper, where deliver calls postOrderCount first and then
 * picks the outcome from the error field. Listeners sit in one static list shared by all requests,
 * so a registration lasts until removeOnOrderCountChangeListener is called with the same listener.
 */
package com.biz.httputils;

import android.os.Handler;
import android.os.Looper;

import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BizResponse;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmetro.waimaibiz.MyApplication;
import com.obmetro.waimaibiz.model.Api;
import com.obmetro.waimaibiz.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Talks to the server: POSTs the JSON string to {@code http://<Api.host()>/<api>} off the
 * main thread, with the session token ({@link App#getTOKEN()}) in the header "token". The answer
 * {"error","message","data"} is parsed with Gson, and the callback runs on the main thread by
 * one rule, for both callback kinds:
 * <ul>
 * <li>error "0": onSuccess;</li>
 * <li>error {@link #LOGIN_EXPIRED} ("101", the server's answer to a missing or ended token):
 * goLogin(), which by default opens the login screen;</li>
 * <li>any other error: the server's message is toasted, then onFailure(code, message);</li>
 * <li>no answer, or one that does not parse: onFailure({@link #NETWORK_ERROR}, message), the
 * message toasted as well.</li>
 * </ul>
 * When an answer's data carries order counts (wait_jiedan, wait_pei, wait_ziti, cui, refund,
 * yuding), they go as one HashMap to the {@link OnOrderCountChangeListener}s and are posted on
 * EventBus, before the callback runs.
 */
public class HttpRequestUtil {

    /**
     * Compared as a string with the error field; a numeric 101 in the JSON also matches, since
     * getAsString renders it as "101".
     */
    public static final String LOGIN_EXPIRED = "101";
    /**
     * Passed to onFailure when no usable answer came back, or when the error field is not an
     * integer, for example when it is missing.
     */
    public static final int NETWORK_ERROR = -1;
    /**
     * Only these keys of data go into the order-count map; every other data field is left out by
     * postOrderCount.
     */
    private static final String[] COUNT_KEYS = {"wait_jiedan", "wait_pei", "wait_ziti", "cui", "refund", "yuding"};

    /**
     * A cached pool adds threads as they are needed, so concurrent requests do not wait behind one
     * another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    /**
     * Bound to the main looper, so callbacks, toasts and listener calls all happen on the UI
     * thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static final Gson GSON = new Gson();
    /**
     * Copy-on-write, so the loop in postOrderCount walks a snapshot and a listener may add or
     * remove listeners while it is being notified; a listener added twice is called twice.
     */
    private static final List<OnOrderCountChangeListener> LISTENERS = new CopyOnWriteArrayList<>();

    public interface OnOrderCountChangeListener {
        void onOrderCountChange(HashMap<String, String> orderCount);
    }

    public static void addOnOrderCountChangeListener(OnOrderCountChangeListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeOnOrderCountChangeListener(OnOrderCountChangeListener listener) {
        LISTENERS.remove(listener);
    }

    public static void httpRequest(String api, String json, final HttpRequestCallback callback) {
        request(api, json, new Answer() {
            @Override
            void success(JsonObject answer) {
                // The whole answer object is parsed, not just data, so error, message and the
                // top-level items are filled as well.
                callback.onSuccess(GSON.fromJson(answer, BizResponse.class));
            }

            @Override
            void failure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            void goLogin() {
                callback.goLogin();
            }
        });
    }

    /** Like httpRequest; the answer is parsed into the callback's type argument. */
    public static <T> void httpRequestWithGenericity(String api, String json, final HttpRequestCallbackWithGenericity<T> callback) {
        // T is read from the callback's declared superclass, so the callback must be a subclass
        // that names T concretely, e.g. new
        // HttpRequestCallbackWithGenericity<BaseResponse<Data>>() {...}; this happens on the
        // calling thread, before the request starts.
        final Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        request(api, json, new Answer() {
            @Override
            void success(JsonObject answer) {
                // As with BizResponse, T describes the whole answer, e.g. BaseResponse<Data> with
                // its error, message and data.
                T response = GSON.fromJson(answer, type);
                callback.onSuccess(response);
            }

            @Override
            void failure(int code, String msg) {
                callback.onFailure(code, msg);
            }

            @Override
            void goLogin() {
                callback.goLogin();
            }
        });
    }

    /**
     * Joins the two callback kinds, so request and deliver only need to know these three outcomes.
     */
    private abstract static class Answer {
        abstract void success(JsonObject answer);

        abstract void failure(int code, String msg);

        abstract void goLogin();
    }

    private static void request(final String api, final String json, final Answer answer) {
        // Captured at call time, so a token set afterwards does not change a request that has
        // already started.
        final String token = App.getInstance().getTOKEN();
        final String url = "http://" + Api.host() + "/" + api;
        EXECUTOR.execute(() -> {
            JsonObject result;
            try {
                // A null body is sent as "{}". A connection failure, a status other than 200, or
                // an answer that is not a JSON object (getAsJsonObject throws) all end in the
                // catch below.
                result = JsonParser.parseString(post(url, json == null ? "{}" : json, token)).getAsJsonObject();
            } catch (Exception e) {
                // The exception's message follows the prefix, e.g. "网络请求失败：HTTP 500" when post
                // throws for status 500.
                String msg = "网络请求失败：" + e.getMessage();
                HANDLER.post(() -> {
                    ToastUtil.show(MyApplication.context, msg);
                    answer.failure(NETWORK_ERROR, msg);
                });
                return;
            }
            // Posted rather than called here, so deliver and the callback run on the main thread.
            HANDLER.post(() -> deliver(result, answer));
        });
    }

    private static void deliver(JsonObject result, Answer answer) {
        String error = result.has("error") ? result.get("error").getAsString() : "";
        // A missing or JSON-null message becomes "", so the toast and onFailure get "" instead of
        // null.
        String message = result.has("message") && !result.get("message").isJsonNull() ? result.get("message").getAsString() : "";
        JsonElement data = result.get("data");
        // Counts are sent before the outcome is chosen, so listeners get them even on a failure or
        // an expired login, as long as data is an object.
        if (data != null && data.isJsonObject()) {
            postOrderCount(data.getAsJsonObject());
        }
        if ("0".equals(error)) {
            answer.success(result);
        } else if (LOGIN_EXPIRED.equals(error)) {
            answer.goLogin();
        } else {
            ToastUtil.show(MyApplication.context, message);
            int code;
            try {
                // Trace: error "205" gives code 205; a missing error ("") or "abc" does not parse
                // and gives NETWORK_ERROR, -1.
                code = Integer.parseInt(error);
            } catch (NumberFormatException e) {
                code = NETWORK_ERROR;
            }
            answer.failure(code, message);
        }
    }

    private static void postOrderCount(JsonObject data) {
        // Example: data {"wait_jiedan":3,"cui":"1","items":[...]} gives {wait_jiedan="3",
        // cui="1"}. Numbers take their string form, and null, object or array values are skipped.
        HashMap<String, String> orderCount = new HashMap<>();
        for (String key : COUNT_KEYS) {
            JsonElement value = data.get(key);
            if (value != null && value.isJsonPrimitive()) {
                orderCount.put(key, value.getAsString());
            }
        }
        // With no count key present nobody is notified, so an answer without counts leaves the
        // listeners' state as it was.
        if (orderCount.isEmpty()) {
            return;
        }
        // Every listener, and after them EventBus, gets the same map instance.
        for (OnOrderCountChangeListener listener : LISTENERS) {
            listener.onOrderCountChange(orderCount);
        }
        EventBus.getDefault().post(orderCount);
    }

    /**
     * Blocking; it is called only from the executor thread in request. It returns the body as
     * UTF-8 text or throws.
     */
    private static String post(String url, String body, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("POST");
            // 10 s to connect and 15 s to read; a timeout throws and ends in
            // onFailure(NETWORK_ERROR, ...).
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setRequestProperty("token", token);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Any final status other than 200, including 201 or 204, is thrown as "HTTP <code>".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop. All bytes are
                // collected before decoding, so a UTF-8 character split across two reads stays
                // whole.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            // Runs both on return and on every throw, and releases the connection.
            connection.disconnect();
        }
    }
}
