// Stand-in for com.hb.dialog MyAlertDialog: a title/message alert whose two buttons call the caller's listeners.
package com.hb.dialog.myDialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

public class MyAlertDialog {
    private final Context context;
    private String title;
    private String message;
    private String negativeText;
    private View.OnClickListener negativeListener;
    private String positiveText;
    private View.OnClickListener positiveListener;
    private boolean cancelable = true;
    private boolean cancelOnTouchOutside = true;

    public MyAlertDialog(Context context) {
        this.context = context;
    }

    /** Starts the chain. */
    public MyAlertDialog builder() {
        return this;
    }

    /** The title. */
    public MyAlertDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /** The message. */
    public MyAlertDialog setMsg(String message) {
        this.message = message;
        return this;
    }

    /** The negative (left) button; an empty text shows "cancel". */
    public MyAlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    /** The positive (right) button; an empty text shows "OK". */
    public MyAlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        positiveText = text;
        positiveListener = listener;
        return this;
    }

    /** Whether the back key closes the dialog. */
    public MyAlertDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /** Whether a tap outside closes the dialog. */
    public MyAlertDialog setCanceledOnTouchOutside(boolean cancelOnTouchOutside) {
        this.cancelOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    /** Shows the dialog. Either button closes it and then calls its listener with the button. */
    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable);
        if (negativeListener != null) {
            builder.setNegativeButton(TextUtils.isEmpty(negativeText)
                    ? context.getText(android.R.string.cancel) : negativeText, relay(negativeListener));
        }
        if (positiveListener != null) {
            builder.setPositiveButton(TextUtils.isEmpty(positiveText)
                    ? context.getText(android.R.string.ok) : positiveText, relay(positiveListener));
        }
        AlertDialog dialog = builder.create();
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
    }

    private static DialogInterface.OnClickListener relay(final View.OnClickListener listener) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }
}
