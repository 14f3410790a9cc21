/*
 * Fills the new-patient form through its text fields, radio buttons, pickers and dialogs, saves
 * it, and checks the record in the patients table of the server's store. The first test covers the
 * birthday, group and tag. The second clears the area picker and checks that no province is saved.
 */
package com.cyrevio.ambulatory.activity.patient;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A new patient with a birthday from the picker, a group and a tag is saved to the tenant. */
public class NewPatientTest extends LoggedInTestBase {

    @Test
    public void savesThePatientWithGroupAndTag() throws Exception {
        phone.click("建档").waitNet(500).type("et_name", "王小明").click("rb_dq")
                .click("et_birthday").click("button1").type("et_mobile", "13912345678");
        // Row 1 of the group list is the group shown as 低视力康复组 and stored as L02; row 0 of the tag
        // list is shown as 近视 and ends up as L11 in the saved list.
        phone.click("tv_group").waitNet(800).row("autoload_listview", 1).waitNet(300);
        phone.click("tv_tag_select").waitNet(800).row("autoload_listview", 0).click("tv_search").waitNet(300);
        String screen = phone.screen();
        // All three picks must be on screen before saving, so a picker that drops its choice fails
        // here rather than in the stored record.
        assertTrue(screen, screen.contains("低视力康复组") && screen.contains("近视") && screen.contains("2000-01-01"));

        screen = phone.click("tv_save").waitNet(1000).screen();
        assertTrue(screen, screen.contains("建档成功"));
        JsonObject p = server.store().first("patients", "pati_name", "王小明");
        assertNotNull(p);
        assertEquals("13912345678", p.get("pati_phone").getAsString());
        assertEquals("2000-01-01", p.get("pati_birthday").getAsString());
        assertEquals("L02", p.get("pati_group_id").getAsString());
        assertEquals("100001", p.get("tenantId").getAsString());
        assertTrue(p.get("list").toString(), p.get("list").toString().contains("L11"));
    }

    @Test
    public void clearedAreaIsNotSaved() throws Exception {
        phone.click("建档").waitNet(500).type("et_name", "王小红").click("rb_not_dq")
                .click("et_birthday").click("button1").type("et_mobile", "13912345679");
        phone.click("et_area").click("ok_wheel_address").click("tv_clear_default").waitNet(500).click("button1");
        String screen = phone.click("tv_save").waitNet(1000).screen();
        assertTrue(screen, screen.contains("建档成功"));
        JsonObject p = server.store().first("patients", "pati_name", "王小红");
        // Either no pati_province key or an empty one counts as the cleared area not being saved.
        assertTrue(p.toString(), !p.has("pati_province") || p.get("pati_province").getAsString().isEmpty());
    }
}
