/*
 * Edits the logged-in account on the mine tab. It renames the account through rl_name and saves,
 * then picks a 300×300 PNG written to the cache folder as the avatar, which goes through the
 * gallery option and upload. After each step it checks the account's row in the accounts table,
 * and at the end it checks that the tab shows the new name.
 */
package com.cyrevio.ambulatory.fragment;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The mine tab's profile: a new name, and an avatar picked from the gallery, cropped and uploaded. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest extends LoggedInTestBase {

    @Test
    public void editNameAndUploadAvatar() throws Exception {
        phone.click("tab_rb_my").waitNet(500).click("rl_info").waitNet(500)
                .click("rl_name").type("et_name", "张明远").click("tv_title_right").waitNet(800);
        JsonObject account = server.store().first("accounts", "phone", "13800000001");
        // The stored row must hold the new name as soon as the title-bar save returns.
        assertEquals("张明远", account.get("name").getAsString());

        File picked = new File(phone.activity().getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", picked);
        // pick hands the written file to the gallery chooser that tv_add_image_galley opens, and
        // the image is then uploaded.
        phone.click("rl_header").click("tv_add_image_galley").pick(picked).waitNet(1500);
        String avatar = account.get("avatar").getAsString();
        // The avatar must be a URL on the local test server's /oss path with the avatar_ prefix,
        // which shows the image was uploaded there rather than kept as a local file.
        assertTrue(avatar, avatar.startsWith("http://127.0.0.1:" + server.port() + "/oss/avatar_"));
        String screen = phone.click("tab_rb_my").waitNet(500).screen();
        assertTrue(screen, screen.contains("张明远"));
    }
}
