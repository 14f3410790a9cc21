// Stand-in for com.hb.dialog EyeSelectDialog: asks which eye a reading is for and reports the choice (or the cancel) to the listener.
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

    private static final String[] ONE_EYE = {"右眼", "左眼"};
    private static final String[] TWO_EYES = {"右眼", "左眼", "双眼"};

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

    /** 1: right or left eye; 2: both eyes may be chosen as well. */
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
        final String[] sides = mode == 2 ? TWO_EYES : ONE_EYE;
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
