/*
 * Shows and edits the specifications of one product, whose id arrives as the intent extra
 * product_id. getSpec posts that id to get_specification and hands the returned items to the
 * adapter. Every change goes through updateAttr, which posts to set_specification and on success
 * calls getSpec so the list reloads from the server. Adding and editing both open
 * NotifyAttrActivity under one request code, and isAddAttr and notifyPosition, set before launch,
 * tell onActivityResult which request to send.
 */
package com.dorronor.waimaibiz.activity;

import com.obmetro.waimaibiz.activity.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.Attr;
import com.biz.httputils.mode.BizResponse;
import com.obmetro.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.AddAttrAdapter;
import com.obmetro.waimaibiz.utils.ProgressDialogUtil;
import com.obmetro.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.widget.DividerListItemDecoration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAttributeActivity extends BaseActivity {

    @BindView(com.obmetro.waimaibiz.R.id.title_back)
    ImageView titleBack;
    @BindView(com.obmetro.waimaibiz.R.id.title_name)
    TextView titleName;
    @BindView(R.id.rv_attr)
    RecyclerView rvAttr;
    @BindView(R.id.tv_add_attr)
    TextView tvAddAttr;
    private AddAttrAdapter adapter;

    private List<Attr> items;
    private StringBuilder sb;
    private String productId;
    private DividerListItemDecoration divider;
    /**
     * One request code shared by the add and the edit launches of NotifyAttrActivity.
     */
    private int NOTIFY_ATTR = 0x101;
    /**
     * True only from a tap on the add button until that result is handled, where onActivityResult
     * resets it.
     */
    private boolean isAddAttr = false;
    private int notifyPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_attribute);
        ButterKnife.bind(this);
        initData();
    }

    private void getSpec() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_id", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/waimai/product/product/get_specification", data, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // Replaces items wholesale, so any position the adapter reports afterwards refers
                // to this new list.
                items = bizResponse.items;
                adapter.setData(items);

                ProgressDialogUtil.dismiss();
            }

            @Override
            public void onFailure(int code, String error) {
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(AddAttributeActivity.this);
            }
        });
    }

    private void initData() {
        sb = new StringBuilder();
        productId = getIntent().getStringExtra("product_id");
        titleName.setText("商品属性");

        // The fetch starts before the adapter is created; onSuccess uses adapter, so this relies
        // on the response arriving after initData has returned.
        getSpec();
        divider = new DividerListItemDecoration.Builder(MyApplication.context)
                .setHeight(R.dimen.dp_10)
                .setColorResource(R.color.background)
                .build();
        rvAttr.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddAttrAdapter(this);
        rvAttr.addItemDecoration(divider);
        rvAttr.setAdapter(adapter);
        //删除规格
        adapter.setOnDeteleListener(new AddAttrAdapter.OnDeteleListener() {
            @Override
            public void delete(int position) {
                Attr attr = items.get(position);
                // Deleting is an update with an empty specification and the item's key as old_key.
                updateAttr("", attr.key);
            }
        });
        //点击修改规格
        adapter.setOnNotifyListener(new AddAttrAdapter.OnNotifyListener() {
            @Override
            public void notify(int position) {
                // Remembered so onActivityResult can find the old key of the edited row; isAddAttr
                // is cleared so the result counts as an edit.
                notifyPosition = position;
                isAddAttr = false;
                Attr attr = items.get(position);
                startActivityForResult(new Intent(AddAttributeActivity.this, NotifyAttrActivity.class).putExtra("ATTR", attr), NOTIFY_ATTR);
            }
        });
    }

    /**
     * 修改或添加产品规格
     *
     * @param info 增加的规格值
     * @param oldKey 修改规格的旧value
     */
    private void updateAttr(String info, String oldKey) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_id", productId);
            jsonObject.put("specification", info);
            jsonObject.put("old_key", oldKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = jsonObject.toString();
        // Three argument shapes reach this endpoint: (info, "") adds, (info, key) replaces key,
        // and ("", key) deletes it. Success refetches the whole list instead of patching it
        // locally, and failure leaves the screen unchanged.
        HttpRequestUtil.httpRequest("biz/waimai/product/product/set_specification", data, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                getSpec();
            }

            @Override
            public void onFailure(int code, String error) {

            }

            @Override
            public void goLogin() {
                Utils.goLogin(AddAttributeActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit both return under NOTIFY_ATTR, so only isAddAttr separates them.
        if (resultCode == RESULT_OK && requestCode == NOTIFY_ATTR) {
            String attrInfo = data.getStringExtra("ATTR_INFO");
            if (isAddAttr) { //添加规格
                updateAttr(attrInfo, "");
                isAddAttr = false;
            } else { //修改规格
                // notifyPosition indexes items as they stood when the editor opened; tapping row
                // 2, for example, sends items.get(2).key as old_key along with the new value.
                updateAttr(attrInfo, items.get(notifyPosition).key);
            }
        }
    }


    @OnClick({com.obmetro.waimaibiz.R.id.title_back, R.id.tv_add_attr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.obmetro.waimaibiz.R.id.title_back:
                finish();
                break;
            case R.id.tv_add_attr:
                // Set before launching so the shared result handler treats the returned ATTR_INFO
                // as new. Unlike the edit path, no ATTR extra is passed.
                isAddAttr = true;
                startActivityForResult(new Intent(this, NotifyAttrActivity.class), NOTIFY_ATTR);
                break;
        }
    }
}
