/*
 * Shows one order list and acts on its rows. onCreateView reads type, date and keyword from the
 * arguments, picks the adapter for the type (reminders for 21, refunds for 22, the plain order
 * adapter otherwise) and starts a refresh. The refresh layout's callbacks set page and call
 * request, whose answer replaces or extends the adapter's data. Reloads also come from the pager's
 * visibility hint, matching RefreshEvent messages, refreshNewOrder and each successful row action.
 * Row buttons arrive in change, which opens dialogs or calls requestChange, requestCodeGet or the
 * cancel flow.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.obmetro.waimaibiz.activity.EvaluationReplyActivity;
import com.obmetro.waimaibiz.activity.OrderDetailActivity;
import com.obmetro.waimaibiz.activity.ReplyReminderActivity;
import com.obmetro.waimaibiz.activity.ScanOrderActivity;
import com.obmetro.waimaibiz.activity.WaimaiResumeActivity;
import com.obmetro.waimaibiz.adapter.OrderAdapter;
import com.obmetro.waimaibiz.adapter.OrderBackAdapter;
import com.obmetro.waimaibiz.adapter.OrderReminderAdapter;
import com.obmetro.waimaibiz.adapter.gridleAdapter;
import com.obmetro.waimaibiz.dialog.BackDialog;
import com.obmetro.waimaibiz.dialog.RefuseDialog;
import com.obmetro.waimaibiz.dialog.SecondCodeDialog;
import com.obmetro.waimaibiz.dialog.TipDialog;
import com.obmetro.waimaibiz.fragment.BaseFragment;
import com.obmetro.waimaibiz.model.RefreshEvent;
import com.obmetro.waimaibiz.utils.JudgeOrderStatus;
import com.obmetro.waimaibiz.utils.ProgressDialogUtil;
import com.obmetro.waimaibiz.utils.ToastUtil;
import com.obmetro.waimaibiz.utils.Utils;

import me.xdj.view.MultiStateView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of orders, loaded page by page from biz/v3/waimai/order/items for its list type
 * (18 waiting, 19 to deliver, 20 self-pickup, 21 reminders, 22 refunds, 24 to 28 history),
 * optionally one date's or one order number's. The answer also carries the tab counts, which
 * HttpRequestUtil hands on.
 * The row buttons act on the order as OrderDetailActivity does, then the page reloads.
 */
public class WaiMaiOrderListFragment extends BaseFragment {

    /**
     * The list type sent to the server; statusType maps it to the type the adapters and the detail
     * screen use.
     */
    private int type;
    /**
     * date and keyword may be null; the three history subclasses pass null for both, and
     * OrderSearchActivity passes null for date.
     */
    private String date;
    private String keyword;
    /**
     * The page of the latest request, counted from 1. A refresh resets it to 1 and each load-more
     * raises it before requesting. A failed or empty load-more lowers it again.
     */
    private int page = 1;
    private MultiStateView multiStateView;
    private TwinklingRefreshLayout refreshLayout;
    private ListView listView;
    /**
     * One of three adapter classes, chosen in onCreateView. getDatas, setDatas and appendDatas
     * cast it by its runtime class, so a new adapter kind needs a branch in each of them.
     */
    private BaseAdapter adapter;

    /**
     * OrderSearchActivity calls this with type 28, a null date and the typed keyword.
     */
    public static WaiMaiOrderListFragment newInstance(int type, String date, String keyword) {
        WaiMaiOrderListFragment fragment = new WaiMaiOrderListFragment();
        fragment.setArguments(arguments(type, date, keyword));
        return fragment;
    }

    /**
     * Shared with the subclasses, whose constructors pass the bundle to setArguments so
     * onCreateView finds the same three keys.
     */
    protected static Bundle arguments(int type, String date, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("date", date);
        bundle.putString("keyword", keyword);
        return bundle;
    }

