/*
 * Generic envelope of a reply: an int code, a message and a data payload whose type T the caller
 * picks.
 */
package com.valvidex.travel.network.bean;

public class RequestBean<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
