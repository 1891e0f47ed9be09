/*
 * A second WebSocket connection, built on OkHttp instead of Java-WebSocket. The lazily created
 * singleton's init opens a socket to the test endpoint with WebSocketListener attached, and
 * getWebSocket returns it for sending.
 */
package com.dalbelix.android.http;

import com.dalbelix.android.config.HttpConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

public class WebSocketClient {

    private static WebSocketClient mInstance;
    /**
     * Stays null until init runs. Each init call builds a new OkHttpClient and replaces this
     * reference.
     */
    private WebSocket mWebSocket;

    public static WebSocketClient getInstance() {
        if (mInstance == null) {
            synchronized (WebSocketClient.class) {
                if (mInstance == null) {
                    mInstance = new WebSocketClient();
                }
            }
        }

        return mInstance;
    }

    public void init() {

        Request request = new Request.Builder()
                .url(HttpConfig.WEBSOCKET_TEST)
                .build();
        // With a 3 second ping interval, OkHttp fails the socket and reports onFailure when a pong
        // does not return before the next ping.
        mWebSocket = new OkHttpClient.Builder()
                .connectTimeout(3, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(3, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(3, TimeUnit.SECONDS)//设置写入超时时间
                .pingInterval(3, TimeUnit.SECONDS)
                .build()
                .newWebSocket(request, new WebSocketListener());
    }

    public WebSocket getWebSocket() {
        return mWebSocket;
    }


}
