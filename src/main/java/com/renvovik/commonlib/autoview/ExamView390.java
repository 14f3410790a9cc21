/*
 * Shows one free-text field for the exam result assessment, inflated from layout item_390, with
 * its title set here. fillData loads the exam_result_assessment value into the field and keeps the
 * record map. getData writes the trimmed text back into that same map under the same key and
 * returns it, so it relies on fillData having run first. getPageName returns the record time given
 * to setRecordTime.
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
 * 体检结果评估
 */
public class ExamView390 extends ReportFileAttachment {
	private String tag;
	private EditText assessmentEdit;// 评估

	public ExamView390(Context context) {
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
		titleView.setText("体检结果评估：");

		assessmentEdit = (EditText) rootView
				.findViewById(R.id.et_content);
		// The shared list is cleared so it holds only this single edit.
		editTexts.clear();
		addEditText(assessmentEdit);
	}

	@Override
	public List<EditText> getEditTexts() {
		return editTexts;
	}

	@Override
	public void fillData(Map<String, Object> data) {
		this.data = data;
		assessmentEdit.setText(getStringValue(data,
				"exam_result_assessment"));
	}

	@Override
	public Map<String, Object> getData() {
		// Because of the trim, whitespace-only input is saved as an empty string.
		data.put("exam_result_assessment", assessmentEdit.getText()
				.toString().trim());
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
		// Returns the value last passed to setRecordTime, or null if none was passed.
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
