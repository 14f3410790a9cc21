/*
 * Custom view that paints contour polygons coloured by value band, then overlays a scan-centre
 * cross, a degree ring, the pupil outline, two axis lines and the touched point. Settings arrive
 * through setType, and contours through setPolygons, which triggers a redraw. One Paint is shared
 * by every drawing step, so each step sets its own style, colour and stroke. drawKD stores the
 * centre in circleX/circleY, and drawLine and touch handling then read it.
 */
package com.telrovik.view.isohand;

import com.telrovik.history.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.common.util.ScreenUtils;
import app.common.util.NumberParser;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veltevik.net.bean.record.PositionBean;
import com.veltevik.net.bean.record.TopogBean;

import java.util.List;

public class TopogView extends View {
    private Path mPath;
    private Paint mPaint;
    /**
     * Range that getColor splits into 15 equal colour bands.
     */
    private float maxValue = 0;
    private float minValue = 0;
    private Polygon[] polygons;
    private float viewWidth;
    private float viewHeight;
    /**
     * Pixels per source unit, since the data space is 768 wide.
     */
    private float widthUnit;
    private String type;
    /**
     * 1 selects the od fields and zhouOdAngle; any other value selects the os ones.
     */
    private int from;
    private RectF mRect;
    private TopogBean topogBean;
    private double zhouOdAngle;
    private double zhouOsAngle;
    private Context context;

    private TouchListener listener;


    /**
     * Last touch; -1 until then, which hides the dot because drawKD needs both values to be
     * positive.
     */
    private float pointX = -1, pointY = -1;
    /**
     * Written only by drawKD, so a touch before the first draw measures from (-1, -1).
     */
    private float circleX = -1, circleY = -1;


    public interface TouchListener {
        void onPointSelected(float x, float y, double angle, double len);
    }


    public TopogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        mPath = new Path();
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setStyle(Paint.Style.FILL);


