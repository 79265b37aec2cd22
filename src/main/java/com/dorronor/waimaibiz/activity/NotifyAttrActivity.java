/*
 * Edits one spec value in a single text field. onCreate reads the optional serialized Attr extra
 * to choose the title and prefill the field. The save button runs save, which trims the text,
 * refuses an empty result with a hint toast, and otherwise hands the text back to the caller
 * before finishing. The back arrow finishes without setting any result.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.mode.Attr;
import com.dorronor.waimaibiz.R;
import com.obmetro.waimaibiz.activity.BaseActivity;
import com.obmetro.waimaibiz.utils.ToastUtil;

/**
 * 添加或修改一个商品规格：带 "ATTR" 打开为修改，不带为添加；保存时以 "ATTR_INFO" 返回规格，
 * 不保存返回为 RESULT_CANCELED
 */
public class NotifyAttrActivity extends BaseActivity {

    private EditText etAttr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_attr);
        etAttr = findViewById(R.id.et_attr);
        TextView titleName = findViewById(com.obmetro.waimaibiz.R.id.title_name);
        Attr attr = (Attr) getIntent().getSerializableExtra("ATTR");
        if (attr == null) {
            titleName.setText(R.string.attr_add);
        } else {
            titleName.setText(R.string.attr_title_edit);
            etAttr.setText(attr.value);
            // Puts the cursor after the prefilled text so typing continues the existing value; a
            // value of "500g" puts the cursor at 4.
            etAttr.setSelection(etAttr.getText().length());
        }
        findViewById(com.obmetro.waimaibiz.R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_attr_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private void save() {
        // Trimming makes input of only spaces count as empty, so it is refused the same way as
        // blank input.
        String info = etAttr.getText().toString().trim();
        if (TextUtils.isEmpty(info)) {
            ToastUtil.show(this, getString(R.string.attr_hint));
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("ATTR_INFO", info));
        finish();
    }
}
