/*
 * Shows one patient's details with the questionnaire for a treatment, and hands editing to a form.
 * initViews reads the treatment id, and sometimes a visit id, from the intent. loadTreatment
 * fetches the treatment, fills the patient header and passes the treatment to loadSurvey, which
 * fetches the survey for that visit and department and picks SurveyVisitForm or
 * NormalQuestionPanel. The public fields hasChanges, treatmentId, departmentId and executorView
 * are shared with SurveyVisitForm, which sets hasChanges and reads the others when saving.
 * UserInfoEvent messages can replace the executor in executorView until onDestroy.
 */
package com.cyrevio.ambulatory.hospt.quest;

import com.cyrevio.app.R;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.common.core.event.UserInfoEvent;
import app.common.util.AppUtils;
import app.common.util.DateUtils;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;
import app.util.SpUtil;

import com.cyrevio.ambulatory.activity.checkdj.CheckSearchActivity;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.SurveyVisitEventBean;
import com.veltevik.net.bean.amb.HospitalquestionnaireBean;
import com.veltevik.net.bean.record.PreviewBean;
import com.veltevik.net.bean.record.TreatmentBean;

import rx.Subscriber;
import rx.Subscription;

public class QuestionDetailsActivity extends BaseLibActivity {


    public ImageView backImage;
    public TextView saveView;

    public TextView nameView;
    public TextView sexView;
    public TextView ageView;
    public TextView telView;
    public TextView idLabelView;
    public TextView idView;
    public TextView identityView;
    private TextView titleView;
    public TextView addressView;
    public TextView executorView;

    private RadioGroup radioGroup;
    private LinearLayout jzsxLayout;
    private LinearLayout rootLayout;
    private ScrollView scrollView;

    private NormalQuestionPanel simpleForm;
    private SurveyVisitForm radioForm;
    /**
     * True once SurveyVisitForm sees an answer change, and false again after a successful save;
     * while true, the back button and the back key show the discard dialog instead of leaving.
     */
    public boolean hasChanges = false;
    /**
     * Department of the loaded treatment, set in loadTreatment before loadSurvey runs and sent
     * with each SurveyVisitForm save.
     */
    public String departmentId;
    /**
     * Set only when the "info" extra is not a questionnaire list entry.
     */
    private PreviewBean preview;
    /**
     * Read by SurveyVisitForm as trea_id; visitId stays null when the screen opens from a
     * questionnaire list entry.
     */
    public String treatmentId;
    public String visitId;
    /**
     * Defaults to "0" and is replaced by the "qstate" extra when that is non-empty.
     */
    private String queryState = "0";
    /**
     * Kept so onDestroy can stop UserInfoEvent updates to executorView once the activity is gone.
     */
    private Subscription userSubscription;

