/*
 * Exercises the mine tab of MainActivity after a stubbed login. It covers the shop header, the
 * work-status sheet, the printer label, the auto-print, auto-receive and keep-screen-on switches,
 * the rows that open other screens, the update check and logout. Server data is changed by editing
 * the stub store's shop object and app settings through Hawk keys, and the tests then read labels,
 * window flags, toasts, dialogs and started intents. Reloads are forced by pausing and resuming
 * the activity or by switching tabs, and the click helper settles pending requests after each tap.
 */
package com.obmetro.waimaibiz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.dorronor.waimaibiz.BuildConfig;
import com.obmetro.waimaibiz.MyApplication;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.TestStub;
import com.obmetro.waimaibiz.activity.IdentifyWebViewActivity;
import com.obmetro.waimaibiz.activity.MainActivity;
import com.obmetro.waimaibiz.activity.MessageManagerActivity;
import com.obmetro.waimaibiz.activity.MessageSetActivity;
import com.obmetro.waimaibiz.activity.NewLoginActivity;
import com.obmetro.waimaibiz.activity.PrintNewSetActivity;
import com.obmetro.waimaibiz.activity.ShopBasicInfoActivity;
import com.obmetro.waimaibiz.model.Api;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Base64;

import stubserver.StubServer;

/** The mine tab, opened in MainActivity after login, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /** A 3x2 PNG: the shop's picture. */
    private static final byte[] FACE = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAMAAAACCAIAAAASFvFNAAAAEElEQVR4nGP4z8AAQQxwFgBB0gX7h/C5SAAAAABJRU5ErkJggg==");

    /**
     * Set by openMine, so tests can pause, resume or destroy the activity it built.
     */
    private ActivityController<MainActivity> controller;
    private StubServer stub;
    /**
     * The stub store's shop record: properties added to it are what the stub returns on the next
     * request, and what the app sends lands in it.
     */
    private JsonObject shop;

    @Before
    public void setUp() {
        stub = TestStub.start();
        TestStub.login();
        shop = TestStub.store().obj("shop");
    }

    /** MainActivity as login opens it, switched to the mine tab by its tab button. */
    private MainActivity openMine() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The tab is reached by its button, and the click helper settles so the header request has
        // finished.
        click(main, R.id.main_tab_mine);
        return main;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        TestStub.settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsShopNamePictureUnreadMarkerAndStatus() throws Exception {
        // A second local server on an ephemeral loopback port serves the picture, so the image
        // load is a real HTTP fetch.
        HttpServer pictures = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        pictures.createContext("/face.png", exchange -> {
            // The declared length matches the body exactly, so the response is complete once the
            // bytes are written.
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, FACE.length);
            exchange.getResponseBody().write(FACE);
            exchange.close();
        });
        pictures.start();
        try {
            shop.addProperty("face", "http://127.0.0.1:" + pictures.getAddress().getPort() + "/face.png");
            MainActivity main = openMine();
            ImageView head = main.findViewById(R.id.iv_head);
            // The image loads on its own time, so the test waits for a bitmap rather than
            // settling.
            TestStub.await(() -> head.getDrawable() instanceof BitmapDrawable);
            Bitmap face = ((BitmapDrawable) head.getDrawable()).getBitmap();
            assertEquals(3, face.getWidth());
            assertEquals(2, face.getHeight());
        } finally {
            // Stopped in finally so a failed assertion does not leave the port open; the
            // assertions below need only the stub.
            pictures.stop(0);
        }
        MainActivity main = controller.get();
        assertEquals("好味小厨", text(main, R.id.tv_shop_name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_message_show).getVisibility());
        assertEquals(main.getString(R.string.营业中), text(main, R.id.tv_status));
        assertEquals(BuildConfig.VERSION_NAME, text(main, R.id.tv_version));

        // Back on the tab (the activity resumes), the header is fetched again.
        shop.addProperty("msg", "0");
        shop.addProperty("yy_status", "0");
        // Pausing and resuming the same activity is what triggers the refetch, and settling lets
        // it finish before the marker and label are read.
        controller.pause().resume();
        TestStub.settle();
        assertEquals(View.GONE, main.findViewById(R.id.iv_message_show).getVisibility());
        assertEquals(main.getString(R.string.打烊中), text(main, R.id.tv_status));
    }

    /** The rows of the open work-status sheet, heading first, then the bottom button. */
    private static ViewGroup sheetRows() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // tapSheetRow casts each child of this container to TextView and compares its text, so
        // every row of the sheet must be one.
        return (ViewGroup) ((ViewGroup) sheet.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void tapSheetRow(MainActivity main, String text) {
        // Each call opens the sheet again from its row, so one call makes one complete choice.
        click(main, R.id.ll_work_status);
        ViewGroup rows = sheetRows();
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
                TestStub.settle();
                return;
            }
        }
        // Reached only when no row's text matches.
        fail("no row " + text);
    }

    @Test
    public void workStatusSheetStoresStatusLabelAndWorkFlag() {
        MainActivity main = openMine();
        tapSheetRow(main, main.getString(R.string.已打烊));
        assertEquals("0", shop.get("yy_status").getAsString());
        assertEquals(main.getString(R.string.打烊中), text(main, R.id.tv_status));
        // Hawk's work flag follows the chosen status: false for closed, true for open.
        assertEquals(false, Hawk.get("work"));

        tapSheetRow(main, main.getString(R.string.营业中));
        assertEquals("1", shop.get("yy_status").getAsString());
        assertEquals(main.getString(R.string.营业中), text(main, R.id.tv_status));
        assertEquals(true, Hawk.get("work"));

        // The heading row and the cancel button change nothing.
        Hawk.delete("work");
        // The store is set to closed while the screen still shows open, so if either tap sent or
        // reloaded anything, the label or the store would change.
        shop.addProperty("yy_status", "0");
        tapSheetRow(main, main.getString(R.string.修改营业状态));
        tapSheetRow(main, main.getString(R.string.取消));
        assertEquals("0", shop.get("yy_status").getAsString());
        assertEquals(main.getString(R.string.营业中), text(main, R.id.tv_status));
        assertFalse(Hawk.contains("work"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void failedRequestsCloseTheirProgressDialog() throws Exception {
        MainActivity main = openMine();
        // With the host unreachable, the refetch on resume and the status change both fail. Each
        // must dismiss the progress dialog it opened, and the label keeps its last loaded value.
        TestStub.unreachable();
        // the header, fetched again on resume
        controller.pause().resume();
        TestStub.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tapSheetRow(main, main.getString(R.string.已打烊));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main.getString(R.string.营业中), text(main, R.id.tv_status));
    }

    @Test
    public void printerLabelFollowsBluetoothCloudAndConnectKeys() {
        MainActivity main = openMine();
        assertEquals("未连接", text(main, R.id.tv_connect));
        // blu, cloud, connect (null: none stored), the label shown when the tab is shown again
        Object[][] cases = {
                {true, false, "yes", "已连接"},
                {true, false, "no", "未连接"},
                {true, true, null, "已连接"},
                {false, true, "no", "已连接"},
                {false, false, "yes", "未连接"},
        };
        for (Object[] c : cases) {
            Hawk.put("blu", c[0]);
            Hawk.put("cloud", c[1]);
            if (c[2] == null) {
                // Deleting the key, rather than storing null, is how the no-key case is made.
                Hawk.delete("connect");
            } else {
                Hawk.put("connect", c[2]);
            }
            click(main, R.id.main_tab_history);
            click(main, R.id.main_tab_mine);
            assertEquals(c[3], text(main, R.id.tv_connect));
        }
    }

    @Test
    public void autoPrintAndAutoReceiveKeepTheirStateAcrossANewStart() {
        MainActivity main = openMine();
        assertFalse(((ToggleButton) main.findViewById(R.id.tb_set)).isChecked());
        assertFalse(((ToggleButton) main.findViewById(R.id.tb_auto_receive)).isChecked());
        click(main, R.id.tb_set);
        click(main, R.id.tb_auto_receive);
        assertEquals(true, Hawk.get("auto"));
        assertEquals(true, Hawk.get("auto_receive"));
        // The whole activity is destroyed so the next openMine starts a new instance, which must
        // read both switches back from Hawk.
        controller.pause().stop().destroy();

        MainActivity again = openMine();
        assertTrue(((ToggleButton) again.findViewById(R.id.tb_set)).isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.tb_auto_receive)).isChecked());
        // Turning auto_receive off leaves auto as it was.
        click(again, R.id.tb_auto_receive);
        assertEquals(true, Hawk.get("auto"));
        assertEquals(false, Hawk.get("auto_receive"));
    }

    @Test
    public void keepScreenOnSwitchSetsWindowFlagAndWarnsWhenOff() {
        MainActivity main = openMine();
        MyApplication app = (MyApplication) main.getApplication();
        ToggleButton light = main.findViewById(R.id.tb_sereen_long_light);
        // Keep screen on starts checked, with the window flag set and no toast shown.
        assertTrue(light.isChecked());
        assertTrue(screenKeptOn(main));
        assertNull(ShadowToast.getLatestToast());

        click(main, R.id.tb_sereen_long_light);
        assertFalse(app.keepScreenLongLight);
        assertFalse(screenKeptOn(main));
        assertEquals(main.getString(R.string.请开启屏幕常亮), ShadowToast.getTextOfLatestToast());

        click(main, R.id.tb_sereen_long_light);
        assertTrue(app.keepScreenLongLight);
        assertTrue(screenKeptOn(main));
        // The count stays at 1 because turning the switch back on shows no second toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    private static boolean screenKeptOn(Activity activity) {
        // FLAG_KEEP_SCREEN_ON is one bit of the window's flags, so the other bits are masked away.
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void eachRowOpensItsScreen() {
        MainActivity main = openMine();
        int[] rows = {R.id.ll_base_info, R.id.ll_print_set, R.id.ll_message_set, R.id.ll_my_message, R.id.ll_use_desc};
        Class<?>[] screens = {ShopBasicInfoActivity.class, PrintNewSetActivity.class, MessageSetActivity.class,
                MessageManagerActivity.class, IdentifyWebViewActivity.class};
        // Only the first four screens have titles; the fifth is a web view, checked by its url
        // extra instead.
        int[] titles = {R.string.mine_base_info, R.string.mine_print_set, R.string.mine_message_set, R.string.mine_my_message};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // A non-null resolve means the target is declared in the manifest, so the intent would
            // also start outside the test.
            assertNotNull(main.getPackageManager().resolveActivity(next, 0));
            if (i < titles.length) {
                // The started intent is built into its activity to read the title that activity
                // shows.
                Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
                assertEquals(main.getString(titles[i]), text(screen, R.id.title_name));
            } else {
                assertTrue(next.getStringExtra("url").startsWith("http://" + Api.BASE_URL_NOHTTP + "/page/about.html"));
            }
        }
    }

    @Test
    public void softwareUpdateRowChecksForANewVersionAndSaysWhenNone() {
        MainActivity main = openMine();
        // The check MainActivity makes when it opens says nothing when there is no newer version.
        assertNull(ShadowToast.getLatestToast());
        click(main, R.id.ll_version);
        assertEquals(main.getString(R.string.version_latest), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutStopsPushAndOpensLoginAFailedOneStays() throws Exception {
        MainActivity main = openMine();
        String token = Hawk.get("token");
        // Logout with the host unreachable must open no screen and leave push on. The token must
        // also stay both in Hawk and as a live session in the stub.
        TestStub.unreachable();
        main.findViewById(R.id.bt_back).performClick();
        // The failure toast arrives on its own time, so the test waits for it.
        TestStub.await(() -> ShadowToast.getLatestToast() != null);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(JPushInterface.isPushStopped(main));
        assertEquals(token, Hawk.get("token"));
        assertTrue(TestStub.store().isSession(token));

        // Pointing the host back at the stub makes the second logout succeed: it opens the login
        // screen, stops push and ends the session on the server.
        System.setProperty(Api.HOST_PROPERTY, "127.0.0.1:" + stub.port());
        click(main, R.id.bt_back);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        assertFalse(TestStub.store().isSession(token));
    }
}
