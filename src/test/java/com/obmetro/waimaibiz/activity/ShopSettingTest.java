/*
 * Drives the shop settings screen through Robolectric against the stub server, with a logged-in
 * session set up before each test. Each test reads the screen's state through the intents it
 * starts. The click helper taps a row, runs the main looper and takes the single intent started.
 * bulletin() reads the text the screen would hand to the bulletin editor. The editor round trip is
 * simulated by building the editor from the captured intent and feeding its result back with
 * receiveResult, and RefreshEvent posts on the default EventBus trigger reloads.
 */
package com.obmetro.waimaibiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.mode.Verify;
import com.obmetro.waimaibiz.R;
import com.obmetro.waimaibiz.TestStub;
import com.obmetro.waimaibiz.model.Api;
import com.obmetro.waimaibiz.model.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** The shop settings screen against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ShopSettingTest {

    private static final String SEED_INFO = "本店周一至周五营业，满30元起送";

    /**
     * Kept so tearDown can destroy the activity; setup() has already run it through create, start
     * and resume.
     */
    private ActivityController<ShopSettingActivity> controller;
    private ShopSettingActivity activity;

    @Before
    public void setUp() {
        TestStub.start();
        TestStub.login();
        controller = Robolectric.buildActivity(ShopSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopSettingActivity.class)).setup();
        activity = controller.get();
        // Lets the shop load started during setup finish, so later rows carry server data such as
        // the seed bulletin.
        TestStub.settle();
    }

    @After
    public void tearDown() {
        // Unregisters it from EventBus.
        controller.destroy();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        // The binder's listeners take the next click once the main looper has run.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A second started intent would mean one tap opened two screens; this keeps each click
        // mapped to exactly one intent.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        return next;
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The bulletin the screen holds: the one it hands to the bulletin screen. */
    private String bulletin() {
        return click(R.id.ll_bulletin).getStringExtra("info");
    }

    @Test
    public void loadsShopAndEachRowOpensItsScreen() {
        assertEquals("店铺设置", ((TextView) activity.findViewById(R.id.title_name)).getText().toString());
        Object[][] verifyRows = {{R.id.ll_verify_identity, IdentityVerifyActivity.class},
                {R.id.ll_business_license, BusinessLicenseActivity.class}, {R.id.ll_catering_license, CateringLicenseActivity.class}};
        for (Object[] row : verifyRows) {
            // Each of these three rows must pass a Verify object under the verify extra as well as
            // open its own screen.
            Intent intent = click((Integer) row[0]);
            assertOpens((Class<?>) row[1], intent);
            assertTrue(intent.getSerializableExtra("verify") instanceof Verify);
        }
        assertOpens(SetBankActivity.class, click(R.id.ll_bank_setting));
        Intent album = click(R.id.ll_album);
        assertOpens(EviAlbumActivity.class, album);
        assertEquals("1", album.getStringExtra("type"));

        // The bulletin row is checked by hand here because only the for-result record carries its
        // request code.
        activity.findViewById(R.id.ll_bulletin).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult bulletin = shadowOf(activity).getNextStartedActivityForResult();
        assertOpens(BulletinManagerActivity.class, bulletin.intent);
        assertEquals(101, bulletin.requestCode);
        assertEquals(SEED_INFO, bulletin.intent.getStringExtra("info"));

        activity.findViewById(R.id.title_back).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editedBulletinIsSentComesBackAndIsKept() throws Exception {
        Intent toEditor = click(R.id.ll_bulletin);
        BulletinManagerActivity editor = Robolectric.buildActivity(BulletinManagerActivity.class, toEditor).setup().get();
        EditText text = editor.findViewById(R.id.et_bulletin);
        assertEquals(SEED_INFO, text.getText().toString());
        text.setText("今日休息");
        // Not sent: the editor stays open with the message.
        String host = System.getProperty(Api.HOST_PROPERTY);
        TestStub.unreachable();
        editor.findViewById(R.id.bt_save).performClick();
        // The failed send reports through a toast on its own time, so the test waits for one
        // instead of settling.
        TestStub.await(() -> ShadowToast.shownToastCount() > 0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("网络请求失败"));
        assertFalse(editor.isFinishing());
        System.setProperty(Api.HOST_PROPERTY, host);

        editor.findViewById(R.id.bt_save).performClick();
        TestStub.settle();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Robolectric does not deliver the editor's result by itself; it is handed to the settings
        // screen together with the editor's result intent.
        shadowOf(activity).receiveResult(toEditor, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertEquals("今日休息", bulletin());
        // The server has it: a reload keeps it.
        EventBus.getDefault().post(new RefreshEvent("shop_set"));
        TestStub.settle();
        assertEquals("今日休息", bulletin());

        // Backing out of the editor keeps the text.
        shadowOf(activity).receiveResult(toEditor, Activity.RESULT_CANCELED, null);
        assertEquals("今日休息", bulletin());
    }

    @Test
    public void shopSetEventReloadsTheShopAndOtherMessagesDoNot() {
        // Changes the stub's stored shop directly, so only a reload from the server can bring the
        // new text to the screen.
        TestStub.store().obj("shop").addProperty("info", "新公告");
        EventBus.getDefault().post(new RefreshEvent("order_list"));
        TestStub.settle();
        // An event for another screen must leave the held bulletin at the seed value.
        assertEquals(SEED_INFO, bulletin());

        EventBus.getDefault().post(new RefreshEvent("shop_set"));
        TestStub.settle();
        assertEquals("新公告", bulletin());
    }
}
