/*
 * Builds the refraction-history section of an eye-exam form from item_310 and moves its values
 * between widgets and a key/value map. fillData keeps the map it is given and pushes each value
 * into the widgets; getData reads the widgets back into that same map under the same keys.
 * Selected codes live either in String fields set by radio listeners or in view tags set by
 * pickers. Three term-search screens are opened with a type of 1, 2 or 3. TermSelectedEvent
 * messages from the event bus carry the chosen term back into the matching text field. The context
 * must be assigned before the view is built.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;

import app.common.R;
import app.common.event.TermSelectedEvent;
import app.common.util.AttachedSubscription;
import app.common.util.ScreenUtils;
import app.common.util.InputWatchers;
import app.common.util.NumberParser;
import app.common.util.EventBusHost;
import app.common.core.ui.dialog.PickerDialog;

import com.renvovik.commonlib.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * Relies on the inherited context, rootView, data and editTexts fields and on the addEditText and
 * getStringValue helpers.
 */
public class ExamView310 extends ReportFileAttachment {

	/**
	 * Holds the value passed to setRecordTime; getPageName returns it unchanged.
	 */
	private String examId2;
	private EditText visionReductionNumInput;
	private EditText visionReductionUnitInput;
	private EditText glassesNumInput;
	private EditText glassesUnitInput;
	private TextView mirrorMeasureView;
	private EditText mirrorOdInput;
	private EditText mirrorOsInput;
	private EditText mirrorConfigTimeInput;
	private EditText mirrorConfigUnitInput;
	private EditText hardLensTimeInput;
	private EditText hardLensUnitInput;
	private RadioButton hardUsageOneRadio;
	private RadioButton hardUsageTwoRadio;
	private RadioGroup hardUsageGroup;
	/**
	 * Code "1" or "2" of the checked hard-lens usage radio, set by the group listener or by
	 * fillData and saved unchanged by getData; it stays null until one of those runs.
	 */
	private String hardUsageValue;
	private RadioGroup rgpOkGroup;
	private String rgpOkValue;
	private EditText hardTakeTimeInput;
	private EditText softTimeInput;
	private EditText softUnitInput;
	private RadioGroup softUsageGroup;
	private String softUsageValue;
	private EditText softTakeTimeInput;
	private RadioGroup iensOptionGroup;
	private String iensOptionValue;
	private EditText iensSituationInput;
	private EditText refractionHistoryInput;
	private ImageView savePatternTwoImage;
	private TextView termSelectOneView;
	private TextView termSelectTwoView;
	private TextView termSelectThreeView;
	private EditText eyeDiseaseInput;
	private ImageView savePatternThreeImage;
	private EditText eyeHistoryInput;
	private ImageView savePatternFourImage;
	/**
	 * Current event-bus subscription for term choices, reassigned each time subscribeFileSelection
	 * runs.
	 */
	private Subscription termSubscription;

	private FlowLayout visualSymptomsFlow;
	private FlowLayout surgicalReasonsFlow;
	private EditText otherSymptomsInput;
	/**
	 * Choices for the time-unit pickers. A unit's stored code is its index plus one, so this order
	 * fixes what codes 1 to 3 mean.
	 */
	String[] dateUnitLabels = new String[]{"年", "月", "日"};
	/**
	 * After fillData this is the very list found in the map, so getData clears and refills the
	 * caller's list in place.
	 */
	private List<String> visualSymptomChoices = new ArrayList<String>();
	private List<String> surgicalReasonChoices = new ArrayList<String>();

	/**
	 * The checkbox at index i is saved as code i+1, so reordering or inserting labels changes the
	 * meaning of codes already stored.
	 */
	private String[] surgicalReasonLabels = new String[]{"体检", "戴镜不适", "改变形象", "方便工作生活", "其他"};
	private String[] visualSymptomLabels = new String[]{"视疲劳", "眩光", "眼干", "眼酸", "眼胀", "眼痛", "飞蚊症"};

