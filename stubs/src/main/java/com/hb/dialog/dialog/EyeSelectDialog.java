// Stand-in for com.hb.dialog EyeSelectDialog: picks the acuity a vision field reads on the E chart and reports it (or the cancel) to the listener.
package com.hb.dialog.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class EyeSelectDialog {
    public interface EyeSelectListener {
        void onSelect(String eyeSide, int index);

        void onCancel();
    }

    /** The chart's lines in decimal notation (mode 1) and in five-point notation (mode 2), smallest acuity first. */
    private static final String[] DECIMAL = {"0.1", "0.12", "0.15", "0.2", "0.25", "0.3", "0.4", "0.5", "0.6", "0.8", "1.0", "1.2", "1.5", "2.0"};
    private static final String[] FIVE_POINT = {"4.0", "4.1", "4.2", "4.3", "4.4", "4.5", "4.6", "4.7", "4.8", "4.9", "5.0", "5.1", "5.2", "5.3"};

    private final Context context;
    private AlertDialog dialog;
    private EditText focusView;
    private int mode = 1;

    public EyeSelectDialog(Context context) {
        this.context = context;
    }

    public EyeSelectDialog build() {
        return this;
    }

    /** 1: decimal acuity values; 2: five-point values. */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /** The field the choice is for; its hint titles the dialog. */
    public void setFocusView(EditText view) {
        this.focusView = view;
        if (dialog != null && view != null) {
            dialog.setTitle(view.getHint());
        }
    }

    public void show(EditText view, final EyeSelectListener listener) {
        this.focusView = view;
        final String[] sides = mode == 2 ? FIVE_POINT : DECIMAL;
        dialog = new AlertDialog.Builder(context)
                .setTitle(focusView != null ? focusView.getHint() : null)
                .setItems(sides, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onSelect(sides[which], which);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface d) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
