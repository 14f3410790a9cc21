/*
 * Wraps a single text field from item_157 and moves its value to and from the data_add key of a
 * string-keyed map.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.R;

import java.util.List;
import java.util.Map;

public class ExamView157 extends ReportFileAttachment {

	private String tag;
	private EditText dataAdd;

	public ExamView157(Context context) {
		this.viewCache = context;
		initView();
	}

	private void initView() {
		itemView = LayoutInflater.from(viewCache).inflate(R.layout.item_157, null);
		dataAdd = (EditText) itemView.findViewById(R.id.et_data_add);
		editTexts.clear();
		addEditText(dataAdd);
	}

	@Override
	public List<EditText> getEditTexts() {
		return editTexts;
	}

	@Override
	public void fillData(Map<String, Object> data) {
		// Keeps the caller's map by reference. getData writes back into it, so this must run
		// before getData.
		this.currentTag = data;
		dataAdd.setText(getStringValue(data, "data_add"));
	}

	@Override
	public Map<String, Object> getData() {
		// Only data_add is overwritten, with trimmed text; other keys in the map are left as they
		// were.
		currentTag.put("data_add", dataAdd.getText().toString().trim());
		return currentTag;
	}

	@Override
	public void setRecordTime(String recordTime) {
		this.tag = recordTime;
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
		return itemView;
	}
}
