/*
 * Shows a two-sided form of nine numbered rows, od and os, where each half-row is a two-button
 * radio group with a description edit, and copies it to and from an OKDetailBean. initData binds
 * every view from the layout, wires two normal labels that reset a whole side to the first option,
 * and attaches a checked-change listener to all eighteen groups. Six rows use RadioCheckListener,
 * whose label opens an option dialog while the second button is checked; the other three only
 * toggle their edit. fillData writes the checked state into a bean as "1" or "2" plus trimmed
 * text, and setData does the reverse, so both rely on initData having run first.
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
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.ok.OKDetailBean;

public class LowThreeFragment extends BaseFragment {
    /**
     * Labels for the two side-wide normal shortcuts and for the six dialog-backed rows; rows Two,
     * Three and Four have no label field because their groups only toggle the edit.
     */
    private TextView osNormalLabel;
    private TextView  odNormalLabel;
    private TextView odOneLabel;
    private TextView osOneLabel;
    private TextView odSevenLabel;
    private TextView osSevenLabel;
    private TextView odEightLabel;
    private TextView osEightLabel;
    private TextView odNightLabel;
    private TextView osNightLabel;
    private TextView odFiveLabel;
    private TextView osFiveLabel;
    private TextView odSixLabel;
    private TextView osSixLabel;


    /**
     * Every one of the nine numbered rows has, per side, a first button that stores "1" and
     * empties the edit, a second button that stores "2" and enables the edit, their group and the
     * edit itself; Night is the ninth row, after Eight.
     */
    private RadioButton odOneOneRadio;
    private RadioButton odOneTwoRadio;
    private RadioGroup odOneGroup;
    private EditText odOneEdit;
    private EditText  osOneEdit;
    private RadioButton osOneOneRadio;
    private RadioButton osOneTwoRadio;
    private RadioGroup osOneGroup;
    private RadioButton odSevenOneRadio;
    private RadioButton odSevenTwoRadio;
    private EditText odSevenEdit;
    private RadioGroup odSevenGroup;
    private EditText osSevenEdit;
    private RadioButton osSevenOneRadio;
    private RadioGroup osSevenGroup;
    private RadioButton osSevenTwoRadio;
    private RadioButton odEightOneRadio;
    private EditText odEightEdit;
    private RadioButton odEightTwoRadio;
    private RadioButton osEightOneRadio;
    private RadioButton osEightTwoRadio;
    private RadioGroup odEightGroup;
    private RadioGroup osEightGroup;
    private EditText osEightEdit;
    private RadioButton odNightOneRadio;
    private RadioButton odNightTwoRadio;
    private RadioGroup odNightGroup;
    private EditText odNightEdit;
    private RadioButton osNightOneRadio;
    private RadioButton osNightTwoRadio;
    private RadioGroup osNightGroup;
    private EditText osNightEdit;
    private RadioButton odTwoOneRadio;
    private RadioButton odTwoTwoRadio;
    private RadioGroup odTwoGroup;
    private EditText odTwoEdit;
    private RadioButton osTwoOneRadio;
    private RadioButton osTwoTwoRadio;
    private RadioGroup osTwoGroup;
    private EditText osTwoEdit;

    private RadioButton odThreeOneRadio;
    private RadioButton odThreeTwoRadio;
    private RadioGroup odThreeGroup;
    private EditText odThreeEdit;
    private RadioButton osThreeOneRadio;
    private RadioButton osThreeTwoRadio;
    private RadioGroup osThreeGroup;
    private EditText osThreeEdit;
    private RadioButton odFourOneRadio;
    private RadioButton odFourTwoRadio;
    private RadioGroup odFourGroup;
    private EditText odFourEdit;
    private RadioButton osFourOneRadio;
    private RadioButton osFourTwoRadio;
    private RadioGroup osFourGroup;
    private EditText osFourEdit;
    private RadioButton odFiveOneRadio;
    private RadioButton odFiveTwoRadio;
    private RadioGroup odFiveGroup;
    private EditText odFiveEdit;
    private RadioButton osFiveOneRadio;
    private RadioButton osFiveTwoRadio;
    private RadioGroup osFiveGroup;
    private EditText osFiveEdit;
    private RadioButton odSixOneRadio;
    private RadioButton odSixTwoRadio;
    private RadioGroup odSixGroup;
    private EditText odSixEdit;
    private RadioButton osSixOneRadio;
    private RadioButton osSixTwoRadio;
    private RadioGroup osSixGroup;
    private EditText osSixEdit;



    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    /**
     * Every id looked up in initViews must exist in this layout with the matching widget type; a
     * missing id gives null and a later call on it throws, and a wrong type fails its cast.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_low_three;
    }

    /**
     * View binding is the only setup done here, so fillData and setData need initData to have run
     * first, or their reads of the view fields hit null.
     */
    @Override
    public void initData() {
        initViews();
    }

    /**
     * Order matters here: all fields are assigned first, then the normal-label listeners, then
     * bindAllChoices, which hands those fields to new listener objects and would capture null if
     * it ran earlier.
     */
    @Override
    protected void initViews() {
        // rootView must already hold the layout inflated from getLayoutId, since every lookup
        // below goes through it.
        odNormalLabel = (TextView)rootView.findViewById(R.id.tv_od_normal);
        osNormalLabel = (TextView)rootView.findViewById(R.id.tv_os_normal);
        // Row One also fetches its labels because it is dialog-backed; rows Five through Night do
        // the same, while Two, Three and Four fetch none.
        odOneOneRadio = (RadioButton) rootView.findViewById(R.id.rb_od_one_one);
        odOneTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_od_one_two);
        odOneGroup = (RadioGroup)rootView.findViewById(R.id.rg_od_one);
        odOneEdit = (EditText)rootView.findViewById(R.id.et_od_one);
        odOneLabel = (TextView)rootView.findViewById(R.id.tv_od_one);
        osOneOneRadio = (RadioButton) rootView.findViewById(R.id.rb_os_one_one);
        osOneTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_os_one_two);
        osOneGroup = (RadioGroup)rootView.findViewById(R.id.rg_os_one);
        osOneEdit = (EditText)rootView.findViewById(R.id.et_os_one);
        osOneLabel = (TextView)rootView.findViewById(R.id.tv_os_one);

        // No label lookup for this row, or for Three and Four, since bindChoice needs only the
        // group, the buttons and the edit.
        odTwoOneRadio = (RadioButton)rootView.findViewById(R.id.rb_od_two_one);
        odTwoTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_od_two_two);
        odTwoGroup = (RadioGroup)rootView.findViewById(R.id.rg_od_two);
        odTwoEdit = (EditText)rootView.findViewById(R.id.et_od_two);
        osTwoOneRadio = (RadioButton) rootView.findViewById(R.id.rb_os_two_one);
        osTwoTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_os_two_two);
        osTwoGroup = (RadioGroup)rootView.findViewById(R.id.rg_os_two);
        osTwoEdit = (EditText)rootView.findViewById(R.id.et_os_two);

        odThreeOneRadio = (RadioButton)rootView.findViewById(R.id.rb_od_three_one);
        odThreeTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_od_three_two);
        odThreeGroup = (RadioGroup)rootView.findViewById(R.id.rg_od_three);
        odThreeEdit = (EditText)rootView.findViewById(R.id.et_od_three);
        osThreeOneRadio = (RadioButton) rootView.findViewById(R.id.rb_os_three_one);
        osThreeTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_os_three_two);
        osThreeGroup = (RadioGroup)rootView.findViewById(R.id.rg_os_three);
        osThreeEdit = (EditText)rootView.findViewById(R.id.et_os_three);

        odFourOneRadio = (RadioButton)rootView.findViewById(R.id.rb_od_four_one);
        odFourTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_od_four_two);
        odFourGroup = (RadioGroup)rootView.findViewById(R.id.rg_od_four);
        odFourEdit = (EditText)rootView.findViewById(R.id.et_od_four);
        osFourOneRadio = (RadioButton) rootView.findViewById(R.id.rb_os_four_one);
        osFourTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_os_four_two);
        osFourGroup = (RadioGroup)rootView.findViewById(R.id.rg_os_four);
        osFourEdit = (EditText)rootView.findViewById(R.id.et_os_four);

        odFiveOneRadio = (RadioButton)rootView.findViewById(R.id.rb_od_five_one);
        odFiveTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_od_five_two);
        odFiveGroup = (RadioGroup)rootView.findViewById(R.id.rg_od_five);
        odFiveEdit = (EditText)rootView.findViewById(R.id.et_od_five);
        odFiveLabel = (TextView)rootView.findViewById(R.id.tv_od_five);
        osFiveOneRadio = (RadioButton) rootView.findViewById(R.id.rb_os_five_one);
        osFiveTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_os_five_two);
        osFiveGroup = (RadioGroup)rootView.findViewById(R.id.rg_os_five);
        osFiveEdit = (EditText)rootView.findViewById(R.id.et_os_five);
        osFiveLabel = (TextView)rootView.findViewById(R.id.tv_os_five);

        odSixOneRadio = (RadioButton)rootView.findViewById(R.id.rb_od_six_one);
        odSixTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_od_six_two);
        odSixGroup = (RadioGroup)rootView.findViewById(R.id.rg_od_six);
        odSixEdit = (EditText)rootView.findViewById(R.id.et_od_six);
        odSixLabel = (TextView)rootView.findViewById(R.id.tv_od_six);
        osSixOneRadio = (RadioButton) rootView.findViewById(R.id.rb_os_six_one);
        osSixTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_os_six_two);
        osSixGroup = (RadioGroup)rootView.findViewById(R.id.rg_os_six);
        osSixEdit = (EditText)rootView.findViewById(R.id.et_os_six);
        osSixLabel = (TextView)rootView.findViewById(R.id.tv_os_six);

        odSevenOneRadio = (RadioButton)rootView.findViewById(R.id.rb_od_seven_one);
        odSevenTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_od_seven_two);
        odSevenGroup = (RadioGroup)rootView.findViewById(R.id.rg_od_seven);
        odSevenEdit = (EditText)rootView.findViewById(R.id.et_od_seven);
        odSevenLabel = (TextView)rootView.findViewById(R.id.tv_od_seven);
        osSevenOneRadio = (RadioButton) rootView.findViewById(R.id.rb_os_seven_one);
        osSevenTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_os_seven_two);
        osSevenGroup = (RadioGroup)rootView.findViewById(R.id.rg_os_seven);
        osSevenEdit = (EditText)rootView.findViewById(R.id.et_os_seven);
        osSevenLabel = (TextView)rootView.findViewById(R.id.tv_os_seven);

        odEightOneRadio = (RadioButton)rootView.findViewById(R.id.rb_od_eight_one);
        odEightTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_od_eight_two);
        odEightGroup = (RadioGroup)rootView.findViewById(R.id.rg_od_eight);
        odEightEdit = (EditText)rootView.findViewById(R.id.et_od_eight);
        odEightLabel = (TextView)rootView.findViewById(R.id.tv_od_eight);
        osEightOneRadio = (RadioButton) rootView.findViewById(R.id.rb_os_eight_one);
        osEightTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_os_eight_two);
        osEightGroup = (RadioGroup)rootView.findViewById(R.id.rg_os_eight);
        osEightEdit = (EditText)rootView.findViewById(R.id.et_os_eight);
        osEightLabel = (TextView)rootView.findViewById(R.id.tv_os_eight);

        odNightOneRadio = (RadioButton)rootView.findViewById(R.id.rb_od_night_one);
        odNightTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_od_night_two);
        odNightGroup = (RadioGroup)rootView.findViewById(R.id.rg_od_night);
        odNightEdit = (EditText)rootView.findViewById(R.id.et_od_night);
        odNightLabel = (TextView)rootView.findViewById(R.id.tv_od_night);
        osNightOneRadio = (RadioButton) rootView.findViewById(R.id.rb_os_night_one);
        osNightTwoRadio = (RadioButton)rootView.findViewById(R.id.rb_os_night_two);
        osNightGroup = (RadioGroup)rootView.findViewById(R.id.rg_os_night);
        osNightEdit = (EditText)rootView.findViewById(R.id.et_os_night);
        osNightLabel = (TextView)rootView.findViewById(R.id.tv_os_night);

        // Resets the od side: each of the nine rows gets its first button checked and its second
        // cleared. When the buttons sit in their groups, each switch fires that group's listener,
        // so dialog rows empty their edit and grey out their label and plain rows empty their
        // edit, leaving the whole side at the first option with no text.
        odNormalLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                odOneOneRadio.setChecked(true);
                odOneTwoRadio.setChecked(false);

                odTwoOneRadio.setChecked(true);
                odTwoTwoRadio.setChecked(false);

                odThreeOneRadio.setChecked(true);
                odThreeTwoRadio.setChecked(false);

                odFourOneRadio.setChecked(true);
                odFourTwoRadio.setChecked(false);

                odFiveOneRadio.setChecked(true);
                odFiveTwoRadio.setChecked(false);

                odSixOneRadio.setChecked(true);
                odSixTwoRadio.setChecked(false);

                odSevenOneRadio.setChecked(true);
                odSevenTwoRadio.setChecked(false);

                odEightOneRadio.setChecked(true);
                odEightTwoRadio.setChecked(false);

                odNightOneRadio.setChecked(true);
                odNightTwoRadio.setChecked(false);

            }
        });
        // Same reset for the os side; it touches only os widgets, so the od side keeps whatever
        // state it had.
        osNormalLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                osOneOneRadio.setChecked(true);
                osOneTwoRadio.setChecked(false);

                osTwoOneRadio.setChecked(true);
                osTwoTwoRadio.setChecked(false);

                osThreeOneRadio.setChecked(true);
                osThreeTwoRadio.setChecked(false);

                osFourOneRadio.setChecked(true);
                osFourTwoRadio.setChecked(false);

                osFiveOneRadio.setChecked(true);
                osFiveTwoRadio.setChecked(false);

                osSixOneRadio.setChecked(true);
                osSixTwoRadio.setChecked(false);

                osSevenOneRadio.setChecked(true);
                osSevenTwoRadio.setChecked(false);

                osEightOneRadio.setChecked(true);
                osEightTwoRadio.setChecked(false);

                osNightOneRadio.setChecked(true);
                osNightTwoRadio.setChecked(false);

            }
        });

        // Runs last so every group, button, edit and label it passes on is already assigned.
        bindAllChoices();
    }

    /**
     * Plain wiring used for rows Two, Three and Four: no label and no dialog, only the edit's
     * focus state and text follow the checked button.
     */
    private void bindChoice(RadioGroup group, RadioButton oneBtn, RadioButton twoBtn, final EditText editText) {
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // First button: the edit stops taking focus and is emptied, so switching back to
                // the second button starts blank. Second button: the edit becomes focusable, also
                // by touch, and takes focus so typing can begin at once. Any other id, such as -1
                // from a cleared group, matches neither branch and leaves the edit as it is.
                if(checkedId == oneBtn.getId()) {
                    editText.setFocusable(false);
                    editText.setText("");
                } else if(checkedId == twoBtn.getId()){
                    editText.setFocusable(true);
                    editText.setFocusableInTouchMode(true);
                    editText.requestFocus();
                }
            }
        });
    }
    /**
     * Each call builds its own RadioCheckListener, so the od and os groups of one row get separate
     * listeners that share only the options array reference.
     */
    private void bindChoiceWithDialog(RadioGroup group, RadioButton oneBtn, RadioButton twoBtn, final EditText editText, final TextView tvDes, String[] options) {
        // LowThreeFragment.this is kept so the listener can reach resources for the label
        // drawables and, through ShowDialogListener, the activity that hosts the dialog.
        group.setOnCheckedChangeListener(new RadioCheckListener(LowThreeFragment.this, oneBtn, editText, tvDes, twoBtn, options));
    }
    private void bindAllChoices() {
        // One string array per dialog row, read once and given to both sides: row One uses
        // low_three_one, Five low_three_two, Six low_three_three, Seven low_three_four, Eight
        // low_three_five and Night low_three_six. A dialog pick i resolves to entry i-1 of the
        // array given here, so picking 3 in row Seven writes low_three_four[2] into that side's
        // edit.
        String[] arrayOne = getResources().getStringArray(R.array.low_three_one);
        // Both sides share arrayOne, so a pick in either side's dialog indexes the same entries;
        // only the edit and label that receive it differ.
        bindChoiceWithDialog(odOneGroup, odOneOneRadio , odOneTwoRadio , odOneEdit, odOneLabel,  arrayOne);
        bindChoiceWithDialog(osOneGroup, osOneOneRadio , osOneTwoRadio , osOneEdit, osOneLabel,  arrayOne);

        String[] arrayTwo = getResources().getStringArray(R.array.low_three_two);
        bindChoiceWithDialog(odFiveGroup, odFiveOneRadio , odFiveTwoRadio , odFiveEdit, odFiveLabel,  arrayTwo);
        bindChoiceWithDialog(osFiveGroup, osFiveOneRadio , osFiveTwoRadio , osFiveEdit, osFiveLabel,  arrayTwo);

        String[] arrayThree = getResources().getStringArray(R.array.low_three_three);
        bindChoiceWithDialog(odSixGroup, odSixOneRadio , odSixTwoRadio , odSixEdit, odSixLabel,  arrayThree);
        bindChoiceWithDialog(osSixGroup, osSixOneRadio , osSixTwoRadio , osSixEdit, osSixLabel,  arrayThree);

        String[] arrayFour = getResources().getStringArray(R.array.low_three_four);
        bindChoiceWithDialog(odSevenGroup, odSevenOneRadio , odSevenTwoRadio , odSevenEdit, odSevenLabel,  arrayFour);
        bindChoiceWithDialog(osSevenGroup, osSevenOneRadio , osSevenTwoRadio , osSevenEdit, osSevenLabel,  arrayFour);

        String[] arrayFive = getResources().getStringArray(R.array.low_three_five);
        bindChoiceWithDialog(odEightGroup, odEightOneRadio , odEightTwoRadio , odEightEdit, odEightLabel,  arrayFive);
        bindChoiceWithDialog(osEightGroup, osEightOneRadio , osEightTwoRadio , osEightEdit, osEightLabel,  arrayFive);

        String[] arraySix = getResources().getStringArray(R.array.low_three_six);
        bindChoiceWithDialog(odNightGroup, odNightOneRadio , odNightTwoRadio , odNightEdit, odNightLabel,  arraySix);
        bindChoiceWithDialog(osNightGroup, osNightOneRadio , osNightTwoRadio , osNightEdit, osNightLabel,  arraySix);

        // Rows Two, Three and Four get the plain binding, so their descriptions are typed directly
        // with no option dialog.
        bindChoice(odTwoGroup, odTwoOneRadio , odTwoTwoRadio , odTwoEdit);
        bindChoice(osTwoGroup, osTwoOneRadio , osTwoTwoRadio , osTwoEdit);
        bindChoice(odThreeGroup, odThreeOneRadio , odThreeTwoRadio , odThreeEdit);
        bindChoice(osThreeGroup, osThreeOneRadio , osThreeTwoRadio , osThreeEdit);
        bindChoice(odFourGroup, odFourOneRadio , odFourTwoRadio , odFourEdit);
        bindChoice(osFourGroup, osFourOneRadio , osFourTwoRadio , osFourEdit);
        // All eighteen edits, both sides of every row, are passed to
        // InputValidators.bindChangeWatchers in a single call after the group listeners are
        // attached.
        InputValidators.bindChangeWatchers(odOneEdit, osOneEdit, odTwoEdit, osTwoEdit, odThreeEdit, osThreeEdit, odFourEdit, osFourEdit,
                odFiveEdit, osFiveEdit, odSixEdit, osSixEdit, odSevenEdit, osSevenEdit, odEightEdit,
                osEightEdit, odNightEdit, osNightEdit);
    }

    public void handleKeyEvent(KeyEvent event) {
        event.getKeyCode();
    }

    /**
     * Copies the checked state into the given bean and returns that same instance. Per half-row:
     * the first button writes select "1"; the second writes "2" plus the trimmed edit text into
     * the matching describe field; with neither checked nothing is written, so the bean keeps
     * whatever it held. With "1" the describe field is not touched either, so an earlier
     * description stays in the bean.
     */
    public OKDetailBean fillData(OKDetailBean detail) {
        // Rows map to bean fields in order: One eye_appear, Two sclera, Three conjunctiva, Four
        // pterygium, Five cornea, Six atria, Seven iris, Eight pupil, Night crystalline_lens.
        // Example: odOneTwoRadio checked with odOneEdit holding "  red " gives
        // eye_appear_select_od "2" and eye_appear_describe_od "red".
        if(odOneOneRadio.isChecked()) {
            detail.setEye_appear_select_od("1");
        } else if(odOneTwoRadio.isChecked()) {
            detail.setEye_appear_select_od("2");
            detail.setEye_appear_describe_od(odOneEdit.getText().toString().trim());
        }
        // The os half is read on its own, independent of the od half, so the two sides of one row
        // may carry different codes.
        if(osOneOneRadio.isChecked()) {
            detail.setEye_appear_select_os("1");
        } else if(osOneTwoRadio.isChecked()) {
            detail.setEye_appear_select_os("2");
            detail.setEye_appear_describe_os(osOneEdit.getText().toString().trim());
        }
        // Rows Two, Three and Four have no dialog, so their describe value is text typed into the
        // edit or put there by setData.
        if(odTwoOneRadio.isChecked()) {
            detail.setSclera_select_od("1");
        } else if(odTwoTwoRadio.isChecked()) {
            detail.setSclera_select_od("2");
            detail.setSclera_describe_od(odTwoEdit.getText().toString().trim());
        }
        if(osTwoOneRadio.isChecked()) {
            detail.setSclera_select_os("1");
        } else if(osTwoTwoRadio.isChecked()) {
            detail.setSclera_select_os("2");
            detail.setSclera_describe_os(osTwoEdit.getText().toString().trim());
        }
        if(odThreeOneRadio.isChecked()) {
            detail.setConjunctiva_select_od("1");
        } else if(odThreeTwoRadio.isChecked()) {
            detail.setConjunctiva_select_od("2");
            detail.setConjunctiva_describe_od(odThreeEdit.getText().toString().trim());
        }
        if(osThreeOneRadio.isChecked()) {
            detail.setConjunctiva_select_os("1");
        } else if(osThreeTwoRadio.isChecked()) {
            detail.setConjunctiva_select_os("2");
            detail.setConjunctiva_describe_os(osThreeEdit.getText().toString().trim());
        }
        if(odFourOneRadio.isChecked()) {
            detail.setPterygium_select_od("1");
        } else if(odFourTwoRadio.isChecked()) {
            detail.setPterygium_select_od("2");
            detail.setPterygium_describe_od(odFourEdit.getText().toString().trim());
        }
        if(osFourOneRadio.isChecked()) {
            detail.setPterygium_select_os("1");
        } else if(osFourTwoRadio.isChecked()) {
            detail.setPterygium_select_os("2");
            detail.setPterygium_describe_os(osFourEdit.getText().toString().trim());
        }

        // From here on the rows are dialog-backed, so the describe text may be an option string
        // placed by DialogItemListener or text typed by hand; both are trimmed and saved the same
        // way.
        if(odFiveOneRadio.isChecked()) {
            detail.setCornea_select_od("1");
        } else if(odFiveTwoRadio.isChecked()) {
            detail.setCornea_select_od("2");
            detail.setCornea_describe_od(odFiveEdit.getText().toString().trim());
        }
        if(osFiveOneRadio.isChecked()) {
            detail.setCornea_select_os("1");
        } else if(osFiveTwoRadio.isChecked()) {
            detail.setCornea_select_os("2");
            detail.setCornea_describe_os(osFiveEdit.getText().toString().trim());
        }
        if(odSixOneRadio.isChecked()) {
            detail.setAtria_select_od("1");
        } else if(odSixTwoRadio.isChecked()) {
            detail.setAtria_select_od("2");
            detail.setAtria_describe_od(odSixEdit.getText().toString().trim());
        }
        if(osSixOneRadio.isChecked()) {
            detail.setAtria_select_os("1");
        } else if(osSixTwoRadio.isChecked()) {
            detail.setAtria_select_os("2");
            detail.setAtria_describe_os(osSixEdit.getText().toString().trim());
        }
        if(odSevenOneRadio.isChecked()) {
            detail.setIris_select_od("1");
        } else if(odSevenTwoRadio.isChecked()) {
            detail.setIris_select_od("2");
            detail.setIris_describe_od(odSevenEdit.getText().toString().trim());
        }
        if(osSevenOneRadio.isChecked()) {
            detail.setIris_select_os("1");
        } else if(osSevenTwoRadio.isChecked()) {
            detail.setIris_select_os("2");
            detail.setIris_describe_os(osSevenEdit.getText().toString().trim());
        }
        if(odEightOneRadio.isChecked()) {
            detail.setPupil_select_od("1");
        } else if(odEightTwoRadio.isChecked()) {
            detail.setPupil_select_od("2");
            detail.setPupil_describe_od(odEightEdit.getText().toString().trim());
        }
        if(osEightOneRadio.isChecked()) {
            detail.setPupil_select_os("1");
        } else if(osEightTwoRadio.isChecked()) {
            detail.setPupil_select_os("2");
            detail.setPupil_describe_os(osEightEdit.getText().toString().trim());
        }
        if(odNightOneRadio.isChecked()) {
            detail.setCrystalline_lens_select_od("1");
        } else if(odNightTwoRadio.isChecked()) {
            detail.setCrystalline_lens_select_od("2");
            detail.setCrystalline_lens_describe_od(odNightEdit.getText().toString().trim());
        }
        if(osNightOneRadio.isChecked()) {
            detail.setCrystalline_lens_select_os("1");
        } else if(osNightTwoRadio.isChecked()) {
            detail.setCrystalline_lens_select_os("2");
            detail.setCrystalline_lens_describe_os(osNightEdit.getText().toString().trim());
        }

        return detail;
    }

    /**
     * Restores the form from a bean, the reverse of fillData, and must run after initData. Only
     * "1" and "2" are acted on; an empty or null select, or any other value, leaves that half-row
     * as it was, since nothing is unchecked or cleared here.
     */
    public void setData(OKDetailBean detailBean) {
        if(detailBean == null) return;
        // The isEmpty check runs first, so equals is never called on a null select.
        if(!TextUtils.isEmpty(detailBean.getEye_appear_select_od())) {
            if (detailBean.getEye_appear_select_od().equals("1")) {
                // Checking a button fires the group's listener when the check actually changes, so
                // a "1" on a half-row that showed "2" empties its edit and no stale description
                // lingers.
                odOneOneRadio.setChecked(true);
            } else if (detailBean.getEye_appear_select_od().equals("2")) {
                odOneTwoRadio.setChecked(true);
                // The text is set after the check: the second-button branch of the listener
                // requests focus but never clears text, so the description survives. Each half-row
                // restored with "2" requests focus in turn, in the order of the calls below.
                odOneEdit.setText(detailBean.getEye_appear_describe_od());
            }
        }

        if(!TextUtils.isEmpty(detailBean.getEye_appear_select_os())) {
            if (detailBean.getEye_appear_select_os().equals("1")) {
                osOneOneRadio.setChecked(true);
            } else if (detailBean.getEye_appear_select_os().equals("2")) {
                osOneTwoRadio.setChecked(true);
                osOneEdit.setText(detailBean.getEye_appear_describe_os());
            }
        }

        // Sclera maps to row Two, a plain row, so only the edit reacts to this check; there is no
        // label to enable.
        if(!TextUtils.isEmpty(detailBean.getSclera_select_od())) {
            if(detailBean.getSclera_select_od().equals("1")) {
                odTwoOneRadio.setChecked(true);
            } else if(detailBean.getSclera_select_od().equals("2")) {
                odTwoTwoRadio.setChecked(true);
                odTwoEdit.setText(detailBean.getSclera_describe_od());
            }
        }
        if(!TextUtils.isEmpty(detailBean.getSclera_select_os())) {
            if(detailBean.getSclera_select_os().equals("1")) {
                osTwoOneRadio.setChecked(true);
            } else if(detailBean.getSclera_select_os().equals("2")) {
                osTwoTwoRadio.setChecked(true);
                osTwoEdit.setText(detailBean.getSclera_describe_os());
            }
        }

        if(!TextUtils.isEmpty(detailBean.getConjunctiva_select_od())) {
            if(detailBean.getConjunctiva_select_od().equals("1")) {
                odThreeOneRadio.setChecked(true);
            } else if(detailBean.getConjunctiva_select_od().equals("2")) {
                odThreeTwoRadio.setChecked(true);
                odThreeEdit.setText(detailBean.getConjunctiva_describe_od());
            }
        }
        if(!TextUtils.isEmpty(detailBean.getConjunctiva_select_os())) {
            if(detailBean.getConjunctiva_select_os().equals("1")) {
                osThreeOneRadio.setChecked(true);
            } else if(detailBean.getConjunctiva_select_os().equals("2")) {
                osThreeTwoRadio.setChecked(true);
                osThreeEdit.setText(detailBean.getConjunctiva_describe_os());
            }
        }

        if(!TextUtils.isEmpty(detailBean.getPterygium_select_od())) {
            if(detailBean.getPterygium_select_od().equals("1")) {
                odFourOneRadio.setChecked(true);
            } else if(detailBean.getPterygium_select_od().equals("2")) {
                odFourTwoRadio.setChecked(true);
                odFourEdit.setText(detailBean.getPterygium_describe_od());
            }
        }
        if(!TextUtils.isEmpty(detailBean.getPterygium_select_os())) {
            if(detailBean.getPterygium_select_os().equals("1")) {
                osFourOneRadio.setChecked(true);
            } else if (detailBean.getPterygium_select_os().equals("2")) {
                osFourTwoRadio.setChecked(true);
                osFourEdit.setText(detailBean.getPterygium_describe_os());
            }
        }

        // Cornea maps to row Five; from here to the end each "2" also makes that row's label
        // clickable and coloured, so its option dialog can be opened right after restoring.
        if(!TextUtils.isEmpty(detailBean.getCornea_select_od())) {
            if(detailBean.getCornea_select_od().equals("1")) {
                odFiveOneRadio.setChecked(true);
            } else if(detailBean.getCornea_select_od().equals("2")) {
                odFiveTwoRadio.setChecked(true);
                odFiveEdit.setText(detailBean.getCornea_describe_od());
            }
        }
        if(!TextUtils.isEmpty(detailBean.getCornea_select_os())) {
            if(detailBean.getCornea_select_os().equals("1")) {
                osFiveOneRadio.setChecked(true);
            } else if(detailBean.getCornea_select_os().equals("2")) {
                osFiveTwoRadio.setChecked(true);
                osFiveEdit.setText(detailBean.getCornea_describe_os());
            }
        }

        if(!TextUtils.isEmpty(detailBean.getAtria_select_od())) {
            if(detailBean.getAtria_select_od().equals("1")) {
                odSixOneRadio.setChecked(true);
            } else if(detailBean.getAtria_select_od().equals("2")) {
                odSixTwoRadio.setChecked(true);
                odSixEdit.setText(detailBean.getAtria_describe_od());
            }
        }
        if(!TextUtils.isEmpty(detailBean.getAtria_select_os())) {
            if(detailBean.getAtria_select_os().equals("1")) {
                osSixOneRadio.setChecked(true);
            } else if(detailBean.getAtria_select_os().equals("2")) {
                osSixTwoRadio.setChecked(true);
                osSixEdit.setText(detailBean.getAtria_describe_os());
            }
        }

        if(!TextUtils.isEmpty(detailBean.getIris_select_od())) {
            if(detailBean.getIris_select_od().equals("1")) {
                odSevenOneRadio.setChecked(true);
            } else if(detailBean.getIris_select_od().equals("2")) {
                odSevenTwoRadio.setChecked(true);
                odSevenEdit.setText(detailBean.getIris_describe_od());
            }
        }
        if(!TextUtils.isEmpty(detailBean.getIris_select_os())) {
            if(detailBean.getIris_select_os().equals("1")) {
                osSevenOneRadio.setChecked(true);
            } else if(detailBean.getIris_select_os().equals("2")) {
                osSevenTwoRadio.setChecked(true);
                osSevenEdit.setText(detailBean.getIris_describe_os());
            }
        }

        if(!TextUtils.isEmpty(detailBean.getPupil_select_od())) {
            if(detailBean.getPupil_select_od().equals("1")) {
                odEightOneRadio.setChecked(true);
            } else if(detailBean.getPupil_select_od().equals("2")) {
                odEightTwoRadio.setChecked(true);
                odEightEdit.setText(detailBean.getPupil_describe_od());
            }
        }
        if(!TextUtils.isEmpty(detailBean.getPupil_select_os())) {
            if(detailBean.getPupil_select_os().equals("1")) {
                osEightOneRadio.setChecked(true);
            } else if(detailBean.getPupil_select_os().equals("2")) {
                osEightTwoRadio.setChecked(true);
                osEightEdit.setText(detailBean.getPupil_describe_os());
            }
        }

        // Crystalline lens maps to the row named Night, the last of the nine.
        if(!TextUtils.isEmpty(detailBean.getCrystalline_lens_select_od())) {
            if(detailBean.getCrystalline_lens_select_od().equals("1")) {
                odNightOneRadio.setChecked(true);
            } else if(detailBean.getCrystalline_lens_select_od().equals("2")) {
                odNightTwoRadio.setChecked(true);
                odNightEdit.setText(detailBean.getCrystalline_lens_describe_od());
            }
        }
        if(!TextUtils.isEmpty(detailBean.getCrystalline_lens_select_os())) {
            if(detailBean.getCrystalline_lens_select_os().equals("1")) {
                osNightOneRadio.setChecked(true);
            } else if(detailBean.getCrystalline_lens_select_os().equals("2")) {
                osNightTwoRadio.setChecked(true);
                osNightEdit.setText(detailBean.getCrystalline_lens_describe_os());
            }
        }
    }
}
