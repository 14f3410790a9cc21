package com.telrovik.tabPage.auto;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J29: a department template's exam form, built from its exam codes, saves what is typed and shows it again. */
public class AutoDynamicTest extends LoggedInTestBase {

    @Test
    public void templateFormSavedAndReloaded() throws Exception {
        String screen = phone.click("视功能检查").waitNet(1500).row("autoload_listview", 0).waitNet(1500).screen();
        assertTrue(screen, screen.contains("电脑验光") && screen.contains("同视机检查"));

        screen = phone.type("naked_eye_ball", "-1.25").click("right_sel").waitNet(1500).screen();
        assertTrue(screen, screen.contains("保存成功"));
        JsonObject saved = server.store().first("exam_records", "kind", "template_visual_function");
        JsonObject item = saved.getAsJsonObject("data").getAsJsonArray("template_group").get(0).getAsJsonObject()
                .getAsJsonArray("exam_pro_lists").get(0).getAsJsonObject();
        assertEquals("152", item.get("exam_code").getAsString());
        assertEquals("-1.25", item.get("data_od_sphere").getAsString());

        screen = phone.back().back().row("autoload_listview", 0).waitNet(1500).screen();
        assertTrue(screen, screen.contains("naked_eye_ball: \"-1.25\""));
    }
}
