/*
 * Searches orders by the typed number. The activity is its own click listener and routes the back
 * arrow and the search button through one switch. search trims the field and shows a hint toast
 * when nothing is left. Otherwise it swaps a fresh WaiMaiOrderListFragment, built for that
 * keyword, into fl_order_list.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.fragment.WaiMaiOrderListFragment;
import com.obmetro.waimaibiz.activity.BaseActivity;
import com.obmetro.waimaibiz.utils.ToastUtil;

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
        // Ids not listed here are ignored; in this class only the back arrow and the search button
        // get this listener.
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
        // Leading and trailing spaces are cut before both the empty check and the request, so "
        // 12345 " searches for "12345".
        String keyword = etOrderNum.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.show(this, R.string.history_search_hint);
            return;
        }
        // Each search shows a new list: all orders (list type 28) whose number holds the one typed.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_order_list, WaiMaiOrderListFragment.newInstance(28, null, keyword))
                .commit();
    }
}
