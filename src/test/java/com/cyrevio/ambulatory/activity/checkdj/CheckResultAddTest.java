package com.cyrevio.ambulatory.activity.checkdj;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import app.common.core.event.ReceivedBlueDate;
import app.common.util.EventBusHost;
import stub.server.VisionDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A student's naked-eye far vision read from the VAT300 over WiFi, a corrected one picked on the chart, saved, and the student moves on to 检查中. */
public class CheckResultAddTest extends LoggedInTestBase {

    @Test
    public void readsTheVat300AndSavesTheResults() throws Exception {
        VisionDevice vat = VisionDevice.start(server.store().first("vision_devices", "device_code", "VAT_300"), 0);
        try {
            phone.click("设备").waitNet(1000).click("tv_device_load").type("et_ip", "127.0.0.1").type("et_port", String.valueOf(vat.port()))
                    .click("tv_sure").waitNet(2000).back();
            phone.click("检查登记").waitNet(1000).click("tv_school").row("select_dialog_listview", 0).waitNet(1000)
                    .click("录入结果").waitNet(1500);
            JsonObject subject = new JsonObject();
            subject.addProperty("od", 0.1);
            subject.addProperty("os", 0.2);
            subject.addProperty("ou", 0.1);
            vat.measure(subject);
            String screen = phone.click("设备导入").waitNet(2000).click("et_far_yuan_od").row("select_dialog_listview", 10).screen();
            // The VAT300 answers "0.8(4.9)": the five-point value in brackets is what the app reads.
            assertTrue(screen, screen.contains("et_far_luo_od: \"4.9\"") && screen.contains("et_far_luo_os: \"4.8\"")
                    && screen.contains("et_far_luo_ou: \"4.9\"") && screen.contains("et_far_yuan_od: \"5.0\""));
            screen = phone.click("right_sel").waitNet(1500).screen();
            assertTrue(screen, screen.contains("保存成功"));
            JsonObject rela = server.store().first("screenings", "rela_id", "R001");
            assertEquals(2, rela.get("student_status").getAsInt());
            assertTrue(rela.toString(), rela.get("exam_list").toString().contains("4.9") && rela.get("exam_list").toString().contains("5.0"));
        } finally {
            vat.stop();
        }
    }

    /** A refractometer reading (as BlueService posts it) reaches a student whose organisation screens no 屈光筛查 (152). */
    @Test
    public void aRefractometerReadingWithNoRefractionItemIsShown() throws Exception {
        server.store().remove("screening_items", "exam_code", "152");
        phone.click("检查登记").waitNet(1000).click("tv_school").row("select_dialog_listview", 0).waitNet(1000)
                .click("录入结果").waitNet(1500);
        EventBusHost.getInstance().post(new ReceivedBlueDate("S No=0001 R B ES-R-R -1.25 -0.50 180 12.5 ES-R-L -1.00 -0.75 005 12.5 E"));
        String screen = phone.waitNet(500).screen();
        // The reading matched no item on the screen: it is shown as it came.
        assertTrue(screen, screen.contains("toast: S No=0001 R B ES-R-R -1.25"));
    }

    /** A result screen that was left no longer takes the refractometer's readings: a reading is shown once. */
    @Test
    public void aLeftResultScreenTakesNoReading() throws Exception {
        phone.click("检查登记").waitNet(1000).click("tv_school").row("select_dialog_listview", 0).waitNet(1000)
                .click("录入结果").waitNet(1500).click("icon_back").click("录入结果").waitNet(1500);
        EventBusHost.getInstance().post(new ReceivedBlueDate("S No=0001 R B ES-R-R -1.25 -0.50 180 12.5 ES-R-L -1.00 -0.75 005 12.5 E"));
        String screen = phone.waitNet(500).screen();
        assertEquals(screen, 1, screen.split("toast: S No=0001", -1).length - 1);
    }
}
