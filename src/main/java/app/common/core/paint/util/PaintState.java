/*
 * Drawing-board state shared across the process through a lazily created, synchronized singleton.
 * It holds the current mode, pen color and pen size, plus the strokes drawn and the strokes
 * undone. The two lists are handed out directly, so callers change them in place, and reset()
 * restores the defaults of a new board.
 */
package app.common.core.paint.util;

import app.common.core.paint.model.DrawStroke;

import java.util.ArrayList;
import java.util.List;

/**
 * 画板状态：模式（1 画笔，3 橡皮）、颜色、粗细，以及已画和已撤销的笔画
 */
public class PaintState {

    private static PaintState instance;

    public int mode = 1;
    public int penColor = PaintConstants.PenColor.RED;
    public int penSize = PaintConstants.PenSize.PEN_ONE;

    private final List<DrawStroke> drawList = new ArrayList<>();
    private final List<DrawStroke> undoneList = new ArrayList<>();

    public static synchronized PaintState getInstance() {
        if (instance == null) {
            instance = new PaintState();
        }
        return instance;
    }

    public List<DrawStroke> getDrawList() {
        return drawList;
    }

    public List<DrawStroke> getUndoneList() {
        return undoneList;
    }

    /**
     * 最近一条记录是清屏时，画板已是空白
     */
    public boolean isCleared() {
        // For example, strokes of modes 1, 1 and 4 give true, while an empty list gives false.
        return !drawList.isEmpty() && drawList.get(drawList.size() - 1).getMode() == 4;
    }

    /**
     * 新画板：清空笔画并恢复默认画笔
     */
    public void reset() {
        drawList.clear();
        undoneList.clear();
        mode = 1;
        penColor = PaintConstants.PenColor.RED;
        penSize = PaintConstants.PenSize.PEN_ONE;
    }
}
