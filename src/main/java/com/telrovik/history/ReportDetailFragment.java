/*
 * Shows a detail screen that sets the od and os topography maps of one record side by side.
 * initData finds the views, sizes both map areas from the screen width and attaches a
 * colour-legend adapter to each eye's list. initViews reads the report type argument and starts
 * loadReport. When the record arrives, the success handler fills the titles and K readouts and
 * parses the attribute lists. Then, for each eye, it parses the map JSON chosen by the type,
 * builds a 16-step colour scale and gives that eye's TopogView its contour polygons and a touch
 * listener. The shared fields maxValue, minValue, the meridians and the layout sizes link these
 * steps, so their order matters.
 */
package com.telrovik.history;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.ScreenUtils;
import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovik.commonlib.base.BaseNoFragment;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.renvovik.commonlib.view.MyListView;
import com.telrovik.view.isohand.Bounds;
import com.telrovik.view.isohand.ContourBuilder;
import com.telrovik.view.isohand.GridConverter;
import com.telrovik.view.isohand.ScanGrid;
import com.telrovik.view.isohand.TopogView;
import com.veltevik.net.bean.record.AxialCurvatureBean;
import com.veltevik.net.bean.record.ColorBean;
import com.veltevik.net.bean.record.TopFieldBean;
import com.veltevik.net.bean.record.TopogBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Per-eye state lives in paired od and os fields. The os render method repeats the od steps with
 * the os fields.
 */
public class ReportDetailFragment extends BaseNoFragment {

    /**
     * 右眼对比列表
     */
    private MyListView odListView;

    /**
     * 左眼对比列表
     */
    private MyListView osListView;

    /**
     * Legend adapter for the od column, built in initData over odColors. renderOdScale only adds
     * entries and then calls notifyDataSetChanged.
     */
    private CommonAdapter<ColorBean> odAdapter = null;

    private CommonAdapter<ColorBean> osAdapter = null;

    /**
     * Legend entries, one per colour band, appended by renderOdScale. This is the list object
     * passed to odAdapter in initData.
     */
    private List<ColorBean> odColors = new ArrayList<>();

    private List<ColorBean> osColors = new ArrayList<>();

    /**
     * Scale bounds shared by both render methods. Each render overwrites them just before
     * drawTopog hands them to its view, so the os pass uses its own values.
     */
    private float maxValue = 0.0f;

    private float minValue = 0.0f;

    /**
     * Report kind from the "type" argument. "1" to "4" pick axial, tangential, corneal height or
     * tear-film data. For any other value, no data branch matches, parsing yields no bean and no
     * map is drawn.
     */
    private String reportType = "";

    private TextView odTitleView;

    private TextView osTitleView;

    private TopogView odTopogView;

    private TopogView osTopogView;

    private RelativeLayout leftLayout;

    private RelativeLayout rightLayout;

    private ImageView odBitmapView;

    private ImageView osBitmapView;

    private TextView odFlatKText;

    private TextView odSteepKText;

    private TextView odKText;

    private TextView odFlatText;

    private TextView odSteepEText;

    private TextView osFlatKText;

    private TextView osSteepKText;

    private TextView osKText;

    private TextView osFlatText;

    private TextView osSteepEText;

    private String reportId;

    /**
     * 扫描按钮
     */
    private ImageView odScanButton;

    private ImageView osScanButton;

    /**
     * 距离
     */
    private TextView odDistanceText;

    private TextView osDistanceText;

    /**
     * 角度
     */
    private TextView odAngleText;

    private TextView osAngleText;

    /**
     * 屈光力
     */
    private TextView odPowerText;

    private TextView osPowerText;

    /**
     * 曲率或角膜高度标题
     */
    private TextView odPowerLabel;

    private TextView osPowerLabel;

    /**
     * Meridian read from attribute type 3 in showAttributes and passed to both TopogViews through
     * setType. It stays 0.0 until the attributes are parsed.
     */
    private double odMeridian;

