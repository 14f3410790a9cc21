/*
 * Starts two local instrument stubs, points the pre-op exam's connection dialog at their ports,
 * imports three refraction readings and checks that they survive a save and reload. The stubs are
 * stopped in finally, so a failed assertion does not leave them running. Two further tests check
 * that saving eye movement as normal drops a sign ticked earlier, and that a slit-lamp template
 * saved from the form keeps the text typed in its 其他 row.
 */
package com.telrovik.history.quguang;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import stub.server.NidekDevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** At a clinic with LAN instruments, connect the auto-refractor and the phoropter, import their readings into the
 * pre-op exam's refractions (电脑验光, 睫麻后电脑验光, 睫麻后主觉验光), save; the exam opened again shows them. */
public class QGBeforeTest extends LoggedInTestBase {

    /**
     * Logs in with a different account than the base default, the one whose clinic has the LAN
     * instruments described for this class.
     */
    @Override
    protected String phone() {
        return "13800000005";
    }

    @Test
    public void importedReadingsAreBackAfterSaving() throws Exception {
        // Port 0 is passed and the real port is read back through port() when typing into the
        // dialog, so the test does not depend on any fixed port.
        NidekDevice ark = NidekDevice.start(NidekDevice.ARK, 0);
        NidekDevice rt = NidekDevice.start(NidekDevice.RT, 0);
        try {
            phone.click("img_more").click("屈光术前").waitNet(1000).row("autoload_listview", 0).waitNet(1000);
            String screen = phone.click("tv_connect").type("et_ip_01", "127.0.0.1").type("et_port_01", String.valueOf(ark.port()))
                    .click("tv_connect_01").waitNet(1000).type("et_ip_02", "127.0.0.1").type("et_port_02", String.valueOf(rt.port()))
                    .click("tv_connect_02").waitNet(1000).screen();
            assertTrue(screen, screen.contains("设备已连接：NIDEK_ARK510A") && screen.contains("设备已连接：NIDEK_RT5100"));

            screen = phone.back().waitNet(300).click("tv_device_load#1").waitNet(1000).click("tv_device_load#3").waitNet(1000)
                    .click("tv_device_load#4").waitNet(1000).click("right_sel").waitNet(1000).screen();
            assertTrue(screen, screen.contains("孙立") && screen.contains("保存成功"));

            screen = phone.back().waitNet(500).row("autoload_listview", 0).waitNet(1000).screen();
            for (String field : new String[] {"input naked_eye_ball", "input naked_eye_ball_1", "input mo_naked_eye_ball_1"}) {
                // (?s) lets .* run across the newlines of the screen dump, and -2\.\d\d accepts
                // any two-decimal reading starting at -2, because the exact value from the stub is
                // not asserted.
                assertTrue(field + "\n" + screen, screen.matches("(?s).*" + field + ": \"-2\\.\\d\\d\".*"));
            }
        } finally {
            ark.stop();
            rt.stop();
        }
    }

    @Test
    public void eyeMovementSignDroppedWhenSavedNormal() throws Exception {
        phone.click("img_more").click("屈光术前").waitNet(1000).row("autoload_listview", 0).waitNet(1000)
                .click("rb_abnormal").click("rb_a_yang").click("right_sel").waitNet(1000);
        phone.back().waitNet(500).row("autoload_listview", 0).waitNet(1000).click("rb_safe").click("right_sel").waitNet(1000);

        String screen = phone.back().waitNet(500).row("autoload_listview", 0).waitNet(1000).click("rb_abnormal").screen();
        // After the second save with rb_safe, the record is reopened and abnormal ticked again;
        // the sign must show unticked, which proves the normal save cleared it rather than just
        // hiding it.
        assertTrue(screen, screen.contains("[ ] A征阳性 rb_a_yang"));
    }

    @Test
    public void slitTemplateKeepsOtherRow() throws Exception {
        phone.click("img_more").click("屈光术前").waitNet(1000).row("autoload_listview", 0).waitNet(1000)
                .type("其他", "睑裂斑").click("tv_muban_add").type("输入模板名称", "其他行").click("存储").waitNet(1000);

        JsonObject saved = server.store().first("dictionary", "slit_name", "其他行");
        assertEquals(saved.toString(), "睑裂斑", saved.get("slit_od_other").getAsString());
        String screen = phone.click("引用模板").waitNet(1000).click("其他行").waitNet(1000).screen();
        assertTrue(screen, screen.contains("睑裂斑"));
    }
}
