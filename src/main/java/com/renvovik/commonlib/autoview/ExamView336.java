/*
 * Builds a per-eye (OD/OS) form where each result is picked from add_desc through ChoiceDialog,
 * and any pick other than 1 or 3 reveals check boxes labelled from st_choice_items, with a
 * free-text input after the first box. initView must run first to build the views and box lists
 * that the other methods index into. fillData restores the mydriasis_format_1 codes, checked boxes
 * and first-box text. getData writes codes, checked tags as an Object array, and non-empty free
 * text, but no display strings.
 */
package com.renvovik.commonlib.autoview;

import app.common.lib.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.lib.util.ChoiceDialog;
import app.common.util.ScreenUtils;


import com.renvovik.commonlib.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 散瞳后
 */

public class ExamView336 extends ReportFileAttachment {

    /**
     * Hold each eye's result; getData acts only on the texts "-" and "+".
     */
    private TextView odValueView, osValueView;
    /**
     * Children in order: box 0, its free-text EditText, then the other boxes, so getChildAt(1) is
     * the text box.
     */
    private FlowLayout odFlowLayout, osFlowLayout;
    /**
     * Index i holds the box tagged i, as built by bindCheckBoxes.
     */
    private List<CheckBox> odCheckBoxes = new ArrayList<>();
    private List<CheckBox> osCheckBoxes = new ArrayList<>();
    private String[] choiceDescriptions = null;
    /**
     * Set by setRecordTime and returned by getPageName; null until set.
     */
    private String code;

