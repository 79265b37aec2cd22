// Stand-in for the printer SDK's com.zj.btsdk.BluetoothService (no registry here serves it): the
// Bluetooth link to the receipt printer. It holds the link's state and reports changes to the
// owner's Handler (what = MESSAGE_STATE_CHANGE, arg1 = the new state), as the SDK does; the
// printer it stands in for takes every link at once.
package com.zj.btsdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

public class BluetoothService {

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTED = 3;
    public static final int MESSAGE_STATE_CHANGE = 1;

    private final Context context;
    private final Handler handler;
    private int state = STATE_NONE;

    public BluetoothService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public synchronized int getState() {
        return state;
    }

    /** Links to the printer. */
    public synchronized void connect(BluetoothDevice device) {
        setState(STATE_CONNECTED);
    }

    /**
     * Sends the text, encoded in the charset, to the connected printer; without a link nothing is
     * sent. The stand-in's printer keeps what it received.
     */
    public synchronized void sendMessage(String message, String charset) {
        if (state != STATE_CONNECTED) return;
        try {
            printed.write(message.getBytes(charset));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private final java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();

    /** Closes the link. */
    public synchronized void stop() {
        setState(STATE_NONE);
    }

    private void setState(int newState) {
        if (state != newState) {
            state = newState;
            if (handler != null) {
                handler.obtainMessage(MESSAGE_STATE_CHANGE, newState, -1).sendToTarget();
            }
        }
    }
}
