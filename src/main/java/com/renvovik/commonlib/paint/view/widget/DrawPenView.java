/*
 * Paints strokes into an offscreen layer bitmap sized to the view and copies that layer to the
 * screen in onDraw. Each touch-down records a DrawStroke, with its mode and a copy of the current
 * paint, in PaintState's draw list, and moves draw the path straight onto the layer. showPoints
 * rebuilds the layer from that list, starting after the last mode 4 entry, and setOldBitmap, undo,
 * redo and each finished stroke call it.
 */
package com.renvovik.commonlib.paint.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import app.common.core.paint.model.DrawStroke;
import app.common.core.paint.util.PaintConstants;
import app.common.core.paint.util.PaintState;
import app.common.util.EventBusHost;
import app.event.RefreshEvent;

/**
 * 画板：在旧图（本地文件或网络图片）上按 PaintState 的模式、颜色、粗细作画。
 * 笔画记在 PaintState 的绘制列表中，撤销、重做、清屏后按列表重画。
 */
public class DrawPenView extends View {

    private Bitmap oldBitmap;
    private Bitmap layer;
    private Canvas layerCanvas;
    private Paint paint;
    private Path path;
    private float lastX, lastY;
    private String imgPath;
    private String url;

    public DrawPenView(Context context) {
        this(context, null);
    }

    public DrawPenView(Context context, AttributeSet attrs) {
        super(context, attrs);
        PaintState.getInstance().reset();
        paint = newPaint();
    }

    private Paint newPaint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.ROUND);
        p.setStrokeCap(Paint.Cap.ROUND);
        PaintState state = PaintState.getInstance();
        // Mode 3 is the eraser: the CLEAR transfer mode wipes layer pixels to transparent,
        // including parts of the old picture drawn into the layer, at the fixed eraser width.
        if (state.mode == 3) {
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            p.setColor(Color.TRANSPARENT);
            p.setStrokeWidth(PaintConstants.ERASER_SIZE);
        } else {
            p.setColor(state.penColor);
            p.setStrokeWidth(state.penSize);
        }
        return p;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setOldBitmap(Bitmap bitmap) {
        this.oldBitmap = bitmap;
        showPoints();
    }

    /**
     * Like setPenSize and changeEraser, this takes no value: the paint is rebuilt from PaintState,
     * so the new setting must already be stored there.
     */
    public void setPenColor() {
        paint = newPaint();
    }

    public void setPenSize() {
        paint = newPaint();
    }

    public void changeEraser() {
        paint = newPaint();
    }

    public void undo() {
        // Only repaints from whatever the draw list now holds; neither undo nor redo moves strokes
        // between the lists.
        showPoints();
    }

    public void redo() {
        showPoints();
    }

    /**
     * 释放画布并清空笔画
     */
    public void clearImage() {
        PaintState.getInstance().reset();
        oldBitmap = null;
        if (layer != null) {
            layer.recycle();
            layer = null;
            layerCanvas = null;
        }
    }

    /**
     * 按绘制列表重画：最后一次清屏之前的内容（含旧图）不再显示
     */
    public void showPoints() {
        if (layerCanvas == null) {
            invalidate();
            return;
        }
        layer.eraseColor(Color.TRANSPARENT);
        List<DrawStroke> strokes = PaintState.getInstance().getDrawList();
        int start = 0;
        // Example: for [pen, pen, mode 4, pen] start becomes 3, so only the last pen stroke is
        // drawn and the old picture is skipped; with no mode 4 entry start stays 0 and the old
        // picture comes first.
        for (int i = strokes.size() - 1; i >= 0; i--) {
            if (strokes.get(i).getMode() == 4) {
                start = i + 1;
                break;
            }
        }
        if (start == 0 && oldBitmap != null) {
            layerCanvas.drawBitmap(oldBitmap, null, new Rect(0, 0, layer.getWidth(), layer.getHeight()), null);
        }
        for (int i = start; i < strokes.size(); i++) {
            DrawStroke stroke = strokes.get(i);
            if (stroke.getPath() != null) {
                // Each stroke uses the paint copy saved with it, so later color or size changes do
                // not alter earlier strokes.
                layerCanvas.drawPath(stroke.getPath(), stroke.getPaint());
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            layerCanvas = new Canvas(layer);
            showPoints();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (layer != null) {
            canvas.drawBitmap(layer, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path = new Path();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                DrawStroke stroke = new DrawStroke();
                stroke.setMode(PaintState.getInstance().mode);
                stroke.setPath(path);
                stroke.setPaint(new Paint(paint));
                PaintState.getInstance().getDrawList().add(stroke);
                // 新笔画之后不能再重做
                PaintState.getInstance().getUndoneList().clear();
                break;
            case MotionEvent.ACTION_MOVE:
                if (path != null) {
                    // The previous point becomes the control point and the midpoint the end: from
                    // (0,0) to a touch at (10,20) the curve ends at (5,10), which smooths the
                    // line.
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    if (layerCanvas != null) {
                        // Draws the whole path so far on every move for immediate feedback; on
                        // lift, showPoints erases the layer and redraws everything once from the
                        // list.
                        layerCanvas.drawPath(path, paint);
                    }
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (path != null) {
                    path.lineTo(x, y);
                    path = null;
                    showPoints();
                    EventBusHost.getInstance().post(new RefreshEvent());
                }
                break;
            default:
                break;
        }
        // Consuming every event, ACTION_DOWN included, is what keeps the later move and up events
        // coming to this view.
        return true;
    }
}
