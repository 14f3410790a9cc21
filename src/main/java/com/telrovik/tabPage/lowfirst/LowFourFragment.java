/*
 * Lets the user record a two-choice finding in four sections for each of the od and os sides, and
 * copies those choices to and from an OKDetailBean. initViews looks up every view and wires the
 * two normal labels. It then binds each of the eight RadioGroups through bindOptionGroup, and only
 * after that restores state from the parent RGPDetailFragment's detail, so restored choices also
 * run the group listeners. Choosing the first option clears and locks a section's description;
 * choosing the second unlocks it and lets its label open a picker. fillData writes the on-screen
 * state back using the codes "1" and "2".
 */
package com.telrovik.tabPage.lowfirst;

import com.telrovik.history.R;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

public class LowFourFragment extends BaseFragment {

    /**
     * Clicking a normal label checks the first option in all four sections of that side:
     * odNormalLabel acts on the od groups, osNormalLabel on the os groups.
     */
    private TextView                     odNormalLabel;
    private TextView                     osNormalLabel;
    /**
     * 右眼黄斑的模块
     */
    private RadioGroup                   odYellowSpotGroup;
    /**
     * One section is five views working as a unit: the group, its two buttons, the free-text
     * description and the label that opens the picker; bindOptionGroup links them, and the same
     * pattern repeats for every section below.
     */
    private EditText                     odYellowSpotDescription;
    private RadioButton                  odYellowSpotOneRadio;
    private RadioButton                  odYellowSpotTwoRadio;
    private TextView                     odYellowSpotLabel;
    /**
     * 左眼黄斑的模块
     */
    private RadioGroup                   osYellowSpotGroup;
    private EditText                     osYellowSpotDescription;
    private RadioButton                  osYellowSpotOneRadio;
    private RadioButton                  osYellowSpotTwoRadio;
    private TextView                     osYellowSpotLabel;
    /**
     * The optic disk, blood vessel and total sections use the same five-view set as the yellow
     * spot sections, one set per side.
     */
    private RadioGroup                   odOpticDiskGroup;
    private EditText                     odOpticDiskDescription;
    private RadioButton                  odOpticDiskOneRadio;
    private RadioButton                  odOpticDiskTwoRadio;
    private TextView                     odOpticDiskLabel;
    private RadioGroup                   osOpticDiskGroup;
    private EditText                     osOpticDiskDescription;
    private RadioButton                  osOpticDiskOneRadio;
    private RadioButton                  osOpticDiskTwoRadio;
    private TextView                     osOpticDiskLabel;
    private RadioGroup                   odBloodVesselGroup;
    private EditText                     odBloodVesselDescription;
    private RadioButton                  odBloodVesselOneRadio;
    private RadioButton                  odBloodVesselTwoRadio;
    private TextView                     odBloodVesselLabel;
    private RadioGroup                   osBloodVesselGroup;
    private EditText                     osBloodVesselDescription;
    private RadioButton                  osBloodVesselOneRadio;
    private RadioButton                  osBloodVesselTwoRadio;
    private TextView                     osBloodVesselLabel;
    private RadioGroup                   odTotalGroup;
    private EditText                     odTotalDescription;
    private RadioButton                  odTotalOneRadio;
    private RadioButton                  odTotalTwoRadio;
    private TextView                     odTotalLabel;
    private RadioGroup                   osTotalGroup;
    private EditText                     osTotalDescription;
    private RadioButton                  osTotalOneRadio;
    private RadioButton                  osTotalTwoRadio;
    private TextView                     osTotalLabel;
    /**
     * Free-text inputs with no option group; fillData and applyDetail copy them under the else_od
     * and else_os fields whatever the sections hold.
     */
    private EditText                     elseOdInput;
    private EditText                     elseOsInput;
    /**
     * Fields that onEnterKey, moveFocusTo and isAllValid walk through, in Enter order; while the
     * list is empty, onEnterKey returns at once and isAllValid returns true.
     */
    private List<EditText> editTexts = new ArrayList<EditText>();
    /**
     * Index into editTexts that Enter focuses; it starts at 1, so before any field has gained
     * focus Enter would target the second entry.
     */
    private int                          focusIndex  = 1;

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    /**
     * Wires one option group to its description input and picker label. pickerEntries holds the picker
     * entries shown in the dialog. The listener fires on every check change, including setChecked
     * calls made from code such as applyDetail and the normal labels.
     */
    private void bindOptionGroup(RadioGroup group, final RadioButton button1, final RadioButton button2,
                                 final EditText input, final TextView label, final String[] pickerEntries) {
        // Only the ids of the two given buttons are handled; any other id, such as -1 after the
        // group's check is cleared, changes nothing.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == button1.getId()) {
                    // First option: the description is emptied and made non-focusable, and the
                    // label is marked not clickable and drawn with the gray shape, so no
                    // description survives for this section.
                    input.setFocusable(false);
                    input.setText("");
                    label.setClickable(false);
                    label.setBackground(getResources().getDrawable(R.drawable.shape_appcolor_gray));
                } else if (checkedId == button2.getId()) {
                    // Second option: the description becomes editable and takes focus, and the
                    // label gets the app-color shape and a new click listener; each switch to this
                    // option replaces the previous listener.
                    input.setFocusable(true);
                    input.setFocusableInTouchMode(true);
                    input.requestFocus();
                    label.setClickable(true);
                    label.setBackground(getResources().getDrawable(R.drawable.shape_appcolor));
                    label.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the picker on the hosting activity with this section's
                            // entries.
                            DialogUtils.showStringDialog(getActivity(), pickerEntries,
                                                         new DialogUtils.OnIndexSelectedListener() {
                                                             @Override
                                                             public void onIndexSelected(int index) {
                                                                 // The dialog reports a 1-based index: picking the
                                                                 // first entry (index 1) writes pickerEntries[0]. The picked
                                                                 // text replaces whatever was typed.
                                                                 input.setText(pickerEntries[index - 1]);
                                                             }
                                                         });
                        }
                    });
                }
            }
        });
    }

    /**
     * Points focusIndex at the entry after the field with the given id, so the next Enter moves
     * on, while the last field keeps its own index. With three fields, focus on index 0 gives 1
     * and focus on index 2 stays 2. An id not in the list leaves focusIndex unchanged.
     */
    private void moveFocusTo(int editTextId) {
        for (int i = 0; i < editTexts.size(); i++) {
            EditText et = editTexts.get(i);
            int id = et.getId();
            if (id == editTextId) {
                if (i == editTexts.size() - 1) {
                    focusIndex = i;
                } else {
                    focusIndex = i + 1;
                }
            }
        }
    }

    /**
     * Each od and os pair of sections shares one string array loaded from resources, so both sides
     * offer the same picker entries. The views must already be looked up, because every group,
     * button and label is dereferenced here.
     */
    private void initOptionGroups(){
        String[] yellowSpotEntries = getResources().getStringArray(R.array.low_four_one);
        bindOptionGroup(odYellowSpotGroup, odYellowSpotOneRadio, odYellowSpotTwoRadio, odYellowSpotDescription, odYellowSpotLabel, yellowSpotEntries);
        bindOptionGroup(osYellowSpotGroup, osYellowSpotOneRadio, osYellowSpotTwoRadio, osYellowSpotDescription, osYellowSpotLabel, yellowSpotEntries);
        String[] opticDiskEntries = getResources().getStringArray(R.array.low_four_two);
        bindOptionGroup(odOpticDiskGroup, odOpticDiskOneRadio, odOpticDiskTwoRadio, odOpticDiskDescription, odOpticDiskLabel, opticDiskEntries);
        bindOptionGroup(osOpticDiskGroup, osOpticDiskOneRadio, osOpticDiskTwoRadio, osOpticDiskDescription, osOpticDiskLabel, opticDiskEntries);
        String[] bloodVesselEntries = getResources().getStringArray(R.array.low_four_three);
        bindOptionGroup(odBloodVesselGroup, odBloodVesselOneRadio, odBloodVesselTwoRadio, odBloodVesselDescription, odBloodVesselLabel, bloodVesselEntries);
        bindOptionGroup(osBloodVesselGroup, osBloodVesselOneRadio, osBloodVesselTwoRadio, osBloodVesselDescription, osBloodVesselLabel, bloodVesselEntries);
        String[] totalEntries = getResources().getStringArray(R.array.low_four_four);
        bindOptionGroup(odTotalGroup, odTotalOneRadio, odTotalTwoRadio, odTotalDescription, odTotalLabel, totalEntries);
        bindOptionGroup(osTotalGroup, osTotalOneRadio, osTotalTwoRadio, osTotalDescription, osTotalLabel, totalEntries);
        InputValidators.bindChangeWatchers(new EditText[0]);
    }

    /**
     * Only the Enter key code is handled: it makes editTexts[focusIndex] focusable and focuses it.
     * An empty list returns early; otherwise focusIndex must be a valid index into editTexts.
     */
    public void onEnterKey(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (editTexts == null || editTexts.size() == 0) {
                return;
            }
            EditText editText = editTexts.get(focusIndex);
            if (editText != null) {
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
            }
        }
    }

    /**
     * A field fails when its tag equals the string "false"; a null tag or any other tag passes,
     * and the first failing field ends the scan.
     */
    public boolean isAllValid() {
        for (int i = 0; i < editTexts.size(); i++) {
            EditText e = editTexts.get(i);
            if (e.getTag() != null && e.getTag().equals("false")) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_low_four;
    }

    @Override
    protected void initViews() {
        // Every id must exist in fragment_low_four, and each cast assumes the widget type declared
        // for its field.
        odNormalLabel = (TextView) rootView.findViewById(R.id.tv_od_normal);
        osNormalLabel = (TextView) rootView.findViewById(R.id.tv_os_normal);
        odYellowSpotOneRadio = (RadioButton) rootView.findViewById(R.id.rb_od_one_one);
        odYellowSpotTwoRadio = (RadioButton) rootView.findViewById(R.id.rb_od_one_two);
        odYellowSpotGroup = (RadioGroup) rootView.findViewById(R.id.rg_od_one);
        odYellowSpotDescription = (EditText) rootView.findViewById(R.id.et_od_one);
        odYellowSpotLabel = (TextView) rootView.findViewById(R.id.tv_od_one);
        osYellowSpotOneRadio = (RadioButton) rootView.findViewById(R.id.rb_os_one_one);
        osYellowSpotTwoRadio = (RadioButton) rootView.findViewById(R.id.rb_os_one_two);
        osYellowSpotGroup = (RadioGroup) rootView.findViewById(R.id.rg_os_one);
        osYellowSpotDescription = (EditText) rootView.findViewById(R.id.et_os_one);
        osYellowSpotLabel = (TextView) rootView.findViewById(R.id.tv_os_one);
        odOpticDiskOneRadio = (RadioButton) rootView.findViewById(R.id.rb_od_two_one);
        odOpticDiskTwoRadio = (RadioButton) rootView.findViewById(R.id.rb_od_two_two);
        odOpticDiskGroup = (RadioGroup) rootView.findViewById(R.id.rg_od_two);
        odOpticDiskDescription = (EditText) rootView.findViewById(R.id.et_od_two);
        odOpticDiskLabel = (TextView) rootView.findViewById(R.id.tv_od_two);
        osOpticDiskOneRadio = (RadioButton) rootView.findViewById(R.id.rb_os_two_one);
        osOpticDiskTwoRadio = (RadioButton) rootView.findViewById(R.id.rb_os_two_two);
        osOpticDiskGroup = (RadioGroup) rootView.findViewById(R.id.rg_os_two);
        osOpticDiskDescription = (EditText) rootView.findViewById(R.id.et_os_two);
        osOpticDiskLabel = (TextView) rootView.findViewById(R.id.tv_os_two);
        odBloodVesselOneRadio = (RadioButton) rootView.findViewById(R.id.rb_od_three_one);
        odBloodVesselTwoRadio = (RadioButton) rootView.findViewById(R.id.rb_od_three_two);
        odBloodVesselGroup = (RadioGroup) rootView.findViewById(R.id.rg_od_three);
        odBloodVesselDescription = (EditText) rootView.findViewById(R.id.et_od_three);
        odBloodVesselLabel = (TextView) rootView.findViewById(R.id.tv_od_three);
        osBloodVesselOneRadio = (RadioButton) rootView.findViewById(R.id.rb_os_three_one);
        osBloodVesselTwoRadio = (RadioButton) rootView.findViewById(R.id.rb_os_three_two);
        osBloodVesselGroup = (RadioGroup) rootView.findViewById(R.id.rg_os_three);
        osBloodVesselDescription = (EditText) rootView.findViewById(R.id.et_os_three);
        osBloodVesselLabel = (TextView) rootView.findViewById(R.id.tv_os_three);
        odTotalOneRadio = (RadioButton) rootView.findViewById(R.id.rb_od_four_one);
        odTotalTwoRadio = (RadioButton) rootView.findViewById(R.id.rb_od_four_two);
        odTotalGroup = (RadioGroup) rootView.findViewById(R.id.rg_od_four);
        odTotalDescription = (EditText) rootView.findViewById(R.id.et_od_four);
        odTotalLabel = (TextView) rootView.findViewById(R.id.tv_od_four);
        osTotalOneRadio = (RadioButton) rootView.findViewById(R.id.rb_os_four_one);
        osTotalTwoRadio = (RadioButton) rootView.findViewById(R.id.rb_os_four_two);
        osTotalGroup = (RadioGroup) rootView.findViewById(R.id.rg_os_four);
        osTotalDescription = (EditText) rootView.findViewById(R.id.et_os_four);
        osTotalLabel = (TextView) rootView.findViewById(R.id.tv_os_four);

        elseOdInput = (EditText) rootView.findViewById(R.id.et_od_six);
        elseOsInput = (EditText) rootView.findViewById(R.id.et_os_six);

        // Checking each first button fires that group's listener, which clears and locks all four
        // od descriptions; by then the group has already unchecked each second button.
        odNormalLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                odYellowSpotOneRadio.setChecked(true);
                odYellowSpotTwoRadio.setChecked(false);
                odOpticDiskOneRadio.setChecked(true);
                odOpticDiskTwoRadio.setChecked(false);
                odBloodVesselOneRadio.setChecked(true);
                odBloodVesselTwoRadio.setChecked(false);
                odTotalOneRadio.setChecked(true);
                odTotalTwoRadio.setChecked(false);
            }
        });
        // Same as the od label, for the four os sections.
        osNormalLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                osYellowSpotOneRadio.setChecked(true);
                osYellowSpotTwoRadio.setChecked(false);
                osOpticDiskOneRadio.setChecked(true);
                osOpticDiskTwoRadio.setChecked(false);
                osBloodVesselOneRadio.setChecked(true);
                osBloodVesselTwoRadio.setChecked(false);
                osTotalOneRadio.setChecked(true);
                osTotalTwoRadio.setChecked(false);
            }
        });
        // Groups are bound before the restore so that applyDetail's setChecked calls also lock or
        // unlock the descriptions and labels.
        initOptionGroups();
        // The parent fragment must be an RGPDetailFragment or the cast fails; a null detail leaves
        // the views as the layout set them.
        applyDetail(((RGPDetailFragment)getParentFragment()).getOkDetail());
    }

    @Override
    public void initData() {

    }

    /**
     * Returns the bean untouched while the views are not looked up. For each section a checked
     * first option writes "1", and a checked second option writes "2" plus the trimmed
     * description, so "  text " becomes "text". With neither option checked nothing is written,
     * and the first option leaves the bean's description as it was.
     */
    public OKDetailBean fillData(OKDetailBean bean){
        if(odYellowSpotOneRadio == null){
            return bean;
        }
        if(odYellowSpotOneRadio.isChecked()){
            bean.setYellow_spot_select_od("1");
        }else if(odYellowSpotTwoRadio.isChecked()){
            bean.setYellow_spot_select_od("2");
            bean.setYellow_spot_describe_od(odYellowSpotDescription.getText().toString().trim());
        }
        if(osYellowSpotOneRadio.isChecked()){
            bean.setYellow_spot_select_os("1");
        }else if(osYellowSpotTwoRadio.isChecked()){
            bean.setYellow_spot_select_os("2");
            bean.setYellow_spot_describe_os(osYellowSpotDescription.getText().toString().trim());
        }
        if(odOpticDiskOneRadio.isChecked()){
            bean.setOptic_disk_select_od("1");
        }else if(odOpticDiskTwoRadio.isChecked()){
            bean.setOptic_disk_select_od("2");
            bean.setOptic_disk_describe_od(odOpticDiskDescription.getText().toString().trim());
        }
        if(osOpticDiskOneRadio.isChecked()){
            bean.setOptic_disk_select_os("1");
        }else if(osOpticDiskTwoRadio.isChecked()){
            bean.setOptic_disk_select_os("2");
            bean.setOptic_disk_describe_os(osOpticDiskDescription.getText().toString().trim());
        }
        if(odBloodVesselOneRadio.isChecked()){
            bean.setBlood_vessel_select_od("1");
        }else if(odBloodVesselTwoRadio.isChecked()){
            bean.setBlood_vessel_select_od("2");
            bean.setBlood_vessel_describe_od(odBloodVesselDescription.getText().toString().trim());
        }
        if(osBloodVesselOneRadio.isChecked()){
            bean.setBlood_vessel_select_os("1");
        }else if(osBloodVesselTwoRadio.isChecked()){
            bean.setBlood_vessel_select_os("2");
            bean.setBlood_vessel_describe_os(osBloodVesselDescription.getText().toString().trim());
        }
        if(odTotalOneRadio.isChecked()){
            bean.setTotal_select_od("1");
        }else if(odTotalTwoRadio.isChecked()){
            bean.setTotal_select_od("2");
            bean.setTotal_describe_od(odTotalDescription.getText().toString().trim());
        }
        if(osTotalOneRadio.isChecked()){
            bean.setTotal_select_os("1");
        }else if(osTotalTwoRadio.isChecked()){
            bean.setTotal_select_os("2");
            bean.setTotal_describe_os(osTotalDescription.getText().toString().trim());
        }
        // Written on every call, trimmed, even when empty.
        bean.setElse_od(elseOdInput.getText().toString().trim());
        bean.setElse_os(elseOsInput.getText().toString().trim());
        return bean;
    }

    /**
     * Restores each section from its select code: "1" checks the first option, and "2" checks the
     * second and then sets the description. A null, empty or other code leaves that section alone.
     * With the listeners already bound, each second option restored also requests focus for its
     * description, so the last one restored is focused.
     */
    public void applyDetail(OKDetailBean bean){
        if(bean == null){
            return;
        }
        if(!TextUtils.isEmpty(bean.getYellow_spot_select_od())){
            if(bean.getYellow_spot_select_od().equals("1")){
                odYellowSpotOneRadio.setChecked(true);
            }else if(bean.getYellow_spot_select_od().equals("2")){
                odYellowSpotTwoRadio.setChecked(true);
                odYellowSpotDescription.setText(bean.getYellow_spot_describe_od());
            }
        }
        if(!TextUtils.isEmpty(bean.getYellow_spot_select_os())){
            if(bean.getYellow_spot_select_os().equals("1")){
                osYellowSpotOneRadio.setChecked(true);
            }else if(bean.getYellow_spot_select_os().equals("2")){
                osYellowSpotTwoRadio.setChecked(true);
                osYellowSpotDescription.setText(bean.getYellow_spot_describe_os());
            }
        }
        if(!TextUtils.isEmpty(bean.getOptic_disk_select_od())){
            if(bean.getOptic_disk_select_od().equals("1")){
                odOpticDiskOneRadio.setChecked(true);
            }else if(bean.getOptic_disk_select_od().equals("2")){
                odOpticDiskTwoRadio.setChecked(true);
                odOpticDiskDescription.setText(bean.getOptic_disk_describe_od());
            }
        }
        if(!TextUtils.isEmpty(bean.getOptic_disk_select_os())){
            if(bean.getOptic_disk_select_os().equals("1")){
                osOpticDiskOneRadio.setChecked(true);
            }else if(bean.getOptic_disk_select_os().equals("2")){
                osOpticDiskTwoRadio.setChecked(true);
                osOpticDiskDescription.setText(bean.getOptic_disk_describe_os());
            }
        }
        if(!TextUtils.isEmpty(bean.getBlood_vessel_select_od())){
            if(bean.getBlood_vessel_select_od().equals("1")){
                odBloodVesselOneRadio.setChecked(true);
            }else if(bean.getBlood_vessel_select_od().equals("2")){
                odBloodVesselTwoRadio.setChecked(true);
                odBloodVesselDescription.setText(bean.getBlood_vessel_describe_od());
            }
        }
        if(!TextUtils.isEmpty(bean.getBlood_vessel_select_os())){
            if(bean.getBlood_vessel_select_os().equals("1")){
                osBloodVesselOneRadio.setChecked(true);
            }else if(bean.getBlood_vessel_select_os().equals("2")){
                osBloodVesselTwoRadio.setChecked(true);
                osBloodVesselDescription.setText(bean.getBlood_vessel_describe_os());
            }
        }
        if(!TextUtils.isEmpty(bean.getTotal_select_od())){
            if(bean.getTotal_select_od().equals("1")){
                odTotalOneRadio.setChecked(true);
            }else if(bean.getTotal_select_od().equals("2")){
                odTotalTwoRadio.setChecked(true);
                odTotalDescription.setText(bean.getTotal_describe_od());
            }
        }
        if(!TextUtils.isEmpty(bean.getTotal_select_os())){
            if(bean.getTotal_select_os().equals("1")){
                osTotalOneRadio.setChecked(true);
            }else if(bean.getTotal_select_os().equals("2")){
                osTotalTwoRadio.setChecked(true);
                osTotalDescription.setText(bean.getTotal_describe_os());
            }
        }
        // Overwritten from the bean regardless of the select codes.
        elseOdInput.setText(bean.getElse_od());
        elseOsInput.setText(bean.getElse_os());
    }
}
