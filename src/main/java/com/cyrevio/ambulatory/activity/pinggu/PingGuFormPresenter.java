/*
 * Drives an assessment form screen by looking up its views, building an editable list of
 * three-part diagnoses, filling two vision-goal checkbox groups from string arrays, and requesting
 * both the diagnosis catalogue and any saved record from the server. When the saved record
 * arrives, fillForm restores every answer and only then calls registerListeners, so radio changes
 * from then on are stored as code strings in fields. Picks made on the search screen come back
 * over the event bus and patch one diagnosis row by its position. collectForm gathers the code
 * fields, view tags and checkbox positions into an OKDetailBean, and save posts that bean as JSON.
 */
package com.cyrevio.ambulatory.activity.pinggu;

import app.common.util.AttachedSubscription;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.core.event.SelectEvent;
import app.common.util.ScreenUtils;
import app.common.util.InputWatchers;
import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;
import app.util.SpUtil;

import com.google.gson.Gson;
import com.cyrevio.app.R;
import com.hb.dialog.dialog.NoticeDialog;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.MyListView;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.telrovik.tabPage.lowfollow.ELVQOLActivity;
import com.telrovik.tabPage.lowfollow.LVQOLActivity;
import com.telrovik.tabPage.sysfirst.SysSearchActivity;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.DiagDiagBean;
import com.veltevik.net.bean.DiagPrevBean;
import com.veltevik.net.bean.DiagSufxBean;
import com.veltevik.net.bean.record.DiagItemBean;
import com.veltevik.net.bean.record.DiagnosisBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Form state lives in two places: radio answers sit in the String code fields below, and picked
 * items sit as tags on their text views. collectForm reads both, so a new question must update one
 * of them or it will not be saved.
 */
public class PingGuFormPresenter {
    /**
     * Supplies the preview bean with the treatment, visit and department ids, the shared executor
     * view, and the screen-opening helper used by the search and questionnaire links.
     */
    private PingGuActivity activity;
    private Context context;
    private View rootView;
    /**
     * Read by isValid, which rejects the form when any entry carries the tag "false";
     * registerListeners clears it each time it runs.
     */
    private List<EditText> diagnosisEdits = new ArrayList<>();
    /**
     * Sent in every search bundle; nothing in this class changes it from 1.
     */
    private int pageNum = 1;
    private CommonAdapter<DiagnosisBean> diagnosisAdapter = null;
    /**
     * Backs diagnosisAdapter, and row positions in it are the positions the search screen sends
     * back. Edits, deletes and event results all change this list in place, and collectForm reads
     * it directly.
     */
    private List<DiagnosisBean> diagnosisList = new ArrayList<>();
    /**
     * Filled from the preview bean in initViews and sent as the department id to the search and
     * questionnaire screens.
     */
    private String deptId = "";
    /**
     * Stays null until loadDetail receives a non-null record. fillForm and loadDiagItems both
     * check it to decide whether there is anything to restore.
     */
    private OKDetailBean detailBean;
    /**
     * Catalogue shown in the main and sub diagnosis picker dialogs, and searched by id when a
     * saved choice is restored.
     */
    private List<DiagItemBean> diagItems = new ArrayList<>();

    /**
     * Each of these seven fields holds the code of the checked radio button ("1", "2" and so on)
     * or stays null while nothing is checked. collectForm copies only the non-empty ones onto the
     * bean.
     */
    private String howToKnow;//如何认识眼疾
    private String photophobiaValue;//是否畏光
    private String raiseValue;//是否易激升
    private String qlqSelectValue;//求乐求
    private String emotionValue;//情绪
    private String memoryValue;//记忆力
    private String walkSelectValue;//行走

    /**
     * Labels for the reason picker shown under the third quality-of-life option; a stored reason
     * code n maps to lifeOptions[n - 1].
     */
    private String[] lifeOptions = null;

    /**
     * Latest subscription to SelectEvent on the bus. Both initViews and the attach-state listener
     * assign it through subscribeDiagnosisEvents.
     */
    private Subscription diagnosisSubscription;

    /**
     * Construction does all of the setup at once, including the two network requests, so the
     * activity's preview bean and executor view must already exist.
     */
    public PingGuFormPresenter(PingGuActivity activity, View rootView) {
        this.activity = activity;
        this.context = activity;
        this.rootView = rootView;
        initViews();

        // The two overrides give the attach-state listener the current bus subscription and a way
        // to renew it through subscribeDiagnosisEvents.
        rootView.addOnAttachStateChangeListener(new AttachedSubscription() {
            @Override
            protected Subscription current() {
                return diagnosisSubscription;
            }

            @Override
            protected void subscribe() {
                subscribeDiagnosisEvents();
            }
        });
    }

    /**
     * All of these are found once in initViews. The One/Two/Three suffixes match the codes "1",
     * "2", "3" that registerListeners stores and fillForm reads back.
     */
    private RadioButton howToKnowOne;
    private RadioButton howToKnowTwo;
    private RadioButton howToKnowThree;
    private RadioButton howToKnowFour;
    private RadioGroup howToKnowGroup;
    private TextView addDiagnosisButton;
    private MyListView diagnosisListView;
    private EditText mainDiagnosisEdit;
    private EditText subDiagnosisEdit;
    private RadioButton photophobiaOne;
    private RadioButton photophobiaTwo;
    private RadioButton photophobiaThree;
    private RadioGroup photophobiaGroup;
    private RadioButton raiseOne;
    private RadioButton raiseTwo;
    private RadioButton raiseThree;
    private RadioGroup raiseGroup;
    private RadioButton qlqOne;
    private TextView lifeOneText;
    private RadioButton qlqTwo;
    private TextView lifeTwoText;
    private RadioButton qlqThree;
    private TextView qlqReasonText;
    private RadioGroup qlqGroup;
    private CheckBox chiefComplaintOne;
    private CheckBox chiefComplaintTwo;
    private CheckBox chiefComplaintThree;
    private EditText chiefComplaintRemark;
    private FlowLayout distantVisionLayout;
    private EditText distantVisionRemark;
    private FlowLayout nearVisionLayout;
    private EditText nearVisionRemark;
    private RadioButton emotionOne;
    private RadioButton emotionTwo;
    private RadioGroup emotionGroup;
    private RadioButton memoryOne;
    private RadioButton memoryTwo;
    private RadioButton memoryThree;
    private RadioGroup memoryGroup;
    private RadioButton walkOne;
    private RadioButton walkTwo;
    private RadioGroup walkGroup;
    private TextView walkVisionText;
    private TextView walkToolText;
    private TextView walkMethodText;

