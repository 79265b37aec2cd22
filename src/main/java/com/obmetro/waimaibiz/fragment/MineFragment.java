/*
 * Runs the shop account and settings screen. It binds its views with ButterKnife, mirrors the
 * auto-print and auto-receive switches to Hawk storage, and loads the shop name, avatar,
 * unread-message marker and business status from the server. onHiddenChanged refreshes the printer
 * connection label from stored keys and records visibility; onResume refreshes the label and,
 * while the fragment is visible, reloads settings and shop info. Row clicks open settings screens,
 * start an update check on the main activity, log out, or change business status through a bottom
 * sheet. request and requestWork show a progress dialog that their callbacks dismiss on both
 * success and failure.
 */
package com.obmetro.waimaibiz.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.orhanobut.hawk.Hawk;
import com.obmetro.waimaibiz.MyApplication;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.activity.BaseActivity;
import com.obmetro.waimaibiz.activity.IdentifyWebViewActivity;
import com.obmetro.waimaibiz.activity.MainActivity;
import com.obmetro.waimaibiz.activity.MessageManagerActivity;
import com.obmetro.waimaibiz.activity.MessageSetActivity;
import com.obmetro.waimaibiz.activity.PrintNewSetActivity;
import com.obmetro.waimaibiz.activity.ShopBasicInfoActivity;
import com.obmetro.waimaibiz.model.Api;
import com.obmetro.waimaibiz.utils.ProgressDialogUtil;
import com.obmetro.waimaibiz.utils.Utils;
import com.obmetro.waimaibiz.widget.RoundImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

