/*
 * Runs the open-shop screen. It shows the phone number passed in the "mobile" extra and sends it
 * with the typed password to "biz/account/login". A successful response stores the returned user
 * data and token, opens MainActivity and closes this screen. A failure only closes the progress
 * dialog. A request is sent only when the trimmed password is non-empty.
 */
package com.obmetro.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

/**
 * 我要开店
 */
public class ShopingActivity extends BaseActivity {
    @BindView(R.id.title_name)
    TextView titleName;//头部文本
    @BindView(R.id.et_login_user_pwd)
    ClearEditText etLoginUserPwd;
    @BindView(R.id.tv_login_phone)
    TextView tvLoginPhone;
    /**
     * This is read from the launching intent once, in initData, and reused for every login
     * attempt; the user cannot edit it on this screen.
     */
    private String usePhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText("我要开店");
        usePhone = getIntent().getStringExtra("mobile");
        // When the "mobile" extra is missing or empty, the label keeps the text it has from the
        // layout.
        if (!TextUtils.isEmpty(usePhone)) {
            tvLoginPhone.setText(usePhone);
        }
    }

    /**
     * 登录请求
     * api  请求
     * userphone 手机
     * userpwd 密码
     */
    private void requestLogin(final String api, String userPhone, String userPwd) {
        JSONObject params = new JSONObject();
        try {
            // "mobile" and "passwd" are the only keys in the login body. If put throws, the catch
            // only prints the stack trace, and the request still goes out with whatever was
            // already put.
            params.put("mobile", userPhone);
            params.put("passwd", userPwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String jsonString = params.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, jsonString, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // The dialog is dismissed first in both callbacks, so it closes whatever follows.
                ProgressDialogUtil.dismiss();
                Data data = bizResponse.data;
                // Both the whole user Data and the token are stored through Hawk. Api.TOKEN and
                // App are set too, as NewLoginActivity does: HttpRequestUtil sends App's token.
                Hawk.put("user", data);
                Hawk.put("token", data.token);//登陆成功保存token值
                Api.TOKEN=data.token;
                App.getInstance().setTOKEN(Api.TOKEN);
                Intent intent = new Intent(ShopingActivity.this, MainActivity.class);//登录成功，跳转到主界面
                startActivity(intent);
                ToastUtil.show(ShopingActivity.this, getString(R.string.登录成功));
                // finish runs after startActivity, so this screen leaves the back stack and Back
                // from the main screen does not return here.
                finish();
            }

            @Override
            public void onFailure(int code, String error) {
                // On failure nothing is stored and the screen stays open for another try.
                ProgressDialogUtil.dismiss();

            }
        });
    }

    @OnClick({R.id.title_back, R.id.bt_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back://返回
                finish();
                break;
            case R.id.bt_login://登陆
                // Trimming makes a password of only spaces count as empty, which shows the prompt
                // instead of sending a request; for example, "  abc " is sent as "abc".
                String userPwd = etLoginUserPwd.getText().toString().trim();
                if (TextUtils.isEmpty(userPwd)) {
                    ToastUtil.show(this, R.string.请输入密码);
                } else {
                    requestLogin("biz/account/login", usePhone, userPwd);
                }
                break;
        }
    }

}
