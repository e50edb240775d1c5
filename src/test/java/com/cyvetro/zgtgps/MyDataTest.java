/*
 * Robolectric tests of the account tab after logging in as demo/123456 against a fresh GpsServer.
 * changePassword opens the change-password dialog, fills its three fields and confirms, returning
 * without waiting, so each test then waits on an alert or the stored password. alert and
 * confirmAlert are package-visible, and MainScreenTest uses them for its logout confirmation. The
 * outcome is checked in three places: the alert text, the server's password and the password in
 * the local DataStore.
 */
package com.cyvetro.zgtgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvetro.zgtgps.activities.LoginActivity;
import com.cyvetro.zgtgps.activities.MainActivity;
import com.cyvetro.zgtgps.dialogs.ErrorDialog;
import com.cyvetro.zgtgps.dialogs.InfoDialog;
import com.cyvetro.zgtgps.preferences.DataStore;

import gpsstub.GpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The 账户 tab: the account, change password, quit. */
@RunWith(RobolectricTestRunner.class)
public class MyDataTest {
    private GpsServer server;

    @Before
    public void setUp() throws Exception {
        server = Support.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The text of the error or info alert that shows, or null. */
    static String alert(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The first ErrorDialog or InfoDialog whose view exists is used; when several are
            // open, the others are not read.
            if ((f instanceof ErrorDialog || f instanceof InfoDialog) && f.getView() != null) {
                return ((TextView) f.getView().findViewById(R.id.dialog_alert_content)).getText().toString();
            }
        }
        return null;
    }

    /** Taps the positive button of the alert that shows. */
    static void confirmAlert(FragmentActivity activity) {
        // Waits until an alert shows, then clicks the positive button of every InfoDialog and
        // ErrorDialog, and idles so that the handlers' posted work runs.
        Support.waitFor(() -> alert(activity) != null);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof InfoDialog || f instanceof ErrorDialog) {
                f.getView().findViewById(R.id.dialog_alert_positive_button).performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static DataStore dataStore(MainActivity main) {
        // Read through the activity's application; in the test that destroys the activity, the
        // same instance is still used afterwards.
        return ((BaseApplication) main.getApplication()).applicationComponent().dataStore();
    }

    private static MainActivity accountTab() {
        MainActivity main = Support.loginToMain("demo", "123456").get();
        main.findViewById(R.id.activity_main_mydata).performClick();
        // Idling lets the account fragment come up before its views are searched.
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Opens the change-password window, fills it in and taps 确定; returns the window; the reply comes later. */
    private static Dialog changePassword(MainActivity main, String old, String newpassword, String confirm) {
        main.findViewById(R.id.mydata_modifypasswd).performClick();
        ShadowLooper.idleMainLooper();
        // The newest dialog is the change-password window that the click has just opened.
        Dialog window = ShadowDialog.getLatestDialog();
        ((EditText) window.findViewById(R.id.mydata_oldpassword)).setText(old);
        ((EditText) window.findViewById(R.id.mydata_newpassword)).setText(newpassword);
        ((EditText) window.findViewById(R.id.mydata_confirmpassword)).setText(confirm);
        // Confirming sends the change to the server; the reply arrives later.
        window.findViewById(R.id.dialog_alert_positive_button).performClick();
        return window;
    }

    @Test
    public void changedPasswordIsNeededAtNextLogin() {
        MainActivity main = accountTab();
        assertEquals("demo", ((TextView) main.findViewById(R.id.nameview)).getText().toString());

        Dialog window = changePassword(main, "123456", "abc789", "abc789");
        Support.waitFor(() -> alert(main) != null);
        assertEquals("密码修改成功", alert(main));
        // A successful change closes the window and stores the new password on the server and in
        // the local store.
        assertFalse(window.isShowing());
        assertEquals("abc789", server.password("demo"));
        assertEquals("abc789", dataStore(main).getPassword());

        LoginActivity login = Support.loginScreen().get();
        // The old password must now fail at a fresh login screen, with an error alert and no
        // activity started.
        Support.typeAndLogin(login, "demo", "123456");
        Support.waitFor(() -> alert(login) != null);
        assertEquals("用户名或密码错误", alert(login));
        assertNull(shadowOf(login).getNextStartedActivity());
        // Logging in with the new password must reach the main screen again.
        Support.loginToMain("demo", "abc789");
    }

    @Test
    public void aReplyAfterLeavingTheScreenOnlyStoresThePassword() {
        ActivityController<MainActivity> controller = Support.loginToMain("demo", "123456");
        controller.get().findViewById(R.id.activity_main_mydata).performClick();
        ShadowLooper.idleMainLooper();
        changePassword(controller.get(), "123456", "abc789", "abc789");
        // The screen is finished and destroyed before the server's reply arrives.
        controller.get().finish();
        controller.pause().stop().destroy();
        // The reply must still store the new password locally; the last idle then runs anything it
        // posted to the destroyed screen.
        Support.waitFor(() -> "abc789".equals(dataStore(controller.get()).getPassword()));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void mismatchedConfirmationIsRefusedHere() {
        MainActivity main = accountTab();
        Dialog window = changePassword(main, "123456", "abc789", "abc788");
        // The mismatch is caught without a request, so the alert is there after a plain idle, with
        // no wait.
        ShadowLooper.idleMainLooper();
        assertEquals("确认密码不正确！", alert(main));
        // A refused change leaves the window open and the server's password unchanged.
        assertTrue(window.isShowing());
        assertEquals("123456", server.password("demo"));
    }

    @Test
    public void wrongOldPasswordIsRefusedByServer() {
        MainActivity main = accountTab();
        // The confirmation matches, so the request goes out and the server refuses the old
        // password.
        Dialog window = changePassword(main, "654321", "abc789", "abc789");
        Support.waitFor(() -> alert(main) != null);
        assertEquals("原密码错误", alert(main));
        assertTrue(window.isShowing());
        assertEquals("123456", server.password("demo"));
        // The local copy is not overwritten when the server refuses.
        assertEquals("123456", dataStore(main).getPassword());
    }

    @Test
    public void quitAsksToLogOut() {
        MainActivity main = accountTab();
        main.findViewById(R.id.mydata_quit).performClick();
        ShadowLooper.idleMainLooper();
        // The quit item shows the same confirmation as the logout event in MainScreenTest.
        assertEquals("亲,确定要退出系统吗?", alert(main));
    }
}
