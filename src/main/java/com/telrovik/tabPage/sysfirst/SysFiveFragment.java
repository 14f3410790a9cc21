/*
 * Builds and edits one section of a detail record: a list of diagnosis rows, two rows of numbered
 * checkboxes made from string arrays, a free-text note and a list of training rows. initViews
 * finds the views, builds both adapters (each seeded with one empty row) and both checkbox groups,
 * then calls applyDetail with the parent fragment's OKDetailBean, and finally requests the
 * training options shown in the picker dialog. Diagnosis parts chosen in SysSearchActivity come
 * back as a SelectEvent that carries the row position, and that subscription is cancelled in
 * onDestroyView. fillData writes the current state into a bean, and checked boxes are stored as
 * comma-separated 1-based numbers that applyDetail reads back.
 */
package com.telrovik.tabPage.sysfirst;

import com.telrovik.history.R;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.ScreenUtils;
import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.common.util.EventBusHost;
import app.common.core.event.SelectEvent;

import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.MyListView;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.DiagDiagBean;
import com.veltevik.net.bean.DiagPrevBean;
import com.veltevik.net.bean.DiagSufxBean;
import com.veltevik.net.bean.DiagnoseBean;
import com.veltevik.net.bean.record.BinocularTrainingBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import app.net.ApiRepository;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Fragment for diagnoses, two checkbox groups and a training list. applyDetail fills it from the
 * parent's OKDetailBean, and fillData writes the current state back into a bean.
 */
