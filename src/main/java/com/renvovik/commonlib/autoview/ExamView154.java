/*
 * Shows a form of twelve text fields for a subjective refraction record, six under od keys and six
 * under os keys, and moves values between those fields and a string-keyed map. The constructor
 * inflates the layout, looks up each field, attaches input watchers to the sphere, cylinder, axis
 * and vision fields, and registers all twelve in the inherited edit-text list. fillData keeps a
 * reference to the map it is given and copies its values into the fields. getData later writes the
 * trimmed field text back into that same map, so fillData must run before getData. setRecordTime
 * supplies the string that getPageName returns.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.R;
import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

/**
 * 主观验光
 */
public class ExamView154 extends ReportFileAttachment {

	/**
	 * Holds the string passed to setRecordTime and stays null until that call.
	 */
	private String tag;
	/**
	 * Each od field pairs with the subjective_od_ key of the same suffix in fillData and getData,
	 * and the os fields below mirror them with subjective_os_ keys.
	 */
	private EditText odSphere;
	private EditText odCylinder;
	private EditText odAxis;
	private EditText odPrism;
	private EditText odVision;
	private EditText odMemo;

	private EditText osSphere;
	private EditText osCylinder;
	private EditText osAxis;
	private EditText osPrism;
	private EditText osVision;
	private EditText osMemo;

	public ExamView154(Context context) {
		this.viewCache = context;
		initView();
	}

	private void initView() {
		// With a null parent, the root element's layout_ attributes are not turned into layout
		// parameters at inflation time.
		itemView = LayoutInflater.from(viewCache).inflate(R.layout.item_154, null);
		odSphere = (EditText) itemView.findViewById(R.id.mo_naked_eye_ball);
		odCylinder =
            (EditText) itemView.findViewById(R.id.mo_naked_eye_column);
		odAxis = (EditText) itemView.findViewById(R.id.mo_naked_eye_axis);
		odPrism = (EditText) itemView.findViewById(R.id.mo_naked_eye_water);
		odVision = (EditText) itemView.findViewById(R.id.mo_naked_eye_look);
		odMemo = (EditText) itemView.findViewById(R.id.mo_naked_eye_remark);

		osSphere = (EditText) itemView.findViewById(R.id.mo_naked_eye_os_ball);
		osCylinder =
            (EditText) itemView.findViewById(R.id.mo_naked_eye_os_column);
		osAxis = (EditText) itemView.findViewById(R.id.mo_naked_eye_os_axis);
		osPrism = (EditText) itemView.findViewById(R.id.mo_naked_eye_os_water);
		osVision = (EditText) itemView.findViewById(R.id.mo_naked_eye_os_look);
		osMemo = (EditText) itemView.findViewById(R.id.mo_naked_eye_os_remark);
		// Watchers go only on the sphere, cylinder, axis and vision fields; the prism and memo
		// fields get none here.
		InputWatchers.bindBallWatcher(viewCache, odSphere);
		InputWatchers.bindBallWatcher(viewCache, osSphere);
		InputWatchers.bindColumnWatcher(viewCache, odCylinder);
		InputWatchers.bindColumnWatcher(viewCache, osCylinder);
		InputWatchers.bindAngleWatcher(viewCache, odAxis);
		InputWatchers.bindAngleWatcher(viewCache, osAxis);
		InputWatchers.bindNumericSignWatcher(viewCache, odVision);
		InputWatchers.bindNumericSignWatcher(viewCache, osVision);
		// Clearing first leaves the inherited list holding just these twelve fields in od-then-os
		// order, which is the order getEditTexts hands back.
		editTexts.clear();
		addEditText(odSphere);
		addEditText(odCylinder);
		addEditText(odAxis);
		addEditText(odPrism);
		addEditText(odVision);
		addEditText(odMemo);
		addEditText(osSphere);
		addEditText(osCylinder);
		addEditText(osAxis);
		addEditText(osPrism);
		addEditText(osVision);
		addEditText(osMemo);
	}

