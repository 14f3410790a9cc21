/*
 * Shows and edits the refraction and eye-measurement record for the treatment id held in
 * previewBean. That record covers per-eye plain, retinoscopy and subjective readings, an optional
 * cycloplegic block, far and near prescriptions, pupil-distance values, corneal values and a list
 * of instrument prescription rows. On start the goods catalogue is fetched first and the check
 * record second, so fillData can match stored prescription rows to catalogue classes before it
 * writes every value into the fields and binds validators, focus handlers and change watchers.
 * ChangeEvent objects from EventBusHost set an unsaved flag and enable the save button. save()
 * rejects fields tagged invalid, copies every field into the bean, drops null and empty JSON
 * entries and posts the rest.
 */
package com.telrovik.history;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.common.util.DialogUtils2;
import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;
import app.event.GoodsHolder;
import app.net.ApiRepository;
import app.util.SpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.hb.dialog.dialog.InputAndSelectDialog;
import com.hb.dialog.dialog.NoticeDialog;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.MyListView;
import com.telrovik.record.HistoryRecordActivity;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.GoodsBean;
import com.veltevik.net.bean.SpecialityCheckBean;
import com.veltevik.net.bean.record.GoodsListBean;
import com.veltevik.net.bean.record.OtherPrescriptionBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;

/**
 * 检查详情：验光数据、睫麻后检查及仪器处方
 */
public class QGJCDetailActivity extends BaseDetailActivity {

    /**
     * Container of the cycloplegic block. The toggle button, fillData and updateFocusIndex all
     * test its visibility. Hiding it does not stop save() from reading the fields inside it, which
     * is why the toggle clears those fields before collapsing a block that holds input.
     */
    private LinearLayout cycloplegicLayout;

    /**
     * addCycloplegicButton and addComputerLabel are both looked up from the same view id in
     * loadTreatment, so they refer to one TextView. The two special labels are set to "@" in
     * loadTreatment and are not changed again in this class.
     */
    private TextView peopleSaveButton, addComputerLabel, addInstrumentButton, saveInstrumentButton,
            instrumentQuoteButton, farResetButton, nearResetButton, addCycloplegicButton,
            odSpecialTextView, osSpecialTextView;

    /**
     * Every measurement input of the screen. Each one pairs with one getter and one setter of
     * SpecialityCheckBean, used in fillData and save(). Adding a field therefore needs a lookup in
     * loadTreatment, a line in save() and in fillData, and usually a validator and a
     * bindFocusListener call in setupInputWatchers.
     */
    private EditText dataOdSphere, dataOdCylinder, dataOdAxis, dataOdRemark, dataOsSphere, dataOsCylinder,
            dataOsAxis, dataOsRemark, retinoscopyOdSphere, retinoscopyOdCylinder, retinoscopyOdAxis,
            retinoscopyOdVision, retinoscopyOdMemo, retinoscopyOsSphere, retinoscopyOsCylinder, retinoscopyOsAxis,
            retinoscopyOsVision, retinoscopyOsMemo, subjectiveOdSphere, subjectiveOdCylinder, subjectiveOdAxis,
            subjectiveOdPrism, subjectiveOdVision, subjectiveOdMemo, subjectiveOsSphere, subjectiveOsCylinder,
            subjectiveOsAxis, subjectiveOsPrism, subjectiveOsVision, subjectiveOsMemo, cycloplegicDataOdSphere,
            cycloplegicDataOdCylinder, cycloplegicDataOdAxis, cycloplegicDataOdRemark, cycloplegicDataOsSphere,
            cycloplegicDataOsCylinder, cycloplegicDataOsAxis, cycloplegicDataOsRemark,
            cycloplegicRetinoscopyOdSphere, cycloplegicRetinoscopyOdCylinder, cycloplegicRetinoscopyOdAxis,
            cycloplegicRetinoscopyOdVision, cycloplegicRetinoscopyOdMemo, cycloplegicRetinoscopyOsSphere,
            cycloplegicRetinoscopyOsCylinder, cycloplegicRetinoscopyOsAxis, cycloplegicRetinoscopyOsVision,
            cycloplegicRetinoscopyOsMemo, cycloplegicSubjectiveOdSphere, cycloplegicSubjectiveOdCylinder,
            cycloplegicSubjectiveOdAxis, cycloplegicSubjectiveOdPrism, cycloplegicSubjectiveOdVision,
            cycloplegicSubjectiveOdMemo, cycloplegicSubjectiveOsSphere, cycloplegicSubjectiveOsCylinder,
            cycloplegicSubjectiveOsAxis, cycloplegicSubjectiveOsPrism, cycloplegicSubjectiveOsVision,
            cycloplegicSubjectiveOsMemo, presbyopicAddInput, optoFarPdInput, optoNearPdInput, optoOdPdInput,
            optoOsPdInput, optoPdRemarkInput, optoOdPhInput, optoOsPhInput, farOdSphere, farOdCylinder,
            farOdAxis, farOdPrism, farOdVision, farOdMemo, farOsSphere, farOsCylinder, farOsAxis, farOsPrism,
            farOsVision, farOsMemo, nearOdSphere, nearOdCylinder, nearOdAxis, nearOdPrism, nearOdVision, nearOdMemo,
            nearOsSphere, nearOsCylinder, nearOsAxis, nearOsPrism, nearOsVision, nearOsMemo, optoOdSphere,
            optoOdCylinder, optoOdAxis, optoOdMemo, optoOsSphere, optoOsCylinder, optoOsAxis, optoOsMemo,
            cornealOdCliffy, cornealOdFlat, cornealOdAxis, cornealOsCliffy, cornealOsFlat, cornealOsAxis;

    /**
     * List view that renders prescriptionList through instrumentAdapter, one row layout per
     * OtherPrescriptionBean.
     */
    private MyListView instrumentListView;
    /**
     * Stays null until initPrescriptionAdapter runs inside loadTreatment. fillData, the package
     * event and every row handler call notifyDataSetChanged on it, so they depend on loadTreatment
     * having run first.
     */
    private CommonAdapter<OtherPrescriptionBean> instrumentAdapter = null;
    /**
     * Rows of the instrument prescription. A row with is_add 0 is a blank placeholder. A row
     * becomes 1 once a class is picked, it is loaded from the record, or it comes from a package.
     * Only rows with 1 are saved or written into a new package.
     */
    private List<OtherPrescriptionBean> prescriptionList = new ArrayList<>();
    /**
     * Goods catalogue: each entry is a class with its own goods list. loadGoodsList fills it. If
     * that request fails it stays empty, and stored prescription rows then get no class name or
     * goods options in fillData.
     */
    private List<GoodsBean> mList = new ArrayList<>();
    /**
     * Null until loadSpecialityCheck succeeds. save() creates an empty bean when it is still null,
     * so a save after a failed load sends only what the user typed.
     */
    private SpecialityCheckBean specialityCheckBean;
    /**
     * Holds four radio buttons whose checked id is turned into mydriasis_drugs_val values "1" to
     * "4". fillData checks a child by index 0 to 3, so it needs the buttons as the first four
     * children in that order.
     */
    private RadioGroup rgStyw;
    /**
     * Index into allInputList of the field the Enter key moves to next. Its starting value 1
     * targets the second registered field, dataOdCylinder, until some registered field gains focus
     * and updateFocusIndex sets it.
     */
    private int currentPosition = 1;
    private List<EditText> inputList = new ArrayList<>();  //记录睫麻后检查的所有EditText,用于判断是否有输入及清空
    private List<EditText> allInputList = new ArrayList<>();  //记录所有EditText,用于校验及回车键跳转
    /**
     * Stays null until a radio button is checked or fillData reads it from exam item 323. save()
     * writes whatever it holds into that item, null included.
     */
    private String mydriasis_drugs_val;     //散瞳药品选项值，1-4

    /**
     * The four source labels offered by both the far and the near reset dialogs. The handlers act
     * only on indices 1 to 4; any other index leaves every field as it was.
     */
    private String[] qita = {"检影验光", "主觉验光", "睫麻后检影", "睫麻后主觉"};
    /**
     * Picker helper for goods classes and goods in the prescription rows. It is created in
     * initBaseView after loadTreatment has bound the rows, and it is only used from click
     * handlers.
     */
    private DialogUtils dialogUtils;
    /**
     * Set to true by each ChangeEvent in observeDataChange and back to false only by a save that
     * returns status "000". The back icon and the back key both read it to decide whether to ask
     * before leaving.
     */
    private boolean hasUnsavedChanges = false;   //是否有未保存的修改
    /**
     * Kept in a field so the success callback of the package request can dismiss the dialog that
     * started it.
     */
    private InputAndSelectDialog savePW;
    /**
     * Held so onDestroy can unsubscribe the ChangeEvent stream started in observeDataChange.
     */
    private Subscription changeSubscription;



