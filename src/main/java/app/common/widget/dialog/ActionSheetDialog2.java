/*
 * Builds an action sheet through chained calls, then shows it as an AlertDialog list with an
 * optional negative button. addSheetItem fills items and listeners together as parallel lists, so
 * a tapped row index finds its listener. Both a row tap and the cancel button hand this builder to
 * their listener.
 */
package app.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list of actions with a cancel button; a tap hands the sheet and the row to the item's
 * listener.
 */
public class ActionSheetDialog2 {

    public interface ActionSheetListener {
        void onClick(ActionSheetDialog2 sheet, int which);
    }

    private final Context context;
    private String title;
    private final List<String> items = new ArrayList<>();
    private final List<ActionSheetListener> listeners = new ArrayList<>();
    /**
     * A string resource id that is read only when a cancel listener is set; it stays 0 until
     * setCancelButton runs.
     */
    private int cancelText;
    private ActionSheetListener cancelListener;

    public ActionSheetDialog2(Context context) {
        this.context = context;
    }

    public ActionSheetDialog2 addSheetItem(int textId, ActionSheetListener listener) {
        // The text is looked up from the resource id now, using the context's resources at the
        // time of the call.
        items.add(context.getString(textId));
        listeners.add(listener);
        return this;
    }

    public ActionSheetDialog2 setCancelButton(int textId, ActionSheetListener listener) {
        cancelText = textId;
        cancelListener = listener;
        return this;
    }

    public ActionSheetDialog2 setTitle(String title) {
        this.title = title;
        return this;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title)
                .setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // This index is valid in both lists because addSheetItem adds to each in
                        // one step.
                        listeners.get(which).onClick(ActionSheetDialog2.this, which);
                    }
                });
        // With no cancel listener no button is added, even if a text id was given.
        if (cancelListener != null) {
            builder.setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Here which is the negative-button constant, a negative number, not a row
                    // index.
                    cancelListener.onClick(ActionSheetDialog2.this, which);
                }
            });
        }
        builder.show();
    }
}
