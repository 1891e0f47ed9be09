/*
 * Keeps the Application as a static instance for code that needs a Context, sets up ARouter, and
 * opens the message socket at start when a login is stored. getInstance returns null until
 * onCreate has run, and startConect and disConnect pass straight to SocketManager.
 */
package com.dalbelix.android.ui;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalbelix.android.http.SocketManager;
import com.dalbelix.android.manager.SpManager;

public class HopeApplication extends Application {
    private static HopeApplication mInstance;

    public static HopeApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        ARouter.init(this);
        // 已登录时登录页直接进入首页，这里先连上消息
        if (SpManager.getInstence().isLogined()) {
            startConect();
        }
    }

    public void startConect() {
        SocketManager.getInstance().connect();
    }

    public void disConnect() {
        SocketManager.getInstance().disConnect();
    }
}
