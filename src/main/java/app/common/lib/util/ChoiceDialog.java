/*
 * Shows a plain single-choice list and reports the tapped row as a 1-based number through one of
 * three public listener interfaces, each with its own show overload. All three go through the
 * private Chosen adapter and showItems, which dismisses the dialog and adds one to the index.
 */
package app.common.lib.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 单选列表对话框，回调的序号从 1 开始
 */
public class ChoiceDialog {

    public interface ChoiceListener {
        void onChoice(int which);
    }

    public interface OnChoiceListener {
        void onChoice(int which);
    }

    public interface OnItemChosenListener {
        void onSelected(int which);
    }

    private interface Chosen {
        void chosen(int which);
    }

    private static void showItems(Context context, String[] items, final Chosen chosen) {
        new AlertDialog.Builder(context)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // For example, tapping the first row of {"Yes", "No"} reports 1 and the
                        // second reports 2; the item text is not passed on.
                        chosen.chosen(which + 1);
                    }
                })
                .show();
    }

    /**
     * These overloads differ only in listener type, so a null listener or a one-argument lambda
     * needs a cast to pick one.
     */
    public static void show(Context context, String[] items, final ChoiceListener listener) {
        showItems(context, items, new Chosen() {
            @Override
            public void chosen(int which) {
                listener.onChoice(which);
            }
        });
    }

    public static void show(Context context, String[] items, final OnChoiceListener listener) {
        showItems(context, items, new Chosen() {
            @Override
            public void chosen(int which) {
                listener.onChoice(which);
            }
        });
    }

    public static void show(Context context, String[] items, final OnItemChosenListener listener) {
        showItems(context, items, new Chosen() {
            @Override
            public void chosen(int which) {
                listener.onSelected(which);
            }
        });
    }
}
