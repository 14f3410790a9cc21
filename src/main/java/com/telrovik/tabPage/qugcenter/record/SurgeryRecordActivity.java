/*
 * Shows and edits one surgery record, fetched by the surgery_id intent extra, with 24 input fields
 * for the two eyes (od/os), a surgery type picker per eye and a signature. initBaseView runs
 * initViews, bindEditTexts and initData in that order: views are found, then the fields are
 * registered in Enter-navigation order, then the record and type list are fetched. ChangeEvents
 * from the event bus set the modified flag and enable the save view, and SignatureEvents from the
 * paint screen update the signature image and bean. Saving copies the trimmed field text into the
 * loaded RegisterRecordBean and posts it as JSON. When the state extra is 1, a finish button saves
 * if needed, then finishes the surgery and closes the screen.
 */
package com.telrovik.tabPage.qugcenter.record;

import com.telrovik.history.R;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.common.core.event.SignatureEvent;
import app.common.util.ResultObserver;
import app.common.util.DialogUtils2;
import app.common.util.EventBusHost;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.dialog.dialog.NoticeDialog;
import com.renvovik.commonlib.paint.view.SignaturePaintActivity;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.telrovik.history.BaseDetailActivity;
import com.telrovik.history.ReportListActivity;
import com.telrovik.record.HistoryRecordActivity;
import com.telrovik.record.PacsDetailActivity;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.RegisterRecordBean;
import com.veltevik.net.bean.record.TypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * Relies on BaseDetailActivity for the shared header views, previewBean, depaId and isWenyi used
 * throughout, and passes itself as the title's click listener.
 */
public class SurgeryRecordActivity extends BaseDetailActivity implements View.OnClickListener {

    /**
     * Read from the surgery_id intent extra in initData; it keys both the record fetch and the
     * finish request.
     */
    private String surgeryId;
    /**
     * True once a ChangeEvent arrives, and cleared after a record loads or saves. While it is
     * true, the back icon and back key show the discard dialog instead of closing, and the finish
     * button saves before finishing.
     */
    private boolean modified = false;

    private TextView historyButton;
    private TextView titleView;

    private TextView odSurgeryView;
    private TextView osSurgeryView;

    private EditText correctSphereOd;
    private EditText correctCylinderOd;
    private EditText correctAxisOd;
    private EditText correctSphereOs;
    private EditText correctCylinderOs;
    private EditText correctAxisOs;
    private EditText opticSizeOd;
    private EditText operatingSizeOd;
    private EditText opticSizeOs;
    private EditText operatingSizeOs;
    private EditText flapThicknessOd;
    private EditText flapThicknessOs;
    private EditText docOd;
    private EditText docOs;
    private EditText rbtOd;
    private EditText rbtOs;
    private EditText shiftMindOdR;
    private EditText shiftMindOdMm;
    private EditText shiftMindOdAngle;
    private EditText shiftMindOsR;
    private EditText shiftMindOsMm;
    private EditText shiftMindOsAngle;
    private EditText intraoperativeConditionOd;
    private EditText intraoperativeConditionOs;

    private TextView dateView;
    private ImageView signatureImage;
    private TextView signButton;
    private TextView finishButton;

    /**
     * The record as fetched in loadRecord. Saves write the field text into this same object and
     * serialize all of it, so properties this screen never shows are sent back as received. Null
     * until the fetch succeeds.
     */
    private RegisterRecordBean recordBean;
    /**
     * Enabled surgery types from loadTypes, replaced wholesale on each load; indexed from 0, while
     * the picker dialog reports positions from 1.
     */
    private List<TypeBean> types = new ArrayList<>();

    /**
     * Path of the last signed image from a SignatureEvent, or empty after a signature is cleared.
     */
    private String signaturePath;
    // Index of the field that receives focus when Enter is pressed
    private int focusIndex = 1;
    /**
     * Fields in the order bindEditTexts registers them; Enter moves focus along this order.
     * Because focusIndex starts at 1, Enter before any field has been focused lands on
     * correctCylinderOd.
     */
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * The state intent extra, -1 when absent; only 1 shows the finish button.
     */
    private int state = -1;

