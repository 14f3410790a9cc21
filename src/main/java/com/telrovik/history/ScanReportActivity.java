/*
 * Shows one eye's corneal map report from a TopogBean passed in the launching Intent, along with a
 * "type" string that chooses which of four JSON maps to draw and a "from" flag that chooses the
 * right eye (1) or the left eye (2). initBaseView binds and sizes the views. refreshReport then
 * sets the title, background image and keratometry texts and parses the attribute list for the
 * axis angles. Last, the eye's load method parses the map JSON, fills the 16-step colour legend
 * and hands levels and grid to drawTopog. maxValue, minValue, the angles and the view sizes are
 * fields shared along this chain, so the order of these calls matters.
 */
package com.telrovik.history;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.ScreenUtils;
import app.common.util.NumberParser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovik.commonlib.base.BaseLibActivity;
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
 * 角膜地形图报告
 */
public class ScanReportActivity extends BaseLibActivity {

    /**
     * Set once from the Intent extra; refreshReport does nothing when it is null.
     */
    private TopogBean topogBean;
    /**
     * Compared with equals throughout, so it must be non-null before refreshReport runs; a value
     * outside 1 to 4 leaves the JSON string empty and the title blank.
     */
    private String type; //1-Axial Curvature,2-Tangential Curvature,3-Corneal Height,4-Tearfilm Qualitydata

    /**
     * Read with a default of 1, so an Intent without this extra shows the right-eye (OD) data.
     */
    private int from;//1-OD 2-OS

    private ImageView closeImage;
    private TextView titleText;//标题
    private MyListView colorList;
    private ImageView topogImage;
    private RelativeLayout leftLayout;
    private TopogView topogView;
    private TextView distanceText;//距离
    private TextView angleText;//角度
    private TextView energyTabText;//能量
    private TextView energyText;//能量

    private TextView flatKText;//底部flat-K
    private TextView steepKText;//底部steep-K
    private TextView kText;//底部K
    private TextView flatText;//底部flat
    private TextView steepText;//底部steep

    private LinearLayout row1Layout;
    private LinearLayout row2Layout;
    private LinearLayout row3Layout;
    private LinearLayout row4Layout;
    private LinearLayout row5Layout;
    private LinearLayout row6Layout;
    private LinearLayout row7Layout;
    private LinearLayout row8Layout;

    /**
     * Filled by showTopFields from the attribute with type code 3 and passed to the map view, so
     * it must be read before drawTopog runs.
     */
    private double odAngle;//od角度
    private double osAngle;//os角度

    /**
     * Range of the current map, written by the load methods and read by the legend and drawTopog;
     * for type 1 both come from 337.5 divided by the raw extremes.
     */
    private float maxValue = 0f;//最大值
    private float minValue = 0f;//最小值

    /**
     * Set by adjustViewSizes: viewWidth is the left panel width, viewOffset is the map's left
     * margin inside it, viewHeight is the panel height and itemHeight is the height of one legend
     * row; the touch handler uses these to map pixels into the 50×50 grid.
     */
    private int viewWidth = 0;
    private int viewOffset = 0;
    private int viewHeight = 0;
    private int itemHeight = 0;//列表的高


    /**
     * Backing list of the legend adapter; it is filled in place and the adapter is then notified.
     */
    private List<ColorBean> colorBeans = new ArrayList<>();
    private CommonAdapter<ColorBean> colorAdapter = null;

    /**
     * Applies a fixed pixel height to one of the eight row layouts.
     */
    private void setLayoutHeight(LinearLayout layout, int height) {
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = height;
        layout.setLayoutParams(layoutParams);
    }

