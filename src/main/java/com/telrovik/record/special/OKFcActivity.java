/*
 * Displays one OK-lens recheck record as labelled text rows plus slit-lamp images. On setup,
 * loadTreatment binds every view and sizes four image views as equal squares from the screen
 * width. loadRecheckData then fetches an OKRecheckBean through ApiRepository. Its callback writes
 * each row as an HTML string: a label resource followed by the value in grey. Values come either
 * from the bean's plain getters or from its item list, which RecordTextFormatter looks up by OD/OS
 * key. The views are shared fields written in both steps, so binding must finish before the data
 * callback touches them.
 */
package com.telrovik.record.special;

import com.telrovik.history.R;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.ScreenUtils;
import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.renvovik.commonlib.util.base.ImageLoader;
import com.telrovik.utils.RecordTextFormatter;
import com.veltevik.net.bean.record.OKRecheckBean;

/**
 * Detail screen built on BaseSpecialActivity. It inherits recoId, deptId, nullToEmpty,
 * initViewsWithNav and setToolbarTitle, since none of them are declared here.
 */
public class OKFcActivity extends BaseSpecialActivity {


    /**
     * Setup sequence for the screen. loadTreatment runs first so every view field is assigned
     * before loadRecheckData's callback writes to it; swapping them would leave fields null when
     * the result arrives.
     */
    @Override
    public void initBaseView() {
        loadTreatment();
        initViewsWithNav();
        setToolbarTitle("OK镜复查");
        // Starts the request last, after views, navigation and title are ready, so the result only
        // fills in text and images.
        loadRecheckData();
    }

    /**
     * The layout must contain every id looked up in loadTreatment, because those lookups are
     * dereferenced right away (setVisibility, getLayoutParams) and a missing id would fail there.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_ok_fc;
    }

    /**
     * Rows whose values come straight from OKRecheckBean getters, such as bare vision, eye axis,
     * CT and memo.
     */
    private TextView followUpTimeView;
    private TextView bareVisionView;
    private TextView cornealTopographyView;
    private TextView eyePressView;
    private TextView eyeAxisView;
    private TextView pupillaryDiameterView;
    private TextView keyVisionView;
    private TextView cornealCurvatureView;
    private TextView cornealEndotheliumView;
    private TextView ctView;
    private TextView memoView;
    /**
     * Rows built from two per-eye item lookups, an _od key followed by an _os key, joined without
     * a separator in loadRecheckData.
     */
    private TextView epithelialEdemaView;
    private TextView dyedCorneaView;
    private TextView cornealStromaView;
    private TextView cornealHyperemiaView;
    private TextView bulbarConjunctivalEdemaView;
    private TextView slitLampCheckNoteView;
    private TextView microCapsuleView;

    private TextView threeNineCorneaView;
    private TextView cornealNeovascularizationView;
    private TextView bulbarConjunctivaHyperremiaView;
    private TextView conjunctivalAnomalyView;
    private TextView diskView;
    private TextView rimView;
    private TextView avView;
    private TextView cdView;
    private TextView peripheralView;
    private TextView macularView;

    /**
     * Lens-fit rows, each written as "OD" and "OS" segments that combine a base item with its
     * matching _value_ item.
     */
    private TextView baseArcView;
    private TextView reverseArcView;
    private TextView blinkingLensPositionView;
    private TextView peripheralArcsView;
    private TextView centerContactView;
    private TextView fixedArcView;
    private TextView blinkedLensPositionView;

    /**
     * activityView is filled in the same OD/OS key-and-value style as the lens-fit rows.
     * handleView, isNeedNewPrescriptionView and nextFollowUpTimeView take HTML-escaped bean
     * strings.
     */
    private TextView activityView;
    private TextView handleView;
    private TextView isNeedNewPrescriptionView;
    private TextView patientGuideView;
    private TextView nextFollowUpTimeView;
    private TextView doctorView;
    /**
     * Four image views that loadTreatment forces to the same square size. Only odImageView and
     * osImageView are given a picture in loadRecheckData.
     */
    private ImageView odImageView;
    private ImageView osImageView;
    private ImageView odBackImageView;
    private ImageView osBackImageView;

