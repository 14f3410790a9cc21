/*
 * Write-only pair of phone and authCode: setters exist but no getters, so the values leave the
 * object only through reflection.
 */
package com.veltevik.net.bean.amb;

public class ICheckRegisterVerifiacationBean {
    private String phone;
    private String authCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
