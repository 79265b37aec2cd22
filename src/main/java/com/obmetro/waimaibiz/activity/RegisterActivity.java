/*
 * Shows a titled page whose back arrow closes it, reusing the mine-page layout under the register
 * title.
 */
package com.obmetro.waimaibiz.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obmetro.waimaibiz.R;

/** The screen the login's "商家入驻" link opens. */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as ShopBasicInfoActivity's screen; only the title text differs.
        setContentView(R.layout.activity_mine_page);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.register_title);
        findViewById(R.id.title_back).setOnClickListener((View v) -> finish());
    }
}
