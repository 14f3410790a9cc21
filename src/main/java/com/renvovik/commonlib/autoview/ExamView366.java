/*
 * Edits a vision and contact-lens history section. It covers when vision declined and in what
 * unit, how much it changed, the current glasses for each eye with an "unmeasured" toggle, hard
 * and soft lens wear times, how long lenses stay out, the wear mode, RGP suitability and negative
 * signs. Typed numbers live in EditTexts. The five unit fields are tap-only and keep a 1-based
 * unit code in their tag, which UnitPickerClickListener and UnitPickCallback update through
 * timeUnits. Radio groups write string codes into fields as the user checks them. fillData keeps
 * the incoming map in recordData and restores every widget from it; getData writes everything back
 * into that same map.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.R;
import app.common.util.InputWatchers;
import app.common.util.NumberParser;

import java.util.List;
import java.util.Map;

public class ExamView366 extends ReportFileAttachment {

    /**
     * Package-visible so the unit picker classes can read it. Unit code n (1 to 3) displays as
     * timeUnits[n - 1]; for example, code 2 displays "月".
     */
    String[] timeUnits = {"年", "月", "日"};// 时间单位

    private EditText et_shili_jiantui;//视力减退时间 数字
    private EditText et_year_one;//视力减退时间 单位
    private EditText et_year_two;//视力减退程度
    private EditText et_xjds_od;//现佩戴眼镜 od
    private EditText et_xjds_os;//现佩戴眼镜 os
    private RadioGroup rg_366_rgp_ok;//硬性高透气性接触镜配戴史 适宜
    private EditText et_dj_jiechu_one;//硬性接触镜配戴史 时间数字
    private EditText et_year_three_one;//硬性接触镜配戴史 时间单位
    private EditText et_tuijing_time_one_one;//硬性接触镜配戴史 取下接触镜的持续时间
    private EditText et_tj_02;//软性接触镜配戴史 取下接触镜的持续时间 单位
    private RadioGroup rg_366_two_one;//硬性接触镜配戴史 是/否为连续配戴方式
    private EditText et_dj_jiechu_two;//软性接触镜配戴史 时间
    private EditText et_year_three_two;//软性接触镜配戴史 单位
    private EditText et_tuijing_time_one_two;//软性接触镜配戴史 取下接触镜的持续时间
    private EditText et_tj_01;//硬性接触镜配戴史 取下接触镜的持续时间 单位
    private RadioGroup rg_366_two_two;//软性接触镜配戴史 是/否为连续配戴方式
    private RadioGroup rg_366_two_year;//阴性征
    private String recordId;

    /**
     * Its selected state is the whole "unmeasured" flag; getData turns it into 1 or 2.
     */
    private TextView tv_celiang;  //未测量

    private RadioButton rb_366_dj_three_one;  //硬性接触镜配戴史 是/否为连续配戴方式 间断性
    private RadioButton rb_366_dj_four_one;   //硬性接触镜配戴史 是/否为连续配戴方式 持续性
    private RadioButton rb_366_dj_three_two;  //软性接触镜配戴史 是/否为连续配戴方式 间断性
    /**
     * These four hold the codes from their radio groups, either "1"/"2" or, for negative signs,
     * "0"/"1", or whatever fillData read. getData sends them as strings.
     */
    private String rgpOk;// 硬性高透气性接触镜配戴史 适宜
    private String hardUsage;//硬性接触镜配戴史 是/否为连续配戴方式点击选中编辑状态
    private String softUsage;//软性接触镜配戴史 是/否为连续配戴方式点击选中编辑状态
    private String negativeSigns;//阴性征 0、1

    public ExamView366(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Sets each unit field to code 1 ("年") and gives it its own click listener, so the tag holds
     * an Integer even when fillData finds no stored unit.
     */
    private void bindUnitPickers(EditText... targets) {
        for (int i = 0; i < targets.length; i++) {
            EditText target = targets[i];
            target.setText(timeUnits[0]);
            target.setTag(1);//每次绑定时先默认为第一个单位
            target.setOnClickListener(new UnitPickerClickListener(this, target));
        }
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_366, null);
        et_shili_jiantui = (EditText) rootView.findViewById(R.id.et_shili_jiantui);
        et_year_one = (EditText) rootView.findViewById(R.id.et_year_one);
        et_year_two = (EditText) rootView.findViewById(R.id.et_year_two);
        tv_celiang = (TextView) rootView.findViewById(R.id.tv_celiang);

        et_xjds_od = (EditText) rootView.findViewById(R.id.et_xjds_od);
        et_xjds_os = (EditText) rootView.findViewById(R.id.et_xjds_os);

        et_dj_jiechu_one = (EditText) rootView.findViewById(R.id.et_dj_jiechu_one);
        et_year_three_one = (EditText) rootView.findViewById(R.id.et_year_three_one);
        rb_366_dj_three_one = (RadioButton) rootView.findViewById(R.id.rb_366_dj_three_one);
        rb_366_dj_four_one = (RadioButton) rootView.findViewById(R.id.rb_366_dj_four_one);
        rg_366_two_one = (RadioGroup) rootView.findViewById(R.id.rg_366_two_one);
        rg_366_rgp_ok = (RadioGroup) rootView.findViewById(R.id.rg_366_rgp_ok);
        et_tuijing_time_one_one = (EditText) rootView.findViewById(R.id.et_tuijing_time_one_one);
        et_tj_01 = (EditText) rootView.findViewById(R.id.et_tj_01);
        et_tj_02 = (EditText) rootView.findViewById(R.id.et_tj_02);
        et_year_three_two = (EditText) rootView.findViewById(R.id.et_year_three_two);
        et_dj_jiechu_two = (EditText) rootView.findViewById(R.id.et_dj_jiechu_two);
        rb_366_dj_three_two = (RadioButton) rootView.findViewById(R.id.rb_366_dj_three_two);
        rg_366_two_two = (RadioGroup) rootView.findViewById(R.id.rg_366_two_two);
        et_tuijing_time_one_two = (EditText) rootView.findViewById(R.id.et_tuijing_time_one_two);
        rg_366_two_year = (RadioGroup) rootView.findViewById(R.id.rg_366_two_year);

        // Each tap flips the selected state that getData reports.
        tv_celiang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This view posts a refresh event on every change, before it updates its own
                // state.
                InputWatchers.postRefreshEvent();

                if (tv_celiang.isSelected()) {
                    tv_celiang.setSelected(false);
                } else {
                    tv_celiang.setSelected(true);
                }
            }
        });

        // These five fields get pickers and are not registered with addEditText below, so only the
        // eight typed fields end up in editTexts.
        bindUnitPickers(et_year_one, et_year_three_one, et_year_three_two, et_tj_01, et_tj_02);//单位
        rg_366_two_year.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                // The first button gives "0" and the second "1", unlike the other groups, which
                // use "1"/"2".
                if (checkedId == R.id.rb_366_two_year_one) {//阴性征
                    negativeSigns = "0";
                } else if (checkedId == R.id.rb_366_two_year_two) {
                    negativeSigns = "1";
                }
            }
        });
        rg_366_two_one.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                // Any other checked id, such as -1 when the group is cleared, keeps the previous
                // value.
                if (checkedId == R.id.rb_366_dj_three_one) {//硬性接触镜配戴史 是/否为连续配戴方式 间断性
                    hardUsage = "1";
                } else if (checkedId == R.id.rb_366_dj_four_one) {//硬性接触镜配戴史 是/否为连续配戴方式 持续性
                    hardUsage = "2";
                }
            }
        });
        rg_366_two_two.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_366_dj_three_two) {
                    softUsage = "1";
                } else if (checkedId == R.id.rb_366_dj_four_two) {
                    softUsage = "2";
                }
            }
        });
        // The first button gives "1" and the second "2"; fillData maps them back by child
        // position.
        rg_366_rgp_ok.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();

                if (checkedId == R.id.rb_366_rgp_ok_one) {
                    rgpOk = "1";
                } else if (checkedId == R.id.rb_366_rgp_ok_two) {
                    rgpOk = "2";
                }
            }
        });
        // Only fields the user types into are registered; the unit fields are picked, not typed.
        addEditText(et_shili_jiantui);
        addEditText(et_year_two);
        addEditText(et_xjds_od);
        addEditText(et_xjds_os);
        addEditText(et_dj_jiechu_one);
        addEditText(et_tuijing_time_one_one);
        addEditText(et_dj_jiechu_two);
        addEditText(et_tuijing_time_one_two);
    }


    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        // recordData is not declared in this class; getData writes into this same map and returns
        // it.
        recordData = data;
        String s;
        s = getStringValue(data, "vision_reduction_time_num");
        et_shili_jiantui.setText(s);
        s = getStringValue(data, "vision_reduction_time_company");
        // An empty unit keeps the default code 1 from bindUnitPickers. A stored "3" shows "日" and
        // sets tag 3.
        if (!TextUtils.isEmpty(s)) {
            et_year_one.setText(timeUnits[NumberParser.parseInt(s) - 1]);
            et_year_one.setTag(NumberParser.parseInt(s));
        }
        s = getStringValue(data, "vision_reduction_change_degrees");
        et_year_two.setText(s);


        s = getStringValue(data, "glass_wear_now_unmeasured");
        // Only "1" and "2" change the toggle; any other value leaves it as it was.
        if (s.equals("1")) {
            tv_celiang.setSelected(true);
        } else if (s.equals("2")) {
            tv_celiang.setSelected(false);
        }

        s = getStringValue(data, "glass_wear_now_od");//现佩戴眼镜 od
        et_xjds_od.setText(s);
        s = getStringValue(data, "glass_wear_now_os");//现佩戴眼镜 os
        et_xjds_os.setText(s);
        s = getStringValue(data, "wearing_contact_hard_take_time");//硬性接触镜配戴史 取下接触镜的持续时间
        et_tuijing_time_one_one.setText(s);
        s = getStringValue(data, "wearing_contact_hard_time");//硬性接触镜配戴史 时间
        et_dj_jiechu_one.setText(s);
        s = getStringValue(data, "wearing_contact_hard_take_time_company");//硬性接触镜配戴史 取下接触镜的持续时间 单位
        // Restoring a unit sets both the label and the Integer code that getData sends back.
        if (!TextUtils.isEmpty(s)) {
            et_tj_01.setText(timeUnits[NumberParser.parseInt(s) - 1]);
            et_tj_01.setTag(NumberParser.parseInt(s));
        }
        s = getStringValue(data, "wearing_contact_soft_take_time_company");//软性接触镜配戴史 取下接触镜的持续时间 单位
        if (!TextUtils.isEmpty(s)) {
            et_tj_02.setText(timeUnits[NumberParser.parseInt(s) - 1]);
            et_tj_02.setTag(NumberParser.parseInt(s));
        }
        s = getStringValue(data, "wearing_contact_hard_time_company");//硬性接触镜配戴史 时间 单位
        if (!TextUtils.isEmpty(s)) {
            et_year_three_one.setText(timeUnits[NumberParser.parseInt(s) - 1]);
            et_year_three_one.setTag(NumberParser.parseInt(s));
        }
        hardUsage = getStringValue(data, "wearing_contact_hard_usage");//硬性接触镜配戴史 间断性 1
        // Checking a button fires the group's listener, which sets hardUsage to the same value
        // again and posts a refresh event.
        if (hardUsage.equals("1")) {
            rb_366_dj_three_one.setChecked(true);
        } else if (hardUsage.equals("2")) {//持续型 2
            rb_366_dj_four_one.setChecked(true);
        }
        rgpOk = getStringValue(data, "wearing_contact_rgp_ok");//硬性高透气性接触镜配戴史 适宜
        // Depends on the group's first and second children being the "1" and "2" buttons, in that
        // order.
        if (rgpOk.equals("1")) {
            ((RadioButton) rg_366_rgp_ok.getChildAt(0)).setChecked(true);
        } else if (rgpOk.equals("2")) {
            ((RadioButton) rg_366_rgp_ok.getChildAt(1)).setChecked(true);
        }

        s = getStringValue(data, "wearing_contact_soft_take_time");//软性接触镜配戴史 接触镜的持续时间
        et_tuijing_time_one_two.setText(s);
        s = getStringValue(data, "wearing_contact_soft_time");//软性接触镜配戴史 时间数字
        et_dj_jiechu_two.setText(s);
        s = getStringValue(data, "wearing_contact_soft_time_company");//软性接触镜配戴史 时间单位
        if (!TextUtils.isEmpty(s)) {
            et_year_three_two.setText(timeUnits[NumberParser.parseInt(s) - 1]);//时间单位
            et_year_three_two.setTag(NumberParser.parseInt(s));
        }
        softUsage = getStringValue(data, "wearing_contact_soft_usage");//软性接触镜配戴史 是/否为连续配戴方式
        // The "2" case looks up its button through rootView because no field holds that button.
        if (softUsage.equals("1")) {//1 间断  2 持续
            rb_366_dj_three_two.setChecked(true);//间断性
        } else if (softUsage.equals("2")) {
            ((RadioButton) rootView.findViewById(R.id.rb_366_dj_four_two)).setChecked(true);//持续性
        }

        negativeSigns = getStringValue(data, "negative_signs");//阴性征
        // Also depends on child order: "0" checks the first child and "1" the second.
        if (negativeSigns.equals("0")) {
            ((RadioButton) rg_366_two_year.getChildAt(0)).setChecked(true);
        } else if (negativeSigns.equals("1")) {
            ((RadioButton) rg_366_two_year.getChildAt(1)).setChecked(true);
        }
    }

    @Override
    public Map<String, Object> getData() {
        recordData.put("vision_reduction_time_num", et_shili_jiantui.getText().toString().trim());//视力减退时间 数字
        // Unit entries are the Integer tags, while number entries are trimmed strings.
        recordData.put("vision_reduction_time_company", et_year_one.getTag());//视力减退时间 单位
        recordData.put("vision_reduction_change_degrees", et_year_two.getText().toString().trim());//视力减退程度

        // Sends 1 when the toggle is on and 2 otherwise, the same codes fillData reads back.
        recordData.put("glass_wear_now_unmeasured", tv_celiang.isSelected() ? 1 : 2);//未测量

        recordData.put("glass_wear_now_od", et_xjds_od.getText().toString().trim());//现佩戴眼镜 od
        recordData.put("glass_wear_now_os", et_xjds_os.getText().toString().trim());//现佩戴眼镜 os
        recordData.put("wearing_contact_hard_time", et_dj_jiechu_one.getText().toString().trim());//硬性接触镜配戴史 时间数字
        recordData.put("wearing_contact_hard_time_company", et_year_three_one.getTag());//硬性接触镜配戴史 时间单位

        // Radio values are the strings last set by a listener or by fillData.
        recordData.put("wearing_contact_rgp_ok", rgpOk);//硬性高透气性接触镜配戴史 适宜
        recordData.put("wearing_contact_hard_usage", hardUsage);//硬性接触镜配戴史 是/否为连续配戴方式
        recordData.put("wearing_contact_hard_take_time", et_tuijing_time_one_one.getText().toString().trim());//硬性接触镜配戴史 取下接触镜的持续时间
        recordData.put("wearing_contact_hard_take_time_company", et_tj_01.getTag());//硬性接触镜配戴史 取下接触镜的持续时间 单位
        recordData.put("wearing_contact_soft_time", et_dj_jiechu_two.getText().toString().trim());//软性接触镜配戴史 时间数字
        recordData.put("wearing_contact_soft_time_company", et_year_three_two.getTag());//软性接触镜配戴史 时间单位
        recordData.put("wearing_contact_soft_usage", softUsage);//软性接触镜配戴史 是/否为连续配戴方式
        recordData.put("wearing_contact_soft_take_time", et_tuijing_time_one_two.getText().toString().trim());//软性接触镜配戴史 取下接触镜的持续时间
        recordData.put("wearing_contact_soft_take_time_company", et_tj_02.getTag());//软性接触镜配戴史 取下接触镜的持续时间 单位

        recordData.put("negative_signs", negativeSigns);//阴性征
        return recordData;
    }

    @Override
    public void setRecordTime(String time) {
        // The record time is kept as-is and returned by getPageName.
        recordId = time;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public String getPageName() {
        return recordId;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

}
