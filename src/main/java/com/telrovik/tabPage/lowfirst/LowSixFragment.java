/*
 * Restores and collects five single-choice answers for a detail record, each kept as a string code
 * from "1" upward that matches a button's position in its RadioGroup. initViews binds the views
 * and then calls applyDetail with the record held by the parent RGPDetailFragment. applyDetail
 * checks the stored answers before setupListeners attaches the change listeners. From then on each
 * listener rewrites its field whenever the user picks a button, and fillData copies the five
 * fields back into a bean. applyDetail needs the groups bound first, and fillData only reflects
 * values that were restored or picked.
 */
package com.telrovik.tabPage.lowfirst;

import com.telrovik.history.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.common.util.NumberParser;

import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.fragment.RGPDetailFragment;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

public class LowSixFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Checked by isAllValid: any EditText in this list whose tag is the string "false" makes the
     * form invalid.
     */
    private List<EditText> editTexts = new ArrayList<>();

    private int step = 1;
    private RadioButton oneOneButton;
    private RadioButton oneTwoButton;
    private RadioButton oneThreeButton;
    private RadioGroup oneGroup;
    private RadioButton twoOneButton;
    private RadioButton twoTwoButton;
    private RadioButton twoThreeButton;
    private RadioGroup twoGroup;
    private RadioButton threeOneButton;
    private RadioButton threeTwoButton;
    private RadioGroup threeGroup;
    private RadioButton fourOneButton;
    private RadioButton fourTwoButton;
    private RadioGroup fourGroup;
    private RadioButton fiveOneButton;
    private RadioButton fiveTwoButton;
    private RadioButton fiveThreeButton;
    private RadioButton fiveFourButton;
    private RadioButton fiveFiveButton;
    private RadioGroup fiveGroup;
    /**
     * Answer codes for groups one to five, in order. Each stays null until applyDetail restores it
     * or the user chooses a button, and fillData passes it on as it is.
     */
    private String canDistance;
    private String canNear;
    private String whoReview;
    private String ifVisit;
    private String refuseReason;

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_low_six;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        oneOneButton = (RadioButton) rootView.findViewById(R.id.rb_one_one);
        oneTwoButton = (RadioButton) rootView.findViewById(R.id.rb_one_two);
        oneThreeButton = (RadioButton) rootView.findViewById(R.id.rb_one_three);
        oneGroup = (RadioGroup) rootView.findViewById(R.id.rg_one);
        twoOneButton = (RadioButton) rootView.findViewById(R.id.rb_two_one);
        twoTwoButton = (RadioButton) rootView.findViewById(R.id.rb_two_two);
        twoThreeButton = (RadioButton) rootView.findViewById(R.id.rb_two_three);
        twoGroup = (RadioGroup) rootView.findViewById(R.id.rg_two);
        threeOneButton = (RadioButton) rootView.findViewById(R.id.rb_three_one);
        threeTwoButton = (RadioButton) rootView.findViewById(R.id.rb_three_two);
        threeGroup = (RadioGroup) rootView.findViewById(R.id.rg_three);
        fourOneButton = (RadioButton) rootView.findViewById(R.id.rb_four_one);
        fourTwoButton = (RadioButton) rootView.findViewById(R.id.rb_four_two);
        fourGroup = (RadioGroup) rootView.findViewById(R.id.rg_four);
        fiveOneButton = (RadioButton) rootView.findViewById(R.id.rb_five_one);
        fiveTwoButton = (RadioButton) rootView.findViewById(R.id.rb_five_two);
        fiveThreeButton = (RadioButton) rootView.findViewById(R.id.rb_five_three);
        fiveFourButton = (RadioButton) rootView.findViewById(R.id.rb_five_four);
        fiveFiveButton = (RadioButton) rootView.findViewById(R.id.rb_five_five);
        fiveGroup = (RadioGroup) rootView.findViewById(R.id.rg_five);

        // The cast requires this fragment to be hosted inside an RGPDetailFragment. A null detail
        // is accepted, since applyDetail then only attaches the listeners.
        applyDetail(((RGPDetailFragment) getParentFragment()).getOkDetail());
    }


    /**
     * Maps each button id to the code for its position, so a code written here checks the same
     * button when applyDetail reads it back. When a group is cleared, the checked id matches no
     * branch and the previous code is kept.
     */
    private void setupListeners() {
        oneGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_one_one) {
                    canDistance = "1";
                } else if (checkedId == R.id.rb_one_two) {
                    canDistance = "2";
                } else if (checkedId == R.id.rb_one_three) {
                    canDistance = "3";
                }
            }
        });

        twoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_two_one) {
                    canNear = "1";
                } else if (checkedId == R.id.rb_two_two) {
                    canNear = "2";
                } else if (checkedId == R.id.rb_two_three) {
                    canNear = "3";
                }
            }
        });

        threeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_three_one) {
                    whoReview = "1";
                } else if (checkedId == R.id.rb_three_two) {
                    whoReview = "2";
                }
            }
        });

        fourGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_four_one) {
                    ifVisit = "1";
                } else if (checkedId == R.id.rb_four_two) {
                    ifVisit = "2";
                }
            }
        });

        // Only this group has five choices, so refuseReason ranges over "1" to "5".
        fiveGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_five_one) {
                    refuseReason = "1";
                } else if (checkedId == R.id.rb_five_two) {
                    refuseReason = "2";
                } else if (checkedId == R.id.rb_five_three) {
                    refuseReason = "3";
                } else if (checkedId == R.id.rb_five_four) {
                    refuseReason = "4";
                } else if (checkedId == R.id.rb_five_five) {
                    refuseReason = "5";
                }
            }
        });
    }

    /**
     * Writes all five codes into the given bean and returns the same instance. A question that was
     * never answered passes null to its setter.
     */
    public OKDetailBean fillData(OKDetailBean okDetailBean) {
        okDetailBean.setCan_distance(canDistance);
        okDetailBean.setCan_near(canNear);
        okDetailBean.setWho_review(whoReview);
        okDetailBean.setIf_visit(ifVisit);
        okDetailBean.setRefuse_reason(refuseReason);

        return okDetailBean;
    }

    /**
     * Called from initViews. Each non-empty stored code both sets its field and checks the
     * matching button; for example, a can_distance of "3" checks oneGroup's child at index 2. This
     * assumes each group's children are only its radio buttons, in layout order. Because the
     * listeners are attached only at the end, checking the restored buttons does not fire them.
     */
    public void applyDetail(OKDetailBean okDetailBean) {
        if (okDetailBean == null) {
            setupListeners();
            return;
        }
        // Stored values are 1-based positions of the buttons in each group
        if (!TextUtils.isEmpty(okDetailBean.getCan_distance())) {
            canDistance = okDetailBean.getCan_distance();
            ((RadioButton) oneGroup.getChildAt(NumberParser.parseInt(canDistance) - 1)).setChecked(true);
        }

        if (!TextUtils.isEmpty(okDetailBean.getCan_near())) {
            canNear = okDetailBean.getCan_near();
            ((RadioButton) twoGroup.getChildAt(NumberParser.parseInt(canNear) - 1)).setChecked(true);
        }

        if (!TextUtils.isEmpty(okDetailBean.getWho_review())) {
            whoReview = okDetailBean.getWho_review();
            ((RadioButton) threeGroup.getChildAt(NumberParser.parseInt(whoReview) - 1)).setChecked(true);
        }

        if (!TextUtils.isEmpty(okDetailBean.getIf_visit())) {
            ifVisit = okDetailBean.getIf_visit();
            ((RadioButton) fourGroup.getChildAt(NumberParser.parseInt(ifVisit) - 1)).setChecked(true);
        }

        if (!TextUtils.isEmpty(okDetailBean.getRefuse_reason())) {
            refuseReason = okDetailBean.getRefuse_reason();
            ((RadioButton) fiveGroup.getChildAt(NumberParser.parseInt(refuseReason) - 1)).setChecked(true);
        }
        setupListeners();
    }

    /**
     * Returns false as soon as one EditText in editTexts carries the tag "false". A missing tag
     * counts as valid, and an empty list gives true.
     */
    public boolean isAllValid() {
        for (int i = 0; i < editTexts.size(); i++) {
            EditText editText = editTexts.get(i);
            if (editText.getTag() != null && editText.getTag().equals("false")) {
                return false;
            }
        }
        return true;
    }
}
