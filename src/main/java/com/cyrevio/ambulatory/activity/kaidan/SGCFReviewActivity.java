/*
 * Shows the prescription stored under KEY_CHUFANG_BEAN on a screen of its own, with doctor, time
 * and item layout built the same way as on the order detail screen. When the key is empty, the
 * content area, doctor and time stay as the layout defines them.
 */
package com.cyrevio.ambulatory.activity.kaidan;

import com.cyrevio.app.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.SpUtils;

import com.google.gson.Gson;
import com.cyrevio.app.holder.OptoItemHolder;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.veltevik.net.bean.record.OptoItemBean;

//视光处方单独界面查看
public class SGCFReviewActivity extends BaseLibActivity {
    private TextView backIcon;
    private LinearLayout contentLayout;
    private TextView doctorText, timeText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sgcf_review;
    }

    @Override
    public void initBaseView() {
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        doctorText = (TextView) findViewById(R.id.tv_doctor);
        timeText = (TextView) findViewById(R.id.tv_time);

        // The toolbar back icon only closes this screen; it changes no stored data.
        backIcon = (TextView) findViewById(R.id.icon_back);
        backIcon.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                finish();
            }
        });
        setToolbarTitle("视光处方");
        String chuFangBeanString = SpUtils.getString(this,"KEY_CHUFANG_BEAN");
        if(!TextUtils.isEmpty(chuFangBeanString)){
            OptoItemHolder optoItemHolder = new Gson().fromJson(chuFangBeanString,OptoItemHolder.class);
            contentLayout.removeAllViews();
            doctorText.setText(optoItemHolder.optoItem.getOpto_doctor());
            timeText.setText(optoItemHolder.optoItem.getOpto_time());
            OptoItemBean.ListBean secondListBean = optoItemHolder.secondListItem;
            // No second item means a single-item layout. Otherwise the first and second items
            // share one double layout, shown read-only through the same factory flag as the order
            // detail screen.
            if(secondListBean==null){
                View layoutView = OptoItemViewFactory.createSingleItemLayout(this,optoItemHolder.firstListItem,true);
                contentLayout.addView(layoutView);
            }else{
                View layoutView = OptoItemViewFactory.createDoubleItemLayout(this,optoItemHolder.firstListItem,secondListBean,true);
                contentLayout.addView(layoutView);
            }
        }
    }
}
