/*
 * From the first-visit form of assessment row 5, the test opens the LVQOL questionnaire through
 * tv_life_two and answers with 无（4）. It saves and then checks the exam_records entry for trea_id
 * 3101 and that reopening the questionnaire shows the answer ticked.
 */
package com.cyrevio.ambulatory.activity.pinggu;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The LVQOL questionnaire of a low-vision first visit is answered, saved, and shown again. */
public class QolTest extends LoggedInTestBase {

    @Test
    public void lvqolIsSavedAndShownAgain() throws Exception {
        phone.click("评估").waitNet(800).row("autoload_listview", 5).waitNet(800).click("rb_shouzhen").waitNet(300)
                .click("tv_life_two").waitNet(800).click("无（4）");
        String screen = phone.click("right_sel").waitNet(800).screen();
        assertTrue(screen, screen.contains("保存成功") && screen.contains("PingGuActivity"));

        JsonObject saved = null;
        // Keeps the last lvqol record whose trea_id is 3101, so records of other visits cannot
        // satisfy the check.
        for (JsonObject e : server.store().where("exam_records", "kind", "lvqol")) {
            saved = "3101".equals(e.get("trea_id").getAsString()) ? e.getAsJsonObject("data") : saved;
        }
        assertNotNull(saved);
        // Choosing 无（4） must store lvqol_1 as the string 4.
        assertEquals("4", saved.get("lvqol_1").getAsString());

        screen = phone.click("tv_life_two").waitNet(800).screen();
        assertTrue(screen, screen.contains("LVQOLActivity") && screen.contains("[x] 无（4） rb_two"));
    }
}
