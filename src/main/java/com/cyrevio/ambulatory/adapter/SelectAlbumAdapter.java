/*
 * Shows a grid of either albums or favorite folders, depending on albumMode, with a special add
 * tile. An item whose type is "-1" is drawn as the add tile: cover and watermark are hidden and a
 * tap calls onAddClick. Any other item shows its cover, name and count, and a tap calls
 * onAlbumClick with the album id in album mode or the favorite id otherwise. Both tile kinds share
 * one layout, so each branch sets the visibility of every view it toggles.
 */
package com.cyrevio.ambulatory.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevio.app.R;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.veltevik.net.bean.amb.YunAlbumListBean;

import java.util.List;

public class SelectAlbumAdapter extends BaseQuickAdapter {
    private Context context;
    private AlbumSelectListener albumSelectListener;
    /**
     * True for albums and false for favorites. It switches both the add tile's label and which id
     * a tap reports.
     */
    private boolean albumMode;
    // 添加相册和收藏夹监听
    public interface AlbumSelectListener {
        void onAlbumClick(String albumId);
        void onAddClick();
    }

    public SelectAlbumAdapter(Context context, int layoutResId, List data, boolean isAlbum,AlbumSelectListener albumSelectListener) {
        super(layoutResId, data);
        this.context = context;
        this.albumSelectListener=albumSelectListener;
        this.albumMode=isAlbum;

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        try {
            YunAlbumListBean.DataBean data= (YunAlbumListBean.DataBean) item;
            ImageView imageFile=helper.getView(R.id.image_file);
            ImageView imageAdd=helper.getView(R.id.image_add);
            View waterMark=helper.getView(R.id.water_mark);
            TextView tvFileName = helper.getView(R.id.tv_file_name);
            TextView tvFileSize = helper.getView(R.id.tv_file_size);

            // A type of "-1" marks the add entry. getType() must not return null, because equals
            // is called on it.
            if (data.getType().equals("-1")){
                tvFileName.setText(albumMode?"新增相册":"新增收藏夹");
                // Clearing the count keeps a recycled row from showing a previous album's number.
                tvFileSize.setText("");
                waterMark.setVisibility(View.GONE);
                imageFile.setVisibility(View.GONE);
                imageAdd.setVisibility(View.VISIBLE);
                imageAdd.setBackgroundResource(R.drawable.shape_stroke_dotteline);
                ImageLoader.loadResource(context,imageAdd, R.drawable.backgrand_add_image);
                imageAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (albumSelectListener!=null){
                            albumSelectListener.onAddClick();
                        }
                    }
                });

            }else {
                waterMark.setVisibility(View.VISIBLE);
                tvFileName.setText(data.getName());
                // Appending "" turns the count into a String. Passing an int straight to setText
                // would be read as a string resource id.
                tvFileSize.setText(data.getCount()+"");
                imageFile.setBackgroundResource(R.drawable.shape_stroke_line);
                imageFile.setVisibility(View.VISIBLE);
                imageAdd.setVisibility(View.GONE);
                ImageLoader.loadWithSignature(context,imageFile,data.getCover(),data.getAlbumId());
                imageFile.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (albumMode){
                            // The id reported depends on the mode, not on the item: album mode
                            // sends getAlbumId(), otherwise getFavoriteId().
                            albumSelectListener.onAlbumClick(data.getAlbumId());
                        }else {
                            albumSelectListener.onAlbumClick(data.getFavoriteId());
                        }

                    }
                });


            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }


}
