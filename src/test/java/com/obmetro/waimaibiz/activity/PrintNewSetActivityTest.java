/*
 * A single Robolectric test that walks the print settings from the mine tab through to printing an
 * order. It keeps ActivityControllers for the main and settings screens, so it can pause, resume
 * and destroy them the way a real trip to the settings and back would. First it turns cloud
 * printing on with 2 copies and checks what the stub cloud printers record. Then it switches to a
 * bonded Bluetooth printer and reads the receipt bytes the BluetoothService kept. Last it turns
 * printing off and closes the main screen.
 */
package com.obmetro.waimaibiz.activity;

import static com.obmetro.waimaibiz.activity.OrderDetailActivityTest.click;
import static com.obmetro.waimaibiz.activity.OrderDetailActivityTest.open;
import static com.obmetro.waimaibiz.activity.OrderDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.ViewGroup;

import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.TestStub;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.Set;

/** The print settings the mine tab opens, and the print button of an order that they set up. */
@RunWith(RobolectricTestRunner.class)
public class PrintNewSetActivityTest {

    /**
     * Controllers rather than activities, so the test can drive lifecycle steps such as pause and
     * resume.
     */
    private ActivityController<MainActivity> main;
    private ActivityController<PrintNewSetActivity> settings;

    /** The settings as the mine tab's row opens them over the main screen. */
    private PrintNewSetActivity openSettings() {
        // Clicking the row only records the intent. Main is paused as a covered screen would be,
        // and the settings screen is built from that recorded intent.
        click(main.get().findViewById(R.id.ll_print_set));
        main.pause();
        settings = Robolectric.buildActivity(PrintNewSetActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup();
        TestStub.settle();
        return settings.get();
    }

    /** Back from the settings to the mine tab: its printer label. */
    private String back() {
        // Settings must finish on back; it is then destroyed and main resumed, so the printer
        // label is read after main's resume.
        click(settings.get().findViewById(R.id.title_back));
        assertTrue(settings.get().isFinishing());
        settings.pause().stop().destroy();
        main.resume();
        return text(main.get(), R.id.tv_connect);
    }

    private static void choose(int item) {
        // Clicks a list item of the latest AlertDialog, e.g. a copies choice or a bonded device.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(item);
        TestStub.settle();
    }

    private static String printed(int printer) {
        // The JSON text of the jobs that the stub printer at this index has recorded, e.g. "[]"
        // when there are none.
        return TestStub.store().array("printers").get(printer).getAsJsonObject().get("printed").toString();
    }

    @Test
    public void cloudAndBluetoothPrintingSetHerePrintAnOrder() throws Exception {
        TestStub.start();
        TestStub.login();
        // A bonded device named XP-58 and the BLUETOOTH_CONNECT permission are set up before main
        // is built.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("XP-58");
        shadowOf(adapter).setBondedDevices(Set.of(device));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.main_tab_mine));

        PrintNewSetActivity set = openSettings();
        click(set.findViewById(R.id.tb_cloud));
        ViewGroup printers = set.findViewById(R.id.ll_printers);
        assertEquals("后厨云打印机", text(printers.getChildAt(1), R.id.tv_title));
        // Choosing item 1 in the first cloud printer's copies list sets it to 2份.
        click(printers.getChildAt(0));
        choose(1);
        assertEquals("2份", text(printers.getChildAt(0), R.id.tv_copies));
        assertEquals("已连接", back());
        OrderDetailActivity order = open(OrderDetailActivity.class, "1004");
        click(order.findViewById(R.id.right_tv));
        // Only the first printer takes the job, with num 2 from the copies chosen above.
        assertEquals("[{\"order_id\":\"1004\",\"num\":2}]", printed(0));
        assertEquals("[]", printed(1));

        set = openSettings();
        // Cloud is turned off and Bluetooth on; the label reads 未连接 until a device is chosen.
        click(set.findViewById(R.id.tb_cloud));
        click(set.findViewById(R.id.tb_blu));
        assertEquals("未连接", text(set, R.id.tv_bt_printer));
        click(set.findViewById(R.id.ll_bt_printer));
        // The first bonded device is chosen, and its address becomes the label.
        choose(0);
        assertEquals("00:11:22:33:44:55", text(set, R.id.tv_bt_printer));
        assertEquals("已连接", back());
        click(order.findViewById(R.id.right_tv));
        // The service's private "printed" stream holds the bytes sent to the printer; it is
        // decoded as GBK to check the order number and product lines.
        Field field = BluetoothService.class.getDeclaredField("printed");
        field.setAccessible(true);
        String receipt = ((ByteArrayOutputStream) field.get(main.get().getService())).toString("GBK");
        assertTrue(receipt, receipt.contains("1004\n") && receipt.contains("宫保鸡丁 x2 ￥36.00") && receipt.contains("米饭 x3"));
        // The cloud printer still has its one earlier job, so this print went by Bluetooth only.
        assertEquals(1, TestStub.store().array("printers").get(0).getAsJsonObject().getAsJsonArray("printed").size());

        // With Bluetooth off too, nothing is connected, so printing toasts 打印机未连接.
        click(openSettings().findViewById(R.id.tb_blu));
        assertEquals("未连接", back());
        click(order.findViewById(R.id.right_tv));
        assertEquals("打印机未连接", ShadowToast.getTextOfLatestToast());

        // The link closes with the main screen.
        main.pause().stop().destroy();
        // Destroying main closes the link, and after the looper idles, "connect" is stored as
        // "no".
        ShadowLooper.idleMainLooper();
        assertEquals("no", Hawk.get("connect"));
    }
}
