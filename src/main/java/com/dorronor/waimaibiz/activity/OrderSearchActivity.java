package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.fragment.WaiMaiOrderListFragment;
import com.obmetro.waimaibiz.activity.BaseActivity;

/**
 * 订单搜索: the orders whose number matches what the merchant typed.
 */
public class OrderSearchActivity extends BaseActivity implements View.OnClickListener {

    TextView titleName;
    EditText etOrderNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_search);
        titleName = findViewById(R.id.title_name);
        etOrderNum = findViewById(R.id.et_order_num);
        titleName.setText(R.string.history_search_title);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
        }
    }

    private void search() {
        String keyword = etOrderNum.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, R.string.history_search_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        // Each search shows a new list for the number typed.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_order_list, WaiMaiOrderListFragment.newInstance(TYPE_SEARCH, null, keyword))
                .commit();
    }
}
