/*
 * Shows the shared activity_mine_page layout under the forgot-password title; the title bar's back
 * button only closes the screen.
 */
package com.obmetro.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obmetro.waimaibiz.R;

/** The screen the login's "忘记密码" link opens. */
public class ForgetPasswordActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same layout as MessageManagerActivity and MessageSetActivity; only the title
        // differs.
        setContentView(R.layout.activity_mine_page);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.login_forget_pwd);
        findViewById(R.id.title_back).setOnClickListener((View v) -> finish());
    }
}
