/*
 * Robolectric tests of login from the manifest's launcher activity, NewLoginActivity, and from
 * ShopingActivity, against the stub server. setUp resets the store without logging in. logIn types
 * the fields and clicks, and awaitStarted idles the main looper until a screen starts.
 * assertLoggedIn then checks that the stored token is a live stub session held in Hawk, Api and
 * App alike. Other tests cover refusals before or after the request, the unverified-shop page, the
 * password eye icon and the links.
 */
package com.obmetro.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.App;
import com.biz.httputils.mode.Data;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.TestStub;
import com.obmetro.waimaibiz.model.Api;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The start, the login screen and ShopingActivity, against the stub server. */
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
        // Resolves the launcher from the manifest, so the test fails if another activity becomes
        // the launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull(launch);
        assertEquals(NewLoginActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(NewLoginActivity.class, launch).setup().get();
    }

    /**
     * Returns right after the click without waiting; callers wait for the answer themselves.
     */
    private NewLoginActivity logIn(String phone, String passwd) {
        NewLoginActivity login = launch();
        type(login, R.id.cet_phone, phone);
        type(login, R.id.cet_passwd, passwd);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Peeks while waiting, so the intent is consumed only once it exists.
     */
    private Intent awaitStarted(Activity activity) {
        TestStub.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertLoggedIn() {
        String token = Hawk.get("token");
        assertTrue(TestStub.store().isSession(token));
        assertEquals(token, Api.TOKEN);
        assertEquals(token, App.getInstance().getTOKEN());
    }

    @Test
    public void startsAtLoginAndLogsInToMain() {
        // The spaces around the password still lead to a successful login.
        NewLoginActivity login = logIn("13800000000", " 123456 ");

        Intent next = awaitStarted(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertLoggedIn();
        assertEquals(context.getString(R.string.登录成功), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unverifiedShopOpensIdentificationPage() {
        // With is_verify "0" the login answer sends the merchant to the identification page
        // instead of MainActivity.
        TestStub.store().obj("shop").addProperty("is_verify", "0");
        NewLoginActivity login = logIn("13800000000", "123456");

        Intent next = awaitStarted(login);
        assertEquals(IdentifyWebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Api.IDENTIFY, next.getStringExtra("url"));
        // Unlike a normal login, the login screen stays open underneath.
        assertFalse(login.isFinishing());
        assertEquals("0", Hawk.get("is_verify"));

        // Building the page shows the url extra is what its WebView loads.
        IdentifyWebViewActivity page = Robolectric.buildActivity(IdentifyWebViewActivity.class, next).setup().get();
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals(Api.IDENTIFY, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndStays() {
        NewLoginActivity login = logIn("13800000000", "654321");

        // The toast carries the server's message, so the request must have been answered.
        TestStub.await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Lets any later answers land before checking that nothing started.
        TestStub.settle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(Hawk.contains("token"));
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        // Whitespace alone counts as empty; the toast is already shown on return from the click,
        // before any looper run.
        NewLoginActivity login = logIn("13800000000", "   ");

        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        // Settling proves no request was sent that could start a screen later.
        TestStub.settle();
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(Hawk.contains("token"));
    }

    @Test
    public void eyeIconSwitchesPasswordShownAndHidden() {
        NewLoginActivity login = launch();
        EditText passwd = login.findViewById(R.id.cet_passwd);
        // Masks the input type down to its variation bits, which is where visible and hidden
        // passwords differ.
        int variation = InputType.TYPE_MASK_VARIATION;

        login.findViewById(R.id.iv_express).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(login.findViewById(R.id.iv_express).isSelected());
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, passwd.getInputType() & variation);

        login.findViewById(R.id.iv_express).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(login.findViewById(R.id.iv_express).isSelected());
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, passwd.getInputType() & variation);
    }

    @Test
    public void linksOpenForgetPasswordAndRegister() {
        NewLoginActivity login = launch();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        // Runs the runnable the click posted, so the next click is not ignored.
        ShadowLooper.idleMainLooper();
        Intent forget = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), forget.getComponent().getClassName());
        // Building the started screen checks it creates without error.
        Robolectric.buildActivity(ForgetPasswordActivity.class, forget).setup();

        login.findViewById(R.id.tv_enter).performClick();
        Intent register = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());
        Robolectric.buildActivity(RegisterActivity.class, register).setup();
    }

    @Test
    public void shopingLogsInWithMobileExtraAndRefusesEmptyPassword() {
        // ShopingActivity gets the phone number from this extra, so only the password is typed.
        Intent intent = new Intent(context, ShopingActivity.class).putExtra("mobile", "13800000000");
        ShopingActivity shoping = Robolectric.buildActivity(ShopingActivity.class, intent).setup().get();

        shoping.findViewById(R.id.bt_login).performClick();
        assertEquals(context.getString(R.string.请输入密码), ShadowToast.getTextOfLatestToast());
        // Lets the refused click's posted runnable run, so the second click is taken.
        ShadowLooper.idleMainLooper();

        type(shoping, R.id.et_login_user_pwd, "123456");
        shoping.findViewById(R.id.bt_login).performClick();
        Intent next = awaitStarted(shoping);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(shoping.isFinishing());
        // The login also stores the account's data under "user", with the account's mobile.
        assertEquals(TestStub.store().obj("account").get("mobile").getAsString(), ((Data) Hawk.get("user")).mobile);
        assertLoggedIn();

        // The main screen loads with this token: its counters come, no login screen opens.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestStub.settle();
        // "3" is the counter the stub's seed data gives; it shows the token was accepted.
        assertEquals("3", ((TextView) main.findViewById(R.id.tv_receive_num)).getText().toString());
        // Nothing was started from the application context, so no login screen opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
