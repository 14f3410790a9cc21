/*
 * Binds a grid of photos in one of two modes set by pictureType. With 0, each item is a dated
 * image record with an id and url; it is loaded rounded, and a tap opens the full-screen gallery
 * over every record in the adapter. With 1, each item is a local file path string loaded through a
 * file URI. Any other value leaves the image view as it was. layoutParams is only stored and
 * returned here, and convert never reads it.
 */
package com.cyrevio.ambulatory.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevio.ambulatory.gallay.BigImageGalleryActivity;
import com.cyrevio.app.R;
import com.renvovik.commonlib.util.base.ImageLoader;
import app.util.LogUtils;
import com.veltevik.net.bean.amb.UserClassPictureBean;
import com.veltevik.net.bean.amb.UserDateListBean;

import java.util.ArrayList;
import java.util.List;

public class PictureDataAdapter extends BaseQuickAdapter  {
    private Context context;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Decides how convert casts each item, so it must match the element type of the data list. A
     * mismatch makes the cast throw ClassCastException.
     */
    private int pictureType;
    public PictureDataAdapter(Context context, int layoutResId, List data,int pictureType) {
        super(layoutResId,data);
        this.context=context;
        this.pictureType=pictureType;

    }

    public void setLayoutParams(RelativeLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, final int position) {

        ImageView imageView = helper.getView(R.id.item_sdv);

        if (pictureType==0){
            UserDateListBean.ImageDateItems imageDateItems= (UserDateListBean.ImageDateItems) item;
            ImageLoader.loadRoundedWithSignature(context, imageView,imageDateItems.getItemUrl(),imageDateItems.getItemId());
            helper.getView(R.id.item_sdv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle data = new Bundle();
                    intent.setClass(context, BigImageGalleryActivity.class);
                    // The viewer pages over this day's photos from the tapped one, in cloud-album
                    // mode.
                    ArrayList<UserClassPictureBean.PictureList> info = new ArrayList<>();
                    // Every item in the adapter is rebuilt as a PictureList so the gallery
                    // receives the whole list and not only the tapped photo. Each element must
                    // therefore be an ImageDateItems.
                    for (Object o : getData()) {
                        UserClassPictureBean.PictureList picture = new UserClassPictureBean.PictureList();
                        picture.setId(((UserDateListBean.ImageDateItems) o).getItemId());
                        picture.setUrl(((UserDateListBean.ImageDateItems) o).getItemUrl());
                        info.add(picture);
                    }
                    data.putSerializable("info", info);
                    // position is captured when the row binds, and it matches the tapped photo's
                    // index in info because info keeps getData() order. For example, tapping the
                    // third cell sends page_index 2.
                    data.putInt("page_index", position);
                    data.putString("image_id", imageDateItems.getItemId());
                    data.putBoolean("type", true);
                    intent.putExtras(data);
                    context.startActivity(intent);
                }
            });
        }else if (pictureType==1){
            String itemPath= (String) item;
            LogUtils.logDebug("PictureDataAdapter","object item="+itemPath);
            Uri imageUri = Uri.parse("file://"+itemPath);
            ImageLoader.loadUri(context, imageView,imageUri);
        }
    }
}
