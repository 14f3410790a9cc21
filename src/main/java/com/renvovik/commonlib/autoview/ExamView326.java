/*
 * Builds a form screen from one inflated layout and moves its values to and from a string-keyed
 * map. The constructor inflates and binds the views, then fills two flow layouts with clickable
 * single-choice text items taken from a string array. fillData copies map values into the edit
 * texts, radio groups and the two item lists, and only after that attaches the radio listeners.
 * While the user edits, the listeners and item clicks keep a set of option strings and two
 * selected indexes current, and each change posts a refresh event. getData writes text, options
 * and indexes back into the same map that fillData received, so fillData must run before getData.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.core.R;
import app.common.util.ScreenUtils;
import app.common.util.InputWatchers;
import app.common.util.NumberParser;

import com.renvovik.commonlib.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Relies on the superclass for context, rootView, editTexts, addEditText and getStringValue. Radio
 * choices and flow selections are mirrored in this class's fields, so getData reads those fields
 * instead of querying the radio groups or item views.
 */
public class ExamView326 extends ReportFileAttachment {


    private RadioGroup meanwhileGroup;
    private EditText tssRemark;
    private RadioGroup fuseHzGroup;
    private EditText handle;
    private EditText vertical;
    private EditText verticalRemark;
    private RadioGroup rhdMinGroup;
    private EditText rhdValue;
    private EditText rhfw1;
    private EditText rhfw1Remark;
    private EditText rhfw2;
    private EditText rhfw2Remark;
    /**
     * Bound to et_rhfw_3 and used only for the syn_inspect_fuse_range_s_val text; it has no link
     * to flowOneItemsList or to the first flow layout.
     */
    private EditText flowOneItems;
    /**
     * A value of -1 means no item of the first flow layout is chosen. Otherwise it is a zero-based
     * position in flowOneItemsList, stored in the map as position plus one under
     * syn_inspect_swlt_opt.
     */
    private int selectedIndexOne = -1;
    /**
     * Same encoding as selectedIndexOne, for flowTwoItemsList and the syn_inspect_near_opt key.
     */
    private int selectedIndexTwo = -1;
    private EditText rhfw3Remark;
    private EditText rhfw4;
    private EditText rhfw4Remark;
    private RadioGroup erweiGroup;
    private EditText erweiRemark;
    private FlowLayout flowLayout;
    private RadioGroup sp1OdGroup;
    private EditText sp1OdRemark;
    private RadioGroup sp1OsGroup;
    private EditText sp1OsRemark;
    private RadioGroup sp2OdGroup;
    private EditText sp2OdRemark;
    private RadioGroup sp2OsGroup;
    private EditText sp2OsRemark;
    private RadioGroup cz1OdGroup;
    private EditText cz1OdRemark;
    private RadioGroup cz1OsGroup;
    private EditText cz1OsRemark;
    private RadioGroup cz2OdGroup;
    private EditText cz2OdRemark;
    private RadioGroup cz2OsGroup;
    private EditText cz2OsRemark;
    private EditText acA;
    private EditText kappaOd;
    private EditText kappaOs;
    private EditText odFwXs1;
    private EditText odFwXs2;
    private EditText odFwXs3;
    private EditText odFwXs4;
    private EditText odFwXs5;
    private EditText odFwXs6;
    private EditText odFwXs7;
    private EditText odFwXs8;
    private EditText odFwXs9;
    private EditText osFwXs1;
    private EditText osFwXs2;
    private EditText osFwXs3;
    private EditText osFwXs4;
    private EditText osFwXs5;
    private EditText osFwXs6;
    private EditText osFwXs7;
    private EditText osFwXs8;
    private EditText osFwXs9;
    /**
     * Item views that populateFlow creates for flowLayout, in string-array order, so list index i
     * is array position i. The list is emptied and rebuilt on each populate.
     */
    private List<TextView> flowOneItemsList = new ArrayList<>();
    /**
     * Counterpart of flowOneItemsList for flowLayoutTwo, indexed by selectedIndexTwo.
     */
    private List<TextView> flowTwoItemsList = new ArrayList<>();
    private RadioGroup phdGroup;
    private FlowLayout flowLayoutTwo;

    /**
     * Set by setRecordTime and returned by getPageName; it stays null until setRecordTime runs.
     */
    private String dataId;

