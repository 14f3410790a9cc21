/*
 * Opens the first low-vision follow-up patient, ticks answers, saves and reopens the same row to
 * check that the ticks come back; the screen dump marks each check item as [ ] or [x]. The last
 * test saves one answer, reopens the record, changes a different answer and saves again. It then
 * checks that the stored low_vision_second data still carries the first answer.
 */
package com.telrovik.tabPage.lowfollow;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** A low-vision follow-up form is saved, and opening the patient again shows what was saved. */
public class LowVisionFollowUpTest extends LoggedInTestBase {

    @Test
    public void savedFollowUpIsShownAgain() throws Exception {
        String screen = phone.click("低视力复诊").waitNet(1000).row("autoload_listview", 0).waitNet(1000).screen();
        // The items must start unticked; otherwise the later [x] checks would prove nothing.
        assertTrue(screen, screen.contains("赵雪") && screen.contains("[ ] 视力下降") && screen.contains("[ ] 独立"));

        screen = phone.click("rb_zhusu_one").click("rb_xz_one").click("right_sel").waitNet(1500).screen();
        assertTrue(screen, screen.contains("保存成功"));

        screen = phone.back().waitNet(500).row("autoload_listview", 0).waitNet(1000).screen();
        assertTrue(screen, screen.contains("赵雪") && screen.contains("[x] 视力下降") && screen.contains("[x] 独立"));
    }

    @Test
    public void prescribedAidIsShownAgain() throws Exception {
        phone.click("低视力复诊").waitNet(1000).row("autoload_listview", 0).waitNet(1000);
        String screen = phone.click("诊断及处方").waitNet(500).screen();
        assertTrue(screen, screen.contains("添加助视器") && screen.contains("[ ] 远用助视器"));

        screen = phone.click("远用助视器").click("right_sel").waitNet(1500).screen();
        assertTrue(screen, screen.contains("保存成功"));

        screen = phone.back().waitNet(500).row("autoload_listview", 0).waitNet(1000).click("诊断及处方").waitNet(500).screen();
        assertTrue(screen, screen.contains("[x] 远用助视器"));
    }

    @Test
    public void restoredWalkAnswerKeptWhenSavedAgain() throws Exception {
        phone.click("低视力复诊").waitNet(1000).row("autoload_listview", 0).waitNet(1000);
        phone.click("rb_xz_one").click("right_sel").waitNet(1500);
        // The second save changes only 看电视. walk_select must still be "1" from rb_xz_one, so when
        // the form is reopened its old answer must go back into what is saved.
        phone.back().waitNet(500).row("autoload_listview", 0).waitNet(1000).click("看电视").click("right_sel").waitNet(1500);
        JsonObject data = server.store().first("exam_records", "kind", "low_vision_second").getAsJsonObject("data");
        assertTrue(data.toString(), data.has("walk_select") && data.get("walk_select").getAsString().equals("1"));
    }
}
