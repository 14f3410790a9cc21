/*
 * Links a fixed set of vision, original-lens, naked-eye sphere/cylinder/axis, remark and add text
 * fields to an OKDetailBean in both directions. setData copies bean values into the fields, keeps
 * the bean, and then binds validators, focus order and change watchers; fillData reads the trimmed
 * text back into a bean. Each field passed to bindFocusListener joins focusFields in call order.
 * Gaining focus moves focusIndex to the field after it, which onKeyEvent jumps to on Enter, and
 * losing focus reformats the text by the field's id. initViews must run before setData, and
 * setData before fillData, because fillData reads the exam code list from the bean that setData
 * keeps.
 */
package com.telrovik.tabPage.basiccheck;

import static com.cyrevio.ambulatory.R.id.*;
import static com.cyrevio.ambulatory.R.layout.fragment_basic_one;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.telrovik.tabPage.BaseAutoVFragment;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

public class BasicOneFragment extends BaseAutoVFragment {

    private EditText farLuoOd, farLuoOs, farLuoOu, farLuoRemark;
    private EditText farYuanOd, farYuanOs, farYuanOu, farYuanRemark;
    private EditText nearLuoOd, nearLuoOs, nearLuoOu, nearLuoRemark;
    private EditText nearYuanOd, nearYuanOs, nearYuanOu, nearYuanRemark;
    private EditText ogNakedEyeBallOd, ogNakedEyeColumnOd, ogNakedEyeAxisOd,ogNakedEyeRemarkOd,ogNakedEyeBallOs;
    private EditText ogNakedEyeColumnOs, ogNakedEyeAxisOs,ogNakedEyeRemarkOs,dataAdd;
    private OKDetailBean detailBean;
    /**
     * Registration order here is the Enter navigation order; setupFields clears and refills it,
     * and isInputValid inspects only the fields it holds.
     */
    private List<EditText> focusFields=new ArrayList<>();//需要出现下一项功能的集合;
    /**
     * Starts at 1, so Enter pressed before any field has gained focus jumps to the second
     * registered field (farLuoOs), not the first.
     */
    private int focusIndex=1;//每次需要移动的下一个索引;


