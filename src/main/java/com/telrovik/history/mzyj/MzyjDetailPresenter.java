/*
 * Drives a data-entry form for one record: it finds the activity's inputs, loads a list of
 * diagnosis events and then a saved detail record, fills the form, and posts the edited values
 * back as JSON. Loading runs in a fixed chain: loadDiagEvents builds one checkbox per event of
 * input type 1, loadPrevDetail then fetches the record, fillFields copies it into the inputs, and
 * bindEventFields attaches validators, focus listeners and change listeners last. Any ChangeEvent
 * on the event bus marks the form dirty and enables the save button, and that dirty flag decides
 * whether leaving asks for confirmation. The Enter key walks the inputs in the order held in
 * focusableInputs, using focusIndex as the next target.
 */
package com.telrovik.history.mzyj;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.common.util.ResultObserver;
import app.common.util.DialogUtils2;
import app.common.util.ScreenUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;
import app.util.SpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.hb.dialog.dialog.NoticeDialog;
import app.common.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.telrovik.history.R;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.DiagEventBean;
import com.veltevik.net.bean.record.PrewDetailBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * Holds every view reference and all form state for one activity; the constructor finds the views,
 * wires them and starts both network requests.
 */
public class MzyjDetailPresenter {
    private Context context;
    private MZYJDetailActivity activity;

    /**
     * Free-text input that is saved and loaded as the event with id 99, rather than through a
     * checkbox.
     */
    private EditText otherEventEdit;
    /**
     * Toggles the visibility of computerLayout; its label and background are kept in step with
     * that visibility both here and in fillFields.
     */
    private TextView addCheckButton;
    private EditText farPd, nearPd, pdOd, pdOs, pdRemark;
    private EditText dataOdDistanceVision, dataOsDistanceVision, dataOuDistanceVision, dataDistanceVisionRemark,
            dataOdNearVision, dataOsNearVision, dataOuNearVision, dataNearVisionRemark;
    private EditText dataOdDistanceOriginal, dataOsDistanceOriginal, dataOuDistanceOriginal, dataDistanceOriginalRemark,
            dataOdNearOriginal, dataOsNearOriginal, dataOuNearOriginal, dataNearOriginalRemark;
    private EditText dataOdSphere, dataOdCylinder, dataOdAxis, dataOdRemark;
    private EditText dataOsSphere, dataOsCylinder, dataOsAxis, dataOsRemark;
    private EditText dataAdd, dataOdIop, dataOsIop, otherRemark;
    private EditText prevOdSphere, prevOdCylinder, prevOdAxis, prevOdRemark;
    private EditText prevOsSphere, prevOsCylinder, prevOsAxis, prevOsRemark;
    /**
     * The eight prevMydri inputs are the ones collected in mydriInputs; fillFields makes
     * computerLayout visible only when at least one of their saved values is non-empty.
     */
    private EditText prevMydriOdSphere, prevMydriOdCylinder, prevMydriOdAxis, prevMydriOdRemark;
    private EditText prevMydriOsSphere, prevMydriOsCylinder, prevMydriOsAxis, prevMydriOsRemark;
    /**
     * Its visibility is read by moveFocus to decide whether Enter skips the eight prevMydri
     * inputs.
     */
    private LinearLayout computerLayout;
    /**
     * Container for the event checkboxes that loadDiagEvents creates at run time.
     */
    private FlowLayout eventFlowLayout;

    /**
     * Holds only the checkboxes built for events with input_type 1. Other code pairs each checkbox
     * with its diagEvents entry through the event id held in the checkbox tag.
     */
    private List<CheckBox> eventCheckBoxes = new ArrayList<>();
    /**
     * Filled by findViews with the eight prevMydri inputs in a fixed order; hasMydriInput and
     * clearMydriInputs work over exactly this list.
     */
    private List<EditText> mydriInputs = new ArrayList<>();
    /**
     * The order of bindFocusListener calls in bindEventFields is the Enter-key order: index 0 is
     * otherEventEdit, 1 to 8 the prevOd and prevOs inputs, 9 to 16 the eight prevMydri inputs, 17
     * farPd, and 49 otherRemark as the last of 50 entries. isInputValid checks only the inputs in
     * this list.
     */
    public List<EditText> focusableInputs = new ArrayList<>();
    /**
     * Index in focusableInputs that the next Enter press focuses; it starts at 1, prevOdSphere,
     * before any input has gained focus.
     */
    private int focusIndex = 1;

    /**
     * Full server list, including events that got no checkbox; the isChecked flags set by
     * fillFields and by the checkbox listeners are what savePrevDetail reads.
     */
    private List<DiagEventBean> diagEvents = new ArrayList<>();
    /**
     * Null until the detail request returns a record; savePrevDetail reuses this object, so server
     * fields that the form does not edit are sent back unchanged.
     */
    private PrewDetailBean prevDetail;
    /**
     * Set true by every ChangeEvent and reset only by a save whose status is 000; the back icon
     * and the back key use it to decide whether to show the discard dialog.
     */
    private boolean dataChanged = false;
    private Subscription changeSubscription;

    /**
     * The activity's layout must already be set, because findViews looks each view up by id;
     * previewBean must be set before the detail request runs, since that request reads its ids.
     */
    public MzyjDetailPresenter(MZYJDetailActivity activity) {
        this.activity = activity;
        this.context = activity;
        initView();
    }

