/*
 * Opens exam records from workbench tiles and checks how their forms save and reload. Typed or
 * picked values are saved to exam_records in the server store under a kind such as rgp_initial,
 * binocular_1 or ok_recheck, and reopening the list row must show them again. Other tests cover
 * validation messages that block a save, sign and rounding of lens powers, and choices that must
 * not leak between reused rows or pickers. One test holds a server reply back until the test
 * releases it.
 */
package com.telrovik.history;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.telrovik.adapter.QuestAdapter;
import com.veltevik.net.bean.amb.QuestionBean;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A record kind opened from its workbench tile takes a value, saves it to the server, and shows it again when reopened. */
public class RecordEditorTest extends LoggedInTestBase {

    @Test
    public void rgpInitialSavedAndReloaded() throws Exception {
        phone.click("RGP初检").waitNet(1500).row("autoload_listview", 0).waitNet(1500).click("基础检查");
        String screen = phone.click("rb_mirror_drive_two").type("naked_eye_od_value", "0.8").type("naked_eye_os_value", "0.6").click("right_sel").waitNet(1500).screen();
        assertTrue(screen, screen.contains("保存成功"));

        JsonObject saved = server.store().first("exam_records", "kind", "rgp_initial");
        // Treatment 4102 belongs to the first row, and the typed 0.8 is stored as 0.80.
        assertEquals("4102", saved.get("trea_id").getAsString());
        assertEquals("0.80", saved.getAsJsonObject("data").get("bare_vision_od").getAsString());

        screen = phone.back().row("autoload_listview", 0).waitNet(1500).click("基础检查").screen();
        // On reopening, both the padded value and the checked rb_mirror_drive_two must come back
        // from the saved record.
        assertTrue(screen, screen.contains("naked_eye_od_value: \"0.80\"") && screen.contains("[x] 适中 rb_mirror_drive_two"));
    }

    @Test
    public void cancelledHistoryChoiceNotSaved() throws Exception {
        phone.click("RGP初检").waitNet(1500).row("autoload_listview", 0).waitNet(1500);
        // button2 dismisses the history picker without confirming, so no medical_history_detail
        // may reach the saved data. medicalHistoryTagKeptWhenReopenedAndSaved confirms with
        // button1 instead.
        phone.click("tv_tag").click("圆锥角膜").click("button2").click("right_sel").waitNet(1500);
        JsonObject saved = server.store().first("exam_records", "kind", "rgp_initial");
        assertNull(saved.toString(), saved.getAsJsonObject("data").get("medical_history_detail"));
    }

    @Test
    public void binocularSavedAfterOtherExamsOpened() throws Exception {
        phone.click("双眼视初诊").waitNet(1500).row("autoload_listview", 0).waitNet(1500).click("其他检查");
        // 其他检查 is opened first. The save after switching to 验光 must still write the binocular_1
        // record, with the distance vision kept as 0.6.
        String screen = phone.click("验光").type("et_far_eye_od", "0.6").click("right_sel").waitNet(1500).screen();
        assertTrue(screen, screen.contains("保存成功"));
        JsonObject saved = server.store().first("exam_records", "trea_id", "4102");
        assertEquals("binocular_1", saved.get("kind").getAsString());
        assertEquals("0.6", saved.getAsJsonObject("data").get("data_od_distance_vision").getAsString());

        screen = phone.back().row("autoload_listview", 0).waitNet(1500).click("验光").screen();
        assertTrue(screen, screen.contains("et_far_eye_od: \"0.6\""));
    }

    @Test
    public void followUpPeriodChosenAndKeptWhenSavedAgain() throws Exception {
        phone.click("双眼视复诊").waitNet(1500).row("autoload_listview", 0).waitNet(1500);
        // After week and then indefinite are clicked, only indefinite is checked, so the period
        // options act as a single choice. week is then picked again before saving.
        String screen = phone.click("week").click("indefinite").screen();
        assertTrue(screen, screen.contains("[x] 不定期 indefinite") && screen.contains("[ ] 一周 week"));
        phone.click("week").click("right_sel").waitNet(1500);

        // The second save, after reopening and editing only 验光, must keep the follow_up_time 1
        // chosen earlier.
        phone.back().row("autoload_listview", 0).waitNet(1500).click("验光").type("et_far_eye_od", "0.6").click("right_sel").waitNet(1500);
        JsonObject saved = server.store().first("exam_records", "kind", "binocular_2");
        assertEquals("1", saved.getAsJsonObject("data").get("follow_up_time").getAsString());
    }

