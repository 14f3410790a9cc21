/*
 * Shows a binocular vision follow-up record as read-only label/value rows. initBaseView binds
 * every row view through loadTreatment, sets the toolbar and type row, and then starts one request
 * with recoId and deptId. When it succeeds, the response's item list is copied into selectedBeans.
 * getItemText searches that list by key to fill the questionnaire, distance/near, stereo and BI/BO
 * rows, and plain bean fields fill the other rows. showExamItems then fills the tsj rows from exam
 * entries whose code is "326", and option codes throughout are 1-based indexes into label arrays.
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
import com.veltevik.net.bean.record.BinocularFollowBean;
import com.veltevik.net.bean.record.ItemBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Read-only view of a binocular vision follow-up record. It is loaded once with recoId and
 * deptId and shows item values, fixed-option codes and exam results as label/value rows.
 */
public class BinocularFollowActivity extends BaseSpecialActivity {

    /**
     * 随访
     */
    private LinearLayout follow_ll;
    /**
     * These row views are looked up once in loadTreatment and stay null until it runs, so nothing
     * may set their text before initBaseView has called it.
     */
    private TextView follow_type;
    private TextView follow_up_time;
    private TextView questionnaire_survey;   // 问卷调查
    private TextView distant_vision;         // 远视力
    private TextView primary_prescription;
    private TextView anterior_segment_check; // 眼前节检查
    private TextView dominant_eye;           // 优势眼
    private TextView near_vision;            // 近视力
    private TextView main_vision;            // 主觉验光
    private TextView fundus_examination;     // 眼底检查
    private TextView pd;
    private TextView accommodation_range;    // 调节范围
    private TextView regulating_state;       // 调节状态
    private TextView adjust_flexibility;     // 调节灵活度
    private TextView nra_pra;
    private TextView near_point;
    private TextView coverage_test;          // 遮盖试验
    private TextView horizontal_oblique_quantity;        // 水平斜视量
    private TextView vertical_gradient;      // 垂直差
    private TextView ac_a_distance;
    private TextView worth;
    private TextView bi_bo;                  // 融合功能(Bi  Bo)
    private TextView flexibility;            // 融像灵活度(雾视法)
    private TextView stereoscopic_vision;    // 立体视
    private TextView diagnosis;              // 诊断
    private TextView refractive_correction_program;      // 屈光矫正方案
    private TextView training_program;       // 训练方案
    private TextView training_name;          // 训练内容

    /**
     * Written only by showExamItems, and only when the record has an exam entry with code "326";
     * otherwise they keep whatever text the layout gives them.
     */
    private TextView tsj_1;
    private TextView tsj_2;
    private TextView tsj_3;
    private TextView tsj_4;
    private TextView tsj_5;
    private TextView tsj_6;
    private TextView tsj_7;
    private TextView tsj_8;
    private TextView tsj_9;
    private TextView tsj_10;
    private TextView tsj_11;
    private TextView tsj_12;
    private TextView tsj_13;