    /**
     * 加载od地形图数据
     *
     * @param topogBean
     */
    private void loadOdTopog(TopogBean topogBean) {
        // Stays empty for a type outside 1 to 4, in which case the parse below yields no usable
        // bean and nothing is drawn.
        String value = "";

        if (type.equals("1")) {
            //轴向曲率
            value = topogBean.getTopog_od_axialcurvature();
        } else if (type.equals("2")) {
            //切向曲率
            value = topogBean.getTopog_od_tangentialcurvature();
        } else if (type.equals("3")) {
            //角膜高程
            value = topogBean.getTopog_od_cornealheight();
        } else if (type.equals("4")) {
            //泪膜质量
            value = topogBean.getTopog_od_tearfilmqualitydata();
        }

        //解析这个值
        Gson gson = new Gson();
        final AxialCurvatureBean axialCurvatureBean = gson.fromJson(value, AxialCurvatureBean.class);

        // Drawing goes ahead only with a parsed bean that carries a maximum; otherwise the legend
        // and map keep whatever they showed before.
        if (axialCurvatureBean != null && !TextUtils.isEmpty(axialCurvatureBean.getMaximumValue())) {
            if (type.equals("1")) {
                // Type 1 divides 337.5 by each extreme, which swaps them: a raw maximum of 9.0
                // gives a min of 37.5, and a raw minimum of 7.5 gives a max of 45.0.
                minValue = 337.5f / NumberParser.toFloat(axialCurvatureBean.getMaximumValue());
                maxValue = 337.5f / NumberParser.toFloat(axialCurvatureBean.getMinimumValue());
            } else {
                maxValue = NumberParser.toFloat(axialCurvatureBean.getMaximumValue());
                minValue = NumberParser.toFloat(axialCurvatureBean.getMinimumValue());
            }

            // Fifteen equal steps between the extremes give 16 levels; for min 37.5 and max 45.0
            // the step is 0.5.
            float centerValue = (maxValue - minValue) / 15f;

            // Holds one contour level per legend colour, so the colour array is expected to have
            // at most 16 entries.
            float[] levelValue = new float[16];

            String colorString[] = null;

            if (type.equals("3")) {
                colorString = getResources().getStringArray(R.array.colors_two);
            } else {
                colorString = getResources().getStringArray(R.array.colors_one);
            }

            // Cleared so that a reload replaces the legend instead of appending to it.
            colorBeans.clear();

            for (int i = 0; i < colorString.length; i++) {

                ColorBean colorBean = new ColorBean();
                colorBean.setColor(colorString[i]);
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                // Labels run downward from the maximum while levels run upward from the minimum:
                // with step 0.5, entry 0 shows 45.00 and level 0 is 37.5, and entry 15 shows 37.50
                // and level 15 is 45.0.
                colorBean.setTime(decimalFormat.format(maxValue - centerValue * i));
                colorBeans.add(colorBean);

                levelValue[i] = minValue + centerValue * i;
            }

            // Refreshes the list now that colorBeans holds the new entries; each row takes its
            // height from itemHeight.
            colorAdapter.notifyDataSetChanged();

            //要设置颜色和scale
            drawTopog(topogBean, levelValue, topogView, axialCurvatureBean, 1);
        }
    }

