package com.cyrevio.ambulatory.activity.device;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import stub.server.VisionDevice;

import static org.junit.Assert.assertTrue;

/** J20: the bound vision devices are listed; the VS100 connects over HTTPS with digest auth and can be disconnected. */
public class DeviceSettingTest extends LoggedInTestBase {

    @Test
    public void connectsTheVs100OverWifi() throws Exception {
        VisionDevice vs100 = VisionDevice.start(server.store().first("vision_devices", "device_code", "WELCHALLYN_VS100"), 0);
        try {
            String screen = phone.click("设备").waitNet(1000).screen();
            assertTrue(screen, screen.contains("VAT_300") && screen.contains("WELCHALLYN_VS100"));
            screen = phone.click("tv_wifi_connect_two").type("et_ip", "127.0.0.1").type("et_port", String.valueOf(vs100.port()))
                    .click("tv_sure").waitNet(3000).screen();
            assertTrue(screen, screen.contains("连接成功") && screen.contains("tv_wifi_connect_two: 断开连接"));
        } finally {
            vs100.stop();
        }
    }
}
