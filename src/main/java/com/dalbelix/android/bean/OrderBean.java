/*
 * Holds one order row as Gson reads it from the order list response. Each SerializedName key maps
 * a snake_case JSON field onto a property, and plain getters and setters expose them. Only id has
 * no annotation, so it binds to a JSON key named exactly id.
 */
package com.dalbelix.android.bean;

import com.google.gson.annotations.SerializedName;

public class OrderBean {
    private String id;
    @SerializedName(value = "order_sn")
    private String orderSn;
    /**
     * This is a primitive int, so an order whose JSON lacks this key reads as 0 rather than null.
     */
    @SerializedName(value = "order_status_type")
    private int orderStatusType;
    /**
     * The key, colon included, is matched literally. It is a separate field from order_status_type
     * and is kept as text.
     */
    @SerializedName(value = "order_status:string")
    private String orderStatusString;
    @SerializedName(value = "order_time")
    private String orderTime;
    /**
     * The total stays in the server's text form; nothing here parses it into a number.
     */
    @SerializedName(value = "order_amount_total")
    private String orderAmountTotal;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public int getOrderStatusType() {
        return orderStatusType;
    }

    public void setOrderStatusType(int orderStatusType) {
        this.orderStatusType = orderStatusType;
    }

    public String getOrderStatusString() {
        return orderStatusString;
    }

    public void setOrderStatusString(String orderStatusString) {
        this.orderStatusString = orderStatusString;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderAmountTotal() {
        return orderAmountTotal;
    }

    public void setOrderAmountTotal(String orderAmountTotal) {
        this.orderAmountTotal = orderAmountTotal;
    }
}
