/*
 * Shows one auto-special template record in detail. initBaseView first reads the Intent extras and
 * binds the views, then starts two requests. One request appends a text row for each exam item to
 * a container, and the other fills the patient and visit header. Neither request waits for the
 * other, and each callback writes only to its own views. The toolbar's right-hand action packs the
 * same ids and the current, previous and next records into a Bundle, then opens the contrast
 * screen in place of this one.
 */
package com.telrovik.record;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.telrovik.history.R;
import com.telrovik.record.contrast.ContrastAutoActivity;
import com.veltevik.net.bean.record.TemplateRecordBean;
import com.veltevik.net.bean.record.TreatmentBean;

import java.util.List;
import java.util.Map;

public class AutoSpecialDetailActivity extends BaseLibActivity {

    private TextView icon_back;
    private TextView right_sel;
    private TextView tv_doctor;
    private TextView tv_num;
    private TextView tv_depa_name;
    private TextView tv_date;
    private TextView tv_name;
    private TextView tv_sex;
    private TextView tv_age;
    private TextView tv_contact;
    private LinearLayout ll_root;

    private String template_code;
    private String treaId;
    private String visiId;
    private String deptId;

    private TemplateRecordBean bean;//当前
    private TemplateRecordBean prev;//上一条
    private TemplateRecordBean next;//下一条

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_special_detail;
    }

    @Override
    public void initBaseView() {
        setToolbarTitle(getIntent().getStringExtra("title"));
        // initViews must come before the loaders because it binds the views their callbacks write
        // to and reads template_code and the ids from the Intent; if the loaders ran first, they
        // would build their requests with null ids.
        initViews();
        loadExamItems();
        loadTreatmentInfo();
    }

    private void loadExamItems() {
        ApiRepository.getListOfMaps(this, template_code, treaId, visiId, deptId)
                .subscribe(new ResultObserver<List<Map<String,Object>>>(){
                    @Override
                    public void onSuccess(List<Map<String,Object>> data){
                        // A null or empty list leaves the container unchanged, and an item whose
                        // data_join_text is null or empty adds no row.
                        if(data!=null&&data.size()>0){
                            for (int i=0;i<data.size();i++) {
                                Map<String, Object> mData=data.get(i);
                                String content=(String) mData.get("data_join_text");
                                if(!TextUtils.isEmpty(content)) {
                                    // Rows are inflated without a parent and appended in list
                                    // order, so they appear in the order the server returns them.
                                    View itemView = LayoutInflater.from(AutoSpecialDetailActivity.this).
                                            inflate(R.layout.layout_item_view, null);
                                    TextView tv_content = (TextView) itemView.findViewById(R.id.tv_content);
                                    Object title = mData.get("exam_name");
                                    // The exam name is plain text and the value is wrapped in a
                                    // grey font tag, so a name "Vision" with content "1.0" renders
                                    // as "Vision：" followed by "1.0" in grey.
                                    tv_content.setText(Html.fromHtml(title + "：<font color=\"#666666\">" + content + "</font>"));
                                    ll_root.addView(itemView);
                                }
                            }
                        }
                    }
                });
    }

    private void loadTreatmentInfo() {
        ApiRepository.getTreatment(this,treaId,deptId)
                .subscribe(new ResultObserver<TreatmentBean>(){
                    @Override
                    public void onSuccess(TreatmentBean data){
                        tv_num.setText("No." + data.getVisi_no());
                        tv_depa_name.setText("科别：" + data.getDepa_name());
                        tv_date.setText("日期：" + data.getTrea_visi_time());
                        tv_name.setText("姓名："+data.getPati_name());
                        // A gender code of "2" selects the second label; any other value selects
                        // the first, including null, because equals is called on the literal.
                        tv_sex.setText("性别："+("2".equals(data.getPati_gender()) ? "女" : "男"));
                        tv_age.setText("年龄："+data.getAge());
                        tv_contact.setText("联系电话："+data.getPati_phone());
                        tv_doctor.setText("医生：" + data.getTrea_visi_user_name());
                    }
                });

    }


    private void initViews() {
        icon_back = (TextView) findViewById(R.id.icon_back);
        right_sel = (TextView) findViewById(R.id.right_sel);
        right_sel.setVisibility(View.VISIBLE);
        // The label depends only on whether the isShow extra is null or empty; either label opens
        // the same contrast screen.
        right_sel.setText(TextUtils.isEmpty(getIntent().getStringExtra("isShow")) ? "对比" : "选择");
        icon_back.setOnClickListener(v -> finish());
        right_sel.setTextColor(ContextCompat.getColor(this, R.color.text_blue));
        right_sel.setTextSize(16);
        right_sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLocalClassName gives this activity's name relative to the app package, and it
                // is forwarded under the className key.
                openContrast(getLocalClassName());
            }
        });

        tv_doctor = (TextView) findViewById(R.id.tv_doctor);
        tv_num = (TextView) findViewById(R.id.tv_num);
        tv_depa_name = (TextView) findViewById(R.id.tv_depa_name);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        tv_age = (TextView) findViewById(R.id.tv_age);
        tv_contact = (TextView) findViewById(R.id.tv_contact);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);

        // Each key must match what the launcher wrote. A missing extra leaves its field null, and
        // the three Parcelable records also come back null when absent.
        template_code = getIntent().getStringExtra("template_code");
        treaId = getIntent().getStringExtra("trea_id");
        visiId = getIntent().getStringExtra("visi_id");
        deptId = getIntent().getStringExtra("depa_id");
        bean = getIntent().getParcelableExtra("bean");
        prev = getIntent().getParcelableExtra("prev");
        next = getIntent().getParcelableExtra("next");
    }

    /**
     * The incoming "depa_id" extra is forwarded under the key "dept_id", with the treatment as
     * "trea_id". visi_id and template_code keep their keys.
     */
    public void openContrast(String className) {
        Bundle bundle = new Bundle();
        bundle.putString("dept_id", deptId);
        bundle.putString("trea_id", treaId);
        bundle.putString("className", className);
        bundle.putString("visi_id", visiId);
        bundle.putString("template_code", template_code);
        // The current, previous and next records are forwarded as read from the Intent, so they
        // are null when absent.
        bundle.putParcelable("bean", bean);
        bundle.putParcelable("prev", prev);
        bundle.putParcelable("next", next);
        openActivityAndFinish(ContrastAutoActivity.class, bundle, false);
    }
}
