package com.telrovik.history;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A refraction exam with the goods of the user's own instrument package imported, saved and shown again. */
public class QgjcTest extends LoggedInTestBase {

    @Test
    public void importsAPackageAndSavesTheExam() throws Exception {
        phone.click("屈光检查").waitNet(1000).row("autoload_listview", 0).waitNet(1000);
        String screen = phone.click("tv_instrument_yinyong").waitNet(1000).row("list_view", 0).waitNet(1000).screen();
        assertTrue(screen, screen.contains("我的干眼套餐") && screen.contains("玻璃酸钠滴眼液"));

        screen = phone.click("tv_type").click("right_sel").waitNet(500).screen();
        assertTrue(screen, screen.contains("et_good_name: \"玻璃酸钠滴眼液\"") && screen.contains("et_number: \"1\""));

        screen = phone.type("mo_naked_eye_ball", "-2.25").click("right_sel").waitNet(1000).screen();
        assertTrue(screen, screen.contains("保存成功"));
        JsonObject saved = server.store().first("exam_records", "kind", "refraction");
        assertNotNull(saved);
        assertTrue(saved.toString(), saved.toString().contains("-2.25") && saved.toString().contains("GD02"));
    }

    /** A user without a package of their own confirms the empty picker: it asks for goods and stays open. */
    @Test
    public void confirmingNoPackageAsksForGoods() throws Exception {
        server.store().remove("packages", "pack_id", "PK02");
        phone.click("屈光检查").waitNet(1000).row("autoload_listview", 0).waitNet(1000);
        String screen = phone.click("tv_instrument_yinyong").waitNet(1000).click("right_sel").screen();
        assertTrue(screen, screen.contains("InstrumentPackageActivity") && screen.contains("请选择商品"));
    }
}