    /**
     * Converts the map data to a grid, resets the readout texts, gives the view its range, angles
     * and a touch handler, then computes contour polygons for the given levels; the from parameter
     * here is 1 for the right eye and 2 for the left, and it shadows the field of the same name.
     */
    private void drawTopog(TopogBean topogBean, float[] levelValue, TopogView topogView, AxialCurvatureBean axialCurvatureBean, int from) {
        // 二维 float 数组，保存 Grid 传入用于绘制图像的参数
        final float[][] grid;
        // Type 1 uses toInverseGrid, the same case in which the load methods invert the range with
        // 337.5; other types use toGrid.
        if (type.equals("1")) {
            grid = GridConverter.toInverseGrid(axialCurvatureBean.getData());
        } else {
            grid = GridConverter.toGrid(axialCurvatureBean.getData());
        }

        // Before any touch the readouts show zero, in micrometres for height maps and in dioptres
        // otherwise.
        if (type.equals("3")) {
            energyTabText.setText("高程");
            energyText.setText("0微米");
        } else {
            energyTabText.setText("能力");
            energyText.setText("0屈光度");
        }
        distanceText.setText("0毫米");
        angleText.setText("0°");

        // The handler reads the grid value under the touched point and writes it, together with
        // the reported distance and angle, into the readouts; the grid is captured as a final
        // local.
        topogView.setType(from, type, maxValue, minValue, topogBean, odAngle, osAngle, new TopogView.TouchListener() {
            @Override
            public void onPointSelected(float x, float y, double angle, double distance) {
                // Scales view pixels to grid cells: with viewWidth 768, the drawing area is 648
                // wide and 576 high, so x 324 gives column 25 and y 288 gives row 25; touches are
                // expected inside the drawing area so that indices stay within 0 to 49.
                int yPoint = (int) (y * 50 / viewHeight);
                int xPoint = (int) (x * 50 / (viewWidth - viewOffset));
                if (grid != null) {
                    // The grid is indexed column first, x before y.
                    float valueOfPoint = grid[xPoint][yPoint];
                    if (type.equals("3")) {
                        energyTabText.setText("高程");
                        energyText.setText(formatNumber(String.valueOf(valueOfPoint)) + "微米");
                    } else {
                        energyTabText.setText("能力");
                        energyText.setText(formatNumber(String.valueOf(valueOfPoint)) + "屈光度");
                    }

                    distanceText.setText(formatNumber(String.valueOf(distance)) + "毫米");
                    angleText.setText(formatNumber(String.valueOf(angle)) + "°");
                }
            }
        });

        // scanGrid 保存 50x50 网格的数据
        final ScanGrid scanGrid = new ScanGrid(50, 50, grid);

        // contoursBuilder 用于计算等高线轮廓
        final ContourBuilder contoursBuilder = new ContourBuilder();
        // bounds用于设置绘图区域大小
        final Bounds bounds = new Bounds();

        int[] img = new int[2];
        topogView.getLocationOnScreen(img);
        // Bounds span the drawing area from its width and height down to zero, the same area the
        // touch mapping divides into 50 cells each way.
        bounds.left = viewWidth - viewOffset;
        bounds.top = viewHeight;
        bounds.right = 0;
        bounds.bottom = 0;

        // The polygons computed for the 16 levels are handed to the view for drawing.
        topogView.setPolygons(contoursBuilder.generateContours(grid, scanGrid, levelValue, bounds));
    }

    /**
     * Returns an empty string for null or empty input; otherwise it parses with NumberParser and
     * keeps two decimals, so "3.14159" gives "3.14" and "0.5" gives "0.50".
     */
    private String formatNumber(String number) {
        if (TextUtils.isEmpty(number)) return "";

        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        return decimalFormat.format(NumberParser.toFloat(number));
    }

    /**
     * 加载os地形图数据
     *
     * @param topogBean
     */
    private void loadOsTopog(TopogBean topogBean) {
        // Mirrors loadOdTopog using the left eye's fields and passes 2 to drawTopog.
        String value = "";

        if (type.equals("1")) {
            //轴向曲率
            value = topogBean.getTopog_os_axialcurvature();
        } else if (type.equals("2")) {
            //切向曲率
            value = topogBean.getTopog_os_tangentialcurvature();
        } else if (type.equals("3")) {
            //角膜高程
            value = topogBean.getTopog_os_cornealheight();
        } else if (type.equals("4")) {
            //泪膜质量
            value = topogBean.getTopog_os_tearfilmqualitydata();
        }

        //解析这个值
        Gson gson = new Gson();
        final AxialCurvatureBean axialCurvatureBean = gson.fromJson(value, AxialCurvatureBean.class);

        if (axialCurvatureBean != null && !TextUtils.isEmpty(axialCurvatureBean.getMaximumValue())) {
            if (type.equals("1")) {
                minValue = 337.5f / NumberParser.toFloat(axialCurvatureBean.getMaximumValue());
                maxValue = 337.5f / NumberParser.toFloat(axialCurvatureBean.getMinimumValue());
            } else {
                maxValue = NumberParser.toFloat(axialCurvatureBean.getMaximumValue());
                minValue = NumberParser.toFloat(axialCurvatureBean.getMinimumValue());
            }

            float centerValue = (maxValue - minValue) / 15f;

            float[] levelValue = new float[16];

            String colorString[] = null;
            if (type.equals("3")) {
                colorString = getResources().getStringArray(R.array.colors_two);
            } else {
                colorString = getResources().getStringArray(R.array.colors_one);
            }

            for (int i = 0; i < colorString.length; i++) {
                ColorBean colorBean = new ColorBean();
                colorBean.setColor(colorString[i]);
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                colorBean.setTime(decimalFormat.format(maxValue - centerValue * i));
                colorBeans.add(colorBean);

                levelValue[i] = minValue + centerValue * i;
            }

            colorAdapter.notifyDataSetChanged();

            //要设置颜色和scale

            drawTopog(topogBean, levelValue, topogView, axialCurvatureBean, 2);
        }
    }

