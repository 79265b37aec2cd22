package com.obmetro.waimaibiz.activity;

import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.obmetro.waimaibiz.MyApplication;

/** The app's screens: they keep the screen on while MyApplication.keepScreenLongLight is set. */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        keepScreenLongLight();
    }

    /** Applies MyApplication.keepScreenLongLight to this screen's window. */
    public void keepScreenLongLight() {
        if (((MyApplication) getApplication()).keepScreenLongLight) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
