/*
 * Attaches TextWatcher listeners to input fields so that each edit first posts a ChangeEvent
 * through the shared EventBusHost, when the text differs from the trimmed text captured at bind
 * time, and then re-checks the field. The result is stored as the String tag "true" or "false" on
 * the view, and the background switches between the shape_error and shape_time_line drawables; the
 * two TextView sign checks use shape_error_no_radio and clear the background instead. Some checks
 * also show a toast. Each bind method takes its snapshot once, so text set before binding counts
 * as the original and text set afterwards posts an event. The inclusive range check for XEditText
 * fields is handed to RangeWatcher.
 */
package com.telrovik.utils;

import com.telrovik.history.R;
import android.app.Activity;
import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.EventBusHost;
import app.common.util.NumberParser;
import app.common.util.NumberUtils;
import app.common.util.ToastUtils;

import app.common.core.event.ChangeEvent;

import com.renvovik.commonlib.view.XEditText;

/**
 * Holds only static bind methods and no state; each anonymous watcher keeps its own captured views
 * and original text.
 */
public class InputValidators {

    // 发送内容已修改的事件
    public static void postEvent()
    {
        // Every bound field reports through here, so subscribers get one payload-free ChangeEvent
        // per qualifying edit and cannot tell from it which field changed.
        EventBusHost.getInstance().post(new ChangeEvent());
    }

