/*
 * Builds a two-row entry view, one row per eye (OD and OS), where tapping a TextView opens a
 * ChoiceDialog over the add_desc string array and the chosen entry is shown in that TextView.
 * Applying entry 2 reveals that eye's FlowLayout of check boxes built from crystal_choice_items.
 * Ticking the first box also reveals a free-text EditText placed right after it. fillData maps the
 * stored crystal_od and crystal_os codes 0 and 1 onto entries 1 and 2 and ticks the stored
 * choices. getData reads the shown text, the ticked boxes and the free text back into the same
 * map.
 */
package com.renvovik.commonlib.autoview;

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

import com.renvovik.commonlib.R;
import app.common.lib.util.ChoiceDialog;
import app.common.util.ScreenUtils;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamView337 extends ReportFileAttachment {
    private String label;
    private TextView tvOd;
    private TextView tvOs;
    /**
     * Each layout holds one eye's check boxes, with the free-text EditText at child index 1; it
     * stays hidden until entry 2 is applied.
     */
    private FlowLayout flowOd;
    private FlowLayout flowOs;

    /**
     * Index i holds the box whose tag and id are both i, so fillData and getData can walk a list
     * and its boxes together by index.
     */
    private List<CheckBox> odCheckBoxes = new ArrayList<>();
    private List<CheckBox> osCheckBoxes = new ArrayList<>();
    /**
     * Entries of add_desc, set once in initView and used by both dialogs and by fillData.
     */
    private String[] options = null;

    public ExamView337(Context context) {
        // context must be set before initView, because initView inflates the layout and
        // reads resources through it.
        this.context = context;
        initView();
    }

    /**
     * 选择选项
     */
    private void applyChoice(String[] options, int which, TextView textView, FlowLayout flowLayout) {
        // which is read as 1-based and must lie between 1 and options.length. For example, which 2
        // shows options[1], stores 2 in the layout's tag and makes the layout visible; 1 and 3
        // hide it.
        textView.setText(options[which - 1]);
        flowLayout.setTag(which);
        flowLayout.setVisibility(which == 3 || which == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Accepts the Object[] that getData stores as well as a List. Array elements go through
     * String.valueOf, so an Integer 2 becomes "2" and can match a check box tag.
     */
    @SuppressWarnings("unchecked")
    private static List<String> asChoiceList(Object value) {
        if (value instanceof Object[]) {
            List<String> list = new ArrayList<>();
            for (Object o : (Object[]) value) {
                list.add(String.valueOf(o));
            }
            return list;
        }
        // Anything that is not an array is cast unchecked; null passes through as null, and
        // fillData then skips the check boxes.
        return (List<String>) value;
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_337, null);

        tvOd = (TextView) rootView.findViewById(R.id.tv_od);
        tvOs = (TextView) rootView.findViewById(R.id.tv_os);

        options = context.getResources().getStringArray(R.array.add_desc);

        // OD
        tvOd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // flowOd is read when the choice arrives, not when the listener is created, so it
                // is enough that flowOd is assigned further down in initView.
                ChoiceDialog.show(context, options, new ChoiceDialog.OnItemChosenListener() {
                    @Override
                    public void onSelected(int which) {
                        applyChoice(options, which, tvOd, flowOd);
                    }
                });
            }
        });

        // OS
        tvOs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChoiceDialog.show(context, options, new ChoiceDialog.OnItemChosenListener() {
                    @Override
                    public void onSelected(int which) {
                        applyChoice(options, which, tvOs, flowOs);
                    }
                });
            }
        });

        flowOd = (FlowLayout) rootView.findViewById(R.id.flow_layout_od);
        flowOs = (FlowLayout) rootView.findViewById(R.id.flow_layout_os);
        // Both lists stay hidden until a dialog choice or fillData applies entry 2.
        flowOd.setVisibility(View.GONE);
        flowOs.setVisibility(View.GONE);

        // The same items feed both eyes, so index i names the same item for OD and OS.
        String[] items = context.getResources().getStringArray(R.array.crystal_choice_items);

        buildCheckBoxes(items, flowOd, odCheckBoxes);
        buildCheckBoxes(items, flowOs, osCheckBoxes);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> map) {
        this.data = map;

        // Only the codes "0" and "1" change the view; an empty value or any other value leaves the
        // OD row as it was.
        String od = getStringValue(data, "crystal_od");
        if (!TextUtils.isEmpty(od)) {
            if (od.equals("0")) {
                // Code 0 becomes entry 1, which keeps the list hidden; code 1 below becomes entry
                // 2, which shows it.
                applyChoice(options, 1, tvOd, flowOd);
            } else if (od.equals("1")) {
                applyChoice(options, 2, tvOd, flowOd);
                List<String> odCrystalChoices = asChoiceList(map.get("crystal_choice_od"));
                if (odCrystalChoices != null) {
                    for (int i = 0; i < odCheckBoxes.size(); i++) {
                        // Tags are ints, so they are compared as strings: box 2 is ticked when the
                        // stored choices contain "2".
                        if (odCrystalChoices.contains(String.valueOf(odCheckBoxes.get(i).getTag()))) {
                            odCheckBoxes.get(i).setChecked(true);
                            // Box 0 owns the free-text field. Ticking it fires its listener, which
                            // shows child 1, and the stored crystal_other_data_od text is copied
                            // in.
                            if (i == 0) {
                                EditText editText = (EditText) flowOd.getChildAt(1);
                                editText.setText(getStringValue(map, "crystal_other_data_od"));
                            }
                        }
                    }
                }
            }
        }

        // The same steps as for OD, using the _os keys and the OS views.
        String os = getStringValue(data, "crystal_os");
        if (!TextUtils.isEmpty(os)) {
            if (os.equals("0")) {
                applyChoice(options, 1, tvOs, flowOs);
            } else if (os.equals("1")) {
                applyChoice(options, 2, tvOs, flowOs);
                List<String> osCrystalChoices = asChoiceList(map.get("crystal_choice_os"));
                if (osCrystalChoices != null) {
                    for (int i = 0; i < osCheckBoxes.size(); i++) {
                        if (osCrystalChoices.contains(String.valueOf(osCheckBoxes.get(i).getTag()))) {
                            osCheckBoxes.get(i).setChecked(true);
                            if (i == 0) {
                                EditText editText = (EditText) flowOs.getChildAt(1);
                                editText.setText(getStringValue(map, "crystal_other_data_os"));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fills the layout with one inflated CheckBox per item and adds a hidden EditText right after
     * the first box. The boxes are recorded in checkBoxes. When items is null or empty, the list
     * is cleared and nothing is added.
     */
    public void buildCheckBoxes(String[] items, final FlowLayout layout, final List<CheckBox> checkBoxes) {
        checkBoxes.clear();
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                final CheckBox checkBox = (CheckBox) LayoutInflater.from(context).inflate(R.layout.item_check_box, null);
                checkBox.setText(items[i]);
                // Tag and id both equal the index; getData stores the tag and the listener tests
                // the id.
                checkBox.setTag(i);
                checkBox.setId(i);
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    @SuppressLint("ResourceType")
                    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
                        if (checkBox.getId() == 0) {
                            // Child 1 is the EditText added after box 0, provided the layout had
                            // no children before this call. Unticking box 0 hides the field again
                            // without clearing its text.
                            layout.getChildAt(1).setVisibility(checked ? View.VISIBLE : View.GONE);
                        }
                    }
                });

                checkBoxes.add(checkBox);
                layout.addView(checkBox);

                if (i == 0) {
                    // The field is built in code: 60 by 25 dp, at most 100 characters, one line,
                    // and hidden at first.
                    EditText editText = new EditText(context);
                    int width = ScreenUtils.dpToPx(context, 60);
                    int height = ScreenUtils.dpToPx(context, 25);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,height);
                    params.setMargins(0,0,10,0);
                    editText.setLayoutParams(params);
                    editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                    editText.setSingleLine(true);
                    editText.setMaxEms(5);
                    editText.setEllipsize(TextUtils.TruncateAt.END);
                    editText.setBackground(context.getResources().getDrawable(R.drawable.shape_time_line));
                    editText.setTextSize(14);
                    editText.setTextColor(context.getResources().getColor(R.color.black));
                    editText.setVisibility(View.GONE);
                    layout.addView(editText);
                    editText.setPadding(0,0,0,0);
                }
            }
        }
    }

    @Override
    public Map<String, Object> getData() {
        // The OD state comes from the shown text. "-" writes 0, and "+" writes 1 plus the ticked
        // choices. Any other text leaves crystal_od and crystal_choice_od as they were in data.
        String od = tvOd.getText().toString();
        if (od.equals("-")) {
            data.put("crystal_od", 0);
        } else if (od.equals("+")) {
            data.put("crystal_od", 1);

            List<String> odCrystalChoices = new ArrayList<>();
            for (int i = 0; i < odCheckBoxes.size(); i++) {
                if (odCheckBoxes.get(i).isChecked()) {
                    // For example, ticking boxes 0 and 2 gives the choices ["0", "2"].
                    odCrystalChoices.add(String.valueOf(odCheckBoxes.get(i).getTag()));

                    if (i == 0) {
                        EditText editText = (EditText) flowOd.getChildAt(1);
                        String text = editText.getText().toString();
                        // An empty field writes nothing, so an earlier crystal_other_data_od value
                        // stays in the map.
                        if (!TextUtils.isEmpty(text)) {
                            data.put("crystal_other_data_od", text);
                        }
                    }
                }
            }
            // Stored as an Object[], the form that asChoiceList turns back into a list.
            data.put("crystal_choice_od", odCrystalChoices.toArray());
        }


        // The same steps as for OD, using the _os keys and the OS views.
        String os = tvOs.getText().toString();
        if (os.equals("-")) {
            data.put("crystal_os", 0);
        } else if (os.equals("+")) {
            data.put("crystal_os", 1);

            List<String> osCrystalChoices = new ArrayList<>();
            for (int i = 0; i < osCheckBoxes.size(); i++) {
                if (osCheckBoxes.get(i).isChecked()) {
                    osCrystalChoices.add(String.valueOf(osCheckBoxes.get(i).getTag()));

                    if (i == 0) {
                        EditText editText = (EditText) flowOs.getChildAt(1);
                        String text = editText.getText().toString();
                        if (!TextUtils.isEmpty(text)) {
                            data.put("crystal_other_data_os", text);
                        }
                    }
                }
            }
            data.put("crystal_choice_os", osCrystalChoices.toArray());
        }

        return data;
    }

    @Override
    public void setRecordTime(String recordTime) {
        // Kept only so that getPageName can return it.
        label = recordTime;
    }

    /**
     * Empty; values are loaded through fillData.
     */
    @Override
    public void bindData(Map<String, Object> map) {
    }

    @Override
    public String getPageName() {
        return label;
    }

    @Override
    public View getContentView() {
        return rootView;
    }
}
