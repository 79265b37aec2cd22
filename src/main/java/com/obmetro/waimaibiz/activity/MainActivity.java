package com.obmetro.waimaibiz.activity;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dorronor.waimaibiz.BuildConfig;
import com.dorronor.waimaibiz.fragment.OrderListFragment;
import com.dorronor.waimaibiz.fragment.OrderMangerFragment;
import com.dorronor.waimaibiz.fragment.ShopManagerFragment;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.fragment.MineFragment;
import com.obmetro.waimaibiz.model.RefreshEvent;
import com.obmetro.waimaibiz.utils.ToastUtil;
import com.orhanobut.hawk.Hawk;
import com.zj.btsdk.BluetoothService;

import org.greenrobot.eventbus.EventBus;

/**
 * The main screen: four tabs (orders, history, shop, mine), each a fragment made on its first
 * showing and then shown and hidden (the fragments react in onHiddenChanged). It holds the
 * printer's Bluetooth service and checks for a newer version when it opens.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    public static final int TAB_ORDERS = 0;
    public static final int TAB_HISTORY = 1;
    public static final int TAB_SHOP = 2;
    public static final int TAB_MINE = 3;

    public static MainActivity instance;

    private static final int[] TAB_VIEW_IDS = {R.id.main_tab_orders, R.id.main_tab_history, R.id.main_tab_shop, R.id.main_tab_mine};

    private final Fragment[] tabs = new Fragment[4];
    private BluetoothService mService;
    /** The address of the printer the service connects to. */
    private String printer;
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        // "connect" is the printer while the link is up and "no" once it is not (the mine tab's
        // label and the print settings read it).
        mService = new BluetoothService(this, new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what == BluetoothService.MESSAGE_STATE_CHANGE) {
                Hawk.put("connect", msg.arg1 == BluetoothService.STATE_CONNECTED ? printer : "no");
                EventBus.getDefault().post(new RefreshEvent("connect"));
            }
            return true;
        }));
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = getSupportFragmentManager().findFragmentByTag(tag(i));
            findViewById(TAB_VIEW_IDS[i]).setOnClickListener(this);
        }
        showTab(TAB_ORDERS);
        upData(false);
    }

    /** Makes the fragment of a tab. */
    private Fragment createTab(int index) {
        switch (index) {
            case TAB_ORDERS:
                return new OrderMangerFragment();
            case TAB_HISTORY:
                return new OrderListFragment();
            case TAB_SHOP:
                return new ShopManagerFragment();
            case TAB_MINE:
                return new MineFragment();
            default:
                throw new IllegalArgumentException("no tab " + index);
        }
    }

    /** Each tab's fragment is in the fragment manager under the tag "main_tab_" + index. */
    private static String tag(int index) {
        return "main_tab_" + index;
    }

    /** Shows the tab and hides the one shown before. */
    public void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.main_content, tabs[index], tag(index));
        }
        for (int i = 0; i < tabs.length; i++) {
            if (i != index && tabs[i] != null) {
                transaction.hide(tabs[i]);
            }
            findViewById(TAB_VIEW_IDS[i]).setSelected(i == index);
        }
        transaction.show(tabs[index]);
        transaction.commitAllowingStateLoss();
        currentTab = index;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_VIEW_IDS.length; i++) {
            if (TAB_VIEW_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    /** The Bluetooth service of the receipt printer. */
    public BluetoothService getService() {
        return mService;
    }

    /** Connects the Bluetooth service to the receipt printer. */
    public void connect(BluetoothDevice device) {
        printer = device.getAddress();
        mService.connect(device);
    }

    /** The orders tab, made when the main screen opens. */
    public OrderMangerFragment getOrdersTab() {
        return (OrderMangerFragment) tabs[TAB_ORDERS];
    }

    /**
     * Asks the server for the newest version and offers it when it is newer than this one; with
     * showLatest, says so when there is none.
     */
    public void upData(final boolean showLatest) {
        HttpRequestUtil.httpRequest("biz/waimai/app/version", "{}", new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                final Data data = response.data;
                if (isFinishing() || data == null) {
                    return;
                }
                if (compareVersion(data.version, BuildConfig.VERSION_NAME) > 0) {
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle(getString(R.string.version_new_title, data.version))
                            .setMessage(data.intro)
                            .setNegativeButton(R.string.取消, null)
                            .setPositiveButton(R.string.version_update, (dialog, which) ->
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.down_url))))
                            .show();
                } else if (showLatest) {
                    ToastUtil.show(MainActivity.this, R.string.version_latest);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
            }
        });
    }

    /** Compares dotted version numbers part by part: above 0 when a is the newer. */
    static int compareVersion(String a, String b) {
        String[] pa = a == null ? new String[0] : a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long na = i < pa.length ? parse(pa[i]) : 0;
            long nb = i < pb.length ? parse(pb[i]) : 0;
            if (na != nb) {
                return na > nb ? 1 : -1;
            }
        }
        return 0;
    }

    private static long parse(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mService.stop();
        if (instance == this) {
            instance = null;
        }
    }
}
