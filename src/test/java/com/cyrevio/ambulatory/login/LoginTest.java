package com.cyrevio.ambulatory.login;

import com.cyrevio.ambulatory.LoginScreenTestBase;
import com.cyrevio.ambulatory.activity.PadActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J02: the login screen against the stand-in server. */
public class LoginTest extends LoginScreenTestBase {

    @Test
    public void smsCodeWithImageCaptchaLogsIn() throws Exception {
        phone.click("tv_change_longin_type").click("iv_check_code").waitNet(500)
                .type("tv_mobile_input", "13800000001")
                .type("et_check_code", server.store().lastCaptcha().get("code"))
                .click("tv_get_verification").waitNet(500)
                .type("tv_verification_input", server.store().smsCode("13800000001"))
                .click("bt_login").waitNet(1000);
        assertEquals(PadActivity.class, phone.activity().getClass());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        phone.type("tv_mobile_input", "13800000001").type("tv_secret_input", "654321").click("bt_login").waitNet(1000);
        assertEquals(LonginActivity.class, phone.activity().getClass());
        String screen = phone.screen();
        assertTrue(screen, screen.contains("账号或密码错误"));
    }
}
