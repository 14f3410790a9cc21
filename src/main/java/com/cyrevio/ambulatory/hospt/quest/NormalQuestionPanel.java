/*
 * Drives one questionnaire panel inside QuestionDetailsActivity. It inflates its layout into the
 * given container, loads a saved evaluation from the server, shows the questions through
 * QuestAdapter, keeps a running total and posts the answers back on save. All answers live in a
 * single QuestionDetailBean, detail: each server load replaces it, the adapter's change listener
 * writes it one field at a time, and updateTotal and submitDetail both read it. The constructor
 * must run first, since it adds the layout and looks up the views, and bindTreatment must follow
 * before the list, the save button or the radio and toggle listeners do anything. Edits post
 * refresh events, and any ChangeEvent marks the activity as changed until the container leaves its
 * window.
 */
package com.cyrevio.ambulatory.hospt.quest;

import com.cyrevio.app.R;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.common.util.InputWatchers;
import app.common.util.NumberParser;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;
import com.renvovik.commonlib.view.LoadingDialog2;
import app.net.RetrofitFactory;
import app.util.LogUtils;
import app.util.SpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.cyrevio.ambulatory.hospt.adapter.QuestAdapter;
import com.cyrevio.app.CommonHelper;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.telrovik.utils.CertificateUtils;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.amb.QuestionBean;
import com.veltevik.net.bean.amb.QuestionDetailBean;
import com.veltevik.net.bean.record.TreatmentBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;

public class NormalQuestionPanel {

    private QuestionDetailsActivity activity;
    private RadioGroup radioGroup;
    private RadioButton yesRadio;
    private RadioButton noRadio;
    private TextView gradeView;
    private TextView illChangeView;
    private ListView questList;
    private LinearLayout container;
    /**
     * Current answers, one string per question_NN field. It is null until the first server load or
     * the first answer, is replaced by each successful load, and is sent as it stands on save.
     */
    private QuestionDetailBean detail;

    private QuestAdapter adapter;
    LayoutInflater inflater;
    /**
     * Question definitions parsed in bindTreatment; the adapter builds its rows from these
     * together with detail.
     */
    private ArrayList<QuestionBean.QuestionData> questions;

    /**
     * Called by the adapter when an answer changes. The answer is stored before the total is
     * recomputed, because updateTotal reads the score back out of detail.
     */
    private QuestAdapter.QuestChangeListener listener = (questionIndex, answer) -> {
        InputWatchers.postRefreshEvent();
        recordAnswer(questionIndex, answer);
        updateTotal();
    };

    public NormalQuestionPanel(QuestionDetailsActivity activity, LinearLayout container) {
        this.activity = activity;
        this.container = container;
        initView();
    }

    /**
     * Reads a score field as an int. A missing or empty value counts as 0, so unanswered questions
     * add nothing to the total.
     */
    private int readScore(JSONObject object, String key) {
        String raw = object.getString(key);
        if (TextUtils.isEmpty(raw)) {
            return 0;
        }
        return NumberParser.parseInt(raw);
    }

    /**
     * Round-trips detail through fastjson into a JSONObject, so the loop can read each field by a
     * built name instead of calling sixteen getters. Both callers set detail to a non-null bean
     * first: the listener does it through recordAnswer, and showDetail by assignment.
     */
    private void updateTotal() {
        int total = 0;
        JSONObject detailJson = JSON.parseObject(JSON.toJSONString(detail));
        // 累加 question_01 到 question_16 的得分
        for (int index = 0; index < 16; index++) {
            // Pads the number to two digits to match the field names: index 0 gives "01", index 8
            // gives "09", index 9 gives "10" and index 15 gives "16".
            String suffix = index < 9 ? "0" + (index + 1) : String.valueOf(index + 1);
            total += readScore(detailJson, "question_" + suffix);
        }
        gradeView.setText("总分：" + total);
    }

