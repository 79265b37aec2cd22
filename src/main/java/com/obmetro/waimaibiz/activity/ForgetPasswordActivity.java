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
        setContentView(R.layout.activity_forget_password);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.forget_password_title);
        findViewById(R.id.title_back).setOnClickListener((View v) -> finish());
    }
}
