/*
 * A questionnaire-style form that builds its option views in initViews, restores a saved record
 * with fillFromBean, and writes the current inputs back into a record with collectToBean.
 * Multi-choice answers are stored as comma-joined 1-based positions such as "1,3". Single-choice
 * picker answers are a 1-based index, kept either in a TextView tag or in the package-visible
 * String fields that OptionSelectListener writes. Radio-group and text listeners are attached only
 * at the end of fillFromBean, through bindListeners, so restoring values does not trigger them.
 * Many user edits also call InputValidators.postEvent().
 */
package com.telrovik.tabPage.lowfollow;

import com.telrovik.history.R;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.util.ScreenUtils;
import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.DialogUtils.OnIndexSelectedListener;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.DiagItemBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 低视力随访一
 */
public class LowFollowOneFragment extends BaseFragment {

    @Override
    public void initData() {
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }
    /**
     * The three free-text inputs, filled by bindListeners in a fixed order; the list stays empty
     * until bindListeners runs, and onEnterKey and isAllTagsValid rely on that.
     */
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * Index into editTexts that onEnterKey focuses; nothing in this class changes it, so with the
     * order bindListeners uses it always selects etDistantVisionElse.
     */
    private int focusIndex = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_follow_one;
    }

    private TextView tvLifeOne, tvLifeTwo, tvLifeThree;
    /**
     * Flow layouts whose CheckBox children fillCheckBoxes creates; in both collectToBean and
     * fillFromBean, the child at position i stands for the stored value i + 1.
     */
    private FlowLayout flowDistantVision, flowNearVision, flowWhyNeed;
    private RadioButton rbWalkOne, rbWalkTwo;
    private TextView tvWalkVision, tvWalkTool, tvWalkMethod;

    //科室id
    private String visitDeptId = "";

    /**
     * fillFromBean indexes lifeOptions and the flow children created here, so this method must
     * have run before any record is restored.
     */
    @Override
    protected void initViews() {
        // Assumes the parent fragment is an RGPDetailFragment; with any other parent this cast
        // throws ClassCastException.
        visitDeptId = ((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId();
        rbLifeOne = rootView.findViewById(R.id.rb_life_one);
        tvLifeOne = rootView.findViewById(R.id.tv_life_one);
        rbLifeTwo = rootView.findViewById(R.id.rb_life_two);
        tvLifeTwo = rootView.findViewById(R.id.tv_life_two);
        rbLifeThree = rootView.findViewById(R.id.rb_life_three);
        tvLifeThree = rootView.findViewById(R.id.tv_life_three);
        rgLifeGroup = rootView.findViewById(R.id.rg_life_group);

        // These three check boxes map to the values 1, 2 and 3 of the action chief selection, and
        // only the third lets etActionRemark be saved.
        cbActionOne = rootView.findViewById(R.id.rb_zhusu_one);
        cbActionTwo = rootView.findViewById(R.id.rb_zhusu_two);
        cbActionThree = rootView.findViewById(R.id.rb_zhusu_three);
        etActionRemark = rootView.findViewById(R.id.et_zhushu_remark);

        flowDistantVision = rootView.findViewById(R.id.tab_layout_one);
        etDistantVisionElse = rootView.findViewById(R.id.et_far_eye_target);
        flowNearVision = rootView.findViewById(R.id.tab_layout_two);
        etNearVisionElse = rootView.findViewById(R.id.et_far_eye_target_two);
        rbWalkOne = rootView.findViewById(R.id.rb_xz_one);
        rbWalkTwo = rootView.findViewById(R.id.rb_xz_two);
        rgWalkGroup = rootView.findViewById(R.id.rg_xz_group);
        tvWalkVision = rootView.findViewById(R.id.tv_xz_other);
        tvWalkTool = rootView.findViewById(R.id.tv_xz_tool);
        tvWalkMethod = rootView.findViewById(R.id.tv_xz_how);

        rbAudiphoneYes = rootView.findViewById(R.id.rb_ztq_one);
        rbAudiphoneNo = rootView.findViewById(R.id.rb_ztq_two);
        rgAudiphoneGroup = rootView.findViewById(R.id.rg_ztq_group);
        tvAudiphoneType = rootView.findViewById(R.id.tv_ztq_type);
        tvAudiphoneSource = rootView.findViewById(R.id.tv_ztq_source);
        tvAudiphoneCost = rootView.findViewById(R.id.tv_ztq_how);
        cbAudiphoneOne = rootView.findViewById(R.id.cb_ztq_one);
        cbAudiphoneTwo = rootView.findViewById(R.id.cb_ztq_two);
        tvAudiphoneDay = rootView.findViewById(R.id.tv_ztq_use_pl);
        tvAudiphoneMinute = rootView.findViewById(R.id.tv_ztq_use_sc);
        flowWhyNeed = rootView.findViewById(R.id.tab_layout_yongchu);
        llAudiphoneYes = rootView.findViewById(R.id.ll_shi);
        tvAudiphoneReason = rootView.findViewById(R.id.tv_ztq_reason);
        llAudiphoneNo = rootView.findViewById(R.id.ll_fou);

        // Kept in a field because bindLifeReasonPicker and fillFromBean both look up a label as
        // lifeOptions[reason - 1].
        lifeOptions = getResources().getStringArray(R.array.life_select);
        String[] distantVisionOptions = getResources().getStringArray(R.array.distant_vision_select);
        // Replaces the layout's children with one CheckBox per option, so child order equals array
        // order, which the position-to-value mapping depends on.
        fillCheckBoxes(flowDistantVision, distantVisionOptions);//远视力对象选择
        String[] nearVisionOptions = getResources().getStringArray(R.array.near_vision_select);
        fillCheckBoxes(flowNearVision, nearVisionOptions);//近视力对象选择

        String[] whyNeedOptions=getResources().getStringArray(R.array.follow_one_whyneed);
        fillCheckBoxes(flowWhyNeed,whyNeedOptions);//该眼医疗器械选择原因

        // Runs asynchronously; diagItems is filled only when the response arrives, not by the time
        // initViews returns.
        loadDiagItems();//诊断字典

        String[] audiphoneReasonOptions = getResources().getStringArray(R.array.follow_one_reason);
        // The last argument tells OptionSelectListener which field receives the chosen index: 1
        // reason, 2 type, 3 source, 4 cost, 7 day, 8 minute. Picking the second reason, for
        // example, sets audiphoneReason to "2".
        bindOptionClick(tvAudiphoneReason, audiphoneReasonOptions, 1);
        String[] audiphoneTypeOptions = getResources().getStringArray(R.array.follow_one_type);
        bindOptionClick(tvAudiphoneType, audiphoneTypeOptions, 2);
        String[] audiphoneSourceOptions = getResources().getStringArray(R.array.follow_one_source);
        bindOptionClick(tvAudiphoneSource, audiphoneSourceOptions, 3);
        String[] audiphoneCostOptions = getResources().getStringArray(R.array.follow_one_cost);
        bindOptionClick(tvAudiphoneCost, audiphoneCostOptions, 4);
        String[] audiphoneDayOptions = getResources().getStringArray(R.array.follow_one_day);
        bindOptionClick(tvAudiphoneDay, audiphoneDayOptions, 7);
        String[] audiphoneMinuteOptions = getResources().getStringArray(R.array.follow_one_minute);
        bindOptionClick(tvAudiphoneMinute, audiphoneMinuteOptions, 8);

    }

    /**
     * 根据有没有使用助听器，联动展示原因
     */
    private TextView tvAudiphoneReason, tvAudiphoneType, tvAudiphoneSource, tvAudiphoneCost, tvAudiphoneDay, tvAudiphoneMinute;

    /**
     * 用户有无使用助听器的radio与层级联动
     */
    private RadioButton rbAudiphoneYes, rbAudiphoneNo, rbLifeOne, rbLifeTwo, rbLifeThree;
    /**
     * cbAudiphoneOne and cbAudiphoneTwo stand for the values 1 and 2 of the audiphone select
     * string built in collectToBean.
     */
    private CheckBox cbAudiphoneOne, cbAudiphoneTwo, cbActionOne, cbActionTwo, cbActionThree;

    /**
     * Their change listeners are attached only by bindListeners, after any restored state has been
     * set.
     */
    private RadioGroup rgAudiphoneGroup, rgLifeGroup, rgWalkGroup;
    private LinearLayout llAudiphoneYes, llAudiphoneNo;
    private EditText etDistantVisionElse, etNearVisionElse, etActionRemark;

    /**
     * Each click opens a fresh dialog over the same options array. OptionSelectListener then
     * writes the selection back into both the TextView text and the field chosen by type.
     */
    private void bindOptionClick(final TextView textView, final String[] options, final int type) {
        textView.setOnClickListener(new OptionClickListener(this,options,textView,type));
    }
    /**
     * An empty array leaves the layout's existing children in place. Otherwise the layout is
     * cleared first, so calling this again does not duplicate boxes.
     */
    private void fillCheckBoxes(final FlowLayout layout, final String[] items) {
        if (items.length > 0) {
            layout.removeAllViews();
            // One LayoutParams instance is shared by every box, giving each a 10 dp left margin
            // and wrap-content size.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            param.setMargins(ScreenUtils.dp2px(getActivity(), 10), 0, 0, 0);
            for (int i = 0; i < items.length; i++) {
                CheckBox cb = new CheckBox(getActivity());
                // The tag holds the 1-based value, while collectToBean and fillFromBean derive the
                // value from the child position instead; both agree as long as children are only
                // added here.
                cb.setTag(i + 1);
                cb.setLayoutParams(param);
                cb.setButtonDrawable(getResources().getDrawable(R.drawable.selector_checkbox_style));
                cb.setText(items[i]);
                cb.setTextColor(Color.BLACK);
                cb.setTextSize(14);
                cb.setPadding(10, 7, 0, 7);
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only reports an edit; the checked state itself is read from the view
                        // later by collectToBean.
                        InputValidators.postEvent();
                    }
                });
                layout.addView(cb);
            }
        }
    }

    /**
     * 初始化辅助器具配置的事件
     */
    private void initAudiphoneEvents() {
        // Switching the answer toggles which panel shows and sets audiphoneRadio. Values picked in
        // the hidden panel stay in their fields, but collectToBean writes only the fields that
        // belong to the current audiphoneRadio.
        rgAudiphoneGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rb_ztq_one) {
                    audiphoneRadio = "1";
                    llAudiphoneYes.setVisibility(View.VISIBLE);
                    llAudiphoneNo.setVisibility(View.GONE);
                } else if (i == R.id.rb_ztq_two) {
                    audiphoneRadio = "2";
                    llAudiphoneYes.setVisibility(View.GONE);
                    llAudiphoneNo.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Enabling installs a dialog picker on each of the three walk TextViews. Disabling only
     * removes the click listeners: any text and tag already chosen stay, and collectToBean still
     * saves those tags.
     */
    private void setWalkOptionsEnabled(boolean enable) {
        if (enable) {
            // Each array is read once per enable and captured by its listener, so the dialog index
            // is resolved against the same array that was shown.
            final String[] walkVisionOptions = getResources().getStringArray(R.array.walk_vision);
            tvWalkVision.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showStringDialog(getActivity(), walkVisionOptions, new OnIndexSelectedListener() {
                        @Override
                        public void onIndexSelected(int index) {
                            InputValidators.postEvent();
                            // The dialog reports a 1-based index: index 1 shows
                            // walkVisionOptions[0] and stores the tag "1" as a String.
                            tvWalkVision.setText(walkVisionOptions[index - 1]);
                            tvWalkVision.setTag(String.valueOf(index));
                        }
                    });
                }
            });

            final String[] walkToolOptions = getResources().getStringArray(R.array.walk_tool);
            tvWalkTool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showStringDialog(getActivity(), walkToolOptions, new OnIndexSelectedListener() {
                        @Override
                        public void onIndexSelected(int index) {
                            InputValidators.postEvent();
                            tvWalkTool.setText(walkToolOptions[index - 1]);
                            tvWalkTool.setTag(String.valueOf(index));
                        }
                    });
                }
            });

            final String[] walkMethodOptions = getResources().getStringArray(R.array.walk_method);
            tvWalkMethod.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogUtils.showStringDialog(getActivity(), walkMethodOptions, new OnIndexSelectedListener() {
                        @Override
                        public void onIndexSelected(int index) {
                            InputValidators.postEvent();
                            tvWalkMethod.setText(walkMethodOptions[index - 1]);
                            tvWalkMethod.setTag(String.valueOf(index));
                        }
                    });
                }
            });
        } else {
            tvWalkVision.setOnClickListener(null);
            tvWalkTool.setOnClickListener(null);
            tvWalkMethod.setOnClickListener(null);
        }

    }

    /**
     * Null until initViews loads it; both the reason picker and fillFromBean index it with a
     * 1-based reason.
     */
    private String[] lifeOptions = null;

    private void initLifeEvents() {
        // The first two life items each open a separate questionnaire screen. Each passes the
        // treatment id and the department id of the parent's people model, turned into Strings
        // with String.valueOf.
        tvLifeOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Read on every click rather than cached, so the parent's current people model is
                // used.
                String trea_id = String.valueOf(((RGPDetailFragment) getParentFragment()).getPeopleModel().getTreatId());
                bundle.putString("trea_id", trea_id);
                String depaId = String.valueOf(((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId());
                bundle.putString("depaId", depaId);
                openActivityAndFinish(ELVQOLActivity.class, bundle, false);
            }
        });
        tvLifeTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                String trea_id = String.valueOf(((RGPDetailFragment) getParentFragment()).getPeopleModel().getTreatId());
                bundle.putString("trea_id", trea_id);
                String depaId = String.valueOf(((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId());
                bundle.putString("depaId", depaId);
                openActivityAndFinish(LVQOLActivity.class, bundle, false);
            }
        });
        // Only option 3 takes a reason. Choosing 1 or 2 removes the reason picker but keeps any
        // reason text and tag already shown; collectToBean ignores that tag unless qlqSelect is
        // "3".
        rgLifeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                InputValidators.postEvent();
                if (i == R.id.rb_life_one) {
                    qlqSelect = "1";
                    tvLifeThree.setOnClickListener(null);
                } else if (i == R.id.rb_life_two) {
                    qlqSelect = "2";
                    tvLifeThree.setOnClickListener(null);
                } else if (i == R.id.rb_life_three) {
                    qlqSelect = "3";
                    bindLifeReasonPicker();
                }
            }
        });
    }

    /**
     * Called by the life radio listener and by fillFromBean for a restored option 3; each call
     * replaces the previous click listener on tvLifeThree.
     */
    private void bindLifeReasonPicker() {
        tvLifeThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showStringDialog(getActivity(), lifeOptions, new OnIndexSelectedListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        tvLifeThree.setText(lifeOptions[index - 1]);
                        // Stores the index as an Integer here, while fillFromBean stores the saved
                        // String; collectToBean passes either through String.valueOf, so both give
                        // the same text. Unlike the walk pickers, this one does not call
                        // InputValidators.postEvent().
                        tvLifeThree.setTag(index);
                    }
                });
            }
        });
    }

    /**
     * 初始化行走选择的事件
     */
    private void initActionEvents() {
        // Option 1 disables the three walk pickers and option 2 enables them. walkSelect holds the
        // answer as "1" or "2".
        rgWalkGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                InputValidators.postEvent();
                if (i == R.id.rb_xz_one) {
                    walkSelect = "1";
                    setWalkOptionsEnabled(false);
                } else if (i == R.id.rb_xz_two) {
                    walkSelect = "2";
                    setWalkOptionsEnabled(true);
                }
            }
        });
    }

    /**
     * 主诊断列表
     */
    private List<DiagItemBean> diagItems = new ArrayList<>();

    /**
     * 加载诊断字典
     */
    private void loadDiagItems() {
        // Only onNext is overridden; it replaces diagItems with the received list, and a null list
        // leaves diagItems empty.
        ApiRepository.getDiagItemList(getActivity()).subscribe(new ResultObserver<List<DiagItemBean>>() {
            @Override
            public void onNext(List<DiagItemBean> diagItemBeans) {
                // Cleared first so a repeated load replaces the list instead of appending
                // duplicates.
                diagItems.clear();
                if (null != diagItemBeans) {
                    diagItems.addAll(diagItemBeans);
                }
            }

        });
    }

    /**
     * 遍历所有控件赋值监听事件
     */
    private void bindListeners() {

        // Called by fillFromBean after the restored values are set, so the setChecked calls there
        // fire none of these listeners; fillFromBean itself attaches the life option 3 picker and
        // enables the walk pickers for a restored walk option 2.
        // A fillFromBean call with null data calls this before returning.
        editTexts.clear();
        // This order fixes what focusIndex means: 0 is the action remark, 1 the distant-vision
        // other field, 2 the near-vision other field. Clearing first keeps a second call from
        // doubling the list.
        editTexts.add(etActionRemark);
        editTexts.add(etDistantVisionElse);
        editTexts.add(etNearVisionElse);
        // isAllTagsValid later reads the tag of each of these inputs; nothing in this class sets
        // those tags itself.
        InputValidators.bindChangeWatchers(editTexts.toArray(new EditText[0]));
        // Running these again does not stack listeners, because setOnClickListener and
        // setOnCheckedChangeListener replace the previous one.
        initLifeEvents();
        initActionEvents();
        initAudiphoneEvents();
    }

    /**
     * 回车时让指定输入框获取焦点
     */
    public void onEnterKey(KeyEvent event) {
        // Keys other than Enter are ignored. Focusable and focusable-in-touch-mode are set before
        // requestFocus, because requestFocus has no effect on a view that cannot take focus.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            // The list is empty until bindListeners runs, so an Enter key before fillFromBean does
            // nothing.
            if (null == editTexts || editTexts.size() == 0) {
                return;
            }
            EditText et = editTexts.get(focusIndex);
            if (null != et) {
                et.setFocusable(true);
                et.setFocusableInTouchMode(true);
                et.requestFocus();
            }
        }
    }

    /**
     * Returns false as soon as one input's tag equals the String "false". An untagged input, or
     * one with any other tag, counts as valid, so an empty list gives true.
     */
    public boolean isAllTagsValid() {
        for (int i = 0; i < editTexts.size(); i++) {
            EditText et = editTexts.get(i);
            if (null != et.getTag() && et.getTag().equals("false")) {
                return false;
            }
        }
        return true;
    }
    /**
     * Both stay null until a radio is chosen or a record is restored, and while null,
     * collectToBean leaves the matching bean fields untouched.
     */
    private String qlqSelect,walkSelect;
    /**
     * Package-visible so OptionSelectListener can write them. Each holds a 1-based option index as
     * a String, or null if nothing was picked or restored.
     */
    String audiphoneType,audiphoneSource,audiphoneCost,audiphoneDay,audiphoneMinute,audiphoneReason;

    /**
     * Writes into the bean it is given and returns that same object. A missing answer is either
     * skipped, which keeps the bean's old value, or written as an empty string, depending on the
     * field.
     */
    public OKDetailBean collectToBean(OKDetailBean data) {
        if (!TextUtils.isEmpty(qlqSelect)) {
            data.setQlq_select(qlqSelect);
            if (qlqSelect.equals("3")&&tvLifeThree.getTag() != null) {
                data.setQlq_reason(String.valueOf(tvLifeThree.getTag()));
            }
        }
        // Builds the list in fixed order 1, 2, 3: with the first and third boxes checked, the
        // result is "1,3"; with none checked, it is "".
        String cur_action_select = "";
        if (cbActionOne.isChecked()) {
            cur_action_select = "1";
        }
        if (cbActionTwo.isChecked()) {
            if (TextUtils.isEmpty(cur_action_select)) {
                cur_action_select = "2";
            } else {
                cur_action_select += ",2";
            }
        }
        if (cbActionThree.isChecked()) {
            if (TextUtils.isEmpty(cur_action_select)) {
                cur_action_select = "3";
            } else {
                cur_action_select += ",3";
            }
            // The remark is saved only while the third action is checked; otherwise the bean's
            // earlier action_chief_else is left as it was.
            data.setAction_chief_else(etActionRemark.getText().toString().trim());
        }
        data.setAction_chief_select(cur_action_select);
        String distantVisionSelect = "";
        // Child i maps to value i + 1, so checking the first and fourth boxes gives "1,4".
        int dvsSize = flowDistantVision.getChildCount();
        for (int i = 0; i < dvsSize; i++) {
            CheckBox cb = (CheckBox) flowDistantVision.getChildAt(i);
            if (cb.isChecked()) {
                if (TextUtils.isEmpty(distantVisionSelect)) {
                    distantVisionSelect = String.valueOf(i + 1);
                } else {
                    distantVisionSelect += "," + String.valueOf(i + 1);
                }
            }
        }
        data.setDistant_vision_select(distantVisionSelect);
        data.setDistant_vision_else(etDistantVisionElse.getText().toString().trim());
        String nearVisionSelect = "";
        int nvsSize = flowNearVision.getChildCount();
        for (int i = 0; i < nvsSize; i++) {
            CheckBox cb = (CheckBox) flowNearVision.getChildAt(i);
            if (cb.isChecked()) {
                if (TextUtils.isEmpty(nearVisionSelect)) {
                    nearVisionSelect = String.valueOf(i + 1);
                } else {
                    nearVisionSelect += "," + String.valueOf(i + 1);
                }
            }
        }
        data.setNear_vision_select(nearVisionSelect);
        data.setNear_vision_else(etNearVisionElse.getText().toString().trim());
        if (!TextUtils.isEmpty(walkSelect)) {
            data.setWalk_select(walkSelect);
        }
        // These tags are written whenever they exist, independent of walkSelect, so picks made
        // under option 2 are still saved after switching to option 1.
        if (null != tvWalkVision.getTag()) {
            data.setWalk_vision(String.valueOf(tvWalkVision.getTag()));
        }
        if (null != tvWalkTool.getTag()) {
            data.setWalk_tool(String.valueOf(tvWalkTool.getTag()));
        }
        if (null != tvWalkMethod.getTag()) {
            data.setWalk_method(String.valueOf(tvWalkMethod.getTag()));
        }

        //助听器相关
        data.setIf_have_audiphone_radio(audiphoneRadio);
        if (audiphoneRadio.equals("1")) {
            data.setIf_have_audiphone_type(audiphoneType);
            data.setIf_have_audiphone_source(audiphoneSource);
            data.setIf_have_audiphone_cost(audiphoneCost);
            data.setIf_have_audiphone_day(audiphoneDay);
            data.setIf_have_audiphone_minute(audiphoneMinute);
            String cur_use_rranslation = "";
            // Only "1", "2" or "1,2" can result here, which are exactly the forms fillFromBean
            // recognises.
            if (cbAudiphoneOne.isChecked()) {
                cur_use_rranslation = "1";
            }
            if (cbAudiphoneTwo.isChecked()) {
                if (TextUtils.isEmpty(cur_use_rranslation)) {
                    cur_use_rranslation = "2";
                } else {
                    cur_use_rranslation += ",2";
                }
            }
            data.setIf_have_audiphone_select(cur_use_rranslation);

            String whyneed="";
            // Same position-to-value rule as the vision flows: child i becomes value i + 1.
            int whyneedz=flowWhyNeed.getChildCount();
            for (int i=0;i<whyneedz;i++){
                CheckBox cb=(CheckBox)flowWhyNeed.getChildAt(i);
                if (cb.isChecked()){
                    if (TextUtils.isEmpty(whyneed)){
                        whyneed=String.valueOf(i+1);
                    }else{
                        whyneed+=","+String.valueOf(i+1);
                    }
                }
            }
            data.setIf_have_audiphone_whyneed(whyneed);
        } else if (audiphoneRadio.equals("2")) {
            data.setIf_have_audiphone_reason(audiphoneReason);
        }

        return data;
    }

    /**
     * "1" for yes, "2" for no, "" before any answer; set by the audiphone radio listener or by
     * fillFromBean.
     */
    private String audiphoneRadio="";
    /**
     * Restores a saved record into the views and fields, attaches the listeners last through
     * bindListeners, and also writes the restored audiphone fields back into the given bean. Each
     * stored index is used as a 1-based array position: a saved "2" shows element 1 of the
     * matching array.
     */
    public void fillFromBean(OKDetailBean data) {
        if (null == data) {
            bindListeners();
            return;
        }
        if (!TextUtils.isEmpty(data.getQlq_select())) {
            qlqSelect = data.getQlq_select();
            if (data.getQlq_select().equals("1")) {
                rbLifeOne.setChecked(true);
            } else if (data.getQlq_select().equals("2")) {
                rbLifeTwo.setChecked(true);
            } else if (data.getQlq_select().equals("3")) {
                rbLifeThree.setChecked(true);
                bindLifeReasonPicker();
                // The tag keeps the saved String, and the label comes from parsing it: a reason
                // "2" shows lifeOptions[1].
                if(!TextUtils.isEmpty(data.getQlq_reason())){
                    tvLifeThree.setTag(data.getQlq_reason());
                    tvLifeThree.setText(lifeOptions[NumberParser.parseInt(data.getQlq_reason()) - 1]);
                }
            }
        }

        String cur_action_select = data.getAction_chief_select();
        if (!TextUtils.isEmpty(cur_action_select)) {
            // Each of 1, 2 and 3 checks its box, and 3 also restores the remark; other numbers are
            // skipped.
            String[] actionSelects = cur_action_select.split(",");
            for (int i = 0; i < actionSelects.length; i++) {
                int curId = NumberParser.parseInt(actionSelects[i]);
                if (curId == 1) {
                    cbActionOne.setChecked(true);
                } else if (curId == 2) {
                    cbActionTwo.setChecked(true);
                } else if (curId == 3) {
                    cbActionThree.setChecked(true);
                    etActionRemark.setText(data.getAction_chief_else());
                }
            }
        }

        String dvs = data.getDistant_vision_select();
        if (!TextUtils.isEmpty(dvs)) {
            String[] arr = dvs.split(",");
            for (int i = 0; i < arr.length; i++) {
                int id = NumberParser.parseInt(arr[i]);
                // getChildAt returns null for a position outside the child range, and the null
                // check then skips it, so a value with no matching box is ignored.
                CheckBox cb = (CheckBox) flowDistantVision.getChildAt(id - 1);
                if (null != cb) {
                    cb.setChecked(true);
                }
            }
        }

        String nvs = data.getNear_vision_select();
        if (!TextUtils.isEmpty(nvs)) {
            String[] arr = nvs.split(",");
            for (int i = 0; i < arr.length; i++) {
                int id = NumberParser.parseInt(arr[i]);
                CheckBox cb = (CheckBox) flowNearVision.getChildAt(id - 1);
                if (null != cb) {
                    cb.setChecked(true);
                }
            }
        }

        // The walk pickers are enabled here for option 2 because the group listener is not bound
        // yet.
        if (!TextUtils.isEmpty(data.getWalk_select())) {
            walkSelect = data.getWalk_select();
            if (data.getWalk_select().equals("1")) {
                rbWalkOne.setChecked(true);
            } else if (data.getWalk_select().equals("2")) {
                rbWalkTwo.setChecked(true);
                setWalkOptionsEnabled(true);
            }
        }

        // Set even when the saved value is null or empty, which replaces any text already in the
        // field.
        etDistantVisionElse.setText(data.getDistant_vision_else());
        etNearVisionElse.setText(data.getNear_vision_else());
        // The tag keeps the saved String, the same type the walk pickers store, so collectToBean
        // writes it back unchanged.
        if (!TextUtils.isEmpty(data.getWalk_vision())) {
            String[] walk_vision = getResources().getStringArray(R.array.walk_vision);
            tvWalkVision.setText(walk_vision[NumberParser.parseInt(data.getWalk_vision()) - 1]);
            tvWalkVision.setTag(data.getWalk_vision());
        }
        if (!TextUtils.isEmpty(data.getWalk_tool())) {
            String[] walk_tool = getResources().getStringArray(R.array.walk_tool);
            tvWalkTool.setText(walk_tool[NumberParser.parseInt(data.getWalk_tool()) - 1]);
            tvWalkTool.setTag(data.getWalk_tool());
        }
        if (!TextUtils.isEmpty(data.getWalk_method())) {
            String[] walk_method = getResources().getStringArray(R.array.walk_method);
            tvWalkMethod.setText(walk_method[NumberParser.parseInt(data.getWalk_method()) - 1]);
            tvWalkMethod.setTag(data.getWalk_method());
        }


        if (!TextUtils.isEmpty(data.getIf_have_audiphone_radio())) {
            audiphoneRadio=data.getIf_have_audiphone_radio();
            if (data.getIf_have_audiphone_radio().equals("1")) {
                rbAudiphoneYes.setChecked(true);
                // Visibility is set here directly because the audiphone group listener is not
                // bound until bindListeners runs.
                llAudiphoneYes.setVisibility(View.VISIBLE);
                llAudiphoneNo.setVisibility(View.GONE);
                String[] audiphoneTypeOptions = getResources().getStringArray(R.array.follow_one_type);
                // Each saved index both sets the label and fills the field that collectToBean
                // reads, so saving an untouched form writes the same values back.
                if (!TextUtils.isEmpty(data.getIf_have_audiphone_type())){
                    audiphoneType=data.getIf_have_audiphone_type();
                    tvAudiphoneType.setText(audiphoneTypeOptions[NumberParser.parseInt(audiphoneType) - 1]);
                }
                String[] audiphoneSourceOptions = getResources().getStringArray(R.array.follow_one_source);
                if (!TextUtils.isEmpty(data.getIf_have_audiphone_source())){
                    audiphoneSource=data.getIf_have_audiphone_source();
                    tvAudiphoneSource.setText(audiphoneSourceOptions[NumberParser.parseInt(audiphoneSource) - 1]);
                }
                String[] audiphoneCostOptions = getResources().getStringArray(R.array.follow_one_cost);
                if (!TextUtils.isEmpty(data.getIf_have_audiphone_cost())){
                    audiphoneCost=data.getIf_have_audiphone_cost();
                    tvAudiphoneCost.setText(audiphoneCostOptions[NumberParser.parseInt(audiphoneCost) - 1]);
                }
                String[] audiphoneDayOptions = getResources().getStringArray(R.array.follow_one_day);
                if (!TextUtils.isEmpty(data.getIf_have_audiphone_day())){
                    audiphoneDay=data.getIf_have_audiphone_day();
                    tvAudiphoneDay.setText(audiphoneDayOptions[NumberParser.parseInt(audiphoneDay) - 1]);
                }
                String[] audiphoneMinuteOptions = getResources().getStringArray(R.array.follow_one_minute);
                if (!TextUtils.isEmpty(data.getIf_have_audiphone_minute())){
                    audiphoneMinute=data.getIf_have_audiphone_minute();
                    tvAudiphoneMinute.setText(audiphoneMinuteOptions[NumberParser.parseInt(audiphoneMinute) - 1]);
                }
                data.setIf_have_audiphone_type(audiphoneType);
                data.setIf_have_audiphone_source(audiphoneSource);
                data.setIf_have_audiphone_cost(audiphoneCost);
                data.setIf_have_audiphone_day(audiphoneDay);
                data.setIf_have_audiphone_minute(audiphoneMinute);
            } else if (data.getIf_have_audiphone_radio().equals("2")) {
                rbAudiphoneNo.setChecked(true);
                llAudiphoneYes.setVisibility(View.GONE);
                llAudiphoneNo.setVisibility(View.VISIBLE);
                String[] audiphoneReasonOptions = getResources().getStringArray(R.array.follow_one_reason);
                if (!TextUtils.isEmpty(data.getIf_have_audiphone_reason())){
                    audiphoneReason=data.getIf_have_audiphone_reason();
                    tvAudiphoneReason.setText(audiphoneReasonOptions[NumberParser.parseInt(audiphoneReason) - 1]);
                }
            }
        }

        // Runs for every non-null record. With no saved radio, the bean receives the current
        // audiphoneRadio, which is "" unless it was set earlier.
        data.setIf_have_audiphone_radio(audiphoneRadio);
        if (audiphoneRadio.equals("1")) {
            data.setIf_have_audiphone_type(audiphoneType);
            data.setIf_have_audiphone_source(audiphoneSource);
            data.setIf_have_audiphone_cost(audiphoneCost);
            data.setIf_have_audiphone_day(audiphoneDay);
            data.setIf_have_audiphone_minute(audiphoneMinute);
            String cur_use_rranslation=data.getIf_have_audiphone_select();
            if (!TextUtils.isEmpty(cur_use_rranslation)) {
                // Only the exact strings "1", "2" and "1,2" are recognised; any other form, such
                // as "2,1", checks nothing.
                if (cur_use_rranslation.equals("1")) {
                    cbAudiphoneOne.setChecked(true);
                } else if (cur_use_rranslation.equals("2")) {
                    cbAudiphoneTwo.setChecked(true);
                } else if (cur_use_rranslation.equals("1,2")) {
                    cbAudiphoneOne.setChecked(true);
                    cbAudiphoneTwo.setChecked(true);
                }
            }

            String whyneed=data.getIf_have_audiphone_whyneed();
            if(!TextUtils.isEmpty(whyneed)){
                String[] whyneeds=whyneed.split(",");
                for(int i=0;i<whyneeds.length;i++){
                    int idi=NumberParser.parseInt(whyneeds[i]);
                    // A value n checks child n - 1; an out-of-range value gives a null child and
                    // is skipped.
                    CheckBox cb=(CheckBox)flowWhyNeed.getChildAt(idi-1);
                    if (null!=cb){
                        cb.setChecked(true);
                    }
                }
            }


        } else if (audiphoneRadio.equals("2")) {
            data.setIf_have_audiphone_reason(audiphoneReason);
        }

        bindListeners();

    }



}
