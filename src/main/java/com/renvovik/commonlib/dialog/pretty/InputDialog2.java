/*
 * Builds a themed input dialog with a title, a content label, one text field and two buttons, and
 * exposes the Dialog for direct use. The constructor inflates and wires every view at once, so the
 * chained setters only change views that already exist and may be called in any order before or
 * after show(). A text watcher enables the positive button only while the field holds at least one
 * character. Both buttons dismiss the dialog before calling the caller's listener, and the
 * positive one also hands over the trimmed input as the clicked view's tag. Two static helpers
 * hide or toggle the soft keyboard for an activity.
 */
package com.renvovik.commonlib.dialog.pretty;

import com.cyrevio.ambulatory.R;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.util.LogUtils;
import common.widget.base.theme.DialogThemes;

public class InputDialog2 {

    private static final String TAG = "InputDialog";

    public static class Builder {
        /**
         * Looks up the layout's views by id once, so the setters can reach them without repeating
         * findViewById.
         */
        private class ViewHolder {

            TextView title;
            TextView content;
            EditText input;
            TextView positive;
            TextView negative;

            public ViewHolder(View contentView) {
                title = (TextView) contentView.findViewById(R.id.dialog_title);
                content = (TextView) contentView.findViewById(R.id.dialog_content);
                input = (EditText) contentView.findViewById(R.id.dialog_message);
                positive = (TextView) contentView.findViewById(R.id.dialog_positive);
                negative = (TextView) contentView.findViewById(R.id.dialog_negative);
                // The positive button starts disabled so an empty field cannot be confirmed; only
                // the watcher in initViews enables it.
                positive.setEnabled(false);
            }
        }

        private Dialog dialog;
        private View contentView;
        private Context context;
        private ViewHolder views;

