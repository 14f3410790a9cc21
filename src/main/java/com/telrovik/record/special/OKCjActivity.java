/*
 * Shows a read-only record screen for an initial orthokeratology lens exam: initBaseView binds the
 * layout's text and image views, then asks ApiRepository for the record and fills the views when
 * the response arrives. Each text row is an HTML string made of a localized label followed by the
 * value in grey (#666666), rendered through Html.fromHtml. Single measurements come from
 * OKInitialBean getters, while per-eye findings come from its key/value item list, looked up by
 * keys ending in _od and _os. loadTreatment writes into the fields that initViews assigns, so
 * initViews has to run first; recoId and deptId are inherited from BaseSpecialActivity.
 */
package com.telrovik.record.special;

import com.telrovik.history.R;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.ApiRepository;
import app.common.util.ScreenUtils;
import app.common.util.ResultObserver;

import com.renvovik.commonlib.util.base.ImageLoader;
import com.telrovik.utils.RecordTextFormatter;
import com.veltevik.net.bean.record.ItemBean;
import com.veltevik.net.bean.record.OKInitialBean;

import java.util.List;

//OK初检
public class OKCjActivity extends BaseSpecialActivity {

    private TextView bareVision, ct, keyVision, cornealCurvature, eyeAxis, epithelialEdema, dyedCornea, cornealStroma, cornealHyperemia, bulbarConjunctivalEdema;//角膜塑形镜
    private TextView slitLampCheckNote, microCapsule, threeNineCornea, cornealNeovascularization, bulbarConjunctivaHyperremia, conjunctivalAnomaly;//角膜塑形镜
    private TextView disk, rim, av, cd, peripheral, macular;//眼底部分
    private TextView followUpTime;//复查时间
    private TextView cornealTopography, eyePress, pupillaryDiameter, tongk, cornealEndothelium, memo;//OK膜初检
    private TextView doctor;
    /**
     * All four image views are sized square in initViews, but only imageOd and imageOs get a
     * picture, in loadTreatment.
     */
    private ImageView imageOd, imageOs, imageOdBack, imageOsBack;

