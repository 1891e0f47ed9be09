/*
 * OkHttp socket callbacks that only log each event under the FitWebSocket tag. Received text and
 * binary frames are neither parsed nor forwarded.
 */
package com.dalbelix.android.http;

import android.util.Log;

import okhttp3.Response;
import okhttp3.WebSocket;

import okio.ByteString;

public class WebSocketListener extends okhttp3.WebSocketListener {

    private final String TAG = "FitWebSocket";

    /**
     * Text frames arrive here and binary frames in the ByteString overload; both only log.
     */
    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);
        Log.v(TAG, "onMessage:" + text);
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString bytes) {
        super.onMessage(webSocket, bytes);
        Log.v(TAG, "onMessage:" + bytes);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        Log.v(TAG, "onOpen:" + response);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        Log.v(TAG, "onFailure:" + t.getMessage());
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        Log.v(TAG, "onClosing: reason = " + reason);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        Log.v(TAG, "onClosed: reason = " + reason);
    }

}