    /**
     * Must run after initViews has found the fields, or registerEditText would be handed null
     * views.
     */
    private void bindEditTexts() {
        // Clearing first keeps a repeat call from listing each field twice, which would shift
        // every focusIndex.
        editTexts.clear();
        registerEditText(correctSphereOd);
        registerEditText(correctCylinderOd);
        registerEditText(correctAxisOd);
        registerEditText(correctSphereOs);
        registerEditText(correctCylinderOs);
        registerEditText(correctAxisOs);
        registerEditText(opticSizeOd);
        registerEditText(operatingSizeOd);
        registerEditText(opticSizeOs);
        registerEditText(operatingSizeOs);
        registerEditText(flapThicknessOd);
        registerEditText(flapThicknessOs);
        registerEditText(docOd);
        registerEditText(docOs);
        registerEditText(rbtOd);
        registerEditText(rbtOs);
        registerEditText(shiftMindOdR);
        registerEditText(shiftMindOdMm);
        registerEditText(shiftMindOdAngle);
        registerEditText(shiftMindOsR);
        registerEditText(shiftMindOsMm);
        registerEditText(shiftMindOsAngle);
        registerEditText(intraoperativeConditionOd);
        registerEditText(intraoperativeConditionOs);

        // The same 24 fields, in the same order, are handed to InputValidators for change
        // watching; a field added to the registration list above needs adding here too.
        InputValidators.bindChangeWatchers(
                correctSphereOd, correctCylinderOd, correctAxisOd,
                correctSphereOs, correctCylinderOs, correctAxisOs,
                opticSizeOd, operatingSizeOd, opticSizeOs, operatingSizeOs,
                flapThicknessOd, flapThicknessOs,
                docOd, docOs, rbtOd, rbtOs,
                shiftMindOdR, shiftMindOdMm, shiftMindOdAngle,
                shiftMindOsR, shiftMindOsMm, shiftMindOsAngle,
                intraoperativeConditionOd, intraoperativeConditionOs
        );
    }

