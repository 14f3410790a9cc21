/*
 * Opens today's first appointment, registers it and checks that the payment screen shows the fee.
 * It then reads the server store to confirm the appointment's status and the visit row created for
 * it.
 */
package com.telrovik.record.appoint;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.cyrevio.ambulatory.hospt.doctor.PayActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Today's appointment is taken to a registration, and the fee is handed to the payment screen. */
public class AppointTest extends LoggedInTestBase {

    @Test
    public void registersTheAppointmentAndHandsTheFeeToPayment() throws Exception {
        String screen = phone.click("预约").waitNet(1000).row("autoload_listview", 0).waitNet(1000).screen();
        assertTrue(screen, screen.contains("预约取号") && screen.contains("赵雪") && screen.contains("专家门诊") && screen.contains("自费"));

        screen = phone.click("right_sel").waitNet(1000).screen();
        assertTrue(screen, screen.contains("挂号成功") && screen.contains("25.00"));
        assertEquals(PayActivity.class, phone.activity().getClass());

        // After registration the appointment's appo_status is "1" and a visits row exists for it
        // with pay_state "0", because the fee has only been handed to the payment screen and not
        // yet paid.
        assertEquals("1", server.store().first("appointments", "appo_id", "A4401").get("appo_status").getAsString());
        JsonObject visit = server.store().first("visits", "appo_id", "A4401");
        assertEquals("2202", visit.get("pati_id").getAsString());
        assertEquals("0", visit.get("pay_state").getAsString());
    }
}
