/*
 * Builds and drives the editable exam form for one visit: bindVisitInfo turns each visit event
 * into a radio button, and checking a button makes loadTemplate add one item view per exam code of
 * that event's template and fill it from the stored exam data. The edit texts of every item view
 * go into one ordered list, which focus tracking, Enter-key navigation and validation all share.
 * Change events from the event bus mark the activity's data as modified and enable its save view,
 * whose click runs saveRecord to post all item data as JSON. bindVisitInfo must run before any
 * template is loaded or saved, and release ends the event subscriptions.
 */
package com.telrovik.history.mzyj;

import com.telrovik.history.R;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.common.core.event.ChangeEvent;
import app.common.base.event.DataChangeEvent;
import app.common.util.ScreenUtils;
import app.common.util.ResultObserver;
import app.common.util.EventBusHost;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSONObject;
import com.hb.dialog.dialog.NoticeDialog;
import com.renvovik.commonlib.autoview.ExamViewFactory;
import com.renvovik.commonlib.autoview.ReportFileAttachment;
import app.common.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.record.PriviewVisitEventInfoBean;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class ExamFormHelper {


    /**
     * Owning screen; its previewBean, executorView, right selection view and isDataModified flag
     * are read and written here.
     */
    private MZYJDetailActivity activity;
    private Context context;
    private LinearLayout container;
    private RadioGroup radioGroup;
    private List<RadioButton> radioButtons;
    private PriviewVisitEventInfoBean visitInfo;
    /**
     * Template of the checked radio button; it is replaced on each check and passed to
     * loadTemplate.
     */
    private String templateId = "";
    /**
     * Event of the checked radio button; it is sent with each save and stays empty until a button
     * is checked.
     */
    private String eventId = "";
    private String deptId = "";
    /**
     * Edit texts of all loaded item views, in the order the views were added; focusIndex is an
     * index into this list.
     */
    public List<EditText> editTexts = new ArrayList<>();
    /**
     * Index in editTexts that the next Enter press focuses; it starts at 1, so before any field
     * has gained focus Enter moves to the second field.
     */
    private int focusIndex = 1;
    /**
     * Item views of the current template, in display order; saveRecord collects their data and
     * applyResultToItems forwards file results to them.
     */
    private List<ReportFileAttachment> itemViews = new ArrayList<>();
    /**
     * Holds both event bus subscriptions so that release can end them together.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Needs the rg_group view in the activity's layout and a loaded previewBean; events are
     * subscribed at once, so edits made after construction enable saving.
     */
    public ExamFormHelper(MZYJDetailActivity activity, LinearLayout container) {
        radioButtons = new ArrayList<>();
        this.activity = activity;
        this.context = activity;
        this.container = container;
        radioGroup = (RadioGroup) activity.findViewById(R.id.rg_group);
        deptId = activity.previewBean.getDepa_id();

        subscribeEvents();
    }

    /**
     * Called for each edit text after a template loads; gaining focus updates the Enter target,
     * and losing focus reformats the value.
     */
    private void bindFocusListener(EditText editText) {
        InputValidators.bindChangeWatchers(editText);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Records the field after this one as the Enter target.
                if (hasFocus) {
                    int id = editText.getId();
                    advanceFocus(id);
                }
                if (!hasFocus) {
                    int id = editText.getId();
                    // Each id group gets its own AmountFormatter step when the field loses focus;
                    // a field whose id is in no group keeps its text as typed.
                    if (id == R.id.opto_pd_far_use || id == R.id.opto_pd_near_use || id == R.id.opto_pd_far_od ||
                            id == R.id.opto_pd_far_os || id == R.id.opto_ph_far_od || id == R.id.opto_ph_far_os) {
                        AmountFormatter.replaceLeadingDot(editText);

                    } else if (id == R.id.naked_eye_ball
                            || id == R.id.naked_eye_os_ball || id == R.id.ir_naked_eye_ball
                            || id == R.id.ir_naked_eye_os_ball || id == R.id.mo_naked_eye_ball
                            || id == R.id.mo_naked_eye_os_ball || id == R.id.naked_eye_ball_1
                            || id == R.id.naked_eye_os_ball_1 || id == R.id.ir_naked_eye_ball_1
                            || id == R.id.ir_naked_eye_os_ball_1 || id == R.id.mo_naked_eye_ball_1
                            || id == R.id.mo_naked_eye_os_ball_1 || id == R.id.far_p_naked_eye_ball
                            || id == R.id.far_p_naked_eye_os_ball || id == R.id.near_p_naked_eye_ball
                            || id == R.id.near_p_naked_eye_os_ball || id == R.id.cl_naked_eye_ball
                            || id == R.id.cl_naked_eye_os_ball || id == R.id.og_naked_eye_ball
                            || id == R.id.og_naked_eye_os_ball || id == R.id.og_naked_eye_column
                            || id == R.id.og_naked_eye_os_column || id == R.id.naked_eye_column
                            || id == R.id.naked_eye_os_column || id == R.id.ir_naked_eye_column
                            || id == R.id.ir_naked_eye_os_column || id == R.id.mo_naked_eye_column
                            || id == R.id.mo_naked_eye_os_column || id == R.id.naked_eye_column_1
                            || id == R.id.naked_eye_os_column_1 || id == R.id.ir_naked_eye_column_1
                            || id == R.id.ir_naked_eye_os_column_1 || id == R.id.mo_naked_eye_column_1
                            || id == R.id.mo_naked_eye_os_column_1 || id == R.id.far_p_naked_eye_column
                            || id == R.id.far_p_naked_eye_os_column || id == R.id.near_p_naked_eye_column
                            || id == R.id.near_p_naked_eye_os_column || id == R.id.cl_naked_eye_column
                            || id == R.id.cl_naked_eye_os_column) {
                        AmountFormatter.formatSignedTwoDecimals(editText);

                    } else if (id == R.id.et_far_luo_od || id == R.id.et_far_luo_os
                            || id == R.id.et_far_luo_ou || id == R.id.et_far_yuan_od
                            || id == R.id.et_far_yuan_os || id == R.id.et_far_yuan_ou
                            || id == R.id.et_near_luo_od || id == R.id.et_near_luo_os
                            || id == R.id.et_near_luo_ou || id == R.id.et_near_yuan_od
                            || id == R.id.et_near_yuan_os || id == R.id.et_near_yuan_ou) {
                        AmountFormatter.padDecimalZeros(editText);

                    } else if (id == R.id.ok_cerato_od_ball || id == R.id.ok_cerato_os_ball
                            || id == R.id.ok_cerato_od_column || id == R.id.ok_cerato_os_column
                            || id == R.id.ok_rete_od_ball || id == R.id.ok_rete_os_ball
                            || id == R.id.ok_rete_od_column || id == R.id.ok_rete_os_column) {
                        AmountFormatter.normalizeLeadingDot(editText);

                    } else if (id == R.id.ir_naked_eye_look || id == R.id.ir_naked_eye_os_look
                            || id == R.id.mo_naked_eye_look || id == R.id.mo_naked_eye_os_look
                            || id == R.id.ir_naked_eye_look_1 || id == R.id.ir_naked_eye_os_look_1
                            || id == R.id.mo_naked_eye_look_1 || id == R.id.mo_naked_eye_os_look_1
                            || id == R.id.far_p_naked_eye_look || id == R.id.far_p_naked_eye_os_look
                            || id == R.id.near_p_naked_eye_look || id == R.id.near_p_naked_eye_os_look
                            || id == R.id.naked_eye_look_1 || id == R.id.naked_eye_os_look_1) {
                        AmountFormatter.padDecimalZeros(editText);
                    }
                }
            }
        });
    }

    /**
     * Scans the whole list and sets focusIndex to the index after the matching field, or to the
     * match itself when it is last; with 5 fields, focus on index 2 gives 3 and focus on index 4
     * gives 4. With duplicate ids the last match wins.
     */
    private void advanceFocus(int id) {
        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            if (id == editText.getId()) {
                // Focus on this remark field skips the update, so focusIndex keeps its previous
                // value.
                if (id == R.id.mo_naked_eye_os_remark) {
                    continue;
                }
            }
            if (editText.getId() == id) {
                if (i == editTexts.size() - 1)
                    focusIndex = i;
                else
                    focusIndex = i + 1;
            }
        }
    }

    /**
     * Runs only after every item view has been added, so the listener reaches every field of the
     * template.
     */
    private void bindAllEditTexts() {
        for (int i = 0; i < editTexts.size(); i++) {
            bindFocusListener(editTexts.get(i));
        }
    }

    /**
     * Adds the view to the screen and its fields to editTexts in the same order, which keeps Enter
     * navigation in on-screen order.
     */
    private void addItemView(ReportFileAttachment itemView) {
        itemViews.add(itemView);
        container.addView(itemView.getContentView());
        editTexts.addAll(itemView.getEditTexts());

    }


    /**
     * Requires visitInfo from bindVisitInfo. Clears the previous template first, so only the
     * selected template's views, fields and data remain.
     */
    public void loadTemplate(String templateId) {
        container.removeAllViews();
        itemViews.clear();
        editTexts.clear();
        List<PriviewVisitEventInfoBean.VisitEventListBean> visit_event_list = visitInfo.getVisit_event_list();
        for (int i = 0; i < visit_event_list.size(); i++) {
            PriviewVisitEventInfoBean.VisitEventListBean visitEventListBean = visit_event_list.get(i);
            // Every visit event with this template id adds its exam codes, so two events sharing a
            // template add their views twice.
            if (visitEventListBean.getTemplate_id().equals(templateId)) {
                for (int j = 0; j < visitEventListBean.getExam_codes().size(); j++) {
                    ReportFileAttachment itemView = ExamViewFactory.createView(context, visitEventListBean.getExam_codes().get(j));
                    // Exam codes the factory gives no view for are skipped and appear neither on
                    // screen nor in saved data.
                    if (itemView != null) {
                        addItemView(itemView);
                        Map<String, Object> data = findExamData(visitEventListBean.getExam_codes().get(j));
                        // A view without stored data is shown but is not filled, laid out by
                        // loadReportLayout, or given the department, patient and treatment ids.
                        if (data != null) {
                            itemView.fillData(data);
                            itemView.loadReportLayout(itemView.getContentView(), context);
                            itemView.setDepartmentId(deptId);
                            itemView.setPatientId(activity.previewBean.getPati_id());
                            itemView.setTreatmentId(activity.previewBean.getTrea_id());
                        }
                    }
                }
            }
        }
        // Attaching the focus listeners last covers every field that was collected.
        bindAllEditTexts();
    }

    /**
     * Returns the first stored entry whose exam_code, as a string, equals code, or null; a stored
     * number 101 becomes "101" and matches code "101". Entries without exam_code are skipped.
     */
    private Map<String, Object> findExamData(String code) {
        for (int i = 0; i < visitInfo.getExam_item_data_list().size(); i++) {
            Map<String, Object> elem = visitInfo.getExam_item_data_list().get(i);
            if (elem.get("exam_code") != null) {
                String examCode = String.valueOf(elem.get("exam_code"));
                if (examCode.equals(code)) {
                    return elem;
                }
            }
        }
        return null;
    }

    /**
     * A field is invalid only when its tag equals "false"; a null or any other tag counts as
     * valid, and an empty list passes.
     */
    private boolean allFieldsValid() {
        for (int i = 0; i < editTexts.size(); i++) {
            EditText et = editTexts.get(i);
            if (et.getTag() != null && et.getTag().equals("false")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops with a notice dialog if any field is marked invalid; otherwise posts every item view's
     * data with the executor, patient, visit, treatment and event ids.
     */
    private void saveRecord() {
        if (!allFieldsValid()) {
            NoticeDialog validationDialog = new NoticeDialog(activity);
            validationDialog.builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        // Item views that return null data are left out of the request.
        List<Map<String, Object>> cases = new ArrayList<>();
        if (itemViews != null)
            for (int i = 0; i < itemViews.size(); i++) {
                ReportFileAttachment itemView = itemViews.get(i);
                if (itemView != null) {
                    Map<String, Object> data = itemView.getData();
                    if (data != null)
                        cases.add(data);
                }
            }
        JSONObject jsonObject = new JSONObject();
        // The executor id is kept in the view's tag and the name in its text; the activity sets
        // both.
        jsonObject.put("executor_id", activity.executorView.getTag());
        jsonObject.put("executor_name", activity.executorView.getText());
        jsonObject.put("exam_item_data_list", cases);
        jsonObject.put("pati_id", visitInfo.getPati_id());
        jsonObject.put("visi_id", visitInfo.getVisi_id());
        jsonObject.put("trea_id", activity.previewBean.getTrea_id());
        jsonObject.put("event_id", eventId);

        // The loading dialog is dismissed on both success and error.
        LoadingDialog2.show(activity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toJSONString());
        ApiRepository.saveExamItems(activity, body, activity.previewBean.getDepa_id()).subscribe(new ResultObserver<Base>() {
            @Override
            public void onSuccess(Base base) {
                LoadingDialog2.dismiss();
                // Only the status "000" counts as success and clears the modified flag, which
                // turns off the discard prompt on Back; any other status shows the server message
                // and leaves the flag set.
                if (base.getStatus().equals("000")) {
                    activity.isDataModified = false;
                    ToastUtils.showLong(activity, "保存成功");
                } else {
                    ToastUtils.showLong(activity, base.getMessage());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog2.dismiss();
            }
        });
    }

    /**
     * Both subscriptions do the same thing: any ChangeEvent or DataChangeEvent marks the data
     * modified and enables the save view.
     */
    private void subscribeEvents() {
        subscriptions.add(EventBusHost.getInstance().observe(ChangeEvent.class).subscribe(new Subscriber<ChangeEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ChangeEvent event) {
                activity.isDataModified = true;
                // The view is enabled only while it is not clickable, so further events just set
                // the flag again.
                if (!activity.getRightSelView().isClickable()) {
                    activity.getRightSelView().setClickable(true);
                    activity.getRightSelView().setTextColor(activity.getResources().getColor(R.color.black));
                    // The click listener is attached on the UI thread because the event may be
                    // delivered on another thread.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.getRightSelView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    saveRecord();
                                }
                            });
                        }
                    });
                }
            }
        }));
        // Same handling as for ChangeEvent, for the second event type.
        subscriptions.add(EventBusHost.getInstance().observe(DataChangeEvent.class).subscribe(new Subscriber<DataChangeEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(DataChangeEvent event) {
                activity.isDataModified = true;
                if (!activity.getRightSelView().isClickable()) {
                    activity.getRightSelView().setClickable(true);
                    activity.getRightSelView().setTextColor(activity.getResources().getColor(R.color.black));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.getRightSelView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    saveRecord();
                                }
                            });
                        }
                    });
                }
            }
        }));
    }

    /**
     * Ends both event subscriptions; the activity calls this when it is destroyed.
     */
    public void release() {
        subscriptions.unsubscribe();
    }

    /**
     * Resets the screen for a new visit: the save view is disabled and grayed, one radio button is
     * built per visit event, and the first button is checked, which loads its template.
     */
    public void bindVisitInfo(PriviewVisitEventInfoBean result) {
        activity.getRightSelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRecord();
            }
        });
        activity.getRightSelView().setTextColor(activity.getResources().getColor(R.color.gray));
        // Comes after setOnClickListener because setting a click listener makes an Android view
        // clickable again.
        activity.getRightSelView().setClickable(false);
        activity.isDataModified = false;
        visitInfo = result;
        final List<PriviewVisitEventInfoBean.VisitEventListBean> visit_event_list = visitInfo.getVisit_event_list();
        // With a null or empty event list the old buttons remain, nothing is checked and no
        // template is loaded.
        if (visit_event_list != null && visit_event_list.size() > 0) {
            radioGroup.removeAllViews();
            radioButtons.clear();
            for (int i = 0; i < visit_event_list.size(); i++) {
                RadioButton indicatePanel = (RadioButton) LayoutInflater.from(context).inflate(R.layout.item_radiobutton, null);
                indicatePanel.setPadding(ScreenUtils.dpToPx(context, 10.0F), 0, 0, 0);
                indicatePanel.setText(visit_event_list.get(i).getEvent_name());
                indicatePanel.setTag(visit_event_list.get(i).getTemplate_id());
                // Ids start at 1 so each id minus 1 is the index in the visit event list.
                indicatePanel.setId(i + 1);
                //把RadioButton添加到RadioGroup中
                radioGroup.addView(indicatePanel);
                radioButtons.add(indicatePanel);
            }
        }
        // The listener is set before the first button is checked so that this check triggers
        // loadTemplate.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < radioButtons.size(); i++) {
                    RadioButton radioButton = radioButtons.get(i);
                    if (radioButton.getId() == checkedId) {
                        // Takes the event id from position checkedId - 1; with button id 3 this
                        // reads the third visit event.
                        eventId = visitInfo.getVisit_event_list().get(checkedId - 1).getEvent_id();
                        templateId = String.valueOf(radioButtons.get(i).getTag());
                        loadTemplate(templateId);
                    }
                }

            }
        });
        if (visit_event_list != null && visit_event_list.size() > 0) {
            RadioButton radioButton = (RadioButton) radioGroup.getChildAt(0);
            radioButton.setChecked(true);
        }
    }

    /**
     * Gives the picked file path to every item view with the request code as a string; each item
     * view decides from the code whether the result is its own.
     */
    public void applyResultToItems(String filePath, int requestCode) {
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).handleFileSelected(context, filePath, String.valueOf(requestCode));
        }
    }

    /**
     * Returns true when the activity should pass the event on to its default dispatch, and false
     * when it should stop it.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        Log.e("keyCode", "keyCode:" + event.getKeyCode());
        // Enter key down moves focus to the field at focusIndex and then lets the event go on; an
        // index past the list end moves no focus.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {
            EditText focusEdit = focusIndex < editTexts.size() ? editTexts.get(focusIndex) : null;
            if (focusEdit != null) {
                focusEdit.setFocusable(true);
                focusEdit.setFocusableInTouchMode(true);
                focusEdit.requestFocus();
            }
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            if (activity.isDataModified) {
                DialogUtils.showDiscardEditDialog(activity);
                return false;
            }
        }
        return true;

    }
}
