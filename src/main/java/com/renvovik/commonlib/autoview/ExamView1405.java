/*
 * Builds an eye-movement exam form from a layout and moves its values between widgets and a map
 * under "eye_movement_*" keys. A safe/abnormal radio group controls the form. Choosing safe clears
 * and locks the twelve od/os movement inputs and the two a/v radio pairs. Choosing abnormal
 * unlocks them and reloads them from the map held since fillData. getData writes into that same
 * map, so fillData has to be called before getData.
 */
package com.renvovik.commonlib.autoview;

import app.common.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

public class ExamView1405 extends ReportFileAttachment
{
	/**
	 * Set by setRecordTime and returned unchanged by getPageName.
	 */
	private String tag;
	private RadioGroup safeGroup;
	private RadioButton safeRadio;
	private RadioButton abnormalRadio;
	private EditText odMove1;
	private EditText odMove2;
	private EditText odMove3;
	private EditText odMove4;
	private EditText odMove5;
	private EditText odMove6;
	private RadioGroup aGroup;
	private RadioGroup vGroup;
	private RadioButton aYingRadio;
	private RadioButton aYangRadio;
	private EditText osMove1;
	private EditText osMove2;
	private EditText osMove3;
	private EditText osMove4;
	private EditText osMove5;
	private EditText osMove6;
	private RadioButton vYingRadio;
	private RadioButton vYangRadio;
	private EditText singleOd;
	private EditText singleOs;
	/**
	 * The map passed to fillData. getSourceType reads from it, and getData writes into and returns
	 * this same instance.
	 */
	private Map<String, Object> values;

	public ExamView1405(Context context)
	{
		viewCache = context;
		initView();
	}

	/**
	 * Undoes the setFocusable(false) lock, including for touch mode, then asks for focus. Because
	 * it is called on each field in turn, focus keeps moving down the list.
	 */
	private void focusInput(EditText editText)
	{
		editText.setFocusable(true);
		editText.setFocusableInTouchMode(true);
		editText.requestFocus();
	}

	// true when the safe option is checked: the eye movement inputs are cleared and locked
	private void setInputsEnabled(boolean isEnable)
	{
		// Text is cleared before locking, so getData saves empty strings for every movement field
		// while safe is checked.
		if (isEnable)
		{
			odMove1.setText("");
			odMove2.setText("");
			odMove3.setText("");
			odMove4.setText("");
			odMove5.setText("");
			odMove6.setText("");
			osMove1.setText("");
			osMove2.setText("");
			osMove3.setText("");
			osMove4.setText("");
			osMove5.setText("");
			osMove6.setText("");
			odMove1.setFocusable(false);
			odMove2.setFocusable(false);
			odMove3.setFocusable(false);
			odMove4.setFocusable(false);
			odMove5.setFocusable(false);
			odMove6.setFocusable(false);
			osMove1.setFocusable(false);
			osMove2.setFocusable(false);
			osMove3.setFocusable(false);
			osMove4.setFocusable(false);
			osMove5.setFocusable(false);
			osMove6.setFocusable(false);
			// Clearing both groups makes getData fall through to its last branch and write "" for
			// eye_movement_double_a and eye_movement_double_v.
			aGroup.clearCheck();
			vGroup.clearCheck();
			aYingRadio.setEnabled(false);
			aYangRadio.setEnabled(false);
			vYingRadio.setEnabled(false);
			vYangRadio.setEnabled(false);
		} else
		{
			// Unlocking restores editability but not any values. The abnormal handler calls
			// getSourceType right after this to refill them.
			focusInput(odMove1);
			focusInput(odMove2);
			focusInput(odMove3);
			focusInput(odMove4);
			focusInput(odMove5);
			focusInput(odMove6);
			focusInput(osMove1);
			focusInput(osMove2);
			focusInput(osMove3);
			focusInput(osMove4);
			focusInput(osMove5);
			focusInput(osMove6);
			aYingRadio.setEnabled(true);
			aYangRadio.setEnabled(true);
			vYingRadio.setEnabled(true);
			vYangRadio.setEnabled(true);
		}
	}

	/**
	 * Finds every widget by id, then installs the safe-group listener. editTexts is cleared here
	 * and nothing is added to it afterwards.
	 */
	private void initView()
	{
		rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_1405, null);

		safeGroup = rootView.findViewById(R.id.rg_safe);
		safeRadio = rootView.findViewById(R.id.rb_safe);
		abnormalRadio = rootView.findViewById(R.id.rb_abnormal);
		odMove1 = rootView.findViewById(R.id.et_od_num_1);
		odMove2 = rootView.findViewById(R.id.et_od_num_2);
		odMove3 = rootView.findViewById(R.id.et_od_num_3);
		odMove4 = rootView.findViewById(R.id.et_od_num_4);
		odMove5 = rootView.findViewById(R.id.et_od_num_5);
		odMove6 = rootView.findViewById(R.id.et_od_num_6);
		aGroup = rootView.findViewById(R.id.rg_a_y);
		vGroup = rootView.findViewById(R.id.rg_v_y);
		aYingRadio = rootView.findViewById(R.id.rb_a_ying);
		aYangRadio = rootView.findViewById(R.id.rb_a_yang);
		osMove1 = rootView.findViewById(R.id.et_os_num_1);
		osMove2 = rootView.findViewById(R.id.et_os_num_2);
		osMove3 = rootView.findViewById(R.id.et_os_num_3);
		osMove4 = rootView.findViewById(R.id.et_os_num_4);
		osMove5 = rootView.findViewById(R.id.et_os_num_5);
		osMove6 = rootView.findViewById(R.id.et_os_num_6);
		vYingRadio = rootView.findViewById(R.id.rb_v_ying);
		vYangRadio = rootView.findViewById(R.id.rb_v_yang);
		singleOd = rootView.findViewById(R.id.et_eye_single_od);
		singleOs = rootView.findViewById(R.id.et_eye_single_os);

