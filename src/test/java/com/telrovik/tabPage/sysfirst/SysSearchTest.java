package com.telrovik.tabPage.sysfirst;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** In a low-vision first visit, the diagnosis is looked up in the dictionary and lands in the diagnosis row. */
public class SysSearchTest extends LoggedInTestBase {

    @Test
    public void picksADiagnosisFromTheDictionary() throws Exception {
        phone.click("低视力初诊").waitNet(1000).row("autoload_listview", 0).waitNet(1000).click("tv_zhenduan").waitNet(1000);
        phone.type("et_search_title", "圆锥").enter("et_search_title");
        String screen = phone.waitNet(1000).screen();
        assertTrue(screen, screen.contains("list list_view: 1 rows") && screen.contains("tv_name: 圆锥角膜"));

        screen = phone.row("list_view", 0).waitNet(500).screen();
        assertTrue(screen, screen.contains("et_zhenduan: \"圆锥角膜\""));
    }

    @Test
    public void softKeyboardSearchKeySearches() throws Exception {
        phone.click("低视力初诊").waitNet(1000).row("autoload_listview", 0).waitNet(1000).click("tv_zhenduan").waitNet(1000);
        phone.type("et_search_title", "圆锥");
        // The soft keyboard's search key reports only its action, with no key event.
        ((EditText) phone.byId("et_search_title")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String screen = phone.waitNet(1000).screen();
        assertTrue(screen, screen.contains("list list_view: 1 rows") && screen.contains("tv_name: 圆锥角膜"));
    }
}
