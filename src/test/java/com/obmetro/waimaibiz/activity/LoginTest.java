package com.obmetro.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.biz.httputils.App;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.TestStub;
import com.obmetro.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start and the login screen, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        TestStub.start();
    }

    /** The launcher activity of the manifest, started as the system starts it. */
    private NewLoginActivity launch() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals(NewLoginActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(NewLoginActivity.class, launch).setup().get();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void startsAtLoginAndLogsInToMain() {
        NewLoginActivity login = launch();
        type(login, R.id.cet_phone, "13800000000");
        type(login, R.id.cet_passwd, "123456");
        login.findViewById(R.id.btn_login).performClick();

        TestStub.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        String token = Hawk.get("token");
        assertTrue(TestStub.store().isSession(token));
        assertEquals(token, Api.TOKEN);
        assertEquals(token, App.getInstance().getTOKEN());
    }
}
