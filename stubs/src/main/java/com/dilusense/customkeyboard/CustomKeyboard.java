// Stand-in for com.dilusense.customkeyboard CustomKeyboard: an on-screen keyboard that pops up under the screen and types into its bound field.
package com.dilusense.customkeyboard;

import android.content.Context;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.PopupWindow;

public abstract class CustomKeyboard {
    public interface OnEnterListener {
        void onEnter();
    }

    protected static final String KEY_DELETE = "DEL";
    protected static final String KEY_ENTER = "OK";

    private final PopupWindow popup;
    private EditText target;
    private OnEnterListener enterListener;

    protected CustomKeyboard(Context context) {
        String[] keys = getKeys();
        GridLayout grid = new GridLayout(context);
        grid.setColumnCount(getColumnCount());
        for (final String key : keys) {
            Button button = new Button(context);
            button.setText(key);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            params.width = 0;
            grid.addView(button, params);
        }
        popup = new PopupWindow(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** The key labels, row by row. */
    protected abstract String[] getKeys();

    protected abstract int getColumnCount();

    public void setEnterListener(OnEnterListener listener) {
        this.enterListener = listener;
    }

    void attachTo(EditText field) {
        this.target = field;
    }

    void show() {
        if (target != null && !popup.isShowing() && target.getWindowToken() != null) {
            popup.showAtLocation(target.getRootView(), Gravity.BOTTOM, 0, 0);
        }
    }

    void hide() {
        popup.dismiss();
    }

    private void onKey(String key) {
        if (target == null) {
            return;
        }
        Editable text = target.getText();
        int start = Math.max(target.getSelectionStart(), 0);
        int end = Math.max(target.getSelectionEnd(), 0);
        if (KEY_DELETE.equals(key)) {
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else if (KEY_ENTER.equals(key)) {
            hide();
            if (enterListener != null) {
                enterListener.onEnter();
            }
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), key);
        }
    }
}
