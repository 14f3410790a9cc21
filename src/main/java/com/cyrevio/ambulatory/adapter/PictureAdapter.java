/*
 * Shows a picture grid with an optional selection checkbox on each cell. Tapping a picture opens
 * the full-size gallery at that index: as an activity in single-screen mode or on phones, or as a
 * fragment in `details_layout` on tablets. Selection lives in `selectedPictures`, matched by
 * case-insensitive id and capped at 8. Each bind recomputes the check mark from that list. Callers
 * can swap in their own list with `setSelectedPictures` and read it back with
 * `getSelectedPictures`.
 */
package com.cyrevio.ambulatory.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import app.common.util.DeviceUtils;
import app.common.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevio.app.R;
import com.cyrevio.ambulatory.gallay.BigImageGalleryActivity;
import com.cyrevio.ambulatory.padfragment.BigImageGalleryFragment;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.veltevik.net.bean.amb.UserClassPictureBean.PictureList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PictureAdapter extends BaseQuickAdapter {

    private final String TAG = PictureAdapter.class.getSimpleName();
    private AppCompatActivity activity;
    private boolean selectMode = false;
    private List<PictureList> pictures = new ArrayList<>();
    /**
     * The live selection shared with the caller. `setSelectedPictures` stores the passed list
     * itself, and `getSelectedPictures` returns this same object.
     */
    private ArrayList<PictureList> selectedPictures = new ArrayList<>();
    private String imageId;
    /**
     * `singleScreen` forces the activity path even on tablets.
     */
    private boolean typeFlag, singleScreen;
    private String title;

    /**
     * `pictures` is the same list handed to `super`, and `toggleSelection` indexes into it by row
     * position.
     */
    public PictureAdapter(AppCompatActivity activity, int layoutResId, List<PictureList> data, String imageId, Boolean selectMode,
                          Boolean type, Boolean singleScreen, String title) {
        super(layoutResId, data);
        this.activity = activity;
        this.imageId = imageId;
        this.selectMode = selectMode;
        this.typeFlag = type;
        this.title = title;
        pictures = data;
        this.singleScreen = singleScreen;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, final int position) {
        final PictureList pictureList = (PictureList) item;
        ImageView sitem_sdv = (ImageView) helper.getView(R.id.item_sdv);
        final ImageView cb_select = (ImageView) helper.getView(R.id.cb_select);
        ImageLoader.loadImageWithSignature(activity,sitem_sdv, pictureList.getUrl(),pictureList.getId());
        // In select mode the picture ignores taps, so the checkbox is the only active control.
        sitem_sdv.setEnabled(!selectMode);
        sitem_sdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                if (singleScreen) {
                    intent.setClass(activity, BigImageGalleryActivity.class);
                    // The whole data list goes to the gallery, and the cast requires the list
                    // object to implement `Serializable`.
                    bundle.putSerializable("info", (Serializable) mData);
                    bundle.putBoolean("type", typeFlag);
                    bundle.putString("title", title);
                    bundle.putString("image_id", imageId);
                    bundle.putBoolean("is_single_screen", singleScreen);
                } else {
                    //平板上不用启动大图activity
                    if (DeviceUtils.isTablet(activity)) {
                        BigImageGalleryFragment fragment = new BigImageGalleryFragment();
                        Bundle bundleB = new Bundle();
                        bundleB.putSerializable("info", (Serializable) mData);
                        bundleB.putBoolean("type", typeFlag);
                        bundleB.putString("title", title);
                        bundleB.putString("image_id", imageId);
                        bundleB.putInt("page_index", position);
                        fragment.setArguments(bundleB);
                        FragmentManager fm = activity.getSupportFragmentManager();
                        fm.beginTransaction()
                                .replace(R.id.details_layout, fragment)
                                .addToBackStack(BigImageGalleryFragment.class.getSimpleName())
                                .commit();
                        // The tablet path has already shown the fragment, so it returns before the
                        // shared `startActivity` code below.
                        return;
                    }
                    //手机上启动大图activity
                    intent.setClass(activity, BigImageGalleryActivity.class);
                    bundle.putSerializable("info", (Serializable) mData);
                    bundle.putBoolean("type", typeFlag);
                    bundle.putString("title", title);
                    bundle.putString("image_id", imageId);
                }
                // `page_index` is the tapped row, so the gallery opens on that picture.
                bundle.putInt("page_index",position);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        });

        if (selectMode) {
            cb_select.setVisibility(View.VISIBLE);
        } else {
            cb_select.setVisibility(View.GONE);
        }
        // The view may be recycled, so the row is first reset to unchecked and then checked again
        // if its id is in the selection. For example, a bean with id "abc" is checked when the
        // selection holds "ABC".
        cb_select.setBackgroundResource(R.drawable.icon_select_gray_not);
        pictureList.setCheck(false);
        for (PictureList picture : selectedPictures) {
            if (pictureList.getId().equalsIgnoreCase(picture.getId())) {
                pictureList.setCheck(true);
                cb_select.setBackgroundResource(R.drawable.icon_select_check_blue);
            }
        }
        cb_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               toggleSelection(position,cb_select);
            }
        });
    }

    /**
     * `removeIfSelected` both tests and removes. True means the picture was selected and is now
     * removed, so the icon becomes the grey unchecked one. False means the picture is added and
     * shown checked, unless 8 are already selected.
     */
    private void toggleSelection(int position,ImageView imageView) {
        PictureList picture = pictures.get(position);
        boolean selected = removeIfSelected(picture);
        int img = selected ? R.drawable.icon_select_gray_not : R.drawable.icon_select_check_blue;
        if(!selected){//未选中时
            // With 8 selected, tapping a ninth picture only shows the formatted limit message. The
            // method returns before the icon changes, so the cell stays unchecked.
            if(selectedPictures.size()>=8){
                String picture_gallery_lenth = String.format(activity.getString(R.string.picture_gallery_lenth), 8);
                ToastUtils.show(picture_gallery_lenth);
                return;
            }
            picture.setCheck(true);
            selectedPictures.add(picture);
        }
        imageView.setBackgroundResource(img);
    }

    /**
     * Removes every entry with a matching id, ignoring case, not just the first. Returns whether
     * any entry was removed.
     */
    private boolean removeIfSelected(PictureList object) {
        boolean ret = false;
        Iterator<PictureList> iterator = selectedPictures.iterator();
        while (iterator.hasNext()) {
            PictureList picture = iterator.next();
            if (picture.getId().equalsIgnoreCase(object.getId())) {
                iterator.remove();
                ret = true;
            }
        }
        return ret;
    }

    public void setSelectMode(Boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setSelectedPictures(ArrayList<PictureList> selectedPictures) {
        this.selectedPictures = selectedPictures;
        // A null argument is replaced by a new empty list. Otherwise later toggles change the
        // caller's own list.
        if(this.selectedPictures == null) this.selectedPictures = new ArrayList<>();
    }

    public ArrayList<PictureList> getSelectedPictures() {
        return selectedPictures;
    }

}
