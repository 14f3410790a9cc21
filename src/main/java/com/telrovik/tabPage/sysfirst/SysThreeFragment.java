/*
 * Shows a form of text fields and a two-button radio group, loads it from an OKDetailBean and
 * writes it back. initViews looks up the views and wires up the radio group and the four select
 * labels. setData copies the bean into the fields and then calls bindFields, which adds input
 * validators, focus-loss formatting, the Enter focus order and change watchers. fillData copies
 * trimmed text and the dominant value back into a bean, and checkInput rejects the form when a
 * registered field is tagged "false". focusableEditTexts and focusIndex are shared by the focus
 * listeners, onKeyEvent and checkInput, and mDominant is shared by the radio listener, setData and
 * fillData.
 */
package com.telrovik.tabPage.sysfirst;

import com.telrovik.history.R;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 验光单
 */
public class SysThreeFragment extends BaseFragment {

	/**
	 * Views are found in initViews: each _right field uses the layout's od id and each _left field
	 * uses the os id, and fillData and setData map them to the bean's od and os properties.
	 */
	private EditText et_far_right;
	private EditText et_far_left;
	private EditText et_near_right;
	private EditText et_near_left;
	/**
	 * 裸眼屈光度
	 */
	private EditText mo_naked_eye_ball_right;
	private EditText mo_naked_eye_column_right;
	private EditText mo_naked_eye_axis_right;
	private EditText mo_naked_eye_water_right;
	private EditText mo_naked_eye_look_right;
	private EditText mo_naked_eye_remark_right;
	private EditText mo_naked_eye_ball_left;
	private EditText mo_naked_eye_column_left;
	private EditText mo_naked_eye_axis_left;
	private EditText mo_naked_eye_water_left;
	private EditText mo_naked_eye_look_left;
	private EditText mo_naked_eye_remark_left;

	/**
	 * 屈光度
	 */
	private EditText et_op_naked_eye_ball_right;
	private EditText et_op_naked_eye_ball_left;
	private EditText et_op_naked_eye_column_right;
	private EditText et_op_naked_eye_column_left;
	private EditText et_op_naked_eye_axis_right;
	private EditText et_op_naked_eye_axis_left;

	/**
	 * 眼睛前部检查
	 */
	private EditText et_eye_before_right;
	/**
	 * Each tv_select label is paired in initViews with the EditText declared just before it, and
	 * tapping the label opens the option dialog for that field.
	 */
	private TextView tv_select_eye_before_right;
	private EditText et_eye_before_left;
	private TextView tv_select_eye_before_left;
	private EditText et_eye_bottom_right;
	private TextView tv_select_eye_bottom_right;
	private EditText et_eye_bottom_left;
	private TextView tv_select_eye_bottom_left;
    /**
     * rb_one stands for mDominant "1" and rb_two for "2", both in the group listener and in
     * setData.
     */
    private RadioButton rb_one;
	private RadioButton rb_two;
	private RadioGroup rg_eye_youshi;

	/**视光瞳距*/
	private EditText et_far_value;
	private EditText et_near_value;
	private EditText et_od_value;
	private EditText et_os_value;
	private EditText et_ipd_remark;

	/**
	 * Holds the registration order from bindFields: onKeyEvent uses it for Enter, updateFocusIndex
	 * looks up positions by view id, and checkInput scans it for failed fields.
	 */
	private List<EditText> focusableEditTexts = new ArrayList<EditText>();
	/**
	 * Starts at 1, so Enter before any registered field has gained focus goes to index 1,
	 * et_far_left. On the first setData call the exam fields request focus before bindFields adds
	 * the focus listeners, so those requests do not move it.
	 */
	private int focusIndex = 1;

	/**
	 * Dominant-eye code that fillData copies into the bean; it is "" until a button is checked or
	 * setData loads a value.
	 */
	private String mDominant = "";

	/**
	 * Package-visible because OptionClickListener shows these entries and OptionSelectCallback
	 * reads them back by index; with one entry, the only valid pick writes "(-)".
	 */
	String[] dialogOptions = {"(-)"};


