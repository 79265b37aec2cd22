/*
 * Pins the integer codes that JudgeOrderStatus.result gives for an order status, refund status,
 * comment and a fourth string argument, and the codes that results gives for an Item under a page
 * type. The comment and item helpers fill in only the fields these calls are fed. The Robolectric
 * runner runs the tests on the JVM, without a device.
 */
package com.obmetro.waimaibiz.utils;

import static com.obmetro.waimaibiz.utils.JudgeOrderStatus.result;
import static com.obmetro.waimaibiz.utils.JudgeOrderStatus.results;
import static org.junit.Assert.assertEquals;

import com.biz.httputils.mode.Comment;
import com.biz.httputils.mode.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The status codes of JudgeOrderStatus, from the order values its comment lists. */
@RunWith(RobolectricTestRunner.class)
public class JudgeOrderStatusTest {

    /**
     * The id is fixed and only the reply varies, so the done-order test can set an empty reply
     * against a written one.
     */
    private static Comment comment(String reply) {
        Comment c = new Comment();
        c.comment_id = "1";
        c.reply = reply;
        return c;
    }

    /**
     * pei_type is always "0" here, so items built by this helper differ only in status, refund,
     * cui_count and reply_time.
     */
    private static Item item(String status, String refund, String cui, String replyTime) {
        Item item = new Item();
        item.order_status = status;
        item.refund_status = refund;
        item.pei_type = "0";
        item.cui_count = cui;
        item.reply_time = replyTime;
        return item;
    }

    @Test
    public void refundsComeBeforeTheOrdersProgress() {
        // Refund status "1" gives 101 with order status "1", and refund status "2" gives 103 even
        // with order status "-1".
        assertEquals(101, result("1", "1", null, "0"));
        assertEquals(103, result("-1", "2", null, "0"));
        // a refused refund leaves the order's own code
        assertEquals(110, result("1", "-1", null, "0"));
    }

    @Test
    public void progressFollowsTheDeliveryKind() {
        assertEquals(104, result("-1", "0", null, "0"));
        assertEquals(105, result("0", "0", null, "1"));
        assertEquals(110, result("1", "0", null, "0"));
        assertEquals(113, result("1", "0", null, "1"));
        assertEquals(116, result("1", "0", null, "2"));
        assertEquals(114, result("1", "0", null, "3"));
        assertEquals(111, result("2", "0", null, "0"));
        assertEquals(115, result("2", "0", null, "1"));
        assertEquals(112, result("3", "0", null, "0"));
        // A null order status gives 116, the same code as status "1" with fourth argument "2".
        assertEquals(116, result(null, "0", null, "0"));
    }

    @Test
    public void doneOrdersGoByTheirComment() {
        // For status "8" the comment decides the code: no comment gives 108, an empty reply gives
        // 107 and a written reply gives 106.
        assertEquals(108, result("8", "0", null, "0"));
        assertEquals(107, result("8", "0", comment(""), "0"));
        assertEquals(106, result("8", "0", comment("谢谢"), "0"));
    }

    @Test
    public void pageTypesChangeTheCode() {
        // Under TYPE_REMINDER the same status-"2" item moves from 116 to 117 once cui_count is not
        // "0". It moves to 118 when reply_time is not "0" as well.
        assertEquals(116, results(JudgeOrderStatus.TYPE_REMINDER, item("2", "0", "0", "0")));
        assertEquals(117, results(JudgeOrderStatus.TYPE_REMINDER, item("2", "0", "2", "0")));
        assertEquals(118, results(JudgeOrderStatus.TYPE_REMINDER, item("2", "0", "2", "1766016000")));
        // TYPE_REFUND turns the refused refund into 102, while page type 1 keeps 110, the code
        // that result gives for these same values.
        assertEquals(102, results(JudgeOrderStatus.TYPE_REFUND, item("1", "-1", "0", "0")));
        assertEquals(110, results(1, item("1", "-1", "0", "0")));
    }
}
