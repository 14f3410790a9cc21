package com.cyrevio.ambulatory.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.cyrevio.ambulatory.padfragment.PictureGalleryFragment;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J07: create an album, open an album's picture grid, collect a photo into a favourite folder and transfer it into the new album. */
public class AlbumTest extends LoggedInTestBase {

    /** The view idName of the showing fragment of that class (the screen holds several with that id). */
    private View view(Class<? extends Fragment> in, String idName) {
        FragmentActivity a = (FragmentActivity) phone.activity();
        View root = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (in.isInstance(f) && f.isVisible()) root = f.getView();
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (in.isInstance(c) && c.getUserVisibleHint() && c.isVisible()) root = c.getView();
            }
        }
        return root.findViewById(a.getResources().getIdentifier(idName, "id", a.getPackageName()));
    }

    @Test
    public void createAlbumOpenGridAndTransferAPhoto() throws Exception {
        phone.click("tab_rb_album").waitNet(500);
        phone.click("image_new");
        phone.type("dialog_message", "随访照片").click("dialog_positive").waitNet(800);
        JsonObject album = server.store().first("albums", "name", "随访照片");
        assertNotNull(album);
        assertTrue(phone.screen().contains("随访照片"));

        phone.row("crv", 1);
        phone.waitNet(800);
        String grid = phone.screen();
        assertTrue(grid, grid.contains("PictureGalleryFragment") && grid.contains("门诊照片") && grid.contains("icon item_sdv"));

        view(PictureGalleryFragment.class, "tv_edit").performClick();
        phone.click("cb_select");
        phone.click("tv_collection").waitNet(800);
        phone.row("ll_select_album", 0);
        phone.waitNet(800);
        assertTrue(server.store().first("materials", "materialId", "2002").get("favoriteIds").toString().contains("4001"));

        phone.click("tv_transfor").waitNet(800);
        phone.row("ll_select_album", 0);
        phone.waitNet(800);
        assertEquals(album.get("albumId").getAsString(), server.store().first("materials", "materialId", "2002").get("albumId").getAsString());
    }
}
