/*
 * Builds and drives a pseudo-isochromatic plate test form for the right eye (OD) and left eye
 * (OS). A plate-remark picker gates the plate-group picker. Picking a group fills both eyes'
 * total-page fields from a parallel count table and makes the page and remark edits focusable.
 * Input watchers tie each eye's correct-page and total-page fields to each other and to the chosen
 * group. `fillData` stores the given map and restores the widgets from it. `getData` writes every
 * field back into that same map as trimmed text.
 */
package com.renvovik.commonlib.autoview;

import app.common.lib.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.common.util.EventBusHost;
import app.common.util.InputWatchers;
import app.common.util.NumberParser;
import app.common.util.OptionPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * APP端假同色盲图检查表
 */
public class ExamView505 extends ReportFileAttachment {

    private List<EditText> editTexts4 = new ArrayList<>();
    /**
     * Shows the chosen remark; clicking it opens a one-item picker, and a pick enables
     * `graphSelectText`.
     */
    private TextView plateRemarkText;
    /**
     * Shows the chosen plate group as its label "1"–"5"; `fillData` leaves it disabled when no
     * remark is stored.
     */
    private TextView graphSelectText;
    /**
     * OD fields: correct pages, total pages and a remark; the OS fields below mirror them.
     */
    private EditText odCorrectEdit;
    private EditText odTotalEdit;
    private EditText odRemarkEdit;
    private EditText osCorrectEdit;
    private EditText osTotalEdit;
    private EditText osRemarkEdit;
    private String title;

    public ExamView505(Context c) {
        context = c;
        initView();
    }

