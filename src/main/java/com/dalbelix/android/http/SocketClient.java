/*
 * Java-WebSocket client for server push notifications. On open it marks itself connected and sends
 * a signed subscription built from the stored user. Each incoming text frame is parsed as a
 * BaseBean of NotificationBean, saved through SpManager, spoken by type and posted on RxBus. The
 * two volatile flags are written from socket callbacks and read by SocketManager's timer to decide
 * when to reconnect.
 */
package com.dalbelix.android.http;

import android.util.Log;

import com.dalbelix.android.bean.BaseBean;
import com.dalbelix.android.bean.NotificationBean;
import com.dalbelix.android.bean.UserBean;
import com.dalbelix.android.config.HttpConfig;
import com.dalbelix.android.manager.SpManager;
import com.dalbelix.android.rxbus.RxBus;
import com.dalbelix.android.rxbus.event.UpdateNotificationEvent;
import com.dalbelix.android.utils.Md5Utils;
import com.dalbelix.android.utils.SpeechUtils;
import com.dalbelix.android.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.rxhttp.lib.gson.GsonSerializer;

import java.lang.reflect.Type;
import java.net.URI;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class SocketClient extends org.java_websocket.client.WebSocketClient {

    private final String TAG = "SocketClient";
    /**
     * Both flags start false. A socket that has neither opened nor failed therefore reads as
     * neither connected nor closed, and the timer does not reconnect it.
     */
    private volatile boolean isConnect = false;
    private volatile boolean isClose = false;

    public SocketClient(URI serverUri) {
        super(serverUri);
    }

    public Boolean isConnect(){
        return isConnect;
    }

    public Boolean isClose(){
        return isClose;
    }

    /**
     * Delegates to the library and only adds a log line.
     */
    @Override
    public void reconnect() {
        super.reconnect();
        Log.v(TAG, "reconnect:");
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        ToastUtils.showToast("消息连接成功");
        Log.v(TAG, "onOpen:" + handshakedata);
        // Clearing isClose here stops SocketManager's timer from reconnecting again after a
        // successful reconnect.
        isConnect = true;
        isClose = false;
        // The subscription is sent from onOpen, so it is resent after every reconnect.
        getNotification();
    }

    @Override
    public void onMessage(String message) {
        Log.v(TAG, "onMessage:" + message);
        Type type = new TypeToken<BaseBean<NotificationBean>>() {
        }.getType();

        BaseBean<NotificationBean> baseBean = GsonSerializer.getInstance().fromJsonSafe(message, type);

        // A null parse result, or any code other than Code_Success, drops the frame silently.
        if(baseBean!=null && baseBean.getCode()==HttpConfig.Code_Success) {
            // The data object is re-serialized to JSON and handed to SpManager, whose returned
            // bean drives the steps below. A null return skips both the speech and the event.
            NotificationBean bean = SpManager.getInstence().saveNotification(GsonSerializer.getInstance().toJson(baseBean.getData()));

            if(bean!=null) {
                // Type 1 speaks the notification's own content, and types 2 and 3 speak fixed
                // order prompts. Any other type speaks nothing but is still posted to RxBus.
                if(bean.getType()==1) {
                    SpeechUtils.getInstence().startAuto(bean.getContent());
                }else if(bean.getType()==2){
                    SpeechUtils.getInstence().startAuto("您有新的订单");
                }else if(bean.getType()==3){
                    SpeechUtils.getInstence().startAuto("您有新的外卖订单");
                }
                RxBus.get().post(new UpdateNotificationEvent(bean));
            }
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // onClose and onError both set isClose, which SocketManager's timer polls every 5 seconds
        // to trigger a reconnect.
        isConnect = false;
        isClose = true;
        Log.v(TAG, "onClose:" + reason);
    }

    @Override
    public void onError(Exception ex) {
        isConnect = false;
        isClose = true;
        Log.v(TAG, "onError:" + ex);
    }

    private void getNotification() {

        // Without stored user info nothing is sent, leaving the socket open but unsubscribed.
        UserBean userBean = SpManager.getInstence().getUserInfo();

        if(userBean!=null) {
            JSONObject jsonObject = new JSONObject();
            try {


                // The token is an MD5 of authToken, userName, a fixed string and userId,
                // concatenated in that order. Changing the order or the constant changes the
                // signature the server receives.
                String sign = Md5Utils.getMd5Str(userBean.getAuthToken() + userBean.getUserName() + "123456" + userBean.getUserId());
                jsonObject.put("user_id", userBean.getUserId());
                jsonObject.put("token", sign);

            } catch (JSONException e) {
                // A JSONException is only logged, and whatever keys were already put are still
                // sent.
                e.printStackTrace();
            }

            send(jsonObject.toString());
        }
    }

}
