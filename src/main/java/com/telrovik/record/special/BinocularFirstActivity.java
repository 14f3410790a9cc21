/*
 * Shows one binocular-vision first-visit record as read-only text. The layout's views are bound
 * first, then a single request fetches the record. The success callback does all the filling. It
 * stores the record's key/value items in selectedBeans, writes each label in dark text with its
 * value in gray HTML, and builds combined lines from items looked up by key. Last, it renders the
 * exam-item maps. findItemValue reads selectedBeans, so every fill step must run after the
 * callback has assigned it.
 */
package com.telrovik.record.special;

import com.telrovik.history.R;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.record.BinocularFirstBean;
import com.veltevik.net.bean.record.ItemBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 双眼视首诊
 */
public class BinocularFirstActivity extends BaseSpecialActivity {
    /**
     * Each of these is bound in loadTreatment and written once per successful load, as a label
     * followed by a gray font span holding the value.
     */
    private TextView tv_type;
    private TextView tv_history_diagnosis;
    private TextView tv_visual_training;
    private TextView tv_squint_correction;
    private TextView tv_questionnaire_survey;
    private TextView tv_distant_vision;
    private TextView tv_primary_prescription;
    private TextView tv_anterior_segment_check;
    private TextView tv_dominant_eye;
    private TextView tv_near_vision;
    private TextView tv_main_vision;
    private TextView tv_fundus_examination;
    private TextView tv_pd;
    private TextView tv_accommodation_range;
    private TextView tv_regulating_state;
    private TextView tv_adjust_flexibility;
    private TextView tv_nra_pra;
    private TextView tv_near_point;
    private TextView tv_coverage_test;
    private TextView tv_horizontal_oblique_quantity;
    private TextView tv_vertical_gradient;
    private TextView tv_ac_a_distance;
    private TextView tv_worth;
    private TextView tv_bi_bo;
    private TextView tv_flexibility;
    private TextView tv_stereoscopic_vision;
    private TextView tv_diagnosis;
    private TextView tv_refractive_correction_program;
    private TextView tv_training_program;
    private TextView tv_training_name;
    /**
     * Container that loadTreatment makes visible before the other views are filled.
     */
    private LinearLayout ll_first;
    /**
     * tv_tsj_1 to tv_tsj_13 are written only by fillExamItems, and only from an exam entry whose
     * exam_code is "326". If the record has no such entry, they keep whatever text the layout
     * gives them.
     */
    private TextView tv_tsj_1;
    private TextView tv_tsj_2;
    private TextView tv_tsj_3;
    private TextView tv_tsj_4;
    private TextView tv_tsj_5;
    private TextView tv_tsj_6;
    private TextView tv_tsj_7;
    private TextView tv_tsj_8;
    private TextView tv_tsj_9;
    private TextView tv_tsj_10;
    private TextView tv_tsj_11;
    private TextView tv_tsj_12;
    private TextView tv_tsj_13;

    /**
     * 按 key 查值的条目列表
     */
    private List<ItemBean> selectedBeans = null;

    /**
     * Order matters here. loadTreatment must bind every field before any setText, and loadData
     * comes last because its callback writes to those fields.
     */
    @Override
    public void initBaseView() {
        // Binds the view fields and shows the record containers; all later steps dereference these
        // fields.
        loadTreatment();
        initViewsWithNav();
        setToolbarTitle("双眼视首诊");

        // The record type is fixed as first visit, so this line is set locally rather than taken
        // from the response.
        tv_type.setText(Html.fromHtml(getString(R.string.type) + " <font color=\"#666666\">首诊</font>"));
        // Starts the network load; the remaining text appears only when onSuccess runs.
        loadData();
    }

