package com.cyrevio.ambulatory.cameraview;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.cyrevio.ambulatory.padfragment.SelectAlbumFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J08: the album tab's camera: take a photo, confirm it, and it is uploaded into the default album; or pick photos
 * from the device and upload them into a chosen album.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraUploadTest extends LoggedInTestBase {

    /** Clicks the view idName of the newest popup window (popups are not in the activity's window). */
    private void clickInPopup(String idName) throws Exception {
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> roots = (List<?>) views.get(instance);
        View root = (View) roots.get(roots.size() - 1);
        root.findViewById(root.getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName())).performClick();
        phone.settle();
    }

    /** The device's picture gallery (MediaStore images): the photos a test puts there. */
    public static class Gallery extends ContentProvider {
        static String[] photos = {};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String p : photos) cursor.addRow(new Object[]{p});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Taps the view childId in row index of the RecyclerView (or the one inside the view) listId. */
    private void tapInRow(String listId, int index, String childId) throws Exception {
        View holder = phone.byId(listId);
        for (Fragment f : ((FragmentActivity) phone.activity()).getSupportFragmentManager().getFragments()) {
            if (f instanceof SelectAlbumFragment) holder = f.getView().findViewById(holder.getId());
        }
        RecyclerView list = (RecyclerView) (holder instanceof RecyclerView ? holder : ((ViewGroup) holder).getChildAt(0));
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1200, 1600);
        list.findViewHolderForAdapterPosition(index).itemView
                .findViewById(list.getResources().getIdentifier(childId, "id", RuntimeEnvironment.getApplication().getPackageName())).performClick();
        phone.settle();
    }

    @Test
    public void pickAPhotoAndUploadItIntoAChosenAlbum() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("DCIM"), "eye.jpg");
        ImageIO.write(new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        Gallery.photos = new String[]{photo.getAbsolutePath()};
        ProviderInfo media = new ProviderInfo();
        media.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(Gallery.class).create(media);

        phone.click("tab_rb_album").waitNet(500).click("img_ablum");
        clickInPopup("tv_use_album");
        tapInRow("rv_content", 0, "iv_check");
        phone.click("tv_title_right").waitNet(800);
        String albums = phone.screen();
        assertTrue(albums, albums.contains("SelectAlbumFragment") && albums.contains("门诊照片"));
        tapInRow("crv", 0, "image_file");
        phone.waitNet(2000);
        assertEquals(3, server.store().where("materials", "albumId", "3002").size());
    }

    @Test
    public void takeAPhotoAndUploadItToTheDefaultAlbum() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        phone.click("tab_rb_album").waitNet(500).click("img_ablum");
        clickInPopup("tv_use_camera");
        assertEquals(CameraActivity.class, phone.activity().getClass());
        phone.click("image_ok");
        assertEquals(CropImageActivity.class, phone.activity().getClass());
        phone.click("image_change_angle").click("image_ok").waitNet(2000);
        List<JsonObject> photos = server.store().where("materials", "albumId", "3001");
        assertEquals(1, photos.size());
        assertTrue(server.store().object(photos.get(0).get("url").getAsString().replaceAll(".*/", "")).length > 0);
        String album = phone.back().waitNet(800).screen();
        assertTrue(album, album.contains("默认相册") && album.contains("tv_file_size: 1"));
    }
}
