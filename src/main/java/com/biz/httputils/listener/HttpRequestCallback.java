package com.biz.httputils.listener;

import com.biz.httputils.mode.BizResponse;
import com.obmetro.waimaibiz.MyApplication;
import com.obmetro.waimaibiz.utils.Utils;

/**
 * Answer of {@link com.biz.httputils.HttpRequestUtil#httpRequest}; the rule that picks the method
 * is written there.
 */
public abstract class HttpRequestCallback {

    public abstract void onSuccess(BizResponse response);

    public abstract void onFailure(int errorCode, String msg);

    /** The login has expired: by default the login screen opens. */
    public void goLogin() {
        Utils.goLogin(MyApplication.context);
    }
}
