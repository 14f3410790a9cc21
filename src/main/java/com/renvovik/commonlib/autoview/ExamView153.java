/*
 * Builds a two-eye form with five inputs per eye: sphere, cylinder, axis, vision and remark. They
 * map to "retinoscopy_od_*" and "retinoscopy_os_*" keys. The constructor inflates item_153,
 * attaches watchers and registers the ten fields in editTexts, od first. fillData keeps the given
 * map in the inherited data field and shows its values. getData writes trimmed text back into the
 * same map, so it needs fillData to have run first.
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

public class ExamView153 extends ReportFileAttachment
{
	private String tag;
	private EditText ballOd;
	private EditText columnOd;
	private EditText axisOd;
	private EditText lookOd;
	private EditText remarkOd;
	private EditText ballOs;
	private EditText columnOs;
	private EditText axisOs;
	private EditText lookOs;
	private EditText remarkOs;

	public ExamView153(Context context)
	{
		viewCache = context;
		initView();
	}

	private void initView()
	{
		rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_153, null);

		ballOd = rootView.findViewById(R.id.ir_naked_eye_ball);
		columnOd = rootView.findViewById(R.id.ir_naked_eye_column);
		axisOd = rootView.findViewById(R.id.ir_naked_eye_axis);
		lookOd = rootView.findViewById(R.id.ir_naked_eye_look);
		remarkOd = rootView.findViewById(R.id.ir_naked_eye_remark);
		ballOs = rootView.findViewById(R.id.ir_naked_eye_os_ball);
		columnOs = rootView.findViewById(R.id.ir_naked_eye_os_column);
		axisOs = rootView.findViewById(R.id.ir_naked_eye_os_axis);
		lookOs = rootView.findViewById(R.id.ir_naked_eye_os_look);
		remarkOs = rootView.findViewById(R.id.ir_naked_eye_os_remark);

		InputWatchers.bindBallWatcher(viewCache, ballOd);
		InputWatchers.bindBallWatcher(viewCache, ballOs);
		InputWatchers.bindColumnWatcher(viewCache, columnOd);
		InputWatchers.bindColumnWatcher(viewCache, columnOs);
		InputWatchers.bindAngleWatcher(viewCache, axisOd);
		InputWatchers.bindAngleWatcher(viewCache, axisOs);
		// The vision fields get the sign watcher rather than one of the numeric ones; remarks get
		// no watcher.
		InputWatchers.bindTextViewSignWatcher(viewCache, lookOd);
		InputWatchers.bindTextViewSignWatcher(viewCache, lookOs);

		// The ten fields are registered per eye in the order sphere, cylinder, axis, vision,
		// remark.
		editTexts.clear();
		addEditText(ballOd);
		addEditText(columnOd);
		addEditText(axisOd);
		addEditText(lookOd);
		addEditText(remarkOd);
		addEditText(ballOs);
		addEditText(columnOs);
		addEditText(axisOs);
		addEditText(lookOs);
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
		this.data = data;

		ballOd.setText(getStringValue(data, "retinoscopy_od_sphere"));
		columnOd.setText(getStringValue(data, "retinoscopy_od_cylinder"));
		axisOd.setText(getStringValue(data, "retinoscopy_od_axis"));
		// The field names do not match the keys: look fields use the "_vision" key and remark
		// fields use "_memo" rather than "_rem".
		lookOd.setText(getStringValue(data, "retinoscopy_od_vision"));
		remarkOd.setText(getStringValue(data, "retinoscopy_od_memo"));
		ballOs.setText(getStringValue(data, "retinoscopy_os_sphere"));
		columnOs.setText(getStringValue(data, "retinoscopy_os_cylinder"));
		axisOs.setText(getStringValue(data, "retinoscopy_os_axis"));
		lookOs.setText(getStringValue(data, "retinoscopy_os_vision"));
		remarkOs.setText(getStringValue(data, "retinoscopy_os_memo"));
	}

	@Override
	public Map<String, Object> getData()
	{
		// All ten keys are rewritten on each call, and a blank field is stored as "".
		data.put("retinoscopy_od_sphere", ballOd.getText().toString().trim());
		data.put("retinoscopy_od_cylinder", columnOd.getText().toString().trim());
		data.put("retinoscopy_od_axis", axisOd.getText().toString().trim());
		data.put("retinoscopy_od_vision", lookOd.getText().toString().trim());
		data.put("retinoscopy_od_memo", remarkOd.getText().toString().trim());
		data.put("retinoscopy_os_sphere", ballOs.getText().toString().trim());
		data.put("retinoscopy_os_cylinder", columnOs.getText().toString().trim());
		data.put("retinoscopy_os_axis", axisOs.getText().toString().trim());
		data.put("retinoscopy_os_vision", lookOs.getText().toString().trim());
		data.put("retinoscopy_os_memo", remarkOs.getText().toString().trim());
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
