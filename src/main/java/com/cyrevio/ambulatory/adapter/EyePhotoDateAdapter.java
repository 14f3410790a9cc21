/*
 * Lists photos grouped by date. Each row shows the date, place and photo count of one group, and
 * nests a four-column grid that shows that group's pictures through `PictureDataAdapter`.
 */
package com.cyrevio.ambulatory.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.common.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevio.app.R;
import com.veltevik.net.bean.amb.UserDateListBean;

import java.util.List;

/**
 * 照片按日期分类适配器
 */

public class EyePhotoDateAdapter extends BaseQuickAdapter {
    private Context context;

    public EyePhotoDateAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int pos) {
        UserDateListBean.UserDateListData userDateListData = (UserDateListBean.UserDateListData) item;
        TextView tv_address = helper.getView(R.id.tv_address);//地点
        TextView tv_num = helper.getView(R.id.tv_num);//数量
        TextView tv_time = helper.getView(R.id.tv_time);//日期
        String [] time = DateUtils.splitDate(userDateListData.getDate(),"yyyy-MM-dd HH:mm:ss");
        // Joins the first three parts returned by `splitDate` with '-', so the date is shown
        // without its time part.
        tv_time.setText(time[0]+"-"+time[1]+"-"+time[2]);
        tv_address.setText(userDateListData.getPlace());
        // The count is the size of the group's item list, which must not be null.
        tv_num.setText(""+userDateListData.getItems().size());
        RecyclerView rv = helper.getView(R.id.gv);
        // A new layout manager and a new nested adapter are created on every bind, so a recycled
        // row always shows its current group.
        GridLayoutManager layoutManager = new GridLayoutManager(context,4);
        rv.setLayoutManager(layoutManager);
        PictureDataAdapter userClassPictureAdapter = new PictureDataAdapter(context, R.layout.item_picture, userDateListData.getItems(), 0);
        rv.setAdapter(userClassPictureAdapter);
    }
}