    /**
     * The order of these steps matters. The bus subscription comes first, the views are found
     * before setupDiagnosisAdapter uses the list view and add button, and the checkbox groups are
     * filled before loadDetail because fillForm ticks them by child index. The two requests at the
     * end are asynchronous and may finish in either order.
     */
    private void initViews() {
        subscribeDiagnosisEvents();
        // Reads the preview bean straight away, so it must be set on the activity before this
        // presenter is built.
        deptId = activity.previewBean.getDepa_id();
        howToKnowOne = (RadioButton) rootView.findViewById(R.id.rb_one);
        howToKnowTwo = (RadioButton) rootView.findViewById(R.id.rb_two);
        howToKnowThree = (RadioButton) rootView.findViewById(R.id.rb_three);
        howToKnowFour = (RadioButton) rootView.findViewById(R.id.rb_four);
        howToKnowGroup = (RadioGroup) rootView.findViewById(R.id.rg_group);
        addDiagnosisButton = (TextView) rootView.findViewById(R.id.tv_zhenduan_add);
        diagnosisListView = (MyListView) rootView.findViewById(R.id.my_listview);
        mainDiagnosisEdit = (EditText) rootView.findViewById(R.id.et_main_zhenduan);
        subDiagnosisEdit = (EditText) rootView.findViewById(R.id.et_ci_zhenduan);
        photophobiaOne = (RadioButton) rootView.findViewById(R.id.rb_wg_one);
        photophobiaTwo = (RadioButton) rootView.findViewById(R.id.rb_wg_two);
        photophobiaThree = (RadioButton) rootView.findViewById(R.id.rb_wg_three);
        photophobiaGroup = (RadioGroup) rootView.findViewById(R.id.rg_wg_group);
        raiseOne = (RadioButton) rootView.findViewById(R.id.rb_yjsl_one);
        raiseTwo = (RadioButton) rootView.findViewById(R.id.rb_yjsl_two);
        raiseThree = (RadioButton) rootView.findViewById(R.id.rb_yjsl_three);
        raiseGroup = (RadioGroup) rootView.findViewById(R.id.rg_yjsl_group);
        qlqOne = (RadioButton) rootView.findViewById(R.id.rb_life_one);
        lifeOneText = (TextView) rootView.findViewById(R.id.tv_life_one);
        qlqTwo = (RadioButton) rootView.findViewById(R.id.rb_life_two);
        lifeTwoText = (TextView) rootView.findViewById(R.id.tv_life_two);
        qlqThree = (RadioButton) rootView.findViewById(R.id.rb_life_three);
        qlqReasonText = (TextView) rootView.findViewById(R.id.tv_life_three);
        qlqGroup = (RadioGroup) rootView.findViewById(R.id.rg_life_group);
        chiefComplaintOne = (CheckBox) rootView.findViewById(R.id.rb_zhusu_one);
        chiefComplaintTwo = (CheckBox) rootView.findViewById(R.id.rb_zhusu_two);
        chiefComplaintThree = (CheckBox) rootView.findViewById(R.id.rb_zhusu_three);
        chiefComplaintRemark = (EditText) rootView.findViewById(R.id.et_zhushu_remark);
        distantVisionLayout = (FlowLayout) rootView.findViewById(R.id.tab_layout_one);
        distantVisionRemark = (EditText) rootView.findViewById(R.id.et_far_eye_target);
        nearVisionLayout = (FlowLayout) rootView.findViewById(R.id.tab_layout_two);
        nearVisionRemark = (EditText) rootView.findViewById(R.id.et_far_eye_target_two);
        emotionOne = (RadioButton) rootView.findViewById(R.id.rb_dl_one);
        emotionTwo = (RadioButton) rootView.findViewById(R.id.rb_dl_two);
        emotionGroup = (RadioGroup) rootView.findViewById(R.id.rg_dl_group);
        memoryOne = (RadioButton) rootView.findViewById(R.id.rb_jyl_one);
        memoryTwo = (RadioButton) rootView.findViewById(R.id.rb_jyl_two);
        memoryThree = (RadioButton) rootView.findViewById(R.id.rb_jyl_three);
        memoryGroup = (RadioGroup) rootView.findViewById(R.id.rg_jyl_group);
        walkOne = (RadioButton) rootView.findViewById(R.id.rb_xz_one);
        walkTwo = (RadioButton) rootView.findViewById(R.id.rb_xz_two);
        walkGroup = (RadioGroup) rootView.findViewById(R.id.rg_xz_group);
        walkVisionText = (TextView) rootView.findViewById(R.id.tv_xz_other);
        walkToolText = (TextView) rootView.findViewById(R.id.tv_xz_tool);
        walkMethodText = (TextView) rootView.findViewById(R.id.tv_xz_how);
        // Adds one blank row, so the list is never empty until a saved record or the delete icon
        // changes it.
        setupDiagnosisAdapter();
        // Both edits open the catalogue dialog rather than taking free typing, and keep the picked
        // id as their tag.
        bindDiagnosisClicks(mainDiagnosisEdit);
        bindDiagnosisClicks(subDiagnosisEdit);
        //求洛求参数
        lifeOptions = activity.getResources().getStringArray(R.array.life_select);
        //远视力目标
        String[] distantVisionOptions = activity.getResources().getStringArray(R.array.distant_vision_select);
        // Must run before loadDetail completes, because fillForm checks boxes by their position in
        // this layout.
        fillCheckBoxes(distantVisionLayout,distantVisionOptions);
        //近视力目标
        String[] nearVisionOptions = activity.getResources().getStringArray(R.array.near_vision_select);
        fillCheckBoxes(nearVisionLayout,nearVisionOptions);
        // Neither request waits for the other. restoreDiagItem covers the case where the catalogue
        // arrives after the saved record.
        loadDiagItems();
        loadDetail();
    }