    /**
     * Looks up every view once and stores it in a field, then resizes the image views. Called from
     * initBaseView before any data arrives.
     */
    public void loadTreatment() {
        followUpTimeView = findViewById(R.id.tv_follow_up_time);
        activityView = findViewById(R.id.tv_activity);
        epithelialEdemaView = findViewById(R.id.tv_epithelial_edema);
        dyedCorneaView = findViewById(R.id.tv_dyed_cornea);
        cornealStromaView = findViewById(R.id.tv_corneal_stroma);
        cornealHyperemiaView = findViewById(R.id.tv_corneal_hyperemia);
        bulbarConjunctivalEdemaView = findViewById(R.id.tv_bulbar_conjunctival_edema);
        slitLampCheckNoteView = findViewById(R.id.tv_slit_lamp_check_note);
        // The slit-lamp note row is hidden unconditionally, and loadRecheckData never sets its
        // text, so it stays hidden for the life of the screen.
        slitLampCheckNoteView.setVisibility(View.GONE);
        microCapsuleView = findViewById(R.id.tv_micro_capsule);
        threeNineCorneaView = findViewById(R.id.tv_three_nine_cornea);
        cornealNeovascularizationView = findViewById(R.id.tv_corneal_neovascularization);
        bulbarConjunctivaHyperremiaView = findViewById(R.id.tv_bulbar_conjunctiva_hyperremia);
        conjunctivalAnomalyView = findViewById(R.id.tv_conjunctival_anomaly);
        diskView = findViewById(R.id.tv_disk);
        rimView = findViewById(R.id.tv_rim);
        avView = findViewById(R.id.tv_av);
        cdView = findViewById(R.id.tv_cd);
        peripheralView = findViewById(R.id.tv_peripheral);
        macularView = findViewById(R.id.tv_macular);
        handleView = findViewById(R.id.tv_handle);
        isNeedNewPrescriptionView = findViewById(R.id.tv_is_need_new_prescription);
        nextFollowUpTimeView = findViewById(R.id.tv_next_follow_up_time);
        bareVisionView = findViewById(R.id.tv_bare_vision);
        cornealTopographyView = findViewById(R.id.tv_corneal_topography);
        eyePressView = findViewById(R.id.tv_eye_press);
        eyeAxisView = findViewById(R.id.tv_eye_axis);
        pupillaryDiameterView = findViewById(R.id.tv_pupillary_diameter);
        keyVisionView = findViewById(R.id.tv_key_vision);
        cornealCurvatureView = findViewById(R.id.tv_corneal_curvature);
        cornealEndotheliumView = findViewById(R.id.tv_corneal_endothelium);
        ctView = findViewById(R.id.tv_ct);
        memoView = findViewById(R.id.tv_memo);

        bulbarConjunctivaHyperremiaView = findViewById(R.id.tv_bulbar_conjunctiva_hyperremia);

        baseArcView = findViewById(R.id.tv_base_arc);
        reverseArcView = findViewById(R.id.tv_reverse_arc);
        blinkingLensPositionView = findViewById(R.id.tv_blinking_lens_position);
        peripheralArcsView = findViewById(R.id.tv_peripheral_arcs);
        centerContactView = findViewById(R.id.tv_center_contact);
        fixedArcView = findViewById(R.id.tv_fixed_arc);
        blinkedLensPositionView = findViewById(R.id.tv_blinked_lens_position);

        patientGuideView = findViewById(R.id.tv_patient_guide);
        doctorView = findViewById(R.id.tv_doctor);
        odImageView = findViewById(R.id.img_od);
        osImageView = findViewById(R.id.img_os);
        odBackImageView = findViewById(R.id.img_od_back);
        osBackImageView = findViewById(R.id.img_os_back);

        //计算图片的宽高
        int screenWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 100f);
        // Each image gets half of the screen width left after removing 100dp. For example, a
        // 1080px screen where dp2px returns 300 leaves 780, giving 390px per side. Integer
        // division drops the remainder, so 781 would also give 390.
        int imageSize = screenWidth / 2;

