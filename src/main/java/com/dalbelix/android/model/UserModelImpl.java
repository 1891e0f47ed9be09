/*
 * Model layer for login: passes name and password unchanged to HttpClient's login2 and delivers
 * the raw, unparsed response body to the observer.
 */
package com.dalbelix.android.model;

import com.dalbelix.android.http.HttpClient;
import com.dalbelix.android.http.NetObserver;
import com.rxhttp.lib.BaseModelImpl;

import okhttp3.ResponseBody;

public class UserModelImpl extends BaseModelImpl {
    public  UserModelImpl(){

    }

    public void login(String userName, String pwd, NetObserver<ResponseBody> subscriber){
        requestNetwork(HttpClient.getInstence().login2(userName,pwd),subscriber);
    }
}
