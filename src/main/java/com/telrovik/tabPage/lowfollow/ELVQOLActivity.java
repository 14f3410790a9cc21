/*
 * Shows the ELVQOL questionnaire as a list, fills it with answers saved on the server and posts
 * the edited answers back. The activity owns the questions list and hands the same instance to
 * ElvqolAdapter, which writes each choice into it and posts a ChangeEvent on the shared event bus.
 * listenForChanges turns the first such event into the modified flag and an active save button.
 * submitRecord then reads the answers from the same fixed list positions that loadRecord fills.
 * The modified flag also decides whether leaving the screen goes through the discard dialog.
 */
package com.telrovik.tabPage.lowfollow;

import com.telrovik.history.R;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.common.util.DialogUtils2;
import app.common.util.ResultObserver;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;

import com.google.gson.Gson;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.QuestionBank;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.record.ElvqolBean;
import com.veltevik.net.bean.record.QuestionItemBean;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class ELVQOLActivity extends BaseLibActivity {
    private ListView listView;
    private ElvqolAdapter adapter = null;
    private List<QuestionItemBean> questions = new ArrayList<>();

    private TextView noticeText;
    private TextView backIcon;
    private TextView saveButton;

    /**
     * Values from the intent extras. treatmentId keys the record for both loading and saving,
     * departmentId is passed with the save request, and any non-empty entryType sends preview as 1
     * instead of 0.
     */
    private String treatmentId = "";
    private String departmentId = "";
    private String entryType;
    /**
     * Set by the first ChangeEvent and never cleared here. It gates both the save button and the
     * discard prompt.
     */
    private boolean modified = false;
    private Subscription changeSubscription;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Ask before leaving when answers have been changed
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            if (modified) {
                DialogUtils.showDiscardEditDialog(this);
                // Returning false without calling super keeps the press-down away from the default
                // back handling, so only the dialog decides whether the screen closes.
                return false;
            } else {
                return super.dispatchKeyEvent(event);
            }
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void initBaseView() {

        // The subscription is made here, but its callback uses saveButton, which is bound further
        // down in this method. Change events only arrive once the list is shown and clicked.
        listenForChanges();

        setToolbarTitle("老年低视力患者视觉相关生活质量量表（ELVQOL）");
        treatmentId = getIntent().getStringExtra("trea_id");
        departmentId = getIntent().getStringExtra("depaId");
        entryType = getIntent().getStringExtra("type");
        noticeText = findView(R.id.tv_notice);
        noticeText.setSelected(true);
        noticeText.setText("请基于近半年以来和视觉相关的日常生活状况，回答以下问题（可自己填写或通过面对面采访的方式）");

        backIcon = findView(R.id.icon_back);
        backIcon.setOnClickListener(v -> {
            if (modified) {
                DialogUtils.showDiscardEditDialog(this);
            } else {
                finish();
            }
        });

        saveButton = findView(R.id.right_sel);
        saveButton.setText("保存");
        saveButton.setVisibility(View.VISIBLE);
        // Starts grey and unclickable. The first ChangeEvent turns it black and sets a click
        // listener, and setting a click listener on a View makes it clickable again.
        saveButton.setTextColor(getResources().getColor(R.color.gray));
        saveButton.setClickable(false);

        listView = findView(R.id.list_view);

        adapter = new ElvqolAdapter(this, questions);
        listView.setAdapter(adapter);

        reloadQuestions();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_elvqol;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops bus events from reaching this activity and its views after it is
        // destroyed.
        if (changeSubscription != null) {
            changeSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * Writes a loaded answer into the question at index and puts the same object back at that
     * index, so the list order is unchanged. An empty or null answer leaves the default entry
     * alone; for example, setAnswer(3, "2") gives question 3 the number "2".
     */
    private void setAnswer(int index, String answer) {
        if (!TextUtils.isEmpty(answer)) {
            QuestionItemBean one = questions.get(index);
            one.setNumber(answer);
            questions.remove(index);
            questions.add(index, one);
        }
    }

    private void loadRecord() {
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("trea_id", treatmentId);
        queryMap.put("preview", !TextUtils.isEmpty(entryType) ? 1 : 0);

        ApiRepository.getElvqol(this, queryMap)
                .subscribe(new ResultObserver<ElvqolBean>() {
                    @Override
                    public void onSuccess(ElvqolBean result) {
                        // List positions map to record fields: 1 is overall vision, 3 to 5 are the
                        // three psychological states, and 7 to 21 are the fifteen difficulty
                        // items. Positions 0, 2 and 6 are never read or written, and the list must
                        // hold at least 22 items. This mapping must stay identical to the one in
                        // submitRecord.
                        setAnswer(1, result.getOverall_vision());
                        setAnswer(3, result.getPsychological_states_1());
                        setAnswer(4, result.getPsychological_states_2());
                        setAnswer(5, result.getPsychological_states_3());
                        setAnswer(7, result.getDifficult_something_1());
                        setAnswer(8, result.getDifficult_something_2());
                        setAnswer(9, result.getDifficult_something_3());
                        setAnswer(10, result.getDifficult_something_4());
                        setAnswer(11, result.getDifficult_something_5());
                        setAnswer(12, result.getDifficult_something_6());
                        setAnswer(13, result.getDifficult_something_7());
                        setAnswer(14, result.getDifficult_something_8());
                        setAnswer(15, result.getDifficult_something_9());
                        setAnswer(16, result.getDifficult_something_10());
                        setAnswer(17, result.getDifficult_something_11());
                        setAnswer(18, result.getDifficult_something_12());
                        setAnswer(19, result.getDifficult_something_13());
                        setAnswer(20, result.getDifficult_something_14());
                        setAnswer(21, result.getDifficult_something_15());

                        // The list was changed in place, so the adapter is told to redraw.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void submitRecord() {
        ElvqolBean elvqolBean = new ElvqolBean();
        elvqolBean.setTrea_id(treatmentId);
        elvqolBean.setPreview(!TextUtils.isEmpty(entryType) ? "1" : "0");
        // Reads the answers back from the same positions loadRecord fills. Each value is whatever
        // the adapter or loadRecord last stored there.
        elvqolBean.setOverall_vision(questions.get(1).getNumber());

        elvqolBean.setPsychological_states_1(questions.get(3).getNumber());
        elvqolBean.setPsychological_states_2(questions.get(4).getNumber());
        elvqolBean.setPsychological_states_3(questions.get(5).getNumber());

        elvqolBean.setDifficult_something_1(questions.get(7).getNumber());
        elvqolBean.setDifficult_something_2(questions.get(8).getNumber());
        elvqolBean.setDifficult_something_3(questions.get(9).getNumber());
        elvqolBean.setDifficult_something_4(questions.get(10).getNumber());
        elvqolBean.setDifficult_something_5(questions.get(11).getNumber());
        elvqolBean.setDifficult_something_6(questions.get(12).getNumber());
        elvqolBean.setDifficult_something_7(questions.get(13).getNumber());
        elvqolBean.setDifficult_something_8(questions.get(14).getNumber());
        elvqolBean.setDifficult_something_9(questions.get(15).getNumber());
        elvqolBean.setDifficult_something_10(questions.get(16).getNumber());
        elvqolBean.setDifficult_something_11(questions.get(17).getNumber());
        elvqolBean.setDifficult_something_12(questions.get(18).getNumber());
        elvqolBean.setDifficult_something_13(questions.get(19).getNumber());
        elvqolBean.setDifficult_something_14(questions.get(20).getNumber());
        elvqolBean.setDifficult_something_15(questions.get(21).getNumber());

        // Serialises the bean with Gson and sends it as a UTF-8 JSON body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(elvqolBean));
        ApiRepository.postRecordWithId(this, departmentId, body)
                .subscribe(new ResultObserver<Base>() {
                    @Override
                    public void onSuccess(Base result) {
                        // Only status "000" counts as saved, and it closes the screen. Any other
                        // status keeps the screen open and shows the server's message.
                        if (result.getStatus().equals("000")) {
                            ToastUtils.show("保存成功");
                            finish();
                        } else {
                            DialogUtils2.showNotice(ELVQOLActivity.this, result.getMessage());
                        }
                    }
                });

    }

    private void reloadQuestions() {
        // Clearing and refilling keeps the list instance the adapter was built with, so the
        // adapter keeps seeing the new items. The defaults go in first, and loadRecord overlays
        // the saved answers once its response arrives.
        questions.clear();
        questions.addAll(QuestionBank.getDefaultQuestions());
        adapter.notifyDataSetChanged();
        loadRecord();
    }

    // Enables the save button once the first answer has been changed
    private void listenForChanges() {
        changeSubscription = EventBusHost.getBus().observe(ChangeEvent.class)
                .subscribe(new Subscriber<ChangeEvent>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ChangeEvent event) {
                        // Any ChangeEvent on the bus counts, but only the first one acts: it marks
                        // the form modified, darkens the save button and makes a click submit the
                        // record.
                        if (!modified) {
                            modified = true;
                            saveButton.setTextColor(getResources().getColor(R.color.black));
                            saveButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    submitRecord();
                                }
                            });
                        }
                    }
                });
    }
}