	public ExamView310(Context context) {
		// Context must be set before initView, which uses it to inflate the layout and build
		// the check boxes.
		this.context = context;
		initView();
	}

	/**
	 * Turns each field into a picker-driven unit selector. The text shows the label and the tag
	 * holds the code that getData saves. Every field starts at the first label with tag 1.
	 */
	private void initDateFields(EditText... fields) {
		for (int i = 0; i < fields.length; i++) {
			EditText field = fields[i];
			field.setText(dateUnitLabels[0]);
			field.setTag(1);
			field.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The code treats the picker's position as 1-based. Choosing position 2 shows
					// dateUnitLabels[1] and stores tag 2.
					PickerDialog.show(context, dateUnitLabels, new PickerDialog.OnItemSelectedListener() {

						@Override
						public void onItemSelected(int position) {
							field.setText(dateUnitLabels[position - 1]);
							field.setTag(position);
						}
					});
				}
			});
		}
	}

	/**
	 * Rebuilds both checkbox rows from the label arrays; removing existing children first keeps a
	 * repeat call from duplicating boxes. The visual-symptom row ends with one extra inflated view
	 * holding et_other, which fillData and getData find as the last child.
	 */
	private void initCheckBoxes() {
		visualSymptomsFlow.removeAllViews();
		surgicalReasonsFlow.removeAllViews();
		//flow布局子控件的layoutParams设置
		LayoutParams checkboxFlowParams = new LayoutParams(-2, -2);
		// One LayoutParams instance, where -2 is WRAP_CONTENT, with a 10dp left margin is shared
		// by every checkbox in both rows.
		checkboxFlowParams.setMargins(ScreenUtils.dp2px(context, 10f), 0, 0, 0);
		int visualSymptomSize = visualSymptomLabels.length;
		for (int i = 0; i < visualSymptomSize; i++) {
			CheckBox symptom = new CheckBox(context);
			// This tag is not what gets saved: getData derives each code from the child index
			// instead.
			symptom.setTag(i + 1);
			symptom.setLayoutParams(checkboxFlowParams);
			symptom.setButtonDrawable(context.getResources().getDrawable(R.drawable.selector_checkbox_style));
			symptom.setText(visualSymptomLabels[i]);
			symptom.setTextColor(Color.BLACK);
			symptom.setTextSize(14f);
			symptom.setPadding(10, 7, 0, 7);
			symptom.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					InputWatchers.postRefreshEvent();
				}
			});
			visualSymptomsFlow.addView(symptom);
		}
		// The et_other field inside this view is registered as an input and read back as
		// visual_symptoms_other.
		View otherSymptom = LayoutInflater.from(context).inflate(R.layout.edittext, null);
		addEditText((EditText) otherSymptom.findViewById(R.id.et_other));
		visualSymptomsFlow.addView(otherSymptom);

		int surgicalReasonSize = surgicalReasonLabels.length;
		// The surgical-reason row has no trailing extra view, so every child is a CheckBox and its
		// loops use the full child count.
		for (int i = 0; i < surgicalReasonSize; i++) {
			CheckBox symptom = new CheckBox(context);
			symptom.setTag(i + 1);
			symptom.setLayoutParams(checkboxFlowParams);
			symptom.setButtonDrawable(context.getResources().getDrawable(R.drawable.selector_checkbox_style));
			symptom.setText(surgicalReasonLabels[i]);
			symptom.setTextColor(Color.BLACK);
			symptom.setTextSize(14f);
			symptom.setPadding(10, 7, 0, 7);
			symptom.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					InputWatchers.postRefreshEvent();
				}
			});
			surgicalReasonsFlow.addView(symptom);
		}
	}

	/**
	 * Order matters here. Inflation must come before the view lookups, and the lookups must come
	 * before initCheckBoxes and initDateFields, which use the flow layouts and unit fields.
	 */
	private void initView() {
		// Subscribes to term choices before rootView exists; the attach-state listener below can
		// later replace this subscription.
		subscribeFileSelection();
		LayoutInflater inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.item_310, null);
		// AttachedSubscription gets the live subscription through current() and a way to create a
		// new one through subscribe(), which reassigns termSubscription.
		rootView.addOnAttachStateChangeListener(new AttachedSubscription() {
			@Override
			protected Subscription current() {
				return termSubscription;
			}

			@Override
			protected void subscribe() {
				subscribeFileSelection();
			}
		});
		visionReductionNumInput = (EditText) rootView.findViewById(R.id.et_shili_jiantui);
		visionReductionUnitInput = (EditText) rootView.findViewById(R.id.et_year_one);
		glassesNumInput = (EditText) rootView.findViewById(R.id.et_daiyanjing);
		glassesUnitInput = (EditText) rootView.findViewById(R.id.et_year_two);
		mirrorMeasureView = (TextView) rootView.findViewById(R.id.tv_celiang);
		mirrorOdInput = (EditText) rootView.findViewById(R.id.et_xjds_od);
		mirrorOsInput = (EditText) rootView.findViewById(R.id.et_xjds_os);
		mirrorConfigTimeInput = (EditText) rootView.findViewById(R.id.et_xjpz_time);
		mirrorConfigUnitInput = (EditText) rootView.findViewById(R.id.et_tab_xjpz_time);
		hardLensTimeInput = (EditText) rootView.findViewById(R.id.et_dj_jiechu_one);
		hardLensUnitInput = (EditText) rootView.findViewById(R.id.et_year_three_one);
		hardUsageOneRadio = (RadioButton) rootView.findViewById(R.id.rb_310_dj_three_one);
		hardUsageTwoRadio = (RadioButton) rootView.findViewById(R.id.rb_310_dj_four_one);
		hardUsageGroup = (RadioGroup) rootView.findViewById(R.id.rg_310_two_one);
		rgpOkGroup = (RadioGroup) rootView.findViewById(R.id.rg_310_rgp_ok);
		hardTakeTimeInput = (EditText) rootView.findViewById(R.id.et_tuijing_time_one_one);
		softTimeInput = (EditText) rootView.findViewById(R.id.et_dj_jiechu_two);
		softUnitInput = (EditText) rootView.findViewById(R.id.et_year_three_two);
		softUsageGroup = (RadioGroup) rootView.findViewById(R.id.rg_310_two_two);
		softTakeTimeInput = (EditText) rootView.findViewById(R.id.et_tuijing_time_one_two);
		iensOptionGroup = (RadioGroup) rootView.findViewById(R.id.rg_310_two_year);
		iensSituationInput = (EditText) rootView.findViewById(R.id.et_two_year_condition);
		refractionHistoryInput = (EditText) rootView.findViewById(R.id.et_other_quguang_his);
		savePatternTwoImage = (ImageView) rootView.findViewById(R.id.img_save_muban_two);
		termSelectOneView = (TextView) rootView.findViewById(R.id.tv_select_310_1);
		termSelectTwoView = (TextView) rootView.findViewById(R.id.tv_select_310_2);
		termSelectThreeView = (TextView) rootView.findViewById(R.id.tv_select_310_3);
		eyeDiseaseInput = (EditText) rootView.findViewById(R.id.et_eye_sick);
		savePatternThreeImage = (ImageView) rootView.findViewById(R.id.img_save_muban_three);
		eyeHistoryInput = (EditText) rootView.findViewById(R.id.et_eye_his);
		savePatternFourImage = (ImageView) rootView.findViewById(R.id.img_save_muban_four);
		visualSymptomsFlow = (FlowLayout) rootView.findViewById(R.id.flow_layout_310_1);
		surgicalReasonsFlow = (FlowLayout) rootView.findViewById(R.id.flow_layout_310_2);
		otherSymptomsInput = (EditText) rootView.findViewById(R.id.et_310_other);

		// Works as a two-state toggle: getData saves selected as 1 and unselected as 2 for
		// mirror_degree_measure.
		mirrorMeasureView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				InputWatchers.postRefreshEvent();
				if (mirrorMeasureView.isSelected()) {
					mirrorMeasureView.setSelected(false);
				} else {
					mirrorMeasureView.setSelected(true);
				}
			}
		});
		initCheckBoxes();

		initDateFields(visionReductionUnitInput, glassesUnitInput, hardLensUnitInput, softUnitInput, mirrorConfigUnitInput);

		// Each radio listener turns the checked button id into the string code "1" or "2". Any
		// other id, such as -1 from clearCheck, leaves the previous code in place.
		iensOptionGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				InputWatchers.postRefreshEvent();
				if (checkedId == R.id.rb_310_two_year_one) {
					iensOptionValue = "1";
				} else if (checkedId == R.id.rb_310_two_year_two) {
					iensOptionValue = "2";
				}
			}
		});

		hardUsageGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				InputWatchers.postRefreshEvent();
				if (checkedId == R.id.rb_310_dj_three_one) {
					hardUsageValue = "1";
				} else if (checkedId == R.id.rb_310_dj_four_one) {
					hardUsageValue = "2";
				}
			}
		});

		softUsageGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				InputWatchers.postRefreshEvent();
				if (checkedId == R.id.rb_310_dj_three_two) {
					softUsageValue = "1";
				} else if (checkedId == R.id.rb_310_dj_four_two) {
					softUsageValue = "2";
				}
			}
		});

		rgpOkGroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				InputWatchers.postRefreshEvent();
				if (checkedId == R.id.rb_310_rgp_ok_one) {
					rgpOkValue = "1";
				} else if (checkedId == R.id.rb_310_rgp_ok_two) {
					rgpOkValue = "2";
				}
			}
		});

		// Each term picker opens TermSearchActivity with a type and the department id. onNext uses
		// the same type to pick the field for the result: 1 is refraction history, 2 is eye
		// disease and 3 is eye history.
		termSelectOneView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TermSearchActivity.class);
				intent.putExtra("type", 1);
				intent.putExtra("depaId", getDepartmentId());
				context.startActivity(intent);
			}
		});

		termSelectTwoView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TermSearchActivity.class);
				intent.putExtra("type", 2);
				intent.putExtra("depaId", getDepartmentId());
				context.startActivity(intent);
			}
		});

		termSelectThreeView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TermSearchActivity.class);
				intent.putExtra("type", 3);
				intent.putExtra("depaId", getDepartmentId());
				context.startActivity(intent);
			}
		});

		// Registers the free-text inputs through addEditText, along with the other-symptom field
		// already added in initCheckBoxes.
		addEditText(visionReductionNumInput);
		addEditText(glassesNumInput);
		addEditText(mirrorOdInput);
		addEditText(mirrorOsInput);
		addEditText(mirrorConfigTimeInput);
		addEditText(hardLensTimeInput);
		addEditText(hardTakeTimeInput);
		addEditText(softTimeInput);
		addEditText(softTakeTimeInput);
		addEditText(iensSituationInput);
		addEditText(refractionHistoryInput);
		addEditText(eyeDiseaseInput);
		addEditText(eyeHistoryInput);
		addEditText(otherSymptomsInput);

	}

	/**
	 * Each call creates a new subscription and stores it in termSubscription.
	 */
	private void subscribeFileSelection() {
		termSubscription = EventBusHost.getDefault().toObservable(TermSelectedEvent.class).subscribe(new Subscriber<TermSelectedEvent>() {

			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
			}

			@Override
			public void onNext(TermSelectedEvent event) {
				// The term's content becomes the field text and its id the field tag. An event
				// type other than 1, 2 or 3 changes nothing.
				switch (event.type) {
					case 1: {
						refractionHistoryInput.setText(event.term.getTerm_content());
						refractionHistoryInput.setTag(event.term.getTerm_id());
						break;
					}
					case 2: {
						eyeDiseaseInput.setText(event.term.getTerm_content());
						eyeDiseaseInput.setTag(event.term.getTerm_id());
						break;
					}
					case 3: {
						eyeHistoryInput.setText(event.term.getTerm_content());
						eyeHistoryInput.setTag(event.term.getTerm_id());
						break;
					}
					default: {
						break;
					}
				}
			}
		});
	}

	@Override
	public void bindData(Map<String, Object> data) {
	}

	@Override
	public void fillData(Map<String, Object> data) {
		this.data = data;
		visionReductionNumInput.setText(getStringValue(data, "vision_reduction_time_num"));
		String tmpValue = getStringValue(data, "vision_reduction_time_company");
		if (!TextUtils.isEmpty(tmpValue)) {
			// Stored unit codes are 1-based, so "1" shows 年, "2" 月 and "3" 日. The label and the
			// tag are both set here, the same way a pick sets them.
			visionReductionUnitInput.setText(dateUnitLabels[NumberParser.parseInt(tmpValue) - 1]);
			visionReductionUnitInput.setTag(NumberParser.parseInt(tmpValue));
		}

		glassesNumInput.setText(getStringValue(data, "glasses_time_num"));
		tmpValue = getStringValue(data, "glasses_time_company");
		if (!TextUtils.isEmpty(tmpValue)) {
			glassesUnitInput.setText(dateUnitLabels[NumberParser.parseInt(tmpValue) - 1]);
			glassesUnitInput.setTag(NumberParser.parseInt(tmpValue));
		}
		// A value other than "1" or "2" leaves the toggle as it was.
		tmpValue = getStringValue(data, "mirror_degree_measure");
		if (tmpValue.equals("1")) {
			mirrorMeasureView.setSelected(true);
		} else if (tmpValue.equals("2")) {
			mirrorMeasureView.setSelected(false);
		}
		mirrorOdInput.setText(getStringValue(data, "mirror_degree_od"));
		mirrorOsInput.setText(getStringValue(data, "mirror_degree_os"));
		tmpValue = getStringValue(data, "mirror_configuration_time_company");
		if (!TextUtils.isEmpty(tmpValue)) {
			// Unit codes are expected to be 1 to 3, since code minus one indexes dateUnitLabels.
			mirrorConfigUnitInput.setText(dateUnitLabels[NumberParser.parseInt(tmpValue) - 1]);
			mirrorConfigUnitInput.setTag(NumberParser.parseInt(tmpValue));
		}
		mirrorConfigTimeInput.setText(getStringValue(data, "mirror_configuration_time"));

		hardTakeTimeInput.setText(getStringValue(data, "wearing_contact_hard_take_time"));
		hardLensTimeInput.setText(getStringValue(data, "wearing_contact_hard_time"));
		tmpValue = getStringValue(data, "wearing_contact_hard_time_company");
		if (!TextUtils.isEmpty(tmpValue)) {
			hardLensUnitInput.setText(dateUnitLabels[NumberParser.parseInt(tmpValue) - 1]);
			hardLensUnitInput.setTag(NumberParser.parseInt(tmpValue));
		}
		// Checking a radio fires the group listener, which sets the same code again and posts a
		// refresh event.
		hardUsageValue = getStringValue(data, "wearing_contact_hard_usage");
		if (hardUsageValue.equals("1")) {
			hardUsageOneRadio.setChecked(true);
		} else if (hardUsageValue.equals("2")) {
			hardUsageTwoRadio.setChecked(true);
		}
		rgpOkValue = getStringValue(data, "wearing_contact_rgp_ok");
		// Relies on the group's first two children being the radio buttons for codes 1 and 2, in
		// that order.
		if (rgpOkValue.equals("1")) {
			((RadioButton) rgpOkGroup.getChildAt(0)).setChecked(true);
		} else if (rgpOkValue.equals("2")) {
			((RadioButton) rgpOkGroup.getChildAt(1)).setChecked(true);
		}

		softTakeTimeInput.setText(getStringValue(data, "wearing_contact_soft_take_time"));
		softTimeInput.setText(getStringValue(data, "wearing_contact_soft_time"));
		tmpValue = getStringValue(data, "wearing_contact_soft_time_company");
		if (!TextUtils.isEmpty(tmpValue)) {
			softUnitInput.setText(dateUnitLabels[NumberParser.parseInt(tmpValue) - 1]);
			softUnitInput.setTag(NumberParser.parseInt(tmpValue));
		}
		softUsageValue = getStringValue(data, "wearing_contact_soft_usage");
		if (softUsageValue.equals("1")) {
			((RadioButton) softUsageGroup.getChildAt(0)).setChecked(true);
		} else if (softUsageValue.equals("2")) {
			((RadioButton) softUsageGroup.getChildAt(1)).setChecked(true);
		}

		iensOptionValue = getStringValue(data, "wearing_contact_iens_situation_option");
		if (iensOptionValue.equals("1")) {
			((RadioButton) iensOptionGroup.getChildAt(0)).setChecked(true);
		} else if (iensOptionValue.equals("2")) {
			((RadioButton) iensOptionGroup.getChildAt(1)).setChecked(true);
		}

		iensSituationInput.setText(getStringValue(data, "wearing_contact_iens_situation"));
		refractionHistoryInput.setText(getStringValue(data, "other_refraction_operation_history"));
		eyeDiseaseInput.setText(getStringValue(data, "eye_disease"));
		eyeHistoryInput.setText(getStringValue(data, "ophthalmology_department_operation_history"));
		otherSymptomsInput.setText(getStringValue(data, "visual_symptoms_choice"));
		// The list from the map is kept without a copy, so getData's clear and refill also change
		// the list the caller passed in.
		visualSymptomChoices = (List<String>) data.get("visual_symptoms");
		if (visualSymptomChoices != null) {
			int size = visualSymptomsFlow.getChildCount();
			if (size > 0) {
				// The loop stops before the last child because that one is the other-symptom view,
				// not a CheckBox. A list holding "3" checks the third box. Boxes are only checked
				// here, never unchecked, so a box checked earlier stays checked.
				for (int i = 0; i < size - 1; i++) {
					CheckBox symptom = (CheckBox) visualSymptomsFlow.getChildAt(i);
					if (visualSymptomChoices.contains(String.valueOf(i + 1))) {
						symptom.setChecked(true);
					}
				}
				EditText otherSymptom = (EditText) visualSymptomsFlow.getChildAt((size - 1)).findViewById(R.id.et_other);
				otherSymptom.setText((String) data.get("visual_symptoms_other"));
			}
		} else {
			// A missing list is replaced by an empty one so getData can clear and fill it.
			visualSymptomChoices = new ArrayList<String>();
		}

		surgicalReasonChoices = (List<String>) data.get("require_surgical_reasons");
		if (surgicalReasonChoices != null) {
			int size = surgicalReasonsFlow.getChildCount();
			if (size > 0) {
				for (int i = 0; i < size; i++) {
					CheckBox surgicalReason = (CheckBox) surgicalReasonsFlow.getChildAt(i);
					if (surgicalReasonChoices.contains(String.valueOf(i + 1))) {
						surgicalReason.setChecked(true);
					}
				}
			}
		} else {
			surgicalReasonChoices = new ArrayList<String>();
		}
	}

	@Override
	public Map<String, Object> getData() {
		data.put("vision_reduction_time_num", visionReductionNumInput.getText().toString().trim());
		data.put("vision_reduction_time_company", visionReductionUnitInput.getTag());

		data.put("glasses_time_num", glassesNumInput.getText().toString().trim());
		data.put("glasses_time_company", glassesUnitInput.getTag());

		// Saved as Integer 1 or 2, while fillData reads this key through getStringValue and
		// compares the result with "1" and "2".
		data.put("mirror_degree_measure", mirrorMeasureView.isSelected() ? 1 : 2);
		data.put("mirror_degree_od", mirrorOdInput.getText().toString().trim());
		data.put("mirror_degree_os", mirrorOsInput.getText().toString().trim());
		data.put("mirror_configuration_time", mirrorConfigTimeInput.getText().toString().trim());
		data.put("mirror_configuration_time_company", mirrorConfigUnitInput.getTag());
		data.put("wearing_contact_hard_time", hardLensTimeInput.getText().toString().trim());
		data.put("wearing_contact_hard_time_company", hardLensUnitInput.getTag());
		data.put("wearing_contact_rgp_ok", rgpOkValue);
		data.put("wearing_contact_hard_usage", hardUsageValue);
		data.put("wearing_contact_hard_take_time", hardTakeTimeInput.getText().toString().trim());

		data.put("wearing_contact_soft_time", softTimeInput.getText().toString().trim());
		data.put("wearing_contact_soft_time_company", softUnitInput.getTag());
		data.put("wearing_contact_soft_usage", softUsageValue);
		data.put("wearing_contact_soft_take_time", softTakeTimeInput.getText().toString().trim());
		data.put("wearing_contact_iens_situation_option", iensOptionValue);
		data.put("wearing_contact_iens_situation", iensSituationInput.getText().toString().trim());

		data.put("other_refraction_operation_history", refractionHistoryInput.getText().toString().trim());
		data.put("eye_disease", eyeDiseaseInput.getText().toString().trim());
		data.put("ophthalmology_department_operation_history", eyeHistoryInput.getText().toString().trim());
		data.put("visual_symptoms_choice", otherSymptomsInput.getText().toString().trim());

		// Clearing first keeps repeat calls from adding duplicate codes.
		visualSymptomChoices.clear();
		surgicalReasonChoices.clear();
		int size = visualSymptomsFlow.getChildCount();
		if (size > 0) {
			// With the first and fourth symptom boxes checked, the list becomes ["1", "4"].
			for (int i = 0; i < size - 1; i++) {
				CheckBox symptom = (CheckBox) visualSymptomsFlow.getChildAt(i);
				if (symptom.isChecked()) {
					visualSymptomChoices.add(String.valueOf(i + 1));
				}
			}
			EditText otherSymptom = (EditText) visualSymptomsFlow.getChildAt((size - 1)).findViewById(R.id.et_other);
			// Written only when the row has children; otherwise any earlier visual_symptoms_other
			// value in the map is left as it was.
			data.put("visual_symptoms_other", otherSymptom.getText().toString().trim());
		}
		data.put("visual_symptoms", visualSymptomChoices);

		size = surgicalReasonsFlow.getChildCount();
		if (size > 0) {
			for (int i = 0; i < size; i++) {
				CheckBox surgicalReason = (CheckBox) surgicalReasonsFlow.getChildAt(i);
				if (surgicalReason.isChecked()) {
					surgicalReasonChoices.add(String.valueOf(i + 1));
				}
			}
		}
		// The same list object is stored on every call, so earlier references to it see the latest
		// choices.
		data.put("require_surgical_reasons", surgicalReasonChoices);
		return data;
	}

	@Override
	public void setRecordTime(String examId) {
		// The value stored here is what getPageName returns.
		this.examId2 = examId;
	}

	@Override
	public String getPageName() {
		return examId2;
	}

	@Override
	public View getContentView() {
		return rootView;
	}

	@Override
	public List<EditText> getEditTexts() {
		return editTexts;
	}
}
