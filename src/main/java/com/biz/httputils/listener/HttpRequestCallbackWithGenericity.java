package com.biz.httputils.listener;

import com.obmetro.waimaibiz.MyApplication;
import com.obmetro.waimaibiz.utils.Utils;

/**
 * Answer of {@link com.biz.httputils.HttpRequestUtil#httpRequestWithGenericity}, parsed into the
 * type argument {@code T} of the subclass. Same rule as {@link HttpRequestCallback}.
 */
public abstract class HttpRequestCallbackWithGenericity<T> {

    public void onSuccess(T response) {
    }

    public void onFailure(int errorCode, String msg) {
    }

    /** The login has expired: by default the login screen opens. */
    public void goLogin() {
        Utils.goLogin(MyApplication.context);
    }
}
