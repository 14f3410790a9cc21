/*
 * Tests the template-driven exam form in two ways. Whole flows run through the phone helper:
 * typing, attaching a report file, drawing on an eye, saving and reloading. Other tests build exam
 * views such as ExamView506 and ExamView369 directly on the current activity and check what
 * getData() returns. Saved results are read back from the exam_records store, where a
 * visual-function record keeps its items in template_group entries, each with an exam_pro_lists
 * array. The diagnosis tests post one SelectEvent on the shared event bus and check which view on
 * the activity takes it.
 */
package com.telrovik.tabPage.auto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.common.core.event.SelectEvent;
import app.common.util.EventBusHost;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renvovik.commonlib.autoview.ExamView311;
import com.renvovik.commonlib.autoview.ExamView369;
import com.renvovik.commonlib.autoview.ExamView506;
import com.veltevik.net.bean.DiagDiagBean;
import com.veltevik.net.bean.DiagnoseBean;
import com.veltevik.net.bean.PastDiseaseBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A department template's exam form, built from its exam codes, saves what is typed with an attached report file and an eye drawing and shows it again. */
public class AutoDynamicTest extends LoggedInTestBase {

    @Test
    public void templateFormWithReportSavedAndReloaded() throws Exception {
        String screen = phone.click("视功能检查").waitNet(1500).row("autoload_listview", 0).waitNet(1500).screen();
        assertTrue(screen, screen.contains("电脑验光") && screen.contains("验光报告"));
        screen = phone.click("双眼视").screen();
        assertTrue(screen, screen.contains("同视机检查"));
        phone.click("屈光");

        // Clicking tv_scan starts a content picker for a result; the file only has to exist before
        // that result is delivered, since only its Uri is passed back.
        phone.type("naked_eye_ball", "-1.25").click("tv_scan");
        File report = new File(phone.activity().getCacheDir(), "report.png");
        try (FileOutputStream out = new FileOutputStream(report)) {
            // A few bytes are enough, because the upload is only checked through a non-empty
            // file_id.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        ShadowActivity auto = shadowOf(phone.activity());
        // Robolectric records the picker intent instead of showing it; the intent must be
        // ACTION_GET_CONTENT, and the result is fed back as if the user had picked the file.
        Intent pick = auto.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        auto.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(report)));
        // tv_od_edit opens the eye drawing, whose right_sel returns to the form; the right_sel
        // after it saves the whole form.
        phone.waitNet(1500).click("病史与眼底").click("tv_od_edit").waitNet(1500).click("right_sel").waitNet(3000);
        screen = phone.click("right_sel").waitNet(1500).screen();
        assertTrue(screen, screen.contains("保存成功"));

        JsonObject saved = server.store().first("exam_records", "kind", "template_visual_function");
        // Group 0, item 0 holds the refraction entry with the sphere and the uploaded report;
        // group 2, item 1 holds the fundus picture id from the drawing.
        JsonObject item = saved.getAsJsonObject("data").getAsJsonArray("template_group").get(0).getAsJsonObject()
                .getAsJsonArray("exam_pro_lists").get(0).getAsJsonObject();
        assertEquals("-1.25", item.get("data_od_sphere").getAsString());
        assertFalse(item.toString(), item.get("file_id").getAsString().isEmpty());
        JsonObject fundus = saved.getAsJsonObject("data").getAsJsonArray("template_group").get(2).getAsJsonObject()
                .getAsJsonArray("exam_pro_lists").get(1).getAsJsonObject();
        assertFalse(fundus.toString(), fundus.get("eye_fundus_od_id_picture").getAsString().isEmpty());

