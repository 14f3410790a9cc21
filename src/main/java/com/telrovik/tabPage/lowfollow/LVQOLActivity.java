/*
 * Shows a 25-answer questionnaire as a list, loads any saved answers for the treatment id from the
 * server, and posts the edited answers back. initBaseView reads the intent extras, builds the
 * adapter over the shared questionItems list and calls reloadItems, which fills the list from
 * QuestionBank and then calls loadLvqol. The adapter edits the same list objects and posts a
 * ChangeEvent on each tap. listenForEdits turns the first such event into the modified flag and
 * enables saving. Once modified is set, the back icon and the back key ask before discarding.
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
import com.veltevik.net.bean.record.LvqolBean;
import com.veltevik.net.bean.record.QuestionItemBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class LVQOLActivity extends BaseLibActivity {
    /**
     * Read from the intent in initBaseView. treaId is sent with both the load and the save, while
     * depaId is passed only to the save request.
     */
    private String treaId = "", depaId = "";
    private ListView listView;
    private LvqolAdapter adapter = null;
    private TextView backIcon, saveButton, noticeText;
    private List<QuestionItemBean> questionItems = new ArrayList<>();
    /**
     * A non-empty value marks preview mode. It is sent as preview 1 on load and "1" on save;
     * otherwise 0 and "0".
     */
    private String entryType;
    private Subscription editSubscription;

    /**
     * Set by the first ChangeEvent and never cleared here; it gates the discard dialog and the
     * save button's listener.
     */
    private boolean modified = false;

    /**
     * Writes a loaded answer into the list entry at position. An empty or null answer is skipped,
     * so the entry keeps what QuestionBank gave it. The remove and add put the same object back at
     * the same index, so the list's order and size are unchanged.
     */
    private void setItemNumber(int position, String lvqol) {
        if (!TextUtils.isEmpty(lvqol)) {
            QuestionItemBean questionItemBean = questionItems.get(position);
            questionItemBean.setNumber(lvqol);
            questionItems.remove(position);
            questionItems.add(position, questionItemBean);
        }
    }

    /**
     * Fetches saved answers and copies them into the list. Answers 1 to 25 land on list positions
     * 1 to 28, skipping 0, 13, 18 and 24; for example, lvqol_13 goes to 14 and lvqol_22 goes to
     * 25. submitLvqol reads back with the same mapping, so the two must change together. The list
     * must hold at least 29 entries or get throws.
     */
    private void loadLvqol() {
        Map<String, Object> map = new HashMap<>();
        map.put("trea_id", treaId);
        map.put("preview", !TextUtils.isEmpty(entryType) ? 1 : 0);
        ApiRepository.getLvqol(this, map)
                .subscribe(new ResultObserver<LvqolBean>() {
                    @Override
                    public void onSuccess(LvqolBean lvqolBean) {
                        setItemNumber(1, lvqolBean.getLvqol_1());
                        setItemNumber(2, lvqolBean.getLvqol_2());
                        setItemNumber(3, lvqolBean.getLvqol_3());
                        setItemNumber(4, lvqolBean.getLvqol_4());
                        setItemNumber(5, lvqolBean.getLvqol_5());
                        setItemNumber(6, lvqolBean.getLvqol_6());
                        setItemNumber(7, lvqolBean.getLvqol_7());
                        setItemNumber(8, lvqolBean.getLvqol_8());
                        setItemNumber(9, lvqolBean.getLvqol_9());
                        setItemNumber(10, lvqolBean.getLvqol_10());
                        setItemNumber(11, lvqolBean.getLvqol_11());
                        setItemNumber(12, lvqolBean.getLvqol_12());
                        setItemNumber(14, lvqolBean.getLvqol_13());
                        setItemNumber(15, lvqolBean.getLvqol_14());
                        setItemNumber(16, lvqolBean.getLvqol_15());
                        setItemNumber(17, lvqolBean.getLvqol_16());
                        setItemNumber(19, lvqolBean.getLvqol_17());
                        setItemNumber(20, lvqolBean.getLvqol_18());
                        setItemNumber(21, lvqolBean.getLvqol_19());
                        setItemNumber(22, lvqolBean.getLvqol_20());
                        setItemNumber(23, lvqolBean.getLvqol_21());
                        setItemNumber(25, lvqolBean.getLvqol_22());
                        setItemNumber(26, lvqolBean.getLvqol_23());
                        setItemNumber(27, lvqolBean.getLvqol_24());
                        setItemNumber(28, lvqolBean.getLvqol_25());
                        // A single refresh after all the writes, so the list redraws with the
                        // loaded checks.
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 提交数据
     */
    private void submitLvqol() {
        // Builds the request from list entries using the same position-to-field mapping as
        // loadLvqol, so each list position feeds the numbered field it was loaded from. An
        // unanswered entry contributes whatever getNumber returns.
        LvqolBean bean = new LvqolBean();
        bean.setTrea_id(treaId);
        bean.setPreview(!TextUtils.isEmpty(entryType) ? "1" : "0");
        bean.setLvqol_1(questionItems.get(1).getNumber());
        bean.setLvqol_2(questionItems.get(2).getNumber());
        bean.setLvqol_3(questionItems.get(3).getNumber());
        bean.setLvqol_4(questionItems.get(4).getNumber());
        bean.setLvqol_5(questionItems.get(5).getNumber());
        bean.setLvqol_6(questionItems.get(6).getNumber());
        bean.setLvqol_7(questionItems.get(7).getNumber());
        bean.setLvqol_8(questionItems.get(8).getNumber());
        bean.setLvqol_9(questionItems.get(9).getNumber());
        bean.setLvqol_10(questionItems.get(10).getNumber());
        bean.setLvqol_11(questionItems.get(11).getNumber());
        bean.setLvqol_12(questionItems.get(12).getNumber());
        bean.setLvqol_13(questionItems.get(14).getNumber());
        bean.setLvqol_14(questionItems.get(15).getNumber());
        bean.setLvqol_15(questionItems.get(16).getNumber());
        bean.setLvqol_16(questionItems.get(17).getNumber());
        bean.setLvqol_17(questionItems.get(19).getNumber());
        bean.setLvqol_18(questionItems.get(20).getNumber());
        bean.setLvqol_19(questionItems.get(21).getNumber());
        bean.setLvqol_20(questionItems.get(22).getNumber());
        bean.setLvqol_21(questionItems.get(23).getNumber());
        bean.setLvqol_22(questionItems.get(25).getNumber());
        bean.setLvqol_23(questionItems.get(26).getNumber());
        bean.setLvqol_24(questionItems.get(27).getNumber());
        bean.setLvqol_25(questionItems.get(28).getNumber());
        // Sent as a JSON body serialized from the bean by Gson.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(bean));
        ApiRepository.postBodyWithId(this, depaId, body)
                .subscribe(new ResultObserver<Base>() {
                    @Override
                    public void onSuccess(Base base) {
                        // Status "000" counts as success: show a toast and close the screen. Any
                        // other status shows the server's message and keeps the screen open with
                        // the edits intact.
                        if (base.getStatus().equals("000")) {
                            ToastUtils.show("保存成功");
                            LVQOLActivity.this.finish();
                        } else {
                            DialogUtils2.showNotice(LVQOLActivity.this, base.getMessage());
                        }
                    }
                });
    }

    /**
     * Replaces the list contents with fresh questions and redraws so blank rows appear at once. It
     * then requests saved answers, which fill in asynchronously.
     */
    private void reloadItems() {
        questionItems.clear();
        questionItems.addAll(QuestionBank.getVisionQuestions(this));
        adapter.notifyDataSetChanged();
        loadLvqol();
    }

    private void listenForEdits() {
        // Subscribes to the ChangeEvents the adapter posts whenever a radio option is tapped. The
        // subscription is kept so onDestroy can end it.
        editSubscription = EventBusHost.getDefault().toObservable(ChangeEvent.class).subscribe(new Subscriber<ChangeEvent>() {
            @Override
            public void onCompleted() {
            }

            // Errors are ignored here. Under RxJava, an error also ends the subscription, so later
            // edits would no longer be seen.
            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ChangeEvent s) {
                // Only the first event wires the listener. setOnClickListener also makes the view
                // clickable again after setClickable(false) in initBaseView.
                if (!modified) {
                    modified = true;
                    saveButton.setTextColor(getResources().getColor(R.color.black));
                    saveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitLvqol();

                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Intercepts the back key's down event. Once modified, it shows the discard dialog and
        // returns without calling super, so the default back handling is skipped. When unmodified,
        // or on key up, the event passes to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK &&
                event.getAction() != KeyEvent.ACTION_UP) {
            if (modified) {
                DialogUtils.showDiscardEditDialog(LVQOLActivity.this);
                return false;
            }
            return super.dispatchKeyEvent(event);
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void initBaseView() {
        listenForEdits();

        setToolbarTitle("低视力生存质量调查问卷（LVQOL）");
        treaId = getIntent().getStringExtra("trea_id");
        depaId = getIntent().getStringExtra("depaId");
        entryType = getIntent().getStringExtra("type");
        backIcon = findView(R.id.icon_back);
        noticeText = findView(R.id.tv_notice);
        noticeText.setText("X为因视力问题而不能做；n/a为因为非视力问题而不做");
        // Follows the same rule as the back key: ask before leaving only after an edit.
        backIcon.setOnClickListener(view -> {
            if (modified) {
                DialogUtils.showDiscardEditDialog(LVQOLActivity.this);
            } else {
                finish();
            }
        });
        saveButton = findView(R.id.right_sel);
        saveButton.setVisibility(View.VISIBLE);
        // The button starts gray and unclickable. listenForEdits turns it black and attaches
        // submitLvqol on the first edit.
        saveButton.setTextColor(getResources().getColor(R.color.gray));
        saveButton.setClickable(false);
        saveButton.setText("保存");

        listView = findView(R.id.list_view);
        // The adapter holds this same list object, so the answers it writes are what submitLvqol
        // reads.
        adapter = new LvqolAdapter(this, questionItems);
        listView.setAdapter(adapter);

        // Must come after the adapter is created, because reloadItems and loadLvqol call
        // notifyDataSetChanged on it.
        reloadItems();
    }

    @Override
    protected void onDestroy() {
        // Ends the bus subscription so events sent after destruction no longer reach this
        // activity.
        if (editSubscription != null && !editSubscription.isUnsubscribed()) {
            editSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_elvqol;
    }
}