        // Fixed 768:576 aspect; for example, 1088px wide gives 816px high and a unit of about
        // 1.42px.
        viewWidth = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 160);
        viewHeight = 576 * viewWidth / 768.0f;
        widthUnit = viewWidth / 768.0f;

        mPaint.setStrokeWidth(viewHeight / 49f);

    }


    /**
     * Returns degrees clockwise from straight up around the centre, with screen y growing
     * downward. Each branch adds atan(horizontal/vertical offset) to its quadrant base: (+10, up
     * 10) gives 45, (+10, down 10) gives 135, (-10, down 10) gives 225 and (-10, up 10) gives 315.
     * A point level with or vertically in line with the centre fits no branch and returns 0.
     */
    private double caluteAngle() {
        //计算角度
        double angle = 0.0;
        if (pointX > circleX && pointY < circleY) {
            //第一象限，0-90度
            float cePointY2 = circleY;
            float cePointX1 = circleX;
            float cePointY1 = pointY;
            float cePointX2 = pointX;

            float y1 = cePointY2 - cePointY1;
            float x1 = cePointX2 - cePointX1;

            angle = Math.atan(x1 / y1) / Math.PI * 180;
        }
        if (pointX > circleX && pointY > circleY) {
            float cePointY2 = pointY;
            float cePointX1 = circleX;
            float cePointY1 = circleY;
            float cePointX2 = pointX;
            float y1 = cePointY2 - cePointY1;
            float x1 = cePointX2 - cePointX1;
            angle = 180 - Math.atan(x1 / y1) / Math.PI * 180;
        }
        if (pointX < circleX && pointY > circleY) {
            float cePointY2 = pointY;
            float cePointX1 = circleX;
            float cePointY1 = circleY;
            float cePointX2 = pointX;
            float y1 = cePointY2 - cePointY1;
            float x1 = cePointX1 - cePointX2;
            angle = 180 + Math.atan(x1 / y1) / Math.PI * 180;
        }

        if (pointX < circleX && pointY < circleY) {
            float cePointY2 = circleY;
            float cePointX1 = circleX;
            float cePointY1 = pointY;
            float cePointX2 = pointX;

            float y1 = cePointY2 - cePointY1;
            float x1 = cePointX1 - cePointX2;
            angle = 360 - Math.atan(x1 / y1) / Math.PI * 180;
        }


        return angle;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureHanlder(widthMeasureSpec);
        int height = measureHanlder(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * 处理View的尺寸问题
     *
     * @param measureSpec 测量模式
     * @return 尺寸
     */
    private int measureHanlder(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // AT_MOST and EXACTLY both keep the offered size, so wrap_content fills the parent;
        // UNSPECIFIED gives 0.
        switch (mode) {
            case MeasureSpec.AT_MOST:
                size = Math.max(0, size);
                break;
            case MeasureSpec.EXACTLY:
                //匹配父布局 && 具体的大小；给出布局控件的大小；
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                //未指定 一般是系统使用
                size = 0;
                break;
        }

        return size;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Polygons are drawn first so that every overlay paints on top of them.
        drawPolygons(canvas);

        drawKD(canvas);
    }


    private void drawKD(Canvas canvas) {

        //画圆心
        if (topogBean != null) {
            String kdPointX;
            String kdPointY;
            if (from == 1) {
                kdPointX = topogBean.getTopog_od_scanningcentre_x();
                kdPointY = topogBean.getTopog_od_scanningcentre_y();
            } else {
                kdPointX = topogBean.getTopog_os_scanningcentre_x();
                kdPointY = topogBean.getTopog_os_scanningcentre_y();
            }
            int centerWidth = ScreenUtils.dp2px(context, 15) / 2;

            // If either coordinate is blank, no cross is drawn, and the ring and lines reuse the
            // previous centre.
            if (!TextUtils.isEmpty(kdPointX) && !TextUtils.isEmpty(kdPointY)) {
                circleX = NumberParser.parseFloat(kdPointX) * widthUnit;
                circleY = NumberParser.parseFloat(kdPointY) * widthUnit;
                mPaint.setStrokeWidth(ScreenUtils.dp2px(context, 1));
                mPaint.setColor(Color.BLACK);
                canvas.drawLine(circleX - centerWidth, circleY, circleX + centerWidth, circleY, mPaint);
                canvas.drawLine(circleX, circleY - centerWidth, circleX, circleY + centerWidth, mPaint);
            }
        }


        float ABS = 0;
        // The radius is the distance to the nearer of the top and bottom edges, less 25dp; with a
        // height of 600 and a centre y of 250, it is 250px less 25dp.
        boolean is = viewHeight - circleY > circleY;
        if (is) {
            ABS = circleY;
        } else {
            ABS = (viewHeight - circleY);
        }

        float circleWidth = ABS - ScreenUtils.dp2px(context, 25);
        mRect = new RectF(circleX - circleWidth, circleY - circleWidth, circleX + circleWidth, circleY + circleWidth);
        //画角度数字
        mPaint.setColor(Color.WHITE);
        float drawyAngle = ScreenUtils.dp2pxF(context, 0.3f);
        int drawyAngleText = ScreenUtils.dp2px(context, 15);

        // 72 ticks, one every 5 degrees, with canvas angles measured clockwise from three o'clock.
        // Every third tick is 10dp thick instead of 4dp and carries a label.
        for (int i = 0; i < 72; i++) {
            mPaint.setStyle(Paint.Style.STROKE);
            if (i % 3 == 0) {
                mPaint.setStrokeWidth(ScreenUtils.dp2px(context, 10));
            } else {
                mPaint.setStrokeWidth(ScreenUtils.dp2px(context, 4));
            }
            // The sweep is the 0.3dp pixel value used as degrees, so each tick is a sliver whose
            // stroke width sets its radial length.
            canvas.drawArc(mRect, i * 5 - 1, drawyAngle, false, mPaint);
            if (i % 3 == 0) {
                mPath.reset();
                mPath.addArc(mRect, i * 5, drawyAngleText);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setTextSize(12);
                // The +90 makes the labels read clockwise from the top: i=0 at three o'clock shows
                // 90, i=18 at six o'clock shows 180, and i=54 at twelve o'clock shows 0, matching
                // caluteAngle.
                canvas.drawTextOnPath((i / 3 * 15 + 90) % 360 + "", mPath, 0, 0, mPaint);
            }
        }

        mPaint.setStrokeWidth(ScreenUtils.dp2px(context, 1));
        if (pointX > 0 && pointY > 0) {
            mPaint.setColor(Color.BLACK);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(pointX, pointY, ScreenUtils.dp2px(context, 2), mPaint);
        }

        String pupiloutline = "";
        if (topogBean != null) {
            if (from == 1) {
                pupiloutline = topogBean.getTopog_od_pupiloutline();
            } else {
                pupiloutline = topogBean.getTopog_os_pupiloutline();
            }
            List<PositionBean> list = new Gson().fromJson(pupiloutline, new TypeToken<List<PositionBean>>() {
            }.getType());
            // Gson yields null for a missing or empty outline
            if (list != null && list.size() > 0) {
                mPaint.setColor(Color.BLACK);
                mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                // Each point joins the next, and the last joins the first; the quad control point
                // sits at the midpoint, so every piece is a straight segment.
                for (int i = 0; i < list.size(); i++) {
                    Path path = new Path();
                    path.moveTo(list.get(i).getX() * widthUnit, list.get(i).getY() * widthUnit);

                    if (i == list.size() - 1) {
                        path.quadTo((list.get(i).getX() + list.get(0).getX()) / 2 * widthUnit, (list.get(i).getY() + list.get(0).getY()) / 2 * widthUnit, list.get(0).getX() * widthUnit, list.get(0).getY() * widthUnit);
                    } else {
                        path.quadTo((list.get(i).getX() + list.get(i + 1).getX()) / 2 * widthUnit, (list.get(i).getY() + list.get(i + 1).getY()) / 2 * widthUnit, list.get(i + 1).getX() * widthUnit, list.get(i + 1).getY() * widthUnit);
                    }
                    canvas.drawPath(path, mPaint);

                }
            }
        }


        // The red line is the blue axis turned 90 degrees within 0 to 180, so 30 becomes 120. Any
        // other axis angle leaves 0, which drawLine ignores.
        double angle = 0;
        //画角度线
        if (from == 1) {
            drawLine(zhouOdAngle, Color.BLUE, canvas);
            //transformation
            if (zhouOdAngle > 0 && zhouOdAngle < 90) {
                angle = zhouOdAngle + 90;
            } else if (zhouOdAngle > 90 && zhouOdAngle < 180) {
                angle = zhouOdAngle - 90;
            }
            drawLine(angle, Color.RED, canvas);
        } else {
            drawLine(zhouOsAngle, Color.BLUE, canvas);
            //transformation
            if (zhouOsAngle > 0 && zhouOsAngle < 90) {
                angle = zhouOsAngle + 90;
            } else if (zhouOsAngle > 90 && zhouOsAngle < 180) {
                angle = zhouOsAngle - 90;
            }
            drawLine(angle, Color.RED, canvas);

        }


    }

    /**
     * Draws a line through the centre from y=0 to the bottom edge, at drawAngle clockwise from
     * straight up. Nothing is drawn unless the angle is strictly between 0 and 90 or between 90
     * and 180.
     */
    private void drawLine(double drawAngle, int color, Canvas canvas) {
        int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 160);
        float top = 0;
        float endX = 0;
        float endY = 0;
        mPaint.setColor(color);
        if (drawAngle > 0 && drawAngle < 90) {
            // At 45 degrees, with a centre y of 200 and a bottom of 600, the top end sits 200px
            // right of the centre and the bottom end 400px left.
            endX = (float) (circleX + Math.tan(Math.toRadians(drawAngle)) * circleY);
            top = 0;
            // Multiplication comes before integer division, so a width of 1000 gives 576000 / 768
            // = 750.
            endY = width * 576 / 768;
            float bottomX = (float) (circleX - (Math.tan(Math.toRadians(drawAngle)) * (endY - circleY)));
            canvas.drawLine(endX, top, bottomX, endY, mPaint);

        } else if (drawAngle > 90 && drawAngle < 180) {
            // Uses 180 - angle, so the top end leans left; at 135 degrees it sits circleY pixels
            // left of the centre.
            endX = (float) (circleX - Math.tan(Math.toRadians(180 - drawAngle)) * circleY);
            top = 0;
            endY = width * 576 / 768;
            float bottomX = (float) (circleX + (Math.tan(Math.toRadians(180 - drawAngle)) * (endY - circleY)));

            canvas.drawLine(endX, top, bottomX, endY, mPaint);
        }
    }


    /**
     * 画图形
     */
    private void drawPolygons(Canvas canvas) {
        // Reset because drawKD leaves the shared paint in another style from the previous frame.
        mPaint.setStyle(Paint.Style.FILL);


        if (polygons != null) {
            for (int i = 0; i < polygons.length; i++) {
                List<Point[]> ring = polygons[i].rings;
                // Rounded to two decimals and passed as text, which getColor parses back.
                String color = getColor(String.valueOf(FloatRounder.round(polygons[i].getValue())));
                mPaint.setColor(Color.parseColor(color));

                if (ring != null) {
                    for (int j = 0; j < ring.size(); j++) {
                        Point[] points = ring.get(j);

                        Path path = new Path();
                        // Each ring needs at least one point; it is closed back to that point
                        // before filling.
                        path.moveTo(points[0].x, points[0].y);
                        for (int k = 1; k < points.length; k++) {
                            path.lineTo(points[k].x, points[k].y);
                        }
                        path.close();
                        canvas.drawPath(path, mPaint);
                    }
                }
            }
        }
    }


    /**
     * Chooses the palette by type, then counts bands down from maxValue. With a max of 50 and a
     * min of 35 each band is 1, so 42.3 gives index 7. Values at or below min take the last
     * colour, and values at or above max take the first. type must be set through setType first,
     * or equals throws.
     */
    private String getColor(String value) {

        String[] strings;

        if (type.equals("3")) {
            strings = getResources().getStringArray(R.array.colors_two);
        } else {
            strings = getResources().getStringArray(R.array.colors_one);
        }

        String[] colors = strings;
        float v = (maxValue - minValue) / 15;

        String pointColor = "";
        if (value == null || TextUtils.isEmpty(value) || value.equals(
                "null")) {
            pointColor = "#ffffffff";
        } else {
            float parseFloat = NumberParser.parseFloat(value);
            if (parseFloat <= minValue) {
                pointColor = colors[colors.length - 1];
            } else if (parseFloat >= maxValue) {
                pointColor = colors[0];
            } else {
                int top = (int) ((maxValue - parseFloat) / v);
                if (top >= colors.length) {
                    top = colors.length - 1;
                }
                pointColor = colors[top];
            }
        }

        return pointColor;

    }

    public void setPolygons(Polygon[] polygons) {
        this.polygons = polygons;
        invalidate();
    }

    /**
     * Stores values only and does not redraw, so it should run before setPolygons.
     */
    public void setType(int from, String type, float maxValue, float minValue, TopogBean topogBean, double zhouOdAngle, double zhouOsAngle, TouchListener listener) {
        this.from = from;
        this.type = type;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.zhouOdAngle = zhouOdAngle;
        this.zhouOsAngle = zhouOsAngle;
        this.topogBean = topogBean;
        this.listener = listener;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touch-down is handled; returning true claims the gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pointX = event.getX();
                pointY = event.getY();
                double angle = caluteAngle();

                // For example, a touch at (130, 140) with the centre at (100, 100) gives sqrt(1600
                // + 900) = 50.
                double line = Math.sqrt(Math.pow((pointY - circleY), 2) + Math.pow((pointX - circleX), 2));

                Log.e("TopogView", "X:" + pointX + ",Y:" + pointY + ",angle:" + angle + ",distance:" + line);

                // A null listener here throws NullPointerException.
                listener.onPointSelected(pointX, pointY, angle, line);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);


        }
    }
}
