// Stand-in for com.hb.dialog InputNoticeDialog: a question with a text field; confirm hands the typed text to the listener.
package com.hb.dialog.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class InputNoticeDialog {
    public interface OnInputListener {
        /** Confirm was pressed with a required field left empty. */
        void onEmpty();

        void onInput(String text);
    }

    private final Context context;
    private String title;
    private String hint;
    private boolean required;
    private String negativeText;
    private View.OnClickListener negativeListener;
    private String positiveText;
    private int positiveColor;
    private OnInputListener listener;

    public InputNoticeDialog(Context context) {
        this.context = context;
    }

    /** Starts the chain. */
    public InputNoticeDialog builder() {
        return this;
    }

    /** The title (the question). */
    public InputNoticeDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /** The field's hint, and whether confirm needs some text. */
    public InputNoticeDialog setHint(String hint, boolean required) {
        this.hint = hint;
        this.required = required;
        return this;
    }

    /** The cancel button; an empty text shows "cancel". */
    public InputNoticeDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    /** The confirm button, its text colour resource (0 = default) and the listener for the text. */
    public InputNoticeDialog setPositiveButton(String text, int colorRes, OnInputListener listener) {
        positiveText = text;
        positiveColor = colorRes;
        this.listener = listener;
        return this;
    }

    /** Shows the dialog. Confirm with a required field empty keeps it open and calls onEmpty. */
    public void show() {
        final EditText input = new EditText(context);
        input.setHint(hint);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setNegativeButton(TextUtils.isEmpty(negativeText)
                        ? context.getText(android.R.string.cancel) : negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (negativeListener != null) {
                            negativeListener.onClick(((AlertDialog) d).getButton(which));
                        }
                    }
                })
                .setPositiveButton(TextUtils.isEmpty(positiveText)
                        ? context.getText(android.R.string.ok) : positiveText, null)
                .create();
        dialog.show();
        Button confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveColor != 0) {
            confirm.setTextColor(ContextCompat.getColor(context, positiveColor));
        }
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString().trim();
                if (required && TextUtils.isEmpty(text)) {
                    if (listener != null) {
                        listener.onEmpty();
                    }
                    return;
                }
                dialog.dismiss();
                if (listener != null) {
                    listener.onInput(text);
                }
            }
        });
    }
}
