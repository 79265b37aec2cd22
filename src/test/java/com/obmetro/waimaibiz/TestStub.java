package com.obmetro.waimaibiz;

import static org.junit.Assert.assertTrue;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.google.gson.JsonObject;
import com.obmetro.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

/**
 * The stub server for the Robolectric tests: one per test JVM, on a free loopback port, the app
 * pointed at it (system property Api.HOST_PROPERTY). {@link #start()} puts its store back to the
 * seed; {@link #login()} logs in as the seed merchant and stores the token as the app does.
 * Requests run off the main thread and answer on it: {@link #await} idles the main looper until
 * the condition holds.
 */
public final class TestStub {

    private static StubServer server;

    private TestStub() {
    }

    /** The server, reset to its seed, with the app pointed at it. */
    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty(Api.HOST_PROPERTY, "127.0.0.1:" + server.port());
        server.reset();
        enableClicks();
        return server;
    }

    /**
     * ButterKnife's click listeners ignore clicks until a runnable the last click posted has run;
     * one left queued when the previous test ended would leave them ignoring every click.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Points the app at a loopback port that nothing listens on: its requests fail as with no network. */
    public static void unreachable() throws IOException {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            System.setProperty(Api.HOST_PROPERTY, "127.0.0.1:" + socket.getLocalPort());
        }
    }

    public static Store store() {
        return server.store();
    }

    /** Logs in as the seed merchant; the token goes to Hawk, Api.TOKEN and App. */
    public static String login() {
        JsonObject account = server.store().obj("account");
        JsonObject params = new JsonObject();
        params.add("mobile", account.get("mobile"));
        params.add("passwd", account.get("passwd"));
        String token = server.answer("biz/account/login", null, params).getAsJsonObject("data").get("token").getAsString();
        Hawk.put("token", token);
        Api.TOKEN = token;
        App.getInstance().setTOKEN(token);
        return token;
    }

    /** Idles the main looper until the condition holds (at most 10 s). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Idles the main looper until no request of the app is running and the stub server has
     * answered no new request for 200 ms, so the answers of the requests made so far (and the
     * requests they lead to) have been handled.
     */
    public static void settle() {
        long end = System.currentTimeMillis() + 10000;
        int last = -1;
        int quiet = 0;
        while (quiet < 10) {
            assertTrue("timed out settling", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            int answered = server.answered();
            quiet = answered == last && running() == 0 ? quiet + 1 : 0;
            last = answered;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The app's requests now running on HttpRequestUtil's threads. */
    private static int running() {
        try {
            Field executor = HttpRequestUtil.class.getDeclaredField("EXECUTOR");
            executor.setAccessible(true);
            return ((ThreadPoolExecutor) executor.get(null)).getActiveCount();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