    /**
     * fun: 给每个控件添加点击遍历事件
     * param: [editText]
     * return: void
     */
    private void bindFocusListener(final EditText editText) {
        // Adding to the list before setting the listener keeps each field's list index equal to
        // its position in the setupFields calls. An Android view holds one focus-change listener,
        // so binding again replaces the earlier listener instead of stacking another.
        focusFields.add(editText);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                //获取焦点时更新下一个索引
                if (hasFocus) {
                    int id = editText.getId();
                    // Points focusIndex at the following field so the next Enter moves forward
                    // from here.
                    moveFocusIndex(id);
                }
                //失去焦点时格式化输入值
                if (!hasFocus) {
                    int id = editText.getId();
                    // Sphere and cylinder ids get a signed two-decimal format, vision and
                    // original-lens ids get decimal zero padding, and the value ids get a leading
                    // dot replaced; any other id, such as remarks, axis or add, keeps its text as
                    // typed.
                    if (id == naked_eye_ball || id == naked_eye_os_ball|| id == naked_eye_ball_1|| id == naked_eye_os_ball_1
                            ||id==og_naked_eye_ball || id == og_naked_eye_os_ball|| id== naked_eye_column|| id== naked_eye_os_column||
                            id== naked_eye_column_1|| id== naked_eye_os_column_1|| id== og_naked_eye_column|| id== og_naked_eye_os_column) {
                        AmountFormatter.formatSignedTwoDecimals(editText);
                    }else if(id== et_far_luo_od|| id== et_far_luo_os|| id== et_far_luo_ou|| id== et_far_yuan_od
                            ||id== et_far_yuan_os|| id== et_far_yuan_ou|| id== et_near_luo_od|| id== et_near_luo_os
                            ||id== et_near_luo_ou|| id== et_near_yuan_od|| id== et_near_yuan_os|| id==et_near_yuan_ou ) {
                        AmountFormatter.padDecimalZeros(editText);
                    }else if(id==et_far_value|| id==et_near_value|| id==et_od_value|| id==et_os_value){
                        AmountFormatter.replaceLeadingDot(editText);
                    }
                }
            }
        });
    }

    /**
     * @function:*************给跳转参数赋值*****************
     * @return
     */
    private void moveFocusIndex(int id) {
        // Scans the whole list without stopping early, so if an id appears twice the last match
        // wins. With the 25 fields from setupFields: focus on farLuoOd (index 0) sets focusIndex
        // to 1; focus on dataAdd (index 24, the last) sets it to 24, so Enter refocuses the same
        // field instead of running past the end.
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


    private void setupFields() {
        // Sphere, cylinder and axis fields of both eyes get range validators, in addition to the
        // blur formatting bound below.
        InputValidators.bindBallValidator(getActivity(), ogNakedEyeBallOd);
        InputValidators.bindBallValidator(getActivity(), ogNakedEyeBallOs);
        InputValidators.bindColumnValidator(getActivity(), ogNakedEyeColumnOd);
        InputValidators.bindColumnValidator(getActivity(), ogNakedEyeColumnOs);
        InputValidators.bindAngleValidator(getActivity(), ogNakedEyeAxisOd);
        InputValidators.bindAngleValidator(getActivity(), ogNakedEyeAxisOs);

        // Clearing first stops repeated setData calls from appending the same fields again, which
        // would shift every index after the first pass.
        focusFields.clear();
        bindFocusListener(farLuoOd);
        bindFocusListener(farLuoOs);
        bindFocusListener(farLuoOu);
        bindFocusListener(farLuoRemark);
        bindFocusListener(farYuanOd);
        bindFocusListener(farYuanOs);
        bindFocusListener(farYuanOu);
        bindFocusListener(farYuanRemark);
        bindFocusListener(nearLuoOd);
        bindFocusListener(nearLuoOs);
        bindFocusListener(nearLuoOu);
        bindFocusListener(nearLuoRemark);
        bindFocusListener(nearYuanOd);
        bindFocusListener(nearYuanOs);
        bindFocusListener(nearYuanOu);
        bindFocusListener(nearYuanRemark);
        bindFocusListener(ogNakedEyeBallOd);
        bindFocusListener(ogNakedEyeColumnOd);
        bindFocusListener(ogNakedEyeAxisOd);
        bindFocusListener(ogNakedEyeRemarkOd);
        bindFocusListener(ogNakedEyeBallOs);
        bindFocusListener(ogNakedEyeColumnOs);
        bindFocusListener(ogNakedEyeAxisOs);
        bindFocusListener(ogNakedEyeRemarkOs);
        //ADD
        bindFocusListener(dataAdd);

        // Change watchers are attached to exactly these eighteen fields: the sixteen vision and
        // original-lens fields, the right-eye remark and the add field.
        InputValidators.bindChangeWatchers(farLuoOd, farLuoOs, farLuoOu, farLuoRemark, farYuanOd, farYuanOs, farYuanOu, farYuanRemark, nearLuoOd, nearLuoOs, nearLuoOu, nearLuoRemark, nearYuanOd, nearYuanOs, nearYuanOu, nearYuanRemark, ogNakedEyeRemarkOd, dataAdd);

    }

    /**
     * @function:监听键盘事件：KeyEvent.KEYCODE_ENTER
     * @param
     * @return
     */
    public void onKeyEvent(KeyEvent keyEvent) {
        int keyCode = keyEvent.getKeyCode();
        // Only Enter is handled; every other key returns without effect.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Before setData has run, focusFields is empty and Enter does nothing.
            if (null != focusFields && focusFields.size() != 0) {
                EditText editText = focusFields.get(focusIndex);
                if (null != editText) {
                    // Focusability is set before requestFocus, because a view that is not
                    // focusable ignores the request.
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                }
            }

        }
    }



    /**
     * @param :要填充到的OKDetailBean
     * @function:*************填充字段,页面展示到OKDetailBean*****************
     * @return:返回OKDetailBean
     */
    public OKDetailBean fillData(OKDetailBean bean) {

        //远距离视力
        bean.setData_od_distance_vision(farLuoOd.getText().toString().trim());
        // Every value is trimmed before storing, so a field holding only spaces is written to the
        // bean as an empty string.
        bean.setData_os_distance_vision(farLuoOs.getText().toString().trim());
        bean.setData_ou_distance_vision(farLuoOu.getText().toString().trim());
        bean.setData_distance_vision_rem(farLuoRemark.getText().toString().trim());
        //近距离视力
        bean.setData_od_near_vision(nearLuoOd.getText().toString().trim());
        bean.setData_os_near_vision(nearLuoOs.getText().toString().trim());
        bean.setData_ou_near_vision(nearLuoOu.getText().toString().trim());
        bean.setData_near_vision_rem(nearLuoRemark.getText().toString().trim());
        //远距离原镜
        bean.setData_od_distance_original(farYuanOd.getText().toString().trim());
        bean.setData_os_distance_original(farYuanOs.getText().toString().trim());
        bean.setData_ou_distance_original(farYuanOu.getText().toString().trim());
        bean.setData_distance_original_rem(farYuanRemark.getText().toString().trim());
        //近距离原镜
        bean.setData_od_near_original(nearYuanOd.getText().toString().trim());
        bean.setData_os_near_original(nearYuanOs.getText().toString().trim());
        bean.setData_ou_near_original(nearYuanOu.getText().toString().trim());
        bean.setData_near_original_rem(nearYuanRemark.getText().toString().trim());
        //裸眼
        bean.setData_od_sphere(ogNakedEyeBallOd.getText().toString().trim());
        bean.setData_od_cylinder(ogNakedEyeColumnOd.getText().toString().trim());
        bean.setData_od_axis(ogNakedEyeAxisOd.getText().toString().trim());
        bean.setData_od_rem(ogNakedEyeRemarkOd.getText().toString().trim());
        bean.setData_os_sphere(ogNakedEyeBallOs.getText().toString().trim());
        bean.setData_os_cylinder(ogNakedEyeColumnOs.getText().toString().trim());
        bean.setData_os_axis(ogNakedEyeAxisOs.getText().toString().trim());
        bean.setData_os_rem(ogNakedEyeRemarkOs.getText().toString().trim());
        //ADD
        bean.setData_add(dataAdd.getText().toString().trim());
        //代码项目
        bean.setExam_code_list(detailBean.getExam_code_list());
        // The exam code list in the line above is copied from detailBean, the bean last given to
        // setData, while the item list is rebuilt through the inherited getExamItems.
        bean.setExam_item_list(getExamItems());
        // Returns the same instance it received, filled in place.
        return bean;
    }



    /**
     * @param :OKDetailBean输入
     * @function:*************OKDetailBean数据还原View*****************
     * @return:
     */
    public void setData(OKDetailBean bean) {
        // A null bean returns before anything is stored or bound, so detailBean and focusFields
        // keep their earlier state.
        if (bean == null)
            return;
        // Kept so that fillData can later copy its exam code list.
        detailBean = bean;
        //远距离视力
        farLuoOd.setText(bean.getData_od_distance_vision());
        farLuoOs.setText(bean.getData_os_distance_vision());
        farLuoOu.setText(bean.getData_ou_distance_vision());
        farLuoRemark.setText(bean.getData_distance_vision_rem());
        //近距离视力
        nearLuoOd.setText(bean.getData_od_near_vision());
        nearLuoOs.setText(bean.getData_os_near_vision());
        nearLuoOu.setText(bean.getData_ou_near_vision());
        nearLuoRemark.setText(bean.getData_near_vision_rem());
        //远距离原镜
        farYuanOd.setText(bean.getData_od_distance_original());
        farYuanOs.setText(bean.getData_os_distance_original());
        farYuanOu.setText(bean.getData_ou_distance_original());
        farYuanRemark.setText(bean.getData_distance_original_rem());
        //近距离原镜
        nearYuanOd.setText(bean.getData_od_near_original());
        nearYuanOs.setText(bean.getData_os_near_original());
        nearYuanOu.setText(bean.getData_ou_near_original());
        nearYuanRemark.setText(bean.getData_near_original_rem());
        //裸眼
        ogNakedEyeBallOd.setText(bean.getData_od_sphere());
        ogNakedEyeColumnOd.setText(bean.getData_od_cylinder());
        ogNakedEyeAxisOd.setText(bean.getData_od_axis());
        ogNakedEyeRemarkOd.setText(bean.getData_od_rem());
        ogNakedEyeBallOs.setText(bean.getData_os_sphere());
        ogNakedEyeColumnOs.setText(bean.getData_os_cylinder());
        ogNakedEyeAxisOs.setText(bean.getData_os_axis());
        ogNakedEyeRemarkOs.setText(bean.getData_os_rem());
        //ADD
        dataAdd.setText(bean.getData_add());

        // Runs after the text is restored, so the validators and watchers are bound once the
        // values are already in place; each call clears focusFields and registers all 25 fields
        // again.
        setupFields();
        // Inherited helper that shows the bean's exam items; fillData reads them back through
        // getExamItems.
        showExamItems(bean, bean.getExam_item_list());
    }

    @Override
    public boolean isLazyLoad() {
        return false;
    }


    @Override
    public int getLayoutId() {
        return fragment_basic_one;
    }

    @Override
    public void initData() {
        // Only looks up the views; no listener is bound until setData calls setupFields.
        initViews();
    }

    @Override
    public void initViews() {
        //远距离视力
        farLuoOd = (EditText) rootView.findViewById(et_far_luo_od);
        // Each cast expects the layout to define these ids as EditText views; setData, fillData
        // and setupFields all dereference the fields without null checks.
        farLuoOs = (EditText) rootView.findViewById(et_far_luo_os);
        farLuoOu = (EditText) rootView.findViewById(et_far_luo_ou);
        farLuoRemark = (EditText) rootView.findViewById(et_far_luo_remark);
        //远距离原镜
        farYuanOd = (EditText) rootView.findViewById(et_far_yuan_od);
        farYuanOs = (EditText) rootView.findViewById(et_far_yuan_os);
        farYuanOu = (EditText) rootView.findViewById(et_far_yuan_ou);
        farYuanRemark = (EditText) rootView.findViewById(et_far_yuan_remark);
        //近距离视力
        nearLuoOd = (EditText) rootView.findViewById(et_near_luo_od);
        nearLuoOs = (EditText) rootView.findViewById(et_near_luo_os);
        nearLuoOu = (EditText) rootView.findViewById(et_near_luo_ou);
        nearLuoRemark = (EditText) rootView.findViewById(et_near_luo_remark);
        //近距离原镜
        nearYuanOd = (EditText) rootView.findViewById(et_near_yuan_od);
        nearYuanOs = (EditText) rootView.findViewById(et_near_yuan_os);
        nearYuanOu = (EditText) rootView.findViewById(et_near_yuan_ou);
        nearYuanRemark = (EditText) rootView.findViewById(et_near_yuan_remark);
        //裸眼
        ogNakedEyeBallOd =(EditText)rootView.findViewById(og_naked_eye_ball);
        ogNakedEyeColumnOd = (EditText)rootView.findViewById(og_naked_eye_column);
        ogNakedEyeAxisOd =(EditText)rootView.findViewById(og_naked_eye_axis);
        ogNakedEyeRemarkOd = (EditText)rootView.findViewById(og_naked_eye_remark);
        ogNakedEyeBallOs = (EditText)rootView.findViewById(og_naked_eye_os_ball);
        ogNakedEyeColumnOs = (EditText)rootView.findViewById(og_naked_eye_os_column);
        ogNakedEyeAxisOs = (EditText)rootView.findViewById(og_naked_eye_os_axis);
        ogNakedEyeRemarkOs  = (EditText)rootView.findViewById(og_naked_eye_os_remark);
        //Add
        dataAdd = (EditText)rootView.findViewById(et_data_add);
    }



    public boolean isInputValid() {
        // A field fails only when its tag equals the string "false"; a null or any other tag
        // passes. Before setData the list is empty and the result is true.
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
