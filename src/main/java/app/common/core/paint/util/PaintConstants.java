/*
 * Fixed drawing-board choices: four pen colors from android.graphics.Color, three pen widths of 3,
 * 6 and 10, and an eraser width of 40. PaintState starts with RED and PEN_ONE.
 */
package app.common.core.paint.util;

import android.graphics.Color;

/**
 * 画板常量：画笔颜色与粗细
 */
public class PaintConstants {

    public static class PenColor {
        public static final int RED = Color.RED;
        public static final int GREEN = Color.GREEN;
        public static final int BLUE = Color.BLUE;
        public static final int BLACK = Color.BLACK;
    }

    public static class PenSize {
        public static final int PEN_ONE = 3;
        public static final int PEN_TWO = 6;
        public static final int PEN_THREE = 10;
    }

    /** 橡皮擦宽度 */
    public static final int ERASER_SIZE = 40;
}
