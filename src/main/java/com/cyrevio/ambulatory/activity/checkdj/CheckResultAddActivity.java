/*
 * Drives a screening-result entry screen for one student. It loads the student's profile and the
 * list of exam items for the student_id and rela_id in the launching intent, builds one view per
 * item through ExamViewFactory, and submits every view's data as one JSON body. The edit texts of
 * all views are pooled into one list in display order, and currentIndex into that list decides
 * which field the Enter key focuses next, so the focus listeners, the eye-side dialog and
 * dispatchKeyEvent all share it. Device readings arrive through the Wi-Fi callback, the saved-auth
 * connection and the event bus, and are routed to whichever cached exam view exists and is
 * initialized. Saving is enabled only after a ChangeEvent, and the screening-result screen stays
 * locked until the server reports a screening data id or a save succeeds.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.common.core.event.ReceivedBlueDate;
import app.common.util.ToastUtils;
import app.common.util.ResultObserver;
import app.common.util.DialogUtils2;
import app.common.util.DateUtils;
import app.common.util.SpUtils;
import app.common.util.EventBusHost;
import app.event.ExamSavedEvent;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.cyrevio.StaffApplication;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.R;
import com.cyrevio.app.holder.ListRefreshEvent;
import com.hb.dialog.dialog.EyeSelectDialog;
import com.renvovik.commonlib.autoview.ExamView101;
import com.renvovik.commonlib.autoview.ExamView103;
import com.renvovik.commonlib.autoview.ExamView152a;
import com.renvovik.commonlib.autoview.ExamView154;
import com.renvovik.commonlib.autoview.ExamView313;
import com.renvovik.commonlib.autoview.ExamView330;
import com.renvovik.commonlib.autoview.ExamView331;
import com.renvovik.commonlib.autoview.ReportFileAttachment;
import com.renvovik.commonlib.autoview.ExamViewFactory;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.keyboard.SafeKeyboardHelper;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.KeyboardUtils;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.ConfBean;
import com.veltevik.net.bean.RelaIdBean;
import com.veltevik.net.bean.StudentBean;
import com.veltevik.net.bean.record.ConfigListBean;
import com.veltevik.net.bean.record.ExamInfoListBean;
import com.veltevik.net.bean.record.WifiBean;
import com.yzq.zxinglibrary.android.CaptureActivity;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;

public class CheckResultAddActivity extends BaseLibActivity {
    /**
     * Index into editTexts of the field that Enter focuses next. moveFocusAfter advances it past
     * the field that just took focus, and dispatchKeyEvent and the eye-side dialog read it.
     * Because it starts at 1, an Enter pressed before any focus change goes to the second pooled
     * field.
     */
    private int currentIndex = 1;

    /**
     * Set by any ChangeEvent and cleared only by a successful save. While it is true, the hardware
     * back key, both back buttons and scan-next ask before discarding.
     */
    private boolean hasUnsavedChanges = false;

    /**
     * rela_id参数
     */
    private String relaId = "";
    /**
     * student_id参数
     */
    private String studentId = "";
    /**
     * 学生姓名
     */
    private TextView tv_people_name;
    private TextView tv_people_sex;
    private TextView tv_people_age;
    private TextView tv_people_identity;
    private TextView tv_people_address;
    private TextView tv_people_jiguan;

    private TextView tv_shaixuan;
    private TextView backIconTxt;
    private TextView tv_back_check;
    private TextView tv_scan_next;
    private TextView saveTxt;
    /**
     * Bus subscriptions opened in subscribeEvents and released in onDestroy.
     */
    private Subscription changeSubscription;
    private Subscription blueDataSubscription;
    private Subscription refreshSubscription;

    private final static int DEFAULT_INT = 0;

    private String screeningType = "";

    /**
     * Holds every edit text of every exam view, appended in the order addExamView is called, which
     * follows the order of the server's exam list. Positions in this list are what currentIndex
     * counts.
     */
    private List<EditText> editTexts = new ArrayList<>();

    /***
     * 设备数据正则
     */
    private String regex = "S No=(\\d+)\\s+R\\s+B\\s+ES-R-R\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+)\\s+ES-R-L\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+)\\s+([-+]*\\d+\\.*\\d+) E";
    /**
     * The custom keyboard, created at the end of initViews. The click and focus listeners show or
     * hide it depending on the field id.
     */
    private SafeKeyboardHelper keyboard = null;
    private LinearLayout rootView;
    /***
     * 为 true 时尚不能录入筛查结果
     */
    private boolean screeningLocked = true;


    /***
     * 单双眼模式
     */
    private boolean isDoubleMode = false;
    /**
     * Exam views in creation order. saveResults walks this list to build the submitted list, and
     * showExamInfo walks it to attach device buttons.
     */
    private List<ReportFileAttachment> examViews = new ArrayList<>();


    /**
     * Typed references for the views that device callbacks, the eye dialog or saving must reach
     * directly. Each stays null when the exam list has no item of that code, and the 152a, 313,
     * 330 and 331 paths test for null before use.
     */
    private ExamView101 exam101View=null;
    private ExamView103 exam103View = null;
    private ExamView152a exam152aView = null;
    private ExamView154 exam154View=null;
    private ExamView313 exam313View = null;
    private ExamView330 exam330View = null;
    private ExamView331 exam331View  = null;

    /**
     * True only between a cancelled eye-side dialog and the next click or selection on that field.
     * Together with tag -1, it makes that click advance focus instead of reopening the dialog.
     */
    private boolean eyeDialogCancelled = false;

    /**
     * 设备类型列表
     */
    private List<String> typeList = null;

    /**
     * Devices from the exam-info response that passed the filter in showExamInfo.
     * findDevicesForExam and bindDeviceList read only this filtered list.
     */
    private List<ExamInfoListBean.DeviceListBean> devices = new ArrayList<>();

    /**
     * Callback for the saved Wi-Fi device. requestType is the value connectDevice passed: 1 for
     * exam code 101 and 2 for 103. It decides which of the two views receives the values.
     */
    private DeviceConnector.ConnectCallback wifiCallback = new DeviceConnector.ConnectCallback() {
        @Override
        public void onConnectFailed() {

        }

        @Override
        public void onConnected(int requestType, String responseText) {

            // The response is parsed as a WifiBean. Each result entry carries a model string and a
            // vision string, and the parenthesised part of the vision string is what gets written
            // into the view.
            WifiBean wifiBean = new Gson().fromJson(responseText, WifiBean.class);
            List<WifiBean.ResultListBean> resultList = wifiBean.getResultList();
            if (resultList == null) return;
            for (int j = 0; j < resultList.size(); j++) {
                WifiBean.ResultListBean resultListBean = resultList.get(j);

                // Right-eye, left-eye and both-eyes entries go to fillRightEye, fillLeftEye and
                // fillDualEye; an entry with any other model is ignored. A view is filled only
                // after bindDeviceList marked it initialized.
                if (resultListBean.getModel().equals("右眼模式")) {
                    if (requestType == 1) {

                        if (exam101View.isInitialized()) {
                            String right_vision = extractParenContent(resultListBean.getVision());
                            exam101View.fillRightEye(right_vision);
                        }
                    } else {
                        if (exam103View.isInitialized()) {
                            String right_vision = extractParenContent(resultListBean.getVision());
                            exam103View.fillRightEye(right_vision);
                        }
                    }

                } else if (resultListBean.getModel().equals("左眼模式")) {
                    if (requestType == 1) {
                        if (exam101View.isInitialized()) {
                            String left_vision = extractParenContent(resultListBean.getVision());
                            exam101View.fillLeftEye(left_vision);
                        }
                    } else {
                        if (exam103View.isInitialized()) {
                            String left_vision = extractParenContent(resultListBean.getVision());
                            exam103View.fillLeftEye(left_vision);
                        }
                    }

                } else if (resultListBean.getModel().equals("双眼模式")) {
                    if (requestType == 1) {
                        if (exam101View.isInitialized()) {
                            String left_vision = extractParenContent(resultListBean.getVision());
                            exam101View.fillDualEye(left_vision);
                        }
                    } else {
                        if (exam103View.isInitialized()) {
                            String left_vision = extractParenContent(resultListBean.getVision());
                            exam103View.fillDualEye(left_vision);
                        }
                    }

                }
            }
        }

        @Override
        public void onResult(String result) {
            // Plain result text from the connection goes to dispatchResult, which fills every
            // initialized device-fed view rather than the view of a single exam code.
            dispatchResult(result);
        }
    };


    /**
     * Installs click and focus behaviour on an ordinary pooled field. The six naked_eye ids here
     * also get a click handler that opens the custom keyboard, but only when it is not already
     * shown and the system soft input is not taking text, so the two keyboards never open together
     * from this click.
     */
    private void bindEditText(EditText currentEditText) {
        if (currentEditText.getId() == R.id.naked_eye_ball || currentEditText.getId() == R.id.naked_eye_column
                || currentEditText.getId() == R.id.naked_eye_axis
                ||
                currentEditText.getId() == R.id.naked_eye_os_ball || currentEditText.getId() == R.id.naked_eye_os_column
                || currentEditText.getId() == R.id.naked_eye_os_axis
        ) {

            currentEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!keyboard.isShown()) {
                        if (!KeyboardUtils.isSoftInputAcceptingText(CheckResultAddActivity.this)) {
                            keyboard.showFor(currentEditText);
                        }
                    }
                }
            });
        }


        currentEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On gaining focus, the cursor moves to the end, currentIndex moves to the
                // following field, and the custom keyboard is shown or hidden by id. The remark
                // field is left to the system keyboard.
                if (hasFocus) {
                    moveCursorToEnd(currentEditText);
                    int currentId = currentEditText.getId();

                    moveFocusAfter(currentId);

                    if (currentId != R.id.et_far_luo_remark){
                        showKeyboardFor(currentEditText);
                    }
                }


                // On losing focus, the value is normalised by field group. Ball and column ids go
                // through formatSignedTwoDecimals, the luo and yuan eye fields through
                // padDecimalZeros, the four value fields through replaceLeadingDot, and the two
                // axis ids through stripPlusSign.
                if (!hasFocus) {
                    int id = currentEditText.getId();

                    if (id == R.id.naked_eye_ball || id == R.id.naked_eye_os_ball
                            || id == R.id.naked_eye_ball_1 || id == R.id.naked_eye_os_ball_1
                            || id == R.id.og_naked_eye_ball || id == R.id.og_naked_eye_os_ball

                            || id == R.id.naked_eye_column || id == R.id.naked_eye_os_column
                            || id == R.id.naked_eye_column_1 || id == R.id.naked_eye_os_column_1
                            || id == R.id.og_naked_eye_column || id == R.id.og_naked_eye_os_column


                    ) {
                        AmountFormatter.formatSignedTwoDecimals(currentEditText);
                    }else if (id == R.id.et_far_luo_od || id == R.id.et_far_luo_os || id == R.id.et_far_luo_ou
                            || id == R.id.et_far_yuan_od || id == R.id.et_far_yuan_os || id == R.id.et_far_yuan_ou
                            || id == R.id.et_near_luo_od || id == R.id.et_near_luo_os || id == R.id.et_near_luo_ou
                            || id == R.id.et_near_yuan_od || id == R.id.et_near_yuan_os || id == R.id.et_near_yuan_ou
                    ) {
                        AmountFormatter.padDecimalZeros(currentEditText);
                    } else if (id == R.id.et_far_value || id == R.id.et_near_value
                            || id == R.id.et_od_value || id == R.id.et_os_value) {
                        AmountFormatter.replaceLeadingDot(currentEditText);
                    }else if (id == R.id.naked_eye_axis
                            //轴位
                            || id == R.id.naked_eye_os_axis){
                        AmountFormatter.stripPlusSign(currentEditText);
                    }
                }
            }
        });


    }


    /**
     * //设备
     * @param deviceType
     */
    private void bindDeviceClick(TextView deviceType,String examCode){
        // Each tap looks up the filtered devices that list this exam code. More than one opens a
        // chooser, exactly one connects directly, and none does nothing.
        deviceType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示弹框
                List<ExamInfoListBean.DeviceListBean>  temList  = findDevicesForExam(examCode);

                if (temList.size() > 1) {
                    DialogUtils.showDeviceDialog(
                            CheckResultAddActivity.this,
                            temList,
                            new DialogUtils.OnDeviceSelectedListener() {
                                @Override
                                public void onDeviceSelected(ExamInfoListBean.DeviceListBean device) {
                                    // 处理用户选择的设备
                                    connectDevice(device.getDevice_code(),examCode);
                                }
                            });
                } else if (temList.size() == 1){
                    connectDevice( temList.get(0).getDevice_code(),examCode);
                }
            }
        });
    }

    /**
     * 添加
     */
    private void addExamView(ReportFileAttachment view){
        // Order matters here. The view's edit texts are copied into the shared pool before
        // clearEditTexts runs, so the pool keeps its own references to them.
        examViews.add(view);
        rootView.addView(view.getContentView());
        editTexts.addAll(view.getEditTexts());
        view.clearEditTexts();
    }



    /**
     * 展示档案信息
     */
    private void showStudent(StudentBean studentBean1 ){
        //身份证
        String tempStr = "";
        // A null or empty id number shows the label with nothing after it, rather than the text
        // null that string concatenation would produce.
        if (TextUtils.isEmpty(studentBean1.getStudent_id_number())){
            tempStr = "";
        }else{
            tempStr = studentBean1.getStudent_id_number();
        }
        tv_people_identity.setText("身份证："+tempStr);
        //地址
        tv_people_address.setText(studentBean1.getAddress());
        //籍贯
        tv_people_jiguan.setText( studentBean1.getNative_place());
        //姓名
        tv_people_name.setText(studentBean1.getStudent_name());
        //性别
        tv_people_sex.setText(CommonHelper.getSexText(this,String.valueOf(studentBean1.getStudent_gender())));
        //年龄
        tv_people_age.setText(DateUtils.getAgeText(studentBean1.getStudent_birthday(),this));
    }


    /**
     * 展示筛查信息
     */
    private void showExamInfo(ExamInfoListBean examInfoListBean){
        //筛查项列表
        List<Map<String, Object>> list = examInfoListBean.getList();
        // The device list is cleared on each call, so a repeated response replaces the filtered
        // set instead of adding to it.
        devices.clear();
        List<ExamInfoListBean.DeviceListBean> list1 = examInfoListBean.getDevice_list();
        //设置设备列表
        for (int i = 0; i <list1.size(); i++) {
            String code = list1.get(i).getDevice_code();
            if (typeList.contains(code)) {
                if (code.equals(typeList.get(2))) {
                    String authIp = SpUtils.getString(currentActivity, "auth_ip");
                    if (!TextUtils.isEmpty(authIp)) {
                        devices.add(list1.get(i));
                    }
                } else if (code.equals(typeList.get(3))) {
                    String authIp = SpUtils.getString(currentActivity, "ip");
                    if (!TextUtils.isEmpty(authIp)) {
                        devices.add(list1.get(i));
                    }

                } else if(code.equals(typeList.get(0))&&StaffApplication.currentStaffId ==1){
                    devices.add(list1.get(i));
                }else if(code.equals(typeList.get(1))&&StaffApplication.currentStaffId ==2){
                    devices.add(list1.get(i));
                }

            }
        }
        // 筛查项统一布局
        rootView.removeAllViews();


        // Builds one view per exam item, in server order. Codes 165 and 152 use the factory
        // variants 165a and 152a. For 152, 313, 330 and 331 the device button is wired here; 154
        // hides its record label; 101 and 103 are cached for the Wi-Fi callback and the eye
        // dialog. Any other code uses the factory's generic path.
        for (int i = 0; i <list.size() ; i++) {
            Map<String, Object> item =list.get(i);
            // 筛查项编码
            ReportFileAttachment examView = null;
            // getStringValue turns a numeric exam code that arrived as 101.0 into 101, so the
            // string comparisons below match.
            String examCode = getStringValue(item, "exam_code");



            if (examCode.equals("165")){
                examView =  ExamViewFactory.createViewWithParam(this,"165a",getStringValue(item, "exam_name_custom"));
                addExamView(examView);

            }else if (examCode.equals("152")) {
                examView =  ExamViewFactory.createViewWithParam(this,"152a",getStringValue(item, "exam_name_custom"));
                exam152aView = (ExamView152a) examView;
                bindDeviceClick(exam152aView.getDeviceLoadView(),examView.getDefaultText());
                addExamView(exam152aView);
            }else if (examCode.equals("313")) {
                examView =  ExamViewFactory.createViewWithParam(this,examCode,getStringValue(item, "exam_name_custom"));
                exam313View = (ExamView313) examView;
                bindDeviceClick(exam313View.getDeviceLoadView(),examCode);
                addExamView(exam313View);
            }else if (examCode.equals("330")){
                examView =  ExamViewFactory.createViewWithParam(this,examCode,getStringValue(item, "exam_name_custom"));
                exam330View = (ExamView330) examView;
                bindDeviceClick(exam330View.getDeviceLoadView(),examCode);
                addExamView(exam330View);
            }else if (examCode.equals("331")) {
                examView =  ExamViewFactory.createViewWithParam(this,examCode,getStringValue(item, "exam_name_custom"));
                exam331View = (ExamView331) examView;
                bindDeviceClick(exam331View.getDeviceLoadView(),examCode);
                addExamView(exam331View);
            }else if (examCode.equals("154")) {
                examView =  ExamViewFactory.createViewWithParam(this,examCode,getStringValue(item, "exam_name_custom"));
                exam154View = (ExamView154) examView;
                exam154View.hideRecordLabel();
                addExamView(exam154View);
            }else if (examCode.equals("101")){
                examView =  ExamViewFactory.createViewWithParam(this,examCode,getStringValue(item, "exam_name_custom"));

                exam101View = (ExamView101) examView;
                addExamView(exam101View);
            }
            else if (examCode.equals("103")){
                examView =  ExamViewFactory.createViewWithParam(this,examCode,getStringValue(item, "exam_name_custom"));

                exam103View = (ExamView103) examView;
                addExamView(exam103View);
            }
            else{
                examView =  ExamViewFactory.createViewWithParam(this,examCode,getStringValue(item, "exam_name_custom"));
                addExamView(examView);
            }

            // In double mode, the 101 and 103 views fill through their own fillFields; every other
            // case uses fillData. The report layout is loaded after the data is bound, for each
            // created view.
            if (examView != null&&item!=null) {
                // 筛查结果数据绑定到对应筛查项视图
                if (examView.getDefaultText().equals("101")  && isDoubleMode){
                    ((ExamView101)examView).fillFields(item);

                }else if (examView.getDefaultText().equals("103")  && isDoubleMode){
                    ((ExamView103)examView).fillFields(item);
                }else{
                    examView.fillData(item);
                }
                //动态加载筛查布局
                examView.loadReportLayout(examView.getContentView(),this);
            }
        }
        // Listeners are attached only once the pool is complete. setupInput chooses the eye-dialog
        // path or the ordinary keyboard path for each field.
        for (int i = 0; i <editTexts.size(); i++) {
            EditText currentEditText = editTexts.get(i);

            setupInput(currentEditText);

        }
        //绑定设备
        for (int i = 0; i <examViews.size(); i++) {
            // Each view is checked against every filtered device. A view listed by two devices is
            // processed twice, and the later setOnClickListener call replaces the earlier
            // listener.
            bindDeviceList(devices,examViews.get(i));
        }
    }

    //连接设备
    private  void connectDevice(String type, String  examCode){
        // Routes by the device's position in the device_type array. Position 2 opens the
        // saved-auth connection, whose result fills only the view matching examCode. Position 3
        // opens the saved Wi-Fi connection with request type 1 for exam 101 or 2 for exam 103; any
        // other exam code at position 3 makes no call.
        if (type.equals(typeList.get(0))){
        }else if (type.equals(typeList.get(1))){
        }else if (type.equals(typeList.get(2))){
            DeviceConnector.connectSavedAuth(this, new DeviceConnector.ConnectCallback () {
                @Override
                public void onConnectFailed() {

                }

                @Override
                public void onConnected( int requestType, String responseText) {

                }

                @Override
                public void onResult(String result) {
                    // An empty result is dropped. Otherwise only the view whose code equals
                    // examCode is filled, and only if that view exists and was marked initialized.
                    Log.e("result", "result:" + result);
                    if (TextUtils.isEmpty(result)) return;
                    if (examCode.equals("152a") && exam152aView != null && exam152aView.isInitialized()) {
                        exam152aView.fillFromCsv(result);
                    }
                    if (examCode.equals("313") && exam313View != null && exam313View.isInitialized()) {
                        exam313View.fillFromCsv(result);
                    }
                    if (examCode.equals("330") && exam330View != null && exam330View.isInitialized()) {
                        exam330View.setSpacingFromCsv(result);
                    }
                    if (examCode.equals("331") && exam331View != null && exam331View.isInitialized()) {
                        exam331View.setGazeFromCsv(result);
                    }
                }
            });
        }else if (type.equals(typeList.get(3))){
            if (examCode.equals("101")){
                DeviceConnector.connectSaved(this, 1, wifiCallback);
            }else if (examCode.equals("103")){
                DeviceConnector.connectSaved(this, 2, wifiCallback);
            }

        }
    }

    /**
     * 加载设备信息
     * @param list
     */
    private void bindDeviceList(List<ExamInfoListBean.DeviceListBean> list,ReportFileAttachment view){
        // Shows a device button on a view when any filtered device lists the view's exam code, and
        // marks the view initialized so device callbacks will fill it. Views 101 and 103 also get
        // the device chooser. The 152a view is matched against exam code 152, because its own code
        // carries the suffix.
        for (int i = 0; i < list.size(); i++) {

            String code = list.get(i).getDevice_code();
            if (typeList.contains(code)) {
                List<ExamInfoListBean.DeviceListBean.ListBean>  listBeans = list.get(i).getList();
                for (int j = 0; j < listBeans.size(); j++) {
                    if (view.getDefaultText().equals("101")){
                        if (listBeans.get(j).getExam_code().equals(view.getDefaultText())){
                            view.showDeviceLoad();
                            bindDeviceClick(view.getDeviceLoadView(),view.getDefaultText());
                        }
                    }
                    if (view.getDefaultText().equals("152a")){
                        if (listBeans.get(j).getExam_code().equals("152")){
                            view.showDeviceLoad();
                            view.setInitialized(true);
                        }
                    }
                    if (view.getDefaultText().equals("103")){
                        if (listBeans.get(j).getExam_code().equals(view.getDefaultText())){
                            view.showDeviceLoad();
                            bindDeviceClick(view.getDeviceLoadView(),view.getDefaultText());
                        }
                    }

                    // Generic match on the view's own code. Views outside the listed codes get a
                    // click handler: it warns when the saved IP required by the device's position
                    // is missing, and otherwise shows the unsupported-device notice. Devices at
                    // any other position do nothing on tap.
                    if (listBeans.get(j).getExam_code().equals(view.getDefaultText())){
                        view.showDeviceLoad();
                        if (!view.getDefaultText().equals("152")
                                &&
                                !view.getDefaultText().equals("101")
                                && !view.getDefaultText().equals("103")
                                &&
                                !view.getDefaultText().equals("330")
                                && !view.getDefaultText().equals("331")
                                && !view.getDefaultText().equals("313")
                        ) {
                            if (view.getDeviceLoadView() != null){
                                view.getDeviceLoadView().setOnClickListener( new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        if (code.equals(typeList.get(2))) {
                                            String authIp = SpUtils.getString(CheckResultAddActivity.this, "auth_ip");
                                            if (TextUtils.isEmpty(authIp)) {
                                                ToastUtils.showShort("请链接设备");
                                                return;
                                            }
                                        } else if (code.equals(typeList.get(3))) {
                                            String authIp = SpUtils.getString(CheckResultAddActivity.this, "ip");
                                            if (TextUtils.isEmpty(authIp)) {
                                                ToastUtils.showShort("请链接设备");
                                                return;
                                            }

                                        }else{
                                            return;
                                        }
                                        DialogUtils2.showNotice(CheckResultAddActivity.this,"不支持该设备");
                                    }
                                });
                            }


                        }
                        // Marks the view as ready for device data. dispatchResult and the
                        // connection callbacks check this flag before filling.
                        view.setInitialized(true);

                    }
                }


            }


        }



    }


    //获取设备
    private  List<ExamInfoListBean.DeviceListBean> findDevicesForExam(String targetExamCode) {
        // Maps the view-side codes 152a and 165a back to the server codes 152 and 165, then
        // collects each filtered device whose own list contains that code. The inner break keeps a
        // device from being added twice when it lists the code more than once. Example: with
        // device A listing 152 and 313 and device B listing 101, asking for 152a returns only A.
        if (targetExamCode.equals("152a")){
            targetExamCode = "152";
        }
        if (targetExamCode.equals("165a")){
            targetExamCode = "165";
        }

        List<ExamInfoListBean.DeviceListBean> matchingDevices   = new  ArrayList<>();
        for (int j = 0; j < devices.size(); j++) {
            List<ExamInfoListBean.DeviceListBean.ListBean>  listBeans =devices.get(j).getList();
            for (int i = 0; i < listBeans.size(); i++) {
                // 检查每个设备的exam_code是否匹配
                if (listBeans.get(i).getExam_code().equals(targetExamCode)) {
                    matchingDevices.add(devices.get(j));
                    break; // 找到匹配项后跳出当前设备的代码项循环
                }
            }

        }

        return matchingDevices;
    }




    /**
     * 设置焦点锁控制
     *
     * @param item
     */
    private void setupFocusLock(EditText item) {

        // Sets the field's focus listener. On losing focus it applies the same formatting groups
        // as bindEditText, except the axis case, and then makes the field unfocusable again so the
        // next interaction arrives through its click handler.
        item.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    int currentId = item.getId();
                    if (currentId == R.id.naked_eye_ball || currentId == R.id.naked_eye_os_ball
                            || currentId == R.id.naked_eye_ball_1 || currentId == R.id.naked_eye_os_ball_1
                            || currentId == R.id.og_naked_eye_ball || currentId == R.id.og_naked_eye_os_ball
                            ||

                            currentId == R.id.naked_eye_column || currentId == R.id.naked_eye_os_column
                            || currentId == R.id.naked_eye_column_1 || currentId == R.id.naked_eye_os_column_1
                            || currentId == R.id.og_naked_eye_column || currentId == R.id.og_naked_eye_os_column


                    ) {
                        AmountFormatter.formatSignedTwoDecimals(item);
                    }else if (currentId == R.id.et_far_luo_od || currentId == R.id.et_far_luo_os || currentId == R.id.et_far_luo_ou
                            || currentId == R.id.et_far_yuan_od || currentId == R.id.et_far_yuan_os || currentId == R.id.et_far_yuan_ou
                            || currentId == R.id.et_near_luo_od || currentId == R.id.et_near_luo_os || currentId == R.id.et_near_luo_ou
                            || currentId == R.id.et_near_yuan_od || currentId == R.id.et_near_yuan_os || currentId == R.id.et_near_yuan_ou
                    ) {
                        AmountFormatter.padDecimalZeros(item);
                    } else if (currentId == R.id.et_far_value || currentId == R.id.et_near_value
                            || currentId == R.id.et_od_value || currentId == R.id.et_os_value) {
                        AmountFormatter.replaceLeadingDot(item);
                    }


                    item.setFocusable(false);
                }
            }
        });
    }

    /**
     * Returns the text between the first opening and the first closing parenthesis, so abc(5.0)
     * gives 5.0. A null or empty input gives an empty string.
     */
    private String extractParenContent(String input) {
        if (TextUtils.isEmpty(input)) return "";
        return input.substring(input.indexOf("(") + 1, input.indexOf(")"));
    }

    /**
     * 移动焦点
     *
     * @param currentId
     */
    private void moveFocusAfter(int currentId) {
        // Finds the field with this id in the pool and points currentIndex at the field after it;
        // for the last field, currentIndex points at that field itself. For the remark field with
        // screeningType 4 the jump is five positions. Example: in a pool a, b, c, focusing b gives
        // 2 and focusing c also gives 2. If two fields share an id, the later one decides, because
        // the loop does not stop at the first match.
        for (int i = 0; i < editTexts.size(); i++) {
            if (editTexts.get(i).getId() == currentId) {
                if (i == editTexts.size() - 1) {
                    currentIndex = i;
                } else {
                    if (currentId == R.id.et_far_luo_remark) {
                        if (screeningType.equals("4")) {
                            currentIndex = i + 5;
                        } else {
                            currentIndex = i + 1;
                        }
                    } else {
                        currentIndex = i + 1;
                    }
                }

            }
        }
    }

    /**
     * 绑定输入控件，处理点击事件、焦点变化和数值格式化
     *
     * @param item 需要绑定的编辑框
     */
    private void setupInput(EditText item) {
        // The six far eye fields are made unfocusable so that focus never opens the system
        // keyboard; they are filled through the eye-side dialog instead. All other fields,
        // including the near eye fields, take the ordinary keyboard path.
        if (item.getId() == R.id.et_far_luo_od || item.getId() == R.id.et_far_luo_os || item.getId() == R.id.et_far_luo_ou
                || item.getId() == R.id.et_far_yuan_od || item.getId() == R.id.et_far_yuan_os || item.getId() == R.id.et_far_yuan_ou
        ) {
            // 关闭系统键盘弹出
            item.setFocusable(false);
            setupEyeInput(item);
        } else {
            bindEditText(item);
        }
    }

    private void setupEyeInput(EditText item) {
        // A click opens the eye-side dialog, unless the last dialog on this field was cancelled;
        // in that case the click only advances currentIndex. The cursor is moved to the end either
        // way.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tag -1 is written only by the dialog's cancel path. Combined with eyeDialogCancelled,
                // it lets one click after a cancel just advance focus.
                if ((item.getTag() != null)
                        && ((int) item.getTag() < 0)
                        && ((int) item.getTag() == -1)
                        && eyeDialogCancelled) {
                    eyeDialogCancelled = false;
                    moveFocusAfter(item.getId());
                } else {
                    //显示弹框
                    showEyeSelectDialog(item);
                }

                moveCursorToEnd(item);
            }
        });

        // Installs the focus listener that formats the value when focus leaves and locks the field
        // again.
        setupFocusLock(item);
    }



    /***
     * 加载配置
     */
    private void loadConfig(String type) {
        // Requests config code 350003. A value of 1 sets isDoubleMode, any other non-empty value
        // clears it, and an empty value leaves the current setting. If this answer arrives after
        // the exam list, the views were already filled using the previous mode.
        Map<String, Object> map = new HashMap<>();
        map.put("conf_code_list",type);

        ApiRepository.getConfigListBean(this,  map).subscribe(new ResultObserver<ConfigListBean>() {
            @Override
            public void onSuccess(ConfigListBean result) {
                if (result!=null){
                    if (result.getConfig_list()!=null){
                        if (result.getConfig_list().size()>0){
                            for (int i = 0; i < result.getConfig_list().size(); i++) {
                                ConfBean confBean = result.getConfig_list().get(i);
                               if (confBean.getConf_code().equals("350003")){
                                   if (!TextUtils.isEmpty(confBean.getConf_value()) ){
                                       if (confBean.getConf_value().equals("1")){
                                           isDoubleMode = true;
                                       }else{
                                           isDoubleMode = false;
                                       }
                                   }
                               }

                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 根据输入控件类型显示或隐藏自定义键盘
     *
     * @param item 当前获得焦点的输入控件
     */
    private void showKeyboardFor(EditText item) {
        // Shows the custom keyboard for the naked_eye and mo_naked_eye ids and hides it for every
        // other field, so moving from such a field to a plain one closes it.
        int id = item.getId();
        if (id == R.id.naked_eye_ball || id == R.id.naked_eye_column || id == R.id.naked_eye_axis
                || id == R.id.naked_eye_os_ball || id == R.id.naked_eye_os_column || id == R.id.naked_eye_os_axis
                || id == R.id.mo_naked_eye_ball || id == R.id.mo_naked_eye_column || id == R.id.mo_naked_eye_axis
                || id == R.id.mo_naked_eye_water || id == R.id.mo_naked_eye_look || id == R.id.mo_naked_eye_os_ball
                || id == R.id.mo_naked_eye_os_column || id == R.id.mo_naked_eye_os_axis || id == R.id.mo_naked_eye_os_water
                || id == R.id.mo_naked_eye_os_look) {
            keyboard.showFor(item);
        } else {
            keyboard.hide();
        }
    }


    /**
     * 处理设备返回的解析结果，分发到各筛查项进行数据填充
     *
     * @param result 设备回传的数据文本
     */
    private void dispatchResult(String result) {
        // Unlike the saved-auth callback, this sends the same result text to every initialized
        // view among 152a, 313, 330 and 331, whichever exam started the connection.
        Log.e("result", "result:" + result);

        if (TextUtils.isEmpty(result)) return;
        if (exam152aView != null && exam152aView.isInitialized()) {
            exam152aView.fillFromCsv(result);
        }

        if (exam313View != null && exam313View.isInitialized()) {
            exam313View.fillFromCsv(result);
        }

        if (exam330View != null && exam330View.isInitialized()) {
            exam330View.setSpacingFromCsv(result);
        }

        if (exam331View != null && exam331View.isInitialized()) {
            exam331View.setGazeFromCsv(result);
        }

    }


    /**
     * 将焦点输入框文本末尾的光标移到文本的尾部
     *
     * @param item 目标输入框
     */
    private void moveCursorToEnd(EditText item) {
        // An empty or whitespace-only field is left untouched.
        String text = item.getText().toString().trim();


        if (!TextUtils.isEmpty(text)) {
            // 将光标移到文本的尾部
            item.setSelection(text.length());

        }
    }




    /**
     * 选择单双目
     */

    private void  showEyeSelectDialog( EditText item){


        // Both the system keyboard and the custom keyboard are hidden first, so neither covers the
        // dialog.
        KeyboardUtils.hideSoftInput(this);

        keyboard.hide();

        EyeSelectDialog  eyeSelectDialog =    new EyeSelectDialog(this).build();

        // Mode 2 is used when the 350003 config turned double mode on; otherwise mode 1.
        eyeSelectDialog.setMode(isDoubleMode ? 2 : 1);
        eyeSelectDialog.show(item, new EyeSelectDialog.EyeSelectListener() {
            @Override
            public void onSelect(String eyeSide,int iIndex) {

                // A selection clears the cancel flag, writes the chosen text and stores the
                // dialog's index as the tag. Only a tag of -1 triggers the skip path, so a later
                // click reopens the dialog.
                eyeDialogCancelled = false;
                item.setFocusable(false);

                item.setText(eyeSide);

                item.setTag(iIndex);

                item.setSelection(eyeSide.length());

                eyeSelectDialog.dismiss();


                // For the od and os far fields, focus moves to the next pooled field, which is
                // made focusable first because eye fields start unfocusable. For the ou fields,
                // focus goes to the field that the 101 or 103 view names as its focus target.
                switch (item.getId()) {
                    case R.id.et_far_luo_od:
                    case R.id.et_far_luo_os:
                    case R.id.et_far_yuan_od:
                    case R.id.et_far_yuan_os:

                        moveFocusAfter(item.getId());

                        EditText currentEditText =   editTexts.get(currentIndex);

                        currentEditText.setFocusable(true);

                        currentEditText.setFocusableInTouchMode(true);

                        currentEditText.requestFocus();
                        break;
                    case R.id.et_far_luo_ou:

                        exam101View.getFocusEditText().setFocusable(true);
                        exam101View.getFocusEditText().setFocusableInTouchMode(true);
                        exam101View.getFocusEditText().requestFocus();

                        break;
                    case R.id.et_far_yuan_ou:
                        exam103View.getFocusEditText().setFocusable(true);
                        exam103View.getFocusEditText().setFocusableInTouchMode(true);
                        exam103View.getFocusEditText().requestFocus();
                        break;


                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {
                // Cancelling leaves the field editable by hand: it becomes focusable, receives
                // focus and the system keyboard, and currentIndex moves past it so the next Enter
                // continues the sequence.
                eyeSelectDialog.dismiss();
                item.setTag(-1);
                eyeDialogCancelled = true;

                item.setFocusable(true);

                item.setFocusableInTouchMode(true);

                item.requestFocus();

                KeyboardUtils.showSoftInputOnEdit(item, CheckResultAddActivity.this);

                moveCursorToEnd(item);

                moveFocusAfter(item.getId());
            }

        });
        eyeSelectDialog.setFocusView(item);
    }

    private void checkDeviceReachable() {
        String ip =  SpUtils.getString(this, "ip");
        String port =  SpUtils.getString(this, "port");
        if (TextUtils.isEmpty(ip)) return;

        if (!ip.startsWith("http")) {
            ip = "http://" + ip;
        }

        startNetworkRequest(ip, port);
    }

    private void startNetworkRequest(String url, String port) {

        String targetUrl = url;
        if (!TextUtils.isEmpty(port)) {
            targetUrl = url + ":" + port;
        }
        // Only failure is reported. OkHttp runs enqueue callbacks off the main thread, so the
        // notice is posted through runOnUiThread.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(targetUrl)
                .build();

        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                // 处理失败情况
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 更新 UI 代码放在这里
                        DialogUtils2.showNotice(CheckResultAddActivity.this, "请先链接设备");
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
            }
        });
    }

    /**
     * 启动二维码/条码扫描界面，未获得权限时先申请权限
     */
    private void startScan() {

        // From API level M the camera permission is checked at run time. Without it, permissions
        // are requested and the scanner is not opened on this tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!hasCameraPermission() || !isCameraGranted()) {
                requestRequiredPermissions();
                return;
            }
        }
        openScanner();
    }


    /**
     * Loads the profile for studentId and shows it when the request succeeds.
     */
    private void loadStudent(){
        ApiRepository.getStudentInfo(this,studentId).subscribe(new ResultObserver<StudentBean>() {
            @Override
            public void onSuccess(StudentBean result) {
                showStudent(result);
            }
        });

    }

    /**
     * Shows the loading dialog, then requests the exam list for this student, this rela_id and the
     * saved screening organ; success and error both dismiss the dialog. A non-empty screening data
     * id unlocks the screening-result button.
     */
    private void loadScreeningData() {

        LoadingDialog2.show(this);
        String organId =    SpUtils.getString(this,"SCREENING_ORGAN_ID");

        ApiRepository.getExamInfoList(this,  studentId,relaId,organId).subscribe(new ResultObserver<ExamInfoListBean>() {

            @Override
            public void onSuccess(ExamInfoListBean result) {
                LoadingDialog2.dismiss();
                if (!TextUtils.isEmpty(result.getScreening_data_id())){
                    screeningLocked = false;
                }

                if (result!=null){
                    showExamInfo(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);

                LoadingDialog2.dismiss();
            }
        });
    }


    /***
     * 检查结果保存
     */

    private void saveResults(){

        // Builds the submitted list from every exam view in display order. Views 101 and 103 are
        // read through their own classes, and a view that returns null adds no entry.
        List<Map<String, Object>> testList1 = new ArrayList<>();

        if (examViews!=null){
            for (int i = 0; i < examViews.size(); i++) {
                ReportFileAttachment view =examViews.get(i);
                if (view != null) {
                    Map<String, Object> data = null;

                    if (view.getDefaultText().equals("101")){
                        data = ((ExamView101)view).getData();
                    }else if (view.getDefaultText().equals("103")){
                        data = ((ExamView103)view).getData();
                    }else{
                        data = view.getData();
                    }
                    if (data != null) {
                        testList1.add(data);
                    }
                }
            }
        }


        // The body carries student_id, the list, rela_id and the saved screening organ id. Gson
        // serializes it into a UTF-8 JSON request body.
        JSONObject json = new JSONObject();

        json.put("student_id", studentId);

        json.put("list", testList1);

        json.put("rela_id", relaId);

        json.put("screening_organ_id", SpUtils.getString(this,"SCREENING_ORGAN_ID"));


        LoadingDialog2.show(this);

        // The loading dialog shown just before this request is dismissed on both success and
        // error.
        ApiRepository.submitCheckResult(this, RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(json))).subscribe(new ResultObserver<Base>() {

            @Override
            public void onSuccess(Base result) {
                LoadingDialog2.dismiss();
                // Status 000 means the data was saved: the screening button unlocks, the unsaved
                // flag clears and ExamSavedEvent is posted. Any other status shows the server
                // message and keeps the form marked as changed.
                if(result.getStatus().equals("000")){
                    screeningLocked =false;
                    hasUnsavedChanges = false;
                    app.common.util.ToastUtils.showLong(CheckResultAddActivity.this,"保存成功");
                    EventBusHost.getDefault().post( new ExamSavedEvent());
                }else{
                    app.common.util.ToastUtils.showLong(CheckResultAddActivity.this,result.getMessage());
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
     * 订阅页面相关事件，表单有变更后启用保存按钮
     */

    private void subscribeEvents() {
        // ChangeEvent：表单有变更即生效
        changeSubscription = EventBusHost
                .getDefault()
                .observe(ChangeEvent.class)
                .subscribe(new Subscriber<ChangeEvent>() {
                    @Override
                    public void onCompleted() { /* 空实现 */ }

                    @Override
                    public void onError(Throwable e) { /* 空实现 */ }

                    // The first change enables the save button and installs its click listener.
                    // Later changes only set the flag, because the button is already clickable.
                    @Override
                    public void onNext(ChangeEvent event) {
                        hasUnsavedChanges =    true;
                        if (!saveTxt.isClickable()) {
                            saveTxt.setClickable(true);
                            saveTxt.setTextColor(getResources().getColor(R.color.black));
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    saveTxt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            saveResults();
                                        }
                                    });
                                }
                            });
                        }
                    }
                });

        // 按正则解析收到的数据
        blueDataSubscription = EventBusHost
                .getDefault()
                .observe(ReceivedBlueDate.class)
                .subscribe(new Observer<ReceivedBlueDate>() {
                    @Override
                    public void onCompleted() { /* 空实现 */ }

                    @Override
                    public void onError(Throwable e) { /* 空实现 */ }

                    @Override
                    public void onNext(ReceivedBlueDate event) {
                        // The device text is matched against the regex field. Group 1 is the
                        // digits after S No=, groups 2 to 5 follow ES-R-R and groups 6 to 9 follow
                        // ES-R-L, each a signed number. Every match in the text is processed.
                        Pattern pattern = Pattern.compile(regex);

                        Matcher matcher = pattern.matcher(event.data);

                        while (matcher.find()) {
                            Log.e("ServiceConnection",
                                    "ServiceConnection:"
                                            +matcher.group(2));


                            Log.e("ServiceConnection",
                                    "ServiceConnection:"
                                            +matcher.group(3));
                            Log.e("ServiceConnection",
                                    "ServiceConnection:"
                                            +matcher.group(4));

                            Log.e("ServiceConnection",
                                    "ServiceConnection:"
                                            +matcher.group(6));
                            Log.e("ServiceConnection",
                                    "ServiceConnection:"
                                            +matcher.group(7));
                            Log.e("ServiceConnection",
                                    "ServiceConnection:"
                                            +matcher.group(8));


                            // Each match fills the 152a view, when the exam list has one, on the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (exam152aView != null) {
                                        exam152aView.fillFromMatcher(matcher);
                                    }
                                }
                            });
                        }
                        // The raw received text is shown as a toast after all matches, including
                        // when nothing matched.
                        ToastUtils.showShort(event.data);
                    }
                });
        // 收到该事件后关闭当前页面
        refreshSubscription = EventBusHost
                .getDefault()
                .observe(ListRefreshEvent.class)
                .subscribe(new Subscriber<ListRefreshEvent>() {
                    @Override
                    public void onCompleted() { /* 空实现 */ }

                    @Override
                    public void onError(Throwable e) { /* 空实现 */ }

                    @Override
                    public void onNext(ListRefreshEvent event) {
                        // A ListRefreshEvent posted from anywhere closes this screen.
                        finish();
                    }
                });

    }



    /**
     * 打开二维码/条码扫描界面
     */
    private void openScanner() {
        // Request code 0 is the value onActivityResult checks to pick up the scanned content.
        Intent intent = new Intent(this, CaptureActivity.class);
        com.yzq.zxinglibrary.bean.ZxingConfig config = new com.yzq.zxinglibrary.bean.ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        intent.putExtra("zxingConfig", config);
        intent.putExtra("payType", 11);
        intent.putExtra("title", "扫码登录");
        startActivityForResult(intent, 0);
    }



    /**
     * Reads a map value as text. A null map or a missing key gives an empty string, and a trailing
     * .0 from numeric JSON values is dropped. Example: 313.0 becomes 313, while 2.5 stays 2.5.
     */
    public String getStringValue(Map<String, Object> item, String key) {
        if (item != null) {
            Object o = item.get(key);
            if (o == null){
                return "";
            }

            String s = String.valueOf(o);
            if (!TextUtils.isEmpty(s) && s.endsWith(".0")){
                s = s.substring(0, s.length() - 2);
            }
            return s;

        }
        return "";
    }

    //处理系统事件

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.e("keyCode","keyCode:"+ event.getKeyCode());
        // Enter on key down moves to the field at currentIndex. A far eye field opens the eye-side
        // dialog; any other field is made focusable and focused. With no fields, the event is
        // reported as unhandled.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER&& event.getAction() != KeyEvent.ACTION_UP) {


            if (editTexts.size()<=0)return false;
            EditText currentEditText =   editTexts.get(currentIndex);
            if (currentEditText != null){

                if (currentEditText.getId() == R.id.et_far_luo_od ||
                        currentEditText.getId() == R.id.et_far_luo_os ||
                        currentEditText.getId() == R.id.et_far_luo_ou ||
                        currentEditText.getId() == R.id.et_far_yuan_od ||
                        currentEditText.getId() == R.id.et_far_yuan_os ||
                        currentEditText.getId() == R.id.et_far_yuan_ou){

                    //显示弹框
                    showEyeSelectDialog(currentEditText);
                }else{

                    currentEditText.setFocusable(true);

                    currentEditText.setFocusableInTouchMode(true);

                    currentEditText.requestFocus();
                }

            }


            return  super.dispatchKeyEvent(event);
        }

        // 回车键的其余动作不再分发
        boolean isCancelUp = event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN;
        if (isCancelUp) {
            return false;
        }
        // On key down, back asks before discarding when there are unsaved changes, and reports the
        // event unhandled so the screen stays open.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {

            if (hasUnsavedChanges){
                DialogUtils.showDiscardEditDialog(this);
                return false;
            }else{
                return super.dispatchKeyEvent(event);
            }


        }

        return super.dispatchKeyEvent(event);
    }




    /**
     * The base class calls this to build the screen; all setup lives in initViews.
     */
    @Override
    public void initBaseView() {
        initViews();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_check_result_add;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan result is treated as a student id. The matching rela_id is fetched, and this
        // screen is replaced by a fresh instance for that student.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    // The decoded text becomes both the key for the rela_id lookup and the new
                    // student_id extra.
                    final String codedContent = data.getStringExtra("codedContent");
                    ApiRepository.getRelaId(this,  codedContent).subscribe(new ResultObserver<RelaIdBean>() {

                        @Override
                        public void onSuccess(RelaIdBean result) {

                            Intent intent = new Intent(CheckResultAddActivity.this, CheckResultAddActivity.class);
                            intent.putExtra("rela_id",result.getRela_id());
                            intent.putExtra("student_id", codedContent);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both back controls use the same discard check as the hardware back key.
        if (id == R.id.icon_back || id == R.id.tv_back_check) {
            if (hasUnsavedChanges) {
                DialogUtils.showDiscardEditDialog(this);
            } else {
                finish();
            }

        } else if (id == R.id.tv_shaixuan) {
            // The screening-result screen opens only after the exam list reported a screening data
            // id or a save succeeded.
            if (screeningLocked) {
                DialogUtils2.showNotice(this, "请先录入检查结果，再填写筛查结果！");
                return;
            }
            //跳转筛查结果录入
            Intent intent = new Intent(CheckResultAddActivity.this, CheckSCResultAddActivity.class);
            intent.putExtra("rela_id", relaId);
            intent.putExtra("student_id", studentId);
            startActivity(intent);
        } else if (id == R.id.tv_scan_next) {
            //扫码下一个
            if (hasUnsavedChanges) {
                // With unsaved changes, the scanner opens only through the discard dialog's
                // confirm listener.
                DialogUtils.showDiscardEditDialogWithListener(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startScan();
                    }
                });
            } else {
                startScan();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // All three bus subscriptions are released before super, so no event reaches a destroyed
        // screen.
        if (changeSubscription != null) {
            changeSubscription.unsubscribe();
        }
        if (blueDataSubscription != null) {
            blueDataSubscription.unsubscribe();
        }
        if (refreshSubscription != null) {
            refreshSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    /**
     * Setup order matters. The bus subscriptions and the config request start first, and typeList
     * is loaded before loadScreeningData because showExamInfo reads it. The intent extras are read
     * before either load uses them. The save button starts grey and unclickable until a
     * ChangeEvent arrives.
     */
    public void initViews() {
        setToolbarTitle("检查结果录入");
        subscribeEvents();
        loadConfig("350003");

        typeList = Arrays.asList(getResources().getStringArray(R.array.device_type));

        relaId = getIntent().getStringExtra("rela_id");
        studentId = getIntent().getStringExtra("student_id");
        saveTxt = (TextView) findView(R.id.right_sel);
        saveTxt.setText(getString(R.string.save));
        saveTxt.setVisibility(View.VISIBLE);
        saveTxt.setTextColor(getResources().getColor(R.color.gray));
        saveTxt.setClickable(false);
        backIconTxt = (TextView) findView(R.id.icon_back);
        rootView = findViewById(R.id.ll_root);
        tv_shaixuan = findViewById(R.id.tv_shaixuan);
        tv_back_check = findViewById(R.id.tv_back_check);
        tv_scan_next = findViewById(R.id.tv_scan_next);
        tv_shaixuan.setOnClickListener(this);
        backIconTxt.setOnClickListener(this);
        tv_back_check.setOnClickListener(this);
        tv_scan_next.setOnClickListener(this);

        tv_people_jiguan = findViewById(R.id.tv_people_jiguan);
        tv_people_name = findViewById(R.id.people_name);
        tv_people_sex = findViewById(R.id.people_sex);
        tv_people_age = findViewById(R.id.people_age);
        tv_people_identity = findViewById(R.id.people_identity);
        tv_people_address = findViewById(R.id.people_address);

        //展示筛查信息
        loadScreeningData();
        //展示档案信息
        loadStudent();

        // 自定义安全键盘
        keyboard = new SafeKeyboardHelper(this, false, new SafeKeyboardHelper.OnKeyboardHideListener() {
            @Override
            public void onHide() {
            }
        });



    }
}