    /**
     * The type the adapters and OrderDetailActivity give to JudgeOrderStatus for this list.
     */
    private int statusType() {
        // For example, type 19 gives 2 and type 26 gives 6; a type not listed here passes through
        // unchanged.
        switch (type) {
            case 18:
                return 1;
            case 19:
                return 2;
            case 20:
                return 3;
            case 21:
                return JudgeOrderStatus.TYPE_REMINDER;
            case 22:
                return JudgeOrderStatus.TYPE_REFUND;
            // The history lists (24 to 28) use the history type.
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
                return 6;
            default:
                return type;
        }
    }

    /**
     * The RefreshEvent message that reloads this list: OrderMangerFragment posts its page index.
     */
    private String refreshTag() {
        // Type 18 gives "0" and type 22 gives "4". Other types get null, so onRefreshEvent never
        // matches them, and the history pages rely on their own onTabRefresh instead.
        return type >= 18 && type <= 22 ? "" + (type - 18) : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_waimai_order_list, container, false);
        // The arguments are read each time the view is created; newInstance and the subclass
        // constructors supply all three keys.
        type = getArguments().getInt("type");
        date = getArguments().getString("date");
        keyword = getArguments().getString("keyword");
        multiStateView = view.findViewById(R.id.multi_state_view);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        listView = view.findViewById(R.id.list_view);
        // The fail view retries by starting a refresh, which runs onRefresh and reloads page 1.
        view.findViewById(R.id.fail).setOnClickListener(v -> refreshLayout.startRefresh());
        if (type == 21) {
            OrderReminderAdapter reminderAdapter = new OrderReminderAdapter(getActivity(), statusType());
            // All three adapters report their row buttons through change. The refund and order
            // adapters also get a second listener that only starts a refresh.
            reminderAdapter.setChangeListener(this::change);
            adapter = reminderAdapter;
        } else if (type == 22) {
            OrderBackAdapter backAdapter = new OrderBackAdapter(getActivity(), statusType());
            backAdapter.setChangeListener(this::change);
            backAdapter.setOnSanfangOrderChangeListener(() -> refreshLayout.startRefresh());
            adapter = backAdapter;
        } else {
            OrderAdapter orderAdapter = new OrderAdapter(getActivity(), statusType());
            orderAdapter.setChangeListener(this::change);
            orderAdapter.setOnSanfangOrderChangeListener(() -> refreshLayout.startRefresh());
            adapter = orderAdapter;
        }
        listView.setAdapter(adapter);
        // Opens the order's detail with the same status type the adapter uses, so both screens
        // judge the order alike.
        listView.setOnItemClickListener((parent, row, position, id) -> {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            intent.putExtra("order_id", getDatas().get(position).order_id);
            intent.putExtra("type", statusType());
            startActivity(intent);
        });
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down restarts at page 1, so the answer replaces the list instead of being
                // appended to it.
                page = 1;
                request();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is raised before the call so that request asks for the next page; the
                // callbacks lower it again if nothing usable came back.
                page++;
                request();
            }
        });
        // Pairs with the unregister in onDestroyView. EventBus throws if an object registers
        // twice, so both calls must stay on the view's create and destroy callbacks.
        EventBus.getDefault().register(this);
        // The first load starts only after every listener is in place, so the callbacks can fill
        // the list.
        refreshLayout.startRefresh();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The pager tells a page when it becomes the shown one: it reloads, so an order moved here
     * from another list shows.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // refreshLayout is null until onCreateView has run, because the pager can call this before
        // the view exists; in that case the first load comes from onCreateView.
        if (isVisibleToUser && refreshLayout != null) {
            refreshLayout.startRefresh();
        }
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Events carrying another list's index are ignored; for example, "1" reloads only the type
        // 19 list.
        if (event.getMsg() != null && event.getMsg().equals(refreshTag())) {
            refreshLayout.startRefresh();
        }
    }

    /**
     * Reloads the first page (a new order has come).
     */
    public void refreshNewOrder() {
        // Does nothing before onCreateView has set refreshLayout.
        if (refreshLayout != null) {
            refreshLayout.startRefresh();
        }
    }

    private void request() {
        JSONObject object = new JSONObject();
        try {
            object.put("type", type);
            object.put("page", page);
            // With org.json, putting a null value removes the key, so a null date or keyword is
            // simply absent from the request.
            object.put("date", date);
            object.put("keyword", keyword);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/v3/waimai/order/items", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // The answer can arrive after the view has been destroyed; returning then keeps
                // the callback away from released views.
                if (getView() == null) {
                    return;
                }
                // Both finish calls run because the code does not track whether a refresh or a
                // load-more started the request.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // A missing data block or item list counts as an empty page.
                List<Item> items = response.data == null || response.data.items == null ? new ArrayList<>() : response.data.items;
                if (page == 1) {
                    setDatas(items);
                    // The empty state is shown only for an empty first page; an empty later page
                    // leaves the rows already shown.
                    multiStateView.setViewState(items.isEmpty()
                            ? MultiStateView.STATE_EMPTY : MultiStateView.STATE_CONTENT);
                } else {
                    appendDatas(items);
                    // An empty page is not counted, so the next pull asks for it again.
                    if (items.isEmpty()) {
                        page--;
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (getView() == null) {
                    return;
                }
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                // A failed first page shows the fail view with its retry. A failed later page
                // keeps the rows and undoes the increment, so the next pull asks for the same page
                // again.
                if (page == 1) {
                    multiStateView.setViewState(MultiStateView.STATE_FAIL);
                } else {
                    page--;
                }
            }
        });
    }

    /**
     * Each of these helpers tests for the reminder and refund adapters first and takes anything
     * else to be an OrderAdapter.
     */
    private List<Item> getDatas() {
        if (adapter instanceof OrderReminderAdapter) {
            return ((OrderReminderAdapter) adapter).getDatas();
        } else if (adapter instanceof OrderBackAdapter) {
            return ((OrderBackAdapter) adapter).getDatas();
        }
        return ((OrderAdapter) adapter).getDatas();
    }

    private void setDatas(List<Item> items) {
        if (adapter instanceof OrderReminderAdapter) {
            ((OrderReminderAdapter) adapter).setDatas(items);
        } else if (adapter instanceof OrderBackAdapter) {
            ((OrderBackAdapter) adapter).setDatas(items);
        } else {
            ((OrderAdapter) adapter).setDatas(items);
        }
    }

    private void appendDatas(List<Item> items) {
        if (adapter instanceof OrderReminderAdapter) {
            ((OrderReminderAdapter) adapter).appendDatas(items);
        } else if (adapter instanceof OrderBackAdapter) {
            ((OrderBackAdapter) adapter).appendDatas(items);
        } else {
            ((OrderAdapter) adapter).appendDatas(items);
        }
    }

    /**
     * An action a row's button reports; the same endpoints and dialogs as OrderDetailActivity.
     */
    private void change(String action, int position) {
        // position comes from the adapter's callback and indexes its current list; intent is
        // filled only for the two actions that open a screen.
        final Item item = getDatas().get(position);
        Intent intent = new Intent();
        // Action strings not named below do nothing.
        switch (action) {
            case "refuse":
                showRefuseDialog(item.order_id);
                break;
            case "back":
                showBackDialog(item);
                break;
            case "cancel":
                requestRefuseReasons(item.order_id);
                break;
            case "receive":
                // A pei_time of "0" means the order is accepted at once without asking. Any other
                // value is formatted as a date in the tip dialog, and the order is accepted only
                // if the merchant confirms.
                if ("0".equals(item.pei_time)) {
                    requestChange("biz/v3/waimai/order/jiedan", item.order_id, "", "receive");
                } else {
                    final TipDialog dialog = new TipDialog(getActivity());
                    dialog.setContent("预订单");
                    dialog.setText("该订单是预订单\n预计送达时间" + Utils.convertDate(item.pei_time, "MM-dd HH:mm"));
                    dialog.setOnPositiveListener(v -> {
                        requestChange("biz/v3/waimai/order/jiedan", item.order_id, "", "receive");
                        dialog.dismiss();
                    });
                    dialog.setOnNegativeListener(v -> dialog.dismiss());
                    dialog.show();
                }
                break;
            case "eva_reply":
                intent.setClass(getActivity(), EvaluationReplyActivity.class);
                intent.putExtra("comment_id", item.comment_info.comment_id);
                startActivity(intent);
                break;
            case "shop_send":
                requestChange("biz/v3/waimai/order/pei", item.order_id, "", "shop_send");
                break;
            case "complete":
                requestChange("biz/v3/waimai/order/delivered", item.order_id, "", "complete");
                break;
            case "shop_qiang":
                requestChange("biz/v3/waimai/order/qiang", item.order_id, "", "shop_qiang");
                break;
            // The code dialog does not use this row's order; whichever code is entered is checked
            // by requestCodeGet.
            case "verifi":
                showScanDialog();
                break;
            case "reminder":
                intent.setClass(getActivity(), ReplyReminderActivity.class);
                intent.putExtra("order_id", item.order_id);
                startActivity(intent);
                break;
        }
    }

    /**
     * Content goes as "reply" for refuse and as "back" for back; on success a toast by type and
     * the page reloads.
     */
    public void requestChange(String api, String order_id, String content, final String action) {
        // Actions other than refuse and back send the order id alone, so their content argument is
        // not used.
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
            if ("refuse".equals(action)) {
                object.put("reply", content);
            } else if ("back".equals(action)) {
                object.put("back", content);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks dismiss the progress dialog; a failure does nothing else here and leaves
        // the list as it was.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(api, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                if ("refuse".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.拒绝完成), R.mipmap.ic_success);
                } else if ("back".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.退款完成), R.mipmap.ic_success);
                } else if ("cancel".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.弃单完成), R.mipmap.ic_success);
                } else if ("receive".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.接单完成), R.mipmap.ic_success);
                } else if ("shop_send".equals(action) || "shop_qiang".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.开始配送), R.mipmap.ic_success);
                } else if ("complete".equals(action)) {
                    ToastUtil.showToastWithImg(getString(R.string.配送完成), R.mipmap.ic_success);
                }
                // The reload needs the views, so it is skipped once the view has been destroyed.
                if (getView() != null) {
                    refreshLayout.startRefresh();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    private void showRefuseDialog(final String order_id) {
        final RefuseDialog refuseDialog = new RefuseDialog(getActivity());
        refuseDialog.setOnNegativeListener(v -> refuseDialog.dismiss());
        refuseDialog.setOnPositiveListener(v -> {
            String reason = refuseDialog.getContent();
            // An empty reason keeps the dialog open and shows a toast; only a given reason sends
            // refund_refused and closes the dialog.
            if (TextUtils.isEmpty(reason)) {
                ToastUtil.show(getActivity(), "请输入拒绝退款原因");
            } else {
                requestChange("biz/v3/waimai/order/refund_refused", order_id, reason, "refuse");
                refuseDialog.dismiss();
            }
        });
        refuseDialog.show();
    }

    private void showBackDialog(final Item item) {
        final BackDialog backDialog = new BackDialog(getActivity());
        final String content = backDialog.getContent();
        backDialog.setContent(item.amount);
        backDialog.setOnNegativeListener(v -> backDialog.dismiss());
        // Confirming closes this dialog before the request, so the progress dialog from
        // requestChange is the only one left showing.
        backDialog.setOnPositiveListener(v -> {
            backDialog.dismiss();
            requestChange("biz/v3/waimai/order/refund", item.order_id, content, "back");
        });
        backDialog.show();
    }

    private void showScanDialog() {
        final SecondCodeDialog secondCodeDialog = new SecondCodeDialog(getActivity());
        secondCodeDialog.setOnPositiveListener(v -> {
            String code = secondCodeDialog.getCode();
            // The dialog closes whether or not a code was given; an empty code only shows a toast.
            if (Utils.isEmpty(code)) {
                ToastUtil.show(getActivity(), getString(R.string.核销码不能为空));
            } else {
                requestCodeGet(code);
            }
            secondCodeDialog.dismiss();
        });
        secondCodeDialog.setOnNegativeListener(v -> secondCodeDialog.dismiss());
        // The scan button skips the typed code entirely: it opens ScanOrderActivity and closes the
        // dialog.
        secondCodeDialog.setScanListener(v -> {
            startActivity(new Intent(getActivity(), ScanOrderActivity.class));
            secondCodeDialog.dismiss();
        });
        secondCodeDialog.show();
    }

    /**
     * Sends the pick-up code; the verified order goes to WaimaiResumeActivity as "data".
     */
    private void requestCodeGet(String code) {
        JSONObject object = new JSONObject();
        try {
            object.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest("biz/quan/get", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Intent intent = new Intent(getActivity(), WaimaiResumeActivity.class);
                Bundle bundle = new Bundle();
                // The whole response data is passed as the extra, not any single field of it.
                bundle.putSerializable("data", response.data);
                intent.putExtras(bundle);
                startActivity(intent);
                // The reload starts after the next screen has been launched, so the list is fresh
                // when the merchant comes back.
                if (getView() != null) {
                    refreshLayout.startRefresh();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * The preset reasons come from biz/waimai/app/config; the popup opens with them (or none).
     */
    private void requestRefuseReasons(final String order_id) {
        // No body is sent. A failed config request still opens the popup, only without presets, so
        // the merchant can still type a reason.
        HttpRequestUtil.httpRequest("biz/waimai/app/config", null, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                showCancelPopup(order_id, response.data.refuse);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                showCancelPopup(order_id, new ArrayList<>());
            }
        });
    }

    /**
     * The typed reason with the chosen preset appended; neither gives 请选择理由或输入内容.
     */
    private void showCancelPopup(final String order_id, final List<String> refuse) {
        // Both callbacks of requestRefuseReasons end up here, so this check stops the popup once
        // the view has been destroyed.
        if (getView() == null) {
            return;
        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_cancel_order, null);
        // Focusable true together with a background drawable lets an outside touch or the back key
        // dismiss the popup; turning clipping off lets it cover the whole window.
        final PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setClippingEnabled(false);
        view.findViewById(R.id.CancelLayout).setOnClickListener(v -> popup.dismiss());
        view.findViewById(R.id.btnCancel).setOnClickListener(v -> popup.dismiss());
        GridView grid = view.findViewById(R.id.grid);
        final gridleAdapter reasonAdapter = new gridleAdapter(refuse, getActivity());
        grid.setAdapter(reasonAdapter);
        grid.setOnItemClickListener((parent, row, position, id) -> {
            // Stores the tapped preset's index in the adapter and redraws the grid so the choice
            // shows; -1 means no preset has been chosen.
            reasonAdapter.setPostionFlag(position);
            reasonAdapter.notifyDataSetChanged();
        });
        final EditText reasonText = view.findViewById(R.id.edit_Text);
        view.findViewById(R.id.btn_true).setOnClickListener(v -> {
            // The popup closes before the check, so an empty submission shows the toast and the
            // popup must be opened again.
            popup.dismiss();
            if (TextUtils.isEmpty(reasonText.getText()) && reasonAdapter.getPostionFlag() == -1) {
                ToastUtil.show(getActivity(), "请选择理由或输入内容");
            } else {
                String reason = reasonText.getText().toString();
                // For example, typed text "A" with "B" as the preset at index 1 sends the reason
                // "AB"; with no text, the preset alone is sent.
                if (reasonAdapter.getCount() > 0 && reasonAdapter.getPostionFlag() >= 0) {
                    reason += refuse.get(reasonAdapter.getPostionFlag());
                }
                requestCancelOrder(order_id, reason);
            }
        });
        popup.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    private void requestCancelOrder(String order_id, String reason) {
        JSONObject object = new JSONObject();
        try {
            object.put("order_id", order_id);
            object.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(getActivity());
        // Unlike requestChange, success here shows a plain toast before the reload, and failure
        // leaves the list as it was.
        HttpRequestUtil.httpRequest("biz/waimai/order/order/cancel", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(getActivity(), "弃单成功！");
                if (getView() != null) {
                    refreshLayout.startRefresh();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
