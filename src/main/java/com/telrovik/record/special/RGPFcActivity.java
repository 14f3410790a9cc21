/*
 * Shows one RGP recheck record as rows of read-only text plus two slit-lamp photos. initBaseView
 * binds every view and sizes the image boxes through loadTreatment, then calls loadRecheck, which
 * fetches an RGPRecheckBean with the inherited recoId and deptId. On success the callback fills
 * each TextView with HTML: a string-resource label followed by the value in a grey font span. Most
 * values come from the bean's item list, looked up by key through RecordTextFormatter, one key set
 * for the right eye (OD) and one for the left (OS). The callback writes into fields set by
 * loadTreatment, so binding must happen before the request is sent.
 */
package com.telrovik.record.special;

import com.telrovik.history.R;
import android.text.Html;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.ScreenUtils;
import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.renvovik.commonlib.util.base.ImageLoader;
import com.telrovik.utils.RecordTextFormatter;
import com.veltevik.net.bean.record.RGPRecheckBean;

/**
 * Screen for one RGP recheck record. The layout comes from getLayoutId, and the screen is filled
 * once, during initBaseView.
 */
public class RGPFcActivity extends BaseSpecialActivity {

    /**
     * Each TextView below shows one labelled row. loadTreatment binds it, and only the loadRecheck
     * callback writes to it, so it is null until loadTreatment has run.
     */
    private TextView followUpTime;
    private TextView dailyGlassesTime;
    private TextView weeklyGlassesTime;
    private TextView correctedVision;
    private TextView lorvania;
    private TextView levelCentral;
    private TextView moveDegree;
    private TextView fluoresceinImaging;
    private TextView sideArcWidth;
    private TextView coverageDegree;
    private TextView activity;
    private TextView stableDegree;
    private TextView discriImaging;
    private TextView sideArcTilted;
    private TextView fitType;
    private TextView epithelialEdema;
    private TextView dyedCornea;
    private TextView cornealStroma;
    private TextView cornealHyperemia;
    private TextView bulbarConjunctivalEdema;
    private TextView slitLampCheckNote;
    private TextView microCapsule;
    private TextView threeNineCornea;
    private TextView cornealNeovascularization;
    private TextView bulbarConjunctivaHyperemia;
    private TextView conjunctivalAnomaly;
    private TextView disk;
    private TextView rim;
    private TextView av;
    private TextView cd;
    private TextView peripheral;
    private TextView macular;
    private TextView handle;
    private TextView isNeedNewPrescription;
    private TextView nextFollowUpTime;
    /**
     * imgOd and imgOs show the right-eye and left-eye slit-lamp images. The two Back views are
     * bound and given the same square size, but nothing in this class puts content into them.
     */
    private ImageView imgOd;
    private ImageView imgOs;
    private ImageView imgOdBack;
    private ImageView imgOsBack;

