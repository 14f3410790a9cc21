/*
 * Shows the same two-eye form as the "data" variant, reusing layout item_152 with the check-record
 * label hidden and the same "data_*" keys for fillData and getData. Besides fillData, fields can
 * be filled from a regex Matcher or from a comma-separated line. Neither of those stores a map, so
 * getData still depends on an earlier fillData.
 */
package com.renvovik.commonlib.autoview;

import app.common.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.InputWatchers;
import app.common.util.NumberParser;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class ExamView152a extends ReportFileAttachment
{
	private String tag;
	private TextView checkRecordView;
	private EditText ballOd;
	private EditText columnOd;
	private EditText axisOd;
	private EditText remarkOd;
	private EditText ballOs;
	private EditText columnOs;
	private EditText axisOs;
	private EditText remarkOs;

	public ExamView152a(Context context)
	{
		viewCache = context;
		initView();
	}

	/**
	 * Keeps only digits and dots from src and hands them to NumberParser, returning its value as a
	 * string. For example, "A90" becomes "90" before parsing. When no digit or dot is present, the
	 * result is "".
	 */
	private String parseNumber(String src)
	{
		StringBuilder result = new StringBuilder();
		StringBuilder temp = new StringBuilder(src);
		int next = 0;
		while (next < src.length())
		{
			// The pre-increment takes exactly one character at index next and moves the loop
			// forward, so the loop ends after src.length() steps.
			String curStr = temp.substring(next, ++next);
			if ("0123456789.".contains(curStr))
			{
				result.append(curStr);
			}
		}
		if (!TextUtils.isEmpty(result.toString()))
		{
			return String.valueOf(NumberParser.parse(result.toString()));
		} else
		{
			return "";
		}
	}

	private void initView()
	{
		rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_152, null);

		checkRecordView = rootView.findViewById(R.id.tv_check_record);
		// The shared layout's record label is not used by this form.
		checkRecordView.setVisibility(View.GONE);
		ballOd = rootView.findViewById(R.id.naked_eye_ball);
		columnOd = rootView.findViewById(R.id.naked_eye_column);
		axisOd = rootView.findViewById(R.id.naked_eye_axis);
		remarkOd = rootView.findViewById(R.id.naked_eye_remark);
		ballOs = rootView.findViewById(R.id.naked_eye_os_ball);
		columnOs = rootView.findViewById(R.id.naked_eye_os_column);
		axisOs = rootView.findViewById(R.id.naked_eye_os_axis);
		remarkOs = rootView.findViewById(R.id.naked_eye_os_remark);

		InputWatchers.bindBallWatcher(viewCache, ballOd);
		InputWatchers.bindBallWatcher(viewCache, ballOs);
		InputWatchers.bindColumnWatcher(viewCache, columnOd);
		InputWatchers.bindColumnWatcher(viewCache, columnOs);
		InputWatchers.bindAngleWatcher(viewCache, axisOd);
		InputWatchers.bindAngleWatcher(viewCache, axisOs);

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
		this.data = data;

		ballOd.setText(getStringValue(data, "data_od_sphere"));
		columnOd.setText(getStringValue(data, "data_od_cylinder"));
		axisOd.setText(getStringValue(data, "data_od_axis"));
		remarkOd.setText(getStringValue(data, "data_od_rem"));
		ballOs.setText(getStringValue(data, "data_os_sphere"));
		columnOs.setText(getStringValue(data, "data_os_cylinder"));
		axisOs.setText(getStringValue(data, "data_os_axis"));
		remarkOs.setText(getStringValue(data, "data_os_rem"));
	}

	public void fillFromMatcher(Matcher matcher)
	{
		// Groups 2–4 feed od sphere, cylinder and axis, and groups 6–8 feed the os ones. Groups 1
		// and 5 and both remarks are left alone. The matcher must already have matched and must
		// have at least 8 groups, or group() throws. Axis text is not cleaned by parseNumber on
		// this path.
		ballOd.setText(matcher.group(2));
		columnOd.setText(matcher.group(3));
		axisOd.setText(matcher.group(4));
		ballOs.setText(matcher.group(6));
		columnOs.setText(matcher.group(7));
		axisOs.setText(matcher.group(8));
	}

	@Override
	public Map<String, Object> getData()
	{
		data.put("data_od_sphere", ballOd.getText().toString().trim());
		data.put("data_od_cylinder", columnOd.getText().toString().trim());
		data.put("data_od_axis", axisOd.getText().toString().trim());
		data.put("data_od_rem", remarkOd.getText().toString().trim());
		data.put("data_os_sphere", ballOs.getText().toString().trim());
		data.put("data_os_cylinder", columnOs.getText().toString().trim());
		data.put("data_os_axis", axisOs.getText().toString().trim());
		data.put("data_os_rem", remarkOs.getText().toString().trim());
		return data;
	}

	@Override
	public void setRecordTime(String recordTime)
	{
		tag = recordTime;
	}

	@Override
	public void bindData(Map<String, Object> data)
	{

	}

	@Override
	public String getPageName()
	{
		return tag;
	}

	/**
	 * Needs at least 72 fields, or the index below throws; trailing empty fields are kept. The map
	 * is not kept, so getData still needs fillData first.
	 */
	public void fillFromCsv(String content)
	{
		String[] printSplits = content.split(",", -1);
		// In the line, os comes before od: fields 66–68 hold os sphere, cylinder and axis, and
		// 69–71 hold od. Only the two axis values go through parseNumber.
		ballOs.setText(printSplits[66]);
		columnOs.setText(printSplits[67]);
		axisOs.setText(parseNumber(printSplits[68]));
		ballOd.setText(printSplits[69]);
		columnOd.setText(printSplits[70]);
		axisOd.setText(parseNumber(printSplits[71]));

		// The remarks come from fields 21 (od) and 32 (os), well before the refraction block.
		remarkOd.setText(printSplits[21]);
		remarkOs.setText(printSplits[32]);
	}

	@Override
	public View getContentView()
	{
		return rootView;
	}
}