    /**
     * Parses the chosen eye's attribute JSON into a list and picks values by numeric type code: 3
     * sets the axis angle, 6 the flat text, 5 the K text, and 7 and 4 the two parts of the steep
     * text.
     */
    private void showTopFields(TopogBean topogBean) {
        if (from == 1) {
            String topFields = topogBean.getTopog_od_attributes();

            String smallK = "";
            String smallFlatKAngle = "";

            Gson gson = new Gson();
            List<TopFieldBean> topFieldBeans = gson.fromJson(topFields, new TypeToken<List<TopFieldBean>>() {
            }.getType());
            // Entries are handled in list order, so the flat text uses the new type-3 angle only
            // if that entry comes before the type-6 one; otherwise it shows the angle held before
            // this call.
            for (int i = 0; i < topFieldBeans.size(); i++) {
                if (topFieldBeans.get(i).getType() == 3) {
                    odAngle = topFieldBeans.get(i).getValue();
                }

                if (topFieldBeans.get(i).getType() == 6) {
                    flatText.setText(formatNumber(String.valueOf(topFieldBeans.get(i).getValue())) + "@" + formatNumber(String.valueOf(odAngle)) + "°");
                }

                if (topFieldBeans.get(i).getType() == 5) {
                    //K
                    kText.setText(formatNumber(String.valueOf(topFieldBeans.get(i).getValue())));
                }

                if (topFieldBeans.get(i).getType() == 7) {
                    //小K
                    smallK = formatNumber(String.valueOf(topFieldBeans.get(i).getValue()));
                }

                if (topFieldBeans.get(i).getType() == 4) {
                    smallFlatKAngle = formatNumber(String.valueOf(topFieldBeans.get(i).getValue()));
                }
            }

            // When the type-7 or type-4 entry is absent, its part stays empty, giving text such as
            // "@°".
            steepText.setText(smallK + "@" + smallFlatKAngle + "°");//底部steep

        } else {
            // Same decoding for the left eye, writing osAngle instead of odAngle.
            String topFields = topogBean.getTopog_os_attributes();
            String smallK = "";
            String smallFlatKAngle = "";

            Gson gson = new Gson();
            List<TopFieldBean> topFieldBeans = gson.fromJson(topFields, new TypeToken<List<TopFieldBean>>() {
            }.getType());
            for (int i = 0; i < topFieldBeans.size(); i++) {
                if (topFieldBeans.get(i).getType() == 3) {
                    osAngle = topFieldBeans.get(i).getValue();
                }

                if (topFieldBeans.get(i).getType() == 6) {
                    flatText.setText(formatNumber(String.valueOf(topFieldBeans.get(i).getValue())) + "@" + formatNumber(String.valueOf(osAngle)) + "°");
                }

                if (topFieldBeans.get(i).getType() == 5) {
                    //K
                    kText.setText(formatNumber(String.valueOf(topFieldBeans.get(i).getValue())));
                }

                if (topFieldBeans.get(i).getType() == 7) {
                    //小K
                    smallK = formatNumber(String.valueOf(topFieldBeans.get(i).getValue()));
                }

                if (topFieldBeans.get(i).getType() == 4) {
                    smallFlatKAngle = formatNumber(String.valueOf(topFieldBeans.get(i).getValue()));
                }
            }

            steepText.setText(smallK + "@" + smallFlatKAngle + "°");
        }
    }

