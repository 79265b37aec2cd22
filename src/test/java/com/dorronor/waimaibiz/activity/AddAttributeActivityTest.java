/*
 * Tests AddAttributeActivity, the spec list of a product, together with its editor
 * NotifyAttrActivity in Robolectric against the stub server, which setUp starts, logs in to and
 * lets settle after opening product 201. Each test drives the real views, builds the editor the
 * activity started by hand and feeds its result back, then checks both the specs the server stored
 * and the rows the list shows. The seed holds specs 1=大份 and 2=小份.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.biz.httputils.mode.Attr;
import com.dorronor.waimaibiz.R;
import com.google.gson.JsonElement;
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

import java.util.ArrayList;
import java.util.List;

/** AddAttributeActivity with its editor NotifyAttrActivity, against the stub server's product 201. */
@RunWith(RobolectricTestRunner.class)
public class AddAttributeActivityTest {

    private AddAttributeActivity activity;

    @Before
    public void setUp() {
        TestStub.start();
        TestStub.login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddAttributeActivity.class).putExtra("product_id", "201");
        // The product id chooses whose specs the activity loads.
        activity = Robolectric.buildActivity(AddAttributeActivity.class, intent).setup().get();
        TestStub.settle();
    }

    /** The rows the list shows. */
    private List<String> rows() {
        RecyclerView list = activity.findViewById(R.id.rv_attr);
        // Measures and lays the list out at a fixed 480 by 800 so it binds its rows; getChildCount
        // counts only rows laid out.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_attr)).getText().toString());
        }
        return rows;
    }

    /** The stored specs of product 201, as key=value. */
    private static List<String> stored() {
        List<String> specs = new ArrayList<>();
        for (JsonElement product : TestStub.store().array("products")) {
            if ("201".equals(product.getAsJsonObject().get("product_id").getAsString())) {
                for (JsonElement spec : product.getAsJsonObject().getAsJsonArray("specs")) {
                    specs.add(spec.getAsJsonObject().get("key").getAsString() + "=" + spec.getAsJsonObject().get("value").getAsString());
                }
            }
        }
        return specs;
    }

    private void clickInRow(int row, int id) {
        RecyclerView list = activity.findViewById(R.id.rv_attr);
        // Lays the list out first so the row's child view exists.
        rows();
        list.getChildAt(row).findViewById(id).performClick();
        // Runs the work the click posted to the main thread before the test checks.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the editor the activity started, with the text typed and saved (null: goes back). */
    private void edit(Intent started, String text) {
        NotifyAttrActivity editor = Robolectric.buildActivity(NotifyAttrActivity.class, started).setup().get();
        if (text == null) {
            editor.findViewById(com.obmetro.waimaibiz.R.id.title_back).performClick();
        } else {
            ((EditText) editor.findViewById(R.id.et_attr)).setText(text);
            editor.findViewById(R.id.tv_attr_save).performClick();
        }
        // Both saving and going back must close the editor.
        assertTrue(editor.isFinishing());
        // The editor is built apart from the activity, so its result code and data are handed back
        // by hand, as the system would when it finishes.
        shadowOf(activity).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TestStub.settle();
    }

    @Test
    public void listShowsTheProductsSpecs() {
        assertEquals("商品属性", ((TextView) activity.findViewById(com.obmetro.waimaibiz.R.id.title_name)).getText().toString());
        assertEquals(List.of("大份", "小份"), rows());
    }

    @Test
    public void failedLoadClosesItsProgressDialog() throws Exception {
        // With the server unreachable, a second activity's load fails, and its progress dialog,
        // the latest one shown, must end up closed.
        TestStub.unreachable();
        Robolectric.buildActivity(AddAttributeActivity.class, activity.getIntent()).setup();
        TestStub.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void addingStoresTheSpecAndTheReloadedListShowsIt() {
        activity.findViewById(R.id.tv_add_attr).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // No ATTR extra marks the editor as adding a new spec.
        assertNull(started.getSerializableExtra("ATTR"));
        NotifyAttrActivity editor = Robolectric.buildActivity(NotifyAttrActivity.class, started).setup().get();
        assertEquals("添加规格", ((TextView) editor.findViewById(com.obmetro.waimaibiz.R.id.title_name)).getText().toString());
        // nothing typed: the editor says so and stays
        editor.findViewById(R.id.tv_attr_save).performClick();
        assertEquals("请输入规格", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        // The spaces around the text are trimmed before saving, and the new spec gets the next
        // key, 3.
        edit(started, " 中份 ");
        assertEquals(List.of("1=大份", "2=小份", "3=中份"), stored());
        assertEquals(List.of("大份", "小份", "中份"), rows());
    }

    @Test
    public void editingReplacesTheSpecUnderItsOldKey() {
        clickInRow(1, R.id.tv_attr_edit);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The editor gets the row's Attr, here key 2, and opens prefilled with its value.
        assertEquals("2", ((Attr) started.getSerializableExtra("ATTR")).key);
        NotifyAttrActivity editor = Robolectric.buildActivity(NotifyAttrActivity.class, started).setup().get();
        assertEquals("小份", ((EditText) editor.findViewById(R.id.et_attr)).getText().toString());

        edit(started, "小份加蛋");
        assertEquals(List.of("1=大份", "2=小份加蛋"), stored());
        assertEquals(List.of("大份", "小份加蛋"), rows());
    }

    @Test
    public void deletingRemovesTheSpec() {
        clickInRow(0, R.id.tv_attr_delete);
        // The delete's request needs a settle of its own after the click.
        TestStub.settle();
        assertEquals(List.of("2=小份"), stored());
        assertEquals(List.of("小份"), rows());
    }

    @Test
    public void cancelledEditorChangesNothing() {
        activity.findViewById(R.id.tv_add_attr).performClick();
        // Backing out of the add editor and then the edit editor must leave both the server and
        // the list untouched.
        edit(shadowOf(activity).getNextStartedActivity(), null);
        clickInRow(0, R.id.tv_attr_edit);
        Intent started = shadowOf(activity).getNextStartedActivity();
        edit(started, null);
        assertEquals(List.of("1=大份", "2=小份"), stored());
        assertEquals(List.of("大份", "小份"), rows());
    }
}
