/*
 * Form for entering a screening result for the student named by the rela_id and student_id intent
 * extras. initView subscribes to events, fills the views and starts three independent requests:
 * the screening items, which become checkboxes, the student details, and any result already saved.
 * savedResult lets the saved answers be applied again if they arrive before the checkboxes exist.
 * A ChangeEvent marks the form as edited and enables saving. While edited, leaving or scanning
 * goes through a discard prompt. Saving posts the form as JSON and broadcasts ExamSavedEvent.
 * Scanning the next student's code looks up that student's rela id, opens a new result form and
 * closes this one.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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
import app.common.core.event.UserInfoEvent;
import app.common.util.DateUtils;
import app.common.util.ScreenUtils;
import app.common.util.EventBusHost;
import app.common.util.ResultObserver;
import app.event.ExamSavedEvent;
import app.net.ApiRepository;
import app.util.SpUtil;
import app.ui.LoadingUtils;

import com.yzq.zxinglibrary.bean.ZxingConfig;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.R;
import com.cyrevio.app.holder.ListRefreshEvent;
import com.hb.dialog.dialog.NoticeDialog;
import com.hb.dialog.myDialog.MyAlertDialog;
import com.renvovik.commonlib.base.BaseLibActivity;
import app.common.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.ConfigBean;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.RelaIdBean;
import com.veltevik.net.bean.StudentBean;
import com.veltevik.net.bean.record.ExamListModel;
import com.yzq.zxinglibrary.android.CaptureActivity;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class CheckSCResultAddActivity extends BaseLibActivity implements View.OnClickListener {

    /**
     * Matched in onActivityResult to pick out the scanner's result.
     */
    private static final int REQUEST_CODE_SCAN = 0;
    // 姓名，性别，年龄，身份证号，地址，籍贯
    private TextView tvName;
    private TextView tvSex;
    private TextView tvAge;
    private TextView tvIdentity;

    private TextView tvAddress;
    private TextView tvNativePlace;
    // 返回、保存、筛选、返回检查、扫码下一步
    private TextView tvBack;
    private TextView tvSave;
    private TextView tvFilter;
    private TextView tvBackCheck;
    private TextView tvScanNext;

    private FlowLayout flowCheckbox;
    private EditText etOtherResult;
    private EditText etRemark;
    //筛查人员
    private TextView tvDoctor;
    // 内容是否已编辑
    private boolean isEdited = false;
    // 传入的rela_id、student_id
    private String relaId="";
    private String studentId="";
    // 筛查项目配置
    private List<ConfigBean> configList = new ArrayList<>();
    //多选框
    private List<CheckBox> checkBoxList = new ArrayList<>();
    // 已保存的筛查结果，选框晚于它建好时再勾选一次
    private ExamListModel savedResult;
    private Subscription userSubscription;
    private Subscription changeSubscription;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.e("keyCode", "keyCode:" + event.getKeyCode());
        // Enter key-down goes through normal dispatch; the key-up falls through to the next check.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {
            return super.dispatchKeyEvent(event);
        }
        // 扣押enter事件
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
            // Enter key-up returns false without calling super, so the release is not dispatched
            // any further.
            return false;
        }
        // 物理返回键
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            // 编辑状态下提示一下
            if (isEdited) {
                // Back key-down while edited shows the discard dialog and returns without calling
                // super; unedited, or on key-up, the key is dispatched normally.
                DialogUtils.showDiscardEditDialog(this);
                return false;
            }
            return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initBaseView() {
        initView();
    }
    // 显示学生信息
    private void showStudentInfo(StudentBean student) {
        // A null or empty ID number shows only the label prefix.
        String identity_number = TextUtils.isEmpty(student.getStudent_id_number())?"":student.getStudent_id_number();
        tvIdentity.setText("身份证："+identity_number);
        tvAddress.setText(student.getAddress());
        tvNativePlace.setText(student.getNative_place());
        tvName.setText(student.getStudent_name());
        tvSex.setText(CommonHelper.getGenderText(CheckSCResultAddActivity.this, String.valueOf(student.getStudent_gender())));
        // Age is computed from the birthday string, not taken from a stored age.
        tvAge.setText(DateUtils.getAgeText(student.getStudent_birthday(), CheckSCResultAddActivity.this));

    }
    /**
     * Restores saved values into the form. Boxes exist only after loadScreeningConfig succeeds; if
     * this response arrives first, loadScreeningConfig calls this again once the boxes are built.
     */
    private void showScreeningResult(ExamListModel model) {
        if (configList == null) {
            return;
        }
        // Kept so loadScreeningConfig can apply the same result again once the checkboxes exist.
        savedResult = model;
        etOtherResult.setText(model.getScreening_other_result());
        etRemark.setText(model.getScreening_remark());
        // The doctor is replaced only when the saved result names one; otherwise the logged-in
        // user set in initView stays.
        if (!TextUtils.isEmpty(model.getScreening_doctor_id())) {
            tvDoctor.setTag(model.getScreening_doctor_id());
            tvDoctor.setText(model.getScreening_doctor_name());
        }
        //赋值选中
        if (model.getExamList() != null) {
            if (model.getExamList().size() > 0) {
                List<ExamListModel.ExamItemBean> examList = model.getExamList();
                if (examList != null && examList.size() > 0) {
                    // Each saved item id is compared as a string with every box tag, and each
                    // match is checked. Ids with no matching box are ignored, and if the boxes are
                    // not built yet nothing is checked.
                    for (int k = 0; k < examList.size(); k++) {
                        ExamListModel.ExamItemBean model1 = examList.get(k);
                        for (int j = 0; j < checkBoxList.size(); j++) {
                            CheckBox checkBox = checkBoxList.get(j);
                            if (String.valueOf(checkBox.getTag()).equals(model1.getScreening_result_id())) {
                                checkBox.setChecked(true);
                            }
                        }
                    }
                }
            }
        }

        //编辑监听
        bindChangeListeners();
    }
    // 保存前校验输入，目前总是通过
    private boolean validateInput() {
        return true;
    }
    // 下一步
    private void scanNext() {
        // Runtime permissions exist from API 23; older versions grant them at install, so the
        // scanner opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasCameraPermission() && hasStoragePermission()) {
                startScan();
            } else {
                // Requests the missing permissions instead of scanning; startScan is not called on
                // this path.
                requestRequiredPermissions();
            }
        } else {
            startScan();
        }
    }
    private void loadScreeningConfig() {
        // Passes the fixed argument "1" with the request.
        ApiRepository.getScreeningConfig(this,"1")
        .subscribe(new ResultObserver<ListModel<ConfigBean>>() {
            @Override
            public void onSuccess(ListModel<ConfigBean> examConfigModel) {
                // Cleared before refilling; a null response leaves it empty, and no boxes are
                // built.
                configList.clear();
                if (examConfigModel != null) {
                    configList.addAll(examConfigModel.getList());
                }
                //多选横向
                if (configList.size() > 0) {
                    flowCheckbox.removeAllViews();

                    LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // All boxes share this one LayoutParams object with a 10dp left margin.
                    layout.setMargins(ScreenUtils.dp2px(CheckSCResultAddActivity.this, 10.0F),
                            0, 0, 0);

                    for (int j = 0; j < configList.size(); j++) {
                        CheckBox checkBox = new CheckBox(CheckSCResultAddActivity.this);
                        // The tag carries the screening_id used for matching saved results and for
                        // the saved item ids.
                        checkBox.setTag(configList.get(j).getScreening_id());
                        checkBox.setLayoutParams(layout);
                        checkBox.setButtonDrawable(getResources()
                                .getDrawable(R.drawable.selector_checkbox_style));
                        checkBox.setText(configList.get(j).getScreening_context());
                        checkBox.setTextColor(Color.BLACK);
                        checkBox.setTextSize(14);
                        checkBox.setPadding(10, 7, 0, 7);
                        flowCheckbox.addView(checkBox);
                        checkBoxList.add(checkBox);
                    }
                }
                // Covers the case where the saved result arrived before this config response.
                if (savedResult != null) {
                    showScreeningResult(savedResult);
                }
            }
        });
    }

    //初始化学生信息
    private void loadStudentInfo() {
        ApiRepository.getStudentInfo(this, studentId)
                .subscribe(new ResultObserver<StudentBean>() {
                    @Override
                    public void onSuccess(StudentBean student) {
                        showStudentInfo(student);
                    }
                });
    }
    // 获取考试结果
    private void loadScreeningResult() {
        ApiRepository.getScreeningResult(this, studentId,relaId)
                .subscribe(new ResultObserver<ExamListModel>() {
                    @Override
                    public void onSuccess(ExamListModel examListModel) {
                        // A null result leaves the form empty and attaches no change listeners.
                        if (examListModel != null) {
                            showScreeningResult(examListModel);
                        }
                    }
                });
    }

    // 保存
    private void save() {
        // 不符合规则的时候，点击不能保存
        boolean isOk = validateInput();
        if (!isOk) {
            new NoticeDialog(this)
                    .builder()
                    .setMsg("请修改红框中不符合规则的内容")
                    .show();
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("student_id",studentId);
        jsonObject.put("rela_id",relaId);
        // The doctor id is left out when tvDoctor has no tag, which happens when no user id was
        // stored and none was chosen.
        if (tvDoctor.getTag() != null) {
            jsonObject.put("screening_doctor_id",String.valueOf(tvDoctor.getTag()));
        }
        jsonObject.put("screening_other_result", etOtherResult.getText().toString().trim());
        jsonObject.put("screening_remark", etRemark.getText().toString().trim());

        // One item per checked box, holding its tag id and label text; unchecked boxes are left
        // out, so nothing checked sends an empty list.
        List<ExamListModel.ExamItemBean> mList1 = new ArrayList<>();
        for (int l = 0; l < checkBoxList.size(); l++) {
            CheckBox checkBox = checkBoxList.get(l);
            if (checkBox.isChecked()) {
                ExamListModel.ExamItemBean model = new ExamListModel.ExamItemBean();
                model.setScreening_result_id(String.valueOf(checkBox.getTag()));
                model.setScreening_context(String.valueOf(checkBox.getText().toString().trim()));
                mList1.add(model);
            }
        }
        jsonObject.put("list",mList1);
        LoadingDialog2.show(this);
        // The body is the JSON form of jsonObject, sent as UTF-8 JSON.
        ApiRepository.saveScreeningResult(this, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(jsonObject)))
                .subscribe(new ResultObserver<Base>() {
                    @Override
                    public void onSuccess(Base base1) {
                        LoadingDialog2.dismiss();
                        // Status "000" takes the success path: it clears the edited flag, shows a
                        // toast and posts ExamSavedEvent so the list tabs reload. Any other status
                        // shows the server message and leaves the form marked as edited.
                        if (base1.getStatus().equals("000")) {
                            isEdited = false;
                            ToastUtils.showLong(CheckSCResultAddActivity.this, "保存成功");
                            //更新列表
                            EventBusHost.getDefault().post(new ExamSavedEvent());
                        } else {
                            ToastUtils.showLong(CheckSCResultAddActivity.this, base1.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog2.dismiss();
                    }
                });
    }

    // 初始化筛查项目及输入框的变化监听
    private void bindChangeListeners() {
        // Each checkbox change calls InputValidators.postEvent, the same call the doctor selection
        // makes.
        for (int k = 0; k < checkBoxList.size(); k++) {
            checkBoxList.get(k).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    InputValidators.postEvent();
                }
            });
        }
        // 输入框内容变化的监听
        InputValidators.bindChangeWatchers(etOtherResult,etRemark);
    }

    // 订阅筛查人员选择及内容变更事件
    private void subscribeEvents() {
        // 选择筛查人员后更新显示
        userSubscription = EventBusHost.getDefault().toObservable(UserInfoEvent.class).subscribe(new Subscriber<UserInfoEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UserInfoEvent event) {
                // Shows a loading indicator and stores the chosen user's id in tvDoctor's tag,
                // which save then sends as screening_doctor_id.
                InputValidators.postEvent();
                LoadingUtils.show(CheckSCResultAddActivity.this);
                tvDoctor.setTag(event.user.getUser_id());
                tvDoctor.setText(event.user.getUser_name());

            }
        });
        changeSubscription = EventBusHost.getDefault().toObservable(ChangeEvent.class).subscribe(new Subscriber<ChangeEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ChangeEvent command) {
                //内容有变更，启用保存
                isEdited = true;
                // Save starts unclickable and grey. The first ChangeEvent makes it clickable,
                // black and wired to save(); later events skip this block because it is already
                // clickable. It stays enabled after a save.
                if (!tvSave.isClickable()) {
                    tvSave.setClickable(true);
                    tvSave.setTextColor(getResources().getColor(R.color.black));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvSave.setOnClickListener(new View.OnClickListener() {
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

    /**
     * Opens the ZXing capture screen with beep and vibration on; the scanned text comes back to
     * onActivityResult under REQUEST_CODE_SCAN.
     */
    private void startScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        intent.putExtra("zxingConfig", config);
        intent.putExtra("payType", 11);
        intent.putExtra("title","扫码登录");
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_sc_result_add;
    }

    @Override
    protected void onDestroy() {
        if (userSubscription != null) {
            userSubscription.unsubscribe();
        }
        if (changeSubscription != null) {
            changeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful scan is handled; a cancelled scan does nothing.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The scanned text is used both to look up the rela id and as the next screen's
                // student_id.
                final String content = data.getStringExtra("codedContent");
                ApiRepository.getRelaId(this,content)
                        .subscribe(new ResultObserver<RelaIdBean>() {
                            @Override
                            public void onSuccess(RelaIdBean relaIdBean) {
                                // 继续考试
                                EventBusHost.getDefault().post(new ListRefreshEvent());
                                Intent intent = new Intent(CheckSCResultAddActivity.this, CheckResultAddActivity.class);
                                intent.putExtra("rela_id",relaIdBean.getRela_id());
                                intent.putExtra("student_id",content);
                                startActivity(intent);
                                finish();

                            }
                        });
            }
        }
    }
    @Override
    public void onClick(View v) {
        int id =  v.getId();
        // The back icon and the filter button behave the same: prompt when edited, otherwise
        // close.
        if (id == R.id.icon_back) {
            // 编辑状态下提示一下
            if (isEdited) {
                DialogUtils.showDiscardEditDialog(this);
            } else {
                finish();
            }
        } else if (id == R.id.tv_shaixuan) {
            if (isEdited) {
                DialogUtils.showDiscardEditDialog(this);
            } else {
                finish();
            }
        } else if (id == R.id.tv_back_check) {
            // 编辑状态下提示一下
            if (isEdited) {
                // Confirming posts ListRefreshEvent and closes the screen; the negative button
                // only dismisses the dialog.
                new MyAlertDialog(currentActivity).builder()
                        .setTitle("提示")
                        .setMsg("当前页面内容已更改，您确认要放弃此次编辑吗?")
                        .setNegativeButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        })
                        .setPositiveButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //重新刷新列表
                                EventBusHost.getDefault().post(new ListRefreshEvent());
                                currentActivity.finish();
                            }
                        })
                        .show();
            } else {
                EventBusHost.getDefault().post(new ListRefreshEvent());
                finish();
            }
        } else if (id == R.id.tv_scan_next) {
            // 下一步
            if (isEdited) {
                // The scanner is started only if the user confirms discarding the edits.
                DialogUtils.showDiscardEditDialogWithListener(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        scanNext();
                    }
                });
            } else {
                scanNext();
            }
        }
    }
    public void initView() {
        setToolbarTitle("填写筛查结果");
        // 订阅筛查人员选择及内容变更事件
        subscribeEvents();
        // Read after the event subscriptions are made; the three requests at the end use these
        // ids.
        relaId = getIntent().getStringExtra("rela_id");
        studentId = getIntent().getStringExtra("student_id");
        // 保存
        tvSave = (TextView) findView(R.id.right_sel);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText(getString(R.string.save));
        tvSave.setTextColor(getResources().getColor(R.color.gray));
        // Stays disabled until the first ChangeEvent.
        tvSave.setClickable(false);
        tvBack = (TextView) findView(R.id.icon_back);
        tvFilter = (TextView) findViewById(R.id.tv_shaixuan);
        tvBackCheck = (TextView) findViewById(R.id.tv_back_check);
        tvScanNext = (TextView) findViewById(R.id.tv_scan_next);
        tvFilter.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        tvBackCheck.setOnClickListener(this);
        tvScanNext.setOnClickListener(this);
        tvNativePlace = (TextView) findViewById(R.id.tv_people_jiguan);
        tvName = (TextView) findViewById(R.id.people_name);
        tvSex = (TextView) findViewById(R.id.people_sex);
        tvAge = (TextView) findViewById(R.id.people_age);
        tvIdentity = (TextView) findViewById(R.id.people_identity);
        tvAddress = (TextView) findViewById(R.id.people_address);
        etOtherResult = (EditText)findViewById(R.id.et_check_sc_other);
        etRemark = (EditText)findViewById(R.id.et_check_sc_other_two);
        tvDoctor = (TextView)findViewById(R.id.tv_select);
        flowCheckbox = (FlowLayout)findViewById(R.id.ll_checkbox);
        //点击选择筛查人
        tvDoctor.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivityAndFinish(CheckSearchActivity.class, false);
            }
        });

        // Uses the stored user as the default doctor when a stored user id exists; the tag holds
        // the id that save sends.
        String userName = SpUtil.getString("userName","");
        String userId = SpUtil.getString("t_userId","");
        if (!TextUtils.isEmpty(userId)) {
            tvDoctor.setText(userName);
            tvDoctor.setTag(userId);
        }
        // 初始化所有筛查项目
        loadScreeningConfig();
        // 初始化学生信息
        loadStudentInfo();
        // 初始化考试结果
        loadScreeningResult();

    }
}
