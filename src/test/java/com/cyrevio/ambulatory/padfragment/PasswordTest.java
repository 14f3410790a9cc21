/*
 * Changes the password of account 13800000001 from the Mine tab's security settings in two ways:
 * with the old password, and by an SMS reset. Each flow must return the user to LonginActivity.
 * password() then reads the stored password so it can be compared with the new value.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.cyrevio.ambulatory.login.LonginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Change the login password in settings, and reset it by an SMS code to the account's phone. */
public class PasswordTest extends LoggedInTestBase {

    /**
     * Reads the store on every call, so it returns the password as the flow left it, not as it was
     * at test start.
     */
    private String password() {
        return server.store().first("accounts", "phone", "13800000001").get("password").getAsString();
    }

    @Test
    public void changeWithTheOldPasswordThenLogInAgain() throws Exception {
        phone.click("tab_rb_my").waitNet(500).click("rl_safe").click("tv_password_setting")
                .type("et_old_secret_right", "123456").type("et_new_secret_right", "abc12345")
                .type("et_password_sure", "abc12345").click("bt_next_step").waitNet(1000);
        assertEquals(LonginActivity.class, phone.activity().getClass());
        assertEquals("abc12345", password());
    }

    @Test
    public void resetBySmsCode() throws Exception {
        // tv_change_type switches to the SMS path. It asks for the captcha, then the SMS code,
        // then the new password twice, across two bt_next_step steps.
        phone.click("tab_rb_my").waitNet(500).click("rl_safe").click("tv_password_setting").click("tv_change_type").waitNet(500)
                .type("et_check_code", server.store().lastCaptcha().get("code"))
                .click("tv_get_verification").waitNet(500)
                .type("tv_verification_input", server.store().smsCode("13800000001"))
                .click("bt_next_step").waitNet(500)
                .type("et_password", "xyz98765").type("et_password_sure", "xyz98765").click("bt_next_step").waitNet(1000);
        assertEquals(LonginActivity.class, phone.activity().getClass());
        assertEquals("xyz98765", password());
    }
}
