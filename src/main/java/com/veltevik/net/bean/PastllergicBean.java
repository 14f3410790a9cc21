/*
 * Holds an alle id, code and name plus a reco_describe text. Each is a string with a getter and
 * setter that store and return it unchanged, and all four start as null.
 */
package com.veltevik.net.bean;

public class PastllergicBean {
    private String alle_id;
    private String alle_code;
    private String alle_name;
    private String reco_describe;

    public String getAlle_id() {
        return alle_id;
    }

    public void setAlle_id(String alle_id) {
        this.alle_id = alle_id;
    }

    public String getAlle_code() {
        return alle_code;
    }

    public void setAlle_code(String alle_code) {
        this.alle_code = alle_code;
    }

    public String getAlle_name() {
        return alle_name;
    }

    public void setAlle_name(String alle_name) {
        this.alle_name = alle_name;
    }

    public String getReco_describe() {
        return reco_describe;
    }

    /**
     * Passing null clears the stored text; no other field is touched.
     */
    public void setReco_describe(String reco_describe) {
        this.reco_describe = reco_describe;
    }
}
