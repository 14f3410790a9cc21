package com.cyrevio.ambulatory.activity.checkdj.net.auth;

/**
 * User name and password a device asks for in its digest challenge.
 */
public class AuthCredentials {
    private final String userName;
    private final String password;

    public AuthCredentials(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
