/*
 * Runs a follow-up assessment form inside an activity's root view. The form covers a
 * quality-of-life choice, chief complaints, distant and near vision checkboxes, walking ability
 * and hearing-aid details. The constructor finds the widgets, builds checkbox rows from string
 * arrays, attaches option pickers and requests the saved record for the visit. When that request
 * succeeds, populateForm restores the widgets and then calls bindListeners; a null record binds
 * the listeners directly. Every choice is kept as a 1-based option index, either a single string
 * or a comma-joined list. fillBean reads these back out of view tags, checkbox positions and the
 * audiphone string fields, and save posts the result as JSON.
 */
package com.cyrevio.ambulatory.activity.pinggu;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.util.ScreenUtils;
import app.common.util.InputWatchers;
import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.common.util.ToastUtils;

import app.util.SpUtil;
import app.net.ApiRepository;

import com.google.gson.Gson;
import com.cyrevio.app.R;
import com.hb.dialog.dialog.NoticeDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.telrovik.tabPage.lowfollow.ELVQOLActivity;
import com.telrovik.tabPage.lowfollow.LVQOLActivity;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.record.DiagItemBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AssessmentFormPanel {

    /**
     * Package-visible so OptionPickerClickListener can open its dialogs over this activity; the
     * panel also reads previewBean and executorText from it.
     */
    PingGuActivity activity;
    private   View rootView;
    private  LinearLayout audiphoneYesLayout;
    private  LinearLayout audiphoneNoLayout;
    private RadioButton lifeOneRadio ;
    private TextView lifeOneText;
    private RadioButton lifeTwoRadio;
    private TextView lifeTwoText;
    private RadioButton lifeThreeRadio;
    private TextView lifeThreeText;
    private RadioGroup lifeRadioGroup;
    private CheckBox chiefOneBox;
    private CheckBox chiefTwoBox;
    private CheckBox chiefThreeBox;
    private EditText chiefRemarkEdit;
    private FlowLayout distantVisionFlow;
    private EditText distantVisionElse;
    private FlowLayout nearVisionFlow;
    private EditText nearVisionElse;
    private RadioButton walkOneRadio;
    private RadioButton walkTwoRadio;
    private RadioGroup  walkRadioGroup;
    private TextView walkVisionText;
    private TextView walkToolText;
    private TextView walkMethodText;
    private RadioButton audiphoneYesRadio;
    private RadioButton audiphoneNoRadio;
    private RadioGroup audiphoneRadioGroup;
    private TextView audiphoneTypeText;
    private TextView audiphoneSourceText;
    private TextView audiphoneCostText;
    private CheckBox audiphoneSelectOneBox;
    private CheckBox audiphoneSelectTwoBox;
    private TextView audiphoneDayText;
    private TextView audiphoneMinuteText;
    private FlowLayout audiphoneWhyFlowLayout;
    private TextView audiphoneReasonText;
    /**
     * These six fields are package-visible because OptionPickCallback writes them: each holds a
     * 1-based option index as a string, or null until picked or restored from a saved record.
     */
    String  audiphoneReason;
    String  audiphoneType;
    String  audiphoneSource;
    String  audiphoneCost;
    String  audiphoneDay;
    String  audiphoneMinute;
  private  Context context;
  /**
   * isInputValid scans these EditTexts for the tag "false"; bindListeners empties it before
   * binding watchers.
   */
  private   List<EditText> checkedEdits = new ArrayList<>();
  private  int selectedIndex = 1;
  private   List<DiagItemBean> diagItems = new ArrayList<>();
  /**
   * Loaded once in findViews and indexed 1-based by both the reason picker and populateForm, so it
   * must be set before either can run.
   */
  private String[] lifeOptions = null;
  /**
   * The record returned by loadDetail; populateForm reads it and also writes the restored
   * hearing-aid codes back into it.
   */
  private OKDetailBean detailBean;
  /**
   * "1", "2" or "3" after a life-quality choice, null before; fillBean only sends it when
   * non-empty, and only then looks at the reason tag.
   */
  private String lifeSelect;
  /**
   * "1" or "2" after a walking choice, null before.
   */
  private String walkSelect;
  /**
   * Starts empty so fillBean sends an empty radio value and takes neither hearing-aid branch until
   * "1" or "2" is chosen or restored.
   */
  private  String audiphoneRadioValue="";

    /**
     * All setup, including both network requests, happens here through findViews, so rootView must
     * already hold the inflated layout.
     */
    public AssessmentFormPanel(PingGuActivity activity, View rootView) {
        this.activity = activity;
        this.context = activity;
        this.rootView = rootView;
        findViews();
    }



    /**
     * Resolves every widget first, then builds the dynamic checkbox rows, so they exist before
     * loadDetail's result is handled; populateForm finds those checkboxes by child position.
     */
    private void findViews(){

       //生活能力
        lifeOneRadio =  rootView.findViewById(R.id.rb_life_one);
        lifeOneText = rootView.findViewById(R.id.tv_life_one);
        lifeTwoRadio =rootView. findViewById(R.id.rb_life_two);
        lifeTwoText =rootView. findViewById(R.id.tv_life_two);
        lifeThreeRadio =rootView. findViewById(R.id.rb_life_three);
        lifeThreeText =   rootView.findViewById(R.id.tv_life_three);
        lifeRadioGroup =  rootView.findViewById(R.id.rg_life_group);

        //主诉
        chiefOneBox  =  rootView.findViewById(R.id.rb_zhusu_one);
        chiefTwoBox  =  rootView.findViewById(R.id.rb_zhusu_two);
        chiefThreeBox =   rootView.findViewById(R.id.rb_zhusu_three);
        chiefRemarkEdit = rootView.findViewById(R.id.et_zhushu_remark);

        distantVisionFlow =  rootView.findViewById(R.id.tab_layout_one);
        distantVisionElse =  rootView.findViewById(R.id.et_far_eye_target);

        nearVisionFlow =  rootView.findViewById(R.id.tab_layout_two);
        nearVisionElse =  rootView.findViewById(R.id.et_far_eye_target_two);

        walkOneRadio =  rootView.findViewById(R.id.rb_xz_one);
        walkTwoRadio =  rootView.findViewById(R.id.rb_xz_two);
        walkRadioGroup =rootView. findViewById(R.id.rg_xz_group);
        walkVisionText =  rootView.findViewById(R.id.tv_xz_other);
        walkToolText =  rootView.findViewById(R.id.tv_xz_tool);
        walkMethodText =  rootView.findViewById(R.id.tv_xz_how);

        audiphoneYesRadio =  rootView.findViewById(R.id.rb_ztq_one);
        audiphoneNoRadio = rootView. findViewById(R.id.rb_ztq_two);
        audiphoneRadioGroup =  rootView.findViewById(R.id.rg_ztq_group);

        audiphoneTypeText =  rootView.findViewById(R.id.tv_ztq_type);
        audiphoneSourceText =  rootView.findViewById(R.id.tv_ztq_source);
        audiphoneCostText =  rootView.findViewById(R.id.tv_ztq_how);
        audiphoneSelectOneBox =  rootView.findViewById(R.id.cb_ztq_one);
        audiphoneSelectTwoBox =  rootView.findViewById(R.id.cb_ztq_two);
        audiphoneDayText =  rootView.findViewById(R.id.tv_ztq_use_pl);
        audiphoneMinuteText =  rootView.findViewById(R.id.tv_ztq_use_sc);

        audiphoneWhyFlowLayout = rootView.findViewById(R.id.tab_layout_yongchu);
        audiphoneYesLayout =  rootView.findViewById(R.id.ll_shi);
        audiphoneReasonText =  rootView.findViewById(R.id.tv_ztq_reason);
        audiphoneNoLayout =  rootView.findViewById(R.id.ll_fou);

        // Read here rather than in the picker so populateForm can map a saved reason code to text
        // without opening a dialog.
        lifeOptions = activity.getResources().getStringArray(R.array.life_select);
        String[] distantVisionOptions = activity.getResources().getStringArray(R.array.distant_vision_select);
        fillCheckBoxes(distantVisionFlow, distantVisionOptions);
        String[] nearVisionOptions = activity. getResources().getStringArray(R.array.near_vision_select);
        fillCheckBoxes(nearVisionFlow, nearVisionOptions);

        String[] audiphoneWhyOptions = activity. getResources().getStringArray(R.array.follow_one_whyneed);
        fillCheckBoxes(audiphoneWhyFlowLayout, audiphoneWhyOptions);

        // Fills diagItems in the background; nothing else in setup waits for it.
        loadDiagItems();

        //原因
        String[] mAudiphoneOptions = activity. getResources().getStringArray(R.array.follow_one_reason);
        // The last argument is the kind code that OptionPickCallback switches on: 1 reason, 2
        // type, 3 source, 4 cost, 7 day, 8 minute. A kind with no case there would only change the
        // text.
        bindOptionPicker(audiphoneReasonText, mAudiphoneOptions,1);

        //助听器类型
        String[] mAudiphoneTyeOptions = activity. getResources().getStringArray(R.array.follow_one_type);
        bindOptionPicker(audiphoneTypeText, mAudiphoneTyeOptions,2);

        //获取渠道
        String[] mAudiphoneSourceOptions = activity. getResources().getStringArray(R.array.follow_one_source);
        bindOptionPicker(audiphoneSourceText,mAudiphoneSourceOptions,3);

        //费用
        String[] mAudiphoneCostOptions = activity. getResources().getStringArray(R.array.follow_one_cost);
        bindOptionPicker(audiphoneCostText, mAudiphoneCostOptions,4);

        //佩戴时长每天
        String[] mAudiphoneDayOptions = activity. getResources().getStringArray(R.array.follow_one_day);
        bindOptionPicker(audiphoneDayText, mAudiphoneDayOptions,7);

        //佩戴时长分钟
        String[] mAudiphoneMinuteOptions =  activity.getResources().getStringArray(R.array.follow_one_minute);
        bindOptionPicker(audiphoneMinuteText, mAudiphoneMinuteOptions,8);

        // Started last so that every picker and checkbox row is in place when the saved record is
        // applied.
        loadDetail();
    }

    /**
     * Each TextView gets its own listener object carrying its options and kind; the chosen index
     * ends up both in the text and in the matching audiphone field.
     */
    private void bindOptionPicker(
            final TextView target,
            final String[] options,
            final int kind) {
        target.setOnClickListener(
                new OptionPickerClickListener(
                        this,
                        options,
                        target,
                        kind));
    }

    /**
     * 动态设置界面
     *
     * @param checkBoxFlow
     */
    private void fillCheckBoxes(FlowLayout checkBoxFlow, final String[] values) {
        if (values.length > 0) {
            checkBoxFlow.removeAllViews();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(ScreenUtils.dp2px(activity, 10.0F), 0, 0, 0);
            for (int index = 0; index < values.length; index++) {
                String value = values[index];
                CheckBox checkBox = new CheckBox(activity);
                // The tag mirrors the 1-based value, but fillBean and populateForm work from child
                // position, not from this tag.
                checkBox.setTag(index + 1);
                checkBox.setLayoutParams(params);
                checkBox.setButtonDrawable(activity.getResources().getDrawable(R.drawable.selector_checkbox_style));
                checkBox.setText(value);
                checkBox.setTextColor(Color.BLACK);
                checkBox.setTextSize(14);
                checkBox.setPadding(10, 7, 0, 7);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputWatchers.postRefreshEvent();
                    }
                });
                checkBoxFlow.addView(checkBox);
            }
        }
    }
    /**
     * 行走能力下拉控制
     *
     * @param show
     */
    private void setWalkOptionsEnabled(boolean show) {

        if (show) {
            final String[] walkVisionOptions = activity.getResources().getStringArray(R.array.walk_vision);
            walkVisionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showStringDialog(activity, walkVisionOptions, new DialogUtils.OnIndexSelectedListener() {
                        @Override
                        public void onIndexSelected(int index) {
                            InputWatchers.postRefreshEvent();
                            // Example: index 2 shows walkVisionOptions[1] and stores tag "2",
                            // which fillBean sends as walk_vision.
                            walkVisionText.setText(walkVisionOptions[index - 1]);
                            walkVisionText.setTag(String.valueOf(index));
                        }
                    });
                }
            });

            final String[] walkToolOptions = activity.getResources().getStringArray(R.array.walk_tool);
            walkToolText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showStringDialog(activity, walkToolOptions, new DialogUtils.OnIndexSelectedListener() {
                        @Override
                        public void onIndexSelected(int index) {
                            InputWatchers.postRefreshEvent();
                            walkToolText.setText(walkToolOptions[index - 1]);
                            walkToolText.setTag(String.valueOf(index));
                        }
                    });
                }
            });

            final String[] walkMethodOptions = activity.getResources().getStringArray(R.array.walk_method);
            walkMethodText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showStringDialog(activity, walkMethodOptions, new DialogUtils.OnIndexSelectedListener() {
                        @Override
                        public void onIndexSelected(int index) {
                            InputWatchers.postRefreshEvent();
                            walkMethodText.setText(walkMethodOptions[index - 1]);
                            walkMethodText.setTag(String.valueOf(index));
                        }
                    });
                }
            });
        } else {
            // Clearing the tags as well as the text matters, because fillBean decides whether to
            // send each walk detail only by whether its tag is null.
            walkVisionText.setOnClickListener(null);
            walkToolText.setOnClickListener(null);
            walkMethodText.setOnClickListener(null);
            walkVisionText.setText("");
            walkVisionText.setTag(null);

            walkToolText.setText("");
            walkToolText.setTag(null);

            walkMethodText.setText("");
            walkMethodText.setTag(null);
        }
    }

    private boolean saving = false;

    /**
     * Asks for the record stored under the visit's trea_id and visi_id with the "second" marker.
     * Listeners are bound only from this success callback: either through populateForm, which ends
     * by binding them, or directly when no record comes back.
     */
    private void loadDetail() {
        ApiRepository.getOkDetailByCThree(activity, activity.previewBean.getTrea_id(),activity.previewBean.getVisi_id(), "second")
                .subscribe(new ResultObserver<OKDetailBean>() {
                    @Override
                    public void onSuccess(OKDetailBean r) {
                        if (r != null) {
                            detailBean = r;
                            populateForm();
                        } else {
                            bindListeners();
                        }
                    }
                });
    }


    /**
     * Clearing before adding keeps a repeated load from duplicating entries; a null response
     * leaves the list empty.
     */
    private void loadDiagItems() {
        ApiRepository.getDiagItemList(activity)
                .subscribe(new ResultObserver<List<DiagItemBean>>() {
                    @Override
                    public void onSuccess(List<DiagItemBean> r) {
                        diagItems.clear();
                        if (r != null) {
                            diagItems.addAll(r);
                        }
                    }
                });
    }


    /**
     * 设置监听
     */
    private void bindListeners() {
        checkedEdits.clear();
        // 输入框监听
        InputWatchers.bindChangeWatchers(new EditText[0]);

        // 打开生活质量问卷页面
        lifeOneText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putString("trea_id",activity. previewBean.getTrea_id());
                        bundle.putString("depaId",activity. previewBean.getDepa_id());
                        bundle.putString("type", "1");
                        activity. openActivityAndFinish(ELVQOLActivity.class, bundle, false);
                    }
                }
        );

        lifeTwoText.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               Bundle bundle = new Bundle();
                                               bundle.putString("trea_id",activity. previewBean.getTrea_id());
                                               bundle.putString("depaId",activity. previewBean.getDepa_id());
                                               bundle.putString("type", "1");
                                               activity. openActivityAndFinish(LVQOLActivity.class, bundle, false);
                                           }
                                       }
        );

        lifeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                // Switching away from option 3 only detaches the picker; the old reason text and
                // tag stay, but fillBean ignores that tag unless lifeSelect is "3".
                if (checkedId == R.id.rb_life_one){
                    lifeSelect = "1";
                    lifeThreeText.setOnClickListener(null);
                }else if (checkedId == R.id.rb_life_two){
                    lifeSelect = "2";
                    lifeThreeText.setOnClickListener(null);
                }else if (checkedId == R.id.rb_life_three){
                    lifeSelect = "3";
                    bindLifeReasonPicker();
                }
            }
        });

        walkRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_xz_one){
                    walkSelect = "1";
                    setWalkOptionsEnabled(false);
                }else if (checkedId == R.id.rb_xz_two){
                    walkSelect = "2";
                    setWalkOptionsEnabled(true);
                }
            }
        });

        audiphoneRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Records "1" or "2" for fillBean and shows only the layout for that answer;
                // hidden fields keep their values but are not sent for the other answer.
                if (checkedId == R.id.rb_ztq_one) {
                    audiphoneRadioValue = "1";
                    audiphoneYesLayout.setVisibility(View.VISIBLE);
                    audiphoneNoLayout.setVisibility(View.GONE);
                } else if (checkedId == R.id.rb_ztq_two) {
                    audiphoneRadioValue = "2";
                    audiphoneYesLayout.setVisibility(View.GONE);
                    audiphoneNoLayout.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * The tag is stored here as an Integer index, whereas populateForm stores the saved String.
     * fillBean passes either through String.valueOf, so both give the same code, for example "2".
     */
    private void bindLifeReasonPicker() {
        lifeThreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showStringDialog(activity, lifeOptions, new DialogUtils.OnIndexSelectedListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        lifeThreeText.setText(lifeOptions[index - 1]);
                        lifeThreeText.setTag(index);
                    }
                });
            }
        });
    }

    /**
     * 组装数据
     * OKDetailBean
     */
    public OKDetailBean fillBean(OKDetailBean bean) {

        if (!TextUtils.isEmpty(lifeSelect)){
            bean.setQlq_select(lifeSelect);
            if (lifeSelect.equals("3")){
                if (lifeThreeText.getTag() != null) {
                    bean.setQlq_reason(String.valueOf(lifeThreeText.getTag()));
                }
            }
        }

        //主诉
        String chiefSelect = chiefOneBox.isChecked() ? "1" : "";

        if (chiefTwoBox.isChecked()){
            chiefSelect =TextUtils.isEmpty(chiefSelect) ? "2" : chiefSelect + ",2";
        }

        if (chiefThreeBox.isChecked()){
            chiefSelect =TextUtils.isEmpty(chiefSelect) ? "3" : chiefSelect + ",3";
            // The free-text remark is sent only when the third complaint box is checked.
            bean.setAction_chief_else(chiefRemarkEdit.getText().toString().trim());
        }
        bean.setAction_chief_select(chiefSelect);

        String distantLastSelect = "";
        // Every child is a CheckBox because fillCheckBoxes clears the row and adds only
        // CheckBoxes; position i + 1 is the stored value.
        for (int i = 0; i < distantVisionFlow.getChildCount(); i++) {
            if (((CheckBox) distantVisionFlow.getChildAt(i)).isChecked()) {
                distantLastSelect = TextUtils.isEmpty(distantLastSelect) ? String.valueOf(i + 1) : distantLastSelect + "," + String.valueOf(i + 1);
            }
        }

        bean.setDistant_vision_select(distantLastSelect);
        bean.setDistant_vision_else(distantVisionElse.getText().toString().trim());
        String nearLastSelect = "";
        for (int i = 0; i < nearVisionFlow.getChildCount(); i++) {
            if (((CheckBox) nearVisionFlow.getChildAt(i)).isChecked()) {
                nearLastSelect = TextUtils.isEmpty(nearLastSelect) ? String.valueOf(i + 1) : nearLastSelect + "," + String.valueOf(i + 1);
            }
        }

        bean.setNear_vision_select(nearLastSelect);
        bean.setNear_vision_else(nearVisionElse.getText().toString().trim());


        if (!TextUtils.isEmpty(walkSelect)){
            bean.setWalk_select(walkSelect);
        }

        // The walk detail tags are sent whenever they are set, independent of walkSelect; choosing
        // walk option 1 clears them through setWalkOptionsEnabled(false).
        if (null != walkVisionText.getTag()) {
            bean.setWalk_vision(String.valueOf(walkVisionText.getTag()));
        }

        if (null != walkToolText.getTag()) {
            bean.setWalk_tool(String.valueOf(walkToolText.getTag()));
        }

        if (null != walkMethodText.getTag()) {
            bean.setWalk_method(String.valueOf(walkMethodText.getTag()));
        }

        // Always written, even when still empty, so the server receives an explicit "no answer"
        // for the hearing-aid question.
        bean.setIf_have_audiphone_radio(audiphoneRadioValue);

        if (audiphoneRadioValue.equals("1")){
            // These may be null when no picker was used and nothing was restored for that field.
            bean.setIf_have_audiphone_type(audiphoneType);
            bean.setIf_have_audiphone_source(audiphoneSource);
            bean.setIf_have_audiphone_cost(audiphoneCost);
            bean.setIf_have_audiphone_day(audiphoneDay);
            bean.setIf_have_audiphone_minute(audiphoneMinute);


            // Same joining as the complaints: one checked gives "1", both give "1,2", neither
            // gives "".
            String audiphoneSelect = audiphoneSelectOneBox.isChecked() ? "1" : "";
            if (audiphoneSelectTwoBox.isChecked()) {
                audiphoneSelect = TextUtils.isEmpty(audiphoneSelect) ? "2" : audiphoneSelect + ",2";
            }

            bean.setIf_have_audiphone_select(audiphoneSelect);


            String audiphoneWhyneedString = "";
            for (int i = 0; i < audiphoneWhyFlowLayout.getChildCount(); i++) {
                if (((CheckBox) audiphoneWhyFlowLayout.getChildAt(i)).isChecked()) {
                    audiphoneWhyneedString = TextUtils.isEmpty(audiphoneWhyneedString) ? String.valueOf(i + 1) : audiphoneWhyneedString + "," + String.valueOf(i + 1);
                }
            }

            bean.setIf_have_audiphone_whyneed(audiphoneWhyneedString);

        }else if (audiphoneRadioValue.equals("2")){
            bean.setIf_have_audiphone_reason(audiphoneReason);

        }

        return bean;
    }


    /**
     * 检查输入框内容是否都符合规则
     */
    public  boolean isInputValid() {
        for (int i = 0; i < checkedEdits.size(); i++) {
            EditText editText = checkedEdits.get(i);
            if (editText.getTag() != null && editText.getTag().equals("false")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Validation comes first, so an invalid form shows a notice and posts nothing. The payload
     * then gets fixed markers (is_first_follow "2", preview "1"), the executor from the activity's
     * executor view and the visit ids before fillBean adds the answers. It is serialized with Gson
     * and posted with the "second" marker and department id. The request runs on the io scheduler
     * and the success toast is shown on the main thread.
     */
    public void save() {
        if (!isInputValid()){
            new NoticeDialog(activity).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        OKDetailBean payload = new OKDetailBean();
        payload.setIs_first_follow("2");
        payload.setPreview("1");
        payload.setExecutor_id(String.valueOf(activity.executorText.getTag()));
        payload.setExecutor_name(activity.executorText.getText().toString().trim());
        payload.setVisi_id(activity.previewBean.getVisi_id());
        payload.setTrea_id(activity.previewBean.getTrea_id());
        payload = fillBean(payload);

        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(payload));

        ApiRepository.postRecordBk(activity, requestBody, "second",activity. previewBean.getDepa_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<Base>(activity, true) {
                    @Override
                    public void onNext(Base baseResponse) {
                        ToastUtils.show("保存成功");
                        saving = false;
                    }
                });

    }

    /**
     * Does nothing without a loaded record. Otherwise it maps each saved 1-based code back to a
     * widget: NumberParser.toInt(code) - 1 indexes the string array or checkbox row. It copies the
     * restored hearing-aid codes back into detailBean and fills the executor. It binds listeners
     * last.
     */
    public void populateForm() {
        if (null == detailBean) {
            return;
        }

        if (!TextUtils.isEmpty(detailBean.getQlq_select())) {
            lifeSelect = detailBean.getQlq_select();
            if (detailBean.getQlq_select().equals("1")) {
                lifeOneRadio.setChecked(true);
            } else if (detailBean.getQlq_select ().equals("2")) {
                lifeTwoRadio.setChecked(true);
            }else if (detailBean.getQlq_select ().equals("3")) {
                lifeThreeRadio.setChecked(true);
                // Bound here directly because the life radio-group listener, which would normally
                // attach this picker, is not bound until the end of this method.
                bindLifeReasonPicker();
                if (!TextUtils.isEmpty(detailBean.getQlq_reason())) {
                    lifeThreeText.setTag(detailBean.getQlq_reason());
                    // Example: a saved reason "2" shows lifeOptions[1] and keeps the tag as the
                    // string "2".
                    lifeThreeText.setText(lifeOptions[NumberParser.toInt(detailBean.getQlq_reason()) - 1]);
                }
        }
        }

        // 主诉
        String chiefStr = detailBean.getAction_chief_select();
            if (!TextUtils.isEmpty(chiefStr)) {
                String[] chiefSelectArray = chiefStr.split(",");
                for (int j = 0; j < chiefSelectArray.length; j++) {
                    // Codes other than 1, 2 and 3 match no case and are skipped; the remark is
                    // restored only together with the third box.
                    int id = NumberParser.toInt(chiefSelectArray[j]);
                    switch (id) {
                        case 1:
                            chiefOneBox.setChecked(true);
                            break;
                        case 2:
                            chiefTwoBox.setChecked(true);
                            break;
                        case 3:
                            chiefThreeBox.setChecked(true);
                            chiefRemarkEdit.setText(detailBean.getAction_chief_else());
                            break;
                    }
                }
            }


        // 远视力
        String distantVisionStr = detailBean.getDistant_vision_select();
            if (!TextUtils.isEmpty(distantVisionStr)) {
                String[] distantVisionArray = distantVisionStr.split(",");
                for (int j = 0; j < distantVisionArray.length; j++) {
                    // getChildAt returns null for a position outside the row, so the null check
                    // skips unknown codes; for example "2,9" on a five-box row checks only the
                    // second box.
                    CheckBox child = (CheckBox) distantVisionFlow.getChildAt(NumberParser.toInt(distantVisionArray[j]) - 1);
                    if (child != null) {
                        child.setChecked(true);
                    }
                }
            }

        //行走能力
        if (!TextUtils.isEmpty(detailBean.getWalk_select())){
            walkSelect = detailBean.getWalk_select();
            if (detailBean.getWalk_select().equals("1")){
                walkOneRadio.setChecked(true);
            }else if (detailBean.getWalk_select().equals("2")){
                walkTwoRadio.setChecked(true);
                // Walk option 2 needs its pickers attached here; option 1 needs nothing, since the
                // pickers start without listeners.
                setWalkOptionsEnabled(true);
            }
        }

        distantVisionElse.setText(detailBean.getDistant_vision_else());


        // 近视力
        String nearVisionStr = detailBean.getNear_vision_select();
            if (!TextUtils.isEmpty(nearVisionStr)) {
                String[] nearVisionArray = nearVisionStr.split(",");

                for (int j = 0; j < nearVisionArray.length; j++) {
                    CheckBox child = (CheckBox) nearVisionFlow.getChildAt(NumberParser.toInt(nearVisionArray[j]) - 1);
                    if (child != null) {
                        child.setChecked(true);
                    }
                }
            }

        nearVisionElse.setText(detailBean.getNear_vision_else());

        if (!TextUtils.isEmpty(detailBean.getWalk_vision())){
            String[] mWalkVisionOptions = activity.getResources().getStringArray(R.array.walk_vision);
            // Example: walk_vision "3" shows walk_vision[2] and keeps "3" as the tag, so fillBean
            // sends the same code back unchanged.
            walkVisionText.setText(mWalkVisionOptions[NumberParser.toInt(detailBean.getWalk_vision()) - 1]);
            walkVisionText.setTag(detailBean.getWalk_vision());
        }

        if (!TextUtils.isEmpty(detailBean.getWalk_tool())){
            String[] mWalkToolOptions = activity.getResources().getStringArray(R.array.walk_tool);
            walkToolText.setText(mWalkToolOptions[NumberParser.toInt(detailBean.getWalk_tool()) - 1]);
            walkToolText.setTag(detailBean.getWalk_tool());
        }

        if (!TextUtils.isEmpty(detailBean.getWalk_method())){
            String[] mWalkMethodOptions = activity.getResources().getStringArray(R.array.walk_method);
            walkMethodText.setText(mWalkMethodOptions[NumberParser.toInt(detailBean.getWalk_method()) - 1]);
            walkMethodText.setTag(detailBean.getWalk_method());
        }


        // The layouts are switched by hand because the hearing-aid radio listener is not yet bound
        // when this runs.
        if (!TextUtils.isEmpty(detailBean.getIf_have_audiphone_radio())){
            audiphoneRadioValue=detailBean.getIf_have_audiphone_radio();
            if (detailBean.getIf_have_audiphone_radio().equals("1")){
                audiphoneYesRadio.setChecked(true);
                audiphoneYesLayout.setVisibility(View.VISIBLE);
                audiphoneNoLayout.setVisibility(View.GONE);

                String[] mAudiphoneTypeOptions = activity.getResources().getStringArray(R.array.follow_one_type);
                if (!TextUtils.isEmpty(detailBean.getIf_have_audiphone_type())){
                    audiphoneType = detailBean.getIf_have_audiphone_type();
                    audiphoneTypeText.setText(mAudiphoneTypeOptions[NumberParser.toInt(audiphoneType) - 1]);
                }

                String[] mAudiphoneSourceOptions = activity.getResources().getStringArray(R.array.follow_one_source);
                if (!TextUtils.isEmpty(detailBean.getIf_have_audiphone_source())){
                    audiphoneSource = detailBean.getIf_have_audiphone_source();
                    audiphoneSourceText.setText(mAudiphoneSourceOptions[NumberParser.toInt(audiphoneSource) - 1]);
                }

                String[] mAudiphoneCostOptions = activity.getResources().getStringArray(R.array.follow_one_cost);
                if (!TextUtils.isEmpty(detailBean.getIf_have_audiphone_cost())){
                    audiphoneCost = detailBean.getIf_have_audiphone_cost();
                    audiphoneCostText.setText(mAudiphoneCostOptions[NumberParser.toInt(audiphoneCost) - 1]);
                }

                String[] mAudiphoneDayOptions = activity.getResources().getStringArray(R.array.follow_one_day);
                if (!TextUtils.isEmpty(detailBean.getIf_have_audiphone_day())){
                    audiphoneDay = detailBean.getIf_have_audiphone_day();
                    audiphoneDayText.setText(mAudiphoneDayOptions[NumberParser.toInt(audiphoneDay) - 1]);
                }

                String[] mAudiphoneMinuteOptions = activity.getResources().getStringArray(R.array.follow_one_minute);
                if (!TextUtils.isEmpty(detailBean.getIf_have_audiphone_minute())){
                    audiphoneMinute = detailBean.getIf_have_audiphone_minute();
                    audiphoneMinuteText.setText(mAudiphoneMinuteOptions[NumberParser.toInt(audiphoneMinute) - 1]);
                }


                // Copies the restored codes back into the record; a field that was empty in the
                // record becomes null here, since the matching panel field stays unset.
                detailBean.setIf_have_audiphone_type(audiphoneType);
                detailBean.setIf_have_audiphone_source(audiphoneSource);
                detailBean. setIf_have_audiphone_cost(audiphoneCost);
                detailBean. setIf_have_audiphone_day(audiphoneDay);
                detailBean.setIf_have_audiphone_minute(audiphoneMinute);

            }else if (detailBean.getIf_have_audiphone_radio().equals("2")){
                audiphoneNoRadio.setChecked(true);
                audiphoneYesLayout.setVisibility(View.GONE);
                audiphoneNoLayout.setVisibility(View.VISIBLE);

                String[] mAudiphoneOptions = activity.getResources().getStringArray(R.array.follow_one_reason);
                if (!TextUtils.isEmpty(detailBean.getIf_have_audiphone_reason())){
                    audiphoneReason = detailBean.getIf_have_audiphone_reason();
                    audiphoneReasonText.setText(mAudiphoneOptions[NumberParser.toInt(audiphoneReason) - 1]);
                }

            }
        }

        // Writes the radio value and the matching detail fields into the record again, then
        // restores the two use checkboxes and the reason-for-need row from the record's strings.
        detailBean. setIf_have_audiphone_radio(audiphoneRadioValue);
        if (audiphoneRadioValue.equals("1")){
            detailBean. setIf_have_audiphone_type(audiphoneType);
            detailBean. setIf_have_audiphone_source(audiphoneSource);
            detailBean. setIf_have_audiphone_cost(audiphoneCost);
            detailBean. setIf_have_audiphone_day(audiphoneDay);
            detailBean. setIf_have_audiphone_minute(audiphoneMinute);

            String ifHaveAudiphoneselectStr = detailBean.getIf_have_audiphone_select();
                if (!TextUtils.isEmpty(ifHaveAudiphoneselectStr)) {
                    // Matched as whole strings, so only "1", "2" and "1,2" check boxes; any other
                    // form checks neither.
                    if (ifHaveAudiphoneselectStr.equals("1")){
                        audiphoneSelectOneBox.setChecked(true);
                    }else if (ifHaveAudiphoneselectStr.equals("2")){
                        audiphoneSelectTwoBox.setChecked(true);
                    }else if (ifHaveAudiphoneselectStr.equals("1,2")){
                        audiphoneSelectOneBox.setChecked(true);
                        audiphoneSelectTwoBox.setChecked(true);
                    }
                }

            String ifHaveAudiphoneWhyneedStr = detailBean. getIf_have_audiphone_whyneed();
            if (!TextUtils.isEmpty(ifHaveAudiphoneWhyneedStr)) {
                String[] ifHaveAudiphoneWhyneedArray = ifHaveAudiphoneWhyneedStr.split(",");
                for (int j = 0; j < ifHaveAudiphoneWhyneedArray.length; j++) {
                    // Same position lookup as the vision rows: code n checks child n - 1, and
                    // codes past the end are skipped by the null check.
                    CheckBox child = (CheckBox) audiphoneWhyFlowLayout.getChildAt(NumberParser.toInt(ifHaveAudiphoneWhyneedArray[j]) - 1);
                    if (child != null) {
                        child.setChecked(true);
                    }
                }
            }
        }else if (audiphoneRadioValue.equals("2")){
            detailBean. setIf_have_audiphone_reason(audiphoneReason);
        }


        // The record's executor wins; otherwise the stored "userName" and "t_userId" values are
        // used, each defaulting to "".
        if (!TextUtils.isEmpty(detailBean.getExecutor_id())) {
            activity. executorText.setText(detailBean.getExecutor_name());
            activity. executorText.setTag(detailBean.getExecutor_id());
        } else {
            String executorName = SpUtil.get("userName", "");
            String executorId = SpUtil.get("t_userId", "");
            activity. executorText.setText(executorName);
            activity. executorText.setTag(executorId);
        }

        // Bound last because RadioGroup listeners fire when a child's checked state changes.
        // Binding earlier would let the setChecked calls above run the handlers, for example
        // clearing the walk pickers or posting refresh events.
        bindListeners();
    }


}