        // Width and height get the same value so each image view is square. The params object is
        // changed in place and then passed back through setLayoutParams so the view is laid out
        // again with the new size.
        ViewGroup.LayoutParams odImageViewLayoutParams = odImageView.getLayoutParams();
        odImageViewLayoutParams.width = imageSize;
        odImageViewLayoutParams.height = imageSize;
        odImageView.setLayoutParams(odImageViewLayoutParams);

        ViewGroup.LayoutParams osImageViewLayoutParams = osImageView.getLayoutParams();
        osImageViewLayoutParams.width = imageSize;
        osImageViewLayoutParams.height = imageSize;
        osImageView.setLayoutParams(osImageViewLayoutParams);

        ViewGroup.LayoutParams odBackImageViewLayoutParams = odBackImageView.getLayoutParams();
        odBackImageViewLayoutParams.width = imageSize;
        odBackImageViewLayoutParams.height = imageSize;
        odBackImageView.setLayoutParams(odBackImageViewLayoutParams);

        ViewGroup.LayoutParams osBackImageViewLayoutParams = osBackImageView.getLayoutParams();
        osBackImageViewLayoutParams.width = imageSize;
        osBackImageViewLayoutParams.height = imageSize;
        osBackImageView.setLayoutParams(osBackImageViewLayoutParams);


    }


    /**
     * Fetches the recheck record for the inherited recoId and deptId and fills every bound view in
     * onResult. Nothing is written until the observer delivers a bean, so views keep their layout
     * text until then.
     */
    private void loadRecheckData() {
        ApiRepository.getOkRecheck(this, recoId, deptId).subscribe(new ResultObserver<OKRecheckBean>() {
            @Override
            public void onResult(OKRecheckBean data) {
                // Each row uses the same pattern: the localized label, then the value wrapped in a
                // grey font tag, parsed by Html.fromHtml. nullToEmpty keeps a missing field from
                // being concatenated as the word "null".
                bareVisionView.setText(Html.fromHtml(getString(R.string.bare_vision) + "<font color=\"#666666\">" + nullToEmpty(data.getBare_vision()) + "</font>"));
                followUpTimeView.setText(Html.fromHtml(getString(R.string.follow_up_time) + "<font color=\"#666666\">" + nullToEmpty(data.getFollow_up_time()) + "</font>"));
                cornealTopographyView.setText(Html.fromHtml(getString(R.string.corneal_topography) + "<font color=\"#666666\">" + nullToEmpty(data.getCorneal_topography()) + "</font>"));
                eyeAxisView.setText(Html.fromHtml(getString(R.string.eye_axis_two) + "<font color=\"#666666\">" + nullToEmpty(data.getEye_axis()) + "</font>"));
                // eyePressView is labelled with the intraocular_pressure string, and keyVisionView
                // on the next lines reads getMain_vision. The label and getter names differ from
                // the field names, so match by these lines when editing.
                eyePressView.setText(Html.fromHtml(getString(R.string.intraocular_pressure) + "<font color=\"#666666\">" + nullToEmpty(data.getEye_press()) + "</font>"));
                pupillaryDiameterView.setText(Html.fromHtml(getString(R.string.pupillary_diameter) + "<font color=\"#666666\">" + nullToEmpty(data.getPupillary_diameter()) + "</font>"));
                keyVisionView.setText(Html.fromHtml(getString(R.string.key_vision) + "<font color=\"#666666\">" + nullToEmpty(data.getMain_vision()) + "</font>"));
                cornealCurvatureView.setText(Html.fromHtml(getString(R.string.corneal_curvature) + "<font color=\"#666666\">" + nullToEmpty(data.getCorneal_curvature()) + "</font>"));
                cornealEndotheliumView.setText(Html.fromHtml(getString(R.string.corneal_endothelium) + "<font color=\"#666666\">" + nullToEmpty(data.getCorneal_endothelium()) + "</font>"));
                ctView.setText(Html.fromHtml(getString(R.string.ct) + "<font color=\"#666666\">" + nullToEmpty(data.getCt()) + "</font>"));
                memoView.setText(Html.fromHtml(getString(R.string.memo) + "<font color=\"#666666\">" + nullToEmpty(data.getMemo()) + "</font>"));

                // Per-eye rows pass the bean's item list and a key with an _od or _os suffix to
                // formatEyeLabelValue. The right-eye text always comes before the left-eye text,
                // with no separator added here.
                epithelialEdemaView.setText(Html.fromHtml(getString(R.string.epithelial_edema) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "epithelial_edema_od") + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "epithelial_edema_os") + "</font>"));
                microCapsuleView.setText(Html.fromHtml(getString(R.string.micro_capsule) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "micro_capsule_od") + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "micro_capsule_os") + "</font>"));
                dyedCorneaView.setText(Html.fromHtml(getString(R.string.dyed_cornea) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "dyed_cornea_od") + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "dyed_cornea_os") + "</font>"));
                threeNineCorneaView.setText(Html.fromHtml(getString(R.string.three_nine_cornea) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "three_nine_cornea_od") + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "three_nine_cornea_os") + "</font>"));
                cornealStromaView.setText(Html.fromHtml(getString(R.string.corneal_stroma) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "corneal_stroma_od") + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "corneal_stroma_os") + "</font>"));
                cornealNeovascularizationView.setText(Html.fromHtml(getString(R.string.corneal_neovascularization) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "corneal_neovascularization_od") + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "corneal_neovascularization_os") + "</font>"));
                cornealHyperemiaView.setText(Html.fromHtml(getString(R.string.corneal_hyperemia) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "corneal_hyperemia_od") + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "corneal_hyperemia_os") + "</font>"));
                bulbarConjunctivaHyperremiaView.setText(Html.fromHtml(getString(R.string.bulbar_conjunctiva_hyperremia) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "bulbar_conjunctiva_hyperremia_od") + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "bulbar_conjunctiva_hyperremia_os") + "</font>"));
                bulbarConjunctivalEdemaView.setText(Html.fromHtml(getString(R.string.bulbar_conjunctival_edema) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "bulbar_conjunctival_edema_od") + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "bulbar_conjunctival_edema_os") + "</font>"));
                conjunctivalAnomalyView.setText(Html.fromHtml(getString(R.string.conjunctival_anomaly) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "conjunctival_anomaly_od") + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "conjunctival_anomaly_os") + "</font>"));

                // Fundus rows (disk, rim, av, cd, peripheral, macular) follow the same _od then
                // _os lookup as the rows above.
                diskView.setText(Html.fromHtml(getString(R.string.disk) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "disk_od") + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "disk_os") + "</font>"));
                rimView.setText(Html.fromHtml(getString(R.string.rim) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "rim_od") + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "rim_os") + "</font>"));
                avView.setText(Html.fromHtml(getString(R.string.av) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "av_od") + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "av_os") + "</font>"));
                cdView.setText(Html.fromHtml(getString(R.string.cd) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "cd_od") + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "cd_os") + "</font>"));
                peripheralView.setText(Html.fromHtml(getString(R.string.peripheral) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "peripheral_od") + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "peripheral_os") + "</font>"));
                macularView.setText(Html.fromHtml(getString(R.string.macular) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "macular_od") + RecordTextFormatter.formatEyeLabelValue(data.getItems(), "macular_os") + "</font>"));

                // Lens-fit rows spell out "OD  " and "OS  " here and separate the two eyes with a
                // full-width semicolon. Each eye concatenates the base key lookup with its _value_
                // key lookup, for example base_arc_od then base_arc_value_od.
                baseArcView.setText(Html.fromHtml(getString(R.string.base_arc) + "<font color=\"#666666\">" +
                        "OD  " + RecordTextFormatter.formatItemByKey(data.getItems(), "base_arc_od") + RecordTextFormatter.formatItemByKey(data.getItems(), "base_arc_value_od") + "；" +
                        "OS  " + RecordTextFormatter.formatItemByKey(data.getItems(), "base_arc_os") + RecordTextFormatter.formatItemByKey(data.getItems(), "base_arc_value_os") +
                        "</font>"));
                // Same OD/OS layout as the base arc row, using the center_contact keys.
                centerContactView.setText(Html.fromHtml(getString(R.string.center_contact) + "<font color=\"#666666\">" + "OD  " +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "center_contact_od") + RecordTextFormatter.formatItemByKey(data.getItems(), "center_contact_value_od") + "；" + "OS  " +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "center_contact_os") + RecordTextFormatter.formatItemByKey(data.getItems(), "center_contact_value_os") +
                        "</font>"));

                // Reverse arc row built with the same key pattern: the side key, then its _value_
                // key, for each eye.
                reverseArcView.setText(Html.fromHtml(getString(R.string.reverse_arc) + "<font color=\"#666666\">" +
                        "OD  " +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "reverse_arc_od") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "reverse_arc_value_od") + "；" +
                        "OS  " +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "reverse_arc_os") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "reverse_arc_value_os") +
                        "</font>"));
                // Fixed arc row, same structure as reverse arc, using the fixed_arc keys.
                fixedArcView.setText(Html.fromHtml(getString(R.string.fixed_arc) + "<font color=\"#666666\">" +
                        "OD  " +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "fixed_arc_od") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "fixed_arc_value_od") + "；" +
                        "OS  " +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "fixed_arc_os") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "fixed_arc_value_os") +
                        "</font>"));
                // Both lens-position rows go through setRecheckText instead of an inline string.
                // It receives the same four side and value keys as the inline rows, plus the
                // target view, label and whole bean, so the text format for these two rows lives
                // in RecordTextFormatter.
                RecordTextFormatter.setRecheckText("blinking_lens_position_od", "blinking_lens_position_value_od", "blinking_lens_position_os", "blinking_lens_position_value_os",
                        blinkingLensPositionView, getString(R.string.blinking_lens_position), data);

                RecordTextFormatter.setRecheckText("blinked_lens_position_od", "blinked_lens_position_value_od", "blinked_lens_position_os", "blinked_lens_position_value_os",
                        blinkedLensPositionView, getString(R.string.blinked_lens_position), data);

                // Peripheral arcs row using the same OD/OS side and value key pattern as the other
                // arc rows.
                peripheralArcsView.setText(Html.fromHtml(getString(R.string.peripheral_arcs) + "<font color=\"#666666\">" +
                        "OD  " +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "peripheral_arcs_od") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "peripheral_arcs_value_od") + "；" +
                        "OS  " +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "peripheral_arcs_os") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "peripheral_arcs_value_os") +
                        "</font>"));
                // Activity row built like the lens-fit rows, even though its view is bound next to
                // the plan fields.
                activityView.setText(Html.fromHtml(getString(R.string.activity_value) + "<font color=\"#666666\">" +
                        "OD  " +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "activity_od") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "activity_value_od") + "；" +
                        "OS  " +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "activity_os") +
                        RecordTextFormatter.formatItemByKey(data.getItems(), "activity_value_os") +
                        "</font>"));
                // These three values pass through TextUtils.htmlEncode before being wrapped in the
                // font tag, so characters such as < or & show literally instead of being parsed by
                // Html.fromHtml.
                handleView.setText(Html.fromHtml(getString(R.string.handle) + "<font color=\"#666666\">" + TextUtils.htmlEncode(nullToEmpty(data.getHandle())) + "</font>"));
                isNeedNewPrescriptionView.setText(Html.fromHtml(getString(R.string.is_need_new_prescription) + "<font color=\"#666666\">" + TextUtils.htmlEncode(nullToEmpty(data.getIs_need_new_prescription())) + "</font>"));
                nextFollowUpTimeView.setText(Html.fromHtml(getString(R.string.next_follow_up_time) + "<font color=\"#666666\">" + TextUtils.htmlEncode(nullToEmpty(data.getNext_follow_up_time())) + "</font>"));

                // slit lamp images for both eyes
                String odImg = RecordTextFormatter.getItemValue(data.getItems(), "eye_slit_lamp_image_url_od");
                // The image is loaded only when a URL is present. With a null or empty value the
                // request is skipped and the view keeps whatever the layout shows, at the square
                // size set in loadTreatment.
                if (!TextUtils.isEmpty(odImg)) {
                    ImageLoader.load(OKFcActivity.this, odImageView, odImg);
                }
                // Left-eye image, handled the same way as the right-eye one with its own _os key
                // and target view.
                String osImg = RecordTextFormatter.getItemValue(data.getItems(), "eye_slit_lamp_image_url_os");
                if (!TextUtils.isEmpty(osImg)) {
                    ImageLoader.load(OKFcActivity.this, osImageView, osImg);
                }


            }
        });
    }
}
