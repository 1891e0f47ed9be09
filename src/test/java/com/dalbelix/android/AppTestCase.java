/*
 * Shared base for the app tests, run under Robolectric, with a helper that logs in through the
 * real login screen.
 */
package com.dalbelix.android;

import android.app.Activity;

import com.dalbelix.android.ui.HopeApplication;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.AppHost;

/** Runs the app as AppHost does, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Starts the app and logs in through the login screen; returns the screen it ends on. */
    protected static Activity login(String account, String password) throws Exception {
        AppHost.launch();
        AppHost.type("et_account", account);
        AppHost.type("et_pwd", password);
        AppHost.tap("tv_login");
        AppHost.settle();
        return AppHost.top();
    }

    @After
    public void disconnect() {
        // Closing the socket after each test keeps one test's connection from receiving another's
        // pushes.
        HopeApplication.getInstance().disConnect();
    }
}
