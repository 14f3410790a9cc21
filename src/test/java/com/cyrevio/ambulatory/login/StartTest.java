package com.cyrevio.ambulatory.login;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.cyrevio.ambulatory.activity.PadActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.common.core.event.BluetoothConnectEvent;
import app.common.util.EventBusHost;

import static org.robolectric.Shadows.shadowOf;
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

    /** Started again, the main screen connects a Bluetooth device once (the pick BlueToothConnectActivity posts):
     * the main screen that ended does not connect it too. */
    @Test
    public void startedAgainTheMainScreenConnectsADeviceOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_ON);
        phone.restart().waitNet(500);
        EventBusHost.getInstance().post(new BluetoothConnectEvent("KR9000", "00:11:22:33:44:55"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String screen = phone.waitNet(1500).screen();
        assertEquals(screen, 1, screen.split("toast: 连接成功", -1).length - 1);
    }
}