public class SysFiveFragment extends BaseFragment {
    /**
     * Checkboxes of the first group in display order; the box at index i carries tag i + 1, so a
     * stored number n maps to get(n - 1).
     */
    private List<CheckBox> checkboxList1 = new ArrayList<>();
    private List<CheckBox> checkboxList2 = new ArrayList<>();
    /**
     * Adapter over diagnoseList; it is created in initDiagList and must exist before applyDetail
     * or a SelectEvent calls notifyDataSetChanged on it.
     */
    private CommonAdapter<DiagnoseBean> diagnoseAdapter = null;
    private MyListView diagnoseListView;
    private EditText trainOtherDesc;
    private FlowLayout flowLayoutOne, flowLayoutTwo;
    private List<DiagnoseBean> diagnoseList = new ArrayList<>();
    private TextView diagnoseAddText;
    private TextView trainAddText;
    private MyListView myTrainListView;
    /**
     * Department id read from the parent's people model and sent to the search screen as "depaId".
     */
    private String visitDeptId = "";
    /**
     * Choices offered by the training picker dialog, filled by loadTrainingOptions; the dialog
     * shows whatever this list holds when it opens, so it is empty until the request succeeds.
     */
    private List<BinocularTrainingBean> trainingList1 = new ArrayList<>();
    /**
     * Training rows the user edits; applyDetail replaces them and fillData hands this list to the
     * bean.
     */
    private List<BinocularTrainingBean> trainingList2 = new ArrayList<>();
    private CommonAdapter<BinocularTrainingBean> trainingAdapter = null;
    /**
     * Kept so onDestroyView can stop SelectEvent delivery.
     */
    private Subscription selectSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sys_five;
    }

    @Override
    protected void initViews() {
        // Subscribes before any row exists; a SelectEvent is only expected after the user opens
        // the search screen from a row.
        subscribeSelectEvents();
        // Casts the parent, so this fragment works only when hosted inside an RGPDetailFragment.
        visitDeptId = ((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId();
        diagnoseListView = rootView.findViewById(R.id.my_listview);
        diagnoseAddText = rootView.findViewById(R.id.tv_zhenduan_add);
        myTrainListView = rootView.findViewById(R.id.my_train_listview);
        trainAddText = rootView.findViewById(R.id.tv_train_add);
        trainOtherDesc = rootView.findViewById(R.id.mo_naked_eye_os_remark);
        flowLayoutOne = rootView.findViewById(R.id.flow_layout_one);
        flowLayoutTwo = rootView.findViewById(R.id.flow_layout_two);
        // The adapters and both checkbox lists must be built before applyDetail, which notifies
        // the adapters and indexes the checkbox lists by stored number.
        initDiagList();
        initTrainList();
        initCheckboxOneTrainList();
        initCheckboxTrainList();
        // Replaces the seeded empty training row, and replaces the seeded diagnosis row only when
        // the detail has a non-null diagnosis list.
        applyDetail(((RGPDetailFragment) getParentFragment()).getOkDetail());
        loadTrainingOptions();
    }


    private void initTrainList() {
        // Binds each training row: the name field opens the picker, the remark field writes back
        // into the row, and the delete icon removes it.
        trainingAdapter = new CommonAdapter<BinocularTrainingBean>(getActivity(), trainingList2, R.layout.layout_item_train) {
            @Override
            public void convert(final ViewHolder holder, final BinocularTrainingBean model) {
                final EditText tvName = (EditText) holder.getView(R.id.et_train_name);
                tvName.setText(model.getTraining_name());
                tvName.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DialogUtils.showTrainingDialog(getActivity(), trainingList1, new DialogUtils.OnTrainingSelectedListener() {
                            @Override
                            public void onTrainingSelected(BinocularTrainingBean item) {
                                InputValidators.postEvent();
                                // Copies the chosen option's id and name into this row's bean,
                                // then puts it back at the holder's current position so the list
                                // order is kept.
                                model.setTraining_id(item.getTraining_id());
                                model.setTraining_name(item.getTraining_name());
                                trainingList2.remove(holder.getPosition());
                                trainingList2.add(holder.getPosition(), model);
                                tvName.setText(item.getTraining_name());
                            }
                        });
                    }
                });
                EditText tvRemark = (EditText) holder.getView(R.id.et_remark);
                tvRemark.setText(model.getTraining_rem());
                tvRemark.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Skips callbacks whose text already equals the stored remark, such as a
                        // setText with the model's own value, so only real edits reach postEvent
                        // and the list.
                        if (!s.toString().equals(model.getTraining_rem())) {
                            InputValidators.postEvent();
                            int position = holder.getPosition();
                            BinocularTrainingBean data = trainingList2.get(position);
                            data.setTraining_rem(s.toString());
                            trainingList2.remove(position);
                            trainingList2.add(position, data);
                        }
                    }
                });

                holder.getView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputValidators.postEvent();
                        // Removes by the holder's current position, then rebinds so later rows
                        // shift up.
                        trainingList2.remove(holder.getPosition());
                        trainingAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        myTrainListView.setAdapter(trainingAdapter);
        trainingAdapter.notifyDataSetChanged();
        trainAddText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidators.postEvent();
                BinocularTrainingBean item = new BinocularTrainingBean();
                trainingList2.add(item);
                trainingAdapter.notifyDataSetChanged();
            }
        });
        // Seeds one empty row so an input line shows before any data is loaded.
        BinocularTrainingBean item = new BinocularTrainingBean();
        trainingList2.add(item);
        trainingAdapter.notifyDataSetChanged();
    }

    /**
     * 订阅选择事件
     */
    private void subscribeSelectEvents() {
        selectSubscription = EventBusHost.getInstance().toObservable(SelectEvent.class).subscribe(new Subscriber<SelectEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(SelectEvent event) {
                InputValidators.postEvent();
                // Row index that the click handler put into the search bundle as "position"; it
                // must still be a valid diagnoseList index when the event arrives.
                int position = event.position;
                DiagnoseBean diagnoseBean = diagnoseList.get(position);
                Object data = event.data;
                // The event's payload type selects which part of the row changes: DiagPrevBean
                // fills the prefix fields, DiagDiagBean the diagnosis fields with ICD and master
                // flag, DiagSufxBean the suffix fields; any other type leaves the bean unchanged
                // but the row is still rebound.
                if (data instanceof DiagPrevBean) {
                    DiagPrevBean prefixBean = (DiagPrevBean) data;
                    diagnoseBean.setDiag_pre_id(prefixBean.getDiag_pre_id());
                    diagnoseBean.setDiag_pre_name(prefixBean.getDiag_pre_name());
                    diagnoseBean.setDiag_pre_py(prefixBean.getDiag_pre_py());
                    diagnoseBean.setDiag_pre_wb(prefixBean.getDiag_pre_wb());
                } else if (data instanceof DiagDiagBean) {
                    DiagDiagBean diagBean = (DiagDiagBean) data;
                    diagnoseBean.setDiag_id(diagBean.getDiag_id());
                    diagnoseBean.setDiag_name(diagBean.getDiag_name());
                    diagnoseBean.setDiag_icd(diagBean.getDiag_icd());
                    diagnoseBean.setDiag_master(diagBean.getDiag_master());
                } else if (data instanceof DiagSufxBean) {
                    DiagSufxBean sufxBean = (DiagSufxBean) data;
                    diagnoseBean.setDiag_sufx_id(sufxBean.getDiag_sufx_id());
                    diagnoseBean.setDiag_sufx_name(sufxBean.getDiag_sufx_name());
                    diagnoseBean.setDiag_sufx_py(sufxBean.getDiag_sufx_py());
                    diagnoseBean.setDiag_sufx_wb(sufxBean.getDiag_sufx_wb());
                }
                diagnoseList.remove(position);
                diagnoseList.add(position, diagnoseBean);
                // Rebinds so the chosen name appears in the row's text field.
                diagnoseAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        // Stops events from reaching this fragment after its views are gone, since onNext touches
        // the adapter.
        if (selectSubscription != null && !selectSubscription.isUnsubscribed()) {
            selectSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    /**
     * 初始化并填充诊断列表适配器。
     * 该方法会设置诊断添加按钮的点击事件，并默认添加一条空的诊断信息。
     */
    private void initDiagList() {
        // Every diagnosis row is bound through bindDiagnoseItem.
        diagnoseAdapter = new CommonAdapter<DiagnoseBean>(getActivity(), diagnoseList, R.layout.layout_item_zhenduan) {
            @Override
            public void convert(final ViewHolder holder, final DiagnoseBean model) {
                bindDiagnoseItem(holder, model);
            }
        };
        diagnoseListView.setAdapter(diagnoseAdapter);
        diagnoseAdapter.notifyDataSetChanged();
        diagnoseAddText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidators.postEvent();
                DiagnoseBean item = new DiagnoseBean();
                diagnoseList.add(item);
                diagnoseAdapter.notifyDataSetChanged();
            }
        });
        // Seeds one empty diagnosis row, which stays when the loaded detail has no diagnosis list.
        DiagnoseBean item = new DiagnoseBean();
        diagnoseList.add(item);
        diagnoseAdapter.notifyDataSetChanged();
    }

    /**
     * 绑定诊断项目视图并设置交互逻辑。
     * 此方法将数据模型与视图关联，并为不同的视图组件设置点击事件和文本变化监听器。
     *
     * @param holder 视图持有者，用于获取视图组件。
     * @param model  诊断数据模型，包含诊断前缀、诊断和诊断后缀等信息。
     */
    private void bindDiagnoseItem(final ViewHolder holder, final DiagnoseBean model) {
        EditText diagPrefix = (EditText) holder.getView(R.id.et_qianzhui);
        EditText diagnose = (EditText) holder.getView(R.id.et_zhenduan);
        EditText diagSuffix = (EditText) holder.getView(R.id.et_houzhui);

        // The text shows the name while the tag holds the matching id.
        diagPrefix.setText(model.getDiag_pre_name());
        diagPrefix.setTag(model.getDiag_pre_id());
        diagPrefix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing changes only the name, never the id; a name typed without choosing from
                // the search screen leaves diag_id empty, so checkInput fails and fillData drops
                // the row.
                if (!s.toString().equals(model.getDiag_pre_name())) {
                    int position = holder.getPosition();
                    DiagnoseBean bean = diagnoseList.get(position);
                    bean.setDiag_pre_name(s.toString());
                    diagnoseList.remove(position);
                    diagnoseList.add(position, bean);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        diagnose.setText(model.getDiag_name());
        diagnose.setTag(model.getDiag_id());
        diagnose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(model.getDiag_name())) {
                    int position = holder.getPosition();
                    DiagnoseBean bean = diagnoseList.get(position);
                    bean.setDiag_name(s.toString());
                    diagnoseList.remove(position);
                    diagnoseList.add(position, bean);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 已有诊断名称时允许直接编辑
        if (!TextUtils.isEmpty(diagnose.getText().toString().trim())) {
            diagnose.setFocusable(true);
            diagnose.setFocusableInTouchMode(true);
        }

        diagSuffix.setText(model.getDiag_sufx_name());
        diagSuffix.setTag(model.getDiag_sufx_id());
        diagSuffix.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(model.getDiag_sufx_name())) {
                    int position = holder.getPosition();
                    DiagnoseBean bean = diagnoseList.get(position);
                    bean.setDiag_sufx_name(s.toString());
                    diagnoseList.remove(position);
                    diagnoseList.add(position, bean);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Each of the three labels opens SysSearchActivity with a type of 1, 2 or 3, the
        // department id and this row's position; the chosen item returns as a SelectEvent for that
        // position.
        holder.getView(R.id.tv_qianzhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("depaId", visitDeptId);
                bundle.putInt("position", holder.getPosition());
                openActivityAndFinish(SysSearchActivity.class, bundle, false);
            }
        });

        holder.getView(R.id.tv_zhenduan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("depaId", visitDeptId);
                bundle.putInt("position", holder.getPosition());
                openActivityAndFinish(SysSearchActivity.class, bundle, false);
            }
        });

        holder.getView(R.id.tv_houzhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putString("depaId", visitDeptId);
                bundle.putInt("position", holder.getPosition());
                openActivityAndFinish(SysSearchActivity.class, bundle, false);
            }
        });

        // Deletes this diagnosis row by the holder's current position and rebinds.
        holder.getView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidators.postEvent();
                diagnoseList.remove(holder.getPosition());
                diagnoseAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 加载双眼训练项目列表。
     * <p>
     * 获取双眼训练项目列表，并用其替换内部的可选项目列表。
     * 该方法使用了RxJava的观察者模式来处理异步数据加载和结果回调。
     */
    private void loadTrainingOptions() {
        // 请求双眼训练项目列表
        ApiRepository.getBinocularTrainingList(getActivity()).subscribe(new ResultObserver<List<BinocularTrainingBean>>() {
            // Clears and refills the same list object the picker dialog is given, so dialogs
            // opened after this reply see the new options.
            @Override
            public void onSuccess(List<BinocularTrainingBean> data) {
                // 更新内部列表
                trainingList1.clear();
                trainingList1.addAll(data);
            }
        });
    }

    /**
     * 初始化复选框组并布局到flowLayoutOne中。
     * 此方法主要用于创建并设置一组复选框的外观和行为。
     */
    private void initCheckboxOneTrainList() {
        // 获取复选框的文本数组资源
        String[] labels = getResources().getStringArray(R.array.sys_five_one);
        // 清空已有视图
        flowLayoutOne.removeAllViews();
        // 设置复选框布局参数
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives each box a 10 dp left margin converted to pixels for the current screen.
        boxParams.setMargins(ScreenUtils.dp2px(getActivity(), 10f), 0, 0, 0);
        // One checkbox per array entry; with three labels the tags are 1, 2 and 3.
        for (int i = 0; i < labels.length; i++) {
            CheckBox checkBox1 = new CheckBox(getActivity());
            // 设置复选框的标签
            checkBox1.setTag(i + 1);
            // 设置复选框的布局参数
            checkBox1.setLayoutParams(boxParams);
            // 使用指定的资源设置复选框的按钮图标
            checkBox1.setButtonDrawable(getResources().getDrawable(R.drawable.selector_checkbox_style));
            // 设置复选框的文本
            checkBox1.setText(labels[i]);
            // 设置文本颜色
            checkBox1.setTextColor(Color.BLACK);
            // 设置文本大小
            checkBox1.setTextSize(14f);
            // 设置内边距
            checkBox1.setPadding(10, 7, 0, 7);
            checkBox1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click only reports a change; the checked state itself is read later by
                    // fillData.
                    InputValidators.postEvent();
                }
            });
            flowLayoutOne.addView(checkBox1);
            // The list keeps the same order as the tags, which applyDetail relies on when it looks
            // up index n - 1.
            checkboxList1.add(checkBox1);
        }
    }


    /**
     * 初始化复选框训练列表
     * 该方法用于初始化训练项目的复选框列表，通过从资源中读取字符串数组，然后根据这些字符串
     * 动态生成复选框。每个复选框都会被赋予一个唯一的tag，并设置相应的布局参数、外观和文本。
     * 此方法没有输入参数，也没有返回值。
     */
    private void initCheckboxTrainList() {
        // 从资源中获取复选框的训练数组
        String[] labels = getResources().getStringArray(R.array.sys_five_two);
        // 清空已有视图
        flowLayoutTwo.removeAllViews();
        // 设置复选框布局参数
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Same margin as the first group, and this group uses the same tag scheme.
        boxParams.setMargins(ScreenUtils.dp2px(getActivity(), 10f), 0, 0, 0);
        // Tags here start again at 1, so the two groups' numbers are kept apart only by which
        // field stores them.
        for (int i = 0; i < labels.length; i++) {
            CheckBox checkBox2 = new CheckBox(getActivity());
            // 设置复选框的标签
            checkBox2.setTag(i + 1);
            // 设置复选框的布局参数
            checkBox2.setLayoutParams(boxParams);
            // 使用指定的资源设置复选框的按钮图标
            checkBox2.setButtonDrawable(getResources().getDrawable(R.drawable.selector_checkbox_style));
            // 设置复选框的文本
            checkBox2.setText(labels[i]);
            // 设置文本颜色
            checkBox2.setTextColor(Color.BLACK);
            // 设置文本大小
            checkBox2.setTextSize(14f);
            // 设置内边距
            checkBox2.setPadding(10, 7, 0, 7);
            checkBox2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InputValidators.postEvent();
                }
            });
            flowLayoutTwo.addView(checkBox2);
            // Index i holds the box tagged i + 1, matching how training_program is parsed.
            checkboxList2.add(checkBox2);
        }
    }

    /**
     * 验证诊断列表中所有诊断是否完整
     * 遍历诊断列表，凡填写了诊断名称、前缀或后缀中任一项的诊断，必须包含诊断ID
     *
     * @return 如果所有诊断都完整则返回true，否则返回false
     */
    public boolean checkInput() {
        // A row fails when any of its three names is set but diag_id is empty; for example a row
        // with only a prefix chosen returns false. Fully empty rows and an empty list pass.
        for (int i = 0; i < diagnoseList.size(); i++) {
            DiagnoseBean diagnose = diagnoseList.get(i);
            if (!TextUtils.isEmpty(diagnose.getDiag_name()) || !TextUtils.isEmpty(diagnose.getDiag_sufx_name()) || !TextUtils.isEmpty(diagnose.getDiag_pre_name())) {
                if (TextUtils.isEmpty(diagnose.getDiag_id())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 应用详细信息到视图和模型
     *
     * @param detail OKDetailBean对象，包含要应用到视图和模型的所有详细信息
     */
    public void applyDetail(OKDetailBean detail) {
        // With no detail the seeded empty rows and unchecked boxes stay as they are.
        if (detail == null) {
            return;
        }
        // 应用诊断信息
        if (detail.getDiagnose() != null) {
            // The loaded list replaces the seeded row only when it is non-null.
            diagnoseList.clear();
            diagnoseList.addAll(detail.getDiagnose());
            diagnoseAdapter.notifyDataSetChanged();
        }
        // 应用屈光矫正程序状态到复选框列表1
        String refractive_correction_program = detail.getRefractive_correction_program();
        if (!TextUtils.isEmpty(refractive_correction_program)) {
            // For "1,3" this checks checkboxList1.get(0) and get(2); a number outside 1 to the box
            // count makes get throw. Boxes not named stay as they were.
            String[] split = refractive_correction_program.split(",");
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                checkboxList1.get(NumberParser.parseInt(s) - 1).setChecked(true);
            }
        }
        // 应用训练程序状态到复选框列表2
        String training_program = detail.getTraining_program();
        if (!TextUtils.isEmpty(training_program)) {
            // Same parsing for the second group, for example "2" checks checkboxList2.get(1).
            String[] split = training_program.split(",");
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                checkboxList2.get(NumberParser.parseInt(s) - 1).setChecked(true);
            }
        }
        // 应用其他训练项目描述
        trainOtherDesc.setText(detail.getTraining_program_other());
        // 为输入框绑定监听
        InputValidators.bindChangeWatchers(trainOtherDesc);
        // 应用特定训练列表信息
        trainingList2.clear();
        // trainingList2 is cleared either way, so a null list leaves no training rows at all, not
        // even the seeded one.
        if (detail.getRefractive_correction_list() != null) {
            trainingList2.addAll(detail.getRefractive_correction_list());
        }
        trainingAdapter.notifyDataSetChanged();
    }

    /**
     * 收集OK详细信息的方法。
     * 该方法用于将界面上的诊断信息、屈光矫正程序和训练程序的选择状态、以及其它描述性信息整理并填充到OKDetailBean对象中。
     *
     * @param detailBean 待填充的OKDetailBean对象，用于存储收集到的详细信息。
     * @return 返回填充了详细信息的OKDetailBean对象。
     */
    public OKDetailBean fillData(OKDetailBean detailBean) {

        // 收集诊断信息
        if (diagnoseList.size() > 0) {
            // 创建筛选后的诊断列表
            List<DiagnoseBean> filteredList = new ArrayList<>();
            // 遍历诊断列表，筛选出带有诊断、前缀或后缀ID的项目
            for (int i = 0; i < diagnoseList.size(); i++) {
                // Keeps a row when any of its three ids is set; rows with only typed names or no
                // content are dropped.
                DiagnoseBean item = diagnoseList.get(i);
                // 如果当前诊断项目不为空，则添加到筛选后的列表中
                if (!TextUtils.isEmpty(item.getDiag_id()) || !TextUtils.isEmpty(item.getDiag_pre_id()) || !TextUtils.isEmpty(item.getDiag_sufx_id())) {
                    filteredList.add(item);
                }
            }
            // When diagnoseList is empty the bean's existing diagnosis value is left untouched.
            detailBean.setDiagnose(filteredList);
        }

        // 收集屈光矫正程序的选择信息
        String refractiveId = "";
        for (int i = 0; i < checkboxList1.size(); i++) {
            CheckBox checkBox = checkboxList1.get(i);
            // 如果复选框被选中，则将其tag值添加到refractive_correction_program中
            if (checkBox.isChecked()) {
                // Appends each checked tag with a comma; boxes 1 and 3 checked give "1,3," and the
                // trailing comma is cut next, while none checked gives an empty string.
                refractiveId = refractiveId + checkBox.getTag() + ",";
            }
        }
        // 截取最后一个逗号，避免末尾多余
        detailBean.setRefractive_correction_program(refractiveId.length() > 0 ? refractiveId.substring(0, refractiveId.length() - 1) : refractiveId);

        // 收集训练程序的选择信息
        String trainId = "";
        for (int i = 0; i < checkboxList2.size(); i++) {
            CheckBox checkBox = checkboxList2.get(i);
            // 如果复选框被选中，则将其tag值添加到training_program中
            if (checkBox.isChecked()) {
                // Same joining for the second group, for example only box 2 checked gives "2".
                trainId = trainId + checkBox.getTag() + ",";
            }
        }
        // 截取最后一个逗号，避免末尾多余
        detailBean.setTraining_program(trainId.length() > 0 ? trainId.substring(0, trainId.length() - 1) : trainId);

        // The field is null only before initViews runs, and then the bean's note is left as it
        // was.
        if (trainOtherDesc!=null){
            detailBean.setTraining_program_other(trainOtherDesc.getText().toString().trim());
        }

        // 设置屈光矫正列表
        detailBean.setRefractive_correction_list(trainingList2);

        // 返回填充了详细信息的OKDetailBean对象
        return detailBean;
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }
}
