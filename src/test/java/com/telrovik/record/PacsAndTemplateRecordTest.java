/*
 * Logs in with a PACS clinic's account, presses an exam's report button and checks the patient's
 * name on the page the WebView last loaded by fetching that URL directly. It then goes back to the
 * exam to check that a saved template record opens from the history.
 */
package com.telrovik.record;

import android.webkit.WebView;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** At a clinic with PACS, an exam's report button shows the patient's PACS page; the history opens a saved template record. */
public class PacsAndTemplateRecordTest extends LoggedInTestBase {

    /**
     * Selects the account of the clinic with PACS instead of the base default.
     */
    @Override
    protected String phone() {
        return "13800000006";
    }

    @Test
    public void showsThePacsPageAndTheTemplateRecord() throws Exception {
        phone.click("视功能检查").waitNet(1500).row("autoload_listview", 0).waitNet(1500).click("tv_chakan").waitNet(1500);
        assertTrue(phone.screen(), phone.activity() instanceof PacsDetailActivity);
        // The Robolectric WebView shadow records URLs rather than rendering pages, so the test
        // takes the last loaded URL and opens it itself to read the page.
        String url = shadowOf((WebView) phone.activity().findViewById(com.telrovik.history.R.id.web_view)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(page, page.contains("林可 (MR2401)"));
        }

        String screen = phone.back().click("people_save").waitNet(1500).click("专科检查").waitNet(1500).screen();
        assertTrue(screen, screen.contains("tv_type: 视功能检查"));
        screen = phone.row("autoload_listview", 0).waitNet(1500).screen();
        assertTrue(screen, phone.activity() instanceof AutoSpecialDetailActivity && screen.contains("林可") && screen.contains("电脑验光：右眼球镜 -1.75，左眼球镜 -1.50"));
    }
}
