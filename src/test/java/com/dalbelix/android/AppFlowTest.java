/*
 * Robolectric tests of the app's main flow, driven through AppHost: logging in with good and bad
 * input, starting again with a stored login, switching the main screen's tabs and logging out.
 * BackendStub.push serves as a probe of the message connection: the tests expect it to return 1
 * while the app is connected and 0 once it has logged out.
 */
package com.dalbelix.android;

import android.content.Intent;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dalbelix.android.manager.SpManager;
import com.dalbelix.android.ui.HopeApplication;
import com.dalbelix.android.ui.module.login.LoginActivity;
import com.dalbelix.android.ui.module.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowResolveInfo;
import org.robolectric.shadows.ShadowToast;

import stubs.AppHost;
import stubs.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, log in, the main screen and log out. */
public class AppFlowTest extends AppTestCase {

    @Test
    public void loginStoresUserConnectsAndOpensMain() throws Exception {
        // Makes the battery usage settings screen resolvable, so the test can check that the first
        // intent the app sends out after login is for it.
        Intent battery = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(battery,
                ShadowResolveInfo.newResolveInfo("Battery", "com.android.settings", "com.android.settings.Battery"));
        assertTrue(login("demo", "123456") instanceof MainActivity);
        assertEquals(battery.getAction(), AppHost.systemIntents.get(0).getAction());
        assertEquals("demo", SpManager.getInstence().getUserInfo().getUserName());
        assertEquals(1, BackendStub.push("1", 1, "hi"));
    }

    @Test
    public void startWithStoredLoginGoesStraightToMain() throws Exception {
        login("demo", "123456");
        // Dropping the socket first shows that the second onCreate, which sees the stored login,
        // is what reconnects.
        HopeApplication.getInstance().disConnect();
        // the next start of the app, with the login stored
        HopeApplication.getInstance().onCreate();
        assertTrue(AppHost.launch() instanceof MainActivity);
        assertEquals(1, BackendStub.push("1", 1, "hi"));
    }

    @Test
    public void loginRejectsBadInput() throws Exception {
        // Each row is account, password and the expected toast; every one must leave the app on
        // the login screen.
        String[][] cases = {{"", "123456", "账号不能为空"}, {"demo", "", "密码不能为空"},
                {"demo", "654321", "账号密码错误"}, {"nobody", "123456", "账号不存在"}};
        for (String[] c : cases) {
            assertTrue(login(c[0], c[1]) instanceof LoginActivity);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the rejected attempts may store a login.
        assertFalse(SpManager.getInstence().isLogined());
    }

    @Test
    public void mainScreenShowsAccountAndSwitchesTabs() throws Exception {
        FragmentActivity main = (FragmentActivity) login("demo", "123456");
        FragmentManager fragments = main.getSupportFragmentManager();
        assertEquals("账户 demo", ((TextView) main.findViewById(R.id.tv_name)).getText().toString());
        // The notifications tab is shown first and the orders fragment does not exist until its
        // tab is tapped; tags are matched as written.
        assertTrue(fragments.findFragmentByTag("NotificatioFragment").isVisible());
        assertNull(fragments.findFragmentByTag("OrderFragment"));
        AppHost.tap("tv_order");
        AppHost.settle();
        assertTrue(fragments.findFragmentByTag("OrderFragment").isVisible());
        assertFalse(fragments.findFragmentByTag("NotificatioFragment").isVisible());
        AppHost.tap("tv_notification");
        AppHost.settle();
        assertTrue(fragments.findFragmentByTag("NotificatioFragment").isVisible());
        // Tapping back also marks the notifications tab view as selected.
        assertTrue(main.findViewById(R.id.tv_notification).isSelected());
    }

    @Test
    public void logoutClosesSocketClearsDataAndOpensLogin() throws Exception {
        login("demo", "123456");
        AppHost.tap("tv_logout");
        AppHost.settle();
        assertTrue(AppHost.top() instanceof LoginActivity);
        assertFalse(SpManager.getInstence().isLogined());
        assertEquals(0, BackendStub.push("1", 1, "hi"));
    }
}
