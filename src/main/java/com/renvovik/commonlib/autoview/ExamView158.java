/*
 * Holds two text fields for an intraocular pressure record, one per side, and moves their values
 * to and from the data_od_iop and data_os_iop keys of a string-keyed map. fillData keeps that map
 * by reference and getData writes trimmed text back into it, so fillData has to be called first.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.R;

import java.util.List;
import java.util.Map;

/**
 * 眼压记录
 */

public class ExamView158 extends ReportFileAttachment {

	private String tag;
	private EditText iopOd;
	private EditText iopOs;

	public ExamView158(Context context) {
		this.viewCache = context;
		initView();
	}

	private void initView() {
		itemView = LayoutInflater.from(viewCache).inflate(R.layout.item_158, null);
		// The list is cleared before the lookups, so it ends up holding just these two fields, od
		// first.
		editTexts.clear();
		iopOd = (EditText) itemView.findViewById(R.id.eye_od_value);
		iopOs = (EditText) itemView.findViewById(R.id.eye_os_value);
		addEditText(iopOd);
		addEditText(iopOs);
	}

	@Override
	public List<EditText> getEditTexts() {
		return editTexts;
	}

	@Override
	public void fillData(Map<String, Object> data) {
		this.currentTag = data;
		iopOd.setText(getStringValue(data, "data_od_iop"));
		iopOs.setText(getStringValue(data, "data_os_iop"));
	}

	@Override
	public Map<String, Object> getData() {
		currentTag.put("data_od_iop", iopOd.getText().toString().trim());
		currentTag.put("data_os_iop", iopOs.getText().toString().trim());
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
