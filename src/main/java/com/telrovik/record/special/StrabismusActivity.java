/*
 * Shows a strabismus examination record. On start it binds its text and image views, sizes the
 * four eye image squares from the screen width, then requests the record for recoId and deptId and
 * fills the views when the response arrives. The response's key/value items are copied into the
 * items field, and getItemText searches that list by key. The labelled lines in onSuccess and the
 * show helpers all read through getItemText, so they can run only after items is assigned. Coded
 * values such as "1" or "2" become display words, and most lines are rendered as HTML: a localized
 * label followed by the value in a #666666 font.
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
import com.renvovik.commonlib.view.LoadingDialog2;
import com.telrovik.history.R;
import com.veltevik.net.bean.record.ItemBean;
import com.veltevik.net.bean.record.StrabismusBean;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

//斜弱视模块
public class StrabismusActivity extends BaseSpecialActivity {
    /**
     * Text views looked up in bindViews and written only from the response callback; the odNum and
     * osNum views hold the six per-eye movement values.
     */
    private TextView eyeCheckView, adjustAmplitudeView, nearPointView, coverPrismView, dvdView, dhdView, doubleSafeView, singleOdView, compensationHeadView, tiltedHeadView, myopicConvergenceView,
            nystagmusView, odNum1View, odNum2View, odNum3View, odNum4View, odNum5View, odNum6View, osNum1View, osNum2View, osNum3View, osNum4View, osNum5View, osNum6View,
            eyeAView, eyeVView;
    /**
     * odImage and osImage receive the loaded photos, while the two back images carry a fixed
     * background drawable; all four are sized to the same square in initImages.
     */
    private ImageView odImage, osImage, odBackImage, osBackImage;
    /**
     * Null until the first successful response, so getItemText must not be called before onSuccess
     * assigns it.
     */
    private List<ItemBean> items = null;

    /**
     * Scans the loosely typed exam entries and acts only on codes 324 and 327. The two checks are
     * independent, so an entry matches at most one. If several entries share a code, the later one
     * overwrites the earlier text or image.
     */
    private void applyExamItems(StrabismusBean bean) {
        List<Map<String, Object>> exam_item_list = bean.getExam_item_list();
        if (exam_item_list != null) {
            for (int i = 0; i < exam_item_list.size(); i++) {
                Map<String, Object> exam_item = exam_item_list.get(i);
                if (getMapString(exam_item, "exam_code").equals("324")) {
                    myopicConvergenceView.setText(Html.fromHtml(getString(R.string.jinshixing_fu) + " <font color=\"#666666\">" + getMapString(exam_item, "myopic_convergence_val") + "</font>"));
                }
                if (getMapString(exam_item, "exam_code").equals("327")) {
                    String temp = getMapString(exam_item, "eye_fundus_od_url_picture");
                    // An empty URL skips the load, leaving whatever the image view already shows.
                    if (!TextUtils.isEmpty(temp)) {
                        ImageLoader.load(this, odImage, temp);
                    }
                    temp = getMapString(exam_item, "eye_fundus_os_url_picture");
                    if (!TextUtils.isEmpty(temp)) {
                        ImageLoader.load(this, osImage, temp);
                    }
                }
            }
        }
    }

    /**
     * Maps "0" to the negative word and "1" to the positive word; any other value, or an empty
     * one, shows nothing. This 0/1 coding differs from the 1/2 coding used by showEyeMovement and
     * showTiltedHead.
     */
    private String toPolarityText(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (str.equals("0")) {
            return "阴性";
        } else if (str.equals("1")) {
            return "阳性";
        }
        return "";
    }

    /**
     * Linear search through the response items, so the first item with a matching key wins. A key
     * that is absent yields "", which keeps the string building in the show helpers free of
     * missing-value checks.
     */
    private String getItemText(String key) {
        for (ItemBean item : items) {
            if (item.getItem_key().equals(key)) {
                return nullToEmpty(item.getItem_value());
            }
        }
        return "";
    }

    private void loadTreatment() {
        LoadingDialog2.show(this);
        // Loading dialog is shown before the request and dismissed only at the end of onSuccess.
        ApiRepository.getStrabismus(this, recoId, deptId).subscribe(new ResultObserver<StrabismusBean>() {
            @Override
            public void onSuccess(StrabismusBean bean) {
                // Items must be filled here, before any getItemText call below; otherwise the
                // lookups would run against the null field.
                items = new CopyOnWriteArrayList<>();
                items.addAll(bean.getItems());
                eyeCheckView.setText(Html.fromHtml(getString(R.string.eye_check_loction) + " <font color=\"#666666\">" + nullToEmpty(bean.getHt_otrho()) + "</font>"));
                adjustAmplitudeView.setText(Html.fromHtml(getString(R.string.adjust_amplitude) + " <font color=\"#666666\">" + nullToEmpty(bean.getAdjust_amplitude()) + "</font>"));
                nearPointView.setText(Html.fromHtml(getString(R.string.near_point) + " <font color=\"#666666\">" + nullToEmpty(bean.getNear_point()) + "</font>"));
                compensationHeadView.setText(Html.fromHtml(getString(R.string.compensation_head) + " <font color=\"#666666\">" + nullToEmpty(bean.getCompensation_head()) + "</font>"));
                nystagmusView.setText(Html.fromHtml(getString(R.string.nystagmus) + " <font color=\"#666666\">" + nullToEmpty(bean.getNystagmus()) + "</font>"));
                dvdView.setText(Html.fromHtml(getString(R.string.tab_dvd) + " <font color=\"#666666\">" + toPolarityText(getItemText("sepa_vertical_strabismus")) + "</font>"));
                dhdView.setText(Html.fromHtml(getString(R.string.tab_dhd) + " <font color=\"#666666\">" + toPolarityText(getItemText("sepa_horizontal_strabismus")) + "</font>"));
                // Both eyes share one line, for example "OD x ; OS y", with each side looked up
                // separately and left blank when absent.
                singleOdView.setText(Html.fromHtml(getString(R.string.eye_movement_single_od) + " <font color=\"#666666\">OD " + getItemText("eye_movement_single_od") + " ; OS " + getItemText("eye_movement_single_os") + "</font>"));
                applyExamItems(bean);
                showTiltedHead();//歪头显示文字
                showCoverPrism();//遮盖移棱显示文字
                showEyeMovement();//眼球运动显示文字
                LoadingDialog2.dismiss();
            }
        });
    }

    private void initImages() {
        odImage = (ImageView) findViewById(R.id.img_od);
        osImage = (ImageView) findViewById(R.id.img_os);
        odBackImage = (ImageView) findViewById(R.id.img_od_back);
        osBackImage = (ImageView) findViewById(R.id.img_os_back);
        // Half of the screen width minus 100 dp. For example, a 1080 px screen where 100 dp is 300
        // px gives (1080 - 300) / 2 = 390 px per square.
        int imgWidth = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 100.0F)) / 2;
        // Each view's own layout params are changed and set back, so the new width and height take
        // effect; reusing lp only saves a variable.
        ViewGroup.LayoutParams lp = odImage.getLayoutParams();
        lp.width = imgWidth;
        lp.height = imgWidth;
        odImage.setLayoutParams(lp);
        lp = osImage.getLayoutParams();
        lp.width = imgWidth;
        lp.height = imgWidth;
        osImage.setLayoutParams(lp);
        lp = odBackImage.getLayoutParams();
        lp.width = imgWidth;
        lp.height = imgWidth;
        odBackImage.setLayoutParams(lp);
        lp = osBackImage.getLayoutParams();
        lp.width = imgWidth;
        lp.height = imgWidth;
        osBackImage.setLayoutParams(lp);
        //加载背景图
        odBackImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fudus_exam_bg));
        osBackImage.setImageDrawable(getResources().getDrawable(R.mipmap.icon_fudus_exam_bg));
    }


    /**
     * Must run before loadTreatment, because the response callback writes to every field assigned
     * here.
     */
    private void bindViews() {
        eyeCheckView = (TextView) findViewById(R.id.tv_eye_check);
        adjustAmplitudeView = (TextView) findViewById(R.id.tv_adjust_amplitude);
        nearPointView = (TextView) findViewById(R.id.tv_near_point);
        coverPrismView = (TextView) findViewById(R.id.tv_cover_prism);
        dvdView = (TextView) findViewById(R.id.tv_dvd);
        dhdView = (TextView) findViewById(R.id.tv_dhd);
        doubleSafeView = (TextView) findViewById(R.id.tv_eye_movement_double_safe);
        singleOdView = (TextView) findViewById(R.id.tv_eye_movement_single_od);
        compensationHeadView = (TextView) findViewById(R.id.tv_compensation_head);
        tiltedHeadView = (TextView) findViewById(R.id.tv_tilted_head_status);
        myopicConvergenceView = (TextView) findViewById(R.id.tv_myopic_convergence_val);
        nystagmusView = (TextView) findViewById(R.id.tv_nystagmus);
        odNum1View = (TextView) findViewById(R.id.tv_od_num_1);
        odNum2View = (TextView) findViewById(R.id.tv_od_num_2);
        odNum3View = (TextView) findViewById(R.id.tv_od_num_3);
        odNum4View = (TextView) findViewById(R.id.tv_od_num_4);
        odNum5View = (TextView) findViewById(R.id.tv_od_num_5);
        odNum6View = (TextView) findViewById(R.id.tv_od_num_6);
        osNum1View = (TextView) findViewById(R.id.tv_os_num_1);
        osNum2View = (TextView) findViewById(R.id.tv_os_num_2);
        osNum3View = (TextView) findViewById(R.id.tv_os_num_3);
        osNum4View = (TextView) findViewById(R.id.tv_os_num_4);
        osNum5View = (TextView) findViewById(R.id.tv_os_num_5);
        osNum6View = (TextView) findViewById(R.id.tv_os_num_6);
        eyeAView = (TextView) findViewById(R.id.tv_eye_a);
        eyeVView = (TextView) findViewById(R.id.tv_eye_v);
        initImages();
    }

    /**
     * Builds four HTML lines, one for each key prefix in order: lef33cm, lef5m, ref33cm, ref5m.
     * Each line pairs the sc and cc readings, and the "<br/>" tags inside the string break the
     * lines after Html.fromHtml. A missing item leaves an empty gap between the fixed labels and △
     * marks rather than dropping the segment.
     */
    private void showCoverPrism() {
        String coverPrismStr = "CTsc：" + getItemText("lef33cm_degrees_sc") + "△ L/R " + getItemText("lef33cm_vertical_sc") + "△  @N(LEF)，"
                +
                " CTcc：" + getItemText("lef33cm_degrees_cc") + "△ R/L " + getItemText("lef33cm_vertical_cc") + "△  @N(LEF)，<br/>"
                +
                " CTsc：" + getItemText("lef5m_degrees_sc") + "△ R/L " + getItemText("prism_lef5m_vertical_sc") + "△  @F(LEF)，"
                +
                " CTcc：" + getItemText("lef5m_degrees_cc") + "△ L/R " + getItemText("prism_lef5m_vertical_cc") + "△  @F(LEF)<br/>"

                +
                "CTsc：" + getItemText("ref33cm_degrees_sc") + "△ L/R " + getItemText("ref33cm_vertical_sc") + "△  @N(REF)，"
                +
                " CTcc：" + getItemText("ref33cm_degrees_cc") + "△ L/R " + getItemText("ref33cm_vertical_cc") + "△  @N(REF)，<br/>"
                +
                " CTsc：" + getItemText("ref5m_degrees_sc") + "△ R/L " + getItemText("ref5m_vertical_sc") + "△  @F(REF)，"
                +
                " CTcc：" + getItemText("ref5m_degrees_cc") + "△ L/R " + getItemText("ref5m_vertical_cc") + "△  @F(REF)";
        coverPrismView.setText(Html.fromHtml(getString(R.string.cover_prism) + "<br/><font color=\"#666666\">" + coverPrismStr + "</font>"));
    }

    /**
     * Overall code "2" shows the abnormal word and "1" shows "safe"; anything else shows nothing.
     * The A and V pattern codes map "1" to negative and "2" to positive, but unlike the overall
     * code, any other value is shown as received.
     */
    private void showEyeMovement() {
        //双眼
        String doubleSafe = "";
        if (getItemText("eye_movement_double_safe").equals("2")) {
            doubleSafe = "异常";
        } else if (getItemText("eye_movement_double_safe").equals("1")) {
            doubleSafe = "safe";
        }
        String eyeA = getItemText("eye_movement_double_a");
        if (eyeA.equals("1")) {
            eyeA = "阴性(-)";
        } else if (eyeA.equals("2")) {
            eyeA = "阳性(+)";
        }
        String eyeV = getItemText("eye_movement_double_v");
        if (eyeV.equals("1")) {
            eyeV = "阴性(-)";
        } else if (eyeV.equals("2")) {
            eyeV = "阳性(+)";
        }
        eyeAView.setText("A征" + eyeA);
        eyeVView.setText("V征" + eyeV);
        doubleSafeView.setText(Html.fromHtml(getString(R.string.eye_movement_double_safe) + " <font color=\"#666666\">" + doubleSafe + "</font>"));
        // Twelve per-eye values are copied unchanged, od1 to od6 and os1 to os6, each into its
        // matching view.
        odNum1View.setText(getItemText("eye_movement_double_od1"));
        odNum2View.setText(getItemText("eye_movement_double_od2"));
        odNum3View.setText(getItemText("eye_movement_double_od3"));
        odNum4View.setText(getItemText("eye_movement_double_od4"));
        odNum5View.setText(getItemText("eye_movement_double_od5"));
        odNum6View.setText(getItemText("eye_movement_double_od6"));
        osNum1View.setText(getItemText("eye_movement_double_os1"));
        osNum2View.setText(getItemText("eye_movement_double_os2"));
        osNum3View.setText(getItemText("eye_movement_double_os3"));
        osNum4View.setText(getItemText("eye_movement_double_os4"));
        osNum5View.setText(getItemText("eye_movement_double_os5"));
        osNum6View.setText(getItemText("eye_movement_double_os6"));
    }

    /**
     * Status "2" is positive and "1" is negative. The positive-type code "1" to "4" picks entry 0
     * to 3 of the tilted_head_positive array; for example, "3" gives index 2 and so ss[2]. Any
     * other code leaves index at -1 and the header empty.
     */
    private void showTiltedHead() {
        String s = "";
        String tiltedHeadStatus = getItemText("tilted_head_status");
        if (tiltedHeadStatus.equals("2")) {
            s = "阳性(+)";
        } else if (tiltedHeadStatus.equals("1")) {
            s = "阴性(-)";
        }
        String header = "";
        String tiltedHeadPositive = getItemText("tilted_head_positive");
        String[] ss = getResources().getStringArray(R.array.tilted_head_positive);
        int index = -1;
        switch (tiltedHeadPositive) {
            case "1":
                index = 0;
                break;
            case "2":
                index = 1;
                break;
            case "3":
                index = 2;
                break;
            case "4":
                index = 3;
                break;
        }
        switch (index) {
            case 0:
                header = ss[0];
                break;
            case 1:
                header = ss[1];
                break;
            case 2:
                header = ss[2];
                break;
            case 3:
                header = ss[3];
                break;
        }
        // The comma between status and type is always added, so with both values empty only the
        // comma appears after the label.
        tiltedHeadView.setText(Html.fromHtml(getString(R.string.tilted_head_status) + " <font color=\"#666666\">" + s + "，" + header + "</font>"));
    }


    @Override
    public void initBaseView() {
        // Base navigation setup runs first, then the title, then view binding, and the request
        // comes last so its callback finds the views already bound.
        initViewsWithNav();
        setToolbarTitle("斜弱视");
        bindViews();
        loadTreatment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_strabismus;
    }
}
