/*
 * Opens the goods list for each value of the isTangshi flag and compares its rows with the stub
 * store's products. It then taps a product, builds the attribute screen from the intent that tap
 * started, and reads its spec labels. Each screen is built from the intent the app itself makes,
 * so the extras match real use.
 */
package com.dorronor.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.waimaibiz.R;
import com.obmetro.waimaibiz.TestStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** GoodsManagerActivity, opened as the shop tab opens it, against the stub server's products. */
@RunWith(RobolectricTestRunner.class)
public class GoodsManagerActivityTest {

    private static ListView open(boolean isTangshi) {
        // The activity's own buildIntent supplies the extras, not a hand-made intent.
        Activity activity = Robolectric.buildActivity(GoodsManagerActivity.class,
                GoodsManagerActivity.buildIntent(RuntimeEnvironment.getApplication(), isTangshi)).setup().get();
        TestStub.settle();
        // The caller gets the list; its context is the activity, which the test later uses to find
        // the started intent.
        return activity.findViewById(R.id.lv_goods);
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are compared by each adapter item's string form, which the asserts expect to be
            // the product name.
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }

    @Test
    public void listsTheProductsOfTheKindAndATapOpensTheProductsAttributes() {
        // There is no @Before here, so the test starts the server and logs in itself.
        TestStub.start();
        TestStub.login();
        // true lists only 酸梅汤, and false lists only 招牌牛肉面.
        assertEquals(Arrays.asList("酸梅汤"), rows(open(true)));
        ListView waimai = open(false);
        assertEquals(Arrays.asList("招牌牛肉面"), rows(waimai));

        shadowOf(waimai).clickFirstItemContainingText("招牌牛肉面");
        Activity attrs = Robolectric.buildActivity(AddAttributeActivity.class,
                shadowOf((Activity) waimai.getContext()).getNextStartedActivity()).setup().get();
        TestStub.settle();
        RecyclerView list = attrs.findViewById(R.id.rv_attr);
        // A RecyclerView adds its rows only on layout, so without measure and layout getChildCount
        // would be 0; 480 by 800 leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        List<String> specs = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            specs.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_attr)).getText().toString());
        }
        assertEquals(Arrays.asList("大份", "小份"), specs);
    }
}
