package com.cyrevio.ambulatory.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J06: the mine tab's profile: a new name, and an avatar picked from the gallery, cropped and uploaded. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest extends LoggedInTestBase {

    /** Answers the activity the app started for a result (the gallery, the cropper) as that app would; returns its intent. */
    private Intent answer(Intent data) throws Exception {
        Activity a = phone.activity();
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, data);
        phone.settle();
        return asked.intent;
    }

    private Intent asked() {
        return shadowOf(phone.activity()).peekNextStartedActivityForResult().intent;
    }

    @Test
    public void editNameAndUploadAvatar() throws Exception {
        phone.click("tab_rb_my").waitNet(500).click("rl_info").waitNet(500)
                .click("rl_name").type("et_name", "张明远").click("tv_title_right").waitNet(800);
        JsonObject account = server.store().first("accounts", "phone", "13800000001");
        assertEquals("张明远", account.get("name").getAsString());

        File picked = new File(phone.activity().getCacheDir(), "picked.png");
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", bytes);
        byte[] png = bytes.toByteArray();
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(png);
        }
        phone.click("rl_header").click("tv_add_image_galley");
        answer(new Intent().setData(Uri.fromFile(picked)));
        Uri cropped = asked().getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            out.write(png);
        }
        answer(new Intent());
        phone.waitNet(1500);
        String avatar = account.get("avatar").getAsString();
        assertTrue(avatar, avatar.startsWith("http://127.0.0.1:" + server.port() + "/oss/avatar_"));
        String screen = phone.click("tab_rb_my").waitNet(500).screen();
        assertTrue(screen, screen.contains("张明远"));
    }
}
