/*
 * Shows and edits corneal topography readings for both eyes, three value fields per eye plus a
 * remark, inflated from layout item_392. initView looks up the views, puts a fixed "@" in the two
 * separator labels and registers eight edits. fillData loads the record keys into them and stores
 * the map, and getData writes the trimmed texts back into that stored map under the same keys, so
 * fillData has to run before getData.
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
 * 角膜地形图
 */
public class ExamView392 extends ReportFileAttachment {
	private String tag;
	/**
	 * Field names and record keys differ: the ball edit holds the steep value, the column edit the
	 * flat value, and the axis edit the axis value.
	 */
	private EditText odBallEdit;// od球
	private EditText odColumnEdit;// od柱
	private EditText odAxisEdit;// od轴
	private EditText osBallEdit;// os球
	private EditText osColumnEdit;// os柱
	private EditText osAxisEdit;// os轴
	private TextView odAtView;
	private TextView osAtView;
	/**
	 * Remark edits, one per eye, found under layout ids et_od_05 and et_os_05.
	 */
	private EditText odRemEdit;
	private EditText osRemEdit;

	public ExamView392(Context context) {
		this.context = context;
		initView();
	}

	private void initView() {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.item_392, null);

		odRemEdit = (EditText) rootView.findViewById(R.id.et_od_05);
		osRemEdit = (EditText) rootView.findViewById(R.id.et_os_05);
		odBallEdit = (EditText) rootView
				.findViewById(R.id.ok_cerato_od_ball);
		odColumnEdit = (EditText) rootView
				.findViewById(R.id.ok_cerato_od_column);
		odAxisEdit = (EditText) rootView
				.findViewById(R.id.ok_cerato_od_axis);

		osBallEdit = (EditText) rootView
				.findViewById(R.id.ok_cerato_os_ball);
		osColumnEdit = (EditText) rootView
				.findViewById(R.id.ok_cerato_os_column);
		osAxisEdit = (EditText) rootView
				.findViewById(R.id.ok_cerato_os_axis);

		// Both separator labels are given "@" here; they are display only and never saved.
		odAtView = (TextView) rootView.findViewById(R.id.tv_cerato_at);
		odAtView.setText("@");
		osAtView = (TextView) rootView.findViewById(R.id.tv_cerato_at2);
		osAtView.setText("@");
		
		// The list is cleared and then filled od first, then os, each in steep, flat, axis, remark
		// order.
		editTexts.clear();

		addEditText(odBallEdit);
		addEditText(odColumnEdit);
		addEditText(odAxisEdit);
		addEditText(odRemEdit);
		addEditText(osBallEdit);
		addEditText(osColumnEdit);
		addEditText(osAxisEdit);
		addEditText(osRemEdit);
	}

	@Override
	public List<EditText> getEditTexts() {
		return editTexts;
	}

	@Override
	public void fillData(Map<String, Object> data) {
		this.data = data;
		odBallEdit.setText(getStringValue(data, "corneal_topography_steep_od"));
		odColumnEdit
				.setText(getStringValue(data, "corneal_topography_flat_od"));
		odAxisEdit.setText(getStringValue(data, "corneal_topography_axis_od"));

		osBallEdit.setText(getStringValue(data, "corneal_topography_steep_os"));
		osColumnEdit
				.setText(getStringValue(data, "corneal_topography_flat_os"));
		osAxisEdit.setText(getStringValue(data, "corneal_topography_axis_os"));
		
		odRemEdit.setText(getStringValue(data, "corneal_topography_od_rem"));
		osRemEdit.setText(getStringValue(data, "corneal_topography_os_rem"));
	}

	@Override
	public Map<String, Object> getData() {
		// Each value is trimmed before it is stored, so " 43.25 " is saved as "43.25", under the
		// same key fillData read, which lets a load and a save round-trip.
		data.put("corneal_topography_steep_od", odBallEdit.getText()
				.toString().trim());
		data.put("corneal_topography_flat_od", odColumnEdit.getText()
				.toString().trim());
		data.put("corneal_topography_axis_od", odAxisEdit.getText().toString()
				.trim());

		data.put("corneal_topography_steep_os", osBallEdit.getText()
				.toString().trim());
		data.put("corneal_topography_flat_os", osColumnEdit.getText()
				.toString().trim());
		data.put("corneal_topography_axis_os", osAxisEdit.getText().toString()
				.trim());
		
		data.put("corneal_topography_od_rem", odRemEdit.getText().toString().trim());
		data.put("corneal_topography_os_rem", osRemEdit.getText().toString().trim());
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
