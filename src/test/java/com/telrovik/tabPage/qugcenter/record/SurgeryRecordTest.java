package com.telrovik.tabPage.qugcenter.record;

import android.os.Looper;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A booked surgery's record is filled in and signed, shown again, and finishing the surgery makes it done. */
public class SurgeryRecordTest extends LoggedInTestBase {

    @Test
    public void signedRecordIsShownAgainAndFinishedSurgeryIsDone() throws Exception {
        phone.click("手术室").waitNet(1000).click("tv_record").waitNet(1500).type("et_content", "110").click("tv_qm").waitNet(500)
                .swipe("db_view", "right").click("right_sel").waitNet(1500).click("right_sel").waitNet(1500);

        String screen = phone.click("tv_record").waitNet(1500).screen();
        assertTrue(screen, screen.contains("tv_ss_way_01: 飞秒激光制瓣LASIK") && screen.contains("input et_content: \"110\""));
        assertTrue(phone.byId("img_qz").isShown());

        // The record screen closes itself 1.6 s after the surgery is finished.
        phone.click("tv_finish").waitNet(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen = phone.waitNet(500).click("已手术").screen();
        assertTrue(screen, screen.contains("OperationRoomActivity") && screen.contains("钱进"));
        assertEquals(3, server.store().first("surgeries", "surgery_id", "S4202").get("surgery_state").getAsInt());
    }

    @Test
    public void recordLeftRightAfterFinishingLeavesNoCrash() throws Exception {
        phone.click("手术室").waitNet(1000).click("tv_record").waitNet(1500).click("tv_finish").waitNet(300).back().back();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        String screen = phone.waitNet(500).screen();
        assertTrue(screen, screen.contains("OperationRoomActivity"));
    }

    /** A surgery type picked while the record is still loading is not taken; the loaded record is shown. */
    @Test
    public void typePickedBeforeTheRecordArrivesLeavesNoCrash() throws Exception {
        CountDownLatch recordLate = new CountDownLatch(1);
        server.store().heldAnswers.put("api/refraction_service/operat/record/surgery/item/data/last", recordLate);
        phone.click("手术室").waitNet(1000).click("tv_record").waitNet(1500).click("tv_ss_way_01").click("飞秒激光制瓣LASIK");
        recordLate.countDown();
        String screen = phone.waitNet(1500).screen();
        assertTrue(screen, screen.contains("tv_ss_way_01: 飞秒激光制瓣LASIK") && screen.contains("input et_content"));
    }

    /** 保存 tapped while the record is still loading saves nothing; the loaded record is shown. */
    @Test
    public void saveBeforeTheRecordArrivesLeavesNoCrash() throws Exception {
        CountDownLatch recordLate = new CountDownLatch(1);
        server.store().heldAnswers.put("api/refraction_service/operat/record/surgery/item/data/last", recordLate);
        phone.click("手术室").waitNet(1000).click("tv_record").waitNet(1500).click("right_sel");
        recordLate.countDown();
        String screen = phone.waitNet(1500).screen();
        assertTrue(screen, screen.contains("tv_ss_way_01: 飞秒激光制瓣LASIK") && screen.contains("input et_content"));
    }

    /** An OS registered with a surgery type no longer listed loads with no OS record data; saving still works. */
    @Test
    public void recordWithChosenEyeButNoItsDataIsSaved() throws Exception {
        server.store().first("surgeries", "surgery_id", "S4202").addProperty("register_os_surgery_id", "gone");
        phone.click("手术室").waitNet(1000).click("tv_record").waitNet(1500).type("et_content", "110").click("right_sel").waitNet(1500);
        assertTrue(server.store().first("surgeries", "surgery_id", "S4202").getAsJsonObject("items").get("1").toString().contains("110"));
    }
}
