/*
 * One recorded drawing step: a mode number together with the Path and Paint it was drawn with.
 * Mode starts at 1, and PaintState checks whether the last step in its list has mode 4 to tell
 * that the board was cleared.
 */
package app.common.core.paint.model;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * 一笔绘制记录：mode 1 画笔，3 橡皮，4 清屏
 */
public class DrawStroke {

    private int mode = 1;
    private Path path;
    private Paint paint;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
