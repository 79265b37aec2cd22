package com.obmetro.waimaibiz.model;

/** Posted on EventBus to ask a screen to reload; the message names what is to reload. */
public class RefreshEvent {
    private final String mMsg;

    public RefreshEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
