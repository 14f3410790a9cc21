/*
 * Drives the order flow on the phone: the patient is found by search on the 开单 screen, and the
 * test reaches the prescription step. A new prescription is added through the right_sel form, and
 * the test checks that it is saved, shown in the order and lets the order move on to
 * KaiDanThreeActivity. Each assertion passes the whole screen text as its message, so a failing
 * check prints what was on screen.
 */
package com.cyrevio.ambulatory.activity.kaidan;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Order step 2: a new optometry prescription is added for the patient and picked for the order. */
public class KaiDanTwoTest extends LoggedInTestBase {

    @Test
    public void addsAndPicksAPrescription() throws Exception {
        phone.click("开单").waitNet(1000).click("tv_import_jzr").waitNet(500).type("et_search", "刘洋").enter("et_search");
        phone.waitNet(1000).row("rv_content", 0).waitNet(1000).click("tv_next").waitNet(1000);
        // The seeded -2.25 prescription must be listed before any edit, so the later -3.00 values
        // can only have come from this save.
        String screen = phone.click("tv_select_sgcf").waitNet(1500).screen();
        assertTrue(screen, screen.contains("右 -2.25DS/-0.50DC×180"));
        screen = phone.click("right_sel").waitNet(1000).type("opto_pd_one", "62").type("far_p_naked_eye_ball", "-3.00")
                .type("far_p_naked_eye_column", "-0.50").type("far_p_naked_eye_axis", "180").type("far_p_naked_eye_os_ball", "-2.75")
                .click("tv_save").waitNet(1500).screen();
        assertTrue(screen, screen.contains("ShiGuangCFActivity") && screen.contains("保存成功") && screen.contains("右 -3.00DS/-0.50DC×180"));
        screen = phone.click("tv_select").waitNet(1000).screen();
        assertTrue(screen, screen.contains("KaiDanTwoActivity") && screen.contains("右 -3.00DS/-0.50DC×180 左 -2.75DS")
                && screen.contains("远用：62") && screen.contains("tv_doctor: 张明"));
        screen = phone.click("tv_next").waitNet(1500).screen();
        assertTrue(screen, screen.contains("KaiDanThreeActivity"));
    }
}
