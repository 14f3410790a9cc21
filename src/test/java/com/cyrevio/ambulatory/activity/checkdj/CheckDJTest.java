/*
 * Walks the screening registration screen's school, grade and class pickers, then reads the
 * rendered screen text for the status tab counts and the students shown. Each pick opens a select
 * dialog and takes a row by index. The test then waits for the list to reload before touching the
 * next picker.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The screening registration list filtered by school, grade and class, with each status tab's count. */
public class CheckDJTest extends LoggedInTestBase {

    @Test
    public void filtersShowTheClassStudentsByStatus() throws Exception {
        phone.click("检查登记").waitNet(1000);
        String screen = phone.click("tv_school").row("select_dialog_listview", 0).waitNet(1000)
                .click("tv_grade").waitNet(800).row("select_dialog_listview", 0).waitNet(1000)
                .click("tv_class").waitNet(800).row("select_dialog_listview", 0).waitNet(1000).screen();
        // With the first school, grade and class chosen, one student is waiting, one is mid-exam
        // and none is done.
        assertTrue(screen, screen.contains("待检查(1)") && screen.contains("检查中(1)") && screen.contains("已完成(0)"));
        assertTrue(screen, screen.contains("王小明") && screen.contains("tv_class: 一(1)班"));
    }

    @Test
    public void anotherGradeOrSchoolDropsTheOldClassFilter() throws Exception {
        phone.click("检查登记").waitNet(1000);
        String screen = phone.click("tv_school").row("select_dialog_listview", 0).waitNet(1000)
                .click("tv_grade").waitNet(800).row("select_dialog_listview", 0).waitNet(1000)
                .click("tv_class").waitNet(800).row("select_dialog_listview", 0).waitNet(1000)
                .click("tv_grade").waitNet(800).row("select_dialog_listview", 1).waitNet(1000).screen();
        // After switching to the second grade, the counts differ from the first test's. This shows
        // that the class picked under the first grade no longer filters the list.
        assertTrue(screen, screen.contains("待检查(0)") && screen.contains("已完成(1)"));
        screen = phone.click("tv_school").row("select_dialog_listview", 1).waitNet(1000).screen();
        assertTrue(screen, screen.contains("待检查(1)") && screen.contains("陈雨桐"));
    }
}
