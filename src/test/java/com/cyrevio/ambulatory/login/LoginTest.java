/*
 * Runs the login screen end to end against the server store: SMS login after an image captcha, a
 * wrong password, QR-code scan login, the remember-account option, and a tenant whose first work
 * entry lacks a function list. Codes the app would receive out of band (captcha, SMS, scan code)
 * are read back from the store and typed in. Each read must therefore come after the request that
 * creates the code.
 */
package com.cyrevio.ambulatory.login;

import android.Manifest;

import com.cyrevio.ambulatory.LoginScreenTestBase;
import com.cyrevio.ambulatory.activity.PadActivity;

import app.common.util.SpUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import phone.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen against the stand-in server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest extends LoginScreenTestBase {

    @Test
    public void smsCodeWithImageCaptchaLogsIn() throws Exception {
        // Java evaluates the chain's receiver before each argument. The captcha lookup therefore
        // runs only after iv_check_code and its wait, and the SMS lookup only after
        // tv_get_verification and its wait, so each sees the value the preceding request stored.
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

    @Test
    public void scannedLoginCodeLogsInAndAStaleOneIsRefused() throws Exception {
        String screen = scan("stale-code").screen();
        assertTrue(screen, screen.contains("ScanSuccessActivity") && screen.contains("二维码已失效"));
        phone.click("icon_back");
        // A fresh scan code is issued for the account with phone 13800000001, so the scanned page
        // shows that account's user name instead of the stale-code message.
        String code = server.store().newScanCode(server.store().first("accounts", "phone", "13800000001"));
        screen = scan(code).screen();
        assertTrue(screen, screen.contains("ScanSuccessActivity") && screen.contains("张明"));
        phone.click("tv_one").waitNet(1000);
        assertEquals(PadActivity.class, phone.activity().getClass());
    }

    /** 记住账号 keeps the account for the next login, and no password. */
    @Test
    public void rememberAccountKeepsTheAccountButNoPassword() throws Exception {
        phone.type("tv_mobile_input", "13800000001").type("tv_secret_input", "123456").click("cb_ok")
                .click("bt_login").waitNet(1000);
        assertEquals("13800000001", SpUtils.getString(RuntimeEnvironment.getApplication(), "KEY_ACCOUNT"));
        // KEY_PASSWORD must hold an empty string, not the typed 123456: only the account is
        // remembered.
        assertEquals("", SpUtils.getString(RuntimeEnvironment.getApplication(), "KEY_PASSWORD"));
    }

    /** A work entry without functions before the others: the later entries' tiles (开单 of 视光) still show. */
    @Test
    public void aWorkEntryWithoutFunctionsKeepsTheLaterEntriesTiles() throws Exception {
        // func_list is removed from the first workList entry of tenant 100001 before logging in.
        // This checks that the later entries still produce their tiles and that no rl_check tile
        // appears.
        server.store().first("tenants", "tenantId", "100001").getAsJsonArray("workList").get(0).getAsJsonObject().remove("func_list");
        String screen = phone.type("tv_mobile_input", "13800000001").type("tv_secret_input", "123456")
                .click("bt_login").waitNet(1000).click("tv_positive").screen();
        assertTrue(screen, screen.contains("开单") && !screen.contains("rl_check"));
    }

    private Phone scan(String code) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return phone.click("tv_scan").scan(code).waitNet(1000);
    }
}
