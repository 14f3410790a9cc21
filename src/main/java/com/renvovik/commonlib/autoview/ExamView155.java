/*
 * Shows six text fields for a corneal topography record, three under od keys and three under os
 * keys, and moves values between them and a string-keyed map. initView inflates the layout, sets
 * both separator labels to "@" and registers the six fields in od-then-os order. fillData keeps
 * the given map by reference and fills the fields. getData writes the trimmed text back into that
 * same map, so it depends on fillData having run first.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.R;

import java.util.List;
import java.util.Map;

/**
 * 角膜地形图记录
 */
public class ExamView155 extends ReportFileAttachment {

	private String tag;
	private EditText steepOd;
	private EditText flatOd;
	private EditText axisOd;
	private EditText steepOs;
	private EditText flatOs;
	private EditText axisOs;
	private TextView atLabel1;
	private TextView atLabel2;

	public ExamView155(Context context) {
		this.viewCache = context;
		initView();
	}

	private void initView() {
		itemView = LayoutInflater.from(viewCache).inflate(R.layout.item_155, null);
		// The layout ids ending in ball, column and axis map to the steep, flat and axis keys used
		// in fillData and getData.
		steepOd = (EditText) itemView.findViewById(R.id.ok_cerato_od_ball);
		flatOd = (EditText) itemView.findViewById(R.id.ok_cerato_od_column);
		axisOd = (EditText) itemView.findViewById(R.id.ok_cerato_od_axis);
		steepOs = (EditText) itemView.findViewById(R.id.ok_cerato_os_ball);
		flatOs = (EditText) itemView.findViewById(R.id.ok_cerato_os_column);
		axisOs = (EditText) itemView.findViewById(R.id.ok_cerato_os_axis);
		atLabel1 = (TextView) itemView.findViewById(R.id.tv_cerato_at);
		// The label text is set in code here, replacing whatever text the layout gives it.
		atLabel1.setText("@");
		atLabel2 = (TextView) itemView.findViewById(R.id.tv_cerato_at2);
		atLabel2.setText("@");

		editTexts.clear();
		addEditText(steepOd);
		addEditText(flatOd);
		addEditText(axisOd);
		addEditText(steepOs);
		addEditText(flatOs);
		addEditText(axisOs);
	}

	@Override
	public List<EditText> getEditTexts() {
		return editTexts;
	}

	@Override
	public void fillData(Map<String, Object> data) {
		this.currentTag = data;
		steepOd.setText(getStringValue(data, "corneal_topography_steep_od"));
		flatOd.setText(getStringValue(data, "corneal_topography_flat_od"));
		axisOd.setText(getStringValue(data, "corneal_topography_axis_od"));
		steepOs.setText(getStringValue(data, "corneal_topography_steep_os"));
		flatOs.setText(getStringValue(data, "corneal_topography_flat_os"));
		axisOs.setText(getStringValue(data, "corneal_topography_axis_os"));
	}

	@Override
	public Map<String, Object> getData() {
		// Trimmed text replaces each of the six keys. A field the user left empty still writes
		// back, so its key becomes an empty string.
		currentTag.put("corneal_topography_steep_od", steepOd.getText().toString().trim());
		currentTag.put("corneal_topography_flat_od", flatOd.getText().toString().trim());
		currentTag.put("corneal_topography_axis_od", axisOd.getText().toString().trim());
		currentTag.put("corneal_topography_steep_os", steepOs.getText().toString().trim());
		currentTag.put("corneal_topography_flat_os", flatOs.getText().toString().trim());
		currentTag.put("corneal_topography_axis_os", axisOs.getText().toString().trim());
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
