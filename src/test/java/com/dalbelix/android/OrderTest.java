/*
 * Robolectric tests of the orders tab: status tabs, paging, the backend's error messages, tab
 * widths after new data, and a token made stale by a second login.
 */
package com.dalbelix.android;

import android.support.v7.widget.RecyclerView;

import com.dalbelix.android.http.HttpClient;
import com.dalbelix.android.ui.common.view.OrderTab;
import com.dalbelix.android.utils.Md5Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.AppHost;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The orders tab: status tabs, paging and the backend's error codes. */
public class OrderTest extends AppTestCase {

    /**
     * Counts rows in the order list's adapter on the current top screen.
     */
    private static int shown() {
        return ((RecyclerView) AppHost.top().findViewById(R.id.rv_order)).getAdapter().getItemCount();
    }

    @Test
    public void ordersLoadByStatusAndPage() throws Exception {
        login("demo", "123456");
        AppHost.tap("tv_order");
        AppHost.settle();
        // Example: page 1 gives 5 rows, page 2 adds 2 for 7, and page 3 fails with the
        // no-more-data message, leaving 7 because a failed load changes nothing.
        assertEquals(5, shown());
        AppHost.scroll("rv_order");
        AppHost.settle();
        assertEquals(7, shown());
        AppHost.scroll("rv_order");
        AppHost.settle();
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertEquals(7, shown());
        AppHost.tap("已完成");
        AppHost.settle();
        assertEquals(3, shown());
        assertTrue(AppHost.screen().contains("已完成 ; 2026-12-02 11:05"));
        // fewer tabs later: the reused tabs take the new equal share
        OrderTab tabs = AppHost.top().findViewById(R.id.order_tab);
        tabs.setData(Arrays.asList(new OrderTab.TabBean("全部"), new OrderTab.TabBean("已完成")));
        AppHost.settle();
        RecyclerView strip = tabs.findViewById(R.id.recyclerView);
        // Each tab of the strip is expected to take an equal share of the screen width, here half.
        assertEquals(tabs.getResources().getDisplayMetrics().widthPixels / 2, strip.getChildAt(1).getWidth());
    }

    @Test
    public void aNewerLoginElsewhereMakesTheSignUnauthorised() throws Exception {
        login("demo", "123456");
        // the form-encoded login gives the user a new token, so the stored one no longer signs
        String reply = HttpClient.getInstence().login("demo", Md5Utils.getMd5Str("123456")).blockingFirst().string();
        // Code 0 in the reply means the second login succeeded.
        assertTrue(reply.contains("\"code\":0"));
        AppHost.tap("tv_order");
        AppHost.settle();
        assertEquals("未授权用户", ShadowToast.getTextOfLatestToast());
        // The rejected request leaves the list empty.
        assertEquals(0, shown());
    }
}