    /**
     * Layout whose view ids loadTreatment looks up; an id missing from this layout leaves its
     * field null.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_binocular_first;
    }

    /**
     * Maps a stored 1-based option number to display text, so the value "2" with options {"内","外"}
     * gives "外". An empty value gives "", so unset options render as blank. A value that parses
     * below 1 or above options.length indexes outside the array.
     */
    private String pickOption(String[] options, Map<String, Object> map, String key) {
        String value = getMapString(map, key);
        if (!TextUtils.isEmpty(value)) {
            return options[NumberParser.parseInt(value) - 1];
        }
        return "";
    }

    /**
     * Builds "label <gray>{distance}{distance value}； {near}{near value}</gray>". Each value comes
     * from findItemValue, so a key absent from the items shows as an empty string after its
     * prefix.
     */
    private void setTitleWithValues(TextView textView, String label, String disKey, String nearKey) {
        String distance = getString(R.string.distance);
        String near = getString(R.string.near);
        String disVal = findItemValue(disKey);
        String nearVal = findItemValue(nearKey);
        textView.setText(Html.fromHtml(label + " <font color=\"#666666\">" + distance + disVal + "； " + near + nearVal + "</font>"));
    }

    /**
     * Renders the structured exam entries, each a map of field names to values. A null list
     * returns at once and leaves the tsj views untouched.
     */
    private void fillExamItems(BinocularFirstBean binocularFirstBean) {
        List<Map<String, Object>> exam_item_list = binocularFirstBean.getExam_item_list();
        if (exam_item_list == null) {
            return;
        }

        // Every entry is scanned. If more than one has code "326", each overwrites the same views,
        // so the last one in list order is shown.
        for (int i = 0; i < exam_item_list.size(); i++) {
            Map<String, Object> map = exam_item_list.get(i);
            String exam_code = getMapString(map, "exam_code");

            // Only code "326" is rendered here; entries with any other code are skipped.
            if (exam_code.equals("326")) {
                // Four options, so stored values 1 to 4 select 10°, 5°, 3° and 1° in that order.
                String[] tsType = new String[]{"10°", "5°", "3°", "1°"};
                tv_tsj_1.setText(Html.fromHtml(getString(R.string.tongshishi)
                        + " <font color=\"#666666\">" + pickOption(tsType, map, "syn_inspect_meanwhile_opt")
                        + "备注：" + getMapString(map, "syn_inspect_meanwhile_rem") + "</font>"));

                // Horizontal fusion is shown as a picked option, while vertical fusion is shown as
                // the raw stored value with no lookup.
                tv_tsj_2.setText(Html.fromHtml(getString(R.string.rongheshi)
                        + " <font color=\"#666666\">水平：" + pickOption(tsType, map, "syn_inspect_fuse_hz_opt")
                        + "，备注：" + getMapString(map, "syn_inspect_fuse_hz_rem")
                        + "垂直：" + getMapString(map, "syn_inspect_fuse_vt_val")
                        + "，备注：" + getMapString(map, "syn_inspect_fuse_vt_rem") + "</font>"));

                // Two-way choice: value 1 gives 内 and value 2 gives 外, placed before the numeric
                // minimum fusion point.
                String[] nwType = new String[]{"内", "外"};
                tv_tsj_3.setText(Html.fromHtml(getString(R.string.min_ronghedian)
                        + " <font color=\"#666666\">" + pickOption(nwType, map, "syn_inspect_fuse_min_opt")
                        + "，" + getMapString(map, "syn_inspect_fuse_min_val") + "</font>"));

                // The four fusion-range directions are concatenated in a fixed order, each with
                // its own value and remark.
                tv_tsj_4.setText(Html.fromHtml(getString(R.string.ronghe_fanwei)
                        + " <font color=\"#666666\">内：" + getMapString(map, "syn_inspect_fuse_range_n_val")
                        + "，备注：" + getMapString(map, "syn_inspect_fuse_range_n_rem")
                        + "外：" + getMapString(map, "syn_inspect_fuse_range_w_val")
                        + "，备注：" + getMapString(map, "syn_inspect_fuse_range_w_rem")
                        + "上：" + getMapString(map, "syn_inspect_fuse_range_s_val")
                        + "，备注：" + getMapString(map, "syn_inspect_fuse_range_s_rem")
                        + "下：" + getMapString(map, "syn_inspect_fuse_range_x_val")
                        + "，备注：" + getMapString(map, "syn_inspect_fuse_range_x_rem")
                        + "</font>"));

                // Value 1 means 有 and value 2 means 无.
                String[] eyType = new String[]{"有", "无"};
                tv_tsj_5.setText(Html.fromHtml(getString(R.string.erwei_liti)
                        + " <font color=\"#666666\">" + pickOption(eyType, map, "syn_inspect_ewlt_opt")
                        + "，备注：" + getMapString(map, "syn_inspect_ewlt_rem") + "</font>"));

                // Option list taken from an array resource; the same array decodes both the
                // three-dimensional and the near stereo check below.
                String[] ltType = getResources().getStringArray(R.array.litishi_item);
                tv_tsj_6.setText(Html.fromHtml(getString(R.string.sanwei_liti)
                        + " <font color=\"#666666\">" + pickOption(ltType, map, "syn_inspect_swlt_opt") + "</font>"));

                tv_tsj_13.setText(Html.fromHtml(getString(R.string.jinlitishi_check)
                        + " <font color=\"#666666\">" + pickOption(ltType, map, "syn_inspect_near_opt") + "</font>"));

                // Same two-way mapping as nwType, used for every eye and for both the subjective
                // and the objective reading.
                String[] nwlType = new String[]{"内", "外"};
                tv_tsj_7.setText(Html.fromHtml(getString(R.string.shuiping_xieshijiao)
                        + " <font color=\"#666666\">自觉 OD：" + pickOption(nwlType, map, "syn_inspect_hz_zj_od_opt")
                        + "，" + getMapString(map, "syn_inspect_hz_zj_od_val")
                        + "自觉 OS：" + pickOption(nwlType, map, "syn_inspect_hz_zj_os_opt")
                        + "，" + getMapString(map, "syn_inspect_hz_zj_os_val")
                        + "他觉 OD：" + pickOption(nwlType, map, "syn_inspect_hz_tj_od_opt")
                        + "，" + getMapString(map, "syn_inspect_hz_tj_od_val")
                        + "他觉 OS：" + pickOption(nwlType, map, "syn_inspect_hz_tj_os_opt")
                        + "，" + getMapString(map, "syn_inspect_hz_tj_os_val") + "</font>"));

                // Vertical deviation uses the same layout and option mapping as the horizontal
                // line above, but with vt_ keys in place of hz_.
                tv_tsj_8.setText(Html.fromHtml(getString(R.string.chuizhi_xieshijiao)
                        + " <font color=\"#666666\">自觉 OD：" + pickOption(nwlType, map, "syn_inspect_vt_zj_od_opt")
                        + "，" + getMapString(map, "syn_inspect_vt_zj_od_val")
                        + "自觉 OS：" + pickOption(nwlType, map, "syn_inspect_vt_zj_os_opt")
                        + "，" + getMapString(map, "syn_inspect_vt_zj_os_val")
                        + "他觉 OD：" + pickOption(nwlType, map, "syn_inspect_vt_tj_od_opt")
                        + "，" + getMapString(map, "syn_inspect_vt_tj_od_val")
                        + "他觉 OS：" + pickOption(nwlType, map, "syn_inspect_vt_tj_os_opt")
                        + "，" + getMapString(map, "syn_inspect_vt_tj_os_val") + "</font>"));

                tv_tsj_9.setText(Html.fromHtml(getString(R.string.ac_a)
                        + " <font color=\"#666666\">" + getMapString(map, "syn_inspect_ac_a") + "</font>"));

                // Two raw values, one per eye, with no option lookup.
                tv_tsj_10.setText(Html.fromHtml(getString(R.string.kappa)
                        + " <font color=\"#666666\">OD：" + getMapString(map, "syn_inspect_kappa_od")
                        + " OS：" + getMapString(map, "syn_inspect_kappa_os") + "</font>"));

                // Nine positions per eye, joined with Chinese commas in key order 1 to 9. OD comes
                // first, then OS.
                tv_tsj_11.setText(Html.fromHtml(getString(R.string.nine_fangwei_xieshi)
                        + " <font color=\"#666666\">OD：" + getMapString(map, "syn_inspect_jfw_od_1")
                        + "，" + getMapString(map, "syn_inspect_jfw_od_2")
                        + "，" + getMapString(map, "syn_inspect_jfw_od_3")
                        + "，" + getMapString(map, "syn_inspect_jfw_od_4")
                        + "，" + getMapString(map, "syn_inspect_jfw_od_5")
                        + "，" + getMapString(map, "syn_inspect_jfw_od_6")
                        + "，" + getMapString(map, "syn_inspect_jfw_od_7")
                        + "，" + getMapString(map, "syn_inspect_jfw_od_8")
                        + "，" + getMapString(map, "syn_inspect_jfw_od_9")

                        + " OS：" + getMapString(map, "syn_inspect_jfw_os_1")
                        + "，" + getMapString(map, "syn_inspect_jfw_os_2")
                        + "，" + getMapString(map, "syn_inspect_jfw_os_3")
                        + "，" + getMapString(map, "syn_inspect_jfw_os_4")
                        + "，" + getMapString(map, "syn_inspect_jfw_os_5")
                        + "，" + getMapString(map, "syn_inspect_jfw_os_6")
                        + "，" + getMapString(map, "syn_inspect_jfw_os_7")
                        + "，" + getMapString(map, "syn_inspect_jfw_os_8")
                        + "，" + getMapString(map, "syn_inspect_jfw_os_9")
                        + "</font>"));

                // Three grades: values 1, 2 and 3 give 优, 中 and 差.
                String[] gzcType = new String[]{"优", "中", "差"};
                tv_tsj_12.setText(Html.fromHtml(getString(R.string.peihedu)
                        + " <font color=\"#666666\">" + pickOption(gzcType, map, "syn_inspect_fit_opt") + "</font>"));
            }
        }
    }

