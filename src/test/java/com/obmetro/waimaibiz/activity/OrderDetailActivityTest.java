/*
 * Robolectric tests of the order detail screen, run against the stub server's seeded orders. Each
 * test opens the screen with an order_id extra, sometimes with the list type that a list page
 * passes on. It then clicks the screen's buttons, dialogs and popups, and checks both the views
 * and the store's order JSON, which the server's answers change. The store's objects are live, so
 * a test can remove or edit an order before opening it to shape what the server sends. The static
 * helpers open, text, click and order are shared with other test classes in this package through
 * static imports.
 */
package com.obmetro.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.dialog.PriceDescDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.TestStub;
import com.obmetro.waimaibiz.dialog.CallPhoneDialog;
import com.obmetro.waimaibiz.utils.JudgeOrderStatus;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** OrderDetailActivity opened on an order of the stub server's seed, as the order lists open it. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    /**
     * Kept so a test can compare the server's count of answered requests before and after a click,
     * proving the click sent nothing.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        stub = TestStub.start();
        TestStub.login();
    }

    /** Opened from the list page of that type, which hands its type on. */
    private static OrderDetailActivity open(String orderId, int type) {
        // The type extra stands for the list page the order came from, e.g.
        // JudgeOrderStatus.TYPE_REFUND or 6 for the history page; it changes which buttons the
        // screen offers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("order_id", orderId).putExtra("type", type);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        TestStub.settle();
        return activity;
    }

    /**
     * Generic over the screen class and passes only order_id, so other tests can open related
     * screens the same way.
     */
    static <T extends Activity> T open(Class<T> screen, String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("order_id", orderId);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestStub.settle();
        return activity;
    }

    /**
     * Both text overloads cast the found view to TextView, so the id must name a TextView or one
     * of its subclasses.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Each click is followed by settle, so the requests and UI updates it starts are done before
     * the next assertion.
     */
    static void click(View v) {
        v.performClick();
        TestStub.settle();
    }

    /**
     * Linear search of the live orders array by order_id. The returned object is the server's own,
     * so reading it after a click shows the changes the server made. An unknown id fails with an
     * AssertionError naming it.
     */
    static JsonObject order(String id) {
        for (JsonElement e : TestStub.store().array("orders")) {
            if (id.equals(Store.str(e.getAsJsonObject(), "order_id"))) return e.getAsJsonObject();
        }
        throw new AssertionError(id);
    }

    /**
     * Always the most recently created dialog, so callers must use it right after the click that
     * opens it.
     */
    private static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void showsProductsFeesDiscountsIncomeCustomerAndLog() {
        OrderDetailActivity a = open(OrderDetailActivity.class, "1001");
        ViewGroup products = a.findViewById(R.id.ll_product);
        // two baskets: a header before each basket's products
        assertEquals(4, products.getChildCount());
        assertEquals("1号口袋", text(products.getChildAt(0), R.id.tv_name));
        assertEquals("x2", text(products.getChildAt(1), R.id.tv_product_num));
        assertEquals("¥36.00", text(products.getChildAt(1), R.id.tv_product_price));
        assertEquals("2号口袋", text(products.getChildAt(2), R.id.tv_name));
        assertEquals("¥2.00", text(a, R.id.tv_package_price));
        assertEquals("¥5.00", text(a, R.id.tv_send_amount));
        ViewGroup discounts = a.findViewById(R.id.ll_youhui);
        assertEquals(2, discounts.getChildCount());
        assertEquals("-¥2.50", text(discounts.getChildAt(1), R.id.tv_discount_price));
        assertEquals("¥46.00", text(a, R.id.tv_income));
        assertEquals("¥38.50", text(a, R.id.tv_expected_income));
        assertEquals("张先生", text(a, R.id.tv_name));
        assertEquals("幸福路8号3单元502", text(a, R.id.tv_addr));
        assertEquals("少放辣", text(a, R.id.tv_note));
        assertEquals("在线支付", text(a, R.id.tv_pay_type));
        // The order log list holds one entry for this order.
        assertEquals(1, ((android.widget.ListView) a.findViewById(R.id.lv_log)).getAdapter().getCount());

        // one basket: no header; self-pickup and cash on delivery
        OrderDetailActivity pickup = open(OrderDetailActivity.class, "1006");
        // The single basket's products fill the container without a header row, so the child count
        // is 2 here against 4 for two baskets.
        assertEquals(2, ((ViewGroup) pickup.findViewById(R.id.ll_product)).getChildCount());
        assertEquals("店内自提", text(pickup, R.id.tv_addr));
        assertEquals(View.GONE, pickup.findViewById(R.id.ll_distance).getVisibility());
        assertEquals(View.GONE, pickup.findViewById(R.id.ll_send_amount).getVisibility());
        assertEquals("货到付款", text(pickup, R.id.tv_pay_type));
        assertEquals(View.VISIBLE, pickup.findViewById(R.id.iv_huodao).getVisibility());
    }

    @Test
    public void acceptsAWaitingOrderAndAPreOrderAfterTheTip() {
        OrderDetailActivity a = open(OrderDetailActivity.class, "1001");
        // A waiting order offers 接单; accepting it moves order_status to "1" and the button on to
        // 开始配送.
        assertEquals("接单", text(a, R.id.tv_two));
        click(a.findViewById(R.id.tv_two));
        assertEquals("1", Store.str(order("1001"), "order_status"));
        assertEquals("开始配送", text(a, R.id.tv_two));
        // The print button appears once the order is accepted.
        assertEquals(View.VISIBLE, a.findViewById(R.id.right_tv).getVisibility());

        OrderDetailActivity pre = open(OrderDetailActivity.class, "1002");
        // For a pre-order, the first click only shows the 预订单 tip; the status stays "0" until the
        // tip is confirmed.
        click(pre.findViewById(R.id.tv_two));
        assertEquals("0", Store.str(order("1002"), "order_status"));
        assertEquals("预订单", ((TextView) dialogView(R.id.tv_title)).getText().toString());
        click(dialogView(R.id.tv_confirm));
        assertEquals("1", Store.str(order("1002"), "order_status"));
        // Once accepted, the pre-order moves to the advance-order detail with type 1, and this
        // screen finishes.
        Intent next = shadowOf(pre).getNextStartedActivity();
        assertEquals(AdvanceOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("order_id"));
        assertEquals(1, next.getIntExtra("type", -1));
        assertTrue(pre.isFinishing());
    }

    @Test
    public void givesUpWithAChosenAndTypedReason() {
        OrderDetailActivity a = open(OrderDetailActivity.class, "1001");
        click(a.findViewById(R.id.tv_one));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming the give-up popup with no reason chosen and nothing typed only toasts; the
        // order is not cancelled.
        click(popup.getContentView().findViewById(R.id.btn_true));
        assertEquals("请选择理由或输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals("0", Store.str(order("1001"), "order_status"));

        click(a.findViewById(R.id.tv_one));
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        GridView grid = content.findViewById(R.id.grid);
        assertEquals(4, grid.getAdapter().getCount());
        // Position 1 of the four reasons is chosen. The reason sent is the typed text followed by
        // the chosen one, "抱歉，" + "店铺太忙", as the cancel_reason assertion shows.
        grid.performItemClick(null, 1, 1);
        ((EditText) content.findViewById(R.id.edit_Text)).setText("抱歉，");
        click(content.findViewById(R.id.btn_true));
        assertEquals("-1", Store.str(order("1001"), "order_status"));
        assertEquals("抱歉，店铺太忙", Store.str(order("1001"), "cancel_reason"));
        assertEquals("已取消", text(a, R.id.tv_two));
    }

    @Test
    public void refusesARefundOnlyWithAReason() {
        OrderDetailActivity a = open(OrderDetailActivity.class, "1003");
        assertEquals("拒绝", text(a, R.id.tv_one));
        click(a.findViewById(R.id.tv_one));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With an empty reason, the refuse dialog toasts and stays open; only a typed reason is
        // sent, and then the dialog closes.
        click(dialog.findViewById(R.id.tv_confirm));
        assertEquals("请输入拒绝退款原因", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.et_msg)).setText("餐品已送达");
        click(dialog.findViewById(R.id.tv_confirm));
        assertFalse(dialog.isShowing());
        // A refused refund stores refund_status "-1" and the reply text, while the order itself
        // stays deliverable.
        assertEquals("-1", Store.str(order("1003"), "refund_status"));
        assertEquals("餐品已送达", Store.str(order("1003"), "refund_reply"));
        // the order goes on: the shop delivers it
        assertEquals("开始配送", text(a, R.id.tv_two));
    }

    @Test
    public void refusedRefundOnTheRefundPageOffersNoRefund() {
        // Opened as from the refund list page.
        OrderDetailActivity a = open("1003", JudgeOrderStatus.TYPE_REFUND);
        click(a.findViewById(R.id.tv_one));
        Dialog refuse = ShadowDialog.getLatestDialog();
        ((EditText) refuse.findViewById(R.id.et_msg)).setText("餐品已送达");
        click(refuse.findViewById(R.id.tv_confirm));
        assertEquals("已拒绝", text(a, R.id.tv_two));
        // After the refusal on the refund page, tv_two reads 已拒绝 and clicking it opens no new
        // dialog, so the latest dialog is still the same object.
        Dialog last = ShadowDialog.getLatestDialog();
        click(a.findViewById(R.id.tv_two));
        assertSame(last, ShadowDialog.getLatestDialog());
    }

    @Test
    public void historyPageTakesMissingReminderFieldsAsNone() {
        JsonObject cancelled = order("1008");
        // Both reminder fields are removed from the live order. On the history page (type 6), a
        // missing cui_count hides tv_one; once cui_count is "1" again, it offers 回复催单 even though
        // reply_time is still missing.
        cancelled.remove("cui_count");
        cancelled.remove("reply_time");
        assertEquals(View.GONE, open("1008", 6).findViewById(R.id.tv_one).getVisibility());
        cancelled.addProperty("cui_count", "1");
        assertEquals("回复催单", text(open("1008", 6), R.id.tv_one));
    }

    @Test
    public void grantsARefund() {
        OrderDetailActivity a = open(OrderDetailActivity.class, "1003");
        click(a.findViewById(R.id.tv_two));
        // The grant dialog shows the refund amount, ¥46.00, the same as the order income shown on
        // the detail.
        assertEquals("¥46.00", ((TextView) dialogView(R.id.tv_amount)).getText().toString());
        click(dialogView(R.id.tv_confirm));
        // A granted refund stores refund_status "2", the button reads 已退款, and the refuse button
        // is hidden.
        assertEquals("2", Store.str(order("1003"), "refund_status"));
        assertEquals("已退款", text(a, R.id.tv_two));
        assertEquals(View.GONE, a.findViewById(R.id.tv_one).getVisibility());
    }

    @Test
    public void startsAndFinishesDeliveryAndGrabs() {
        OrderDetailActivity a = open(OrderDetailActivity.class, "1004");
        // Delivery steps order_status from "1"-stage 开始配送 to "2" and then "3"; each step relabels
        // the button.
        click(a.findViewById(R.id.tv_two));
        assertEquals("2", Store.str(order("1004"), "order_status"));
        assertEquals("完成配送", text(a, R.id.tv_two));
        click(a.findViewById(R.id.tv_two));
        assertEquals("3", Store.str(order("1004"), "order_status"));
        assertEquals("已配送", text(a, R.id.tv_two));
        // Once delivered, clicking 已配送 again sends no request, so the answered count is unchanged.
        int answered = stub.answered();
        click(a.findViewById(R.id.tv_two));
        assertEquals(answered, stub.answered());

        OrderDetailActivity grab = open(OrderDetailActivity.class, "1005");
        assertEquals("开始配送", text(grab, R.id.tv_two));
        // For order 1005, starting delivery also sets pei_type to "0".
        click(grab.findViewById(R.id.tv_two));
        assertEquals("0", Store.str(order("1005"), "pei_type"));
        assertEquals("完成配送", text(grab, R.id.tv_two));
    }

    @Test
    public void verifiesAPickupCodeAndShowsTheResume() {
        OrderDetailActivity a = open(OrderDetailActivity.class, "1006");
        assertEquals("验证核销", text(a, R.id.tv_two));
        click(a.findViewById(R.id.tv_two));
        // Confirming with no code toasts, and the dialog must be opened again for a second try.
        click(dialogView(R.id.tv_confirm));
        assertEquals("核销码不能为空", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.tv_two));
        ((EditText) dialogView(R.id.et_code)).setText("246810");
        click(dialogView(R.id.tv_confirm));
        // A right code sets order_status "8" and starts the resume screen with the order as a
        // serializable Data extra, which shows the order id.
        assertEquals("8", Store.str(order("1006"), "order_status"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("1006", ((Data) next.getSerializableExtra("data")).order_id);
        WaimaiResumeActivity resume = Robolectric.buildActivity(WaimaiResumeActivity.class, next).setup().get();
        assertTrue(text(resume, R.id.tv_content).contains("1006"));
    }

    @Test
    public void showsThePriceExplanationAndTheCallDialog() {
        OrderDetailActivity a = open(OrderDetailActivity.class, "1007");
        click(a.findViewById(R.id.iv_price_desc));
        PriceDescDialog price = (PriceDescDialog) ShadowDialog.getLatestDialog();
        ViewGroup rows = price.findViewById(R.id.ll_container_vertical);
        assertEquals(2, rows.getChildCount());
        // The second row of the price explanation holds the discount, in its second child.
        assertEquals("-¥3.50", ((TextView) ((ViewGroup) rows.getChildAt(1)).getChildAt(1)).getText().toString());
        click(price.findViewById(R.id.iv_close));
        assertFalse(price.isShowing());

        click(a.findViewById(R.id.iv_customer_call));
        assertTrue(ShadowDialog.getLatestDialog() instanceof CallPhoneDialog);
        // The call dialog's button starts ACTION_DIAL with a tel: URI of the stored number, so no
        // call is placed.
        click(dialogView(R.id.tv_call_rider));
        Intent dial = shadowOf(a.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());
    }

    @Test
    public void printsToTheCloudPrintersThatAreOn() {
        OrderDetailActivity a = open(OrderDetailActivity.class, "1007");
        // With cloud printing off and no Bluetooth link, printing only toasts 打印机未连接.
        click(a.findViewById(R.id.right_tv));
        assertEquals("打印机未连接", ShadowToast.getTextOfLatestToast());

        // With cloud on and 2 stored under key "1", the print sends one job of 2 copies of 1007 to
        // the first stub printer and none to the second.
        Hawk.put("cloud", true);
        Hawk.put("1", 2);
        click(a.findViewById(R.id.right_tv));
        JsonObject printer = TestStub.store().array("printers").get(0).getAsJsonObject();
        assertEquals("[{\"order_id\":\"1007\",\"num\":2}]", printer.get("printed").toString());
        assertEquals(0, TestStub.store().array("printers").get(1).getAsJsonObject().getAsJsonArray("printed").size());
        // The cloud flag is removed again after the check.
        Hawk.delete("cloud");
    }

    @Test
    public void failStateRetriesTheLoad() {
        // The order is taken out of the store so the first load fails and the fail view shows;
        // putting it back and pressing the retry button reloads and hides the fail view.
        JsonElement held = TestStub.store().array("orders").remove(0);
        OrderDetailActivity a = open(OrderDetailActivity.class, "1001");
        assertEquals(View.VISIBLE, a.findViewById(R.id.fail).getVisibility());
        TestStub.store().array("orders").add(held);
        click(a.findViewById(R.id.button));
        assertEquals(View.GONE, a.findViewById(R.id.fail).getVisibility());
        assertEquals("1001", text(a, R.id.tv_oder_num));
    }
}
