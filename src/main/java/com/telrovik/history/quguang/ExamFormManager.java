/*
 * Builds one page of exam item forms inside a LinearLayout for QGBeforeActivity and handles its
 * device import, saving and Enter-key navigation. setSurgeryExam stores the exam bean, and
 * refreshExamItems then creates one view per item through ExamViewFactory and collects every
 * item's EditTexts into a shared list. Focus listeners on those fields reformat text when a field
 * loses focus and record the next focus index, which handleKeyEvent uses on Enter. Two event-bus
 * subscriptions set hasChanges and re-enable the save view. saveRecord then checks the field tags,
 * gathers each item's data map and posts them, and release ends the subscriptions.
 */
package com.telrovik.history.quguang;

import com.telrovik.history.R;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.common.base.event.OtherChangeEvent;
import app.common.util.DialogUtils2;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hb.dialog.dialog.NoticeDialog;
import com.renvovik.commonlib.autoview.BaseRecordPage;
import com.renvovik.commonlib.autoview.ExamView152;
import com.renvovik.commonlib.autoview.ExamView154;
import com.renvovik.commonlib.autoview.ExamView166;
import com.renvovik.commonlib.autoview.ExamView168;
import com.renvovik.commonlib.autoview.ExamViewFactory;
import com.renvovik.commonlib.autoview.ReportFileAttachment;
import app.common.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.record.SurgeryExamBean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

/**
 * 就诊检验 单页
 */
public class  ExamFormManager {

    /**
     * The host activity supplies previewBean ids, the right-hand save view and the shared
     * hasChanges flag. nextFocusIndex below starts at 1, so pressing Enter before any field has
     * gained focus jumps to the second collected EditText.
     */
    private QGBeforeActivity activity;
    // 所有检查项目中的 EditText，用于回车切换焦点
    public List<EditText> editTexts = new ArrayList<>();
    // 储存下一个焦点的索引
    private int nextFocusIndex = 1;
    /**
     * The same object as activity, held as a Context; it is cast back to Activity for the loading
     * dialog and for runOnUiThread.
     */
    private Context context;
    /**
     * Kept in the same order as the container's child views; saveRecord and setExamValue both walk
     * it in this order.
     */
    private List<ReportFileAttachment> examItems=new ArrayList<>();
    /**
     * Must be set through setSetSurgeryExam before refreshExamItems or saveRecord run, because
     * both dereference it.
     */
    private SurgeryExamBean surgeryExam;
    private LinearLayout container;
    /**
     * Sent as event_id in the save payload; it starts empty and nothing in this class assigns it.
     */
    private String eventId = "";
    /**
     * Read once from previewBean in the constructor and handed to every item view during
     * refreshExamItems.
     */
    private String depaId = "";
    /**
     * Holds both bus subscriptions so that release can end them in one call.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Subscribes right away, so change events can enable the save view even before setSurgeryExam
     * has built any items.
     */
    public ExamFormManager(QGBeforeActivity activity, LinearLayout container) {
        this.activity = activity;
        this.context = activity;
        this.container = container;
        // activity.previewBean must already be set when the manager is constructed, or this line
        // throws.
        this.depaId=activity.previewBean.getDepa_id();
        subscribeEvents();
    }

