package com.obmetro.waimaibiz.model;

import com.dorronor.waimaibiz.BuildConfig;

/**
 * Server addresses and session values. The host is BuildConfig.API, unless the system property
 * {@value #HOST_PROPERTY} points the app at a server on the loopback address (the stub server:
 * "127.0.0.1:port"). Requests read {@link #host()} each time; the web addresses are built on the
 * host when this class loads.
 */
public class Api {

    public static final String HOST_PROPERTY = "waimaibiz.api";

    public static final String BASE_URL_NOHTTP = host();

    /** Web pages of the server. */
    public static final String IDENTIFY = "http://" + BASE_URL_NOHTTP + "/page/identify.html";
    public static final String ACTIVITYCENTER = "http://" + BASE_URL_NOHTTP + "/page/activity.html";
    public static final String DISTRIBUTIONCOOPERATION = "http://" + BASE_URL_NOHTTP + "/page/cooperation.html";
    public static final String RECONCILIATION = "http://" + BASE_URL_NOHTTP + "/page/reconciliation.html";

    /** Values of MyApplication.MAP: the map the app opens addresses in. */
    public static final String GAODE = "gaode";
    public static final String GOOGLE = "google";

    /** Session token of the logged-in merchant. */
    public static String TOKEN = "";
    /** Push registration id, sent at login. */
    public static String REGISTRATION_ID = "";

    /** Set from the shop info. */
    public static String yxOrderUrl;
    public static String yxBillsUrl;
    public static String yxGoodsUrl;
    public static String wxAppId;
    public static String haveLive;
    /** True when the goods screen manages the dine-in goods. */
    public static boolean isTangshi;

    public static String host() {
        String host = System.getProperty(HOST_PROPERTY);
        if (host != null && host.startsWith("127.0.0.1:")) {
            return host;
        }
        return BuildConfig.API;
    }
}
