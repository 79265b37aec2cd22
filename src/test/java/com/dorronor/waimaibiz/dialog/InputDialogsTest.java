/*
 * Shows EditDialog and AddTipDialog over a bare Activity, types into the et_msg field they share,
 * and taps confirm or cancel, recording what each listener receives in positive or negative. The
 * tests pin three outcomes. Text on confirm goes to the positive listener and closes the dialog.
 * Empty text on confirm shows a toast and keeps the dialog open. Cancel gives null to the negative
 * listener and closes the dialog.
 */
package com.dorronor.waimaibiz.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.dorronor.waimaibiz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** EditDialog and AddTipDialog, bound through their $$ViewBinder classes. */
@RunWith(RobolectricTestRunner.class)
public class InputDialogsTest {

    /**
     * A plain Activity with no app layout, so only the dialogs' own views are involved.
     */
    private Activity activity;
    /**
     * JUnit makes a new instance for each test, so both lists start empty every time.
     */
    private final List<Object> positive = new ArrayList<>();
    private final List<Object> negative = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private EditDialog editDialog() {
        EditDialog dialog = new EditDialog(activity);
        dialog.setTitleText("备注");
        // The content shows up in et_msg, as the first test checks.
        dialog.setContent("原说明");
        // Each listener stores only the object argument and ignores the view.
        dialog.setPositiveListener((view, object) -> positive.add(object));
        dialog.setNegativeListener((view, object) -> negative.add(object));
        dialog.show();
        // The window lays out (and its views attach) on the next frame, as before a user's tap.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private AddTipDialog addTipDialog() {
        AddTipDialog dialog = new AddTipDialog(activity);
        dialog.setPriceStr("¥3.00");
        dialog.setPositiveListener((view, object) -> positive.add(object));
        dialog.setNegativeListener((view, object) -> negative.add(object));
        dialog.show();
        // The window lays out (and its views attach) on the next frame, as before a user's tap.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    private static void type(Dialog dialog, String text) {
        // Both dialogs name their input et_msg.
        EditText field = dialog.findViewById(R.id.et_msg);
        field.setText(text);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        // Idling runs any work the click posted, such as the dismiss, before the asserts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void editDialogHandsTypedTextOnAndCloses() {
        EditDialog dialog = editDialog();
        EditText field = dialog.findViewById(R.id.et_msg);
        assertEquals("原说明", field.getText().toString());
        type(dialog, "少放辣");
        click(dialog, R.id.tv_confirm);
        assertEquals(List.of("少放辣"), positive);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void addTipDialogShowsPriceHandsTypedTipOnAndCloses() {
        AddTipDialog dialog = addTipDialog();
        assertEquals("¥3.00", ((android.widget.TextView) dialog.findViewById(R.id.tv_price)).getText().toString());
        // The title comes from a string resource; the test never sets it.
        assertEquals(activity.getString(R.string.追加小费2),
                ((android.widget.TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        type(dialog, "5");
        click(dialog, R.id.tv_confirm);
        assertEquals(List.of("5"), positive);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyTextShowsToastAndKeepsEachDialogOpen() {
        EditDialog edit = editDialog();
        // Clears the preset content; left in place, 原说明 would be confirmed.
        type(edit, "");
        click(edit, R.id.tv_confirm);
        assertEquals(activity.getString(R.string.请输入说明), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());
        // Closed so the tip dialog is the only one showing for its part.
        edit.dismiss();

        AddTipDialog tip = addTipDialog();
        // Nothing is typed, so the tip field is still empty.
        click(tip, R.id.tv_confirm);
        assertEquals(activity.getString(R.string.请输入小费), ShadowToast.getTextOfLatestToast());
        assertTrue(tip.isShowing());
        assertTrue(positive.isEmpty());
    }

    @Test
    public void cancelHandsNullToNegativeListenerAndCloses() {
        EditDialog edit = editDialog();
        // The cancel id lives in the other package's R.
        click(edit, com.obmetro.waimaibiz.R.id.tv_cancel);
        AddTipDialog tip = addTipDialog();
        click(tip, com.obmetro.waimaibiz.R.id.tv_cancel);
        assertEquals(2, negative.size());
        // Cancel passes null in place of text for both dialogs.
        assertNull(negative.get(0));
        assertNull(negative.get(1));
        assertFalse(edit.isShowing());
        assertFalse(tip.isShowing());
        assertTrue(positive.isEmpty());
    }
}