public class MineFragment extends BaseFragment {
    @BindView(R.id.tv_connect)
    TextView tvConnect;
    @BindView(R.id.tb_set)
    ToggleButton tbSet;
    @BindView(R.id.iv_head)
    RoundImageView ivHead;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_message_show)
    ImageView ivMessageShow;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tb_auto_receive)
    ToggleButton tbAutoReceive;
    @BindView(R.id.tb_sereen_long_light)
    ToggleButton tbScreenLongLight;
    /**
     * Holds the latest onHiddenChanged result. It starts true so the first onResume loads data;
     * while hidden, onResume skips the reload.
     */
    boolean isVisible = true;  //当前Fragment是否可见
    @BindView(R.id.tv_version)
    TextView tvVersion;

    private String mVersion;
    private String mDownUrl;
    private String mBizInfo;
    private String registrationID;
    /**
     * Copies of the stored printer choices, overwritten each time printerStatus runs.
     */
    private boolean bluSelected = false;
    private boolean cloudSelected = false;

    private MyApplication application;
    /**
     * Held weakly so the logout callback, which may finish after the fragment is detached, can
     * still reach a context without keeping the activity reachable.
     */
    private WeakReference<Context> contextWeakReference;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Binding has to come first, because every annotated field, including the switch restored
        // below, is null until then.
        ButterKnife.bind(this, view);
        // Read once here and later sent as register_id by the logout request.
        registrationID = JPushInterface.getRegistrationID(getContext());
        application = (MyApplication) getContext().getApplicationContext();
        // If the stored flag differs from the switch's current state, this fires onCheckChanged,
        // which writes the same flag back, calls the activity again and, when the flag is off,
        // shows the toast.
        tbScreenLongLight.setChecked(application.keepScreenLongLight);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so the reference exists before the logout button can
        // be pressed.
        contextWeakReference = new WeakReference<>(context);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isVisible = !hidden;
        // The connection label is refreshed whether the fragment is being shown or hidden;
        // isVisible only decides what the next onResume loads.
        printerStatus();
    }

    /**
     * Sets the connection label from three stored keys. It reads 已连接 when the cloud printer is
     * chosen, or when Bluetooth is chosen and connect holds anything but no; otherwise it reads
     * 未连接. Example: blu true, connect no, cloud false gives 未连接; blu false, cloud true gives 已连接
     * whatever connect holds. A missing connect key counts as no.
     */
    private void printerStatus() {
        bluSelected = Hawk.get("blu", false);
        cloudSelected = Hawk.get("cloud", false);
        String connectStatus = Hawk.get("connect", "no");
        Log.e(TAG, "bluSelected: " + bluSelected);
        Log.e(TAG, "printerStatus: " + cloudSelected);
        Log.e(TAG, "connectStatus: " + connectStatus);
        if (bluSelected) {
            if ("no".equals(connectStatus)) {
                if (cloudSelected) {
                    tvConnect.setText("已连接");
                } else {
                    tvConnect.setText("未连接");
                }
            } else {
                tvConnect.setText("已连接");
            }
        } else if (cloudSelected) {
            tvConnect.setText("已连接");
        } else {
            tvConnect.setText("未连接");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        printerStatus();
        if (isVisible) {
            initData();
        }
    }

    private void initData() {
        // Each resume replaces the previous listener. Because the listener is attached before the
        // stored value is restored, the restore can write the same value back to auto, leaving
        // storage unchanged.
        tbSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Hawk.put("auto", isChecked);
            }
        });
        // A missing key means off, for both switches.
        boolean auto = Hawk.get("auto", false);
        tbSet.setChecked(auto);
        tbAutoReceive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Hawk.put("auto_receive", isChecked);
            }
        });
        boolean autoReceive = Hawk.get("auto_receive", false);
        tbAutoReceive.setChecked(autoReceive);
        tvVersion.setText(Utils.getVersion());
        // Shop info is fetched on every visible resume, so a status change made on another screen
        // appears on return.
        request("biz/v3/shop/shop/info");
    }

    /**
     * 屏幕常亮
     */
    @OnCheckedChanged(R.id.tb_sereen_long_light)
    public void onCheckChanged(CompoundButton view, boolean isChecked) {
        // The flag lives on the application, so it outlasts this fragment and is read back in
        // onCreateView. The activity's keepScreenLongLight is called only when the context is a
        // BaseActivity.
        application.keepScreenLongLight = isChecked;
        if (getContext() instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) getContext();
            baseActivity.keepScreenLongLight();
        }
        // Only turning the switch off shows a reminder toast; turning it on is silent.
        if (!isChecked) {
            Toast.makeText(application, R.string.请开启屏幕常亮, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick({R.id.ll_work_status, R.id.ll_base_info, R.id.ll_print_set, R.id.ll_message_set, R.id.ll_my_message, R.id.ll_use_desc, R.id.ll_version, R.id.bt_back})
    public void onClick(View view) {
        // One Intent serves every branch; the work-status, update and logout branches leave it
        // unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            //营业状态
            case R.id.ll_work_status:
                showWorkStatusDialog();
                break;
            //基本信息
            case R.id.ll_base_info:
                intent.setClass(getActivity(), ShopBasicInfoActivity.class);
                startActivity(intent);
                break;
            //打印设置
            case R.id.ll_print_set:
                intent.setClass(getActivity(), PrintNewSetActivity.class);
                startActivity(intent);
                break;
            //消息设置
            case R.id.ll_message_set:
                intent.setClass(getActivity(), MessageSetActivity.class);
                startActivity(intent);
                break;
            //我的消息
            case R.id.ll_my_message:
                intent.setClass(getActivity(), MessageManagerActivity.class);
                startActivity(intent);
                break;
            //使用说明
            case R.id.ll_use_desc:
                intent.setClass(getActivity(), IdentifyWebViewActivity.class);
                intent.putExtra("url", "http://" + Api.BASE_URL_NOHTTP + "/page/about.html ");
                startActivity(intent);
                break;
            //软件更新
            case R.id.ll_version:
                // Depends on MainActivity.instance having been set; the update check is handed to
                // that activity with true.
                MainActivity.instance.upData(true);
                break;
            //退出登录
            case R.id.bt_back:
                // Local logout happens only in a callback of the server request, not here.
                requestData();
                break;
        }

    }

    /**
     * Sends the push registration id to the logout endpoint. On success it stops push delivery
     * through the weakly held context, then opens login. On failure nothing happens, so the user
     * stays on this screen.
     */
    private void requestData() {
        JSONObject object = new JSONObject();
        try {
            // org.json drops the key when the value is null, so a missing registration id sends an
            // empty object.
            object.put("register_id", registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/account/logout", object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // The null check covers a fragment whose attached context has already been
                // collected by the time the response arrives.
                if (contextWeakReference.get() != null) {
                    JPushInterface.stopPush(contextWeakReference.get().getApplicationContext());
                }
                Utils.goLogin(getActivity());
            }

            @Override
            public void onFailure(int errorCode, String msg) {

            }

            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }
        });
    }

    /**
     * 信息请求
     *
     * @param api
     */
    public void request(String api) {
        // The shop-info call always sends an empty JSON object as its body.
        JSONObject object = new JSONObject();
        String str = object.toString();
        // The dialog is dismissed when the answer comes, in onSuccess or onFailure.
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(api, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                try {
                    // Any exception while filling the views, for example a response without data,
                    // is caught and shown as a toast instead of propagating.
                    Data data = response.data;
                    tvShopName.setText(data.shop_title);
                    // Concatenating with an empty string turns a null face into the text null, so
                    // setImg never receives a null reference.
                    Utils.setImg(getActivity(), ivHead, data.face + "");
                    // Only msg equal to 0 hides the unread marker; any other value, including
                    // null, shows it.
                    if ("0".equals(data.msg)) {
                        ivMessageShow.setVisibility(View.GONE);
                    } else {
                        ivMessageShow.setVisibility(View.VISIBLE);
                    }
                    // Only yy_status 1 shows the open label; any other value, including null,
                    // shows closed.
                    if ("1".equals(data.yy_status)) {
                        tvStatus.setText(getString(R.string.营业中));
                    } else {
                        tvStatus.setText(getString(R.string.打烊中));
                    }
                } catch (Exception e) {
                    Toast.makeText(getActivity(), "出现异常！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }
        });
    }

    /**
     * Item 0 is a heading and does nothing when tapped. Items 1 and 2 send status 1 and 0 to the
     * same endpoint, and Cancel only closes the sheet.
     */
    public void showWorkStatusDialog() {
        final List<TieBean> stringItems = new ArrayList<>();
        stringItems.add(new TieBean(getString(R.string.修改营业状态)));
        stringItems.add(new TieBean(getString(R.string.营业中)));
        stringItems.add(new TieBean(getString(R.string.已打烊)));
        DialogUIUtils.showSheet(getActivity(), stringItems, getString(R.string.取消), Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                switch (position) {
                    case 1:
                        requestWork("biz/waimai/update/close_shop", "1");
                        break;
                    case 2:
                        requestWork("biz/waimai/update/close_shop", "0");
                        break;
                }
            }

            @Override
            public void onBottomBtnClick() {
            }
        }).show();
    }

    /**
     * 修改营业状态
     *
     * @param api
     */
    public void requestWork(String api, final String yy_status) {
        // The body carries a single yy_status field holding the value passed in.
        JSONObject object = new JSONObject();
        try {
            object.put("yy_status", yy_status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = object.toString();
        ProgressDialogUtil.showProgressDialog(getActivity());
        HttpRequestUtil.httpRequest(api, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // The label and the stored work flag change only after the server accepts the
                // change, so a failure leaves both as they were. Here 0 means closed and any other
                // value open, which matches request for the only two values the sheet sends, 0 and
                // 1.
                if ("0".equals(yy_status)) {
                    tvStatus.setText(getString(R.string.打烊中));
                    Hawk.put("work", false);
                } else {
                    tvStatus.setText(getString(R.string.营业中));
                    Hawk.put("work", true);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(getActivity());
            }
        });
    }
}
