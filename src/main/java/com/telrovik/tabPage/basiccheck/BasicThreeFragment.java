/*
 * Drives a count-based exam page where the user first picks the single version option, which
 * enables the graph group picker, and then picks a group, which unlocks the six count and remark
 * fields and fills both total fields from a table kept in step with the group list. setData
 * restores these views from an OKDetailBean and only then binds Enter-key focus order and range
 * validators; fillData writes the trimmed view text back into a bean. Each option choice posts an
 * OptionSelectedEvent on the shared event bus, and this fragment's own subscription turns it into
 * the isRead flag that makes the back key show a discard dialog.
 */
package com.telrovik.tabPage.basiccheck;

import com.telrovik.history.R;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import common.core.app.event.OptionSelectedEvent;
import app.common.util.NumberParser;
import app.common.util.EventBusHost;

import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.InputValidators;
import app.common.util.OptionPicker;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class BasicThreeFragment extends BaseFragment {
    private TextView plRemark;
    private TextView picSelect;
    private EditText odTrueCount;
    private EditText odAllCount;
    private EditText odRemark;
    private EditText osTrueCount;
    private EditText osAllCount;
    private EditText osRemark;
    /**
     * Holds the six count and remark fields in Enter order, right eye first; initFocusRules fills
     * it.
     */
    private List<EditText> focusFields = new ArrayList<>();//需要出现下一项功能的集合;
    /**
     * Starts at 1, so Enter before any field has gained focus goes to odAllCount, the second
     * registered field.
     */
    private int focusIndex = 1;//每次需要移动的下一个索引;
    /**
     * Single entry offered by the version picker; whichever text is shown is what fillData stores
     * as the exam version.
     */
    private String[] str_c = new String[]{"假同色盲本，作者：俞自萍；出版社：人民卫生出版社；版本：第五版"};
    //图片的组别数组
    private String[] str_picSelect = new String[]{"1", "2", "3", "4", "5"};
    //总数数组
    private String[] str_odAllCount = new String[]{"13", "9", "15", "14", "14"};
    //已选择过选项的标记位  为 true 时按返回键弹出对话框
    private boolean isRead = false;
    /**
     * Held so that a repeated subscribe call or onDestroy can release the event-bus subscription.
     */
    private Subscription examEventSubscription;
    /**
     * fun: 给每个控件添加点击遍历事件
     * param: [editText]
     * return: void
     */
    private void bindFocusListener(final EditText editText) {
        // Adding before setting the listener keeps each field's index equal to its order in
        // initFocusRules; rebinding replaces the view's one focus-change listener.
        focusFields.add(editText);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                //获取焦点时更新下一个索引
                if (hasFocus) {
                    int id = editText.getId();
                    moveFocusIndex(id);
                }

            }
        });
    }
    /**
     * describe: 设置输入框是否可编辑 true可输入 false不能输入
     * * @param editText:
     * * @param editable:
     * * @return void
     */
    private void setEditable(EditText editText, boolean editable){
        // Locking only clears focusable, while unlocking also restores focusability in touch mode,
        // which onKeyEvent likewise sets before requesting focus.
        if(!editable){
               editText.setFocusable(false);
        }else {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
        }
    }
    /**
     * @function:给某个textview设置弹出选项的点击事件
     * @param
     * @return
     */
    private void bindOptionClick(final TextView textView, final String[] options) {
        textView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Opens the picker on every tap, so an earlier version choice can be replaced.
                showOptionDialog(textView, options, false);
            }
        });
    }
    /**
     * @function:*************弹出选项对话框，选中后写入textView*****************
     */
    private void showOptionDialog(final TextView textView, String[] options, boolean isClose) {
        OptionPicker.show(getActivity(), options, new OptionPicker.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int position, String text) {
                // Posting marks the page as edited, because this fragment's own subscription sets
                // isRead on each event.
                EventBusHost.getInstance().post(new OptionSelectedEvent());
                // Stores the 1-based position, so choosing the first and only version option gives
                // tag 1.
                textView.setTag(position + 1);
                textView.setText(text);
                // Choosing a version unlocks the graph group picker, which setData otherwise
                // disables when no version is stored.
                picSelect.setEnabled(true);
            }
        });
    }
    /**
     * @fuction:*************获取焦点时候给下一个索引赋值*****************
     * @param
     * @return:跳转索引
     */
    private void moveFocusIndex(int id) {
        // Example with the six fields: focus on odRemark (index 2) sets focusIndex to 3, so Enter
        // moves to osTrueCount; focus on osRemark (index 5, the last) keeps it at 5, so Enter
        // stays put.
        for (int i = 0; i < focusFields.size(); i++) {
            if (focusFields.get(i).getId() == id) {
                if (i == focusFields.size() - 1) {
                    focusIndex = i;
                } else {
                    focusIndex = i + 1;
                }
            }
        }
    }
    /*
     * @describe:  设置焦点顺序与输入校验
     * @param
     * @return
     */
    private void initFocusRules() {
        // Cleared first because setData, and therefore this method, may run more than once.
        focusFields.clear();
        //右眼
        bindFocusListener(odTrueCount);
        bindFocusListener(odAllCount);
        bindFocusListener(odRemark);
        //左眼
        bindFocusListener(osTrueCount);
        bindFocusListener(osAllCount);
        bindFocusListener(osRemark);
        // Each eye's total field is validated together with the group view and its count field,
        // and the next two lines check each count against its own total.
        InputValidators.bindPageRangeValidator(getActivity(), odAllCount, picSelect, odTrueCount);
        InputValidators.bindPageRangeValidator(getActivity(), osAllCount, picSelect, osTrueCount);
        InputValidators.bindMaxPageValidator(getActivity(),odTrueCount , odAllCount);
        InputValidators.bindMaxPageValidator(getActivity(),osTrueCount , osAllCount);
    }

    /**
     * @fuction:*************订阅事件，监听是否进入了请选择*****************
     * @param
     * @return
     */
    private void subscribeExamEvent() {
        // Dropping the previous subscription keeps a repeated initData from delivering each event
        // twice.
        if (examEventSubscription != null) {
            examEventSubscription.unsubscribe();
        }
        examEventSubscription = EventBusHost.getInstance()
                .toObservable(OptionSelectedEvent.class)
                .subscribe(new Subscriber<OptionSelectedEvent>() {

                    @Override
                    public void onNext(OptionSelectedEvent event) {
                        // Set by a choice in either picker; nothing in this class ever resets it
                        // to false.
                        isRead = true;
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }





    private void showGraphGroupDialog() {
        OptionPicker.show(getActivity(), str_picSelect, new OptionPicker.OnOptionSelectedListener() {

            @Override
            public void onOptionSelected(int position, String text) {
                // Same event as the version picker, so a group choice also sets isRead.
                EventBusHost.getInstance().post(new OptionSelectedEvent());
                //输入框那边需要设为 可填写  每次选择下拉框后需要 初始化
                if(TextUtils.isEmpty(text)) {
                    setEditable(odTrueCount,false);
                    setEditable(osTrueCount,false);
                    setEditable(odAllCount,false);
                    setEditable(osAllCount,false);
                    setEditable(odRemark,false);
                    setEditable(osRemark,false);
                }else {
                    setEditable(odTrueCount,true);
                    setEditable(osTrueCount,true);
                    setEditable(odAllCount,true);
                    setEditable(osAllCount,true);
                    setEditable(odRemark,true);
                    setEditable(osRemark,true);
                }
                picSelect.setText(text);
                // position indexes str_odAllCount in step with str_picSelect; picking "3"
                // (position 2) sets both eyes' totals to "15" and picking "2" sets "9", replacing
                // any totals typed earlier.
                odAllCount.setText(str_odAllCount[position]);
                osAllCount.setText(str_odAllCount[position]);
            }
        });
    }




    /**
     * 监听键盘事件：回车移动到下一个输入框，选择过选项后按返回键弹出对话框
     */
    public void onKeyEvent(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        // Enter moves focus to focusFields at focusIndex, as set by the last focused field.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (null != focusFields && focusFields.size() != 0) {
                // With no field focused yet this is index 1, odAllCount; with the last field
                // focused it is that field again.
                EditText editText = focusFields.get(focusIndex);
                if (null != editText) {
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                }
            }
        }else if (keyCode == KeyEvent.KEYCODE_BACK &&keyEvent.getAction() != KeyEvent.ACTION_UP) {
            // The check above acts on any action except ACTION_UP, so one press shows the dialog
            // only once, and only after some option has been chosen.
            if(isRead){
                DialogUtils.showDiscardEditDialog(getActivity());
            }
        }
    }


    /**
     * @param :要填充到的OKDetailBean
     * @function:*************填充字段,页面展示到OKDetailBean*****************
     * @return:返回OKDetailBean
     */
    public OKDetailBean fillData(OKDetailBean bean) {
        // Version and group come from the picker TextViews' text, so the group is stored as its
        // label, such as "3", which setData turns back into an index.
        bean.setParachromatoblepsia_exam_version(plRemark.getText().toString().trim());
        bean.setParachromatoblepsia_graph_group(picSelect.getText().toString().trim());
        bean.setParachromatoblepsia_exam_od_num(odTrueCount.getText().toString().trim());
        bean.setParachromatoblepsia_exam_od_total_num(odAllCount.getText().toString().trim());
        bean.setParachromatoblepsia_exam_od_rem(odRemark.getText().toString().trim());
        bean.setParachromatoblepsia_exam_os_num(osTrueCount.getText().toString().trim());
        bean.setParachromatoblepsia_exam_os_total_num(osAllCount.getText().toString().trim());
        bean.setParachromatoblepsia_exam_os_rem(osRemark.getText().toString().trim());
        return bean;
    }


    /**
     * @param :OKDetailBean输入
     * @function:*************OKDetailBean数据还原View*****************
     * @return:
     */
    public void setData(OKDetailBean bean) {
        // A null bean returns before any view is touched or any focus rule is bound.
        if (bean == null)
            return;
        // A stored version enables the group picker and a null one disables it, matching the
        // unlock order used by showOptionDialog.
        if (bean.getParachromatoblepsia_exam_version() != null) {
            plRemark.setText(bean.getParachromatoblepsia_exam_version());
            picSelect.setEnabled(true);
        }else {
            picSelect.setEnabled(false);
        }
        if(!TextUtils.isEmpty(bean.getParachromatoblepsia_graph_group())){
            // The stored group is 1-based: "3" gives index 2 and label "3"; the six fields then
            // become editable, as after a picker choice.
            picSelect.setText(str_picSelect[NumberParser.toInt(bean.getParachromatoblepsia_graph_group()) - 1]);
            setEditable(odTrueCount, true);
            setEditable(osTrueCount, true);
            setEditable(odAllCount, true);
            setEditable(osAllCount, true);
            setEditable(odRemark, true);
            setEditable(osRemark, true);
        }
        //如果有  右眼 左眼 值
        if (!TextUtils.isEmpty(bean.getParachromatoblepsia_exam_od_total_num())) {
            // Each value is restored only when non-empty, so empty bean fields leave the views
            // showing whatever they already hold.
            odAllCount.setText(bean.getParachromatoblepsia_exam_od_total_num());
        }
        if (!TextUtils.isEmpty(bean.getParachromatoblepsia_exam_od_num())) {
            odTrueCount.setText(bean.getParachromatoblepsia_exam_od_num());
        }
        if (!TextUtils.isEmpty(bean.getParachromatoblepsia_exam_od_rem())) {
            odRemark.setText(bean.getParachromatoblepsia_exam_od_rem());
        }
        if (!TextUtils.isEmpty(bean.getParachromatoblepsia_exam_os_num())) {
            osTrueCount.setText(bean.getParachromatoblepsia_exam_os_num());
        }
        if (!TextUtils.isEmpty(bean.getParachromatoblepsia_exam_os_total_num())) {
            osAllCount.setText(bean.getParachromatoblepsia_exam_os_total_num());
        }
        if (!TextUtils.isEmpty(bean.getParachromatoblepsia_exam_os_rem())) {
            osRemark.setText(bean.getParachromatoblepsia_exam_os_rem());
        }
        // Focus order and validators are bound only after the values are restored.
        initFocusRules();
    }

    @Override
    public void onDestroy() {
        // Releasing and nulling the subscription stops the bus from calling into a destroyed
        // fragment and lets a later subscribe start fresh.
        if (examEventSubscription != null) {
            examEventSubscription.unsubscribe();
            examEventSubscription = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_basic_three;
    }

    @Override
    public void initData() {
        //订阅事件监听  如果早于 点击则无效
        subscribeExamEvent();
        // The subscription is set up before the views are wired, so every later picker choice
        // reaches isRead.
        initViews();
    }

    @Override
    public void initViews() {
        plRemark = rootView.findViewById(R.id.et_pl_remark);
        picSelect = rootView.findViewById(R.id.tv_pic_select);
        odTrueCount = rootView.findViewById(R.id.et_od_true_yeshu);
        odAllCount = rootView.findViewById(R.id.et_od_all_yeshu);
        odRemark = rootView.findViewById(R.id.et_od_yeshu_remark);
        osTrueCount = rootView.findViewById(R.id.et_os_true_yeshu);
        osAllCount = rootView.findViewById(R.id.et_os_all_yeshu);
        osRemark = rootView.findViewById(R.id.et_os_yeshu_remark);
        // Only the version view uses the generic option dialog; the group view uses
        // showGraphGroupDialog, which also sets totals and editability.
        bindOptionClick(plRemark, str_c);
        picSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGraphGroupDialog();
            }
        });
    }




    public boolean checkInput() {
        // Same rule as in the first tab: only a tag equal to "false" fails, and before setData the
        // list is empty so the result is true.
        for (int i = 0; i < focusFields.size(); i++) {
            final EditText editText = focusFields.get(i);
            Object tag = editText.getTag();
            if (tag != null && tag.equals("false")) {
                return false;
            }
        }
        return true;
    }



}
