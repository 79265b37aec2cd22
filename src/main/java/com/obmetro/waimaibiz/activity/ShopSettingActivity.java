/*
 * Shows a shop's settings screen. On creation it binds the views, registers with EventBus and
 * fetches "biz/shop/shop/info", caching the response's data, verify and info in fields. A click on
 * a row opens a detail screen: the identity and both license screens get the cached verify, and
 * the bulletin screen gets info. The bulletin screen can hand back an updated info through
 * onActivityResult under request code 101. A RefreshEvent with message "shop_set" repeats the
 * fetch, and onDestroy undoes the EventBus registration made in initData.
 */
package com.obmetro.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Verify;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.model.RefreshEvent;
import com.obmetro.waimaibiz.utils.ProgressDialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * 店铺设置
 */
public class ShopSettingActivity extends BaseActivity {
    //title布局 start
    @BindView(R.id.title_name)
    TextView titleName;
    //title布局 end
    @BindView(R.id.tv_identity_status)//身份认证状态
            TextView tvIdentityStatus;
    @BindView(R.id.tv_business_status)//营业执照状态
            TextView tvBusinessStatus;
    @BindView(R.id.tv_catering_status)//餐饮许可证状态
            TextView tvCateringStatus;
    @BindView(R.id.tv_bank_status)//绑定银行卡状态
            TextView tvBankStatus;
    @BindView(R.id.tv_album)//店铺相册
            TextView tvAlbum;

    /**
     * These three fields are filled only by a successful shop-info response. Until one arrives
     * they are null, and a row clicked before then passes null on to the next screen.
     */
    private Data data;
    private Verify verify;
    /**
     * info is overwritten both by each shop-info response and by the bulletin screen's result, so
     * whichever arrives last wins.
     */
    private String info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_setting);
        // Binding must come before initData, which writes to titleName.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // EventBus throws if the same object registers twice, so this must run once per instance;
        // it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.店铺设置);
        requestData("biz/shop/shop/info");
    }

    @OnClick({R.id.title_back, R.id.ll_verify_identity, R.id.ll_business_license, R.id.ll_catering_license,
            R.id.ll_bank_setting, R.id.ll_bulletin, R.id.ll_album})
    public void onClick(View v) {
        // The same Intent and Bundle serve whichever case runs, and the bundle is attached only
        // for the three screens that need verify.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            case R.id.ll_verify_identity://身份认证
                intent.setClass(this, IdentityVerifyActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.ll_business_license://营业执照
                intent.setClass(this, BusinessLicenseActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.ll_catering_license://餐饮许可证
                intent.setClass(this, CateringLicenseActivity.class);
                bundle.putSerializable("verify", verify);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_bank_setting://银行卡
                // The bank screen is started with no extras.
                intent.setClass(this, SetBankActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_bulletin://店铺公告

                intent.setClass(this, BulletinManagerActivity.class);
                intent.putExtra("info", info);
                // Request code 101 is the value onActivityResult checks before taking back the
                // edited info.
                startActivityForResult(intent, 101);
                break;
            case R.id.ll_album://店铺相册
                intent.setClass(this, EviAlbumActivity.class);
                intent.putExtra("type", "1");//店铺相册获取类型
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a cancelled bulletin screen, or a result for another request
        // code, leaves info unchanged.
        if (resultCode == RESULT_OK && requestCode == 101) {
            info = data.getStringExtra("info");
        }
    }

    public void requestData(final String api) {
        // The request body carries no fields, since an empty JSONObject serializes to {}.
        JSONObject params = new JSONObject();
        final String jsonString = params.toString();
        // The dialog is dismissed in both callbacks, so every outcome of the request closes it.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, jsonString, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                // All three cached fields are replaced together on each success, and a later
                // refresh fetch overwrites them again.
                data = bizResponse.data;
                verify = data.verify;
                info = data.info;
            }

            @Override
            public void onFailure(int code, String error) {
                // On failure the cached fields keep whatever values they held before.
                ProgressDialogUtil.dismiss();

            }
        });
    }

    //收到店铺设置刷新事件时重新加载店铺信息
    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the "shop_set" message triggers a reload, and other RefreshEvent messages are
        // ignored. With the default thread mode, this method runs on the thread that posted the
        // event.
        if (event.getMsg().equals("shop_set")) {
            requestData("biz/shop/shop/info");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在Activity中反注册EventBus
        EventBus.getDefault().unregister(this);
    }
}
