/*
 * Shows questionnaire entries with avatar, name, gender, age and registration time, and opens the
 * details screen when a row is tapped. The whole entry and the questionnaire state string given to
 * the constructor travel in the Intent extras, so the details screen gets the full row data
 * without another lookup. Fields that are null are cleared, so a recycled row does not keep text
 * from an earlier entry.
 */
package com.cyrevio.ambulatory.hospt.adapter;

import com.cyrevio.app.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyrevio.ambulatory.hospt.quest.QuestionDetailsActivity;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.veltevik.net.bean.amb.HospitalquestionnaireBean;

import java.util.List;

/**
 * 问卷列表
 */

public class QuestionHasAdapter extends BaseQuickAdapter {

    private Context context;
    /**
     * Overwritten by the constructor argument. It is forwarded unchanged as "qstate" on every
     * click.
     */
    private String state = "0";

    public QuestionHasAdapter(int layoutResId, List data,
                              Context context, String state) {
        super(layoutResId, data);
        this.state = state;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {
        // Declared final so the click listener below can capture the entry for this row.
        final HospitalquestionnaireBean.HospitalquestionnaireList questionnaire = (HospitalquestionnaireBean.HospitalquestionnaireList) item;
        // These view ids must exist in the layout passed as layoutResId.
        ImageView image_hear = (ImageView) helper.getView(R.id.image_hear);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_sex = (TextView) helper.getView(R.id.tv_sex);
        TextView tv_year = (TextView) helper.getView(R.id.tv_year);
        LinearLayout rl_item = (LinearLayout)  helper.getView(R.id.rl_item);
        //头像
        ImageLoader.loadWithPlaceholder(context, image_hear,
                questionnaire.getAvatar(),
                R.drawable.icon_login_phone);
        // A null name, gender or treat time clears the matching view.
        if(questionnaire.getName() != null){
            tv_name.setText(questionnaire.getName());
        } else {
            tv_name.setText("");
        }
        if(questionnaire.getGender() != null){
            // The raw gender value goes through AppUtils.getGenderName before display, instead of
            // being shown directly.
            tv_sex.setText(AppUtils.getGenderName(questionnaire.getGender()));
        } else {
            tv_sex.setText("");
        }

        if(questionnaire.getTreatTime() != null){
            // The label reads "registration time:" and is prefixed to the formatted treat time.
            tv_time.setText("挂号时间："+ DateUtils.formatTimeOnly(questionnaire.getTreatTime(),
                    "yyyy-MM-dd HH:mm:ss"));
        } else {
            tv_time.setText("");
        }

        // Unlike the null-guarded fields above, the age text is set without a null check.
        tv_year.setText(DateUtils.getAgeText(questionnaire.getBirthday(), context));

        //点击事件
        rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //问卷信息
                Bundle bundle = new Bundle();
                // The entry is put as a Serializable under "info", so the details screen receives
                // a serialized copy and not this list's object.
                bundle.putSerializable("info", questionnaire);
                // The details screen receives the questionnaire state under the key "qstate".
                bundle.putString("qstate", state);
                Intent intent = new Intent();
                intent.setClass(context, QuestionDetailsActivity.class);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }
}
