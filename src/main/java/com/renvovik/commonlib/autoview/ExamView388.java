/*
 * Shows and edits the two per-eye text entries of one fundus colour photo block, od and os,
 * inflated from layout item_355. The constructor inflates and wires the views. fillData copies
 * record values into them and keeps the map, and getData writes the trimmed edits back into that
 * same map, so fillData must run before getData. setRecordTime stores a string that getPageName
 * returns.
 */
package com.renvovik.commonlib.autoview;

import app.common.core.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import java.util.List;
import java.util.Map;

/**
 * 眼底彩照(欧宝)
 */
public class ExamView388 extends ReportFileAttachment {
	private String tag;
	private TextView odTitleView;
	private TextView osTitleView;
	private EditText odFundusEdit;// od眼底相片
	private EditText osFundusEdit;// os眼底相片

	public ExamView388(Context context) {
		this.context = context;
		initView();
	}

	private void initView() {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.item_355, null);

		titleView = (TextView) rootView
				.findViewById(R.id.tv_tab_name);
		titleView.setText("眼底彩照(欧宝)：");

		odTitleView = (TextView) rootView
				.findViewById(R.id.tv_tab_01);
		osTitleView = (TextView) rootView
				.findViewById(R.id.tv_tab_02);
		
		odFundusEdit = (EditText) rootView
				.findViewById(R.id.et_01);
		osFundusEdit = (EditText) rootView
				.findViewById(R.id.et_02);
		// Clearing first leaves the list holding just these two edits, od then os, which
		// getEditTexts returns.
		editTexts.clear();
		addEditText(odFundusEdit);
		addEditText(osFundusEdit);
	}

	@Override
	public List<EditText> getEditTexts() {
		return editTexts;
	}

	@Override
	public void fillData(Map<String, Object> data) {
		this.data = data;
		// The eye captions come from the record, so a record can rename the od and os labels.
		setTextIfNotEmpty(odTitleView,
				getStringValue(data, "fundus_photography_od_name"));
		setTextIfNotEmpty(osTitleView,
				getStringValue(data, "fundus_photography_os_name"));

		odFundusEdit
				.setText(getStringValue(data, "fundus_photography_od"));
		osFundusEdit
				.setText(getStringValue(data, "fundus_photography_os"));
	}

	@Override
	public Map<String, Object> getData() {
		// This writes into the caller's own map from fillData, in place, and a value typed as "
		// abc " is stored as "abc".
		data.put("fundus_photography_od", odFundusEdit.getText()
				.toString().trim());
		data.put("fundus_photography_os", osFundusEdit.getText()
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
		return tag;
	}

	@Override
	public View getContentView() {
		return rootView;
	}

}
