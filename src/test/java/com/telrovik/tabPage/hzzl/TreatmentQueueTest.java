package com.telrovik.tabPage.hzzl;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** Accepting a waiting patient moves the patient from the waiting tab to the in-consultation tab. */
public class TreatmentQueueTest extends LoggedInTestBase {

    @Test
    public void acceptedPatientMovesFromWaitingToInConsultation() throws Exception {
        String screen = phone.click("患者资料").waitNet(1000).screen();
        assertTrue(screen, screen.contains("候诊(3)") && screen.contains("诊中(1)"));

        screen = phone.click("tv_oprate").waitNet(1500).screen();
        assertTrue(screen, screen.contains("接诊成功") && screen.contains("候诊(2)") && screen.contains("诊中(2)"));
    }
}
