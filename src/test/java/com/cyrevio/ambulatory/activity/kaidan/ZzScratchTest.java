package com.cyrevio.ambulatory.activity.kaidan;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

public class ZzScratchTest extends LoggedInTestBase {
    @Test
    public void scratch() throws Exception {
        phone.click("开单").waitNet(1000).click("tv_import_jzr").waitNet(500).type("et_search", "刘洋");
        ((EditText) phone.byId("et_search")).onEditorAction(EditorInfo.IME_ACTION_SEND);
        phone.waitNet(1000).row("rv_content", 0).waitNet(1000).click("tv_next").waitNet(1000).click("tv_next").waitNet(1000)
                .click("tv_select_sgcf").waitNet(1500).click("img_more").click("选择").waitNet(500).click("icon_back").waitNet(1500);
        String screen = phone.click("优惠方案").waitNet(1500).screen();
        screen = phone.click("text_select").waitNet(300).screen();
        System.out.println(screen);
        screen = phone.click("right_sel").waitNet(1500).screen();
        System.out.println(screen);
        screen = phone.click("完善").waitNet(1500).screen();
        System.out.println(screen);
        screen = phone.click("img_more").click("选择").waitNet(1500).screen();
        System.out.println(screen);
        screen = phone.click("tv_jiesuan").waitNet(2000).screen();
        System.out.println(screen);
        System.out.println(server.store().table("sales_orders"));
    }
}
