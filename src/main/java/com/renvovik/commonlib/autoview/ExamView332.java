/*
 * Builds a per-eye (OD/OS) form. Each eye's result text is picked from the add_desc string array
 * through ChoiceDialog, and any pick other than 1 or 3 reveals a FlowLayout of check boxes
 * labelled from jm_choice_items, with a free-text input after the first box. initView must run
 * first, because it builds the views and box lists that showChoice, fillData and getData index
 * into. fillData turns the corneal_* codes and saved choice tags back into widget state. getData
 * reads the widgets into the same map, writing codes, tag lists, the other text and joined display
 * strings for both eyes.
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
 * 角膜
 */

public class ExamView332 extends ReportFileAttachment {

    /**
     * Show the chosen result for each eye; getData reads their text back and only acts on "-" or
     * "+".
     */
    private TextView odResultView, osResultView;
    /**
     * Children of each layout in order: box 0, its free-text EditText, then the remaining boxes,
     * which is why the text box is reached with getChildAt(1).
     */
    private FlowLayout odFlowLayout, osFlowLayout;

    /**
     * Filled by bindCheckBoxes in label order, so position i holds the box tagged i.
     */
    private List<CheckBox> odCheckBoxes = new ArrayList<>();
    private List<CheckBox> osCheckBoxes = new ArrayList<>();
    /**
     * Loaded from R.array.add_desc in initView and indexed 1-based through showChoice.
     */
    private String[] choiceDescriptions = null;
    /**
     * Holds whatever setRecordTime receives and is what getPageName returns; null until set.
     */
    private String code;