    private double osMeridian;

    /**
     * Width in pixels of each map area, set in layoutTopogViews. The touch mapping and contour
     * bounds use this width minus leftMargin.
     */
    private int contentWidth = 0;

    /**
     * Left offset of each TopogView inside its area, 120/768 of contentWidth.
     */
    private int leftMargin = 0;

    /**
     * Height of each map area, 576/768 of contentWidth. The touch mapping, the legend rows and the
     * attribute rows all read it.
     */
    private int contentHeight = 0;

    /**
     * Height of each legend row except the sixteenth, which takes the remainder.
     */
    private int itemHeight = 0;

    /**
     * 属性列
     */
    private LinearLayout odColumnLayout1;

    private LinearLayout odColumnLayout2;

    private LinearLayout odColumnLayout3;

    private LinearLayout odColumnLayout4;

    private LinearLayout odColumnLayout5;

    private LinearLayout odColumnLayout6;

    private LinearLayout odColumnLayout7;

    private LinearLayout odColumnLayout8;

    private LinearLayout osColumnLayout1;

    private LinearLayout osColumnLayout2;

    private LinearLayout osColumnLayout3;

    private LinearLayout osColumnLayout4;

    private LinearLayout osColumnLayout5;

    private LinearLayout osColumnLayout6;

    private LinearLayout osColumnLayout7;

    private LinearLayout osColumnLayout8;

    /**
     * Last record received; the scan buttons pass it on. It stays null until loadReport succeeds
     * with a non-null result.
     */
    private TopogBean topogBean;

    /**
     * Changes only the height and reapplies the params, so the new size takes effect on the next
     * layout pass.
     */
    private void setLayoutHeight(LinearLayout layout, int height) {
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.height = height;
        layout.setLayoutParams(params);
    }

    /**
     * 渲染右眼图
     */
    private void renderOdScale(TopogBean topogBean) {
        // Picks the od JSON string for reportType. An unmatched type leaves it empty, Gson then
        // returns no bean, and the method ends without touching the legend or the map.
        String data = "";
        if (reportType.equals("1")) {
            data = topogBean.getTopog_od_axialcurvature();
        } else if (reportType.equals("2")) {
            data = topogBean.getTopog_od_tangentialcurvature();
        } else if (reportType.equals("3")) {
            data = topogBean.getTopog_od_cornealheight();
        } else if (reportType.equals("4")) {
            data = topogBean.getTopog_od_tearfilmqualitydata();
        }
        Gson gson = new Gson();
        AxialCurvatureBean bean = gson.fromJson(data, AxialCurvatureBean.class);
        if (bean != null && !TextUtils.isEmpty(bean.getMaximumValue())) {
            // Type "1" derives the bounds by dividing 337.5 by the raw limits, which swaps their
            // order. A maximum of 8.5 gives minValue 39.71, and a minimum of 7.5 gives maxValue
            // 45.0. Other types use the limits unchanged.
            if (reportType.equals("1")) {
                minValue = 337.5f / NumberParser.toFloat(bean.getMaximumValue());
                maxValue = 337.5f / NumberParser.toFloat(bean.getMinimumValue());
            } else {
                maxValue = NumberParser.toFloat(bean.getMaximumValue());
                minValue = NumberParser.toFloat(bean.getMinimumValue());
            }
            // Fifteen equal steps give 16 boundaries from minValue to maxValue. For 39.71 to 45.0
            // the step is about 0.353.
            float step = (maxValue - minValue) / 15;
            float[] levels = new float[16];
            String[] array = null;
            // Type "3" uses its own colour array. The loop below writes one level per colour into
            // a 16-slot array, so each colour array may hold at most 16 entries.
            if (reportType.equals("3")) {
                array = getResources().getStringArray(R.array.colors_two);
            } else {
                array = getResources().getStringArray(R.array.colors_one);
            }
            // Legend labels run down from maxValue while levels run up from minValue. Row 0 shows
            // 45.00 and row 15 shows 39.71, and levels[15] equals maxValue. Each label is rounded
            // to two decimals.
            for (int i = 0; i < array.length; i++) {
                ColorBean colorBean = new ColorBean();
                colorBean.setColor(array[i]);
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                colorBean.setTime(decimalFormat.format(maxValue - i * step));
                odColors.add(colorBean);
                levels[i] = minValue + i * step;
            }
            // The legend refreshes only after every entry is added. The map is then drawn with the
            // same 16 levels.
            odAdapter.notifyDataSetChanged();
            drawTopog(topogBean, levels, odTopogView, bean, 1);
        }
    }

