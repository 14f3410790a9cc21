/*
 * Opens a student's screening conclusion from the registration list, ticks options on it and
 * saves, then checks the record the StubServer stored. The first test finds a student by name on
 * the 检查中 tab and changes the screener. The second test holds back the server's list of choices so
 * that the saved conclusion answers first, and checks that the ticks still show.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An examined student's screening conclusion, with another screener picked, is saved and the student is done; a saved one reopens ticked. */
public class CheckSCResultAddTest extends LoggedInTestBase {

    @Test
    public void savesTheConclusionWithThePickedScreener() throws Exception {
        // tv_select opens the screener list, and row 1, the second entry, is the screener whose id
        // 1002 is checked below.
        phone.click("检查登记").waitNet(1000).click("tv_school").row("select_dialog_listview", 0).waitNet(1000)
                .type("et_content", "李思琪").waitNet(1000).click("检查中(1)").click("录入结果").waitNet(1500)
                .click("tv_shaixuan").waitNet(1500).click("近视").click("建议到医院复查").type("et_check_sc_other_two", "三个月后复查")
                .click("tv_select").waitNet(1000).row("list_view", 1).waitNet(500);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("tv_select: 李华"));
        screen = phone.click("right_sel").waitNet(1500).screen();
        JsonObject rela = server.store().first("screenings", "rela_id", "R002");
        // Status 3 follows the conclusion, whereas saving exam results alone gives 2 in
        // CheckResultAddTest.
        assertEquals(rela.toString(), 3, rela.get("student_status").getAsInt());
        assertEquals("1002", rela.get("screening_doctor_id").getAsString());
        assertTrue(rela.toString(), rela.get("results").toString().contains("近视") && rela.toString().contains("三个月后复查"));
    }

    @Test
    public void showsTheSavedTicksWhenTheConclusionAnswersBeforeTheChoices() throws Exception {
        phone.click("检查登记").waitNet(1000).click("tv_school").row("select_dialog_listview", 0).waitNet(1000)
                .type("et_content", "张子涵").waitNet(1000).click("已完成(1)").click("录入结果").waitNet(1500);
        CountDownLatch choicesLate = new CountDownLatch(1);
        // The server holds back the config_list answer until this latch counts down, so the
        // choices arrive after the saved conclusion.
        server.store().heldAnswers.put("api/screening_service/screening_service/config_list", choicesLate);
        phone.click("tv_shaixuan").waitNet(1500);
        choicesLate.countDown();
        String screen = phone.waitNet(1000).screen();
        // The saved ticks still apply although the choices came second, and an option absent from
        // the saved conclusion stays unticked.
        assertTrue(screen, screen.contains("[x] 近视") && screen.contains("[x] 建议到医院复查") && screen.contains("[ ] 弱视可疑"));
        screen = phone.click("弱视可疑").click("right_sel").waitNet(1500).screen();
        assertTrue(screen, screen.contains("保存成功"));
        assertTrue(server.store().first("screenings", "rela_id", "R003").get("results").toString().contains("弱视可疑"));
    }
}
