/*
 * setUp trims the stub store to the orders numbered from 200 and adds 2004 to 2007 as edited
 * copies of 2001, so the rows on every page are known. Tests open the history tab, or a screen
 * reached from it, and read each ViewPager page's ListView by binding every adapter position anew.
 * Each started screen is built from the intent the app sent, through next, so every hop runs as in
 * the app. Orders are edited in the store between loads to check that the tab reloads.
 */
package com.dorronor.waimaibiz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dorronor.waimaibiz.activity.FilterActivity;
import com.dorronor.waimaibiz.activity.HistoryOrderActivity;
import com.dorronor.waimaibiz.activity.OrderSearchActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.TestStub;
import com.obmetro.waimaibiz.activity.MainActivity;
import com.obmetro.waimaibiz.activity.OrderDateSearch;
import com.obmetro.waimaibiz.activity.ReplyReminderActivity;
import com.obmetro.waimaibiz.adapter.OrderListFragmentAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * The history tab of MainActivity (also shown by the shop tab's 历史订单), its order search and
 * its filter by date (OrderDateSearch), against the stub server. The seed holds 2001 and 2002
 * (completed) and 2003 (cancelled) of one date; the tests add the orders in progress, and the
 * store keeps no others.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTabTest {

    /**
     * Set by openHistory; tests that start elsewhere set main themselves.
     */
    private MainActivity main;
    private OrderListFragment history;

    @Before
    public void setUp() {
        TestStub.start();
        TestStub.login();
        // Only this area's orders stay, so each page's rows are known.
        JsonArray orders = TestStub.store().array("orders");
        // Walking backwards means remove(i) shifts only entries already visited; going forwards
        // would skip the entry after each removal.
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (!orders.get(i).getAsJsonObject().get("order_id").getAsString().startsWith("200")) {
                orders.remove(i);
            }
        }
        // In progress with one reminder, so its button reads 回复催单.
        add("2004", "{order_status:'2',cui_count:'1'}");
        // Two reminders with a reply_time, shown as 已回复.
        add("2005", "{order_status:'2',cui_count:'2',reply_time:'1628223600'}");
        // A refund_status of -1 shows as 已拒绝.
        add("2006", "{order_status:'2',pei_type:'0',refund_status:'-1'}");
        // Status 8 with refund_status 2 lands on the 已退款 page.
        add("2007", "{order_status:'8',refund_status:'2'}");
    }

    /** A copy of seed order 2001 with the fields changed. */
    private static void add(String id, String fields) {
        // deepCopy keeps the seed order 2001 unchanged.
        JsonObject order = order("2001").deepCopy();
        order.addProperty("order_id", id);
        // parseString reads leniently, so the unquoted names and single-quoted values of the
        // fields strings parse; add replaces any name 2001 already has.
        for (Map.Entry<String, JsonElement> e : JsonParser.parseString(fields).getAsJsonObject().entrySet()) {
            order.add(e.getKey(), e.getValue());
        }
        TestStub.store().array("orders").add(order);
    }

    private static JsonObject order(String id) {
        for (JsonElement e : TestStub.store().array("orders")) {
            // The first match is returned as the live store object, so edits to it reach the
            // server's next answer.
            if (id.equals(e.getAsJsonObject().get("order_id").getAsString())) return e.getAsJsonObject();
        }
        // An unknown id fails the test with that id.
        throw new AssertionError(id);
    }

    private void openHistory() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_history).performClick();
        TestStub.settle();
        // The history tab's fragment is found by its tag, main_tab_1.
        history = (OrderListFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The tab titles and each page's order numbers, as the rows show them. */
    private static List<String> pages(View screen) {
        TabLayout tabs = screen.findViewById(R.id.tableLayout);
        OrderListFragmentAdapter adapter = (OrderListFragmentAdapter) ((ViewPager) screen.findViewById(R.id.viewPager)).getAdapter();
        List<String> pages = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Entries read like 已取消=[2003]: the tab text, then the list's own string form of the
            // numbers.
            pages.add(tabs.getTabAt(i).getText() + "=" + ids(adapter.getItem(i)));
        }
        return pages;
    }

    private static List<String> ids(Fragment page) {
        ListView list = page.getView().findViewById(R.id.list_view);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter bind a new row for every position, including
            // rows never on screen.
            ids.add(text(list.getAdapter().getView(i, null, list), R.id.tv_order_num));
        }
        return ids;
    }

    /** The activity the screen started next, started as the system starts it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Checking the class name first makes a wrong screen fail with both names rather than with
        // a cast error.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        TestStub.settle();
        return activity;
    }

    @Test
    public void showsThreePagesAndReloadsTheCurrentOneWhenShownAgain() {
        openHistory();
        // The pages keep this order: 进行中, 已退款, 已取消.
        assertEquals(List.of("进行中=[2004, 2005, 2006]", "已退款=[2007]", "已取消=[2003]"), pages(history.getView()));

        // With 2004 marked 8 in the store, leaving the tab and coming back drops it from 进行中,
        // while 已退款 still holds only 2007.
        order("2004").addProperty("order_status", "8");
        main.findViewById(R.id.main_tab_orders).performClick();
        main.findViewById(R.id.main_tab_history).performClick();
        TestStub.settle();
        assertEquals(List.of("进行中=[2005, 2006]", "已退款=[2007]", "已取消=[2003]"), pages(history.getView()));
    }

    @Test
    public void shopTabHistoryOrderShowsTheSamePages() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_shop).performClick();
        TestStub.settle();
        // The shop tab's history icon starts HistoryOrderActivity, which must show the same three
        // pages.
        main.findViewById(R.id.iv_history).performClick();
        HistoryOrderActivity screen = next(main, HistoryOrderActivity.class);
        assertEquals(List.of("进行中=[2004, 2005, 2006]", "已退款=[2007]", "已取消=[2003]"), pages(screen.getWindow().getDecorView()));
    }

    @Test
    public void rowsShowReminderReplyAndRefusedRefund() {
        openHistory();
        ViewPager pager = history.getView().findViewById(R.id.viewPager);
        ListView list = ((OrderListFragmentAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.list_view);
        List<String> buttons = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            buttons.add(text(list.getAdapter().getView(i, null, list), R.id.tv_cancel));
        }
        // One label per order, for 2004, 2005 and 2006 in that order.
        assertEquals(List.of("回复催单", "已回复", "已拒绝"), buttons);

        // Tapping 2004's button starts the reply screen with its order_id.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_cancel).performClick();
        Intent reply = shadowOf(main).getNextStartedActivity();
        assertEquals(ReplyReminderActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("2004", reply.getStringExtra("order_id"));
    }

    @Test
    public void searchFindsTheNumberAndNoneForAnUnknownOne() {
        openHistory();
        history.getView().findViewById(R.id.tv_order_num).performClick();
        OrderSearchActivity search = next(main, OrderSearchActivity.class);

        // With the field empty, the search asks for a number and puts no list fragment in place.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入订单号", ShadowToast.getTextOfLatestToast());
        assertNull(search.getSupportFragmentManager().findFragmentById(R.id.fl_order_list));

        ((EditText) search.findViewById(R.id.et_order_num)).setText("2006");
        search.findViewById(R.id.tv_search).performClick();
        TestStub.settle();
        // A known number gives a list holding just that order.
        assertEquals(List.of("2006"), ids(search.getSupportFragmentManager().findFragmentById(R.id.fl_order_list)));

        ((EditText) search.findViewById(R.id.et_order_num)).setText("3006");
        search.findViewById(R.id.tv_search).performClick();
        TestStub.settle();
        // An unknown number still shows the list fragment, now empty.
        assertEquals(List.of(), ids(search.getSupportFragmentManager().findFragmentById(R.id.fl_order_list)));
    }

    @Test
    public void pickingADateShowsItsOrdersWithTheirCounts() {
        openHistory();
        history.getView().findViewById(R.id.tv_filter).performClick();
        FilterActivity filter = next(main, FilterActivity.class);
        Calendar day = Calendar.getInstance();
        // dateline holds seconds, so it is multiplied by 1000 to get milliseconds; the Calendar
        // uses the default time zone.
        day.setTimeInMillis(Long.parseLong(order("2001").get("dateline").getAsString()) * 1000);
        ((DatePicker) filter.findViewById(R.id.date_picker)).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        filter.findViewById(R.id.tv_confirm).performClick();

        OrderDateSearch dates = next(filter, OrderDateSearch.class);
        // The title is the picked date written as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()), text(dates.getWindow().getDecorView(), R.id.title_name));
        // The tab titles carry each page's count in brackets.
        assertEquals(List.of("已完成(2)=[2001, 2002]", "已取消(1)=[2003]"), pages(dates.getWindow().getDecorView()));
    }

    @Test
    public void dateTitlesStayPlainWhenTheCountFails() {
        // Built with no intent, so no date reaches the screen: it shows a toast and the tabs keep
        // their titles without counts.
        OrderDateSearch dates = Robolectric.buildActivity(OrderDateSearch.class).setup().get();
        TestStub.settle();
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        TabLayout tabs = dates.findViewById(R.id.tableLayout);
        assertEquals("已完成", tabs.getTabAt(0).getText().toString());
        assertEquals("已取消", tabs.getTabAt(1).getText().toString());
    }
}
