/*
 * Tests AdvanceOrderDetailActivity on the seed's pre-order 1009, using OrderDetailActivityTest's
 * helpers to open it, read views, click and read the stored order. Each action changes the order
 * in the stub store, after which the activity opens OrderDetailActivity for the same order and
 * finishes.
 */
package com.obmetro.waimaibiz.activity;

import static com.obmetro.waimaibiz.activity.OrderDetailActivityTest.click;
import static com.obmetro.waimaibiz.activity.OrderDetailActivityTest.open;
import static com.obmetro.waimaibiz.activity.OrderDetailActivityTest.order;
import static com.obmetro.waimaibiz.activity.OrderDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.TestStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** AdvanceOrderDetailActivity on an accepted pre-order of the stub server's seed. */
@RunWith(RobolectricTestRunner.class)
public class AdvanceOrderDetailActivityTest {

    @Before
    public void setUp() {
        TestStub.start();
        TestStub.login();
    }

    /**
     * Checks both actions' shared ending: OrderDetailActivity opened for 1009 with type 2, and
     * this screen finishing.
     */
    private static void assertOpensDetail(AdvanceOrderDetailActivity a) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1009", next.getStringExtra("order_id"));
        assertEquals(2, next.getIntExtra("type", -1));
        assertTrue(a.isFinishing());
    }

    @Test
    public void loadsAndCancels() {
        AdvanceOrderDetailActivity a = open(AdvanceOrderDetailActivity.class, "1009");
        assertEquals("1009", text(a, R.id.tv_oder_num));
        assertEquals("预订 12-19 18:00", text(a, R.id.tv_send_time));
        assertEquals("第三方配送", text(a, R.id.tv_send_type));
        // The first button cancels: the stored order_status becomes -1.
        click(a.findViewById(R.id.tv_one));
        assertEquals("-1", Store.str(order("1009"), "order_status"));
        assertOpensDetail(a);
    }

    @Test
    public void appliesForDelivery() {
        AdvanceOrderDetailActivity a = open(AdvanceOrderDetailActivity.class, "1009");
        // The second button asks for delivery: the store sets pei_time to 0 and order_status to 1.
        click(a.findViewById(R.id.tv_two));
        assertEquals("0", Store.str(order("1009"), "pei_time"));
        assertEquals("1", Store.str(order("1009"), "order_status"));
        assertOpensDetail(a);
    }
}
