/*
 * Shows six text fields for a corneal curvature record, three per side under corneal_od_ and
 * corneal_os_ keys, and moves values between them and a string-keyed map. initView inflates the
 * layout, attaches a signed-input watcher to the two axis fields only, sets two separator labels
 * to "@" and registers the fields in od-then-os order. fillData keeps the given map by reference
 * and fills the fields. getData writes trimmed text back into that same map, so fillData has to
 * come first.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.R;
import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

/**
 * 角膜曲率记录
 */
public class ExamView156 extends ReportFileAttachment {

	private String tag;
	private EditText cliffyOd;
	private EditText flatOd;
	private EditText axisOd;
	private EditText cliffyOs;
	private EditText flatOs;
	private EditText axisOs;
	private TextView atLabel3;
	private TextView atLabel4;

	public ExamView156(Context context) {
		this.viewCache = context;
		initView();
	}

	private void initView() {
		itemView = LayoutInflater.from(viewCache).inflate(R.layout.item_156, null);
		// Ids ending in ball and column feed the cliffy and flat keys.
		cliffyOd = (EditText) itemView.findViewById(R.id.ok_rete_od_ball);
		flatOd = (EditText) itemView.findViewById(R.id.ok_rete_od_column);
		axisOd = (EditText) itemView.findViewById(R.id.ok_rete_od_axis);
		cliffyOs = (EditText) itemView.findViewById(R.id.ok_rete_os_ball);
		flatOs = (EditText) itemView.findViewById(R.id.ok_rete_os_column);
		axisOs = (EditText) itemView.findViewById(R.id.ok_rete_os_axis);
        // Only the axis fields get a watcher; the cliffy and flat fields are left without one.
        InputWatchers.bindSignedWatcher(viewCache, axisOd);
        InputWatchers.bindSignedWatcher(viewCache, axisOs);
        atLabel3 = (TextView) itemView.findViewById(R.id.tv_cerato_at3);
		atLabel3.setText("@");
		atLabel4 = (TextView) itemView.findViewById(R.id.tv_cerato_at4);
		atLabel4.setText("@");
		editTexts.clear();
		addEditText(cliffyOd);
		addEditText(flatOd);
		addEditText(axisOd);
		addEditText(cliffyOs);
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
		cliffyOd.setText(getStringValue(data, "corneal_od_cliffy"));
		flatOd.setText(getStringValue(data, "corneal_od_flat"));
		axisOd.setText(getStringValue(data, "corneal_od_axis"));
		cliffyOs.setText(getStringValue(data, "corneal_os_cliffy"));
		flatOs.setText(getStringValue(data, "corneal_os_flat"));
		axisOs.setText(getStringValue(data, "corneal_os_axis"));
	}

	@Override
	public Map<String, Object> getData() {
		// Overwrites these six keys in the map kept by fillData, trimming each value, so " 44.5"
		// is stored as "44.5".
		currentTag.put("corneal_od_cliffy", cliffyOd.getText().toString().trim());
		currentTag.put("corneal_od_flat", flatOd.getText().toString().trim());
		currentTag.put("corneal_od_axis", axisOd.getText().toString().trim());
		currentTag.put("corneal_os_cliffy", cliffyOs.getText().toString().trim());
		currentTag.put("corneal_os_flat", flatOs.getText().toString().trim());
		currentTag.put("corneal_os_axis", axisOs.getText().toString().trim());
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
