/*
 * Robolectric tests of pushed notifications: what is spoken, stored and listed, how each type is
 * announced, the volume switch, reconnecting after a dropped connection and the cap on stored
 * notifications.
 */
package com.dalbelix.android;

import android.app.Dialog;

import com.dalbelix.android.bean.NotificationBean;
import com.dalbelix.android.manager.SpManager;
import com.dalbelix.android.ui.common.view.SelectorImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.AppHost;
import stubs.BackendStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Live notifications, the notification list and the volume switch. */
public class NotificationTest extends AppTestCase {

    @Test
    public void pushIsStoredSpokenAndListedAtOnceAndOnOpen() throws Exception {
        login("demo", "123456");
        // A type 1 push is spoken as its own text, saved at the head of the store and listed on
        // screen, and the list survives a relaunch.
        BackendStub.push("1", 1, "桌号5呼叫服务员");
        AppHost.settle();
        assertEquals("桌号5呼叫服务员", AppHost.spoken());
        assertEquals("桌号5呼叫服务员", SpManager.getInstence().getNotification().get(0).getContent());
        assertTrue(AppHost.screen().contains("桌号5呼叫服务员"));
        AppHost.launch();
        assertTrue(AppHost.screen().contains("桌号5呼叫服务员"));
    }

    @Test
    public void eachTypeSaysItsText() throws Exception {
        login("demo", "123456");
        // Types 2 and 3 announce fixed phrases whatever the content; type 1 reads out the content
        // itself.
        String[][] cases = {{"2", "您有新的订单"}, {"3", "您有新的外卖订单"}, {"1", "取餐提醒"}};
        for (String[] c : cases) {
            BackendStub.push("1", Integer.parseInt(c[0]), "取餐提醒");
            AppHost.settle();
            assertEquals(c[1], AppHost.spoken());
        }
    }

    @Test
    public void volumeSwitchSavesStopsSpeechAndMovesTheIcon() throws Exception {
        login("demo", "123456");
        // Tapping the volume icon opens a dialog whose switch turns speech off; the setting, the
        // icon state and speaking all follow it, but the push is still listed.
        AppHost.tap("volume_view");
        AppHost.settle();
        AppHost.tap("switch_btn");
        AppHost.settle();
        assertFalse(SpManager.getInstence().isVolume());
        assertFalse(((SelectorImageView) AppHost.top().findViewById(R.id.volume_view)).getImgSelect());
        BackendStub.push("1", 1, "静音时的通知");
        AppHost.settle();
        assertNotEquals("静音时的通知", AppHost.spoken());
        assertTrue(AppHost.screen().contains("静音时的通知"));
        // the screen goes away with the dialog open: the dialog goes with it
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppHost.top().finish();
        AppHost.settle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void lostConnectionIsRetried() throws Exception {
        login("demo", "123456");
        BackendStub.dropConnections();
        // Sleeps long enough for the app's retry to run after the drop; the failure is toasted and
        // pushes reach one connection again.
        Thread.sleep(5500);
        AppHost.settle();
        assertTrue(ShadowToast.showedToast("消息连接失败"));
        assertEquals(1, BackendStub.push("1", 1, "hi"));
    }

    @Test
    public void storeKeepsNewestFirstAndIsCapped() throws Exception {
        AppHost.launch();
        // Example: 205 saves leave 201 entries with the last one, n204, first; text that is not
        // JSON is refused with null.
        for (int i = 0; i < 205; i++) {
            SpManager.getInstence().saveNotification("{\"type\":1,\"content\":\"n" + i + "\"}");
        }
        List<NotificationBean> list = SpManager.getInstence().getNotification();
        assertEquals(201, list.size());
        assertEquals("n204", list.get(0).getContent());
        assertNull(SpManager.getInstence().saveNotification("not json"));
    }
}
