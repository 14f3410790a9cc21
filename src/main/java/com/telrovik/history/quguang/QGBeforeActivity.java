/*
 * Shows the refraction exam form for one treatment: pre-op when the type extra is "1" and post-op
 * otherwise. Its data is loaded through ApiRepository.getSurgeryExam using the treatment and
 * department ids from previewBean. Once the data arrives, an ExamFormManager builds the form
 * inside rootLayout. From then on, key events and image paths from activity results are routed to
 * it, and it is released in onDestroy. Header buttons lead to device settings, when enabled, and
 * to the patient's history records.
 */
package com.telrovik.history.quguang;

import com.telrovik.history.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.UriUtils;
import app.net.ApiRepository;

import com.telrovik.history.BaseDetailActivity;
import com.telrovik.record.HistoryRecordActivity;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.record.SurgeryExamBean;

import java.util.HashMap;
import java.util.Map;

public class QGBeforeActivity extends BaseDetailActivity {
    private String examType;
    private LinearLayout rootLayout;
    private TextView connectButton;
    private ExamFormManager examHelper;
    /**
     * Only read here by the back button: true shows a discard-changes dialog instead of finishing.
     */
    public boolean hasChanges = false; // 是否修改

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.e("keyCode", "keyCode:" + event.getKeyCode());
        // the form is created only after the exam data has loaded
        if (examHelper == null) {
            return super.dispatchKeyEvent(event);
        }
        boolean isHandled = examHelper.handleKeyEvent(event);
        // A true result from the form lets the event go on through normal dispatch. False stops it
        // here and reports it as not handled.
        return isHandled ? super.dispatchKeyEvent(event) : isHandled;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qg_before;
    }

    @Override
    public void initBaseView() {
        bindViews();
        // The type extra must be present, because it is compared with equals below without a null
        // check.
        examType = getIntent().getStringExtra("type");
        rootLayout = (LinearLayout) findView(R.id.ll_root);
        connectButton = (TextView) findView(R.id.tv_connect);

        initViews();

        getBackIcon().setOnClickListener(v -> {
            if (hasChanges) {
                DialogUtils.showDiscardEditDialog(this);
            } else {
                finish();
            }
        });

        // The device connection shortcut appears only when the KEY_IS_DONGYUAN flag is stored as
        // true.
        if (SpUtils.getBoolean(this, "KEY_IS_DONGYUAN")) {
            connectButton.setVisibility(View.VISIBLE);
            connectButton.setOnClickListener(v -> {
                openActivityAndFinish(DeviceSettingActivity.class, false);
            });
        }

        initHistoryButton();

        setToolbarTitle(examType.equals("1") ? "屈光检查术前检查" : "屈光检查术后检查");

        fillPreview();
    }

    private void fillPreview() {
        Map<String, Object> param = new HashMap<>();
        param.put("exam_type", examType);
        param.put("trea_id", previewBean.getTrea_id());
        // The form manager exists only after this succeeds. Until then key events fall back to
        // default dispatch and onDestroy has nothing to release.
        ApiRepository.getSurgeryExam(this, param, previewBean.getDepa_id()).subscribe(new ResultObserver<SurgeryExamBean>() {
            @Override
            public void onSuccess(SurgeryExamBean bean) {
                examHelper = new ExamFormManager(QGBeforeActivity.this, rootLayout);
                examHelper.setSurgeryExam(bean);

            }
        });
    }

    private TextView historyButton;

    private void initHistoryButton() {
        historyButton = findViewById(R.id.people_save);
        historyButton.setText(getString(R.string.tab_history));
        historyButton.setVisibility(View.VISIBLE);
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // All three ids are sent to the history screen as strings.
                bundle.putString("treatId", String.valueOf(previewBean.getTrea_id()));
                bundle.putString("deptId", String.valueOf(previewBean.getDepa_id()));
                bundle.putString("patientId", String.valueOf(previewBean.getPati_id()));
                openActivityAndFinish(HistoryRecordActivity.class, bundle, false);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are used, and only when the returned URI resolves to a non-empty
        // path. The request code is passed through unchanged so the form manager can tell which
        // request the path answers.
        if (resultCode == RESULT_OK) {
            Uri imageUri = data.getData();
            String imagePath = UriUtils.getPathFromUri(QGBeforeActivity.this, imageUri);
            Log.e("URI:", "URI:" + imagePath + ",requestCode:" + requestCode);

            if (!TextUtils.isEmpty(imagePath)) {
                examHelper.setExamValue(imagePath, requestCode);
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (examHelper != null) {
            examHelper.release();
        }
        super.onDestroy();
    }

    public Object loadTreatment() {
        return examType;
    }
}
