/*
 * Registers a searched patient in a doctor's morning slot and checks the result both on screen and
 * in the store. The new visit for schedule 9001 must carry patient 2001 and package P01, with
 * pay_state 0 until the fee is collected.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pick a doctor's morning slot, import a patient, register; the fee can then be collected. */
public class RegistrationTest extends LoggedInTestBase {

    @Test
    public void registersAnImportedPatientForTheMorningSlot() throws Exception {
        phone.click("挂号").waitNet(800).click("tv_docter_morning").waitNet(500);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("tv_docter_name: 陈立") && screen.contains("专家门诊") && screen.contains("¥25.00"));

        phone.click("bt_into").type("et_search", "刘洋").enter("et_search");
        phone.waitNet(800).row("rv_content", 0).waitNet(300);
        screen = phone.click("bt_register").waitNet(800).screen();
        assertTrue(screen, screen.contains("挂号成功") && screen.contains("收款"));

        // The last visit for schedule 9001 is taken as the one just created, since earlier visits
        // may share that schedule.
        List<JsonObject> visits = server.store().where("visits", "sche_id", "9001");
        JsonObject visit = visits.get(visits.size() - 1);
        assertEquals("2001", visit.get("pati_id").getAsString());
        assertEquals("P01", visit.get("package_id").getAsString());
        assertEquals("0", visit.get("pay_state").getAsString());
    }
}
