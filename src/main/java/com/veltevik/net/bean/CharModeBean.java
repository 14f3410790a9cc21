/*
 * Holds one account_id string, readable only through its getter.
 */
package com.veltevik.net.bean;

public class CharModeBean {
    private String account_id;

    public String getAccount_id() {
        return account_id;
    }
}
