package com.cyrevio.ambulatory.hospt.quest;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.cyrevio.ambulatory.padfragment.QuestionDetailsFragment;
import com.cyrevio.app.R;
import com.google.gson.JsonObject;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.amb.HospitalquestionnaireBean;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A visit's follow-up questionnaire (the department's set-up) is answered and saved; the fixed form shows all its questions. */
public class QuestionnaireTest extends LoggedInTestBase {

    @Test
    public void answersAreScoredAndSavedForTheVisit() throws Exception {
        phone.click("问卷").waitNet(800).row("autoload_listview", 5).waitNet(800);
        String screen = phone.screen();
        assertTrue(screen, screen.contains("戴镜后视物是否清晰") && screen.contains("其他意见"));
        // The department's own form (set_up "1") keeps the patient, the visit events and the executor beside it.
        assertTrue(screen, screen.contains("people_name: 刘洋") && screen.contains("配镜后一月随访") && screen.contains("tv_select: 张明"));

        screen = phone.click("清晰").click("tv_save").waitNet(800).screen();
        assertTrue(screen, screen.contains("保存成功"));

        List<JsonObject> answers = server.store().where("visit_event_answers", "visi_id", "V3101");
        assertEquals(1, answers.size());
        assertTrue(answers.get(0).toString(), answers.get(0).get("item_questions").toString().contains("清晰"));
    }

    @Test
    public void theFixedFormShowsAllSixteenQuestions() throws Exception {
        // A department without its own set-up (depa 102) gets the fixed binocular-vision form.
        String screen = phone.click("问卷").waitNet(800).row("autoload_listview", 0).waitNet(800).screen();
        assertTrue(screen, screen.contains("people_name: 钱进") && screen.contains("16."));
    }

    @Test
    public void theOlderDetailFormLeavesNoLoadingDialogOpen() throws Exception {
        // no screen opens the older detail form today, so the test opens it as a caller would
        Bundle args = new Bundle();
        args.putSerializable("info", new HospitalquestionnaireBean.HospitalquestionnaireList());
        QuestionDetailsFragment form = new QuestionDetailsFragment();
        form.setArguments(args);
        ((FragmentActivity) phone.activity()).getSupportFragmentManager().beginTransaction().add(R.id.details_layout, form).commit();
        phone.waitNet(500);
        assertFalse(LoadingDialog2.isShowing());
    }
}
