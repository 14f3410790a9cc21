package com.cyrevio.ambulatory.activity.kaidan;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** J23: order step 2 picks one of the patient's optometry prescriptions, which the order then carries. */
public class KaiDanTwoTest extends LoggedInTestBase {

    @Test
    public void picksThePatientsPrescription() throws Exception {
        phone.click("开单").waitNet(1000).click("tv_import_jzr").waitNet(500).type("et_search", "刘洋");
        ((EditText) phone.byId("et_search")).onEditorAction(EditorInfo.IME_ACTION_SEND);
        phone.waitNet(1000).row("rv_content", 0).waitNet(1000).click("tv_next").waitNet(1000);
        String screen = phone.click("tv_select_sgcf").waitNet(1500).screen();
        assertTrue(screen, screen.contains("右 -2.25DS/-0.50DC×180"));
        screen = phone.click("tv_select").waitNet(1000).screen();
        assertTrue(screen, screen.contains("KaiDanTwoActivity") && screen.contains("右 -2.25DS/-0.50DC×180")
                && screen.contains("远用：62 近用：59"));
        screen = phone.click("tv_next").waitNet(1500).screen();
        assertTrue(screen, screen.contains("KaiDanThreeActivity"));
    }
}