        /**
         * Hides the keyboard only while the input method is active, using the window of the
         * activity's focused view; any exception is logged instead of thrown.
         */
        public static void hideSoftKeyboard(Activity activity) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception e) {
                LogUtils.error(e.getMessage(), "InputDialog->HideSoftKeyBoard()");
            }
        }

        /**
         * Flips the keyboard between shown and hidden rather than forcing it closed; exceptions
         * are logged and swallowed.
         */
        public static void toggleSoftKeyboard(Activity activity) {
            try {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                LogUtils.error(e.getMessage(), "InputDialog->HideSoftKeyBoard()");
            }
        }

        /**
         * The Activity serves as the context for inflation, the window service and color lookups,
         * and the whole dialog exists once this returns.
         */
        public Builder(Activity activity) {
            this.context = activity;
            initViews();
        }

        private void initViews() {
            // The dialog style comes from DialogThemes.dialogTheme().
            dialog = new Dialog(context, DialogThemes.dialogTheme());

            contentView = LayoutInflater.from(context).inflate(R.layout.layout_input_dialog, null);

            views = new ViewHolder(contentView);

            // The watcher is added before any setter runs, so it also sees text set by code; a
            // prefilled setText call therefore enables the positive button too.
            views.input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    LogUtils.debug("ssssssss", "sss=" + s.toString());
                    // Counts raw characters, so a field holding only spaces still enables the
                    // button even though the tag handed over on click is trimmed to an empty
                    // string.
                    final boolean isEnable = s.toString().length() > 0;
                    views.positive.setEnabled(isEnable);
                }
            });

            dialog.setContentView(contentView);

            // Reads the default display's size so the window width can be set as a share of the
            // screen.
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            //调整dialog背景大小
            WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
            // The window width is 80% of the screen width, truncated to int; for a 1080-pixel-wide
            // screen that is 864 pixels.
            p.width = (int) (metrics.widthPixels * 0.8);
            dialog.getWindow().setAttributes(p);
        }

        public Dialog getDialog() {
            return this.dialog;
        }

        public Builder setHint(int hintResId) {
            views.input.setHint(hintResId);
            return this;
        }

        public Builder setHint(int hintResId, int colorId) {
            views.input.setHint(hintResId);
            views.input.setHintTextColor(ContextCompat.getColor(context, colorId));
            return this;
        }

        public Builder setHint(CharSequence hint) {
            views.input.setHint(hint);
            return this;
        }

        public Builder setHint(CharSequence hint, int colorId) {
            views.input.setHint(hint);
            views.input.setHintTextColor(ContextCompat.getColor(context, colorId));
            return this;
        }

        /**
         * Makes the negative button visible and replaces any earlier click handler; the dialog
         * closes before the optional listener runs, and a null listener only closes it.
         */
        public Builder setNegativeButton(CharSequence text, final View.OnClickListener onClickListener) {
            views.negative.setVisibility(View.VISIBLE);
            views.negative.setText(text);
            views.negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                    }
                }
            });
            return this;
        }

        /**
         * Works like the two-argument form, but colorId is a color resource id resolved through
         * ContextCompat, not a raw color value.
         */
        public Builder setNegativeButton(CharSequence text, final View.OnClickListener onClickListener, int colorId) {
            views.negative.setVisibility(View.VISIBLE);
            views.negative.setText(text);
            views.negative.setTextColor(ContextCompat.getColor(context, colorId));
            views.negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (onClickListener != null) {
                        onClickListener.onClick(view);
                    }
                }
            });
            return this;
        }

        /**
         * Sets the label, hint and input text color in one call; colorId here is a resource id
         * too.
         */
        public Builder setContentAndHint(CharSequence content, CharSequence hint, int textColor, int maxLen) {
            views.content.setText(content);
            views.input.setHint(hint);
            views.input.setTextColor(ContextCompat.getColor(context, textColor));
            // The new filter array replaces any earlier filters, so maxLen caps what can be typed
            // or set; with 0, every character is dropped and the positive button stays disabled.
            views.input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLen)});
            return this;
        }

        public Builder setCancelable(boolean cancel) {
            dialog.setCancelable(cancel);
            return this;
        }

        public Builder setInputType(int inputType) {
            views.input.setInputType(inputType);
            return this;
        }

        /**
         * color is a resource id; because the watcher fires on setText, a non-empty string here
         * enables the positive button.
         */
        public Builder setText(int textResId, int color) {
            views.input.setText(textResId);
            views.input.setTextColor(ContextCompat.getColor(context, color));
            return this;
        }

        public Builder setText(CharSequence text) {
            views.input.setText(text);
            return this;
        }

        public Builder setText(CharSequence text, int color) {
            views.input.setText(text);
            views.input.setTextColor(ContextCompat.getColor(context, color));
            return this;
        }

        /**
         * Makes the positive button visible and replaces any earlier handler; the dialog closes
         * first, then the listener is called with the clicked view.
         */
        public Builder setPositiveButton(CharSequence text, final View.OnClickListener onClickListener) {
            views.positive.setVisibility(View.VISIBLE);
            views.positive.setText(text);
            views.positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (onClickListener != null) {
                        // The listener reads the input through view.getTag(); for example, "  abc
                        // " arrives as "abc". When no listener is given, the text is not copied.
                        view.setTag(views.input.getText().toString().trim());
                        onClickListener.onClick(view);
                    }
                }
            });
            return this;
        }

        /**
         * Matches the two-argument form except that the text color is applied from a color
         * resource id.
         */
        public Builder setPositiveButton(CharSequence text, final View.OnClickListener onClickListener, int color) {
            views.positive.setVisibility(View.VISIBLE);
            views.positive.setText(text);
            views.positive.setTextColor(ContextCompat.getColor(context, color));
            views.positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (onClickListener != null) {
                        view.setTag(views.input.getText().toString().trim());
                        onClickListener.onClick(view);
                    }
                }
            });
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            dialog.setCanceledOnTouchOutside(cancel);
            return this;
        }

        public void dismiss() {
            if (dialog != null)
                dialog.dismiss();
        }

        public Builder setLines(int lines) {
            views.input.setLines(lines);
            return this;
        }

        /**
         * Both arguments are resource ids: one for the title string and one for its color.
         */
        public Builder setTitle(int titleResId, int color) {
            views.title.setText(titleResId);
            views.title.setTextColor(ContextCompat.getColor(context, color));
            return this;
        }

        public Builder setTitle(CharSequence title) {
            views.title.setText(title);
            return this;
        }

        public Builder setTitle(CharSequence title, int color) {
            views.title.setText(title);
            views.title.setTextColor(ContextCompat.getColor(context, color));
            return this;
        }

        /**
         * Shows the configured dialog; setters called afterwards still update the visible views.
         */
        public void show() {
            if (dialog != null) {
                dialog.show();
            }
        }

        public Builder setMaxEms(int maxEms) {
            views.input.setMaxEms(maxEms);
            return this;
        }

        public Builder setMaxLines(int maxLines) {
            views.input.setMaxLines(maxLines);
            return this;
        }

        /**
         * Has the same effect as setText(int, int) but leaves the text color as it is.
         */
        public Builder setInputText(int textResId) {
            views.input.setText(textResId);
            return this;
        }

        public Builder setTitle(int titleResId) {
            views.title.setText(titleResId);
            return this;
        }
    }
}
