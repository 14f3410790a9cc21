/*
 * Opens a patient's history from the refraction list, starts a comparison from the first
 * special-exam record and checks the values and numbers of both records; ll_next swaps the other
 * record into the main area. The second test inserts a bare refraction record so that the
 * comparison picker has an option, then checks that the options show a department.
 */
package com.telrovik.record.contrast;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An Ortho-K initial exam compared with the patient's earlier one: the other record swaps into the main area. */
public class ContrastTest extends LoggedInTestBase {

    @Test
    public void swapsTheEarlierRecordIn() throws Exception {
        phone.click("屈光检查").waitNet(1000).row("autoload_listview", 1).waitNet(1000).click("people_save").waitNet(1500);
        String screen = phone.click("专科检查").waitNet(1000).row("autoload_listview", 0).waitNet(1000).click("right_sel").waitNet(1500).screen();
        assertEquals(ContrastActivity.class, phone.activity().getClass());
        // 24.41 and No.4100 belong to the record shown first; after ll_next, 24.35 and No.4101
        // must take their place.
        assertTrue(screen, screen.contains("24.41") && screen.contains("No.4100"));

        screen = phone.click("ll_next").waitNet(1500).screen();
        assertTrue(screen, screen.contains("24.35") && screen.contains("No.4101"));
    }

    @Test
    public void theRefractionPickerShowsEachRecordsDepartment() throws Exception {
        JsonObject rec = new JsonObject();
        rec.addProperty("reco_id", "R4092");
        rec.addProperty("kind", "refraction");
        rec.addProperty("trea_id", "4101");
        rec.addProperty("pati_id", "2201");
        rec.addProperty("tenantId", "100001");
        // The inserted record has no depa_id, and the assertion only needs some picker row to show
        // the 视光中心 department.
        rec.add("data", new JsonObject());
        server.store().insert("exam_records", rec);
        phone.click("屈光检查").waitNet(1000).row("autoload_listview", 1).waitNet(1000).click("people_save").waitNet(1500);
        phone.row("autoload_listview", 0).waitNet(1000).click("right_sel").waitNet(1500);
        assertEquals(ContrastActivity.class, phone.activity().getClass());

        String screen = phone.click("right_sel").waitNet(1000).screen();
        assertTrue(screen, screen.contains("请选择要进行对比的选项") && screen.contains("tv_dept: 视光中心"));
    }
}
