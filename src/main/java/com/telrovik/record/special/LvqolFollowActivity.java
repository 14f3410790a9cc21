/*
 * Shows one patient's low-vision quality-of-life follow-up questionnaire as read-only text.
 * initBaseView looks up the eight section views, sets the title, and calls initData. initData
 * reads treatId, deptId and reco_id from the launching intent and starts two requests.
 * loadTreatment fills the header views, which LvqolFollowActivity_ViewBinding binds.
 * loadQuestionnaire parses the answer record into itemList and builds one HTML string per section
 * by chaining buildLevelText or buildLevelTextTwo, where each call looks up one answer through
 * findItemValue and appends it with a level label taken from a string-array resource.
 */
package com.telrovik.record.special;

import com.telrovik.history.R;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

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
 * Header views come from the binding class and section views from findViews; both sets must exist
 * before either request returns, because the success callbacks write to them directly.
 */
public class LvqolFollowActivity extends BaseLibActivity {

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
    @BindView(R.id.icon_back)
    TextView iconBack;

    /**
     * These are found by findViews rather than bound, so they stay null until initBaseView runs.
     */
    private TextView problemTv1;
    private TextView problemTv2;
    private TextView adjustTv1;
    private TextView adjustTv2;
    private TextView workTv1;
    private TextView workTv2;
    private TextView dailyTv1;
    private TextView dailyTv2;


    /**
     * Answer items from the latest questionnaire response, null until loadQuestionnaire succeeds;
     * both level builders read answers from it through findItemValue.
     */
    private List<ItemBean> itemList = null;

    /**
     * Request ids copied from the intent in initData; these empty defaults are replaced there,
     * with null for any missing extra.
     */
    public String treatId = "";
    public String deptId = "";
    public String recoId = "";

    // Appends "title + level(value)" for an answer; 5/4 -> levels[0], 3/2 -> levels[1], 1/X/na -> levels[2]
    private String buildLevelText(String key, String title, String initText, String[] levels) {
        String value = findItemValue(itemList, key);
        // A non-empty value outside the scale keeps index 0 and gets the first label; for example
        // "3" selects levels[1] and appends the title, levels[1] and "（3）".
        int levelIndex = 0;
        // value is never null here because findItemValue returns "" for a missing or null answer,
        // and a switch on a null String would throw.
        switch (value) {
            case "5":
            case "4":
                levelIndex = 0; break;
            case "3":
            case "2":
                levelIndex = 1; break;
            case "1":
            case "X":
            case "na":
                levelIndex = 2; break;
        }
        // An empty value means the key was absent or its answer was null or "null"; the title is
        // still appended so the question is listed without a level.
        if (!TextUtils.isEmpty(value)) {
            initText = initText + title + "<font color=\"#666666\">" + levels[levelIndex] + "（" + value + "）</font><br/><br/>";
        } else {
            initText = initText + title + "<br/><br/>";
        }
        return initText;
    }


    /**
     * Linear scan that returns the first item with a matching key, so later duplicates are
     * ignored; a key that is not found gives "".
     */
    private String findItemValue(List<ItemBean> items, String itemKey) {
        for (ItemBean item : items) {
            if (item.getItem_key().equals(itemKey)) {
                return emptyIfNull(item.getItem_value());
            }
        }
        return "";
    }


    // Same as buildLevelText with the second scale: 4/3/2 -> levels[0], 1/0 -> levels[1], N -> levels[2]
    private String buildLevelTextTwo(String key, String title, String initText, String[] levels) {
        String value = findItemValue(itemList, key);
        // As in buildLevelText, an unlisted non-empty value keeps levels[0]; for example "0" maps
        // to levels[1] and "N" to levels[2].
        int levelIndex = 0;
        switch (value) {
            case "4":
            case "3":
            case "2":
                levelIndex = 0; break;
            case "1":
            case "0":
                levelIndex = 1; break;
            case "N":
                levelIndex = 2; break;
        }
        if (!TextUtils.isEmpty(value)) {
            initText = initText + title + "<font color=\"#666666\">" + levels[levelIndex] + "（" + value + "）</font><br/><br/>";
        } else {
            initText = initText + title + "<br/><br/>";
        }
        return initText;
    }




