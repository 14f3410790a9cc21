/*
 * Binds patient rows for several record and questionnaire lists. The type string given at
 * construction decides which bean class each item is cast to and which of its fields go into the
 * four text views. The view ids do not always match what they show: tv_age holds a registration,
 * visit or appointment time, and tv_time holds the age. Time texts get a Chinese label prefix and
 * are formatted by shared date helpers.
 */
package com.telrovik.adapter;

import com.telrovik.history.R;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DateParser;
import app.common.util.DateUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veltevik.net.bean.amb.HospitalquestionnaireBean;
import com.veltevik.net.bean.record.AppointBean;
import com.veltevik.net.bean.record.PreviewBean;

import java.util.List;

public class QuePeopleAdapter extends BaseQuickAdapter {

    /**
     * Fixed for the adapter's life. A null value makes the String switch in convert throw
     * NullPointerException, and a value that matches no case sets none of the row's views.
     */
    private String type = "";//判断是哪一种的问题列表

    private Context context;

    /**
     * data may be null or a list, but its elements must be of the class that the type's case casts
     * to.
     */
    public QuePeopleAdapter(int layoutResId, List data, Context context, String type) {
        super(layoutResId, data);

        this.context = context;

        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item, int position) {

        TextView tv_name = (TextView) helper.getView(R.id.tv_name);

        TextView tv_time = (TextView) helper.getView(R.id.tv_time);

        TextView tv_age = (TextView) helper.getView(R.id.tv_age);

        TextView tv_sex = (TextView) helper.getView(R.id.tv_sex);

        switch (type) {

            case "type_gh":

                // type_gh rows fill name, gender and age only, and do not set tv_time.
                PreviewBean previewBean = (PreviewBean) item;

                tv_name.setText(previewBean.getPati_name());

                tv_sex.setText(AppUtils.getGenderName(String.valueOf
                        (previewBean.getPati_gender())));

                tv_age.setText(previewBean.getPati_age());


                break;

            case "type_sys_yj"://视力预检问卷

                // In this case the age is computed from the birthday rather than read as a ready
                // string, and it goes into tv_time.
                HospitalquestionnaireBean.HospitalquestionnaireList hospitalquestionnaireList =
                        (HospitalquestionnaireBean.HospitalquestionnaireList) item;

                tv_name.setText(hospitalquestionnaireList.getName());

                // An empty treat time clears tv_age.
                if (!TextUtils.isEmpty(hospitalquestionnaireList.getTreatTime())) {

                    // formatTimeOnly is given the pattern yyyy-MM-dd HH:mm:ss, so treat times are
                    // parsed in that form.
                    tv_age.setText("挂号时间：" + DateUtils

                            .formatTimeOnly(hospitalquestionnaireList.getTreatTime(), "yyyy-MM-dd HH:mm:ss"));
                } else {
                    tv_age.setText("");
                }

                tv_sex.setText(AppUtils.getGenderName(String.valueOf
                        (hospitalquestionnaireList.getGender())));

                tv_time.setText(DateUtils.getAgeText(hospitalquestionnaireList.getBirthday(),
                        context));

                break;

            case "type_mzyj":
            case "pinggu":

                // type_mzyj and pinggu both read the booking time, while the larger group below
                // reads the visit time instead.
                PreviewBean previewBean2 = (PreviewBean) item;

                tv_name.setText(previewBean2.getPati_name());

                String bookTime = previewBean2.getBook_time();

                // An empty book time clears tv_age.
                if (!TextUtils.isEmpty(bookTime)) {

                    tv_age.setText("挂号时间：" + DateParser.formatDisplay(bookTime));
                } else {
                    tv_age.setText("");
                }

                tv_sex.setText(AppUtils.getGenderName(String.valueOf
                        (previewBean2.getPati_gender())));

                tv_time.setText(previewBean2.getPati_age());

                break;

            case "type_xrs"://双眼裂隙检查
            case "type_okj_cj"://ok镜初件
            case "type_okj_sd"://OK镜随诊
            case "type_okj_ff"://OK镜复诊
            case "type_rgp_ff"://RGP 复诊
            case "type_rgp_cj"://RGP 初件
            case "type_rgp_sd"://RGP 随诊
            case "basic_check":
            case "eye_health":
            case "type_rgp":
            case "type_ok"://OK镜
            case "sys_first":
            case "sys_follow":
            case "low_first"://低阿托品初诊
            case "low_follow"://低阿托品随诊
            case "qg_before":
            case "type_qgjc":
            case "qg_after":

                // All of these exam and lens types share one layout: the visit time under its
                // label in tv_age, and the ready age string from the bean in tv_time.
                PreviewBean previewBean1 = (PreviewBean) item;

                tv_name.setText(previewBean1.getPati_name());

                String visitTime = previewBean1.getTrea_visi_time();

                // An empty visit time clears tv_age.
                if (!TextUtils.isEmpty(visitTime)) {

                    tv_age.setText("接诊时间：" + DateParser.formatDisplay(visitTime));
                } else {
                    tv_age.setText("");
                }

                tv_sex.setText(AppUtils.getGenderName(String.valueOf
                        (previewBean1.getPati_gender())));

                tv_time.setText(previewBean1.getPati_age());

                break;

            case "type_appointment"://预约信息
                // Appointment rows carry no age, so tv_time is blanked and tv_age holds the
                // formatted appointment date.
                AppointBean appointBean = (AppointBean) item;

                tv_name.setText(appointBean.getAppo_name());


                String str = "预约时间：" + DateParser.formatAppointDate(appointBean.getAppo_date());


                tv_age.setText(str);


                tv_sex.setText(AppUtils.getGenderName(String.valueOf(appointBean.getAppo_gender())));

                tv_time.setText("");

                break;
        }
    }
}
