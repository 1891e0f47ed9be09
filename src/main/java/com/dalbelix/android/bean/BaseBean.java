/*
 * Generic response wrapper holding a status code, a message and a typed payload.
 */
package com.dalbelix.android.bean;

public class BaseBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