    private void loadQuestionnaire() {
        // The dialog is dismissed inside onSuccess once the response has been parsed.
        LoadingDialog2.show(this);
        ApiRepository.getQuestionnaireRecord(this, recoId, deptId)
                .subscribe(new ResultObserver<Object>() {
                    @Override
                    public void onSuccess(Object object) {
                        // The response arrives as an untyped Object, so fastjson serialises it
                        // back to JSON and Gson reads that into LowVersionFirstBean.
                        String objectJson = JSON.toJSONString(object);
                        Gson gson = new Gson();
                        LowVersionFirstBean bean = gson.fromJson(objectJson, LowVersionFirstBean.class);
                        LoadingDialog2.dismiss();
                        // A fresh list replaces any earlier one; if question_items is null it
                        // stays empty, and every question then shows with no level.
                        itemList = new CopyOnWriteArrayList<>();
                        itemList.clear();
                        if (bean.getQuestion_items() != null) itemList.addAll(bean.getQuestion_items());
                        // Labels for the scale used by buildLevelText; the array needs at least
                        // three entries because index 2 is reachable.
                        String[] levels = getResources().getStringArray(R.array.problem_level);
                        // Each call passes the previous result as initText, so a section's
                        // questions accumulate in call order; the keys are not in numeric order,
                        // so reordering these calls changes the displayed order.
                        String result01 = buildLevelText("lvqol_1", "综合视力：", "", levels);
                        String result02 = buildLevelText("lvqol_3", "在室内夜晚视力：", result01, levels);
                        String result03 = buildLevelText("lvqol_4", "在眩光：因车灯或日光灯：", result02, levels);
                        String result04 = buildLevelText("lvqol_6", "看电视（看得清图像）：", result03, levels);
                        String result05 = buildLevelText("lvqol_8", "判断深度或距离（例如：伸手拿被子）：", result04, levels);
                        String result06 = buildLevelText("lvqol_10", "由于视力关系，在户外活动（在不平坦的人行道）：", result05, levels);
                        problemTv1.setText(Html.fromHtml(result06));
                        // Passing "" as initText starts a new section, which then goes to its own
                        // view.
                        String result07 = buildLevelText("lvqol_2", "眼部疲劳（例如：只能短时间工作）：", "", levels);
                        String result08 = buildLevelText("lvqol_25", "需要适量的照明才能看清：", result07, levels);
                        String result09 = buildLevelText("lvqol_5", "看路标：", result08, levels);
                        String result10 = buildLevelText("lvqol_7", "看移动目标（例如：看清路上的车）：", result09, levels);
                        String result11 = buildLevelText("lvqol_9", "看台阶或路边：", result10, levels);
                        String result12 = buildLevelText("lvqol_11", "由于视力关系，在交通往来是穿过马路：", result11, levels);
                        problemTv2.setText(Html.fromHtml(result12));

                        String result13 = buildLevelText("lvqol_12", "在生活中不愉快：", "", levels);
                        String result14 = buildLevelText("lvqol_14", "访问友人或亲属而受限制：", result13, levels);
                        adjustTv1.setText(Html.fromHtml(result14));

                        String result15 = buildLevelText("lvqol_13", "由于不能做某些事而灰心：", "", levels);
                        // lvqol_15 uses the second scale, so it is resolved with problem_level_two
                        // and buildLevelTextTwo.
                        String[] levels02 = getResources().getStringArray(R.array.problem_level_two);
                        String result16 = buildLevelTextTwo("lvqol_15", "是否对您的眼病做过解释：", result15, levels02);
                        adjustTv2.setText(Html.fromHtml(result16));

                        String result17 = buildLevelText("lvqol_16", "阅读大字体（新闻标题）：", "", levels);
                        String result18 = buildLevelText("lvqol_18", "阅读标签（药品说明书）：", result17, levels);
                        String result19 = buildLevelText("lvqol_20", "看路应用工具（针或刀）：", result18, levels);
                        workTv1.setText(Html.fromHtml(result19));

                        String result20 = buildLevelText("lvqol_17", "阅读报纸和书刊：", "", levels);
                        String result21 = buildLevelText("lvqol_19", "阅读信函：", result20, levels);
                        workTv2.setText(Html.fromHtml(result21));

                        String result22 = buildLevelText("lvqol_21", "看时间：", "", levels);
                        String result23 = buildLevelText("lvqol_23", "阅读自己的手迹：", result22, levels);
                        dailyTv1.setText(Html.fromHtml(result23));

                        String result24 = buildLevelText("lvqol_22", "书写（支票或卡）：", "", levels);
                        String result25 = buildLevelText("lvqol_24", "每日活动（家务劳动）：", result24, levels);
                        dailyTv2.setText(Html.fromHtml(result25));
                    }
                });
    }

    private void loadTreatment() {
        ApiRepository.getTreatment(this, treatId, deptId)
                .subscribe(new ResultObserver<TreatmentBean>() {
                    @Override
                    public void onSuccess(TreatmentBean bean) {
                        numTv.setText("No." + bean.getPati_id());
                        deptNameTv.setText("科别：" + bean.getDepa_name());
                        dateTv.setText("日期：" + bean.getTrea_visi_time());
                        nameTv.setText("姓名：" + bean.getPati_name());
                        // Gender code "2" shows the female label; every other value, including
                        // null, shows the male label.
                        sexTv.setText("性别：" + ("2".equals(bean.getPati_gender()) ? "女" : "男"));
                        ageTv.setText("年龄：" + bean.getAge());
                        contactTv.setText("联系电话：" + bean.getPati_phone());
                    }
                });
    }

    /**
     * Maps null, empty text and the literal text "null" to "".
     */
    public String emptyIfNull(String text) {
        if (TextUtils.isEmpty(text) || text.equals("null")) return "";
        return text;
    }

    @Override
    public void initBaseView() {
        // findViews has to run before initData, since initData starts the requests whose callbacks
        // write to these views.
        findViews();
        setToolbarTitle("低视力生存质量调查问卷（LVQOL）");
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_levqol_follow;
    }

    public void initData() {
        iconBack.setOnClickListener(v -> finish());
        treatId = getIntent().getStringExtra("treatId");
        deptId = getIntent().getStringExtra("deptId");
        recoId = getIntent().getStringExtra("reco_id");
        // The two requests fill separate views, so either may finish first.
        loadTreatment();
        loadQuestionnaire();
    }


    public void findViews() {
        problemTv1 = findViewById(R.id.tv_problem_01);
        problemTv2 = findViewById(R.id.tv_problem_02);
        adjustTv1 = findViewById(R.id.tv_adjust_01);
        adjustTv2 = findViewById(R.id.tv_adjust_02);
        workTv1 = findViewById(R.id.tv_work_01);
        workTv2 = findViewById(R.id.tv_work_02);
        dailyTv1 = findViewById(R.id.tv_daily_01);
        dailyTv2 = findViewById(R.id.tv_daily_02);
    }


}
