/*
 * Drives the surgery-booking tab through the simulated phone of the logged-in base and checks both
 * the screen text and the surgery rows kept by the stub server. The first test books surgery S4201
 * into a session and expects surgery_state 2 and schedule SS01. The second test holds back the
 * session answer with a latch, so the confirm tap lands before it arrives. It then expects the
 * dialog to stay open and the state to stay 0. Both tests rely on waitNet pauses, and the first
 * also idles the main looper so the delayed close can run.
 */
package com.telrovik.tabPage.qugcenter.ssyy;

import android.app.Dialog;
import android.os.Looper;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.cyrevio.ambulatory.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An unbooked surgery is booked into a surgeon's free operating-room session and the appointment list shows it booked. */
public class SurgeryBookingTest extends LoggedInTestBase {

    @Test
    public void bookedSurgeryTakesTheSessionAndShowsBooked() throws Exception {
        String screen = phone.click("手术预约").waitNet(800).click("rb_three").waitNet(800).screen();
        assertTrue(screen, screen.contains("赵雪") && screen.contains("未预约"));

        screen = phone.click("预约").waitNet(1000).click("预约").waitNet(800).screen();
        // The second 预约 opens the booking dialog, whose header must name the surgeon and show the
        // session label after a closing bracket, not before an opening one.
        assertTrue(screen, screen.contains("手术医生：吴涛") && screen.contains(")上午") && !screen.contains("上午("));

        // The booking dialog stays open under each type list that closes, so its views are tapped on it.
        Dialog booking = ShadowDialog.getLatestDialog();
        booking.findViewById(R.id.tv_od_nsss).performClick();
        phone.row("select_dialog_listview", 1);
        booking.findViewById(R.id.tv_os_nsss).performClick();
        phone.row("select_dialog_listview", 1);
        booking.findViewById(R.id.btn_ok).performClick();
        // The booking screen closes itself 1.6 s after the success notice.
        phone.waitNet(1000);
        // Two seconds of main-looper idle passes the delayed close, so the next screen is the
        // appointment list again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen = phone.waitNet(500).screen();
        assertTrue(screen, screen.contains("SurgeryAppointActivity") && screen.contains("赵雪") && !screen.contains("未预约"));
        JsonObject s = server.store().first("surgeries", "surgery_id", "S4201");
        assertEquals(2, s.get("surgery_state").getAsInt());
        assertEquals("SS01", s.get("schedule_id").getAsString());
    }

    @Test
    public void confirmBeforeTheSessionHasLoadedBooksNothing() throws Exception {
        phone.click("手术预约").waitNet(800).click("rb_three").waitNet(800).click("预约").waitNet(1000);
        CountDownLatch sessionLate = new CountDownLatch(1);
        // The appoint answer is held until countDown, so btn_ok is tapped while the session is
        // still unloaded.
        server.store().heldAnswers.put("api/refraction_service/surgery/appoint", sessionLate);
        phone.click("预约").click("btn_ok");
        sessionLate.countDown();
        String screen = phone.waitNet(800).screen();
        assertTrue(screen, screen.contains("手术医生：吴涛") && screen.contains("btn_ok"));
        // State 0 is the unbooked state that the first test sees as 未预约.
        assertEquals(0, server.store().first("surgeries", "surgery_id", "S4201").get("surgery_state").getAsInt());
    }
}
