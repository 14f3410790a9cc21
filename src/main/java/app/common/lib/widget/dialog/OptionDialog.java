/*
 * Shows a plain list dialog of the given strings and reports the tapped row. The second show
 * overload wraps its listener in an OptionSelectCallback, so both overloads share one dialog
 * builder and differ only in what they pass on.
 */
package app.common.lib.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 单选列表弹框。OptionSelectCallback 回调序号（从 0 开始）和文字，OnOptionSelectedListener 回调序号（从 1 开始）
 */
public class OptionDialog {

    public interface OptionSelectCallback {
        void onSelected(int which, String selectedValue);
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int index);
    }

    public static void show(Context context, final String[] options, final OptionSelectCallback callback) {
        new AlertDialog.Builder(context)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The text is read from the same array at tap time, so it always matches
                        // the row that was shown.
                        callback.onSelected(which, options[which]);
                    }
                })
                .show();
    }

    public static void show(Context context, String[] options, final OnOptionSelectedListener listener) {
        show(context, options, new OptionSelectCallback() {
            @Override
            public void onSelected(int which, String selectedValue) {
                // Shifts the row to a 1-based number and drops the text: the first row gives 1 and
                // the third gives 3.
                listener.onOptionSelected(which + 1);
            }
        });
    }
}
