/*
 * Works the student screens under 用户添加. One test fills the add form through its date, school,
 * grade and class dialogs, then finds the new student by search. The other opens the first listed
 * student for editing and saves it unchanged. Both check the students table in the server's store.
 */
package com.cyrevio.ambulatory.activity.useradd;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A student added with school, grade and class is saved and then listed under that class. */
public class StuManagerTest extends LoggedInTestBase {

    @Test
    public void addsAStudentToAClass() throws Exception {
        String screen = phone.click("用户添加").waitNet(1000).screen();
        // The seeded students must be listed before adding, so the later search check has names
        // that should drop out.
        assertTrue(screen, screen.contains("王小明") && screen.contains("陈雨桐"));
        phone.click("tv_stu_add").waitNet(1000).type("et_name", "周一诺").click("rb_not_dq")
                .click("et_birthday").click("button1").type("et_xueji", "20260111")
                .click("tv_school").row("select_dialog_listview", 0).waitNet(800)
                .click("tv_grade").waitNet(800).row("select_dialog_listview", 0).waitNet(800)
                .click("tv_class").waitNet(800).row("select_dialog_listview", 1).waitNet(800)
                .click("tv_save").waitNet(1500);
        // The new student is looked up by the code typed into et_xueji, which is saved as
        // student_code.
        JsonObject saved = server.store().first("students", "student_code", "20260111");
        assertNotNull(phone.screen(), saved);
        assertEquals("周一诺", saved.get("student_name").getAsString());
        // Row 1 of the class dialog is the class stored as CL0112 and shown as 一(2)班.
        assertEquals("CL0112", saved.get("class_id").getAsString());
        screen = phone.type("et_content", "周一诺").waitNet(1000).screen();
        // Typing in et_content narrows the list to the new student, so the seeded 王小明 must
        // disappear.
        assertTrue(screen, screen.contains("tv_name: 周一诺") && screen.contains("一(2)班") && !screen.contains("王小明"));
    }

    /** A student opened for editing and saved as it is keeps its stored 学号. */
    @Test
    public void savingAStudentAsItIsKeepsItsStudentNumber() throws Exception {
        String screen = phone.click("用户添加").waitNet(1000).click("tv_oprate").waitNet(1000).screen();
        // tv_oprate opens the first student's edit form, whose et_code must already hold 01 before
        // the unchanged save.
        assertTrue(screen, screen.contains("et_code: \"01\""));
        phone.click("tv_save").waitNet(1500);
        assertEquals("01", server.store().first("students", "student_id", "ST001").get("student_no").getAsString());
    }
}
