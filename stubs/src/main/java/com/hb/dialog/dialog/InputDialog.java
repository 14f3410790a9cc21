// Stand-in for com.hb.dialog InputDialog: a titled one-field text editor; confirm hands the text to the listener.
package com.hb.dialog.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

public class InputDialog {
    public interface OnInputListener {
        void onInput(String text);
    }

    private final Context context;
    private String title;
    private String hint;
    private String content;
    private int maxLength;
    private boolean singleLine;
    private String negativeText;
    private View.OnClickListener negativeListener;
    private String positiveText;
    private int positiveColor;
    private OnInputListener listener;

    public InputDialog(Context context) {
        this.context = context;
    }

    /** Starts the chain. */
    public InputDialog builder() {
        return this;
    }

    /** The field's hint. */
    public InputDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    /** Keeps the input on one line. */
    public InputDialog setSingleLine() {
        singleLine = true;
        return this;
    }

    /** The title. */
    public InputDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /** The text the field starts with. */
    public InputDialog setContent(String content) {
        this.content = content;
        return this;
    }

    /** The most characters the field takes. */
    public InputDialog setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    /** The cancel button; an empty text shows "cancel". */
    public InputDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    /** The confirm button, its text colour resource (0 = default) and the listener for the text. */
    public InputDialog setPositiveButton(String text, int colorRes, OnInputListener listener) {
        positiveText = text;
        positiveColor = colorRes;
        this.listener = listener;
        return this;
    }

    /** Shows the dialog; either button closes it. */
    public void show() {
        final EditText input = new EditText(context);
        input.setHint(hint);
        input.setSingleLine(singleLine);
        if (maxLength > 0) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        if (content != null) {
            input.setText(content);
            input.setSelection(input.getText().length());
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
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
                        ? context.getText(android.R.string.ok) : positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) {
                            listener.onInput(input.getText().toString().trim());
                        }
                    }
                })
                .create();
        dialog.show();
        Button confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveColor != 0) {
            confirm.setTextColor(ContextCompat.getColor(context, positiveColor));
        }
    }
}
