/*
 * Drives the app through the phone helper from the patient selector into a pre-op exam's report
 * list, narrows it by type and time range, then opens one topography and its full-size scan. After
 * each step it checks the screen dump and the current activity class. Each assertion passes the
 * screen text as its failure message, so a miss prints what was shown.
 */
package com.telrovik.history;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From a refractive-surgery exam, the patient's corneal topographies of the last 30 days, one opened as maps and the right eye full size. */
public class ReportTest extends LoggedInTestBase {

    @Test
    public void findsTheTopographyAndDrawsIt() throws Exception {
        phone.click("tv_select").row("select_dialog_listview", 1).waitNet(1000)
                .click("屈光术前").waitNet(1000).row("autoload_listview", 2).waitNet(1000).click("报告").waitNet(1000);
        String screen = phone.click("tv_type").row("select_dialog_listview", 0).waitNet(1000)
                .click("tv_time_type").row("select_dialog_listview", 2).waitNet(1000).screen();
        assertTrue(screen, screen.contains("查看报告") && screen.contains("tv_type: 角膜地形图") && screen.contains("tv_name: 赵雪"));

        screen = phone.row("autoload_listview", 0).waitNet(1500).screen();
        assertEquals(ReportDetailActivity.class, phone.activity().getClass());
        // tv_k_two is matched with its trailing newline, so a longer value that only starts with
        // 43.38 does not pass; tv_k below is checked the same way.
        assertTrue(screen, screen.contains("轴位图") && screen.contains("43.25") && screen.contains("tv_k_two: 43.38\n"));

        screen = phone.click("img_scan_one").waitNet(1000).screen();
        assertEquals(ScanReportActivity.class, phone.activity().getClass());
        assertTrue(screen, screen.contains("43.25") && screen.contains(";right-Axial Curvature") && screen.contains("tv_k: 43.75\n"));
    }
}
