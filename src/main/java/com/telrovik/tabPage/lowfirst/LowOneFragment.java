/*
 * Collects one page of a record form and restores it from a saved OKDetailBean. The page holds
 * radio answers, multi-select check boxes, free-text remarks, an editable list of diagnosis rows
 * and two picked overall diagnoses. initViews finds the views, builds the diagnosis list with one
 * blank row, fills the two option box layouts and loads the pickable diagnosis items. setData
 * restores saved values and attaches the change listeners last, so setData must run (even with
 * null) before radio answers are recorded. fillData copies the code fields, view tags, box states
 * and remarks into an outgoing bean.
 */
package com.telrovik.tabPage.lowfirst;

import com.telrovik.history.R;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.core.event.SelectEvent;
import app.common.util.ScreenUtils;
import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.common.util.EventBusHost;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.MyListView;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.tabPage.lowfollow.ELVQOLActivity;
import com.telrovik.tabPage.lowfollow.LVQOLActivity;
import com.telrovik.tabPage.sysfirst.SysSearchActivity;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.DiagDiagBean;
import com.veltevik.net.bean.DiagPrevBean;
import com.veltevik.net.bean.DiagSufxBean;
import com.veltevik.net.bean.record.DiagItemBean;
import com.veltevik.net.bean.record.DiagnosisBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * Most answers are kept twice, in the widget and in a code field or view tag. fillData reads the
 * code fields and tags rather than the widgets, except for check boxes and remark text, which it
 * reads directly.
 */
public class LowOneFragment extends BaseFragment {

    private RadioButton howToKnowOne, howToKnowTwo, howToKnowThree, howToKnowFour; //如何得知
    /**
     * Answer code "1" to "4", written by the radio listener or by setData. It is null until one of
     * them runs, and fillData skips it while empty; the other single-answer string fields below
     * follow the same scheme.
     */
    private String howToKnow;
    private RadioGroup howToKnowGroup;
    private TextView addDiagnosisView; //添加诊断
    private MyListView diagnosisListView; //诊断列表
    private EditText mainDiagnosisEdit, subDiagnosisEdit; //主要诊断和次要诊断

    private RadioButton photophobiaOne, photophobiaTwo, photophobiaThree; // 畏光，流泪
    private RadioGroup photophobiaGroup;
    private String photophobia; // 畏光，流泪

    private RadioButton raiseOne, raiseTwo, raiseThree; //有没有眼睑上睑下垂
    private RadioGroup raiseGroup;
    private String raise; //有没有眼睑上睑下垂

    private RadioButton qlqOne, qlqTwo, qlqThree; // 是否影响患者生活质量
    private TextView lifeOneText, lifeTwoText, qlqReasonText; // 点击查看量表
    private RadioGroup qlqGroup;
    private String qlqSelect; // 是否影响患者生活质量

    private CheckBox chiefComplaintOne, chiefComplaintTwo, chiefComplaintThree; // 主诉
    private EditText chiefComplaintRemark; // 主诉备注

    private FlowLayout distantVisionLayout, nearVisionLayout; //远视力和近视力
    private EditText distantVisionRemark, nearVisionRemark;

    private RadioButton emotionOne, emotionTwo; //情感
    private RadioGroup emotionGroup;
    private String emotion; //情感

    private RadioButton memoryOne, memoryTwo, memoryThree; //记忆力
    private RadioGroup memoryGroup;
    private String memory; //记忆力

    private RadioButton walkOne, walkTwo; //行走
    private RadioGroup walkGroup;
    private TextView walkVisionText, walkToolText, walkMethodText; //其他原因、行走工具、行走方式
    private String walkSelect;


    /**
     * Fields that take part in Enter-key focus moves and in isInputValid. Each bindListeners call
     * rebuilds this list from scratch.
     */
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * Index into editTexts of the field that the next Enter focuses. It starts at 1, so before any
     * tracked field has had focus, Enter goes to the second one.
     */
    private int focusIndex = 1;  //用于回车自动切换焦点
    private CommonAdapter<DiagnosisBean> diagnosisAdapter = null;
    /**
     * Backing list of the diagnosis adapter. The row watchers, the delete button and the
     * SelectEvent handler each change it at the row's current position.
     */
    private List<DiagnosisBean> diagnosisList = new ArrayList<>();
    /**
     * Visit department id read from the parent fragment in initViews and passed to the search
     * screen by every row button.
     */
    private String deptId = "";
    /**
     * Items offered by the two overall diagnosis pickers. loadDiagItems refills it in place, so
     * the pickers and setData's id lookups always share this one list object.
     */
    private List<DiagItemBean> diagItems = new ArrayList<>();
    /**
     * Reason codes are 1-based and index this array after subtracting one. It is loaded in
     * initViews before any picker or restore uses it.
     */
    private String[] lifeSelectOptions = null;
    /**
     * Kept so onDestroyView can end SelectEvent delivery.
     */
    private Subscription selectSubscription;

