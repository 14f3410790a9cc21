/*
 * Opens record lists from workbench tiles and checks three things: the RGP initial list and its
 * patient search, the precheck list filtered by a picked department, and a search row whose visit
 * has no visit time. Screen dumps report the row count of each list, so the expected counts follow
 * the treatments held in the server store.
 */
package com.telrovik.fragment;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** A record kind's list shows the department's treatments; the patient search finds one, keeps the key, opens the record. */
public class RecordListTest extends LoggedInTestBase {

    @Test
    public void listSearchAndHistory() throws Exception {
        String screen = phone.click("RGP初检").waitNet(1500).screen();
        assertTrue(screen, screen.contains("RGP初检列表") && screen.contains("list autoload_listview: 6 rows") && screen.contains("赵雪"));

        phone.click("search").type("et_search", "刘洋").enter("et_search");
        screen = phone.waitNet(1500).screen();
        assertTrue(screen, screen.contains("rv_content: 1 rows") && screen.contains("刘洋") && !screen.contains("赵雪"));

        // Reopening search after back must still show the earlier key, so the search keeps the
        // last query.
        screen = phone.back().click("search").screen();
        assertTrue(screen, screen.contains("刘洋"));
    }

    @Test
    public void pickedDepartmentFiltersThePrecheckList() throws Exception {
        String screen = phone.click("门诊预约").waitNet(1500).click("right_sel").click("角膜屈光科").waitNet(1500).screen();
        assertTrue(screen, screen.contains("list autoload_listview: 4 rows") && screen.contains("钱进") && !screen.contains("刘洋"));
    }

    @Test
    public void searchRowWithoutVisitTimeShowsNoOtherPatientsTime() throws Exception {
        // trea_visi_time is cleared for treatment 3101, and another name is searched first. This
        // checks that a reused result row does not carry over the earlier patient's visit time.
        server.store().first("visits", "trea_id", "3101").addProperty("trea_visi_time", "");
        phone.click("RGP初检").waitNet(1500).click("search").type("et_search", "刘佳").enter("et_search").waitNet(1500);
        String screen = phone.type("et_search", "刘洋").enter("et_search").waitNet(1500).screen();
        assertTrue(screen, screen.contains("rv_content: 1 rows") && screen.contains("刘洋") && !screen.contains("接诊时间"));
    }
}
