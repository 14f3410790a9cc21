package com.cyrevio.ambulatory.fragment;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The workbench shows the tenant's tiles, and picking another department shows that department's tiles;
 * after logging out, another user's pick of another tenant shows only that tenant's tiles. */
public class WorkBenchTest extends LoggedInTestBase {

    @Test
    public void tilesFollowTheTenantAndTheDepartmentPicked() throws Exception {
        String screen = phone.screen();
        assertTrue(screen, screen.contains("明视眼科医院") && screen.contains("tv_select: 视光中心"));
        assertTrue(screen, screen.contains("挂号") && screen.contains("开单") && screen.contains("rl_check: 检查")
                && screen.contains("低视力初诊"));
        assertFalse(screen, screen.contains("屈光术前"));

        screen = phone.click("tv_select").row("select_dialog_listview", 1).waitNet(1000).screen();
        assertTrue(screen, screen.contains("tv_select: 角膜屈光科"));
        assertTrue(screen, screen.contains("屈光术前") && screen.contains("角膜地形图记录"));
        assertFalse(screen, screen.contains("低视力初诊"));

        screen = phone.click("tab_rb_my").waitNet(500).click("tv_safe").click("bt_exit").click("确定").waitNet(500)
                .type("tv_mobile_input", "13800000002").type("tv_secret_input", "123456").click("bt_login").waitNet(1000)
                .row("list_view", 1).waitNet(500).screen();
        assertTrue(screen, screen.contains("tv_title: 清源眼科诊所") && screen.contains("挂号"));
        assertFalse(screen, screen.contains("rl_check"));
    }

    /** On a phone a template tile opens its list as a screen of its own, and the list's 返回 closes it. */
    @Test
    @Config(qualifiers = "normal-port")
    public void onAPhoneATemplateTileOpensItsListAndBackClosesIt() throws Exception {
        String screen = phone.click("视功能检查").waitNet(1000).screen();
        assertTrue(screen, screen.contains("RGPListActivity") && screen.contains("title: 视功能检查列表"));
        screen = phone.click("icon_back").screen();
        assertTrue(screen, screen.startsWith("== com.cyrevio.ambulatory.activity.PadActivity"));
    }
}
