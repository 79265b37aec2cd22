/*
 * Checks the detail screen for an order from another platform, reaching it the way a user does.
 * MainActivity is opened and the orders tab is found by its fragment tag. The row for an order
 * number is bound from the page's list adapter and tapped, and the started intent is built into
 * the detail activity. The second test opens the screen directly with an unreachable host, then
 * points the host back at the stub and retries.
 */
package com.obmetro.waimaibiz.activity;

import static com.obmetro.waimaibiz.activity.OrderDetailActivityTest.click;
import static com.obmetro.waimaibiz.activity.OrderDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorronor.waimaibiz.fragment.OrderMangerFragment;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.TestStub;
import com.obmetro.waimaibiz.model.Api;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import stubserver.StubServer;

/** ThreeOrderDetailActivity, opened from the row of another platform's order on the orders tab. */
@RunWith(RobolectricTestRunner.class)
public class ThreeOrderDetailActivityTest {

    private StubServer stub;

    @Before
    public void setUp() {
        stub = TestStub.start();
        TestStub.login();
    }

    /** The row of the order on the tab's page, as the list binds it. */
    private static View row(OrderMangerFragment tab, int page, String orderId) {
        // getView with a null convertView binds a fresh row for each position, so the search never
        // depends on which rows the ListView has laid out.
        ListView list = tab.getFragmentList().get(page).getView().findViewById(R.id.list_view);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (orderId.equals(text(row, R.id.tv_order_num))) return row;
        }
        // Failing here names the order and page, so a missing row is told apart from a wrong
        // field.
        throw new AssertionError(orderId + " on page " + page);
    }

    /** Taps the row; the detail screen it opens, loaded. */
    private static ThreeOrderDetailActivity open(MainActivity main, View row) {
        row.performClick();
        ThreeOrderDetailActivity detail = Robolectric.buildActivity(ThreeOrderDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // The detail screen loads the order over the network; settling waits for that before any
        // field is read.
        TestStub.settle();
        return detail;
    }

    @Test
    public void showsTheOrderAndAfterAcceptingItsNewStatus() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestStub.settle();
        OrderMangerFragment tab = (OrderMangerFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        ThreeOrderDetailActivity detail = open(main, row(tab, 0, "5001"));
        assertEquals("美团", text(detail, R.id.tv_order_type_tag));
        assertEquals("待接单", text(detail, R.id.tv_status));
        assertEquals("刘女士", text(detail, R.id.tv_name));
        assertEquals("13800000003", text(detail, R.id.tv_mobile));
        assertEquals("花园街12号1栋201", text(detail, R.id.tv_addr));
        ViewGroup products = detail.findViewById(R.id.ll_product);
        assertEquals(1, products.getChildCount());
        assertEquals("酸菜鱼", text(products.getChildAt(0), R.id.tv_selected_classify));
        assertEquals("x1", text(products.getChildAt(0), R.id.tv_product_num));
        assertEquals("¥29.00", text(products.getChildAt(0), R.id.tv_product_price));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_package_price).getVisibility());
        assertEquals("¥4.00", text(detail, R.id.tv_send_amount));
        assertEquals("¥2.00", text(detail, R.id.tv_tip_amount));
        assertEquals("¥33.00", text(detail, R.id.tv_income));
        assertEquals("无", text(detail, R.id.tv_note));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_two).getVisibility());

        // The row is bound again, since row() returns a new view on each call. Its second
        // operation is tapped, then the tab's ll_send_order, and the order is then looked up on
        // page 1 and reopened to read its new status.
        ViewGroup operations = row(tab, 0, "5001").findViewById(R.id.ll_operation_container);
        click(operations.getChildAt(1));
        click(tab.getView().findViewById(R.id.ll_send_order));
        assertEquals("已接单", text(open(main, row(tab, 1, "5001")), R.id.tv_status));
    }

    @Test
    public void failedLoadShowsFailStateAndRetryLoads() throws Exception {
        TestStub.unreachable();
        ThreeOrderDetailActivity detail = Robolectric.buildActivity(ThreeOrderDetailActivity.class,
                ThreeOrderDetailActivity.buildIntent("5001", RuntimeEnvironment.getApplication())).setup().get();
        // Waits for the fail view rather than settling, since the request to the unreachable host
        // fails on its own time.
        TestStub.await(() -> detail.findViewById(R.id.fail).getVisibility() == View.VISIBLE);

        // Points the host property back at this test's stub port so the retry reaches the server.
        System.setProperty(Api.HOST_PROPERTY, "127.0.0.1:" + stub.port());
        click(detail.findViewById(R.id.button));
        assertEquals(View.GONE, detail.findViewById(R.id.fail).getVisibility());
        assertEquals("刘女士", text(detail, R.id.tv_name));
    }
}
