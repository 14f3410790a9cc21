/*
 * Opens a patient's history from the refraction-exam list and checks the tabs and a read-only
 * record. Most tests first insert records straight into the server's exam_records store through
 * record(), so each test controls what the list shows. Two of them cover edge cases: a patient
 * whose gender fields are removed after the list loads, and an Ortho-K trial with no lenses opened
 * after one that has them, where lens rows must not carry over.
 */
package com.telrovik.record;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** From an exam, the patient's history: each tab lists the seeded records, and a record opens read-only. */
public class HistoryRecordTest extends LoggedInTestBase {

    @Test
    public void listsThePatientsRecordsAndOpensOne() throws Exception {
        String screen = phone.click("屈光检查").waitNet(1000).row("autoload_listview", 1).waitNet(1000)
                .click("people_save").waitNet(1500).screen();
        assertTrue(screen, screen.contains("病历记录") && screen.contains("tv_type: 综合验光"));

        screen = phone.click("专科检查").waitNet(1000).screen();
        assertTrue(screen, screen.contains("OK镜初检") && screen.contains("双眼视首诊") && screen.contains("RGP复查"));

        screen = phone.row("autoload_listview", 0).waitNet(1000).screen();
        // The right button reads 对比 instead of offering a save, and that is what marks the record
        // as opened read-only here.
        assertTrue(screen, screen.contains("王晓明") && screen.contains("24.41") && screen.contains("right_sel: 对比"));
    }

    @Test
    public void aLowVisionRecordAndItsLvqolOpenForAPatientWithoutGender() throws Exception {
        // Empty data is enough, because the test only checks the record's title and gender line.
        server.store().insert("exam_records", record("R4090", "low_vision_first", "15", new JsonObject()));
        phone.click("屈光检查").waitNet(1000).row("autoload_listview", 1).waitNet(1000)
                .click("people_save").waitNet(1500).click("专科检查").waitNet(1000).click("低视力").waitNet(1000);
        // Gender is removed from the patient's rows in three tables only after the record list has
        // loaded. The detail and LVQOL screens below therefore open for a patient with no gender
        // in the data, yet both must still show 性别：男.
        for (String table : new String[]{"patients", "visits", "treatments"}) {
            for (JsonObject row : server.store().where(table, "pati_id", "2201")) {
                row.remove("pati_gender");
            }
        }

        String screen = phone.row("autoload_listview", 0).waitNet(1000).screen();
        assertTrue(screen, screen.contains("低视力首诊") && screen.contains("性别：男"));
        screen = phone.click("tv_levqol").waitNet(1000).screen();
        assertTrue(screen, screen.contains("LVQOL") && screen.contains("性别：男"));
    }

    @Test
    public void anRgpDispenseRecordShowsItsHandlingTextAsWritten() throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("handle", "OD<OS，1个月复查");
        // The handling text contains < and a full-width comma, and the assertion checks that it
        // appears exactly as written, neither escaped nor split.
        server.store().insert("exam_records", record("R4091", "rgp_distribute", "6", data));
        phone.click("屈光检查").waitNet(1000).row("autoload_listview", 1).waitNet(1000)
                .click("people_save").waitNet(1500).click("专科检查").waitNet(1000).click("RGP").waitNet(1000);

        String screen = phone.row("autoload_listview", 0).waitNet(1000).screen();
        assertTrue(screen, screen.contains("RGP分发") && screen.contains("OD<OS，1个月复查"));
    }

    @Test
    public void anRgpInitialRecordShowsItsCornealSensitivity() throws Exception {
        JsonObject data = new JsonObject();
        data.addProperty("corneal_sensitivity", "OD 正常 OS 减退");
        server.store().insert("exam_records", record("R4092", "rgp_initial", "4", data));
        phone.click("屈光检查").waitNet(1000).row("autoload_listview", 1).waitNet(1000)
                .click("people_save").waitNet(1500).click("专科检查").waitNet(1000).click("RGP").waitNet(1000);

        String screen = phone.row("autoload_listview", 0).waitNet(1000).screen();
        assertTrue(screen, screen.contains("RGP初检") && screen.contains("OD 正常 OS 减退"));
    }

    @Test
    public void anOkTrialRecordWithoutLensesShowsNoLensRowsAfterOneWithThem() throws Exception {
        JsonObject lens = new JsonObject();
        lens.addProperty("index_1", "1");
        lens.addProperty("brand_od_name_1", "博士伦");
        JsonObject none = new JsonObject();
        // The first record has one lens row (index_1 with a brand label) and the second has empty
        // data, so any lens rows left over from the first would show on the second.
        server.store().insert("exam_records", record("R4092", "ok_try", "9", lens));
        server.store().insert("exam_records", record("R4093", "ok_try", "9", none));
        phone.click("屈光检查").waitNet(1000).row("autoload_listview", 1).waitNet(1000)
                .click("people_save").waitNet(1500).click("专科检查").waitNet(1000).click("OK镜").waitNet(1000);

        // Opening one trial record and going back before opening the other is the order under
        // test; the second screen must not show the 1st lens tab.
        phone.row("autoload_listview", 1).waitNet(1000).back();
        String screen = phone.row("autoload_listview", 2).waitNet(1000).screen();
        assertTrue(screen, screen.contains("OK镜试戴") && !screen.contains("tv_second_sd_tab: 1st"));
    }

    @Test
    public void anOkTrialSavedInTheEditorOpensFromHistoryWithItsBrand() throws Exception {
        // This trial is created through the editor rather than inserted, with the brand picked in
        // a dialog that button1 confirms, so the history must read back what the editor really
        // saved.
        phone.click("OK镜试戴").waitNet(1500).row("autoload_listview", 0).waitNet(1500)
                .click("tv_second_sd_tab#33").click("博士伦").click("button1")
                .click("试戴结果").type("naked_eye_ball", "-2.00").click("right_sel").waitNet(1500);
        phone.back().click("屈光检查").waitNet(1000).row("autoload_listview", 0).waitNet(1000)
                .click("people_save").waitNet(1500).click("专科检查").waitNet(1000).click("OK镜").waitNet(1000);

        String screen = phone.row("autoload_listview", 0).waitNet(1500).screen();
        assertTrue(screen, screen.contains("tv_second_sd_tab: 1st") && screen.contains("tv_second_sd_tab: 博士伦"));
    }

    /** An exam record of visit 4101 (patient 2201). */
    private static JsonObject record(String recoId, String kind, String tempId, JsonObject data) {
        // Only reco_id, kind, temp_id and data vary between callers; the treatment, visit,
        // patient, department and tenant ids are fixed, so each inserted record lands in the same
        // history the tests open.
        JsonObject rec = new JsonObject();
        rec.addProperty("reco_id", recoId);
        rec.addProperty("kind", kind);
        rec.addProperty("temp_id", tempId);
        rec.addProperty("trea_id", "4101");
        rec.addProperty("visi_id", "4601");
        rec.addProperty("pati_id", "2201");
        rec.addProperty("depa_id", "101");
        rec.addProperty("tenantId", "100001");
        rec.addProperty("check_time", "2026-12-01 09:00:00");
        rec.addProperty("doctor_name", "陈立");
        rec.add("data", data);
        return rec;
    }
}