    /**
     * Fetches the stored evaluation for the current treatment, visit and department; id is 1 for
     * the yes radio and 2 for the no radio. The loading dialog is shown here and dismissed on
     * every outcome. The response is handled on the main thread so that showDetail can touch
     * views.
     */
    private void loadDetail(int id) {
        LoadingDialog2.show(activity, R.string.wait);
        RetrofitFactory.getApi(activity)
                .getBinocularEvaluation(activity.treatmentId, activity.visitId, activity.departmentId, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<BaseResult<QuestionDetailBean>>() {
                    @Override
                    public void onNext(BaseResult<QuestionDetailBean> result) {
                        LoadingDialog2.dismiss();
                        // Status "000" with data is the only path that applies the result.
                        // Otherwise the server message is shown, and detail and the list keep
                        // their previous contents.
                        if (!result.getStatus().equals("000") || result.getData() == null) {
                            ToastUtils.show(result.getMessage());
                            return;
                        }
                        showDetail(result.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * Stores an answer as a string in the field for its 0-based index, creating detail if no load
     * has arrived yet. For example, index 3 with answer 2 sets question_04 to "2". Indexes outside
     * 0 to 15 match no case and change nothing.
     */
    private void recordAnswer(int questionIndex, int answer) {
        if (detail == null) {
            detail = new QuestionDetailBean();
        }
        switch (questionIndex) {
            case 0:
                detail.setQuestion_01(answer + "");
                break;
            case 1:
                detail.setQuestion_02(answer + "");
                break;
            case 2:
                detail.setQuestion_03(answer + "");
                break;
            case 3:
                detail.setQuestion_04(answer + "");
                break;
            case 4:
                detail.setQuestion_05(answer + "");
                break;
            case 5:
                detail.setQuestion_06(answer + "");
                break;
            case 6:
                detail.setQuestion_07(answer + "");
                break;
            case 7:
                detail.setQuestion_08(answer + "");
                break;
            case 8:
                detail.setQuestion_09(answer + "");
                break;
            case 9:
                detail.setQuestion_10(answer + "");
                break;
            case 10:
                detail.setQuestion_11(answer + "");
                break;
            case 11:
                detail.setQuestion_12(answer + "");
                break;
            case 12:
                detail.setQuestion_13(answer + "");
                break;
            case 13:
                detail.setQuestion_14(answer + "");
                break;
            case 14:
                detail.setQuestion_15(answer + "");
                break;
            case 15:
                detail.setQuestion_16(answer + "");
                break;
        }
    }

    /**
     * Applies a loaded evaluation. The executor view's text holds the name and its tag holds the
     * id, and submitDetail reads both back. When the record has no executor id, the logged-in
     * user's name and id from shared preferences are filled in instead.
     */
    private void showDetail(QuestionDetailBean bean) {

        if (!TextUtils.isEmpty(bean.getExecutor_id())) {
            activity.executorView.setText(bean.getExecutor_name());
            activity.executorView.setTag(bean.getExecutor_id());
        } else {
            String userName = SpUtil.getString("userName", "");
            String userId = SpUtil.getString("t_userId", "");
            activity.executorView.setText(userName);
            activity.executorView.setTag(userId);
        }

        // detail is replaced before the adapter and the total are refreshed, since both read from
        // it. The adapter exists by now: bindTreatment creates it on the main thread right after
        // starting the first load, and the response is delivered on the main thread afterwards.
        detail = bean;
        refreshAdapter();
        updateTotal();
    }

    /**
     * 写入治疗ID与是否首次随访后返回问卷数据
     */
    private QuestionDetailBean collectDetail() {

        if (detail == null) {
            detail = new QuestionDetailBean();
        }
        detail.setTrea_id(activity.treatmentId);
        // Any state other than yes checked, including nothing checked, is sent as "2".
        detail.setIs_first_follow(yesRadio.isChecked() ? "1" : "2");

        return detail;
    }


    /**
     * Subscribes to change events before the views are looked up. The lookups go through the
     * activity, so they find the panel's views only because initView has already added the layout
     * to the container.
     */
    private void bindViews() {
        listenForUpdates();
        radioGroup = activity.findViewById(R.id.rg_group_one);
        yesRadio = activity.findViewById(R.id.rb_one);
        noRadio = activity.findViewById(R.id.rb_two);
        gradeView = activity.findViewById(R.id.tv_grade);
        illChangeView = activity.findViewById(R.id.tv_person_ill_change);
        questList = activity.findViewById(R.id.list_quests);
    }

    /**
     * Shows the activity's save control and routes its clicks to submitDetail; each click sends a
     * new request.
     */
    private void setupSaveButton() {
        activity.saveView.setVisibility(View.VISIBLE);
        activity.saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitDetail();
            }
        });
    }

    private void initView() {
        // The inflated layout is attached to the container before bindViews runs, because
        // bindViews needs it to be in the activity's view tree.
        container.addView(LayoutInflater.from(activity).inflate(R.layout.layout_normal_questions, null));
        bindViews();
    }

    /**
     * Sets activity.hasChanges on every ChangeEvent from the shared bus, including the refresh
     * events this panel posts on each edit. Errors and completion are ignored.
     */
    private void listenForUpdates() {
        final Subscription subscription = EventBusHost.getInstance()
                .toObservable(ChangeEvent.class)
                .subscribe(new Subscriber<ChangeEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ChangeEvent changeEvent) {
                        activity.hasChanges = true;
                    }
                });

        // The bus subscription ends only when the container is detached from its window.
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                subscription.unsubscribe();
            }
        });
    }

    /**
     * Rebuilds every row from the question definitions and the current answers, so a new detail
     * from the server replaces what the user had entered.
     */
    private void refreshAdapter() {
        adapter.buildData(questions, detail);
        adapter.notifyDataSetChanged();
    }

    private void setListeners() {
        // Switching the radio reloads the evaluation for that choice, 1 for yes and 2 for no, and
        // so replaces the answers on screen.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_one) {
                    loadDetail(1);
                } else if (checkedId == R.id.rb_two) {
                    loadDetail(2);
                }
            }
        });

        // Toggles the question list between shown and gone, and swaps the arrow icon to match.
        illChangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputWatchers.postRefreshEvent();
                if (questList.getVisibility() == View.VISIBLE) {
                    illChangeView.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.icon_down_gray), null);
                    questList.setVisibility(View.GONE);
                } else {
                    illChangeView.setCompoundDrawablesWithIntrinsicBounds(null, null, activity.getResources().getDrawable(R.drawable.icon_up), null);
                    questList.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Builds the request from collectDetail, then adds the visit id and the executor id and name
     * read back from the executor view's tag and text. The result is posted as UTF-8 JSON together
     * with the department id.
     */
    private void submitDetail() {
        QuestionDetailBean detailBean = collectDetail();
        if (detailBean == null) {
            return;
        }
        LogUtils.log("toPostSave=" + new Gson().toJson(detailBean));

        detailBean.setVisi_id(activity.visitId);

        detailBean.setExecutor_id(String.valueOf(activity.executorView.getTag()));
        detailBean.setExecutor_name(activity.executorView.getText().toString().trim());
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(detailBean));
        RetrofitFactory.getApi(activity)
                .postBinocularVisualEvaluation(body, activity.departmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<Base>() {
                    @Override
                    public void onNext(Base base) {
                        // Status "000" finishes the activity; any other status keeps the screen
                        // open, so the user can save again.
                        if (base.getStatus().equals("000")) {
                            ToastUtils.show("保存成功");
                            activity.finish();
                        } else {
                            ToastUtils.show("保存失败");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        ToastUtils.show("服务器错误");
                    }
                });
    }

    /**
     * Entry point after construction. It shows the patient's certificate type and number, starts
     * the default load with id 1 (matching the yes radio), then builds the list and sets up saving
     * and the listeners. A null or empty id number is shown as an empty string.
     */
    public void bindTreatment(TreatmentBean treatment) {
        String idNumber = TextUtils.isEmpty(treatment.getId_number()) ? "" : treatment.getId_number();
        activity.identityView.setText("证件：" + CertificateUtils.getCertificateName(treatment.getId_type()) + " " + idNumber);

        loadDetail(1);

        inflater = LayoutInflater.from(activity);
        // Question definitions come from a fixed string held by QuestionBean, not from the server.
        QuestionBean bean = new Gson().fromJson(QuestionBean.getQuestionString(), QuestionBean.class);
        questions = bean.getData();
        adapter = new QuestAdapter(questions, inflater, listener);
        questList.setAdapter(adapter);
        // The list sits in the screen's ScrollView, which would show only its first row.
        CommonHelper.setListViewHeight(questList, questions.size());
        setupSaveButton();
        setListeners();
    }

}
