/*
 * Robolectric tests of the main screen's tab switching and startup version check, and of the rule
 * that an ended session sends the user back to login. Before each test the stub server is started
 * and a session logged in, and only then is an activity built. After each setup, TestStub.settle
 * runs before any assertion. Tab state is read from fragments found by tag and from the selected
 * state of the tab views. The version test edits the stub store's live "app" object before the
 * screen starts, so the startup check sees the edited version.
 */
package com.obmetro.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.biz.httputils.App;
import com.google.gson.JsonObject;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** MainActivity's tabs and version check, and the login-expired rule of HttpRequestUtil. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private Application app;

    @Before
    public void setUp() {
        // The application is kept because the login screen after an ended session is started
        // through it, so its started activities are the ones checked.
        app = RuntimeEnvironment.getApplication();
        // The server must be running before login, and both must happen before any activity is
        // built, since the screens request data during setup.
        TestStub.start();
        TestStub.login();
    }

    private MainActivity start() {
        // setup() carries the activity through create, start and resume; settle then lets the
        // requests started on the way finish before the caller asserts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestStub.settle();
        return main;
    }

    private Fragment tab(MainActivity main, int index) {
        // Tabs are tagged by index, e.g. "main_tab_0" for the orders tab as another test finds it;
        // a tab never opened yet has no fragment and gives null.
        return main.getSupportFragmentManager().findFragmentByTag("main_tab_" + index);
    }

    private boolean shown(Fragment fragment) {
        // Switching tabs hides the other fragment instead of removing it, so "shown" needs both
        // added and not hidden.
        return fragment.isAdded() && !fragment.isHidden();
    }

    @Test
    public void tabsAreShownAndHidden() {
        MainActivity main = start();
        assertTrue(shown(tab(main, MainActivity.TAB_ORDERS)));
        // The mine tab is created lazily, only on its first click.
        assertNull(tab(main, MainActivity.TAB_MINE));
        assertTrue(main.findViewById(R.id.main_tab_orders).isSelected());

        main.findViewById(R.id.main_tab_mine).performClick();
        // The fragment transaction is posted, so the main looper is idled before its result can be
        // seen.
        ShadowLooper.idleMainLooper();
        assertTrue(shown(tab(main, MainActivity.TAB_MINE)));
        assertTrue(tab(main, MainActivity.TAB_ORDERS).isHidden());
        assertTrue(main.findViewById(R.id.main_tab_mine).isSelected());
        assertFalse(main.findViewById(R.id.main_tab_orders).isSelected());

        main.findViewById(R.id.main_tab_orders).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(shown(tab(main, MainActivity.TAB_ORDERS)));
        assertTrue(tab(main, MainActivity.TAB_MINE).isHidden());
    }

    @Test
    public void versionCheckOffersANewerVersion() {
        // obj returns the store's live object, so this edit is what the server answers; it is done
        // before start() because the check runs when the screen opens.
        JsonObject newest = TestStub.store().obj("app");
        newest.addProperty("version", "6.0.20210901");
        MainActivity main = start();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        // The dialog title is the version_new_title string formatted with the newer version.
        assertEquals(main.getString(R.string.version_new_title, "6.0.20210901"), shadowOf(offer).getTitle().toString());
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming the offer starts an activity whose data is the down_url of the same store
        // object.
        Intent download = shadowOf(main).getNextStartedActivity();
        assertEquals(newest.get("down_url").getAsString(), download.getDataString());
    }

    @Test
    public void endedSessionOpensLoginAndClearsToken() {
        // The login screen is built while the session still holds; ending it afterwards makes the
        // next request answer as expired.
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        TestStub.store().endSession();

        login.requestStatus("biz/waimai/info/index");
        // The expired answer arrives asynchronously, so the test waits until some activity start
        // is recorded on the application.
        TestStub.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TASK so the screens behind it are
        // dropped.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // The token is cleared in three places: Hawk storage, Api.TOKEN and the App instance.
        assertFalse(Hawk.contains("token"));
        assertEquals("", Api.TOKEN);
        assertEquals("", App.getInstance().getTOKEN());
    }
}
