/*
 * Holds an oper id, code, name, date and description as strings with plain getters and setters.
 * oper_date is kept as text in whatever form the caller supplies, with no parsing or validation.
 */
package com.veltevik.net.bean;

public class PastOperationBean {
    private String oper_id;
    private String oper_code;
    private String oper_name;
    private String oper_date;
    private String reco_describe;

    public String getOper_id() {
        return oper_id;
    }

    public void setOper_id(String oper_id) {
        this.oper_id = oper_id;
    }

    public String getOper_code() {
        return oper_code;
    }

    public void setOper_code(String oper_code) {
        this.oper_code = oper_code;
    }

    public String getOper_name() {
        return oper_name;
    }

    public void setOper_name(String oper_name) {
        this.oper_name = oper_name;
    }

    public String getOper_date() {
        return oper_date;
    }

    /**
     * Stores the date string exactly as given: an empty string stays empty and is not turned into
     * null.
     */
    public void setOper_date(String oper_date) {
        this.oper_date = oper_date;
    }

    public String getReco_describe() {
        return reco_describe;
    }

    public void setReco_describe(String reco_describe) {
        this.reco_describe = reco_describe;
    }
}