    /**
     * 更新下一个焦点索引：
     * 当前 EditText 是最后一个时，下一个焦点仍为当前索引，否则为当前索引加 1；
     * mo_naked_eye_os_remark 不更新索引。
     */
    private void updateNextFocus(int id) {
        // Scans the whole list, and a matching field moves the index one step past itself. With
        // three fields, focusing index 1 sets the index to 2. Focusing index 2, the last one,
        // keeps it at 2, so Enter refocuses the same field. Focusing mo_naked_eye_os_remark leaves
        // the previous index unchanged.
        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            if(id == editText.getId() && id != R.id.mo_naked_eye_os_remark){
                if(i == editTexts.size() -1){
                    nextFocusIndex = i;
                }else{
                    nextFocusIndex = i + 1;
                }
            }
        }
    }

    /**
     * 为 EditText 设置焦点监听和文本变化处理
     */
    private void bindFocusListener(final EditText editText) {
        // Change watchers are attached once per bind. initSaveButton rebinds every field after
        // each refresh, and refresh recreates the item views.
        InputValidators.bindChangeWatchers(editText);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus only updates the navigation index; formatting happens only on
                // blur.
                if (hasFocus) {
                    // 记录当前 EditText 的 ID
                    int id = editText.getId();
                    updateNextFocus(id);
                }
                // 失去焦点时按字段格式化输入内容
                if (!hasFocus) {
                    // The four groups below are separate if checks, not else-if. Each group picks
                    // which AmountFormatter routine rewrites the field text when focus leaves it.
                    int id = editText.getId();
                    // These six fields get replaceLeadingDot.
                    if (id == R.id.opto_pd_far_use ||
                            id == R.id.opto_pd_near_use ||
                            id == R.id.opto_pd_far_od ||
                            id == R.id.opto_pd_far_os ||
                            id == R.id.opto_ph_far_od ||
                            id == R.id.opto_ph_far_os) {
                        AmountFormatter.replaceLeadingDot(editText);
                    }
                    // The ball and column fields of every naked-eye variant are reformatted with
                    // formatSignedTwoDecimals.
                    if (id == R.id.naked_eye_ball ||
                            id == R.id.naked_eye_os_ball ||
                            id == R.id.ir_naked_eye_ball ||
                            id == R.id.ir_naked_eye_os_ball ||
                            id == R.id.mo_naked_eye_ball ||
                            id == R.id.mo_naked_eye_os_ball ||
                            id == R.id.naked_eye_ball_1 ||
                            id == R.id.naked_eye_os_ball_1 ||
                            id == R.id.ir_naked_eye_ball_1 ||
                            id == R.id.ir_naked_eye_os_ball_1 ||
                            id == R.id.mo_naked_eye_ball_1 ||
                            id == R.id.mo_naked_eye_os_ball_1 ||
                            id == R.id.far_p_naked_eye_ball ||
                            id == R.id.far_p_naked_eye_os_ball ||
                            id == R.id.near_p_naked_eye_ball ||
                            id == R.id.near_p_naked_eye_os_ball ||
                            id == R.id.cl_naked_eye_ball ||
                            id == R.id.cl_naked_eye_os_ball ||
                            id == R.id.og_naked_eye_ball ||
                            id == R.id.og_naked_eye_os_ball ||
                            id == R.id.og_naked_eye_column ||
                            id == R.id.og_naked_eye_os_column ||
                            id == R.id.naked_eye_column ||
                            id == R.id.naked_eye_os_column ||
                            id == R.id.ir_naked_eye_column ||
                            id == R.id.ir_naked_eye_os_column ||
                            id == R.id.mo_naked_eye_column ||
                            id ==R.id.mo_naked_eye_os_column ||
                            id == R.id.naked_eye_column_1 ||
                            id == R.id.naked_eye_os_column_1 ||
                            id == R.id.ir_naked_eye_column_1 ||
                            id ==R.id.ir_naked_eye_os_column_1 ||
                            id ==R.id.mo_naked_eye_column_1 ||
                            id == R.id.mo_naked_eye_os_column_1 ||
                            id ==R.id.far_p_naked_eye_column ||
                            id == R.id.far_p_naked_eye_os_column ||
                            id ==R.id.near_p_naked_eye_column ||
                            id==R.id.near_p_naked_eye_os_column ||
                            id ==R.id.cl_naked_eye_column ||
                            id == R.id.cl_naked_eye_os_column){
                        AmountFormatter.formatSignedTwoDecimals(editText);
                    }
                    // The look fields and the et_far/et_near fields are padded with
                    // padDecimalZeros.
                    if(id == R.id.et_far_luo_od ||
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
                            id == R.id.et_near_yuan_ou ||
                            id == R.id.ir_naked_eye_look ||
                            id == R.id.ir_naked_eye_os_look ||
                            id == R.id.mo_naked_eye_look ||
                            id == R.id.mo_naked_eye_os_look ||
                            id == R.id.ir_naked_eye_look_1 ||
                            id == R.id.ir_naked_eye_os_look_1 ||
                            id == R.id.mo_naked_eye_look_1 ||
                            id == R.id.mo_naked_eye_os_look_1 ||
                            id == R.id.far_p_naked_eye_look ||
                            id == R.id.far_p_naked_eye_os_look ||
                            id == R.id.near_p_naked_eye_look ||
                            id == R.id.near_p_naked_eye_os_look ||
                            id == R.id.naked_eye_look_1 ||
                            id == R.id.naked_eye_os_look_1){
                        AmountFormatter.padDecimalZeros(editText);
                    }
                    // The ok_cerato and ok_rete ball and column fields go through
                    // normalizeLeadingDot.
                    if (id == R.id.ok_cerato_od_ball ||
                            id == R.id.ok_cerato_os_ball ||
                            id ==R.id.ok_cerato_od_column ||
                            id == R.id.ok_cerato_os_column ||
                            id == R.id.ok_rete_od_ball ||
                            id == R.id.ok_rete_os_ball ||
                            id == R.id.ok_rete_od_column ||
                            id == R.id.ok_rete_os_column){
                        AmountFormatter.normalizeLeadingDot(editText);
                    }
                }
            }
        });
    }

    /**
     * Order matters here: views are appended to the container and their EditTexts to editTexts.
     * Enter navigation therefore follows item order first, then each item's own field order.
     */
    private void addExamItem(ReportFileAttachment attachment) {
        examItems.add(attachment);
        container.addView(attachment.getContentView());
        // 收集该项目中的 EditText
        editTexts.addAll(attachment.getEditTexts());
    }

    /**
     * Codes 152 and 166 read the address stored under the _01 keys, and 154 and 168 read the _02
     * keys. Any other code leaves both strings empty and ends at the connect-device notice.
     */
    private void loadDeviceData(String code, final ReportFileAttachment view) {
        //获取本地化ip
        String ipAddress ="";
        String ipPots="";
        //根据当前code获取不同的ip
        if (code.equals("152") || code.equals("166")) {
            ipAddress = SpUtils.getString(context, "KEY_IP_01");
            ipPots = SpUtils.getString(context, "KEY_PORT_01");
        }else if (code.equals("154") ||code.equals("168")){
            ipAddress = SpUtils.getString(context, "KEY_IP_02");
            ipPots = SpUtils.getString(context, "KEY_PORT_02");
        }

        // 检查 IP 地址和端口是否为空
        if (TextUtils.isEmpty(ipAddress) || TextUtils.isEmpty(ipPots)) {
            // Returns before the loading dialog is shown, so there is nothing to dismiss on this
            // path.
            DialogUtils2.showNotice(context, "请先连接设备");
            return;
        }

        // 确保 URL 格式正确
        if (!ipAddress.startsWith("http")) {
            ipAddress = "http://" + ipAddress;
        }
        // 如果端口不为空，则拼接端口号
        if (!TextUtils.isEmpty(ipPots)) {
            ipAddress += ":" + ipPots;
        }

        String url = ipAddress + "/api/device/data";

        // Each outcome below dismisses this dialog: failure, a non-success response, a success
        // response and a synchronous exception.
        LoadingDialog2.showLoading((Activity) context);
        // 创建请求体
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        // 创建 OkHttpClient 实例
        OkHttpClient client = new OkHttpClient();

        // The catch handles only exceptions thrown while building or enqueueing the request, such
        // as an invalid URL rejected by Request.Builder. Network errors arrive through onFailure
        // on an OkHttp background thread instead.
        try {
            // 创建请求
            Request request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .addHeader("Content-Type", "application/json")
                    .build();

            // 请求数据
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    LoadingDialog2.dismissLoading();
                    (((Activity) context)).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUtils2.showNotice(context, "连接失败！");
                        }
                    });

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    LoadingDialog2.dismissLoading();
                    if (response.isSuccessful()) {
                        String responseBody = response.body().string();
                        JSONObject json = JSON.parseObject(responseBody);

                        String status = json.getString("status");
                        String message = json.getString("message");
                        (((Activity) context)).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only status "000" counts as success; any other status, or a
                                // missing one, shows the server's message instead of filling
                                // fields.
                                if (TextUtils.isEmpty(status) || !status.equals("000")) {
                                    DialogUtils2.showNotice(context, message);
                                    return;
                                }
                                JSONObject data = json.getJSONObject("data");
                                // The cast to a view class assumes the view created for this code
                                // is the matching ExamView class. Each class receives the items
                                // map through its own fill method.
                                Map<String, Object> map = (Map<String, Object>) data.get("items");
                                if (code.equals("154")) {
                                    ((ExamView154) view).fillFields(map);
                                } else if (code.equals("152")) {
                                    ((ExamView152) view).fillShortKeys(map);
                                } else if (code.equals("166")) {
                                    ((ExamView166) view).fillFromShortKeys(map);
                                } else if (code.equals("168")){
                                    ((ExamView168)view).fillFromShortKeys(map);
                                }
                            }
                        });
                    } else {
                        // An unsuccessful HTTP status closes the response without reading it and
                        // shows the same failure notice as a network error.
                        response.close();
                        LoadingDialog2.dismissLoading();
                        (((Activity) context)).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                DialogUtils2.showNotice(context, "连接失败！");
                            }
                        });
                    }
                }
            });
        }catch (Exception e){
            // Runs on the calling thread, which is the click handler from bindDeviceButton.
            LoadingDialog2.dismissLoading();
            DialogUtils2.showNotice(context,"连接失败！");
        }

    }

    /**
     * The device button appears only when the item view supplies a device load view.
     * refreshExamItems calls this only for codes 152, 154, 166 and 168 when KEY_IS_DONGYUAN is
     * set.
     */
    private void bindDeviceButton(String code, final ReportFileAttachment view) {
        TextView textView = view.getDeviceLoadView();
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadDeviceData(code,view);
                }
            });
        }
    }
    /**
     * Any EditText whose tag equals the string "false" makes the whole page invalid; a null tag or
     * any other tag passes. An empty list counts as valid.
     */
    private boolean isInputValid(){
        boolean inputValid = true;
        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            if(editText.getTag() != null && editText.getTag().equals("false")){
                inputValid = false;
                break;
            }
        }
        return inputValid;
    }
    /**
     * Invalid fields block the request entirely; nothing is sent and hasChanges stays as it was.
     */
    private void saveRecord(){
        if(!isInputValid()){
            NoticeDialog noticeDialog = new NoticeDialog(activity);
            noticeDialog.builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        // Collects one map per item in examItems order, skipping null items and items whose
        // getData returns null.
        List<Map<String, Object>> list = new ArrayList<>();
        if (examItems != null) {
            for (int i = 0; i < examItems.size(); i++) {
                BaseRecordPage attachment = examItems.get(i);
                if (attachment != null) {
                    Map<String, Object> map = attachment.getData();
                    if (map != null) {
                        list.add(map);
                    }
                }
            }
        }

        // The payload combines the item list with the patient and visit ids from surgeryExam, the
        // treatment id from previewBean and the exam type from the activity.
        JSONObject data = new JSONObject();
        data.put("exam_item_data_list",list);
        data.put("pati_id",surgeryExam.getPati_id());
        data.put("exam_type",activity.loadTreatment());
        data.put("visi_id",surgeryExam.getVisi_id());
        data.put("trea_id",activity.previewBean.getTrea_id());
        data.put("event_id", eventId);
        LoadingDialog2.showLoading(activity);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data.toJSONString());
        // On status "000", clearing hasChanges stops the back key from opening the discard dialog.
        // The save view keeps its enabled look.
        ApiRepository.postRefractiveExamination(activity, body, activity.previewBean.getDepa_id()).subscribe(new ResultObserver<Base>() {
            @Override
            public void onSuccess(Base response) {
                LoadingDialog2.dismissLoading();
                if(response.getStatus().equals("000")){
                    activity.hasChanges = false;
                    ToastUtils.showLong(activity,"保存成功");

                }else{
                    ToastUtils.showLong(activity,response.getMessage());
                }
            }
            @Override
            public void onError(Throwable e) {
                // The error path only hides the loading dialog; hasChanges stays true, so unsaved
                // edits are still guarded.
                super.onError(e);
                LoadingDialog2.dismissLoading();
            }
        });
    }
    /**
     * Runs at the end of every refresh, after editTexts has been rebuilt, so the focus listeners
     * reach the new fields.
     */
    private void initSaveButton() {

        activity.getRightSelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRecord();
            }
        });

        // Greying and disabling must follow setOnClickListener, because Android's
        // setOnClickListener makes the view clickable again. The first change event re-enables it.
        activity.getRightSelView().setTextColor(activity.getResources().getColor(R.color.gray));
        activity.getRightSelView().setClickable(false);

        activity.hasChanges = false;
        // 绑定每个 EditText 的焦点监听
        for (int i = 0; i < editTexts.size(); i++) {
            bindFocusListener(editTexts.get(i));
        }

    }

    /**
     * Returns "" for a null map or a missing key, and strips a trailing ".0" from numbers parsed
     * as doubles. For example, 152.0 becomes "152" and 10.0 becomes "10", while "1.05" is left
     * unchanged.
     */
    public String getMapString(Map<String, Object> map, String key) {
        if (map != null) {
            Object obj = map.get(key);
            if (obj == null) {
                return "";
            }
            String string = String.valueOf(obj);
            if (TextUtils.isEmpty(string)) {
                return string;
            }
            if (string.endsWith(".0")) {
                string = string.substring(0, string.length() - 2);
            }
            return string;
        }
        return "";
    }

    /**
     * Clears the old views, items and fields before rebuilding. A null item list returns early
     * without calling initSaveButton, which leaves the page empty and the save view as it was.
     */
    public void refreshExamItems() {
        container.removeAllViews();
        examItems.clear();
        editTexts.clear();
        List<Map<String, Object>> list = surgeryExam.getExam_item_list();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Map<String, Object> map = list.get(i);
            String code = getMapString(map, "exam_code");
            String name = getMapString(map, "exam_name_custom");
            // Codes unknown to the factory yield a null view, and the item is then skipped.
            ReportFileAttachment view = ExamViewFactory.createViewWithParam(context, code, name);
            boolean isDongYuan = SpUtils.getBoolean(context, "KEY_IS_DONGYUAN");
            if(isDongYuan && (code.equals("152") ||code.equals("154") || code.equals("166") || code.equals("168"))){
                bindDeviceButton(code,view);
            }

            if (view != null) {
                addExamItem(view);
                if (map != null) {
                    // Items are filled only when their map is non-null. fillData runs before
                    // loadReportLayout, and both run before the department, patient and treatment
                    // ids are set.
                    view.fillData(map);
                    view.loadReportLayout(view.getContentView(), context);
                    view.setDepartmentId(depaId);
                    view.setPatientId(activity.previewBean.getPati_id());
                    view.setTreatmentId(activity.previewBean.getTrea_id());
                }
            }
        }
        initSaveButton();

    }


    /**
     * Each call rebuilds the whole page from the new bean.
     */
    public void setSurgeryExam(SurgeryExamBean surgeryExam) {
        this.surgeryExam = surgeryExam;
        refreshExamItems();
    }

    /**
     * Both subscribers do the same work for different event types, and their empty onError drops
     * stream errors silently. Every event sets hasChanges, but only the first event after the view
     * was disabled makes it clickable and black again. Later events find it already clickable and
     * only set the flag.
     */
    private void subscribeEvents() {
        subscriptions.add(EventBusHost.getInstance().toObservable(ChangeEvent.class).subscribe(new Subscriber<ChangeEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ChangeEvent changeEvent) {
                activity.hasChanges = true;
                if(!activity.getRightSelView().isClickable()){
                    activity.getRightSelView().setClickable(true);
                    activity.getRightSelView().setTextColor(activity.getResources().getColor(R.color.black));
                    // The click listener is reattached on the UI thread after the view has already
                    // been made clickable and recoloured on the event's thread.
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
        subscriptions.add(EventBusHost.getInstance().toObservable(OtherChangeEvent.class).subscribe(new Subscriber<OtherChangeEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(OtherChangeEvent changeEvent) {
                activity.hasChanges = true;
                if(!activity.getRightSelView().isClickable()){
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
        // A CompositeSubscription cannot be reused after this; anything added to it later is
        // unsubscribed at once.
        subscriptions.unsubscribe();
    }

    /**
     * 将数值分发给所有检查项目
     */
    public void setExamValue(String code, int value) {
        // Every item receives the same code and value, converted to text (3 becomes "3");
        // handleFileSelected on each item decides what to do with it.
        for (int i = 0; i < examItems.size(); i++) {
            ReportFileAttachment item = examItems.get(i);
            item.handleFileSelected(context, code, String.valueOf(value));
        }
    }

    /**
     * 处理键盘事件（例如回车键）
     */
    public boolean handleKeyEvent(KeyEvent event) {
        // Logs every key code that reaches this method, Enter or not.
        Log.e("keyCode", "keyCode:" + event.getKeyCode());
        // Enter presses that are not ACTION_UP move focus to the field at nextFocusIndex when that
        // index is in range. With an empty list or a single field, index 1 is out of range, so
        // focus stays put but the key is still consumed.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {
            EditText editText = nextFocusIndex < editTexts.size() ? editTexts.get(nextFocusIndex) : null;
            if (editText != null) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
            }
            return true;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            if (activity.hasChanges) {
                DialogUtils.showDiscardEditDialog(activity);
                return false;
            }
            return true;

        } else {
            return true;
        }
    }

}