    // 数值不能小于0
    public static void bindNonNegativeValidator(final Activity activity,
                                                final EditText editText) {
        // Trimmed once at bind time, but the watcher compares the untrimmed current text, so text
        // that differs only by leading or trailing spaces still counts as changed.
        final String originalText = editText.getText().toString().trim();

        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The event is posted before any check, so an edit that leaves the field invalid
                // is still reported as a change.
                if (!s.toString().equals(originalText)) {
                    postEvent();
                }

                // Text that NumberUtils.isNumeric rejects returns early, so the tag and background
                // keep whatever the previous edit set.
                if (!NumberUtils.isNumeric(s.toString())) {
                    return;
                }
                // Example: "-3" parses to -3 and is flagged; "0" is not below zero and is marked
                // valid.
                int value = NumberParser.parseNumber(s.toString());
                if (value < 0) {
                    // The result is a String tag, not a Boolean, so code that reads it must
                    // compare against the strings "true" and "false".
                    editText.setTag("false");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
                } else{
                    editText.setTag("true");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_time_line, null));
                }
            }
            @Override public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Both bounds are inclusive. msg is not shown while typing; RangeWatcher keeps it for the
     * dialog that opens when the user taps the warning icon shown for out-of-range values.
     */
    public static void bindRangeValidator(final Activity activity,
                                          final XEditText editText, final int min, final int max, final String msg) {

        final String originalText = editText.getText().toString().trim();

        editText.addTextChangedListener(
                new RangeWatcher(originalText, min, max, editText, activity, msg));
    }


    /**
     * The limit is read from totalEdit on every edit of pageEdit, but only pageEdit has a
     * listener, so changing totalEdit alone does not re-check the page.
     */
    public static void bindMaxPageValidator(final Context context, final EditText pageEdit,
                                            final EditText totalEdit) {
        final String originalText = pageEdit.getText().toString().trim();
        pageEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                String numer = totalEdit.getText().toString().trim();
                // A blank total flags the page and returns before the change event, so edits made
                // while the total is empty are never reported as changes.
                if (TextUtils.isEmpty(numer)) {
                    pageEdit.setTag("false");
                    pageEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_error, null));
                    ToastUtils.showToast("全部页数为空");
                    return;
                }

                // Returning to the original text skips the event, but the comparison still runs.
                if (!s.toString().equals(originalText)) {
                    postEvent();
                }
                if(TextUtils.isEmpty(numer)) return;
                // Example: total "10" with page "12" gives 12 > 10, so the page is flagged with a
                // toast; page "10" equals the total and passes.
                int targetNum = NumberParser.parseNumber(s.toString());
                int numerator = NumberParser.parseNumber(numer);
                if (targetNum > numerator) {
                    pageEdit.setTag("false");
                    pageEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_error, null));
                    ToastUtils.showToast("超过最大页数");
                }else{
                    pageEdit.setTag("true");
                    pageEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_time_line, null));
                }
            }
            @Override public void afterTextChanged(Editable s) { }
        });
    }


    /**
     * Checks the start field, and the end field when it has text, against a limit that
     * levelToResourceCode maps from totalEdit's text rather than against that text read as a
     * number. The end field is re-checked only when pageEdit changes.
     */
    public static void bindPageRangeValidator(final Context context, final EditText pageEdit,
                                            final TextView totalEdit, final EditText endEdit) {

        final String originalText = pageEdit.getText().toString().trim();
        pageEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

                String endText = endEdit.getText().toString().trim();
                // All range checking happens only when the start text differs from its original;
                // matching text takes the else branch and flags the fields instead.
                if(!s.toString().equals(originalText)){
                    postEvent();
                    String numerator = totalEdit.getText().toString().trim();
                    // A blank totalEdit returns after the event has been posted and leaves both
                    // fields' tags as they were.
                    if(TextUtils.isEmpty(numerator)){
                        return;
                    }

                    //开始，结束如果都存在，则判断范围
                    if(!TextUtils.isEmpty(endText)){
                        // Example: totalEdit "3" maps to 15, so end "15" passes and "16" is
                        // flagged. Any totalEdit text outside "1" to "5" maps to 0, so every
                        // positive end value fails.
                        if(NumberParser.parseNumber(endText) <= levelToResourceCode(numerator)){
                            endEdit.setTag("true");
                            endEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_time_line, null));
                        }else{
                            endEdit.setTag("false");
                            endEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_error, null));
                        }

                    }

                    // The start field is checked against the same limit; only an out-of-range
                    // start shows the toast, while the end field is flagged without one.
                    int targetNum = NumberParser.parseNumber(s.toString());
                    int numer = levelToResourceCode(numerator);
                    if (targetNum > numer) {
                        pageEdit.setTag("false");
                        pageEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_error, null));
                        ToastUtils.showToast("超过最大页数");
                    }else{
                        pageEdit.setTag("true");
                        pageEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_time_line, null));
                    }

                }else{
                    // 内容与初始值相同时标记为无效
                    pageEdit.setTag("false");
                    // The end field is flagged as well when it has text, with no toast and no
                    // event, because the text matches its original.
                    pageEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_error, null));
                    if(!TextUtils.isEmpty(endText)){
                        endEdit.setTag("false");
                        endEdit.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_error, null));
                    }
                }
            }
            @Override public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Looks only at the first character: text starting with "-" is flagged, and anything else,
     * including letters or empty text, passes. A passing value sets a null background, which
     * removes the view's earlier background instead of restoring a normal shape.
     */
    public static void bindSignValidator(final Context context, final TextView textView) {
        final String originalText = textView.getText().toString().trim();
        textView.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(originalText)) {
                    postEvent();
                }

                if (s.toString().startsWith("-")) {
                    textView.setTag("false");
                    textView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_error_no_radio, null));
                } else {
                    textView.setTag("true");
                    textView.setBackground(null);
                }
            }
            @Override public void afterTextChanged(Editable s) { }
        });
    }

    // 编辑框监控变化
    public static void bindChangeWatchers(EditText... args)
    {
        // Each field captures its own original, so fields report on their own. With no arguments
        // nothing is bound. These watchers only post events and never set tags.
        for(EditText editText : args){
            final String originalText = editText.getText().toString().trim();
            editText.addTextChangedListener(new TextWatcher() {
                @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!s.toString().equals(originalText)) {
                        postEvent();
                    }
                }
                @Override public void afterTextChanged(Editable s) { }
            });
        }


    }

    // 级别编码转换
    private static int levelToResourceCode(String level)
    {
        // String switch matching is exact, so " 3" or "03" falls to the default and yields 0. "4"
        // falls through to the "5" case, and both return 14.
        switch (level)
        {
            case "1": return 13;
            case "2": return 9;
            case "3": return 15;
            case "4":
            case "5": return 14;
            default: return 0;
        }
    }

    // 非负数值，空值视为有效
    public static void bindSignedNumberValidator(final Activity activity, final EditText editText) {
        final String originalText = editText.getText().toString().trim();
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(!s.toString().equals(originalText)){
                    postEvent();
                }

                if(TextUtils.isEmpty(s.toString())){
                    editText.setTag("true");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_time_line, null));
                    return ;
                }

                // A lone sign is flagged before the numeric test, so typing "-" or "+" shows the
                // error at once.
                if(s.toString().equals("-") || s.toString().equals("+")){
                    editText.setTag("false");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
                }else{
                    // Non-empty text that isNumeric rejects changes neither the tag nor the
                    // background, so the previous result stays.
                    if (NumberUtils.isNumeric(s.toString())){
                        float value = 0;
                        try{
                            // Parsed as a float, so "-0.5" is below zero and flagged, while "0.5"
                            // passes.
                            value = Float.parseFloat(s.toString());
                        }catch (Exception e){}
                        if (value < 0) {
                            editText.setTag("false");
                            editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
                        } else{
                            editText.setTag("true");
                            editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_time_line, null));
                        }
                    }
                }
            }
            @Override public void afterTextChanged(Editable s) { }
        });
    }

    // 不能以-或+开始的数值
    public static void bindSignPrefixValidator(final Context context, final TextView textView) {
        final String originalText = textView.getText().toString().trim();
        textView.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

                if(!s.toString().equals(originalText)){
                    postEvent();
                }

                // Rejects a leading "+" as well as a leading "-". Nothing is parsed, so "5-" or
                // "abc" passes, and a pass clears the background to null as in bindSignValidator.
                if (s.toString().startsWith("-") || s.toString().startsWith("+")) {
                    textView.setTag("false");
                    textView.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.shape_error_no_radio, null));
                } else {
                    textView.setTag("true");
                    textView.setBackground(null);
                }
            }
            @Override public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Checks only for a leading "-" on an EditText. It uses shape_error and restores
     * shape_time_line instead of clearing the background, and nothing is parsed, so "5-" or empty
     * text passes.
     */
    public static void bindNegativeSignValidator(final Activity activity, final EditText editText) {
        final String originalText = editText.getText().toString().trim();
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(originalText)) {
                    postEvent();
                }
                if (s.toString().startsWith("-")) {
                    editText.setTag("false");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
                } else{
                    editText.setTag("true");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_time_line, null));
                }
            }
            @Override public void afterTextChanged(Editable s) { }
        });
    }

    public static void bindSignCharValidator(final Activity activity, final EditText editText) {
        final String originalText = editText.getText().toString().trim();
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(originalText)) {
                    postEvent();
                }
                // Rejects text starting with "-" or "+"; since nothing is parsed, empty or
                // non-numeric text is marked valid.
                if (s.toString().startsWith("-") || s.toString().startsWith("+")) {
                    editText.setTag("false");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
                } else{
                    editText.setTag("true");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_time_line, null));
                }
            }
            @Override public void afterTextChanged(Editable s) { }
        });
    }


    // 数值范围 0 ~ 180
    public static void bindAngleValidator(final Activity activity, final EditText editText) {
        final String originalText = editText.getText().toString().trim();
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (!s.toString().equals(originalText)) {
                    postEvent();
                }
                // A lone sign returns before parsing and shows no range toast.
                if(s.toString().equals("-") || s.toString().equals("+")){
                    editText.setTag("false");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
                    return ;
                }
                // Empty text keeps value 0, which lies inside 0..180, so it counts as valid. Other
                // unparseable text is flagged without the range toast.
                float value = 0;
                try{
                    // Float.parseFloat also accepts forms such as "1e2", which gives 100 and
                    // passes.
                    value = Float.parseFloat(s.toString());
                }catch (Exception e){
                    if (s.length() > 0) {
                        editText.setTag("false");
                        editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
                        return ;
                    }
                }
                // Bounds are inclusive: "0" and "180" pass, while "180.5" or "-0.1" parse and fail
                // with the range toast.
                if(value < 0 || value > 180) {
                    editText.setTag("false");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
                    ToastUtils.showToast(activity.getString(R.string.notice_axis));
                }else{
                    editText.setTag("true");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_time_line, null));
                }

            }
            @Override public void afterTextChanged(Editable s) { }
        });
    }

    // 数值范围 -50 ~ 50
    public static void bindBallValidator(final Activity activity, final EditText editText) {
        final String originalText = editText.getText().toString().trim();
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(originalText)) {
                    postEvent();
                }
                // There is no lone-sign check here. Non-empty text that fails to parse, such as
                // "-", is flagged without the range toast.
                float value = 0;
                try{
                    value = Float.parseFloat(s.toString());
                }catch (Exception e){
                    if (s.length() > 0) {
                        editText.setTag("false");
                        editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
                        return ;
                    }
                }
                // Inclusive bounds: "-50" and "50" pass, "50.1" fails with the range toast, and
                // empty text stays 0 and passes.
                if(value < -50 || value > 50) {
                    editText.setTag("false");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
                    ToastUtils.showToast(activity.getString(R.string.notice_ball));
                }else{
                    editText.setTag("true");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_time_line, null));
                }
            }
            @Override public void afterTextChanged(Editable s) { }
        });
    }

    // 数值范围 -15 ~ 15
    public static void bindColumnValidator(final Activity activity, final EditText editText) {
        final String originalText = editText.getText().toString().trim();
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(originalText)) {
                    postEvent();
                }

                // A lone sign, like any other non-empty unparseable text, is flagged without the
                // range toast. Empty text falls back to 0, which is inside -15..15.
                if(s.toString().equals("-") || s.toString().equals("+")){
                    editText.setTag("false");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
                    return ;
                }

                float value = 0;
                try{
                    value = Float.parseFloat(s.toString());
                }catch (Exception e){
                    if (s.length() > 0) {
                        editText.setTag("false");
                        editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
                        return ;
                    }
                }
                // Example: "15" and "-15" pass; "15.5" fails and shows the range toast.
                if(value < -15 || value > 15) {
                    editText.setTag("false");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
                    ToastUtils.showToast(activity.getString(R.string.notice_column));
                }else{
                    editText.setTag("true");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_time_line, null));
                }
            }
            @Override public void afterTextChanged(Editable s) { }
        });
    }

    // 非负数，小数点后最多1位数
    public static void bindDecimalValidator(final Activity activity, final EditText editText) {
        final String originalText = editText.getText().toString().trim();
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(originalText)) {
                    postEvent();
                }

                // Any text starting with "-" is flagged. A plus sign is flagged only when it is
                // the whole text, so "+5" goes on to the decimal test.
                if(s.toString().equals("-") || s.toString().equals("+") ||
                        s.toString().startsWith("-")){
                    editText.setTag("false");
                    editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
                    return ;
                }

                if(s.toString().contains(".")){
                    // Only the first dot counts: length minus its index is one plus the digits
                    // after it. "12.5" gives 4 - 2 = 2 and passes; "2.55" gives 3 and fails;
                    // "1.2.3" gives 4 and fails.
                    int position = s.toString().indexOf(".");
                    int num = s.toString().length() - position;
                    if(num > 2){
                            editText.setTag("false");
                            editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_error, null));
                            return ;
                    }
                }
                // Nothing is parsed, so letters or empty text are marked valid once they pass the
                // sign and dot tests.
                editText.setTag("true");
                editText.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.shape_time_line, null));

            }
            @Override public void afterTextChanged(Editable s) { }
        });
    }


}
