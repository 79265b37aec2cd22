/*
 * Robolectric tests of MainActivity's shop tab against the stub server. setUp resets the stub
 * store, logs in and adds five orders built by addOrder. openShopTab then builds MainActivity,
 * clicks the shop tab and waits until the app's requests are answered. The helpers click, text,
 * shown and opened read views and started intents. One test checks the day's figures and which
 * entries the shop flags show, and that they reload when the tab is shown again; the other clicks
 * each entry and checks the screen and extras it starts.
 */
package com.dorronor.waimaibiz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorronor.waimaibiz.activity.BusinessHoursSettingActivity;
import com.dorronor.waimaibiz.activity.EvalueManagerActivity;
import com.dorronor.waimaibiz.activity.GoodsManagerActivity;
import com.dorronor.waimaibiz.activity.HistoryOrderActivity;
import com.dorronor.waimaibiz.activity.ShopLiveActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.TestStub;
import com.obmetro.waimaibiz.activity.IdentifyWebViewActivity;
import com.obmetro.waimaibiz.activity.MainActivity;
import com.obmetro.waimaibiz.activity.ShopSettingActivity;
import com.obmetro.waimaibiz.model.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The shop tab of MainActivity against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabTest {

    /**
     * Destroyed in tearDown; stays null if the test ends before openShopTab.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * The stub store's own shop object: properties set on it show up in the server's later
     * answers.
     */
    private JsonObject shop;

    @Before
    public void setUp() {
        // Puts the store back to its seed, so orders added by an earlier test are gone.
        TestStub.start();
        // MainActivity's requests need the token this stores.
        TestStub.login();
        shop = TestStub.store().obj("shop");
        // Beside the seed's orders, all of an earlier day: today's, one cancelled, one refunded,
        // and yesterday's.
        long now = System.currentTimeMillis() / 1000;
        // Expected figures: only today's orders that are neither cancelled nor refunded count, so
        // 25.50 + 14.50 gives 2 orders and 40.00.
        addOrder(now, "8", "0", "25.50");
        addOrder(now, "1", "0", "14.50");
        addOrder(now, "-1", "0", "30.00");
        addOrder(now, "8", "2", "12.00");
        // 86400 s is one day, so this order falls on yesterday.
        addOrder(now - 86400, "8", "0", "50.00");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.destroy();
        }
    }

    /** A copy of the first seed order, placed at the dateline, with the status and amount. */
    private static void addOrder(long dateline, String status, String refundStatus, String amount) {
        JsonArray orders = TestStub.store().array("orders");
        // A deep copy, so setting properties below leaves the seed order unchanged.
        JsonObject order = orders.get(0).getAsJsonObject().deepCopy();
        // The id grows with the list's size, so each added order gets an id no other added order
        // has.
        order.addProperty("order_id", String.valueOf(9001 + orders.size()));
        // Seconds since the epoch, as a string like the seed's fields.
        order.addProperty("dateline", String.valueOf(dateline));
        order.addProperty("order_status", status);
        order.addProperty("refund_status", refundStatus);
        order.addProperty("amount", amount);
        orders.add(order);
    }

    /** MainActivity as the login starts it, on the shop tab. */
    private void openShopTab() {
        // setup() takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        click(R.id.main_tab_shop);
        // Waits for the tab's requests, and any they lead to, to be answered and handled.
        TestStub.settle();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        // The binder's listeners take the next click once the main looper has run.
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private boolean shown(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * getNextStartedActivity consumes the intent, so successive calls check starts in order; if
     * nothing started, the null intent fails the test.
     */
    private Intent opened(int id, Class<?> screen) {
        click(id);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void showsFiguresAndEntriesByTheFlagsAndReloadsWhenShownAgain() {
        openShopTab();
        assertEquals("2", text(R.id.tv_order_count));
        assertEquals("40.00", text(R.id.tv_turnover));
        assertTrue(shown(R.id.group_tang_shi));
        assertFalse(shown(R.id.iv_live) || shown(R.id.tv_live));
        assertFalse(shown(R.id.iv_yOrder) || shown(R.id.tv_yOrder));
        assertTrue(shown(R.id.iv_yBills) && shown(R.id.tv_yBills) && shown(R.id.iv_yGoods) && shown(R.id.tv_yGoods));
        // Loading the shop also sets Api.wxAppId from the stub's answer.
        assertEquals("wx0a1b2c3d4e5f6a7b", Api.wxAppId);

        shop.addProperty("have_dinein", "0");
        shop.addProperty("have_live", "1");
        addOrder(System.currentTimeMillis() / 1000, "0", "0", "9.90");
        // While the tab is hidden its figures stay as they were, even though the store changed.
        click(R.id.main_tab_orders);
        TestStub.settle();
        assertEquals("2", text(R.id.tv_order_count));
        click(R.id.main_tab_shop);
        TestStub.settle();
        // Showing the tab again reloads it: the new 9.90 order makes 3 orders and 40.00 + 9.90 =
        // 49.90.
        assertEquals("3", text(R.id.tv_order_count));
        assertEquals("49.90", text(R.id.tv_turnover));
        assertFalse(shown(R.id.group_tang_shi));
        assertTrue(shown(R.id.iv_live) && shown(R.id.tv_live));
    }

    @Test
    public void eachEntryOpensItsScreen() {
        shop.addProperty("qiang_order_url", "http://127.0.0.1/page/qiang_order.html");
        shop.addProperty("have_live", "1");
        openShopTab();

        // Set to true first, so the waimai click has to reset it to false.
        Api.isTangshi = true;
        assertFalse(opened(R.id.iv_waimai, GoodsManagerActivity.class).getBooleanExtra("is_tangshi", true));
        assertFalse(Api.isTangshi);
        assertTrue(opened(R.id.iv_tangshi, GoodsManagerActivity.class).getBooleanExtra("is_tangshi", false));
        assertTrue(Api.isTangshi);
        opened(R.id.iv_time, BusinessHoursSettingActivity.class);
        opened(R.id.iv_evaluation, EvalueManagerActivity.class);
        opened(R.id.iv_history, HistoryOrderActivity.class);
        opened(R.id.iv_shop_setting, ShopSettingActivity.class);
        opened(R.id.iv_live, ShopLiveActivity.class);

        // Paired by index with urls; yOrder takes the qiang_order_url set above.
        int[] webEntries = {R.id.iv_activity, R.id.iv_delivery, R.id.iv_duizhang, R.id.iv_yOrder, R.id.iv_yBills, R.id.iv_yGoods};
        String[] urls = {Api.ACTIVITYCENTER, Api.DISTRIBUTIONCOOPERATION, Api.RECONCILIATION,
                "http://127.0.0.1/page/qiang_order.html", "http://127.0.0.1/page/qiang_bills.html", "http://127.0.0.1/page/qiang_product.html"};
        for (int i = 0; i < webEntries.length; i++) {
            assertEquals(urls[i], opened(webEntries[i], IdentifyWebViewActivity.class).getStringExtra("url"));
        }
        // Every click above started exactly one screen; none is left over.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
