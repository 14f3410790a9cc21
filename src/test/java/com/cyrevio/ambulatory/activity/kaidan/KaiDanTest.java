/*
 * Runs order step 1: searches patients for 刘洋 and imports the first result. It then checks that
 * the card shows the name and phone while still on KaiDanActivity, and that tv_next opens
 * KaiDanTwoActivity.
 */
package com.cyrevio.ambulatory.activity.kaidan;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Order step 1 imports an existing patient, shows the patient's card and goes on to step 2. */
public class KaiDanTest extends LoggedInTestBase {

    @Test
    public void importsAPatientAndGoesOn() throws Exception {
        phone.click("开单").waitNet(1000).click("tv_import_jzr").waitNet(500).type("et_search", "刘洋").enter("et_search");
        String screen = phone.waitNet(1000).row("rv_content", 0).waitNet(1000).screen();
        assertTrue(screen, screen.contains("KaiDanActivity") && screen.contains("刘洋") && screen.contains("13900000001"));
        screen = phone.click("tv_next").waitNet(1000).screen();
        assertTrue(screen, screen.contains("KaiDanTwoActivity"));
    }
}
