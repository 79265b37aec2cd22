/*
 * Opens MainActivity, finds its orders tab by the fragment tag main_tab_0 without a click, and
 * works the tab's five ViewPager pages against the stub server. The tests map header tabs to pages
 * as receive 0, send 1, take 2, reminder 3 and back 4. Rows are read by binding each adapter
 * position afresh, and actions are taps on row views followed by TestStub.settle. Each outcome is
 * checked both in the rows and in the order objects of the stub store. Other tests cover pulling
 * to load more and to reload, the advance order screen, push broadcasts and a recreated tab view.
 */
package com.dorronor.waimaibiz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.TestStub;
import com.obmetro.waimaibiz.activity.AdvanceOrderActivity;
import com.obmetro.waimaibiz.activity.MainActivity;
import com.obmetro.waimaibiz.activity.OrderDetailActivity;
import com.obmetro.waimaibiz.activity.ReplyReminderActivity;
import com.obmetro.waimaibiz.activity.ScanOrderActivity;
import com.obmetro.waimaibiz.activity.WaimaiResumeActivity;
import com.obmetro.waimaibiz.utils.Utils;
import com.orhanobut.hawk.Hawk;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The orders tab of MainActivity: five lists of the stub server's orders, counters and actions. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTabTest {

    /**
     * Set by open; each test calls open itself, some only after editing the store.
     */
    private MainActivity main;
    private OrderMangerFragment tab;
    /**
     * The tab's page fragments in page order, with index 0 for waiting orders.
     */
    private List<Fragment> pages;

    @Before
    public void setUp() {
        TestStub.start();
        TestStub.login();
    }

    private void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestStub.settle();
        // The orders tab is reachable right after setup, with no tab click.
        tab = (OrderMangerFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        pages = tab.getFragmentList();
    }

    private ListView list(int page) {
        return pages.get(page).getView().findViewById(R.id.list_view);
    }

    /** The order numbers of the page's rows, as the rows show them. */
    private List<String> ids(int page) {
        List<String> ids = new ArrayList<>();
        ListView list = list(page);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(text(list.getAdapter().getView(i, null, list), R.id.tv_order_num));
        }
        return ids;
    }

    /** The row of the order on the page, bound as the list binds it. */
    private View row(int page, String orderId) {
        ListView list = list(page);
        // The position is found by the shown order number, and that position is then bound again.
        int position = ids(page).indexOf(orderId);
        assertTrue(orderId + " on page " + page, position >= 0);
        // Each call returns a fresh view, so tests fetch the row again after an action to read its
        // new state.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A header view's click; its debounce lets the next click through once the looper idles. */
    private void clickTab(int id) {
        // Used for any view in the tab's layout, header tabs and title buttons alike.
        tab.getView().findViewById(id).performClick();
        TestStub.settle();
    }

    private static JsonObject order(String id) {
        for (JsonElement e : TestStub.store().array("orders")) {
            // Returns the live store object, so edits to it are what the server answers next.
            if (id.equals(e.getAsJsonObject().get("order_id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    private static String status(String id) {
        return order(id).get("order_status").getAsString();
    }

    /** Clicks the view of a row and lets the requests it makes answer. */
    private static void tap(View row, int id) {
        row.findViewById(id).performClick();
        TestStub.settle();
    }

    private Intent started() {
        // getNextStartedActivity takes the intent off the queue, so each call returns the next
        // screen started.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void confirm(Dialog dialog) {
        // The dialogs here share the tv_confirm id.
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestStub.settle();
    }

    @Test
    public void showsWaitingOrdersAndCounters() {
        open();
        // The seed's waiting orders, in the order the server sends them.
        assertEquals(List.of("1001", "1002", "5001"), ids(0));
        View view = tab.getView();
        // The headers count 3 waiting, 2 sending and 1 each for take, reminder and back, and the
        // red point shows.
        assertEquals("3", text(view, R.id.tv_receive_num));
        assertEquals("2", text(view, R.id.tv_send_order_num));
        assertEquals("1", text(view, R.id.tv_take_order_num));
        assertEquals("1", text(view, R.id.tv_reminder_order_num));
        assertEquals("1", text(view, R.id.tv_back_order_num));
        assertEquals(View.VISIBLE, view.findViewById(R.id.iv_read_point).getVisibility());

        // Granting the refund and sending the advance order leave both counts at 0; showing the tab
        // again reloads its page.
        order("1003").addProperty("refund_status", "2");
        order("1009").addProperty("pei_time", "0");
        main.findViewById(R.id.main_tab_shop).performClick();
        main.findViewById(R.id.main_tab_orders).performClick();
        TestStub.settle();
        // After the reload the back count is zero and the red point is hidden.
        assertEquals("0", text(view, R.id.tv_back_order_num));
        assertEquals(View.GONE, view.findViewById(R.id.iv_read_point).getVisibility());
    }

    @Test
    public void headerTabSwitchesPageAndHighlight() {
        open();
        // The receive header is selected at start.
        assertTrue(tab.getView().findViewById(R.id.ll_receive_order).isSelected());
        clickTab(R.id.ll_take_order);
        // ll_take_order selects page 2 and moves the highlight from receive to it.
        assertEquals(2, tab.getViewPage().getCurrentItem());
        assertTrue(tab.getView().findViewById(R.id.ll_take_order).isSelected());
        assertFalse(tab.getView().findViewById(R.id.ll_receive_order).isSelected());
        assertEquals(List.of("1006"), ids(2));

        // The row for 1006 is passed as the clicked view at position 0.
        list(2).performItemClick(row(2, "1006"), 0, 0);
        Intent detail = started();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1006", detail.getStringExtra("order_id"));
        // Opened from this page, the detail screen gets type 3.
        assertEquals(3, detail.getIntExtra("type", -1));
    }

    @Test
    public void acceptDeliverAndFinishMoveTheOrder() {
        open();
        // A waiting order's button reads 接单; accepting sets status 1 and removes the order from
        // page 0.
        assertEquals("接单", text(row(0, "1001"), R.id.tv_receive));
        tap(row(0, "1001"), R.id.tv_receive);
        assertFalse(ids(0).contains("1001"));
        assertEquals("1", status("1001"));

        clickTab(R.id.ll_send_order);
        assertEquals("开始配送", text(row(1, "1001"), R.id.tv_receive));
        // The same button first starts delivery and then reads 完成配送; finishing sets status 3 and
        // takes the order off page 1.
        tap(row(1, "1001"), R.id.tv_receive);
        assertEquals("完成配送", text(row(1, "1001"), R.id.tv_receive));
        tap(row(1, "1001"), R.id.tv_receive);
        assertFalse(ids(1).contains("1001"));
        assertEquals("3", status("1001"));

        // Grabbing a rider's order: the shop delivers it.
        tap(row(1, "1005"), R.id.tv_receive);
        // Grabbing sets status 2, and the row then offers 完成配送.
        assertEquals("2", status("1005"));
        assertEquals("完成配送", text(row(1, "1005"), R.id.tv_receive));
    }

    @Test
    public void preOrderAsksFirstAndGiveUpNeedsAReason() {
        open();
        // 1002 is a preorder, so the tap opens a confirm dialog first, and there is no settle
        // between the tap and the confirm.
        row(0, "1002").findViewById(R.id.tv_receive).performClick();
        confirm(ShadowDialog.getLatestDialog());
        assertEquals("1", status("1002"));
        // 1002 leaves the page and the others keep their order.
        assertEquals(List.of("1001", "5001"), ids(0));

        // Giving up opens a popup window, not a dialog, so it is found through the application's
        // shadow.
        tap(row(0, "1001"), R.id.tv_cancel);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.btn_true).performClick();
        // With no reason picked and no text typed, a toast shows and the order stays.
        assertEquals("请选择理由或输入内容", ShadowToast.getTextOfLatestToast());

        // A fresh tap gives a fresh popup, which is read again from the shadow.
        tap(row(0, "1001"), R.id.tv_cancel);
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) popup.findViewById(R.id.edit_Text)).setText("太忙");
        popup.findViewById(R.id.btn_true).performClick();
        TestStub.settle();
        // The typed reason is stored with the order as cancel_reason, and the status becomes -1.
        assertEquals("-1", status("1001"));
        assertEquals("太忙", order("1001").get("cancel_reason").getAsString());
        assertEquals(List.of("5001"), ids(0));
    }

    @Test
    public void refundRowShowsReasonAndIsRefusedOrGranted() {
        open();
        clickTab(R.id.ll_back_order);
        View row = row(4, "1003");
        assertEquals("送错了", text(row, R.id.tv_back_reason));
        // The expected time uses the same convertDate call, so both sides share the default time
        // zone.
        assertEquals(Utils.convertDate("1766016600", "MM/dd HH:mm"), text(row, R.id.tv_back_time));

        row.findViewById(R.id.tv_cancel).performClick();
        Dialog refuse = ShadowDialog.getLatestDialog();
        // With no reason the dialog stays open, so the same dialog is filled in and confirmed
        // again.
        confirm(refuse);
        assertEquals("请输入拒绝退款原因", ShadowToast.getTextOfLatestToast());
        ((EditText) refuse.findViewById(R.id.et_msg)).setText("已送达");
        confirm(refuse);
        // Refusal stores refund_status -1, and the row reads 已拒绝.
        assertEquals("-1", order("1003").get("refund_status").getAsString());
        assertEquals("已拒绝", text(row(4, "1003"), R.id.tv_receive));

        // The refund is set back to pending in the store; moving off the page and back reloads it.
        order("1003").addProperty("refund_status", "1");
        clickTab(R.id.ll_receive_order);
        clickTab(R.id.ll_back_order);
        row(4, "1003").findViewById(R.id.tv_receive).performClick();
        // Granting stores 2, and the row reads 已退款.
        confirm(ShadowDialog.getLatestDialog());
        assertEquals("2", order("1003").get("refund_status").getAsString());
        assertEquals("已退款", text(row(4, "1003"), R.id.tv_receive));
    }

    @Test
    public void verifyPickupCode() {
        open();
        clickTab(R.id.ll_take_order);
        row(2, "1006").findViewById(R.id.tv_receive).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.et_code)).setText("246810");
        // The code 246810 is accepted: it starts WaimaiResumeActivity, sets status 8 and empties
        // page 2.
        confirm(code);
        assertEquals(WaimaiResumeActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("8", status("1006"));
        assertEquals(List.of(), ids(2));
    }

    @Test
    public void expandAndCollapseProducts() {
        open();
        View row = row(0, "1001");
        // Products start hidden, with 展开 on the toggle.
        assertEquals(View.GONE, row.findViewById(R.id.ll_product_info).getVisibility());
        assertEquals("展开", text(row, R.id.tv_extend_status));
        // The click goes to the row bound above; the row is then fetched again to read its new
        // state.
        row.findViewById(R.id.ll_extend).performClick();
        row = row(0, "1001");
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_product_info).getVisibility());
        assertEquals("收起", text(row, R.id.tv_extend_status));
        // Expanding fills ll_product with at least one product view.
        assertTrue(((ViewGroup) row.findViewById(R.id.ll_product)).getChildCount() > 0);
        // The collapse click goes to the row bound at expansion.
        row.findViewById(R.id.ll_extend).performClick();
        assertEquals(View.GONE, row(0, "1001").findViewById(R.id.ll_product_info).getVisibility());
    }

    @Test
    public void reminderRowOpensReply() {
        open();
        clickTab(R.id.ll_reminder_order);
        // A reminder row's main button reads 回复催单 and starts the reply screen with the order's id.
        View row = row(3, "1004");
        assertEquals("回复催单", text(row, R.id.tv_receive));
        row.findViewById(R.id.tv_receive).performClick();
        Intent reply = started();
        assertEquals(ReplyReminderActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("1004", reply.getStringExtra("order_id"));
    }

    @Test
    public void otherPlatformRowShowsTagAndOperations() {
        open();
        View row = row(0, "5001");
        // 5001 comes from another platform and shows its tag; its operations are built into
        // ll_operation_container, where child 1 is 接单 on this page.
        assertEquals("美团", text(row, R.id.tv_order_type_tag));
        ViewGroup operations = row.findViewById(R.id.ll_operation_container);
        assertEquals("接单", ((TextView) operations.getChildAt(1)).getText().toString());
        operations.getChildAt(1).performClick();
        TestStub.settle();
        // Accepting works as for the shop's own orders: status 1, and the order leaves page 0.
        assertEquals("1", status("5001"));
        assertFalse(ids(0).contains("5001"));

        clickTab(R.id.ll_send_order);
        row = row(1, "5001");
        // On the send page the first operation reads 发配送, and tapping the row opens its detail.
        assertEquals("发配送", ((TextView) ((ViewGroup) row.findViewById(R.id.ll_operation_container)).getChildAt(0)).getText().toString());
        row.performClick();
        assertEquals("5001", started().getStringExtra("order_id"));
    }

    /** A finger's drag through the view from its middle, by dy pixels, held still before lifting. */
    private static void drag(View view, int dy) {
        // All events share the down time t. Ten moves 20 ms apart each step dy/10, so dy = -200
        // passes y-20, y-40 up to y-200. The lift comes at t+400, 200 ms after the last move.
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 10, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, 10, y + dy, 0));
        // Idling runs what the gesture posted, such as a scroll or the start of a refresh.
        ShadowLooper.idleMainLooper();
    }

    /** Drags the list up (dy < 0) to its end or down to its top, then pulls once more. */
    private void pull(int dy) {
        View layout = pages.get(0).getView().findViewById(R.id.refresh_layout);
        // canScrollVertically(-dy) asks whether the list can still move the way the drag pushes
        // it, which for a drag up means toward its end. The cap of 50 drags stops a list that
        // never reaches its end from looping forever.
        for (int i = 0; i < 50 && list(0).canScrollVertically(-dy); i++) {
            drag(layout, dy);
        }
        // One more drag at the edge triggers the load or the reload.
        drag(layout, dy);
        TestStub.settle();
    }

    @Test
    public void pullUpLoadsTheNextPageAndPullDownReloads() {
        // Ten copies of 1001, numbered 900 to 909, join the three seed waiting orders, 13 in all.
        for (int i = 0; i < 10; i++) {
            JsonObject copy = order("1001").deepCopy();
            copy.addProperty("order_id", "90" + i);
            TestStub.store().array("orders").add(copy);
        }
        open();
        // Short of the list's end, a drag up only scrolls it.
        drag(pages.get(0).getView().findViewById(R.id.refresh_layout), -200);
        TestStub.settle();
        // The first load shows 10 of the 13, and the list can still scroll.
        assertEquals(10, ids(0).size());
        assertTrue(list(0).canScrollVertically(-1));
        pull(-200);
        // The next page adds the last 3.
        assertEquals(13, ids(0).size());
        pull(-200);
        // With nothing more to load, the count holds and a toast says so.
        assertEquals(13, ids(0).size());
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());

        // 1001 is accepted in the store behind the list; pulling down reloads from the first page,
        // giving 10 rows without 1001.
        order("1001").addProperty("order_status", "1");
        pull(200);
        assertEquals(10, ids(0).size());
        assertFalse(ids(0).contains("1001"));
    }

    @Test
    public void scanButtonAndAdvanceLinkOpenTheirScreens() {
        open();
        // title_back in the tab opens the scan screen, and right_second_tv opens the advance order
        // list.
        clickTab(R.id.title_back);
        assertEquals(ScanOrderActivity.class.getName(), started().getComponent().getClassName());
        clickTab(R.id.right_second_tv);
        assertEquals(AdvanceOrderActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void advanceListCancelsAndAppliesForDelivery() {
        // A second advance order, 1010, copied from 1009.
        JsonObject copy = order("1009").deepCopy();
        copy.addProperty("order_id", "1010");
        TestStub.store().array("orders").add(copy);
        AdvanceOrderActivity advance = Robolectric.buildActivity(AdvanceOrderActivity.class).setup().get();
        TestStub.settle();
        ListView list = advance.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        // Row 0 is 1009, and its buttons read 放弃订单 and 出餐.
        assertEquals("放弃订单", text(list.getAdapter().getView(0, null, list), R.id.tv_cancel));
        assertEquals("出餐", text(list.getAdapter().getView(0, null, list), R.id.tv_receive));
        // Giving up sets 1009 to -1 and drops its row.
        tap(list.getAdapter().getView(0, null, list), R.id.tv_cancel);
        assertEquals("-1", status("1009"));
        assertEquals(1, list.getAdapter().getCount());
        // 出餐 on 1010 sets its pei_time to 0, which empties the list and shows the empty view.
        tap(list.getAdapter().getView(0, null, list), R.id.tv_receive);
        assertEquals("0", order("1010").get("pei_time").getAsString());
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, advance.findViewById(R.id.empty).getVisibility());
    }

    /** The push service's broadcast of a new order's message to the app. */
    private static void push(String orderId) {
        // The intent goes to this app's package, with the package name as its category, and its
        // extra carries order_id as JSON text built around orderId.
        String app = RuntimeEnvironment.getApplication().getPackageName();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app)
                .addCategory(app).putExtra(JPushInterface.EXTRA_EXTRA, "{\"order_id\":\"" + orderId + "\"}"));
        TestStub.settle();
    }

    @Test
    public void recreatedViewKeepsFivePagesAndRefreshesTheShownList() {
        // The store's first order is taken out before the tab loads; the test then expects that
        // order to be 1001.
        JsonElement pushed = TestStub.store().array("orders").remove(0);
        open();
        // Detaching and then attaching, each committed at once, destroys and rebuilds the tab's
        // view.
        main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        TestStub.settle();
        // The rebuilt view still has five pages, not ten.
        assertEquals(5, ((ViewPager) tab.getView().findViewById(R.id.view_page)).getAdapter().getCount());
        TestStub.store().array("orders").add(pushed);
        // refreshNewOrder is called directly, and the waiting list then includes 1001 again.
        tab.refreshNewOrder();
        TestStub.settle();
        assertTrue(ids(0).contains("1001"));
    }

    @Test
    public void pushedOrderReloadsWaitingListAndIsAcceptedAndPrintedWhenAutomatic() {
        JsonElement pushed = TestStub.store().array("orders").remove(0);
        open();
        // 1001 is absent at first; putting it back and pushing its number reloads page 0.
        assertFalse(ids(0).contains("1001"));
        TestStub.store().array("orders").add(pushed);
        push("1001");
        assertTrue(ids(0).contains("1001"));
        // Without automatic accept, 1001 stays at status 0 and nothing is printed.
        assertEquals("0", status("1001"));
        JsonObject printer = TestStub.store().array("printers").get(0).getAsJsonObject();
        assertEquals("[]", printer.get("printed").toString());

        // 自动接单 and 自动打印 on in the mine tab, cloud printing on.
        Hawk.put("cloud", true);
        main.findViewById(R.id.main_tab_mine).performClick();
        TestStub.settle();
        // Each click toggles a switch, so the test relies on both starting off.
        main.findViewById(R.id.tb_auto_receive).performClick();
        main.findViewById(R.id.tb_set).performClick();
        // The same push now accepts 1001 and prints it once on the stub printer.
        push("1001");
        assertEquals("1", status("1001"));
        assertFalse(ids(0).contains("1001"));
        assertEquals("[{\"order_id\":\"1001\",\"num\":1}]", printer.get("printed").toString());
        // Back on the orders tab, 1001 sits on the send page.
        main.findViewById(R.id.main_tab_orders).performClick();
        clickTab(R.id.ll_send_order);
        assertTrue(ids(1).contains("1001"));
    }
}
