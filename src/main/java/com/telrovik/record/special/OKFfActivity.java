/*
 * Shows a read-only record screen that fetches one RGPDistributeBean through ApiRepository and
 * writes its fields into labelled TextViews. initBaseView sets up the toolbar, looks up every view
 * in bindViews and then starts loadTreatment, so the lookups are done before the success callback
 * fills the rows. Each row is an HTML string made of a localized title followed by the value
 * inside a grey font span. Paired rows show an OD part and an OS part, built either by joining
 * value and unit items directly or, for the two lens position rows, by setOdOsText, which matches
 * comma-separated values to units.
 */
package com.telrovik.record.special;

import com.telrovik.history.R;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.telrovik.utils.RecordTextFormatter;
import com.veltevik.net.bean.record.RGPDistributeBean;

public class OKFfActivity extends BaseSpecialActivity {
    private TextView                correctedVision, lorvania, baseArc, reverseArc, blinkingLensPosition, peripheralArcs,
            centerContact, fixedArc, blinkedLensPosition, activityValue, handle, isNeedNewPrescription, patientGuide,
            nextFollowUpTime, doctor;


    // 对od,os是否有值做判断
    private void setOdOsText(String key, String valueKey, String key2, String valueKey2, TextView textView, String titleText,
                             RGPDistributeBean data) {
        // Builds one "OD …；OS …" row from four item keys: key and valueKey give the right-eye
        // values and units, key2 and valueKey2 give the left-eye ones, and each side is assembled
        // the same way before the row is written to textView under titleText.
        String value = RecordTextFormatter
                .formatItemByKey(data.getItems(), key);
        String unit = RecordTextFormatter
                .formatItemByKey(data.getItems(), valueKey);
        String odText = "";
        if (!TextUtils.isEmpty(value)) {
            // Values and units are matched by position after splitting on commas; Java's split
            // drops trailing empty pieces, so "1,2," yields two values.
            String vSpec[] = value.split(",");
            String uSpec[] = unit.split(",");
            odText = "";
            for (int j = 0; j < vSpec.length; j++) {
                // Empty pieces are skipped, and a value with no unit at its index is shown bare:
                // value "1,,3" with unit "mm,mm" gives 1mm at index 0, skips index 1, adds 3 with
                // no unit at index 2, and ends as "1mm,3".
                if (!TextUtils.isEmpty(vSpec[j])) {
                    String tmpUnit = (j < uSpec.length)
                            ? uSpec[j] : "";
                    odText += vSpec[j] + tmpUnit + ",";
                }
            }
            // Strips the trailing comma left by the loop; the guard matters when every piece was
            // empty, where substring(0, -1) would throw.
            if (odText.length() > 0) {
                odText = odText.substring(0, odText.length() - 1);
            }
        }

        String osValue = RecordTextFormatter
                .formatItemByKey(data.getItems(), key2);
        String osUnit = RecordTextFormatter
                .formatItemByKey(data.getItems(), valueKey2);
        // Same steps as the OD side, applied to key2 and valueKey2.
        String osText = "";
        if (!TextUtils.isEmpty(osValue)) {
            String vSpec[] = osValue.split(",");
            String uSpec[] = osUnit.split(",");
            osText = "";
            for (int j = 0; j < vSpec.length; j++) {
                if (!TextUtils.isEmpty(vSpec[j])) {
                    String tmpUnit = (j < uSpec.length)
                            ? uSpec[j] : "";
                    osText += vSpec[j] + tmpUnit + ",";
                }
            }
            if (osText.length() > 0) {
                osText = osText.substring(0, osText.length() - 1);
            }
        }

        // A side with no values still prints its OD or OS label with nothing after it.
        textView.setText(Html
                .fromHtml(titleText
                        + "<font color=\"#666666\">OD  "
                        + odText +
                        "；OS  " + osText
                        + "</font>"));
    }

    private void loadTreatment() {

        // Requests the record for recoId and deptId; the views are written only inside onSuccess.
        ApiRepository.getRgpDistributeAlt(this, recoId,
                deptId).subscribe(new ResultObserver<RGPDistributeBean>() {
            // The corrected vision and lorvania rows insert their text as markup, while the four
            // free-text rows at the end pass through TextUtils.htmlEncode so characters such as <
            // and & appear literally. Six of the eight OD/OS rows append the unit item straight
            // after the value item with no splitting, unlike the two lens position rows.
            @Override
            public void onSuccess(RGPDistributeBean data) {
                //矫正视力
                correctedVision.setText(Html.fromHtml(getString(R.string.corrected_vision) + "<font color=\"#666666\">" + nullToEmpty(data.getCorrected_vision()) + "</font>"));
                //验光
                lorvania.setText(Html.fromHtml(getString(R.string.lorvania_ff) + "<font color=\"#666666\">" + nullToEmpty(data.getLorvania()) + "</font>"));
                //基弧RGPD
                baseArc.setText(Html.fromHtml(getString(R.string.base_arc) + "<font color=\"#666666\">OD  " + RecordTextFormatter.formatItemByKey(data.getItems(), "base_arc_od") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "base_arc_value_od") +
                        "；OS  " + RecordTextFormatter.formatItemByKey(data.getItems(), "base_arc_os") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "base_arc_value_os") +
                        "</font>"));

                // Centre contact row, built with the same OD value plus unit, then OS value plus
                // unit layout as the base arc row.
                centerContact.setText(Html.fromHtml(getString(R.string.center_contact) + "<font color=\"#666666\">OD  " + RecordTextFormatter.formatItemByKey(data.getItems(), "center_contact_od") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "center_contact_value_od") +
                        "；OS  " + RecordTextFormatter.formatItemByKey(data.getItems(), "center_contact_os") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "center_contact_value_os") +
                        "</font>"));

