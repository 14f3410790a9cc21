/*
 * Adds one payload of generic type T to Base's status and message.
 */
package com.veltevik.net.bean;

public class BaseResult<T> extends Base {
    private T data;

    public T getData() {
        return data;
    }
}
