/*
 * Displays a low-vision follow-up record. Its TextViews are bound first, then the record for the
 * inherited recoId and deptId is fetched, and each view is filled with a resource label followed
 * by the stored value in grey HTML. The response is re-serialised to JSON with fastjson and mapped
 * by Gson into LowVersionFirstBean. Most rows come from bean getters, while coded answers and cost
 * figures are looked up by key in the bean's item list. initBaseView fixes the order: views are
 * bound before the request, because the success callback writes into them. Tapping the LEVQOL row
 * opens LvqolFirstActivity with the same ids.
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

public class LowVersionFollowActivity extends BaseSpecialActivity implements View.OnClickListener {

    /**
     * Each TextView field below holds one labelled row of the layout. All are assigned in
     * loadTreatment, and most are filled by the success callback in loadData.
     */
    private TextView typeText;
    private TextView howToKnowText;
    private TextView aqlqText;
    private TextView levqolText;

    private TextView actionChiefText;
    private TextView distantVisionText;
    private TextView nearVisionText;
    private TextView walkText;


    private TextView computerLorvaniaText;
    private TextView wearDistantVisionText;
    private TextView checkLorvaniaText;
    private TextView presbyopicAddText;
    private TextView correctNearVisionText;

    private TextView eyeMovementText;
    private TextView ipdText;
    private TextView wearNearVisionText;
    private TextView mainLorvaniaText;
    private TextView correctDistantVisionText;
    private TextView contrastSensitivityText;

    private TextView viewText;
    private TextView eyeAppearText;
    private TextView conjunctivaText;
    private TextView corneaText;
    private TextView irisText;
    private TextView crystallineLensText;
    private TextView scleraText;
    private TextView pterygiumText;
    private TextView atriaText;
    private TextView pupilText;
    private TextView macularText;
    private TextView bloodVesselText;
    private TextView otherText;
    private TextView opticDiskText;
    private TextView totalText;

    private TextView diagnosisText;
    private TextView patientNeedText;
    private TextView recommendHearingText;

    private TextView questionText;

    private TextView checkCostText;
    private TextView reviewCostText;
    private TextView typoscopeCostText;
    private TextView totalCastText;
    private TextView patientPayText;
    private TextView charityPayText;
    private TextView insurancePayText;
    private TextView elsePayText;
    private TextView ifHaveAudiphoneText;

    /**
     * Key/value entries from the last successful load; null until the first response arrives. Each
     * success replaces the whole list, and findItemValue searches it, so it must be set before
     * that method or the show helpers run.
     */
    private List<ItemBean> items = null;

    /**
     * Linear search that returns the value of the first item whose key matches, passed through
     * nullToEmpty. It returns "" when no item has the key, which lets callers treat a missing key
     * and an empty value the same way with TextUtils.isEmpty.
     */
    private String findItemValue(String key) {

        for (ItemBean item : items) {
            if (item.getItem_key().equals(key)) {
                return nullToEmpty(item.getItem_value());
            }
        }
        return "";
    }

    /**
     * Starts the request and shows a loading dialog. The only handler given here is onSuccess,
     * which populates every row and then dismisses the dialog as its last step.
     */
    private void loadData() {

        LoadingDialog2.show(this);
        ApiRepository.getLowVisionFollowHistory(this, recoId, deptId).subscribe(new ResultObserver<Object>() {
            @Override
            public void onSuccess(Object data) {

                // The response arrives as an untyped Object, so it is turned back into a JSON
                // string. Gson then binds that string to the bean, and the same string is reused
                // further down for the raw lookup of "else".
                String result = JSON.toJSONString(data);
                Gson gson = new Gson();
                LowVersionFirstBean bean = gson.fromJson(result, LowVersionFirstBean.class);

                // The list has to be filled before showHowToKnow, showQuestions and the cost rows
                // below, because all of them read it through findItemValue.
                items = new CopyOnWriteArrayList<>();
                items.addAll(bean.getItems());

                showHowToKnow();

                // Every row follows the same pattern: a label string, a space, then the value
                // inside a #666666 font tag, rendered by Html.fromHtml. The value is inserted as
                // HTML, so any markup it contains is interpreted rather than shown as text.
                actionChiefText.setText(Html.fromHtml(getString(R.string.action_chief) + " <font color=\"#666666\">" + nullToEmpty(bean.getAction_chief()) + "</font>"));
                distantVisionText.setText(Html.fromHtml(getString(R.string.distant_vision_target) + " <font color=\"#666666\">" + nullToEmpty(bean.getDistant_vision()) + "</font>"));
                nearVisionText.setText(Html.fromHtml(getString(R.string.near_vision_target) + " <font color=\"#666666\">" + nullToEmpty(bean.getNear_vision()) + "</font>"));
                walkText.setText(Html.fromHtml(getString(R.string.walk) + " <font color=\"#666666\">" + nullToEmpty(bean.getWalk()) + "</font>"));

                //if_have_audiphone
                String ifHaveAudiphone = bean.getIf_have_audiphone();
                // The empty check guards replace against a null value; an empty or null value
                // reaches nullToEmpty unchanged.
                if (!TextUtils.isEmpty(ifHaveAudiphone)) {
                    // Swaps the literal four-character text "/r/n" (forward slashes) for an HTML
                    // line break, so "a/r/nb" is displayed on two lines as a and b. Real
                    // carriage-return or newline characters are not touched by this call.
                    ifHaveAudiphone = ifHaveAudiphone.replace("/r/n", "<br/>");
                }
                ifHaveAudiphoneText.setText(Html.fromHtml(getString(R.string.if_have_audiphone) + " <font color=\"#666666\">" + nullToEmpty(ifHaveAudiphone) + "</font>"));

                computerLorvaniaText.setText(Html.fromHtml(getString(R.string.computer_lorvania) + " <font color=\"#666666\">" + nullToEmpty(bean.getComputer_lorvania()) + "</font>"));

                wearDistantVisionText.setText(Html.fromHtml(getString(R.string.wear_distant_vision) + " <font color=\"#666666\">" + nullToEmpty(bean.getWear_distant_vision()) + "</font>"));
                checkLorvaniaText.setText(Html.fromHtml(getString(R.string.check_lorvania) + " <font color=\"#666666\">" + nullToEmpty(bean.getCheck_lorvania()) + "</font>"));
                presbyopicAddText.setText(Html.fromHtml(getString(R.string.presbyopic_add) + " <font color=\"#666666\">" + nullToEmpty(bean.getPresbyopic_add()) + "</font>"));
                correctNearVisionText.setText(Html.fromHtml(getString(R.string.correct_near_vision) + " <font color=\"#666666\">" + nullToEmpty(bean.getCorrect_near_vision()) + "</font>"));
                eyeMovementText.setText(Html.fromHtml(getString(R.string.eye_movement) + " <font color=\"#666666\">" + nullToEmpty(bean.getEye_movement()) + "</font>"));
                ipdText.setText(Html.fromHtml(getString(R.string.ipd) + " <font color=\"#666666\">" + nullToEmpty(bean.getIpd()) + "</font>"));
                wearNearVisionText.setText(Html.fromHtml(getString(R.string.wear_near_vision) + " <font color=\"#666666\">" + nullToEmpty(bean.getWear_near_vision()) + "</font>"));
                mainLorvaniaText.setText(Html.fromHtml(getString(R.string.main_lorvania) + " <font color=\"#666666\">" + nullToEmpty(bean.getMain_lorvania()) + "</font>"));

                correctDistantVisionText.setText(Html.fromHtml(getString(R.string.correct_distant_vision) + " <font color=\"#666666\">" + nullToEmpty(bean.getCorrect_distant_vision()) + "</font>"));
                contrastSensitivityText.setText(Html.fromHtml(getString(R.string.contrast_sensitivity) + " <font color=\"#666666\">" + nullToEmpty(bean.getContrast_sensitivity()) + "</font>"));

                viewText.setText(Html.fromHtml(getString(R.string.view) + " <font color=\"#666666\">" + nullToEmpty(bean.getView()) + "</font>"));
                eyeAppearText.setText(Html.fromHtml(getString(R.string.eye_appear) + " <font color=\"#666666\">" + nullToEmpty(bean.getEye_appear()) + "</font>"));
                conjunctivaText.setText(Html.fromHtml(getString(R.string.conjunctiva) + " <font color=\"#666666\">" + nullToEmpty(bean.getConjunctiva()) + "</font>"));
                corneaText.setText(Html.fromHtml(getString(R.string.cornea) + " <font color=\"#666666\">" + nullToEmpty(bean.getCornea()) + "</font>"));
                irisText.setText(Html.fromHtml(getString(R.string.iris) + " <font color=\"#666666\">" + nullToEmpty(bean.getIris()) + "</font>"));
                crystallineLensText.setText(Html.fromHtml(getString(R.string.crystalline_lens) + " <font color=\"#666666\">" + nullToEmpty(bean.getCrystalline_lens()) + "</font>"));
                scleraText.setText(Html.fromHtml(getString(R.string.sclera) + " <font color=\"#666666\">" + nullToEmpty(bean.getSclera()) + "</font>"));
                pterygiumText.setText(Html.fromHtml(getString(R.string.pterygium) + " <font color=\"#666666\">" + nullToEmpty(bean.getPterygium()) + "</font>"));
                atriaText.setText(Html.fromHtml(getString(R.string.atria) + " <font color=\"#666666\">" + nullToEmpty(bean.getAtria()) + "</font>"));
                pupilText.setText(Html.fromHtml(getString(R.string.pupil) + " <font color=\"#666666\">" + nullToEmpty(bean.getPupil()) + "</font>"));
                // The macular row reads the bean's yellow_spot value; its view is bound to
                // R.id.tv_yellow_spot in loadTreatment.
                macularText.setText(Html.fromHtml(getString(R.string.macular) + " <font color=\"#666666\">" + nullToEmpty(bean.getYellow_spot()) + "</font>"));
                bloodVesselText.setText(Html.fromHtml(getString(R.string.blood_vessel) + " <font color=\"#666666\">" + nullToEmpty(bean.getBlood_vessel()) + "</font>"));


                // "else" is read from the raw JSON rather than from the bean
                JSONObject jo = JSON.parseObject(result);
                // With fastjson, getString returns null when the key is absent, and nullToEmpty is
                // applied before display.
                String else_ = jo.getString("else");
                otherText.setText(Html.fromHtml(getString(R.string.other) + " <font color=\"#666666\">" + nullToEmpty(else_) + "</font>"));

                opticDiskText.setText(Html.fromHtml(getString(R.string.disk) + " <font color=\"#666666\">" + nullToEmpty(bean.getOptic_disk()) + "</font>"));
                totalText.setText(Html.fromHtml(getString(R.string.total) + " <font color=\"#666666\">" + nullToEmpty(bean.getTotal()) + "</font>"));
                diagnosisText.setText(Html.fromHtml(getString(R.string.diagnosis) + " <font color=\"#666666\">" + nullToEmpty(bean.getDiagnosis()) + "</font>"));
                patientNeedText.setText(Html.fromHtml(getString(R.string.patient_need) + " <font color=\"#666666\">" + nullToEmpty(bean.getPatient_need()) + "</font>"));

                recommendHearingText.setText(Html.fromHtml(getString(R.string.recommend_hearing) + " <font color=\"#666666\">" + nullToEmpty(bean.getRecommend_hearing()) + "</font>"));


                // Called here so that the questions block is filled between the examination rows
                // and the cost rows. It relies on items having been set a few lines above.
                showQuestions();

                // Cost and payment figures come from the key/value items, not from bean getters. A
                // key that is missing from the list shows an empty value after its label.
                checkCostText.setText(Html.fromHtml(getString(R.string.check_cost) + " <font color=\"#666666\">" + nullToEmpty(findItemValue("check_cost")) + "</font>"));
                reviewCostText.setText(Html.fromHtml(getString(R.string.review_cost) + " <font color=\"#666666\">" + nullToEmpty(findItemValue("review_cost")) + "</font>"));
                typoscopeCostText.setText(Html.fromHtml(getString(R.string.typoscope_cost) + " <font color=\"#666666\">" + nullToEmpty(findItemValue("typoscope_cost")) + "</font>"));
                totalCastText.setText(Html.fromHtml(getString(R.string.total_cast) + " <font color=\"#666666\">" + nullToEmpty(findItemValue("total_cast")) + "</font>"));
                patientPayText.setText(Html.fromHtml(getString(R.string.patient_pay) + " <font color=\"#666666\">" + nullToEmpty(findItemValue("patient_pay")) + "</font>"));
                charityPayText.setText(Html.fromHtml(getString(R.string.charity_pay) + " <font color=\"#666666\">" + nullToEmpty(findItemValue("charity_pay")) + "</font>"));
                insurancePayText.setText(Html.fromHtml(getString(R.string.insurance_pay) + " <font color=\"#666666\">" + nullToEmpty(findItemValue("insurance_pay")) + "</font>"));
                elsePayText.setText(Html.fromHtml(getString(R.string.else_pay) + " <font color=\"#666666\">" + nullToEmpty(findItemValue("else_pay")) + "</font>"));
                // Runs only after every row has been set, so the dialog stays up for the whole of
                // the UI update.
                LoadingDialog2.dismiss();
            }
        });
    }

    /**
     * Builds five question-and-answer lines as plain text, not HTML, and sets them into one
     * TextView. Each stored answer is a 1-based index into a string-array resource, so a value of
     * "2" selects element 1. Each line ends with "\n", which leaves a trailing newline after the
     * last answer.
     */
    private void showQuestions() {
        // The four option arrays are loaded up front. The first two questions both draw their
        // answers from can_distance.
        String[] canDistanceAry = getResources().getStringArray(R.array.can_distance);
        String[] whoReviewAry = getResources().getStringArray(R.array.who_review);
        String[] ifVisitAry = getResources().getStringArray(R.array.if_visit);
        String[] refuseReasonAry = getResources().getStringArray(R.array.refuse_reason);

        String question = "";
        String canDistance = findItemValue("can_distance");
        // Both branches add the same prompt and differ only in whether an answer follows it. The
        // later questions write the prompt first and then append the answer only when one is
        // present.
        if (!TextUtils.isEmpty(canDistance)) {
            // The code expects the stored value to parse to a number from 1 to the array's length;
            // the subtraction converts it to a 0-based index.
            question += "患者是否达到远距离视物的目标？答：" + canDistanceAry[NumberParser.parseInt(canDistance) - 1];
        } else {
            question += "患者是否达到远距离视物的目标？答：";
        }
        question += "\n";

        question += "患者是否达到近距离视物的目标？答：";
        String canNear = findItemValue("can_near");
        if (!TextUtils.isEmpty(canNear)) {
            question += canDistanceAry[NumberParser.parseInt(canNear) - 1];
        }
        question += "\n";

        // From here on, each question takes its answer from its own array: who_review, if_visit
        // and refuse_reason in turn. Each uses the same 1-based lookup as above.
        question += "谁来完成低视力康复？答：";
        String whoReview = findItemValue("who_review");
        if (!TextUtils.isEmpty(whoReview)) {
            question += whoReviewAry[NumberParser.parseInt(whoReview) - 1];
        }
        question += "\n";

        question += "是否有下一次随访的安排？答：";
        String ifVisit = findItemValue("if_visit");
        if (!TextUtils.isEmpty(ifVisit)) {
            question += ifVisitAry[NumberParser.parseInt(ifVisit) - 1];
        }
        question += "\n";

        question += "拒绝助视器的原因？答：";
        String refuseReason = findItemValue("refuse_reason");
        if (!TextUtils.isEmpty(refuseReason)) {
            question += refuseReasonAry[NumberParser.parseInt(refuseReason) - 1];
        }
        question += "\n";

        // Replaces the whole text in one call, so no answer from an earlier load is carried over.
        questionText.setText(question);
    }

    /**
     * Fills the how-to-know row only when an answer exists; otherwise the view keeps whatever text
     * the layout gave it. For example, a stored "3" shows element 2 of the how_to_know array after
     * the label.
     */
    private void showHowToKnow() {

        String howToKnow = findItemValue("how_to_know");
        String[] howToKnowAry = getResources().getStringArray(R.array.how_to_know);
        if (!TextUtils.isEmpty(howToKnow)) {
            // Unlike the other rows, the value here comes from the resource array rather than the
            // response, and nullToEmpty is not applied.
            howToKnowText.setText(Html.fromHtml(getString(R.string.how_to_know) + " <font color=\"#666666\">" + howToKnowAry[NumberParser.parseInt(howToKnow) - 1] + "</font>"));
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that must contain every view id looked up in loadTreatment.
        return R.layout.activity_low_verison_follow;
    }

    @Override
    public void initBaseView() {
        // Binding must come first, because loadData's callback and the typeText line below
        // dereference these fields.
        loadTreatment();
        initViewsWithNav();
        setToolbarTitle("低视力随访");

        // The type row is fixed text set at once, not taken from the response.
        typeText.setText(Html.fromHtml(getString(R.string.type) + " <font color=\"#666666\">随访</font>"));

        // The request is asynchronous, so the rows fill in after this method returns.
        loadData();
        // This listener replaces the one set in loadTreatment, so a tap on this row starts
        // navigation instead of reaching this activity's onClick.
        levqolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The key names must match what LvqolFirstActivity reads. treatId, recoId and
                // deptId are the inherited fields, passed as they stand at tap time.
                Bundle bundle = new Bundle();
                bundle.putString("treatId", treatId);
                bundle.putString("reco_id", recoId);
                bundle.putString("deptId", deptId);
                openActivityAndFinish(LvqolFirstActivity.class, bundle, false);
            }
        });
    }

    /**
     * Looks up every row view by id and assigns it to its field. It must run after the layout has
     * been set and before any code that writes to the rows.
     */
    public void loadTreatment() {

        typeText = findViewById(R.id.tv_type);
        howToKnowText = findViewById(R.id.tv_how_to_know);
        aqlqText = findViewById(R.id.tv_aqlq);
        levqolText = findViewById(R.id.tv_levqol);

        actionChiefText = findViewById(R.id.tv_action_chief);
        distantVisionText = findViewById(R.id.tv_distant_vision);
        nearVisionText = findViewById(R.id.tv_near_vision);
        walkText = findViewById(R.id.tv_walk);

        computerLorvaniaText = findViewById(R.id.tv_computer_lorvania);
        wearDistantVisionText = findViewById(R.id.tv_wear_distant_vision);
        checkLorvaniaText = findViewById(R.id.tv_check_lorvania);
        presbyopicAddText = findViewById(R.id.tv_presbyopic_add);
        correctNearVisionText = findViewById(R.id.tv_correct_near_vision);
        eyeMovementText = findViewById(R.id.tv_eye_movement);
        ipdText = findViewById(R.id.tv_ipd);
        wearNearVisionText = findViewById(R.id.tv_wear_near_vision);
        mainLorvaniaText = findViewById(R.id.tv_main_lorvania);
        correctDistantVisionText = findViewById(R.id.tv_correct_distant_vision);
        contrastSensitivityText = findViewById(R.id.tv_contrast_sensitivity);

        viewText = findViewById(R.id.tv_view);
        eyeAppearText = findViewById(R.id.tv_eye_appear);
        conjunctivaText = findViewById(R.id.tv_conjunctiva);
        corneaText = findViewById(R.id.tv_cornea);
        irisText = findViewById(R.id.tv_iris);
        crystallineLensText = findViewById(R.id.tv_crystalline_lens);
        scleraText = findViewById(R.id.tv_sclera);
        pterygiumText = findViewById(R.id.tv_pterygium);
        atriaText = findViewById(R.id.tv_atria);
        pupilText = findViewById(R.id.tv_pupil);
        // The macular field is bound to the yellow_spot id, matching the bean getter used for it
        // in loadData.
        macularText = findViewById(R.id.tv_yellow_spot);
        bloodVesselText = findViewById(R.id.tv_blood_vessel);
        otherText = findViewById(R.id.tv_other);

        opticDiskText = findViewById(R.id.tv_optic_disk);
        totalText = findViewById(R.id.tv_total);

        diagnosisText = findViewById(R.id.tv_diagnosis);
        patientNeedText = findViewById(R.id.tv_patient_need);
        recommendHearingText = findViewById(R.id.tv_recommend_hearing);

        questionText = findViewById(R.id.tv_question);

        checkCostText = findViewById(R.id.tv_check_cost);
        reviewCostText = findViewById(R.id.tv_review_cost);
        typoscopeCostText = findViewById(R.id.tv_typoscope_cost);
        // The id is spelled tv_total_castt here, so it must stay in step with the layout.
        totalCastText = findViewById(R.id.tv_total_castt);
        patientPayText = findViewById(R.id.tv_patient_pay);
        charityPayText = findViewById(R.id.tv_charity_pay);
        insurancePayText = findViewById(R.id.tv_insurance_pay);
        elsePayText = findViewById(R.id.tv_else_pay);

        // These rows send their taps to this activity as the click listener.
        actionChiefText.setOnClickListener(this);
        distantVisionText.setOnClickListener(this);
        nearVisionText.setOnClickListener(this);
        walkText.setOnClickListener(this);
        aqlqText.setOnClickListener(this);
        // Later replaced by the anonymous listener in initBaseView.
        levqolText.setOnClickListener(this);

        // Bound last but still before loadData runs, which is all the success callback needs to
        // set this row.
        ifHaveAudiphoneText = findViewById(R.id.tv_if_have_audiphone);
    }
}