    public ExamView332(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Shows the 1-based choice what as array[what - 1], stores what as the layout tag, and hides
     * the boxes for 1 or 3, showing them for any other value. For example, what = 2 shows array[1]
     * and reveals the boxes, while what = 0 or a value past the array length throws
     * ArrayIndexOutOfBoundsException.
     */
    private void showChoice(String[] array, int what, TextView textView, FlowLayout flowLayout) {
        textView.setText(array[what - 1]);
        flowLayout.setTag(what);
        flowLayout.setVisibility(what == 3 || what == 1 ? View.GONE : View.VISIBLE);
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_332, null);
        odResultView = rootView.findViewById(R.id.tv_od);
        osResultView = rootView.findViewById(R.id.tv_os);
        // Read before the listeners are set, so both dialogs and showChoice use this one array.
        choiceDescriptions = context.getResources().getStringArray(R.array.add_desc);

        odResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs only when a choice is made, after odFlowLayout has been
                // assigned further down in initView.
                ChoiceDialog.show(context, choiceDescriptions, new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onChoice(int which) {
                        showChoice(choiceDescriptions, which, odResultView, odFlowLayout);
                    }
                });
            }
        });
        osResultView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChoiceDialog.show(context, choiceDescriptions, new ChoiceDialog.ChoiceListener() {
                    @Override
                    public void onChoice(int which) {
                        showChoice(choiceDescriptions, which, osResultView, osFlowLayout);
                    }
                });
            }
        });

        odFlowLayout = rootView.findViewById(R.id.flow_layout_od);
        osFlowLayout = rootView.findViewById(R.id.flow_layout_os);
        // Stays hidden until showChoice gets a value other than 1 or 3.
        odFlowLayout.setVisibility(View.GONE);
        osFlowLayout.setVisibility(View.GONE);

        // Both eyes share one label array, so their boxes carry the same tags and texts.
        String[] checkBoxTexts = context.getResources().getStringArray(R.array.jm_choice_items);

        bindCheckBoxes(checkBoxTexts, odFlowLayout, odCheckBoxes);
        bindCheckBoxes(checkBoxTexts, osFlowLayout, osCheckBoxes);
    }

    /**
     * Returns the base-class list; this view never calls addEditText, so its free-text inputs are
     * not in it.
     */
    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    /**
     * Keeps the map for getData, then restores each eye. Code "0" shows choice 1; code "1" shows
     * choice 2 and checks every box whose tag, as a string, is in the saved choice list. A
     * missing, empty or other code leaves that eye unchanged. For example, corneal_choice_od =
     * ["0","3"] checks boxes 0 and 3 and fills the text box from corneal_other_data_od.
     */
    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;
        String odValue = getStringValue(data, "corneal_od");

        if (!TextUtils.isEmpty(odValue)) {
            if (odValue.equals("0")) {
                showChoice(choiceDescriptions, 1, odResultView, odFlowLayout);
            } else if (odValue.equals("1")) {
                showChoice(choiceDescriptions, 2, odResultView, odFlowLayout);
                // Unchecked cast: the value must be a List (getData stores an ArrayList of tag
                // strings) or null.
                List<String> list2 = (List<String>) data.get("corneal_choice_od");
                if (list2 != null) {
                    for (int i = 0; i < odCheckBoxes.size(); i++) {
                        if (list2.contains(String.valueOf(odCheckBoxes.get(i).getTag()))) {
                            // Checking box 0 also fires its listener, which makes the free-text
                            // EditText visible before it is filled.
                            odCheckBoxes.get(i).setChecked(true);
                            if (i == 0) {
                                EditText editText = (EditText) odFlowLayout.getChildAt(1);
                                editText.setText(getStringValue(data, "corneal_other_data_od"));
                            }
                        }
                    }
                }
            }
        }

        // The left eye repeats the same steps with the _os keys.
        String osValue = getStringValue(data, "corneal_os");
        if (!TextUtils.isEmpty(osValue)) {
            if (osValue.equals("0")) {
                showChoice(choiceDescriptions, 1, osResultView, osFlowLayout);
            } else if (osValue.equals("1")) {
                showChoice(choiceDescriptions, 2, osResultView, osFlowLayout);
                List<String> list2 = (List<String>) data.get("corneal_choice_os");
                if (list2 != null)
                    for (int i = 0; i < osCheckBoxes.size(); i++) {
                        if (list2.contains(String.valueOf(osCheckBoxes.get(i).getTag()))) {
                            osCheckBoxes.get(i).setChecked(true);
                            if (i == 0) {
                                EditText editText = (EditText) osFlowLayout.getChildAt(1);
                                editText.setText(getStringValue(data, "corneal_other_data_os"));
                            }
                        }
                    }
            }
        }

    }

    /**
     * Rebuilds one eye's boxes. It clears the list and the layout, then adds one box per label
     * with tag and id both set to its index, and inserts the free-text EditText right after box 0.
     * A null or empty label array leaves the layout empty. With three labels the children are box
     * 0, text box, box 1, box 2.
     */
    public void bindCheckBoxes(String[] checkBoxTexts, final FlowLayout flowLayout, List<CheckBox> checkBoxes) {
        checkBoxes.clear();
        flowLayout.removeAllViews();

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
                        // Only box 0 toggles child 1, which is its free-text EditText.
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
                    // A fixed 60 x 25 dp size, converted to pixels for this screen.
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
     * Writes codes and display text for each eye into the stored map and returns it. Result "-"
     * stores code 0 and text "-". Result "+" stores code 1, the list of checked tags, and a text
     * built from each checked box. Any other result writes no code or list for that eye.
     */
    @Override
    public Map<String, Object> getData() {
        String odValue = "";
        String orText = odResultView.getText().toString();
        if (orText.equals("-")) {
            odValue = "-";
            data.put("corneal_od", 0);
        } else if (orText.equals("+")) {
            odValue = "+ ";
            data.put("corneal_od", 1);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < odCheckBoxes.size(); i++) {
                if (odCheckBoxes.get(i).isChecked()) {
                    list.add(String.valueOf(odCheckBoxes.get(i).getTag()));
                    if (i == 0) {
                        EditText editText = (EditText) odFlowLayout.getChildAt(1);
                        String otherValue = editText.getText().toString();
                        // Empty free text appends box 0's own label, and leaves any earlier
                        // corneal_other_data_od in the map untouched.
                        if (TextUtils.isEmpty(otherValue)) {
                            // No further comma is added in this case, because continue skips the
                            // one appended after the if.
                            odValue += odCheckBoxes.get(i).getText() + ",";
                            continue;
                        } else {
                            data.put("corneal_other_data_od", otherValue);
                        }
                        // With free text, box 0's label is replaced by 其他： followed by the entered
                        // text; the comma below then closes it.
                        odValue += "其他：" + otherValue;
                    } else {
                        odValue += odCheckBoxes.get(i).getText();
                    }
                    odValue += ",";
                }
            }
            data.put("exam_item_od_join_text", "-");
            data.put("corneal_choice_od", list);
        }
        // Example: "+" with box 0 checked holding "x", plus a box labelled L checked, gives "+
        // 其他：x,L,", keeping the trailing comma.
        data.put("exam_item_od_join_text", odValue);

        String osValue = "";
        orText = osResultView.getText().toString();
        if (orText.equals("-")) {
            osValue = "-";
            data.put("corneal_os", 0);
        } else if (orText.equals("+")) {
            osValue = "+ ";
            data.put("corneal_os", 1);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < osCheckBoxes.size(); i++) {
                if (osCheckBoxes.get(i).isChecked()) {
                    list.add(String.valueOf(osCheckBoxes.get(i).getTag()));
                    if (i == 0) {
                        EditText editText = (EditText) osFlowLayout.getChildAt(1);
                        String otherValue = editText.getText().toString();
                        if (TextUtils.isEmpty(otherValue)) {
                            osValue += osCheckBoxes.get(i).getText() + ",";
                        } else {
                            data.put("corneal_other_data_os", otherValue);
                            osValue += "其他：" + otherValue + ",";
                        }
                    } else {
                        osValue += osCheckBoxes.get(i).getText() + ",";
                    }
                }
            }
            data.put("corneal_choice_os", list);
        }
        // Always written, as for OD: "-", "+ ..." or an empty string.
        data.put("exam_item_os_join_text", osValue);
        // Joins both eyes, for example "OD:- OS:+ L,", and stores the same string under two keys.
        String text = "OD:" + odValue + " OS:" + osValue;
        data.put("exam_item_all_join_text", text);
        data.put("split_text", text);
        return data;
    }

    /**
     * Returns the string given to setRecordTime, not a fixed name.
     */
    @Override
    public String getPageName() {
        return code;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    /**
     * The record time is kept in code, which getPageName returns.
     */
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
