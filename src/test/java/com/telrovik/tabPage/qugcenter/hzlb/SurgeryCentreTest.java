package com.telrovik.tabPage.qugcenter.hzlb;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Checking a booked patient in on the check-in / fee tab is stored, and the reloaded list shows it checked in. */
public class SurgeryCentreTest extends LoggedInTestBase {

    @Test
    public void checkedInPatientIsStoredAndShownCheckedIn() throws Exception {
        String screen = phone.click("患者列表").waitNet(1000).click("报到付费").waitNet(800).screen();
        assertTrue(screen, screen.contains("钱进") && screen.contains("[ ]  switch_status"));

        screen = phone.click("switch_status").click("button1").waitNet(1500).screen();
        assertTrue(screen, screen.contains("操作成功") && screen.contains("[x]  switch_status"));
        assertEquals(1, server.store().first("surgeries", "surgery_id", "S4202").get("surgery_checkin").getAsInt());
    }
}
