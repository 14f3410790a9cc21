/*
 * Write-only login request holding phone, password and authCode, set through setters only; nothing
 * here requires any of them, so unset fields stay null.
 */
package com.veltevik.net.bean.amb;

public class IRequestLogin {
    private String phone;
    private String password;
    private String authCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }
}