    /**
     * Wires the diagnosis list. Each row has prefix, main and suffix edits, three search links and
     * a delete icon, and every edit writes straight back into the DiagnosisBean at the row's
     * current position.
     */
    private void setupDiagnosisAdapter() {
        // convert runs for each row shown and reuses row views, so every listener is bound again
        // on each call, against the holder's current position.
        diagnosisAdapter = new CommonAdapter<DiagnosisBean>(activity, diagnosisList, R.layout.layout_item_zhenduan) {
            @Override
            public void convert(final ViewHolder holder, final DiagnosisBean diagnosisBean) {
                final EditText qianZhui = (EditText) holder.getView(R.id.et_qianzhui);
                final EditText zhenduan = (EditText) holder.getView(R.id.et_zhenduan);
                final EditText houzhui = (EditText) holder.getView(R.id.et_houzhui);
                View del = holder.getView(R.id.img_del);
                //前缀
                InputWatchers.unbindWatcher(qianZhui);
                // The text is set between unbinding and binding so that filling a reused row with
                // this bean's value is not handled as a user edit of the previous bean.
                qianZhui.setText(diagnosisBean.getEye_diagnosis_pre());
                InputWatchers.bindWatcher(qianZhui, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Writes back only when the text really differs from the bean, so
                        // re-setting the same value does not post a refresh or touch the list. For
                        // example, typing "L" into an empty prefix on row 2 sets that bean's
                        // prefix to "L" and puts the bean back at index 2.
                        if (!charSequence.toString().equals(diagnosisBean.getEye_diagnosis_pre())) {
                            InputWatchers.postRefreshEvent();
                            int position = holder.getPosition();
                            DiagnosisBean bean = diagnosisList.get(position);
                            bean.setEye_diagnosis_pre(charSequence.toString());
                            // Removing and re-inserting at the same index keeps the row order and
                            // leaves the same, now updated, bean in the slot.
                            diagnosisList.remove(position);
                            diagnosisList.add(position, bean);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                //诊断
                InputWatchers.unbindWatcher(zhenduan);
                zhenduan.setText(diagnosisBean.getEye_diagnosis_mian());
                InputWatchers.bindWatcher(zhenduan, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Same write-back as the prefix watcher, for the main diagnosis text of
                        // the row.
                        if (!charSequence.toString().equals(diagnosisBean.getEye_diagnosis_mian())) {
                            InputWatchers.postRefreshEvent();
                            int position = holder.getPosition();
                            DiagnosisBean bean = diagnosisList.get(position);
                            bean.setEye_diagnosis_mian(charSequence.toString());
                            diagnosisList.remove(position);
                            diagnosisList.add(position, bean);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                //后缀
                InputWatchers.unbindWatcher(houzhui);
                houzhui.setText(diagnosisBean.getEye_diagnosis_sufx());
                InputWatchers.bindWatcher(houzhui, new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Same write-back again, for the suffix text.
                        if (!charSequence.toString().equals(diagnosisBean.getEye_diagnosis_sufx())) {
                            InputWatchers.postRefreshEvent();
                            int position = holder.getPosition();
                            DiagnosisBean bean = diagnosisList.get(position);
                            bean.setEye_diagnosis_sufx(charSequence.toString());
                            diagnosisList.remove(position);
                            diagnosisList.add(position, bean);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });

                //前缀搜索
                holder.getView(R.id.tv_qianzhui).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The type number 1, 2 or 3 tells the search screen which part is being
                        // looked up. The position goes with it so that the chosen item can be
                        // written back to this row, as subscribeDiagnosisEvents does with
                        // event.position.
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putString("depaId", deptId);
                        bundle.putInt("position", holder.getPosition());
                        bundle.putInt("pageNum", pageNum);
                        activity.openActivityAndFinish(SysSearchActivity.class, bundle, false);
                    }
                });
                //诊断搜索
                holder.getView(R.id.tv_zhenduan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 2);
                        bundle.putString("depaId", deptId);
                        bundle.putInt("position", holder.getPosition());
                        bundle.putInt("pageNum", pageNum);
                        activity.openActivityAndFinish(SysSearchActivity.class, bundle, false);
                    }
                });
                //后缀搜索
                holder.getView(R.id.tv_houzhui).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 3);
                        bundle.putString("depaId", deptId);
                        bundle.putInt("position", holder.getPosition());
                        bundle.putInt("pageNum", pageNum);
                        activity.openActivityAndFinish(SysSearchActivity.class, bundle, false);
                    }
                });
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        InputWatchers.postRefreshEvent();
                        // Deleting shifts the positions of later rows down by one, and notifying
                        // the adapter makes the shown rows pick up their new positions.
                        diagnosisList.remove(holder.getPosition());
                        diagnosisAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        // The adapter wraps diagnosisList itself, so the list changes made elsewhere show up after
        // notifyDataSetChanged.
        diagnosisListView.setAdapter(diagnosisAdapter);
        diagnosisAdapter.notifyDataSetChanged();
        // Appends an empty bean. collectForm later drops rows whose three parts are all empty, so
        // unused added rows are not saved.
        addDiagnosisButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputWatchers.postRefreshEvent();
                DiagnosisBean bean = new DiagnosisBean();
                diagnosisList.add(bean);
                diagnosisAdapter.notifyDataSetChanged();
            }
        });
        // Starting row. fillForm replaces the whole list when the saved record has diagnoses.
        DiagnosisBean bean = new DiagnosisBean();
        diagnosisList.add(bean);
        diagnosisAdapter.notifyDataSetChanged();
    }

    /**
     * Listens for picks from the search screen. Only type 1 events are handled, and the class of
     * the event data decides which of the three parts of the row changes.
     */
    private void subscribeDiagnosisEvents() {
        diagnosisSubscription = EventBusHost.getDefault().toObservable(SelectEvent.class).subscribe(new Subscriber<SelectEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(SelectEvent event) {
                if (event.type == 1) {
                    InputWatchers.postRefreshEvent();
                    int position = event.position;
                    // The event's position must still be a valid index into diagnosisList,
                    // otherwise get throws.
                    DiagnosisBean bean = diagnosisList.get(position);
                    Object o = event.data;
                    // A DiagPrevBean fills the prefix, a DiagDiagBean the main text and a
                    // DiagSufxBean the suffix. Any other data leaves the bean as it was, though
                    // the list is still refreshed.
                    if (o instanceof DiagPrevBean) {
                        //前缀
                        DiagPrevBean prevBean = (DiagPrevBean) o;
                        bean.setEye_diagnosis_pre(prevBean.getDiag_pre_name());
                    } else if (o instanceof DiagDiagBean) {
                        //诊断
                        DiagDiagBean diagBean = (DiagDiagBean) o;
                        bean.setEye_diagnosis_mian(diagBean.getDiag_name());
                    } else if (o instanceof DiagSufxBean) {
                        //后缀
                        DiagSufxBean sufxBean = (DiagSufxBean) o;
                        bean.setEye_diagnosis_sufx(sufxBean.getDiag_sufx_name());
                    }
                    // Remove and re-insert keeps the bean at the same index, and the adapter then
                    // redraws the row with the new text.
                    diagnosisList.remove(position);
                    diagnosisList.add(position, bean);
                    diagnosisAdapter.notifyDataSetChanged();
                }
            }
        });
    }
    /**
     * Opens the catalogue dialog when the edit is clicked. The name is shown as text and the id is
     * stored as the tag, which collectForm sends as the diagnosis value.
     */
    private void bindDiagnosisClicks(final EditText editText) {
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showDiagItemDialog(activity, diagItems, new DialogUtils.OnDiagItemSelectedListener() {
                    @Override
                    public void onDiagItemSelected(DiagItemBean diagItem) {
                        InputWatchers.postRefreshEvent();
                        editText.setText(diagItem.getDiag_name());
                        editText.setTag(diagItem.getDiag_id());
                    }
                });
            }
        });
    }

    /**
     * Builds one styled CheckBox per option and tags each with its 1-based position. For example,
     * three options give tags 1, 2, 3. An empty array leaves the layout untouched. collectForm and
     * fillForm both map child index i to code i + 1, so the layout must hold only these boxes.
     */
    private void fillCheckBoxes(FlowLayout layout,String[] options){
        if (options.length > 0){
            layout.removeAllViews();
            for (int i = 0; i < options.length; i++) {
                CheckBox checkBox = new CheckBox(activity);
                int j = i + 1;
                checkBox.setTag(j);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // 10dp left margin between boxes, converted to pixels for the layout params.
                layoutParams.setMargins(ScreenUtils.dp2px(activity, 10), 0, 0, 0);
                checkBox.setLayoutParams(layoutParams);
                checkBox.setButtonDrawable(activity.getResources().getDrawable(R.drawable.selector_checkbox_style));
                checkBox.setText(options[i]);
                checkBox.setTextColor(Color.BLACK);
                checkBox.setTextSize(14);
                // Padding is given in raw pixels, not dp.
                checkBox.setPadding(10, 7, 0, 7);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only announces the change; the checked state is read directly from the
                        // view in collectForm.
                        InputWatchers.postRefreshEvent();
                    }
                });
                layout.addView(checkBox);
            }
        }
    }

    /**
     * Turns the three walking detail pickers on or off. When on, each text opens a string dialog;
     * when off, each text loses its listener, text and tag, so collectForm leaves those bean
     * fields unset.
     */
    private void toggleWalkOptions(boolean enabled) {
        if (enabled) {
            final String[] walk_vision = activity.getResources().getStringArray(R.array.walk_vision);
            walkVisionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showStringDialog(activity, walk_vision, new DialogUtils.OnIndexSelectedListener() {
                        @Override
                        public void onIndexSelected(int index) {
                            InputWatchers.postRefreshEvent();
                            // The dialog index is 1-based, as the minus one shows. Picking index 2
                            // shows walk_vision[1] and stores the tag "2", the code collectForm
                            // sends.
                            walkVisionText.setText(walk_vision[index - 1]);
                            walkVisionText.setTag(String.valueOf(index));
                        }
                    });
                }
            });
            final String[] walk_tool = activity.getResources().getStringArray(R.array.walk_tool);
            walkToolText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showStringDialog(activity, walk_tool, new DialogUtils.OnIndexSelectedListener() {
                        @Override
                        public void onIndexSelected(int index) {
                            InputWatchers.postRefreshEvent();
                            walkToolText.setText(walk_tool[index - 1]);
                            walkToolText.setTag(String.valueOf(index));
                        }
                    });
                }
            });
            final String[] walk_method = activity.getResources().getStringArray(R.array.walk_method);
            walkMethodText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showStringDialog(activity, walk_method, new DialogUtils.OnIndexSelectedListener() {
                        @Override
                        public void onIndexSelected(int index) {
                            InputWatchers.postRefreshEvent();
                            walkMethodText.setText(walk_method[index - 1]);
                            walkMethodText.setTag(String.valueOf(index));
                        }
                    });
                }
            });
        } else {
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

    /**
     * Lets the reason text open the life_select dialog. The tag stored here is an Integer while
     * fillForm stores a String, but collectForm calls String.valueOf on it, so both reach the bean
     * as the same text.
     */
    private void attachQlqReasonPicker() {
        qlqReasonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showStringDialog(activity, lifeOptions, new DialogUtils.OnIndexSelectedListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        // The 1-based index is reduced by one to reach the label. Index 3 shows
                        // lifeOptions[2] and tags 3.
                        qlqReasonText.setText(lifeOptions[index - 1]);
                        qlqReasonText.setTag(index);
                    }
                });
            }
        });
    }

    /**
     * Requests the saved record for this treatment and visit with the "first" argument. fillForm
     * runs for any result, null included, and a null result leaves detailBean null so that
     * fillForm only registers the listeners.
     */
    private void loadDetail() {
        ApiRepository.getOkDetailByCThree(activity, activity.previewBean.getTrea_id(), activity.previewBean.getVisi_id(), "first")
                .subscribe(new ResultObserver<OKDetailBean>() {
                    @Override
                    public void onResult(OKDetailBean okDetailBean) {
                        if (okDetailBean != null) {
                            detailBean = okDetailBean;
                        }
                        fillForm();
                    }
                });

    }

    /**
     * Replaces the catalogue with the server result; a null result leaves it empty. If the saved
     * record is already loaded, the main and sub diagnoses are looked up again, because fillForm
     * may have run against an empty catalogue.
     */
    private void loadDiagItems() {
        ApiRepository.getDiagItemList(activity).subscribe(new ResultObserver<List<DiagItemBean>>() {
            @Override
            public void onResult(List<DiagItemBean> result) {
                diagItems.clear();
                if (result != null) {
                    diagItems.addAll(result);
                }
                if (detailBean != null) {
                    restoreDiagItem(mainDiagnosisEdit, detailBean.getAll_diagnosis_main());
                    restoreDiagItem(subDiagnosisEdit, detailBean.getAll_diagnosis_next());
                }
            }
        });
    }

    /**
     * Shows the catalogue name for a saved diagnosis id. It skips an empty id, and it skips an
     * edit whose tag is already set by fillForm or by a user pick. The loop does not stop at a
     * match, so with duplicate ids the last one wins.
     */
    private void restoreDiagItem(EditText editText, String diagId) {
        if (TextUtils.isEmpty(diagId) || editText.getTag() != null) {
            return;
        }
        for (int i = 0; i < diagItems.size(); i++) {
            DiagItemBean diagItem = diagItems.get(i);
            if (diagItem.getDiag_id().equals(diagId)) {
                editText.setText(diagItem.getDiag_name());
                editText.setTag(diagItem.getDiag_id());
            }
        }
    }

    /**
     * Called only at the end of fillForm. The checks that fillForm makes beforehand therefore do
     * not fire these listeners or post refresh events, and the code fields are set by fillForm
     * itself.
     */
    private void registerListeners() {
        diagnosisEdits.clear();
        InputWatchers.bindChangeWatchers(new EditText[0]);
        // Each group listener posts a refresh event and then maps the checked button id to its
        // code string. An id that matches no branch leaves the field unchanged.
        howToKnowGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                InputWatchers.postRefreshEvent();
                if (i == R.id.rb_one) {
                    howToKnow = "1";
                } else if (i == R.id.rb_two) {
                    howToKnow = "2";
                } else if (i == R.id.rb_three) {
                    howToKnow = "3";
                } else if (i == R.id.rb_four) {
                    howToKnow = "4";
                }
            }
        });
        photophobiaGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                InputWatchers.postRefreshEvent();
                if (i == R.id.rb_wg_one) {
                    photophobiaValue = "1";
                } else if (i == R.id.rb_wg_two) {
                    photophobiaValue = "2";
                } else if (i == R.id.rb_wg_three) {
                    photophobiaValue = "3";
                }
            }
        });
        raiseGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                InputWatchers.postRefreshEvent();
                if (i == R.id.rb_yjsl_one) {
                    raiseValue = "1";
                } else if (i == R.id.rb_yjsl_two) {
                    raiseValue = "2";
                } else if (i == R.id.rb_yjsl_three) {
                    raiseValue = "3";
                }
            }
        });
        // Opens the ELVQOL questionnaire for this treatment and department with type "1"; the
        // LVQOL link below does the same for the other questionnaire.
        lifeOneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("trea_id", String.valueOf(activity.previewBean.getTrea_id()));
                bundle.putString("depaId", String.valueOf(deptId));
                bundle.putString("type", "1");
                activity.openActivityAndFinish(ELVQOLActivity.class, bundle, false);
            }
        });
        lifeTwoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("trea_id", String.valueOf(activity.previewBean.getTrea_id()));
                bundle.putString("depaId", deptId);
                bundle.putString("type", "1");
                activity.openActivityAndFinish(LVQOLActivity.class, bundle, false);
            }
        });
        // Options 1 and 2 drop any reason, removing its listener, text and tag so that collectForm
        // sends none. Option 3 enables the reason picker.
        qlqGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                InputWatchers.postRefreshEvent();
                if (i == R.id.rb_life_one) {
                    qlqSelectValue = "1";
                    qlqReasonText.setOnClickListener(null);
                    qlqReasonText.setText("");
                    qlqReasonText.setTag(null);
                } else if (i == R.id.rb_life_two) {
                    qlqSelectValue = "2";
                    qlqReasonText.setOnClickListener(null);
                    qlqReasonText.setText("");
                    qlqReasonText.setTag(null);
                } else if (i == R.id.rb_life_three) {
                    qlqSelectValue = "3";
                    attachQlqReasonPicker();
                }
            }
        });
        emotionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                InputWatchers.postRefreshEvent();
                if (i == R.id.rb_dl_one) {
                    emotionValue = "1";
                } else if (i == R.id.rb_dl_two) {
                    emotionValue = "2";
                }
            }
        });
        memoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                InputWatchers.postRefreshEvent();
                if (i == R.id.rb_jyl_one) {
                    memoryValue = "1";
                } else if (i == R.id.rb_jyl_two) {
                    memoryValue = "2";
                } else if (i == R.id.rb_jyl_three) {
                    memoryValue = "3";
                }
            }
        });
        // Walking option 1 disables and clears the detail pickers, and option 2 enables them.
        walkGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                InputWatchers.postRefreshEvent();
                if (i == R.id.rb_xz_one) {
                    walkSelectValue = "1";
                    toggleWalkOptions(false);
                } else if (i == R.id.rb_xz_two) {
                    walkSelectValue = "2";
                    toggleWalkOptions(true);
                }
            }
        });
    }
    /**
     * Copies the form onto the given bean and returns that same bean. Radio codes and tag-backed
     * values are written only when present, so bean fields without an answer keep whatever the
     * caller set. The complaint and vision strings and the remarks are always written, even when
     * empty.
     */
    public OKDetailBean collectForm(OKDetailBean bean){
        if (!TextUtils.isEmpty(howToKnow)){
            bean.setHow_to_know(howToKnow);
        }
        if (diagnosisList.size() > 0) {
            List<DiagnosisBean> newDiagList = new ArrayList<>();
            for (int i = 0; i < diagnosisList.size(); i++) {
                DiagnosisBean diagnosisBean = diagnosisList.get(i);
                // Rows whose prefix, main and suffix are all empty are left out, so a form with
                // only blank rows sends an empty list.
                if (!TextUtils.isEmpty(diagnosisBean.getEye_diagnosis_mian()) || !TextUtils.isEmpty(diagnosisBean.getEye_diagnosis_pre()) ||
                        !TextUtils.isEmpty(diagnosisBean.getEye_diagnosis_sufx())){
                    newDiagList.add(diagnosisBean);
                }
            }
            bean.setEye_diagnosis(newDiagList);
        }
        // Tags hold catalogue ids from the picker dialog or from restoring, never the displayed
        // names.
        if (mainDiagnosisEdit.getTag() != null){
            bean.setAll_diagnosis_main(String.valueOf(mainDiagnosisEdit.getTag()));
        }
        if (subDiagnosisEdit.getTag() != null){
            bean.setAll_diagnosis_next(String.valueOf(subDiagnosisEdit.getTag()));
        }
        if (!TextUtils.isEmpty(photophobiaValue)){
            bean.setWhether_photophobia(photophobiaValue);
        }
        if (!TextUtils.isEmpty(raiseValue)){
            bean.setWhether_raise(raiseValue);
        }
        if (!TextUtils.isEmpty(qlqSelectValue)){
            bean.setQlq_select(qlqSelectValue);
            // A reason is sent only with option "3", matching how the group listener clears it for
            // the other options.
            if (qlqSelectValue.equals("3")){
                if (qlqReasonText.getTag() != null){
                    bean.setQlq_reason(String.valueOf(qlqReasonText.getTag()));
                }
            }
        }
        // Builds a comma-separated list of the checked complaint codes in order. For example,
        // boxes one and three checked give "1,3", and none checked gives "".
        String chiefValue = "";
        if (chiefComplaintOne.isChecked()){
            chiefValue = "1";
        }
        if (chiefComplaintTwo.isChecked()){
            if (TextUtils.isEmpty(chiefValue)){
                chiefValue = "2";
            } else {
                chiefValue = chiefValue + ",2";
            }
        }
        if (chiefComplaintThree.isChecked()){
            if (TextUtils.isEmpty(chiefValue)){
                chiefValue = "3";
            } else {
                chiefValue = chiefValue + ",3";
            }
        }
        bean.setAction_chief_select(chiefValue);
        bean.setAction_chief_else(chiefComplaintRemark.getText().toString().trim());
        String distantValue = "";
        // Child index i becomes code i + 1. For example, checking the first and third boxes gives
        // "1,3". The cast assumes every child was added by fillCheckBoxes.
        for (int i = 0; i < distantVisionLayout.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) distantVisionLayout.getChildAt(i);
            if (checkBox.isChecked()){
                if (TextUtils.isEmpty(distantValue)){
                    distantValue = String.valueOf(i + 1);
                } else {
                    distantValue = distantValue + "," + String.valueOf(i + 1);
                }
            }
        }
        bean.setDistant_vision_select(distantValue);
        bean.setDistant_vision_else(distantVisionRemark.getText().toString().trim());
        String nearValue = "";
        // Same encoding as the distant-vision list, over the near-vision boxes.
        for (int i = 0; i < nearVisionLayout.getChildCount(); i++) {
            CheckBox checkBox = (CheckBox) nearVisionLayout.getChildAt(i);
            if (checkBox.isChecked()){
                if (TextUtils.isEmpty(nearValue)){
                    nearValue = String.valueOf(i + 1);
                } else {
                    nearValue = nearValue + "," + String.valueOf(i + 1);
                }
            }
        }
        bean.setNear_vision_select(nearValue);
        bean.setNear_vision_else(nearVisionRemark.getText().toString().trim());
        if (!TextUtils.isEmpty(emotionValue)){
            bean.setEmotion(emotionValue);
        }
        if (!TextUtils.isEmpty(memoryValue)){
            bean.setMemory(memoryValue);
        }
        if (!TextUtils.isEmpty(walkSelectValue)){
            bean.setWalk_select(walkSelectValue);
        }
        // Each walk detail tag is the 1-based code string set by the picker or by fillForm.
        if (walkVisionText.getTag() != null){
            bean.setWalk_vision(String.valueOf(walkVisionText.getTag()));
        }
        if (walkToolText.getTag() != null){
            bean.setWalk_tool(String.valueOf(walkToolText.getTag()));
        }
        if (walkMethodText.getTag() != null){
            bean.setWalk_method(String.valueOf(walkMethodText.getTag()));
        }
        return bean;
    }


    /**
     * Returns false as soon as any tracked edit has the tag "false"; an empty list gives true.
     */
    public boolean isValid() {
        for (int i = 0; i < diagnosisEdits.size(); i++) {
            EditText editText = diagnosisEdits.get(i);
            if (editText.getTag() != null && editText.getTag().equals("false")) {
                return false;
            }
        }
        return true;
    }

    private boolean saving = false;
    /**
     * Checks isValid first and shows a notice instead of posting when it fails. Otherwise it shows
     * a loading dialog, builds a fresh bean with the executor, visit and treatment ids and the
     * first-follow and preview flags, fills it through collectForm and posts it as UTF-8 JSON.
     */
    public void save() {
        if (!isValid()) {
            NoticeDialog noticeDialog = new NoticeDialog(activity);
            noticeDialog.builder()
                    .setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        LoadingDialog2.show(activity);
        OKDetailBean bean = new OKDetailBean();
        // String.valueOf on a null tag yields the text "null", so the executor view must have its
        // tag set, which fillForm does.
        bean.setExecutor_id(String.valueOf(activity.executorText.getTag()));
        bean.setExecutor_name(activity.executorText.getText().toString().trim());
        bean.setIs_first_follow("1");
        bean.setVisi_id(activity.previewBean.getVisi_id());
        bean.setPreview("1");
        bean.setTrea_id(String.valueOf(activity.previewBean.getTrea_id()));
        OKDetailBean vision = collectForm(bean);
        // Gson serialises the whole bean, including fields that collectForm left unset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(vision));
        // The request runs on the io scheduler and its result is delivered on the Android main
        // thread, so onNext may touch dialogs and toasts.
        ApiRepository.postRecordBk(activity, body, "first", activity.previewBean.getDepa_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new GTObserver<Base>(activity,true) {
                    @Override
                    public void onNext(Base base) {
                        LoadingDialog2.dismiss();
                        ToastUtils.show("保存成功");
                        saving = false;
                    }
                });
    }

    /**
     * Restores a saved record into the views and the code fields, then registers the listeners.
     * Each value is restored only when it is non-empty, and the vision checkbox lists are
     * bounds-checked against the boxes that exist.
     */
    public void fillForm() {
        if (detailBean == null) {
            // No saved record: the form starts empty but must still capture answers.
            registerListeners();
            return;
        }
        if (!TextUtils.isEmpty(detailBean.getHow_to_know())){
            howToKnow = detailBean.getHow_to_know();
            if (detailBean.getHow_to_know().equals("1")){
                howToKnowOne.setChecked(true);
            } else if (detailBean.getHow_to_know().equals("2")){
                howToKnowTwo.setChecked(true);
            } else if (detailBean.getHow_to_know().equals("3")){
                howToKnowThree.setChecked(true);
            } else if (detailBean.getHow_to_know().equals("4")){
                howToKnowFour.setChecked(true);
            }
        }
        // Replaces the default blank row with the saved diagnoses; a null list keeps the current
        // rows.
        if (detailBean.getEye_diagnosis() != null){
            diagnosisList.clear();
            diagnosisList.addAll(detailBean.getEye_diagnosis());
            diagnosisAdapter.notifyDataSetChanged();
        }
        // Looks the id up in diagItems, which may still be empty if the catalogue has not arrived
        // yet. In that case loadDiagItems fills the edit later through restoreDiagItem.
        if (!TextUtils.isEmpty(detailBean.getAll_diagnosis_main())){
            for (int i = 0; i < diagItems.size(); i++) {
                DiagItemBean diagItem = diagItems.get(i);
                if (diagItem.getDiag_id().equals(detailBean.getAll_diagnosis_main())){
                    mainDiagnosisEdit.setText(diagItem.getDiag_name());
                    mainDiagnosisEdit.setTag(diagItem.getDiag_id());
                }
            }
        }
        if (!TextUtils.isEmpty(detailBean.getAll_diagnosis_next())){
            for (int i = 0; i < diagItems.size(); i++) {
                DiagItemBean diagItem = diagItems.get(i);
                if (diagItem.getDiag_id().equals(detailBean.getAll_diagnosis_next())){
                    subDiagnosisEdit.setText(diagItem.getDiag_name());
                    subDiagnosisEdit.setTag(diagItem.getDiag_id());
                }
            }
        }
        if (!TextUtils.isEmpty(detailBean.getWhether_photophobia())){
            photophobiaValue = detailBean.getWhether_photophobia();
            if (detailBean.getWhether_photophobia().equals("1")){
                photophobiaOne.setChecked(true);
            } else if (detailBean.getWhether_photophobia().equals("2")){
                photophobiaTwo.setChecked(true);
            } else if (detailBean.getWhether_photophobia().equals("3")){
                photophobiaThree.setChecked(true);
            }
        }
        if (!TextUtils.isEmpty(detailBean.getWhether_raise())){
            raiseValue = detailBean.getWhether_raise();
            if (detailBean.getWhether_raise().equals("1")){
                raiseOne.setChecked(true);
            } else if (detailBean.getWhether_raise().equals("2")){
                raiseTwo.setChecked(true);
            } else if (detailBean.getWhether_raise().equals("3")){
                raiseThree.setChecked(true);
            }
        }
        // Code "3" also enables the reason picker and restores the reason. Its tag is the code
        // string and its label is lifeOptions[code - 1]; for example, reason "2" shows
        // lifeOptions[1].
        if (!TextUtils.isEmpty(detailBean.getQlq_select())){
            qlqSelectValue = detailBean.getQlq_select();
            if (detailBean.getQlq_select().equals("1")){
                qlqOne.setChecked(true);
            } else if (detailBean.getQlq_select().equals("2")){
                qlqTwo.setChecked(true);
            } else if (detailBean.getQlq_select().equals("3")){
                qlqThree.setChecked(true);
                attachQlqReasonPicker();
                if (!TextUtils.isEmpty(detailBean.getQlq_reason())){
                    qlqReasonText.setTag(detailBean.getQlq_reason());
                    qlqReasonText.setText(lifeOptions[NumberParser.parseInt(detailBean.getQlq_reason()) - 1]);
                }
            }
        }
        // Splits the saved list on commas and ticks the matching box. For example, "1,3" checks
        // boxes one and three, and codes other than 1 to 3 are ignored.
        String action_chief_select = detailBean.getAction_chief_select();
        if (!TextUtils.isEmpty(action_chief_select)){
            String[] split = action_chief_select.split(",");
            for (int i = 0; i < split.length; i++) {
                int anInt = NumberParser.parseInt(split[i]);
                if (anInt == 1){
                    chiefComplaintOne.setChecked(true);
                } else if (anInt == 2){
                    chiefComplaintTwo.setChecked(true);
                } else if (anInt == 3){
                    chiefComplaintThree.setChecked(true);
                }
            }
        }
        // The free-text remark is restored whatever codes were saved.
        chiefComplaintRemark.setText(detailBean.getAction_chief_else());
        // Codes outside 1..childCount are skipped. With five boxes, for example, "2,9" ticks only
        // the second box.
        String distant_vision_select = detailBean.getDistant_vision_select();
        if (!TextUtils.isEmpty(distant_vision_select)){
            String[] split = distant_vision_select.split(",");
            for (int i = 0; i < split.length; i++) {
                int anInt = NumberParser.parseInt(split[i]);
                if (anInt > 0 && anInt <= distantVisionLayout.getChildCount()){
                    ((CheckBox)distantVisionLayout.getChildAt(anInt - 1)).setChecked(true);
                }
            }
        }
        distantVisionRemark.setText(detailBean.getDistant_vision_else());
        String near_vision_select = detailBean.getNear_vision_select();
        if (!TextUtils.isEmpty(near_vision_select)){
            String[] split = near_vision_select.split(",");
            for (int i = 0; i < split.length; i++) {
                int anInt = NumberParser.parseInt(split[i]);
                if (anInt > 0 && anInt <= nearVisionLayout.getChildCount()){
                    ((CheckBox)nearVisionLayout.getChildAt(anInt - 1)).setChecked(true);
                }
            }
        }
        nearVisionRemark.setText(detailBean.getNear_vision_else());
        if (!TextUtils.isEmpty(detailBean.getEmotion())){
            emotionValue = detailBean.getEmotion();
            if (detailBean.getEmotion().equals("1")){
                emotionOne.setChecked(true);
            } else if (detailBean.getEmotion().equals("2")){
                emotionTwo.setChecked(true);
            }
        }
        if (!TextUtils.isEmpty(detailBean.getMemory())){
            memoryValue = detailBean.getMemory();
            if (detailBean.getMemory().equals("1")){
                memoryOne.setChecked(true);
            } else if (detailBean.getMemory().equals("2")){
                memoryTwo.setChecked(true);
            } else if (detailBean.getMemory().equals("3")){
                memoryThree.setChecked(true);
            }
        }
        // Only option "2" enables the detail pickers. With "1" the pickers were never enabled, so
        // their texts stay unclickable.
        if (!TextUtils.isEmpty(detailBean.getWalk_select())){
            walkSelectValue = detailBean.getWalk_select();
            if (detailBean.getWalk_select().equals("1")){
                walkOne.setChecked(true);
            } else if (detailBean.getWalk_select().equals("2")){
                walkTwo.setChecked(true);
                toggleWalkOptions(true);
            }
        }
        // The label comes from the string array at code minus one and the tag keeps the code
        // string. For example, a walk_vision of "3" shows walk_vision[2].
        if (!TextUtils.isEmpty(detailBean.getWalk_vision())){
            String[] walk_vision = activity.getResources().getStringArray(R.array.walk_vision);
            walkVisionText.setText(walk_vision[NumberParser.parseInt(detailBean.getWalk_vision()) - 1]);
            walkVisionText.setTag(detailBean.getWalk_vision());
        }
        if (!TextUtils.isEmpty(detailBean.getWalk_tool())){
            String[] walk_vision = activity.getResources().getStringArray(R.array.walk_tool);
            walkToolText.setText(walk_vision[NumberParser.parseInt(detailBean.getWalk_tool()) - 1]);
            walkToolText.setTag(detailBean.getWalk_tool());
        }
        if (!TextUtils.isEmpty(detailBean.getWalk_method())){
            String[] walk_vision = activity.getResources().getStringArray(R.array.walk_method);
            walkMethodText.setText(walk_vision[NumberParser.parseInt(detailBean.getWalk_method()) - 1]);
            walkMethodText.setTag(detailBean.getWalk_method());
        }
        //执行人赋值
        if (!TextUtils.isEmpty(detailBean.getExecutor_id())){
            activity.executorText.setText(detailBean.getExecutor_name());
            activity.executorText.setTag(detailBean.getExecutor_id());
        } else {
            // With no saved executor, the stored user name and id become the executor for this
            // form.
            String userName = SpUtil.getString("userName", "");
            String t_userId = SpUtil.getString("t_userId", "");
            activity.executorText.setText(userName);
            activity.executorText.setTag(t_userId);
        }
        if (!TextUtils.isEmpty(detailBean.getExecutor_id())){
            activity.executorText.setText(detailBean.getExecutor_name());
            activity.executorText.setTag(detailBean.getExecutor_id());
        } else {
            String userName = SpUtil.getString("userName", "");
            String t_userId = SpUtil.getString("t_userId", "");
            activity.executorText.setText(userName);
            activity.executorText.setTag(t_userId);
        }
        // Runs last so that none of the restoring steps above trigger the group listeners.
        registerListeners();
    }
}
