/*
 * Binds one long form page of text fields and three radio groups to an OKDetailBean held by the
 * parent RGPDetailFragment. initViews looks up the views, wires the picker dialogs, then calls
 * showBean with the parent's bean. showBean copies bean values into the views and always finishes
 * by calling setupListeners, which builds the Enter order and attaches the change and radio
 * listeners. The radio choices are kept in ampType, regulatingState and nearPoint, not read back
 * from the buttons, and fillData copies them plus the trimmed field texts into a bean. onKeyEvent
 * and checkInput both walk the list setupListeners builds, so before it runs Enter is ignored and
 * checkInput returns true.
 */
package com.telrovik.tabPage.sysfirst;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.history.R;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the record form. It fills its fields from the parent's OKDetailBean, writes them
 * back through fillData, moves focus on Enter through a fixed field order, and reports validity
 * from field tags.
 */
public class SysFourFragment extends BaseFragment {
	private RadioGroup ampGroup;
	private RadioButton ampOne;
	private RadioButton ampTwo;
	private RadioButton ampThree;
	private EditText ampOd;
	private EditText ampOs;
	private EditText ampOu;
	private EditText sbOneValue;
	private TextView sbOneLabel;
	private EditText sbTwoValue;
	private TextView sbTwoLabel;
	private EditText adjLhdOd;
	private EditText adjLhdOs;
	private EditText adjLhdOu;
	private EditText nakedEyeOsRemark;
	private RadioGroup adjStatusGroup;
	private RadioButton adjStatusOne;
	private RadioButton adjStatusTwo;
	private EditText adjStatusOd;
	private EditText adjStatusOs;
	private EditText adjStatusOu;
	/**
	 * Row holding adjStatusOu; shown when the regulating state is "1" and hidden when it is "2".
	 */
	private LinearLayout adjOuLayout;
	private EditText nra;
	private EditText pra;
	private RadioButton fuOne;
	private RadioButton fuTwo;
	private RadioButton fuThree;
	private RadioGroup fuGroup;
	private EditText fuPld;
	private EditText fuHfd;
	private EditText oneFar;
	private EditText oneNear;
	private EditText twoFar;
	private EditText twoNear;
	private EditText threeFar;
	private EditText threeNear;
	private EditText fourFar;
	private EditText fourNear;
	private EditText fiveFar;
	private TextView fiveFarLabel;
	private EditText fiveNear;
	private TextView fiveNearLabel;
	private EditText biFarOne;
	private EditText biFarTwo;
	private EditText biFarThree;
	private EditText boFarOne;
	private EditText boFarTwo;
	private EditText boFarThree;
	private EditText biNearOne;
	private EditText biNearTwo;
	private EditText biNearThree;
	private EditText boNearOne;
	private EditText boNearTwo;
	private EditText boNearThree;
	private EditText sevenFar;
	private EditText sevenNear;
	private EditText eightFarOne;
	private EditText eightFarTwo;
	private EditText eightFarThree;
	private EditText eightNearOne;
	private EditText eightNearTwo;
	/**
	 * Built by setupListeners; list order is the Enter order, and membership decides which fields
	 * checkInput examines. sbOneValue and sbTwoValue are never added, so Enter never lands on them
	 * and their tags are never checked.
	 */
	private List<EditText> focusFields = new ArrayList<>();
	// Index of the field that receives focus when Enter is pressed
	private int focusIndex = 1;
	/**
	 * 0 means no amp button has been tapped since the listener was attached. On the first load
	 * showBean checks a button before that listener exists, so the value stays 0 and fillData
	 * leaves the bean's stored type alone; values 1 to 3 follow rb_one to rb_three.
	 */
	private int ampType = 0;
	/**
	 * "1" or "2", set by the status group or by a loaded bean; "" until either happens.
	 */
	private String regulatingState = "";
	/**
	 * "1" to "3", set by fuGroup or by a loaded bean; "" otherwise, and written back by fillData
	 * exactly as held.
	 */
	private String nearPoint = "";