    /**
     * Subscribes to the event bus first, then binds and aliases the shared header before the
     * screen's own views are looked up.
     */
    public void initViews() {
        subscribeEvents();

        fillPreview();
        // The aliases are plain reference copies, so they must be taken after fillPreview has
        // bound the header fields.
        nextNameViewInit();

        // The header's people_save view is reused as a history link that opens
        // HistoryRecordActivity for this treatment, department and patient.
        historyButton = (TextView) findViewById(R.id.people_save);
        historyButton.setText(getString(R.string.tab_history));
        historyButton.setVisibility(View.VISIBLE);
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("treatId", previewBean.getTrea_id());
                bundle.putString("deptId", depaId);
                bundle.putString("patientId", previewBean.getPati_id());
                openActivityAndFinish(HistoryRecordActivity.class, bundle, false);
            }
        });

        // The back icon closes the screen directly only when nothing has changed; otherwise the
        // discard dialog decides.
        nextTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (modified) {
                    DialogUtils.showDiscardEditDialog(SurgeryRecordActivity.this);
                } else {
                    finish();
                }
            }
        });

        // The save view is only labelled here. It gets its click listener from the first
        // ChangeEvent, so a fresh screen has nothing to save.
        nextNameView.setVisibility(View.VISIBLE);
        nextNameView.setText(getString(R.string.save));

        nextLayout.setVisibility(View.VISIBLE);
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle;
                // isWenyi picks the target: PacsDetailActivity when set, otherwise
                // ReportListActivity, both given the patient id as a string.
                if (isWenyi) {
                    bundle = new Bundle();
                    bundle.putString("pati_id", String.valueOf(previewBean.getPati_id()));
                    openActivityAndFinish(PacsDetailActivity.class, bundle, false);
                } else {
                    bundle = new Bundle();
                    bundle.putString("pati_id", String.valueOf(previewBean.getPati_id()));
                    openActivityAndFinish(ReportListActivity.class, bundle, false);
                }
            }
        });

        titleView = (TextView) findViewById(R.id.title);
        titleView.setOnClickListener(this);

        // Surgery type labels for each eye; their pickers are attached only once loadTypes
        // succeeds.
        odSurgeryView = (TextView) findViewById(R.id.tv_select_one);
        osSurgeryView = (TextView) findViewById(R.id.tv_select_two);

        // The ids follow the layout's rows: et_one holds the od correction, et_two the os
        // correction, and so on through et_13 for the intraoperative notes.
        correctSphereOd = (EditText) findViewById(R.id.et_one_1);
        correctCylinderOd = (EditText) findViewById(R.id.et_one_2);
        correctAxisOd = (EditText) findViewById(R.id.et_one_3);

        correctSphereOs = (EditText) findViewById(R.id.et_two_1);
        correctCylinderOs = (EditText) findViewById(R.id.et_two_2);
        correctAxisOs = (EditText) findViewById(R.id.et_two_3);

        opticSizeOd = (EditText) findViewById(R.id.et_three_1);
        operatingSizeOd = (EditText) findViewById(R.id.et_three_2);
        opticSizeOs = (EditText) findViewById(R.id.et_four_1);
        operatingSizeOs = (EditText) findViewById(R.id.et_four_2);

        flapThicknessOd = (EditText) findViewById(R.id.et_5);
        flapThicknessOs = (EditText) findViewById(R.id.et_6);

        docOd = (EditText) findViewById(R.id.et_7);
        docOs = (EditText) findViewById(R.id.et_8);
        rbtOd = (EditText) findViewById(R.id.et_9);
        rbtOs = (EditText) findViewById(R.id.et_10);

        shiftMindOdR = (EditText) findViewById(R.id.et_11_1);
        shiftMindOdMm = (EditText) findViewById(R.id.et_11_2);
        shiftMindOdAngle = (EditText) findViewById(R.id.et_11_3);
        shiftMindOsR = (EditText) findViewById(R.id.et_12_1);
        shiftMindOsMm = (EditText) findViewById(R.id.et_12_2);
        shiftMindOsAngle = (EditText) findViewById(R.id.et_12_3);
        intraoperativeConditionOd = (EditText) findViewById(R.id.et_13_1);
        intraoperativeConditionOs = (EditText) findViewById(R.id.et_13_2);

        dateView = (TextView) findViewById(R.id.tv_date);

        signatureImage = (ImageView) findViewById(R.id.img_qz);
        signButton = (TextView) findViewById(R.id.tv_qm);
        finishButton = (TextView) findViewById(R.id.tv_finish);
        // Opens the signature screen for this treatment and patient; the result comes back as a
        // SignatureEvent, not as an activity result.
        signButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("trea_id", previewBean.getTrea_id());
                bundle.putString("pati_id", previewBean.getPati_id());
                openActivityAndFinish(SignaturePaintActivity.class, bundle, false);
            }
        });

        // Only the two axis fields get the angle check.
        InputValidators.bindAngleValidator(this, correctAxisOd);
        InputValidators.bindAngleValidator(this, correctAxisOs);
    }

    // The shared header's close, save and report views, under the names this screen uses.
    private TextView nextTypeView;
    /**
     * Turned gray and unclickable after each record load, then made clickable with a save listener
     * by the first ChangeEvent.
     */
    private TextView nextNameView;
    /**
     * Opens the report screens rather than closing; see its listener in initViews.
     */
    private TextView nextLayout;

    /**
     * Binds the shared header and fills it from the people_info extra (also loads depaId and
     * isWenyi).
     */
    private void fillPreview() {
        bindViews();
        initPatientViews();
    }

    /**
     * Renames the base class's backIcon, rightSelView and viewButton for this screen; the same
     * view objects are shared, not copied.
     */
    private void nextNameViewInit() {
        nextTypeView = backIcon;
        nextNameView = rightSelView;
        nextLayout = viewButton;
    }

    /**
     * Kept so onDestroy can unsubscribe both bus listeners.
     */
    private Subscription signatureSubscription;
    private Subscription changeSubscription;

    private void subscribeEvents() {
        // Both subscribers have an empty onError, so an error ends the subscription silently.
        signatureSubscription = EventBusHost.getInstance().toObservable(SignatureEvent.class).subscribe(new Subscriber<SignatureEvent>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) { }

            @Override
            public void onNext(final SignatureEvent event) {
                // Called first for both outcomes, the same call the type pickers make on a
                // selection.
                InputValidators.postEvent();
                // Status 1 means a new signature: the image is decoded from event.path and
                // record_signed takes event.signed. Any other status clears the path, the image
                // and both signature properties of the bean, so a later save sends them empty.
                if (event.status == 1) {
                    signaturePath = event.path;
                    // Posted with runOnUiThread so the view update happens on the UI thread
                    // whichever thread delivers the event.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            signatureImage.setVisibility(View.VISIBLE);
                            signatureImage.setImageBitmap(BitmapFactory.decodeFile(event.path));
                            recordBean.setRecord_signed(event.signed);
                        }
                    });
                } else {
                    signaturePath = "";
                    signatureImage.setImageBitmap(null);
                    recordBean.setRecord_signed("");
                    recordBean.setRecord_signed_url("");
                }
            }
        });

        changeSubscription = EventBusHost.getInstance().toObservable(ChangeEvent.class).subscribe(new Subscriber<ChangeEvent>() {
            @Override
            public void onCompleted() { }

            @Override
            public void onError(Throwable e) { }

            @Override
            public void onNext(ChangeEvent event) {
                // Every change marks the screen modified, even one that arrives while the save
                // view is already enabled.
                modified = true;
                // The clickable check attaches the listener only on the first change after a load.
                // loadRecord disables the view again, so the next change re-attaches it.
                if (!nextNameView.isClickable()) {
                    nextNameView.setClickable(true);
                    nextNameView.setTextColor(getResources().getColor(R.color.black));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            nextNameView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    saveRecord(false);
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Adds the field to editTexts, whose order drives Enter navigation, and installs the single
     * focus listener that both tracks focus and formats values.
     */
    private void registerEditText(final EditText editText) {
        editTexts.add(editText);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus sets focusIndex to the field after this one.
                if (hasFocus) {
                    int id = editText.getId();
                    SurgeryRecordActivity.this.updateFocusIndex(id);
                }
                // Losing focus formats only et_one_1, et_one_2, et_two_1 and et_two_2, the sphere
                // and cylinder fields of each eye; the axis fields rely on their angle check
                // instead.
                if (!hasFocus) {
                    int id = editText.getId();
                    if (id == R.id.et_one_1 || id == R.id.et_one_2
                            || id == R.id.et_two_1 || id == R.id.et_two_2) {
                        AmountFormatter.formatSignedTwoDecimals(editText);
                    }
                }
            }
        });
    }

    /**
     * finishAfter is true only when called from the finish button, so finishing waits for the save
     * to succeed; a failed save leaves the surgery unfinished.
     */
    private void saveRecord(final boolean finishAfter) {
        // Any field tagged invalid blocks the whole save, and a notice asks the user to correct
        // the contents of the red boxes.
        if (!isInputValid()) {
            new NoticeDialog(SurgeryRecordActivity.this).builder()
                    .setMsg("请修改红框中不符合规则的内容").show();
            return;
        }

        // Each field's trimmed text overwrites the bean property; an empty field is sent as an
        // empty string.
        recordBean.setCorrect_sphere_od(correctSphereOd.getText().toString().trim());
        recordBean.setCorrect_cylinder_od(correctCylinderOd.getText().toString().trim());
        recordBean.setCorrect_axis_od(correctAxisOd.getText().toString().trim());
        recordBean.setCorrect_sphere_os(correctSphereOs.getText().toString().trim());
        recordBean.setCorrect_cylinder_os(correctCylinderOs.getText().toString().trim());
        recordBean.setCorrect_axis_os(correctAxisOs.getText().toString().trim());
        recordBean.setOptic_size_od(opticSizeOd.getText().toString().trim());
        recordBean.setOperating_size_od(operatingSizeOd.getText().toString().trim());
        recordBean.setOptic_size_os(opticSizeOs.getText().toString().trim());
        recordBean.setOperating_size_os(operatingSizeOs.getText().toString().trim());
        recordBean.setFlap_thickness_od(flapThicknessOd.getText().toString().trim());
        recordBean.setFlap_thickness_os(flapThicknessOs.getText().toString().trim());
        recordBean.setDoc_od(docOd.getText().toString().trim());
        recordBean.setDoc_os(docOs.getText().toString().trim());
        recordBean.setRbt_od(rbtOd.getText().toString().trim());
        recordBean.setRbt_os(rbtOs.getText().toString().trim());
        recordBean.setShift_mind_od_r(shiftMindOdR.getText().toString().trim());
        recordBean.setShift_mind_od_mm(shiftMindOdMm.getText().toString().trim());
        recordBean.setShift_mind_od_angle(shiftMindOdAngle.getText().toString().trim());
        recordBean.setShift_mind_os_r(shiftMindOsR.getText().toString().trim());
        recordBean.setShift_mind_os_mm(shiftMindOsMm.getText().toString().trim());
        recordBean.setShift_mind_os_angle(shiftMindOsAngle.getText().toString().trim());
        recordBean.setIntraoperative_condition_od(intraoperativeConditionOd.getText().toString().trim());
        recordBean.setIntraoperative_condition_os(intraoperativeConditionOs.getText().toString().trim());

        LoadingDialog2.show(SurgeryRecordActivity.this);
        // The whole bean is serialized, including the signature and surgery choices set by the
        // event and picker handlers.
        String json = JSON.toJSONString(recordBean);
        ApiRepository.saveSurgeryRecord(SurgeryRecordActivity.this, json)
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        LoadingDialog2.dismiss();
                        DialogUtils2.showNoticeWithIcon(SurgeryRecordActivity.this, "保存成功",
                                getResources().getDrawable(R.drawable.icon_ok));
                        // modified clears only on success. The save view keeps its listener, so it
                        // stays usable until the next load.
                        modified = false;
                        if (finishAfter) {
                            finishSurgery();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base observer's error handling runs before the loading dialog
                        // closes. modified stays true, so the discard prompt still guards the
                        // edits.
                        super.onError(e);
                        LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * Marks each given view as active with black text and the icon_select drawable at the right
     * end; called with no arguments, it does nothing.
     */
    private void setSelectedStyle(TextView... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setTextColor(getResources().getColor(R.color.black));
            views[i].setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.icon_select), null);
        }
    }

    /**
     * Gray counterpart of setSelectedStyle, used in loadRecord for an eye whose surgery was not
     * chosen.
     */
    private void setUnselectedStyle(TextView... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setTextColor(getResources().getColor(R.color.gray));
            views[i].setCompoundDrawablesWithIntrinsicBounds(null, null,
                    getResources().getDrawable(R.drawable.icon_select_gray), null);
        }
    }

    /**
     * Scans every entry without breaking, so if two fields shared an id the later one would win.
     * For example, focus on correctAxisOd at index 2 gives focusIndex 3, which is correctSphereOs.
     * Focus on intraoperativeConditionOs at index 23, the last entry, keeps focusIndex at 23, so
     * Enter stays there.
     */
    private void updateFocusIndex(int viewId) {
        for (int i = 0; i < editTexts.size(); i++) {
            if (editTexts.get(i).getId() == viewId) {
                if (i == editTexts.size() - 1) {
                    focusIndex = i;
                } else {
                    focusIndex = i + 1;
                }
            }
        }
    }

    // A field tagged "false" holds a value that failed validation
    private boolean isInputValid() {
        // A null tag counts as valid; only the exact string "false" fails, and the first failing
        // field stops the scan.
        for (int i = 0; i < editTexts.size(); i++) {
            EditText text = editTexts.get(i);
            if (text.getTag() != null && text.getTag().equals("false")) return false;
        }
        return true;
    }

    /**
     * Sends only the surgery id. On success it hides the finish button and leaves the success
     * notice up for 1600 ms before closing; failures go to ResultObserver's default handling.
     */
    private void finishSurgery() {
        JSONObject object = new JSONObject();
        object.put("surgery_id", surgeryId);
        ApiRepository.finishSurgery(this, object.toJSONString())
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        DialogUtils2.showNoticeWithIcon(SurgeryRecordActivity.this, "操作成功",
                                getResources().getDrawable(R.drawable.icon_ok));
                        finishButton.setVisibility(View.GONE);
                        // The button is hidden at once, before the delay starts, so it cannot be
                        // pressed again while the screen waits to close.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                });
                            }
                        }, 1600);
                    }
                });
    }

    /**
     * Fills every view from the server record, then resets the modified state, so loading itself
     * does not count as a change.
     */
    private void loadRecord() {
        ApiRepository.getRegisterRecord(this, surgeryId)
                .subscribe(new ResultObserver<RegisterRecordBean>() {
                    @Override
                    public void onSuccess(RegisterRecordBean bean) {
                        recordBean = bean;
                        // Only the exact string "1" counts as chosen. An unchosen eye's label is
                        // grayed and made unclickable instead of showing a surgery name.
                        if (bean.getRecord_od_choose().equals("1")) {
                            odSurgeryView.setText(recordBean.getRecord_od_surgery_name());
                        } else {
                            setUnselectedStyle(odSurgeryView);
                            odSurgeryView.setClickable(false);
                        }
                        if (bean.getRecord_os_choose().equals("1")) {
                            osSurgeryView.setText(recordBean.getRecord_os_surgery_name());
                        } else {
                            setUnselectedStyle(osSurgeryView);
                            osSurgeryView.setClickable(false);
                        }

                        // Uses the same field-to-property mapping as saveRecord, in reverse.
                        correctSphereOd.setText(recordBean.getCorrect_sphere_od());
                        correctCylinderOd.setText(recordBean.getCorrect_cylinder_od());
                        correctAxisOd.setText(recordBean.getCorrect_axis_od());
                        correctSphereOs.setText(recordBean.getCorrect_sphere_os());
                        correctCylinderOs.setText(recordBean.getCorrect_cylinder_os());
                        correctAxisOs.setText(recordBean.getCorrect_axis_os());
                        opticSizeOd.setText(recordBean.getOptic_size_od());
                        operatingSizeOd.setText(recordBean.getOperating_size_od());
                        opticSizeOs.setText(recordBean.getOptic_size_os());
                        operatingSizeOs.setText(recordBean.getOperating_size_os());
                        flapThicknessOd.setText(recordBean.getFlap_thickness_od());
                        flapThicknessOs.setText(recordBean.getFlap_thickness_os());
                        docOd.setText(recordBean.getDoc_od());
                        docOs.setText(recordBean.getDoc_os());
                        rbtOd.setText(recordBean.getRbt_od());
                        rbtOs.setText(recordBean.getRbt_os());
                        shiftMindOdR.setText(recordBean.getShift_mind_od_r());
                        shiftMindOdMm.setText(recordBean.getShift_mind_od_mm());
                        shiftMindOdAngle.setText(recordBean.getShift_mind_od_angle());
                        shiftMindOsR.setText(recordBean.getShift_mind_os_r());
                        shiftMindOsMm.setText(recordBean.getShift_mind_os_mm());
                        shiftMindOsAngle.setText(recordBean.getShift_mind_os_angle());
                        intraoperativeConditionOd.setText(recordBean.getIntraoperative_condition_od());
                        intraoperativeConditionOs.setText(recordBean.getIntraoperative_condition_os());

                        // The server signature is shown only when a URL exists; otherwise the
                        // image keeps its layout visibility.
                        if (!TextUtils.isEmpty(recordBean.getRecord_signed_url())) {
                            signatureImage.setVisibility(View.VISIBLE);
                            ImageLoader.load(SurgeryRecordActivity.this, signatureImage, recordBean.getRecord_signed_url());
                        }
                        // The label reads "surgery date:" followed by the time, or nothing when
                        // the time is blank.
                        dateView.setText("手术日期：" + emptyIfBlank(recordBean.getSurgery_time()));

                        // Runs after the fields are filled, so whatever the setText calls trigger,
                        // the screen ends unmodified, with saving disabled until the next
                        // ChangeEvent.
                        nextNameView.setTextColor(getResources().getColor(R.color.gray));
                        nextNameView.setClickable(false);
                        modified = false;
                    }
                });
    }

    /**
     * Requests only types with is_able set to 1. The pickers are attached only when the list
     * arrives, so taps before then do nothing here.
     */
    private void loadTypes() {
        Map<String, Object> map = new HashMap<>();
        map.put("is_able", 1);

        ApiRepository.getTypeList(this, map)
                .subscribe(new ResultObserver<List<TypeBean>>() {
                    @Override
                    public void onSuccess(List<TypeBean> list) {
                        // Clearing and then calling addAll keeps the same list instance that the
                        // dialog listeners read.
                        types.clear();
                        types.addAll(list);

                        // The dialog reports a 1-based index
                        odSurgeryView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // For example, picking the first entry reports index 1, which
                                // reads types.get(0) for the label and for the bean's surgery id
                                // and name.
                                DialogUtils.showTypeIndexDialog(SurgeryRecordActivity.this, types,
                                        new DialogUtils.OnIndexSelectedListener() {
                                            @Override
                                            public void onIndexSelected(int index) {
                                                InputValidators.postEvent();
                                                odSurgeryView.setText(types.get(index - 1).getType_name());
                                                recordBean.setRecord_od_surgery_id(types.get(index - 1).getType_id());
                                                recordBean.setRecord_od_surgery_name(types.get(index - 1).getType_name());
                                            }
                                        });
                            }
                        });

                        osSurgeryView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                DialogUtils.showTypeIndexDialog(SurgeryRecordActivity.this, types,
                                        new DialogUtils.OnIndexSelectedListener() {
                                            @Override
                                            public void onIndexSelected(int index) {
                                                InputValidators.postEvent();
                                                osSurgeryView.setText(types.get(index - 1).getType_name());
                                                recordBean.setRecord_os_surgery_id(types.get(index - 1).getType_id());
                                                recordBean.setRecord_os_surgery_name(types.get(index - 1).getType_name());
                                            }
                                        });
                            }
                        });
                    }
                });
    }

    /**
     * Runs last in initBaseView because it uses titleView and finishButton, which initViews looks
     * up.
     */
    private void initData() {
        titleView.setText("手术记录");
        surgeryId = getIntent().getStringExtra("surgery_id");
        state = getIntent().getIntExtra("state", -1);
        // Only state 1 offers finishing; any other value, including a missing extra, leaves the
        // button as the layout defines it.
        if (state == 1) {
            finishButton.setVisibility(View.VISIBLE);
            finishButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With unsaved edits, it saves first and finishes from the save's success
                    // callback; otherwise it finishes at once.
                    if (modified) {
                        saveRecord(true);
                    } else {
                        finishSurgery();
                    }
                }
            });
        }

        // The two requests are independent and may complete in either order.
        loadRecord();
        loadTypes();
    }

    /**
     * Intercepts Enter for field navigation and Back for the discard prompt before normal
     * dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Logs every key code at error level.
        Log.e("keyCode", "keyCode:" + event.getKeyCode());
        // Enter moves the focus to the next input field
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {
            // focusIndex is always within editTexts, because it starts at 1 of 24 and
            // updateFocusIndex caps it at the last index. The target is made focusable before
            // focus is requested, and the event still goes on to super.
            EditText nextEditText = editTexts.get(focusIndex);
            if (nextEditText != null) {
                nextEditText.setFocusable(true);
                nextEditText.setFocusableInTouchMode(true);
                nextEditText.requestFocus();
            }
            return super.dispatchKeyEvent(event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            // With unsaved edits, the down event is not passed on and the discard dialog is shown
            // instead of the default back handling; without edits, back behaves normally.
            if (modified) {
                DialogUtils.showDiscardEditDialog(this);
                return false;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * The base class's setup hook; the three calls depend on each other in this order.
     */
    @Override
    public void initBaseView() {
        initViews();
        bindEditTexts();
        initData();
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a destroy that happens before initViews has run.
        if (signatureSubscription != null) {
            signatureSubscription.unsubscribe();
        }
        if (changeSubscription != null) {
            changeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Layout that supplies every id looked up in initViews.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_surgery_record;
    }
}
