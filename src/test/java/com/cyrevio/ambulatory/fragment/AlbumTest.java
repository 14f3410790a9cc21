package com.cyrevio.ambulatory.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.cyrevio.ambulatory.padfragment.PictureGalleryFragment;
import com.cyrevio.ambulatory.padfragment.SelectAlbumFragment;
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

    /** Taps the view childId in row index of the list listId of the showing fragment of that class. */
    private void tap(Class<? extends Fragment> in, String listId, int index, String childId) throws Exception {
        FragmentActivity a = (FragmentActivity) phone.activity();
        View holder = view(in, listId);
        RecyclerView list = (RecyclerView) (holder instanceof RecyclerView ? holder : ((android.view.ViewGroup) holder).getChildAt(0));
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1200, 1600);
        list.findViewHolderForAdapterPosition(index).itemView
                .findViewById(a.getResources().getIdentifier(childId, "id", a.getPackageName())).performClick();
        phone.settle();
    }

    @Test
    public void createAlbumOpenGridAndTransferAPhoto() throws Exception {
        phone.click("tab_rb_album").waitNet(500);
        tap(AlbumLeftFragment.class, "crv", 2, "image_new");
        phone.type("dialog_message", "随访照片").click("dialog_positive").waitNet(800);
        JsonObject album = server.store().first("albums", "name", "随访照片");
        assertNotNull(album);
        assertTrue(phone.screen().contains("随访照片"));

        tap(AlbumLeftFragment.class, "crv", 1, "image_file");
        phone.waitNet(800);
        String grid = phone.screen();
        assertTrue(grid, grid.contains("PictureGalleryFragment") && grid.contains("门诊照片"));

        view(PictureGalleryFragment.class, "tv_edit").performClick();
        tap(PictureGalleryFragment.class, "crv", 0, "cb_select");
        phone.click("tv_collection").waitNet(800);
        tap(SelectAlbumFragment.class, "crv", 0, "image_file");
        phone.waitNet(800);
        assertTrue(server.store().first("materials", "materialId", "2002").get("favoriteIds").toString().contains("4001"));

        phone.click("tv_transfor").waitNet(800);
        tap(SelectAlbumFragment.class, "crv", 0, "image_file");
        phone.waitNet(800);
        assertEquals(album.get("albumId").getAsString(), server.store().first("materials", "materialId", "2002").get("albumId").getAsString());
    }
}