    @Override
    protected void onDestroy() {
        // userSubscription is only assigned in initViews, so the check covers an activity
        // destroyed before that ran.
        if (userSubscription != null) {
            userSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();

        // Views receive the Enter key only on its down event. The next check turns its remaining up
        // event into an unhandled false return.
        if (keyCode == KeyEvent.KEYCODE_ENTER && action != KeyEvent.ACTION_UP) {
            return super.dispatchKeyEvent(event);
        }

        if (keyCode == KeyEvent.KEYCODE_ENTER && action != KeyEvent.ACTION_DOWN) {
            return false;
        }

        // For Back, only the non-up event is intercepted: with unsaved changes it opens the
        // discard dialog and returns false, so super never sees that event; without changes it
        // goes to super as usual.
        if(keyCode == KeyEvent.KEYCODE_BACK && action != KeyEvent.ACTION_UP){
            if(hasChanges){
                DialogUtils.showDiscardEditDialog(QuestionDetailsActivity.this);
                return false;
            }else{
                return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);

    }

    @Override
    public void initBaseView() {
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital_questions;
    }

    /**
     * SurveyVisitForm uses this to swap the save button's click handler, text color and
     * clickability.
     */
    public TextView getSaveView(){
        return saveView;
    }

    /**
     * 初始化控件
     */
    protected void initViews() {
        // Starts the UserInfoEvent updates for executorView; onDestroy ends them.
        subscribeUserChanges();
        backImage = findView(R.id.img_back);
        saveView = findView(R.id.tv_save);

        nameView = findView(R.id.people_name);
        sexView = findView(R.id.people_sex);
        ageView = findView(R.id.people_age);
        telView = findView(R.id.people_tel);
        idLabelView = findView(R.id.people_id);
        idView = findView(R.id.people_id_text);
        identityView = findView(R.id.people_identity);
        addressView = findView(R.id.people_address_text);

        rootLayout = findView(R.id.ll_root);
        radioGroup = findView(R.id.rg_group);
        jzsxLayout = findView(R.id.ll_jzsx);
        titleView = findView(R.id.tv_title);
        executorView = findView(R.id.tv_select);
        scrollView = findView(R.id.scrollView);

        // Same rule as the back key: unsaved changes lead to the discard dialog, otherwise the
        // screen closes.
        backImage.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(hasChanges){
                    DialogUtils.showDiscardEditDialog(QuestionDetailsActivity.this);
                }else{
                    finish();
                }
            }
        });
        // When extras exist, "info" is either a parcelable PreviewBean (treatment and visit ids)
        // or a questionnaire list entry (treatment id only). A missing or empty "qstate" becomes "0".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            queryState = bundle.getString("qstate");
            if(TextUtils.isEmpty(queryState)){
                queryState = "0";
            }
            if (bundle.get("info") instanceof HospitalquestionnaireBean.HospitalquestionnaireList) {
                treatmentId = ((HospitalquestionnaireBean.HospitalquestionnaireList) bundle.get("info")).getTreatId();
            } else {
                preview = bundle.getParcelable("info");
                treatmentId = preview.getTrea_id();
                visitId = preview.getVisi_id();
            }
        }
        // Starts the chain treatment, patient header, survey; the survey request needs the
        // treatment's department id, so it can only start after this fetch.
        loadTreatment();
    }

    /**
     * Fetches the survey for visitId and the treatment's department. With set_up "1" the
     * visit-event area is shown and SurveyVisitForm fills the radio group; with any other value
     * that area is hidden and NormalQuestionPanel is bound to the treatment.
     */
    private void loadSurvey(final TreatmentBean treatment) {
        ApiRepository.getSurveyVisit(QuestionDetailsActivity.this, visitId, treatment.getDepa_id()) .subscribe(new ResultObserver<SurveyVisitEventBean>() {

            @Override
            public void onSuccess(SurveyVisitEventBean data) {
                if (data.getSet_up().equals("1")) {// 用自定义的表单
                    radioForm = new SurveyVisitForm(QuestionDetailsActivity.this, rootLayout, radioGroup);
                    jzsxLayout.setVisibility(View.VISIBLE);
                    radioForm.setSurvey(data);
                } else { //使用普通的表单
                    simpleForm = new NormalQuestionPanel(QuestionDetailsActivity.this, rootLayout);
                    jzsxLayout.setVisibility(View.GONE);
                    simpleForm.bindTreatment(treatment);
                }
                // executorView's tag holds the executor id and its text the name, and
                // SurveyVisitForm sends both. Without an executor in the survey, the stored login
                // name and user id are used, each defaulting to an empty string.
                if(!TextUtils.isEmpty(data.getExecutor_id())){
                    executorView.setText(data.getExecutor_name());
                    executorView.setTag(data.getExecutor_id());
                }else{
                    String userName = SpUtil.getString("userName","");
                    String person_id = SpUtil.getString("t_userId","");
                    executorView.setText(userName);
                    executorView.setTag(person_id);
                }
                executorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens CheckSearchActivity; a UserInfoEvent that arrives later replaces
                        // the executor shown here.
                        QuestionDetailsActivity.this.openActivityAndFinish(CheckSearchActivity.class, false);
                    }
                });
            }
        });
    }



    private void showPatientInfo(TreatmentBean treatment) {
        nameView.setText(treatment.getPati_name());
        // With the KEY_IS_WENYI preference set, the id row is labeled as the medical record number
        // and shows pati_mrno, falling back to pati_id when that is empty; otherwise it is labeled
        // patient ID and shows pati_id.
        if(SpUtils.getBoolean(this, "KEY_IS_WENYI")){
            idLabelView.setText("病历号：");
            if(!TextUtils.isEmpty(treatment.getPati_mrno())){
                idView.setText(orEmpty(treatment.getPati_mrno()));
            }else{
                idView.setText(orEmpty(treatment.getPati_id()));
            }
        }else{
            idLabelView.setText("患者ID：");
            idView.setText(orEmpty(treatment.getPati_id()));
        }
        sexView.setText(AppUtils.getGenderName(treatment.getPati_gender()));
        ageView.setText(DateUtils.getAgeText(treatment.getPati_birthday(), currentActivity));
        telView.setText(treatment.getPati_phone());
        if(!TextUtils.isEmpty(treatment.getAddress())){
            addressView.setText(treatment.getAddress());
        }else{
            addressView.setText("");
        }
        scrollView.smoothScrollTo(0,0);
    }

    /**
     * Maps both null and "" to "", so setText is never handed null from here.
     */
    private String orEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }

    private void loadTreatment() {
        ApiRepository.getTreatment(QuestionDetailsActivity.this, treatmentId, "")
                .subscribe(new ResultObserver<TreatmentBean>() {
                    @Override
                    public void onSuccess(TreatmentBean data) {
                        // Stored before loadSurvey, so a save from the form created there has a
                        // department id.
                        QuestionDetailsActivity.this.departmentId = data.getDepa_id();
                        showPatientInfo(data);
                        loadSurvey(data);
                    }
                });
    }

    private void subscribeUserChanges(){
        userSubscription = EventBusHost.getInstance().observe(UserInfoEvent.class)
                .subscribe(new Subscriber<UserInfoEvent>() {
                    // Completion and errors of the event stream are ignored; after an error no
                    // further events arrive.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(UserInfoEvent event) {
                        // The tag takes the user id and the text the user name, the same split
                        // that loadSurvey sets and save() reads.
                        executorView.setTag(event.info.getUser_id());
                        executorView.setText(event.info.getUser_name());
                    }
                });
    }
}
