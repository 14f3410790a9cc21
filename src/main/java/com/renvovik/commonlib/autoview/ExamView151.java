/*
 * Builds a two-eye form with sphere, cylinder, axis and remark inputs for each eye and maps them
 * to "original_od_*" and "original_os_*" keys. The constructor inflates the layout, attaches input
 * watchers and registers the eight fields, od first, in editTexts. fillData keeps the given map in
 * the inherited data field and shows its values. getData writes trimmed text back into that same
 * map, so fillData must come first.
 */
package com.renvovik.commonlib.autoview;

import app.common.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

public class ExamView151 extends ReportFileAttachment
{
	private String tag;
	private EditText ballOd;
	private EditText columnOd;
	private EditText axisOd;
	private EditText remarkOd;
	private EditText ballOs;
	private EditText columnOs;
	private EditText axisOs;
	private EditText remarkOs;

	public ExamView151(Context context)
	{
		viewCache = context;
		initView();
	}

	private void initView()
	{
		rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_151, null);

		ballOd = rootView.findViewById(R.id.og_naked_eye_ball);
		columnOd = rootView.findViewById(R.id.og_naked_eye_column);
		axisOd = rootView.findViewById(R.id.og_naked_eye_axis);
		remarkOd = rootView.findViewById(R.id.og_naked_eye_remark);
		ballOs = rootView.findViewById(R.id.og_naked_eye_os_ball);
		columnOs = rootView.findViewById(R.id.og_naked_eye_os_column);
		axisOs = rootView.findViewById(R.id.og_naked_eye_os_axis);
		remarkOs = rootView.findViewById(R.id.og_naked_eye_os_remark);

		// Each kind of numeric field gets its own watcher: ball for sphere, column for cylinder
		// and angle for axis. The remark fields get none.
		InputWatchers.bindBallWatcher(viewCache, ballOd);
		InputWatchers.bindBallWatcher(viewCache, ballOs);
		InputWatchers.bindColumnWatcher(viewCache, columnOd);
		InputWatchers.bindColumnWatcher(viewCache, columnOs);
		InputWatchers.bindAngleWatcher(viewCache, axisOd);
		InputWatchers.bindAngleWatcher(viewCache, axisOs);

		// The list is cleared and then filled in on-screen order: od sphere, cylinder, axis,
		// remark, then the same four for os. getEditTexts hands out this order.
		editTexts.clear();
		addEditText(ballOd);
		addEditText(columnOd);
		addEditText(axisOd);
		addEditText(remarkOd);
		addEditText(ballOs);
		addEditText(columnOs);
		addEditText(axisOs);
		addEditText(remarkOs);
	}

	@Override
	public List<EditText> getEditTexts()
	{
		return editTexts;
	}

	@Override
	public void fillData(Map<String, Object> data)
	{
		// Only the reference is kept. getData changes and returns this same map, so the caller's
		// map is updated in place.
		this.data = data;
		ballOd.setText(getStringValue(data, "original_od_sphere"));
		columnOd.setText(getStringValue(data, "original_od_cylinder"));
		axisOd.setText(getStringValue(data, "original_od_axis"));
		remarkOd.setText(getStringValue(data, "original_od_rem"));
		ballOs.setText(getStringValue(data, "original_os_sphere"));
		columnOs.setText(getStringValue(data, "original_os_cylinder"));
		axisOs.setText(getStringValue(data, "original_os_axis"));
		remarkOs.setText(getStringValue(data, "original_os_rem"));
	}

	@Override
	public Map<String, Object> getData()
	{
		// All eight keys are overwritten on every call, and an empty field is stored as "".
		data.put("original_od_sphere", ballOd.getText().toString().trim());
		data.put("original_od_cylinder", columnOd.getText().toString().trim());
		data.put("original_od_axis", axisOd.getText().toString().trim());
		data.put("original_od_rem", remarkOd.getText().toString().trim());
		data.put("original_os_sphere", ballOs.getText().toString().trim());
		data.put("original_os_cylinder", columnOs.getText().toString().trim());
		data.put("original_os_axis", axisOs.getText().toString().trim());
		data.put("original_os_rem", remarkOs.getText().toString().trim());
		return data;
	}

	@Override
	public void setRecordTime(String recordTime)
	{
		tag = recordTime;
	}

	/**
	 * Does nothing; values arrive only through fillData.
	 */
	@Override
	public void bindData(Map<String, Object> data)
	{

	}

	@Override
	public String getPageName()
	{
		return tag;
	}

	@Override
	public View getContentView()
	{
		return rootView;
	}
}