    public ExamView336(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Shows the 1-based choice what as array[what - 1], stores what as the layout tag, and hides
     * the boxes for 1 or 3. For example, what = 2 shows array[1] and reveals the boxes; what below
     * 1 or past the array length throws.
     */
    private void showChoice(String[] array, int what, TextView textView, FlowLayout flowLayout) {
        textView.setText(array[what - 1]);
        flowLayout.setTag(what);
        flowLayout.setVisibility(what == 3 || what == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Accepts saved choices in either form. An Object[] (what getData stores via toArray) becomes
     * a list of String.valueOf for each item, so {0, "2"} gives ["0","2"]. A List is cast
     * unchecked, and null passes through as null. Any other non-List object makes the cast throw
     * ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private List<String> toStringList(Object value) {
        if (value instanceof Object[]) {
            List<String> result = new ArrayList<>();
            for (Object item : (Object[]) value) {
                result.add(String.valueOf(item));
            }
            return result;
        }
        return (List<String>) value;
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_336, null);
        odValueView = rootView.findViewById(R.id.tv_od);
        osValueView = rootView.findViewById(R.id.tv_os);
        // Both dialogs and showChoice index this one array.
        choiceDescriptions = context.getResources().getStringArray(R.array.add_desc);

        odValueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // odFlowLayout is read only when a choice is made, after initView has assigned it
                // below.
                ChoiceDialog.show(context, choiceDescriptions, new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onChoice(int which) {
                        showChoice(choiceDescriptions, which, odValueView, odFlowLayout);
                    }
                });
            }
        });
        osValueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChoiceDialog.show(context, choiceDescriptions, new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onChoice(int which) {
                        showChoice(choiceDescriptions, which, osValueView, osFlowLayout);
                    }
                });
            }
        });

        odFlowLayout = rootView.findViewById(R.id.flow_layout_od);
        osFlowLayout = rootView.findViewById(R.id.flow_layout_os);
        // Hidden until showChoice gets a value other than 1 or 3.
        odFlowLayout.setVisibility(View.GONE);
        osFlowLayout.setVisibility(View.GONE);

        // One label array serves both eyes, so tags match across them.
        String[] checkBoxTexts = context.getResources().getStringArray(R.array.st_choice_items);

        bindCheckBoxes(checkBoxTexts, odFlowLayout, odCheckBoxes);
        bindCheckBoxes(checkBoxTexts, osFlowLayout, osCheckBoxes);
    }

    /**
     * Returns the base-class list; this view adds no EditText to it.
     */
    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    /**
     * Keeps the map for getData and restores each eye. "0" shows choice 1; "1" shows choice 2 and
     * checks each box whose tag string appears in the saved choices. A missing, empty or other
     * code leaves that eye unchanged. For example, saved choices ["0"] check box 0 and load
     * mydriasis_format_1_other_data_od into its text box.
     */
    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;
        String odValue = getStringValue(data, "mydriasis_format_1_od");

        if (!TextUtils.isEmpty(odValue)) {
            if (odValue.equals("0")) {
                showChoice(choiceDescriptions, 1, odValueView, odFlowLayout);
            } else if (odValue.equals("1")) {
                showChoice(choiceDescriptions, 2, odValueView, odFlowLayout);
                List<String> list2 = toStringList(data.get("mydriasis_format_1_choice_od"));

                if (list2 != null) {
                    for (int i = 0; i < odCheckBoxes.size(); i++) {
                        if (list2.contains(String.valueOf(odCheckBoxes.get(i).getTag()))) {
                            // Checking box 0 fires its listener, which makes the text box visible
                            // before it is filled.
                            odCheckBoxes.get(i).setChecked(true);
                            if (i == 0) {
                                EditText editText = (EditText) odFlowLayout.getChildAt(1);
                                editText.setText(getStringValue(data, "mydriasis_format_1_other_data_od"));
                            }
                        }
                    }
                }
            }
        }

        // The left eye repeats the same steps with the _os keys.
        String osValue = getStringValue(data, "mydriasis_format_1_os");
        if (!TextUtils.isEmpty(osValue)) {
            if (osValue.equals("0")) {
                showChoice(choiceDescriptions, 1, osValueView, osFlowLayout);
            } else if (osValue.equals("1")) {
                showChoice(choiceDescriptions, 2, osValueView, osFlowLayout);
                List<String> list2 = toStringList(data.get("mydriasis_format_1_choice_os"));
                if (list2 != null) {
                    for (int i = 0; i < osCheckBoxes.size(); i++) {
                        if (list2.contains(String.valueOf(osCheckBoxes.get(i).getTag()))) {
                            osCheckBoxes.get(i).setChecked(true);
                            if (i == 0) {
                                EditText editText = (EditText) osFlowLayout.getChildAt(1);
                                editText.setText(getStringValue(data, "mydriasis_format_1_other_data_os"));
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Clears the list, then for each label adds a box whose tag and id are its index, placing the
     * free-text EditText directly after box 0. The getChildAt(1) lookups hold only if the layout
     * had no children before this runs, as in initView. A null or empty label array adds nothing.
     */
    public void bindCheckBoxes(String[] checkBoxTexts, final FlowLayout flowLayout, List<CheckBox> checkBoxes) {
        checkBoxes.clear();

        if (checkBoxTexts != null && checkBoxTexts.length > 0) {
            for (int i = 0; i < checkBoxTexts.length; i++) {
                final CheckBox checkBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.item_check_box, null);
                checkBox.setText(checkBoxTexts[i]);
                checkBox.setTag(Integer.valueOf(i));
                checkBox.setId(i);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @SuppressLint("ResourceType")
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // Only box 0 toggles child 1, its free-text EditText.
                        if (checkBox.getId() == 0) {
                            flowLayout.getChildAt(1).setVisibility(b ? View.VISIBLE : View.GONE);
                        }
                    }
                });
                checkBoxes.add(checkBox);
                flowLayout.addView(checkBox);

                // Free-text input after the first choice, shown only while that choice is checked
                if (i == 0) {
                    final EditText editText = new EditText(context);
                    // 60 x 25 dp, converted to pixels for this screen.
                    int width = ScreenUtils.dpToPx(context, 60);
                    int height = ScreenUtils.dpToPx(context, 25);
                    final LinearLayout.LayoutParams layoutParmas = new LinearLayout.LayoutParams(width, height);
                    layoutParmas.setMargins(0, 0, 10, 0);
                    editText.setLayoutParams(layoutParmas);

                    // Caps the free text at 100 characters.
                    InputFilter[] filters = {new InputFilter.LengthFilter(100)};
                    editText.setFilters(filters);
                    editText.setSingleLine(true);
                    editText.setMaxEms(5);
                    editText.setEllipsize(TextUtils.TruncateAt.END);
                    editText.setBackground(context.getResources().getDrawable(R.drawable.shape_time_line));
                    editText.setTextSize(14);
                    editText.setTextColor(context.getResources().getColor(R.color.black));
                    editText.setVisibility(View.GONE);
                    flowLayout.addView(editText);
                    editText.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Writes each eye into the stored map and returns it. "-" stores code 0. "+" stores code 1 and
     * the checked tags as an Object array, plus box 0's free text when that box is checked and the
     * text is not empty. Empty free text leaves any earlier other-data value in place, and any
     * other result text writes nothing for that eye.
     */
    @Override
    public Map<String, Object> getData() {
        String orText = odValueView.getText().toString();

        if (orText.equals("-")) {
            data.put("mydriasis_format_1_od", 0);
        } else if (orText.equals("+")) {
            data.put("mydriasis_format_1_od", 1);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < odCheckBoxes.size(); i++) {
                if (odCheckBoxes.get(i).isChecked()) {
                    // Box 0's tag is listed even when its free text is empty.
                    list.add(String.valueOf(odCheckBoxes.get(i).getTag()));
                    if (i == 0) {
                        EditText editText = (EditText) odFlowLayout.getChildAt(1);
                        String otherValue = editText.getText().toString();
                        if (TextUtils.isEmpty(otherValue)) {
                            continue;
                        } else {
                            data.put("mydriasis_format_1_other_data_od", otherValue);
                        }
                    }
                }
            }
            // Stored as an Object[] that toStringList converts back in fillData; for example,
            // boxes 0 and 2 checked give {"0","2"}.
            data.put("mydriasis_format_1_choice_od", list.toArray());
        }
        // The left eye follows the same rules with the _os keys.
        orText = osValueView.getText().toString();
        if (orText.equals("-")) {
            data.put("mydriasis_format_1_os", 0);
        } else if (orText.equals("+")) {
            data.put("mydriasis_format_1_os", 1);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < osCheckBoxes.size(); i++) {
                if (osCheckBoxes.get(i).isChecked()) {
                    list.add(String.valueOf(osCheckBoxes.get(i).getTag()));
                    if (i == 0) {
                        EditText editText = (EditText) osFlowLayout.getChildAt(1);
                        String otherValue = editText.getText().toString();
                        if (TextUtils.isEmpty(otherValue)) {
                            continue;
                        } else {
                            data.put("mydriasis_format_1_other_data_os", otherValue);
                        }
                    }
                }
            }
            data.put("mydriasis_format_1_choice_os", list.toArray());
        }

        return data;
    }

    /**
     * Returns what setRecordTime stored.
     */
    @Override
    public String getPageName() {
        return code;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public void setRecordTime(String recordTime) {
        this.code = recordTime;
    }

    /**
     * Empty; only fillData loads values into the widgets.
     */
    @Override
    public void bindData(Map<String, Object> data) {

    }
}