    /**
     * The map last passed to fillData. getData writes into this same instance and returns it, and
     * it is null until fillData has run.
     */
    private Map<String, Object> data2;
    /**
     * The option fields hold codes either loaded by fillData or set by the radio listeners. An
     * empty string means no choice, and getData writes it back as empty.
     */
    private String meanwhileOpt = "";
    private String fuseHzOpt = "";
    private String fuseMinOpt = "";
    private String ewltOpt = "";
    private String hzZjOdOpt = "";
    private String hzZjOsOpt = "";
    private String hzTjOdOpt = "";
    private String hzTjOsOpt = "";
    private String vtZjOdOpt = "";
    private String vtZjOsOpt = "";
    private String vtTjOdOpt = "";
    private String vtTjOsOpt = "";

    /**
     * Code for phdGroup: "1" to "3" when set by the listener, otherwise whatever fillData loaded.
     */
    private String fitOpt = "";

    /**
     * The context must be assigned before initView, which inflates the layout with it. Radio
     * listeners are not attached here; fillData attaches them.
     */
    public ExamView326(Context context) {
        this.context = context;
        initView();
    }

    /**
     * Makes one list behave as single-select. Only the view at the stored index is marked
     * selected, and every other view is cleared. A type other than 1 or 2 does nothing. An index
     * of -1, or one past the end, leaves every item unselected: for example, selectedIndexOne 5
     * with three items selects none.
     */
    private void updateSelection(int type) {
        if (type == 1) {
            for (int i = 0; i < flowOneItemsList.size(); i++) {
                if (i == selectedIndexOne) {
                    flowOneItemsList.get(i).setSelected(true);
                } else {
                    flowOneItemsList.get(i).setSelected(false);
                }
            }
        } else if (type == 2) {
            for (int i = 0; i < flowTwoItemsList.size(); i++) {
                if (i == selectedIndexTwo) {
                    flowTwoItemsList.get(i).setSelected(true);
                } else {
                    flowTwoItemsList.get(i).setSelected(false);
                }
            }
        }
    }

    /**
     * Rebuilds one flow layout from the R.array.litishi_item strings, with one clickable TextView
     * per entry. The layout's views and the matching list are cleared first, so list indexes stay
     * aligned with the array positions that the selected-index fields and map codes refer to.
     */
    private void populateFlow(FlowLayout flowLayout, int type) {
        flowLayout.removeAllViews();
        if (type == 1) {
            flowOneItemsList.clear();
        } else if (type == 2) {
            flowTwoItemsList.clear();
        }
        String[] items = context.getResources().getStringArray(R.array.litishi_item);
        // One LayoutParams instance, with a 10dp left margin, is reused for every item in this
        // call.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ScreenUtils.dip2px(context, 10.0F), 0, 0, 0);
        for (int i = 0; i < items.length; i++) {
            // Copied into a final local so that the click listener below can capture this item's
            // position.
            final int position = i;
            TextView item = new TextView(context);
            // The tag holds the one-based position (index 0 gets tag 1), the same numbering
            // getData uses when storing a choice.
            item.setTag(position + 1);
            item.setLayoutParams(layoutParams);
            // Each item fetches its own drawable. setBounds is needed because
            // setCompoundDrawables, unlike the intrinsic-bounds variant, draws with the bounds
            // already on the drawable; without it the icon would have zero size.
            Drawable drawable = context.getResources()
                    .getDrawable(R.drawable.sel_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            item.setCompoundDrawables(drawable, null, null, null);
            item.setCompoundDrawablePadding(ScreenUtils.dip2px(context, 10.0F));
            item.setText(items[i]);
            item.setTextColor(Color.BLACK);
            item.setTextSize(14);
            // These padding values are raw pixels, whereas the margin and the drawable padding go
            // through dip2px.
            item.setPadding(10, 7, 0, 7);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A refresh event is posted on every click, before the selection state
                    // changes.
                    InputWatchers.postRefreshEvent();
                    // updateSelection runs after this toggle and reselects the clicked item
                    // anyway, so a click never leaves it unselected. For example, if item 2 is
                    // selected, the click toggles it off, the index becomes 2, and updateSelection
                    // turns it on again.
                    if (item.isSelected()) {
                        item.setSelected(false);
                    } else {
                        item.setSelected(true);
                    }
                    // type is captured from the enclosing call, so each item updates only its own
                    // layout's index.
                    if (type == 1) {
                        selectedIndexOne = position;
                    } else if (type == 2) {
                        selectedIndexTwo = position;
                    }
                    // Applies the single-selection rule to every item of the same layout, clearing
                    // whichever item was selected before.
                    updateSelection(type);
                }
            });

