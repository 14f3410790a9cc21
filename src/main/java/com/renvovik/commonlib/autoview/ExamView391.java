/*
 * Shows one free-text field for the doctor's advice. It uses the same layout item_390 as the
 * assessment view, with its own title and the record key doctor_advice. fillData keeps the record
 * map and fills the field, and getData trims the text, puts it back into that map and returns it,
 * so fillData must come first. The record time passed to setRecordTime becomes the page name.
 */
package com.renvovik.commonlib.autoview;

import app.common.core.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.core.ui.dialog.PickerDialog;

import java.util.List;
import java.util.Map;

/**
 * 医生建议
 */
public class ExamView391 extends ReportFileAttachment {
	private String tag;
	private EditText adviceEdit;//建议

	public ExamView391(Context context) {
		this.context = context;
		initView();
	}

	private void bindPicker(final EditText textView, TextView targetView,
			final String[] options) {
		targetView.setOnClickListener(new OptionClickListener(options,
				textView));
	}

	private void initView() {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.item_390, null);

		titleView = (TextView) rootView
				.findViewById(R.id.tv_tab_name);
		// The shared layout's title is overwritten here, which is what sets this block apart from
		// the assessment view on screen.
		titleView.setText("医生建议：");

		adviceEdit = (EditText) rootView
				.findViewById(R.id.et_content);
		// Clearing keeps the list to this one field.
		editTexts.clear();
		addEditText(adviceEdit);
	}

	@Override
	public List<EditText> getEditTexts() {
		return editTexts;
	}

	@Override
	public void fillData(Map<String, Object> data) {
		this.data = data;
		adviceEdit.setText(getStringValue(data, "doctor_advice"));
	}

	@Override
	public Map<String, Object> getData() {
		// This writes into the map stored by fillData, so the caller's map itself changes.
		data.put("doctor_advice", adviceEdit.getText().toString().trim());
		return data;
	}

	@Override
	public void setRecordTime(String time) {
		this.tag = time;
	}

	@Override
	public void bindData(Map<String, Object> data) {
	}

	@Override
	public String getPageName() {
		return tag;
	}

	@Override
	public View getContentView() {
		return rootView;
	}

	class OptionClickListener implements View.OnClickListener {
		private String[] options;
		private EditText textView;

		public OptionClickListener(String[] options, EditText textView) {
			this.options = options;
			this.textView = textView;
		}

		@Override
		public void onClick(View v) {
			PickerDialog.showOptions(context, options,
					new OptionSelectListener());
		}

		class OptionSelectListener implements PickerDialog.OnOptionSelectedListener {
			@Override
			public void onSelected(int position) {
				textView.setText(options[position - 1]);
			}
		}
	}

}
