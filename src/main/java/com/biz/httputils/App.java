package com.biz.httputils;

/**
 * Holds the session token of the logged-in merchant. {@link HttpRequestUtil} sends it with every
 * request.
 */
public class App {

    private static final App INSTANCE = new App();

    private String TOKEN = "";

    public static App getInstance() {
        return INSTANCE;
    }

    public String getTOKEN() {
        return TOKEN;
    }

    public void setTOKEN(String token) {
        TOKEN = token == null ? "" : token;
    }
}