            // Items are appended in array order, which keeps list index i equal to array position
            // i.
            if (type == 1) {
                flowOneItemsList.add(item);
            } else if (type == 2) {
                flowTwoItemsList.add(item);
            }
            flowLayout.addView(item);
        }

    }

    /**
     * Checks the radio button at child position code minus one; for example, opt "2" checks the
     * second child. Empty input leaves the group unchanged, and a code that yields a negative
     * index, such as "0", is ignored. The group's direct children must be RadioButtons, and the
     * index must be below its child count.
     */
    private void checkRadio(String opt, RadioGroup radioGroup) {
        if (TextUtils.isEmpty(opt)) {
            return;
        }
        // Subtracting one converts the one-based stored code into a zero-based child index.
        int index = NumberParser.parseInt(opt) - 1;
        if (index >= 0) {
            // getChildAt counts every direct child, so any non-button child placed before the
            // buttons would shift these positions.
            RadioButton radioButton1 = (RadioButton) radioGroup.getChildAt(index);
            radioButton1.setChecked(true);
        }
    }

    // Registers the listeners that keep the option values in sync with the radio groups.
    private void initListeners() {
        // This group maps its ids to codes in descending order: rb_ts_1 gives "4", rb_ts_3 gives
        // "3", rb_ts_5 gives "2" and rb_ts_10 gives "1".
        meanwhileGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each listener posts a refresh event before looking at the id. An id that matches
                // no branch still posts the event but leaves the option field unchanged.
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_ts_1) {
                    meanwhileOpt = "4";
                } else if (checkedId == R.id.rb_ts_3) {
                    meanwhileOpt = "3";
                } else if (checkedId == R.id.rb_ts_5) {
                    meanwhileOpt = "2";
                } else if (checkedId == R.id.rb_ts_10) {
                    meanwhileOpt = "1";
                } else {
                    return;
                }
            }
        });
        // Uses the same descending mapping as meanwhileGroup: rb_rhs_1 gives "4" and rb_rhs_10
        // gives "1".
        fuseHzGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_rhs_1) {
                    fuseHzOpt = "4";
                } else if (checkedId == R.id.rb_rhs_3) {
                    fuseHzOpt = "3";
                } else if (checkedId == R.id.rb_rhs_5) {
                    fuseHzOpt = "2";
                } else if (checkedId == R.id.rb_rhs_10) {
                    fuseHzOpt = "1";
                } else {
                    return;
                }
            }
        });
        // From here on, the two-choice groups map their first and second button ids to "1" and
        // "2".
        rhdMinGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_rhd_one) {
                    fuseMinOpt = "1";
                } else if (checkedId == R.id.rb_rhd_two) {
                    fuseMinOpt = "2";
                } else {
                    return;
                }
            }
        });
        erweiGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_erwei_one) {
                    ewltOpt = "1";
                } else if (checkedId == R.id.rb_erwei_two) {
                    ewltOpt = "2";
                } else {
                    return;
                }
            }
        });
        // The sp1 and sp2 groups set the hz option fields, and the cz1 and cz2 groups set the vt
        // ones, each split into an od and an os field.
        sp1OdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_sp_1_od_one) {
                    hzZjOdOpt = "1";
                } else if (checkedId == R.id.rb_sp_1_od_two) {
                    hzZjOdOpt = "2";
                } else {
                    return;
                }
            }
        });
        sp1OsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_sp_1_os_one) {
                    hzZjOsOpt = "1";
                } else if (checkedId == R.id.rb_sp_1_os_two) {
                    hzZjOsOpt = "2";
                } else {
                    return;
                }
            }
        });
        sp2OdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_sp_2_od_one) {
                    hzTjOdOpt = "1";
                } else if (checkedId == R.id.rb_sp_2_od_two) {
                    hzTjOdOpt = "2";
                } else {
                    return;
                }
            }
        });
        sp2OsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_sp_2_os_one) {
                    hzTjOsOpt = "1";
                } else if (checkedId == R.id.rb_sp_2_os_two) {
                    hzTjOsOpt = "2";
                } else {
                    return;
                }
            }
        });
        cz1OdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_cz_1_od_one) {
                    vtZjOdOpt = "1";
                } else if (checkedId == R.id.rb_cz_1_od_two) {
                    vtZjOdOpt = "2";
                } else {
                    return;
                }
            }
        });
        cz1OsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_cz_1_os_one) {
                    vtZjOsOpt = "1";
                } else if (checkedId == R.id.rb_cz_1_os_two) {
                    vtZjOsOpt = "2";
                } else {
                    return;
                }
            }
        });
        cz2OdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_cz_2_od_one) {
                    vtTjOdOpt = "1";
                } else if (checkedId == R.id.rb_cz_2_od_two) {
                    vtTjOdOpt = "2";
                } else {
                    return;
                }
            }
        });
        cz2OsGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_cz_2_os_one) {
                    vtTjOsOpt = "1";
                } else if (checkedId == R.id.rb_cz_2_os_two) {
                    vtTjOsOpt = "2";
                } else {
                    return;
                }
            }
        });
        // phdGroup is the only three-choice group, with codes rising from "1" for rb_phd_1 to "3"
        // for rb_phd_3.
        phdGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputWatchers.postRefreshEvent();
                if (checkedId == R.id.rb_phd_1) {
                    fitOpt = "1";
                } else if (checkedId == R.id.rb_phd_2) {
                    fitOpt = "2";
                } else if (checkedId == R.id.rb_phd_3) {
                    fitOpt = "3";
                } else {
                    return;
                }
            }
        });
    }

    // Inflates the layout, binds the views and registers the edit texts.
    private void initView() {
        // Inflated with a null parent, so the root's layout params from the XML are not applied
        // here; getContentView hands this view to the caller.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_326, null);
        // editTexts is cleared before registration, so it holds only this layout's fields, in the
        // order they are added below.
        editTexts.clear();
        meanwhileGroup = (RadioGroup) rootView.findViewById(R.id.rg_ts);
        tssRemark = (EditText) rootView.findViewById(R.id.et_tss_remark);
        fuseHzGroup = (RadioGroup) rootView.findViewById(R.id.rg_rhs);
        handle = (EditText) rootView.findViewById(R.id.et_handle);
        vertical = (EditText) rootView.findViewById(R.id.et_vertical);
        verticalRemark = (EditText) rootView.findViewById(R.id.et_vertical_remark);
        rhdMinGroup = (RadioGroup) rootView.findViewById(R.id.rg_rhd_min);
        rhdValue = (EditText) rootView.findViewById(R.id.et_rhd_value);
        rhfw1 = (EditText) rootView.findViewById(R.id.et_rhfw_1);
        rhfw1Remark = (EditText) rootView.findViewById(R.id.et_rhfw_1_remark);
        rhfw2 = (EditText) rootView.findViewById(R.id.et_rhfw_2);
        rhfw2Remark = (EditText) rootView.findViewById(R.id.et_rhfw_2_remark);
        flowOneItems = (EditText) rootView.findViewById(R.id.et_rhfw_3);
        rhfw3Remark = (EditText) rootView.findViewById(R.id.et_rhfw_3_remark);
        rhfw4 = (EditText) rootView.findViewById(R.id.et_rhfw_4);
        rhfw4Remark = (EditText) rootView.findViewById(R.id.et_rhfw_4_remark);
        erweiGroup = (RadioGroup) rootView.findViewById(R.id.rg_erwei);
        erweiRemark = (EditText) rootView.findViewById(R.id.et_erwei_remark);
        flowLayout = (FlowLayout) rootView.findViewById(R.id.flow_layout);
        sp1OdGroup = (RadioGroup) rootView.findViewById(R.id.rg_sp_1_od);
        sp1OdRemark = (EditText) rootView.findViewById(R.id.et_sp_1_od_remark);
        sp1OsGroup = (RadioGroup) rootView.findViewById(R.id.rg_sp_1_os);
        sp1OsRemark = (EditText) rootView.findViewById(R.id.et_sp_1_os_remark);
        sp2OdGroup = (RadioGroup) rootView.findViewById(R.id.rg_sp_2_od);
        sp2OdRemark = (EditText) rootView.findViewById(R.id.et_sp_2_od_remark);
        sp2OsGroup = (RadioGroup) rootView.findViewById(R.id.rg_sp_2_os);
        sp2OsRemark = (EditText) rootView.findViewById(R.id.et_sp_2_os_remark);
        cz1OdGroup = (RadioGroup) rootView.findViewById(R.id.rg_cz_1_od);
        cz1OdRemark = (EditText) rootView.findViewById(R.id.et_cz_1_od_remark);
        cz1OsGroup = (RadioGroup) rootView.findViewById(R.id.rg_cz_1_os);
        cz1OsRemark = (EditText) rootView.findViewById(R.id.et_cz_1_os_remark);
        cz2OdGroup = (RadioGroup) rootView.findViewById(R.id.rg_cz_2_od);
        cz2OdRemark = (EditText) rootView.findViewById(R.id.et_cz_2_od_remark);
        cz2OsGroup = (RadioGroup) rootView.findViewById(R.id.rg_cz_2_os);
        cz2OsRemark = (EditText) rootView.findViewById(R.id.et_cz_2_os_remark);
        acA = (EditText) rootView.findViewById(R.id.et_ac_a);
        kappaOd = (EditText) rootView.findViewById(R.id.et_kappa_od);
        kappaOs = (EditText) rootView.findViewById(R.id.et_kappa_os);
        odFwXs1 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_1);
        odFwXs2 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_2);
        odFwXs3 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_3);
        odFwXs4 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_4);
        odFwXs5 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_5);
        odFwXs6 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_6);
        odFwXs7 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_7);
        odFwXs8 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_8);
        odFwXs9 = (EditText) rootView.findViewById(R.id.et_fw_xs_od_9);
        osFwXs1 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_1);
        osFwXs2 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_2);
        osFwXs3 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_3);
        osFwXs4 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_4);
        osFwXs5 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_5);
        osFwXs6 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_6);
        osFwXs7 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_7);
        osFwXs8 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_8);
        osFwXs9 = (EditText) rootView.findViewById(R.id.et_fw_xs_os_9);
        phdGroup = (RadioGroup) rootView.findViewById(R.id.rg_phd);
        flowLayoutTwo = (FlowLayout) rootView.findViewById(R.id.flow_layout_two);
        // Both flow layouts are filled before any data is loaded; fillData later marks selections
        // in the lists these calls build.
        populateFlow(flowLayout, 1);
        populateFlow(flowLayoutTwo, 2);

        // The registration order below is the order in which getEditTexts returns the fields.
        addEditText(handle);
        addEditText(vertical);
        addEditText(verticalRemark);
        addEditText(rhdValue);
        addEditText(rhfw1);
        addEditText(rhfw1Remark);
        addEditText(rhfw2);
        addEditText(rhfw2Remark);
        addEditText(flowOneItems);
        addEditText(rhfw3Remark);
        addEditText(rhfw4);
        addEditText(rhfw4Remark);
        addEditText(erweiRemark);
        addEditText(sp1OdRemark);
        addEditText(sp1OsRemark);
        addEditText(sp2OdRemark);
        addEditText(sp2OsRemark);
        addEditText(cz1OdRemark);
        addEditText(cz1OsRemark);
        addEditText(cz2OdRemark);
        addEditText(cz2OsRemark);
        addEditText(acA);
        addEditText(kappaOd);
        addEditText(kappaOs);
        addEditText(odFwXs1);
        addEditText(odFwXs2);
        addEditText(odFwXs3);
        addEditText(odFwXs4);
        addEditText(odFwXs5);
        addEditText(odFwXs6);
        addEditText(odFwXs7);
        addEditText(odFwXs8);
        addEditText(odFwXs9);
        addEditText(osFwXs1);
        addEditText(osFwXs2);
        addEditText(osFwXs3);
        addEditText(osFwXs4);
        addEditText(osFwXs5);
        addEditText(osFwXs6);
        addEditText(osFwXs7);
        addEditText(osFwXs8);
        addEditText(osFwXs9);
    }

    /**
     * Returns the superclass list itself, as filled by initView, not a copy.
     */
    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    /**
     * Loads every field from data and keeps the map for getData. Each option field is assigned
     * before checkRadio runs. On the first call no listener is attached yet, so checking a button
     * here neither posts a refresh event nor changes that field.
     */
    @Override
    public void fillData(Map<String, Object> data) {
        data2 = data;
        // Every key read here is also written by getData, two of them only when a flow item is
        // chosen.
        meanwhileOpt = getStringValue(data, "syn_inspect_meanwhile_opt");
        checkRadio(meanwhileOpt, meanwhileGroup);
        tssRemark.setText(getStringValue(data, "syn_inspect_meanwhile_rem"));
        fuseHzOpt = getStringValue(data, "syn_inspect_fuse_hz_opt");
        checkRadio(fuseHzOpt, fuseHzGroup);
        // handle receives the fuse_hz remark and flowOneItems receives the range_s value, so view
        // names do not match the keys they carry.
        handle.setText(getStringValue(data, "syn_inspect_fuse_hz_rem"));
        vertical.setText(getStringValue(data, "syn_inspect_fuse_vt_val"));
        verticalRemark.setText(getStringValue(data, "syn_inspect_fuse_vt_rem"));
        fuseMinOpt = getStringValue(data, "syn_inspect_fuse_min_opt");
        checkRadio(fuseMinOpt, rhdMinGroup);
        rhdValue.setText(getStringValue(data, "syn_inspect_fuse_min_val"));
        rhfw1.setText(getStringValue(data, "syn_inspect_fuse_range_n_val"));
        rhfw1Remark.setText(getStringValue(data, "syn_inspect_fuse_range_n_rem"));
        rhfw2.setText(getStringValue(data, "syn_inspect_fuse_range_w_val"));
        rhfw2Remark.setText(getStringValue(data, "syn_inspect_fuse_range_w_rem"));
        flowOneItems.setText(getStringValue(data, "syn_inspect_fuse_range_s_val"));
        rhfw3Remark.setText(getStringValue(data, "syn_inspect_fuse_range_s_rem"));
        rhfw4.setText(getStringValue(data, "syn_inspect_fuse_range_x_val"));
        rhfw4Remark.setText(getStringValue(data, "syn_inspect_fuse_range_x_rem"));
        ewltOpt = getStringValue(data, "syn_inspect_ewlt_opt");
        checkRadio(ewltOpt, erweiGroup);
        erweiRemark.setText(getStringValue(data, "syn_inspect_ewlt_rem"));
        String swlt_opt = getStringValue(data, "syn_inspect_swlt_opt");
        // The first flow selection is stored one-based: "3" gives selectedIndexOne 2 and selects
        // the third item. An empty value keeps the current index, which is -1 on a fresh view.
        if (!TextUtils.isEmpty(swlt_opt)) {
            selectedIndexOne = NumberParser.parseInt(swlt_opt) - 1;
            updateSelection(1);
        }
        // The hz text values are set separately from their radio codes below; the two steps do not
        // depend on each other.
        sp1OdRemark.setText(getStringValue(data, "syn_inspect_hz_zj_od_val"));
        sp1OsRemark.setText(getStringValue(data, "syn_inspect_hz_zj_os_val"));
        sp2OdRemark.setText(getStringValue(data, "syn_inspect_hz_tj_od_val"));
        sp2OsRemark.setText(getStringValue(data, "syn_inspect_hz_tj_os_val"));
        hzZjOdOpt = getStringValue(data, "syn_inspect_hz_zj_od_opt");
        checkRadio(hzZjOdOpt, sp1OdGroup);
        hzZjOsOpt = getStringValue(data, "syn_inspect_hz_zj_os_opt");
        checkRadio(hzZjOsOpt, sp1OsGroup);
        hzTjOdOpt = getStringValue(data, "syn_inspect_hz_tj_od_opt");
        checkRadio(hzTjOdOpt, sp2OdGroup);
        hzTjOsOpt = getStringValue(data, "syn_inspect_hz_tj_os_opt");
        checkRadio(hzTjOsOpt, sp2OsGroup);
        cz1OdRemark.setText(getStringValue(data, "syn_inspect_vt_zj_od_val"));
        cz1OsRemark.setText(getStringValue(data, "syn_inspect_vt_zj_os_val"));
        cz2OdRemark.setText(getStringValue(data, "syn_inspect_vt_tj_od_val"));
        cz2OsRemark.setText(getStringValue(data, "syn_inspect_vt_tj_os_val"));
        vtZjOdOpt = getStringValue(data, "syn_inspect_vt_zj_od_opt");
        checkRadio(vtZjOdOpt, cz1OdGroup);
        vtZjOsOpt = getStringValue(data, "syn_inspect_vt_zj_os_opt");
        checkRadio(vtZjOsOpt, cz1OsGroup);
        vtTjOdOpt = getStringValue(data, "syn_inspect_vt_tj_od_opt");
        checkRadio(vtTjOdOpt, cz2OdGroup);
        vtTjOsOpt = getStringValue(data, "syn_inspect_vt_tj_os_opt");
        checkRadio(vtTjOsOpt, cz2OsGroup);
        acA.setText(getStringValue(data, "syn_inspect_ac_a"));
        kappaOd.setText(getStringValue(data, "syn_inspect_kappa_od"));
        kappaOs.setText(getStringValue(data, "syn_inspect_kappa_os"));
        odFwXs1.setText(getStringValue(data, "syn_inspect_jfw_od_1"));
        odFwXs2.setText(getStringValue(data, "syn_inspect_jfw_od_2"));
        odFwXs3.setText(getStringValue(data, "syn_inspect_jfw_od_3"));
        odFwXs4.setText(getStringValue(data, "syn_inspect_jfw_od_4"));
        odFwXs5.setText(getStringValue(data, "syn_inspect_jfw_od_5"));
        odFwXs6.setText(getStringValue(data, "syn_inspect_jfw_od_6"));
        odFwXs7.setText(getStringValue(data, "syn_inspect_jfw_od_7"));
        odFwXs8.setText(getStringValue(data, "syn_inspect_jfw_od_8"));
        odFwXs9.setText(getStringValue(data, "syn_inspect_jfw_od_9"));
        osFwXs1.setText(getStringValue(data, "syn_inspect_jfw_os_1"));
        osFwXs2.setText(getStringValue(data, "syn_inspect_jfw_os_2"));
        osFwXs3.setText(getStringValue(data, "syn_inspect_jfw_os_3"));
        osFwXs4.setText(getStringValue(data, "syn_inspect_jfw_os_4"));
        osFwXs5.setText(getStringValue(data, "syn_inspect_jfw_os_5"));
        osFwXs6.setText(getStringValue(data, "syn_inspect_jfw_os_6"));
        osFwXs7.setText(getStringValue(data, "syn_inspect_jfw_os_7"));
        osFwXs8.setText(getStringValue(data, "syn_inspect_jfw_os_8"));
        osFwXs9.setText(getStringValue(data, "syn_inspect_jfw_os_9"));
        fitOpt = getStringValue(data, "syn_inspect_fit_opt");
        checkRadio(fitOpt, phdGroup);
        String near_opt = getStringValue(data, "syn_inspect_near_opt");
        // Uses the same one-based decoding for the second flow layout and selectedIndexTwo.
        if (!TextUtils.isEmpty(near_opt)) {
            selectedIndexTwo = NumberParser.parseInt(near_opt) - 1;
            updateSelection(2);
        }
        // Listeners are attached last so that the programmatic checks above do not post refresh
        // events on the first load.
        initListeners();
    }

    /**
     * Writes the current state into data2 and returns that same map, so data2 must already be set
     * by fillData. Text values are trimmed. Radio codes are written as strings, and they stay
     * empty when nothing has been chosen or loaded.
     */
    @Override
    public Map<String, Object> getData() {
        // Each option goes out exactly as held: the code set by a listener, or otherwise the value
        // fillData loaded.
        data2.put("syn_inspect_meanwhile_opt", meanwhileOpt);
        data2.put("syn_inspect_meanwhile_rem", tssRemark.getText().toString().trim());
        data2.put("syn_inspect_fuse_hz_opt", fuseHzOpt);
        data2.put("syn_inspect_fuse_hz_rem", handle.getText().toString().trim());
        data2.put("syn_inspect_fuse_vt_val", vertical.getText().toString().trim());
        data2.put("syn_inspect_fuse_vt_rem", verticalRemark.getText().toString().trim());
        data2.put("syn_inspect_fuse_min_opt", fuseMinOpt);
        data2.put("syn_inspect_fuse_min_val", rhdValue.getText().toString().trim());
        data2.put("syn_inspect_fuse_range_n_val", rhfw1.getText().toString().trim());
        data2.put("syn_inspect_fuse_range_n_rem", rhfw1Remark.getText().toString().trim());
        data2.put("syn_inspect_fuse_range_w_val", rhfw2.getText().toString().trim());
        data2.put("syn_inspect_fuse_range_w_rem", rhfw2Remark.getText().toString().trim());
        data2.put("syn_inspect_fuse_range_s_val", flowOneItems.getText().toString().trim());
        data2.put("syn_inspect_fuse_range_s_rem", rhfw3Remark.getText().toString().trim());
        data2.put("syn_inspect_fuse_range_x_val", rhfw4.getText().toString().trim());
        data2.put("syn_inspect_fuse_range_x_rem", rhfw4Remark.getText().toString().trim());
        data2.put("syn_inspect_ewlt_opt", ewltOpt);
        data2.put("syn_inspect_ewlt_rem", erweiRemark.getText().toString().trim());
        // Written as an Integer, selectedIndexOne + 1; for example, index 2 is stored as 3. With
        // no choice (-1), the key keeps whatever value the map already held.
        if (selectedIndexOne >= 0) {
            data2.put("syn_inspect_swlt_opt", selectedIndexOne + 1);
        }
        data2.put("syn_inspect_hz_zj_od_val", sp1OdRemark.getText().toString().trim());
        data2.put("syn_inspect_hz_zj_os_val", sp1OsRemark.getText().toString().trim());
        data2.put("syn_inspect_hz_tj_od_val", sp2OdRemark.getText().toString().trim());
        data2.put("syn_inspect_hz_tj_os_val", sp2OsRemark.getText().toString().trim());
        data2.put("syn_inspect_hz_zj_od_opt", hzZjOdOpt);
        data2.put("syn_inspect_hz_zj_os_opt", hzZjOsOpt);
        data2.put("syn_inspect_hz_tj_od_opt", hzTjOdOpt);
        data2.put("syn_inspect_hz_tj_os_opt", hzTjOsOpt);
        data2.put("syn_inspect_vt_zj_od_val", cz1OdRemark.getText().toString().trim());
        data2.put("syn_inspect_vt_zj_os_val", cz1OsRemark.getText().toString().trim());
        data2.put("syn_inspect_vt_tj_od_val", cz2OdRemark.getText().toString().trim());
        data2.put("syn_inspect_vt_tj_os_val", cz2OsRemark.getText().toString().trim());
        data2.put("syn_inspect_vt_zj_od_opt", vtZjOdOpt);
        data2.put("syn_inspect_vt_zj_os_opt", vtZjOsOpt);
        data2.put("syn_inspect_vt_tj_od_opt", vtTjOdOpt);
        data2.put("syn_inspect_vt_tj_os_opt", vtTjOsOpt);
        data2.put("syn_inspect_ac_a", acA.getText().toString().trim());
        data2.put("syn_inspect_kappa_od", kappaOd.getText().toString().trim());
        data2.put("syn_inspect_kappa_os", kappaOs.getText().toString().trim());
        data2.put("syn_inspect_jfw_od_1", odFwXs1.getText().toString().trim());
        data2.put("syn_inspect_jfw_od_2", odFwXs2.getText().toString().trim());
        data2.put("syn_inspect_jfw_od_3", odFwXs3.getText().toString().trim());
        data2.put("syn_inspect_jfw_od_4", odFwXs4.getText().toString().trim());
        data2.put("syn_inspect_jfw_od_5", odFwXs5.getText().toString().trim());
        data2.put("syn_inspect_jfw_od_6", odFwXs6.getText().toString().trim());
        data2.put("syn_inspect_jfw_od_7", odFwXs7.getText().toString().trim());
        data2.put("syn_inspect_jfw_od_8", odFwXs8.getText().toString().trim());
        data2.put("syn_inspect_jfw_od_9", odFwXs9.getText().toString().trim());
        data2.put("syn_inspect_jfw_os_1", osFwXs1.getText().toString().trim());
        data2.put("syn_inspect_jfw_os_2", osFwXs2.getText().toString().trim());
        data2.put("syn_inspect_jfw_os_3", osFwXs3.getText().toString().trim());
        data2.put("syn_inspect_jfw_os_4", osFwXs4.getText().toString().trim());
        data2.put("syn_inspect_jfw_os_5", osFwXs5.getText().toString().trim());
        data2.put("syn_inspect_jfw_os_6", osFwXs6.getText().toString().trim());
        data2.put("syn_inspect_jfw_os_7", osFwXs7.getText().toString().trim());
        data2.put("syn_inspect_jfw_os_8", osFwXs8.getText().toString().trim());
        data2.put("syn_inspect_jfw_os_9", osFwXs9.getText().toString().trim());
        data2.put("syn_inspect_fit_opt", fitOpt);
        // Same rule for the second flow layout: index 0 is stored as 1, and -1 leaves
        // syn_inspect_near_opt as it was.
        if (selectedIndexTwo >= 0) {
            data2.put("syn_inspect_near_opt", selectedIndexTwo + 1);
        }
        return data2;
    }

    /**
     * The record time serves as the page id that getPageName returns.
     */
    @Override
    public void setRecordTime(String recordTime) {
        dataId = recordTime;
    }

    @Override
    public void bindData(Map<String, Object> dataMap) {

    }

    /**
     * Returns null until setRecordTime has been called.
     */
    @Override
    public String getPageName() {
        return dataId;
    }

    /**
     * Returns the view inflated in initView, which the constructor creates.
     */
    @Override
    public View getContentView() {
        return rootView;
    }
}