    /**
     * Builds the grid from the bean's data and resets the readouts of the eye chosen by flag, 1
     * for od and 2 for os. It then installs the touch listener and sets contour polygons on the
     * view passed in. The parameter named odTopogView holds osTopogView when flag is 2.
     */
    private void drawTopog(TopogBean topogBean, float[] levels, TopogView odTopogView, AxialCurvatureBean bean, final int flag) {
        float[][] data = null;
        // Type "1" is also the type that gets reciprocal bounds in the render methods, and here it
        // goes through toInverseGrid. Every other type uses toGrid.
        if (reportType.equals("1")) {
            data = GridConverter.toInverseGrid(bean.getData());
        } else {
            data = GridConverter.toGrid(bean.getData());
        }
        // Readouts start at zero before any touch. Type "3" labels the value as elevation in
        // micrometres; other types label it as power in diopters.
        if (flag == 1) {
            if (reportType.equals("3")) {
                odPowerLabel.setText("高程");
                odPowerText.setText("0微米");
            } else {
                odPowerLabel.setText("能力");
                odPowerText.setText("0屈光度");
            }
            odDistanceText.setText("0毫米");
            odAngleText.setText("0°");
        } else {
            if (reportType.equals("3")) {
                osPowerLabel.setText("高程");
                osPowerText.setText("0微米");
            } else {
                osPowerLabel.setText("能力");
                osPowerText.setText("0屈光度");
            }
            osDistanceText.setText("0毫米");
            osAngleText.setText("0°");
        }
        // The anonymous listener can only capture an effectively final local, so the grid is
        // copied into one here.
        final float[][] finalData = data;
        // The view receives both meridians and the current maxValue and minValue. For that reason
        // showAttributes and this eye's scale calculation must already have run.
        odTopogView.setType(flag, reportType, maxValue, minValue, topogBean, odMeridian, osMeridian, new TopogView.TouchListener() {
            @Override
            public void onPointSelected(float x, float y, double factor, double distance) {
                // map the touch point onto the 50x50 data grid
                int position = (int) (50 * y / contentHeight);
                // x is scaled by 50 over contentWidth minus leftMargin and y by 50 over
                // contentHeight, then truncated. With width 1296 and height 1152, a touch at (648,
                // 576) reads finalData[25][25]. The first index comes from x and the second from
                // y.
                int horPosition = (int) (50 * x / (contentWidth - leftMargin));
                // If the grid is null, a touch leaves the zero readouts as they are.
                if (finalData != null) {
                    float value = finalData[horPosition][position];
                    // The grid value, distance and angle are each rounded to two places by
                    // formatNumber and written to the eye given by flag, with the same unit choice
                    // as the zero state.
                    if (flag == 1) {
                        if (reportType.equals("3")) {
                            odPowerLabel.setText("高程");
                            odPowerText.setText(formatNumber(String.valueOf(value)) + "微米");
                        } else {
                            odPowerLabel.setText("能力");
                            odPowerText.setText(formatNumber(String.valueOf(value)) + "屈光度");
                        }
                        odDistanceText.setText(formatNumber(String.valueOf(distance)) + "毫米");
                        odAngleText.setText(formatNumber(String.valueOf(factor)) + "°");
                    } else {
                        if (reportType.equals("3")) {
                            osPowerLabel.setText("高程");
                            osPowerText.setText(formatNumber(String.valueOf(value)) + "微米");
                        } else {
                            osPowerLabel.setText("能力");
                            osPowerText.setText(formatNumber(String.valueOf(value)) + "屈光度");
                        }
                        osDistanceText.setText(formatNumber(String.valueOf(distance)) + "毫米");
                        osAngleText.setText(formatNumber(String.valueOf(factor)) + "°");
                    }
                }
            }
        });
        // The contours use the same 50 by 50 data and the 16 levels from the render method. The
        // Bounds get the drawing width as left, the height as top, and 0 for right and bottom.
        ScanGrid scanGrid = new ScanGrid(50, 50, data);
        ContourBuilder contourBuilder = new ContourBuilder();
        Bounds boundary = new Bounds();
        int[] locations = new int[2];
        odTopogView.getLocationOnScreen(locations);
        boundary.left = contentWidth - leftMargin;
        boundary.top = contentHeight;
        boundary.right = 0;
        boundary.bottom = 0;
        odTopogView.setPolygons(contourBuilder.generateContours(data, scanGrid, levels, boundary));
    }

