package com.obmetro.waimaibiz.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.biz.httputils.App;
import com.dorronor.waimaibiz.BuildConfig;
import com.obmetro.waimaibiz.activity.NewLoginActivity;
import com.obmetro.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /** Ends the session (the stored token) and opens the login screen as the only screen. */
    public static void goLogin(Context context) {
        if (context == null) {
            return;
        }
        Hawk.delete("token");
        Api.TOKEN = "";
        App.getInstance().setTOKEN("");
        Intent intent = new Intent(context, NewLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** The number, or 0 when the text is none. */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** The number, or 0 when the text is none. */
    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /** A time in seconds since 1970 (as the server sends it) in the given pattern; "" if none. */
    public static String convertDate(String seconds, String pattern) {
        try {
            long time = Long.parseLong(seconds.trim()) * 1000;
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** Asks with the message, then opens the dialler with the number. */
    public static void dialPhone(final Context context, String message, final String phone) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .show();
    }

    /** Loads the picture at the address into the view, off the main thread. */
    public static void setImg(Context context, final ImageView imageView, final String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    handler.post(() -> imageView.setImageBitmap(bitmap));
                }
            } catch (Exception e) {
                // the view keeps its picture
            }
        }).start();
    }
}
