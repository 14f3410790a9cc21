package com.telrovik.record;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** J32: from an exam, the patient's history: each tab lists the seeded records, and a record opens read-only. */
public class HistoryRecordTest extends LoggedInTestBase {

    @Test
    public void listsThePatientsRecordsAndOpensOne() throws Exception {
        String screen = phone.click("屈光检查").waitNet(1000).row("autoload_listview", 1).waitNet(1000)
                .click("people_save").waitNet(1500).screen();
        assertTrue(screen, screen.contains("病历记录") && screen.contains("tv_type: 综合验光"));

        screen = phone.click("专科检查").waitNet(1000).screen();
        assertTrue(screen, screen.contains("OK镜初检") && screen.contains("双眼视首诊") && screen.contains("RGP复查"));

        screen = phone.row("autoload_listview", 0).waitNet(1000).screen();
        assertTrue(screen, screen.contains("王晓明") && screen.contains("24.41") && screen.contains("right_sel: 对比"));
    }
}
