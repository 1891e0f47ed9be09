/*
 * Lazily creates one process-wide Retrofit ApiService over a logging OkHttp client. It exposes
 * thin wrappers that turn call arguments into the form fields or maps each endpoint expects.
 * Callers obtain it through getInstence and then subscribe to the returned Observables; no request
 * is sent until subscription.
 */
package com.dalbelix.android.http;

import android.util.Log;

import com.dalbelix.android.bean.BaseBean;
import com.dalbelix.android.bean.OrderBean;
import com.rxhttp.lib.gson.GsonSerializer;
import com.rxhttp.lib.interceptor.SimpleLoggingInterceptor;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {

    private final String TAG = "HttpClient";
    /**
     * Singleton, set once inside getInstence and never reset.
     */
    private static HttpClient mHttpClient;
    private final ApiService mApiService;

    /**
     * Private, so instances come only from getInstence. The OkHttp and Retrofit stack is built
     * once here and shared by every call.
     */
    private HttpClient() {

        //日志拦截器，把请求日志打印到Log
        SimpleLoggingInterceptor interceptor = new SimpleLoggingInterceptor(
                message -> Log.d(TAG, message) //日志捕获方式
        );

        // Writes get 90 seconds against 30 for connect and read, which leaves more time to upload
        // request bodies.
        OkHttpClient mOkHttpclient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .build();

        //由于okhttp限制同一host默认只能同时访问5个请求，当超过5条时会出现阻塞现象
        //可以设置此项提升单个host的最大访问数
        mOkHttpclient.dispatcher().setMaxRequestsPerHost(20);

        // Retrofit的创建
        mApiService = new Retrofit.Builder()
                .baseUrl(ApiService.getBaseHostURL())                                   //基础地址
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())              //添加rxjava支持
                .addConverterFactory(GsonConverterFactory.create(GsonSerializer.getInstance().getGson()))     //添加json解析支持
                .client(mOkHttpclient)                                                  //网络请求实现
                .build()                                                                //开始构建
                .create(ApiService.class);                                              //请求service接口
    }


    //双重检查 单例模式
    public static HttpClient getInstence() {
        // The unsynchronized first check skips locking once the client exists. The second check
        // inside the lock stops two threads that both saw null from each building a client.
        if (mHttpClient == null) {
            synchronized (HttpClient.class) {
                if (mHttpClient == null) {
                    mHttpClient = new HttpClient();
                }
            }
        }
        return mHttpClient;
    }

    /**
     * Passes both values unchanged as the form fields user_name and md5passwd; no hashing happens
     * here.
     */
    public Observable<ResponseBody> login(String user_name, String md5passwd) {
        return mApiService.login(user_name, md5passwd);
    }

    public Observable<ResponseBody> login2(String user_name, String md5passwd) {
        Map<String, String> map = new HashMap<>();
        map.put("user_name", user_name);
        map.put("md5passwd", md5passwd);
        return mApiService.login(map);
    }

    /**
     * Each argument becomes a query parameter, and Retrofit stringifies the boxed ints, so page 2
     * yields page=2 in the URL. Retrofit rejects null map values, so a null user_name or token
     * makes the call fail. HashMap leaves parameter order unfixed.
     */
    public Observable<BaseBean<List<OrderBean>>> getOrder(String user_name, String token, int order_status, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("user_name", user_name);
        map.put("token", token);
        map.put("order_status", order_status);
        map.put("page", page);
        return mApiService.getOrder(map);
    }

}
