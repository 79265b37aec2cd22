/*
 * Lists advance orders page by page in a pull-to-refresh list. A refresh resets page to 1 and
 * replaces the rows; a load-more raises page and appends; both go through request. A row's cancel
 * or eatout action posts its order id under a progress dialog and, on success, toasts and restarts
 * the refresh. Tapping a row opens AdvanceOrderDetailActivity with the order id and type 1. The
 * list reloads every time the screen resumes, including the first.
 */
package com.obmetro.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.adapter.AdvanceOrderAdapter;
import com.obmetro.waimaibiz.utils.ProgressDialogUtil;
import com.obmetro.waimaibiz.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.MultiStateView;

/**
 * The advance orders (the 预订单 link): accepted orders for a later time, from the list endpoint
 * with type 23. A row can be cancelled or sent to delivery, as in AdvanceOrderDetailActivity.
 */
public class AdvanceOrderActivity extends BaseActivity {
    private MultiStateView multiStateView;
    private TwinklingRefreshLayout refreshLayout;
    private AdvanceOrderAdapter adapter;
    /**
     * Page of the most recent request, starting at 1; request's callbacks step it back when a
     * later page fails or comes back empty, so the next load-more asks for that page again.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_order);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.orders_advance);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        multiStateView = findViewById(R.id.multi_state_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        // The fail state's retry view just restarts the pull-to-refresh, which goes back to page
        // 1.
        findViewById(R.id.fail).setOnClickListener(v -> refreshLayout.startRefresh());
        ListView listView = findViewById(R.id.list_view);
        adapter = new AdvanceOrderAdapter(this);
        adapter.setType(0);
        // The adapter reports an action name and a row position; actions other than cancel and
        // eatout are ignored.
        adapter.setChangeListener((action, position) -> {
            String order_id = adapter.getDatas().get(position).order_id;
            if ("cancel".equals(action)) {
                requestChange("biz/v3/waimai/order/cancel", order_id, action);
            } else if ("eatout".equals(action)) {
                requestChange("biz/v3/waimai/order/apply_delivery", order_id, action);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, AdvanceOrderDetailActivity.class);
            intent.putExtra("order_id", adapter.getDatas().get(position).order_id);
            intent.putExtra("type", 1);
            startActivity(intent);
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                page = 1;
                request();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                page++;
                request();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than in onCreate also reloads the list after returning from the
        // detail screen.
        refreshLayout.startRefresh();
    }

    private void request() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", 23);
            object.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/v3/waimai/order/items", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Both finish calls are made because the same callback serves a refresh and a
                // load-more.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // A missing data object or item list counts as an empty page, so the adapter never
                // receives null.
                List<Item> items = response.data == null || response.data.items == null ? new ArrayList<>() : response.data.items;
                // Page 1 replaces the rows and picks between the empty and content states; later
                // pages only append.
                if (page == 1) {
                    adapter.setDatas(items);
                    multiStateView.setViewState(items.isEmpty()
                            ? MultiStateView.STATE_EMPTY : MultiStateView.STATE_CONTENT);
                } else {
                    adapter.appendDatas(items);
                    if (items.isEmpty()) {
                        // An empty later page means the end was reached: if page 3 returns
                        // nothing, page drops back to 2 so the next load-more asks for 3 again
                        // rather than 4.
                        page--;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // A failed first page shows the fail state; a failed later page keeps the rows
                // already shown and rolls page back.
                if (page == 1) {
                    multiStateView.setViewState(MultiStateView.STATE_FAIL);
                } else {
                    page--;
                }
            }
        });
    }

    /**
     * The caller picks the endpoint; action only picks the success toast.
     */
    private void requestChange(String api, String order_id, final String action) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Any action other than cancel, which here means eatout, gets the 出餐成功 toast.
                if ("cancel".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.放弃订单成功), R.mipmap.ic_success);
                } else {
                    ToastUtil.showToastWithImg(getString(R.string.出餐成功), R.mipmap.ic_success);
                }
                // The list restarts from page 1 so it reflects the changed order.
                refreshLayout.startRefresh();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
