/*
 * Shows one RGP initial-check record. initBaseView looks up every field view, sizes the image
 * slots, and then calls loadTreatment. loadTreatment requests the record for recoId and deptId. On
 * success it fills each TextView with a label string followed by the value in gray HTML font.
 * Plain values come straight from RGPInitialBean getters, grade codes pass through toGradeText,
 * and per-eye findings are built from the bean's item list by pairing an od key with an os key.
 * The two slit-lamp image URLs are read from the same list and loaded only when non-empty.
 */
package com.telrovik.record.special;

import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.ScreenUtils;
import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.renvovik.commonlib.util.base.ImageLoader;
import com.telrovik.history.R;
import com.telrovik.utils.RecordTextFormatter;
import com.veltevik.net.bean.record.ItemBean;
import com.veltevik.net.bean.record.RGPInitialBean;

import java.util.List;

/**
 * Screen for the RGP initial check, built on BaseSpecialActivity; initViewsWithNav,
 * setToolbarTitle, recoId, deptId and nullToEmpty are not declared here and come from the parent
 * chain.
 */
public class RGPCjActivity extends BaseSpecialActivity {

    /**
     * Label-plus-value rows. Each is looked up once in bindViews and written only inside the
     * request's success callback, so until a response arrives they show whatever text the layout
     * defines.
     */
    private TextView glassesDemand;
    private TextView medicalHistory;
    private TextView cornealContactLens;
    private TextView bareVision;
    private TextView conPres;
    private TextView schirmer;
    private TextView intraocularPressure;
    private TextView ct;
    private TextView cornealSensitivity;
    private TextView examItemJoinText;
    private TextView mirrorDrive;
    private TextView breakUpTime;
    private TextView keyVision;
    private TextView cornealCurvature;
    private TextView eyelidTension;
    private TextView pupil;
    private TextView eyeAxis;
    private TextView irisDiameter;
    private TextView epithelialEdema;
    private TextView dyedCornea;
    private TextView cornealStroma;
    private TextView cornealHyperemia;
    private TextView bulbarConjunctivalEdema;
    private TextView slitLampCheckNote;
    private TextView microCapsule;
    private TextView threeNineCornea;
    private TextView cornealNeovascularization;
    private TextView bulbarConjunctivaHyperremia;
    private TextView conjunctivalAnomaly;
    private TextView disk;
    private TextView rim;
    private TextView arteriovenousRatio;
    private TextView cupDiskRatio;
    private TextView peripheral;
    private TextView macular;
    /**
     * Four image slots that bindViews sizes to the same square; the success callback loads
     * pictures into imageOd and imageOs from the slit-lamp URL items.
     */
    private ImageView imageOd;
    private ImageView imageOs;
    private ImageView imageOdBack;
    private ImageView imageOsBack;

    /**
     * Layout the base class inflates; every id that bindViews looks up must exist in it, or
     * findViewById returns null and the first setText or getLayoutParams fails.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_rgp_cj;
    }

    /**
     * Order matters here: navigation and title are set up first, then views are bound, and only
     * then is the request started.
     */
    @Override
    public void initBaseView() {
        initViewsWithNav();
        setToolbarTitle("RGP初检");
        // bindViews must come before loadTreatment so that every field is assigned before the
        // success callback writes into it.
        bindViews();
        loadTreatment();
    }

    /**
     * Linear scan of the item list for the first entry whose key equals itemKey; the first match
     * wins if keys repeat. It returns "" for a null or empty list or when no key matches, e.g. key
     * "slit_lamp_rem" absent → "", so the memo row shows just its label.
     */
    private String findItemValue(List<ItemBean> items, String itemKey) {
        String itemValue = "";
        if (items != null && items.size() > 0) {
            // Break on the first hit keeps the earliest duplicate rather than the last one.
            for (int i = 0; i < items.size(); i++) {
                ItemBean itemBean = items.get(i);
                if (itemBean.getItem_key().equals(itemKey)) {
                    itemValue = itemBean.getItem_value();
                    break;
                }
            }
        }
        return itemValue;
    }

