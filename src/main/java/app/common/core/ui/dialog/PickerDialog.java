/*
 * Shows single-choice lists as AlertDialogs and reports the tap through one of nine callback
 * interfaces. Every list goes through showItems. The PickerCallback, OnPickListener and Callback
 * paths pass the 0-based index with its text, showBrans passes the chosen BranBean, and every path
 * through showOptions passes the index plus one with no text. Each handler dismisses the dialog
 * before calling back.
 */
package app.common.core.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.veltevik.net.bean.record.BranBean;

import java.util.List;

/**
 * 单选列表弹框。带文字的回调序号从 0 开始，只带序号的回调从 1 开始
 */
public class PickerDialog {

    public interface PickerCallback {
        void onItemSelected(int pos, String item);
    }

    public interface OnPickListener {
        void onPick(int which, String value);
    }

    public interface OnOptionSelectedListener {
        void onSelected(int position);
    }

    public interface OnBranSelectListener {
        void onBranSelected(BranBean branBean);
    }

    public interface Callback {
        void onSelected(int position, String value);
    }

    public interface ChoiceCallback {
        void onChoose(int id);
    }

    public interface OnItemPickListener {
        void onItemPicked(int position);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public interface OnSelectListener {
        void onSelect(int which);
    }

    /**
     * Shared builder for all lists; the dialog has no title or buttons, and cancelling it without
     * a tap calls nothing back.
     */
    private static void showItems(Context context, String[] items, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context).setItems(items, listener).show();
    }

    /**
     * These show overloads differ only in listener type, so a null listener or a lambda of the
     * same arity cannot choose between them without a cast.
     */
    public static void show(Context context, final String[] options, final PickerCallback callback) {
        showItems(context, options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // which is the 0-based row, so options[which] is the tapped text; with options
                // {"A", "B"}, tapping B calls back (1, "B").
                callback.onItemSelected(which, options[which]);
            }
        });
    }

    public static void show(Context context, final String[] options, final OnPickListener listener) {
        showItems(context, options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onPick(which, options[which]);
            }
        });
    }

    public static void showOptions(Context context, String[] options, final OnOptionSelectedListener listener) {
        showItems(context, options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Shifts to 1-based: the first of three rows gives 1 and the last gives 3, and
                // every overload built on this method inherits the shift.
                listener.onSelected(which + 1);
            }
        });
    }

    public static void showBrans(Context context, final List<BranBean> brans, final OnBranSelectListener listener) {
        // Labels come from getBran_name in list order, so row which maps straight back to
        // brans.get(which); the list must not change while the dialog is open.
        String[] names = new String[brans.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = brans.get(i).getBran_name();
        }
        showItems(context, names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                listener.onBranSelected(brans.get(which));
            }
        });
    }

    public static void showLevelPicker(Context context, final String[] options, final Callback callback) {
        showItems(context, options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Passes the 0-based index with its text, unlike showOptions.
                callback.onSelected(which, options[which]);
            }
        });
    }

    public static void show(Context context, String[] options, final ChoiceCallback callback) {
        // Passes the 1-based position on unchanged; the four single-int overloads differ only in
        // which interface they call.
        showOptions(context, options, new OnOptionSelectedListener() {
            @Override
            public void onSelected(int position) {
                callback.onChoose(position);
            }
        });
    }

    public static void show(Context context, String[] options, final OnItemPickListener listener) {
        showOptions(context, options, new OnOptionSelectedListener() {
            @Override
            public void onSelected(int position) {
                listener.onItemPicked(position);
            }
        });
    }

    public static void show(Context context, String[] options, final OnItemSelectedListener listener) {
        showOptions(context, options, new OnOptionSelectedListener() {
            @Override
            public void onSelected(int position) {
                listener.onItemSelected(position);
            }
        });
    }

    public static void show(Context context, String[] options, final OnSelectListener listener) {
        showOptions(context, options, new OnOptionSelectedListener() {
            @Override
            public void onSelected(int position) {
                listener.onSelect(position);
            }
        });
    }
}
