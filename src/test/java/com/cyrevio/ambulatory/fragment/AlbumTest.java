/*
 * Works the album tab against the seeded albums. It creates an album through the name dialog and
 * opens the photo grid of album row 1. From there it runs the grid's edit actions: collect,
 * transfer, delete in the viewer, and download. Results are checked in the albums and materials
 * tables. The download tests hold the answer for seed_2002.jpg on a latch, to see when 下载成功 may
 * appear.
 */
package com.cyrevio.ambulatory.fragment;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Create an album, open an album's picture grid, collect a photo into a favourite folder and transfer it into the new album. */
public class AlbumTest extends LoggedInTestBase {

    @Test
    public void createAlbumOpenGridAndTransferAPhoto() throws Exception {
        phone.click("tab_rb_album").waitNet(500);
        phone.click("image_new");
        phone.type("dialog_message", "随访照片").click("dialog_positive").waitNet(800);
        // The new album's row is kept so that its albumId can be compared later with where the
        // moved photo ends up.
        JsonObject album = server.store().first("albums", "name", "随访照片");
        assertNotNull(album);
        assertTrue(phone.screen().contains("随访照片"));

        // Row 1 of crv opens 门诊照片, whose grid holds the seeded photos 2001 and 2002.
        phone.row("crv", 1);
        phone.waitNet(800);
        String grid = phone.screen();
        assertTrue(grid, grid.contains("PictureGalleryFragment") && grid.contains("门诊照片") && grid.contains("icon item_sdv"));

        // Edit mode puts a checkbox on each photo, and checking the first one selects photo 2002,
        // as the assertions below show.
        phone.click("tv_edit#2").click("cb_select");
        phone.click("tv_collection").waitNet(800);
        // Row 0 of the picker is the favourite folder 4001 when collecting, and the newly created
        // album when transferring below.
        phone.row("ll_select_album", 0);
        phone.waitNet(800);
        assertTrue(server.store().first("materials", "materialId", "2002").get("favoriteIds").toString().contains("4001"));

        phone.click("tv_transfor").waitNet(800);
        phone.row("ll_select_album", 0);
        phone.waitNet(800);
        assertEquals(album.get("albumId").getAsString(), server.store().first("materials", "materialId", "2002").get("albumId").getAsString());
    }

    @Test
    public void deleteInTheViewerThenTransferMovesTheShownPhoto() throws Exception {
        phone.click("tab_rb_album").waitNet(500);
        phone.click("image_new");
        phone.type("dialog_message", "随访照片").click("dialog_positive").waitNet(800);
        JsonObject album = server.store().first("albums", "name", "随访照片");

        phone.row("crv", 1);
        phone.waitNet(800);
        // The viewer opens on the newest photo (2002); once it is deleted, 2001 is shown.
        phone.click("item_sdv").waitNet(800).click("tv_edit#2").click("tv_delete").click("移除本张照片").waitNet(800);
        phone.click("tv_transfor").waitNet(800);
        phone.row("ll_select_album", 0);
        phone.waitNet(800);
        // Photo 2001 must be the one moved, which shows that the transfer uses the photo shown
        // after the delete rather than the one first opened.
        assertEquals(album.get("albumId").getAsString(), server.store().first("materials", "materialId", "2001").get("albumId").getAsString());
    }

    @Test
    public void downloadSaysDoneOnlyOnceEveryCheckedPhotoIsSaved() throws Exception {
        phone.click("tab_rb_album").waitNet(500).row("crv", 1);
        phone.waitNet(800).click("tv_edit#2").click("cb_select#1").click("cb_select#2");
        CountDownLatch firstLate = new CountDownLatch(1);
        // Only the answer for seed_2002.jpg is held, so the other download finishes at once and
        // the done message must wait for this one.
        server.store().heldAnswers.put("oss/seed_2002.jpg", firstLate);
        String screen = phone.click("tv_download").click("下载2张照片").waitNet(1000).screen();
        // With one photo still held, 下载成功 must not be shown yet.
        assertFalse(screen, screen.contains("下载成功"));
        firstLate.countDown();
        screen = phone.waitNet(1500).screen();
        assertTrue(screen, screen.contains("下载成功"));
    }

    @Test
    public void downloadFinishingAfterTheUserLeftStillSaysDone() throws Exception {
        phone.click("tab_rb_album").waitNet(500).row("crv", 1);
        phone.waitNet(800).click("tv_edit#2").click("cb_select#1").click("cb_select#2");
        CountDownLatch late = new CountDownLatch(1);
        server.store().heldAnswers.put("oss/seed_2002.jpg", late);
        // restart happens while seed_2002.jpg is still held, so the done message after release
        // must come from a download that outlived the restart.
        phone.click("tv_download").click("下载2张照片").waitNet(1000).restart();
        late.countDown();
        String screen = phone.waitNet(1500).screen();
        assertTrue(screen, screen.contains("下载成功"));
    }
}
