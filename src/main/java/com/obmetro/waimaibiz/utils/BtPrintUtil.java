package com.obmetro.waimaibiz.utils;

import com.zj.btsdk.BluetoothService;

/**
 * Sends receipt text to the Bluetooth printer that MainActivity's service holds.
 */
public class BtPrintUtil {

    private final BluetoothService btService;

    public BtPrintUtil(BluetoothService btService) {
        this.btService = btService;
    }

    /** False without a service or a connected printer. */
    public boolean isConnected() {
        return btService != null && btService.getState() == BluetoothService.STATE_CONNECTED;
    }

    /** Prints the text when a printer is connected (the printer takes GBK). */
    public boolean print(String text) {
        if (!isConnected()) return false;
        btService.sendMessage(text, "GBK");
        return true;
    }
}
