/*
 * Covers two account-creation paths from the login screen. One registers a new phone by captcha
 * and SMS code, then sets a password. The other logs in with an account that has no staff user,
 * which routes to SMS binding. Both paths must end on PadActivity, and the server store is checked
 * for the created account or for its newly set userId.
 */
package com.cyrevio.ambulatory.login;

import com.cyrevio.ambulatory.LoginScreenTestBase;
import com.cyrevio.ambulatory.activity.PadActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Register a new phone (two steps), and bind an account that has no staff user by SMS code. */
public class RegisterTest extends LoginScreenTestBase {

    @Test
    public void registerSetsAPasswordAndLogsIn() throws Exception {
        // The SMS code argument is evaluated only after the clicks and waits before it, including
        // tv_positive, so the store already holds the code that request produced.
        phone.click("tv_register").waitNet(500)
                .type("tv_mobile_input", "13900000009")
                .type("et_check_code", server.store().lastCaptcha().get("code"))
                .click("tv_get_verification").waitNet(500).click("tv_positive").waitNet(500)
                .type("tv_verification_input", server.store().smsCode("13900000009"))
                .click("bt_next_step").waitNet(500);
        assertEquals(RegisterPwdActivity.class, phone.activity().getClass());
        phone.type("tv_phone", "abc12345").type("et_password_sure", "abc12345").click("bt_next_step").waitNet(1000);
        assertEquals(PadActivity.class, phone.activity().getClass());
        JsonObject account = server.store().first("accounts", "phone", "13900000009");
        assertNotNull(account);
        assertEquals("abc12345", account.get("password").getAsString());
    }

    @Test
    public void accountWithoutUserBindsBySmsCode() throws Exception {
        phone.type("tv_mobile_input", "13800000003").type("tv_secret_input", "123456").click("bt_login").waitNet(1000);
        assertEquals(BindingVerifyActivity.class, phone.activity().getClass());
        phone.type("et_check_code", server.store().lastCaptcha().get("code"))
                .click("tv_get_verification").waitNet(500)
                .type("tv_verification_input", server.store().smsCode("13800000003"))
                .click("bt_next_step").waitNet(1000);
        assertEquals(PadActivity.class, phone.activity().getClass());
        // An empty userId here would mean the binding step never attached a staff user to account
        // 13800000003.
        assertEquals(false, server.store().first("accounts", "phone", "13800000003").get("userId").getAsString().isEmpty());
    }
}
