/*
 * Carries three strings, userId, accountId and token, nested under data in a class that extends
 * Base; only getters exist, so each reads null until its field is filled.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

public class RegisterLoginBean extends Base {
    private RegisterLoginData data;

    public RegisterLoginData getData() {
        return data;
    }

    public static class RegisterLoginData {
        private String userId;
        private String accountId;
        private String token;

        public String getUserId() {
            return userId;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getToken() {
            return token;
        }
    }
}