    /**
     * Only one remark option exists; `getData` saves the displayed text, not the picker tag.
     */
    private String[] noteOptions = {"假同色盲本，作者：俞自萍；出版社：人民卫生出版社；版本：第五版"};// 图谱备注
    /**
     * Parallel to `graphCounts`; each label equals its position plus one, which lets `fillData`
     * map a stored label back by index.
     */
    private String[] graphOptions = {"1", "2", "3", "4", "5"};
    /**
     * Total page count per group at the same index: group "3" (index 2) gives "15".
     */
    private String[] graphCounts = {"13", "9", "15", "14", "14"};

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.item_505, null);
        editTexts4.clear();
        plateRemarkText = (TextView) rootView.findViewById(R.id.et_pl_remark);
        graphSelectText = (TextView) rootView.findViewById(R.id.tv_pic_select);
        odCorrectEdit = (EditText) rootView.findViewById(R.id.et_od_true_yeshu);
        odTotalEdit = (EditText) rootView.findViewById(R.id.et_od_all_yeshu);
        odRemarkEdit = (EditText) rootView.findViewById(R.id.et_od_yeshu_remark);
        osCorrectEdit = (EditText) rootView.findViewById(R.id.et_os_true_yeshu);
        osTotalEdit = (EditText) rootView.findViewById(R.id.et_os_all_yeshu);
        osRemarkEdit = (EditText) rootView.findViewById(R.id.et_os_yeshu_remark);

        // Uses the generic picker, whose listener also enables the group selector once a remark is
        // picked.
        bindOptionClick(plateRemarkText, noteOptions);
        graphSelectText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGraphPicker();
            }
        });
        // 设置页数校验
        InputWatchers.bindPageRangeWatcher(context, odTotalEdit, graphSelectText, odCorrectEdit);
        InputWatchers.bindPageRangeWatcher(context, osTotalEdit, graphSelectText, osCorrectEdit);
        // Each eye gets a range watcher over total, group and correct fields, plus a count watcher
        // linking correct to total; their checks live in `InputWatchers`.
        InputWatchers.bindPageCountWatcher(context, odCorrectEdit, odTotalEdit);
        InputWatchers.bindPageCountWatcher(context, osCorrectEdit, osTotalEdit);
    }

    /**
     * 显示图谱选择事件
     */
    private void showGraphPicker() {
        // On a pick, it posts a `ChangeEvent`, unlocks the edits, shows the label and overwrites
        // both total fields with that group's count.
        OptionPicker.show(context, graphOptions, new OptionPicker.Listener() {
            @Override
            public void onPicked(int index, String option) {
                EventBusHost.getInstance().post(new ChangeEvent());
                // Every `graphOptions` entry is non-empty, so with these options this flag is true
                // for every pick.
                boolean isEnabled = !TextUtils.isEmpty(option);
                setEditEnabled(odCorrectEdit, isEnabled);
                setEditEnabled(osCorrectEdit, isEnabled);
                setEditEnabled(odTotalEdit, isEnabled);
                setEditEnabled(osTotalEdit, isEnabled);
                setEditEnabled(odRemarkEdit, isEnabled);
                setEditEnabled(osRemarkEdit, isEnabled);
                graphSelectText.setText(option);
                // Example: picking "2" (index 1) sets both totals to "9", replacing any typed or
                // restored value.
                odTotalEdit.setText(graphCounts[index]);
                osTotalEdit.setText(graphCounts[index]);
            }
        });
    }

    /**
     * Controls focusability only; `setFocusableInTouchMode` is needed so a touch can focus the
     * edit again after it was made unfocusable.
     */
    private void setEditEnabled(EditText editText, boolean isEnabled) {
        if (!isEnabled) {
            editText.setFocusable(false);
        } else {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        }
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts4;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public void fillData(Map<String, Object> data) {
        // Kept so `getData` updates this same map.
        this.data = data;
        String plate = getStringValue(data, "parachromatoblepsia_exam_version");// 图谱备注
        // The group picker is enabled only when a remark is present, so a form without a remark
        // cannot pick a group until one is chosen.
        if (!TextUtils.isEmpty(plate)) {
            plateRemarkText.setText(plate);
            graphSelectText.setEnabled(true);
        } else {
            graphSelectText.setEnabled(false);
        }
        String graphSelect = getStringValue(data, "parachromatoblepsia_graph_group");// 图谱组
        if (!TextUtils.isEmpty(graphSelect)) {
            // Example: stored group "3" parses to 3 and shows `graphOptions[2]` = "3"; the totals
            // are not recomputed from `graphCounts` here.
            int index = NumberParser.parseInt(graphSelect);
            graphSelectText.setText(graphOptions[index - 1]);
            setEditEnabled(odCorrectEdit, true);
            setEditEnabled(osCorrectEdit, true);
            setEditEnabled(odTotalEdit, true);
            setEditEnabled(osTotalEdit, true);
            setEditEnabled(odRemarkEdit, true);
            setEditEnabled(osRemarkEdit, true);
        }
        // Stored totals are restored as saved; empty values leave the field unchanged.
        String odCount = getStringValue(data, "parachromatoblepsia_exam_od_total_num");// 右眼总页数
        if (!TextUtils.isEmpty(odCount)) {
            odTotalEdit.setText(odCount);
        }
        String odTrue = getStringValue(data, "parachromatoblepsia_exam_od_num");// 右眼正确页数
        if (!TextUtils.isEmpty(odTrue)) {
            odCorrectEdit.setText(odTrue);
        }
        String odNote = getStringValue(data, "parachromatoblepsia_exam_od_rem");// 右眼备注
        if (!TextUtils.isEmpty(odNote)) {
            odRemarkEdit.setText(odNote);
        }
        String osTrue = getStringValue(data, "parachromatoblepsia_exam_os_num");// 左眼正确页数
        if (!TextUtils.isEmpty(osTrue)) {
            osCorrectEdit.setText(osTrue);
        }
        String osCount = getStringValue(data, "parachromatoblepsia_exam_os_total_num");// 左眼总页数
        if (!TextUtils.isEmpty(osCount)) {
            osTotalEdit.setText(osCount);
        }
        String osNote = getStringValue(data, "parachromatoblepsia_exam_os_rem");// 左眼备注
        if (!TextUtils.isEmpty(osNote)) {
            osRemarkEdit.setText(osNote);
        }
    }

    @Override
    public Map<String, Object> getData() {
        // Every field is written, even when empty, so blank widgets overwrite earlier values with
        // empty strings.
        String plateRemark = plateRemarkText.getText().toString().trim();
        data.put("parachromatoblepsia_exam_version", plateRemark);
        // The group is saved as its label text, for example "3", which `fillData` parses back into
        // an index.
        String graph = graphSelectText.getText().toString().trim();
        data.put("parachromatoblepsia_graph_group", graph);
        String odTrue = odCorrectEdit.getText().toString().trim();
        data.put("parachromatoblepsia_exam_od_num", odTrue);
        String odCount = odTotalEdit.getText().toString().trim();
        data.put("parachromatoblepsia_exam_od_total_num", odCount);
        String odNote = odRemarkEdit.getText().toString().trim();
        data.put("parachromatoblepsia_exam_od_rem", odNote);
        String osTrue = osCorrectEdit.getText().toString().trim();
        data.put("parachromatoblepsia_exam_os_num", osTrue);
        String osCount = osTotalEdit.getText().toString().trim();
        data.put("parachromatoblepsia_exam_os_total_num", osCount);
        String osNote = osRemarkEdit.getText().toString().trim();
        data.put("parachromatoblepsia_exam_os_rem", osNote);
        return data;
    }

    @Override
    public void setRecordTime(String date) {
        title = date;
    }

    @Override
    public String getPageName() {
        return title;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    /**
     * 设置点选事件
     */
    private void bindOptionClick(final TextView t, final String[] options) {
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPicker(t, options, false);
            }
        });
    }

    /**
     * 选择事件
     */
    private void showPicker(final TextView t, String[] options, boolean isExclude) {
        OptionPicker.show(context, options, new OptionPicker.Listener() {
            @Override
            public void onPicked(int index, String option) {
                EventBusHost.getInstance().post(new ChangeEvent());
                // The tag is the 1-based choice number; for the remark picker only the text set
                // next is read by `getData`.
                t.setTag(index + 1);
                t.setText(option);
                // Picking a remark unlocks the group selector, matching the gating that `fillData`
                // applies.
                graphSelectText.setEnabled(true);
            }
        });
    }
}
