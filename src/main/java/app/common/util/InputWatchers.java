/*
 * Static helpers that attach TextWatchers to input fields for live validation and change tracking.
 * Each watcher takes the field's trimmed text at bind time and, on every onTextChanged, posts a
 * ChangeEvent through EventBusHost when the current text differs from it. Most watchers then check
 * the text against a rule and write the string "true" or "false" into the view's plain tag,
 * swapping between an error background and a normal one. Other code can read that tag string as
 * the field's validity. bindWatcher and unbindWatcher use a separate keyed tag (the view id) to
 * remember one watcher per field, so they do not clash with the validity tag.
 */
package app.common.util;

import app.common.R;
import android.app.Activity;
import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;

/**
 * 输入框监听工具类
 */

public class InputWatchers {

    /**
     * Called by every watcher here; each call posts a new ChangeEvent on the default bus, once per
     * qualifying keystroke.
     */
    public static void postRefreshEvent() {
        EventBusHost.getDefault().post(new ChangeEvent());
    }

    /** Takes off the watcher that an earlier bindWatcher put on this reused field. */
    public static void unbindWatcher(EditText editText) {
        // Looks up the keyed tag that bindWatcher wrote; this slot is separate from the plain tag
        // that holds "true"/"false".
        Object old = editText.getTag(editText.getId());
        // A field never bound, or whose keyed tag holds something else, is left untouched.
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

    /** Puts the watcher on the field and keeps it there, so the field's next bind can take it off. */
    public static void bindWatcher(EditText editText, TextWatcher watcher) {
        // Adds the listener, then records it under the view id so a later unbindWatcher on the
        // same field can remove exactly this one.
        editText.addTextChangedListener(watcher);
        editText.setTag(editText.getId(), watcher);
    }

    /**
     * 带正负数的数字输入框监听（1,-1）
     *
     * @param activity
     * @param editText
     */
    public static void bindSignedNumberWatcher(final Activity activity, final EditText editText) {
        // Baseline for change detection: the trimmed text at bind time, compared with the raw
        // current text on each change.
        String change = editText.getText().toString().trim();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing back to the starting text stops the event; any other text posts one.
                if (!charSequence.toString().equals(change)) {
                    postRefreshEvent();
                }
                // Only a leading minus counts as invalid: "-3" is marked "false", while "3" or an
                // empty field is marked "true".
                if (charSequence.toString().startsWith("-")) {
                    editText.setTag("false");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
                } else {
                    editText.setTag("true");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_time_line, null));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 带正负数的数字输入框监听（1,-1）
     *
     * @param context
     * @param editText
     */
    public static void bindSignedWatcher(final Context context, final EditText editText) {
        // Trimmed bind-time text, used only to decide whether to post the change event.
        final String change = editText.getText().toString().trim();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals(change)) {
                    postRefreshEvent();
                }
                // Non-numeric text leaves the tag and background as they were; only numeric text
                // is judged.
                if (NumberUtils.isNumeric(charSequence.toString())) {
                    // Example: "-2" parses below 0 and is marked "false"; "0" or "7" is marked
                    // "true".
                    if (NumberParser.parse(charSequence.toString()) < 0) {
                        editText.setTag("false");
                        editText.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_error, null));
                    } else {
                        editText.setTag("true");
                        editText.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_time_line, null));
                    }
                }
            }


            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 页数输入框监听(带总页数输入框监听控制）
     *
     * @param context
     * @param numEdit
     * @param totalEdit
     */
    public static void bindPageCountWatcher(final Context context, final EditText numEdit, final EditText totalEdit) {
        // Bind-time text of the page field; validation past the empty-total check runs only when
        // the text differs from it.
        final String change = numEdit.getText().toString().trim();
        numEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The total is re-read on every keystroke, so edits to totalEdit take effect the
                // next time numEdit changes.
                String totalStr = totalEdit.getText().toString().trim();
                // An empty total marks the page field invalid and returns before the change event
                // is posted.
                if (TextUtils.isEmpty(totalStr)) {
                    numEdit.setTag("false");
                    numEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_error, null));
                    ToastUtils.show("全部页数为空");
                    return;
                }

                if (!charSequence.toString().equals(change)) {
                    postRefreshEvent();
                    if (TextUtils.isEmpty(totalStr)) {
                        return;
                    }
                    // Example: page "12" with total "10" gives 12 > 10, so the field is marked
                    // "false" with a toast; "10" passes.
                    if (NumberParser.parse(charSequence.toString()) > NumberParser.parse(totalStr)) {
                        numEdit.setTag("false");
                        numEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_error, null));
                        ToastUtils.show("超过最大页数");
                    } else {
                        numEdit.setTag("true");
                        numEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_time_line, null));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 页数输入框监听(带总页数输入框监听控制）
     *
     * @param context
     * @param numEdit
     * @param totalTextView
     */
    public static void bindPageRangeWatcher(final Context context, final EditText numEdit, final TextView totalTextView, final EditText fEdit) {
        // Bind-time page text; getting back to it exactly takes the else branch below, which marks
        // fields invalid.
        final String change = numEdit.getText().toString().trim();
        numEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Read up front because both branches may update fEdit.
                String fStr = fEdit.getText().toString().trim();

                if (!charSequence.toString().equals(change)) {
                    postRefreshEvent();

                    // totalTextView holds a level string, not a page count; mapLevelToCode turns
                    // it into the maximum.
                    String totalStr = totalTextView.getText().toString().trim();
                    if (TextUtils.isEmpty(totalStr)) {
                        return;
                    }

                    // fEdit is checked against the same maximum, but only when it has text; an
                    // empty fEdit keeps its current state.
                    if (!TextUtils.isEmpty(fStr)) {
                        // Example: total "2" maps to 9, so fEdit "8" is marked "true" and "10" is
                        // marked "false".
                        if (NumberParser.parse(fStr) > mapLevelToCode(totalStr)) {
                            fEdit.setTag("false");
                            fEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_error, null));
                        } else {
                            fEdit.setTag("true");
                            fEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_time_line, null));
                        }
                    }


                    // With total "3" the maximum is 15: page "16" is marked "false" and toasts,
                    // "15" is marked "true".
                    if (NumberParser.parse(charSequence.toString()) > mapLevelToCode(totalStr)) {
                        numEdit.setTag("false");
                        numEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_error, null));
                        ToastUtils.show("超过最大页数");
                    } else {
                        numEdit.setTag("true");
                        numEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_time_line, null));
                    }
                } else {
                    // Text equal to the bind-time value marks numEdit "false", and fEdit too when
                    // it holds text.
                    numEdit.setTag("false");
                    numEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_error, null));

                    if (TextUtils.isEmpty(fStr)) {
                        return;
                    }
                    fEdit.setTag("false");
                    fEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_error, null));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 带正负数的文本监听（1,-1）
     *
     * @param context
     * @param textView
     */
    public static void bindSignedTextViewWatcher(final Context context, final TextView textView) {
        // Same baseline idea as the EditText versions, applied to a plain TextView.
        final String change = textView.getText().toString().trim();
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals(change)) {
                    postRefreshEvent();
                }
                if (charSequence.toString().startsWith("-")) {
                    textView.setTag("false");
                    // A leading minus gives the no-radius error drawable; valid text removes the
                    // background entirely rather than restoring one.
                    textView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_error_no_radio, null));
                } else {
                    textView.setTag("true");
                    textView.setBackground(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 变动监听
     */
    public static void bindChangeWatchers(EditText... editTexts) {
        // Each field gets its own watcher and its own captured starting text, so fields are
        // tracked independently.
        for (final EditText editText : editTexts) {
            final String change = editText.getText().toString().trim();
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Only posts the change event; no tag or background is written.
                    if (!charSequence.toString().equals(change)) {
                        postRefreshEvent();
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    /**
     * 根据总页数选项返回对应的最大页数，未知选项返回0
     */
    private static int mapLevelToCode(String totalStr) {
        int code = -1;
        switch (totalStr) {
            case "1":
                code = 0;
                break;
            case "2":
                code = 1;
                break;
            case "3":
                code = 2;
                break;
            case "4":
                code = 3;
                break;
            case "5":
                code = 4;
                break;
        }
        switch (code) {
            case 0:
                return 13;
            case 1:
                return 9;
            case 2:
                return 15;
            case 3:
            case 4:
                return 14;
        }
        return 0;
    }

    /**
     * 正数输入框监听('-'，'+'临界）
     *
     * @param context
     * @param editText
     */
    public static void bindPositiveWatcher(final Activity context, final EditText editText) {
        // Starting text for change detection only.
        String change = editText.getText().toString().trim();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals(change)) {
                    postRefreshEvent();
                }
                // Any text starting with a sign fails, so "+5" and "-5" are invalid while "5" and
                // an empty field pass.
                if (charSequence.toString().startsWith("-")
                        || charSequence.toString().startsWith("+")) {
                    this.onFailed(context);
                } else {
                    this.onSucc(context);
                }

            }

            // Marks this watcher's field invalid and paints the error background; onSucc does the
            // reverse.
            private void onFailed(Activity activity) {
                editText.setTag("false");
                editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
            }

            private void onSucc(Activity activity) {
                editText.setTag("true");
                editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_time_line, null));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 判断是否含有正负数('-'，'+'临界）
     *
     * @param context
     * @param editText
     */
    public static void bindNumericSignWatcher(final Context context, final EditText editText) {
        // Starting text for change detection only.
        String change = editText.getText().toString().trim();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals(change)) {
                    postRefreshEvent();
                }
                // An empty field is accepted as valid.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    this.onSucc(context);
                } else {
                    // A lone sign is what the user sees while starting a signed number; it is
                    // marked invalid and the numeric check is skipped.
                    if (charSequence.toString().equals("-") || charSequence.toString().equals("+")) {
                        this.onFailed(context);
                        return;
                    }
                    // Non-empty text that NumberUtils.isNumeric rejects leaves the tag and
                    // background unchanged.
                    if (NumberUtils.isNumeric(charSequence.toString())) {
                        float value = 0;
                        try {
                            // If parsing throws, value stays 0 and the field is marked valid.
                            value = Float.parseFloat(charSequence.toString());
                        } catch (Exception e) {
                        }
                        if (value < 0) {
                            this.onFailed(context);
                        } else {
                            this.onSucc(context);
                        }
                    }
                }

            }

            private void onFailed(Context activity) {
                editText.setTag("false");
                editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
            }

            private void onSucc(Context activity) {
                editText.setTag("true");
                editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_time_line, null));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 判断是否含有正负号('-'，'+'临界）
     *
     * @param context
     * @param textView
     */
    public static void bindTextViewSignWatcher(final Context context, final TextView textView) {
        // Starting text for change detection only.
        String change = textView.getText().toString().trim();
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals(change)) {
                    postRefreshEvent();
                }
                // Either leading sign marks the TextView invalid with the no-radius error
                // drawable; otherwise the background is cleared.
                if (charSequence.toString().startsWith("-") || charSequence.toString().startsWith("+")) {
                    textView.setTag("false");
                    textView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_error_no_radio, null));
                } else {
                    textView.setTag("true");
                    textView.setBackground(null);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 角度（0~180）
     *
     * @param context
     * @param editText
     */
    public static void bindAngleWatcher(final Context context, final EditText editText) {
        // Starting text for change detection only.
        String change = editText.getText().toString().trim();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals(change)) {
                    postRefreshEvent();
                }
                // A lone sign fails without a toast, before any parse is tried.
                if (charSequence.toString().equals("-") || charSequence.toString().equals("+")) {
                    this.onFailed(context);
                    return;
                }
                // Text that does not parse, including an empty field, leaves value at 0 and so
                // falls inside the range.
                float value = 0;
                try {
                    value = Float.parseFloat(charSequence.toString());
                } catch (Exception e) {
                }
                // Bounds are inclusive: "0" and "180" pass, "180.5" or "-1" fail and show the
                // notice_axis string.
                if (value < 0 || value > 180) {
                    this.onFailed(context);
                    ToastUtils.show(context.getString(R.string.notice_axis));
                } else {
                    this.onSucc(context);
                }
            }

            private void onFailed(Context activity) {
                editText.setTag("false");
                editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
            }

            private void onSucc(Context activity) {
                editText.setTag("true");
                editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_time_line, null));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * 球（-50~50）
     *
     * @param context
     * @param editText
     */
    public static void bindBallWatcher(final Context context, final EditText editText) {
        // Starting text for change detection only.
        String change = editText.getText().toString().trim();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals(change)) {
                    postRefreshEvent();
                }
                // There is no lone-sign check here: "-" fails to parse, stays 0 and is accepted.
                float value = 0;
                try {
                    value = Float.parseFloat(charSequence.toString());
                } catch (Exception e) {
                }
                // Inclusive range: "-50" and "50" pass, "50.1" fails and shows notice_ball.
                if (value < -50 || value > 50) {
                    this.onFailed(context);
                    ToastUtils.show(context.getString(R.string.notice_ball));
                } else {
                    this.onSucc(context);
                }
            }

            private void onFailed(Context activity) {
                editText.setTag("false");
                editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
            }

            private void onSucc(Context activity) {
                editText.setTag("true");
                editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_time_line, null));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 列（-15~15）
     *
     * @param context
     * @param editText
     */
    public static void bindColumnWatcher(final Context context, final EditText editText) {
        // Starting text for change detection only.
        String change = editText.getText().toString().trim();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals(change)) {
                    postRefreshEvent();
                }
                // A lone sign fails without a toast, ahead of the parse.
                if (charSequence.toString().equals("-") || charSequence.toString().equals("+")) {
                    this.onFailed(context);
                    return;
                }

                // Unparsable or empty text keeps value at 0, which the range accepts.
                float value = 0;
                try {
                    value = Float.parseFloat(charSequence.toString());
                } catch (Exception e) {
                }
                // Inclusive range: "15" passes, "15.5" and "-16" fail and show notice_column.
                if (value < -15 || value > 15) {
                    this.onFailed(context);
                    ToastUtils.show(context.getString(R.string.notice_column));
                } else {
                    this.onSucc(context);
                }
            }

            private void onFailed(Context activity) {
                editText.setTag("false");
                editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
            }

            private void onSucc(Context activity) {
                editText.setTag("true");
                editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_time_line, null));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    /**
     * 非负数，最多一位小数
     *
     * @param context
     * @param editText
     */
    public static void bindDecimalWatcher(final Context context, final EditText editText) {
        // Starting text for change detection only.
        String change = editText.getText().toString().trim();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().equals(change)) {
                    postRefreshEvent();
                }
                // Any leading minus fails, as does a lone plus.
                if (charSequence.toString().equals("-")
                        || charSequence.toString().equals("+")
                        || charSequence.toString().startsWith("-")) {
                    this.onFailed(context);
                    return;
                }
                if (charSequence.toString().contains(".")) {
                    // Counts from the first dot: len - start is 1 plus the number of characters
                    // after it.
                    int start = charSequence.toString().indexOf(".");
                    int len = charSequence.toString().length();
                    // Example: "3.25" gives 4 - 1 = 3 and fails; "3.2" gives 3 - 1 = 2 and "3."
                    // gives 2 - 1 = 1, both pass.
                    if (len - start > 2) {
                        this.onFailed(context);
                        return;
                    }
                }
                // Reached for text with no sign problem and at most one character after the first
                // dot, including an empty field.
                this.onSucc(context);
            }

            // Writes "false" and the error background for this watcher's field; onSucc writes
            // "true" and the normal background.
            private void onFailed(Context activity) {
                editText.setTag("false");
                editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
            }

            private void onSucc(Context activity) {
                editText.setTag("true");
                editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_time_line, null));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }
}
