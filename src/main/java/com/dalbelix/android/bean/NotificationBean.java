/*
 * One pushed notification as parsed from JSON: a numeric type and its text content.
 */
package com.dalbelix.android.bean;

public class NotificationBean {
    private int type; //1 文字通知，2 新订单，3 新外卖订单
    private String content;

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
