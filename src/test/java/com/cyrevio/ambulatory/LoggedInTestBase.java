package com.cyrevio.ambulatory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import phone.Phone;
import stub.server.StubServer;

/**
 * Every job's test begins as a user does: the launcher, the private-cloud server field pointed at a fresh stand-in
 * server, a password login, the privacy dialog accepted, on the main screen's work tab (a tablet, as PadActivity is).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public abstract class LoggedInTestBase {
    protected StubServer server;
    protected Phone phone;

    @Before
    public void logIn() throws Exception {
        server = StubServer.start(0);
        phone = new Phone().launch().waitNet(300)
                .click("bt_yun").type("et_app_server", "http://127.0.0.1:" + server.port() + "/")
                .type("tv_mobile_input", phone()).type("tv_secret_input", "123456")
                .click("bt_login").waitNet(1000).click("tv_positive");
    }

    /** The account to log in with (stubs/server/src/main/resources/stub-data.json). */
    protected String phone() {
        return "13800000001";
    }

    @After
    public void stopServer() {
        server.stop();
    }
}
