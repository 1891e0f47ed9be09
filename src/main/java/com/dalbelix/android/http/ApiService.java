/*
 * Retrofit interface for the backend endpoints. HttpClient builds its implementation, and each
 * method returns an RxJava Observable that runs the request once subscribed.
 */
package com.dalbelix.android.http;

import com.dalbelix.android.bean.BaseBean;
import com.dalbelix.android.bean.OrderBean;
import com.dalbelix.android.config.HttpConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * Both login variants hit the same path. One sends form-encoded fields, the other sends the map as
 * a body serialized by the Gson converter, and getOrder turns map entries into query parameters.
 */
public interface ApiService {

    /**
     * Base URL handed to Retrofit in HttpClient. Relative paths resolve against it, so it must end
     * with a slash.
     */
    static String getBaseHostURL() {
        return HttpConfig.BASE_URL_TEST;
    }


    /**
     * 登录
     */
    @FormUrlEncoded
    @POST("home/yybb/login")
    Observable<ResponseBody> login(@Field("user_name") String user_name,
                                   @Field("md5passwd") String md5passwd);

    /**
     * 登录2
     */
    @POST("home/yybb/login")
    Observable<ResponseBody> login(@Body Map<String, String> map);

    /**
     * 订单列表
     */
    @GET("home/yybb/order")
    Observable<BaseBean<List<OrderBean>>> getOrder(@QueryMap Map<String, Object> map);

}
