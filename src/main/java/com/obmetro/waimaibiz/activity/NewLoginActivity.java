/*
 * Runs a phone-and-password login screen, plus a password-visibility toggle and links to the
 * forgot-password and register screens. On login, the credentials and the push registration id are
 * posted. On success, the returned user and token are stored in Hawk, Api.TOKEN and App, and push
 * is resumed if it was stopped. A second request then reads is_verify. A value of "1" opens
 * MainActivity and finishes this screen. Any other value opens IdentifyWebViewActivity with the
 * Api.IDENTIFY url and keeps this screen in the back stack.
 */
package com.obmetro.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.App;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.orhanobut.hawk.Hawk;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.model.Api;
import com.obmetro.waimaibiz.utils.ProgressDialogUtil;
import com.obmetro.waimaibiz.utils.ToastUtil;
import com.obmetro.waimaibiz.widget.ClearEditText;

import org.json.JSONException;
import org.json.JSONObject;

public class NewLoginActivity extends BaseActivity {

    @BindView(R.id.cet_phone)
    ClearEditText cetPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.cet_passwd)
    EditText cetPasswd;
    @BindView(R.id.iv_express)
    ImageView ivExpress;
    @BindView(R.id.rl_passwd)
    RelativeLayout rlPasswd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_enter)
    TextView tvEnter;
    /**
     * This is set in onCreate and used for toasts and intents inside the network callbacks.
     */
    private Context mContext;
    /**
     * This mirrors ivExpress's selected state: true means the password is shown as plain text.
     */
    private boolean isExpress = false;
    private Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        // This must come after setContentView, or the required views cannot be found.
        ButterKnife.bind(this);
        mContext = this;
    }

    @OnClick({R.id.iv_express, R.id.btn_login, R.id.tv_forget_pwd, R.id.tv_enter})
    public void onViewClicked(View view) {
        // The intent is built for every click but is used only by the two navigation cases.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_express:
                if (isExpress) {
                    ivExpress.setSelected(false);
                    // Both branches keep TYPE_CLASS_TEXT and switch only the variation between
                    // masked and visible password.
                    cetPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isExpress = false;
                } else {
                    ivExpress.setSelected(true);
                    isExpress = true;
                    cetPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.btn_login:
                // Both values are trimmed, so input made only of spaces counts as empty and shows
                // the toast.
                String userPhone = cetPhone.getText().toString().trim();
                String userPwd = cetPasswd.getText().toString().trim();
                if (!TextUtils.isEmpty(userPhone) && !TextUtils.isEmpty(userPwd)) {
                    request("biz/account/login", userPhone, userPwd);
                } else {
                    Toast.makeText(mContext, "账号和密码不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_forget_pwd:
                intent.setClass(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_enter:
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * The JSON body carries mobile, passwd and register_id. A JSONException is only printed, so
     * the request is still sent. The progress dialog shown here is dismissed first thing in both
     * callbacks.
     */
    public void request(String api, String mobile, String passwd) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("passwd", passwd);
            jsonObject.put("register_id", Api.REGISTRATION_ID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonInfo = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, jsonInfo, new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Only the error code "0" is treated as success. Any other code just closes the
                // dialog and leaves the user on this screen with no message.
                if (response.error.equals("0")) {
                    Data data = response.data;
                    // The token ends up in three places: Hawk storage, the static Api.TOKEN and
                    // the App instance.
                    Hawk.put("user", data);

                    Hawk.put("token", data.token);
                    Api.TOKEN = data.token;
                    App.getInstance().setTOKEN(Api.TOKEN);

                    // Push is resumed only when it is currently stopped.
                    if (JPushInterface.isPushStopped(getApplicationContext())) {
                        JPushInterface.resumePush(getApplicationContext());
                    }
                    // The status request starts only after the token has been stored.
                    requestStatus("biz/waimai/info/index");
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * The status request sends an empty JSON object as its body. It runs inside the login success
     * callback, after the progress dialog is already dismissed.
     */
    public void requestStatus(String api) {
        HttpRequestUtil.httpRequest(api, new JSONObject().toString(), new HttpRequestCallback() {

            @Override
            public void onSuccess(BizResponse response) {
                if (response.error.equals("0")) {
                    Data data = response.data;
                    // is_verify is saved whatever its value, before the branch below reads it.
                    Hawk.put("is_verify", data.is_verify);
                    if ("1".equals(data.is_verify)) {// 已认证
                        Intent intent = new Intent();
                        intent.setClass(mContext, MainActivity.class);// 跳转到首页
                        startActivity(intent);
                        ToastUtil.show(mContext, getString(R.string.登录成功));
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(mContext, IdentifyWebViewActivity.class);
                        intent.putExtra("url", Api.IDENTIFY);
                        // Without finish, pressing back from the verification page returns to this
                        // login screen.
                        startActivity(intent);
                    }
                } else {
                    // On a non-zero error or a failure, only App's token is reset to the empty
                    // string. The Hawk and Api.TOKEN copies keep the value stored at login.
                    App.getInstance().setTOKEN("");
                    ProgressDialogUtil.dismiss();
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                App.getInstance().setTOKEN("");
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
