/*
 * Connects the app to vision devices from the 设备 screen and checks that their readings reach a
 * student's result screen. The WiFi test runs a VisionDevice for the stored VS100 row on a local
 * port, connects by IP and port, then imports its refraction. The Bluetooth test sets up
 * Robolectric's adapter with one bonded KR9000, connects from the list and feeds a refractometer
 * line into a socket. The last test leaves the Bluetooth screen and checks that its ACTION_FOUND
 * receiver is gone.
 */
package com.cyrevio.ambulatory.activity.device;

import com.cyrevio.ambulatory.LoggedInTestBase;

import org.junit.Test;

import stub.server.VisionDevice;

import android.Manifest;
import android.os.Looper;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The bound vision devices are listed; the VS100 connects over WiFi (HTTPS, digest auth) and reads, the KR9000 over Bluetooth. */
public class DeviceSettingTest extends LoggedInTestBase {

    @Test
    public void connectsTheVs100OverWifi() throws Exception {
        // The device takes its identity from the VS100 row in the server's store, and its port is
        // read back with port() rather than fixed.
        VisionDevice vs100 = VisionDevice.start(server.store().first("vision_devices", "device_code", "WELCHALLYN_VS100"), 0);
        try {
            String screen = phone.click("设备").waitNet(1000).screen();
            assertTrue(screen, screen.contains("VAT_300") && screen.contains("WELCHALLYN_VS100"));
            screen = phone.click("tv_wifi_connect_two").type("et_ip", "127.0.0.1").type("et_port", String.valueOf(vs100.port()))
                    .click("tv_sure").waitNet(3000).screen();
            // Once connected, the same button reads 断开连接, offering to disconnect.
            assertTrue(screen, screen.contains("连接成功") && screen.contains("tv_wifi_connect_two: 断开连接"));
            // Its refraction fills a student's 屈光筛查 from that item's own 设备导入 (the first shown).
            screen = phone.back().click("检查登记").waitNet(1000).click("tv_school").row("select_dialog_listview", 0).waitNet(1000)
                    .click("录入结果").waitNet(1500).click("设备导入").waitNet(2000).screen();
            assertTrue(screen, screen.contains("naked_eye_ball: \"+0.50\"") && screen.contains("naked_eye_os_axis: \"92\""));
        } finally {
            // Stopped in finally so that a failed assertion does not leave the device running into
            // the next test.
            vs100.stop();
        }
    }

    /** The Bluetooth refractometer: picked from the bonded devices, connected, and its reading fills a student's refraction. */
    @Test
    public void connectsTheRefractometerOverBluetooth() throws Exception {
        // Grants the connect and scan permissions Android requires for listing and reaching
        // Bluetooth devices, then switches the adapter on.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice kr9000 = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(kr9000).setName("KR9000");
        // The KR9000 is the only bonded device, so row 0 of lvDevices below is that device.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(kr9000)));

        String screen = phone.click("设备").waitNet(1000).click("tv_wifi_connect_three").waitNet(500).screen();
        assertTrue(screen, screen.contains("KR9000|00:11:22:33:44:55"));
        phone.row("lvDevices", 0);
        // Runs the main looper's queued work for one second so that posted connection steps finish
        // before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen = phone.waitNet(1500).screen();
        assertTrue(screen, screen.contains("PadActivity") && screen.contains("连接成功"));
        BluetoothSocket socket = kr9000.createRfcommSocketToServiceRecord(UUID.randomUUID());
        phone.click("检查登记").waitNet(1000).click("tv_school").row("select_dialog_listview", 0).waitNet(1000)
                .click("录入结果").waitNet(1500);
        shadowOf(socket).getInputStreamFeeder().write("S No=0001 R B ES-R-R -1.25 -0.50 180 12.5 ES-R-L -1.00 -0.75 005 12.5 E".getBytes("US-ASCII"));
        shadowOf(socket).getInputStreamFeeder().flush();
        screen = phone.waitNet(1500).screen();
        // Trace: the first two numbers after ES-R-R fill naked_eye_ball and naked_eye_column.
        // After ES-R-L, the first number fills naked_eye_os_ball and the third, 005, fills
        // naked_eye_os_axis with its leading zeros kept.
        assertTrue(screen, screen.contains("naked_eye_ball: \"-1.25\"") && screen.contains("naked_eye_column: \"-0.50\"")
                && screen.contains("naked_eye_os_ball: \"-1.00\"") && screen.contains("naked_eye_os_axis: \"005\""));
    }

    /** Leaving the Bluetooth screen lets go of its discovery receiver. */
    @Test
    public void leavingTheBluetoothScreenLetsGoOfItsReceiver() throws Exception {
        phone.click("设备").waitNet(1000).click("tv_wifi_connect_three").waitNet(500).click("icon_back");
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(new Intent(BluetoothDevice.ACTION_FOUND)));
    }
}
