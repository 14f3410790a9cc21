/*
 * Opens the assessment list and picks its row 5, the visit the seeded rows tie to trea_id 3101.
 * The test then works the low-vision first-visit and follow-up forms by tapping radio buttons and
 * checks what the server stores under evaluations. The first test saves a fresh form and reopens
 * it to see the answers ticked again. The other two use seed to put a saved form in place first,
 * then check that answers the screen never touches survive a second save.
 */
package com.cyrevio.ambulatory.activity.pinggu;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The low-vision first-visit assessment of a visit is filled in, saved, and shown again. */
public class PingGuTest extends LoggedInTestBase {

    @Test
    public void firstVisitFormIsSavedAndShownAgain() throws Exception {
        phone.click("评估").waitNet(800).row("autoload_listview", 5).waitNet(800).click("rb_shouzhen").waitNet(300)
                .click("rb_one").click("rb_wg_two").click("rb_yjsl_one").click("rb_life_three").click("rb_zhusu_one")
                .click("看电视").click("阅读书报").click("rb_dl_one").click("rb_jyl_three").click("rb_xz_one");
        String screen = phone.click("right_sel").waitNet(800).screen();
        assertTrue(screen, screen.contains("保存成功"));

        JsonObject saved = null;
        // Several evaluation rows can share the form name, so the loop keeps the last row whose
        // data holds trea_id 3101; a row of any other visit leaves saved as it was.
        for (JsonObject e : server.store().where("evaluations", "form", "low_vision_first")) {
            saved = "3101".equals(e.getAsJsonObject("data").get("trea_id").getAsString()) ? e.getAsJsonObject("data") : saved;
        }
        assertNotNull(saved);
        // Answers are stored as strings; the tapped buttons must give how_to_know 1,
        // whether_photophobia 2, walk_select 1 and memory 3.
        assertEquals("1", saved.get("how_to_know").getAsString());
        assertEquals("2", saved.get("whether_photophobia").getAsString());
        assertEquals("1", saved.get("walk_select").getAsString());
        assertEquals("3", saved.get("memory").getAsString());

        // Going back and reopening the same row loads the form again, so the ticked boxes show the
        // saved answers are read back.
        phone.back().waitNet(300).row("autoload_listview", 5).waitNet(800).click("rb_shouzhen").waitNet(300);
        screen = phone.screen();
        assertTrue(screen, screen.contains("[x] 医院诊断") && screen.contains("[x] 轻度") && screen.contains("[x] 独立行走")
                && screen.contains("[x] 差 rb_jyl_three"));
    }

    @Test
    public void followUpAnswersAreKeptWhenSavedAgain() throws Exception {
        // The answers added to the returned data object are the ones the form is expected to load
        // when the row is opened.
        JsonObject data = seed("low_vision_second");
        data.addProperty("qlq_select", "1");
        data.addProperty("walk_select", "2");
        phone.click("评估").waitNet(800).row("autoload_listview", 5).waitNet(800).click("rb_suifang").waitNet(300)
                .click("tv_xz_other").row("select_dialog_listview", 0).click("right_sel").waitNet(800);

        JsonObject saved = server.store().first("evaluations", "form", "low_vision_second").getAsJsonObject("data");
        // qlq_select and walk_select are never touched on screen and must keep their seeded
        // values, while walk_vision 1 comes from picking row 0 of the tv_xz_other dialog.
        assertEquals("1", saved.get("qlq_select").getAsString());
        assertEquals("2", saved.get("walk_select").getAsString());
        assertEquals("1", saved.get("walk_vision").getAsString());
    }

    @Test
    public void firstVisitRemarkIsKeptWhenSavedAgain() throws Exception {
        JsonObject data = seed("low_vision_first");
        data.addProperty("action_chief_select", "1");
        data.addProperty("action_chief_else", "夜间看不清");
        phone.click("评估").waitNet(800).row("autoload_listview", 5).waitNet(800).click("rb_shouzhen").waitNet(300)
                .click("看电视").click("right_sel").waitNet(800);

        JsonObject saved = server.store().first("evaluations", "form", "low_vision_first").getAsJsonObject("data");
        // Only 看电视 was tapped, so the seeded free-text remark must pass through the save
        // unchanged.
        assertEquals("夜间看不清", saved.get("action_chief_else").getAsString());
    }

    /** A saved form of visit 3101; its data is filled in by the caller. */
    private JsonObject seed(String form) {
        JsonObject row = new JsonObject();
        row.addProperty("form", form);
        // trea_id sits at the row's top level beside form, for visit 3101, the visit the tests
        // open from row 5; data starts empty.
        row.addProperty("trea_id", "3101");
        row.addProperty("visi_id", "V3101");
        row.add("data", new JsonObject());
        return server.store().insert("evaluations", row).getAsJsonObject("data");
    }
}
