/*
 * Takes a new order for the searched patient through the order steps, checkout (tv_jiesuan) and
 * the cashier, and pays it by scanning a pay code on the WeChat option. The payment stays pending
 * until the test sets the store's paymentServicePaid flag and advances the main looper by five
 * seconds. The first test then checks the order detail screen and the stored sales order. The
 * second presses back from there and checks the order screen no longer lists the cart item.
 */
package com.cyrevio.ambulatory.activity.kaidan;

import android.Manifest;
import android.os.Looper;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new order is paid at the cashier by the customer's WeChat pay code, and its detail then shows it paid. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrderDetailTest extends LoggedInTestBase {

    @Test
    public void takesPaymentForTheOrder() throws Exception {
        phone.click("开单").waitNet(1000).click("tv_import_jzr").waitNet(500).type("et_search", "刘洋").enter("et_search");
        phone.waitNet(1000).row("rv_content", 0).waitNet(1000).click("tv_next").waitNet(1000).click("tv_next").waitNet(1000)
                .click("tv_select_sgcf").waitNet(1500).click("img_more").click("选择").waitNet(500).click("icon_back").waitNet(1500)
                .click("tv_jiesuan").waitNet(2000);
        String screen = phone.click("tv_shoukuan").waitNet(1500).screen();
        // The cashier must show the total of the order built above, ￥680.00.
        assertTrue(screen, screen.contains("收银台") && screen.contains("￥680.00"));

        // Camera and storage permissions are granted before the WeChat option is tapped, since
        // that option then scans the pay code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen = phone.click("rl_weixin").scan("134567890123456789").waitNet(1000).screen();
        // Right after the scan the paid flag is still false, so the cashier screen must stay open
        // without 支付成功.
        assertTrue(screen, screen.contains("ShouYinTaiActivity") && !screen.contains("支付成功"));

        // The customer confirms on the phone; the cashier asks for the pay status every 5 s.
        server.store().paymentServicePaid = true;
        // idleFor runs the main-looper tasks that fall due within the next 5 s, so one status
        // request is made after the flag was set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        screen = phone.waitNet(1500).screen();
        assertTrue(screen, screen.contains("OrderDetailActivity") && screen.contains("支付成功") && screen.contains("tv_info: 已完成")
                && screen.contains("tv_name: 刘洋"));
        JsonObject order = server.store().table("sales_orders").get(0);
        // The stored order is checked as well as the screen: pay_state and sale_state must read 1
        // and 2, compared as strings.
        assertEquals("1", order.get("pay_state").getAsString());
        assertEquals("2", order.get("sale_state").getAsString());
    }

    @Test
    public void backAfterPaymentLeavesWithTheCartCleared() throws Exception {
        phone.click("开单").waitNet(1000).click("tv_import_jzr").waitNet(500).type("et_search", "刘洋").enter("et_search");
        phone.waitNet(1000).row("rv_content", 0).waitNet(1000).click("tv_next").waitNet(1000).click("tv_next").waitNet(1000)
                .click("tv_select_sgcf").waitNet(1500).click("img_more").click("选择").waitNet(500).click("icon_back").waitNet(1500)
                .click("tv_jiesuan").waitNet(2000).click("tv_shoukuan").waitNet(1500);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        phone.click("rl_weixin").scan("134567890123456789").waitNet(1000);
        server.store().paymentServicePaid = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Back from the paid detail screen must land on order step three with no 订单还未收款 prompt,
        // and 清风钛架 must no longer be listed, which shows the cart was emptied.
        String screen = phone.waitNet(1500).back().screen();
        assertTrue(screen, !screen.contains("订单还未收款") && screen.contains("KaiDanThreeActivity") && !screen.contains("清风钛架"));
    }
}