                //反转弧
                reverseArc.setText(Html.fromHtml(getString(R.string.reverse_arc) + "<font color=\"#666666\">OD  " + RecordTextFormatter.formatItemByKey(data.getItems(), "reverse_arc_od") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "reverse_arc_value_od") +
                        "；OS  " + RecordTextFormatter.formatItemByKey(data.getItems(), "reverse_arc_os") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "reverse_arc_value_os") + "</font>"));

                //固镜弧角
                fixedArc.setText(Html.fromHtml(getString(R.string.fixed_arc) + "<font color=\"#666666\">OD  " + RecordTextFormatter.formatItemByKey(data.getItems(), "fixed_arc_od") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "fixed_arc_value_od") +
                        "；OS  " + RecordTextFormatter.formatItemByKey(data.getItems(), "fixed_arc_os") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "fixed_arc_value_os") +
                        "</font>"));
                //眨眼镜片位置
                setOdOsText("blinking_lens_position_od", "blinking_lens_position_value_od", "blinking_lens_position_os", "blinking_lens_position_value_os", blinkingLensPosition, getString(R.string.blinking_lens_position), data);
                // 眨眼后镜片位置
                setOdOsText("blinked_lens_position_od", "blinked_lens_position_value_od", "blinked_lens_position_os", "blinked_lens_position_value_os", blinkedLensPosition, getString(R.string.blinked_lens_position), data);
                //周边弧度
                peripheralArcs.setText(Html.fromHtml(getString(R.string.peripheral_arcs) + "<font color=\"#666666\">OD  " + RecordTextFormatter.formatItemByKey(data.getItems(), "peripheral_arcs_od") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "peripheral_arcs_value_od") +
                        "；OS  " + RecordTextFormatter.formatItemByKey(data.getItems(), "peripheral_arcs_os") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "peripheral_arcs_value_os") +
                        "</font>"));
                //活动度
                activityValue.setText(Html.fromHtml(getString(R.string.activity_value) + "<font color=\"#666666\">OD  " + RecordTextFormatter.formatItemByKey(data.getItems(), "activity_od") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "activity_value_od") +
                        "；OS  " + RecordTextFormatter.formatItemByKey(data.getItems(), "activity_os") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "activity_value_os") +
                        "</font>"));
                //处理
                handle.setText(Html.fromHtml(getString(R.string.handle) + "<font color=\"#666666\">" + TextUtils.htmlEncode(nullToEmpty(data.getHandle())) + "</font>"));
                //是否需要新处方
                isNeedNewPrescription.setText(Html.fromHtml(getString(R.string.is_need_new_prescription) + "<font color=\"#666666\">" + TextUtils.htmlEncode(nullToEmpty(data.getIs_need_new_prescription())) + "</font>"));

                // Escaped so the stored follow-up text is not read as HTML tags.
                nextFollowUpTime.setText(Html.fromHtml(getString(R.string.next_follow_up_time) + "<font color=\"#666666\">" + TextUtils.htmlEncode(nullToEmpty(data.getNext_follow_up_time())) + "</font>"));

                // patientGuide was made visible in bindViews, so this row appears even when its
                // text is empty.
                patientGuide.setText(Html.fromHtml(getString(R.string.patient_guide) + "<font color=\"#666666\">" + TextUtils.htmlEncode(nullToEmpty(data.getPatient_guide())) + "</font>"));
            }
        });


    }

    /**
     * Looks up all fifteen TextView fields by id; it has to run before loadTreatment, whose
     * callback writes to them without null checks.
     */
    private void bindViews() {
        correctedVision = findViewById(R.id.tv_corrected_vision);
        lorvania = findViewById(R.id.tv_lorvania);
        activityValue = findViewById(R.id.tv_activity);
        handle = findViewById(R.id.tv_handle);
        isNeedNewPrescription = findViewById(R.id.tv_is_need_new_prescription);
        patientGuide = findViewById(R.id.tv_patient_guide);
        // The patient guide is the only row whose visibility this class changes.
        patientGuide.setVisibility(View.VISIBLE);
        nextFollowUpTime = findViewById(R.id.tv_next_follow_up_time);
        baseArc = findViewById(R.id.tv_base_arc);
        reverseArc = findViewById(R.id.tv_reverse_arc);
        blinkingLensPosition = findViewById(R.id.tv_blinking_lens_position);
        peripheralArcs = findViewById(R.id.tv_peripheral_arcs);
        centerContact = findViewById(R.id.tv_center_contact);
        fixedArc = findViewById(R.id.tv_fixed_arc);
        blinkedLensPosition = findViewById(R.id.tv_blinked_lens_position);
        doctor = findViewById(R.id.tv_doctor);
    }

    @Override
    public void initBaseView() {

        // initViewsWithNav runs first, then the title is set and the views are bound, and the
        // request is sent last so its callback finds the fields assigned.
        initViewsWithNav();
        setToolbarTitle("OK镜分发");
        bindViews();
        loadTreatment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ok_ff;
    }
}
