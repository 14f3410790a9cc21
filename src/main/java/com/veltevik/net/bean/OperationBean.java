/*
 * Holds an oper id, code and name as read-only strings, null unless set through reflection.
 */
package com.veltevik.net.bean;

public class OperationBean {
    private String oper_id;
    private String oper_code;
    private String oper_name;

    public String getOper_id() {
        return oper_id;
    }

    public String getOper_code() {
        return oper_code;
    }

    public String getOper_name() {
        return oper_name;
    }
}