    /**
     * 渲染左眼图
     */
    private void renderOsScale(TopogBean topogBean) {
        // Mirror of renderOdScale for the os data. It overwrites maxValue and minValue, which the
        // od view has already received through setType, because loadReport calls the od render
        // first.
        String data = "";
        if (reportType.equals("1")) {
            data = topogBean.getTopog_os_axialcurvature();
        } else if (reportType.equals("2")) {
            data = topogBean.getTopog_os_tangentialcurvature();
        } else if (reportType.equals("3")) {
            data = topogBean.getTopog_os_cornealheight();
        } else if (reportType.equals("4")) {
            data = topogBean.getTopog_os_tearfilmqualitydata();
        }
        Gson gson = new Gson();
        AxialCurvatureBean bean = gson.fromJson(data, AxialCurvatureBean.class);
        if (bean != null && !TextUtils.isEmpty(bean.getMaximumValue())) {
            if (reportType.equals("1")) {
                minValue = 337.5f / NumberParser.toFloat(bean.getMaximumValue());
                maxValue = 337.5f / NumberParser.toFloat(bean.getMinimumValue());
            } else {
                maxValue = NumberParser.toFloat(bean.getMaximumValue());
                minValue = NumberParser.toFloat(bean.getMinimumValue());
            }
            float step = (maxValue - minValue) / 15;
            float[] levels = new float[16];
            String[] array = null;
            if (reportType.equals("3")) {
                array = getResources().getStringArray(R.array.colors_two);
            } else {
                array = getResources().getStringArray(R.array.colors_one);
            }
            for (int i = 0; i < array.length; i++) {
                ColorBean colorBean = new ColorBean();
                colorBean.setColor(array[i]);
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                colorBean.setTime(decimalFormat.format(maxValue - i * step));
                // Entries go to osColors, the list given to osAdapter.
                osColors.add(colorBean);
                levels[i] = minValue + i * step;
            }
            osAdapter.notifyDataSetChanged();
            drawTopog(topogBean, levels, osTopogView, bean, 2);
        }
    }

