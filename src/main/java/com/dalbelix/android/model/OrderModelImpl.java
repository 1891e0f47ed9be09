/*
 * Model layer for orders: getOrder builds the order request through the shared HttpClient and
 * hands it, with the caller's observer, to the inherited requestNetwork; the token is passed
 * through unchanged.
 */
package com.dalbelix.android.model;

import com.dalbelix.android.bean.BaseBean;
import com.dalbelix.android.bean.OrderBean;
import com.dalbelix.android.http.HttpClient;
import com.dalbelix.android.http.NetObserver;
import com.rxhttp.lib.BaseModelImpl;

import java.util.List;

public class OrderModelImpl extends BaseModelImpl {
    public  OrderModelImpl(){

    }

    public void getOrder(String userName, String token, int orderStatus, int page, NetObserver<BaseBean<List<OrderBean>>> subscriber){
        requestNetwork(HttpClient.getInstence().getOrder(userName, token, orderStatus, page),subscriber);
    }
}
