/*
 * Keeps at most one loading dialog, in a static field: each show first dismisses and drops the
 * previous one, and a null context or a finishing activity gets no new dialog.
 */
package com.obmetro.waimaibiz.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/** The one "loading" dialog shown while a request runs. */
public class ProgressDialogUtil {

    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context) {
        dismiss();
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // its window is already gone with its activity
            }
            // Cleared even when dismissing throws, so the next show starts fresh.
            dialog = null;
        }
    }
}
