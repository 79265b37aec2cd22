/*
 * Lets the merchant pick one day on a DatePicker and opens OrderDateSearch with that day as the
 * "date" extra. onClick handles both the back arrow and the confirm button, told apart by view id.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;
import com.obmetro.waimaibiz.activity.BaseActivity;
import com.obmetro.waimaibiz.activity.OrderDateSearch;

import java.util.Locale;

/**
 * 筛选: the merchant picks a date and sees that date's orders in OrderDateSearch.
 */
public class FilterActivity extends BaseActivity implements View.OnClickListener {

    TextView titleName;
    DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        titleName = findViewById(R.id.title_name);
        datePicker = findViewById(R.id.date_picker);
        titleName.setText(R.string.history_filter_title);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            // DatePicker months count from 0, so getMonth() + 1 turns 0 for January into "01".
            case R.id.tv_confirm:
                // The date goes as yyyy-MM-dd, the form the order list and total_count take.
                String date = String.format(Locale.US, "%04d-%02d-%02d", datePicker.getYear(),
                        datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                Intent intent = new Intent(this, OrderDateSearch.class);
                intent.putExtra("date", date);
                startActivity(intent);
                // Finishing after starting the next screen means back from OrderDateSearch skips
                // the filter.
                finish();
                break;
        }
    }
}
