package com.cyrevio.ambulatory;

import org.junit.Before;

/**
 * Every test past the login: a password login, the privacy dialog accepted, on the main screen's work tab.
 */
public abstract class LoggedInTestBase extends LoginScreenTestBase {

    @Before
    public void logIn() throws Exception {
        phone.type("tv_mobile_input", phone()).type("tv_secret_input", "123456")
                .click("bt_login").waitNet(1000).click("tv_positive");
    }

    /** The account to log in with (stubs/server/src/main/resources/stub-data.json). */
    protected String phone() {
        return "13800000001";
    }
}
