/*
 * Shows one first-visit low-vision record as read-only text, loaded from ApiRepository by the
 * inherited recoId and deptId. initBaseView binds every view through loadTreatment, sets the fixed
 * title and type, starts initData and wires the follow-up button. initData converts the response
 * into a LowVersionFirstBean and fills each row as a label plus a grey value. Shared state is the
 * items list: onSuccess fills it before showHowToKnow, showQuestions or getItem read it. Coded
 * answers are stored as 1-based numbers and turned into text through string arrays.
 */
package com.telrovik.record.special;

import com.telrovik.history.R;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.record.ItemBean;
import com.veltevik.net.bean.record.LowVersionFirstBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 低视力首诊表
 */
public class LowVersionFirstActivity extends BaseSpecialActivity {

    /**
     * Every field here is a TextView assigned in loadTreatment; none may be touched before that
     * runs. levqolButton is also a TextView but acts as the click target that opens the follow-up
     * screen.
     */
    private TextView howToKnowView, typeView, eyeDiagnosisView, allDiagnosisView, photophobiaView, raiseView,levqolButton,actionChiefView,emotionView,
            memoryView, walkView, contrastSensitivityView, wearNearVisionView, computerLorvaniaView, wearDistantVisionView,viewView,eyeAppearView,
            checkLorvaniaView, presbyopicAddView, correctNearVisionView,conjunctivaView,corneaView,irisView,crystallineLensView,scleraView,pterygiumView,
            eyeMovementView, ipdView, mainLorvaniaView, correctDistantVisionView,opticDiskView,totalView,diagnosisView, patientNeedView,questionView,
            distantVisionView, nearVisionView ,bloodVesselView,otherView,atriaView,pupilView,yellowSpotView,recommendHearingView,totalCastView,elsePayView,
            checkCostView,reviewCostView,typoscopeCostView,patientPayView,charityPayView,insurancePayView,aqlqView;

    /**
     * Stays null until the first successful response, so getItem and both show helpers must only
     * run inside onSuccess after the list is filled.
     */
    private List<ItemBean> items = null;

    /**
     * Looks up an extra key/value pair in items by a linear scan, so the first entry with a
     * matching key wins if the server sends duplicates.
     */
    private String getItem(String key) {
        for (ItemBean item : items){
            if (item.getItem_key().equals(key)){
                // The matched value still passes through nullToEmpty before it is returned.
                return nullToEmpty(item.getItem_value());
            }
        }
        // A key that is absent gives an empty string, which the callers treat as "no answer"
        // through TextUtils.isEmpty.
        return "";
    }

