/*
 * Robolectric tests of calls made directly: installing the bundled apk, turning backend error
 * codes and bodies into messages, the OkHttp web socket, the selector image view and a presenter's
 * finish.
 */
package com.dalbelix.android;

import android.content.Intent;

import com.dalbelix.android.http.HttpHelper;
import com.dalbelix.android.http.WebSocketClient;
import com.dalbelix.android.ui.common.view.SelectorImageView;
import com.dalbelix.android.ui.module.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import stubs.AppHost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The public calls that nothing in the app calls yet. */
public class PublicCallsTest extends AppTestCase {

    @Test
    public void installApkCopiesTheAssetAndAsksOnceEver() throws Exception {
        LoginActivity login = (LoginActivity) AppHost.launch();
        // Two attempts, each given time to finish, must still produce only one install request,
        // and the copied file must hold the asset's 189 bytes.
        for (int i = 0; i < 2; i++) {
            login.installApk();
            Thread.sleep(2500);
            AppHost.settle();
        }
        assertEquals(1, AppHost.systemIntents.size());
        Intent install = AppHost.systemIntents.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(189, new File(login.getExternalCacheDir(), "xiaoai.apk").length());
    }

    @Test
    public void httpHelperTurnsCodesAndErrorBodiesIntoMessages() {
        assertEquals("未授权用户", HttpHelper.getErrMessageByCode(10000));
        assertEquals("实体店不存在", HttpHelper.getErrMessageByCode(11003));
        // Unknown codes such as 1 get the generic message.
        assertEquals("未定义的错误", HttpHelper.getErrMessageByCode(1));
        // An error body is mapped by its code, not its msg, yet a body lacking msg fails with the
        // JSON parser's message; any other throwable gives its own message.
        assertEquals("没有更多数据了", HttpHelper.getException(error("{\"code\":12000,\"msg\":\"x\"}")));
        assertEquals("No value for msg", HttpHelper.getException(error("{\"code\":12000}")));
        assertEquals("timeout", HttpHelper.getException(new RuntimeException("timeout")));
    }

    private static HttpException error(String body) {
        return new HttpException(Response.error(400, ResponseBody.create(null, body)));
    }

    @Test
    public void okHttpSocketConnectsAndLogs() throws Exception {
        AppHost.launch();
        WebSocketClient.getInstance().init();
        // Polls the log for up to five seconds, 50 tries of 100 ms, until the socket reports
        // onOpen.
        for (int i = 0; i < 50 && ShadowLog.getLogsForTag("FitWebSocket").isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertTrue(ShadowLog.getLogsForTag("FitWebSocket").get(0).msg.startsWith("onOpen"));
        // 1000 is the normal-closure code.
        WebSocketClient.getInstance().getWebSocket().close(1000, null);
    }

    @Test
    public void selectorImageViewTogglesOnlyToStatesWithAnImage() throws Exception {
        AppHost.launch();
        SelectorImageView volume = AppHost.top().getLayoutInflater().inflate(R.layout.activity_main, null).findViewById(R.id.volume_view);
        SelectorImageView bare = new SelectorImageView(RuntimeEnvironment.getApplication());
        List<Boolean> reported = new ArrayList<>();
        volume.setImgClickListener(reported::add);
        bare.setImgClickListener(reported::add);
        volume.performClick();
        volume.performClick();
        bare.performClick();
        // The volume view from the layout flips to false and back to true; the bare view, having
        // no images, does not flip and reports true.
        assertEquals(List.of(false, true, true), reported);
    }

    @Test
    public void presenterFinishClosesItsActivity() throws Exception {
        LoginActivity login = (LoginActivity) AppHost.launch();
        // finish on the presenter closes the activity it is attached to.
        login.getPresenter().finish();
        assertTrue(login.isFinishing());
    }
}
