/*
 * Pupil light reflex form: a normal/abnormal radio group plus a remark input that can be edited
 * only for abnormal. The group listener posts a refresh event, clears and locks the remark on
 * normal, and unlocks it on abnormal. fillData restores the choice and remark from the map.
 * getData writes them back into the inherited data map that fillData set.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.common.core.R;
import app.common.util.EditTextUtils;
import app.common.util.InputWatchers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 瞳孔对光反射
 */
public class ExamView502 extends ReportFileAttachment {
	private String itemKey;
	private RadioGroup reflectionGroup;
	private RadioButton normalButton;
	private RadioButton abnormalButton;
	private EditText remarkInput;
	private List<EditText> inputs = new ArrayList<>();
	public ExamView502(Context context) {
		this.viewCache = context;
		init();
	}

	private void init() {
		rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_502,
				null);
		inputs.clear();

		reflectionGroup = (RadioGroup) rootView.findViewById(R.id.rg_pl);
		normalButton = (RadioButton) rootView.findViewById(R.id.rb_pl_normal);
		abnormalButton = (RadioButton) rootView
				.findViewById(R.id.rb_pl_abnormal);
		remarkInput = (EditText) rootView.findViewById(R.id.et_pl_remark);

		reflectionGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						InputWatchers.postRefreshEvent();
						// setFocusable(false) also clears touch-mode focus, so the abnormal branch
						// restores both flags to make the remark tappable again.
						if (checkedId == R.id.rb_pl_normal) { // 正常
							remarkInput.setText("");
							remarkInput.setFocusable(false);
						} else if (checkedId == R.id.rb_pl_abnormal) { // 异常
							remarkInput.setFocusable(true);
							remarkInput.setFocusableInTouchMode(true);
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
		String val = getStringValue(data, "pupil_light_reflection_status");

		if(val.equals("2")){
			// Checking the button fires the group listener first; the remark text is set after
			// that, then EditTextUtils.setEditTextFocusable is called with true.
			abnormalButton.setChecked(true);
			remarkInput.setText(getStringValue(data, "pupil_light_reflection_abnormal_value"));
			EditTextUtils.setEditTextFocusable(remarkInput, true);
		}else if(val.equals("1")){
			normalButton.setChecked(true);
		}
	}

	@Override
	public Map<String, Object> getData() {
		// Status is stored as an Integer, not a String. Anything but normal being checked,
		// including nothing checked, saves 2 together with the trimmed remark; normal saves 1 and
		// leaves any older remark in the map.
		if (normalButton.isChecked()) {
			data.put("pupil_light_reflection_status", 1);
		} else{
			data.put("pupil_light_reflection_status", 2);
			data.put("pupil_light_reflection_abnormal_value", remarkInput.getText().toString().trim());
		}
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