    /**
     * 显示属性
     */
    private void showAttributes(TopogBean topogBean) {
        // Parses each eye's attribute JSON array and matches entries by type code. Code 3 sets the
        // meridian, 6 the flat text, 5 the K text, and 7 and 4 the two halves of the steep text.
        Gson gson = new Gson();
        String attr = topogBean.getTopog_od_attributes();
        List<TopFieldBean> attributes = gson.fromJson(attr, new TypeToken<List<TopFieldBean>>() {
        }.getType());
        String xValue = "";
        String yValue = "";
        // List order matters. The type 6 text uses the meridian as read so far, so a type 6 entry
        // that comes before the type 3 entry shows the previous meridian, which is 0 on the first
        // load.
        for (int i = 0; i < attributes.size(); i++) {
            if (attributes.get(i).getType() == 3) {
                odMeridian = attributes.get(i).getValue();
            }
            if (attributes.get(i).getType() == 6) {
                odFlatText.setText(formatNumber(String.valueOf(attributes.get(i).getValue())) + "@" + formatNumber(String.valueOf(odMeridian)) + "°");
            }
            if (attributes.get(i).getType() == 5) {
                odKText.setText(formatNumber(String.valueOf(attributes.get(i).getValue())));
            }
            if (attributes.get(i).getType() == 7) {
                xValue = formatNumber(String.valueOf(attributes.get(i).getValue()));
            }
            if (attributes.get(i).getType() == 4) {
                yValue = formatNumber(String.valueOf(attributes.get(i).getValue()));
            }
        }
        // A missing type 7 or type 4 entry leaves its half empty, giving text such as "43.20@°".
        odSteepEText.setText(xValue + "@" + yValue + "°");
        String attr2 = topogBean.getTopog_os_attributes();
        List<TopFieldBean> attributes2 = gson.fromJson(attr2, new TypeToken<List<TopFieldBean>>() {
        }.getType());
        String xValue2 = "";
        String yValue2 = "";
        // Same matching for the os list, writing into the os meridian and os views.
        for (int i = 0; i < attributes2.size(); i++) {
            if (attributes2.get(i).getType() == 3) {
                osMeridian = attributes2.get(i).getValue();
            }
            if (attributes2.get(i).getType() == 6) {
                osFlatText.setText(formatNumber(String.valueOf(attributes2.get(i).getValue())) + "@" + String.valueOf(osMeridian) + "°");
            }
            if (attributes2.get(i).getType() == 5) {
                osKText.setText(formatNumber(String.valueOf(attributes2.get(i).getValue())));
            }
            if (attributes2.get(i).getType() == 7) {
                xValue2 = formatNumber(String.valueOf(attributes2.get(i).getValue()));
            }
            if (attributes2.get(i).getType() == 4) {
                yValue2 = formatNumber(String.valueOf(attributes2.get(i).getValue()));
            }
        }
        osSteepEText.setText(xValue2 + "@" + yValue2 + "°");
    }

    /**
     * Returns "" for null or empty input. Otherwise it parses with NumberParser.toFloat and
     * formats with at least one integer digit and exactly two decimals, so "43.456" gives "43.46"
     * and "0.5" gives "0.50".
     */
    private String formatNumber(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(NumberParser.toFloat(value));
    }

