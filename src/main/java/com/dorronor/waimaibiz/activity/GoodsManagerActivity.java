/*
 * Lists the shop's products by title and opens the attributes of the one tapped. onCreate reads
 * the is_tangshi flag from the intent that buildIntent makes, sets up the list and calls request.
 * request sends the flag and refills the list on success. The goods list and the adapter are
 * filled in the same order, which lets a tapped position find its product.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.activity.BaseActivity;
import com.obmetro.waimaibiz.utils.ProgressDialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理: the waimai or the dine-in goods, as the "is_tangshi" extra says, loaded from the
 * server; tapping one opens its attributes (AddAttributeActivity with its "product_id").
 */
public class GoodsManagerActivity extends BaseActivity {

    /**
     * Kept in step with the adapter's titles: position n in the list view is goods.get(n).
     */
    private final List<Item> goods = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static Intent buildIntent(Context context, boolean isTangshi) {
        Intent intent = new Intent(context, GoodsManagerActivity.class);
        intent.putExtra("is_tangshi", isTangshi);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_manager);
        // A missing extra means waimai goods, as if buildIntent had been given false.
        boolean isTangshi = getIntent().getBooleanExtra("is_tangshi", false);
        ((TextView) findViewById(R.id.title_name)).setText(isTangshi ? R.string.shop_tangshi_goods : R.string.shop_waimai_goods);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        ListView lvGoods = findViewById(R.id.lv_goods);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        lvGoods.setAdapter(adapter);
        // The tapped row's product_id is passed on as the "product_id" extra.
        lvGoods.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, AddAttributeActivity.class).putExtra("product_id", goods.get(position).product_id)));
        request(isTangshi);
    }

    private void request(boolean isTangshi) {
        JSONObject params = new JSONObject();
        try {
            // The flag is sent as "1" for dine-in and "0" for waimai.
            params.put("is_tangshi", isTangshi ? "1" : "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/waimai/product/product/items", params.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Both are cleared together, so a refill keeps titles and products in step.
                goods.clear();
                adapter.clear();
                if (response.data.items != null) {
                    goods.addAll(response.data.items);
                    for (Item item : goods) {
                        adapter.add(item.title);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                // A failed load leaves whatever was shown before.
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
