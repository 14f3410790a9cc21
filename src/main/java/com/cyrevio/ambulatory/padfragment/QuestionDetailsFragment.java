/*
 * Shows one patient's header details above a visit questionnaire that has two layouts: a
 * first-visit layout asking for personal history (diagnosis history, visual training, squint
 * correction) and a follow-up layout asking for a follow-up interval from six options, the sixth
 * taking free text. Both layouts share a 16-row symptom list, whose adapter reports each choice
 * into the shared `questionnaire` bean. History picks come back through EventBus
 * `HistoryListHolder` events or through `onActivityResult` with request codes 100 and 102, and the
 * custom follow-up text comes back with code 106. Saving validates the form, posts it as JSON and
 * goes back on status "000". Going back compares a JSON snapshot of the form with the one taken
 * after setup and asks before discarding changes.
 */
package com.cyrevio.ambulatory.padfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.common.util.AppUtils;
import app.common.util.DateUtils;
import app.common.util.DeviceUtils;
import app.common.util.ToastUtils;
import com.renvovik.commonlib.view.LoadingDialog2;
import app.net.RetrofitFactory;
import app.util.LogUtils;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.google.gson.Gson;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.holder.HistoryListHolder;
import com.cyrevio.ambulatory.hospt.adapter.QuestAdapter;
import com.cyrevio.ambulatory.hospt.doctor.PersionHistoryActivity;
import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.amb.HospitalquestionnaireBean;
import com.veltevik.net.bean.amb.PostQuestionnaireFirBean;
import com.veltevik.net.bean.amb.QuestionBean;
import com.veltevik.net.bean.sys.HistoryPojo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 随访记录之接诊问卷问题表
 */
public class QuestionDetailsFragment extends BaseLibFragment {
    /**
     * Views below are injected by ButterKnife in `onCreateView`; several methods look some of them
     * up again through `rootView.findViewById` when the bound reference is null, because unbinding
     * clears these fields.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.rl_name)
    RelativeLayout rlName;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_name_id)
    TextView tvNameId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_card)
    TextView tvCard;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_type_first)
    TextView tvTypeFirst;
    @BindView(R.id.tv_type_second)
    TextView tvTypeSecond;
    @BindView(R.id.rl_first)
    RelativeLayout rlFirst;
    @BindView(R.id.tv_about_info_first)
    TextView tvAboutInfoFirst;
    @BindView(R.id.rl_second)
    RelativeLayout rlSecond;
    @BindView(R.id.tv_about_info_second)
    TextView tvAboutInfoSecond;
    @BindView(R.id.rl_third)
    RelativeLayout rlThird;
    @BindView(R.id.tv_about_info_third)
    TextView tvAboutInfoThird;
    @BindView(R.id.tv_person_ill_change)
    TextView tvPersonIllChange;
    @BindView(R.id.list_quests)
    ListView listQuests;
    /**
     * text0 to text5 are the six follow-up interval options; `selectSymptom` maps option index i
     * to `followUpTime` i + 1, and text5 is the custom option whose text sits in `text5String`.
     */
    @BindView(R.id.text_0)
    TextView text0;
    @BindView(R.id.text_1)
    TextView text1;
    @BindView(R.id.text_2)
    TextView text2;
    @BindView(R.id.text_3)
    TextView text3;
    @BindView(R.id.text_4)
    TextView text4;
    @BindView(R.id.text_5)
    TextView text5;
    @BindView(R.id.text_5_string)
    TextView text5String;
    /**
     * Header that collapses or expands `llAboutInfo1` and swaps its arrow icon;
     * `rlPersonVisertimeChange` does the same for `llAboutInfo2`.
     */
    @BindView(R.id.rl_person_history_change)
    TextView rlPersonHistoryChange;
    @BindView(R.id.ll_about_info_1)
    LinearLayout llAboutInfo1;
    @BindView(R.id.rl_person_visertime_change)
    TextView rlPersonVisertimeChange;
    @BindView(R.id.ll_about_info_2)
    LinearLayout llAboutInfo2;
    @BindView(R.id.rl_person_history)
    RelativeLayout rlPersonHistory;
    @BindView(R.id.rl_person_vistertime)
    RelativeLayout rlPersonVistertime;
    /**
     * Kept for the fragment's whole life, not just the view's, so `onCreateView` can hand the same
     * view back after a replace transaction.
     */
    private View rootView;
    LayoutInflater inflater;
    Unbinder unbinder;
    /**
     * Filled in `initView` in the order text0 to text5, so list index j in `selectSymptom` is
     * option j.
     */
    private List<TextView> optionViews = new ArrayList<>();
    /**
     * Assigned only by `showSecondPopup`; `dismissPopup` reads it from the wheel's OK button.
     */
    private PopupWindow popupWindow;
    private ArrayList<QuestionBean.QuestionData> questList;
    /**
     * Holds the 16 symptom answers as strings, where null means unanswered; the adapter callback
     * writes it, `validateSymptoms` checks it, and both request beans embed this same object.
     */
    private PostQuestionnaireFirBean.Questionnaire questionnaire = new PostQuestionnaireFirBean.Questionnaire();
    private QuestAdapter questAdapter;
    /**
     * Read from the "info" argument; supplies `treatId` and the header fields.
     */
    private HospitalquestionnaireBean.HospitalquestionnaireList patientInfo;
    private ArrayList<QuestionBean> questionBeans = new ArrayList<>();
    /**
     * `historyDiagnosis` and `squintCorrection` hold the joined item numbers that go into the
     * request; `diagnosisText` and `squintCorrectionText` hold the joined names shown on screen.
     */
    private String historyDiagnosis;
    /**
     * Index of the chosen wheel item as a string; `createWheelView` sets it to "5" when it is
     * still null.
     */
    private String visualTraining;
    private String squintCorrection;
    /**
     * `showFirstType` sets these to true and false, and `showSecondType` sets them to false and
     * true, so they stay opposite; `isFirstFollow` picks the branch when a bean is built.
     */
    private boolean isFirstFollow = true;
    private boolean isFollowUpMode = false;
    private String diagnosisText;
    private String visualTrainingText;
    private String squintCorrectionText;
    private String followUpText = "";
    private String pickedWheelText;// 选择视觉训练
    /**
     * Set to "1" to "6" by `selectSymptom`; empty means no option is chosen, and "6" means the
     * custom text in `text5String` applies.
     */
    private String followUpTime = "";
    /**
     * Defaults to "0" when the "qstate" argument is missing or empty.
     */
    private String queryState = "0";
    private String treatId;
    /**
     * JSON of `buildSnapshotBean` taken by `takeSnapshot`; it is null until the posted runnable
     * runs, and `confirmExit` then exits without asking.
     */
    String originalJson = null;

