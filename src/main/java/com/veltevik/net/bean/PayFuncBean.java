/*
 * Exposes a string func_id and an int func_channel, both read-only; the int stays 0 unless set
 * through reflection.
 */
package com.veltevik.net.bean;

public class PayFuncBean {
    private String func_id;
    private int func_channel;

    public String getFunc_id() {
        return func_id;
    }

    public int getFunc_channel() {
        return func_channel;
    }
}