    private void loadReport() {
        // Requests the record for reportId, which initData sets, so initData must run before this.
        // The handler does nothing when the result is null.
        ApiRepository.getTopog(getActivity(), reportId).subscribe(new ResultObserver<TopogBean>() {

                    @Override
                    public void onSuccess(TopogBean data) {
                        if (data != null) {
                            // Stored so the scan button handlers can pass the record on.
                            topogBean = data;
                            ImageLoader.loadImage(getActivity(), odBitmapView, data.getTopog_od_bitmap_fileid());
                            ImageLoader.loadImage(getActivity(), osBitmapView, data.getTopog_os_bitmap_fileid());
                            String title = "";
                            String title2 = "";
                            // Each title is the patient name in brackets, the entry date and a
                            // type label. An unmatched type leaves both titles empty.
                            if (reportType.equals("1")) {
                                title = "(" + data.getPatient_name() + ")" + "   " + data.getTopog_entrydate() + ";left-Axial Curvature";
                                title2 = "(" + data.getPatient_name() + ")" + "   " + data.getTopog_entrydate() + ";right-Axial Curvature";
                            } else if (reportType.equals("2")) {
                                title = "(" + data.getPatient_name() + ")" + "   " + data.getTopog_entrydate() + ";left-Tangential Curvature";
                                title2 = "(" + data.getPatient_name() + ")" + "   " + data.getTopog_entrydate() + ";right-Tangential Curvature";
                            } else if (reportType.equals("3")) {
                                title = "(" + data.getPatient_name() + ")" + "   " + data.getTopog_entrydate() + ";left-Corneal Height";
                                title2 = "(" + data.getPatient_name() + ")" + "   " + data.getTopog_entrydate() + ";right-Corneal Height";
                            } else if (reportType.equals("4")) {
                                title = "(" + data.getPatient_name() + ")" + "   " + data.getTopog_entrydate() + ";left-Tearfilm Qualitydata";
                                title2 = "(" + data.getPatient_name() + ")" + "   " + data.getTopog_entrydate() + ";right-Tearfilm Qualitydata";
                            }
                            // odTitleView receives the "right-" text and osTitleView the "left-"
                            // text.
                            odTitleView.setText(title2);
                            osTitleView.setText(title);
                            odFlatKText.setText(formatNumber(data.getTopog_od_flatk()) + "@" + formatNumber(data.getTopog_od_flatangle()) + "°");
                            osFlatKText.setText(formatNumber(data.getTopog_os_flatk()) + "@" + formatNumber(data.getTopog_os_flatangle()) + "°");
                            odSteepKText.setText(formatNumber(data.getTopog_od_steepk()) + "@" + formatNumber(data.getTopog_od_steepangle()) + "°");
                            osSteepKText.setText(formatNumber(data.getTopog_os_steepk()) + "@" + formatNumber(data.getTopog_os_steepangle()) + "°");
                            // showAttributes runs before the renders because it sets odMeridian
                            // and osMeridian, which drawTopog passes to each view. The od render
                            // runs before the os render because both write the shared maxValue and
                            // minValue.
                            showAttributes(data);
                            renderOdScale(data);
                            renderOsScale(data);
                        }
                    }
                }
        );
    }