    /**
     * Does nothing without a bean; otherwise it loads the background image, builds both titles and
     * fills the texts for the selected eye.
     */
    private void refreshReport() {
        if (null != topogBean) {
            if (from == 1) {
                //od
                ImageLoader.loadImage(this, topogImage, topogBean.getTopog_od_bitmap_fileid());
            } else {
                //os
                ImageLoader.loadImage(this, topogImage, topogBean.getTopog_os_bitmap_fileid());
            }

            String titleOD = "";
            String titleOS = "";
            if (type.equals("1")) {
                // For type 1 the right-eye title reads "(name)   date;right-Axial Curvature", with
                // the patient name and entry date filled in.
                titleOD = "(" + topogBean.getPatient_name() + ")" + "   " + topogBean.getTopog_entrydate() + ";right" + "-Axial Curvature";
                titleOS = "(" + topogBean.getPatient_name() + ")" + "   " + topogBean.getTopog_entrydate() + ";left" + "-Axial Curvature";
            } else if (type.equals("2")) {
                titleOD = "(" + topogBean.getPatient_name() + ")" + "   " + topogBean.getTopog_entrydate() + ";right" + "-Tangential Curvature";
                titleOS = "(" + topogBean.getPatient_name() + ")" + "   " + topogBean.getTopog_entrydate() + ";left" + "-Tangential Curvature";
            } else if (type.equals("3")) {
                titleOD = "(" + topogBean.getPatient_name() + ")" + "   " + topogBean.getTopog_entrydate() + ";right" + "-Corneal Height";
                titleOS = "(" + topogBean.getPatient_name() + ")" + "   " + topogBean.getTopog_entrydate() + ";left" + "-Corneal Height";
            } else if (type.equals("4")) {
                titleOD = "(" + topogBean.getPatient_name() + ")" + "   " + topogBean.getTopog_entrydate() + ";right" + "-Tearfilm Qualitydata";
                titleOS = "(" + topogBean.getPatient_name() + ")" + "   " + topogBean.getTopog_entrydate() + ";left" + "-Tearfilm Qualitydata";
            }

            //解析上部的属性
            showTopFields(topogBean);

            // showTopFields has just run, so odAngle and osAngle are set before the load method
            // passes them to the map view.
            if (from == 1) {
                titleText.setText(titleOD);

                // Flat and steep K come straight from the bean as value@angle°, with each part
                // formatted to two decimals.
                flatKText.setText(formatNumber(topogBean.getTopog_od_flatk()) + "@" + formatNumber(topogBean.getTopog_od_flatangle()) + "°");//底部flat-K
                steepKText.setText(formatNumber(topogBean.getTopog_od_steepk()) + "@" + formatNumber(topogBean.getTopog_od_steepangle()) + "°");

                //给地形图加载数据
                loadOdTopog(topogBean);
            } else {
                titleText.setText(titleOS);

                flatKText.setText(formatNumber(topogBean.getTopog_os_flatk()) + "@" + formatNumber(topogBean.getTopog_os_flatangle()) + "°");//底部flat-K
                steepKText.setText(formatNumber(topogBean.getTopog_os_steepk()) + "@" + formatNumber(topogBean.getTopog_os_steepangle()) + "°");

                //给地形图加载数据
                loadOsTopog(topogBean);
            }
        }
    }