	/**
	 * Adds the field to the Enter order and replaces any focus listener it had, since a view holds
	 * only one OnFocusChangeListener, so the next setData call does not stack listeners.
	 */
	private void registerField(EditText field){
		focusableEditTexts.add(field);

		field.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					int id = field.getId();
					updateFocusIndex(id);
				}
				if(!hasFocus){
					int id = field.getId();
					// The formatter is chosen by view id, not by field variable. A field whose id
					// is in none of these lists keeps its text as typed. Formatting runs only when
					// focus leaves a field, so text loaded by setData or picked from the dialog
					// is not reformatted until the user visits that field.
					if(id == R.id.et_op_naked_eye_ball || id == R.id.et_op_naked_eye_os_ball
					|| id == R.id.et_op_naked_eye_column || id == R.id.et_op_naked_eye_os_column
					|| id == R.id.mo_naked_eye_ball || id == R.id.mo_naked_eye_os_ball
					|| id == R.id.mo_naked_eye_column || id == R.id.mo_naked_eye_os_column){
						AmountFormatter.formatSignedTwoDecimals(field);
					}else if(id == R.id.et_far_eye_od || id == R.id.et_far_eye_os
					|| id == R.id.et_near_eye_od || id == R.id.et_near_eye_os ){
						AmountFormatter.padDecimalZeros(field);
					}else if(id == R.id.et_far_value || id == R.id.et_near_value
					|| id == R.id.et_od_value || id == R.id.et_os_value ){
						AmountFormatter.replaceLeadingDot(field);
					}else if(id == R.id.mo_naked_eye_look || id == R.id.mo_naked_eye_os_look ){
						AmountFormatter.padDecimalZeros(field);
					}
				}

			}
		});
	}

	
	 /**
     * 设置focus属性
     */
	private void setFieldFocusable(EditText editText, boolean focus){
		// Passing true makes the field focusable by key and by touch and then asks for focus;
		// setData calls it with true for each exam field it fills.
		if(focus){
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();
		}else{
			editText.setFocusable(false);
		}
	 }

	/**
	 * The listener keeps this fragment and et_content, and each tap opens a fresh option dialog
	 * that writes into et_content.
	 */
	private void setOnClick(TextView view,EditText et_content){
		view.setOnClickListener(new OptionClickListener(this, et_content));
	}

	// Enter moves focus to the field after the one that last had focus
	private void updateFocusIndex(int id){
		// Scans the whole list without stopping, so if two registered fields share an id the later
		// position wins, and an id not in the list leaves focusIndex unchanged. With 31 fields,
		// focus on et_far_right (index 0) sets 1, and focus on et_ipd_remark (index 30) keeps 30,
		// so Enter stays on the last field.
		for(int i = 0;i<focusableEditTexts.size();i++){
			if(focusableEditTexts.get(i).getId() == id){
				if(i == focusableEditTexts.size()-1){
					focusIndex = i;
				}else{
					focusIndex = i + 1;
				}
			}
		}
	}

	/**
	 * Installs the input rules, the focus-loss formatting and the Enter order. It runs only from
	 * setData, so until then the Enter list is empty and onKeyEvent does nothing.
	 */
	private void bindFields(){
		// Validators go only on the ball, column, axis and look fields and the four distance-value
		// fields. The near and far vision fields, the water fields and the remarks get none, and
		// these calls run again on every setData.
		InputValidators.bindBallValidator(getActivity(),et_op_naked_eye_ball_right);
		InputValidators.bindBallValidator(getActivity(),et_op_naked_eye_ball_left);
		InputValidators.bindBallValidator(getActivity(),mo_naked_eye_ball_right);
		InputValidators.bindBallValidator(getActivity(),mo_naked_eye_ball_left);
		InputValidators.bindColumnValidator(getActivity(),et_op_naked_eye_column_right);
		InputValidators.bindColumnValidator(getActivity(),et_op_naked_eye_column_left);
		InputValidators.bindColumnValidator(getActivity(),mo_naked_eye_column_right);
		InputValidators.bindColumnValidator(getActivity(),mo_naked_eye_column_left);
		InputValidators.bindAngleValidator(getActivity(),et_op_naked_eye_axis_right);
		InputValidators.bindAngleValidator(getActivity(),et_op_naked_eye_axis_left);
		InputValidators.bindAngleValidator(getActivity(),mo_naked_eye_axis_right);
		InputValidators.bindAngleValidator(getActivity(),mo_naked_eye_axis_left);
		InputValidators.bindSignedNumberValidator(getActivity(),mo_naked_eye_look_right);
		InputValidators.bindSignedNumberValidator(getActivity(),mo_naked_eye_look_left);
		InputValidators.bindDecimalValidator(getActivity(),et_far_value);
		InputValidators.bindDecimalValidator(getActivity(),et_near_value);
		InputValidators.bindDecimalValidator(getActivity(),et_od_value);
		InputValidators.bindDecimalValidator(getActivity(),et_os_value);
		// Cleared first so that calling setData again does not register each field twice in the
		// Enter order.
		focusableEditTexts.clear();
		// This is the Enter order: the vision fields, the right then left prescription, the right
		// then left naked-eye rows, the four exam fields, then the distance values and remark,
		// giving 31 fields at indices 0 to 30.
		registerField(et_far_right);
		registerField(et_far_left);
		registerField(et_near_right);
		registerField(et_near_left);
		registerField(et_op_naked_eye_ball_right);
		registerField(et_op_naked_eye_column_right);
		registerField(et_op_naked_eye_axis_right);
		registerField(et_op_naked_eye_ball_left);
		registerField(et_op_naked_eye_column_left);
		registerField(et_op_naked_eye_axis_left);
		registerField(mo_naked_eye_ball_right);
		registerField(mo_naked_eye_column_right);
		registerField(mo_naked_eye_axis_right);
		registerField(mo_naked_eye_water_right);
		registerField(mo_naked_eye_look_right);
		registerField(mo_naked_eye_remark_right);
		registerField(mo_naked_eye_ball_left);
		registerField(mo_naked_eye_column_left);
		registerField(mo_naked_eye_axis_left);
		registerField(mo_naked_eye_water_left);
		registerField(mo_naked_eye_look_left);
		registerField(mo_naked_eye_remark_left);
		registerField(et_eye_before_right);
		registerField(et_eye_before_left);
		registerField(et_eye_bottom_right);
		registerField(et_eye_bottom_left);

		registerField(et_far_value);
		registerField(et_near_value);
		registerField(et_od_value);
		registerField(et_os_value);
		registerField(et_ipd_remark);
		// Receives the same 31 fields in the same order as the Enter list.
		InputValidators.bindChangeWatchers(et_far_right, et_far_left, et_near_right, et_near_left,
				et_op_naked_eye_ball_right,
				et_op_naked_eye_column_right,
				et_op_naked_eye_axis_right,
				et_op_naked_eye_ball_left,
				et_op_naked_eye_column_left,
				et_op_naked_eye_axis_left,
				mo_naked_eye_ball_right,
				mo_naked_eye_column_right,
				mo_naked_eye_axis_right,
				mo_naked_eye_water_right,
				mo_naked_eye_look_right,
				mo_naked_eye_remark_right,
				mo_naked_eye_ball_left,
				mo_naked_eye_column_left,
				mo_naked_eye_axis_left,
				mo_naked_eye_water_left,
				mo_naked_eye_look_left,
				mo_naked_eye_remark_left,
				et_eye_before_right,
				et_eye_before_left,
				et_eye_bottom_right,
				et_eye_bottom_left,
				et_far_value,
				et_near_value,
				et_od_value,
				et_os_value,
				et_ipd_remark);
	}
	

    @Override
	protected int getLayoutId() {
		return R.layout.fragment_sys_three;
	}

	@Override
	public void initData() {

	}

	/**
	 * Acts on the key code alone, without checking the event action, so each Enter event passed
	 * in, down or up, requests focus on the same target. Nothing happens until setData has filled
	 * the list.
	 */
	public void onKeyEvent(KeyEvent event) {
		int code = event.getKeyCode();

		if(focusableEditTexts == null || focusableEditTexts.size() == 0){
			return;
		}
		if(code == KeyEvent.KEYCODE_ENTER){
			// focusIndex is in range here because updateFocusIndex caps it at size - 1, and
			// bindFields always refills the list with the same 31 fields, so the starting value 1
			// is valid too.
			EditText editText = focusableEditTexts.get(focusIndex);
			if(editText == null) return;
			// Focusability is set before requestFocus, which does nothing on a view that cannot
			// take focus.
			editText.setFocusable(true);
			editText.setFocusableInTouchMode(true);
			editText.requestFocus();
		}

	}

	@Override
	public boolean isPermissionGranted() {
		return false;
	}

    /**
     * Returns false as soon as a registered field carries the String tag "false"; a Boolean tag or
     * any other value passes, because equals compares against a String. Before setData the list is
     * empty and the result is true.
     */
    public boolean checkInput(){
        for (int i=0; i<focusableEditTexts.size(); i++) {
            EditText s = focusableEditTexts.get(i);
            if(s.getTag() != null && s.getTag().equals("false")){
                return false;
            }
        }

        return true;
    }

    /**
     * Writes into and returns the caller's bean, so properties not set here keep their values, and
     * detail must not be null. Right-hand fields go to od properties and left-hand fields to os
     * properties, for example et_op_naked_eye_axis_left goes to primary_prescription_os_axis. Text
     * is trimmed, so "  1.00 " is stored as "1.00".
     */
    public OKDetailBean fillData(OKDetailBean detail){
        detail.setData_od_distance_vision(et_far_right.getText().toString().trim());
        detail.setData_os_distance_vision(et_far_left.getText().toString().trim());
        detail.setData_od_near_vision(et_near_right.getText().toString().trim());
        detail.setData_os_near_vision(et_near_left.getText().toString().trim());
        detail.setPrimary_prescription_od_ball(et_op_naked_eye_ball_right.getText().toString().trim());
        detail.setPrimary_prescription_od_column(et_op_naked_eye_column_right.getText().toString().trim());
        detail.setPrimary_prescription_od_axis(et_op_naked_eye_axis_right.getText().toString().trim());
        detail.setPrimary_prescription_os_ball(et_op_naked_eye_ball_left.getText().toString().trim());
        detail.setPrimary_prescription_os_column(et_op_naked_eye_column_left.getText().toString().trim());
        detail.setPrimary_prescription_os_axis(et_op_naked_eye_axis_left.getText().toString().trim());
        detail.setData_od_sphere(mo_naked_eye_ball_right.getText().toString().trim());
        detail.setData_od_cylinder(mo_naked_eye_column_right.getText().toString().trim());
        detail.setData_od_axis(mo_naked_eye_axis_right.getText().toString().trim());
        detail.setData_od_prism(mo_naked_eye_water_right.getText().toString().trim());
        detail.setData_od_vision(mo_naked_eye_look_right.getText().toString().trim());
        detail.setData_od_memo(mo_naked_eye_remark_right.getText().toString().trim());
        detail.setData_os_sphere(mo_naked_eye_ball_left.getText().toString().trim());
        detail.setData_os_cylinder(mo_naked_eye_column_left.getText().toString().trim());
        detail.setData_os_axis(mo_naked_eye_axis_left.getText().toString().trim());
        detail.setData_os_prism(mo_naked_eye_water_left.getText().toString().trim());
        detail.setData_os_vision(mo_naked_eye_look_left.getText().toString().trim());
        detail.setData_os_memo(mo_naked_eye_remark_left.getText().toString().trim());
        detail.setAnterior_segment_check_od(et_eye_before_right.getText().toString().trim());
        detail.setAnterior_segment_check_os(et_eye_before_left.getText().toString().trim());
        detail.setFundus_examination_od(et_eye_bottom_right.getText().toString().trim());
        detail.setFundus_examination_os(et_eye_bottom_left.getText().toString().trim());
        // This is "1" or "2" once a radio button has been checked. Otherwise it is the empty
        // string or the value loaded by setData.
        detail.setDominant_eye(mDominant);
        detail.setOpto_far_pd(et_far_value.getText().toString().trim());
        detail.setOpto_near_pd(et_near_value.getText().toString().trim());
        detail.setOpto_od_pd(et_od_value.getText().toString().trim());
        detail.setOpto_os_pd(et_os_value.getText().toString().trim());
        detail.setOpto_pd_rem(et_ipd_remark.getText().toString().trim());
        return detail;
    }

    public void setData(OKDetailBean detail){
        // A null bean returns before bindFields, leaving the fields, listeners and Enter list as
        // they were.
        if(detail == null) return;
        // TextView.setText treats a null getter result as empty text, so missing bean values show
        // as blank fields.
        et_far_right.setText(detail.getData_od_distance_vision());
        et_far_left.setText(detail.getData_os_distance_vision());
        et_near_right.setText(detail.getData_od_near_vision());
        et_near_left.setText(detail.getData_os_near_vision());
        et_op_naked_eye_ball_right.setText(detail.getPrimary_prescription_od_ball());
        et_op_naked_eye_column_right.setText(detail.getPrimary_prescription_od_column());
        et_op_naked_eye_axis_right.setText(detail.getPrimary_prescription_od_axis());
        et_op_naked_eye_ball_left.setText(detail.getPrimary_prescription_os_ball());
        et_op_naked_eye_column_left.setText(detail.getPrimary_prescription_os_column());
        et_op_naked_eye_axis_left.setText(detail.getPrimary_prescription_os_axis());
        mo_naked_eye_ball_right.setText(detail.getData_od_sphere());
        mo_naked_eye_column_right.setText(detail.getData_od_cylinder());
        mo_naked_eye_axis_right.setText(detail.getData_od_axis());
        mo_naked_eye_water_right.setText(detail.getData_od_prism());
        mo_naked_eye_look_right.setText(detail.getData_od_vision());
        mo_naked_eye_remark_right.setText(detail.getData_od_memo());
        mo_naked_eye_ball_left.setText(detail.getData_os_sphere());
        mo_naked_eye_column_left.setText(detail.getData_os_cylinder());
        mo_naked_eye_axis_left.setText(detail.getData_os_axis());
        mo_naked_eye_water_left.setText(detail.getData_os_prism());
        mo_naked_eye_look_left.setText(detail.getData_os_vision());
        mo_naked_eye_remark_left.setText(detail.getData_os_memo());

        // Exam fields are written with the saved value when it is non-empty; otherwise they are
        // cleared. Each field that is written is made focusable and asked for focus, so when
        // several values are loaded, the last one requested keeps focus.
        if(!TextUtils.isEmpty(detail.getAnterior_segment_check_od()) ){
            et_eye_before_right.setText(detail.getAnterior_segment_check_od());
            setFieldFocusable(et_eye_before_right, true);
        } else {
            et_eye_before_right.setText("");
        }
        if(!TextUtils.isEmpty(detail.getAnterior_segment_check_os())){
            et_eye_before_left.setText(detail.getAnterior_segment_check_os());
            setFieldFocusable(et_eye_before_left, true);
        } else {
            et_eye_before_left.setText("");
        }
        if(!TextUtils.isEmpty(detail.getFundus_examination_od())){
            et_eye_bottom_right.setText(detail.getFundus_examination_od());
            setFieldFocusable(et_eye_bottom_right, true);
        } else {
            et_eye_bottom_right.setText("");
        }
        if(!TextUtils.isEmpty(detail.getFundus_examination_os())){
            et_eye_bottom_left.setText(detail.getFundus_examination_os());
            setFieldFocusable(et_eye_bottom_left, true);
        } else {
            et_eye_bottom_left.setText("");
        }
        // An empty dominant value clears the radio buttons and mDominant.
        if(!TextUtils.isEmpty(detail.getDominant_eye())){
            mDominant = detail.getDominant_eye();
            // Only "1" checks rb_one; any other non-empty value, such as "2" or "3", checks
            // rb_two. Checking a button that was not already checked fires the group listener,
            // which overwrites mDominant, so a loaded "3" becomes "2" unless rb_two was already
            // checked.
            if (mDominant.equals("1")) {
                rb_one.setChecked(true);
            } else {
                rb_two.setChecked(true);
            }
        } else {
            rg_eye_youshi.clearCheck();
            // This line must come after clearCheck, because the group listener receives checkedId
            // -1 from clearCheck and its else branch sets mDominant to "2", which this line
            // undoes.
            mDominant = "";
        }
        et_far_value.setText(detail.getOpto_far_pd());
        et_near_value.setText(detail.getOpto_near_pd());
        et_od_value.setText(detail.getOpto_od_pd());
        et_os_value.setText(detail.getOpto_os_pd());
        et_ipd_remark.setText(detail.getOpto_pd_rem());
        // Runs on every setData call. The clear in bindFields stops the Enter list from
        // growing.
        bindFields();
    }

	/**
	 * Must run before setData, fillData or onKeyEvent touches the fields, and each cast assumes
	 * the layout from getLayoutId holds a view of that type for the id.
	 */
	@Override
	protected void initViews() {

		et_far_right = (EditText) rootView.findViewById(R.id.et_far_eye_od);
		et_far_left = (EditText) rootView.findViewById(R.id.et_far_eye_os);
		et_near_right = (EditText) rootView.findViewById(R.id.et_near_eye_od);
		et_near_left = (EditText) rootView.findViewById(R.id.et_near_eye_os);

		et_op_naked_eye_ball_right = (EditText) rootView.findViewById(R.id.et_op_naked_eye_ball);
		et_op_naked_eye_column_right = (EditText) rootView.findViewById(R.id.et_op_naked_eye_column);
		et_op_naked_eye_axis_right = (EditText) rootView.findViewById(R.id.et_op_naked_eye_axis);
		et_op_naked_eye_ball_left = (EditText) rootView.findViewById(R.id.et_op_naked_eye_os_ball);
		et_op_naked_eye_column_left = (EditText) rootView.findViewById(R.id.et_op_naked_eye_os_column);
		et_op_naked_eye_axis_left = (EditText) rootView.findViewById(R.id.et_op_naked_eye_os_axis);

		// 裸眼屈光度
		mo_naked_eye_ball_right = (EditText) rootView.findViewById(R.id.mo_naked_eye_ball);
		mo_naked_eye_column_right = (EditText) rootView.findViewById(R.id.mo_naked_eye_column);
		mo_naked_eye_axis_right = (EditText) rootView.findViewById(R.id.mo_naked_eye_axis);
		mo_naked_eye_water_right = (EditText) rootView.findViewById(R.id.mo_naked_eye_water);
		mo_naked_eye_look_right = (EditText) rootView.findViewById(R.id.mo_naked_eye_look);
		mo_naked_eye_remark_right = (EditText) rootView.findViewById(R.id.mo_naked_eye_remark);
		mo_naked_eye_ball_left = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_ball);
		mo_naked_eye_column_left = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_column);
		mo_naked_eye_axis_left = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_axis);
		mo_naked_eye_water_left = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_water);
		mo_naked_eye_look_left = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_look);
		mo_naked_eye_remark_left = (EditText) rootView.findViewById(R.id.mo_naked_eye_os_remark);

		// 眼睛前部检查
		et_eye_before_right = (EditText) rootView.findViewById(R.id.et_eye_before_od);
		tv_select_eye_before_right = (TextView) rootView.findViewById(R.id.tv_select_eye_before_od);
		et_eye_before_left = (EditText) rootView.findViewById(R.id.et_eye_before_os);
		tv_select_eye_before_left = (TextView) rootView.findViewById(R.id.tv_select_eye_before_os);
		et_eye_bottom_right = (EditText) rootView.findViewById(R.id.et_eye_bottom_od);
		tv_select_eye_bottom_right = (TextView) rootView.findViewById(R.id.tv_select_eye_bottom_od);
		et_eye_bottom_left = (EditText) rootView.findViewById(R.id.et_eye_bottom_os);
		tv_select_eye_bottom_left = (TextView) rootView.findViewById(R.id.tv_select_eye_bottom_os);
        //主导眼
        rb_one = (RadioButton) rootView.findViewById(R.id.rb_one);
		rb_two = (RadioButton) rootView.findViewById(R.id.rb_two);
		rg_eye_youshi =(RadioGroup) rootView.findViewById(R.id.rg_eye_youshi);

		et_far_value =(EditText)rootView.findViewById(R.id.et_far_value);
		et_near_value =(EditText)rootView.findViewById(R.id.et_near_value);
		et_od_value =(EditText)rootView.findViewById(R.id.et_od_value);
		et_os_value =(EditText)rootView.findViewById(R.id.et_os_value);
		et_ipd_remark =(EditText)rootView.findViewById(R.id.et_ipd_remark);

		rg_eye_youshi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any id other than rb_one sets "2", including the -1 that clearCheck reports.
				if(checkedId == R.id.rb_one){
					mDominant = "1";
				}else{
					mDominant = "2";
				}
			}
		});

		// Each label opens the option dialog that writes into the exam field paired with it.
		setOnClick(tv_select_eye_before_right,et_eye_before_right);
		setOnClick(tv_select_eye_before_left,et_eye_before_left);
		setOnClick(tv_select_eye_bottom_right,et_eye_bottom_right);
		setOnClick(tv_select_eye_bottom_left,et_eye_bottom_left);


    }

}
