/*
 * Shows and edits the OQAS measurements for both eyes, four values per eye (osi, pva, mtf, sr),
 * inflated from layout item_389. initView looks the views up once and registers them in the shared
 * edit list. fillData loads record keys of the form oqas_<eye>_<value> into them and stores the
 * map, and getData writes the trimmed texts back under the same keys into that stored map, so
 * fillData has to run before getData. The title view is looked up, but its text is left as the
 * layout gives it.
 */
package com.renvovik.commonlib.autoview;

import app.common.core.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.core.ui.dialog.PickerDialog;

import java.util.List;
import java.util.Map;

/**
 * OQAS 参数
 */
public class ExamView389 extends ReportFileAttachment {
	/**
	 * Record time passed to setRecordTime, returned unchanged as the page name, and null until
	 * set.
	 */
	private String tag;
	private EditText odOsiEdit;// od osi
	private EditText odPvaEdit;// od pva
	private EditText odMtfEdit;// od mtf
	private EditText odSrEdit;// od sr
	private EditText osOsiEdit;// os osi
	private EditText osPvaEdit;// os pva
	private EditText osMtfEdit;// os mtf
	private EditText osSrEdit;// os sr
	private TextView odNameView;
	private TextView osNameView;

	public ExamView389(Context context) {
		this.context = context;
		initView();
	}

	private void bindPicker(final EditText textView, TextView targetView,
			final String[] options) {
		targetView.setOnClickListener(new OptionClickListener(options,
				textView));
	}

	private void initView() {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.item_389, null);

		titleView = (TextView) rootView
				.findViewById(R.id.tv_tab_name);

		// View ids follow a grid: et_od_01 to et_od_04 and et_os_01 to et_os_04 map, in order, to
		// osi, pva, mtf and sr.
		odOsiEdit = (EditText) rootView
				.findViewById(R.id.et_od_01);
		odPvaEdit = (EditText) rootView
				.findViewById(R.id.et_od_02);
		odMtfEdit = (EditText) rootView
				.findViewById(R.id.et_od_03);
		odSrEdit = (EditText) rootView.findViewById(R.id.et_od_04);
		
		osOsiEdit = (EditText) rootView
				.findViewById(R.id.et_os_01);
		osPvaEdit = (EditText) rootView
				.findViewById(R.id.et_os_02);
		osMtfEdit = (EditText) rootView
				.findViewById(R.id.et_os_03);
		osSrEdit = (EditText) rootView.findViewById(R.id.et_os_04);
		
		// Caption views for each eye, whose text fillData replaces from the record's name keys.
		odNameView = (TextView) rootView.findViewById(R.id.tv_tab_01);
		osNameView = (TextView) rootView.findViewById(R.id.tv_tab_02);
		
		// Clearing first means the list holds just these eight edits, od's four then os's four, in
		// the same osi, pva, mtf, sr order.
		editTexts.clear();

		addEditText(odOsiEdit);
		addEditText(odPvaEdit);
		addEditText(odMtfEdit);
		addEditText(odSrEdit);
		addEditText(osOsiEdit);
		addEditText(osPvaEdit);
		addEditText(osMtfEdit);
		addEditText(osSrEdit);
	}

	@Override
	public List<EditText> getEditTexts() {
		return editTexts;
	}

	@Override
	public void fillData(Map<String, Object> data) {
		this.data = data;
		setTextIfNotEmpty(odNameView, getStringValue(data, "oqas_od_name"));
		setTextIfNotEmpty(osNameView, getStringValue(data, "oqas_os_name"));
		odOsiEdit.setText(getStringValue(data, "oqas_od_osi"));
		odPvaEdit.setText(getStringValue(data, "oqas_od_pva"));
		odMtfEdit.setText(getStringValue(data, "oqas_od_mtf"));
		odSrEdit.setText(getStringValue(data, "oqas_od_sr"));
		osOsiEdit.setText(getStringValue(data, "oqas_os_osi"));
		osPvaEdit.setText(getStringValue(data, "oqas_os_pva"));
		osMtfEdit.setText(getStringValue(data, "oqas_os_mtf"));
		osSrEdit.setText(getStringValue(data, "oqas_os_sr"));
	}

	@Override
	public Map<String, Object> getData() {
		// Keys here match those read in fillData, so a load followed by a save round-trips each
		// value with surrounding whitespace trimmed: " 0.8 " goes back as "0.8". The two name keys
		// are not written back.
		data.put("oqas_od_osi", odOsiEdit.getText().toString().trim());
		data.put("oqas_od_pva", odPvaEdit.getText().toString().trim());
		data.put("oqas_od_mtf", odMtfEdit.getText().toString().trim());
		data.put("oqas_od_sr", odSrEdit.getText().toString().trim());
		data.put("oqas_os_osi", osOsiEdit.getText().toString().trim());
		data.put("oqas_os_pva", osPvaEdit.getText().toString().trim());
		data.put("oqas_os_mtf", osMtfEdit.getText().toString().trim());
		data.put("oqas_os_sr", osSrEdit.getText().toString().trim());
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

	class OptionClickListener implements View.OnClickListener {
		private String[] options;
		private EditText textView;

		public OptionClickListener(String[] options, EditText textView) {
			this.options = options;
			this.textView = textView;
		}

		@Override
		public void onClick(View v) {
			PickerDialog.showOptions(context, options,
					new OptionSelectListener());
		}

		class OptionSelectListener implements PickerDialog.OnOptionSelectedListener {
			@Override
			public void onSelected(int position) {
				textView.setText(options[position - 1]);
			}
		}
	}

}
