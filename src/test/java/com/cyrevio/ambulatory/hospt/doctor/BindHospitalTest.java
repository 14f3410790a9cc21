/*
 * Drives hospital binding from the Mine tab. It checks that the binding screen names the current
 * working hospital, then searches hospitals by a keyword and takes the second row of crv. It then
 * requests an SMS code for a typed phone number. Each step's screen dump is asserted as text, and
 * the server store must afterwards hold a six-character code for that number.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From the Mine tab's hospital, a hospital found by search is picked and its binding SMS code is sent. */
public class BindHospitalTest extends LoggedInTestBase {

    @Test
    public void searchedHospitalIsPickedAndTheCodeSent() throws Exception {
        String screen = phone.click("tab_rb_my").waitNet(800).click("tv_company").waitNet(800).screen();
        assertTrue(screen, screen.contains("医院绑定") && screen.contains("tv_working: 明视眼科医院"));

        phone.click("bt_add_hospital").click("tv_name").type("et_search_title", "眼科").enter("et_search_title").waitNet(800);
        screen = phone.row("crv", 1).screen();
        assertEquals(BindSecondActivity.class, phone.activity().getClass());
        assertTrue(screen, screen.contains("tv_name: \"清源眼科诊所\""));

        screen = phone.type("tv_tel", "13800000009").click("tv_get_verification").waitNet(800).screen();
        assertTrue(screen, screen.contains("秒后可重发"));
        assertEquals(6, server.store().smsCode("13800000009").length());
    }
}
