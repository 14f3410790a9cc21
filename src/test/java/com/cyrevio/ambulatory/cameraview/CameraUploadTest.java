/*
 * Writes blank JPEGs into the app's DCIM folder and hands them to the phone's picker. From the
 * album tab, or from the material upload screen, it follows them through album choice, camera and
 * crop to upload, checking the materials and uploads tables. Failure cases hold storage answers on
 * a CountDownLatch put under heldAnswers and poll the store until the upload record exists. They
 * then expire that record or stop the server before the answer goes through, so the app meets a
 * run-out policy or a dropped network mid-upload.
 */
package com.cyrevio.ambulatory.cameraview;


import android.content.Intent;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.cyrevio.ambulatory.activity.ImgUploadActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The album tab's camera: take a photo, confirm it, and it is uploaded into the default album; or pick photos
 * from the device and upload them into a chosen album.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraUploadTest extends LoggedInTestBase {

    @Test
    public void pickAPhotoAndUploadItIntoAChosenAlbum() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), "eye.jpg");
        // A blank 640×480 RGB image gives the picker a readable JPEG file.
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        phone.pick(photo);  // a photo in the phone's gallery

        phone.click("tab_rb_album").waitNet(500).click("img_ablum").click("从相册选择");
        phone.click("iv_check").click("完成").waitNet(800);
        String albums = phone.screen();
        assertTrue(albums, albums.contains("SelectAlbumFragment") && albums.contains("门诊照片"));
        phone.row("ll_select_album", 0).waitNet(2000);
        // The chosen album already holds two seeded photos, so the one upload brings it to 3.
        assertEquals(3, server.store().where("materials", "albumId", "3002").size());
    }

    @Test
    public void takeAPhotoAndUploadItToTheDefaultAlbum() throws Exception {
        phone.click("tab_rb_album").waitNet(500).click("img_ablum").click("拍照");
        // 拍照 must open CameraActivity, and image_ok there must pass the shot on to
        // CropImageActivity.
        assertEquals(CameraActivity.class, phone.activity().getClass());
        phone.click("image_ok");
        assertEquals(CropImageActivity.class, phone.activity().getClass());
        // Confirming the crop uploads into album 3001, which the album list later names 默认相册.
        phone.click("image_change_angle").click("image_ok").waitNet(2000);
        List<JsonObject> photos = server.store().where("materials", "albumId", "3001");
        assertEquals(1, photos.size());
        // The regex strips everything up to the last slash of the stored url, leaving the object
        // name, whose stored bytes must be non-empty.
        assertTrue(server.store().object(photos.get(0).get("url").getAsString().replaceAll(".*/", "")).length > 0);
        String album = phone.back().waitNet(800).screen();
        assertTrue(album, album.contains("默认相册") && album.contains("tv_file_size: 1"));
    }

    @Test
    public void aPhotoTheStorageRejectsOpensTheRetryScreen() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), "eye.jpg");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        phone.pick(photo).click("tab_rb_album").waitNet(500).click("img_ablum").click("从相册选择");
        phone.click("iv_check").click("完成").waitNet(800);
        CountDownLatch slow = new CountDownLatch(1);
        // Storage answers under the oss key wait on this latch, keeping the photo in flight while
        // the test edits its upload record.
        server.store().heldAnswers.put("oss", slow);
        phone.row("ll_select_album", 0);
        // Polls every 50 ms until a material upload record exists, so there is a record to expire
        // before the latch is released.
        while (server.store().where("uploads", "purpose", "material").isEmpty()) {
            Thread.sleep(50);
        }
        // the photo reaches the storage after its upload policy ran out
        server.store().first("uploads", "purpose", "material").addProperty("expires", 0);
        // Releasing the latch lets the held storage answer go through against the expired record,
        // which must bring up ReUploadActivity.
        slow.countDown();
        String screen = phone.waitNet(1500).screen();
        assertTrue(screen, screen.contains("ReUploadActivity"));
    }

    @Test
    public void tappingTheAlbumAgainAfterAPartFailedImportsTheRest() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM");
        for (String name : new String[]{"eye.jpg", "eye2.jpg"}) {
            ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", new File(dir, name));
            phone.pick(new File(dir, name));
        }
        phone.click("tab_rb_album").waitNet(500).click("img_ablum").click("从相册选择");
        phone.click("iv_check").click("iv_check#2").click("完成").waitNet(800);
        CountDownLatch slow = new CountDownLatch(1);
        server.store().heldAnswers.put("oss", slow);
        phone.row("ll_select_album", 0);
        // Waits until both photos have upload records, so that first() expires just one of them
        // and the other upload succeeds.
        while (server.store().where("uploads", "purpose", "material").size() < 2) {
            Thread.sleep(50);
        }
        // one of the two photos reaches the storage after its upload policy ran out
        server.store().first("uploads", "purpose", "material").addProperty("expires", 0);
        slow.countDown();
        assertTrue(phone.waitNet(1500).screen().contains("ReUploadActivity"));
        // Backing out of the retry screen and tapping the same album again must import the rest; 4
        // is the two seeded photos plus both picked, so the photo already saved is not added
        // twice.
        String screen = phone.back().row("ll_select_album", 0).waitNet(2000).screen();
        assertTrue(screen, screen.contains("导入成功"));
        assertEquals(4, server.store().where("materials", "albumId", "3002").size());
    }

    @Test
    public void anEyePhotoUploadCutOffByTheNetworkSaysSo() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), "eye.jpg");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // no screen opens the material upload today, so the test opens it as a caller would
        phone.activity().startActivity(new Intent(phone.activity(), ImgUploadActivity.class).putStringArrayListExtra("path", paths));
        // This latch is never released; it only keeps the storage answer open until the server is
        // stopped.
        server.store().heldAnswers.put("oss", new CountDownLatch(1));
        phone.settle().click("ok_wheel");
        // Waits for the eye upload record, then 300 ms more, so the transfer has begun before the
        // server goes away.
        while (server.store().where("uploads", "purpose", "eye").isEmpty()) {
            Thread.sleep(50);
        }
        Thread.sleep(300);
        phone.settle();  // the photo is on its way to the storage
        server.stop();  // and the network is gone
        String screen = phone.waitNet(1500).screen();
        // Losing the server mid-transfer must show 上传失败 on screen.
        assertTrue(screen, screen.contains("上传失败"));
    }
}