    @Override
    public void initBaseView() {
        // The change subscription is opened first, so it already exists while the views are bound
        // and the loads are started. loadTreatment also starts the two network requests that later
        // fill the form.
        observeDataChange();
        bindViews();
        initPatientViews();
        loadTreatment();
        backIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Leaves at once when nothing changed; otherwise DialogUtils shows its
                        // discard prompt, and the activity is not finished here.
                        if (hasUnsavedChanges) {
                            DialogUtils.showDiscardEditDialog(QGJCDetailActivity.this);
                        } else {
                            finish();
                        }
                    }
                });
        // The guard keeps a second call from registering this instance again; onDestroy
        // unregisters it with the same check.
        if (!EventBusHost.getDefault().isRegistered(this)) {
            EventBusHost.getDefault().register(this);
        }
        // Created after loadTreatment, which is fine because only the row click handlers use it
        // and those run after user taps.
        dialogUtils = new DialogUtils(this);
        titleView.setText(getString(R.string.qgjc_list_title));   //标题
        // This listener is replaced by the one installed in observeDataChange; both call save().
        rightSelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                save();
            }
        });
        // The save button starts grey and not clickable. The first ChangeEvent turns it black and
        // clickable, and nothing in this class disables it again.
        rightSelView.setTextColor(getResources().getColor(R.color.gray));
        rightSelView.setClickable(false);

        // Toggles the cycloplegic block. Shown means collapse; hidden means expand. Collapsing a
        // block that holds text first asks for confirmation and then clears all 30 fields, so the
        // cleared values are not sent by the next save().
        addCycloplegicButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cycloplegicLayout.getVisibility() == View.VISIBLE) {
                    // fillPreview is true when any of the 30 cycloplegic fields holds text. Only
                    // then is the confirmation shown; the block collapses only if the user
                    // confirms.
                    if (fillPreview()) {
                        DialogUtils2.showAlertDialog(QGJCDetailActivity.this, "提示", getString(R.string.notice_del_mzyj), "", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //清空并收起睫麻后检查
                                clearCycloplegicInputs();
                                addCycloplegicButton.setText("添加睫麻后检查");
                                addCycloplegicButton.setBackground(getResources().getDrawable(R.drawable.selector_btn_enable_or_unenable));
                                addCycloplegicButton.setTextColor(getResources().getColor(R.color.white));
                                cycloplegicLayout.setVisibility(View.GONE);
                            }
                        }, "", null);
                    } else {
                        // No cycloplegic field holds text, so there is nothing to clear; the block
                        // collapses at once with the button back in its add style.
                        addCycloplegicButton.setText("添加睫麻后检查");
                        addCycloplegicButton.setBackground(getResources().getDrawable(R.drawable.selector_btn_enable_or_unenable));
                        addCycloplegicButton.setTextColor(getResources().getColor(R.color.white));
                        cycloplegicLayout.setVisibility(View.GONE);
                    }
                } else {
                    // Expanding only changes the button style and the visibility; it neither
                    // clears nor fills the fields, so any earlier text in them shows again.
                    addCycloplegicButton.setText("删除睫麻后检查");
                    addCycloplegicButton.setBackground(getResources().getDrawable(R.drawable.shape_tab_back));
                    addCycloplegicButton.setTextColor(getResources().getColor(R.color.text_blue));
                    cycloplegicLayout.setVisibility(View.VISIBLE);
                }

            }
        });
    }


    //初始化视图
    public void loadTreatment() {
        // Binds every view by id and seeds inputList and the prescription adapter. It must run
        // before fillData, save() or any click handler, because all of them dereference these
        // fields without null checks.
        addCycloplegicButton = (TextView) findViewById(R.id.tv_add_computer_yg);
        cycloplegicLayout = (LinearLayout) findViewById(R.id.ll_computer_lorvania);

        dataOdSphere = (EditText) findViewById(R.id.naked_eye_ball);
        dataOdCylinder = (EditText) findViewById(R.id.naked_eye_column);
        dataOdAxis = (EditText) findViewById(R.id.naked_eye_axis);
        dataOdRemark = (EditText) findViewById(R.id.naked_eye_remark);
        dataOsSphere = (EditText) findViewById(R.id.naked_eye_os_ball);
        dataOsCylinder = (EditText) findViewById(R.id.naked_eye_os_column);
        dataOsAxis = (EditText) findViewById(R.id.naked_eye_os_axis);
        dataOsRemark = (EditText) findViewById(R.id.naked_eye_os_remark);
        retinoscopyOdSphere = (EditText) findViewById(R.id.ir_naked_eye_ball);
        retinoscopyOdCylinder = (EditText) findViewById(R.id.ir_naked_eye_column);
        retinoscopyOdAxis = (EditText) findViewById(R.id.ir_naked_eye_axis);
        retinoscopyOdVision = (EditText) findViewById(R.id.ir_naked_eye_look);
        retinoscopyOdMemo = (EditText) findViewById(R.id.ir_naked_eye_remark);
        retinoscopyOsSphere = (EditText) findViewById(R.id.ir_naked_eye_os_ball);
        retinoscopyOsCylinder = (EditText) findViewById(R.id.ir_naked_eye_os_column);
        retinoscopyOsAxis = (EditText) findViewById(R.id.ir_naked_eye_os_axis);
        retinoscopyOsVision = (EditText) findViewById(R.id.ir_naked_eye_os_look);
        retinoscopyOsMemo = (EditText) findViewById(R.id.ir_naked_eye_os_remark);
        subjectiveOdSphere = (EditText) findViewById(R.id.mo_naked_eye_ball);
        subjectiveOdCylinder = (EditText) findViewById(R.id.mo_naked_eye_column);
        subjectiveOdAxis = (EditText) findViewById(R.id.mo_naked_eye_axis);
        subjectiveOdPrism = (EditText) findViewById(R.id.mo_naked_eye_water);
        subjectiveOdVision = (EditText) findViewById(R.id.mo_naked_eye_look);
        subjectiveOdMemo = (EditText) findViewById(R.id.mo_naked_eye_remark);
        subjectiveOsSphere = (EditText) findViewById(R.id.mo_naked_eye_os_ball);
        subjectiveOsCylinder = (EditText) findViewById(R.id.mo_naked_eye_os_column);
        subjectiveOsAxis = (EditText) findViewById(R.id.mo_naked_eye_os_axis);
        subjectiveOsPrism = (EditText) findViewById(R.id.mo_naked_eye_os_water);
        subjectiveOsVision = (EditText) findViewById(R.id.mo_naked_eye_os_look);
        subjectiveOsMemo = (EditText) findViewById(R.id.mo_naked_eye_os_remark);
        // Same id as addCycloplegicButton above, so both fields end up holding the same TextView.
        addComputerLabel = (TextView) findViewById(R.id.tv_add_computer_yg);
        //睫麻后验光
        cycloplegicDataOdSphere = (EditText) findViewById(R.id.naked_eye_ball_1);
        cycloplegicDataOdCylinder = (EditText) findViewById(R.id.naked_eye_column_1);
        cycloplegicDataOdAxis = (EditText) findViewById(R.id.naked_eye_axis_1);
        cycloplegicDataOdRemark = (EditText) findViewById(R.id.naked_eye_remark_1);
        cycloplegicDataOsSphere = (EditText) findViewById(R.id.naked_eye_os_ball_1);
        cycloplegicDataOsCylinder = (EditText) findViewById(R.id.naked_eye_os_column_1);
        cycloplegicDataOsAxis = (EditText) findViewById(R.id.naked_eye_os_axis_1);
        cycloplegicDataOsRemark = (EditText) findViewById(R.id.naked_eye_os_remark_1);
        cycloplegicRetinoscopyOdSphere = (EditText) findViewById(R.id.ir_naked_eye_ball_1);
        cycloplegicRetinoscopyOdCylinder = (EditText) findViewById(R.id.ir_naked_eye_column_1);
        cycloplegicRetinoscopyOdAxis = (EditText) findViewById(R.id.ir_naked_eye_axis_1);
        cycloplegicRetinoscopyOdVision = (EditText) findViewById(R.id.ir_naked_eye_look_1);
        cycloplegicRetinoscopyOdMemo = (EditText) findViewById(R.id.ir_naked_eye_remark_1);
        cycloplegicRetinoscopyOsSphere = (EditText) findViewById(R.id.ir_naked_eye_os_ball_1);
        cycloplegicRetinoscopyOsCylinder = (EditText) findViewById(R.id.ir_naked_eye_os_column_1);
        cycloplegicRetinoscopyOsAxis = (EditText) findViewById(R.id.ir_naked_eye_os_axis_1);
        cycloplegicRetinoscopyOsVision = (EditText) findViewById(R.id.ir_naked_eye_os_look_1);
        cycloplegicRetinoscopyOsMemo = (EditText) findViewById(R.id.ir_naked_eye_os_remark_1);
        cycloplegicSubjectiveOdSphere = (EditText) findViewById(R.id.mo_naked_eye_ball_1);
        cycloplegicSubjectiveOdCylinder = (EditText) findViewById(R.id.mo_naked_eye_column_1);
        cycloplegicSubjectiveOdAxis = (EditText) findViewById(R.id.mo_naked_eye_axis_1);
        cycloplegicSubjectiveOdPrism = (EditText) findViewById(R.id.mo_naked_eye_water_1);
        cycloplegicSubjectiveOdVision = (EditText) findViewById(R.id.mo_naked_eye_look_1);
        cycloplegicSubjectiveOdMemo = (EditText) findViewById(R.id.mo_naked_eye_remark_1);
        cycloplegicSubjectiveOsSphere = (EditText) findViewById(R.id.mo_naked_eye_os_ball_1);
        cycloplegicSubjectiveOsCylinder = (EditText) findViewById(R.id.mo_naked_eye_os_column_1);
        cycloplegicSubjectiveOsAxis = (EditText) findViewById(R.id.mo_naked_eye_os_axis_1);
        cycloplegicSubjectiveOsPrism = (EditText) findViewById(R.id.mo_naked_eye_os_water_1);
        cycloplegicSubjectiveOsVision = (EditText) findViewById(R.id.mo_naked_eye_os_look_1);
        cycloplegicSubjectiveOsMemo = (EditText) findViewById(R.id.mo_naked_eye_os_remark_1);
        rgStyw = (RadioGroup) findViewById(R.id.rg_styw);
        // Cleared before filling so a repeat call does not duplicate entries. It ends with exactly
        // the 30 cycloplegic fields, which fillPreview checks for text and clearCycloplegicInputs
        // empties.
        inputList.clear();
        inputList.add(cycloplegicDataOdSphere);
        inputList.add(cycloplegicDataOdCylinder);
        inputList.add(cycloplegicDataOdAxis);
        inputList.add(cycloplegicDataOdRemark);
        inputList.add(cycloplegicDataOsSphere);
        inputList.add(cycloplegicDataOsCylinder);
        inputList.add(cycloplegicDataOsAxis);
        inputList.add(cycloplegicDataOsRemark);
        inputList.add(cycloplegicRetinoscopyOdSphere);
        inputList.add(cycloplegicRetinoscopyOdCylinder);
        inputList.add(cycloplegicRetinoscopyOdAxis);
        inputList.add(cycloplegicRetinoscopyOdVision);
        inputList.add(cycloplegicRetinoscopyOdMemo);
        inputList.add(cycloplegicRetinoscopyOsSphere);
        inputList.add(cycloplegicRetinoscopyOsCylinder);
        inputList.add(cycloplegicRetinoscopyOsAxis);
        inputList.add(cycloplegicRetinoscopyOsVision);
        inputList.add(cycloplegicRetinoscopyOsMemo);
        inputList.add(cycloplegicSubjectiveOdSphere);
        inputList.add(cycloplegicSubjectiveOdCylinder);
        inputList.add(cycloplegicSubjectiveOdAxis);
        inputList.add(cycloplegicSubjectiveOdPrism);
        inputList.add(cycloplegicSubjectiveOdVision);
        inputList.add(cycloplegicSubjectiveOdMemo);
        inputList.add(cycloplegicSubjectiveOsSphere);
        inputList.add(cycloplegicSubjectiveOsCylinder);
        inputList.add(cycloplegicSubjectiveOsAxis);
        inputList.add(cycloplegicSubjectiveOsPrism);
        inputList.add(cycloplegicSubjectiveOsVision);
        inputList.add(cycloplegicSubjectiveOsMemo);
        //电脑验光
        cycloplegicLayout = (LinearLayout) findViewById(R.id.ll_computer_lorvania);
        presbyopicAddInput = (EditText) findViewById(R.id.og_naked_eye_os_ball);
        optoFarPdInput = (EditText) findViewById(R.id.opto_pd_far_use);
        optoNearPdInput = (EditText) findViewById(R.id.opto_pd_near_use);
        optoOdPdInput = (EditText) findViewById(R.id.opto_pd_far_od);
        optoOsPdInput = (EditText) findViewById(R.id.opto_pd_far_os);
        optoPdRemarkInput = (EditText) findViewById(R.id.opto_pd_far_remark);
        optoOdPhInput = (EditText) findViewById(R.id.opto_ph_far_od);
        optoOsPhInput = (EditText) findViewById(R.id.opto_ph_far_os);
        farResetButton = (TextView) findViewById(R.id.tv_far_reset_normal);
        farOdSphere = (EditText) findViewById(R.id.far_p_naked_eye_ball);
        farOdCylinder = (EditText) findViewById(R.id.far_p_naked_eye_column);
        farOdAxis = (EditText) findViewById(R.id.far_p_naked_eye_axis);
        farOdPrism = (EditText) findViewById(R.id.far_p_naked_eye_water);
        farOdVision = (EditText) findViewById(R.id.far_p_naked_eye_look);
        farOdMemo = (EditText) findViewById(R.id.far_p_naked_eye_remark);
        farOsSphere = (EditText) findViewById(R.id.far_p_naked_eye_os_ball);
        farOsCylinder = (EditText) findViewById(R.id.far_p_naked_eye_os_column);
        farOsAxis = (EditText) findViewById(R.id.far_p_naked_eye_os_axis);
        farOsPrism = (EditText) findViewById(R.id.far_p_naked_eye_os_water);
        farOsVision = (EditText) findViewById(R.id.far_p_naked_eye_os_look);
        farOsMemo = (EditText) findViewById(R.id.far_p_naked_eye_os_remark);
        nearResetButton = (TextView) findViewById(R.id.tv_near_reset_normal);
        nearOdSphere = (EditText) findViewById(R.id.near_p_naked_eye_ball);
        nearOdCylinder = (EditText) findViewById(R.id.near_p_naked_eye_column);
        nearOdAxis = (EditText) findViewById(R.id.near_p_naked_eye_axis);
        nearOdPrism = (EditText) findViewById(R.id.near_p_naked_eye_water);
        nearOdVision = (EditText) findViewById(R.id.near_p_naked_eye_look);
        nearOdMemo = (EditText) findViewById(R.id.near_p_naked_eye_remark);
        nearOsSphere = (EditText) findViewById(R.id.near_p_naked_eye_os_ball);
        nearOsCylinder = (EditText) findViewById(R.id.near_p_naked_eye_os_column);
        nearOsAxis = (EditText) findViewById(R.id.near_p_naked_eye_os_axis);
        nearOsPrism = (EditText) findViewById(R.id.near_p_naked_eye_os_water);
        nearOsVision = (EditText) findViewById(R.id.near_p_naked_eye_os_look);
        nearOsMemo = (EditText) findViewById(R.id.near_p_naked_eye_os_remark);
        optoOdSphere = (EditText) findViewById(R.id.cl_naked_eye_ball);
        optoOdCylinder = (EditText) findViewById(R.id.cl_naked_eye_column);
        optoOdAxis = (EditText) findViewById(R.id.cl_naked_eye_axis);
        optoOdMemo = (EditText) findViewById(R.id.cl_naked_eye_remark);
        optoOsSphere = (EditText) findViewById(R.id.cl_naked_eye_os_ball);
        optoOsCylinder = (EditText) findViewById(R.id.cl_naked_eye_os_column);
        optoOsAxis = (EditText) findViewById(R.id.cl_naked_eye_os_axis);
        optoOsMemo = (EditText) findViewById(R.id.cl_naked_eye_os_remark);
        cornealOdCliffy = (EditText) findViewById(R.id.kc_cerato_od_ball);
        cornealOdFlat = (EditText) findViewById(R.id.kc_cerato_od_column);
        cornealOdAxis = (EditText) findViewById(R.id.kc_cerato_od_axis);
        cornealOsCliffy = (EditText) findViewById(R.id.kc_cerato_os_ball);
        cornealOsFlat = (EditText) findViewById(R.id.kc_cerato_os_column);
        cornealOsAxis = (EditText) findViewById(R.id.kc_cerato_os_axis);
        //其他器械配置
        instrumentListView = (MyListView) findViewById(R.id.my_listview);
        addInstrumentButton = (TextView) findViewById(R.id.tv_instrument_add);
        instrumentQuoteButton = (TextView) findViewById(R.id.tv_instrument_yinyong);
        saveInstrumentButton = (TextView) findViewById(R.id.tv_save_instrument_package);
        //特殊
        odSpecialTextView = (TextView) findViewById(R.id.tv_od_teshu);
        osSpecialTextView = (TextView) findViewById(R.id.tv_os_teshu);
        odSpecialTextView.setText("@");
        osSpecialTextView.setText("@");
        peopleSaveButton = (TextView) findViewById(R.id.people_save);
        peopleSaveButton.setText(getString(R.string.tab_history));
        peopleSaveButton.setVisibility(View.VISIBLE);
        //点击事件
        peopleSaveButton.setOnClickListener(this);
        farResetButton.setOnClickListener(this);
        nearResetButton.setOnClickListener(this);
        instrumentQuoteButton.setOnClickListener(this);
        saveInstrumentButton.setOnClickListener(this);
        //初始化器械处方适配器
        initPrescriptionAdapter();
        //获取商品列表
        loadGoodsList();

    }


    //保存
    private void save() {
        // 先校验有效性
        if (!isInputValid()){
            // The validity check runs before anything is written to the bean. A single field
            // tagged "false" stops the whole save, with a notice and no request.
            new NoticeDialog(this).builder()
                    .setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        // A load that failed or has not finished leaves the bean null; a fresh bean then carries
        // only the values typed into the form.
        if (specialityCheckBean == null) {
            specialityCheckBean = new SpecialityCheckBean();
        }
        specialityCheckBean.setTrea_id(previewBean.getTrea_id());
        // Every field is read as trimmed text. An empty field gives "", and the JSON pass below
        // removes that key from the request.
        specialityCheckBean.setData_od_sphere(dataOdSphere.getText().toString().trim());
        specialityCheckBean.setData_od_cylinder(dataOdCylinder.getText().toString().trim());
        specialityCheckBean.setData_od_axis(dataOdAxis.getText().toString().trim());
        specialityCheckBean.setData_od_rem(dataOdRemark.getText().toString().trim());
        specialityCheckBean.setData_os_sphere(dataOsSphere.getText().toString().trim());
        specialityCheckBean.setData_os_cylinder(dataOsCylinder.getText().toString().trim());
        specialityCheckBean.setData_os_axis(dataOsAxis.getText().toString().trim());
        specialityCheckBean.setData_os_rem(dataOsRemark.getText().toString().trim());
        specialityCheckBean.setRetinoscopy_od_sphere(retinoscopyOdSphere.getText().toString().trim());
        specialityCheckBean.setRetinoscopy_od_cylinder(retinoscopyOdCylinder.getText().toString().trim());
        specialityCheckBean.setRetinoscopy_od_axis(retinoscopyOdAxis.getText().toString().trim());
        specialityCheckBean.setRetinoscopy_od_vision(retinoscopyOdVision.getText().toString().trim());
        specialityCheckBean.setRetinoscopy_od_memo(retinoscopyOdMemo.getText().toString().trim());
        specialityCheckBean.setRetinoscopy_os_sphere(retinoscopyOsSphere.getText().toString().trim());
        specialityCheckBean.setRetinoscopy_os_cylinder(retinoscopyOsCylinder.getText().toString().trim());
        specialityCheckBean.setRetinoscopy_os_axis(retinoscopyOsAxis.getText().toString().trim());
        specialityCheckBean.setRetinoscopy_os_vision(retinoscopyOsVision.getText().toString().trim());
        specialityCheckBean.setRetinoscopy_os_memo(retinoscopyOsMemo.getText().toString().trim());
        specialityCheckBean.setSubjective_od_sphere(subjectiveOdSphere.getText().toString().trim());
        specialityCheckBean.setSubjective_od_cylinder(subjectiveOdCylinder.getText().toString().trim());
        specialityCheckBean.setSubjective_od_axis(subjectiveOdAxis.getText().toString().trim());
        specialityCheckBean.setSubjective_od_prism(subjectiveOdPrism.getText().toString().trim());
        specialityCheckBean.setSubjective_od_vision(subjectiveOdVision.getText().toString().trim());
        specialityCheckBean.setSubjective_od_memo(subjectiveOdMemo.getText().toString().trim());
        specialityCheckBean.setSubjective_os_sphere(subjectiveOsSphere.getText().toString().trim());
        specialityCheckBean.setSubjective_os_cylinder(subjectiveOsCylinder.getText().toString().trim());
        specialityCheckBean.setSubjective_os_axis(subjectiveOsAxis.getText().toString().trim());
        specialityCheckBean.setSubjective_os_prism(subjectiveOsPrism.getText().toString().trim());
        specialityCheckBean.setSubjective_os_vision(subjectiveOsVision.getText().toString().trim());
        specialityCheckBean.setSubjective_os_memo(subjectiveOsMemo.getText().toString().trim());
        //睫麻后验光
        specialityCheckBean.setCycloplegic_data_od_sphere(cycloplegicDataOdSphere.getText().toString().trim());
        specialityCheckBean.setCycloplegic_data_od_cylinder(cycloplegicDataOdCylinder.getText().toString().trim());
        specialityCheckBean.setCycloplegic_data_od_axis(cycloplegicDataOdAxis.getText().toString().trim());
        specialityCheckBean.setCycloplegic_data_od_rem(cycloplegicDataOdRemark.getText().toString().trim());
        specialityCheckBean.setCycloplegic_data_os_sphere(cycloplegicDataOsSphere.getText().toString().trim());
        specialityCheckBean.setCycloplegic_data_os_cylinder(cycloplegicDataOsCylinder.getText().toString().trim());
        specialityCheckBean.setCycloplegic_data_os_axis(cycloplegicDataOsAxis.getText().toString().trim());
        specialityCheckBean.setCycloplegic_data_os_rem(cycloplegicDataOsRemark.getText().toString().trim());
        specialityCheckBean.setCycloplegic_retinoscopy_od_sphere(cycloplegicRetinoscopyOdSphere.getText().toString().trim());
        specialityCheckBean.setCycloplegic_retinoscopy_od_cylinder(cycloplegicRetinoscopyOdCylinder.getText().toString().trim());
        specialityCheckBean.setCycloplegic_retinoscopy_od_axis(cycloplegicRetinoscopyOdAxis.getText().toString().trim());
        specialityCheckBean.setCycloplegic_retinoscopy_od_vision(cycloplegicRetinoscopyOdVision.getText().toString().trim());
        specialityCheckBean.setCycloplegic_retinoscopy_od_memo(cycloplegicRetinoscopyOdMemo.getText().toString().trim());
        specialityCheckBean.setCycloplegic_retinoscopy_os_sphere(cycloplegicRetinoscopyOsSphere.getText().toString().trim());
        specialityCheckBean.setCycloplegic_retinoscopy_os_cylinder(cycloplegicRetinoscopyOsCylinder.getText().toString().trim());
        specialityCheckBean.setCycloplegic_retinoscopy_os_axis(cycloplegicRetinoscopyOsAxis.getText().toString().trim());
        specialityCheckBean.setCycloplegic_retinoscopy_os_vision(cycloplegicRetinoscopyOsVision.getText().toString().trim());
        specialityCheckBean.setCycloplegic_retinoscopy_os_memo(cycloplegicRetinoscopyOsMemo.getText().toString().trim());
        // Only exam items already in the loaded record are updated. The item whose exam_code reads
        // "323" through getMapString gets the four drug labels and the current drug value. Without
        // such an item the radio choice is not sent.
        List<Map<String, Object>> exam_item_list = specialityCheckBean.getExam_item_list();
        if (exam_item_list != null && exam_item_list.size() > 0) {
            for(int i = 0; i < exam_item_list.size(); i ++){
                Map<String, Object> stringObjectMap = exam_item_list.get(i);
                if (getMapString(stringObjectMap,"exam_code").equals("323")){
                    stringObjectMap.put("mydriasis_drugs_atp_name","0.1%阿托品凝胶");
                    stringObjectMap.put("mydriasis_drugs_mdl_name","美多丽滴眼液");
                    stringObjectMap.put("mydriasis_drugs_none_name","无");
                    stringObjectMap.put("mydriasis_drugs_sfj_name","赛飞杰眼液");
                    stringObjectMap.put("mydriasis_drugs_val",mydriasis_drugs_val);
                }
            }
        }

        specialityCheckBean.setCycloplegic_subjective_od_sphere(cycloplegicSubjectiveOdSphere.getText().toString().trim());
        specialityCheckBean.setCycloplegic_subjective_od_cylinder(cycloplegicSubjectiveOdCylinder.getText().toString().trim());
        specialityCheckBean.setCycloplegic_subjective_od_axis(cycloplegicSubjectiveOdAxis.getText().toString().trim());
        specialityCheckBean.setCycloplegic_subjective_od_prism(cycloplegicSubjectiveOdPrism.getText().toString().trim());
        specialityCheckBean.setCycloplegic_subjective_od_vision(cycloplegicSubjectiveOdVision.getText().toString().trim());
        specialityCheckBean.setCycloplegic_subjective_od_memo(cycloplegicSubjectiveOdMemo.getText().toString().trim());
        specialityCheckBean.setCycloplegic_subjective_os_sphere(cycloplegicSubjectiveOsSphere.getText().toString().trim());
        specialityCheckBean.setCycloplegic_subjective_os_cylinder(cycloplegicSubjectiveOsCylinder.getText().toString().trim());
        specialityCheckBean.setCycloplegic_subjective_os_axis(cycloplegicSubjectiveOsAxis.getText().toString().trim());
        specialityCheckBean.setCycloplegic_subjective_os_prism(cycloplegicSubjectiveOsPrism.getText().toString().trim());
        specialityCheckBean.setCycloplegic_subjective_os_vision(cycloplegicSubjectiveOsVision.getText().toString().trim());
        specialityCheckBean.setCycloplegic_subjective_os_memo(cycloplegicSubjectiveOsMemo.getText().toString().trim());
        //电脑验光
        specialityCheckBean.setPresbyopicadd(presbyopicAddInput.getText().toString().trim());
        specialityCheckBean.setOpto_far_pd(optoFarPdInput.getText().toString().trim());
        specialityCheckBean.setOpto_near_pd(optoNearPdInput.getText().toString().trim());
        specialityCheckBean.setOpto_od_pd(optoOdPdInput.getText().toString().trim());
        specialityCheckBean.setOpto_os_pd(optoOsPdInput.getText().toString().trim());
        specialityCheckBean.setOpto_pd_rem(optoPdRemarkInput.getText().toString().trim());
        specialityCheckBean.setOpto_od_ph(optoOdPhInput.getText().toString().trim());
        specialityCheckBean.setOpto_os_ph(optoOsPhInput.getText().toString().trim());
        specialityCheckBean.setOpto_far_od_sphere(farOdSphere.getText().toString().trim());
        specialityCheckBean.setOpto_far_od_cylinder(farOdCylinder.getText().toString().trim());
        specialityCheckBean.setOpto_far_od_axis(farOdAxis.getText().toString().trim());
        specialityCheckBean.setOpto_far_od_prism(farOdPrism.getText().toString().trim());
        specialityCheckBean.setOpto_far_od_vision(farOdVision.getText().toString().trim());
        specialityCheckBean.setOpto_far_od_memo(farOdMemo.getText().toString().trim());
        specialityCheckBean.setOpto_far_os_sphere(farOsSphere.getText().toString().trim());
        specialityCheckBean.setOpto_far_os_cylinder(farOsCylinder.getText().toString().trim());
        specialityCheckBean.setOpto_far_os_axis(farOsAxis.getText().toString().trim());
        specialityCheckBean.setOpto_far_os_prism(farOsPrism.getText().toString().trim());
        specialityCheckBean.setOpto_far_os_vision(farOsVision.getText().toString().trim());
        specialityCheckBean.setOpto_far_os_memo(farOsMemo.getText().toString().trim());
        specialityCheckBean.setOpto_near_od_sphere(nearOdSphere.getText().toString().trim());
        specialityCheckBean.setOpto_near_od_cylinder(nearOdCylinder.getText().toString().trim());
        specialityCheckBean.setOpto_near_od_axis(nearOdAxis.getText().toString().trim());
        specialityCheckBean.setOpto_near_od_prism(nearOdPrism.getText().toString().trim());
        specialityCheckBean.setOpto_near_od_vision(nearOdVision.getText().toString().trim());
        specialityCheckBean.setOpto_near_od_memo(nearOdMemo.getText().toString().trim());
        specialityCheckBean.setOpto_near_os_sphere(nearOsSphere.getText().toString().trim());
        specialityCheckBean.setOpto_near_os_cylinder(nearOsCylinder.getText().toString().trim());
        specialityCheckBean.setOpto_near_os_axis(nearOsAxis.getText().toString().trim());
        specialityCheckBean.setOpto_near_os_prism(nearOsPrism.getText().toString().trim());
        specialityCheckBean.setOpto_near_os_vision(nearOsVision.getText().toString().trim());
        specialityCheckBean.setOpto_near_os_memo(nearOsMemo.getText().toString().trim());
        specialityCheckBean.setOpto_od_sphere(optoOdSphere.getText().toString().trim());
        specialityCheckBean.setOpto_od_cylinder(optoOdCylinder.getText().toString().trim());
        specialityCheckBean.setOpto_od_axis(optoOdAxis.getText().toString().trim());
        specialityCheckBean.setOpto_od_memo(optoOdMemo.getText().toString().trim());
        specialityCheckBean.setOpto_os_sphere(optoOsSphere.getText().toString().trim());
        specialityCheckBean.setOpto_os_cylinder(optoOsCylinder.getText().toString().trim());
        specialityCheckBean.setOpto_os_axis(optoOsAxis.getText().toString().trim());
        specialityCheckBean.setOpto_os_memo(optoOsMemo.getText().toString().trim());
        specialityCheckBean.setCorneal_od_cliffy(cornealOdCliffy.getText().toString().trim());
        specialityCheckBean.setCorneal_od_flat(cornealOdFlat.getText().toString().trim());
        specialityCheckBean.setCorneal_od_axis(cornealOdAxis.getText().toString().trim());
        specialityCheckBean.setCorneal_os_cliffy(cornealOsCliffy.getText().toString().trim());
        specialityCheckBean.setCorneal_os_flat(cornealOsFlat.getText().toString().trim());
        specialityCheckBean.setCorneal_os_axis(cornealOsAxis.getText().toString().trim());
        //器械处方
        List<OtherPrescriptionBean> list = new ArrayList<>();
        if (prescriptionList.size() > 0) {
            for (int i = 0; i < prescriptionList.size(); i++) {
                OtherPrescriptionBean bean = prescriptionList.get(i);
                if (bean.getIs_add() == 1) {
                    // A row with a class but no goods id stops the whole save with a notice. This
                    // happens before the loading dialog is shown, so nothing has to be dismissed.
                    if (!TextUtils.isEmpty(bean.getOthe_clas_id()) && TextUtils.isEmpty(bean.getOthe_goods_id())){
                        DialogUtils2.showNotice(this,"请选择商品名称");
                        return;
                    }
                    // The option list is cleared on the same bean objects that prescriptionList
                    // holds, so the goods options are not serialized with the row.
                    bean.setList(null);
                    list.add(bean);
                }
            }
        }
        specialityCheckBean.setOther_prescription_list(list);
        // Serializes the bean with null values kept and reparses it, then removes every entry
        // whose value is null or whose string form is empty. Example: a data_od_sphere of "" and a
        // null field are both dropped, while an empty prescription list serializes as "[]" and is
        // kept.
        JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(specialityCheckBean, SerializerFeature.WriteMapNullValue));
        Set<Map.Entry<String, Object>> entries = jsonObject.entrySet();
        for (Iterator<Map.Entry<String, Object>> iterator = entries.iterator(); iterator.hasNext(); ) {
            Map.Entry<String, Object> next = iterator.next();
            if (next.getValue() == null || TextUtils.isEmpty(next.getValue().toString())) {
                iterator.remove();
            }
        }
        // The loading dialog is shown just before the request, and both callbacks dismiss it.
        LoadingDialog2.show(QGJCDetailActivity.this);
        ApiRepository.saveSpecialityCheck(this, jsonObject.toJSONString(), previewBean.getDepa_id()).subscribe(
                new ResultObserver<Base>() {
                    @Override
                    public void onSuccess(Base bean) {
                        LoadingDialog2.dismiss();
                        String msg;
                        // Only status "000" clears the unsaved flag. Any other status shows the
                        // server message and leaves the flag set, so leaving the screen still
                        // prompts.
                        if (bean.getStatus().equals("000")) {
                            hasUnsavedChanges = false;
                            msg = "保存成功";
                        } else {
                            msg = bean.getMessage();
                        }
                        ToastUtils.show(msg);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the loading dialog is closed here; hasUnsavedChanges
                        // stays true.
                        super.onError(e);
                        LoadingDialog2.dismiss();
                    }
                });

    }

    /**
     * 赋值
     */
    private void fillData() {
        // Called only from a successful loadSpecialityCheck, so specialityCheckBean is non-null
        // here. mList is already filled unless the goods request failed. The setText calls run
        // before setupInputWatchers binds the focus listeners at the end of this method.
        dataOdSphere.setText(specialityCheckBean.getData_od_sphere());
        dataOdCylinder.setText(specialityCheckBean.getData_od_cylinder());
        dataOdAxis.setText(specialityCheckBean.getData_od_axis());
        dataOdRemark.setText(specialityCheckBean.getData_od_rem());
        dataOsSphere.setText(specialityCheckBean.getData_os_sphere());
        dataOsCylinder.setText(specialityCheckBean.getData_os_cylinder());
        dataOsAxis.setText(specialityCheckBean.getData_os_axis());
        dataOsRemark.setText(specialityCheckBean.getData_os_rem());
        retinoscopyOdSphere.setText(specialityCheckBean.getRetinoscopy_od_sphere());
        retinoscopyOdCylinder.setText(specialityCheckBean.getRetinoscopy_od_cylinder());
        retinoscopyOdAxis.setText(specialityCheckBean.getRetinoscopy_od_axis());
        retinoscopyOdVision.setText(specialityCheckBean.getRetinoscopy_od_vision());
        retinoscopyOdMemo.setText(specialityCheckBean.getRetinoscopy_od_memo());
        retinoscopyOsSphere.setText(specialityCheckBean.getRetinoscopy_os_sphere());
        retinoscopyOsCylinder.setText(specialityCheckBean.getRetinoscopy_os_cylinder());
        retinoscopyOsAxis.setText(specialityCheckBean.getRetinoscopy_os_axis());
        retinoscopyOsVision.setText(specialityCheckBean.getRetinoscopy_os_vision());
        retinoscopyOsMemo.setText(specialityCheckBean.getRetinoscopy_os_memo());
        subjectiveOdSphere.setText(specialityCheckBean.getSubjective_od_sphere());
        subjectiveOdCylinder.setText(specialityCheckBean.getSubjective_od_cylinder());
        subjectiveOdAxis.setText(specialityCheckBean.getSubjective_od_axis());
        subjectiveOdPrism.setText(specialityCheckBean.getSubjective_od_prism());
        subjectiveOdVision.setText(specialityCheckBean.getSubjective_od_vision());
        subjectiveOdMemo.setText(specialityCheckBean.getSubjective_od_memo());
        subjectiveOsSphere.setText(specialityCheckBean.getSubjective_os_sphere());
        subjectiveOsCylinder.setText(specialityCheckBean.getSubjective_os_cylinder());
        subjectiveOsAxis.setText(specialityCheckBean.getSubjective_os_axis());
        subjectiveOsPrism.setText(specialityCheckBean.getSubjective_os_prism());
        subjectiveOsVision.setText(specialityCheckBean.getSubjective_os_vision());
        subjectiveOsMemo.setText(specialityCheckBean.getSubjective_os_memo());
        //睫麻后验光
        if (TextUtils.isEmpty(specialityCheckBean.getCycloplegic_data_od_sphere())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_data_od_cylinder())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_data_od_axis())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_data_od_rem())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_data_os_sphere())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_data_os_cylinder())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_data_os_axis())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_data_os_rem())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_retinoscopy_od_sphere())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_retinoscopy_od_cylinder())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_retinoscopy_od_axis())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_retinoscopy_od_vision())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_retinoscopy_od_memo())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_retinoscopy_os_sphere())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_retinoscopy_os_cylinder())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_retinoscopy_os_axis())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_retinoscopy_os_vision())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_retinoscopy_os_memo())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_subjective_od_sphere())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_subjective_od_cylinder())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_subjective_od_axis())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_subjective_od_prism())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_subjective_od_vision())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_subjective_od_memo())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_subjective_os_sphere())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_subjective_os_cylinder())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_subjective_os_axis())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_subjective_os_prism())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_subjective_os_vision())
                && TextUtils.isEmpty(specialityCheckBean.getCycloplegic_subjective_os_memo())) {
            // All 30 cycloplegic values are empty, so the block is collapsed and the button shows
            // its add style. The 30 fields are not written in this branch.
            cycloplegicLayout.setVisibility(View.GONE);
            addCycloplegicButton.setText("添加睫麻后检查");
            addCycloplegicButton.setBackground(getResources().getDrawable(R.drawable.selector_btn_enable_or_unenable));
            addCycloplegicButton.setTextColor(getResources().getColor(R.color.white));
        } else {
            // At least one cycloplegic value exists, so the block is expanded, the button shows
            // its delete style, and all 30 fields are filled from the bean.
            cycloplegicLayout.setVisibility(View.VISIBLE);
            addCycloplegicButton.setText("删除睫麻后检查");
            addCycloplegicButton.setBackground(getResources().getDrawable(R.drawable.shape_tab_back));
            addCycloplegicButton.setTextColor(getResources().getColor(R.color.text_blue));
            cycloplegicDataOdSphere.setText(specialityCheckBean.getCycloplegic_data_od_sphere());
            cycloplegicDataOdCylinder.setText(specialityCheckBean.getCycloplegic_data_od_cylinder());
            cycloplegicDataOdAxis.setText(specialityCheckBean.getCycloplegic_data_od_axis());
            cycloplegicDataOdRemark.setText(specialityCheckBean.getCycloplegic_data_od_rem());
            cycloplegicDataOsSphere.setText(specialityCheckBean.getCycloplegic_data_os_sphere());
            cycloplegicDataOsCylinder.setText(specialityCheckBean.getCycloplegic_data_os_cylinder());
            cycloplegicDataOsAxis.setText(specialityCheckBean.getCycloplegic_data_os_axis());
            cycloplegicDataOsRemark.setText(specialityCheckBean.getCycloplegic_data_os_rem());
            cycloplegicRetinoscopyOdSphere.setText(specialityCheckBean.getCycloplegic_retinoscopy_od_sphere());
            cycloplegicRetinoscopyOdCylinder.setText(specialityCheckBean.getCycloplegic_retinoscopy_od_cylinder());
            cycloplegicRetinoscopyOdAxis.setText(specialityCheckBean.getCycloplegic_retinoscopy_od_axis());
            cycloplegicRetinoscopyOdVision.setText(specialityCheckBean.getCycloplegic_retinoscopy_od_vision());
            cycloplegicRetinoscopyOdMemo.setText(specialityCheckBean.getCycloplegic_retinoscopy_od_memo());
            cycloplegicRetinoscopyOsSphere.setText(specialityCheckBean.getCycloplegic_retinoscopy_os_sphere());
            cycloplegicRetinoscopyOsCylinder.setText(specialityCheckBean.getCycloplegic_retinoscopy_os_cylinder());
            cycloplegicRetinoscopyOsAxis.setText(specialityCheckBean.getCycloplegic_retinoscopy_os_axis());
            cycloplegicRetinoscopyOsVision.setText(specialityCheckBean.getCycloplegic_retinoscopy_os_vision());
            cycloplegicRetinoscopyOsMemo.setText(specialityCheckBean.getCycloplegic_retinoscopy_os_memo());
            cycloplegicSubjectiveOdSphere.setText(specialityCheckBean.getCycloplegic_subjective_od_sphere());
            cycloplegicSubjectiveOdCylinder.setText(specialityCheckBean.getCycloplegic_subjective_od_cylinder());
            cycloplegicSubjectiveOdAxis.setText(specialityCheckBean.getCycloplegic_subjective_od_axis());
            cycloplegicSubjectiveOdPrism.setText(specialityCheckBean.getCycloplegic_subjective_od_prism());
            cycloplegicSubjectiveOdVision.setText(specialityCheckBean.getCycloplegic_subjective_od_vision());
            cycloplegicSubjectiveOdMemo.setText(specialityCheckBean.getCycloplegic_subjective_od_memo());
            cycloplegicSubjectiveOsSphere.setText(specialityCheckBean.getCycloplegic_subjective_os_sphere());
            cycloplegicSubjectiveOsCylinder.setText(specialityCheckBean.getCycloplegic_subjective_os_cylinder());
            cycloplegicSubjectiveOsAxis.setText(specialityCheckBean.getCycloplegic_subjective_os_axis());
            cycloplegicSubjectiveOsPrism.setText(specialityCheckBean.getCycloplegic_subjective_os_prism());
            cycloplegicSubjectiveOsVision.setText(specialityCheckBean.getCycloplegic_subjective_os_vision());
            cycloplegicSubjectiveOsMemo.setText(specialityCheckBean.getCycloplegic_subjective_os_memo());
        }

        // Reads the drug choice from exam item 323. A non-empty value also forces the block open,
        // even when all 30 cycloplegic values were empty. That branch changes only the button
        // text, not its background or colour.
        List<Map<String, Object>>  exam_item_list = specialityCheckBean.getExam_item_list();
        if (exam_item_list != null){
            for (int i = 0; i < exam_item_list.size(); i ++){
                if (getMapString(exam_item_list.get(i),"exam_code").equals("323")){
                    mydriasis_drugs_val = getMapString(exam_item_list.get(i),"mydriasis_drugs_val");
                    if (!TextUtils.isEmpty(mydriasis_drugs_val)) {
                        cycloplegicLayout.setVisibility(View.VISIBLE);
                        addCycloplegicButton.setText("删除睫麻后检查");
                        int index = -1;
                        // Maps the stored value to a radio child index. For example "3" becomes
                        // index 2, the third button. Any other value leaves index -1, and no
                        // button is checked.
                        switch (mydriasis_drugs_val){
                            case "1": index = 0; break;
                            case "2": index = 1; break;
                            case "3": index = 2; break;
                            case "4": index = 3; break;
                        }
                        switch (index){
                            case 0:
                                RadioButton radioButton0 = (RadioButton) rgStyw.getChildAt(0);
                                radioButton0.setChecked(true);
                                break;
                            case 1:
                                RadioButton radioButton1 = (RadioButton) rgStyw.getChildAt(1);
                                radioButton1.setChecked(true);
                                break;
                            case 2:
                                RadioButton radioButton2 = (RadioButton) rgStyw.getChildAt(2);
                                radioButton2.setChecked(true);
                                break;
                            case 3:
                                RadioButton radioButton3 = (RadioButton) rgStyw.getChildAt(3);
                                radioButton3.setChecked(true);
                                break;
                        }
                    }
                }
            }
        }


        //电脑验光
        presbyopicAddInput.setText(specialityCheckBean.getPresbyopicadd());
        optoFarPdInput.setText(specialityCheckBean.getOpto_far_pd());
        optoNearPdInput.setText(specialityCheckBean.getOpto_near_pd());
        optoOdPdInput.setText(specialityCheckBean.getOpto_od_pd());
        optoOsPdInput.setText(specialityCheckBean.getOpto_os_pd());
        optoPdRemarkInput.setText(specialityCheckBean.getOpto_pd_rem());
        optoOdPhInput.setText(specialityCheckBean.getOpto_od_ph());
        optoOsPhInput.setText(specialityCheckBean.getOpto_os_ph());
        farOdSphere.setText(specialityCheckBean.getOpto_far_od_sphere());
        farOdCylinder.setText(specialityCheckBean.getOpto_far_od_cylinder());
        farOdAxis.setText(specialityCheckBean.getOpto_far_od_axis());
        farOdPrism.setText(specialityCheckBean.getOpto_far_od_prism());
        farOdVision.setText(specialityCheckBean.getOpto_far_od_vision());
        farOdMemo.setText(specialityCheckBean.getOpto_far_od_memo());
        farOsSphere.setText(specialityCheckBean.getOpto_far_os_sphere());
        farOsCylinder.setText(specialityCheckBean.getOpto_far_os_cylinder());
        farOsAxis.setText(specialityCheckBean.getOpto_far_os_axis());
        farOsPrism.setText(specialityCheckBean.getOpto_far_os_prism());
        farOsVision.setText(specialityCheckBean.getOpto_far_os_vision());
        farOsMemo.setText(specialityCheckBean.getOpto_far_os_memo());
        nearOdSphere.setText(specialityCheckBean.getOpto_near_od_sphere());
        nearOdCylinder.setText(specialityCheckBean.getOpto_near_od_cylinder());
        nearOdAxis.setText(specialityCheckBean.getOpto_near_od_axis());
        nearOdPrism.setText(specialityCheckBean.getOpto_near_od_prism());
        nearOdVision.setText(specialityCheckBean.getOpto_near_od_vision());
        nearOdMemo.setText(specialityCheckBean.getOpto_near_od_memo());
        nearOsSphere.setText(specialityCheckBean.getOpto_near_os_sphere());
        nearOsCylinder.setText(specialityCheckBean.getOpto_near_os_cylinder());
        nearOsAxis.setText(specialityCheckBean.getOpto_near_os_axis());
        nearOsPrism.setText(specialityCheckBean.getOpto_near_os_prism());
        nearOsVision.setText(specialityCheckBean.getOpto_near_os_vision());
        nearOsMemo.setText(specialityCheckBean.getOpto_near_os_memo());
        optoOdSphere.setText(specialityCheckBean.getOpto_od_sphere());
        optoOdCylinder.setText(specialityCheckBean.getOpto_od_cylinder());
        optoOdAxis.setText(specialityCheckBean.getOpto_od_axis());
        optoOdMemo.setText(specialityCheckBean.getOpto_od_memo());
        optoOsSphere.setText(specialityCheckBean.getOpto_os_sphere());
        optoOsCylinder.setText(specialityCheckBean.getOpto_os_cylinder());
        optoOsAxis.setText(specialityCheckBean.getOpto_os_axis());
        optoOsMemo.setText(specialityCheckBean.getOpto_os_memo());
        cornealOdCliffy.setText(specialityCheckBean.getCorneal_od_cliffy());
        cornealOdFlat.setText(specialityCheckBean.getCorneal_od_flat());
        cornealOdAxis.setText(specialityCheckBean.getCorneal_od_axis());
        cornealOsCliffy.setText(specialityCheckBean.getCorneal_os_cliffy());
        cornealOsFlat.setText(specialityCheckBean.getCorneal_os_flat());
        cornealOsAxis.setText(specialityCheckBean.getCorneal_os_axis());
        //器械处方
        List<OtherPrescriptionBean> list = specialityCheckBean.getOther_prescription_list();
        // Each stored row is marked is_add 1 and gets the class name and goods options of the
        // first catalogue class with the same id. A row whose class is not in mList keeps no
        // option list. The remove-and-add puts the same bean back at index i, so order and size
        // stay the same.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                OtherPrescriptionBean bean = list.get(i);
                bean.setIs_add(1);
                for (int j = 0; j < mList.size(); j++) {
                    GoodsBean goodsBean = mList.get(j);
                    if (goodsBean.getClas_id().equals(bean.getOthe_clas_id())) {
                        bean.setOthe_clas_name(goodsBean.getClas_name());
                        bean.setList(goodsBean.getList());
                        break;
                    }
                }
                list.remove(i);
                list.add(i, bean);
            }

            // The loaded rows replace every row, including the blank seed row from
            // initPrescriptionAdapter. When the record has no rows, prescriptionList is left
            // unchanged and the blank row stays.
            prescriptionList.clear();
            prescriptionList.addAll(list);
            instrumentAdapter.notifyDataSetChanged();
        }
        //绑定焦点
        setupInputWatchers();

        // The listener is attached after the saved choice has been restored above, so on the first
        // fill restoring the checked button neither calls postEvent nor rewrites the value.
        rgStyw.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // postEvent is called on every checked change, before mydriasis_drugs_val is
                // updated from the checked id.
                InputValidators.postEvent();
                if (i == R.id.rb_styw_one) {
                    mydriasis_drugs_val = "1";
                } else if (i == R.id.rb_styw_two) {
                    mydriasis_drugs_val = "2";
                } else if (i == R.id.rb_styw_three) {
                    mydriasis_drugs_val = "3";
                } else if (i == R.id.rb_styw_four) {
                    mydriasis_drugs_val = "4";
                }
            }
        });
    }

    /**
     * 绑定输入规则、焦点监听和变更监听
     */
    private void setupInputWatchers() {
        // 球镜(SPHERE)、柱镜(CYLINDER)、轴位(AXIS)
        InputValidators.bindBallValidator(this, dataOdSphere);
        // Sphere inputs of all six sphere sections, both eyes, get the ball validator. This whole
        // method runs from fillData after each successful load, after the values have been written
        // into the fields.
        InputValidators.bindBallValidator(this, dataOsSphere);
        InputValidators.bindBallValidator(this, retinoscopyOdSphere);
        InputValidators.bindBallValidator(this, retinoscopyOsSphere);
        InputValidators.bindBallValidator(this, subjectiveOdSphere);
        InputValidators.bindBallValidator(this, subjectiveOsSphere);
        InputValidators.bindBallValidator(this, cycloplegicDataOdSphere);
        InputValidators.bindBallValidator(this, cycloplegicDataOsSphere);
        InputValidators.bindBallValidator(this, cycloplegicRetinoscopyOdSphere);
        InputValidators.bindBallValidator(this, cycloplegicRetinoscopyOsSphere);
        InputValidators.bindBallValidator(this, cycloplegicSubjectiveOdSphere);
        InputValidators.bindBallValidator(this, cycloplegicSubjectiveOsSphere);
        InputValidators.bindBallValidator(this, farOdSphere);
        InputValidators.bindBallValidator(this, farOsSphere);
        InputValidators.bindBallValidator(this, nearOdSphere);
        InputValidators.bindBallValidator(this, nearOsSphere);
        InputValidators.bindBallValidator(this, optoOdSphere);
        InputValidators.bindBallValidator(this, optoOsSphere);

        // Cylinder inputs of the same six sections get the column validator, in the same order as
        // the sphere inputs.
        InputValidators.bindColumnValidator(this, dataOdCylinder);
        InputValidators.bindColumnValidator(this, dataOsCylinder);
        InputValidators.bindColumnValidator(this, retinoscopyOdCylinder);
        InputValidators.bindColumnValidator(this, retinoscopyOsCylinder);
        InputValidators.bindColumnValidator(this, subjectiveOdCylinder);
        InputValidators.bindColumnValidator(this, subjectiveOsCylinder);
        InputValidators.bindColumnValidator(this, cycloplegicDataOdCylinder);
        InputValidators.bindColumnValidator(this, cycloplegicDataOsCylinder);
        InputValidators.bindColumnValidator(this, cycloplegicRetinoscopyOdCylinder);
        InputValidators.bindColumnValidator(this, cycloplegicRetinoscopyOsCylinder);
        InputValidators.bindColumnValidator(this, cycloplegicSubjectiveOdCylinder);
        InputValidators.bindColumnValidator(this, cycloplegicSubjectiveOsCylinder);
        InputValidators.bindColumnValidator(this, farOdCylinder);
        InputValidators.bindColumnValidator(this, farOsCylinder);
        InputValidators.bindColumnValidator(this, nearOdCylinder);
        InputValidators.bindColumnValidator(this, nearOsCylinder);
        InputValidators.bindColumnValidator(this, optoOdCylinder);
        InputValidators.bindColumnValidator(this, optoOsCylinder);

        // Axis inputs of the same six sections get the angle validator.
        InputValidators.bindAngleValidator(this, dataOdAxis);
        InputValidators.bindAngleValidator(this, dataOsAxis);
        InputValidators.bindAngleValidator(this, retinoscopyOdAxis);
        InputValidators.bindAngleValidator(this, retinoscopyOsAxis);
        InputValidators.bindAngleValidator(this, subjectiveOdAxis);
        InputValidators.bindAngleValidator(this, subjectiveOsAxis);
        InputValidators.bindAngleValidator(this, cycloplegicDataOdAxis);
        InputValidators.bindAngleValidator(this, cycloplegicDataOsAxis);
        InputValidators.bindAngleValidator(this, cycloplegicRetinoscopyOdAxis);
        InputValidators.bindAngleValidator(this, cycloplegicRetinoscopyOsAxis);
        InputValidators.bindAngleValidator(this, cycloplegicSubjectiveOdAxis);
        InputValidators.bindAngleValidator(this, cycloplegicSubjectiveOsAxis);
        InputValidators.bindAngleValidator(this, farOdAxis);
        InputValidators.bindAngleValidator(this, farOsAxis);
        InputValidators.bindAngleValidator(this, nearOdAxis);
        InputValidators.bindAngleValidator(this, nearOsAxis);
        InputValidators.bindAngleValidator(this, optoOdAxis);
        InputValidators.bindAngleValidator(this, optoOsAxis);

        // 角膜曲率
        InputValidators.bindNonNegativeValidator(this, cornealOdCliffy);
        // The second corneal value of each eye gets the non-negative validator, and the six
        // pupil-distance and PH inputs get the decimal validator.
        InputValidators.bindNonNegativeValidator(this, cornealOsCliffy);
        InputValidators.bindDecimalValidator(this, optoFarPdInput);
        InputValidators.bindDecimalValidator(this, optoNearPdInput);
        InputValidators.bindDecimalValidator(this, optoOdPdInput);
        InputValidators.bindDecimalValidator(this, optoOsPdInput);
        InputValidators.bindDecimalValidator(this, optoOdPhInput);
        InputValidators.bindDecimalValidator(this, optoOsPhInput);


        // Cleared because this method can run again on a later load. The order of the
        // bindFocusListener calls below becomes the Enter-key order. updateFocusIndex relies on
        // exactly 30 cycloplegic fields registered right after subjectiveOsMemo.
        allInputList.clear();
        //绑定焦点，记录当前选中的editText,便于按回车键跳转到之后的editText
        bindFocusListener(dataOdSphere);
        bindFocusListener(dataOdCylinder);
        bindFocusListener(dataOdAxis);
        bindFocusListener(dataOdRemark);
        bindFocusListener(dataOsSphere);
        bindFocusListener(dataOsCylinder);
        bindFocusListener(dataOsAxis);
        bindFocusListener(dataOsRemark);
        bindFocusListener(retinoscopyOdSphere);
        bindFocusListener(retinoscopyOdCylinder);
        bindFocusListener(retinoscopyOdAxis);
        bindFocusListener(retinoscopyOdVision);
        bindFocusListener(retinoscopyOdMemo);
        bindFocusListener(retinoscopyOsSphere);
        bindFocusListener(retinoscopyOsCylinder);
        bindFocusListener(retinoscopyOsAxis);
        bindFocusListener(retinoscopyOsVision);
        bindFocusListener(retinoscopyOsMemo);
        bindFocusListener(subjectiveOdSphere);
        bindFocusListener(subjectiveOdCylinder);
        bindFocusListener(subjectiveOdAxis);
        bindFocusListener(subjectiveOdPrism);
        bindFocusListener(subjectiveOdVision);
        bindFocusListener(subjectiveOdMemo);
        bindFocusListener(subjectiveOsSphere);
        bindFocusListener(subjectiveOsCylinder);
        bindFocusListener(subjectiveOsAxis);
        bindFocusListener(subjectiveOsPrism);
        bindFocusListener(subjectiveOsVision);
        bindFocusListener(subjectiveOsMemo);
        // The 30 cycloplegic fields take indices 30 to 59. Their order matches inputList, but the
        // two lists are separate.
        bindFocusListener(cycloplegicDataOdSphere);
        bindFocusListener(cycloplegicDataOdCylinder);
        bindFocusListener(cycloplegicDataOdAxis);
        bindFocusListener(cycloplegicDataOdRemark);
        bindFocusListener(cycloplegicDataOsSphere);
        bindFocusListener(cycloplegicDataOsCylinder);
        bindFocusListener(cycloplegicDataOsAxis);
        bindFocusListener(cycloplegicDataOsRemark);
        bindFocusListener(cycloplegicRetinoscopyOdSphere);
        bindFocusListener(cycloplegicRetinoscopyOdCylinder);
        bindFocusListener(cycloplegicRetinoscopyOdAxis);
        bindFocusListener(cycloplegicRetinoscopyOdVision);
        bindFocusListener(cycloplegicRetinoscopyOdMemo);
        bindFocusListener(cycloplegicRetinoscopyOsSphere);
        bindFocusListener(cycloplegicRetinoscopyOsCylinder);
        bindFocusListener(cycloplegicRetinoscopyOsAxis);
        bindFocusListener(cycloplegicRetinoscopyOsVision);
        bindFocusListener(cycloplegicRetinoscopyOsMemo);
        bindFocusListener(cycloplegicSubjectiveOdSphere);
        bindFocusListener(cycloplegicSubjectiveOdCylinder);
        bindFocusListener(cycloplegicSubjectiveOdAxis);
        bindFocusListener(cycloplegicSubjectiveOdPrism);
        bindFocusListener(cycloplegicSubjectiveOdVision);
        bindFocusListener(cycloplegicSubjectiveOdMemo);
        bindFocusListener(cycloplegicSubjectiveOsSphere);
        bindFocusListener(cycloplegicSubjectiveOsCylinder);
        bindFocusListener(cycloplegicSubjectiveOsAxis);
        bindFocusListener(cycloplegicSubjectiveOsPrism);
        bindFocusListener(cycloplegicSubjectiveOsVision);
        bindFocusListener(cycloplegicSubjectiveOsMemo);
        // presbyopicAddInput is index 60, the first field after the cycloplegic block. This is
        // where Enter lands from subjectiveOsMemo while the block is hidden.
        bindFocusListener(presbyopicAddInput);
        bindFocusListener(optoFarPdInput);
        bindFocusListener(optoNearPdInput);
        bindFocusListener(optoOdPdInput);
        bindFocusListener(optoOsPdInput);
        bindFocusListener(optoPdRemarkInput);
        bindFocusListener(optoOdPhInput);
        bindFocusListener(optoOsPhInput);
        bindFocusListener(farOdSphere);
        bindFocusListener(farOdCylinder);
        bindFocusListener(farOdAxis);
        bindFocusListener(farOdPrism);
        bindFocusListener(farOdVision);
        bindFocusListener(farOdMemo);
        bindFocusListener(farOsSphere);
        bindFocusListener(farOsCylinder);
        bindFocusListener(farOsAxis);
        bindFocusListener(farOsPrism);
        bindFocusListener(farOsVision);
        bindFocusListener(farOsMemo);
        bindFocusListener(nearOdSphere);
        bindFocusListener(nearOdCylinder);
        bindFocusListener(nearOdAxis);
        bindFocusListener(nearOdPrism);
        bindFocusListener(nearOdVision);
        bindFocusListener(nearOdMemo);
        bindFocusListener(nearOsSphere);
        bindFocusListener(nearOsCylinder);
        bindFocusListener(nearOsAxis);
        bindFocusListener(nearOsPrism);
        bindFocusListener(nearOsVision);
        bindFocusListener(nearOsMemo);
        bindFocusListener(optoOdSphere);
        bindFocusListener(optoOdCylinder);
        bindFocusListener(optoOdAxis);
        bindFocusListener(optoOdMemo);
        bindFocusListener(optoOsSphere);
        bindFocusListener(optoOsCylinder);
        bindFocusListener(optoOsAxis);
        bindFocusListener(optoOsMemo);
        bindFocusListener(cornealOdCliffy);
        bindFocusListener(cornealOdFlat);
        bindFocusListener(cornealOdAxis);
        bindFocusListener(cornealOsCliffy);
        bindFocusListener(cornealOsFlat);
        // cornealOsAxis is the last of 106 registered fields, at index 105. Pressing Enter while
        // it has focus keeps focus on it.
        bindFocusListener(cornealOsAxis);

        // Passes one list of fields to InputValidators.bindChangeWatchers in a single call; which
        // of the fields bound above are in it is set only by this argument list.
        InputValidators.bindChangeWatchers(dataOdRemark, dataOsRemark, retinoscopyOdVision,
                retinoscopyOdMemo, retinoscopyOsVision, retinoscopyOsMemo, subjectiveOdPrism,
                subjectiveOdVision, subjectiveOdMemo, subjectiveOsSphere,
                subjectiveOsCylinder, subjectiveOsAxis, subjectiveOsPrism,
                subjectiveOsVision, subjectiveOsMemo, cycloplegicDataOdSphere,
                cycloplegicDataOdCylinder, cycloplegicDataOdAxis, cycloplegicDataOdRemark,
                cycloplegicDataOsSphere, cycloplegicDataOsCylinder, cycloplegicDataOsAxis,
                cycloplegicDataOsRemark, cycloplegicRetinoscopyOdSphere,
                cycloplegicRetinoscopyOdCylinder, cycloplegicRetinoscopyOdAxis,
                cycloplegicRetinoscopyOdVision, cycloplegicRetinoscopyOdMemo,
                cycloplegicRetinoscopyOsSphere, cycloplegicRetinoscopyOsCylinder,
                cycloplegicRetinoscopyOsAxis, cycloplegicRetinoscopyOsVision,
                cycloplegicRetinoscopyOsMemo, cycloplegicSubjectiveOdSphere,
                cycloplegicSubjectiveOdCylinder, cycloplegicSubjectiveOdAxis,
                cycloplegicSubjectiveOdPrism, cycloplegicSubjectiveOdVision,
                cycloplegicSubjectiveOdMemo, cycloplegicSubjectiveOsPrism,
                cycloplegicSubjectiveOsVision, cycloplegicSubjectiveOsMemo,
                presbyopicAddInput, optoPdRemarkInput, optoOdPhInput, optoOsPhInput,
                farOdPrism, farOdVision, farOdMemo, farOsPrism, farOsVision, farOsMemo,
                nearOdPrism, nearOdVision, nearOdMemo, nearOsPrism, nearOsVision, nearOsMemo,
                optoOdMemo, optoOsMemo, cornealOdFlat,
                cornealOdAxis, cornealOsFlat, cornealOsAxis);
    }



    /**
     * 校验所有输入框是否有效（如果有无效输入则阻止保存）
     */
    private boolean isInputValid() {
        // A field counts as invalid only when its tag equals the string "false"; untagged fields
        // pass. Only registered fields are checked, so while allInputList is empty, which is the
        // case before the first successful load, this returns true.
        for (EditText editText : allInputList) {
            Object tag = editText.getTag();
            if (tag != null && tag.equals("false")) {
                return false;
            }
        }
        return true;
    }

    // 清除睫麻后输入
    private void clearCycloplegicInputs() {
        // Empties the 30 cycloplegic fields one by one; fields outside inputList keep their text.
        for (int i = 0; i < inputList.size(); i++) {
            inputList.get(i).setText("");
        }
    }

    //加载商品列表
    private void loadGoodsList() {
        // The loading dialog opened here is closed by loadSpecialityCheck, which always runs next,
        // whether the goods request succeeds or fails.
        LoadingDialog2.show(this);
        ApiRepository.getGoodsList(this).subscribe(
                new ResultObserver<List<GoodsBean>>() {
                    @Override
                    public void onSuccess(final List<GoodsBean> goodsBeans) {
                        // Replaces the catalogue instead of appending to it, so a repeat load
                        // cannot duplicate classes.
                        mList.clear();
                        mList.addAll(goodsBeans);
                        loadSpecialityCheck();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A failed goods request still loads the record. The form then fills, but
                        // stored prescription rows find no class to match.
                        loadSpecialityCheck();
                    }
                });
    }

    //加载专业检查
    private void loadSpecialityCheck() {
        // Requested after the goods callback, so fillData can match rows against mList. On failure
        // the bean stays as it was, and the fields get no values, validators or focus handlers.
        ApiRepository.getSpecialityCheck(this, previewBean.getTrea_id()).subscribe(
                new ResultObserver<SpecialityCheckBean>() {
                    @Override
                    public void onSuccess(final SpecialityCheckBean bean) {
                        LoadingDialog2.dismiss();
                        // The loaded bean replaces any earlier one, and fillData writes it into
                        // every field.
                        specialityCheckBean = bean;
                        fillData();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * Runs on the main thread, so the list edits and notifyDataSetChanged below happen on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(GoodsHolder goodsHolder) {
        // pack_items is iterated without a null check, so a package without an item list cannot go
        // through this handler.
        List<GoodsListBean.GoodsBean> pack_items = goodsHolder.goods.getPack_items();
        //给器械配置列表赋值
        for (int i = 0; i < pack_items.size(); i++) {
            GoodsListBean.GoodsBean goodsBean = pack_items.get(i);
            OtherPrescriptionBean bean = new OtherPrescriptionBean();
            bean.setOthe_goods_id(goodsBean.getItem_goods_id());
            bean.setOthe_goods_name(goodsBean.getItem_goods_name());
            bean.setOthe_goods_unit(goodsBean.getItem_goods_unit());
            bean.setIs_add(1);
            bean.setOthe_clas_name(goodsBean.getItem_clas_name());
            bean.setOthe_clas_id(goodsBean.getItem_clas_id());
            bean.setOthe_clas_code(goodsBean.getItem_clas_code());
            // The count is stored as text through String.valueOf, matching the strings the
            // decrease and increase buttons write.
            bean.setOthe_count(String.valueOf(goodsBean.getItem_count()));
            // Unlike fillData this loop has no break, so if two classes share an id the last one
            // sets the options. markSelectedGoods marks the package's goods as selected in that
            // class list.
            for (int j = 0; j < mList.size(); j++) {
                GoodsBean category = mList.get(j);
                if (category.getClas_id().equals(goodsBean.getItem_clas_id())) {
                    bean.setList(markSelectedGoods(goodsBean.getItem_goods_id(), category.getList()));
                }
            }
            // Package rows are appended after the existing rows, so a blank seed row stays at the
            // top.
            prescriptionList.add(bean);
        }
        instrumentAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Releases the ChangeEvent subscription and the bus registration made in initBaseView, so
        // neither keeps delivering to a destroyed activity.
        super.onDestroy();
        if (changeSubscription != null) {
            changeSubscription.unsubscribe();
        }
        if (EventBusHost.getDefault().isRegistered(this)) {
            EventBusHost.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.people_save:
                // Opens the history screen with the treatment, department and patient ids as
                // strings. String.valueOf turns a null id into the text "null".
                Bundle bundle = new Bundle();
                bundle.putString("treatId", String.valueOf(previewBean.getTrea_id()));
                bundle.putString("deptId", String.valueOf(previewBean.getDepa_id()));
                bundle.putString("patientId", String.valueOf(previewBean.getPati_id()));
                openActivityAndFinish(HistoryRecordActivity.class, bundle, false);
                break;
            case R.id.tv_far_reset_normal:
                // Copies one earlier section into the far prescription, according to the index
                // chosen from qita. Index 1 copies retinoscopy, 2 subjective, 3 cycloplegic
                // retinoscopy and 4 cycloplegic subjective.
                DialogUtils.showStringDialog(QGJCDetailActivity.this, qita, new DialogUtils.OnIndexSelectedListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        switch (index) {
                            case 1:
                                // The retinoscopy rows have no prism input, so both far prism
                                // fields are cleared instead of copied.
                                farOdSphere.setText(retinoscopyOdSphere.getText().toString().trim());
                                farOdCylinder.setText(retinoscopyOdCylinder.getText().toString().trim());
                                farOdAxis.setText(retinoscopyOdAxis.getText().toString().trim());
                                farOdPrism.setText("");
                                farOdVision.setText(retinoscopyOdVision.getText().toString().trim());
                                farOdMemo.setText(retinoscopyOdMemo.getText().toString().trim());
                                farOsSphere.setText(retinoscopyOsSphere.getText().toString().trim());
                                farOsCylinder.setText(retinoscopyOsCylinder.getText().toString().trim());
                                farOsAxis.setText(retinoscopyOsAxis.getText().toString().trim());
                                farOsPrism.setText("");
                                farOsVision.setText(retinoscopyOsVision.getText().toString().trim());
                                farOsMemo.setText(retinoscopyOsMemo.getText().toString().trim());
                                break;
                            case 2:
                                farOdSphere.setText(subjectiveOdSphere.getText().toString().trim());
                                farOdCylinder.setText(subjectiveOdCylinder.getText().toString().trim());
                                farOdAxis.setText(subjectiveOdAxis.getText().toString().trim());
                                farOdPrism.setText(subjectiveOdPrism.getText().toString().trim());
                                farOdVision.setText(subjectiveOdVision.getText().toString().trim());
                                farOdMemo.setText(subjectiveOdMemo.getText().toString().trim());
                                farOsSphere.setText(subjectiveOsSphere.getText().toString().trim());
                                farOsCylinder.setText(subjectiveOsCylinder.getText().toString().trim());
                                farOsAxis.setText(subjectiveOsAxis.getText().toString().trim());
                                farOsPrism.setText(subjectiveOsPrism.getText().toString().trim());
                                farOsVision.setText(subjectiveOsVision.getText().toString().trim());
                                farOsMemo.setText(subjectiveOsMemo.getText().toString().trim());
                                break;
                            case 3:
                                farOdSphere.setText(cycloplegicRetinoscopyOdSphere.getText().toString().trim());
                                farOdCylinder.setText(cycloplegicRetinoscopyOdCylinder.getText().toString().trim());
                                farOdAxis.setText(cycloplegicRetinoscopyOdAxis.getText().toString().trim());
                                farOdPrism.setText("");
                                farOdVision.setText(cycloplegicRetinoscopyOdVision.getText().toString().trim());
                                farOdMemo.setText(cycloplegicRetinoscopyOdMemo.getText().toString().trim());
                                farOsSphere.setText(cycloplegicRetinoscopyOsSphere.getText().toString().trim());
                                farOsCylinder.setText(cycloplegicRetinoscopyOsCylinder.getText().toString().trim());
                                farOsAxis.setText(cycloplegicRetinoscopyOsAxis.getText().toString().trim());
                                farOsPrism.setText("");
                                farOsVision.setText(cycloplegicRetinoscopyOsVision.getText().toString().trim());
                                farOsMemo.setText(cycloplegicRetinoscopyOsMemo.getText().toString().trim());
                                break;
                            case 4:
                                farOdSphere.setText(cycloplegicSubjectiveOdSphere.getText().toString().trim());
                                farOdCylinder.setText(cycloplegicSubjectiveOdCylinder.getText().toString().trim());
                                farOdAxis.setText(cycloplegicSubjectiveOdAxis.getText().toString().trim());
                                farOdPrism.setText(cycloplegicSubjectiveOdPrism.getText().toString().trim());
                                farOdVision.setText(cycloplegicSubjectiveOdVision.getText().toString().trim());
                                farOdMemo.setText(cycloplegicSubjectiveOdMemo.getText().toString().trim());
                                farOsSphere.setText(cycloplegicSubjectiveOsSphere.getText().toString().trim());
                                farOsCylinder.setText(cycloplegicSubjectiveOsCylinder.getText().toString().trim());
                                farOsAxis.setText(cycloplegicSubjectiveOsAxis.getText().toString().trim());
                                farOsPrism.setText(cycloplegicSubjectiveOsPrism.getText().toString().trim());
                                farOsVision.setText(cycloplegicSubjectiveOsVision.getText().toString().trim());
                                farOsMemo.setText(cycloplegicSubjectiveOsMemo.getText().toString().trim());
                                break;
                        }

                    }
                });
                break;
            case R.id.tv_near_reset_normal:
                // The add value is read once when the button is tapped, so editing
                // presbyopicAddInput while the dialog is open does not change the sum.
                final String presbyopicadd = presbyopicAddInput.getText().toString().trim();
                DialogUtils.showStringDialog(QGJCDetailActivity.this, qita, new DialogUtils.OnIndexSelectedListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        switch (index) {
                            case 1:
                                // The near sphere is the add plus the source sphere, computed by
                                // sumAndFill. Cylinder, axis, vision and memo are copied as they
                                // are, and prism is cleared because retinoscopy has none.
                                sumAndFill(presbyopicadd,retinoscopyOdSphere,nearOdSphere);
                                nearOdCylinder.setText(retinoscopyOdCylinder.getText().toString().trim());
                                nearOdAxis.setText(retinoscopyOdAxis.getText().toString().trim());
                                nearOdPrism.setText("");
                                nearOdVision.setText(retinoscopyOdVision.getText().toString().trim());
                                nearOdMemo.setText(retinoscopyOdMemo.getText().toString().trim());
                                sumAndFill(presbyopicadd,retinoscopyOsSphere,nearOsSphere);
                                nearOsCylinder.setText(retinoscopyOsCylinder.getText().toString().trim());
                                nearOsAxis.setText(retinoscopyOsAxis.getText().toString().trim());
                                nearOsPrism.setText("");
                                nearOsVision.setText(retinoscopyOsVision.getText().toString().trim());
                                nearOsMemo.setText(retinoscopyOsMemo.getText().toString().trim());

                                break;
                            case 2:
                                // Subjective readings include prism, so both prisms are copied
                                // here, along with cylinder, axis, vision and memo.
                                sumAndFill(presbyopicadd,subjectiveOdSphere,nearOdSphere);
                                nearOdCylinder.setText(subjectiveOdCylinder.getText().toString().trim());
                                nearOdAxis.setText(subjectiveOdAxis.getText().toString().trim());
                                nearOdPrism.setText(subjectiveOdPrism.getText().toString().trim());
                                nearOdVision.setText(subjectiveOdVision.getText().toString().trim());
                                nearOdMemo.setText(subjectiveOdMemo.getText().toString().trim());
                                sumAndFill(presbyopicadd,subjectiveOsSphere,nearOsSphere);
                                nearOsCylinder.setText(subjectiveOsCylinder.getText().toString().trim());
                                nearOsAxis.setText(subjectiveOsAxis.getText().toString().trim());
                                nearOsPrism.setText(subjectiveOsPrism.getText().toString().trim());
                                nearOsVision.setText(subjectiveOsVision.getText().toString().trim());
                                nearOsMemo.setText(subjectiveOsMemo.getText().toString().trim());
                                break;
                            case 3:
                                // Same as retinoscopy, but the source is the cycloplegic
                                // retinoscopy fields, which are read whether or not their block is
                                // visible.
                                sumAndFill(presbyopicadd,cycloplegicRetinoscopyOdSphere,nearOdSphere);
                                nearOdCylinder.setText(cycloplegicRetinoscopyOdCylinder.getText().toString().trim());
                                nearOdAxis.setText(cycloplegicRetinoscopyOdAxis.getText().toString().trim());
                                nearOdPrism.setText("");
                                nearOdVision.setText(cycloplegicRetinoscopyOdVision.getText().toString().trim());
                                nearOdMemo.setText(cycloplegicRetinoscopyOdMemo.getText().toString().trim());
                                sumAndFill(presbyopicadd,cycloplegicRetinoscopyOsSphere,nearOsSphere);
                                nearOsCylinder.setText(cycloplegicRetinoscopyOsCylinder.getText().toString().trim());
                                nearOsAxis.setText(cycloplegicRetinoscopyOsAxis.getText().toString().trim());
                                nearOsPrism.setText("");
                                nearOsVision.setText(cycloplegicRetinoscopyOsVision.getText().toString().trim());
                                nearOsMemo.setText(cycloplegicRetinoscopyOsMemo.getText().toString().trim());
                                break;
                            case 4:
                                sumAndFill(presbyopicadd,cycloplegicSubjectiveOdSphere,nearOdSphere);
                                nearOdCylinder.setText(cycloplegicSubjectiveOdCylinder.getText().toString().trim());
                                nearOdAxis.setText(cycloplegicSubjectiveOdAxis.getText().toString().trim());
                                nearOdPrism.setText(cycloplegicSubjectiveOdPrism.getText().toString().trim());
                                nearOdVision.setText(cycloplegicSubjectiveOdVision.getText().toString().trim());
                                nearOdMemo.setText(cycloplegicSubjectiveOdMemo.getText().toString().trim());
                                sumAndFill(presbyopicadd,cycloplegicSubjectiveOsSphere,nearOsSphere);
                                nearOsCylinder.setText(cycloplegicSubjectiveOsCylinder.getText().toString().trim());
                                nearOsAxis.setText(cycloplegicSubjectiveOsAxis.getText().toString().trim());
                                nearOsPrism.setText(cycloplegicSubjectiveOsPrism.getText().toString().trim());
                                nearOsVision.setText(cycloplegicSubjectiveOsVision.getText().toString().trim());
                                nearOsMemo.setText(cycloplegicSubjectiveOsMemo.getText().toString().trim());
                                break;
                        }
                    }
                });
                break;
            //引用
            case R.id.tv_instrument_yinyong:
                // The quote screen receives the user id and department id; the current screen is
                // left through openActivityAndFinish.
                Bundle bundleQuote=new Bundle();
                // The user id comes from the "t_userId" preference and is "" when it is absent.
                bundleQuote.putString("user_id", SpUtil.getString("t_userId", ""));
                bundleQuote.putString("depaid", previewBean.getDepa_id());
                openActivityAndFinish(InstrumentPackageActivity.class,bundleQuote,false);
                break;
            //另存为套餐
            case R.id.tv_save_instrument_package:
                showSavePackageDialog();
                break;
        }
    }

    /**
     * 将baseStr与addEt的数字相加结果写入targetEt，均为空时置空
     *
     * @param baseStr 基数，可为空字符串
     * @param addEt   要加的输入框
     * @param targetEt 放结果的输入框
     */
    private void sumAndFill(String baseStr, EditText addEt, EditText targetEt) {
        // Three cases. Both values empty gives "". Only one filled: that one is used as it is.
        // Both filled: the two parsed values are added.
        String addStr = addEt.getText().toString().trim();
        if (TextUtils.isEmpty(baseStr) && TextUtils.isEmpty(addStr)) {
            baseStr = "";
        } else if (TextUtils.isEmpty(baseStr) || TextUtils.isEmpty(addStr)) {
            baseStr = TextUtils.isEmpty(baseStr) ? addStr : baseStr;
        } else {
            // If parseDecimal reads "2" and "-1.5" as 2 and -1.5, the sum string is "0.5". That
            // string then goes to formatSignedAmount.
            baseStr = String.valueOf(NumberParser.parseDecimal(baseStr) + NumberParser.parseDecimal(addStr));
        }
        // Every case, the empty one included, passes through formatSignedAmount before it reaches
        // the target field.
        targetEt.setText(AmountFormatter.formatSignedAmount(baseStr));

    }


    // 绑定焦点监听器
    private void bindFocusListener(final EditText editText) {
        // Registration order here is the Enter-key order; setupInputWatchers clears the list
        // before registering again.
        allInputList.add(editText);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus only moves currentPosition to the next field; formatting happens
                // when focus is lost.
                if (hasFocus) {
                    final int id = editText.getId();
                    updateFocusIndex(id);
                }
                // On losing focus the field is formatted by id group. Sphere and cylinder ids use
                // formatSignedTwoDecimals, vision ids use padDecimalZeros, and pupil-distance and
                // PH ids use replaceLeadingDot. Ids outside these groups, such as axis and memo
                // fields, are left as typed.
                if (!hasFocus) {
                    final int id = editText.getId();
                    if (id == R.id.naked_eye_ball || id == R.id.naked_eye_os_ball ||
                            id == R.id.ir_naked_eye_ball || id == R.id.ir_naked_eye_os_ball ||
                            id == R.id.mo_naked_eye_ball || id == R.id.mo_naked_eye_os_ball ||
                            id == R.id.naked_eye_ball_1 || id == R.id.naked_eye_os_ball_1 ||
                            id == R.id.ir_naked_eye_ball_1 || id == R.id.ir_naked_eye_os_ball_1 ||
                            id == R.id.mo_naked_eye_ball_1 || id == R.id.mo_naked_eye_os_ball_1 ||
                            id == R.id.far_p_naked_eye_ball || id == R.id.far_p_naked_eye_os_ball ||
                            id == R.id.near_p_naked_eye_ball || id == R.id.near_p_naked_eye_os_ball ||
                            id == R.id.cl_naked_eye_ball || id == R.id.cl_naked_eye_os_ball
                    ) {
                        AmountFormatter.formatSignedTwoDecimals(editText);
                    } else
                    if (id == R.id.naked_eye_column || id == R.id.naked_eye_os_column ||
                            id == R.id.ir_naked_eye_column || id == R.id.ir_naked_eye_os_column  ||
                            id == R.id.mo_naked_eye_column || id == R.id.mo_naked_eye_os_column
                            ||
                            id == R.id.naked_eye_column_1 || id == R.id.naked_eye_os_column_1 ||
                            id == R.id.ir_naked_eye_column_1 || id == R.id.ir_naked_eye_os_column_1  ||
                            id == R.id.mo_naked_eye_column_1 || id == R.id.mo_naked_eye_os_column_1
                            ||
                            id == R.id.far_p_naked_eye_column || id == R.id.far_p_naked_eye_os_column
                            ||
                            id == R.id.near_p_naked_eye_column || id == R.id.near_p_naked_eye_os_column
                            ||
                            id == R.id.cl_naked_eye_column || id == R.id.cl_naked_eye_os_column
                    ) {
                        AmountFormatter.formatSignedTwoDecimals(editText);
                    } else if (id == R.id.ir_naked_eye_look || id == R.id.ir_naked_eye_os_look ||
                            id == R.id.mo_naked_eye_look || id == R.id.mo_naked_eye_os_look ||
                            id == R.id.ir_naked_eye_look_1 || id == R.id.ir_naked_eye_os_look_1 ||
                            id == R.id.mo_naked_eye_look_1 || id == R.id.mo_naked_eye_os_look_1
                            || id == R.id.far_p_naked_eye_look ||
                            id == R.id.far_p_naked_eye_os_look ||
                            id == R.id.near_p_naked_eye_look ||
                            id == R.id.near_p_naked_eye_os_look
                    ) {
                        AmountFormatter.padDecimalZeros(editText);
                    } else if (id == R.id.opto_pd_far_use || id == R.id.opto_pd_near_use
                            || id == R.id.opto_pd_far_od ||
                            id == R.id.opto_pd_far_os ||
                            id == R.id.opto_ph_far_od ||
                            id == R.id.opto_ph_far_os
                    ) {
                        AmountFormatter.replaceLeadingDot(editText);
                    }
                }
            }
        });
    }

    /**
     * 器械处方项视图绑定：动态填充每行的数量、商品类别、商品名称，以及增减和备注按钮监听。
     */
    private void bindPrescriptionRow(ViewHolder viewHolder, final OtherPrescriptionBean bean) {
        // 控件声明
        final EditText numberEt = (EditText) viewHolder.getView(R.id.et_number);
        // Each handler below finds its bean again in prescriptionList through
        // viewHolder.getPosition(), not through the bean parameter. A row's edits therefore land
        // on whatever bean sits at that index when the handler runs.
        final EditText typeEt = (EditText) viewHolder.getView(R.id.et_good_type);
        final EditText nameEt = (EditText) viewHolder.getView(R.id.et_good_name);
        final TextView unitTv = (TextView) viewHolder.getView(R.id.tv_unit);
        final EditText remarkEt = (EditText) viewHolder.getView(R.id.train_instru_remark);

        // 填充数据
        numberEt.setText(bean.getOthe_count());
        typeEt.setText(bean.getOthe_clas_name());
        nameEt.setText(bean.getOthe_goods_name());
        // A null unit shows as an empty label instead of the text "null".
        unitTv.setText(bean.getOthe_goods_unit() == null ? "" : bean.getOthe_goods_unit());
        remarkEt.setText(bean.getOthe_rem());

        // 删除条目
        viewHolder.getView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidators.postEvent();
                // Removes the bean at the row's index and redraws. Removing the last row leaves an
                // empty list; initPrescriptionAdapter's add button can create a new one.
                prescriptionList.remove(viewHolder.getPosition());
                instrumentAdapter.notifyDataSetChanged();
            }
        });

        // 减少数量
        viewHolder.getView(R.id.tv_desc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count never goes below 1: a count of 1 or less only shows a toast and
                // changes nothing. Example: 3 becomes 2, which is written to both the field and
                // the bean.
                int count = NumberParser.parseInt(numberEt.getText().toString());
                if (count <= 1) {
                    ToastUtils.show("请至少选择1瓶");
                    return;
                }
                count--;
                InputValidators.postEvent();
                numberEt.setText(String.valueOf(count));
                // The remove-and-add puts the same bean back at its index, so only its count text
                // changes; the list is not redrawn.
                OtherPrescriptionBean currentBean = prescriptionList.get(viewHolder.getPosition());
                currentBean.setOthe_count(String.valueOf(count));
                prescriptionList.remove(viewHolder.getPosition());
                prescriptionList.add(viewHolder.getPosition(), currentBean);
            }
        });

        // 增加数量
        viewHolder.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputValidators.postEvent();
                // Increases with no upper bound. postEvent is called before the count changes, as
                // in the other edit handlers.
                int count = NumberParser.parseInt(numberEt.getText().toString()) + 1;
                numberEt.setText(String.valueOf(count));
                OtherPrescriptionBean currentBean = prescriptionList.get(viewHolder.getPosition());
                currentBean.setOthe_count(String.valueOf(count));
                prescriptionList.remove(viewHolder.getPosition());
                prescriptionList.add(viewHolder.getPosition(), currentBean);
            }
        });

        // 商品类别点击（弹出类别列表）
        typeEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Marks the catalogue class that matches this row's class id as selected and
                // clears the mark on all others, so the picker can show the current class.
                if (prescriptionList.size() > 0) {
                    OtherPrescriptionBean itemBean = prescriptionList.get(viewHolder.getPosition());
                    for (int j = 0; j < mList.size(); j++) {
                        GoodsBean goodsBean = mList.get(j);
                        if (goodsBean.getClas_id().equals(itemBean.getOthe_clas_id())) {
                            goodsBean.setIsSelected(1);
                        } else {
                            goodsBean.setIsSelected(0);
                        }
                        mList.remove(j);
                        mList.add(j, goodsBean);
                    }
                }
                // On confirm the row takes the chosen class and, by default, the first goods item
                // of that class.
                dialogUtils.showGoodsClassDialog(mList, typeEt, new DialogUtils.OnGoodsSelectedListener() {
                    @Override
                    public void onGoodsClassConfirmed(int position) {
                        InputValidators.postEvent();
                        // A position outside mList is ignored, so the row keeps its old class and
                        // goods.
                        if (position >= 0 && position < mList.size()) {
                            GoodsBean goodsBean = mList.get(position);
                            OtherPrescriptionBean bean = prescriptionList.get(viewHolder.getPosition());
                            bean.setIs_add(1);
                            bean.setOthe_clas_code(goodsBean.getClas_code());
                            bean.setOthe_clas_id(goodsBean.getClas_id());
                            bean.setOthe_clas_name(goodsBean.getClas_name());
                            // A class with no goods leaves an empty goods id and name. save() then
                            // refuses to send this row, because its class id is set while its
                            // goods id is empty.
                            String goodsId = "";
                            if (goodsBean.getList() != null && goodsBean.getList().size() > 0) {
                                bean.setOthe_goods_name(goodsBean.getList().get(0).getGoods_name());
                                goodsId = goodsBean.getList().get(0).getGoods_id();
                            } else {
                                bean.setOthe_goods_name("");
                            }
                            bean.setOthe_goods_id(goodsId);
                            // The unit is replaced only when the class has goods. An empty class
                            // keeps the unit of the previously chosen goods.
                            List<GoodsBean.ListBean> list = goodsBean.getList();
                            if (list != null && list.size() > 0) {
                                GoodsBean.ListBean listBean = list.get(0);
                                bean.setIs_add(1);
                                bean.setOthe_goods_id(listBean.getGoods_id());
                                bean.setOthe_goods_name(listBean.getGoods_name());
                                bean.setOthe_goods_unit(listBean.getGoods_unit());
                            }
                            bean.setList(goodsBean.getList());
                            prescriptionList.remove(viewHolder.getPosition());
                            prescriptionList.add(viewHolder.getPosition(), bean);
                            instrumentAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onGoodsConfirmed(int position) {
                    }
                });
            }
        });

        // 商品名称点击（弹出该类别下的商品列表）
        nameEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the goods picker only for a row with is_add 1 that has an option list. A
                // blank row, or a loaded row whose class was not found in mList, gets the "pick a
                // class first" toast.
                final OtherPrescriptionBean bean = prescriptionList.get(viewHolder.getPosition());
                if (bean.getIs_add() == 1 && bean.getList() != null) {
                    List<GoodsBean.ListBean> categoryList = bean.getList();
                    // Marks the row's current goods as selected in its option list so the picker
                    // can show it; TextUtils.equals also handles a null goods id.
                    for (int k = 0; k < categoryList.size(); k++) {
                        GoodsBean.ListBean listBean = categoryList.get(k);
                        if (TextUtils.equals(listBean.getGoods_id(), bean.getOthe_goods_id())) {
                            listBean.setIsSelected(1);
                        } else {
                            listBean.setIsSelected(0);
                        }
                        categoryList.remove(k);
                        categoryList.add(k, listBean);
                    }
                    dialogUtils.showGoodsDialog(bean.getList(), nameEt, new DialogUtils.OnGoodsSelectedListener() {
                        @Override
                        public void onGoodsClassConfirmed(int position) {

                        }

                        @Override
                        public void onGoodsConfirmed(int position) {
                            InputValidators.postEvent();
                            List<GoodsBean.ListBean> list = bean.getList();
                            // A position outside the option list is ignored. Otherwise the row
                            // takes that goods item's id, name and unit, and the list redraws.
                            if (position >= 0 && position < list.size()) {
                                GoodsBean.ListBean listBean = list.get(position);
                                bean.setIs_add(1);
                                bean.setOthe_goods_id(listBean.getGoods_id());
                                bean.setOthe_goods_name(listBean.getGoods_name());
                                bean.setOthe_goods_unit(listBean.getGoods_unit());
                                bean.setList(list);
                                prescriptionList.remove(viewHolder.getPosition());
                                prescriptionList.add(viewHolder.getPosition(), bean);
                                instrumentAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                } else {
                    ToastUtils.show("请先选择商品类别");
                }
            }
        });

        // 备注输入
        final String originRemark = remarkEt.getText().toString();
        // originRemark holds the remark text from when this row was bound, so postEvent is called
        // only when the typed text differs from it. The bean at the row's index gets the new
        // remark on every change.
        remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!originRemark.equals(charSequence.toString())) {
                    InputValidators.postEvent();
                }
                OtherPrescriptionBean bean = prescriptionList.get(viewHolder.getPosition());
                bean.setOthe_rem(charSequence.toString());
                prescriptionList.remove(viewHolder.getPosition());
                prescriptionList.add(viewHolder.getPosition(), bean);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    // 睫麻后检查是否已有输入
    private boolean fillPreview() {
        // Returns on the first cycloplegic field that holds text; this result decides whether
        // collapsing the block needs confirmation.
        for (int i = 0; i < inputList.size(); i++) {
            if (!TextUtils.isEmpty(inputList.get(i).getText())) {
                return true;
            }
        }
        return false;
    }

    // 根据当前选中的位置，决定下一个焦点 idx
    private void updateFocusIndex(int id) {
        // Sets currentPosition from the focused field's index. From subjectiveOsMemo, at index 29,
        // it skips the 30 cycloplegic fields while their block is hidden: 29 + 31 = 60,
        // presbyopicAddInput. While the block is shown it goes to 30. The last field keeps itself,
        // at 105.
        for (int i = 0; i < allInputList.size(); i++) {
            EditText editText = allInputList.get(i);
            if (id == editText.getId() && id == R.id.mo_naked_eye_os_remark) {
                // 睫麻后检查隐藏时跳过其中的30个输入框
                if (cycloplegicLayout.getVisibility() != View.VISIBLE) {
                    currentPosition = i + 31;
                } else {
                    currentPosition = i + 1;
                }
            } else if (editText.getId() == id) {
                if (i == allInputList.size() - 1) {
                    currentPosition = i;
                } else {
                    currentPosition = i + 1; // 否则就是下一个输入框
                }
            }
        }
    }




    // 初始化器械处方适配器
    private void initPrescriptionAdapter() {
        // The adapter wraps prescriptionList itself, so adding, removing or replacing rows in that
        // list and then calling notifyDataSetChanged is how rows are shown.
        instrumentAdapter = new CommonAdapter<OtherPrescriptionBean>(this, prescriptionList, R.layout.layout_item_training_instrument) {
            @Override
            public void convert(ViewHolder viewHolder, OtherPrescriptionBean bean) {
                bindPrescriptionRow(viewHolder, bean);
            }
        };
        instrumentListView.setAdapter(instrumentAdapter);
        // Seeds one blank row (is_add 0, count "1", empty remark) so the list is not empty before
        // any record loads. fillData replaces it when the record has rows.
        final OtherPrescriptionBean originRecord = new OtherPrescriptionBean();
        originRecord.setIs_add(0);
        originRecord.setOthe_count("1");
        originRecord.setOthe_rem("");
        prescriptionList.add(originRecord);
        instrumentAdapter.notifyDataSetChanged();
        addInstrumentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap appends another blank row with the same defaults. The row only counts
                // for saving once a class is picked.
                InputValidators.postEvent();
                final OtherPrescriptionBean newBean = new OtherPrescriptionBean();
                newBean.setIs_add(0);
                newBean.setOthe_count("1");
                newBean.setOthe_rem("");
                prescriptionList.add(newBean);
                instrumentAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * 弹出“存为仪器套餐”对话框
     */
    private void showSavePackageDialog() {
        // Builds the package from rows with is_add 1. pack_type is the index of the chosen option,
        // so the first option gives 0 and the second gives 1. An empty name shows a toast and
        // keeps the dialog open.
        savePW = new InputAndSelectDialog(this)
                .builder()
                .setTitle("存为仪器套餐")
                .setHint("输入仪器套餐名称")
                .setChoices(new String[]{"科室", "个人"})
                .setPositiveButton("存储", R.color.text_blue_blue, new InputAndSelectDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String value, int position) {
                        if (TextUtils.isEmpty(value)) {
                            ToastUtils.show("请输入仪器套餐名称");
                            return;
                        }
                        //构建参数
                        JSONObject param = new JSONObject();
                        param.put("pack_name", value);
                        // position comes straight from the dialog's selection; no mapping is
                        // applied.
                        param.put("pack_type", position);
                        param.put("pack_userid", SpUtil.getString("t_userId", ""));
                        param.put("pack_depa_id", previewBean.getDepa_id());
                        //器械处方(instrument prescription)
                        JSONArray instrumentPrescriptionArray = new JSONArray();
                        if (prescriptionList.size() > 0) {
                            for (int i = 0; i < prescriptionList.size(); i++) {
                                OtherPrescriptionBean prescription = prescriptionList.get(i);
                                // Each selected row becomes one item with class, goods, count and
                                // unit; the remark is not included.
                                if (prescription.getIs_add() == 1) {//选中的器械--添加
                                    JSONObject item = new JSONObject();
                                    item.put("item_clas_id", prescription.getOthe_clas_id());
                                    item.put("item_clas_code", prescription.getOthe_clas_code());
                                    item.put("item_goods_id", prescription.getOthe_goods_id());
                                    item.put("item_goods_name", prescription.getOthe_goods_name());
                                    item.put("item_count", prescription.getOthe_count());
                                    item.put("item_goods_unit", prescription.getOthe_goods_unit());
                                    instrumentPrescriptionArray.add(item);
                                }
                            }
                        }

                        param.put("pack_items", instrumentPrescriptionArray);
                        LoadingDialog2.show(QGJCDetailActivity.this);
                        // The request carries the built JSON, an empty string and the department
                        // id. The dialog is dismissed only on success; on failure it stays open
                        // after the toast.
                        ApiRepository.saveInstrumentPackage(QGJCDetailActivity.this, param.toJSONString(), "", previewBean.getDepa_id())
                                .subscribe(new ResultObserver<Object>() {
                                    @Override
                                    public void onSuccess(Object bean) {
                                        LoadingDialog2.dismiss();
                                        ToastUtils.show("添加成功");
                                        savePW.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        LoadingDialog2.dismiss();
                                        ToastUtils.show("添加失败");
                                        super.onError(throwable);
                                    }
                                });
                    }
                })
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        // The choice between the two options can be changed only when the "tab_xunlian" preference
        // is empty; otherwise it is shown disabled.
        if (TextUtils.isEmpty(SpUtils.getString(this, "tab_xunlian"))) {
            savePW.setChoicesEnabled(true);
        } else {
            savePW.setChoicesEnabled(false);
        }
        savePW.show();
    }
    /**
     * 标记商品列表中选中的商品ID
     *
     * @param selectedGoodsId 选中的商品ID
     * @param goodsList       商品列表
     * @return 标记后的列表
     */
    private List<GoodsBean.ListBean> markSelectedGoods(String selectedGoodsId, List<GoodsBean.ListBean> goodsList) {
        // Marks exactly the goods whose id equals selectedGoodsId and clears the mark on all
        // others. The list passed in is modified and returned as the same object. selectedGoodsId
        // must be non-null, because equals is called on it.
        for (int j = 0; j < goodsList.size(); j++) {
            GoodsBean.ListBean goodsItem = goodsList.get(j);
            if (selectedGoodsId.equals(goodsItem.getGoods_id())) {
                goodsItem.setIsSelected(1);
            } else {
                goodsItem.setIsSelected(0);
            }
            goodsList.remove(j);
            goodsList.add(j, goodsItem);
        }
        return goodsList;
    }

    /**
     * 从 Map 中安全获取字符串值，去掉末尾的".0"
     *
     * @param map Map 对象
     * @param key 键名
     * @return 对应值的字符串，缺失时为空字符串
     */

    public String getMapString(Map<String, Object> map, String key) {
        // Returns "" for a null map or a missing or null value. Otherwise it returns the value's
        // string form, with a trailing ".0" cut off. Examples: "323.0" becomes "323", "1.00"
        // becomes "1", and "2.5" is unchanged.
        String mapValueString = "";
        if (map != null) {
            Object value = map.get(key);
            if (value == null) {
                return "";
            }
            mapValueString = String.valueOf(value);
            if (!TextUtils.isEmpty(mapValueString) && mapValueString.endsWith(".0")) {
                int dotIndex = mapValueString.lastIndexOf(".0");
                mapValueString = mapValueString.substring(0, dotIndex);
            }
        }
        return mapValueString;
    }

    @Override
    public int getLayoutId() {
        // The layout that must contain every id looked up in loadTreatment.
        return R.layout.activity_qgjc_detail;
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event is logged at error level before it is handled.
        Log.e("keyCode", "keyCode:" + event.getKeyCode());
        // On the down half of Enter, focus moves to allInputList[currentPosition] and the event is
        // still passed on. An index outside the list moves nothing.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {
            // Enter moves focus to the field at currentPosition. If the index is at or past the
            // end of allInputList, which includes the case of an empty list, focus does not move.
            // The event is still passed on to the superclass.
            EditText editText = currentPosition < allInputList.size() ? allInputList.get(currentPosition) : null;
            if (editText != null) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
            }
            return super.dispatchKeyEvent(event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            if (hasUnsavedChanges) {
                DialogUtils.showDiscardEditDialog(QGJCDetailActivity.this);
                return false;
            }
            return super.dispatchKeyEvent(event);
        } else {
            return super.dispatchKeyEvent(event);
        }

    }

    private void observeDataChange() {
        // Each ChangeEvent on EventBusHost marks the form as changed. Errors and completion are
        // ignored, and onDestroy unsubscribes through changeSubscription.
        changeSubscription = EventBusHost.getDefault().toObservable(ChangeEvent.class).subscribe(new Subscriber<ChangeEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ChangeEvent event) {
                hasUnsavedChanges = true;
                // Only the first event after start changes the button: it becomes clickable and
                // black. Later events just keep hasUnsavedChanges true. A successful save clears
                // the flag but leaves the button enabled.
                if (!rightSelView.isClickable()) {
                    rightSelView.setClickable(true);
                    rightSelView.setTextColor(getResources().getColor(R.color.black));
                    // The listener set here calls the same save() as the one set in initBaseView.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rightSelView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    save();
                                }
                            });
                        }
                    });
                }
            }
        });
    }
}
