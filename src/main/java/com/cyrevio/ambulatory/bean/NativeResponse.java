/*
 * success sets code to "000" and data to the given object; the class has no other setters or
 * getters.
 */
package com.cyrevio.ambulatory.bean;

/**
 * 原生应答网页的统一格式
 */
public class NativeResponse {

    private String code;
    private Object data;

    public static NativeResponse success(Object data) {
        NativeResponse response = new NativeResponse();
        response.code = "000";
        response.data = data;
        return response;
    }
}
