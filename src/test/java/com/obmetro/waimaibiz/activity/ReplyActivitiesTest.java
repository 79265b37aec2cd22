/*
 * Robolectric tests of the two reply screens: one for a customer's reminder and one for a review,
 * each opened from the screen that starts it in the app. A shared helper builds the screen from an
 * intent, types the reply, presses send and settles. The tests then check the stub store's order
 * JSON, whether the screen finished, and how the lists and detail show the reply. Empty or
 * whitespace replies, and replies to an unknown review, are checked to toast and leave the screen
 * open.
 */
package com.obmetro.waimaibiz.activity;

import static com.obmetro.waimaibiz.activity.OrderDetailActivityTest.click;
import static com.obmetro.waimaibiz.activity.OrderDetailActivityTest.order;
import static com.obmetro.waimaibiz.activity.OrderDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dorronor.waimaibiz.fragment.OrderMangerFragment;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.TestStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** The reply screens of a reminder and of a review, opened as the 催单 page and the order detail open them. */
@RunWith(RobolectricTestRunner.class)
public class ReplyActivitiesTest {

    /**
     * Kept to compare the answered request count, proving a refused reply sent nothing.
     */
    private StubServer stub;

    @Before
    public void setUp() {
        stub = TestStub.start();
        TestStub.login();
    }

    /** Types the reply into the screen the intent opens and sends it; the screen. */
    private static <T extends Activity> T reply(Class<T> screen, Intent intent, String text) {
        // The screen is built from the given intent, so its extras (order_id or comment_id) decide
        // what is replied to.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        ((EditText) activity.findViewById(R.id.et_reply)).setText(text);
        click(activity.findViewById(R.id.bt_send));
        return activity;
    }

    @Test
    public void repliedReminderAndReviewShowAsReplied() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestStub.settle();
        // The orders tab is tagged "main_tab_0". After the reminder entry is clicked, the fourth
        // page of its fragment list holds the reminders.
        OrderMangerFragment tab = (OrderMangerFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        click(tab.getView().findViewById(R.id.ll_reminder_order));
        ListView list = tab.getFragmentList().get(3).getView().findViewById(R.id.list_view);
        // The row is built straight from the adapter, so its views can be read without a laid-out
        // list.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1004", text(row, R.id.tv_order_num));
        row.findViewById(R.id.tv_receive).performClick();
        // The reply is sent with spaces around it and stored trimmed as "马上送到"; the screen
        // finishes after a successful send.
        Activity screen = reply(ReplyReminderActivity.class, shadowOf(main).getNextStartedActivity(), " 马上送到 ");
        assertTrue(screen.isFinishing());
        assertEquals("马上送到", Store.str(order("1004"), "cui_reply"));
        // the page reloads: the row is replied, the 催单 count down
        row = list.getAdapter().getView(0, null, list);
        assertEquals("已回复", text(row, R.id.tv_receive));
        assertEquals("0", text(tab.getView(), R.id.tv_reminder_order_num));
        // An item click on the row opens the order detail, which shows the reminder as replied.
        list.performItemClick(row, 0, 0);
        Activity detail = Robolectric.buildActivity(OrderDetailActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestStub.settle();
        assertEquals("已回复", text(detail, R.id.tv_two));

        // No type extra is passed here, so this matches the order detail opened without a list
        // type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("order_id", "1007");
        ActivityController<OrderDetailActivity> review = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup();
        TestStub.settle();
        assertEquals("回复评价", text(review.get(), R.id.tv_two));
        click(review.get().findViewById(R.id.tv_two));
        Intent next = shadowOf(review.get()).getNextStartedActivity();
        // The review reply screen receives the review's comment_id, 501 for order 1007.
        assertEquals("501", next.getStringExtra("comment_id"));
        assertTrue(reply(EvaluationReplyActivity.class, next, "谢谢您的好评").isFinishing());
        assertEquals("谢谢您的好评", Store.str(order("1007").getAsJsonObject("comment_info"), "reply"));
        // back on the detail, it reloads
        review.pause().resume();
        TestStub.settle();
        assertEquals("已回复", text(review.get(), R.id.tv_two));
    }

    @Test
    public void anEmptyReplyIsRefusedAndAFailedOneStaysOpen() {
        int answered = stub.answered();
        // A reply of only spaces is refused like an empty one. Both screens toast and stay open,
        // no request is sent, and reply_time keeps its "0".
        Activity reminder = reply(ReplyReminderActivity.class, new Intent().putExtra("order_id", "1004"), "  ");
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        Activity review = reply(EvaluationReplyActivity.class, new Intent().putExtra("comment_id", "501"), "");
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(reminder.isFinishing() || review.isFinishing());
        assertEquals(answered, stub.answered());
        assertEquals("0", Store.str(order("1004"), "reply_time"));

        // For an id the server does not know, its answer 评价不存在 is toasted and the screen stays
        // open.
        Activity unknown = reply(EvaluationReplyActivity.class, new Intent().putExtra("comment_id", "999"), "谢谢");
        assertEquals("评价不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(unknown.isFinishing());
    }
}
