package com.cyrevio.ambulatory;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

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
        server.stop();
    }

    /** A picture of a QR code (a login code, a customer's pay code), as the scanner sees it. */
    protected static File qrPicture(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File f = File.createTempFile("qrcode", ".png");
        ImageIO.write(img, "png", f);
        return f;
    }
}
