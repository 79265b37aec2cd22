/*
 * Shows the shop's order count and turnover for the day, plus a grid of entry icons that each open
 * a management screen or a web page. A request to the shop info endpoint runs when the activity is
 * created and again each time the fragment is shown. Its response fills the text views, decides
 * which entries are visible, and copies several URLs and flags into static fields of Api.
 * onViewClicked later reads those static fields, so a web entry opens whatever URL the latest
 * successful load stored. Views are bound in onCreateView, which has to run before any request
 * callback uses them.
 */
package com.dorronor.waimaibiz.fragment;

import com.obmetro.waimaibiz.fragment.BaseFragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.common.bleutils.ValueStoreUtil;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.BusinessHoursSettingActivity;
import com.dorronor.waimaibiz.activity.EvalueManagerActivity;
import com.dorronor.waimaibiz.activity.GoodsManagerActivity;
import com.dorronor.waimaibiz.activity.HistoryOrderActivity;
import com.obmetro.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.activity.ShopLiveActivity;
import com.obmetro.waimaibiz.activity.ShopSettingActivity;
import com.obmetro.waimaibiz.model.Api;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import org.json.JSONObject;

public class ShopManagerFragment extends BaseFragment {
    @BindView(R.id.srl_refresh)
    SmartRefreshLayout srlRefresh;
    @BindView(R.id.group_tang_shi)
    Group groupTangShi;
    @BindView(R.id.bg1)
    View bg1;
    @BindView(R.id.guideline1)
    Guideline guideline1;
    @BindView(R.id.tag1)
    TextView tag1;
    @BindView(R.id.tag2)
    TextView tag2;
    @BindView(R.id.tag3)
    TextView tag3;
    @BindView(R.id.guideline2)
    Guideline guideline2;
    @BindView(R.id.guideline3)
    Guideline guideline3;
    @BindView(R.id.tag4)
    TextView tag4;
    @BindView(R.id.tag12)
    TextView tag12;
    @BindView(R.id.tag5)
    TextView tag5;
    @BindView(R.id.tag6)
    TextView tag6;
    @BindView(R.id.tag7)
    TextView tag7;
    @BindView(R.id.tag8)
    TextView tag8;
    @BindView(R.id.tag9)
    TextView tag9;
    @BindView(R.id.tag10)
    TextView tag10;
    @BindView(R.id.tag11)
    TextView tag11;
    @BindView(R.id.tv_yOrder)
    TextView tvYOrder;
    @BindView(R.id.tv_yBills)
    TextView tvYBills;
    @BindView(R.id.tv_yGoods)
    TextView tvYGoods;
    @BindView(R.id.iv_live)
    ImageView ivLive;
    @BindView(R.id.tv_live)
    TextView tvLive;
    /**
     * The last shop info from a successful request; it is replaced on each success and left
     * unchanged after a failure.
     */
    private Data data;
    @BindView(R.id.tv_turnover)
    TextView tvTurnover;
    @BindView(R.id.tv_order_count)
    TextView tvOrderCount;
    @BindView(R.id.iv_waimai)
    ImageView ivWaimai;
    @BindView(R.id.iv_tangshi)
    ImageView ivTangshi;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.iv_activity)
    ImageView ivActivity;
    @BindView(R.id.iv_evaluation)
    ImageView ivEvaluation;
    @BindView(R.id.iv_delivery)
    ImageView ivDelivery;
    @BindView(R.id.iv_duizhang)
    ImageView ivDuizhang;
    @BindView(R.id.iv_history)
    ImageView ivHistory;
    @BindView(R.id.iv_shop_setting)
    ImageView ivShopSetting;
    @BindView(R.id.iv_yOrder)
    ImageView ivYOrder;
    @BindView(R.id.iv_yBills)
    ImageView ivYBills;
    @BindView(R.id.iv_yGoods)
    ImageView ivYGoods;


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout params are not resolved
        // against container; binding has to follow immediately, because every later method reads
        // the bound fields.
        View view = inflater.inflate(R.layout.fragment_new_shop_manager_layout, null);
        ButterKnife.bind(this, view);
        // Load-more and pull-to-refresh are both turned off, so a pull gesture starts nothing; if
        // a refresh is started some other way, the listener reloads the same endpoint, and both
        // request callbacks call finishRefresh to end it.
        srlRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        srlRefresh.setEnableLoadMore(false);
        srlRefresh.setEnableRefresh(false);
        srlRefresh.setOnRefreshListener(refreshLayout -> request("biz/shop/shop/info"));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load; it runs after onCreateView, so the bound views exist when the response
        // arrives.
        request("biz/shop/shop/info");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This callback can fire when the views are not bound; the srlRefresh null check skips the
        // reload in that case, and otherwise becoming visible refetches the counts and entry
        // visibility.
        if (!hidden && srlRefresh != null) {
            request("biz/shop/shop/info");
        }
    }

    public void request(String url) {
        // Sends an empty JSON object, "{}", as the body, so only url selects what is fetched.
        HttpRequestUtil.httpRequest(url, new JSONObject().toString(), new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                data = response.data;
                srlRefresh.finishRefresh();
                tvOrderCount.setText(data.today_order);
                tvTurnover.setText(data.today_amount);
                // Only the exact string "1" shows the dine-in group; any other value hides it, and
                // calling equals on the literal also handles a null have_dinein without an
                // exception.
                boolean haveDinein = "1".equals(data.have_dinein);
                groupTangShi.setVisibility(haveDinein ? View.VISIBLE : View.GONE);
                // Kept in the in-memory value store under the key tangShiInstructionLink and
                // overwritten on every successful load.
                ValueStoreUtil.getInstance().putValueInMemory("tangShiInstructionLink", data.dine_intro_link);
                // These static fields are shared beyond this fragment; onViewClicked reads the
                // three URLs when an entry is tapped, and haveLive decides the live entry's
                // visibility just below.
                Api.yxOrderUrl = data.qiang_order_url;
                Api.yxBillsUrl = data.qiang_bills_url;
                Api.yxGoodsUrl = data.qiang_product_url;
                Api.wxAppId = data.wxapp_appid;
                Api.haveLive = data.have_live;
                // As with dine-in, only "1" shows the live icon and label; null or any other value
                // hides both.
                if ("1".equals(Api.haveLive)){
                    ivLive.setVisibility(View.VISIBLE);
                    tvLive.setVisibility(View.VISIBLE);
                }else{
                    ivLive.setVisibility(View.GONE);
                    tvLive.setVisibility(View.GONE);
                }

                // An empty URL hides its entry, and a later load with a URL shows it again.
                if (TextUtils.isEmpty(Api.yxOrderUrl)) {
                    ivYOrder.setVisibility(View.GONE);
                    tvYOrder.setVisibility(View.GONE);
                } else {
                    ivYOrder.setVisibility(View.VISIBLE);
                    tvYOrder.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(Api.yxBillsUrl)) {
                    ivYBills.setVisibility(View.GONE);
                    tvYBills.setVisibility(View.GONE);
                } else {
                    ivYBills.setVisibility(View.VISIBLE);
                    tvYBills.setVisibility(View.VISIBLE);
                }
                if (TextUtils.isEmpty(Api.yxGoodsUrl)) {
                    ivYGoods.setVisibility(View.GONE);
                    tvYGoods.setVisibility(View.GONE);
                } else {
                    ivYGoods.setVisibility(View.VISIBLE);
                    tvYGoods.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only stops the refresh indicator; views keep what the previous
                // successful load showed.
                srlRefresh.finishRefresh();
            }
        });
    }

    @OnClick({R.id.iv_waimai, R.id.iv_tangshi, R.id.iv_time, R.id.iv_activity, R.id.iv_evaluation, R.id.iv_delivery, R.id.iv_duizhang, R.id.iv_history, R.id.iv_shop_setting, R.id.iv_yOrder, R.id.iv_yBills, R.id.iv_yGoods,R.id.iv_live})
    public void onViewClicked(View view) {
        // Built up front for the web-page entries and started after the switch only when a case
        // has put a url into it.
        Intent intent = new Intent(getContext(), IdentifyWebViewActivity.class);
        switch (view.getId()) {
            case R.id.iv_waimai:
                // The static Api.isTangshi is set to match the flag passed to buildIntent, so code
                // reading either one sees the same mode.
                Api.isTangshi = false;
                startActivity(GoodsManagerActivity.buildIntent(getContext(), false));
                break;
            case R.id.iv_tangshi:
                Api.isTangshi = true;
                startActivity(GoodsManagerActivity.buildIntent(getContext(), true));
                break;
            case R.id.iv_time:
                startActivity(new Intent(getContext(), BusinessHoursSettingActivity.class));
                break;
            case R.id.iv_activity:
                // Tapping the activity icon stores Api.ACTIVITYCENTER as "url"; the check after
                // the switch then starts the web view with it.
                intent.putExtra("url", Api.ACTIVITYCENTER);
                break;
            case R.id.iv_evaluation:
                startActivity(new Intent(getContext(), EvalueManagerActivity.class));
                break;
            case R.id.iv_delivery:
                intent.putExtra("url", Api.DISTRIBUTIONCOOPERATION);
                break;
            case R.id.iv_duizhang:
                intent.putExtra("url", Api.RECONCILIATION);
                break;
            case R.id.iv_history:
                startActivity(new Intent(getContext(), HistoryOrderActivity.class));
                break;
            case R.id.iv_shop_setting:
                startActivity(new Intent(getContext(), ShopSettingActivity.class));
                break;
            case R.id.iv_yOrder:
                // Reads the URL saved by the most recent successful request; after each successful
                // load this icon is hidden while that URL is empty.
                intent.putExtra("url", Api.yxOrderUrl);
                break;
            case R.id.iv_yBills:
                intent.putExtra("url", Api.yxBillsUrl);
                break;
            case R.id.iv_yGoods:
                intent.putExtra("url", Api.yxGoodsUrl);
                break;
            case R.id.iv_live:
                // Started through getActivity() on a bare Intent with its class set; no "url" is
                // added, so the web view intent is not started for this entry.
                Intent liveIntent = new Intent();
                liveIntent.setClass(getActivity(), ShopLiveActivity.class);
                getActivity().startActivity(liveIntent);
                break;
        }
        // Only the web-page entries set a "url"; the others have already started their activity
        if (intent.hasExtra("url")) {
            startActivity(intent);
        }
    }
}
