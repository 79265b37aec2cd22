/*
 * Drives the business-hours settings screen under Robolectric against the stub server. setUp
 * starts the server, logs in and opens the screen by intent. Each test then taps a row, works the
 * dialog or screen it opens, and checks both the labels and the shop record in the stub store.
 * Rows with a choice open a dialog holding a NumberPicker, which pick turns and confirms. The days
 * and delivery-time rows start a screen for a result, which openRow builds from the started intent
 * and saveAndReturn answers as the system would. The store's shop object is what the server
 * answers from, so a test can edit it to stand for a change made elsewhere and then reload.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obmetro.waimaibiz.TestStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

/** BusinessHoursSettingActivity against the stub server, opened as the shop tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class BusinessHoursSettingActivityTest {

    /**
     * Reassigned when a test reopens the screen, so text reads the instance opened last.
     */
    private BusinessHoursSettingActivity activity;
    /**
     * Kept for its answered count, which shows whether a tap sent any request.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Open comes last because the first assertions read labels filled from the stub's shop
        // data straight after open returns.
        server = TestStub.start();
        TestStub.login();
        activity = open();
    }

    private static BusinessHoursSettingActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessHoursSettingActivity.class);
        // setup runs the create, start and resume steps; settle follows so the loaded labels are
        // in place before anything reads them.
        BusinessHoursSettingActivity opened = Robolectric.buildActivity(BusinessHoursSettingActivity.class, intent).setup().get();
        TestStub.settle();
        return opened;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonObject shop() {
        // The live shop object of the store: edits made through it are what the screen reads on
        // its next load, as resultOkReloadsTheTimes relies on.
        return TestStub.store().obj("shop");
    }

    /** Opens the row's picker; its wheel. */
    private NumberPicker openPicker(int row) {
        activity.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        // The wheel has no id the test can use, so it is searched for in the whole view tree of
        // the newest dialog.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    private static NumberPicker find(View view) {
        // The search is depth-first in child order, and the first NumberPicker found wins; a tree
        // without one gives null.
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Turns the row's wheel to the index and confirms. */
    private void pick(int row, int index) {
        // The index is the wheel's zero-based position. On the book row 0 is 是 and 1 is 否; on the
        // days row index n stands for n + 1 days, so 5 gives 6天.
        openPicker(row).setValue(index);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming sends the update; settle lets its answer arrive before the asserts.
        TestStub.settle();
    }

    @Test
    public void showsTimesWithoutTrailingCommaDaysAndAdvanceOrders() {
        assertEquals(activity.getString(R.string.营业时间设置), text(com.obmetro.waimaibiz.R.id.title_name));
        // The seed shop gives days one to five, two delivery spans, 3 advance days and advance
        // orders switched on.
        assertEquals("周一,周二,周三,周四,周五", text(R.id.tv_time_set));
        assertEquals("10:00-14:00,17:00-21:00", text(R.id.tv_delivery_time));
        assertEquals("3天", text(R.id.tv_order_time));
        assertEquals("是", text(R.id.tv_book));
    }

    @Test
    public void pickingNoAndYesSwitchesStoredStatusAndLabel() {
        // Picking 否 stores yuyue_status "0", and 是 stores "1".
        pick(R.id.ll_book, 1);
        assertEquals("0", shop().get("yuyue_status").getAsString());
        assertEquals("否", text(R.id.tv_book));
        assertEquals("已关闭预订", ShadowToast.getTextOfLatestToast());
        // the shop info now answers the new status
        activity = open();
        // A fresh screen reads the status from the server, not from the previous screen's label.
        assertEquals("否", text(R.id.tv_book));

        pick(R.id.ll_book, 0);
        assertEquals("1", shop().get("yuyue_status").getAsString());
        assertEquals("是", text(R.id.tv_book));
        assertEquals("已开启预订", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingDaysStoresThemAndShowsTheirLabel() {
        // the wheel starts at the days shown
        NumberPicker wheel = openPicker(R.id.ll_order_time);
        // Value 2 is the third option, 3天; the seven options cover 1 to 7 days.
        assertEquals(2, wheel.getValue());
        assertEquals(7, wheel.getDisplayedValues().length);
        // Closed without its positive button, so only the pick below changes the days.
        ShadowDialog.getLatestDialog().dismiss();

        pick(R.id.ll_order_time, 5);
        assertEquals("6", shop().get("yuyue_day").getAsString());
        assertEquals("6天", text(R.id.tv_order_time));
        assertEquals("预订天数已修改", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedUpdatesLeaveLabelsAsTheyWere() throws Exception {
        // From here every request fails, yet both picks still go through their dialogs.
        TestStub.unreachable();
        pick(R.id.ll_book, 1);
        pick(R.id.ll_order_time, 6);
        // Two failures give two toasts; the wait ends only when both have shown.
        TestStub.await(() -> ShadowToast.shownToastCount() >= 2);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络请求失败"));
        // Neither label moves on failure, and the store keeps its old values, although the second
        // pick asked for 7 days.
        assertEquals("是", text(R.id.tv_book));
        assertEquals("3天", text(R.id.tv_order_time));
        assertEquals("1", shop().get("yuyue_status").getAsString());
        assertEquals("3", shop().get("yuyue_day").getAsString());
    }

    @Test
    public void resultOkReloadsTheTimes() {
        // The row starts the days screen for a result; the started intent is taken so
        // receiveResult can answer it.
        activity.findViewById(R.id.ll_time_set).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        JsonArray week = new JsonArray();
        // Days are numbered 1 for Monday to 7 for Sunday, so 6 and 7 show as 周六,周日.
        week.add(6);
        week.add(7);
        shop().add("week", week);
        shop().addProperty("yuyue_day", "5");

        // A cancelled result leaves the screen on its old data, although the store has changed.
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        TestStub.settle();
        assertEquals("周一,周二,周三,周四,周五", text(R.id.tv_time_set));

        // Only RESULT_OK reloads, so the new week and 5 days appear.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        TestStub.settle();
        assertEquals("周六,周日", text(R.id.tv_time_set));
        assertEquals("5天", text(R.id.tv_order_time));
        // the reload keeps one set of day options
        NumberPicker wheel = openPicker(R.id.ll_order_time);
        // Still seven options after the reload, not fourteen; value 4 is the fifth option, 5天.
        assertEquals(7, wheel.getDisplayedValues().length);
        assertEquals(4, wheel.getValue());
    }

    /** The screen the row opens for a result, started as the app starts it. */
    private <T extends Activity> T openRow(int row, Class<T> screen) {
        activity.findViewById(row).performClick();
        ShadowLooper.idleMainLooper();
        // peek leaves the intent queued, so saveAndReturn can still take it with
        // getNextStartedActivity and hand the result back against it.
        T opened = Robolectric.buildActivity(screen, shadowOf(activity).peekNextStartedActivityForResult().intent).setup().get();
        TestStub.settle();
        return opened;
    }

    /** Saves the screen and hands its result back, as the system does. */
    private void saveAndReturn(Activity screen) {
        screen.findViewById(R.id.tv_save).performClick();
        TestStub.settle();
        // Save has to close the screen; a screen that refused to save would fail here.
        assertTrue(screen.isFinishing());
        // The result code the screen set is passed on unchanged, so a save that sets RESULT_OK
        // reloads the settings screen.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), shadowOf(screen).getResultCode(), null);
        TestStub.settle();
    }

    private static void click(ViewGroup rows, int... indexes) {
        for (int i : indexes) {
            // Each index is a check box in the week row, and clicking toggles it, so clicking a
            // checked box unchecks it.
            rows.getChildAt(i).performClick();
        }
    }

    @Test
    public void openDaysAreCheckedSavedAndShownNoDayIsRefused() {
        BusinessHoursActivity days = openRow(R.id.ll_time_set, BusinessHoursActivity.class);
        ViewGroup week = days.findViewById(R.id.ll_week);
        for (int i = 0; i < 7; i++) {
            // The first five boxes, Monday to Friday, start checked.
            assertEquals(i < 5, ((CheckBox) week.getChildAt(i)).isChecked());
        }
        // Unchecking all five leaves no open day.
        click(week, 0, 1, 2, 3, 4);
        // An unchanged answered count after the save tap proves nothing was sent.
        int answered = server.answered();
        days.findViewById(R.id.tv_save).performClick();
        TestStub.settle();
        assertEquals("请选择营业日", ShadowToast.getTextOfLatestToast());
        assertEquals(answered, server.answered());
        assertFalse(days.isFinishing());

        // Rechecks Monday to Thursday and checks Saturday.
        click(week, 0, 1, 2, 3, 5);
        saveAndReturn(days);
        assertEquals("周一,周二,周三,周四,周六", text(R.id.tv_time_set));
    }

    /** Sets the time picker shown last and confirms it. */
    private static void setTime(int hour, int minute) {
        // Each span is set through two pickers in a row, start first and then end, so one span
        // takes two setTime calls.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the confirm show the next picker before the following setTime reads it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void deliveryTimesAreChangedAddedRemovedSavedAndShown() {
        DeliveryTimeActivity times = openRow(R.id.ll_delivery_time, DeliveryTimeActivity.class);
        ViewGroup rows = times.findViewById(R.id.ll_times);
        assertEquals("17:00-21:00", ((TextView) rows.getChildAt(1).findViewById(R.id.tv_time)).getText().toString());
        rows.getChildAt(1).findViewById(R.id.tv_time).performClick();
        // Start stays at 17:00 and the end moves to 22:00.
        setTime(17, 0);
        setTime(22, 0);
        // The new span is 06:30 to 09:00.
        times.findViewById(R.id.tv_add_time).performClick();
        setTime(6, 30);
        setTime(9, 0);
        // Deleting the first row, 10:00-14:00, leaves the edited span ahead of the new one.
        rows.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        saveAndReturn(times);
        assertEquals("17:00-22:00,06:30-09:00", text(R.id.tv_delivery_time));
    }
}