    /**
     * Scans the whole list and sets focusIndex to the entry after the input whose id matches.
     * Example with the mydriatic section hidden: prevOsRemark sits at index 8, so focusIndex
     * becomes 8 + 9 = 17 and Enter goes to farPd; with the section shown it becomes 9,
     * prevMydriOdSphere.
     */
    private void moveFocus(int id) {
        for (int i = 0; i < focusableInputs.size(); i++) {
            EditText e = focusableInputs.get(i);
            if (id == e.getId() && id == R.id.naked_eye_os_remark) {
                // while the mydriatic section is hidden, skip its eight inputs
                if (computerLayout.getVisibility() != View.VISIBLE) {
                    focusIndex = i + 9;
                } else {
                    focusIndex = i + 1;
                }
                // Skips the general match below, which would otherwise overwrite the +9 jump with
                // i + 1.
                continue;
            }
            if (e.getId() == id) {
                // For the last input, focusIndex stays on that same input, so Enter keeps focus
                // there instead of running past the end of the list.
                if (i == focusableInputs.size() - 1) {
                    focusIndex = i; continue;
                }
                focusIndex = i + 1;
            }
        }
    }

    /**
     * Registers the input in focusableInputs, so call order becomes traversal order. Gaining focus
     * updates focusIndex, and losing focus runs an AmountFormatter call picked by the input's id
     * group. Because setOnFocusChangeListener keeps only one listener, this replaces any focus
     * listener set earlier on the view.
     */
    private void bindFocusListener(final EditText editText) {
        focusableInputs.add(editText);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    int curId = editText.getId();
                    moveFocus(curId);
                }
                if (!b) {
                    int curId = editText.getId();
                    // The sphere ids and the cylinder ids both go to formatSignedTwoDecimals. The
                    // axis and remark ids match no group and are left unformatted.
                    if (curId == R.id.naked_eye_ball || curId == R.id.naked_eye_os_ball || curId == R.id.naked_eye_ball_1
                            || curId == R.id.naked_eye_os_ball_1 ||curId == R.id.og_naked_eye_ball || curId == R.id.og_naked_eye_os_ball) {
                        AmountFormatter.formatSignedTwoDecimals(editText);
                    } else if (curId == R.id.naked_eye_column || curId == R.id.naked_eye_os_column || curId == R.id.naked_eye_column_1
                            || curId == R.id.naked_eye_os_column_1 || curId == R.id.og_naked_eye_column || curId == R.id.og_naked_eye_os_column) {
                        AmountFormatter.formatSignedTwoDecimals(editText);
                    } else if (curId == R.id.et_far_luo_od || curId == R.id.et_far_luo_os || curId == R.id.et_far_luo_ou
                            || curId == R.id.et_far_yuan_od || curId == R.id.et_far_yuan_os || curId == R.id.et_far_yuan_ou
                            || curId == R.id.et_near_luo_od || curId == R.id.et_near_luo_os || curId == R.id.et_near_luo_ou
                            || curId == R.id.et_near_yuan_od || curId == R.id.et_near_yuan_os || curId == R.id.et_near_yuan_ou) {
                        // The twelve distance and near vision inputs for OD, OS and OU are the
                        // ones passed to padDecimalZeros.
                        AmountFormatter.padDecimalZeros(editText);
                    } else if (curId == R.id.et_far_value || curId == R.id.et_near_value || curId == R.id.et_od_value || curId == R.id.et_os_value) {
                        // The four pd inputs are the ones passed to replaceLeadingDot.
                        AmountFormatter.replaceLeadingDot(editText);
                    }
                }
            }
        });
    }

    /**
     * Returns true as soon as any one of the eight prevMydri inputs holds text; the hide action
     * uses this to decide whether it must ask for confirmation first.
     */
    private boolean hasMydriInput() {
        for (int i = 0; i < mydriInputs.size(); i++) {
            if (!TextUtils.isEmpty(mydriInputs.get(i).getText())) {
                return true;
            }
        }
        return false;
    }

    /**
     * An input counts as invalid only when its tag equals the string false; a null tag or any
     * other tag passes. This method sets no tags itself, and while focusableInputs is still empty
     * every check passes.
     */
    private boolean isInputValid() {
        for (int i = 0; i < focusableInputs.size(); i++) {
            EditText editText = focusableInputs.get(i);
            if (editText.getTag() != null && editText.getTag().equals("false")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Emptied inputs are saved as empty strings, which savePrevDetail drops from the JSON, so a
     * hidden section sends none of its keys.
     */
    private void clearMydriInputs() {
        for (int i = 0; i < mydriInputs.size(); i++) {
            mydriInputs.get(i).setText("");
        }
    }

    /**
     * Compares both sides as strings, so a checkbox tag holding a boxed id matches the bean's id;
     * for example, a tag of 5 and an event id of 5 both become "5". Returns -1 when no event
     * matches.
     */
    private int indexOfEvent(Object eventId) {
        for (int k = 0; k < diagEvents.size(); k++) {
            if (String.valueOf(diagEvents.get(k).getEvent_id()).equals(String.valueOf(eventId))) {
                return k;
            }
        }
        return -1;
    }

    /**
     * On both success and error the chain goes on to loadPrevDetail, so a failed event list still
     * leaves the record loaded, just with no checkboxes.
     */
    private void loadDiagEvents() {
        ApiRepository.getDiagEventList(activity).subscribe(new ResultObserver<List<DiagEventBean>>() {
            @Override
            public void onSuccess(List<DiagEventBean> diagEventBeanList) {
                // Clearing both lists first keeps a repeated load from duplicating entries or
                // leaving checkboxes tied to stale events.
                diagEvents.clear();
                eventCheckBoxes.clear();
                if (diagEventBeanList != null) {
                    diagEvents.addAll(diagEventBeanList);
                }

                // With an empty result the existing children of eventFlowLayout are not removed.
                if (diagEvents.size() > 0) {
                    eventFlowLayout.removeAllViews();
                    // One LayoutParams object, with a 10dp left margin, is shared by every
                    // checkbox created below.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                            ActionBar.LayoutParams.WRAP_CONTENT);
                    lp.setMargins(ScreenUtils.dp2px(activity, 10), 0, 0, 0);
                    for (int i = 0; i < diagEvents.size(); i++) {
                        // Only events of input type 1 get a checkbox; the others stay in
                        // diagEvents with no view attached.
                        if (diagEvents.get(i).getInput_type() == 1) {
                            CheckBox cb = new CheckBox(activity);
                            // The event id in the tag is the link that indexOfEvent later uses to
                            // find this checkbox's entry in diagEvents.
                            cb.setTag(diagEvents.get(i).getEvent_id());
                            cb.setLayoutParams(lp);
                            cb.setButtonDrawable(activity.getResources().getDrawable(R.drawable.selector_checkbox_style));
                            cb.setText(diagEvents.get(i).getEvent_name());
                            cb.setTextColor(Color.BLACK);
                            cb.setTextSize(14);
                            cb.setPadding(10,7,0,7);
                            eventFlowLayout.addView(cb);
                            eventCheckBoxes.add(cb);
                        }
                    }
                }
                // The detail request starts only after the checkboxes exist, so fillFields can
                // tick the ones that were saved.
                loadPrevDetail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadPrevDetail();
            }
        });

    }

    /**
     * A null result leaves the form unfilled and only runs bindEventFields.
     */
    private void loadPrevDetail() {
        // No onError is overridden here, so a failed request runs neither fillFields nor
        // bindEventFields.
        ApiRepository.getPrewDetail(activity, activity.previewBean.getTrea_id(), activity.previewBean.getVisi_id())
                .subscribe(new ResultObserver<PrewDetailBean>() {
                    @Override
                    public void onSuccess(PrewDetailBean prewDetailBean) {
                        // Stored even when null; savePrevDetail then creates a new bean on the
                        // first save.
                        prevDetail = prewDetailBean;
                        if (prewDetailBean != null) {
                            fillFields();
                        } else {
                            bindEventFields();
                        }
                    }
                });
    }

    /**
     * Stops on invalid input; otherwise it copies the executor, the ids, the checked events and
     * every input into prevDetail, strips null and empty values, and posts the result. A status of
     * 000 clears dataChanged.
     */
    private void savePrevDetail() {
        if (!isInputValid()) {
            // Shows a notice asking the user to correct the inputs marked in red, and nothing is
            // sent.
            new NoticeDialog(activity).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        if (prevDetail == null) {
            prevDetail = new PrewDetailBean();
        }
        // The executor id is read from the executor view's tag, which fillFields sets, and the
        // name from its visible text.
        prevDetail.setExecutor_id(String.valueOf(activity.executorView.getTag()));
        prevDetail.setExecutor_name(activity.executorView.getText().toString().trim());
        prevDetail.setTrea_id(activity.previewBean.getTrea_id());
        prevDetail.setVisi_id(activity.previewBean.getVisi_id());

        // Checked events other than 99 are sent with an empty event_other. Id 99 is sent only when
        // otherEventEdit has text, whatever its isChecked flag says. Example: events 3 checked, 4
        // unchecked and 99 with text "dry" give two entries, 3 with "" and 99 with "dry".
        List<PrewDetailBean.DiagBean> list = new ArrayList<>();
        for (int i = 0; i < diagEvents.size(); i++) {
            DiagEventBean eventBean = diagEvents.get(i);
            if (eventBean.getIsChecked() == 1 && eventBean.getEvent_id() != 99) {
                PrewDetailBean.DiagBean bean = new PrewDetailBean.DiagBean();
                bean.setEvent_other("");
                bean.setEvent_id(eventBean.getEvent_id());
                list.add(bean);
            } else {
                String otherStr = otherEventEdit.getText().toString().trim();
                if (eventBean.getEvent_id() == 99 && !TextUtils.isEmpty(otherStr)) {
                    PrewDetailBean.DiagBean bean = new PrewDetailBean.DiagBean();
                    bean.setEvent_other(otherStr);
                    bean.setEvent_id(eventBean.getEvent_id());
                    list.add(bean);
                }
            }
        }
        // Replaces any event list that came with the loaded record, so only the current selection
        // is saved.
        prevDetail.setEvent_list(list);

        // Every input is copied trimmed; fields left empty are removed from the payload below.
        prevDetail.setPrev_od_sphere(prevOdSphere.getText().toString().trim());
        prevDetail.setPrev_od_cylinder(prevOdCylinder.getText().toString().trim());
        prevDetail.setPrev_od_axis(prevOdAxis.getText().toString().trim());
        prevDetail.setPrev_od_rem(prevOdRemark.getText().toString().trim());
        prevDetail.setPrev_os_sphere(prevOsSphere.getText().toString().trim());
        prevDetail.setPrev_os_cylinder(prevOsCylinder.getText().toString().trim());
        prevDetail.setPrev_os_axis(prevOsAxis.getText().toString().trim());
        prevDetail.setPrev_os_rem(prevOsRemark.getText().toString().trim());

        prevDetail.setPrev_mydri_od_sphere(prevMydriOdSphere.getText().toString().trim());
        prevDetail.setPrev_mydri_od_cylinder(prevMydriOdCylinder.getText().toString().trim());
        prevDetail.setPrev_mydri_od_axis(prevMydriOdAxis.getText().toString().trim());
        prevDetail.setPrev_mydri_od_rem(prevMydriOdRemark.getText().toString().trim());
        prevDetail.setPrev_mydri_os_sphere(prevMydriOsSphere.getText().toString().trim());
        prevDetail.setPrev_mydri_os_cylinder(prevMydriOsCylinder.getText().toString().trim());
        prevDetail.setPrev_mydri_os_axis(prevMydriOsAxis.getText().toString().trim());
        prevDetail.setPrev_mydri_os_rem(prevMydriOsRemark.getText().toString().trim());
        prevDetail.setPrev_far_pd(farPd.getText().toString().trim());
        prevDetail.setPrev_near_pd(nearPd.getText().toString().trim());
        prevDetail.setPrev_pd_od(pdOd.getText().toString().trim());
        prevDetail.setPrev_pd_os(pdOs.getText().toString().trim());
        prevDetail.setPrev_pd_rem(pdRemark.getText().toString().trim());

        prevDetail.setData_od_distance_vision(dataOdDistanceVision.getText().toString().trim());
        prevDetail.setData_os_distance_vision(dataOsDistanceVision.getText().toString().trim());
        prevDetail.setData_ou_distance_vision(dataOuDistanceVision.getText().toString().trim());
        prevDetail.setData_distance_vision_rem(dataDistanceVisionRemark.getText().toString().trim());
        prevDetail.setData_od_near_vision(dataOdNearVision.getText().toString().trim());
        prevDetail.setData_os_near_vision(dataOsNearVision.getText().toString().trim());
        prevDetail.setData_ou_near_vision(dataOuNearVision.getText().toString().trim());
        prevDetail.setData_near_vision_rem(dataNearVisionRemark.getText().toString().trim());
        prevDetail.setData_od_distance_original(dataOdDistanceOriginal.getText().toString().trim());
        prevDetail.setData_os_distance_original(dataOsDistanceOriginal.getText().toString().trim());
        prevDetail.setData_ou_distance_original(dataOuDistanceOriginal.getText().toString().trim());
        prevDetail.setData_distance_original_rem(dataDistanceOriginalRemark.getText().toString().trim());
        prevDetail.setData_od_near_original(dataOdNearOriginal.getText().toString().trim());
        prevDetail.setData_os_near_original(dataOsNearOriginal.getText().toString().trim());
        prevDetail.setData_ou_near_original(dataOuNearOriginal.getText().toString().trim());
        prevDetail.setData_near_original_rem(dataNearOriginalRemark.getText().toString().trim());
        prevDetail.setData_od_sphere(dataOdSphere.getText().toString().trim());
        prevDetail.setData_od_cylinder(dataOdCylinder.getText().toString().trim());
        prevDetail.setData_od_axis(dataOdAxis.getText().toString().trim());
        prevDetail.setData_od_rem(dataOdRemark.getText().toString().trim());
        prevDetail.setData_os_sphere(dataOsSphere.getText().toString().trim());
        prevDetail.setData_os_cylinder(dataOsCylinder.getText().toString().trim());
        prevDetail.setData_os_axis(dataOsAxis.getText().toString().trim());
        prevDetail.setData_os_rem(dataOsRemark.getText().toString().trim());
        prevDetail.setData_add(dataAdd.getText().toString().trim());
        prevDetail.setData_od_iop(dataOdIop.getText().toString().trim());
        prevDetail.setData_os_iop(dataOsIop.getText().toString().trim());
        prevDetail.setPrev_other_rem(otherRemark.getText().toString().trim());
        // Serializing with WriteMapNullValue makes null fields appear as keys, so the loop below
        // removes them along with empty strings. Any value whose toString is empty is dropped,
        // while a value such as 0 stays.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(prevDetail, SerializerFeature.WriteMapNullValue));
        Iterator<Map.Entry<String, Object>> it = jsonObject.entrySet().iterator();
        // Removing through the iterator is what lets entries be deleted while the entry set is
        // being walked.
        while (it.hasNext()) {
            Map.Entry<String, Object> entry = it.next();
            if (null == entry.getValue() || TextUtils.isEmpty(entry.getValue().toString())) {
                it.remove();
            }
        }
        // The loading dialog is dismissed in both the success and the error callback.
        LoadingDialog2.show(activity);
        ApiRepository.postVisitBase(activity, jsonObject.toJSONString(), activity.previewBean.getDepa_id()).subscribe(new ResultObserver<Base>() {
            @Override
            public void onSuccess(Base base) {
                LoadingDialog2.dismiss();
                // Only the status string 000 counts as success; the save button keeps its
                // clickable state either way.
                if (base.getStatus().equals("000")) {
                    dataChanged = false;
                    ToastUtils.showLong(activity, "保存成功");
                } else {
                    // Any other status shows the server's message and leaves dataChanged true.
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
     * Subscribes to change events before anything else and disables save until the first
     * ChangeEvent, then sets up the toolbar and the section toggle and starts the loading chain.
     */
    private void initView() {
        listenDataChanges();
        findViews();

        activity.getBackIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With unsaved edits, the discard dialog is shown instead of closing the screen.
                if (dataChanged) {
                    DialogUtils.showDiscardEditDialog(activity);
                } else {
                    activity.finish();
                }
            }
        });
        activity.getTitleView().setText(activity.getString(R.string.mzyj_title));

        activity.getRightSelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePrevDetail();
            }
        });

        // This must follow setOnClickListener, since that call makes a View clickable; done the
        // other way round, save would be enabled before any edit.
        activity.getRightSelView().setTextColor(activity.getResources().getColor(R.color.gray));
        activity.getRightSelView().setClickable(false);

        // When the section is visible, a tap clears and hides it; when it is hidden, a tap shows
        // it and switches the button to the remove label and style.
        addCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (computerLayout.getVisibility() == View.VISIBLE) {
                    if (hasMydriInput()) {
                        // Clearing and hiding run only in this positive callback, so cancelling
                        // the alert leaves the eight inputs and the section as they were.
                        DialogUtils2.showAlertDialog(activity, "提示", activity.getString(R.string.notice_del_mzyj), "",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The inputs are cleared as well as hidden, so their old
                                        // values are not saved while the section is out of view.
                                        clearMydriInputs();
                                        addCheckButton.setText("添加睫麻后检查");
                                        addCheckButton.setBackground(activity.getResources()
                                                .getDrawable(R.drawable.selector_btn_enable_or_unenable));
                                        addCheckButton.setTextColor(activity.getResources().getColor(R.color.white));
                                        computerLayout.setVisibility(View.GONE);
                                    }
                                }, "", null);
                    } else {
                        addCheckButton.setText("添加睫麻后检查");
                        addCheckButton.setBackground(activity.getResources()
                                .getDrawable(R.drawable.selector_btn_enable_or_unenable));
                        addCheckButton.setTextColor(activity.getResources().getColor(R.color.white));
                        computerLayout.setVisibility(View.GONE);
                    }
                } else {
                    addCheckButton.setText("删除睫麻后检查");
                    addCheckButton.setBackground(activity.getResources().getDrawable(R.drawable.shape_tab_back));
                    addCheckButton.setTextColor(activity.getResources().getColor(R.color.text_blue));
                    computerLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // The detail request starts once the event list request finishes, so fillFields matches
        // saved events against the built checkboxes.
        loadDiagEvents();
    }

    /**
     * Attaches validators, focus navigation and change tracking. It is only called after
     * fillFields has set any loaded values, so those setText and setChecked calls happen before
     * these listeners exist.
     */
    private void bindEventFields() {
        // The sphere, cylinder and axis validators each cover the same six rows: prev OD and OS,
        // the mydriatic OD and OS, and data OD and OS.
        InputValidators.bindBallValidator(activity, prevOdSphere);
        InputValidators.bindBallValidator(activity, prevOsSphere);
        InputValidators.bindBallValidator(activity, prevMydriOdSphere);
        InputValidators.bindBallValidator(activity, prevMydriOsSphere);
        InputValidators.bindBallValidator(activity, dataOdSphere);
        InputValidators.bindBallValidator(activity, dataOsSphere);

        InputValidators.bindColumnValidator(activity, prevOdCylinder);
        InputValidators.bindColumnValidator(activity, prevOsCylinder);
        InputValidators.bindColumnValidator(activity, prevMydriOdCylinder);
        InputValidators.bindColumnValidator(activity, prevMydriOsCylinder);
        InputValidators.bindColumnValidator(activity, dataOdCylinder);
        InputValidators.bindColumnValidator(activity, dataOsCylinder);

        InputValidators.bindAngleValidator(activity, prevOdAxis);
        InputValidators.bindAngleValidator(activity, prevOsAxis);
        InputValidators.bindAngleValidator(activity, prevMydriOdAxis);
        InputValidators.bindAngleValidator(activity, prevMydriOsAxis);
        InputValidators.bindAngleValidator(activity, dataOdAxis);
        InputValidators.bindAngleValidator(activity, dataOsAxis);

        // The four pd inputs get the decimal validator; pdRemark gets none.
        InputValidators.bindDecimalValidator(activity, farPd);
        InputValidators.bindDecimalValidator(activity, nearPd);
        InputValidators.bindDecimalValidator(activity, pdOd);
        InputValidators.bindDecimalValidator(activity, pdOs);

        // Clearing first restarts the indexes at 0. The eight prevMydri entries must stay directly
        // after prevOsRemark, because moveFocus skips them with a fixed +9.
        focusableInputs.clear();
        bindFocusListener(otherEventEdit);
        bindFocusListener(prevOdSphere);
        bindFocusListener(prevOdCylinder);
        bindFocusListener(prevOdAxis);
        bindFocusListener(prevOdRemark);
        bindFocusListener(prevOsSphere);
        bindFocusListener(prevOsCylinder);
        bindFocusListener(prevOsAxis);
        bindFocusListener(prevOsRemark);

        bindFocusListener(prevMydriOdSphere);
        bindFocusListener(prevMydriOdCylinder);
        bindFocusListener(prevMydriOdAxis);
        bindFocusListener(prevMydriOdRemark);
        bindFocusListener(prevMydriOsSphere);
        bindFocusListener(prevMydriOsCylinder);
        bindFocusListener(prevMydriOsAxis);
        bindFocusListener(prevMydriOsRemark);

        bindFocusListener(farPd);
        bindFocusListener(nearPd);
        bindFocusListener(pdOd);
        bindFocusListener(pdOs);
        bindFocusListener(pdRemark);

        bindFocusListener(dataOdDistanceVision);
        bindFocusListener(dataOsDistanceVision);
        bindFocusListener(dataOuDistanceVision);
        bindFocusListener(dataDistanceVisionRemark);
        bindFocusListener(dataOdDistanceOriginal);
        bindFocusListener(dataOsDistanceOriginal);
        bindFocusListener(dataOuDistanceOriginal);
        bindFocusListener(dataDistanceOriginalRemark);
        bindFocusListener(dataOdNearVision);
        bindFocusListener(dataOsNearVision);
        bindFocusListener(dataOuNearVision);
        bindFocusListener(dataNearVisionRemark);
        bindFocusListener(dataOdNearOriginal);
        bindFocusListener(dataOsNearOriginal);
        bindFocusListener(dataOuNearOriginal);
        bindFocusListener(dataNearOriginalRemark);
        bindFocusListener(dataOdSphere);
        bindFocusListener(dataOdCylinder);
        bindFocusListener(dataOdAxis);
        bindFocusListener(dataOdRemark);
        bindFocusListener(dataOsSphere);
        bindFocusListener(dataOsCylinder);
        bindFocusListener(dataOsAxis);
        bindFocusListener(dataOsRemark);
        bindFocusListener(dataAdd);
        bindFocusListener(dataOdIop);
        bindFocusListener(dataOsIop);
        bindFocusListener(otherRemark);


        // Change watchers go on the remark, vision, add and iop inputs; the sphere, cylinder, axis
        // and pd inputs are left out here and get only the validators bound above.
        InputValidators.bindChangeWatchers(otherEventEdit, prevOdRemark, prevOsRemark, prevMydriOdRemark,
                prevMydriOsRemark, pdRemark, dataOdDistanceVision, dataOsDistanceVision, dataOuDistanceVision, dataDistanceVisionRemark,
                dataOdDistanceOriginal,dataOsDistanceOriginal, dataOuDistanceOriginal, dataDistanceOriginalRemark,
                dataOdNearVision, dataOsNearVision, dataOuNearVision, dataNearVisionRemark,
                dataOdNearOriginal, dataOsNearOriginal, dataOuNearOriginal, dataNearOriginalRemark,
                dataOdRemark, dataOsRemark, dataAdd, dataOdIop, dataOsIop, otherRemark);

        // Each checkbox updates the diagEvents entry whose event id is held in its tag.
        for (int i = 0; i < eventCheckBoxes.size(); i++) {
            // position is worked out once at bind time, so each listener relies on diagEvents
            // keeping the same order afterwards.
            final int position = indexOfEvent(eventCheckBoxes.get(i).getTag());
            eventCheckBoxes.get(i).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                    // The posted ChangeEvent reaches listenDataChanges, which marks the form dirty
                    // and enables save.
                    EventBusHost.getInstance().post(new ChangeEvent());

                    DiagEventBean bean = diagEvents.get(position);
                    bean.setIsChecked(checked ? 1 : 0);
                    // Removing and re-adding at the same index leaves both the list order and its
                    // size unchanged.
                    diagEvents.remove(position);
                    diagEvents.add(position, bean);
                }
            });
        }
    }


    /**
     * Ticks the saved events, fills the inputs, shows or collapses the mydriatic section, sets the
     * executor and then calls bindEventFields.
     */
    private void fillFields() {
        List<PrewDetailBean.DiagBean> list = prevDetail.getEvent_list();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                PrewDetailBean.DiagBean bean = list.get(i);
                // Ids other than 99 are matched to checkboxes; id 99 carries its text in
                // event_other and fills otherEventEdit instead.
                if (bean.getEvent_id() != 99) {
                    for (int j = 0; j < eventCheckBoxes.size(); j++) {
                        // Saved events are matched by event id through the checkbox tag.
                        int k = indexOfEvent(eventCheckBoxes.get(j).getTag());
                        // The loop stops at the first match; a saved id with no checkbox, such as
                        // one whose event is not of input type 1, is skipped.
                        if (diagEvents.get(k).getEvent_id() == bean.getEvent_id()) {
                            DiagEventBean eventBean = diagEvents.get(k);
                            eventBean.setIsChecked(1);
                            diagEvents.remove(k);
                            diagEvents.add(k, eventBean);
                            // No checkbox listener exists yet, so this neither posts a ChangeEvent
                            // nor updates diagEvents; that is why the lines above set isChecked
                            // themselves.
                            eventCheckBoxes.get(j).setChecked(true);
                            break;
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(bean.getEvent_other())) {
                        otherEventEdit.setText(bean.getEvent_other());
                        // Puts the cursor after the restored text.
                        otherEventEdit.setSelection(bean.getEvent_other().length());
                    }
                }
            }
        }
        if (prevDetail == null) {
            return;
        }
        prevOdSphere.setText(prevDetail.getPrev_od_sphere());
        prevOdCylinder.setText(prevDetail.getPrev_od_cylinder());
        prevOdAxis.setText(prevDetail.getPrev_od_axis());
        prevOdRemark.setText(prevDetail.getPrev_od_rem());
        prevOsSphere.setText(prevDetail.getPrev_os_sphere());
        prevOsCylinder.setText(prevDetail.getPrev_os_cylinder());
        prevOsAxis.setText(prevDetail.getPrev_os_axis());
        prevOsRemark.setText(prevDetail.getPrev_os_rem());

        // The section collapses only when all eight mydriatic values are empty or null; for
        // example, a saved OS axis alone keeps it open with the remove label.
        if (TextUtils.isEmpty(prevDetail.getPrev_mydri_od_sphere()) && TextUtils.isEmpty(prevDetail.getPrev_mydri_od_cylinder())
                && TextUtils.isEmpty(prevDetail.getPrev_mydri_od_axis()) && TextUtils.isEmpty(prevDetail.getPrev_mydri_od_rem())
                && TextUtils.isEmpty(prevDetail.getPrev_mydri_os_sphere()) && TextUtils.isEmpty(prevDetail.getPrev_mydri_os_cylinder())
                && TextUtils.isEmpty(prevDetail.getPrev_mydri_os_axis()) && TextUtils.isEmpty(prevDetail.getPrev_mydri_os_rem())) {
            computerLayout.setVisibility(View.GONE);
            addCheckButton.setText("添加睫麻后检查");
            addCheckButton.setBackground(activity.getResources().getDrawable(R.drawable.selector_btn_enable_or_unenable));
            addCheckButton.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            computerLayout.setVisibility(View.VISIBLE);
            // In the collapsed branch these inputs are not written, so they keep whatever text
            // they already had.
            prevMydriOdSphere.setText(prevDetail.getPrev_mydri_od_sphere());
            prevMydriOdCylinder.setText(prevDetail.getPrev_mydri_od_cylinder());
            prevMydriOdAxis.setText(prevDetail.getPrev_mydri_od_axis());
            prevMydriOdRemark.setText(prevDetail.getPrev_mydri_od_rem());
            prevMydriOsSphere.setText(prevDetail.getPrev_mydri_os_sphere());
            prevMydriOsCylinder.setText(prevDetail.getPrev_mydri_os_cylinder());
            prevMydriOsAxis.setText(prevDetail.getPrev_mydri_os_axis());
            prevMydriOsRemark.setText(prevDetail.getPrev_mydri_os_rem());

            addCheckButton.setText("删除睫麻后检查");
            addCheckButton.setBackground(activity.getResources().getDrawable(R.drawable.shape_tab_back));
            addCheckButton.setTextColor(activity.getResources().getColor(R.color.text_blue));
        }

        farPd.setText(prevDetail.getPrev_far_pd());
        nearPd.setText(prevDetail.getPrev_near_pd());
        pdOd.setText(prevDetail.getPrev_pd_od());
        pdOs.setText(prevDetail.getPrev_pd_os());
        pdRemark.setText(prevDetail.getPrev_pd_rem());

        dataOdDistanceVision.setText(prevDetail.getData_od_distance_vision());
        dataOsDistanceVision.setText(prevDetail.getData_os_distance_vision());
        dataOuDistanceVision.setText(prevDetail.getData_ou_distance_vision());
        dataDistanceVisionRemark.setText(prevDetail.getData_distance_vision_rem());
        dataOdNearVision.setText(prevDetail.getData_od_near_vision());
        dataOsNearVision.setText(prevDetail.getData_os_near_vision());
        dataOuNearVision.setText(prevDetail.getData_ou_near_vision());
        dataNearVisionRemark.setText(prevDetail.getData_near_vision_rem());

        dataOdDistanceOriginal.setText(prevDetail.getData_od_distance_original());
        dataOsDistanceOriginal.setText(prevDetail.getData_os_distance_original());
        dataOuDistanceOriginal.setText(prevDetail.getData_ou_distance_original());
        dataDistanceOriginalRemark.setText(prevDetail.getData_distance_original_rem());
        dataOdNearOriginal.setText(prevDetail.getData_od_near_original());
        dataOsNearOriginal.setText(prevDetail.getData_os_near_original());
        dataOuNearOriginal.setText(prevDetail.getData_ou_near_original());
        dataNearOriginalRemark.setText(prevDetail.getData_near_original_rem());

        dataOdSphere.setText(prevDetail.getData_od_sphere());
        dataOdCylinder.setText(prevDetail.getData_od_cylinder());
        dataOdAxis.setText(prevDetail.getData_od_axis());
        dataOdRemark.setText(prevDetail.getData_od_rem());
        dataOsSphere.setText(prevDetail.getData_os_sphere());
        dataOsCylinder.setText(prevDetail.getData_os_cylinder());
        dataOsAxis.setText(prevDetail.getData_os_axis());
        dataOsRemark.setText(prevDetail.getData_os_rem());

        dataAdd.setText(prevDetail.getData_add());
        dataOdIop.setText(prevDetail.getData_od_iop());
        dataOsIop.setText(prevDetail.getData_os_iop());
        otherRemark.setText(prevDetail.getPrev_other_rem());

        // A saved executor id takes priority; otherwise the current user's name and id come from
        // SpUtil, with an empty string when a key is missing.
        if (!TextUtils.isEmpty(prevDetail.getExecutor_id())) {
            activity.executorView.setText(prevDetail.getExecutor_name());
            activity.executorView.setTag(prevDetail.getExecutor_id());
        } else {
            String executor_name = SpUtil.getString("userName", "");
            String executor_id = SpUtil.getString("t_userId", "");
            activity.executorView.setText(executor_name);
            activity.executorView.setTag(executor_id);
        }
        // Binding happens last, so none of the values set above counts as a user edit.
        bindEventFields();
    }

    /**
     * The resource ids do not follow the field names; for example, naked_eye_ball is stored as
     * prevOdSphere. Each cast assumes the layout defines that id with a matching view type.
     */
    public void findViews() {
        addCheckButton = (TextView) activity.findViewById(R.id.tv_add_computer_yg);
        computerLayout = (LinearLayout) activity.findViewById(R.id.ll_computer_lorvania);

        otherEventEdit = (EditText) activity.findViewById(R.id.et_others);

        prevOdSphere = (EditText) activity.findViewById(R.id.naked_eye_ball);
        prevOdCylinder = (EditText) activity.findViewById(R.id.naked_eye_column);
        prevOdAxis = (EditText) activity.findViewById(R.id.naked_eye_axis);
        prevOdRemark = (EditText) activity.findViewById(R.id.naked_eye_remark);

        prevOsSphere = (EditText) activity.findViewById(R.id.naked_eye_os_ball);
        prevOsCylinder = (EditText) activity.findViewById(R.id.naked_eye_os_column);
        prevOsAxis = (EditText) activity.findViewById(R.id.naked_eye_os_axis);
        prevOsRemark = (EditText) activity.findViewById(R.id.naked_eye_os_remark);

        prevMydriOdSphere = (EditText) activity.findViewById(R.id.naked_eye_ball_1);
        prevMydriOdCylinder = (EditText) activity.findViewById(R.id.naked_eye_column_1);
        prevMydriOdAxis = (EditText) activity.findViewById(R.id.naked_eye_axis_1);
        prevMydriOdRemark = (EditText) activity.findViewById(R.id.naked_eye_remark_1);

        prevMydriOsSphere = (EditText) activity.findViewById(R.id.naked_eye_os_ball_1);
        prevMydriOsCylinder = (EditText) activity.findViewById(R.id.naked_eye_os_column_1);
        prevMydriOsAxis = (EditText) activity.findViewById(R.id.naked_eye_os_axis_1);
        prevMydriOsRemark = (EditText) activity.findViewById(R.id.naked_eye_os_remark_1);

        // mydriInputs is built only after the eight prevMydri fields are assigned above; the list
        // is cleared first so a second call does not add them twice.
        mydriInputs.clear();
        mydriInputs.add(prevMydriOdSphere);
        mydriInputs.add(prevMydriOdCylinder);
        mydriInputs.add(prevMydriOdAxis);
        mydriInputs.add(prevMydriOdRemark);
        mydriInputs.add(prevMydriOsSphere);
        mydriInputs.add(prevMydriOsCylinder);
        mydriInputs.add(prevMydriOsAxis);
        mydriInputs.add(prevMydriOsRemark);

        farPd = (EditText) activity.findViewById(R.id.et_far_value);
        nearPd = (EditText) activity.findViewById(R.id.et_near_value);
        pdOd = (EditText) activity.findViewById(R.id.et_od_value);
        pdOs = (EditText) activity.findViewById(R.id.et_os_value);
        pdRemark = (EditText) activity.findViewById(R.id.et_ipd_remark);

        dataOdDistanceVision = (EditText) activity.findViewById(R.id.et_far_luo_od);
        dataOsDistanceVision = (EditText) activity.findViewById(R.id.et_far_luo_os);
        dataOuDistanceVision = (EditText) activity.findViewById(R.id.et_far_luo_ou);
        dataDistanceVisionRemark = (EditText) activity.findViewById(R.id.et_far_luo_remark);
        dataOdDistanceOriginal = (EditText) activity.findViewById(R.id.et_far_yuan_od);
        dataOsDistanceOriginal = (EditText) activity.findViewById(R.id.et_far_yuan_os);
        dataOuDistanceOriginal = (EditText) activity.findViewById(R.id.et_far_yuan_ou);
        dataDistanceOriginalRemark = (EditText) activity.findViewById(R.id.et_far_yuan_remark);
        dataOdNearVision = (EditText) activity.findViewById(R.id.et_near_luo_od);
        dataOsNearVision = (EditText) activity.findViewById(R.id.et_near_luo_os);
        dataOuNearVision = (EditText) activity.findViewById(R.id.et_near_luo_ou);
        dataNearVisionRemark = (EditText) activity.findViewById(R.id.et_near_luo_remark);
        dataOdNearOriginal = (EditText) activity.findViewById(R.id.et_near_yuan_od);
        dataOsNearOriginal = (EditText) activity.findViewById(R.id.et_near_yuan_os);
        dataOuNearOriginal = (EditText) activity.findViewById(R.id.et_near_yuan_ou);
        dataNearOriginalRemark = (EditText) activity.findViewById(R.id.et_near_yuan_remark);
        dataOdSphere = (EditText) activity.findViewById(R.id.og_naked_eye_ball);
        dataOdCylinder = (EditText) activity.findViewById(R.id.og_naked_eye_column);
        dataOdAxis = (EditText) activity.findViewById(R.id.og_naked_eye_axis);
        dataOdRemark = (EditText) activity.findViewById(R.id.og_naked_eye_remark);
        dataOsSphere = (EditText) activity.findViewById(R.id.og_naked_eye_os_ball);
        dataOsCylinder = (EditText) activity.findViewById(R.id.og_naked_eye_os_column);
        dataOsAxis = (EditText) activity.findViewById(R.id.og_naked_eye_os_axis);
        dataOsRemark = (EditText) activity.findViewById(R.id.og_naked_eye_os_remark);
        dataAdd = (EditText) activity.findViewById(R.id.et_data_add);
        dataOdIop = (EditText) activity.findViewById(R.id.eye_od_value);
        dataOsIop = (EditText) activity.findViewById(R.id.eye_os_value);
        otherRemark = (EditText) activity.findViewById(R.id.et_other_remark);
        eventFlowLayout = (FlowLayout) activity.findViewById(R.id.ll_checkbox);
    }

    /**
     * Enter with any action other than UP moves focus to the input at focusIndex and is consumed;
     * Enter UP returns false. Back before UP with unsaved edits shows the discard dialog and
     * returns false; every other key returns true. For example, Enter down after leaving
     * prevOsRemark with the section hidden focuses farPd.
     */
    public boolean onKeyEvent(KeyEvent event) {
        Log.e("keyCode", "keyCode:" + event.getKeyCode());
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {
            // An index outside the list, which the empty list before bindEventFields always gives,
            // yields no target, but the key is still consumed.
            EditText editText = focusIndex < focusableInputs.size() ? focusableInputs.get(focusIndex) : null;
            if (editText != null) {
                // Making the input focusable first matters, because requestFocus does nothing on a
                // view that cannot take focus.
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
            }
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        // Back with no unsaved edits falls through and returns true without showing the dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            if (dataChanged) {
                DialogUtils.showDiscardEditDialog(activity);
                return false;
            }
        }
        return true;
    }

    /**
     * Each ChangeEvent sets dataChanged; the first one also enables and darkens the save button.
     * The empty onError means a failed stream ends quietly, with no further events.
     */
    private void listenDataChanges() {
        changeSubscription = EventBusHost.getInstance().toObservable(ChangeEvent.class).subscribe(new Subscriber<ChangeEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ChangeEvent p) {
                dataChanged = true;

                // Once the button is clickable this block is skipped, so later events only set the
                // flag.
                if (!activity.getRightSelView().isClickable()) {
                    activity.getRightSelView().setClickable(true);
                    activity.getRightSelView().setTextColor(activity.getResources().getColor(R.color.black));
                    // The click listener set on the UI thread is the same savePrevDetail action
                    // that initView already attached.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activity.getRightSelView().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    savePrevDetail();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Ends the ChangeEvent subscription; the activity calls this when it is destroyed.
     */
    public void release() {
        // The null check covers a release that runs before any subscription was stored.
        if (changeSubscription != null) {
            changeSubscription.unsubscribe();
        }
    }
}
