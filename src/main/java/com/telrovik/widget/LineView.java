/*
 * Draws a fixed cross shape with a black paint 2 px wide: two diagonals and a horizontal midline
 * inside a 60 by 90 dp box. Each constructor runs init, which builds the paint and converts the
 * box size to pixels once. onDraw then draws at those pixel sizes whatever size the view is
 * measured to.
 */
package com.telrovik.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import app.common.util.ScreenUtils;

import com.renvovik.commonlib.base.BaseApplication;

public class LineView extends View {
    private Paint paint;
    private int width = 0;
    private int height = 0;

    public LineView(Context context) {
        super(context);
        init();
    }

    public LineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        // The box size comes from the application context and is computed only here, so it never
        // follows later size changes.
        width = ScreenUtils.dp2px(BaseApplication.getAppContext(),60);
        height = ScreenUtils.dp2px(BaseApplication.getAppContext(),90);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Two diagonals and a horizontal line through the middle
        canvas.drawLine(0,0,width,height,paint);
        canvas.drawLine(width,0,0,height,paint);
        // This uses integer division, so an odd height such as 181 px puts the midline at y = 90.
        canvas.drawLine(0,height / 2,width,height / 2,paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