	/**
	 * Picker choices for sbOneValue; the chosen entry's text is copied into the field.
	 */
	private String[] visualAcuityOptions = {"20/30", "20/40", "20/50"};
	/**
	 * Picker choices for sbTwoValue, used the same way.
	 */
	private String[] sphereOptions = {"±2.00D", "±1.50D", "±1.00D"};
	/**
	 * Loaded from the sys_four string array in initViews and read by the fiveFar and fiveNear
	 * pickers only when a label is tapped, so it is filled before any of those dialogs can open.
	 */
	private String[] fourOptions = null;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_sys_four;
	}

	@Override
	protected void initViews() {
		ampGroup = rootView.findViewById(R.id.rg_adj_amp);
		ampOne = rootView.findViewById(R.id.rb_one);
		ampTwo = rootView.findViewById(R.id.rb_two);
		ampThree = rootView.findViewById(R.id.rb_three);
		ampOd = rootView.findViewById(R.id.et_aa_od);
		ampOs = rootView.findViewById(R.id.et_aa_os);
		ampOu = rootView.findViewById(R.id.et_aa_ou);
		sbOneValue = rootView.findViewById(R.id.et_sb_one);
		sbOneLabel = rootView.findViewById(R.id.tv_sb_one);
		sbTwoValue = rootView.findViewById(R.id.et_sb_two);
		sbTwoLabel = rootView.findViewById(R.id.tv_sb_two);
		adjLhdOd = rootView.findViewById(R.id.et_adj_lhd_od);
		adjLhdOs = rootView.findViewById(R.id.et_adj_lhd_os);
		adjLhdOu = rootView.findViewById(R.id.et_adj_lhd_ou);
		nakedEyeOsRemark = rootView.findViewById(R.id.mo_naked_eye_os_remark);
		adjStatusGroup = rootView.findViewById(R.id.rg_adj_status);
		adjStatusOne = rootView.findViewById(R.id.rb_adj_status_one);
		adjStatusTwo = rootView.findViewById(R.id.rb_adj_status_two);
		adjStatusOd = rootView.findViewById(R.id.et_adj_status_od);
		adjStatusOs = rootView.findViewById(R.id.et_adj_status_os);
		adjStatusOu = rootView.findViewById(R.id.et_adj_status_ou);
		adjOuLayout = rootView.findViewById(R.id.ll_adj_ou);
		nra = rootView.findViewById(R.id.et_nra);
		pra = rootView.findViewById(R.id.et_pra);
		fuOne = rootView.findViewById(R.id.rb_fu_one);
		fuTwo = rootView.findViewById(R.id.rb_fu_two);
		fuThree = rootView.findViewById(R.id.rb_fu_three);
		fuGroup = rootView.findViewById(R.id.rg_fu);
		fuPld = rootView.findViewById(R.id.et_fu_pld);
		fuHfd = rootView.findViewById(R.id.et_fu_hfd);
		oneFar = rootView.findViewById(R.id.et_one_far);
		oneNear = rootView.findViewById(R.id.et_one_near);
		twoFar = rootView.findViewById(R.id.et_two_far);
		twoNear = rootView.findViewById(R.id.et_two_near);
		threeFar = rootView.findViewById(R.id.et_three_far);
		threeNear = rootView.findViewById(R.id.et_three_near);
		fourFar = rootView.findViewById(R.id.et_four_far);
		fourNear = rootView.findViewById(R.id.et_four_near);
		fiveFar = rootView.findViewById(R.id.et_five_far);
		fiveFarLabel = rootView.findViewById(R.id.tv_five_far);
		fiveNear = rootView.findViewById(R.id.et_five_near);
		fiveNearLabel = rootView.findViewById(R.id.tv_five_near);
		biFarOne = rootView.findViewById(R.id.et_bi_far_one);
		biFarTwo = rootView.findViewById(R.id.et_bi_far_two);
		biFarThree = rootView.findViewById(R.id.et_bi_far_three);
		boFarOne = rootView.findViewById(R.id.et_bo_far_one);
		boFarTwo = rootView.findViewById(R.id.et_bo_far_two);
		boFarThree = rootView.findViewById(R.id.et_bo_far_three);
		biNearOne = rootView.findViewById(R.id.et_bi_near_one);
		biNearTwo = rootView.findViewById(R.id.et_bi_near_two);
		biNearThree = rootView.findViewById(R.id.et_bi_near_three);
		boNearOne = rootView.findViewById(R.id.et_bo_near_one);
		boNearTwo = rootView.findViewById(R.id.et_bo_near_two);
		boNearThree = rootView.findViewById(R.id.et_bo_near_three);
		sevenFar = rootView.findViewById(R.id.et_seven_far);
		sevenNear = rootView.findViewById(R.id.et_seven_near);
		eightFarOne = rootView.findViewById(R.id.et_eight_far_one);
		eightFarTwo = rootView.findViewById(R.id.et_eight_far_two);
		eightFarThree = rootView.findViewById(R.id.et_eight_far_three);
		eightNearOne = rootView.findViewById(R.id.et_eight_near_one);
		eightNearTwo = rootView.findViewById(R.id.et_eight_near_two);
		fourOptions = getResources().getStringArray(R.array.sys_four);
		fiveFarLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The listener's index is treated as 1-based: index 1 writes fourOptions[0] into
				// fiveFar, index 3 writes fourOptions[2].
				DialogUtils.showStringDialog(getActivity(),  fourOptions, new DialogUtils.OnIndexSelectedListener() {
					@Override
					public void onIndexSelected(int selectedIndex) {
						fiveFar.setText( fourOptions[selectedIndex - 1]);
					}
				});
			}
		});
		fiveNearLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogUtils.showStringDialog(getActivity(),  fourOptions, new DialogUtils.OnIndexSelectedListener() {
					@Override
					public void onIndexSelected(int selectedIndex) {
						fiveNear.setText( fourOptions[selectedIndex - 1]);
					}
				});
			}
		});
		sbOneLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogUtils.showStringDialog(getActivity(), visualAcuityOptions, new DialogUtils.OnIndexSelectedListener() {
					@Override
					public void onIndexSelected(int selectedIndex) {
						// Same 1-based rule; after the text is written the field is made focusable
						// by touch and given focus, so the picked value can be edited directly.
						sbOneValue.setText(visualAcuityOptions[selectedIndex - 1]);
						setFieldFocusable(sbOneValue, true);
					}
				});
			}
		});
		sbTwoLabel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogUtils.showStringDialog(getActivity(), sphereOptions, new DialogUtils.OnIndexSelectedListener() {
					@Override
					public void onIndexSelected(int selectedIndex) {
						sbTwoValue.setText(sphereOptions[selectedIndex - 1]);
						setFieldFocusable(sbTwoValue, true);
					}
				});
			}
		});
		// The cast requires this page to be a child of RGPDetailFragment, and showBean must come
		// after every lookup above because it sets text on those views.
		RGPDetailFragment parentFragment = ((RGPDetailFragment) getParentFragment());
		showBean(parentFragment.getOkDetail());
	}


	/**
	 * Adds the field to the Enter order and installs its focus listener. setOnFocusChangeListener
	 * replaces any earlier listener, so running setupListeners again does not stack handlers on
	 * the same field.
	 */
	private void registerFocusField(final EditText field) {
		focusFields.add(field);
		field.setOnFocusChangeListener((view, hasFocus) -> {
			// Gaining focus aims the next Enter press at the field after this one.
			if (hasFocus) {
				int id = field.getId();
				updateFocusIndex(id);
			} else {
				// On losing focus the text is passed to an AmountFormatter routine picked by the
				// view id; an id in none of the three groups gets no formatting.
				int id = field.getId();
				if (id == R.id.naked_eye_ball || id == R.id.naked_eye_os_ball
						|| id == R.id.naked_eye_ball_1 || id == R.id.naked_eye_os_ball_1
						|| id == R.id.og_naked_eye_ball || id == R.id.og_naked_eye_os_ball
						|| id == R.id.naked_eye_column || id == R.id.naked_eye_os_column
						|| id == R.id.naked_eye_column_1 || id == R.id.naked_eye_os_column_1
						|| id == R.id.og_naked_eye_column || id == R.id.og_naked_eye_os_column) {
					AmountFormatter.formatSignedTwoDecimals(field);
				} else if (id == R.id.et_far_luo_od || id == R.id.et_far_luo_os || id == R.id.et_far_luo_ou
						|| id == R.id.et_far_yuan_od || id == R.id.et_far_yuan_os || id == R.id.et_far_yuan_ou
						|| id == R.id.et_near_luo_od || id == R.id.et_near_luo_os || id == R.id.et_near_luo_ou
						|| id == R.id.et_near_yuan_od || id == R.id.et_near_yuan_os || id == R.id.et_near_yuan_ou) {
					AmountFormatter.padDecimalZeros(field);
				} else if (id == R.id.et_far_value || id == R.id.et_near_value
						|| id == R.id.et_od_value || id == R.id.et_os_value) {
					AmountFormatter.replaceLeadingDot(field);
				}
			}
		});
	}

	/**
	 * The true path, used after a pick or a load, sets both focus flags so the field can take
	 * focus by touch, then moves focus to it at once.
	 */
	private void setFieldFocusable(EditText field, boolean focusable) {
		if (focusable) {
			field.setFocusable(true);
			field.setFocusableInTouchMode(true);
			field.requestFocus();
		} else {
			field.setFocusable(false);
		}
	}

	/**
	 * Scans the whole list and, on a match at index i, sets the next Enter target to i + 1, or
	 * keeps i when it is the last field. Example: focusing ampOd (index 0) sets 1, so Enter moves
	 * to ampOs; focusing eightNearTwo (index 42 of 43) leaves it at 42. The loop does not stop at
	 * a match, so a repeated id would take its later position.
	 */
	private void updateFocusIndex(int fieldId) {
		for (int i = 0; i < focusFields.size(); i++) {
			EditText item = focusFields.get(i);
			if (item.getId() == fieldId) {
				if (i == focusFields.size() - 1) {
					focusIndex = i;
				} else {
					focusIndex = i + 1;
				}
			}
		}
	}

	private void setupListeners() {
		// showBean is public and ends here, so this can run again. Clearing first keeps each field
		// in the list once, which the Enter order and checkInput both rely on.
		focusFields.clear();
		// The registration order below is the Enter order, top to bottom of the page.
		registerFocusField(ampOd);
		registerFocusField(ampOs);
		registerFocusField(ampOu);
		registerFocusField(adjLhdOd);
		registerFocusField(adjLhdOs);
		registerFocusField(adjLhdOu);
		registerFocusField(nakedEyeOsRemark);
		registerFocusField(adjStatusOd);
		registerFocusField(adjStatusOs);
		registerFocusField(adjStatusOu);
		registerFocusField(nra);
		registerFocusField(pra);
		registerFocusField(fuPld);
		registerFocusField(fuHfd);
		registerFocusField(oneFar);
		registerFocusField(oneNear);
		registerFocusField(twoFar);
		registerFocusField(twoNear);
		registerFocusField(threeFar);
		registerFocusField(threeNear);
		registerFocusField(fourFar);
		registerFocusField(fourNear);
		registerFocusField(fiveFar);
		registerFocusField(fiveNear);
		registerFocusField(biFarOne);
		registerFocusField(biFarTwo);
		registerFocusField(biFarThree);
		registerFocusField(boFarOne);
		registerFocusField(boFarTwo);
		registerFocusField(boFarThree);
		registerFocusField(biNearOne);
		registerFocusField(biNearTwo);
		registerFocusField(biNearThree);
		registerFocusField(boNearOne);
		registerFocusField(boNearTwo);
		registerFocusField(boNearThree);
		registerFocusField(sevenFar);
		registerFocusField(sevenNear);
		registerFocusField(eightFarOne);
		registerFocusField(eightFarTwo);
		registerFocusField(eightFarThree);
		registerFocusField(eightNearOne);
		registerFocusField(eightNearTwo);
		// Every registered field except nakedEyeOsRemark gets change watchers here; the remark is
		// in the Enter order but is not passed to InputValidators.
		InputValidators.bindChangeWatchers(ampOd, ampOs, ampOu, adjLhdOd, adjLhdOs
		, adjLhdOu, adjStatusOd, adjStatusOs, adjStatusOu, nra, pra, fuPld, fuHfd
				, oneFar, oneNear, twoFar, twoNear, threeFar, threeNear, fourFar, fourNear
		, fiveFar, fiveNear, biFarOne, biFarTwo, biFarThree, boFarOne, boFarTwo, boFarThree
				, biNearOne, biNearTwo, biNearThree, boNearOne, boNearTwo, boNearThree, sevenFar
				, sevenNear, eightFarOne, eightFarTwo, eightFarThree, eightNearOne, eightNearTwo);

		// Programmatic checks made by showBean on the first load happen before this listener
		// exists, so only later changes reach ampType. A checked id outside the three buttons
		// leaves ampType as it was.
		ampGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
				if (checkId == R.id.rb_one) {
					ampType = 1;
				} else if (checkId == R.id.rb_two) {
					ampType = 2;
				} else if (checkId == R.id.rb_three) {
					ampType = 3;
				}
			}
		});

		adjStatusGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				if (i == R.id.rb_adj_status_one) {
					// Showing the row again does not restore any OU text cleared when option two
					// was chosen.
					regulatingState = "1";
					adjOuLayout.setVisibility(View.VISIBLE);
				} else if (i == R.id.rb_adj_status_two) {
					regulatingState = "2";
					adjOuLayout.setVisibility(View.INVISIBLE);
					// Option two hides the OU row and clears its text, so fillData then stores ""
					// for regulating_state_ou. INVISIBLE rather than GONE keeps the row's space in
					// the layout.
					adjStatusOu.setText("");
				}
			}
		});

		// fillData reads nearPoint, not the buttons, so only changes seen by this listener or
		// loaded by showBean are saved.
		fuGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_fu_one) {
					nearPoint = "1";
				} else if (checkedId == R.id.rb_fu_two) {
					nearPoint = "2";
				} else if (checkedId == R.id.rb_fu_three) {
					nearPoint = "3";
				}
			}
		});

	}

	@Override
	public void initData() {

	}

	@Override
	public boolean isPermissionGranted() {
		return false;
	}

	/**
	 * Enter makes focusFields[focusIndex] focusable and moves focus there; other key codes are
	 * ignored. The key action is not checked, so a down and an up event each request focus on the
	 * same field. focusIndex stays in range because updateFocusIndex caps it at the last index and
	 * the built list holds 43 fields.
	 */
	public void onKeyEvent(KeyEvent keyEven) {
		if (keyEven.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
			if (focusFields == null || focusFields.size() == 0) {
				return;
			}
			EditText editText = focusFields.get(focusIndex);
			if (editText != null) {
				editText.setFocusable(true);
				editText.setFocusableInTouchMode(true);
				editText.requestFocus();
			}
		}
	}

	/**
	 * Writes into the bean it is given and returns that same object. If the views have not been
	 * looked up yet (ampOd still null), the bean comes back unchanged.
	 */
	public OKDetailBean fillData(OKDetailBean bean) {
		if (ampOd == null) {
			return bean;
		}
		// Only a choice seen by the amp listener overwrites the stored type; 0 keeps the bean's
		// current value.
		if (ampType > 0) {
			bean.setBase_amp_type(ampType);
		}
		// Each text is trimmed, so a field holding only spaces is stored as "".
		bean.setBase_amp_od(ampOd.getText().toString().trim());
		bean.setBase_amp_os(ampOs.getText().toString().trim());
		bean.setBase_amp_ou(ampOu.getText().toString().trim());
		bean.setAdjust_flexibility(sbOneValue.getText().toString().trim());
		bean.setAdjust_flexibility_instrument(sbTwoValue.getText().toString().trim());
		bean.setRegulating_activity_od(adjLhdOd.getText().toString().trim());
		bean.setRegulating_activity_os(adjLhdOs.getText().toString().trim());
		bean.setRegulating_activity_ou(adjLhdOu.getText().toString().trim());
		bean.setRegulating_activity_rem(nakedEyeOsRemark.getText().toString().trim());
		// Both radio states are written as held, including "" when neither a loaded bean nor a tap
		// has set them.
		bean.setRegulating_state(regulatingState);
		bean.setRegulating_state_od(adjStatusOd.getText().toString().trim());
		bean.setRegulating_state_os(adjStatusOs.getText().toString().trim());
		bean.setRegulating_state_ou(adjStatusOu.getText().toString().trim());
		// nra is stored as the left value and pra as the right one.
		bean.setNra_pra_left(nra.getText().toString().trim());
		bean.setNra_pra_right(pra.getText().toString().trim());
		bean.setNear_point(nearPoint);
		bean.setNear_point_breaking(fuPld.getText().toString().trim());
		bean.setNear_point_recovery(fuHfd.getText().toString().trim());
		bean.setCoverage_test_distance(oneFar.getText().toString().trim());
		bean.setCoverage_test_near(oneNear.getText().toString().trim());
		bean.setHorizontal_oblique_quantity_distance(twoFar.getText().toString().trim());
		bean.setHorizontal_oblique_quantity_near(twoNear.getText().toString().trim());
		bean.setVertical_gradient_distance(threeFar.getText().toString().trim());
		bean.setVertical_gradient_near(threeNear.getText().toString().trim());
		bean.setAc_a_distance_left(fourFar.getText().toString().trim());
		bean.setAc_a_near_left(fourNear.getText().toString().trim());
		bean.setWorth_distance(fiveFar.getText().toString().trim());
		bean.setWorth_near(fiveNear.getText().toString().trim());
		bean.setBi_fuzzy_point_distance(biFarOne.getText().toString().trim());
		bean.setBi_breaking_point_distance(biFarTwo.getText().toString().trim());
		bean.setBi_recovery_point_distance(biFarThree.getText().toString().trim());
		bean.setBi_fuzzy_point_near(biNearOne.getText().toString().trim());
		bean.setBi_breaking_point_near(biNearTwo.getText().toString().trim());
		bean.setBi_recovery_point_near(biNearThree.getText().toString().trim());
		bean.setBo_fuzzy_point_distance(boFarOne.getText().toString().trim());
		bean.setBo_breaking_point_distance(boFarTwo.getText().toString().trim());
		bean.setBo_recovery_point_distance(boFarThree.getText().toString().trim());
		bean.setBo_fuzzy_point_near(boNearOne.getText().toString().trim());
		bean.setBo_breaking_point_near(boNearTwo.getText().toString().trim());
		bean.setBo_recovery_point_near(boNearThree.getText().toString().trim());
		bean.setFlexibility_distance(sevenFar.getText().toString().trim());
		bean.setFlexibility_near(sevenNear.getText().toString().trim());
		bean.setStereoscopic_vision_optec(eightFarOne.getText().toString().trim());
		bean.setStereoscopic_vision_tno(eightFarTwo.getText().toString().trim());
		bean.setStereoscopic_vision_distance_rem(eightFarThree.getText().toString().trim());
		bean.setStereoscopic_vision_titmus(eightNearOne.getText().toString().trim());
		bean.setStereoscopic_vision_near_rem(eightNearTwo.getText().toString().trim());
		return bean;
	}

	/**
	 * A null bean leaves the views as laid out and only builds the listeners. Otherwise each view
	 * is set from its getter and setupListeners runs last, so on the first call the radio checks
	 * and text changes happen before any listener is attached.
	 */
	public void showBean(OKDetailBean bean) {
		if (bean == null) {
			setupListeners();
			return;
		}
		// A stored type other than 1, 2 or 3 leaves every amp button unchecked.
		if (bean.getBase_amp_type() == 1) {
			ampOne.setChecked(true);
		} else if (bean.getBase_amp_type() == 2) {
			ampTwo.setChecked(true);
		} else if (bean.getBase_amp_type() == 3) {
			ampThree.setChecked(true);
		}
		ampOd.setText(bean.getBase_amp_od());
		ampOs.setText(bean.getBase_amp_os());
		ampOu.setText(bean.getBase_amp_ou());
		// The two picker fields are overwritten only when the bean has a value, and then made
		// focusable so the loaded text can be edited.
		if (!TextUtils.isEmpty(bean.getAdjust_flexibility())) {
			sbOneValue.setText(bean.getAdjust_flexibility());
			setFieldFocusable(sbOneValue, true);
		}
		if (!TextUtils.isEmpty(bean.getAdjust_flexibility_instrument())) {
			sbTwoValue.setText(bean.getAdjust_flexibility_instrument());
			setFieldFocusable(sbTwoValue, true);
		}
		adjLhdOd.setText(bean.getRegulating_activity_od());
		adjLhdOs.setText(bean.getRegulating_activity_os());
		adjLhdOu.setText(bean.getRegulating_activity_ou());
		nakedEyeOsRemark.setText(bean.getRegulating_activity_rem());
		// "1" selects option one and shows the OU row; any other non-empty value selects option
		// two and hides it. The OU text is still loaded from the bean afterwards, so a stored
		// value sits in the hidden row.
		if (!TextUtils.isEmpty(bean.getRegulating_state())) {
			regulatingState = bean.getRegulating_state();
			if (regulatingState.equals("1")) {
				adjStatusOne.setChecked(true);
				adjOuLayout.setVisibility(View.VISIBLE);
			} else {
				adjStatusTwo.setChecked(true);
				adjOuLayout.setVisibility(View.INVISIBLE);
			}
		}
		adjStatusOd.setText(bean.getRegulating_state_od());
		adjStatusOs.setText(bean.getRegulating_state_os());
		adjStatusOu.setText(bean.getRegulating_state_ou());
		nra.setText(bean.getNra_pra_left());
		pra.setText(bean.getNra_pra_right());
		if (!TextUtils.isEmpty(bean.getNear_point())) {
			nearPoint = bean.getNear_point();
			// A value other than "1", "2" or "3" stays in nearPoint and is written back by
			// fillData, but no button is checked.
			if (nearPoint.equals("1")) {
				fuOne.setChecked(true);
			} else if (nearPoint.equals("2")) {
				fuTwo.setChecked(true);
			} else if (nearPoint.equals("3")) {
				fuThree.setChecked(true);
			}
		}
		fuPld.setText(bean.getNear_point_breaking());
		fuHfd.setText(bean.getNear_point_recovery());
		oneFar.setText(bean.getCoverage_test_distance());
		oneNear.setText(bean.getCoverage_test_near());
		twoFar.setText(bean.getHorizontal_oblique_quantity_distance());
		twoNear.setText(bean.getHorizontal_oblique_quantity_near());
		threeFar.setText(bean.getVertical_gradient_distance());
		threeNear.setText(bean.getVertical_gradient_near());
		fourFar.setText(bean.getAc_a_distance_left());
		fourNear.setText(bean.getAc_a_near_left());
		fiveFar.setText(bean.getWorth_distance());
		fiveNear.setText(bean.getWorth_near());
		biFarOne.setText(bean.getBi_fuzzy_point_distance());
		biFarTwo.setText(bean.getBi_breaking_point_distance());
		biFarThree.setText(bean.getBi_recovery_point_distance());
		biNearOne.setText(bean.getBi_fuzzy_point_near());
		biNearTwo.setText(bean.getBi_breaking_point_near());
		biNearThree.setText(bean.getBi_recovery_point_near());
		boFarOne.setText(bean.getBo_fuzzy_point_distance());
		boFarTwo.setText(bean.getBo_breaking_point_distance());
		boFarThree.setText(bean.getBo_recovery_point_distance());
		boNearOne.setText(bean.getBo_fuzzy_point_near());
		boNearTwo.setText(bean.getBo_breaking_point_near());
		boNearThree.setText(bean.getBo_recovery_point_near());
		sevenFar.setText(bean.getFlexibility_distance());
		sevenNear.setText(bean.getFlexibility_near());
		eightFarOne.setText(bean.getStereoscopic_vision_optec());
		eightFarTwo.setText(bean.getStereoscopic_vision_tno());
		eightFarThree.setText(bean.getStereoscopic_vision_distance_rem());
		eightNearOne.setText(bean.getStereoscopic_vision_titmus());
		eightNearTwo.setText(bean.getStereoscopic_vision_near_rem());
		// Runs on every call, so each load rebuilds the Enter list and re-attaches the listeners.
		setupListeners();
	}

	/**
	 * A field counts as invalid only when its tag equals the string "false"; a null or any other
	 * tag passes. The loop returns at the first invalid field, and an empty list, as before
	 * setupListeners, yields true.
	 */
	public boolean checkInput() {
		for (int i = 0; i < focusFields.size(); i++) {
			EditText field = focusFields.get(i);
			if (field.getTag() != null && field.getTag().equals("false")) {
				return false;
			}
		}
		return true;
	}


}
