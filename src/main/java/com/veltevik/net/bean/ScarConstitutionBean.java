/*
 * Holds one string, reco_content, with a getter and setter that store and return it unchanged.
 */
package com.veltevik.net.bean;

public class ScarConstitutionBean {
    private String reco_content;

    public String getReco_content() {
        return reco_content;
    }

    public void setReco_content(String reco_content) {
        this.reco_content = reco_content;
    }
}