    /**
     * Registers a field for Enter-key focus moves and reformats its text when it loses focus.
     * Gaining focus only moves focusIndex to the following field. On losing focus, the group of
     * ids the field belongs to picks the formatting step.
     */
    private void watchFocus(EditText editText) {
        editTexts.add(editText);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int id = editText.getId();
                    updateFocusIndex(id);
                }
                if (!hasFocus) {
                    int id = editText.getId();
                    // Both of these id groups get the same signed two-decimal formatting.
                    if (id == R.id.naked_eye_ball || id == R.id.naked_eye_os_ball ||
                            id == R.id.naked_eye_ball_1 || id == R.id.naked_eye_os_ball_1 ||
                            id == R.id.og_naked_eye_ball || id == R.id.og_naked_eye_os_ball) {
                        AmountFormatter.formatSignedTwoDecimals(editText);
                    } else if (id == R.id.naked_eye_column || id == R.id.naked_eye_os_column ||
                            id == R.id.naked_eye_column_1 || id == R.id.naked_eye_os_column_1 ||
                            id == R.id.og_naked_eye_column || id == R.id.og_naked_eye_os_column) {
                        AmountFormatter.formatSignedTwoDecimals(editText);
                    } else if (id == R.id.et_far_luo_od || id == R.id.et_far_luo_os ||
                            id == R.id.et_far_luo_ou || id == R.id.et_far_yuan_od ||
                            id == R.id.et_far_yuan_os || id == R.id.et_far_yuan_ou ||
                            id == R.id.et_near_luo_od || id == R.id.et_near_luo_os ||
                            id == R.id.et_near_luo_ou || id == R.id.et_near_yuan_od ||
                            id == R.id.et_near_yuan_os || id == R.id.et_near_yuan_ou) {
                        // The next group pads decimal zeros and the last group replaces a leading
                        // dot; ids outside every group keep their text as typed.
                        AmountFormatter.padDecimalZeros(editText);
                    } else if (id == R.id.et_far_value || id == R.id.et_near_value ||
                            id == R.id.et_od_value || id == R.id.et_os_value) {
                        AmountFormatter.replaceLeadingDot(editText);
                    }
                }
            }
        });
    }

    /**
     * Detaches the watcher this row field got at its last binding, then attaches the given one.
     * A null watcher only detaches.
     */
    private void replaceRowWatcher(EditText editText, TextWatcher watcher) {
        // The previous watcher is found through a keyed view tag. Each view keeps its own keyed
        // tags, so one resource id key serves all three row fields without clashing.
        Object old = editText.getTag(R.id.et_qianzhui);
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        // Storing null here as well keeps the tag accurate when the call only detaches.
        editText.setTag(R.id.et_qianzhui, watcher);
        if (watcher != null) {
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * The adapter calls this every time a row view is shown, and the view may be recycled with
     * listeners still bound to another item. Each text field is detached, filled from this bean,
     * then given a watcher bound to this item. That order means the setText itself fires no
     * watcher, and an old watcher cannot write into a different row.
     */
    private void bindDiagnosisRow(final ViewHolder holder, final DiagnosisBean item) {

        EditText etPre = (EditText) holder.getView(R.id.et_qianzhui);
        final EditText etName = (EditText) holder.getView(R.id.et_zhenduan);
        EditText etSufx = (EditText) holder.getView(R.id.et_houzhui);
        replaceRowWatcher(etPre, null);
        etPre.setText(item.getEye_diagnosis_pre());
        replaceRowWatcher(etPre, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The item's own value is compared first, so text equal to the bound value posts
                // no change event and writes nothing back. Only a real edit gets past this check.
                if (!s.toString().equals(item.getEye_diagnosis_pre())) {
                    InputValidators.postEvent();
                    // The position is read when the text changes, not at binding, so it follows
                    // the row view's current place. Removing and re-inserting the same bean at
                    // that index keeps the list's order and size unchanged.
                    int position = holder.getPosition();
                    DiagnosisBean diagnosisBean = diagnosisList.get(position);
                    diagnosisBean.setEye_diagnosis_pre(s.toString());
                    diagnosisList.remove(position);
                    diagnosisList.add(position, diagnosisBean);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        replaceRowWatcher(etName, null);
        etName.setText(item.getEye_diagnosis_mian());
        replaceRowWatcher(etName, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(item.getEye_diagnosis_mian())) {
                    InputValidators.postEvent();
                    int position = holder.getPosition();
                    DiagnosisBean diagnosisBean = diagnosisList.get(position);
                    diagnosisBean.setEye_diagnosis_mian(s.toString());
                    diagnosisList.remove(position);
                    diagnosisList.add(position, diagnosisBean);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        replaceRowWatcher(etSufx, null);
        etSufx.setText(item.getEye_diagnosis_sufx());
        replaceRowWatcher(etSufx, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!s.toString().equals(item.getEye_diagnosis_sufx())) {
                    InputValidators.postEvent();
                    int position = holder.getPosition();
                    DiagnosisBean diagnosisBean = diagnosisList.get(position);
                    diagnosisBean.setEye_diagnosis_sufx(s.toString());
                    diagnosisList.remove(position);
                    diagnosisList.add(position, diagnosisBean);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens the search screen for this row. The prefix, name and suffix buttons send type 1, 2
        // and 3. The row position and pageNum 1 are the same values the SelectEvent handler checks
        // when a result comes back.
        holder.getView(R.id.tv_qianzhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("depaId", deptId);
                bundle.putInt("position", holder.getPosition());
                bundle.putInt("pageNum", 1);
                openActivityAndFinish(SysSearchActivity.class, bundle, false);
            }
        });

        holder.getView(R.id.tv_zhenduan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                bundle.putString("depaId", deptId);
                bundle.putInt("position", holder.getPosition());
                bundle.putInt("pageNum", 1);
                openActivityAndFinish(SysSearchActivity.class, bundle, false);
            }
        });

        holder.getView(R.id.tv_houzhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putString("depaId", deptId);
                bundle.putInt("position", holder.getPosition());
                bundle.putInt("pageNum", 1);
                openActivityAndFinish(SysSearchActivity.class, bundle, false);
            }
        });

        // Deletes the row at its current position. If every row is deleted, the list is empty and
        // fillData then leaves the bean's diagnosis list as it was.
        holder.getView(R.id.img_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidators.postEvent();
                diagnosisList.remove(holder.getPosition());
                diagnosisAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Rebuilds a flow layout with one check box per option, in array order; an empty option array
     * leaves the layout untouched rather than cleared. fillData and setData both rely on child
     * order: child i stands for code i+1.
     */
    private void fillOptionLayout(FlowLayout layout, final String[] options) {
        if (options.length > 0) {
            layout.removeAllViews();
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // One LayoutParams object is shared by every box; it carries a 10 dp left margin
            // converted to pixels.
            layoutParams.setMargins(ScreenUtils.dipToPx(getActivity(), 10.0F), 0, 0, 0);
            for (int i = 0; i < options.length; i++) {
                CheckBox checkBox = new CheckBox(getActivity());
                // The tag holds the 1-based code, so the third option gets 3.
                checkBox.setTag(i + 1);
                checkBox.setLayoutParams(layoutParams);
                checkBox.setButtonDrawable(getResources().getDrawable(R.drawable.selector_checkbox_style));
                checkBox.setText(options[i]);
                checkBox.setTextColor(Color.BLACK);
                checkBox.setTextSize(14);
                checkBox.setPadding(10, 7, 0, 7);
                // A click only posts the change event; fillData reads the checked state from the
                // box itself later.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputValidators.postEvent();
                    }
                });
                layout.addView(checkBox);
            }
        }
    }

    /**
     * Enables or clears the three walk-detail pickers. Enabling attaches click listeners that open
     * a list dialog. Disabling detaches them and wipes each text and tag, so fillData then sends
     * none of the three values.
     */
    private void setWalkOptionsEnabled(boolean walkOptionsEnabled) {
        if (walkOptionsEnabled) {
            //其他原因
            final String[] arrays = getResources().getStringArray(R.array.walk_vision);
            walkVisionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showStringDialog(getActivity(), arrays, new DialogUtils.OnIndexSelectedListener() {
                        @Override
                        public void onIndexSelected(int index) {
                            InputValidators.postEvent();
                            // The dialog index is 1-based. Picking the second entry shows
                            // arrays[1] and stores tag "2", which is the code fillData sends and
                            // setData maps back to the same text.
                            walkVisionText.setText(arrays[index - 1]);
                            walkVisionText.setTag(String.valueOf(index));
                        }
                    });
                }
            });

            final String[] items = getResources().getStringArray(R.array.walk_tool);
            walkToolText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showStringDialog(getActivity(), items, new DialogUtils.OnIndexSelectedListener() {
                        @Override
                        public void onIndexSelected(int index) {
                            InputValidators.postEvent();
                            walkToolText.setText(items[index - 1]);
                            walkToolText.setTag(String.valueOf(index));
                        }
                    });
                }
            });

            final String[] types = getResources().getStringArray(R.array.walk_method);
            walkMethodText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.showStringDialog(getActivity(), types, new DialogUtils.OnIndexSelectedListener() {
                        @Override
                        public void onIndexSelected(int index) {
                            InputValidators.postEvent();
                            walkMethodText.setText(types[index - 1]);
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
     * Points focusIndex at the field after the one with this id, or at the same field when it is
     * last. With three tracked fields, focus on index 0 sets 1 and focus on index 2 sets 2. The
     * loop does not stop at a match, so with repeated ids the last match wins.
     */
    private void updateFocusIndex(int id) {
        for (int i = 0; i < editTexts.size(); i++) {
            if (editTexts.get(i).getId() == id) {
                if (i == editTexts.size() - 1) {
                    focusIndex = i;
                } else {
                    focusIndex = i + 1;
                }
            }
        }
    }

    /**
     * Makes the reason field open a list dialog over lifeSelectOptions. The tag keeps the 1-based
     * index as an Integer; String.valueOf in fillData turns it into the same text as the String
     * tag that setData stores.
     */
    private void bindQlqReasonPicker() {
        qlqReasonText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showStringDialog(getActivity(), lifeSelectOptions, new DialogUtils.OnIndexSelectedListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        qlqReasonText.setText(lifeSelectOptions[index - 1]);
                        qlqReasonText.setTag(index);
                    }
                });
            }
        });
    }

    /**
     * Turns a diagnosis field into a picker over diagItems as they stand at click time. The name
     * goes into the text and the id into the tag. fillData sends only the tag, so text typed
     * without a pick is not sent.
     */
    private void bindDiagnosisPicker(final EditText editText) {
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showDiagItemDialog(getActivity(), diagItems, new DialogUtils.OnDiagItemSelectedListener() {
                    @Override
                    public void onDiagItemSelected(DiagItemBean diagItemBean) {
                        InputValidators.postEvent();
                        editText.setText(diagItemBean.getDiag_name());
                        editText.setTag(diagItemBean.getDiag_id());
                    }
                });
            }
        });
    }

    /**
     * Replaces the contents of diagItems with the repository result; a null result leaves the list
     * empty. The list object itself stays the same, so pickers bound earlier see the new items.
     */
    private void loadDiagItems() {
        ApiRepository.getDiagItemList(getActivity()).subscribe(new ResultObserver<List<DiagItemBean>>() {
            @Override
            public void onSuccess(List<DiagItemBean> diagItemList) {
                diagItems.clear();
                if (diagItemList != null) {
                    diagItems.addAll(diagItemList);
                }
            }
        });
    }

    /**
     * Attaches every change listener the page uses. editTexts is cleared first, so the three
     * remark fields are tracked once even if this runs again. Each radio listener posts a change
     * event and then maps the checked id to a code; an id not listed leaves the code field as it
     * was.
     */
    private void bindListeners() {
        editTexts.clear();
        watchFocus(chiefComplaintRemark);
        watchFocus(distantVisionRemark);
        watchFocus(nearVisionRemark);
        // The change watchers receive an array copy of the list as it stands after the three
        // watchFocus calls.
        InputValidators.bindChangeWatchers(editTexts.toArray(new EditText[0]));
        howToKnowGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputValidators.postEvent();
                if (checkedId == R.id.rb_one) {
                    howToKnow = "1";
                } else if (checkedId == R.id.rb_two) {
                    howToKnow = "2";
                } else if (checkedId == R.id.rb_three) {
                    howToKnow = "3";
                } else if (checkedId == R.id.rb_four) {
                    howToKnow = "4";
                }
            }
        });

        photophobiaGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputValidators.postEvent();
                if (checkedId == R.id.rb_wg_one) {
                    photophobia = "1";
                } else if (checkedId == R.id.rb_wg_two) {
                    photophobia = "2";
                } else if (checkedId == R.id.rb_wg_three) {
                    photophobia = "3";
                }
            }
        });

        raiseGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputValidators.postEvent();
                if (checkedId == R.id.rb_yjsl_one) {
                    raise = "1";
                } else if (checkedId == R.id.rb_yjsl_two) {
                    raise = "2";
                } else if (checkedId == R.id.rb_yjsl_three) {
                    raise = "3";
                }
            }
        });

        // Both scale links read ids from the parent fragment's people model. The cast throws
        // ClassCastException if this fragment is not hosted in RGPDetailFragment.
        lifeOneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("trea_id", String.valueOf(((RGPDetailFragment) getParentFragment()).getPeopleModel().getTreatId()));
                bundle.putString("depaId", String.valueOf(((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId()));
                openActivityAndFinish(ELVQOLActivity.class, bundle, false);
            }
        });
        lifeTwoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("trea_id", String.valueOf(((RGPDetailFragment) getParentFragment()).getPeopleModel().getTreatId()));
                bundle.putString("depaId", String.valueOf(((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId()));
                openActivityAndFinish(LVQOLActivity.class, bundle, false);
            }
        });
        qlqGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputValidators.postEvent();
                // Answers 1 and 2 clear any chosen reason and make the reason field inert. Only
                // answer 3 lets a reason be picked, and only then does fillData send one.
                if (checkedId == R.id.rb_life_one) {
                    qlqSelect = "1";
                    qlqReasonText.setOnClickListener(null);
                    qlqReasonText.setText("");
                    qlqReasonText.setTag(null);
                } else if (checkedId == R.id.rb_life_two) {
                    qlqSelect = "2";
                    qlqReasonText.setOnClickListener(null);
                    qlqReasonText.setText("");
                    qlqReasonText.setTag(null);
                } else if (checkedId == R.id.rb_life_three) {
                    qlqSelect = "3";
                    bindQlqReasonPicker();
                }
            }
        });

        emotionGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputValidators.postEvent();
                if (checkedId == R.id.rb_dl_one) {
                    emotion = "1";
                } else if (checkedId == R.id.rb_dl_two) {
                    emotion = "2";
                }
            }
        });

        memoryGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputValidators.postEvent();
                if (checkedId == R.id.rb_jyl_one) {
                    memory = "1";
                } else if (checkedId == R.id.rb_jyl_two) {
                    memory = "2";
                } else if (checkedId == R.id.rb_jyl_three) {
                    memory = "3";
                }
            }
        });

        walkGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputValidators.postEvent();
                // Answer 1 clears the walk details so earlier picks are not sent; answer 2 enables
                // the pickers.
                if (checkedId == R.id.rb_xz_one) {
                    walkSelect = "1";
                    setWalkOptionsEnabled(false);
                } else if (checkedId == R.id.rb_xz_two) {
                    walkSelect = "2";
                    setWalkOptionsEnabled(true);
                }
            }
        });
    }

    /**
     * Wraps diagnosisList directly, so any list change followed by notifyDataSetChanged redraws
     * the rows through bindDiagnosisRow. The list view and the add button must already be found,
     * which initViews does before calling this.
     */
    private void initDiagnosisAdapter() {
        diagnosisAdapter = new CommonAdapter<DiagnosisBean>(getActivity(), diagnosisList, R.layout.layout_item_zhenduan) {
            @Override
            public void convert(ViewHolder holder, final DiagnosisBean item) {
                bindDiagnosisRow(holder, item);
            }
        };
        diagnosisListView.setAdapter(diagnosisAdapter);
        diagnosisAdapter.notifyDataSetChanged();
        addDiagnosisView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidators.postEvent();
                DiagnosisBean bean = new DiagnosisBean();
                diagnosisList.add(bean);
                diagnosisAdapter.notifyDataSetChanged();
            }
        });

        // The form starts with one blank row. fillData drops rows whose three parts are all empty,
        // so an untouched row is not sent. setData replaces this row when the saved bean has a
        // diagnosis list.
        DiagnosisBean bean = new DiagnosisBean();
        diagnosisList.add(bean);
        diagnosisAdapter.notifyDataSetChanged();
    }

    /**
     * Listens for search results posted as SelectEvent for as long as the subscription lives;
     * onDestroyView ends it.
     */
    private void subscribeEvents() {
        selectSubscription = EventBusHost.getInstance().observe(SelectEvent.class)
                .subscribe(new Subscriber<SelectEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SelectEvent selectEvent) {
                        // Only results for this page (pageNum 1) are handled here. The payload class decides which of
                        // the three fields of the row is replaced.
                        if (selectEvent.pageNum == 1) {
                            InputValidators.postEvent();
                            // The event's position goes straight into diagnosisList.get, so it
                            // must index an existing row. A payload of any other class changes no
                            // field, but the row is still re-inserted and the list redrawn.
                            int position = selectEvent.position;
                            DiagnosisBean bean = diagnosisList.get(position);
                            Object obj = selectEvent.data;
                            if (obj instanceof DiagPrevBean) {
                                bean.setEye_diagnosis_pre(((DiagPrevBean) obj).getDiag_pre_name());
                            } else if (obj instanceof DiagDiagBean) {
                                bean.setEye_diagnosis_mian(((DiagDiagBean) obj).getDiag_name());
                            } else if (obj instanceof DiagSufxBean) {
                                bean.setEye_diagnosis_sufx(((DiagSufxBean) obj).getDiag_sufx_name());
                            }
                            diagnosisList.remove(position);
                            diagnosisList.add(position, bean);
                            diagnosisAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Moves focus to the field at focusIndex when the key is Enter. Other keys, and an empty
     * tracking list, do nothing.
     */
    public void moveFocusOnEnter(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (editTexts == null || editTexts.size() == 0) return;
            EditText nextEdittext = editTexts.get(focusIndex);
            if (nextEdittext != null) {
                // Making the field focusable, including in touch mode, before requestFocus lets
                // the request succeed on a field that was not focusable.
                nextEdittext.setFocusable(true);
                nextEdittext.setFocusableInTouchMode(true);
                nextEdittext.requestFocus();
            }
        }
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_low_one;
    }

    @Override
    protected void initViews() {
        // Order matters here. The subscription starts first, and deptId is read before any row can
        // open the search screen. Views are found before the adapter and pickers use them, and the
        // option boxes and lifeSelectOptions exist before setData restores into them. Listeners
        // are attached later, in setData, not here.
        subscribeEvents();
        deptId = ((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId();

        howToKnowOne = (RadioButton) rootView.findViewById(R.id.rb_one);
        howToKnowTwo = (RadioButton) rootView.findViewById(R.id.rb_two);
        howToKnowThree = (RadioButton) rootView.findViewById(R.id.rb_three);
        howToKnowFour = (RadioButton) rootView.findViewById(R.id.rb_four);
        howToKnowGroup = (RadioGroup) rootView.findViewById(R.id.rg_group);
        addDiagnosisView = (TextView) rootView.findViewById(R.id.tv_zhenduan_add);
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

        initDiagnosisAdapter();
        bindDiagnosisPicker(mainDiagnosisEdit);
        bindDiagnosisPicker(subDiagnosisEdit);

        lifeSelectOptions = getResources().getStringArray(R.array.life_select);
        String[] farOptions = getResources().getStringArray(R.array.distant_vision_select);
        fillOptionLayout(distantVisionLayout, farOptions);

        String[] nearOptions = getResources().getStringArray(R.array.near_vision_select);
        fillOptionLayout(nearVisionLayout, nearOptions);

        // Runs last and asynchronously. setData can match saved diagnosis ids only after this call
        // has filled diagItems.
        loadDiagItems();
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing before the view is torn down stops SelectEvent handling from touching the
        // list and adapter of a destroyed view.
        if (selectSubscription != null) {
            selectSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void initData() {

    }

    /**
     * Copies the page into the given bean and returns it. Single answers and picked ids are
     * written only when set, so an unanswered item keeps the bean's existing value. The three
     * multi-select strings and the three remarks are written every time, as empty strings when
     * nothing is chosen.
     */
    public OKDetailBean fillData(OKDetailBean item) {
        if (!TextUtils.isEmpty(howToKnow)) item.setHow_to_know(howToKnow);
        // Rows with at least one non-empty part are kept in list order. With no rows at all, the
        // bean's diagnosis list is left as it was; with only blank rows, an empty list is set.
        if (diagnosisList.size() > 0) {
            List<DiagnosisBean> finalList = new ArrayList<>();
            for (int i = 0; i < diagnosisList.size(); i++) {
                DiagnosisBean temp = diagnosisList.get(i);
                if (!TextUtils.isEmpty(temp.getEye_diagnosis_mian()) ||
                        !TextUtils.isEmpty(temp.getEye_diagnosis_pre()) ||
                        !TextUtils.isEmpty(temp.getEye_diagnosis_sufx())) {
                    finalList.add(temp);
                }
            }
            item.setEye_diagnosis(finalList);
        }
        if (mainDiagnosisEdit.getTag() != null)
            item.setAll_diagnosis_main(String.valueOf(mainDiagnosisEdit.getTag()));
        if (subDiagnosisEdit.getTag() != null)
            item.setAll_diagnosis_next(String.valueOf(subDiagnosisEdit.getTag()));
        if (!TextUtils.isEmpty(photophobia))
            item.setWhether_photophobia(photophobia);
        if (!TextUtils.isEmpty(raise))
            item.setWhether_raise(raise);
        if (!TextUtils.isEmpty(qlqSelect)) {
            item.setQlq_select(qlqSelect);
            // The reason is sent only for answer 3.
            if (qlqSelect.equals("3")) {
                if (qlqReasonText.getTag() != null) {
                    item.setQlq_reason(String.valueOf(qlqReasonText.getTag()));
                }
            }
        }

        // Builds a comma list of checked codes in fixed order; boxes one and three checked gives
        // "1,3".
        String action_chief_select = "";
        if (chiefComplaintOne.isChecked()) {
            action_chief_select = "1";
        }
        if (chiefComplaintTwo.isChecked()) {
            if (TextUtils.isEmpty(action_chief_select)) {
                action_chief_select = "2";
            } else {
                action_chief_select = action_chief_select + "," + "2";
            }
        }

        if (chiefComplaintThree.isChecked()) {
            if (TextUtils.isEmpty(action_chief_select)) {
                action_chief_select = "3";
            } else {
                action_chief_select = action_chief_select + "," + "3";
            }
        }
        item.setAction_chief_select(action_chief_select);
        item.setAction_chief_else(chiefComplaintRemark.getText().toString().trim());

        String distant_vision_select = "";
        // The child position gives the code: children 0 and 2 checked gives "1,3", matching the
        // tags set in fillOptionLayout.
        for (int i = 0; i < distantVisionLayout.getChildCount(); i++) {
            if (((CheckBox) distantVisionLayout.getChildAt(i)).isChecked()) {
                if (TextUtils.isEmpty(distant_vision_select)) {
                    distant_vision_select = String.valueOf(i + 1);
                } else {
                    distant_vision_select = distant_vision_select + "," + String.valueOf(i + 1);
                }
            }
        }
        item.setDistant_vision_select(distant_vision_select);
        item.setDistant_vision_else(distantVisionRemark.getText().toString().trim());

        String near_vision_select = "";
        for (int i = 0; i < nearVisionLayout.getChildCount(); i++) {
            if (((CheckBox) nearVisionLayout.getChildAt(i)).isChecked()) {
                if (TextUtils.isEmpty(near_vision_select)) {
                    near_vision_select = String.valueOf(i + 1);
                } else {
                    near_vision_select = near_vision_select + "," + String.valueOf(i + 1);
                }
            }
        }
        item.setNear_vision_select(near_vision_select);
        item.setNear_vision_else(nearVisionRemark.getText().toString().trim());

        if (!TextUtils.isEmpty(emotion))
            item.setEmotion(emotion);
        if (!TextUtils.isEmpty(memory))
            item.setMemory(memory);
        if (!TextUtils.isEmpty(walkSelect))
            item.setWalk_select(walkSelect);
        // Walk details come from the tags, which setWalkOptionsEnabled(false) clears, so after
        // answer 1 none of them are sent.
        if (walkVisionText.getTag() != null)
            item.setWalk_vision(String.valueOf(walkVisionText.getTag()));
        if (walkToolText.getTag() != null)
            item.setWalk_tool(String.valueOf(walkToolText.getTag()));
        if (walkMethodText.getTag() != null)
            item.setWalk_method(String.valueOf(walkMethodText.getTag()));

        return item;
    }


    /**
     * Returns false if any tracked field carries the String tag "false". A null or different tag
     * passes, and with no tracked fields the result is true.
     */
    public boolean isInputValid() {
        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            if (editText.getTag() != null && editText.getTag().equals("false")) {
                return false;
            }
        }
        return true;
    }

    /**
     * 对控件赋值
     */
    public void setData(OKDetailBean step2Bean) {
        // A null bean leaves the form as it is and only attaches the listeners.
        if (step2Bean == null) {
            bindListeners();
            return;
        }
        // Each single answer sets its code field and checks the matching button. A code outside
        // the known values is kept in the field but checks no button.
        if (!TextUtils.isEmpty(step2Bean.getHow_to_know())) {
            howToKnow = step2Bean.getHow_to_know();
            if (step2Bean.getHow_to_know().equals("1")) {
                howToKnowOne.setChecked(true);
            } else if (step2Bean.getHow_to_know().equals("2")) {
                howToKnowTwo.setChecked(true);
            } else if (step2Bean.getHow_to_know().equals("3")) {
                howToKnowThree.setChecked(true);
            } else if (step2Bean.getHow_to_know().equals("4")) {
                howToKnowFour.setChecked(true);
            }
        }
        // A null list keeps the current rows, such as the initial blank one; otherwise the saved
        // rows replace them.
        if (step2Bean.getEye_diagnosis() != null) {
            diagnosisList.clear();
            diagnosisList.addAll(step2Bean.getEye_diagnosis());
            diagnosisAdapter.notifyDataSetChanged();
        }
        // The saved id is matched against diagItems. If the items have not loaded yet or no id
        // matches, the field stays empty and untagged, and fillData then leaves the bean's value
        // alone.
        if (!TextUtils.isEmpty(step2Bean.getAll_diagnosis_main())) {
            for (int i = 0; i < diagItems.size(); i++) {
                DiagItemBean temp = diagItems.get(i);
                if (temp.getDiag_id().equals(step2Bean.getAll_diagnosis_main())) {
                    mainDiagnosisEdit.setText(temp.getDiag_name());
                    mainDiagnosisEdit.setTag(temp.getDiag_id());
                }
            }
        }
        if (!TextUtils.isEmpty(step2Bean.getAll_diagnosis_next())) {
            for (int i = 0; i < diagItems.size(); i++) {
                DiagItemBean temp = diagItems.get(i);
                if (temp.getDiag_id().equals(step2Bean.getAll_diagnosis_next())) {
                    subDiagnosisEdit.setText(temp.getDiag_name());
                    subDiagnosisEdit.setTag(temp.getDiag_id());
                }
            }
        }
        if (!TextUtils.isEmpty(step2Bean.getWhether_photophobia())) {
            photophobia = step2Bean.getWhether_photophobia();
            if (step2Bean.getWhether_photophobia().equals("1")) {
                photophobiaOne.setChecked(true);
            } else if (step2Bean.getWhether_photophobia().equals("2")) {
                photophobiaTwo.setChecked(true);
            } else if (step2Bean.getWhether_photophobia().equals("3")) {
                photophobiaThree.setChecked(true);
            }
        }

        if (!TextUtils.isEmpty(step2Bean.getWhether_raise())) {
            raise = step2Bean.getWhether_raise();
            if (step2Bean.getWhether_raise().equals("1")) {
                raiseOne.setChecked(true);
            } else if (step2Bean.getWhether_raise().equals("2")) {
                raiseTwo.setChecked(true);
            } else if (step2Bean.getWhether_raise().equals("3")) {
                raiseThree.setChecked(true);
            }
        }

        if (!TextUtils.isEmpty(step2Bean.getQlq_select())) {
            qlqSelect = step2Bean.getQlq_select();
            if (step2Bean.getQlq_select().equals("1")) {
                qlqOne.setChecked(true);
            } else if (step2Bean.getQlq_select().equals("2")) {
                qlqTwo.setChecked(true);
            } else if (step2Bean.getQlq_select().equals("3")) {
                qlqThree.setChecked(true);
                // Bound here directly, because the group listener that would bind it is attached
                // only at the end of this method.
                bindQlqReasonPicker();
                if (!TextUtils.isEmpty(step2Bean.getQlq_reason())) {
                    qlqReasonText.setTag(step2Bean.getQlq_reason());
                    // A saved reason "2" shows lifeSelectOptions[1], and the code string itself
                    // becomes the tag.
                    qlqReasonText.setText(lifeSelectOptions[NumberParser.parseInt(step2Bean.getQlq_reason()) - 1]);
                }
            }
        }
        String action_chief_select = step2Bean.getAction_chief_select();
        if (!TextUtils.isEmpty(action_chief_select)) {
            // The saved value is a comma list such as "1,3". The remark text is restored only when
            // code 3 is in the list.
            String[] aClass = action_chief_select.split(",");
            for (int i = 0; i < aClass.length; i++) {
                String zhusu = aClass[i];
                int zhusuint = NumberParser.parseInt(zhusu);
                if (zhusuint == 1) {
                    chiefComplaintOne.setChecked(true);
                } else if (zhusuint == 2) {
                    chiefComplaintTwo.setChecked(true);
                } else if (zhusuint == 3) {
                    chiefComplaintThree.setChecked(true);
                    chiefComplaintRemark.setText(step2Bean.getAction_chief_else());
                }
            }
        }

        String distant_vision_select = step2Bean.getDistant_vision_select();
        if (!TextUtils.isEmpty(distant_vision_select)) {
            String[] aClass = distant_vision_select.split(",");
            for (int i = 0; i < aClass.length; i++) {
                String zhusu = aClass[i];//这是2,3...等数字
                int zhusuint = NumberParser.parseInt(zhusu);
                // Codes outside 1 to the number of option boxes are skipped rather than indexing a
                // missing child.
                if (zhusuint > 0 && zhusuint <= distantVisionLayout.getChildCount()) {
                    ((CheckBox) distantVisionLayout.getChildAt(zhusuint - 1)).setChecked(true);
                }
            }
        }
        // The remark is restored whatever the selection string holds.
        distantVisionRemark.setText(step2Bean.getDistant_vision_else());

        String near_vision_select = step2Bean.getNear_vision_select();
        if (!TextUtils.isEmpty(near_vision_select)) {
            String[] aClass = near_vision_select.split(",");
            for (int i = 0; i < aClass.length; i++) {
                String zhusu = aClass[i];//这是2,3...等数字
                int zhusuint = NumberParser.parseInt(zhusu);
                if (zhusuint > 0 && zhusuint <= nearVisionLayout.getChildCount()) {
                    ((CheckBox) nearVisionLayout.getChildAt(zhusuint - 1)).setChecked(true);
                }
            }
        }
        nearVisionRemark.setText(step2Bean.getNear_vision_else());

        if (!TextUtils.isEmpty(step2Bean.getEmotion())) {
            emotion = step2Bean.getEmotion();
            if (step2Bean.getEmotion().equals("1")) {
                emotionOne.setChecked(true);
            } else if (step2Bean.getEmotion().equals("2")) {
                emotionTwo.setChecked(true);
            }
        }

        if (!TextUtils.isEmpty(step2Bean.getMemory())) {
            memory = step2Bean.getMemory();
            if (step2Bean.getMemory().equals("1")) {
                memoryOne.setChecked(true);
            } else if (step2Bean.getMemory().equals("2")) {
                memoryTwo.setChecked(true);
            } else if (step2Bean.getMemory().equals("3")) {
                memoryThree.setChecked(true);
            }
        }
        // Answer 2 enables the walk pickers here, since the group listener is not attached yet;
        // answer 1 leaves them unbound.
        if (!TextUtils.isEmpty(step2Bean.getWalk_select())) {
            walkSelect = step2Bean.getWalk_select();
            if (step2Bean.getWalk_select().equals("1")) {
                walkOne.setChecked(true);
            } else if (step2Bean.getWalk_select().equals("2")) {
                walkTwo.setChecked(true);
                setWalkOptionsEnabled(true);
            }
        }
        // The saved code is 1-based, so "1" shows the first string of the array, and the code
        // itself becomes the tag that fillData sends back.
        if (!TextUtils.isEmpty(step2Bean.getWalk_vision())) {
            final String[] arrays = getResources().getStringArray(R.array.walk_vision);
            walkVisionText.setText(arrays[NumberParser.parseInt(step2Bean.getWalk_vision()) - 1]);
            walkVisionText.setTag(step2Bean.getWalk_vision());
        }

        if (!TextUtils.isEmpty(step2Bean.getWalk_tool())) {
            final String[] arrays = getResources().getStringArray(R.array.walk_tool);
            walkToolText.setText(arrays[NumberParser.parseInt(step2Bean.getWalk_tool()) - 1]);
            walkToolText.setTag(step2Bean.getWalk_tool());
        }

        if (!TextUtils.isEmpty(step2Bean.getWalk_method())) {
            final String[] arrays = getResources().getStringArray(R.array.walk_method);
            walkMethodText.setText(arrays[NumberParser.parseInt(step2Bean.getWalk_method()) - 1]);
            walkMethodText.setTag(step2Bean.getWalk_method());
        }

        // Listeners are attached only after every control has been restored. The setChecked calls
        // above therefore do not post change events or overwrite the restored codes. The walk
        // pickers are enabled directly above when the restored walk answer is "2".
        bindListeners();
    }
}
