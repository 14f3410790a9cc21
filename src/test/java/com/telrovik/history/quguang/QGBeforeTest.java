package com.telrovik.history.quguang;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import stub.server.NidekDevice;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J37: at a clinic with LAN instruments, connect the auto-refractor, import its reading into the pre-op exam, save. */
public class QGBeforeTest extends LoggedInTestBase {

    @Override
    protected String phone() {
        return "13800000005";
    }

    @Test
    public void importsTheAutoRefractorReadingAndSaves() throws Exception {
        NidekDevice ark = NidekDevice.start(NidekDevice.ARK, 0);
        try {
            phone.click("img_more").click("屈光术前").waitNet(1000).row("autoload_listview", 0).waitNet(1000);
            String screen = phone.click("tv_connect").type("et_ip_01", "127.0.0.1").type("et_port_01", String.valueOf(ark.port()))
                    .click("tv_connect_01").waitNet(1000).screen();
            assertTrue(screen, screen.contains("设备已连接：NIDEK_ARK510A"));

            screen = phone.back().waitNet(300).click("设备导入").waitNet(1000).screen();
            assertTrue(screen, screen.contains("孙立") && screen.matches("(?s).*naked_eye_ball: \"-2\\.\\d\\d\".*"));

            phone.click("right_sel").waitNet(1000);
            JsonObject saved = server.store().first("exam_records", "trea_id", "4401");
            assertNotNull(saved);
            assertTrue(saved.toString(), saved.get("data").toString().contains("\"od_sphere\":\"-2."));
        } finally {
            ark.stop();
        }
    }
}
