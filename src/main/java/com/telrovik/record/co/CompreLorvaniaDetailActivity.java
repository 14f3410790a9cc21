/*
 * Fetches one optometry record for the treatId and deptId fields and shows every measurement as a
 * single HTML-formatted block in one TextView. loadTreatment binds the view first.
 * loadLorvaniaData then requests an OptoViewBean and, in the callback, builds the text by chaining
 * appendItem over a fixed sequence of titled fields before rendering it once.
 */
package com.telrovik.record.co;

import com.telrovik.history.R;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.telrovik.record.special.BaseSpecialActivity;
import com.veltevik.net.bean.record.OptoViewBean;

/**
 * 综合验光
 */
public class CompreLorvaniaDetailActivity extends BaseSpecialActivity {

    /**
     * Single view that receives all measurement lines; assigned in loadTreatment.
     */
    private TextView bareVisionView;

    /**
     * Appends one entry ending in two line breaks. A null or empty value leaves the title alone;
     * otherwise the value follows in grey. For title "A:" and value "1.0" it adds A: <font
     * color="#666666">1.0</font><br><br>.
     */
    private String appendItem(String prev, String title, String value) {
        return TextUtils.isEmpty(value) ? prev + title + "<br><br>" : prev + title + " <font color=\"#666666\">" + nullToEmpty(value) + "</font><br><br>";
    }

    /**
     * Display order is the order of these calls, and fields without a value still show their
     * title.
     */
    private void loadLorvaniaData() {
        ApiRepository.getOptoView(this, treatId, deptId).subscribe(new ResultObserver<OptoViewBean>() {
            @Override
            public void onResult(OptoViewBean result) {
                // Starts empty and grows by one appendItem call per field; only the final string
                // is shown.
                String str = "";

                str = appendItem(str, getString(R.string.bare_far_vision), result.getBare_vision());
                str = appendItem(str, getString(R.string.bare_near_vision), result.getBare_near_vision());
                str = appendItem(str, getString(R.string.origin_glass_vision), result.getOrigin_glass_vision());
                str = appendItem(str, getString(R.string.origin_glass_near_vision), result.getOrigin_glass_near_vision());
                str = appendItem(str, getString(R.string.origin_glass_data), result.getOrigin_glass_data());
                str = appendItem(str, getString(R.string.pupil_light_reflection), result.getPupil_light_reflection());
                str = appendItem(str, getString(R.string.cornea_map_point), result.getCornea_map_point());
                str = appendItem(str, getString(R.string.cover_test), result.getCover_test());
                str = appendItem(str, getString(R.string.eyeball_movement), result.getEyeball_movement());
                str = appendItem(str, getString(R.string.set_near_point), result.getSet_near_point());
                str = appendItem(str, getString(R.string.adjust_amplitude), result.getAdjust_amplitude());
                str = appendItem(str, getString(R.string.iop_data), result.getIop_data());
                str = appendItem(str, getString(R.string.iop_data_axis), result.getIop_data_axis());
                str = appendItem(str, getString(R.string.computer_lorvania), result.getComputer_lorvania());
                str = appendItem(str, getString(R.string.main_vision), result.getMain_vision());
                str = appendItem(str, getString(R.string.retinoscopy), result.getRetinoscopy());
                // These three titles are literal strings, while the others come from string
                // resources.
                str = appendItem(str, "电脑验光：（睫麻后）", result.getCycloplegic_computer_lorvania());
                str = appendItem(str, "主觉验光：（睫麻后）", result.getCycloplegic_main_vision());
                str = appendItem(str, "检影验光：（睫麻后）", result.getCycloplegic_retinoscopy());
                str = appendItem(str, getString(R.string.santong_yaowu), result.getMydriasis_drugs_val());
                str = appendItem(str, getString(R.string.nearly_attached), result.getNearly_attached());
                str = appendItem(str, getString(R.string.main_eye), result.getMaster_eye_val());
                str = appendItem(str, "相对调节：", result.getExam_item_join_text_322());
                str = appendItem(str, getString(R.string.opto_pd), result.getOpto_pd());
                str = appendItem(str, getString(R.string.opto_ph), result.getOpto_ph());
                str = appendItem(str, getString(R.string.far_pres), result.getFar_pres());
                str = appendItem(str, getString(R.string.near_pres), result.getNear_pres());
                str = appendItem(str, getString(R.string.cont_lens), result.getCont_lens());
                str = appendItem(str, getString(R.string.slit_lamp_check), result.getSlit_lamp_check());
                str = appendItem(str, getString(R.string.eye_bott_check), result.getEye_bott_check());
                str = appendItem(str, getString(R.string.corneal_curvature), result.getCorneal_curvature());
                str = appendItem(str, getString(R.string.nystagmus), result.getNystagmus());

                // Html.fromHtml turns the br tags into line breaks and the font tags into grey
                // text spans.
                bareVisionView.setText(Html.fromHtml(str));
            }
        });
    }

    @Override
    public void initBaseView() {
        initViewsWithNav();
        // bareVisionView is assigned here, so this must come before loadLorvaniaData, whose
        // callback writes to it.
        loadTreatment();
        setToolbarTitle("综合验光");
        loadLorvaniaData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_compre_lorvania;
    }

    /**
     * Only looks up the TextView; no data is requested here.
     */
    public void loadTreatment() {

        bareVisionView = (TextView) findViewById(R.id.tv_bare_vision);

    }
}
