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

    public void getOrder(String createdTimeGTE, String sign, int page, int pageSize, NetObserver<BaseBean<List<OrderBean>>> subscriber){
        requestNetwork(HttpClient.getInstence().getOrder(createdTimeGTE, sign, page, pageSize),subscriber);
    }
}
