package com.cyrevio.ambulatory.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cyrevio.ambulatory.LoggedInTestBase;
import com.cyrevio.ambulatory.gallay.BigImageGalleryActivity;
import com.cyrevio.ambulatory.gallay.PictureGalleryActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The eye-photo library by type (counts per kind, a tile opens that kind's photos) and by date (days with their
 * photos, a photo opens the viewer). No screen of the app opens these two pages, so after the login the test shows
 * each one in the main screen's details pane, as that pane shows the album pages.
 */
public class EyePhotoTest extends LoggedInTestBase {

    private void show(Fragment page) throws Exception {
        FragmentActivity a = (FragmentActivity) phone.activity();
        a.getSupportFragmentManager().beginTransaction()
                .replace(a.getResources().getIdentifier("details_layout", "id", a.getPackageName()), page).commitNow();
        phone.waitNet(800);
    }

    /** The list (or the list inside the refresh layout) measured and laid out, so its rows exist. */
    private static RecyclerView laidOut(View view) {
        View list = view;
        for (int i = 0; !(list instanceof RecyclerView); i++) list = ((android.view.ViewGroup) view).getChildAt(i);
        list.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1200, 1600);
        return (RecyclerView) list;
    }

    /** Taps the first photo (item_sdv) of the photo list. */
    private void tapFirstPhoto(View list) throws Exception {
        View photo = laidOut(list).findViewHolderForAdapterPosition(0).itemView;
        photo.findViewById(photo.getResources().getIdentifier("item_sdv", "id", photo.getContext().getPackageName())).performClick();
        phone.settle();
    }

    @Test
    public void seededEyePhotosByTypeAndByDate() throws Exception {
        phone.click("tab_rb_album").waitNet(500);
        show(new EyePhotoTypeFragment());
        String types = phone.screen();
        assertTrue(types, types.contains("tv_all_num: 2") && types.contains("tv_slitlamp_num: 1")
                && types.contains("tv_funduslamp_num: 1") && types.contains("tv_other_num: 0"));

        phone.click("rl_slitlamp").waitNet(800);
        String grid = phone.screen();
        assertEquals(PictureGalleryActivity.class, phone.activity().getClass());
        assertTrue(grid, grid.contains("裂隙灯") && grid.contains(": 1 rows"));
        tapFirstPhoto(phone.byId("crv"));
        assertEquals(BigImageGalleryActivity.class, phone.activity().getClass());

        phone.back().back().waitNet(300);
        EyePhotoDateFragment byDate = new EyePhotoDateFragment();
        show(byDate);
        String days = phone.screen();
        assertTrue(days, days.contains("tv_time: 2026-12-05") && days.contains("tv_time: 2026-12-03"));
        View day = laidOut(byDate.getView().findViewById(byDate.getResources().getIdentifier("crv", "id", phone.activity().getPackageName())))
                .findViewHolderForAdapterPosition(0).itemView;
        tapFirstPhoto(day.findViewById(day.getResources().getIdentifier("gv", "id", phone.activity().getPackageName())));
        assertEquals(BigImageGalleryActivity.class, phone.activity().getClass());
    }
}
