package com.obmetro.waimaibiz;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.biz.httputils.App;
import com.obmetro.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

/**
 * The app: initialises Hawk and push, and restores the stored login token.
 */
public class MyApplication extends Application {

    public static Context context;
    /** The map addresses open in: Api.GAODE or Api.GOOGLE. */
    public static String MAP = Api.GAODE;

    /** Whether the screen stays on while the app is in front (the mine tab's switch). */
    public boolean keepScreenLongLight = true;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Hawk.init(this).build();
        JPushInterface.init(this);
        Api.REGISTRATION_ID = JPushInterface.getRegistrationID(this);
        Api.TOKEN = Hawk.get("token", "");
        App.getInstance().setTOKEN(Api.TOKEN);
    }
}
