/*
 * Builds the print settings from values kept in Hawk. Each switch reads its key when the screen
 * opens and writes it on every change. The Bluetooth printer label reads "connect" and is redrawn
 * on each "connect" RefreshEvent. The cloud printer rows are added once, from the printer list
 * response. A chosen paired device goes to the running MainActivity, whose service connects it and
 * reports the result through Hawk and EventBus. The screen registers with EventBus in onCreate and
 * unregisters in onDestroy.
 */
package com.obmetro.waimaibiz.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.model.RefreshEvent;
import com.obmetro.waimaibiz.utils.PrintUtils;
import com.orhanobut.hawk.Hawk;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen the mine tab's "打印设置" row opens: Bluetooth printing and cloud printing on or off
 * ("blu", "cloud"), the receipt printer that MainActivity's Bluetooth service connects to, and the
 * shop's cloud printers, each with its number of copies (kept under its plat_id, as the order
 * screens' printOnCloudPrinters reads it).
 */
public class PrintNewSetActivity extends BaseActivity {

    /**
     * Labels for the copies dialog; the stored count is the chosen index plus one, so "3" at index
     * 2 stores 3.
     */
    private static final String[] COPIES = {"1", "2", "3", "4", "5"};

    private TextView tvBtPrinter;
    private LinearLayout llPrinters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_set);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.mine_print_set);
        findViewById(R.id.title_back).setOnClickListener((View v) -> finish());
        tvBtPrinter = findViewById(R.id.tv_bt_printer);
        llPrinters = findViewById(R.id.ll_printers);
        bindSwitch(R.id.tb_blu, "blu");
        bindSwitch(R.id.tb_cloud, "cloud");
        findViewById(R.id.ll_bt_printer).setOnClickListener((View v) -> choosePrinter());
        EventBus.getDefault().register(this);
        showPrinter();
        requestPrinters();
    }

    /**
     * A switch whose key was never stored starts off; the listener saves each change at once, with
     * no save button.
     */
    private void bindSwitch(int id, final String key) {
        ToggleButton toggle = findViewById(id);
        toggle.setChecked(Hawk.get(key, false));
        toggle.setOnCheckedChangeListener((CompoundButton button, boolean isChecked) -> Hawk.put(key, isChecked));
    }

    /** The connected printer, or 未连接. */
    private void showPrinter() {
        // An absent or "no" value means no printer; any other value is shown as is, being the
        // device address MainActivity stored.
        String connect = Hawk.get("connect", "no");
        tvBtPrinter.setText("no".equals(connect) ? getString(R.string.print_not_connected) : connect);
    }

    /** MainActivity posts "connect" when the printer's link changes. */
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the "connect" message matters here; other messages on the bus are ignored.
        if ("connect".equals(event.getMsg())) {
            showPrinter();
        }
    }

    /**
     * Offers the paired Bluetooth devices; the chosen one is connected as the receipt printer. From
     * Android 12 this first asks for the Bluetooth permission.
     */
    private void choosePrinter() {
        // Before API 31 no runtime permission is checked; when the permission is missing, this
        // only asks for it and returns without showing the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 1);
            return;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter, a paired-device set or a running main screen there is nothing to
        // connect to, so the tap does nothing.
        if (adapter == null || adapter.getBondedDevices() == null || MainActivity.instance == null) {
            return;
        }
        // Copied into a list so the dialog's index which picks the same device as names[which].
        final List<BluetoothDevice> devices = new ArrayList<>(adapter.getBondedDevices());
        String[] names = new String[devices.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = devices.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.print_bt_printer)
                .setItems(names, (dialog, which) -> MainActivity.instance.connect(devices.get(which)))
                .show();
    }

    /** Lists the shop's cloud printers; tapping one chooses its number of copies. */
    private void requestPrinters() {
        HttpRequestUtil.httpRequest(PrintUtils.PRINTER_LIST, "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // One row is added per printer in the response; the request runs only from
                // onCreate.
                for (final Item item : response.data.items) {
                    final View row = getLayoutInflater().inflate(R.layout.item_print_printer, llPrinters, false);
                    ((TextView) row.findViewById(R.id.tv_title)).setText(item.title);
                    showCopies(row, item.plat_id);
                    row.setOnClickListener((View v) -> new AlertDialog.Builder(PrintNewSetActivity.this)
                            .setTitle(item.title)
                            .setItems(COPIES, (dialog, which) -> {
                                // The count is stored with the printer's plat_id itself as the
                                // key, and the row's label is redrawn right away.
                                Hawk.put(item.plat_id, which + 1);
                                showCopies(row, item.plat_id);
                            })
                            .show());
                    llPrinters.addView(row);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    /**
     * A printer with no stored count shows 1.
     */
    private void showCopies(View row, String platId) {
        ((TextView) row.findViewById(R.id.tv_copies)).setText(getString(R.string.print_copies, Hawk.get(platId, 1)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering keeps the bus from calling showPrinter on a destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