    /**
     * Derives sizes from the screen width less 180 dp in 768:120:576 proportions; for a viewWidth
     * of 1536 pixels, viewOffset is 240, viewHeight is 1152 and itemHeight is 1152 / 16 - 1 = 71.
     */
    private void adjustViewSizes() {
        viewWidth = ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 180f);
        viewOffset = viewWidth * 120 / 768;
        viewHeight = viewWidth * 576 / 768;
        // One pixel is taken off each sixteenth of the height for the 16 legend rows.
        itemHeight = viewHeight / 16 - 1;
        ViewGroup.LayoutParams layoutParams = leftLayout.getLayoutParams();
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        leftLayout.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) topogView.getLayoutParams();
        // The map sits viewOffset pixels in from the panel's left edge, leaving viewWidth -
        // viewOffset for drawing.
        layoutParams2.setMargins(viewOffset, 0, 0, 0);
        topogView.setLayoutParams(layoutParams2);
    }

    /**
     * initViews runs first because refreshReport writes into the bound views, and the extras must
     * be read before refreshReport, which depends on topogBean, type and from.
     */
    @Override
    public void initBaseView() {
        initViews();

        topogBean = getIntent().getParcelableExtra("topogBean");
        type = getIntent().getStringExtra("type");
        from = getIntent().getIntExtra("from", 1);

        refreshReport();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_report;
    }

    public void initViews() {
        closeImage = findViewById(R.id.img_scan_one);
        ((View) closeImage.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        titleText = findViewById(R.id.tv_title_one);
        colorList = findViewById(R.id.list_view_left_one);
        topogImage = findViewById(R.id.img_back_one);
        topogView = findViewById(R.id.top_view_od);
        leftLayout = findViewById(R.id.rl_left);
        distanceText = findViewById(R.id.tv_juli);
        angleText = findViewById(R.id.tv_jiaodu);
        energyText = findViewById(R.id.tv_nengli);
        energyTabText = (TextView) findView(R.id.tv_nengli_tab);

        flatKText = findViewById(R.id.tv_flatk);//底部flat-K
        steepKText = findViewById(R.id.tv_steepk);//底部steep-K

        kText = findViewById(R.id.tv_k);//底部K
        flatText = findViewById(R.id.tv_flat);//底部flat
        steepText = findViewById(R.id.tv_steep_e);//底部steep

        row1Layout = (LinearLayout) findView(R.id.ll_01);
        row2Layout = (LinearLayout) findView(R.id.ll_02);
        row3Layout = (LinearLayout) findView(R.id.ll_03);
        row4Layout = (LinearLayout) findView(R.id.ll_04);
        row5Layout = (LinearLayout) findView(R.id.ll_05);
        row6Layout = (LinearLayout) findView(R.id.ll_06);
        row7Layout = (LinearLayout) findView(R.id.ll_07);
        row8Layout = (LinearLayout) findView(R.id.ll_08);

        // Must run before the adapter and the row sizing below, because both read itemHeight and
        // viewHeight.
        adjustViewSizes();

        colorAdapter = new CommonAdapter<ColorBean>(this, colorBeans, R.layout.layout_item_color) {
            @Override
            public void convert(ViewHolder holder, ColorBean colorBean) {
                TextView colorText = (TextView) holder.getView(R.id.tv_name);
                // Each colour string goes through Color.parseColor, which throws
                // IllegalArgumentException for a format it does not recognise.
                colorText.setBackgroundColor(Color.parseColor(colorBean.getColor()));
                colorText.setText(colorBean.getTime());
                ViewGroup.LayoutParams layoutParams = colorText.getLayoutParams();
                layoutParams.height = itemHeight;
                colorText.setLayoutParams(layoutParams);
            }
        };

        colorList.setAdapter(colorAdapter);

        // Splits the panel height less 10 dp evenly over the eight rows; with viewHeight 1152 and
        // 10 dp as 30 pixels, each row gets (1152 - 30) / 8 = 140 pixels.
        int height = (viewHeight - ScreenUtils.dp2px(this, 10f)) / 8;

        setLayoutHeight(row1Layout, height);
        setLayoutHeight(row2Layout, height);
        setLayoutHeight(row3Layout, height);
        setLayoutHeight(row4Layout, height);
        setLayoutHeight(row5Layout, height);
        setLayoutHeight(row6Layout, height);
        setLayoutHeight(row7Layout, height);
        setLayoutHeight(row8Layout, height);
    }
}