    /**
     * Holds the item key/value pairs of the latest successful response and is null before then.
     * getItemText iterates it directly, so every caller of getItemText must run inside or after
     * onSuccess.
     */
    private List<ItemBean> selectedBeans = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binocular_follow;
    }

    /**
     * Binds every row view and makes follow_ll and training_name visible. It must run before any
     * field is touched, which is why initBaseView calls it first.
     */
    public void loadTreatment() {
        follow_ll = findViewById(R.id.ll_follow);
        follow_ll.setVisibility(View.VISIBLE);
        follow_type = findViewById(R.id.tv_type);
        follow_up_time = findViewById(R.id.tv_follow_up_time);
        questionnaire_survey = findViewById(R.id.tv_questionnaire_survey);
        distant_vision = findViewById(R.id.tv_distant_vision);
        primary_prescription = findViewById(R.id.tv_primary_prescription);
        anterior_segment_check = findViewById(R.id.tv_anterior_segment_check);
        dominant_eye = findViewById(R.id.tv_dominant_eye);
        near_vision = findViewById(R.id.tv_near_vision);
        main_vision = findViewById(R.id.tv_main_vision);
        fundus_examination = findViewById(R.id.tv_fundus_examination);
        pd = findViewById(R.id.tv_pd);
        accommodation_range = findViewById(R.id.tv_accommodation_range);
        regulating_state = findViewById(R.id.tv_regulating_state);
        adjust_flexibility = findViewById(R.id.tv_adjust_flexibility);
        nra_pra = findViewById(R.id.tv_nra_pra);
        near_point = findViewById(R.id.tv_near_point);
        coverage_test = findViewById(R.id.tv_coverage_test);
        horizontal_oblique_quantity = findViewById(R.id.tv_horizontal_oblique_quantity);
        vertical_gradient = findViewById(R.id.tv_vertical_gradient);
        ac_a_distance = findViewById(R.id.tv_ac_a_distance);
        worth = findViewById(R.id.tv_worth);
        bi_bo = findViewById(R.id.tv_bi_bo);
        flexibility = findViewById(R.id.tv_flexibility);
        stereoscopic_vision = findViewById(R.id.tv_stereoscopic_vision);
        diagnosis = findViewById(R.id.tv_diagnosis);
        refractive_correction_program = findViewById(R.id.tv_refractive_correction_program);
        training_program = findViewById(R.id.tv_training_program);
        training_name = findViewById(R.id.tv_training_name);
        training_name.setVisibility(View.VISIBLE);

        tsj_1 = findViewById(R.id.tv_tsj_1);
        tsj_2 = findViewById(R.id.tv_tsj_2);
        tsj_3 = findViewById(R.id.tv_tsj_3);
        tsj_4 = findViewById(R.id.tv_tsj_4);
        tsj_5 = findViewById(R.id.tv_tsj_5);
        tsj_6 = findViewById(R.id.tv_tsj_6);
        tsj_7 = findViewById(R.id.tv_tsj_7);
        tsj_8 = findViewById(R.id.tv_tsj_8);
        tsj_9 = findViewById(R.id.tv_tsj_9);
        tsj_10 = findViewById(R.id.tv_tsj_10);
        tsj_11 = findViewById(R.id.tv_tsj_11);
        tsj_12 = findViewById(R.id.tv_tsj_12);
        tsj_13 = findViewById(R.id.tv_tsj_13);

    }

    @Override
    public void initBaseView() {

        // Views are bound before the toolbar, the type row and the request, because both the lines
        // below and the later onSuccess write into these fields.
        loadTreatment();

        initViewsWithNav();
        setToolbarTitle("双眼视随访");

        // The label comes from a string resource and the value sits in an inline font color tag so
        // it renders in a different color; every row in this class follows this Html.fromHtml
        // label-plus-font pattern.
        follow_type.setText(Html.fromHtml(getString(R.string.type) + " <font color=\"#666666\">随访</font>"));

        // Returns at once; the rows are filled later, when the observer's onSuccess runs.
        loadBinocularFollow();

    }

    /**
     * Maps a 1-based option code stored under key to its label in array: for {"内", "外"} a value of
     * "2" returns array[1], "外". A missing or empty value yields "", and a non-empty code must
     * convert to 1..array.length or the index lookup throws ArrayIndexOutOfBoundsException.
     */
    private String getOptionText(String[] array, Map<String, Object> map, final String key) {
        String title = "";
        String value = getMapString(map, key);
        if(!TextUtils.isEmpty(value)){
            title = array[NumberParser.toInt(value) - 1];
        }
        return title;
    }


    /**
     * Fills one row from two selectedBeans keys as title, then distance label and value, a
     * full-width semicolon, then near label and value. A missing key empties only its value, so
     * distance "0.8" with no near value still renders both labels, with nothing after the near
     * label.
     */
    private void setDistanceAndNear(final TextView view, final String title, final String distanceKey, final String nearKey) {
        String distanceLabel = getString(R.string.distance);
        String nearLabel = getString(R.string.near);
        String distance = getItemText(distanceKey);
        String near = getItemText(nearKey);
        view.setText(Html.fromHtml(title + " <font color=\"#666666\">" + distanceLabel + distance + "； "
                + nearLabel + near + "</font>"));
    }


    /**
     * Walks exam_item_list and writes tsj_1 to tsj_13 from each entry whose exam_code is "326",
     * skipping other codes; a null list leaves the tsj rows untouched. If several entries carry
     * that code, each pass overwrites the same views, so the last one in the list is what shows.
     */
    private void showExamItems(final BinocularFollowBean bean) {

        List<Map<String, Object>> examItemList = bean.getExam_item_list();
        if(examItemList!=null) {
            for (int i = 0; i < examItemList.size(); i++) {
                Map<String, Object> item = examItemList.get(i);
                String exam_code = getMapString(item, "exam_code");
                if (exam_code.equals("326")) {

                    // Option arrays in this method are indexed by 1-based codes through
                    // getOptionText, so their order must match the codes in the data; reordering
                    // an entry changes which label a stored code shows.
                    String[] synopsisArray = {"10°", "5°", "3°", "1°"};
                    String near = "备注：" + getMapString(item, "syn_inspect_meanwhile_rem");
                    tsj_1.setText(Html.fromHtml(getString(R.string.tongshishi) + " <font color=\"#666666\">" + getOptionText(synopsisArray, item, "syn_inspect_meanwhile_opt") + near + "</font>"));

                    // Horizontal fusion is an option label while vertical fusion is a free value,
                    // and the two parts are concatenated with no separator between them.
                    String fuse_hz = "水平：" + getOptionText(synopsisArray, item, "syn_inspect_fuse_hz_opt")
                            + "，备注：" + getMapString(item, "syn_inspect_fuse_hz_rem");
                    String fuse_vt = "垂直：" + getMapString(item, "syn_inspect_fuse_vt_val") + "，备注："
                            + getMapString(item, "syn_inspect_fuse_vt_rem");
                    tsj_2.setText(Html.fromHtml(getString(R.string.rongheshi) + " <font color=\"#666666\">" + fuse_hz + fuse_vt + "</font>"));

                    String[] minArray = {"内", "外"};
                    String fuse_min = getOptionText(minArray, item, "syn_inspect_fuse_min_opt") + "，"
                            + getMapString(item, "syn_inspect_fuse_min_val");
                    tsj_3.setText(Html.fromHtml(getString(R.string.min_ronghedian) + " <font color=\"#666666\">" + fuse_min + "</font>"));

                    // Each of the four directions gives value plus remark, and they are joined in
                    // the order 内, 外, 上, 下 with no separator between direction blocks.
                    String fuse_range_n = "内：" + getMapString(item, "syn_inspect_fuse_range_n_val") + "，备注："
                            + getMapString(item, "syn_inspect_fuse_range_n_rem");
                    String fuse_range_w = "外：" + getMapString(item, "syn_inspect_fuse_range_w_val") + "，备注："
                            + getMapString(item, "syn_inspect_fuse_range_w_rem");
                    String fuse_range_s = "上：" + getMapString(item, "syn_inspect_fuse_range_s_val") + "，备注："
                            + getMapString(item, "syn_inspect_fuse_range_s_rem");
                    String fuse_range_x = "下：" + getMapString(item, "syn_inspect_fuse_range_x_val") + "，备注："
                            + getMapString(item, "syn_inspect_fuse_range_x_rem");
                    tsj_4.setText(Html.fromHtml(getString(R.string.ronghe_fanwei) + " <font color=\"#666666\">"
                            + fuse_range_n + fuse_range_w + fuse_range_s + fuse_range_x + "</font>"));

                    String[] eweltArray = {"有", "无"};
                    String ewlt = getOptionText(eweltArray, item, "syn_inspect_ewlt_opt") + "，备注："
                            + getMapString(item, "syn_inspect_ewlt_rem");
                    tsj_5.setText(Html.fromHtml(getString(R.string.erwei_liti) + " <font color=\"#666666\">" + ewlt + "</font>"));

                    // Shared by the 3D stereo row (tsj_6) and the near stereo row (tsj_13), so
                    // both codes index the same resource array.
                    String[] swltArray = getResources().getStringArray(R.array.litishi_item);

                    tsj_6.setText(Html.fromHtml(getString(R.string.sanwei_liti)+ " <font color=\"#666666\">" + getOptionText(swltArray, item, "syn_inspect_swlt_opt") + "</font>"));

                    tsj_13.setText(Html.fromHtml(getString(R.string.jinlitishi_check)+ " <font color=\"#666666\">" + getOptionText(swltArray, item, "syn_inspect_near_opt") + "</font>"));

                    // Holds the same two labels as minArray and serves the horizontal and vertical
                    // deviation rows; each of the four readings is the option label, a comma, then
                    // the value.
                    String[] acoTypeArray = {"内", "外"};
                    String horizontal_oblique_quantity_1 = "自觉 OD：" + getOptionText(acoTypeArray, item, "syn_inspect_hz_zj_od_opt")
                            + "，" + getMapString(item, "syn_inspect_hz_zj_od_val");
                    String horizontal_oblique_quantity_2 = "自觉 OS：" + getOptionText(acoTypeArray, item, "syn_inspect_hz_zj_os_opt")
                            + "，" + getMapString(item, "syn_inspect_hz_zj_os_val");
                    String horizontal_oblique_quantity_3 = "他觉 OD：" + getOptionText(acoTypeArray, item, "syn_inspect_hz_tj_od_opt")
                            + "，" + getMapString(item, "syn_inspect_hz_tj_od_val");
                    String horizontal_oblique_quantity_4 = "他觉 OS：" + getOptionText(acoTypeArray, item, "syn_inspect_hz_tj_os_opt")
                            + "，" + getMapString(item, "syn_inspect_hz_tj_os_val");
                    tsj_7.setText(Html.fromHtml(getString(R.string.shuiping_xieshijiao) + " <font color=\"#666666\">"
                            + horizontal_oblique_quantity_1 + horizontal_oblique_quantity_2 + horizontal_oblique_quantity_3 + horizontal_oblique_quantity_4
                            + "</font>"));


                    String vertical_gradient_1 = "自觉 OD：" + getOptionText(acoTypeArray, item, "syn_inspect_vt_zj_od_opt")
                            + "，" + getMapString(item, "syn_inspect_vt_zj_od_val");
                    String vertical_gradient_2 = "自觉 OS：" + getOptionText(acoTypeArray, item, "syn_inspect_vt_zj_os_opt")
                            + "，" + getMapString(item, "syn_inspect_vt_zj_os_val");
                    String vertical_gradient_3 = "他觉 OD：" + getOptionText(acoTypeArray, item, "syn_inspect_vt_tj_od_opt")
                            + "，" + getMapString(item, "syn_inspect_vt_tj_od_val");
                    String vertical_gradient_4 = "他觉 OS：" + getOptionText(acoTypeArray, item, "syn_inspect_vt_tj_os_opt")
                            + "，" + getMapString(item, "syn_inspect_vt_tj_os_val");
                    tsj_8.setText(Html.fromHtml(getString(R.string.chuizhi_xieshijiao) + " <font color=\"#666666\">"
                            + vertical_gradient_1 + vertical_gradient_2 + vertical_gradient_3 + vertical_gradient_4
                            + "</font>"));

                    tsj_9.setText(Html.fromHtml(getString(R.string.ac_a) + " <font color=\"#666666\">" + getMapString(item, "syn_inspect_ac_a")
                            + "</font>"));

                    tsj_10.setText(Html.fromHtml(getString(R.string.kappa) + " <font color=\"#666666\">" + "OD："
                            + getMapString(item, "syn_inspect_kappa_od") + " OS：" + getMapString(item, "syn_inspect_kappa_os") + "</font>"));

                    // Nine readings per eye are joined by full-width commas in key order 1 to 9,
                    // so an empty reading still leaves its comma and later values keep their
                    // position.
                    String jfw_od = getMapString(item, "syn_inspect_jfw_od_1") + "，" + getMapString(item, "syn_inspect_jfw_od_2")
                            + "，" + getMapString(item, "syn_inspect_jfw_od_3") + "，" + getMapString(item, "syn_inspect_jfw_od_4")
                            + "，" + getMapString(item, "syn_inspect_jfw_od_5") + "，" + getMapString(item, "syn_inspect_jfw_od_6")
                            + "，" + getMapString(item, "syn_inspect_jfw_od_7") + "，" + getMapString(item, "syn_inspect_jfw_od_8")
                            + "，" + getMapString(item, "syn_inspect_jfw_od_9");

                    String jfw_os = getMapString(item, "syn_inspect_jfw_os_1") + "，" + getMapString(item, "syn_inspect_jfw_os_2")
                            + "，" + getMapString(item, "syn_inspect_jfw_os_3") + "，" + getMapString(item, "syn_inspect_jfw_os_4")
                            + "，" + getMapString(item, "syn_inspect_jfw_os_5") + "，" + getMapString(item, "syn_inspect_jfw_os_6")
                            + "，" + getMapString(item, "syn_inspect_jfw_os_7") + "，" + getMapString(item, "syn_inspect_jfw_os_8")
                            + "，" + getMapString(item, "syn_inspect_jfw_os_9");

                    tsj_11.setText(Html.fromHtml(getString(R.string.nine_fangwei_xieshi)
                            + " <font color=\"#666666\">" + "OD：" + jfw_od + " OS：" + jfw_os + "</font>"));

                    String[] fitArray = {"优", "中", "差"};
                    String peihedu = getOptionText(fitArray, item, "syn_inspect_fit_opt");
                    tsj_12.setText(Html.fromHtml(getString(R.string.peihedu) + " <font color=\"#666666\">" + peihedu + "</font>"));

                }
            }
        }
    }

    /**
     * Linear search of selectedBeans for the first item whose key equals key, returning that
     * item's value through nullToEmpty, or "" when nothing matches; later duplicates are ignored.
     * Each item key must be non-null because equals is called on it, and selectedBeans must
     * already be set.
     */
    private String getItemText(String key) {
        String value = "";
        for (ItemBean itemBean : selectedBeans) {
            if (itemBean.getItem_key().equals(key)) {
                value = nullToEmpty(itemBean.getItem_value());
                break;
            }
        }
        return value;
    }

    private void loadBinocularFollow() {

        // A loading dialog appears here and is dismissed as the final step of onSuccess.
        LoadingDialog2.show(this);
        ApiRepository.getBinocularFollow(this, recoId, deptId).subscribe(new ResultObserver<BinocularFollowBean>() {

            @Override
            public void onSuccess(BinocularFollowBean bean) {

                // selectedBeans is assigned before fillQuestions and every getItemText call below,
                // because all of them read it; each response replaces it with a fresh list holding
                // a copy of bean.getItems().
                selectedBeans = new CopyOnWriteArrayList<>();
                selectedBeans.addAll(bean.getItems());

                fillQuestions();
                follow_up_time.setText(Html.fromHtml(getString(R.string.follow_up_time) + " <font color=\"#666666\">" + nullToEmpty(bean.getFollow_up_time()) + "</font>"));
                distant_vision.setText(Html.fromHtml(getString(R.string.distant_vision) + " <font color=\"#666666\">" + nullToEmpty(bean.getDistant_vision()) + "</font>"));
                primary_prescription.setText(Html.fromHtml(getString(R.string.primary_prescription) + " <font color=\"#666666\">" + nullToEmpty(bean.getPrimary_prescription()) + "</font>"));
                anterior_segment_check.setText(Html.fromHtml(getString(R.string.anterior_segment_check) + " <font color=\"#666666\">" + nullToEmpty(bean.getAnterior_segment_check()) + "</font>"));
                dominant_eye.setText(Html.fromHtml(getString(R.string.dominant_eye) + " <font color=\"#666666\">" + nullToEmpty(bean.getDominant_eye()) + "</font>"));
                near_vision.setText(Html.fromHtml(getString(R.string.near_vision) + " <font color=\"#666666\">" + nullToEmpty(bean.getNear_vision()) + "</font>"));
                main_vision.setText(Html.fromHtml(getString(R.string.main_vision) + " <font color=\"#666666\">" + nullToEmpty(bean.getMain_vision()) + "</font>"));
                fundus_examination.setText(Html.fromHtml(getString(R.string.fundus_examination) + " <font color=\"#666666\">" + nullToEmpty(bean.getFundus_examination()) + "</font>"));
                pd.setText(Html.fromHtml(getString(R.string.pd) + " <font color=\"#666666\">" + nullToEmpty(bean.getPd()) + "</font>"));
                accommodation_range.setText(Html.fromHtml(getString(R.string.accommodation_range) + " <font color=\"#666666\">" + nullToEmpty(bean.getAccommodation_range()) + "</font>"));
                regulating_state.setText(Html.fromHtml(getString(R.string.regulating_state) + " <font color=\"#666666\">" + nullToEmpty(bean.getRegulating_state()) + "</font>"));
                adjust_flexibility.setText(Html.fromHtml(getString(R.string.adjust_flexibility) + " <font color=\"#666666\">" + nullToEmpty(bean.getAdjust_flexibility()) + "</font>"));
                nra_pra.setText(Html.fromHtml(getString(R.string.nra_pra) + " <font color=\"#666666\">" + nullToEmpty(bean.getNra_pra()) + "</font>"));
                near_point.setText(Html.fromHtml(getString(R.string.near_point_two) + " <font color=\"#666666\">" + nullToEmpty(bean.getNear_point()) + "</font>"));

                // From here the rows come from selectedBeans keys rather than bean fields, and
                // each call pairs a distance key with a near key.
                setDistanceAndNear(coverage_test, getString(R.string.coverage_test), "coverage_test_distance", "coverage_test_near");
                setDistanceAndNear(horizontal_oblique_quantity, getString(R.string.horizontal_oblique_quantity), "horizontal_oblique_quantity_distance", "horizontal_oblique_quantity_near");
                setDistanceAndNear(vertical_gradient, getString(R.string.vertical_gradient), "vertical_gradient_distance", "vertical_gradient_near");
                // The A/C ratio row reads the keys ending in _left for both its distance and near
                // values.
                setDistanceAndNear(ac_a_distance, getString(R.string.ac_a_distance), "ac_a_distance_left", "ac_a_near_left");
                setDistanceAndNear(worth, getString(R.string.worth), "worth_distance", "worth_near");
                setDistanceAndNear(bi_bo, getString(R.string.bi_bo), "worth_distance", "worth_near");
                // Writes bi_bo from the fuzzy/breaking/recovery keys, and it is the last write to
                // that view here, so its result is the row text that shows.
                fillBiBoText();
                setDistanceAndNear(flexibility, getString(R.string.flexibility), "flexibility_distance", "flexibility_near");

                // The distance part shows two tests, OPTEC3500 and TNO, and the near part shows
                // only Titmus; a missing key leaves its tag followed by nothing.
                stereoscopic_vision.setText(Html.fromHtml(getString(R.string.stereoscopic_vision) + " <font color=\"#666666\">"
                        + getString(R.string.distance) + "OPTEC3500:" + getItemText("stereoscopic_vision_optec") + " TNO:" + getItemText("stereoscopic_vision_tno")
                        + "； " + getString(R.string.near) + "Titmus:" + getItemText("stereoscopic_vision_titmus") + "</font>"));

                diagnosis.setText(Html.fromHtml(getString(R.string.diagnosis) + " <font color=\"#666666\">" + nullToEmpty(bean.getDiagnosis()) + "</font>"));
                refractive_correction_program.setText(Html.fromHtml(getString(R.string.refractive_correction_program) + " <font color=\"#666666\">" + nullToEmpty(bean.getRefractive_correction_program()) + "</font>"));
                training_program.setText(Html.fromHtml(getString(R.string.training_program) + " <font color=\"#666666\">" + nullToEmpty(bean.getTraining_program()) + "</font>"));
                training_name.setText(Html.fromHtml(getString(R.string.training_name) + " <font color=\"#666666\">" + nullToEmpty(bean.getTraining_name()) + "</font>"));

                // The exam rows are filled last, just before the dialog is dismissed.
                showExamItems(bean);
                LoadingDialog2.dismiss();
            }
        });
    }

    /**
     * Builds a plain-text block of sixteen lines, each made of the question text, a space and the
     * answer label, and ends every line with "\n". It uses setText without Html so those newlines
     * stay. The questions array must hold at least 16 entries and answers at least the highest
     * code present.
     */
    private void fillQuestions() {

        String[] questionArray = getResources().getStringArray(R.array.questions);
        String[] answerArray = getResources().getStringArray(R.array.answers);

        String result = "";

        for(int i = 0 ; i < 16; i++) {
            result += questionArray[i] + " ";

            String _key;
            // Keys are two-digit: i = 8 gives "question_09", i = 9 gives "question_10", and the
            // last is "question_16".
            if(i < 9){
                _key = "question_0" + (i + 1);
            }else {
                _key = "question_" + (i + 1);
            }

            String _value = getItemText(_key);
            String answer = "";
            // Answers are 1-based codes into answerArray, so "3" selects answerArray[2]; an empty
            // value leaves only the question on that line.
            if(!TextUtils.isEmpty(_value)){
                answer = answerArray[NumberParser.toInt(_value) - 1];
            }
            result += answer;

            result += "\n";
        }
        questionnaire_survey.setText(result);
    }

    /**
     * Each triple is fuzzy/breaking/recovery point joined by "/", such as "8/12/6", and missing
     * values leave empty slots, such as "//6". BI and BO at distance come before the full-width
     * semicolon, and BI and BO at near come after it.
     */
    private void fillBiBoText() {

        String distance = getString(R.string.distance);
        String near = getString(R.string.near);
        String bi_po_1 = getItemText("bi_fuzzy_point_distance") + "/" + getItemText("bi_breaking_point_distance") + "/" + getItemText("bi_recovery_point_distance");
        String bi_po_2 = getItemText("bo_fuzzy_point_distance") + "/" + getItemText("bo_breaking_point_distance") + "/" + getItemText("bo_recovery_point_distance");
        String bi_po_3 = getItemText("bi_fuzzy_point_near") + "/" + getItemText("bi_breaking_point_near") + "/" + getItemText("bi_recovery_point_near");
        String bi_po_4 = getItemText("bo_fuzzy_point_near") + "/" + getItemText("bo_breaking_point_near") + "/" + getItemText("bo_recovery_point_near");

        bi_bo.setText(Html.fromHtml(getString(R.string.bi_bo) + " <font color=\"#666666\">"
                + distance + bi_po_1 + "，" + bi_po_2 + "； " + near + bi_po_3 + "，" + bi_po_4
                + "</font>"));

    }

}
