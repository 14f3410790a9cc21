/*
 * Near-point form with one checkbox and two text inputs. Ticking the box clears and locks both
 * inputs, and unticking makes them editable again; each change posts a refresh event through
 * InputWatchers. fillData restores the tick state or the two values from the map. getData writes
 * them back into the same map held in the inherited data field, so fillData must run first.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import app.common.core.R;
import app.common.util.InputWatchers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamView500 extends ReportFileAttachment {
	private String itemKey;

	private EditText pldInput;
	private EditText hfdInput;
	private CheckBox nearPointCheck;


	private List<EditText> inputs = new ArrayList<>();

	public ExamView500(Context context) {
		this.viewCache = context;
		init();
	}

	private void init() {
		rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_500,
				null);
		inputs.clear();
		nearPointCheck = (CheckBox) rootView.findViewById(R.id.rb_near_point);
		pldInput = (EditText) rootView.findViewById(R.id.et_np_pld);
		hfdInput = (EditText) rootView.findViewById(R.id.et_np_hfd);
		bindListeners();
	}

	private void bindListeners() {
		nearPointCheck
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						InputWatchers.postRefreshEvent();

						// On Android, setFocusable(false) also drops focusable-in-touch-mode,
						// which is why the untick branch turns touch-mode focus back on for both
						// inputs.
						pldInput.setFocusable(!isChecked);
						if (isChecked) { // 选中时，清空其他的项，不可编辑
							pldInput.setText("");
							hfdInput.setFocusable(false);
							hfdInput.setText("");
							
						} else { //不选中时，可编辑
							pldInput.setFocusableInTouchMode(true);
							hfdInput.setFocusable(true);
							hfdInput.setFocusableInTouchMode(true);
						}
					}
				});
	}

	@Override
	public List<EditText> getEditTexts() {
		return inputs;
	}

	@Override
	public void bindData(Map<String, Object> data) {

	}

	@Override
	public void fillData(Map<String, Object> data) {
		this.data = data;
		String ttn = getStringValue(data, "base_npc_ttn");
		// An empty value leaves the checkbox and inputs as laid out. "1" (ticked, as getData saves
		// it) ticks; any other value unticks and loads both values.
		if(!TextUtils.isEmpty(ttn)){
			if(!ttn.equals("1")){
				nearPointCheck.setChecked(false);
				pldInput.setText(getStringValue(data, "base_npc_break"));
				hfdInput.setText(getStringValue(data, "base_npc_restore"));
			}else{
				// Ticking here fires the listener above, which clears and locks both inputs and
				// posts a refresh event.
				nearPointCheck.setChecked(true);
			}
		}
	}

	@Override
	public Map<String, Object> getData() {
		String value = "";
		// Ticked saves only base_npc_ttn as "1" and leaves any earlier break and restore values in
		// the map untouched; unticked saves both trimmed texts and "0".
		if (nearPointCheck.isChecked()) {
			value ="1";
		} else {
			data.put("base_npc_break", pldInput.getText().toString().trim());

			data.put("base_npc_restore", hfdInput.getText().toString().trim());
			value ="0";
		}
		data.put("base_npc_ttn", value);

		return data;
	}

	@Override
	public void setRecordTime(String mTime) {
		itemKey = mTime;
	}

	@Override
	public String getPageName() {
		return itemKey;
	}

	@Override
	public View getContentView() {
		return rootView;
	}
}