    /**
     * Linear scan of the item list that returns the value of the first item whose key equals key.
     * It returns an empty string when the list is null or empty or no key matches. With items [{a,
     * 1}, {slit_lamp_rem, clear}] and key slit_lamp_rem, it returns clear. The value is returned
     * as stored and can itself be null, which is why the caller still wraps the result in
     * nullToEmpty.
     */
    private String findItemValue(List<ItemBean> list, String key) {
        String value = "";
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                ItemBean bean = list.get(i);
                if (bean.getItem_key().equals(key)) {
                    value = bean.getItem_value();
                    // Stopping at the first match means that when a key appears twice, the earlier
                    // item wins.
                    break;
                }
            }
        }
        return value;
    }

    /**
     * Sends the request and returns at once; the views are filled later, in onSuccess. Only
     * onSuccess is overridden here, so this class sets no text when the request fails.
     */
    private void loadTreatment() {
        ApiRepository.getOkInitial(this, recoId, deptId)
                .subscribe(new ResultObserver<OKInitialBean>() {
                    @Override
                    public void onSuccess(OKInitialBean bean) {
                        // Every value passes through nullToEmpty before it is concatenated into
                        // the HTML. Plain Java concatenation of a null would put the word null on
                        // screen.
                        bareVision.setText(Html.fromHtml(getString(R.string.bare_vision) + "<font color=\"#666666\">" + nullToEmpty(bean.getBare_vision()) + "</font>"));
                        cornealTopography.setText(Html.fromHtml(getString(R.string.corneal_topography) + "<font color=\"#666666\">" + nullToEmpty(bean.getCorneal_topography()) + "</font>"));
                        eyeAxis.setText(Html.fromHtml(getString(R.string.eye_axis_two) + "<font color=\"#666666\">" + nullToEmpty(bean.getEye_axis()) + "</font>"));
                        eyePress.setText(Html.fromHtml(getString(R.string.intraocular_pressure) + "<font color=\"#666666\">" + nullToEmpty(bean.getEye_press()) + "</font>"));

                        // Chooses between two layouts for the pupil data. TextUtils.isEmpty is
                        // true for both null and an empty string. If pupillary_diameter is set,
                        // for example 5.0, one row with the naked_eye_hvid_two label is shown and
                        // tongk is left as the layout has it. Otherwise hvid_split goes into
                        // pupillaryDiameter and pupil_diameter_split into tongk, which is made
                        // visible, so the data spans two rows.
                        if (!TextUtils.isEmpty(bean.getPupillary_diameter())) {
                            pupillaryDiameter.setText(Html.fromHtml(getString(R.string.naked_eye_hvid_two) + "<font color=\"#666666\">" + nullToEmpty(bean.getPupillary_diameter()) + "</font>"));
                        } else {
                            pupillaryDiameter.setText(Html.fromHtml(getString(R.string.naked_eye_hvid) + "<font color=\"#666666\">" + nullToEmpty(bean.getHvid_split()) + "</font>"));
                            tongk.setVisibility(View.VISIBLE);
                            tongk.setText(Html.fromHtml(getString(R.string.naked_eye_tong) + "<font color=\"#666666\">" + nullToEmpty(bean.getPupil_diameter_split()) + "</font>"));
                        }

                        keyVision.setText(Html.fromHtml(getString(R.string.key_vision) + "<font color=\"#666666\">" + nullToEmpty(bean.getMain_vision()) + "</font>"));
                        cornealCurvature.setText(Html.fromHtml(getString(R.string.corneal_curvature) + "<font color=\"#666666\">" + nullToEmpty(bean.getCorneal_curvature()) + "</font>"));
                        cornealEndothelium.setText(Html.fromHtml(getString(R.string.corneal_endothelium) + "<font color=\"#666666\">" + nullToEmpty(bean.getCorneal_endothelium()) + "</font>"));
                        ct.setText(Html.fromHtml(getString(R.string.ct) + "<font color=\"#666666\">" + nullToEmpty(bean.getCt()) + "</font>"));
                        memo.setText(Html.fromHtml(getString(R.string.memo) + "<font color=\"#666666\">" + nullToEmpty(bean.getMemo()) + "</font>"));

                        // Per-eye rows call formatEyeLabelValue once for the _od key and once for
                        // the _os key, and put the two results side by side inside one grey font
                        // span. No separator is added here, so any spacing between the eyes comes
                        // from the formatter. The key strings must match the item_key values in
                        // the response exactly, or that eye shows nothing from this lookup.
                        epithelialEdema.setText(Html.fromHtml(getString(R.string.epithelial_edema) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "epithelial_edema_od") + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "epithelial_edema_os") + "</font>"));
                        microCapsule.setText(Html.fromHtml(getString(R.string.micro_capsule) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "micro_capsule_od") + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "micro_capsule_os") + "</font>"));
                        dyedCornea.setText(Html.fromHtml(getString(R.string.dyed_cornea) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "dyed_cornea_od") + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "dyed_cornea_os") + "</font>"));
                        threeNineCornea.setText(Html.fromHtml(getString(R.string.three_nine_cornea) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "three_nine_cornea_od") + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "three_nine_cornea_os") + "</font>"));
                        cornealStroma.setText(Html.fromHtml(getString(R.string.corneal_stroma) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "corneal_stroma_od") + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "corneal_stroma_os") + "</font>"));
                        cornealNeovascularization.setText(Html.fromHtml(getString(R.string.corneal_neovascularization) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "corneal_neovascularization_od") + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "corneal_neovascularization_os") + "</font>"));
                        cornealHyperemia.setText(Html.fromHtml(getString(R.string.corneal_hyperemia) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "corneal_hyperemia_od") + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "corneal_hyperemia_os") + "</font>"));
                        bulbarConjunctivaHyperremia.setText(Html.fromHtml(getString(R.string.bulbar_conjunctiva_hyperremia) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "bulbar_conjunctiva_hyperremia_od") + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "bulbar_conjunctiva_hyperremia_os") + "</font>"));
                        bulbarConjunctivalEdema.setText(Html.fromHtml(getString(R.string.bulbar_conjunctival_edema) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "bulbar_conjunctival_edema_od") + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "bulbar_conjunctival_edema_os") + "</font>"));
                        conjunctivalAnomaly.setText(Html.fromHtml(getString(R.string.conjunctival_anomaly) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "conjunctival_anomaly_od") + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "conjunctival_anomaly_os") + "</font>"));
                        // The slit-lamp note is one value rather than a per-eye pair, so it uses
                        // findItemValue instead of the formatter. It reuses the memo label, so its
                        // heading reads the same as the memo row.
                        slitLampCheckNote.setText(Html.fromHtml(getString(R.string.memo) + "<font color=\"#666666\">" + nullToEmpty(findItemValue(bean.getItems(), "slit_lamp_rem")) + "</font>"));

                        // Fundus rows follow the same od-then-os pattern as the slit-lamp rows
                        // above.
                        disk.setText(Html.fromHtml(getString(R.string.disk) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "disk_od") + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "disk_os") + "</font>"));
                        rim.setText(Html.fromHtml(getString(R.string.rim) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "rim_od") + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "rim_os") + "</font>"));
                        av.setText(Html.fromHtml(getString(R.string.av) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "av_od") + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "av_os") + "</font>"));
                        cd.setText(Html.fromHtml(getString(R.string.cd) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "cd_od") + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "cd_os") + "</font>"));
                        peripheral.setText(Html.fromHtml(getString(R.string.peripheral) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "peripheral_od") + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "peripheral_os") + "</font>"));
                        macular.setText(Html.fromHtml(getString(R.string.macular) + "<font color=\"#666666\">" + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "macular_od") + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "macular_os") + "</font>"));

                        // Image URLs also come from the item list. An image is loaded only when
                        // its URL is non-empty; otherwise the view keeps whatever the layout gives
                        // it.
                        String eyeSlitUrlOd = RecordTextFormatter.getItemValue(bean.getItems(), "eye_slit_lamp_image_url_od");
                        if (!TextUtils.isEmpty(eyeSlitUrlOd)) {
                            ImageLoader.load(OKCjActivity.this, imageOd, eyeSlitUrlOd);
                        }

                        String eyeSlitUrlOs = RecordTextFormatter.getItemValue(bean.getItems(), "eye_slit_lamp_image_url_os");
                        if (!TextUtils.isEmpty(eyeSlitUrlOs)) {
                            ImageLoader.load(OKCjActivity.this, imageOs, eyeSlitUrlOs);
                        }
                    }
                });
    }

    /**
     * findViewById looks the ids up in the layout from getLayoutId, so this must run after that
     * layout is in place. An id missing from the layout gives null here, and the first call on
     * that field throws a NullPointerException, for example setVisibility on followUpTime or
     * getLayoutParams on an image.
     */
    private void initViews() {
        bareVision = (TextView) findViewById(R.id.tv_bare_vision);
        ct = (TextView) findViewById(R.id.tv_ct);
        keyVision = (TextView) findViewById(R.id.tv_key_vision);
        cornealCurvature = (TextView) findViewById(R.id.tv_corneal_curvature);
        eyeAxis = (TextView) findViewById(R.id.tv_eye_axis);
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
        av = (TextView) findViewById(R.id.tv_av);
        cd = (TextView) findViewById(R.id.tv_cd);
        peripheral = (TextView) findViewById(R.id.tv_peripheral);
        macular = (TextView) findViewById(R.id.tv_macular);
        followUpTime = (TextView) findViewById(R.id.tv_follow_up_time);
        // The follow-up time row is always hidden on this screen and never given text.
        followUpTime.setVisibility(View.GONE);
        cornealTopography = (TextView) findViewById(R.id.tv_corneal_topography);
        eyePress = (TextView) findViewById(R.id.tv_eye_press);
        pupillaryDiameter = (TextView) findViewById(R.id.tv_pupillary_diameter);
        tongk = (TextView) findViewById(R.id.tv_tongk);
        cornealEndothelium = (TextView) findViewById(R.id.tv_corneal_endothelium);
        memo = (TextView) findViewById(R.id.tv_memo);
        bulbarConjunctivaHyperremia = (TextView) findViewById(R.id.tv_bulbar_conjunctiva_hyperremia);
        doctor = (TextView) findViewById(R.id.tv_doctor);

        imageOd = (ImageView) findViewById(R.id.img_od);
        imageOs = (ImageView) findViewById(R.id.img_os);
        imageOdBack = (ImageView) findViewById(R.id.img_od_back);
        imageOsBack = (ImageView) findViewById(R.id.img_os_back);

        // square images, half of the screen width less 100dp
        int width = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 100.0F)) / 2;

        // Example: a 1080 px wide screen at density 3 gives 100 dp = 300 px, so each side is (1080
        // − 300) / 2 = 390 px. Integer division truncates, so a 1081 px screen also gives 390.
        // Each view's own LayoutParams is changed and passed back through setLayoutParams so the
        // new size is applied in the next layout.
        ViewGroup.LayoutParams layoutParams = imageOd.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        imageOd.setLayoutParams(layoutParams);
        layoutParams = imageOs.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        imageOs.setLayoutParams(layoutParams);
        layoutParams = imageOdBack.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        imageOdBack.setLayoutParams(layoutParams);
        layoutParams = imageOsBack.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        imageOsBack.setLayoutParams(layoutParams);

    }

    @Override
    public void initBaseView() {
        initViewsWithNav();
        setToolbarTitle("OK镜初检");
        initViews();
        loadTreatment();

    }

    @Override
    public int getLayoutId() {
        // Supplies the layout that the lookups in initViews resolve against, so it must contain
        // every id used there.
        return R.layout.activity_ok_cj;
    }
}
