/*
 * Write-only holder of a phone, an auth_id and an auth_code: it has setters but no getters, so
 * once set, its values can be read back only through reflection.
 */
package com.veltevik.net.bean.amb;

public class AuthVcode {
    private String phone;
    private String auth_id;
    private String auth_code;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAuth_id(String auth_id) {
        this.auth_id = auth_id;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }
}
