package com.cyrevio.ambulatory;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import phone.Phone;
import stub.server.StubServer;

/**
 * Tests begin as a user does: the launcher (a tablet, as PadActivity is), with the login screen's private-cloud
 * server field pointed at a fresh stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public abstract class LoginScreenTestBase {
    protected StubServer server;
    protected Phone phone;

    @Before
    public void openLogin() throws Exception {
        server = StubServer.start(0);
        phone = new Phone().launch().waitNet(300)
                .click("bt_yun").type("et_app_server", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        phone.close();
        server.stop();
    }
}