    @Test
    public void redFramedValueRefused() throws Exception {
        phone.click("RGP初检").waitNet(1500).row("autoload_listview", 0).waitNet(1500).click("基础检查");
        // An axis of 200 is refused with the red-frame message, and nothing is stored for
        // rgp_initial.
        String screen = phone.type("naked_eye_axis", "200").click("right_sel").waitNet(1000).screen();
        assertTrue(screen, screen.contains("请修改红框中不符合规则的内容"));
        assertNull(server.store().first("exam_records", "kind", "rgp_initial"));
    }

    @Test
    public void indefinitePeriodWithoutTimeRefused() throws Exception {
        phone.click("角膜塑形镜").waitNet(1500).row("autoload_listview", 1).waitNet(1500);
        // Choosing indefinite without typing its time blocks the save, so no ok_recheck record is
        // stored.
        String screen = phone.click("indefinite").type("naked_eye_od_value", "0.6").click("right_sel").waitNet(1000).screen();
        assertTrue(screen, screen.contains("请输入不定期时间"));
        assertNull(server.store().first("exam_records", "kind", "ok_recheck"));
    }

    @Test
    public void untouchedNystagmusSavedAsAbsentAndReopened() throws Exception {
        phone.click("基础检查").waitNet(1500).row("autoload_listview", 0).waitNet(1500);
        phone.type("et_far_luo_od", "0.5").click("right_sel").waitNet(1500);
        JsonObject saved = server.store().first("exam_records", "kind", "baseline");
        // The nystagmus choice was never touched, yet it is saved as 1, and reopening must show 无
        // checked.
        assertEquals(1, saved.getAsJsonObject("data").get("nystagmus_status").getAsInt());

        String screen = phone.back().row("autoload_listview", 0).waitNet(1500).screen();
        assertTrue(screen, screen.contains("et_far_luo_od: \"0.5\""));
        screen = phone.click("眼位及眼球运动").screen();
        assertTrue(screen, screen.contains("[x] 无 rb_nystagmus_fou"));
    }

    @Test
    public void trialLensBrandShownOnReopen() throws Exception {
        phone.click("OK镜试戴").waitNet(1500).row("autoload_listview", 0).waitNet(1500);
        // button1 confirms 博士伦 for this tab, and the later save must keep it so that the 试戴
        // section shows it on reopening.
        phone.click("tv_second_sd_tab#33").click("博士伦").click("button1");
        String screen = phone.click("试戴结果").type("naked_eye_ball", "-2.00").click("right_sel").waitNet(1500).screen();
        assertTrue(screen, screen.contains("保存成功"));

        screen = phone.back().row("autoload_listview", 0).waitNet(1500).click("试戴").screen();
        assertTrue(screen, screen.contains("tv_second_sd_tab: 博士伦"));
    }

    @Test
    public void trialLensBrandPickerConfirmedWithoutATapSetsNoBrand() throws Exception {
        phone.click("OK镜试戴").waitNet(1500).row("autoload_listview", 0).waitNet(1500);
        phone.click("tv_second_sd_tab#33").click("博士伦").click("button1");
        // The second picker is confirmed without a tap, so 博士伦 must appear on exactly one tab.
        // Splitting the dump on the text with limit -1 and subtracting one counts its occurrences.
        String screen = phone.click("tv_second_sd_tab#35").click("button1").screen();
        assertEquals(screen, 1, screen.split("tv_second_sd_tab: 博士伦", -1).length - 1);
    }

    @Test
    public void signedOrLeadingDotPowerGetsOneSign() throws Exception {
        phone.click("RGP发放").waitNet(1500).row("autoload_listview", 0).waitNet(1500).click("处理").click("rb_two");
        String screen = phone.type("et_od_dushu1", "-2.5").type("et_od_dushu2", ".5").type("et_od_remark", "x").screen();
        // Once the next field is typed, -2.5 shows as -2.50 and .5 as +0.50: one sign and two
        // decimals each.
        assertTrue(screen, screen.contains("et_od_dushu1: \"-2.50\"") && screen.contains("et_od_dushu2: \"+0.50\""));
    }

