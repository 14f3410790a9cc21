// Stand-in for com.hb.dialog InputAndSelectDialog: a name field plus a row of choices; save hands the name and the chosen index to the listener.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class InputAndSelectDialog {
    public interface OnConfirmListener {
        void onConfirm(String value, int selectType);
    }

    private final Context context;
    private final EditText input;
    private final RadioGroup choiceGroup;
    private AlertDialog dialog;
    private String title;
    private String[] choices;
    private boolean choicesShown = true;
    private boolean choicesEnabled = true;
    private String negativeText;
    private View.OnClickListener negativeListener;
    private String positiveText;
    private int positiveColor;
    private OnConfirmListener listener;

    public InputAndSelectDialog(Context context) {
        this.context = context;
        input = new EditText(context);
        input.setSingleLine(true);
        choiceGroup = new RadioGroup(context);
        choiceGroup.setOrientation(RadioGroup.HORIZONTAL);
    }

    /** Starts the chain. */
    public InputAndSelectDialog builder() {
        return this;
    }

    /** The title. */
    public InputAndSelectDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /** The name field's hint. */
    public InputAndSelectDialog setHint(String hint) {
        input.setHint(hint);
        return this;
    }

    /** The most characters the name takes. */
    public InputAndSelectDialog setMaxLength(int maxLength) {
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        return this;
    }

    /** The choices; the first is selected at the start. */
    public InputAndSelectDialog setChoices(String[] choices) {
        this.choices = choices;
        return this;
    }

    /** No choices: the dialog asks for the name only. */
    public InputAndSelectDialog clearChoices() {
        this.choices = null;
        return this;
    }

    /** Whether the row of choices is shown. */
    public void setChoicesVisible(boolean shown) {
        choicesShown = shown;
    }

    /** Whether the choices can be changed. */
    public void setChoicesEnabled(boolean enabled) {
        choicesEnabled = enabled;
    }

    /** The save button, its text colour resource and the listener for name and choice; it does not close the dialog. */
    public InputAndSelectDialog setPositiveButton(String text, int colorRes, OnConfirmListener listener) {
        positiveText = text;
        positiveColor = colorRes;
        this.listener = listener;
        return this;
    }

    /** The cancel button (it closes the dialog); an empty text shows "cancel". */
    public InputAndSelectDialog setNegativeButton(String text, View.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    /** The name field. */
    public EditText getEditText() {
        return input;
    }

    /** Closes the dialog. */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Shows the dialog. */
    public void show() {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(input);
        if (choices != null) {
            for (int i = 0; i < choices.length; i++) {
                RadioButton choice = new RadioButton(context);
                choice.setId(i + 1);
                choice.setText(choices[i]);
                choice.setEnabled(choicesEnabled);
                choiceGroup.addView(choice);
            }
            choiceGroup.check(1);
            choiceGroup.setVisibility(choicesShown ? View.VISIBLE : View.GONE);
            content.addView(choiceGroup);
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(content)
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
        Button save = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (positiveColor != 0) {
            save.setTextColor(ContextCompat.getColor(context, positiveColor));
        }
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int checked = choiceGroup.getCheckedRadioButtonId();
                    listener.onConfirm(input.getText().toString().trim(), checked > 0 ? checked - 1 : 0);
                }
            }
        });
    }
}