    /**
     * Current picks, passed as "sel" to the picker so it opens with the existing selection.
     */
    private ArrayList<HistoryPojo> diagnosisHistory = new ArrayList<>();
    private ArrayList<HistoryPojo> correctionHistory = new ArrayList<>();

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so entered answers and field state
        // survive. Only the first pass inflates and runs initView; EventBus registration is
        // renewed on every pass.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_hospital_questionnair, container, false);
            unbinder = ButterKnife.bind(this, rootView);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            initView(rootView);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        return rootView;
    }

    /**
     * `rootView` survives this call, so `onCreateView` binds ButterKnife again and registers
     * EventBus again on its reuse branch.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Runs once per fragment instance from the first `onCreateView` pass; the loading dialog shown
     * partway through is dismissed at the end of this same call.
     */
    @Override
    protected void initView(View convertView) {
        super.initView(convertView);
        // The order must match option indices 0 to 5 used by `selectSymptom`.
        optionViews.add(text0);
        optionViews.add(text1);
        optionViews.add(text2);
        optionViews.add(text3);
        optionViews.add(text4);
        optionViews.add(text5);
        Bundle arguments = getArguments();
        if (arguments != null) {
            patientInfo = (HospitalquestionnaireBean.HospitalquestionnaireList) arguments.getSerializable("info");
            queryState = arguments.getString("qstate");
            if (TextUtils.isEmpty(queryState)) {
                queryState = "0";
            }
            treatId = patientInfo.getTreatId();
            // On first creation the flags still hold their initial values (true, false), so this
            // picks the first-visit layout.
            if (isFirstFollow && !isFollowUpMode) {
                showFirstType();
            } else {
                showSecondType();
            }
        }
        inflater = LayoutInflater.from(getActivity());
        Gson gson = new Gson();
        // The question texts are parsed from a JSON string supplied by `QuestionBean`; each entry
        // of `questList` becomes one row of the symptom list.
        QuestionBean bean = gson.fromJson(QuestionBean.getQuestionString(), QuestionBean.class);
        questList = bean.getData();
        questAdapter = new QuestAdapter(questList, inflater, questItemListener);
        listQuests.setAdapter(questAdapter);
        CommonHelper.setListViewHeight(listQuests, questList.size());
        showLoading();
        enableSave();
        bindClickListeners();
        showPatientInfo(patientInfo);
        // The snapshot is posted, not taken now, so `originalJson` records the form as it stands
        // once this setup call has returned.
        takeSnapshot();
        LoadingDialog2.dismiss();
    }

    /**
     * The adapter reports a zero-based row index and the chosen value; `setSymptomAnswer` stores
     * them in `questionnaire`.
     */
    private QuestAdapter.QuestChangeListener questItemListener = new QuestAdapter.QuestChangeListener() {
        @Override
        public void onOptionSelected(int index, int value) {
            setSymptomAnswer(index, value);
        }
    };

    /**
     * The wheel view is built before the null check, so `visualTraining` may get its "5" default
     * even when no popup is shown.
     */
    private void showSecondPopup() {
        View view = createWheelView();
        if (rlSecond == null) {
            return;
        }
        popupWindow = CommonHelper.showPopupWindow(rlSecond, view, Gravity.BOTTOM);
    }

    private void showLoading() {
        LoadingDialog2.show(getActivity(), R.string.wait);
    }

    /**
     * Returns true when the form is incomplete, that is when a question is still null. It toasts
     * only the first gap and stops: with answers 01 to 04 set and 05 null, it shows the message
     * for 05 and returns true.
     */
    private boolean validateSymptoms() {
        if (questionnaire.getQuestion_01() == null) {
            ToastUtils.show("请填写症状问卷问题01");
            return true;
        }
        if (questionnaire.getQuestion_02() == null) {
            ToastUtils.show("请填写症状问卷问题02");
            return true;
        }
        if (questionnaire.getQuestion_03() == null) {
            ToastUtils.show("请填写症状问卷问题03");
            return true;
        }
        if (questionnaire.getQuestion_04() == null) {
            ToastUtils.show("请填写症状问卷问题04");
            return true;
        }
        if (questionnaire.getQuestion_05() == null) {
            ToastUtils.show("请填写症状问卷问题05");
            return true;
        }
        if (questionnaire.getQuestion_06() == null) {
            ToastUtils.show("请填写症状问卷问题06");
            return true;
        }
        if (questionnaire.getQuestion_07() == null) {
            ToastUtils.show("请填写症状问卷问题07");
            return true;
        }
        if (questionnaire.getQuestion_08() == null) {
            ToastUtils.show("请填写症状问卷问题08");
            return true;
        }
        if (questionnaire.getQuestion_09() == null) {
            ToastUtils.show("请填写症状问卷问题09");
            return true;
        }
        if (questionnaire.getQuestion_10() == null) {
            ToastUtils.show("请填写症状问卷问题10");
            return true;
        }
        if (questionnaire.getQuestion_11() == null) {
            ToastUtils.show("请填写症状问卷问题11");
            return true;
        }
        if (questionnaire.getQuestion_12() == null) {
            ToastUtils.show("请填写症状问卷问题12");
            return true;
        }
        if (questionnaire.getQuestion_13() == null) {
            ToastUtils.show("请填写症状问卷问题13");
            return true;
        }
        if (questionnaire.getQuestion_14() == null) {
            ToastUtils.show("请填写症状问卷问题14");
            return true;
        }
        if (questionnaire.getQuestion_15() == null) {
            ToastUtils.show("请填写症状问卷问题15");
            return true;
        }
        if (questionnaire.getQuestion_16() == null) {
            ToastUtils.show("请填写症状问卷问题16");
            return true;
        }
        return false;
    }

    /**
     * `buildSaveBean` has already toasted the reason when it returns null, so nothing is posted
     * then. On status "000" the fragment goes back through `onBackClick`; any other status or an
     * error only shows a toast and keeps the form.
     */
    private void saveQuestionnaire() {
        PostQuestionnaireFirBean bean = buildSaveBean();
        if (bean == null) {
            return;
        }
        LogUtils.d("toPostSave=" + new Gson().toJson(bean));
        // The bean is serialized again here with a fresh Gson, the same way as for the log line
        // above, so the logged JSON matches the body.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(bean));
        disposables.add(RetrofitFactory.createApi(getActivity()).postSurveyVisitEventInfo(requestBody, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<Base>() {
                    @Override
                    public void onNext(Base s) {
                        if (s.getStatus().equals("000")) {
                            ToastUtils.show("保存成功");
                            QuestionDetailsFragment.this.onBackClick(null);
                        } else {
                            ToastUtils.show("保存失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.show("服务器错误");
                    }
                }));
    }

    // 视觉训练选择滚轮
    private View createWheelView() {
        // The wheel lists the vision labels from `CommonHelper`. Scrolling updates
        // `visualTraining` and `pickedWheelText` at once, but only OK copies the label into
        // `visualTrainingText` and the row text. Closing the popup any other way leaves the index
        // changed while the shown label is not.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.include_wheel_curved_white, null);
        TextView tvOkWheel = (TextView) view.findViewById(R.id.ok_wheel);
        TextView tvPersionSex = (TextView) view.findViewById(R.id.persion_sex);
        tvPersionSex.setVisibility(View.GONE);
        WheelCurvedPicker wcpColor = (WheelCurvedPicker) view.findViewById(R.id.wheel);
        wcpColor.setData(CommonHelper.createVisionLabels(getActivity()));
        // First opening with no stored value starts the wheel on index 5.
        if (visualTraining == null) {
            visualTraining = "5";
        }
        pickedWheelText = CommonHelper.getVisionLabel(getActivity(), visualTraining);
        tvOkWheel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visualTrainingText = pickedWheelText;
                tvAboutInfoSecond.setText(visualTrainingText);
                dismissPopup();
            }
        });
        // `visualTraining` must be an integer string here; `fillQuestionnaire` passes the stored
        // value through `CommonHelper.trimDecimalPart` before it gets this far.
        wcpColor.setItemIndex(Integer.parseInt(visualTraining));
        wcpColor.setOnWheelChangeListener(new AbstractWheelPicker.OnWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int i) {
            }

            @Override
            public void onWheelSelected(int i, String s) {
                // This index is what `buildSaveBean` sends, even if OK was never tapped.
                visualTraining = String.valueOf(i);
                pickedWheelText = s;
            }
        });
        return view;
    }

    /**
     * Uses the same default Gson serialization as `takeSnapshot`, so the two strings compared in
     * `confirmExit` are made the same way.
     */
    private String toJsonString(PostQuestionnaireFirBean fill) {
        Gson gson = new Gson();
        return gson.toJson(fill);
    }

    /**
     * Maps row index 0 to 15 onto Question_01 to Question_16 and stores the value as a decimal
     * string; for example, index 3 with value 2 sets Question_04 to "2". An index outside 0 to 15
     * matches no case and is ignored.
     */
    private void setSymptomAnswer(int index, int value) {
        if (questionnaire == null) {
            questionnaire = new PostQuestionnaireFirBean.Questionnaire();
        }
        switch (index) {
            case 0:
                questionnaire.setQuestion_01(value + "");
                break;
            case 1:
                questionnaire.setQuestion_02(value + "");
                break;
            case 2:
                questionnaire.setQuestion_03(value + "");
                break;
            case 3:
                questionnaire.setQuestion_04(value + "");
                break;
            case 4:
                questionnaire.setQuestion_05(value + "");
                break;
            case 5:
                questionnaire.setQuestion_06(value + "");
                break;
            case 6:
                questionnaire.setQuestion_07(value + "");
                break;
            case 7:
                questionnaire.setQuestion_08(value + "");
                break;
            case 8:
                questionnaire.setQuestion_09(value + "");
                break;
            case 9:
                questionnaire.setQuestion_10(value + "");
                break;
            case 10:
                questionnaire.setQuestion_11(value + "");
                break;
            case 11:
                questionnaire.setQuestion_12(value + "");
                break;
            case 12:
                questionnaire.setQuestion_13(value + "");
                break;
            case 13:
                questionnaire.setQuestion_14(value + "");
                break;
            case 14:
                questionnaire.setQuestion_15(value + "");
                break;
            case 15:
                questionnaire.setQuestion_16(value + "");
                break;
        }
    }

    /**
     * Highlights option i and greys the other five. Picking a fixed option clears any custom text.
     * Option 6 (i == 5) turns highlighted here only if custom text already exists; otherwise it
     * turns highlighted when request 106 returns non-empty text.
     */
    private void selectSymptom(int i, boolean goCustome) {
        // Evaluated left to right as integer addition and then string concatenation, so i = 2
        // gives "3", not "21".
        followUpTime = i + 1 + "";
        for (int j = 0; j < 6; j++) {
            if (j == i) {
                // For i == 5 this is read before the editor opens, so the check sees the old
                // custom text.
                boolean isEmpty = TextUtils.isEmpty(text5String.getText());
                if (i == 5) {
                    if (!isEmpty) {
                        optionViews.get(j).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_appcolor));
                    }
                } else {
                    if (!isEmpty) {
                        text5String.setText("");
                    }
                    optionViews.get(j).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_appcolor));
                }
                if (i == 5 && goCustome) {
                    // Opens the editor with the current custom text as "code"; its result arrives
                    // in `onActivityResult` under request code 106.
                    Fragment f = new EditItemFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("code", text5String.getText().toString());
                    bundle.putString("title", "填写不定期随访时间");
                    f.setTargetFragment(this, 106);
                    f.setArguments(bundle);
                    // A replace takes this fragment's view down; on return the view comes back
                    // through the reuse branch of `onCreateView`, which is why `rootView` is kept.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(EditItemFragment.class.getSimpleName()).replace(R.id.details_layout, f).commit();
                }
            } else {
                optionViews.get(j).setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_grey_bg_radious_4));
            }
        }
    }

    /**
     * The address line is area followed by address, each taken as "" when empty or null, so an
     * area with no address shows the area alone.
     */
    private void showPatientInfo(HospitalquestionnaireBean.HospitalquestionnaireList patient) {
        tvName.setText(patient.getName());
        tvNameId.setText(patient.getPid());
        tvSex.setText(AppUtils.getGenderName(patient.getGender()));
        tvYear.setText(DateUtils.getAgeText(patient.getBirthday(), getActivity()));
        tvPhone.setText(patient.getPhone());
        tvCard.setText(patient.getIdNo());
        String area = "";
        if (!TextUtils.isEmpty(patient.getArea())) {
            area = patient.getArea();
        }
        String add = "";
        if (!TextUtils.isEmpty(patient.getAddress())) {
            add = patient.getAddress();
        }
        area = area + add;
        tvAddress.setText(area);
    }

    /**
     * Restores a saved bean into the form. The follow-up branch runs when follow-up mode is
     * already on or the bean's is_first_follow is "2"; otherwise the first-visit branch runs. The
     * snapshot at the end makes the restored data the baseline that `confirmExit` compares
     * against.
     */
    private void fillQuestionnaire(PostQuestionnaireFirBean questionnaire) {
        if (isFollowUpMode || questionnaire.getIs_first_follow().equals("2")) {
            isFirstFollow = false;
            showSecondType();
            // 复诊
            PostQuestionnaireFirBean.FollowupTimeBean followupTime = questionnaire.getFollow_up_time();
            if (followupTime != null) {
                // A stored "3" becomes option index 2; passing false keeps `selectSymptom` from
                // opening the custom editor while restoring.
                followUpTime = questionnaire.getFollow_up_time().getFollow_up_time();
                if (!TextUtils.isEmpty(followUpTime)) {
                    int index = Integer.parseInt(followUpTime) - 1;
                    selectSymptom(index, false);
                }
                if (!AppUtils.isEmpty((Object) followupTime.getFollow_up())) {
                    text5String.setText(followupTime.getFollow_up());
                }
            }
            // A bean without symptom answers gets an empty questionnaire, so later code never sees
            // a null `questionnaire`.
            this.questionnaire = questionnaire.getSymptom_questionnaire();
            if (this.questionnaire == null) {
                this.questionnaire = new PostQuestionnaireFirBean.Questionnaire();
            }
            refreshQuestList();
        } else {
            isFirstFollow = true;
            showFirstType();
            PostQuestionnaireFirBean.HistoryBean history = questionnaire.getPersonal_history();
            if (history != null) {
                if (!TextUtils.isEmpty(history.getHistory_diagnosis())) {
                    this.historyDiagnosis = history.getHistory_diagnosis();
                    // Rebuilds `diagnosisHistory` from the stored numbers so the picker opens with
                    // those items selected.
                    CommonHelper.fillDiagnosisItems(getActivity(), historyDiagnosis, diagnosisHistory);
                }
                if (!TextUtils.isEmpty(history.getSquint_correction())) {
                    squintCorrection = history.getSquint_correction();
                    // Replaces the list object outright, unlike `diagnosisHistory`, which is
                    // filled in place.
                    correctionHistory = CommonHelper.parseCorrectItems(getActivity(), squintCorrection);
                }
                if (!TextUtils.isEmpty(history.getVisual_training())) {
                    visualTraining = CommonHelper.trimDecimalPart(history.getVisual_training());
                }
                // Display texts are derived from the stored codes rather than stored themselves; a
                // null code string is passed through to `CommonHelper` as is.
                diagnosisText = CommonHelper.joinDiagnosisNames(getActivity(), historyDiagnosis);
                visualTrainingText = CommonHelper.getVisionLabel(getActivity(), visualTraining);
                squintCorrectionText = CommonHelper.joinCorrectNames(getActivity(), squintCorrection);
                if (tvAboutInfoThird == null) {
                    tvAboutInfoThird = (TextView) rootView.findViewById(R.id.tv_about_info_third);
                }
                if (tvAboutInfoFirst == null) {
                    tvAboutInfoFirst = (TextView) rootView.findViewById(R.id.tv_about_info_first);
                }
                if (tvAboutInfoSecond == null) {
                    tvAboutInfoSecond = (TextView) rootView.findViewById(R.id.tv_about_info_second);
                }
                tvAboutInfoFirst.setText(diagnosisText);
                tvAboutInfoSecond.setText(visualTrainingText);
                tvAboutInfoThird.setText(squintCorrectionText);
            }
            this.questionnaire = questionnaire.getSymptom_questionnaire();
            if (this.questionnaire == null) {
                this.questionnaire = new PostQuestionnaireFirBean.Questionnaire();
            }
        }
        refreshQuestList();
        takeSnapshot();
    }

    /**
     * With no snapshot yet the fragment leaves at once. Otherwise a character-by-character
     * mismatch between the current snapshot JSON and `originalJson` (any field, symptom answers
     * included) opens the discard dialog with the base class's `backClickListener`.
     */
    private void confirmExit() {
        if (originalJson == null) {
            onBackClick(null);
        } else if (!CommonHelper.sameChars(toJsonString(buildSnapshotBean()).toCharArray(), originalJson.toCharArray())) {
            showCustomDialog(getText(R.string.quest_dlog_content), getText(R.string.quest_chage_message), getText(R.string.quest_cance),
                    getText(R.string.quest_give), backClickListener);
        } else {
            onBackClick(null);
        }
    }

    /**
     * Builds the request bean and returns null after toasting the first failed check. First visit
     * checks the diagnosis codes, the visual-training label, the correction codes and then the
     * symptoms. Follow-up checks the interval, the custom text when the interval is "6" and then
     * the symptoms.
     */
    private PostQuestionnaireFirBean buildSaveBean() {
        PostQuestionnaireFirBean saveData = new PostQuestionnaireFirBean();
        saveData.setTrea_id(treatId);
        if (isFirstFollow) {// 初诊
            PostQuestionnaireFirBean.HistoryBean information = new PostQuestionnaireFirBean.HistoryBean();
            saveData.setIs_first_follow("1");
            if (TextUtils.isEmpty(historyDiagnosis)) {
                ToastUtils.show("请选择医疗诊断史");
                return null;
            }
            // The check is on the label, which is set only by the wheel's OK or by
            // `fillQuestionnaire`, while the value sent is the `visualTraining` index.
            if (TextUtils.isEmpty(visualTrainingText)) {
                ToastUtils.show("请选择是否接受视觉训练");
                return null;
            }
            if (TextUtils.isEmpty(squintCorrection)) {
                ToastUtils.show("请选择");
                return null;
            }
            information.setHistory_diagnosis(historyDiagnosis);
            information.setSquint_correction(squintCorrection);
            information.setVisual_training(visualTraining);
            saveData.setPersonal_history(information);
            if (validateSymptoms()) {
                return null;
            }
        } else {// 复诊
            saveData.setIs_first_follow("2");
            PostQuestionnaireFirBean.FollowupTimeBean model = new PostQuestionnaireFirBean.FollowupTimeBean();
            if (followUpTime.isEmpty()) {
                ToastUtils.show("请选择随访时间");
                return null;
            }
            // Option 6 is picked before its editor returns, so a cancelled or empty edit still
            // leaves `followUpTime` at "6" and is stopped here.
            if (followUpTime.equals("6") && text5String.getText().toString().length() == 0) {
                ToastUtils.show("请选择自定义随访时间");
                return null;
            }
            model.setFollow_up_time(followUpTime);
            if (followUpTime.equals("6")) {
                // Also updates the `followUpText` field as a side effect.
                followUpText = text5String.getText().toString();
                model.setFollow_up(followUpText);
            }
            saveData.setFollow_up_time(model);
            if (validateSymptoms()) {
                return null;
            }
        }
        saveData.setSymptom_questionnaire(questionnaire);
        return saveData;
    }

    /**
     * Same shape as `buildSaveBean` but without validation, so a half-filled form can still be
     * snapshotted. No follow-up time is included while none is chosen. It shares the live
     * `questionnaire` object, so it must be serialized right away to freeze its state.
     */
    private PostQuestionnaireFirBean buildSnapshotBean() {
        PostQuestionnaireFirBean saveData = new PostQuestionnaireFirBean();
        saveData.setTrea_id(treatId);
        if (isFirstFollow) {// 初诊
            PostQuestionnaireFirBean.HistoryBean information = new PostQuestionnaireFirBean.HistoryBean();
            saveData.setIs_first_follow("1");
            information.setHistory_diagnosis(historyDiagnosis);
            information.setSquint_correction(squintCorrection);
            information.setVisual_training(visualTraining);
            saveData.setPersonal_history(information);
        } else {// 复诊
            saveData.setIs_first_follow("2");
            PostQuestionnaireFirBean.FollowupTimeBean model = new PostQuestionnaireFirBean.FollowupTimeBean();
            if (!TextUtils.isEmpty(followUpTime)) {
                model.setFollow_up_time(followUpTime);
                if (followUpTime.equals("6")) {
                    followUpText = text5String.getText().toString();
                    model.setFollow_up(followUpText);
                }
                saveData.setFollow_up_time(model);
            }
        }
        saveData.setSymptom_questionnaire(questionnaire);
        return saveData;
    }

    /**
     * Called only from the wheel's OK button, after `showSecondPopup` has assigned `popupWindow`.
     */
    private void dismissPopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void enableSave() {
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveQuestionnaire();
            }
        });
    }

    /**
     * A `Handler` built without a `Looper` uses the calling thread's looper, here the main thread.
     * Posting defers the snapshot until the current message finishes, so state set later in the
     * same call is included.
     */
    private void takeSnapshot() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                PostQuestionnaireFirBean bean = buildSnapshotBean();
                Gson gson = new Gson();
                originalJson = gson.toJson(bean);
            }
        });
    }

    /**
     * Rows are redrawn after `questionnaire` is replaced or answers change.
     */
    private void refreshQuestList() {
        questAdapter.notifyDataSetChanged();
    }

    /**
     * The three history rows are routed to this fragment's `onClick`; the other views get their
     * own listeners below.
     */
    private void bindClickListeners() {
        rlThird.setOnClickListener(this);
        rlFirst.setOnClickListener(this);
        rlSecond.setOnClickListener(this);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmExit();
            }
        });

        // Both tabs flip the mode, whichever is tapped. Because `showFirstType` and
        // `showSecondType` swap the two labels, `tvTypeFirst` always shows the mode in use.
        tvTypeFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFollowUpMode) {
                    showFirstType();
                } else {
                    showSecondType();
                }
            }
        });
        tvTypeSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFollowUpMode) {
                    showFirstType();
                } else {
                    showSecondType();
                }
            }
        });
        text0.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectSymptom(0, true);
            }
        });
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSymptom(1, true);
            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSymptom(2, true);
            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSymptom(3, true);
            }
        });
        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSymptom(4, true);
            }
        });
        text5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectSymptom(5, true);
            }
        });
        // Collapses or expands the symptom list and swaps the arrow; the two handlers after it do
        // the same for the two info sections.
        tvPersonIllChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listQuests.getVisibility() == View.VISIBLE) {
                    tvPersonIllChange.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable
                            (R.drawable.icon_down_gray), null);
                    listQuests.setVisibility(View.GONE);
                } else {
                    tvPersonIllChange.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable
                            (R.drawable.icon_up), null);
                    listQuests.setVisibility(View.VISIBLE);
                }
            }
        });
        rlPersonHistoryChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llAboutInfo1.getVisibility() == View.VISIBLE) {
                    rlPersonHistoryChange.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable
                            (R.drawable.icon_down_gray), null);
                    llAboutInfo1.setVisibility(View.GONE);
                } else {
                    rlPersonHistoryChange.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable
                            (R.drawable.icon_up), null);
                    llAboutInfo1.setVisibility(View.VISIBLE);
                }
            }
        });
        rlPersonVisertimeChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (llAboutInfo2.getVisibility() == View.VISIBLE) {
                    rlPersonVisertimeChange.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable
                            (R.drawable.icon_down_gray), null);
                    llAboutInfo2.setVisibility(View.GONE);
                } else {
                    rlPersonVisertimeChange.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable
                            (R.drawable.icon_up), null);
                    llAboutInfo2.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Views are looked up again when null, since this can run while ButterKnife bindings are
     * cleared. Besides switching the visible sections, it is the place that sets the mode flags.
     */
    private void showFirstType() {
        if (tvTypeFirst == null) {
            tvTypeFirst = (TextView) rootView.findViewById(R.id.tv_type_first);
        }
        if (tvTypeSecond == null) {
            tvTypeSecond = (TextView) rootView.findViewById(R.id.tv_type_second);
        }
        if (rlPersonHistory == null) {
            rlPersonHistory = (RelativeLayout) rootView.findViewById(R.id.rl_person_history);
        }
        if (rlPersonVistertime == null) {
            rlPersonVistertime = (RelativeLayout) rootView.findViewById(R.id.rl_person_vistertime);
        }
        if (llAboutInfo1 == null) {
            llAboutInfo1 = (LinearLayout) rootView.findViewById(R.id.ll_about_info_1);
        }
        if (llAboutInfo2 == null) {
            llAboutInfo2 = (LinearLayout) rootView.findViewById(R.id.ll_about_info_2);
        }
        tvTypeFirst.setText(getText(R.string.question_first));
        tvTypeSecond.setText(getText(R.string.question_second));
        rlPersonHistory.setVisibility(View.VISIBLE);
        rlPersonVistertime.setVisibility(View.GONE);
        llAboutInfo1.setVisibility(View.VISIBLE);
        llAboutInfo2.setVisibility(View.GONE);
        isFirstFollow = true;
        isFollowUpMode = false;
    }

    /**
     * The mirror of `showFirstType`: it swaps the tab labels, shows the follow-up sections and
     * sets the flags to follow-up.
     */
    private void showSecondType() {
        if (tvTypeFirst == null) {
            tvTypeFirst = (TextView) rootView.findViewById(R.id.tv_type_first);
        }
        if (tvTypeSecond == null) {
            tvTypeSecond = (TextView) rootView.findViewById(R.id.tv_type_second);
        }
        if (rlPersonHistory == null) {
            rlPersonHistory = (RelativeLayout) rootView.findViewById(R.id.rl_person_history);
        }
        if (rlPersonVistertime == null) {
            rlPersonVistertime = (RelativeLayout) rootView.findViewById(R.id.rl_person_vistertime);
        }
        if (llAboutInfo1 == null) {
            llAboutInfo1 = (LinearLayout) rootView.findViewById(R.id.ll_about_info_1);
        }
        if (llAboutInfo2 == null) {
            llAboutInfo2 = (LinearLayout) rootView.findViewById(R.id.ll_about_info_2);
        }
        tvTypeFirst.setText(getText(R.string.question_second));
        tvTypeSecond.setText(getText(R.string.question_first));
        rlPersonHistory.setVisibility(View.GONE);
        rlPersonVistertime.setVisibility(View.VISIBLE);
        llAboutInfo1.setVisibility(View.GONE);
        llAboutInfo2.setVisibility(View.VISIBLE);
        isFirstFollow = false;
        isFollowUpMode = true;
    }

    // 选择结果回传：100 医疗诊断史，102 矫正史
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(final HistoryListHolder holder) {
        // Counts other than 100 and 102 are ignored. Each branch stores the item numbers as the
        // request value and the names as the display text, matching what `onActivityResult` does
        // for the same codes.
        if (holder.count == 100) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    final ArrayList<HistoryPojo> histories = holder.historyList;
                    historyDiagnosis = CommonHelper.joinHistoryNumbers(histories);
                    diagnosisText = CommonHelper.joinHistoryNames(histories);
                    if (tvAboutInfoFirst == null) {
                        tvAboutInfoFirst = (TextView) rootView.findViewById(R.id.tv_about_info_first);
                    }
                    tvAboutInfoFirst.setText(diagnosisText);
                }
            });
        } else if (holder.count == 102) {
            final ArrayList<HistoryPojo> histories = holder.historyList;
            squintCorrection = CommonHelper.joinHistoryNumbers(histories);
            squintCorrectionText = CommonHelper.joinHistoryNames(histories);
            if (tvAboutInfoThird == null) {
                tvAboutInfoThird = (TextView) rootView.findViewById(R.id.tv_about_info_third);
            }
            tvAboutInfoThird.setText(squintCorrectionText);
        }
    }

    /**
     * For the diagnosis and correction rows, a bundle with a title and the current picks as "sel"
     * is built. Phones start `PersionHistoryActivity` and return. Tablets add
     * `PersonHistoryFragment` over `details_layout` with target code 100 or 102, so the result
     * reaches `onActivityResult`. The middle row opens the visual-training wheel.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Fragment fragment = new PersonHistoryFragment();
        Intent intent;
        Bundle bundle;
        int id = v.getId();
        if (id == R.id.rl_first) {
            // The list is rebuilt from the current codes each time, so the picker reflects edits
            // made since it was last opened.
            CommonHelper.fillDiagnosisItems(getActivity(), historyDiagnosis, diagnosisHistory);
            bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.hospt_diagnose_title));
            bundle.putParcelableArrayList("sel", diagnosisHistory);
            if (!DeviceUtils.isPad(getActivity())) {
                intent = new Intent(getActivity(), PersionHistoryActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            }
            fragment.setTargetFragment(this, 100);
            fragment.setArguments(bundle);
            // Uses add rather than replace, so this fragment's view stays attached under the
            // picker.
            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(PersonHistoryFragment
                    .class.getSimpleName()).add(R.id.details_layout, fragment).commit();
        } else if (id == R.id.rl_second) {
            showSecondPopup();
        } else if (id == R.id.rl_third) {
            // With no correction codes, the previous list object is passed on unchanged.
            if (!TextUtils.isEmpty(squintCorrection)) {
                correctionHistory = CommonHelper.parseCorrectItems(getActivity(), squintCorrection);
            }
            bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.hospt_correct_title));
            bundle.putParcelableArrayList("sel", correctionHistory);
            if (!DeviceUtils.isPad(getActivity())) {
                intent = new Intent(getActivity(), PersionHistoryActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                return;
            }
            fragment.setArguments(bundle);
            fragment.setTargetFragment(this, 102);
            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(PersonHistoryFragment
                    .class.getSimpleName()).add(R.id.details_layout, fragment).commit();
        }
    }

    /**
     * Each request code ignores a null intent or a result other than `RESULT_OK`. Codes 100 and
     * 102 replace the pick list from "KEY_DATA_BEAN" and recompute the codes and display text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    if (diagnosisHistory != null) {
                        diagnosisHistory.clear();
                    }
                    diagnosisHistory = (ArrayList<HistoryPojo>) data.getExtras().get("KEY_DATA_BEAN");
                    diagnosisHistory = data.getExtras().getParcelableArrayList("KEY_DATA_BEAN");
                    historyDiagnosis = CommonHelper.joinHistoryNumbers(diagnosisHistory);
                    diagnosisText = CommonHelper.joinHistoryNames(diagnosisHistory);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (tvAboutInfoFirst == null) {
                                tvAboutInfoFirst = (TextView) rootView.findViewById(R.id.tv_about_info_first);
                            }
                            tvAboutInfoFirst.setText(diagnosisText);
                        }
                    });
                    return;
                }
                return;
            case 102:
                if (data != null && resultCode == Activity.RESULT_OK) {
                    if (correctionHistory != null) {
                        correctionHistory.clear();
                    }
                    correctionHistory = data.getExtras().getParcelableArrayList("KEY_DATA_BEAN");
                    squintCorrection = CommonHelper.joinHistoryNumbers(correctionHistory);
                    squintCorrectionText = CommonHelper.joinHistoryNames(correctionHistory);
                    if (tvAboutInfoThird == null) {
                        tvAboutInfoThird = (TextView) rootView.findViewById(R.id.tv_about_info_third);
                    }
                    tvAboutInfoThird.setText(squintCorrectionText);
                    return;
                }
                return;
            case 106:
                // 不定期随访确认
                if (data != null && resultCode == Activity.RESULT_OK) {
                    // An empty text greys option 6 and leaves `text5String` as it was; a non-empty
                    // text highlights option 6 and shows it. In both cases the form is switched to
                    // the follow-up layout.
                    Bundle extras = data.getExtras();
                    String text = extras.getString("code", "");
                    if (text5String == null) {
                        text5String = (TextView) rootView.findViewById(R.id.text_5_string);
                    }
                    if (text5 == null) {
                        text5 = (TextView) rootView.findViewById(R.id.text_5);
                    }
                    if (TextUtils.isEmpty(text)) {
                        text5.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_grey_bg_radious_4));
                    } else {
                        text5.setBackground(getResources().getDrawable(R.drawable.shape_appcolor));
                        text5String.setText(text);
                    }
                    isFirstFollow = false;
                    isFollowUpMode = true;
                    showSecondType();
                    return;
                }
                return;
        }
    }
}
