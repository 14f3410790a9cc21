/*
 * Builds one exam view per item of a template group's exam_pro_lists using ExamViewFactory. It
 * collects every input field, in build order, into one list that drives Enter-key focus moves, and
 * formats some fields by view id when they lose focus. rebuildViews needs both the group from
 * setData and the container from initViews. Whichever of the two calls comes last does the build,
 * and the other returns early. collectExamData reads the built views back into the group so the
 * activity can save it.
 */
package com.telrovik.tabPage.auto;

import com.telrovik.history.R;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.renvovik.commonlib.autoview.BaseRecordPage;
import com.renvovik.commonlib.autoview.ExamViewFactory;
import com.renvovik.commonlib.autoview.ReportFileAttachment;
import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.KeyboardUtils;
import com.veltevik.net.bean.record.TemplateGroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AutoDynamicFragment extends BaseFragment {

    private LinearLayout container;
    private TemplateGroupBean templateGroup;
    private String treatId;
    private String patientId;
    private String deptId;
    /**
     * Inputs from all exam views, flattened in build order. That order sets where Enter moves
     * focus.
     */
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * Index of the field that Enter will focus next. moveFocusOnEnter clamps it to the list.
     */
    private int focusIndex = 1;
    /**
     * Exam views in the order their items came, skipping those the factory could not create.
     * collectExamData reads them in this order.
     */
    private List<ReportFileAttachment> autoViews = new ArrayList<>();

    /**
     * 绑定输入框获取焦点的监听事件
     */
    private void bindFocusListener(final EditText editText) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When a field gets focus, the caret moves to the end and focusIndex points one
                // past it. With three fields, focusing index 1 sets 2, and focusing the last one
                // leaves it at 2, so Enter refocuses the last field.
                if (hasFocus) { // 输入框拿到焦点

                    moveCursorToEnd(editText);
                    int curID = editText.getId();
                    moveFocusToNext(curID);

                }
                if (!hasFocus) {


                    int id = editText.getId();

                    // On losing focus, each group of ids gets its own AmountFormatter pass. Fields
                    // not listed are left as typed.
                    if (id == R.id.naked_eye_ball ||
                            id == R.id.naked_eye_os_ball ||
                            id == R.id.naked_eye_ball_1 ||
                            id == R.id.naked_eye_os_ball_1 ||
                            id == R.id.og_naked_eye_ball ||
                            id == R.id.og_naked_eye_os_ball ||
                            id == R.id.naked_eye_column ||
                            id == R.id.naked_eye_os_column||
                            id == R.id.naked_eye_column_1 ||
                            id == R.id.naked_eye_os_column_1 ||
                            id == R.id.og_naked_eye_column ||
                            id == R.id.og_naked_eye_os_column) { // 右眼 左眼 球镜、柱镜 默认带 + 或者 -

                        AmountFormatter.formatSignedTwoDecimals(editText);

                    } else if (id == R.id.et_far_luo_od ||
                            id == R.id.et_far_luo_os ||
                            id == R.id.et_far_luo_ou ||
                            id == R.id.et_far_yuan_od ||
                            id == R.id.et_far_yuan_os ||
                            id == R.id.et_far_yuan_ou ||
                            id == R.id.et_near_luo_od ||
                            id == R.id.et_near_luo_os ||
                            id == R.id.et_near_luo_ou ||
                            id == R.id.et_near_yuan_od ||
                            id == R.id.et_near_yuan_os ||
                            id == R.id.et_near_yuan_ou) {
                        AmountFormatter.padDecimalZeros(editText);
                    } else if (id == R.id.et_far_value ||
                            id == R.id.et_near_value ||
                            id == R.id.et_od_value ||
                            id == R.id.et_os_value) {
                        AmountFormatter.replaceLeadingDot(editText);
                    } else if (id == R.id.naked_eye_axis ||
                            id == R.id.naked_eye_os_axis) {
                        AmountFormatter.formatTwoDecimalPlaces(editText);
                    }


                }
            }
        });
    }


    private void addAutoView(ReportFileAttachment autoView) {
        // After the inputs are copied in, clearEditTexts empties the view's own list, so this
        // fragment's list is the one kept.
        autoViews.add(autoView);
        container.addView(autoView.getContentView());
        editTexts.addAll(autoView.getEditTexts());
        autoView.clearEditTexts();
    }


    private void moveFocusToNext(int id) {

        // Ids are compared, not instances, and the loop does not stop early, so when ids repeat
        // the last match decides focusIndex.
        for (int i = 0; i < editTexts.size(); i++) {
            if (editTexts.get(i).getId() == id) {
                if (i == editTexts.size() - 1) {
                    focusIndex = i;
                } else {
                    focusIndex = i + 1;
                }
            }

        }


    }

    private void moveCursorToEnd(EditText editText) {
        // Uses the trimmed length, so with leading spaces the caret lands short of the true end.
        String content = editText.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            int length = content.length();
            editText.setSelection(length);
        }
    }

    private void rebuildViews() {
        if (container == null || templateGroup == null) {
            return;
        }

        List<Map<String, Object>> view = templateGroup.getExam_pro_lists();
        // Everything is cleared first, so a rebuild from refreshData does not duplicate views or
        // inputs.
        container.removeAllViews();
        editTexts.clear();
        autoViews.clear();
        ReportFileAttachment autoView;
        for (int j = 0; j < view.size(); j++) {
            Map<String, Object> mapData = view.get(j);
            // A null result, for example from an exam code the factory does not know, drops that
            // item. Since saving rebuilds the list from autoViews, five items with one unknown are
            // saved as four.
            autoView = ExamViewFactory.createViewWithParam(getActivity(), getStringValue(mapData, "exam_code"), getStringValue(mapData, "exam_name_custom"));
            if (autoView != null) {

                addAutoView(autoView);
                if (mapData != null) {
                    autoView.fillData(mapData);
                    autoView.loadReportLayout(autoView.getContentView(), getActivity());
                    autoView.setDepartmentId(deptId);
                    autoView.setPatientId(patientId);
                    autoView.setTreatmentId(treatId);
                }
            }
        }
        // Listeners are bound only after every view has added its inputs.
        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            bindFocusListener(editText);
        }

    }

    /**
     * 拿到用户编辑的数据
     */
    public TemplateGroupBean collectExamData(TemplateGroupBean data) {
        // Builds a new list from each view's getData, skipping null maps, and puts it into data.
        // The same object is returned.
        List<Map<String, Object>> newData = new ArrayList<>();
        if (autoViews != null) {
            for (int i = 0; i < autoViews.size(); i++) {
                BaseRecordPage reportView = autoViews.get(i);
                if (reportView != null) {
                    Map<String, Object> map = reportView.getData();
                    if (map != null) {
                        newData.add(map);
                    }
                }
            }
        }

        data.setExam_pro_lists(newData);
        return data;
    }

    /**
     * 分发键盘事件
     */
    public void moveFocusOnEnter(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (editTexts == null || editTexts.size() == 0) {
                return;
            }

            // focusIndex starts at 1, so keep it inside the list
            EditText ed = editTexts.get(Math.min(focusIndex, editTexts.size() - 1));
            // Makes the target focusable before requesting focus, then places the caret at the end
            // of any text.
            if (ed != null) {
                ed.setFocusable(true);
                ed.setFocusableInTouchMode(true);
                ed.requestFocus();
                if (!TextUtils.isEmpty(ed.getText())) {
                    ed.setSelection(ed.getText().toString().length());
                }
            }
        }
    }

    /**
     * Called by the activity before this fragment is attached. The rebuild then returns early and
     * runs again in initViews.
     */
    public void setData(TemplateGroupBean data, String treatId, String patientId, String deptId) {
        this.templateGroup = data;
        this.treatId = treatId;
        this.patientId = patientId;
        this.deptId = deptId;
        rebuildViews();
    }

    /**
     * Keeps the ids from setData, rebuilds the views and hides the keyboard.
     */
    public void refreshData(TemplateGroupBean data) {
        this.templateGroup = data;
        rebuildViews();
        KeyboardUtils.hideSoftInput(getActivity());
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auto_dynamic;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        // Once the container is set, the build can run with the group already stored by setData.
        container = (LinearLayout) rootView.findViewById(R.id.ll_root);
        rebuildViews();

    }
}
