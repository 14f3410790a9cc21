/*
 * Four-part orthophoria form covering distance and near, each in an sc and a cc variant. Each part
 * has a normal toggle (a TextView using its selected state and a check icon), a picker TextView
 * filled from the R.array.ortho list, and a remark input. Switching normal on clears and locks the
 * picker and remark, and switching it off unlocks them; each toggle or pick posts a change event.
 * fillData restores each part from its ortho, type and value keys, and getData writes the same
 * keys back into the inherited data map that fillData set.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.core.R;
import app.common.core.event.ChangeEvent;
import app.common.util.InputWatchers;
import app.common.util.NumberParser;
import app.common.core.ui.dialog.PickerDialog;
import app.common.util.EventBusHost;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamView503 extends ReportFileAttachment {

	private String itemKey;

	private TextView longOrthoCheck;
	private EditText longRemark;
	private TextView longOrthoSelect;
	private TextView nearOrthoCheck;
	private EditText nearRemark;
	private TextView nearOrthoSelect;


	private TextView longOrthoCheckCc;
	private TextView longOrthoSelectCc;
	private EditText longRemarkCc;
	private TextView nearOrthoCheckCc;
	private TextView nearOrthoSelectCc;

	private EditText nearRemarkCc;

	private List<EditText> inputs = new ArrayList<>();
	/**
	 * Loaded once in init. A stored type n maps to orthoOptions[n - 1], and a pick at index i is
	 * stored as i + 1, so type 1 is the first entry.
	 */
	private String[] orthoOptions = null;

	/**
	 * viewCache must be set before init, which uses it for inflation, resources and the picker
	 * dialogs.
	 */
	public ExamView503(Context context) {
		this.viewCache = context;
		init();
	}


	/**
	 * 设置 是否选中
	 */
	private void setOrthoChecked(TextView tv, boolean checked) {
		// The selected flag is what getData reads; the drawable only mirrors it as a left-hand
		// icon.
		if(checked) {
			tv.setSelected(true);
			tv.setCompoundDrawablesWithIntrinsicBounds(viewCache.getResources().getDrawable(R.drawable.selected), null, null, null);
		} else {
			tv.setSelected(false);
			tv.setCompoundDrawablesWithIntrinsicBounds(viewCache.getResources().getDrawable(R.drawable.unselect), null, null, null);
		}
	}




	/**
	 * 点击时弹出选项
	 */
	private void bindOrthoPicker(final TextView target, final String[] options) {
		// The listener is attached once; whether a tap reaches it is later controlled by
		// setClickable on the target.
		target.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showOrthoPicker(target, options);
			}
		});
	}

	/**
	 * 弹出选项，选中后设置 tag（从 1 开始）与文本
	 */
	private void showOrthoPicker(final TextView target, String[] options) {
		PickerDialog.show(viewCache, options, new PickerDialog.OnPickListener() {
			@Override
			public void onPick(int which, String value) {
				// A ChangeEvent is posted on the shared event bus before the tag and text change.
				EventBusHost.getInstance().post(new ChangeEvent());
				// The tag is the 1-based position as a String: picking the third entry (which 2)
				// stores "3", which getData later saves as the type.
				target.setTag(String.valueOf(which + 1));
				target.setText(value);
			}
		});
	}



	private void init() {
		rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_503,
				null);
		inputs.clear();
		// The options must be loaded before the pickers below are bound, because each binding
		// captures this array.
		orthoOptions = viewCache.getResources().getStringArray(R.array.ortho);

		longOrthoCheck = (TextView) rootView.findViewById(R.id.tv_sc_check_long_ortho);
		longOrthoSelect = (TextView) rootView.findViewById(R.id.tv_sc_select_long_ortho);
		longRemark = (EditText) rootView.findViewById(R.id.et_sc_ct_long_remark);
		
		nearOrthoCheck = (TextView) rootView.findViewById(R.id.tv_sc_check_near_ortho);
		nearOrthoSelect = (TextView) rootView.findViewById(R.id.tv_sc_select_near_ortho);
		nearRemark = (EditText) rootView.findViewById(R.id.et_sc_ct_near_remark);
		
		longOrthoCheckCc = (TextView) rootView.findViewById(R.id.tv_cc_check_long_ortho);
		longOrthoSelectCc = (TextView) rootView.findViewById(R.id.tv_cc_select_long_ortho);
		longRemarkCc = (EditText) rootView.findViewById(R.id.et_cc_ct_long_remark);
		
		nearOrthoCheckCc = (TextView) rootView.findViewById(R.id.tv_cc_check_near_ortho);
		nearOrthoSelectCc = (TextView) rootView.findViewById(R.id.tv_cc_select_near_ortho);
		nearRemarkCc = (EditText) rootView.findViewById(R.id.et_cc_ct_near_remark);

		bindOrthoPicker(longOrthoSelect, orthoOptions);
		bindOrthoPicker(nearOrthoSelect, orthoOptions);
		bindOrthoPicker(longOrthoSelectCc, orthoOptions);
		bindOrthoPicker(nearOrthoSelectCc, orthoOptions);

		// Toggle for the distance sc part. Turning it off re-enables the picker and remark.
		// Turning it on also empties the picker tag and text and the remark, so no earlier type or
		// value is saved. Touch-mode focus is restored explicitly because setFocusable(false)
		// clears it.
		longOrthoCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputWatchers.postRefreshEvent();
				if(longOrthoCheck.isSelected()) {
					longOrthoCheck.setSelected(false);
					longOrthoCheck.setCompoundDrawablesWithIntrinsicBounds(viewCache.getResources().getDrawable(R.drawable.unselect), null, null, null);
					longOrthoSelect.setClickable(true);
					longRemark.setFocusable(true);
					longRemark.setFocusableInTouchMode(true);
				} else {
					longOrthoCheck.setSelected(true); 
					longOrthoCheck.setCompoundDrawablesWithIntrinsicBounds(viewCache.getResources().getDrawable(R.drawable.selected), null, null, null);
					longOrthoSelect.setClickable(false);
					longOrthoSelect.setTag("");
					longOrthoSelect.setText("");
					longRemark.setText("");
					longRemark.setFocusable(false);
				}
			}
		});
		
		// Same toggle logic for the near sc part.
		nearOrthoCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputWatchers.postRefreshEvent();
				if(nearOrthoCheck.isSelected()) {
					nearOrthoCheck.setSelected(false);
					nearOrthoCheck.setCompoundDrawablesWithIntrinsicBounds(viewCache.getResources().getDrawable(R.drawable.unselect), null, null, null);
					nearOrthoSelect.setClickable(true);
					nearRemark.setFocusable(true);
					nearRemark.setFocusableInTouchMode(true);
				} else {
					nearOrthoCheck.setSelected(true); 
					nearOrthoCheck.setCompoundDrawablesWithIntrinsicBounds(viewCache.getResources().getDrawable(R.drawable.selected), null, null, null);
					nearOrthoSelect.setClickable(false);
					nearOrthoSelect.setTag("");
					nearOrthoSelect.setText("");
					nearRemark.setText("");
					nearRemark.setFocusable(false);
				}
			}
		});
		
		// Same toggle logic for the distance and near cc parts here and below.
		longOrthoCheckCc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputWatchers.postRefreshEvent();
				if(longOrthoCheckCc.isSelected()) {
					longOrthoCheckCc.setSelected(false);
					longOrthoCheckCc.setCompoundDrawablesWithIntrinsicBounds(viewCache.getResources().getDrawable(R.drawable.unselect), null, null, null);
					longOrthoSelectCc.setClickable(true);
					longRemarkCc.setFocusable(true);
					longRemarkCc.setFocusableInTouchMode(true);
				} else {
					longOrthoCheckCc.setSelected(true); 
					longOrthoCheckCc.setCompoundDrawablesWithIntrinsicBounds(viewCache.getResources().getDrawable(R.drawable.selected), null, null, null);
					longOrthoSelectCc.setClickable(false);
					longOrthoSelectCc.setTag("");
					longOrthoSelectCc.setText("");
					longRemarkCc.setText("");
					longRemarkCc.setFocusable(false);
				}
			}
		});
		
		nearOrthoCheckCc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputWatchers.postRefreshEvent();
				if(nearOrthoCheckCc.isSelected()) {
					nearOrthoCheckCc.setSelected(false);
					nearOrthoCheckCc.setCompoundDrawablesWithIntrinsicBounds(viewCache.getResources().getDrawable(R.drawable.unselect), null, null, null);
					nearOrthoSelectCc.setClickable(true);
					nearRemarkCc.setFocusable(true);
					nearRemarkCc.setFocusableInTouchMode(true);
				} else {
					nearOrthoCheckCc.setSelected(true); 
					nearOrthoCheckCc.setCompoundDrawablesWithIntrinsicBounds(viewCache.getResources().getDrawable(R.drawable.selected), null, null, null);
					nearOrthoSelectCc.setClickable(false);
					nearOrthoSelectCc.setTag("");
					nearOrthoSelectCc.setText("");
					nearRemarkCc.setText("");
					nearRemarkCc.setFocusable(false);
				}
			}
		});

	}

	@Override
	public List<EditText> getEditTexts() {
		return inputs;
	}

	@Override
	public void bindData(Map<String, Object> data) {

	}

	@Override
	public void fillData(Map<String, Object> data) {
		this.data = data;

		//正常是 1
		String sc_ortho = getStringValue(data, "distance_ortho_sc");
		// Normal ("1") locks the picker and remark and skips loading the type and remark; any
		// other value loads them.
		if(sc_ortho.equals("1")){
			setOrthoChecked(longOrthoCheck, true);
			// setClickable(false) keeps taps from reaching the picker listener bound in init.
			longOrthoSelect.setClickable(false);
			longRemark.setFocusable(false);
		}else{

			String sc_dis_type_long = getStringValue(data, "distance_type_sc");

			//有值时
			if(!TextUtils.isEmpty(sc_dis_type_long) && !sc_dis_type_long.equals("0")){
				// An empty or "0" type leaves the picker blank. Otherwise, for example with "2",
				// the picker shows orthoOptions[1] and stores the parsed number as its tag,
				// whereas the picker itself stores a String tag.
				longOrthoSelect.setText(orthoOptions[NumberParser.parse(sc_dis_type_long)-1]);
				longOrthoSelect.setTag(NumberParser.parse(sc_dis_type_long));
			}

			longRemark.setText(getStringValue(data, "distance_value_sc"));
		}


		sc_ortho = getStringValue(data, "near_ortho_sc");

		if(!TextUtils.isEmpty(sc_ortho) && sc_ortho.equals("1")){
			setOrthoChecked(nearOrthoCheck, true);
			nearOrthoSelect.setClickable(false);
			nearRemark.setFocusable(false);
		}else{

			String sc_dis_type_near = getStringValue(data, "near_type_sc");

			//有值时
			if(!TextUtils.isEmpty(sc_dis_type_near) && !sc_dis_type_near.equals("0")){
				nearOrthoSelect.setText(orthoOptions[NumberParser.parse(sc_dis_type_near)-1]);
				nearOrthoSelect.setTag(NumberParser.parse(sc_dis_type_near));
			}

			nearRemark.setText(getStringValue(data, "near_value_sc"));
		}

		//正常是 1
		String ct_ortho = getStringValue(data, "distance_ortho_cc");
		// The cc parts follow the same load rules using their cc keys.
		if(!TextUtils.isEmpty(ct_ortho) && ct_ortho.equals("1")){
			setOrthoChecked(longOrthoCheckCc, true);
			longOrthoSelectCc.setClickable(false);
			longRemarkCc.setFocusable(false);
		}else{

			String ct_dis_type_long = getStringValue(data, "distance_type_cc");
			//有值时
			if(!TextUtils.isEmpty(ct_dis_type_long) && !ct_dis_type_long.equals("0")){
				longOrthoSelectCc.setText(orthoOptions[NumberParser.parse(ct_dis_type_long)-1]);
				longOrthoSelectCc.setTag(NumberParser.parse(ct_dis_type_long));
			}

			longRemarkCc.setText(getStringValue(data, "distance_value_cc"));
		}

		ct_ortho = getStringValue(data, "near_ortho_cc");

		if(!TextUtils.isEmpty(ct_ortho) && ct_ortho.equals("1")){
			setOrthoChecked(nearOrthoCheckCc, true);
			nearOrthoSelectCc.setClickable(false);
			nearRemarkCc.setFocusable(false);
		}else{

			String ct_dis_type_near = getStringValue(data, "near_type_cc");
			//有值时
			if(!TextUtils.isEmpty(ct_dis_type_near) && !ct_dis_type_near.equals("0")){
				nearOrthoSelectCc.setText(orthoOptions[NumberParser.parse(ct_dis_type_near)-1]);
				nearOrthoSelectCc.setTag(NumberParser.parse(ct_dis_type_near));
			}

			nearRemarkCc.setText(getStringValue(data, "near_value_cc"));
		}
	}

	@Override
	public Map<String, Object> getData() {
		String value = "";

		// Normal saves only the status "1" and leaves the type and value keys as they were in the
		// map. Otherwise the type is written only when the tag is non-null, so a part that was
		// never picked and never loaded keeps its old type.
		if (longOrthoCheck.isSelected()) {
			value ="1";
		} else {
			if(longOrthoSelect.getTag() !=null) {
				// The tag object is put as it is: a String from the picker, a number from
				// fillData, or "" after the normal toggle was switched on and off.
				data.put("distance_type_sc", longOrthoSelect.getTag());
			}
			data.put("distance_value_sc", longRemark.getText().toString().trim());
			value ="0";
		}
		// value is reassigned in both branches of each part before being saved, so reusing it
		// across parts carries nothing over.
		data.put("distance_ortho_sc", value);

		if (nearOrthoCheck.isSelected()) {
			value ="1";
		} else {
			if(nearOrthoSelect.getTag() !=null) {
				data.put("near_type_sc", nearOrthoSelect.getTag());
			}
			data.put("near_value_sc", nearRemark.getText().toString().trim());
			value ="0";
		}
		data.put("near_ortho_sc", value);


		if (longOrthoCheckCc.isSelected()) {
			value ="1";
		} else {
			String dc = "";

			if(longOrthoSelectCc.getTag() !=null) {
				// For cc the tag is converted with String.valueOf, so a numeric tag 2 is saved as
				// "2".
				dc = String.valueOf(longOrthoSelectCc.getTag());
				data.put("distance_type_cc", dc);
			}
			data.put("distance_value_cc", longRemarkCc.getText().toString().trim());
			value ="0";
		}
		data.put("distance_ortho_cc", value);

		if (nearOrthoCheckCc.isSelected()) {
			value ="1";
		} else {
			String cn = "";

			if(nearOrthoSelectCc.getTag() !=null) {
				cn = String.valueOf(nearOrthoSelectCc.getTag());
				data.put("near_type_cc", cn);
			}
			data.put("near_value_cc", nearRemarkCc.getText().toString().trim());
			value ="0";
		}
		data.put("near_ortho_cc", value);

		return data;
	}

	@Override
	public void setRecordTime(String mTime) {
		itemKey = mTime;
	}

	@Override
	public String getPageName() {
		return itemKey;
	}

	@Override
	public View getContentView() {
		return rootView;
	}
}
