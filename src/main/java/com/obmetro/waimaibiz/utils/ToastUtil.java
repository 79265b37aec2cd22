/*
 * Shows short toasts: plain text on the application context, skipping a null context or empty
 * text, or a centred dark box with an icon above white text, built in code on the application's
 * context.
 */
package com.obmetro.waimaibiz.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obmetro.waimaibiz.MyApplication;

/** Short toasts. */
public class ToastUtil {

    public static void show(Context context, String text) {
        if (context == null || text == null || text.isEmpty()) {
            return;
        }
        // Made on the application context rather than the caller's, so the toast holds no
        // reference to the calling activity.
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        // Unlike the text overload, a null context fails here, since getString runs before that
        // null check.
        show(context, context.getString(resId));
    }

    /** A toast in the middle of the screen with an icon above the text. */
    public static void showToastWithImg(String text, int imgResId) {
        Context context = MyApplication.context;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 16 dp in pixels: at density 2.0 the padding is 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        // Black with alpha 0xCC, about 80% opaque.
        layout.setBackgroundColor(0xCC000000);
        ImageView image = new ImageView(context);
        image.setImageResource(imgResId);
        layout.addView(image);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        layout.addView(textView);
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