    /**
     * Linear scan of selectedBeans where the first item whose key matches wins. A null value
     * becomes "" through nullToEmpty, and an unknown key also returns "". Callers must run after
     * onSuccess has assigned selectedBeans, because it is null before that.
     */
    private String findItemValue(String key) {
        for (ItemBean itemBean : selectedBeans) {
            if (itemBean.getItem_key().equals(key)) {
                return nullToEmpty(itemBean.getItem_value());
            }
        }
        return "";
    }

    /**
     * Shows the loading dialog, then requests the record keyed by recoId and deptId. Everything
     * that depends on the response happens inside onSuccess.
     */
    private void loadData() {
        LoadingDialog2.show(this);
        ApiRepository.getBinocularFirst(this, recoId, deptId)
                .subscribe(new ResultObserver<BinocularFirstBean>() {
                    @Override
                    public void onSuccess(BinocularFirstBean binocularFirstBean) {

                        // items
                        selectedBeans = new CopyOnWriteArrayList<>();
                        // A new list on each success means findItemValue sees only this response's
                        // items. It must be filled before the fillQuestionnaire,
                        // setTitleWithValues, fillBiBoText and stereo calls below, all of which
                        // read it.
                        selectedBeans.addAll(binocularFirstBean.getItems());

                        // Plain record fields follow one pattern: resource label, then the bean
                        // value made null-safe with nullToEmpty inside the gray span.
                        tv_history_diagnosis.setText(Html.fromHtml(getString(R.string.history_diagnosis) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getHistory_diagnosis()) + "</font>"));
                        tv_visual_training.setText(Html.fromHtml(getString(R.string.visual_training) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getVisual_training()) + "</font>"));
                        tv_squint_correction.setText(Html.fromHtml(getString(R.string.squint_correction) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getSquint_correction()) + "</font>"));
                        // Placed after selectedBeans is filled, because the questionnaire answers
                        // are read from the items by key.
                        fillQuestionnaire();
                        tv_distant_vision.setText(Html.fromHtml(getString(R.string.distant_vision) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getDistant_vision()) + "</font>"));
                        tv_primary_prescription.setText(Html.fromHtml(getString(R.string.primary_prescription) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getPrimary_prescription()) + "</font>"));
                        tv_anterior_segment_check.setText(Html.fromHtml(getString(R.string.anterior_segment_check) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getAnterior_segment_check()) + "</font>"));
                        tv_dominant_eye.setText(Html.fromHtml(getString(R.string.dominant_eye) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getDominant_eye()) + "</font>"));
                        tv_near_vision.setText(Html.fromHtml(getString(R.string.near_vision) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getNear_vision()) + "</font>"));
                        tv_main_vision.setText(Html.fromHtml(getString(R.string.main_vision) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getMain_vision()) + "</font>"));
                        tv_fundus_examination.setText(Html.fromHtml(getString(R.string.fundus_examination) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getFundus_examination()) + "</font>"));
                        tv_pd.setText(Html.fromHtml(getString(R.string.pd) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getPd()) + "</font>"));

                        tv_accommodation_range.setText(Html.fromHtml(getString(R.string.accommodation_range) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getAccommodation_range()) + "</font>"));
                        tv_regulating_state.setText(Html.fromHtml(getString(R.string.regulating_state) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getRegulating_state()) + "</font>"));
                        tv_adjust_flexibility.setText(Html.fromHtml(getString(R.string.adjust_flexibility) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getAdjust_flexibility()) + "</font>"));
                        tv_nra_pra.setText(Html.fromHtml(getString(R.string.nra_pra) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getNra_pra()) + "</font>"));
                        // The label comes from the near_point_two resource, while the value comes
                        // from the bean's near_point field.
                        tv_near_point.setText(Html.fromHtml(getString(R.string.near_point_two) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getNear_point()) + "</font>"));

                        // From here on, values come from selectedBeans items rather than bean
                        // fields, each line pairing a distance key with a near key.
                        setTitleWithValues(tv_coverage_test, getString(R.string.coverage_test), "coverage_test_distance", "coverage_test_near");
                        setTitleWithValues(tv_horizontal_oblique_quantity, getString(R.string.horizontal_oblique_quantity), "horizontal_oblique_quantity_distance", "horizontal_oblique_quantity_near");
                        setTitleWithValues(tv_vertical_gradient, getString(R.string.vertical_gradient), "vertical_gradient_distance", "vertical_gradient_near");
                        // Both halves of this line read the "_left" keys, so the distance part
                        // uses ac_a_distance_left and the near part uses ac_a_near_left.
                        setTitleWithValues(tv_ac_a_distance, getString(R.string.ac_a_distance), "ac_a_distance_left", "ac_a_near_left");
                        setTitleWithValues(tv_worth, getString(R.string.worth), "worth_distance", "worth_near");
                        setTitleWithValues(tv_bi_bo, getString(R.string.bi_bo), "worth_distance", "worth_near");
                        // Writes the tv_bi_bo line from twelve separate items: blur, break and
                        // recovery points for BI and BO, at distance and near.
                        fillBiBoText();
                        setTitleWithValues(tv_flexibility, getString(R.string.flexibility), "flexibility_distance", "flexibility_near");


                        // Stereo vision carries two labelled distance readings and one labelled
                        // near reading, each found by its own item key.
                        String stereoscopic_vision = getString(R.string.stereoscopic_vision)
                                + " <font color=\"#666666\">"
                                + getString(R.string.distance)
                                + "OPTEC3500:" + findItemValue("stereoscopic_vision_optec")
                                + " TNO:" + findItemValue("stereoscopic_vision_tno") + "； "
                                + getString(R.string.near) + "Titmus:" + findItemValue("stereoscopic_vision_titmus") + "</font>";
                        tv_stereoscopic_vision.setText(Html.fromHtml(stereoscopic_vision));

                        tv_diagnosis.setText(Html.fromHtml(getString(R.string.diagnosis) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getDiagnosis()) + "</font>"));
                        tv_refractive_correction_program.setText(Html.fromHtml(getString(R.string.refractive_correction_program) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getRefractive_correction_program()) + "</font>"));
                        tv_training_program.setText(Html.fromHtml(getString(R.string.training_program) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getTraining_program()) + "</font>"));
                        tv_training_name.setText(Html.fromHtml(getString(R.string.training_name) + " <font color=\"#666666\">" + nullToEmpty(binocularFirstBean.getTraining_name()) + "</font>"));

                        // 同时视、融合视等
                        fillExamItems(binocularFirstBean);

                        // Reached only after every fill step above completes; an exception in any
                        // of them leaves the dialog showing.
                        LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * 问卷调查
     */
    private void fillQuestionnaire() {
        // Both arrays come from resources; questions must hold at least 16 entries for the loop
        // below.
        String[] questions = getResources().getStringArray(R.array.questions);
        String[] answer = getResources().getStringArray(R.array.answers);

        // Built as plain text with "\n" separators and set without Html.fromHtml, because HTML
        // parsing would collapse the newlines into spaces.
        String msg = "";
        // Exactly 16 questions, each with its answer appended on its own line.
        for (int i = 0; i < 16; i++) {
            msg += questions[i] + " ";

            String value;
            // Keys are zero-padded to two digits: i = 0 reads question_01, i = 8 reads
            // question_09, and i = 9 reads question_10, up to question_16.
            if (i < 9) {
                value = findItemValue("question_0" + (i + 1));
            } else {
                value = findItemValue("question_" + (i + 1));
            }
            // An unanswered question keeps its text with nothing after it. An answer "3" appends
            // answers[2], so stored answers are 1-based indexes into the answers array.
            if (!TextUtils.isEmpty(value)) {
                msg += answer[NumberParser.parseInt(value) - 1];
            }
            msg += "\n";
        }
        tv_questionnaire_survey.setText(msg);
    }

    /**
     * BI/BO 远、近的模糊点/破裂点/恢复点
     */
    private void fillBiBoText() {
        // Produces "BI blur/break/recovery，BO blur/break/recovery" for distance, then the same six
        // for near. For example, BI distance items 8, 12 and 6 render as "8/12/6", and missing
        // items leave an empty slot between the slashes.
        String bi_bo = getString(R.string.bi_bo)
                + " <font color=\"#666666\">"
                + getString(R.string.distance)
                + findItemValue("bi_fuzzy_point_distance") + "/" + findItemValue("bi_breaking_point_distance") + "/" + findItemValue("bi_recovery_point_distance") + "，"
                + findItemValue("bo_fuzzy_point_distance") + "/" + findItemValue("bo_breaking_point_distance") + "/" + findItemValue("bo_recovery_point_distance") + "； "
                + getString(R.string.near)
                + findItemValue("bi_fuzzy_point_near") + "/" + findItemValue("bi_breaking_point_near") + "/" + findItemValue("bi_recovery_point_near") + "，"
                + findItemValue("bo_fuzzy_point_near") + "/" + findItemValue("bo_breaking_point_near") + "/" + findItemValue("bo_recovery_point_near")
                + "</font>";
        tv_bi_bo.setText(Html.fromHtml(bi_bo));
    }

    /**
     * Looks up every view field by id from the layout returned by getLayoutId. It must run before
     * initViewsWithNav's caller fills anything, since later code calls methods on these fields
     * without null checks.
     */
    public void loadTreatment() {
        ll_first = (LinearLayout) findViewById(R.id.ll_first);
        // The container and tv_training_name are switched to VISIBLE explicitly so that they show
        // on this screen.
        ll_first.setVisibility(View.VISIBLE);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_history_diagnosis = (TextView) findViewById(R.id.tv_history_diagnosis);
        tv_visual_training = (TextView) findViewById(R.id.tv_visual_training);
        tv_squint_correction = (TextView) findViewById(R.id.tv_squint_correction);
        tv_questionnaire_survey = (TextView) findViewById(R.id.tv_questionnaire_survey);
        tv_distant_vision = (TextView) findViewById(R.id.tv_distant_vision);
        tv_primary_prescription = (TextView) findViewById(R.id.tv_primary_prescription);
        tv_anterior_segment_check = (TextView) findViewById(R.id.tv_anterior_segment_check);
        tv_dominant_eye = (TextView) findViewById(R.id.tv_dominant_eye);
        tv_near_vision = (TextView) findViewById(R.id.tv_near_vision);
        tv_main_vision = (TextView) findViewById(R.id.tv_main_vision);
        tv_fundus_examination = (TextView) findViewById(R.id.tv_fundus_examination);
        tv_pd = (TextView) findViewById(R.id.tv_pd);
        tv_accommodation_range = (TextView) findViewById(R.id.tv_accommodation_range);
        tv_regulating_state = (TextView) findViewById(R.id.tv_regulating_state);
        tv_adjust_flexibility = (TextView) findViewById(R.id.tv_adjust_flexibility);
        tv_nra_pra = (TextView) findViewById(R.id.tv_nra_pra);
        tv_near_point = (TextView) findViewById(R.id.tv_near_point);
        tv_coverage_test = (TextView) findViewById(R.id.tv_coverage_test);
        tv_horizontal_oblique_quantity = (TextView) findViewById(R.id.tv_horizontal_oblique_quantity);
        tv_vertical_gradient = (TextView) findViewById(R.id.tv_vertical_gradient);
        tv_ac_a_distance = (TextView) findViewById(R.id.tv_ac_a_distance);
        tv_worth = (TextView) findViewById(R.id.tv_worth);
        tv_bi_bo = (TextView) findViewById(R.id.tv_bi_bo);
        tv_flexibility = (TextView) findViewById(R.id.tv_flexibility);
        tv_stereoscopic_vision = (TextView) findViewById(R.id.tv_stereoscopic_vision);
        tv_diagnosis = (TextView) findViewById(R.id.tv_diagnosis);
        tv_refractive_correction_program = (TextView) findViewById(R.id.tv_refractive_correction_program);
        tv_training_program = (TextView) findViewById(R.id.tv_training_program);
        tv_training_name = (TextView) findViewById(R.id.tv_training_name);
        tv_training_name.setVisibility(View.VISIBLE);
        tv_tsj_1 = (TextView) findViewById(R.id.tv_tsj_1);
        tv_tsj_2 = (TextView) findViewById(R.id.tv_tsj_2);
        tv_tsj_3 = (TextView) findViewById(R.id.tv_tsj_3);
        tv_tsj_4 = (TextView) findViewById(R.id.tv_tsj_4);
        tv_tsj_5 = (TextView) findViewById(R.id.tv_tsj_5);
        tv_tsj_6 = (TextView) findViewById(R.id.tv_tsj_6);
        tv_tsj_7 = (TextView) findViewById(R.id.tv_tsj_7);
        tv_tsj_8 = (TextView) findViewById(R.id.tv_tsj_8);
        tv_tsj_9 = (TextView) findViewById(R.id.tv_tsj_9);
        tv_tsj_10 = (TextView) findViewById(R.id.tv_tsj_10);
        tv_tsj_11 = (TextView) findViewById(R.id.tv_tsj_11);
        tv_tsj_12 = (TextView) findViewById(R.id.tv_tsj_12);
        tv_tsj_13 = (TextView) findViewById(R.id.tv_tsj_13);
    }
}
