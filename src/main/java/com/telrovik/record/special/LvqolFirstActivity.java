/*
 * Shows one patient's visit header and their stored answers to a low-vision quality-of-life
 * questionnaire as read-only text. initBaseView looks up the answer views, then initData reads
 * treatId, deptId and reco_id from the launching Intent and starts two independent requests.
 * loadTreatment fills the header fields, while loadQuestions fills the shared items list and then
 * renders every answer line from it. The render helpers all read items through findItemValue, so
 * they only work after that list has been set in the success callback.
 */
package com.telrovik.record.special;

import com.telrovik.history.R;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.record.ItemBean;
import com.veltevik.net.bean.record.LowVersionFirstBean;
import com.veltevik.net.bean.record.TreatmentBean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 *============================================================
 * 类/接口注释(REMARK):
 * <p>
 * 老年低视力患者视觉相关生活质量量表（ELVQOL）
 *============================================================
 **/
public class LvqolFirstActivity extends BaseLibActivity {
    /**
     * Header views filled by loadTreatment; the generated binding injects them, not bindViews.
     */
    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.tv_depa_name)
    TextView deptNameTv;
    @BindView(R.id.tv_date)
    TextView dateTv;

    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_sex)
    TextView sexTv;
    @BindView(R.id.tv_age)
    TextView ageTv;
    @BindView(R.id.tv_contact)
    TextView contactTv;
    /**
     * Back control; initData wires it to close the screen.
     */
    @BindView(R.id.icon_back)
    TextView iconBack;
    /**
     * Answer views have no binding annotation, so bindViews looks them up by hand.
     */
    private TextView overallVisionTv;
    private TextView p1Tv;
    private TextView p2Tv;
    private TextView p3Tv;
    private TextView d1Tv;
    private TextView d2Tv;
    ;

    /**
     * Answer items from the last loadQuestions response; this stays null until that response
     * arrives, and findItemValue reads it, so it must be set first.
     */
    private List<ItemBean> items = null;
    /**
     * These ids come from the launching Intent and are passed to both requests; each is null if
     * its extra is missing.
     */
    public String treatId = "";
    public String deptId = "";
    public String reco_id = "";

    @Override
    public void initBaseView() {
        // Must run before initData, whose callbacks write into these views.
        bindViews();
        setToolbarTitle("老年低视力患者视觉相关生活质量量表（ELVQOL）");
        initData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_levqol_first;
    }

    /**
     * The extras must be read before either load starts, because both send them as request
     * parameters.
     */
    public void initData() {
        iconBack.setOnClickListener(v -> finish());
        treatId = getIntent().getStringExtra("treatId");
        deptId = getIntent().getStringExtra("deptId");
        reco_id = getIntent().getStringExtra("reco_id");
        loadTreatment();
        loadQuestions();
    }

    private void loadQuestions() {
        LoadingDialog2.show(this);
        // The response arrives as a generic Object, so it is serialized to JSON with fastjson and
        // re-parsed with Gson into LowVersionFirstBean.
        ApiRepository.getLowVersionFirst(this, reco_id, deptId)
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        String json = JSON.toJSONString(o);
                        Gson mGson = new Gson();
                        final LowVersionFirstBean lvqolFirstBean = mGson.fromJson(json, LowVersionFirstBean.class);
                        LoadingDialog2.dismiss();
                        // A fresh list replaces any earlier one; a null question_items leaves it
                        // empty, so every lookup returns "" and every line shows only its
                        // question.
                        items = new CopyOnWriteArrayList<>();
                        items.clear();
                        if (lvqolFirstBean.getQuestion_items() != null){
                            items.addAll(lvqolFirstBean.getQuestion_items());
                        }
                        // These are the three label arrays. bindAnswerText indexes them by answer
                        // minus one, and formatAnswer uses the reversed mapping in its switch.
                        String[] eyeLevels = getResources().getStringArray(R.array.eye_level);
                        String[] eyeProbs = getResources().getStringArray(R.array.psychological_state);
                        String[] eyeDifficults = getResources().getStringArray(R.array.difficult);

                        bindAnswerText("overall_vision", overallVisionTv, "您觉得您的视力情况怎么样？ 答：", eyeLevels);
                        bindAnswerText("psychological_states_1", p1Tv, "您是否担心视力越来越差：", eyeProbs);
                        bindAnswerText("psychological_states_2", p2Tv, "您是否经常因为视觉问题有些负面的情绪：", eyeProbs);
                        bindAnswerText("psychological_states_3", p3Tv, "您是否经常感觉易怒、焦虑或者比较脆弱：", eyeProbs);
                        // The odd-numbered difficulty items are chained into one HTML string, with
                        // each call appending to the previous result. d15 ends up holding all
                        // eight in order and goes into d1Tv.
                        String d1 = formatAnswer("difficult_something_1", "白天独自出门：", "", eyeDifficults);//1
                        String d3 = formatAnswer("difficult_something_3", "在陌生的环境中行走：", d1, eyeDifficults);//1
                        String d5 = formatAnswer("difficult_something_5", "独自乘车：", d3, eyeDifficults);//1
                        String d7 = formatAnswer("difficult_something_7", "看电视时辨认字幕或者画面：", d5, eyeDifficults);//1
                        String d9 = formatAnswer("difficult_something_9", "购物时选择物品款式、质量、价目表，辨认钱币等：", d7, eyeDifficults);//1
                        String d11 = formatAnswer("difficult_something_11", "在自己熟悉的地方寻找物品：", d9, eyeDifficults);//1
                        String d13 = formatAnswer("difficult_something_13", "使用家用电器，如电视机、洗衣机、冰箱等：", d11, eyeDifficults);//1
                        String d15 = formatAnswer("difficult_something_15", "阅读常规字体，如报纸和书刊上的常规字体：", d13, eyeDifficults);//1
                        d1Tv.setText(Html.fromHtml(d15));//1

                        // The even-numbered items build the second block the same way, ending with
                        // d14 in d2Tv.
                        String d2 = formatAnswer("difficult_something_2", "在夜间或昏暗光线下出行：", "", eyeDifficults);//2
                        String d4 = formatAnswer("difficult_something_4", "在高低不平整的路上行走，如上下台阶、楼梯等：", d2, eyeDifficults);//2
                        String d6 = formatAnswer("difficult_something_6", "辨认路标、门牌、车牌、交通信号灯：", d4, eyeDifficults);//2
                        String d8 = formatAnswer("difficult_something_8", "在比较近的距离内辨认出熟悉人面庞：", d6, eyeDifficults);//2
                        String d10 = formatAnswer("difficult_something_10", "参加亲朋好友聚会：", d8, eyeDifficults);//2
                        String d12 = formatAnswer("difficult_something_12", "日常家务活动，如做饭、打扫、洗衣服等：", d10, eyeDifficults);//2
                        String d14 = formatAnswer("difficult_something_14", "使用电话，拨电话号码、辨认来电号码：", d12, eyeDifficults);//2
                        d2Tv.setText(Html.fromHtml(d14));//2
                    }
                });
    }

    /**
     * 设置答案
     */
    private void bindAnswerText(String key, TextView aTv, String question, String[] answers) {
        // The stored answer is a 1-based number; for example "3" selects answers[2]. An empty
        // answer shows the question alone.
        String answer = findItemValue(key);
        String label = "";
        int index = 0;
        if (!TextUtils.isEmpty(answer)) {
            index = NumberParser.parse(answer);
            // Relies on the parsed answer lying between 1 and the length of answers.
            label = answers[index - 1];
            aTv.setText(
                    Html.fromHtml(
                            question +
                                    " <font color=\"#666666\">" +
                                    label +
                                    "（" + answer + "）" +
                                    "</font>"));

        } else {
            aTv.setText(Html.fromHtml(question));
        }
    }

    /**
     * 在已有文本后追加一道题及其答案（HTML）
     */
    private String formatAnswer(String key, String question, String initText, String[] answers) {
        // Empty when the key is absent or its value is null or the text "null".
        String aStr = findItemValue(key);
        String label = "";
        int index = 0;
        // Scores map in reverse onto the label array: "4" picks answers[0], "1" picks answers[3],
        // "0" picks answers[4] and "N" picks answers[5]. Any other text, including "", keeps index
        // 0.
        switch (aStr) {
            case "4":
                index = 0;
                break;
            case "3":
                index = 1;
                break;
            case "2":
                index = 2;
                break;
            case "1":
                index = 3;
                break;
            case "0":
                index = 4;
                break;
            case "N":
                index = 5;
                break;
            default:
        }

        // The label is read at that index even for an empty answer, where it is then unused. When
        // "N" occurs, answers needs at least six entries.
        label = answers[index];
        // Each entry ends with two line breaks so the next appended question starts its own
        // paragraph; for example "2" appends the question, answers[2] and "（2）".
        return !TextUtils.isEmpty(aStr)

                ? initText + question +
                "<font color=\"#666666\">" +
                label + "（" + aStr + "）" +
                "</font>" +
                "<br/><br/>"

                :

                initText + question + "<br/><br/>";
    }

    /**
     * Treats null, empty and the literal text "null" alike, returning "" so callers only have to
     * test for emptiness.
     */
    public String nonEmptyOrDefault(String value) {
        if (TextUtils.isEmpty(value) || value.equals("null")) {
            value = "";
        }
        return value;
    }

    /**
     * 查询答案
     */
    private String findItemValue(String key) {
        String value = "";
        // This is a linear scan where the first item with a matching key wins, and a key that is
        // not found yields "".
        for (ItemBean item : items) {
            if (item.getItem_key().equals(key)) {
                value = item.getItem_value();
                value = nonEmptyOrDefault(value);
                break;
            }
        }
        return value;
    }

    /**
     * Called from initBaseView before any request starts.
     */
    public void bindViews() {
        overallVisionTv = findViewById(R.id.tv_overall_vision);
        p1Tv = findViewById(R.id.tv_psychological_states_01);
        p3Tv = findViewById(R.id.tv_tv_psychological_states_03);
        p2Tv = findViewById(R.id.tv_psychological_states_02);
        d1Tv = findViewById(R.id.tv_difficult_01);
        d2Tv = findViewById(R.id.tv_difficult_02);
    }

    /**
     * Runs alongside loadQuestions without a loading dialog and only writes the header views.
     */
    private void loadTreatment() {
        ApiRepository
                .getTreatment(this, treatId, deptId)
                .subscribe(new ResultObserver<TreatmentBean>() {
                    @Override
                    public void onSuccess(TreatmentBean result) {
                        numTv.setText("No." + result.getPati_id());
                        deptNameTv.setText("科别：" + result.getDepa_name());
                        dateTv.setText("日期：" + result.getTrea_visi_time());
                        nameTv.setText("姓名：" + result.getPati_name());
                        // A gender code of "2" shows the female label; any other value, including
                        // null, shows the male label.
                        sexTv.setText("性别：" + ("2".equals(result.getPati_gender()) ? "女" : "男"));
                        ageTv.setText("年龄：" + result.getAge());
                        contactTv.setText("联系电话：" + result.getPati_phone());
                    }
                });
    }
}
