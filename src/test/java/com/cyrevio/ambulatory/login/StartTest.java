package com.cyrevio.ambulatory.login;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.cyrevio.ambulatory.activity.PadActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From the launcher, a login reaches the main screen and its work, album and mine tabs;
 * started again, a logged-in user goes straight on. */
public class StartTest extends LoggedInTestBase {

    @Test
    public void loginReachesTheMainScreenWithItsTabs() throws Exception {
        assertEquals(PadActivity.class, phone.activity().getClass());
        String work = phone.screen();
        assertTrue(work, work.contains("WorkBenchFragment") && work.contains("明视眼科医院"));
        String album = phone.click("tab_rb_album").waitNet(500).screen();
        assertTrue(album, album.contains("AlbumFragment") && album.contains("默认相册"));
        String mine = phone.click("tab_rb_my").waitNet(500).screen();
        assertTrue(mine, mine.contains("MineFragment") && mine.contains("张明"));
        assertEquals(PadActivity.class, phone.restart().waitNet(500).activity().getClass());
    }
}
