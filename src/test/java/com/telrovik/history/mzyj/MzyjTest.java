/*
 * Opens a registered patient's pre-check form from the outpatient-appointment list, types both
 * bare distance values and saves, then checks both the server store and the reopened form. The
 * second test first deletes the clinic's precheck_events rows, which brings up the pre-check panel
 * instead, and checks that the record it saves carries no event id.
 */
package com.telrovik.history.mzyj;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The outpatient pre-check of a registered patient: enter the bare distance vision, save, and it shows again. */
public class MzyjTest extends LoggedInTestBase {

    @Test
    public void savesThePreCheckAndShowsItAgain() throws Exception {
        String screen = phone.click("门诊预约").waitNet(1000).row("autoload_listview", 0).waitNet(1000).screen();
        assertTrue(screen, screen.contains("预检") && screen.contains("钱进") && screen.contains("初诊预检"));

        screen = phone.type("et_far_luo_od", "0.8").type("et_far_luo_os", "1.0").click("right_sel").waitNet(1000).screen();
        assertTrue(screen, screen.contains("保存成功"));
        // Records from this form are looked up by kind priview_event, which is a different kind
        // from the precheck records the panel test looks for.
        JsonObject saved = server.store().first("exam_records", "kind", "priview_event");
        assertNotNull(saved);
        assertTrue(saved.toString(), saved.get("data").toString().contains("0.8"));

        screen = phone.back().waitNet(500).row("autoload_listview", 0).waitNet(1000).screen();
        // The typed 0.8 comes back as "0.80", so the reopened form shows the saved value with two
        // decimals rather than exactly as it was entered.
        assertTrue(screen, screen.contains("et_far_luo_od: \"0.80\""));
    }

    /** A clinic without visit events gets the pre-check panel: a first pre-check with 其他 ticked saves only what was entered. */
    @Test
    public void panelSavesAFirstPreCheck() throws Exception {
        server.store().remove("precheck_events", "tenantId", "100001");
        phone.click("门诊预约").waitNet(1000).row("autoload_listview", 0).waitNet(1500);
        String screen = phone.click("其他").type("et_far_luo_od", "0.8").click("right_sel").waitNet(1000).screen();
        assertTrue(screen, screen.contains("保存成功"));
        JsonObject saved = server.store().first("exam_records", "kind", "precheck");
        assertNotNull(saved);
        assertTrue(saved.toString(), saved.get("data").toString().contains("0.8")
                && !saved.get("data").toString().contains("\"event_id\":1"));
    }
}