        screen = phone.back().back().row("autoload_listview", 0).waitNet(1500).screen();
        assertTrue(screen, screen.contains("naked_eye_ball: \"-1.25\"") && screen.contains("report.png"));
    }

    @Test
    public void backAfterAnEditAsksBeforeDiscarding() throws Exception {
        String screen = phone.click("视功能检查").waitNet(1500).row("autoload_listview", 0).waitNet(1500)
                .type("naked_eye_ball", "-1.25").back().screen();
        // Back after an edit must stay on AutoDynamicActivity and show the discard prompt instead
        // of leaving the form.
        assertTrue(screen, screen.contains("AutoDynamicActivity") && screen.contains("当前页面内容已更改"));
    }

    @Test
    public void historyTimeUnitKeptWhenSavedAgain() throws Exception {
        phone.click("视功能检查").waitNet(1500).row("autoload_listview", 0).waitNet(1500).click("病史与眼底")
                .type("et_shili_jiantui", "3").click("et_year_one").click("月").click("right_sel").waitNet(1500);
        phone.back().back().row("autoload_listview", 0).waitNet(1500).click("病史与眼底").click("right_sel").waitNet(1500);

        JsonObject history = server.store().first("exam_records", "kind", "template_visual_function").getAsJsonObject("data")
                .getAsJsonArray("template_group").get(2).getAsJsonObject().getAsJsonArray("exam_pro_lists").get(0).getAsJsonObject();
        assertEquals(history.toString(), "2", history.get("vision_reduction_time_company").getAsString());
    }

    @Test
    public void reportWithUpperCaseExtensionIsUploaded() throws Exception {
        phone.click("视功能检查").waitNet(1500).row("autoload_listview", 0).waitNet(1500).click("屈光");
        File report = new File(phone.activity().getCacheDir(), "REPORT.PNG");
        try (FileOutputStream out = new FileOutputStream(report)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // Here the phone helper's pick() supplies the file; a file name with an upper-case
        // extension must still be accepted and shown as it is.
        String screen = phone.click("tv_scan").pick(report).waitNet(1500).screen();
        assertTrue(screen, screen.contains("et_file: \"REPORT.PNG\""));
        screen = phone.click("right_sel").waitNet(1500).screen();
        assertTrue(screen, screen.contains("保存成功"));

        JsonObject item = server.store().first("exam_records", "kind", "template_visual_function").getAsJsonObject("data")
                .getAsJsonArray("template_group").get(0).getAsJsonObject().getAsJsonArray("exam_pro_lists").get(0).getAsJsonObject();
        assertFalse(item.toString(), item.get("file_id").getAsString().isEmpty());
    }

    @Test
    public void accommodativeEntryWithNoEyeChosenIsNotSavedAsOs() throws Exception {
        // The view is filled with an empty map before its content view is used. An SC value is
        // then typed with no eye button chosen, and the eye field must come back as an empty
        // string, not as an OS value.
        ExamView506 exam = new ExamView506(phone.activity());
        exam.fillData(new HashMap<String, Object>());
        View root = exam.getContentView();
        root.findViewById(app.common.R.id.rb_avm_shi).performClick();
        root.findViewById(app.common.R.id.tv_avm_sc).performClick();
        ((EditText) root.findViewById(app.common.R.id.et_far_ref_sc_one)).setText("15");

        assertEquals("", exam.getData().get("accommodative_esotropia_sc_odos"));
    }

    @Test
    public void diagnosisPickFillsOnlyTheListThatSearched() throws Exception {
        Activity activity = phone.activity();
        ExamView369 other = new ExamView369(activity);
        ExamView369 searching = new ExamView369(activity);
        other.fillData(new HashMap<String, Object>());
        searching.fillData(new HashMap<String, Object>());
        activity.addContentView(other.getContentView(), new ViewGroup.LayoutParams(-1, -2));
        activity.addContentView(searching.getContentView(), new ViewGroup.LayoutParams(-1, -2));
        // Idling the main looper after attaching both views lets their posted main-thread work run
        // before the click.
        shadowOf(Looper.getMainLooper()).idle();
        searching.getContentView().findViewById(app.common.R.id.tv_zhenduan).performClick();
        // The event is posted once while both views are attached; only the view whose tv_zhenduan
        // was clicked may take the diagnosis, and the other view's first entry must stay empty.
        EventBusHost.getInstance().post(new SelectEvent(new Gson().fromJson("{diag_name:'近视'}", DiagDiagBean.class), 0, 1, 2));

        assertEquals("近视", ((List<DiagnoseBean>) searching.getData().get("trea_diagnose_list")).get(0).getDiag_name());
        assertEquals("", ((List<DiagnoseBean>) other.getData().get("trea_diagnose_list")).get(0).getDiag_name());
    }

    @Test
    public void diagnosisPickLeavesPastDiseasesAlone() throws Exception {
        Activity activity = phone.activity();
        ExamView311 history = new ExamView311(activity);
        ExamView369 diagnosis = new ExamView369(activity);
        history.fillData(new HashMap<String, Object>());
        diagnosis.fillData(new HashMap<String, Object>());
        activity.addContentView(history.getContentView(), new ViewGroup.LayoutParams(-1, -2));
        activity.addContentView(diagnosis.getContentView(), new ViewGroup.LayoutParams(-1, -2));
        // tv_add_01 adds a past-disease row before the diagnosis search starts, so there is a row
        // the event could wrongly fill; its diag_name must stay null.
        history.getContentView().findViewById(app.common.core.R.id.tv_add_01).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        diagnosis.getContentView().findViewById(app.common.R.id.tv_zhenduan).performClick();
        EventBusHost.getInstance().post(new SelectEvent(new Gson().fromJson("{diag_name:'近视'}", DiagDiagBean.class), 0, 1, 2));

        assertEquals(null, ((List<PastDiseaseBean>) history.getData().get("past_disease_list")).get(0).getDiag_name());
    }
}