	@Override
	public List<EditText> getEditTexts() {
		return editTexts;
	}

	@Override
	public void fillData(Map<String, Object> data) {
		// The map is kept by reference, not copied, so getData will write into this caller's map.
		this.currentTag = data;
		odSphere.setText(getStringValue(data, "subjective_od_sphere"));
		odCylinder.setText(getStringValue(data, "subjective_od_cylinder"));
		odAxis.setText(getStringValue(data, "subjective_od_axis"));
		odPrism.setText(getStringValue(data, "subjective_od_prism"));
		odVision.setText(getStringValue(data, "subjective_od_vision"));
		odMemo.setText(getStringValue(data, "subjective_od_memo"));

		osSphere.setText(getStringValue(data, "subjective_os_sphere"));
		osCylinder.setText(getStringValue(data, "subjective_os_cylinder"));
		osAxis.setText(getStringValue(data, "subjective_os_axis"));
		osPrism.setText(getStringValue(data, "subjective_os_prism"));
		osVision.setText(getStringValue(data, "subjective_os_vision"));
		osMemo.setText(getStringValue(data, "subjective_os_memo"));
	}

	@Override
	public Map<String, Object> getData() {
		// Each value is trimmed before it is stored, so " 1.25 " becomes "1.25" and a field
		// holding only spaces becomes an empty string. Keys other than these twelve stay as
		// fillData received them.
		currentTag.put("subjective_od_sphere", odSphere.getText().toString().trim());
		currentTag.put("subjective_od_cylinder", odCylinder.getText().toString().trim());
		currentTag.put("subjective_od_axis", odAxis.getText().toString().trim());
		currentTag.put("subjective_od_prism", odPrism.getText().toString().trim());
		currentTag.put("subjective_od_vision", odVision.getText().toString().trim());
		currentTag.put("subjective_od_memo", odMemo.getText().toString().trim());

		currentTag.put("subjective_os_sphere", osSphere.getText().toString().trim());
		currentTag.put("subjective_os_cylinder", osCylinder.getText().toString().trim());
		currentTag.put("subjective_os_axis", osAxis.getText().toString().trim());
		currentTag.put("subjective_os_prism", osPrism.getText().toString().trim());
		currentTag.put("subjective_os_vision", osVision.getText().toString().trim());
		currentTag.put("subjective_os_memo", osMemo.getText().toString().trim());
		return currentTag;
	}

	@Override
	public void setRecordTime(String recordTime) {
		this.tag = recordTime;
	}

	@Override
	public void bindData(Map<String, Object> map) {

	}

	@Override
	public String getPageName() {
		return tag;
	}

	@Override
	public View getContentView() {
		return itemView;
	}

	/**
	 * INVISIBLE hides the label but keeps its space in the layout, unlike GONE.
	 */
	public void hideRecordLabel() {
		itemView.findViewById(R.id.tv_check_record).setVisibility(View.INVISIBLE);
	}

	/**
	 * Fills the fields the same way fillData does but leaves currentTag unchanged, so a later
	 * getData writes into the map from the last fillData rather than into this one.
	 */
	public void fillFields(Map<String, Object> data) {
		odSphere.setText(getStringValue(data, "subjective_od_sphere"));
		odCylinder.setText(getStringValue(data, "subjective_od_cylinder"));
		odAxis.setText(getStringValue(data, "subjective_od_axis"));
		odPrism.setText(getStringValue(data, "subjective_od_prism"));
		odVision.setText(getStringValue(data, "subjective_od_vision"));
		odMemo.setText(getStringValue(data, "subjective_od_memo"));

		osSphere.setText(getStringValue(data, "subjective_os_sphere"));
		osCylinder.setText(getStringValue(data, "subjective_os_cylinder"));
		osAxis.setText(getStringValue(data, "subjective_os_axis"));
		osPrism.setText(getStringValue(data, "subjective_os_prism"));
		osVision.setText(getStringValue(data, "subjective_os_vision"));
		osMemo.setText(getStringValue(data, "subjective_os_memo"));
	}
}