    /**
     * Sizes follow a 768:576 ratio with a 120/768 left offset, all in integer division. On a
     * 1856-pixel-wide screen where 160dp is 320 pixels, contentWidth is 1536, leftMargin 240,
     * contentHeight 1152 and itemHeight 1152 / 16 - 1 = 71.
     */
    private void layoutTopogViews() {
        contentWidth = ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dip2px(getActivity(), 160);
        leftMargin = contentWidth * 120 / 768;
        contentHeight = contentWidth * 576 / 768;
        itemHeight = contentHeight / 16 - 1;
        ViewGroup.LayoutParams params2 = rightLayout.getLayoutParams();
        params2.width = contentWidth;
        params2.height = contentHeight;
        rightLayout.setLayoutParams(params2);
        ViewGroup.LayoutParams params = leftLayout.getLayoutParams();
        params.width = contentWidth;
        params.height = contentHeight;
        leftLayout.setLayoutParams(params);
        // The cast to RelativeLayout.LayoutParams holds only while both TopogViews sit in
        // RelativeLayouts. Each view is shifted right by leftMargin.
        RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) odTopogView.getLayoutParams();
        params3.setMargins(leftMargin, 0, 0, 0);
        odTopogView.setLayoutParams(params3);
        RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) osTopogView.getLayoutParams();
        params4.setMargins(leftMargin, 0, 0, 0);
        osTopogView.setLayoutParams(params4);
    }

    @Override
    public void initViews() {
        // The type is read before loading starts, since the success handler and both render
        // methods branch on it.
        reportType = getArguments().getString("type");
        loadReport();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_report_detail;
    }

    @Override
    public void initData() {
        // The host activity must be a ReportDetailActivity; the id it returns is the one
        // loadReport requests.
        reportId = ((ReportDetailActivity) getActivity()).getTopogId();
        odTopogView = (TopogView) findView(R.id.top_view_od);
        osTopogView = (TopogView) findView(R.id.top_view_os);
        leftLayout = (RelativeLayout) findView(R.id.rl_left);
        rightLayout = (RelativeLayout) findView(R.id.rl_right);
        // Runs right after the map views are found and before the heights below, which read
        // contentHeight and itemHeight.
        layoutTopogViews();
        odBitmapView = (ImageView) findView(R.id.img_back_one);
        osBitmapView = (ImageView) findView(R.id.img_back_two);
        odScanButton = (ImageView) findView(R.id.img_scan_one);
        osScanButton = (ImageView) findView(R.id.img_scan_two);
        odTitleView = (TextView) findView(R.id.tv_title_one);
        osTitleView = (TextView) findView(R.id.tv_title_two);
        odListView = (MyListView) findView(R.id.list_view_left_one);
        osListView = (MyListView) findView(R.id.list_view_left_two);
        // Each legend row takes its background from ColorBean and its label from the scale value.
        // Color.parseColor throws on a string it cannot parse, so the colour arrays must hold
        // valid colour strings.
        odAdapter = new CommonAdapter<ColorBean>(getActivity(), odColors, R.layout.layout_item_color) {
            @Override
            public void convert(ViewHolder holder, final ColorBean colorBean) {
                final TextView textView = (TextView) holder.getView(R.id.tv_name);
                textView.setBackgroundColor(Color.parseColor(colorBean.getColor()));
                textView.setText(colorBean.getTime());
                // Rows 0 to 14 get itemHeight, and row 15 takes contentHeight minus fifteen rows
                // minus 13dp. With contentHeight 1152, itemHeight 71 and 13dp as 26 pixels, row 15
                // is 1152 - 1065 - 26 = 61.
                if (holder.getPosition() == 15) {
                    ViewGroup.LayoutParams params = textView.getLayoutParams();
                    params.height = contentHeight - itemHeight * 15 - ScreenUtils.dip2px(getActivity(), 13);
                    textView.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = textView.getLayoutParams();
                    params.height = itemHeight;
                    textView.setLayoutParams(params);
                }
            }
        };
        // Same row rules as odAdapter, over osColors.
        osAdapter = new CommonAdapter<ColorBean>(getActivity(), osColors, R.layout.layout_item_color) {
            @Override
            public void convert(ViewHolder holder, final ColorBean colorBean) {
                final TextView textView = (TextView) holder.getView(R.id.tv_name);
                textView.setBackgroundColor(Color.parseColor(colorBean.getColor()));
                textView.setText(colorBean.getTime());
                if (holder.getPosition() == 15) {
                    ViewGroup.LayoutParams params = textView.getLayoutParams();
                    params.height = contentHeight - itemHeight * 15 - ScreenUtils.dip2px(getActivity(), 13);
                    textView.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = textView.getLayoutParams();
                    params.height = itemHeight;
                    textView.setLayoutParams(params);
                }
            }
        };
        odListView.setAdapter(odAdapter);
        osListView.setAdapter(osAdapter);
        odDistanceText = (TextView) findView(R.id.tv_juli);
        odAngleText = (TextView) findView(R.id.tv_jiaodu);
        odPowerText = (TextView) findView(R.id.tv_nengli);
        odPowerLabel = (TextView) findView(R.id.tv_nengli_tab);
        odFlatKText = (TextView) findView(R.id.tv_flatk);
        odSteepKText = (TextView) findView(R.id.tv_steepk);
        odKText = (TextView) findView(R.id.tv_k);
        odFlatText = (TextView) findView(R.id.tv_flat);
        odSteepEText = (TextView) findView(R.id.tv_steep_e);
        odColumnLayout1 = (LinearLayout) findView(R.id.ll_01);
        odColumnLayout2 = (LinearLayout) findView(R.id.ll_02);
        odColumnLayout3 = (LinearLayout) findView(R.id.ll_03);
        odColumnLayout4 = (LinearLayout) findView(R.id.ll_04);
        odColumnLayout5 = (LinearLayout) findView(R.id.ll_05);
        odColumnLayout6 = (LinearLayout) findView(R.id.ll_06);
        odColumnLayout7 = (LinearLayout) findView(R.id.ll_07);
        odColumnLayout8 = (LinearLayout) findView(R.id.ll_08);
        osColumnLayout1 = (LinearLayout) findView(R.id.ll_two_01);
        osColumnLayout2 = (LinearLayout) findView(R.id.ll_two_02);
        osColumnLayout3 = (LinearLayout) findView(R.id.ll_two_03);
        osColumnLayout4 = (LinearLayout) findView(R.id.ll_two_04);
        osColumnLayout5 = (LinearLayout) findView(R.id.ll_two_05);
        osColumnLayout6 = (LinearLayout) findView(R.id.ll_two_06);
        osColumnLayout7 = (LinearLayout) findView(R.id.ll_two_07);
        osColumnLayout8 = (LinearLayout) findView(R.id.ll_two_08);
        osDistanceText = (TextView) findView(R.id.tv_juli_two);
        osAngleText = (TextView) findView(R.id.tv_jiaodu_two);
        osPowerText = (TextView) findView(R.id.tv_nengli_two);
        osPowerLabel = (TextView) findView(R.id.tv_nengli_tab_two);
        osFlatKText = (TextView) findView(R.id.tv_flatk_two);
        osSteepKText = (TextView) findView(R.id.tv_steepk_two);
        osKText = (TextView) findView(R.id.tv_k_two);
        osFlatText = (TextView) findView(R.id.tv_flat_two);
        osSteepEText = (TextView) findView(R.id.tv_steep_e_two);
        // Eight attribute rows share contentHeight minus 10dp, and the eighth takes the remainder
        // so the rows sum exactly. With 1152 and 10dp as 20 pixels, seven rows are 141 and the
        // last is 145.
        int height = (contentHeight - ScreenUtils.dip2px(getActivity(), 10)) / 8;
        int lastHeight = contentHeight - ScreenUtils.dip2px(getActivity(), 10) - height * 7;
        setLayoutHeight(odColumnLayout1, height);
        setLayoutHeight(odColumnLayout2, height);
        setLayoutHeight(odColumnLayout3, height);
        setLayoutHeight(odColumnLayout4, height);
        setLayoutHeight(odColumnLayout5, height);
        setLayoutHeight(odColumnLayout6, height);
        setLayoutHeight(odColumnLayout7, height);
        setLayoutHeight(odColumnLayout8, lastHeight);
        setLayoutHeight(osColumnLayout1, height);
        setLayoutHeight(osColumnLayout2, height);
        setLayoutHeight(osColumnLayout3, height);
        setLayoutHeight(osColumnLayout4, height);
        setLayoutHeight(osColumnLayout5, height);
        setLayoutHeight(osColumnLayout6, height);
        setLayoutHeight(osColumnLayout7, height);
        setLayoutHeight(osColumnLayout8, lastHeight);
        ((View) odScanButton.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click target is the scan button's parent. It opens ScanReportActivity with
                // the stored record, the type and a "from" of 1, matching the flag drawTopog uses
                // for od. If the record has not loaded yet, topogBean is passed as null.
                Bundle bundle = new Bundle();
                bundle.putParcelable("topogBean", topogBean);
                bundle.putString("type", reportType);
                bundle.putInt("from", 1);
                openActivity(ScanReportActivity.class, bundle, false);

            }
        });
        ((View) osScanButton.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The os side passes "from" as 2, matching the os flag in drawTopog.
                Bundle bundle = new Bundle();
                bundle.putParcelable("topogBean", topogBean);
                bundle.putString("type", reportType);
                bundle.putInt("from", 2);
                openActivity(ScanReportActivity.class, bundle, false);
            }
        });
    }
}