    /**
     * Sends one request per call and fills the whole screen from its single response.
     */
    private void initData(){

        // The loading dialog is dismissed on both the success and the error paths below.
        LoadingDialog2.show(this);
        // recoId and deptId are inherited fields and must be set before initBaseView calls this
        // method.
        ApiRepository.getLowVersionFirst(this, recoId, deptId).subscribe(new ResultObserver<Object>() {
            @Override
            public void onSuccess(Object bean) {
                // The untyped result is serialized back to a JSON string with fastjson and then
                // read by Gson into the typed bean. The same body string is parsed a second time
                // further down for the one field the bean does not carry.
                String body = JSON.toJSONString(bean);
                LowVersionFirstBean  cureInfo = new Gson().fromJson(body,LowVersionFirstBean.class);

                // items must be set here, before showHowToKnow, showQuestions and the cost rows,
                // because all three go through getItem.
                items = new CopyOnWriteArrayList<>();
                items.addAll(cureInfo.getItems());

                // Runs first so the coded "how to know" answer is shown as array text rather than
                // as its number.
                showHowToKnow();

                // Every row follows one pattern: a label string resource, a space, then the value
                // passed through nullToEmpty inside a font tag coloured #666666, all rendered with
                // Html.fromHtml. A missing value still shows its label, followed by nothing.
                eyeDiagnosisView.setText(Html.fromHtml( getString(R.string.eye_diagnosis)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getEye_diagnosis())+"</font>"));
                allDiagnosisView.setText(Html.fromHtml( getString(R.string.all_diagnosis)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getAll_diagnosis())+"</font>"));
                photophobiaView.setText(Html.fromHtml( getString(R.string.whether_photophobia)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getWhether_photophobia())+"</font>"));
                raiseView.setText(Html.fromHtml( getString(R.string.whether_raise)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getWhether_raise())+"</font>"));
                actionChiefView.setText(Html.fromHtml( getString(R.string.action_chief)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getAction_chief())+"</font>"));
                distantVisionView.setText(Html.fromHtml( getString(R.string.distant_vision_target)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getDistant_vision())+"</font>"));
                nearVisionView.setText(Html.fromHtml( getString(R.string.near_vision_target)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getNear_vision())+"</font>"));
                emotionView.setText(Html.fromHtml( getString(R.string.emotion)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getEmotion())+"</font>"));
                memoryView.setText(Html.fromHtml( getString(R.string.memory)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getMemory())+"</font>"));
                walkView.setText(Html.fromHtml( getString(R.string.walk)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getWalk())+"</font>"));
                computerLorvaniaView.setText(Html.fromHtml( getString(R.string.computer_lorvania)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getComputer_lorvania())+"</font>"));
                wearDistantVisionView.setText(Html.fromHtml( getString(R.string.wear_distant_vision)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getWear_distant_vision())+"</font>"));
                checkLorvaniaView.setText(Html.fromHtml( getString(R.string.check_lorvania)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getCheck_lorvania())+"</font>"));
                presbyopicAddView.setText(Html.fromHtml( getString(R.string.presbyopic_add)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getPresbyopic_add())+"</font>"));
                correctNearVisionView.setText(Html.fromHtml( getString(R.string.correct_near_vision)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getCorrect_near_vision())+"</font>"));
                eyeMovementView.setText(Html.fromHtml( getString(R.string.eye_movement)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getEye_movement())+"</font>"));
                ipdView.setText(Html.fromHtml( getString(R.string.ipd)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getIpd())+"</font>"));
                wearNearVisionView.setText(Html.fromHtml( getString(R.string.wear_near_vision)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getWear_near_vision())+"</font>"));
                mainLorvaniaView.setText(Html.fromHtml( getString(R.string.main_lorvania)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getMain_lorvania())+"</font>"));
                correctDistantVisionView.setText(Html.fromHtml( getString(R.string.correct_distant_vision)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getCorrect_distant_vision())+"</font>"));
                contrastSensitivityView.setText(Html.fromHtml( getString(R.string.contrast_sensitivity)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getContrast_sensitivity())+"</font>"));
                viewView.setText(Html.fromHtml( getString(R.string.view)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getView())+"</font>"));
                eyeAppearView.setText(Html.fromHtml( getString(R.string.eye_appear)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getEye_appear())+"</font>"));
                conjunctivaView.setText(Html.fromHtml( getString(R.string.conjunctiva)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getConjunctiva())+"</font>"));
                corneaView.setText(Html.fromHtml( getString(R.string.cornea)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getCornea())+"</font>"));
                irisView.setText(Html.fromHtml( getString(R.string.iris)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getIris())+"</font>"));
                crystallineLensView.setText(Html.fromHtml( getString(R.string.crystalline_lens)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getCrystalline_lens())+"</font>"));
                scleraView.setText(Html.fromHtml( getString(R.string.sclera)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getSclera())+"</font>"));
                pterygiumView.setText(Html.fromHtml( getString(R.string.pterygium)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getPterygium())+"</font>"));
                atriaView.setText(Html.fromHtml( getString(R.string.atria)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getAtria())+"</font>"));
                pupilView.setText(Html.fromHtml( getString(R.string.pupil)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getPupil())+"</font>"));
                // The bean field is yellow_spot while the label resource is macular; only the
                // names differ, the pattern is the same.
                yellowSpotView.setText(Html.fromHtml( getString(R.string.macular)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getYellow_spot())+"</font>"));
                bloodVesselView.setText(Html.fromHtml( getString(R.string.blood_vessel)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getBlood_vessel())+"</font>"));

                // "else" is a Java keyword, so it is read from the raw JSON instead of the bean
                JSONObject jsonobject = JSON.parseObject(body);
                // Read as a string from the parsed JSONObject; the key is looked up under its
                // literal name.
                otherView.setText(Html.fromHtml( getString(R.string.other)+" <font color=\"#666666\">"+nullToEmpty(jsonobject.getString("else"))+"</font>"));
                opticDiskView.setText(Html.fromHtml( getString(R.string.disk)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getOptic_disk())+"</font>"));
                totalView.setText(Html.fromHtml( getString(R.string.total)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getTotal())+"</font>"));
                diagnosisView.setText(Html.fromHtml( getString(R.string.diagnosis)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getDiagnosis())+"</font>"));
                patientNeedView.setText(Html.fromHtml( getString(R.string.patient_need)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getPatient_need())+"</font>"));
                recommendHearingView.setText(Html.fromHtml( getString(R.string.recommend_hearing)+" <font color=\"#666666\">"+nullToEmpty(cureInfo.getRecommend_hearing())+"</font>"));

                // Runs here so the question block is filled before the cost rows.
                showQuestions();

                // The cost and payment rows come from the items list, not from bean fields, so
                // each uses getItem with its literal key.
                checkCostView.setText(Html.fromHtml( getString(R.string.check_cost)+" <font color=\"#666666\">"+nullToEmpty(getItem("check_cost"))+"</font>"));
                reviewCostView.setText(Html.fromHtml( getString(R.string.review_cost)+" <font color=\"#666666\">"+nullToEmpty(getItem("review_cost"))+"</font>"));
                typoscopeCostView.setText(Html.fromHtml( getString(R.string.typoscope_cost)+" <font color=\"#666666\">"+nullToEmpty(getItem("typoscope_cost"))+"</font>"));
                totalCastView.setText(Html.fromHtml( getString(R.string.total_cast)+" <font color=\"#666666\">"+nullToEmpty(getItem("total_cast"))+"</font>"));
                patientPayView.setText(Html.fromHtml( getString(R.string.patient_pay)+" <font color=\"#666666\">"+nullToEmpty(getItem("patient_pay"))+"</font>"));
                charityPayView.setText(Html.fromHtml( getString(R.string.charity_pay)+" <font color=\"#666666\">"+nullToEmpty(getItem("charity_pay"))+"</font>"));
                insurancePayView.setText(Html.fromHtml( getString(R.string.insurance_pay)+" <font color=\"#666666\">"+nullToEmpty(getItem("insurance_pay"))+"</font>"));
                elsePayView.setText(Html.fromHtml( getString(R.string.else_pay)+" <font color=\"#666666\">"+nullToEmpty(getItem("else_pay"))+"</font>"));

                // Dismissed only after every view has been written.
                LoadingDialog2.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // The base observer's own error handling runs first; the views keep whatever text
                // they already had.
                super.onError(e);
                LoadingDialog2.dismiss();
            }
        });
    }

    /**
     * Builds one multi-line plain-text block of five questions and puts it in questionView. Each
     * answer is a 1-based code mapped into a string array. Example: if getItem("if_visit") returns
     * "2", NumberParser gives 2, index 1 is used, and the second entry of R.array.if_visit follows
     * the prompt. Codes must lie between 1 and the array length.
     */
    private void showQuestions(){
        String[] who_review = getResources().getStringArray(R.array.who_review);
        String[] if_visit = getResources().getStringArray(R.array.if_visit);
        String[] refuse_reason = getResources().getStringArray(R.array.refuse_reason);
        String[] can_distance = getResources().getStringArray(R.array.can_distance);

        String canKeyword = "can_distance";

        // Each question is joined with a newline and answered after the "答：" prompt, so the text
        // is readable even when answers are empty.
        String msg = "";
        String canDistance = getItem(canKeyword);
        // The first question adds its prompt in both branches, because the answer is joined onto
        // the same string. An empty code leaves only the prompt.
        if(!TextUtils.isEmpty(canDistance)){
            msg+="患者是否达到远距离视物的目标？答："+can_distance[NumberParser.toInt(canDistance) -1 ];
        }else {
            msg+="患者是否达到远距离视物的目标？答：";
        }

        // From here on, each prompt is appended unconditionally and its answer is appended only
        // when the stored code is non-empty.
        msg+="\n患者是否达到近距离视物的目标？答：";

        // The near-distance answer reuses the can_distance array, so both distance questions share
        // one set of answer texts.
        canKeyword = "can_near";
        canDistance = getItem(canKeyword);
        if(!TextUtils.isEmpty(canDistance)){
            msg+=can_distance[NumberParser.toInt(canDistance) -1 ];
        }

        msg+="\n谁来完成低视力康复？答：";

        // The remaining three questions each map their code through their own array: who_review,
        // if_visit and refuse_reason.
        String keyword = "who_review";
        String item =getItem(keyword);
        if(!TextUtils.isEmpty(item)){
            msg+=who_review[NumberParser.toInt(item) -1];
        }

        msg+="\n是否有下一次随访的安排？答：";
        keyword = "if_visit";
        item =getItem(keyword);
        if(!TextUtils.isEmpty(item)){
            msg+=if_visit[NumberParser.toInt(item) -1];
        }

        msg+="\n拒绝助视器的原因？答：";
        keyword = "refuse_reason";
        item =getItem(keyword);
        if(!TextUtils.isEmpty(item)){
            msg+=refuse_reason[NumberParser.toInt(item) -1];
        }
        // A trailing newline ends the block after the last answer.
        msg+="\n";
        // Plain setText is used here, not Html.fromHtml, so newlines show as line breaks and no
        // grey colouring is applied.
        questionView.setText(msg);

    }

    /**
     * Maps the "how_to_know" code to its text in the how_to_know array (code 1 gives index 0).
     */
    private void showHowToKnow(){
        String keyword = "how_to_know";
        String item =getItem(keyword);
        // This local array shadows the items field; the lookup above has already used the field.
        String[] items = getResources().getStringArray(R.array.how_to_know);
        // Unlike the other rows, nothing is written when the code is empty, so the view keeps
        // whatever the layout gave it.
        if(!TextUtils.isEmpty(item)){
            howToKnowView.setText(Html.fromHtml( getString(R.string.how_to_know)+" <font color=\"#666666\">"+items[NumberParser.toInt(item) -1]+"</font>"));
        }
    }

    /**
     * The layout whose ids loadTreatment looks up.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_low_verison_first;
    }

    /**
     * The order matters: views are bound first, because initData's callback and the type row write
     * into them.
     */
    @Override
    public void initBaseView() {
        loadTreatment();
        initViewsWithNav();
        setToolbarTitle("低视力首诊");

        // The type row always shows the fixed first-visit text and does not depend on the
        // response.
        typeView.setText(Html.fromHtml( getString(R.string.type)+" <font color=\"#666666\">首诊</font>"));
        initData();
        // The listener is set right after the request starts, so the button works even before the
        // data arrives.
        levqolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes treatId, reco_id and deptId on to LvqolFollowActivity; all three are
                // inherited fields, so they are passed as they are when the click happens.
                Bundle bundle = new Bundle();
                bundle.putString("treatId", treatId);
                bundle.putString("reco_id", recoId);
                bundle.putString("deptId", deptId);

                openActivityAndFinish(LvqolFollowActivity.class, bundle, false);
            }
        });
    }

    /**
     * Binds each field to its view id in activity_low_verison_first. Any view that initData writes
     * must be bound here first.
     */
    public void loadTreatment() {
        typeView = (TextView) findViewById(R.id.tv_type);
        howToKnowView = (TextView) findViewById(R.id.tv_how_to_know);
        eyeDiagnosisView = (TextView) findViewById(R.id.tv_eye_diagnosis);
        allDiagnosisView = (TextView) findViewById(R.id.tv_all_diagnosis);
        photophobiaView = (TextView) findViewById(R.id.tv_whether_photophobia);
        raiseView = (TextView) findViewById(R.id.tv_whether_raise);
        aqlqView = (TextView) findViewById(R.id.tv_aqlq);
        levqolButton = (TextView) findViewById(R.id.tv_levqol);
        actionChiefView = (TextView) findViewById(R.id.tv_action_chief);
        distantVisionView = (TextView) findViewById(R.id.tv_distant_vision);
        nearVisionView = (TextView) findViewById(R.id.tv_near_vision);
        emotionView = (TextView) findViewById(R.id.tv_emotion);
        memoryView = (TextView) findViewById(R.id.tv_memory);
        walkView = (TextView) findViewById(R.id.tv_walk);
        computerLorvaniaView = (TextView) findViewById(R.id.tv_computer_lorvania);
        wearDistantVisionView = (TextView) findViewById(R.id.tv_wear_distant_vision);
        checkLorvaniaView = (TextView) findViewById(R.id.tv_check_lorvania);
        presbyopicAddView = (TextView) findViewById(R.id.tv_presbyopic_add);
        correctNearVisionView = (TextView) findViewById(R.id.tv_correct_near_vision);
        eyeMovementView = (TextView) findViewById(R.id.tv_eye_movement);
        ipdView = (TextView) findViewById(R.id.tv_ipd);
        wearNearVisionView = (TextView) findViewById(R.id.tv_wear_near_vision);
        mainLorvaniaView = (TextView) findViewById(R.id.tv_main_lorvania);
        correctDistantVisionView = (TextView) findViewById(R.id.tv_correct_distant_vision);
        contrastSensitivityView = (TextView) findViewById(R.id.tv_contrast_sensitivity);
        viewView = (TextView) findViewById(R.id.tv_view);
        eyeAppearView = (TextView) findViewById(R.id.tv_eye_appear);
        conjunctivaView = (TextView) findViewById(R.id.tv_conjunctiva);
        corneaView = (TextView) findViewById(R.id.tv_cornea);
        irisView = (TextView) findViewById(R.id.tv_iris);
        crystallineLensView = (TextView) findViewById(R.id.tv_crystalline_lens);
        scleraView = (TextView) findViewById(R.id.tv_sclera);
        pterygiumView = (TextView) findViewById(R.id.tv_pterygium);

        atriaView = (TextView) findViewById(R.id.tv_atria);
        pupilView = (TextView) findViewById(R.id.tv_pupil);
        yellowSpotView = (TextView) findViewById(R.id.tv_yellow_spot);

        bloodVesselView = (TextView) findViewById(R.id.tv_blood_vessel);
        otherView = (TextView) findViewById(R.id.tv_other);
        opticDiskView = (TextView) findViewById(R.id.tv_optic_disk);
        totalView = (TextView) findViewById(R.id.tv_total);
        diagnosisView = (TextView) findViewById(R.id.tv_diagnosis);
        patientNeedView = (TextView) findViewById(R.id.tv_patient_need);

        recommendHearingView = (TextView) findViewById(R.id.tv_recommend_hearing);
        // Forced visible in code, so this row shows no matter what visibility the layout sets.
        recommendHearingView.setVisibility(View.VISIBLE);
        questionView = (TextView) findViewById(R.id.tv_question);

        checkCostView = (TextView) findViewById(R.id.tv_check_cost);
        reviewCostView = (TextView) findViewById(R.id.tv_review_cost);
        typoscopeCostView = (TextView) findViewById(R.id.tv_typoscope_cost);
        totalCastView = (TextView) findViewById(R.id.tv_total_castt);
        patientPayView = (TextView) findViewById(R.id.tv_patient_pay);
        charityPayView = (TextView) findViewById(R.id.tv_charity_pay);
        insurancePayView = (TextView) findViewById(R.id.tv_insurance_pay);
        elsePayView= (TextView) findViewById(R.id.tv_else_pay);

    }
}