    /**
     * Sends one request for the recheck record and fills the bound views from the result. Only
     * onSuccess is overridden here. Every row is built the same way: label text, then a span in
     * colour #666666, then Html.fromHtml turns the string into styled text for setText. Both eyes
     * come from the same bean.getItems() list and differ only in key suffix (_od or _os), so a new
     * per-eye row needs two lookups with the right suffixes.
     */
    private void loadRecheck() {
        // recoId and deptId are inherited and select which record is fetched. The observer is an
        // anonymous inner class, which is why the image loads below pass RGPFcActivity.this rather
        // than this.
        ApiRepository.getRgpRecheck(this, recoId, deptId).subscribe(new ResultObserver<RGPRecheckBean>() {
            @Override
            public void onSuccess(RGPRecheckBean bean) {
                // nullToEmpty is applied to each getter before concatenation. Java turns a null
                // string operand into the four characters "null", so without it an absent value
                // would show as that word in the grey span.
                followUpTime.setText(Html.fromHtml(getString(R.string.follow_up_time) + "<font color=\"#666666\">" + nullToEmpty(bean.getFollow_up_time()) + "</font>"));
                dailyGlassesTime.setText(Html.fromHtml(getString(R.string.daily_glasses_time) + "<font color=\"#666666\">" + nullToEmpty(bean.getDaily_glasses_time()) + "</font>"));
                weeklyGlassesTime.setText(Html.fromHtml(getString(R.string.weekly_glasses_time) + "<font color=\"#666666\">" + nullToEmpty(bean.getWeekly_glasses_time()) + "</font>"));
                correctedVision.setText(Html.fromHtml(getString(R.string.corrected_vision) + "<font color=\"#666666\">" + nullToEmpty(bean.getCorrected_vision()) + "</font>"));
                lorvania.setText(Html.fromHtml(getString(R.string.lorvania) + "<font color=\"#666666\">" + nullToEmpty(bean.getLorvania()) + "</font>"));

                // These four lookups take raw values from the item list for the level and central
                // pairs of each eye. They are then combined two at a time, level with central per
                // eye, on the levelCentral row below.
                String levelOd = RecordTextFormatter.getLevelValue(bean.getItems(), "level_central_od");
                String levelOs = RecordTextFormatter.getLevelValue(bean.getItems(), "level_central_os");
                String centralOd = RecordTextFormatter.getLevelValue(bean.getItems(), "central_value_od");
                String centralOs = RecordTextFormatter.getLevelValue(bean.getItems(), "central_value_os");
                // Each eye pairs its level value (level_central_*) with its central value
                // (central_value_*) through formatLabelsWithArrows. OD always comes first, then OS
                // after a full-width "；", matching the other per-eye rows.
                levelCentral.setText(Html.fromHtml(getString(R.string.level_central) + "<font color=\"#666666\">OD  " + RecordTextFormatter.formatLabelsWithArrows(levelOd, centralOd) + "；OS  " + RecordTextFormatter.formatLabelsWithArrows(levelOs, centralOs) + "</font>"));

                // 活动度
                activity.setText(Html.fromHtml(getString(R.string.activity) + "<font color=\"#666666\">OD  "
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "activity_od")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "activity_type_od")
                        + "；OS  " + RecordTextFormatter.formatItemDisplay(bean.getItems(), "activity_os")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "activity_type_os")
                        + "</font>"));
                // 移动度
                moveDegree.setText(Html.fromHtml(getString(R.string.move_degree) + "<font color=\"#666666\">OD  "
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "move_degree_od")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "move_od")
                        + "；OS  " + RecordTextFormatter.formatItemDisplay(bean.getItems(), "move_degree_os")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "move_os")
                        + "</font>"));
                // 稳定度
                stableDegree.setText(Html.fromHtml(getString(R.string.stable_degree) + "<font color=\"#666666\">OD  "
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "stable_degree_od")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "stability_od")
                        + "；OS  " + RecordTextFormatter.formatItemDisplay(bean.getItems(), "stable_degree_os")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "stability_os")
                        + "</font>"));
                // 荧光素成像
                fluoresceinImaging.setText(Html.fromHtml(getString(R.string.fulores_imaging) + "<font color=\"#666666\">OD  "
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "fulores_imaging_od")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "central_fluorescence_imaging_od")
                        + "；OS  " + RecordTextFormatter.formatItemDisplay(bean.getItems(), "fulores_imaging_os")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "central_fluorescence_imaging_os")
                        + "</font>"));
                // Like the other OD/OS rows, each eye shows two item keys whose formatted texts
                // are joined with no separator. Any spacing or punctuation between them must come
                // from formatItemDisplay. Example: if discri_imaging_od formats to "A" and
                // discriminator_imaging_od to "B", the OD part reads "OD  AB", followed by "；OS  "
                // and the OS pair.
                discriImaging.setText(Html.fromHtml(getString(R.string.discri_imaging) + "<font color=\"#666666\">OD  "
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "discri_imaging_od")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "discriminator_imaging_od")
                        + "；OS  " + RecordTextFormatter.formatItemDisplay(bean.getItems(), "discri_imaging_os")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "discriminator_imaging_os")
                        + "</font>"));
                // 周边弧宽度
                sideArcWidth.setText(Html.fromHtml(getString(R.string.side_arc_width) + "<font color=\"#666666\">OD  "
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "side_arc_width_od")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "curve_with_od")
                        + "；OS  " + RecordTextFormatter.formatItemDisplay(bean.getItems(), "side_arc_width_os")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "curve_with_os")
                        + "</font>"));
                // 周边弧翘度
                sideArcTilted.setText(Html.fromHtml(getString(R.string.side_arc_tilted) + "<font color=\"#666666\">OD  "
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "side_arc_tilted_od")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "curve_raise_od")
                        + "；OS  " + RecordTextFormatter.formatItemDisplay(bean.getItems(), "side_arc_tilted_os")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "curve_raise_os")
                        + "</font>"));
                // 覆盖度
                coverageDegree.setText(Html.fromHtml(getString(R.string.coverage_degree) + "<font color=\"#666666\">OD  "
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "coverage_degree_od")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "coverage_od")
                        + "；OS  " + RecordTextFormatter.formatItemDisplay(bean.getItems(), "coverage_degree_os")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "coverage_os")
                        + "</font>"));
                // 配适方式
                fitType.setText(Html.fromHtml(getString(R.string.fit_type) + "<font color=\"#666666\">OD  "
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "fit_type_od")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "fit_type_value_od")
                        + "；OS  " + RecordTextFormatter.formatItemDisplay(bean.getItems(), "fit_type_os")
                        + RecordTextFormatter.formatItemDisplay(bean.getItems(), "fit_type_value_os")
                        + "</font>"));
                // 上皮水肿
                epithelialEdema.setText(Html.fromHtml(getString(R.string.epithelial_edema) + "<font color=\"#666666\">"
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "epithelial_edema_od")
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "epithelial_edema_os")
                        + "</font>"));
                // The rows from here down use formatEyeLabelValue and add no "OD  " or "；OS  "
                // text of their own. Whatever eye marker or separator appears between the two eyes
                // comes from the formatter, which is called once per eye, OD first.
                microCapsule.setText(Html.fromHtml(getString(R.string.micro_capsule) + "<font color=\"#666666\">"
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "micro_capsule_od")
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "micro_capsule_os")
                        + "</font>"));
                // Each row writes only to its own TextView, so the order of these statements does
                // not fix the on-screen order. That comes from R.layout.activity_rgp_fc.
                dyedCornea.setText(Html.fromHtml(getString(R.string.dyed_cornea) + "<font color=\"#666666\">"
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "dyed_cornea_od")
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "dyed_cornea_os")
                        + "</font>"));
                // 三九点角膜
                threeNineCornea.setText(Html.fromHtml(getString(R.string.three_nine_cornea) + "<font color=\"#666666\">"
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "three_nine_cornea_od")
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "three_nine_cornea_os")
                        + "</font>"));
                // 角膜基质
                cornealStroma.setText(Html.fromHtml(getString(R.string.corneal_stroma) + "<font color=\"#666666\">"
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "corneal_stroma_od")
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "corneal_stroma_os")
                        + "</font>"));
                // 角膜新生血管
                cornealNeovascularization.setText(Html.fromHtml(getString(R.string.corneal_neovascularization) + "<font color=\"#666666\">"
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "corneal_neovascularization_od")
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "corneal_neovascularization_os")
                        + "</font>"));
                // 角膜充血
                cornealHyperemia.setText(Html.fromHtml(getString(R.string.corneal_hyperemia) + "<font color=\"#666666\">"
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "corneal_hyperemia_od")
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "corneal_hyperemia_os")
                        + "</font>"));
                // 球结膜充血
                bulbarConjunctivaHyperemia.setText(Html.fromHtml(getString(R.string.bulbar_conjunctiva_hyperremia) + "<font color=\"#666666\">"
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "bulbar_conjunctiva_hyperremia_od")
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "bulbar_conjunctiva_hyperremia_os")
                        + "</font>"));
                // 球结膜水肿
                bulbarConjunctivalEdema.setText(Html.fromHtml(getString(R.string.bulbar_conjunctival_edema) + "<font color=\"#666666\">"
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "bulbar_conjunctival_edema_od")
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "bulbar_conjunctival_edema_os")
                        + "</font>"));
                // 结膜异常
                conjunctivalAnomaly.setText(Html.fromHtml(getString(R.string.conjunctival_anomaly) + "<font color=\"#666666\">"
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "conjunctival_anomaly_od")
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "conjunctival_anomaly_os")
                        + "</font>"));
                // 视盘
                disk.setText(Html.fromHtml(getString(R.string.disk) + "<font color=\"#666666\">"
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "disk_od")
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "disk_os")
                        + "</font>"));
                // 盘缘
                rim.setText(Html.fromHtml(getString(R.string.rim) + "<font color=\"#666666\">"
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "rim_od")
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "rim_os")
                        + "</font>"));
                // AV
                av.setText(Html.fromHtml(getString(R.string.av) + "<font color=\"#666666\">"
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "av_od")
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "av_os")
                        + "</font>"));
                // CD
                cd.setText(Html.fromHtml(getString(R.string.cd) + "<font color=\"#666666\">"
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "cd_od")
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "cd_os")
                        + "</font>"));
                // 周边
                peripheral.setText(Html.fromHtml(getString(R.string.peripheral) + "<font color=\"#666666\">"
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "peripheral_od")
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "peripheral_os")
                        + "</font>"));
                // 黄斑
                macular.setText(Html.fromHtml(getString(R.string.macular) + "<font color=\"#666666\">"
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "macular_od")
                        + RecordTextFormatter.formatEyeLabelValue(bean.getItems(), "macular_os")
                        + "</font>"));
                // These last three bean values go through TextUtils.htmlEncode before
                // Html.fromHtml. Characters such as <, > and & in the stored text are shown as
                // written, not read as markup. nullToEmpty runs first, so htmlEncode always gets a
                // non-null string.
                handle.setText(Html.fromHtml(getString(R.string.handle) + "<font color=\"#666666\">" + TextUtils.htmlEncode(nullToEmpty(bean.getHandle())) + "</font>"));
                // 是否需要开新处方
                isNeedNewPrescription.setText(Html.fromHtml(getString(R.string.is_need_new_prescription) + "<font color=\"#666666\">" + TextUtils.htmlEncode(nullToEmpty(bean.getIs_need_new_prescription())) + "</font>"));
                // 下一次复诊时间
                nextFollowUpTime.setText(Html.fromHtml(getString(R.string.next_follow_up_time) + "<font color=\"#666666\">" + TextUtils.htmlEncode(nullToEmpty(bean.getNext_follow_up_time())) + "</font>"));
                // 裂隙灯图片
                String od = RecordTextFormatter.getItemValue(bean.getItems(), "eye_slit_lamp_image_url_od");
                // TextUtils.isEmpty is true for both null and "". With no URL the load is skipped,
                // and imgOd keeps whatever the layout gives it.
                if (!TextUtils.isEmpty(od))
                    ImageLoader.load(RGPFcActivity.this, imgOd, od);
                // The right-eye and left-eye URLs are read and checked on their own, so a record
                // with only one image still loads that one.
                String os = RecordTextFormatter.getItemValue(bean.getItems(), "eye_slit_lamp_image_url_os");
                // Same guard as for OD. An empty OS URL leaves imgOs unchanged while imgOd may
                // still be loaded.
                if (!TextUtils.isEmpty(os))
                    ImageLoader.load(RGPFcActivity.this, imgOs, os);
            }
        });
    }

    /**
     * Setup order matters here. Views are bound and sized first, then navigation and title are
     * set, and the request is sent last, so the callback never finds an unbound field.
     */
    @Override
    public void initBaseView() {
        // Must stay before loadRecheck. The success callback calls setText on every TextView
        // field, and any field still null at that point would throw a NullPointerException.
        loadTreatment();
        // initViewsWithNav and setToolbarTitle are inherited. The title is a fixed literal rather
        // than a string resource.
        initViewsWithNav();
        setToolbarTitle("RGP复查");
        // Sent last, so the request starts only after all views exist and have their sizes.
        loadRecheck();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id looked up in loadTreatment. findViewById returns null
        // for an id not in the current view tree, and the later setText or getLayoutParams call on
        // that field would then fail.
        return R.layout.activity_rgp_fc;
    }

    /**
     * Binds all view fields and sizes the four image views to equal squares. It sends no request.
     * It is public and takes no arguments, and it relies on the activity's content view already
     * holding R.layout.activity_rgp_fc.
     */
    public void loadTreatment() {
        // Each cast must match the widget type declared in the layout. A mismatch throws
        // ClassCastException here rather than later in the callback.
        followUpTime = (TextView) findViewById(R.id.tv_follow_up_time);
        dailyGlassesTime = (TextView) findViewById(R.id.tv_daily_glasses_time);
        weeklyGlassesTime = (TextView) findViewById(R.id.tv_weekly_glasses_time);
        correctedVision = (TextView) findViewById(R.id.tv_corrected_vision);
        lorvania = (TextView) findViewById(R.id.tv_lorvania);
        levelCentral = (TextView) findViewById(R.id.tv_level_central);
        moveDegree = (TextView) findViewById(R.id.tv_move_degree);
        fluoresceinImaging = (TextView) findViewById(R.id.tv_fulores_imaging);
        sideArcWidth = (TextView) findViewById(R.id.tv_side_arc_width);
        coverageDegree = (TextView) findViewById(R.id.tv_coverage_degree);
        activity = (TextView) findViewById(R.id.tv_activity);
        stableDegree = (TextView) findViewById(R.id.tv_stable_degree);
        discriImaging = (TextView) findViewById(R.id.tv_discri_imaging);
        sideArcTilted = (TextView) findViewById(R.id.tv_side_arc_tilted);
        fitType = (TextView) findViewById(R.id.tv_fit_type);
        epithelialEdema = (TextView) findViewById(R.id.tv_epithelial_edema);
        dyedCornea = (TextView) findViewById(R.id.tv_dyed_cornea);
        cornealStroma = (TextView) findViewById(R.id.tv_corneal_stroma);
        cornealHyperemia = (TextView) findViewById(R.id.tv_corneal_hyperemia);
        bulbarConjunctivalEdema = (TextView) findViewById(R.id.tv_bulbar_conjunctival_edema);
        // slitLampCheckNote is bound here like the other rows, but the loadRecheck callback sets
        // no text on it, so it shows whatever the layout defines.
        slitLampCheckNote = (TextView) findViewById(R.id.tv_slit_lamp_check_note);
        microCapsule = (TextView) findViewById(R.id.tv_micro_capsule);
        threeNineCornea = (TextView) findViewById(R.id.tv_three_nine_cornea);
        cornealNeovascularization = (TextView) findViewById(R.id.tv_corneal_neovascularization);
        bulbarConjunctivaHyperemia = (TextView) findViewById(R.id.tv_bulbar_conjunctiva_hyperremia);
        conjunctivalAnomaly = (TextView) findViewById(R.id.tv_conjunctival_anomaly);
        disk = (TextView) findViewById(R.id.tv_disk);
        rim = (TextView) findViewById(R.id.tv_rim);
        av = (TextView) findViewById(R.id.tv_av);
        cd = (TextView) findViewById(R.id.tv_cd);
        peripheral = (TextView) findViewById(R.id.tv_peripheral);
        macular = (TextView) findViewById(R.id.tv_macular);
        handle = (TextView) findViewById(R.id.tv_handle);
        isNeedNewPrescription = (TextView) findViewById(R.id.tv_is_need_new_prescription);
        nextFollowUpTime = (TextView) findViewById(R.id.tv_next_follow_up_time);
        // The four ImageViews are bound before the sizing code below, which reads their layout
        // params.
        imgOd = (ImageView) findViewById(R.id.img_od);
        imgOs = (ImageView) findViewById(R.id.img_os);
        imgOdBack = (ImageView) findViewById(R.id.img_od_back);
        imgOsBack = (ImageView) findViewById(R.id.img_os_back);

        // 图片边长：屏幕宽度减去100dp后的一半
        int screenWidth = ScreenUtils.getScreenWidth(this);
        // 100 dp is converted to pixels for the current screen and subtracted from the full width.
        // Example: on a 1080 px screen where 100 dp is 300 px, availableWidth is 780.
        int availableWidth = screenWidth - ScreenUtils.dp2px(this, 100.0F);
        // Integer division rounds down, so 780 gives 390 and 781 also gives 390. The result would
        // be zero or negative only on a screen narrower than about 100 dp.
        int imgSize = availableWidth / 2;

        // The params object taken from the view is changed in place and then passed back through
        // setLayoutParams. That call makes the view lay out again with the new width and height,
        // which assigning the fields alone does not.
        ViewGroup.LayoutParams paramsOd = imgOd.getLayoutParams();
        paramsOd.width = imgSize;
        paramsOd.height = imgSize;
        imgOd.setLayoutParams(paramsOd);

        // OS uses the same imgSize as OD, so the two images stay the same square size side by
        // side.
        ViewGroup.LayoutParams paramsOs = imgOs.getLayoutParams();
        paramsOs.width = imgSize;
        paramsOs.height = imgSize;
        imgOs.setLayoutParams(paramsOs);

        // The Back views are given the same square size as the main images, so all four boxes
        // match however the layout arranges them.
        ViewGroup.LayoutParams paramsOdBack = imgOdBack.getLayoutParams();
        paramsOdBack.width = imgSize;
        paramsOdBack.height = imgSize;
        imgOdBack.setLayoutParams(paramsOdBack);

        // Last of the four identical sizing steps. A new image view added to the layout would need
        // its own block like this one to match the others.
        ViewGroup.LayoutParams paramsOsBack = imgOsBack.getLayoutParams();
        paramsOsBack.width = imgSize;
        paramsOsBack.height = imgSize;
        imgOsBack.setLayoutParams(paramsOsBack);
    }
}
