package com.cyrevio.ambulatory.activity;

import android.webkit.WebView;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exam list page loads from the server, and its bridge call for the user gets the signed-in user. */
public class CheckTest extends LoggedInTestBase {

    @Test
    public void examListPageLoadsAndGetsTheUser() throws Exception {
        phone.click("检查").waitNet(300);
        assertEquals(CheckActivity.class, phone.activity().getClass());
        WebView web = (WebView) phone.byId("web_view");
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/") && url.endsWith("#/examine/list"));

        // The page asks the app for the user, as its script does through the bridge.
        Object page = shadowOf(web).getJavascriptInterface("_appBridge");
        Method call = page.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(page, "getUserInfo", "", "js_1");
        phone.settle();
        String answer = shadowOf(web).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("js_1") && answer.contains("张明") && answer.contains("1001"));
    }
}
