/*
 * Owns the single SocketClient and keeps it alive. connect opens the socket and starts a 5 second
 * RxTimerUtil interval that reconnects whenever the client reports closed. disConnect cancels that
 * timer and then closes and drops the client.
 */
package com.dalbelix.android.http;

import android.util.Log;

import com.dalbelix.android.config.HttpConfig;
import com.dalbelix.android.utils.RxTimerUtil;
import com.dalbelix.android.utils.ToastUtils;

import java.net.URI;
import java.net.URISyntaxException;

public class SocketManager {

    /**
     * Also serves as the RxTimerUtil key, so cancelByTag and interval must use this same value.
     */
    private final String TAG = "SocketClient";
    private SocketClient socketClient;
    private static SocketManager mInstance;
    private URI uri = null;
    public SocketManager(){

    }
    public static SocketManager getInstance(){
        if(mInstance==null){
            synchronized (SocketManager.class){
                if(mInstance==null){
                    mInstance = new SocketManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * firstToast limits the failure toast to one per manager instance. timeCount is bumped on
     * every tick.
     */
    private boolean firstToast = true;
    private int timeCount = 0;
    private int timeCount2 = 0;
    public void connect(){

        try {
            uri = new URI(HttpConfig.WEBSOCKET_TEST);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        socketClient = new SocketClient(uri);
        socketClient.connect();


        // 每5秒检查一次连接，断开时重连
        RxTimerUtil.getInstance().cancelByTag(TAG);
        // Any earlier interval is cancelled first so repeated connect calls keep a single timer.
        // Each tick builds a client if the field is null, and otherwise reconnects one whose last
        // callback was onClose or onError.
        RxTimerUtil.getInstance().interval(TAG, 5000, timer -> {

            timeCount = timeCount+1;
            try {
                if(socketClient==null){
                    socketClient = new SocketClient(uri);
                    socketClient.connect();
                }
                Log.v("RxTimerUtil", ""+socketClient.isClose());
                if (socketClient.isClose()) {
                    if(firstToast) {
                        ToastUtils.showToast("消息连接失败");
                        firstToast = false;
                    }
                    if(socketClient!=null) {
                        socketClient.reconnect();
                    }
                }

            } catch (Exception e) {
                // Exceptions are caught and printed, keeping them inside the tick.
                e.printStackTrace();
            }

        });
    }

    /**
     * The timer is cancelled before the field is nulled, so no later tick rebuilds a client after
     * disconnection.
     */
    public void disConnect(){
        RxTimerUtil.getInstance().cancelByTag(TAG);
        if(socketClient!=null) {
            socketClient.close();
            socketClient = null;
        }
    }
}
