/*
 * Robolectric tests of login against the local server stub, from the login screen through to the
 * main screen. Each test builds login screens, types credentials, and checks the next started
 * intent, the dialogs found among the screen's fragments, the database car list and the stored
 * token. setUp starts the server and empties demo's cached cars, so car counts begin at zero. The
 * tests cover a plain login, input errors, a remembered password with auto-login, a forced update,
 * and an update prompt that outlasts the token.
 */
package com.cyvetro.zgtgps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvetro.zgtgps.activities.LoginActivity;
import com.cyvetro.zgtgps.activities.MainActivity;
import com.cyvetro.zgtgps.database.DatabaseUtils;
import com.cyvetro.zgtgps.dialogs.AlertDialog;
import com.cyvetro.zgtgps.dialogs.ErrorDialog;
import com.cyvetro.zgtgps.dialogs.InfoDialog;
import com.cyvetro.zgtgps.entity.CarListsQueryCondition;
import com.cyvetro.zgtgps.models.profile.CarListsItem;
import com.cyvetro.zgtgps.preferences.DataStore;
import com.cyvetro.zgtgps.utils.PublicClass;

import gpsstub.GpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The login job: login screen → /auth/login, /auth/checkversion, /getcarlist → main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private GpsServer server;

    @Before
    public void setUp() throws Exception {
        server = Support.startServer();
        // The database outlives one test; start each without the demo user's cars.
        DatabaseUtils.instance().local_sync_UpdateCarLists("demo", new ArrayList<>());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginWithBothBoxesUncheckedFillsAndShowsTheCars() {
        LoginActivity login = Support.loginScreen().get();
        login.findViewById(R.id.activity_login_save_password).performClick(); // checked on a first start
        ShadowLooper.idleMainLooper(); // ButterKnife takes the next tap after the looper ran
        Support.typeAndLogin(login, "demo", "123456");

        Intent main = Support.nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The login stored demo's six cars in the local database.
        assertEquals(6, cars("demo").size());
        // The server still accepts the stored token.
        assertTrue(server.isTokenLive(dataStore().getAccessToken()));
        assertEquals("1001", dataStore().getUserRecNo());
        // the first run stores the server's config
        assertEquals("http://127.0.0.1:" + Support.PORT + "/webapp", PublicClass.getSystemRootPathUrl(login));
        assertEquals("#1E88E5", PublicClass.getSystemHeaderColor(login));
        assertEquals("10000", PublicClass.getSystemPullDataInterval(login));
        assertEquals("1", PublicClass.getSystemPushRegStatus(login));

        // Builds the main screen from the intent that login started, as the system would.
        MainActivity screen = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        screen.findViewById(R.id.activity_main_carlists).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the list loads 150 ms after it shows
        ListView list = screen.findViewById(R.id.tab_carlists_list);
        // The adapter may not be set yet, so null is checked first.
        Support.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 6);
        // the request log holds neither the token nor the password
        assertFalse(ShadowLog.getLogsForTag("ApiModule").isEmpty());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ApiModule")) {
            assertFalse(item.msg.contains(dataStore().getAccessToken()) || item.msg.contains("123456"));
        }

        // nothing remembered: the next start shows the user name only and waits
        LoginActivity next = Support.loginScreen().get();
        // A new login screen keeps the name, but with remember password off the password is blank
        // and nothing starts.
        assertEquals("demo", text(next, R.id.activity_login_username));
        assertEquals("", text(next, R.id.activity_login_password));
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void emptyFieldOrWrongPasswordShowsTheErrorAndStays() {
        LoginActivity login = Support.loginScreen().get();
        // An empty password gives the 密码不能为空! dialog.
        Support.typeAndLogin(login, "demo", "");
        Support.waitFor(() -> dialog(login, ErrorDialog.class) != null);
        assertEquals("密码不能为空!", content(dialog(login, ErrorDialog.class)));
        // Closes the dialog and idles so the old fragment is gone before the next lookup.
        dialog(login, ErrorDialog.class).getView().findViewById(R.id.dialog_alert_positive_button).performClick();
        ShadowLooper.idleMainLooper();

        Support.typeAndLogin(login, "demo", "654321");
        Support.waitFor(() -> dialog(login, ErrorDialog.class) != null);
        assertEquals("用户名或密码错误", content(dialog(login, ErrorDialog.class)));
        // A wrong password stores no token and starts nothing.
        assertNull(dataStore().getAccessToken());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberedPasswordFillsTheFieldsAndAutoLoginLogsIn() {
        LoginActivity login = Support.loginScreen().get(); // "remember password" is checked on a first start
        Support.typeAndLogin(login, "demo", "123456");
        Support.nextStarted(login);

        LoginActivity second = Support.loginScreen().get();
        assertEquals("demo", text(second, R.id.activity_login_username));
        assertEquals("123456", text(second, R.id.activity_login_password));
        // A remembered password alone does not log in on start.
        assertNull(shadowOf(second).getNextStartedActivity());
        // Checking auto-login and then logging in saves that choice as well.
        second.findViewById(R.id.activity_login_auto_login).performClick();
        ShadowLooper.idleMainLooper();
        second.findViewById(R.id.activity_login_login).performClick();
        Support.nextStarted(second);

        LoginActivity third = Support.loginScreen().get();
        // On the third start auto-login is checked, and the screen starts main by itself.
        assertTrue(((CheckBox) third.findViewById(R.id.activity_login_auto_login)).isChecked());
        Intent main = Support.nextStarted(third);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void forcedUpdateOpensTheUpdateUrlAndStays() {
        // A newer version with type 2 is the forced case.
        server.setLatestVersion("9.0.0", 2);
        LoginActivity login = Support.loginScreen().get();
        Support.typeAndLogin(login, "demo", "123456");

        Intent update = Support.nextStarted(login);
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        // The view intent opens the server's download path.
        assertEquals("http://127.0.0.1:" + Support.PORT + "/download", update.getDataString());
        long until = System.currentTimeMillis() + 500; // time enough for a wrong /getcarlist
        Support.waitFor(() -> System.currentTimeMillis() > until);
        // No car list was fetched; the screen starts nothing more and stays open.
        assertTrue(cars("demo").isEmpty());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void laterOnTheUpdatePromptRefreshesTheExpiredTokenBeforeTheCarList() {
        // Type 1 gives an optional update, answered on the InfoDialog prompt.
        server.setLatestVersion("9.0.0", 1);
        // A short lifetime makes the login's token expire while the prompt is up.
        server.setTokenLifetime(1);
        LoginActivity login = Support.loginScreen().get();
        Support.typeAndLogin(login, "demo", "123456");
        Support.waitFor(() -> dialog(login, InfoDialog.class) != null);
        InfoDialog prompt = dialog(login, InfoDialog.class);
        assertEquals("有新的版本可以下载，是否现在更新？", content(prompt));

        // the user waits on the prompt past the token's lifetime, in the app and on the server
        String oldtoken = dataStore().getAccessToken();
        // Tokens issued from here on stay live for the rest of the test.
        server.setTokenLifetime(86400);
        // Waits until both the app and the server treat the old token as ended.
        Support.waitFor(() -> !dataStore().isAuthorized() && !server.isTokenLive(oldtoken));
        // Later dismisses the prompt and continues to the car list.
        prompt.getView().findViewById(R.id.dialog_alert_negative_button).performClick();

        Intent main = Support.nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(6, cars("demo").size());
        // A new token was fetched before /getcarlist, and the car list loaded with it.
        assertNotEquals(oldtoken, dataStore().getAccessToken());
        assertTrue(server.isTokenLive(dataStore().getAccessToken()));
        assertTrue(dataStore().isAuthorized());
    }

    private static DataStore dataStore() {
        return PublicClass.baseApplication.applicationComponent().dataStore();
    }

    private static List<CarListsItem> cars(String user) {
        // Reads the user's cars straight from the local database with an empty query condition.
        return DatabaseUtils.instance().local_sync_GetCarLists(user, new CarListsQueryCondition()).getCarlist();
    }

    private static String text(LoginActivity login, int id) {
        return ((EditText) login.findViewById(id)).getText().toString();
    }

    private static String content(AlertDialog dialog) {
        // Reads the message text from a dialog's content view.
        return ((TextView) dialog.getView().findViewById(R.id.dialog_alert_content)).getText().toString();
    }

    /** The shown dialog of that type, or null. */
    private static <T extends AlertDialog> T dialog(LoginActivity login, Class<T> type) {
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            // Skips dialogs that are being removed or have no view, so a dismissed one is not
            // returned.
            if (type.isInstance(f) && f.isAdded() && !f.isRemoving() && f.getView() != null) return type.cast(f);
        }
        return null;
    }
}