    @Test
    public void powerWithThirdDecimalFiveRoundsHalfUp() throws Exception {
        phone.click("RGP发放").waitNet(1500).row("autoload_listview", 0).waitNet(1500).click("处理").click("rb_two");
        String screen = phone.type("et_od_dushu1", "-1.005").type("et_od_remark", "x").screen();
        // -1.005 must become -1.01. The nearest double to 1.005 lies just below it, so rounding
        // that double would give -1.00 instead.
        assertTrue(screen, screen.contains("et_od_dushu1: \"-1.01\""));
    }

    @Test
    public void lensValueTypedBeforeBrandListArrivesIsKept() throws Exception {
        CountDownLatch brandsLate = new CountDownLatch(1);
        // The brand_list reply is held on brandsLate, so the lens value is typed before the list
        // arrives. countDown releases the reply, and the typed 7.80 must survive it.
        server.store().heldAnswers.put("api/diag_service/special_check/rgp/brand_list", brandsLate);
        phone.click("RGP发放").waitNet(1500).row("autoload_listview", 0).waitNet(1000);
        phone.click("处理").click("rb_two").type("et_od_jihu1", "7.80");
        brandsLate.countDown();
        String screen = phone.waitNet(1000).screen();
        assertTrue(screen, screen.contains("et_od_jihu1: \"7.80\""));
    }

    @Test
    public void binocularRecordClosedAtOnceReturnsToTheList() throws Exception {
        // back() is pressed right after the row opens, before any wait, so the record closes while
        // still loading and the list must show again.
        String screen = phone.click("双眼视初诊").waitNet(1500).row("autoload_listview", 0).back().waitNet(1000).screen();
        assertTrue(screen, !screen.contains("RGPDetailActivity") && screen.contains("autoload_listview"));
    }

    @Test
    public void iopHistoryListsThePatientsReadings() throws Exception {
        phone.click("角膜塑形镜").waitNet(1500).row("autoload_listview", 1).waitNet(1500);
        String screen = phone.click("tv_iop").waitNet(1000).screen();
        // The expected reading is dated two days before today, so the IOP reading in the store is
        // placed relative to the day the test runs.
        assertTrue(screen, screen.contains("眼压记录") && screen.contains(java.time.LocalDate.now().minusDays(2) + " 09:20:00"));
    }

    @Test
    public void okRecheckRemarkTypedBeforeAnyParameter() throws Exception {
        phone.click("角膜塑形镜").waitNet(1500).row("autoload_listview", 1).waitNet(1500).click("处理");
        // After a brand is picked with button1 and the reply has arrived, the field labelled 备注
        // must take abc before any lens parameter is typed.
        phone.click("rb_two").click("pipai_od_value").click("博士伦").click("button1").waitNet(1000);
        String screen = phone.type("备注", "abc").screen();
        assertTrue(screen, screen.contains("\"abc\" (备注)"));
    }

    @Test
    public void okPeriodKeptWhenReopenedRecordSavedAgain() throws Exception {
        phone.click("角膜塑形镜").waitNet(1500).row("autoload_listview", 1).waitNet(1500);
        phone.click("month").type("naked_eye_od_value", "0.6").click("right_sel").waitNet(1500);
        // The second save, on the reopened record with only the left-eye vision typed, must keep
        // follow_up_time 2 from the month choice.
        phone.back().row("autoload_listview", 1).waitNet(1500).type("naked_eye_os_value", "0.5").click("right_sel").waitNet(1500);
        JsonObject saved = server.store().first("exam_records", "kind", "ok_recheck");
        assertEquals(saved.toString(), "2", saved.getAsJsonObject("data").get("follow_up_time").getAsString());
    }

    @Test
    public void unpickedNystagmusDirectionNotSavedAsNull() throws Exception {
        phone.click("基础检查").waitNet(1500).row("autoload_listview", 0).waitNet(1500);
        // rb_nystagmus_shi marks nystagmus present, but no direction is picked. The saved data
        // must then lack nystagmus_middle_face entirely, and reopening shows the direction as
        // unpicked.
        phone.click("眼位及眼球运动").click("rb_nystagmus_shi").click("rb_zjd_presence").click("right_sel").waitNet(1500);
        JsonObject data = server.store().first("exam_records", "kind", "baseline").getAsJsonObject("data");
        assertNull(data.toString(), data.get("nystagmus_middle_face"));

        String screen = phone.back().row("autoload_listview", 0).waitNet(1500).click("眼位及眼球运动").screen();
        assertTrue(screen, screen.contains("[x] 有 rb_zjd_presence") && screen.contains("tv_nystagmus_one: (请选择)"));
    }