		// The listener goes in only after all fields are found, because its handler touches every
		// one of them through setInputsEnabled.
		subscribeFileSelection();
		editTexts.clear();
	}

	/**
	 * Copies stored values back into the abnormal-only fields. It does nothing until fillData has
	 * supplied a map.
	 */
	private void getSourceType()
	{
		if (values == null) return;
		odMove1.setText(getStringValue(values, "eye_movement_double_od1"));
		odMove2.setText(getStringValue(values, "eye_movement_double_od2"));
		odMove3.setText(getStringValue(values, "eye_movement_double_od3"));
		odMove4.setText(getStringValue(values, "eye_movement_double_od4"));
		odMove5.setText(getStringValue(values, "eye_movement_double_od5"));
		odMove6.setText(getStringValue(values, "eye_movement_double_od6"));
		osMove1.setText(getStringValue(values, "eye_movement_double_os1"));
		osMove2.setText(getStringValue(values, "eye_movement_double_os2"));
		osMove3.setText(getStringValue(values, "eye_movement_double_os3"));
		osMove4.setText(getStringValue(values, "eye_movement_double_os4"));
		osMove5.setText(getStringValue(values, "eye_movement_double_os5"));
		osMove6.setText(getStringValue(values, "eye_movement_double_os6"));
		String aStr = getStringValue(values, "eye_movement_double_a");
		if (!TextUtils.isEmpty(aStr))
		{
			// A code of "1" checks ying and "2" checks yang. For example, eye_movement_double_a =
			// "2" checks aYangRadio. Any other non-empty code leaves the pair as it was.
			if (aStr.equals("1"))
				aYingRadio.setChecked(true);
			else if (aStr.equals("2"))
				aYangRadio.setChecked(true);
		}
		String vStr = getStringValue(values, "eye_movement_double_v");
		if (!TextUtils.isEmpty(vStr))
		{
			if (vStr.equals("1"))
				vYingRadio.setChecked(true);
			else if (vStr.equals("2"))
				vYangRadio.setChecked(true);
		}
		// The single od/os fields are outside the safe lock, so they are refilled here and are
		// also saved by getData in either state.
		singleOd.setText(getStringValue(values, "eye_movement_single_od"));
		singleOs.setText(getStringValue(values, "eye_movement_single_os"));
	}

	private void subscribeFileSelection()
	{
		safeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// The refresh event is posted on every change, including changes caused by
				// fillData's setChecked calls.
				InputWatchers.postRefreshEvent();
				if (checkedId == R.id.rb_safe)
				{
					setInputsEnabled(true);
				} else if (checkedId == R.id.rb_abnormal)
				{
					// Unlock first and then refill, so the reloaded values land in fields that are
					// already editable.
					setInputsEnabled(false);
					getSourceType();
				}
			}
		});
	}

	@Override
	public List<EditText> getEditTexts()
	{
		return editTexts;
	}

	@Override
	public void fillData(Map<String, Object> data)
	{
		values = data;
		// A missing or empty value defaults to safe. Any value other than "1" or "2" checks
		// neither radio from here.
		String safeStr = getStringValue(data, "eye_movement_double_safe");
		if (TextUtils.isEmpty(safeStr) || safeStr.equals("1"))
			safeRadio.setChecked(true);
		else if (safeStr.equals("2"))
		{
			abnormalRadio.setChecked(true);
			// setChecked fires the listener only when the check actually changes. This explicit
			// call covers the case where abnormal was already checked.
			getSourceType();
		}
	}

	@Override
	public Map<String, Object> getData()
	{
		// The flag is stored as an Integer, 1 or 2, while fillData reads it back as a string.
		// Every state other than safe-checked, including nothing checked, saves 2.
		if (safeRadio.isChecked())
			values.put("eye_movement_double_safe", 1);
		else
			values.put("eye_movement_double_safe", 2);
		values.put("eye_movement_double_od1", odMove1.getText().toString().trim());
		values.put("eye_movement_double_od2", odMove2.getText().toString().trim());
		values.put("eye_movement_double_od3", odMove3.getText().toString().trim());
		values.put("eye_movement_double_od4", odMove4.getText().toString().trim());
		values.put("eye_movement_double_od5", odMove5.getText().toString().trim());
		values.put("eye_movement_double_od6", odMove6.getText().toString().trim());
		values.put("eye_movement_double_os1", osMove1.getText().toString().trim());
		values.put("eye_movement_double_os2", osMove2.getText().toString().trim());
		values.put("eye_movement_double_os3", osMove3.getText().toString().trim());
		values.put("eye_movement_double_os4", osMove4.getText().toString().trim());
		values.put("eye_movement_double_os5", osMove5.getText().toString().trim());
		values.put("eye_movement_double_os6", osMove6.getText().toString().trim());
		// If neither radio in a group is checked, an empty value is written under that key.
		if (aYingRadio.isChecked())
			values.put("eye_movement_double_a", 1);
		else if (aYangRadio.isChecked())
			values.put("eye_movement_double_a", 2);
		else
			values.put("eye_movement_double_a", "");
		if (vYingRadio.isChecked())
			values.put("eye_movement_double_v", 1);
		else if (vYangRadio.isChecked())
			values.put("eye_movement_double_v", 2);
		else
			values.put("eye_movement_double_v", "");
		values.put("eye_movement_single_od", singleOd.getText().toString().trim());
		values.put("eye_movement_single_os", singleOs.getText().toString().trim());

		return values;
	}

	@Override
	public void setRecordTime(String recordTime)
	{
		// The record time doubles as this page's name.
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