    /**
     * 转换强弱中等
     */
    private String toGradeText(String originalGradeText) {
        // Null and empty input both yield "", so a missing grade prints only the row label.
        if (TextUtils.isEmpty(originalGradeText)) {
            return "";
        }
        String strongWeakText = "";
        // Fixed code table: "1" → 强, "2" → 中等, "3" → 弱. Any other text, such as "4" or " 1" with a
        // space, falls through and returns "".
        if (originalGradeText.equals("1")) {
            strongWeakText = "强";
        } else if (originalGradeText.equals("2")) {
            strongWeakText = "中等";
        } else if (originalGradeText.equals("3")) {
            strongWeakText = "弱";
        }
        return strongWeakText;
    }

    /**
     * Fetches the record through ApiRepository and subscribes with a ResultObserver; only
     * onSuccess is overridden here, and all view updates happen inside it.
     */
    private void loadTreatment() {
        ApiRepository.getRgpInitial(this, recoId, deptId).subscribe(new ResultObserver<RGPInitialBean>() {
            @Override
            public void onSuccess(RGPInitialBean rgpBean) {
                // Every row follows this pattern: a label from string resources, then the value
                // wrapped in a #666666 font tag. Html.fromHtml parses the combined string into
                // styled text, so the label keeps the view's own color and the value is rendered
                // gray.
                glassesDemand.setText(Html.fromHtml(getString(R.string.glasses_demand) + "<font color=\"#666666\">" + nullToEmpty(rgpBean.getGlasses_need()) + "</font>"));
                // Medical history carries two values in one string, separated by a CRLF pair. An
                // empty or null history skips both views.
                if (!TextUtils.isEmpty(rgpBean.getMedical_history())) {
                    // Splits on a literal carriage return plus line feed. For example, "无\r\n有"
                    // gives ["无", "有"]: the first part goes to medicalHistory and the second to
                    // cornealContactLens.
                    String medicals[] = rgpBean.getMedical_history().split("\\r\\n");
                    // With fewer than two parts, such as a history with no CRLF, neither view is
                    // updated. Parts past the second are ignored.
                    if (medicals.length >= 2) {
                        medicalHistory.setText(Html.fromHtml(getString(R.string.medical_history) + "<font color=\"#666666\">" + nullToEmpty(medicals[0]) + "</font>"));
                        cornealContactLens.setText(Html.fromHtml(getString(R.string.corneal_contact_lens) + "<font color=\"#666666\">" + nullToEmpty(medicals[1]) + "</font>"));
                    }
                }
                bareVision.setText(Html.fromHtml(getString(R.string.bare_vision) + "<font color=\"#666666\">" + nullToEmpty(rgpBean.getBare_vision()) + "</font>"));
                conPres.setText(Html.fromHtml(getString(R.string.con_pres) + "<font color=\"#666666\">" + nullToEmpty(rgpBean.getCon_pres()) + "</font>"));
                schirmer.setText(Html.fromHtml(getString(R.string.schirmer) + "<font color=\"#666666\">" + nullToEmpty(rgpBean.getSchirmer()) + "</font>"));
                intraocularPressure.setText(Html.fromHtml(getString(R.string.intraocular_pressure) + "<font color=\"#666666\">" + nullToEmpty(rgpBean.getIntraocular_pressure()) + "</font>"));
                ct.setText(Html.fromHtml(getString(R.string.ct) + "<font color=\"#666666\">" + nullToEmpty(rgpBean.getCt()) + "</font>"));
                cornealSensitivity.setText(Html.fromHtml(getString(R.string.corneal_sensitivity) + "<font color=\"#666666\">" + nullToEmpty(rgpBean.getCorneal_sensitivity()) + "</font>"));
                examItemJoinText.setText(Html.fromHtml(getString(R.string.neipi_xibao) + "<font color=\"#666666\">" + nullToEmpty(rgpBean.getExam_item_join_text_325()) + "</font>"));
                // The mirror drive grade is shown as text rather than as its code; for example,
                // "2" becomes 中等 through toGradeText. Unknown codes show an empty value.
                mirrorDrive.setText(Html.fromHtml(getString(R.string.mirror_drive) + "<font color=\"#666666\">" + nullToEmpty(toGradeText(rgpBean.getMirror_drive())) + "</font>"));
                breakUpTime.setText(Html.fromHtml(getString(R.string.break_up_time) + "<font color=\"#666666\">" + nullToEmpty(rgpBean.getBreak_up_time()) + "</font>"));
                keyVision.setText(Html.fromHtml(getString(R.string.key_vision) + "<font color=\"#666666\">" + nullToEmpty(rgpBean.getKey_vision()) + "</font>"));
                cornealCurvature.setText(Html.fromHtml(getString(R.string.corneal_curvature) + "<font color=\"#666666\">" + nullToEmpty(rgpBean.getCorneal_curvature()) + "</font>"));
                // Eyelid tension uses the same code table as mirror drive, so both rows read the
                // same code values.
                eyelidTension.setText(Html.fromHtml(getString(R.string.eyelid_tension) + "<font color=\"#666666\">" + nullToEmpty(toGradeText(rgpBean.getEyelid_tension())) + "</font>"));
                pupil.setText(Html.fromHtml(getString(R.string.pupil) + "<font color=\"#666666\">" + nullToEmpty(rgpBean.getPupil()) + "</font>"));
                eyeAxis.setText(Html.fromHtml(getString(R.string.eye_axis) + "<font color=\"#666666\">" + nullToEmpty(rgpBean.getEye_axis()) + "</font>"));
                irisDiameter.setText(Html.fromHtml(getString(R.string.iris_diameter) + "<font color=\"#666666\">" + nullToEmpty(rgpBean.getIris_diameter()) + "</font>"));
                // Per-eye rows call RecordTextFormatter.formatEyeLabelValue twice on the same item
                // list, once with the _od key and once with the _os key. The two results are
                // concatenated inside one gray span, right eye first, then left.
                epithelialEdema.setText(Html.fromHtml(getString(R.string.epithelial_edema) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "epithelial_edema_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "epithelial_edema_os") + "</font>"));
                dyedCornea.setText(Html.fromHtml(getString(R.string.dyed_cornea) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "dyed_cornea_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "dyed_cornea_os") + "</font>"));
                cornealStroma.setText(Html.fromHtml(getString(R.string.corneal_stroma) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "corneal_stroma_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "corneal_stroma_os") + "</font>"));
                cornealHyperemia.setText(Html.fromHtml(getString(R.string.corneal_hyperemia) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "corneal_hyperemia_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "corneal_hyperemia_os") + "</font>"));
                bulbarConjunctivalEdema.setText(Html.fromHtml(getString(R.string.bulbar_conjunctival_edema) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "bulbar_conjunctival_edema_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "bulbar_conjunctival_edema_os") + "</font>"));
                bulbarConjunctivalEdema.setText(Html.fromHtml(getString(R.string.bulbar_conjunctival_edema) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "bulbar_conjunctival_edema_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "bulbar_conjunctival_edema_os") + "</font>"));
                // The slit-lamp rows from here down to the memo reuse the od/os pairing; only the
                // key prefix and label resource change per row.
                microCapsule.setText(Html.fromHtml(getString(R.string.micro_capsule) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "micro_capsule_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "micro_capsule_os") + "</font>"));
                threeNineCornea.setText(Html.fromHtml(getString(R.string.three_nine_cornea) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "three_nine_cornea_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "three_nine_cornea_os") + "</font>"));
                cornealNeovascularization.setText(Html.fromHtml(getString(R.string.corneal_neovascularization) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "corneal_neovascularization_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "corneal_neovascularization_os") + "</font>"));
                bulbarConjunctivaHyperremia.setText(Html.fromHtml(getString(R.string.bulbar_conjunctiva_hyperremia) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "bulbar_conjunctiva_hyperremia_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "bulbar_conjunctiva_hyperremia_os") + "</font>"));
                conjunctivalAnomaly.setText(Html.fromHtml(getString(R.string.conjunctival_anomaly) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "conjunctival_anomaly_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "conjunctival_anomaly_os") + "</font>"));
                conjunctivalAnomaly.setText(Html.fromHtml(getString(R.string.conjunctival_anomaly) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "conjunctival_anomaly_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "conjunctival_anomaly_os") + "</font>"));
                //裂隙灯备注：显示item_value。
                slitLampCheckNote.setText(Html.fromHtml(getString(R.string.memo) + "<font color=\"#666666\">" + nullToEmpty(findItemValue(rgpBean.getItems(), "slit_lamp_rem")) + "</font>"));
                // These rows use the same od/os pairing. The av and cd keys feed
                // arteriovenousRatio and cupDiskRatio, whose labels come from R.string.av and
                // R.string.cd.
                disk.setText(Html.fromHtml(getString(R.string.disk) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "disk_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "disk_os") + "</font>"));
                rim.setText(Html.fromHtml(getString(R.string.rim) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "rim_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "rim_os") + "</font>"));
                arteriovenousRatio.setText(Html.fromHtml(getString(R.string.av) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "av_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "av_os") + "</font>"));
                cupDiskRatio.setText(Html.fromHtml(getString(R.string.cd) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "cd_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "cd_os") + "</font>"));
                peripheral.setText(Html.fromHtml(getString(R.string.peripheral) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "peripheral_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "peripheral_os") + "</font>"));
                macular.setText(Html.fromHtml(getString(R.string.macular) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "macular_od") + RecordTextFormatter.formatEyeLabelValue(rgpBean.getItems(), "macular_os") + "</font>"));
                // Image URLs are read with RecordTextFormatter.getItemValue rather than
                // findItemValue; the keys end in _od and _os to match imageOd and imageOs.
                String imgOdUrl = RecordTextFormatter.getItemValue(rgpBean.getItems(), "eye_slit_lamp_image_url_od");
                // A load starts only for a non-empty URL. A missing URL leaves the ImageView with
                // whatever the layout set, already sized by bindViews.
                if (!TextUtils.isEmpty(imgOdUrl)) {
                    // The activity itself is passed as ImageLoader's context.
                    ImageLoader.load(RGPCjActivity.this, imageOd, imgOdUrl);
                }
                String imgOsUrl = RecordTextFormatter.getItemValue(rgpBean.getItems(), "eye_slit_lamp_image_url_os");
                if (!TextUtils.isEmpty(imgOsUrl)) {
                    ImageLoader.load(RGPCjActivity.this, imageOs, imgOsUrl);
                }
            }
        });
    }

    /**
     * Casts each found view to the type its field declares, then resizes all four image slots to
     * one square edge. This runs before any data arrives, so images loaded later fill the square
     * size.
     */
    private void bindViews() {
        glassesDemand = (TextView) findViewById(R.id.tv_glasses_demand);
        medicalHistory = (TextView) findViewById(R.id.tv_medical_history);
        cornealContactLens = (TextView) findViewById(R.id.tv_corneal_contact_lens);
        bareVision = (TextView) findViewById(R.id.tv_bare_vision);
        conPres = (TextView) findViewById(R.id.tv_con_pres);
        schirmer = (TextView) findViewById(R.id.tv_schirmer);
        intraocularPressure = (TextView) findViewById(R.id.tv_intraocular_pressure);
        ct = (TextView) findViewById(R.id.tv_ct);
        cornealSensitivity = (TextView) findViewById(R.id.tv_corneal_sensitivity);
        examItemJoinText = (TextView) findViewById(R.id.tv_exam_item_join_text_325);
        mirrorDrive = (TextView) findViewById(R.id.tv_mirror_drive);
        breakUpTime = (TextView) findViewById(R.id.tv_break_up_time);
        keyVision = (TextView) findViewById(R.id.tv_key_vision);
        cornealCurvature = (TextView) findViewById(R.id.tv_corneal_curvature);
        eyelidTension = (TextView) findViewById(R.id.tv_eyelid_tension);
        pupil = (TextView) findViewById(R.id.tv_pupil);
        eyeAxis = (TextView) findViewById(R.id.tv_eye_axis);
        irisDiameter = (TextView) findViewById(R.id.tv_iris_diameter);
        epithelialEdema = (TextView) findViewById(R.id.tv_epithelial_edema);
        dyedCornea = (TextView) findViewById(R.id.tv_dyed_cornea);
        cornealStroma = (TextView) findViewById(R.id.tv_corneal_stroma);
        cornealHyperemia = (TextView) findViewById(R.id.tv_corneal_hyperemia);
        bulbarConjunctivalEdema = (TextView) findViewById(R.id.tv_bulbar_conjunctival_edema);
        slitLampCheckNote = (TextView) findViewById(R.id.tv_slit_lamp_check_note);
        microCapsule = (TextView) findViewById(R.id.tv_micro_capsule);
        threeNineCornea = (TextView) findViewById(R.id.tv_three_nine_cornea);
        cornealNeovascularization = (TextView) findViewById(R.id.tv_corneal_neovascularization);
        bulbarConjunctivaHyperremia = (TextView) findViewById(R.id.tv_bulbar_conjunctiva_hyperremia);
        conjunctivalAnomaly = (TextView) findViewById(R.id.tv_conjunctival_anomaly);
        disk = (TextView) findViewById(R.id.tv_disk);
        rim = (TextView) findViewById(R.id.tv_rim);
        arteriovenousRatio = (TextView) findViewById(R.id.tv_av);
        cupDiskRatio = (TextView) findViewById(R.id.tv_cd);
        peripheral = (TextView) findViewById(R.id.tv_peripheral);
        macular = (TextView) findViewById(R.id.tv_macular);
        imageOd = (ImageView) findViewById(R.id.img_od);
        imageOs = (ImageView) findViewById(R.id.img_os);
        imageOdBack = (ImageView) findViewById(R.id.img_od_back);
        imageOsBack = (ImageView) findViewById(R.id.img_os_back);

        // Despite its name, this holds the edge length of one image: the screen width minus a
        // 100dp margin, halved so that two images fit side by side. For example, a 1080px screen
        // where dp2px gives 300 for 100dp yields (1080 − 300) / 2 = 390px. Integer division drops
        // any odd pixel.
        int screenWidth = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 100f)) / 2;

        // Each image view's existing LayoutParams object is changed and set back on the view, so
        // the view lays out again at the new size. Width and height get the same value, which
        // makes every slot square.
        ViewGroup.LayoutParams pOd = imageOd.getLayoutParams();
        pOd.width = screenWidth;
        pOd.height = screenWidth;
        imageOd.setLayoutParams(pOd);

        // Same square sizing for the left-eye image, so both images line up at equal size.
        ViewGroup.LayoutParams pOs = imageOs.getLayoutParams();
        pOs.width = screenWidth;
        pOs.height = screenWidth;
        imageOs.setLayoutParams(pOs);

        // The back slots get the same edge as the front pair, keeping all four images one size.
        ViewGroup.LayoutParams pOdBack = imageOdBack.getLayoutParams();
        pOdBack.width = screenWidth;
        pOdBack.height = screenWidth;
        imageOdBack.setLayoutParams(pOdBack);

        // Last of the four slots, sized like the others. Any new image slot added to the layout
        // needs the same treatment to match.
        ViewGroup.LayoutParams pOsBack = imageOsBack.getLayoutParams();
        pOsBack.width = screenWidth;
        pOsBack.height = screenWidth;
        imageOsBack.setLayoutParams(pOsBack);
    }
}