    @Test
    public void lowVisionMemoryThirdOptionSaved() throws Exception {
        phone.click("低视力初诊").waitNet(1500).row("autoload_listview", 0).waitNet(1500);
        phone.click("rb_jyl_three").click("right_sel").waitNet(1500);
        JsonObject saved = server.store().first("exam_records", "kind", "low_vision_first");
        // rb_jyl_three must be saved as memory 3.
        assertEquals(saved.toString(), "3", saved.getAsJsonObject("data").get("memory").getAsString());
    }

    @Test
    public void lowVisionTotalCostDropsClearedAmount() throws Exception {
        phone.click("低视力初诊").waitNet(1500).row("autoload_listview", 0).waitNet(1500).click("费用");
        // et_seven_two is typed and then cleared, so total_cast must count only the 10 left in
        // et_seven_one, saved as 10.00.
        phone.type("et_seven_one", "10").type("et_seven_two", "5").type("et_seven_two", "").click("right_sel").waitNet(1500);
        JsonObject saved = server.store().first("exam_records", "kind", "low_vision_first");
        assertEquals(saved.toString(), "10.00", saved.getAsJsonObject("data").get("total_cast").getAsString());
    }

    @Test
    public void medicalHistoryTagKeptWhenReopenedAndSaved() throws Exception {
        phone.click("RGP初检").waitNet(1500).row("autoload_listview", 0).waitNet(1500);
        // Confirming 圆锥角膜 with button1 sets medical_history_normal 0 and medical_history_detail 2.
        // A later save that changes only the basic exam must keep both.
        phone.click("tv_tag").click("圆锥角膜").click("button1").click("right_sel").waitNet(1500);
        phone.back().row("autoload_listview", 0).waitNet(1500).click("基础检查").type("naked_eye_od_value", "0.8").click("right_sel").waitNet(1500);
        JsonObject data = server.store().first("exam_records", "kind", "rgp_initial").getAsJsonObject("data");
        assertEquals("0", data.get("medical_history_normal").getAsString());
        assertEquals("2", data.get("medical_history_detail").getAsString());
    }

    @Test
    public void strabismusRecordReopensWithWhatWasSaved() throws Exception {
        phone.click("斜弱视").waitNet(1500).row("autoload_listview", 0).waitNet(1500);
        // Both the text field and the radio choices must come back when the row is reopened.
        phone.type("et_cc_level_cs", "5").click("rb_positive").click("rb_nystagmus_shi").click("rb_zjd_presence")
                .click("right_sel").waitNet(1500);
        String screen = phone.back().row("autoload_listview", 0).waitNet(1500).screen();
        assertTrue(screen, screen.contains("et_cc_level_cs: \"5\"") && screen.contains("[x] 有 rb_zjd_presence"));
    }

    @Test
    public void symptomRowReusedWithoutSavedAnswersShowsNoOtherChoice() throws Exception {
        // The adapter is built outside any screen from QuestionBean.getQuestionString(), with an
        // answer listener that does nothing.
        QuestAdapter adapter = new QuestAdapter(new Gson().fromJson(QuestionBean.getQuestionString(), QuestionBean.class).getData(),
                LayoutInflater.from(phone.activity()), (position, answer) -> { });
        ListView list = new ListView(phone.activity());
        View row = adapter.getView(0, null, list);
        ((RadioButton) row.findViewById(R.id.one)).setChecked(true);
        // Row 0's view, with option one checked, is passed back as convertView for row 9. Row 9
        // has no saved answer, so option one must come back unchecked.
        row = adapter.getView(9, row, list);
        assertFalse(((RadioButton) row.findViewById(R.id.one)).isChecked());
    }

    @Test
    public void okDispensingTakesIrregularFollowUp() throws Exception {
        phone.click("OK镜发放").waitNet(1500).row("autoload_listview", 0).waitNet(1500).click("处理");
        // rb_not_dq selects the irregular follow-up, and its free text 两周后 must be saved as
        // emr_followup_notfixed.
        phone.type("et_handle", "继续配戴").click("rb_not_dq").type("et_emr_followup_notfixed", "两周后").click("right_sel").waitNet(1500);
        JsonObject data = server.store().first("exam_records", "kind", "ok_distribute").getAsJsonObject("data");
        assertEquals("两周后", data.get("emr_followup_notfixed").getAsString());
    }
}
