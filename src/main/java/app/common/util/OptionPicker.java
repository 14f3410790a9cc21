/*
 * Shows a single-choice list dialog and reports the tapped row through whichever of five listener
 * types the caller passes. Each public show overload adapts its listener to the private Picked
 * interface and hands it to showOptions, which builds the dialog. Only OptionPickedCallback drops
 * the text and shifts the index. A two-argument lambda fits three of these overloads at once and
 * does not compile, so such callers pass an anonymous class or a typed variable.
 */
package app.common.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 单选列表弹框：回调选中项的序号（从 0 开始）和文字；OptionPickedCallback 的序号从 1 开始
 */
public class OptionPicker {

    public interface OnOptionSelectedListener {
        void onOptionSelected(int position, String text);
    }

    public interface OptionSelectListener {
        void onSelect(int position, String text);
    }

    public interface Listener {
        void onPicked(int index, String option);
    }

    /**
     * Both methods have default bodies, so a caller overrides only the one it needs. show calls
     * onOptionPicked, which passes to onSelected unless it is overridden; the default onSelected
     * does nothing.
     */
    public interface Callback {
        default void onOptionPicked(int index, String item) {
            onSelected(index, item);
        }

        default void onSelected(int index, String item) {
        }
    }

    public interface OptionPickedCallback {
        void onPicked(int index);
    }

    private interface Picked {
        void picked(int index, String option);
    }

    /**
     * The index is the row's position in options, and the text is read from the same array when
     * the row is tapped.
     */
    private static void showOptions(Context context, final String[] options, final Picked picked) {
        new AlertDialog.Builder(context)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        picked.picked(which, options[which]);
                    }
                })
                .show();
    }

    public static void show(Context context, String[] options, final OnOptionSelectedListener listener) {
        showOptions(context, options, new Picked() {
            @Override
            public void picked(int index, String option) {
                listener.onOptionSelected(index, option);
            }
        });
    }

    public static void show(Context context, String[] options, final OptionSelectListener listener) {
        showOptions(context, options, new Picked() {
            @Override
            public void picked(int index, String option) {
                listener.onSelect(index, option);
            }
        });
    }

    public static void show(Context context, String[] options, final Listener listener) {
        showOptions(context, options, new Picked() {
            @Override
            public void picked(int index, String option) {
                listener.onPicked(index, option);
            }
        });
    }

    public static void show(Context context, String[] options, final Callback callback) {
        showOptions(context, options, new Picked() {
            @Override
            public void picked(int index, String option) {
                callback.onOptionPicked(index, option);
            }
        });
    }

    public static void show(Context context, String[] options, final OptionPickedCallback callback) {
        showOptions(context, options, new Picked() {
            @Override
            public void picked(int index, String option) {
                // Converts to a 1-based number: the first row gives 1 and the third gives 3.
                callback.onPicked(index + 1);
            }
        });
    }
}
