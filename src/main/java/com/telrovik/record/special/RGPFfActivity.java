/*
 * Shows one RGP record as a column of labelled text rows, all filled from a single
 * RGPDistributeBean. initBaseView runs setup in a fixed order: bindViews stores the row TextViews
 * in fields, then loadTreatment starts the request, and its onSuccess callback writes every row.
 * Each row is an HTML string made of a string-resource label followed by the value inside a
 * #666666 font tag, so Html.fromHtml shows the label in the view's own color and the value in
 * gray. Most rows have an OD part and an OS part, each built by RecordTextFormatter from the
 * bean's item list.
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

public class RGPFfActivity extends BaseSpecialActivity {

    /**
     * One field per displayed row. Each is assigned in bindViews and given text only in onSuccess,
     * so bindViews has to run first or the callback would hit a null field.
     */
    private TextView correctedVision;
    private TextView lorvania;
    private TextView levelCentral;
    private TextView activity;
    private TextView moveDegree;
    private TextView stableDegree;
    private TextView fuloresImaging;
    private TextView discriImaging;
    private TextView sideArcWidth;
    private TextView sideArcTilted;
    private TextView coverageDegree;
    private TextView fitType;
    private TextView handle;
    private TextView isNeedNewPrescription;
    private TextView nextFollowUpTime;
    private TextView patientGuide;



    @Override
    public void initBaseView() {
        initViewsWithNav();
        setToolbarTitle("RGP分发");
        bindViews();
        // Must come after bindViews, because the success callback dereferences the fields that
        // bindViews assigns.
        loadTreatment();
    }

    /**
     * Issues one request for the record named by recoId and deptId, then fills all sixteen rows in
     * a single pass inside onSuccess. Calling it again repeats the request and rewrites every row.
     */
    private void loadTreatment() {

        // recoId and deptId come from BaseSpecialActivity. Only the success path is handled
        // here; on any other result the views keep the text from the layout.
        ApiRepository.getRgpDistribute(this, recoId, deptId)
                .subscribe(new ResultObserver<RGPDistributeBean>() {
                    @Override
                    public void onSuccess(RGPDistributeBean data) {

                        // Corrected vision and the next row each hold a single value that is not
                        // split into OD and OS. The value goes into the markup unchanged, apart
                        // from nullToEmpty.
                        correctedVision.setText(Html.fromHtml(getString(R.string.corrected_vision) + "<font color=\"#666666\">" + nullToEmpty(data.getCorrected_vision()) + "</font>"));
                        lorvania.setText(Html.fromHtml(getString(R.string.lorvania_ff) + "<font color=\"#666666\">" + nullToEmpty(data.getLorvania()) + "</font>"));

                        // The central level row uses two item keys per eye, the level value and
                        // its degree, which formatLabelsWithArrows merges into one string.
                        String value_od = RecordTextFormatter.getLevelValue(data.getItems(),"level_central_od");
                        String value_os = RecordTextFormatter.getLevelValue(data.getItems(),"level_central_os");
                        String degree_od = RecordTextFormatter.getLevelValue(data.getItems(),"central_value_od");
                        String degree_os = RecordTextFormatter.getLevelValue(data.getItems(),"central_value_os");
                        // The gray part reads "OD  " plus the formatted OD pair, then the
                        // full-width separator "；", then "OS  " plus the formatted OS pair. The
                        // separator is the full-width semicolon, not the ASCII one.
                        levelCentral.setText(Html.fromHtml(getString(R.string.level_central) +
                                "<font color=\"#666666\">" + "OD  "+ RecordTextFormatter.formatLabelsWithArrows(value_od,degree_od) + "；" +
                                "OS  "+RecordTextFormatter.formatLabelsWithArrows(value_os,degree_os) + "</font>"));


                        // From here through fitType, each row joins two formatItemDisplay results
                        // per eye with nothing between them. The two keys differ from each other
                        // by name, and the OD keys differ from the OS keys only by their _od/_os
                        // suffix. For example, if the OD lookups return "A" and "B" and the OS
                        // lookups return "C" and "D", the gray part reads "OD  AB；OS  CD".
                        activity.setText(Html.fromHtml(getString(R.string.activity) +
                                "<font color=\"#666666\">" + "OD  "+ RecordTextFormatter.formatItemDisplay(data.getItems(),"activity_od") + RecordTextFormatter.formatItemDisplay(data.getItems(),"activity_type_od") + "；" +
                                "OS  "+RecordTextFormatter.formatItemDisplay(data.getItems(),"activity_os") + RecordTextFormatter.formatItemDisplay(data.getItems(),"activity_type_os") + "</font>"));

                        moveDegree.setText(Html.fromHtml(getString(R.string.move_degree) +
                                "<font color=\"#666666\">" + "OD  "+ RecordTextFormatter.formatItemDisplay(data.getItems(),"move_degree_od") + RecordTextFormatter.formatItemDisplay(data.getItems(),"move_od") + "；" +
                                "OS  "+RecordTextFormatter.formatItemDisplay(data.getItems(),"move_degree_os") + RecordTextFormatter.formatItemDisplay(data.getItems(),"move_os") + "</font>"));
                        stableDegree.setText(Html.fromHtml(getString(R.string.stable_degree) +
                                "<font color=\"#666666\">" + "OD  "+ RecordTextFormatter.formatItemDisplay(data.getItems(),"stable_degree_od") + RecordTextFormatter.formatItemDisplay(data.getItems(),"stability_od") + "；" +
                                "OS  "+RecordTextFormatter.formatItemDisplay(data.getItems(),"stable_degree_os") + RecordTextFormatter.formatItemDisplay(data.getItems(),"stability_os") + "</font>"));
                        fuloresImaging.setText(Html.fromHtml(getString(R.string.fulores_imaging) +
                                "<font color=\"#666666\">" + "OD  "+ RecordTextFormatter.formatItemDisplay(data.getItems(),"fulores_imaging_od") + RecordTextFormatter.formatItemDisplay(data.getItems(),"central_fluorescence_imaging_od") + "；" +
                                "OS  "+RecordTextFormatter.formatItemDisplay(data.getItems(),"fulores_imaging_os") + RecordTextFormatter.formatItemDisplay(data.getItems(),"central_fluorescence_imaging_os") + "</font>"));
                        discriImaging.setText(Html.fromHtml(getString(R.string.discri_imaging) +
                                "<font color=\"#666666\">" + "OD  "+ RecordTextFormatter.formatItemDisplay(data.getItems(),"discri_imaging_od") + RecordTextFormatter.formatItemDisplay(data.getItems(),"discriminator_imaging_od") + "；" +
                                "OS  "+RecordTextFormatter.formatItemDisplay(data.getItems(),"discri_imaging_os") + RecordTextFormatter.formatItemDisplay(data.getItems(),"discriminator_imaging_os") + "</font>"));
                        sideArcWidth.setText(Html.fromHtml(getString(R.string.side_arc_width) +
                                "<font color=\"#666666\">" + "OD  " + RecordTextFormatter.formatItemDisplay(data.getItems(),"side_arc_width_od") + RecordTextFormatter.formatItemDisplay(data.getItems(),"curve_with_od") + "；" +
                                "OS  " + RecordTextFormatter.formatItemDisplay(data.getItems(),"side_arc_width_os") + RecordTextFormatter.formatItemDisplay(data.getItems(),"curve_with_os") + "</font>"));
                        sideArcTilted.setText(Html.fromHtml(getString(R.string.side_arc_tilted) +
                                "<font color=\"#666666\">" + "OD  "+ RecordTextFormatter.formatItemDisplay(data.getItems(),"side_arc_tilted_od") + RecordTextFormatter.formatItemDisplay(data.getItems(),"curve_raise_od") + "；" +
                                "OS  " +RecordTextFormatter.formatItemDisplay(data.getItems(),"side_arc_tilted_os") + RecordTextFormatter.formatItemDisplay(data.getItems(),"curve_raise_os") + "</font>"));
                        coverageDegree.setText(Html.fromHtml(getString(R.string.coverage_degree) +
                                "<font color=\"#666666\">" + "OD  "+ RecordTextFormatter.formatItemDisplay(data.getItems(),"coverage_degree_od") + RecordTextFormatter.formatItemDisplay(data.getItems(),"coverage_od") + "；" +
                                "OS  "+RecordTextFormatter.formatItemDisplay(data.getItems(),"coverage_degree_os") + RecordTextFormatter.formatItemDisplay(data.getItems(),"coverage_os") + "</font>"));
                        fitType.setText(Html.fromHtml(getString(R.string.fit_type) +
                                "<font color=\"#666666\">" + "OD  "+ RecordTextFormatter.formatItemDisplay(data.getItems(),"fit_type_od") + RecordTextFormatter.formatItemDisplay(data.getItems(),"fit_type_value_od") + "；" +
                                "OS  "+RecordTextFormatter.formatItemDisplay(data.getItems(),"fit_type_os") + RecordTextFormatter.formatItemDisplay(data.getItems(),"fit_type_value_os") + "</font>"));

                        // The last four rows are free text. htmlEncode escapes characters such as
                        // < and &, so a value like "a<b" appears literally instead of being parsed
                        // as markup by Html.fromHtml.
                        handle.setText(Html.fromHtml(getString(R.string.handle) +
                                "<font color=\"#666666\">" + TextUtils.htmlEncode(nullToEmpty(data.getHandle())) + "</font>"));
                        isNeedNewPrescription.setText(Html.fromHtml(getString(R.string.is_need_new_prescription) +
                                "<font color=\"#666666\">" + TextUtils.htmlEncode(nullToEmpty(data.getIs_need_new_prescription())) + "</font>"));
                        nextFollowUpTime.setText(Html.fromHtml(getString(R.string.next_follow_up_time) +
                                "<font color=\"#666666\">" + TextUtils.htmlEncode(nullToEmpty(data.getNext_follow_up_time())) + "</font>"));
                        patientGuide.setText(Html.fromHtml(getString(R.string.patient_guide) +
                                "<font color=\"#666666\">" + TextUtils.htmlEncode(nullToEmpty(data.getPatient_guide())) + "</font>"));

                    }
                });
    }

    /**
     * Looks up each row's TextView by id in the layout returned by getLayoutId. If an id is
     * missing, its field stays null and the matching setText in onSuccess throws.
     */
    private void bindViews() {
        correctedVision = findViewById(R.id.tv_corrected_vision);
        lorvania = findViewById(R.id.tv_lorvania);
        levelCentral = findViewById(R.id.tv_level_central);
        activity = findViewById(R.id.tv_activity);
        moveDegree = findViewById(R.id.tv_move_degree);
        stableDegree = findViewById(R.id.tv_stable_degree);
        fuloresImaging = findViewById(R.id.tv_fulores_imaging);
        discriImaging = findViewById(R.id.tv_discri_imaging);
        sideArcWidth = findViewById(R.id.tv_side_arc_width);
        sideArcTilted = findViewById(R.id.tv_side_arc_tilted);
        coverageDegree = findViewById(R.id.tv_coverage_degree);
        fitType = findViewById(R.id.tv_fit_type);

        handle = findViewById(R.id.tv_handle);
        isNeedNewPrescription = findViewById(R.id.tv_is_need_new_prescription);
        patientGuide = findViewById(R.id.tv_patient_guide);
        // Forced visible here, whatever visibility the layout gives it. The other rows keep the
        // visibility set in the layout.
        patientGuide.setVisibility(View.VISIBLE);
        nextFollowUpTime = findViewById(R.id.tv_next_follow_up_time);

    }


    /**
     * This layout must contain every tv_ id that bindViews resolves.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_rgp_ff;
    }

}
