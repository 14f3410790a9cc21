package com.cyrevio.ambulatory.login;

import com.cyrevio.ambulatory.activity.PadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import phone.Phone;
import stub.server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J01, J02, J05: start, log in by password, reach the main screen's tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class StartTest {
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private Phone logIn(String password) throws Exception {
        Phone phone = new Phone().launch().waitNet(500);
        assertEquals(LonginActivity.class, phone.activity().getClass());
        phone.click("bt_yun").type("et_app_server", "http://127.0.0.1:" + server.port() + "/");
        return phone.type("tv_mobile_input", "13800000001").type("tv_secret_input", password)
                .click("bt_login").waitNet(1500);
    }

    @Test
    public void logsInToTheMainScreenWithItsTabs() throws Exception {
        Phone phone = logIn("123456");
        assertEquals(PadActivity.class, phone.activity().getClass());
        String work = phone.screen();
        assertTrue(work, work.contains("WorkBenchFragment") && work.contains("明视眼科医院") && work.contains("隐私政策"));
        phone.click("tv_positive");
        assertTrue(phone.click("tab_rb_album").waitNet(500).screen().contains("AlbumFragment"));
        assertTrue(phone.click("tab_rb_my").waitNet(500).screen().contains("MineFragment"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
        Phone phone = logIn("654321");
        assertEquals(LonginActivity.class, phone.activity().getClass());
        String screen = phone.screen();
        assertTrue(screen, screen.contains("账号或密码错误"));
    }
}
