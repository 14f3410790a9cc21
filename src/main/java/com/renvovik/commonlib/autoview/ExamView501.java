/*
 * Form with a three-choice radio group and three text inputs stored under base_amp_od, base_amp_os
 * and base_amp_ou. The group's listener only posts a refresh event through InputWatchers. fillData
 * checks the radio button matching base_amp_type and loads the three texts. getData reads them
 * back into the same inherited data map, so it depends on fillData having set that map.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.common.core.R;
import app.common.util.InputWatchers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamView501 extends ReportFileAttachment {
	private String itemKey;

	private RadioGroup adjGroup;
	private RadioButton oneButton;
	private RadioButton twoButton;
	private RadioButton threeButton;

	private EditText odInput;
	private EditText osInput;
	private EditText ouInput;

	private List<EditText> inputs = new ArrayList<>();

	public ExamView501(Context context) {
		this.viewCache = context;
		init();
	}

	private void init() {
		rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_501,
				null);
		inputs.clear();

		adjGroup = (RadioGroup) rootView.findViewById(R.id.rg_adj);
		oneButton = (RadioButton) rootView.findViewById(R.id.rb_one);
		twoButton = (RadioButton) rootView.findViewById(R.id.rb_two);
		threeButton = (RadioButton) rootView.findViewById(R.id.rb_three);

		odInput = (EditText) rootView.findViewById(R.id.et_aa_od);
		osInput = (EditText) rootView.findViewById(R.id.et_aa_os);
		ouInput = (EditText) rootView.findViewById(R.id.et_aa_ou);

		adjGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				InputWatchers.postRefreshEvent();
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
		String amp_type = getStringValue(data, "base_amp_type");

		// Only "1", "2" and "3" select a button; any other stored type leaves the group as it is,
		// while the three texts below are still loaded.
		if(amp_type.equals("1")){
			oneButton.setChecked(true);
		}else if(amp_type.equals("2")){
			twoButton.setChecked(true);
		}else if(amp_type.equals("3")){
			threeButton.setChecked(true);
		}

		odInput.setText(getStringValue(data, "base_amp_od"));

		osInput.setText(getStringValue(data, "base_amp_os"));

		ouInput.setText(getStringValue(data, "base_amp_ou"));
	}

	@Override
	public Map<String, Object> getData() {
		String value = "";

		// The three checks are independent ifs, but a RadioGroup keeps at most one button checked,
		// so at most one matches: rb_two checked gives "2", and none checked saves an empty
		// string.
		if (oneButton.isChecked()) {
			value = "1";

		}
		 if (twoButton.isChecked()) {
			value = "2";
		}
		 if (threeButton.isChecked()) {
			value = "3";
		}

		data.put("base_amp_type", value);

		// Texts are trimmed before saving, so "  1.5 " is stored as "1.5".
		data.put("base_amp_od", odInput.getText().toString().trim());

		data.put("base_amp_os", osInput.getText().toString().trim());

		data.put("base_amp_ou", ouInput.getText().toString().trim());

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
