/*
 * Checks how the order list adapters bind one order into a row. It covers which cancel and receive
 * buttons are visible, their texts, and the action name each reports to the change listener when
 * tapped. For other platforms it also covers the tag, refund header, price block and operation
 * buttons. Orders are built from a default JSON order with per-case fields laid over it. Rows are
 * read by calling getView directly, either fresh or with a row already bound to another order, to
 * check that rebinding clears what the earlier order set.
 */
package com.obmetro.waimaibiz.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.utils.JudgeOrderStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The status branches of the list adapters: which buttons a row shows and what they report. */
@RunWith(RobolectricTestRunner.class)
public class OrderAdaptersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ViewGroup parent = new FrameLayout(context);
    /**
     * Filled by every adapter's change listener and cleared by buttons() and taps() before they
     * tap, so it holds only the actions of the row being read.
     */
    private final List<String> actions = new ArrayList<>();

    private static Item item(String fields) {
        // The base order: status 0, no refund, pei_type 0 and no products. Gson's lenient parser
        // accepts the unquoted keys and single quotes.
        JsonObject o = JsonParser.parseString("{order_id:'7',from:'waimai',order_status:'0',refund_status:'0',"
                + "pei_type:'0',pei_time:'0',juli:'1.2km',amount:'10',dateline:'0',products:[]}").getAsJsonObject();
        // Each top-level key of fields replaces the default's whole value, so nested objects such
        // as comment_info are given in full. For example, {order_status:'1'} keeps every other
        // default and changes only the status.
        JsonParser.parseString(fields).getAsJsonObject().entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return new Gson().fromJson(o, Item.class);
    }

    /** "cancel text|receive text|action of receive", a hidden button as "-", no action as "". */
    private String buttons(BaseAdapter adapter) {
        return buttons(adapter.getView(0, null, parent));
    }

    private String buttons(View row) {
        actions.clear();
        TextView cancel = row.findViewById(R.id.tv_cancel);
        TextView receive = row.findViewById(R.id.tv_receive);
        // Only receive is tapped; the cancel button's text is read, but its action is never
        // recorded by this helper.
        receive.performClick();
        return shown(cancel) + "|" + shown(receive) + "|" + String.join(",", actions);
    }

    private static String shown(TextView view) {
        // Anything not VISIBLE, whether GONE or INVISIBLE, reads as a dash, so hidden buttons
        // compare the same whatever text they still hold.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
    }

    private String order(int type, String fields) {
        // The int passed with the context chooses the list the adapter serves; the cases use 1, 2,
        // 3 and 6, and the expected buttons differ by it.
        OrderAdapter adapter = new OrderAdapter(context, type);
        adapter.setChangeListener((action, position) -> actions.add(action));
        List<Item> items = new ArrayList<>();
        items.add(item(fields));
        adapter.setDatas(items);
        return buttons(adapter);
    }

    @Test
    public void orderRowsByStatus() {
        // With the defaults (status 0, type 1) the row offers both buttons and receive reports
        // receive. An empty last part, as in the cancelled case, means the visible receive button
        // reported nothing.
        assertEquals("弃单|接单|receive", order(1, "{}"));
        assertEquals("拒绝|退款|back", order(1, "{order_status:'1',refund_status:'1'}"));
        assertEquals("-|开始配送|shop_send", order(2, "{order_status:'1'}"));
        assertEquals("-|完成配送|complete", order(2, "{order_status:'2'}"));
        assertEquals("-|开始配送|shop_qiang", order(2, "{order_status:'1',pei_type:'1'}"));
        assertEquals("-|配送中|", order(2, "{order_status:'2',pei_type:'1'}"));
        assertEquals("-|已配送|", order(2, "{order_status:'3'}"));
        assertEquals("-|验证核销|verifi", order(3, "{order_status:'1',pei_type:'3'}"));
        assertEquals("-|已取消|", order(1, "{order_status:'-1'}"));
        assertEquals("已完成|回复评价|eva_reply", order(1, "{order_status:'8',comment_info:{comment_id:'5',reply:''}}"));
        assertEquals("已完成|已回复|", order(1, "{order_status:'8',comment_info:{comment_id:'5',reply:'谢谢'}}"));
        assertEquals("已完成|待评价|", order(1, "{order_status:'8'}"));
        // pei_type 2 on an accepted order hides both buttons, which reads as -|-|.
        assertEquals("-|-|", order(2, "{order_status:'1',pei_type:'2'}"));
    }

    @Test
    public void refundAndReminderRows() {
        OrderBackAdapter back = new OrderBackAdapter(context, JudgeOrderStatus.TYPE_REFUND);
        back.setChangeListener((action, position) -> actions.add(action));
        List<Item> items = new ArrayList<>();
        items.add(item("{order_status:'1',refund_status:'1',refund_info:{reflect:'送错了',dateline:'0'}}"));
        // setDatas keeps this list: the items.set calls below change what the next getView binds
        // without calling setDatas again.
        back.setDatas(items);
        assertEquals("拒绝|退款|back", buttons(back));
        items.set(0, item("{order_status:'1',refund_status:'-1'}"));
        assertEquals("-|已拒绝|", buttons(back));
        items.set(0, item("{order_status:'1',refund_status:'2'}"));
        assertEquals("-|已退款|", buttons(back));

        OrderReminderAdapter reminder = new OrderReminderAdapter(context, JudgeOrderStatus.TYPE_REMINDER);
        reminder.setChangeListener((action, position) -> actions.add(action));
        items.set(0, item("{order_status:'1',cui_count:'2',reply_time:'0'}"));
        // The reminder adapter is given the same list, which now holds the reminder order.
        reminder.setDatas(items);
        assertEquals("-|回复催单|reminder", buttons(reminder));
        items.set(0, item("{order_status:'1',cui_count:'2',reply_time:'1766016600'}"));
        assertEquals("-|已回复|", buttons(reminder));
        // A cui_count of 0 hides both buttons, while 2 with a reply_time of 0 offers the reply
        // button.
        items.set(0, item("{order_status:'1',cui_count:'0',reply_time:'0'}"));
        assertEquals("-|-|", buttons(reminder));
    }

    /** The row bound to the first order, then handed back by the list for the second. */
    private View recycled(BaseAdapter adapter, List<Item> items, String first, String second) {
        items.clear();
        items.add(item(first));
        View row = adapter.getView(0, null, parent);
        items.set(0, item(second));
        // Passing the earlier row as convertView is how a ListView recycles it; the row still
        // holds every text, visibility and listener the first order set.
        return adapter.getView(0, row, parent);
    }

    /** The actions of both buttons of the row, tapped. */
    private String taps(View row) {
        actions.clear();
        row.findViewById(R.id.tv_cancel).performClick();
        row.findViewById(R.id.tv_receive).performClick();
        return String.join(",", actions);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A recycled row shows the new order alone: no earlier address, payment text or button action. */
    @Test
    public void recycledRowsKeepNothingOfTheEarlierOrder() {
        List<Item> items = new ArrayList<>();
        OrderAdapter order = new OrderAdapter(context, 1);
        order.setChangeListener((action, position) -> actions.add(action));
        order.setDatas(items);
        // The default order had receive live; after rebinding to a cancelled order, neither button
        // may report the old action.
        View row = recycled(order, items, "{}", "{order_status:'-1'}");
        assertEquals("-|已取消|", buttons(row));
        assertEquals("", taps(row));
        // An empty addr must not leave the earlier address showing; the row shows the house
        // instead.
        row = recycled(order, items, "{addr:'幸福路8号'}", "{addr:'',house:'3单元502'}");
        assertEquals("3单元502", text(row, R.id.tv_addr));
        // the history page, whose orders may lack the reminder fields
        OrderAdapter history = new OrderAdapter(context, 6);
        history.setChangeListener((action, position) -> actions.add(action));
        history.setDatas(items);
        row = recycled(history, items, "{}", "{order_status:'-1',refund_status:'-1'}");
        assertEquals("已拒绝", text(row, R.id.tv_cancel));
        assertEquals("", taps(row));

        OrderBackAdapter back = new OrderBackAdapter(context, JudgeOrderStatus.TYPE_REFUND);
        back.setChangeListener((action, position) -> actions.add(action));
        back.setDatas(items);
        row = recycled(back, items, "{order_status:'1',refund_status:'1'}", "{order_status:'1',refund_status:'-1'}");
        assertEquals("-|已拒绝|", buttons(row));
        assertEquals("", taps(row));
        // The first order, with pei_type 3, changes the address label and distance block; the
        // second, with the default pei_type, must bring both back.
        row = recycled(back, items, "{pei_type:'3'}", "{addr:'幸福路8号'}");
        assertEquals("收货地址:", text(row, R.id.tv_address));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_distance).getVisibility());

        OrderReminderAdapter reminder = new OrderReminderAdapter(context, JudgeOrderStatus.TYPE_REMINDER);
        reminder.setChangeListener((action, position) -> actions.add(action));
        reminder.setDatas(items);
        // The first order has cui_count 0 and so no reply button; rebinding to an order waiting
        // for a reply must show it again.
        row = recycled(reminder, items, "{cui_count:'0'}", "{cui_count:'2',reply_time:'0'}");
        assertEquals("-|回复催单|reminder", buttons(row));
        row = recycled(reminder, items, "{cui_count:'2',reply_time:'0'}", "{cui_count:'2',reply_time:'1766016600'}");
        assertEquals("", taps(row));
        row = recycled(reminder, items, "{online_pay:'0'}", "{online_pay:'1'}");
        assertEquals("用户已支付", text(row, R.id.tv_userStatus));

        AdvanceOrderAdapter advance = new AdvanceOrderAdapter(context);
        // No change listener is set for this adapter, so only texts are checked.
        advance.setDatas(items);
        row = recycled(advance, items, "{online_pay:'0',addr:'幸福路8号'}", "{online_pay:'1',addr:'',house:'3单元502'}");
        assertEquals("用户已支付", text(row, R.id.tv_userStatus));
        assertEquals("3单元502", text(row, R.id.tv_addr));
    }

    /** Rows of other platforms: the refund header, the price block and the operations by status. */
    @Test
    public void otherPlatformRowsByStatus() {
        OrderAdapter adapter = new OrderAdapter(context, 1);
        List<Item> items = new ArrayList<>();
        adapter.setDatas(items);
        // Columns: fields, expected tag, refund header visibility, price block visibility, and
        // operation texts joined by commas. 8 is View.GONE and 0 is View.VISIBLE. For example, an
        // ele order at status 0 hides both blocks and offers two operations.
        String[][] cases = {
                {"{from:'ele'}", "饿了么", "8", "8", "拒单,接单"},
                {"{from:'meituan',order_status:'1'}", "美团", "8", "0", "发配送"},
                {"{from:'own',order_status:'2'}", "自发单", "8", "0", "完成配送"},
                {"{from:'other',order_status:'-1'}", "自发单", "8", "8", ""},
                {"{from:'ele',order_status:'1',refund_status:'1',refund_info:{reflect:'不要了',dateline:'0'}}", "饿了么", "0", "0", "拒绝退款,同意退款"},
                {"{from:'ele',order_status:'1',refund_status:'-1'}", "饿了么", "0", "0", ""},
        };
        for (String[] c : cases) {
            items.clear();
            items.add(item(c[0]));
            View row = adapter.getView(0, null, parent);
            assertEquals(c[1], ((TextView) row.findViewById(R.id.tv_order_type_tag)).getText().toString());
            // The case's fields are the failure message, naming which row of the table failed.
            assertEquals(c[0], Integer.parseInt(c[2]), row.findViewById(R.id.rl_order_header_tuikuan).getVisibility());
            assertEquals(c[0], Integer.parseInt(c[3]), row.findViewById(R.id.ll_price_info).getVisibility());
            List<String> operations = new ArrayList<>();
            ViewGroup container = row.findViewById(R.id.ll_operation_container);
            // Operations are counted only while fl_operation is visible, so a hidden block gives
            // an empty string whatever its container holds.
            for (int i = 0; row.findViewById(R.id.fl_operation).getVisibility() == View.VISIBLE && i < container.getChildCount(); i++) {
                operations.add(((TextView) container.getChildAt(i)).getText().toString());
            }
            assertEquals(c[0], c[4], String.join(",", operations));
        }
    }
}
