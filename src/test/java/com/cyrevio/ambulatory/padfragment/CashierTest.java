package com.cyrevio.ambulatory.padfragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.cyrevio.ambulatory.hospt.doctor.PayResultActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J12: the registration fee is collected by scanning the customer's WeChat pay code, then polling the pay status;
 * when the scan is cancelled, the code is typed.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CashierTest extends LoggedInTestBase {

    @Test
    public void scannedWeChatCodePaysTheRegistrationFee() throws Exception {
        phone.click("挂号").waitNet(800).click("tv_docter_morning").waitNet(500).click("bt_into").type("et_search", "刘洋").enter("et_search");
        phone.waitNet(800).row("rv_content", 0).click("bt_register").waitNet(800);
        String screen = phone.click("bt_shoukuan").waitNet(1000).screen();
        assertTrue(screen, screen.contains("收银台") && screen.contains("¥25.00"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        phone.click("rl_weixin");
        Activity scanner = phone.activity();
        shadowOf(scanner).receiveResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(qrPicture("134567890123456789"))));
        screen = phone.settle().waitNet(1000).screen();
        assertFalse(screen, screen.contains("支付成功"));

        // The customer confirms on the phone; the cashier asks for the pay status every 5 s.
        server.store().paymentServicePaid = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        screen = phone.waitNet(1000).screen();
        assertTrue(screen, screen.contains("支付成功"));

        List<JsonObject> charges = server.store().table("charges");
        JsonObject charge = charges.get(charges.size() - 1);
        assertEquals("134567890123456789", charge.get("qrcode").getAsString());
        assertEquals(8, charge.get("pay_channel").getAsInt());
        assertEquals("1", server.store().first("visits", "visi_id", charge.get("bill_id").getAsString()).get("pay_state").getAsString());
    }

    @Test
    public void cancelledScanLetsTheCashierTypeThePayCode() throws Exception {
        phone.click("挂号").waitNet(800).click("tv_docter_morning").waitNet(500).click("bt_into").type("et_search", "刘洋").enter("et_search");
        phone.waitNet(800).row("rv_content", 0).click("bt_register").waitNet(800).click("bt_shoukuan").waitNet(1000);
        phone.click("rl_weixin").back();
        assertEquals(PayResultActivity.class, phone.activity().getClass());
        phone.click("pay_hand").type("pay_hand_edt", "287654321098765432").click("bt_next_step").waitNet(1000);
        List<JsonObject> charges = server.store().table("charges");
        assertEquals("287654321098765432", charges.get(charges.size() - 1).get("qrcode").getAsString());
    }
}
