/*
 * Follows a registration fee through the cashier. A patient is registered for a morning slot and
 * the cashier opens; the WeChat pay code is then either scanned, or typed by hand once the scan is
 * cancelled. Payment completes only when the store's paymentServicePaid flag is set and the main
 * looper is advanced past the polling interval. A pixel comparison checks that the cashier pane
 * hides the registration beneath it. The store's last charge and the visit's pay_state confirm the
 * result.
 */
package com.cyrevio.ambulatory.padfragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.cyrevio.ambulatory.hospt.doctor.PayResultActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The registration fee is collected by scanning the customer's WeChat pay code, then polling the pay status;
 * when the scan is cancelled, the code is typed. The cashier covers the registration it opens over.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CashierTest extends LoggedInTestBase {

    @Test
    public void scannedWeChatCodePaysTheRegistrationFee() throws Exception {
        phone.click("挂号").waitNet(800).click("tv_docter_morning").waitNet(500).click("bt_into").type("et_search", "刘洋").enter("et_search");
        phone.waitNet(800).row("rv_content", 0).click("bt_register").waitNet(800);
        String screen = phone.click("bt_shoukuan").waitNet(1000).screen();
        assertTrue(screen, screen.contains("收银台") && screen.contains("¥25.00") && screen.contains("支付宝支付"));
        assertCashierCoversTheRegistration();

        screen = phone.click("微信支付").scan("134567890123456789").waitNet(1000).screen();
        // Before the flag is set, the scan alone must not report success: success comes only from
        // a later status poll.
        assertFalse(screen, screen.contains("支付成功"));

        // The customer confirms on the phone; the cashier asks for the pay status every 5 s.
        server.store().paymentServicePaid = true;
        // Idling the main looper for 5 seconds runs the status check that is due after that
        // interval; waitNet then lets its reply reach the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        screen = phone.waitNet(1000).screen();
        assertTrue(screen, screen.contains("支付成功"));

        List<JsonObject> charges = server.store().table("charges");
        // The last row of charges is taken as the one this payment created. pay_channel 8 is what
        // the scan path records, and bill_id leads back to the visit whose pay_state must now be
        // 1.
        JsonObject charge = charges.get(charges.size() - 1);
        assertEquals("134567890123456789", charge.get("qrcode").getAsString());
        assertEquals(8, charge.get("pay_channel").getAsInt());
        assertEquals("1", server.store().first("visits", "visi_id", charge.get("bill_id").getAsString()).get("pay_state").getAsString());
    }

    /** Where the cashier is (over the registration, in the same pane), the screen shows the cashier alone. */
    private void assertCashierCoversTheRegistration() {
        View cashier = null;
        // If several PayFragment instances are attached, the last one in the manager's list is
        // used.
        for (Fragment f : ((FragmentActivity) phone.activity()).getSupportFragmentManager().getFragments()) {
            if (f instanceof PayFragment) cashier = f.getView();
        }
        // The cashier is drawn alone into one bitmap and the whole window into another, and the
        // window image is cropped at the cashier's position. The two images match pixel for pixel
        // only if nothing behind the cashier shows through.
        Bitmap alone = Bitmap.createBitmap(cashier.getWidth(), cashier.getHeight(), Bitmap.Config.ARGB_8888);
        cashier.draw(new Canvas(alone));
        View decor = phone.activity().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(shot));
        int[] at = new int[2];
        cashier.getLocationInWindow(at);
        assertTrue("the registration shows through the cashier",
                Bitmap.createBitmap(shot, at[0], at[1], cashier.getWidth(), cashier.getHeight()).sameAs(alone));
    }

    @Test
    public void cancelledScanLetsTheCashierTypeThePayCode() throws Exception {
        phone.click("挂号").waitNet(800).click("tv_docter_morning").waitNet(500).click("bt_into").type("et_search", "刘洋").enter("et_search");
        phone.waitNet(800).row("rv_content", 0).click("bt_register").waitNet(800).click("bt_shoukuan").waitNet(1000);
        // back() cancels the scanner, which must leave the app on PayResultActivity, where the
        // code can be typed by hand.
        phone.click("微信支付").back();
        assertEquals(PayResultActivity.class, phone.activity().getClass());
        phone.click("pay_hand").type("pay_hand_edt", "287654321098765432").click("bt_next_step").waitNet(1000);
        List<JsonObject> charges = server.store().table("charges");
        assertEquals("287654321098765432", charges.get(charges.size() - 1).get("qrcode").getAsString());
    }
}
