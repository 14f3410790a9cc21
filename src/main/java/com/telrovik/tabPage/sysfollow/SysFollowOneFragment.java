/*
 * Lets the user pick a follow-up interval from five fixed periods or an indefinite option with a
 * free-text time, restores a saved choice, and writes the choice back into an OKDetailBean. The
 * group listener maps each period button to a Period value and unchecks the indefinite button. The
 * indefinite button's own checked listener does the reverse: it unchecks the period buttons and
 * unlocks the time field. Both listeners store their result in followUpTime, which fillData reads.
 * initViews must run before setData, because setData relies on the indefinite listener and binds
 * the group listener last.
 */
package com.telrovik.tabPage.sysfollow;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.common.core.event.ChangeEvent;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;
import app.record.enums.Period;

import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.history.R;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.ok.OKDetailBean;

/**
 * 不同随访方式
 */
public class SysFollowOneFragment extends BaseFragment {
    private RadioGroup followGroup;
    private RadioButton weekButton;                 // 一周
    private RadioButton monthButton;                // 一月
    private RadioButton threeButton;                // 三月
    private RadioButton sixButton;                  // 六月
    private RadioButton oneYearButton;              // 一年
    private RadioButton indefiniteButton;           // 不定期
    /**
     * Stays unfocusable, so it cannot be typed into, unless the indefinite button is checked.
     */
    private EditText timeEdit;

    /**
     * Holds the Period value of the current choice; with no choice made, fillData writes this
     * empty string and skips the indefinite check.
     */
    private String followUpTime="";                       // 时间间隔

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sys_follow_one;
    }

    @Override
    protected void initViews() {
        followGroup = rootView.findViewById(R.id.group);
        weekButton = rootView.findViewById(R.id.week);
        monthButton = rootView.findViewById(R.id.month);
        threeButton = rootView.findViewById(R.id.three);
        sixButton = rootView.findViewById(R.id.six);
        oneYearButton = rootView.findViewById(R.id.one_year);
        indefiniteButton = rootView.findViewById(R.id.indefinite);
        timeEdit = rootView.findViewById(R.id.et_time);
        timeEdit.setFocusable(false);
        timeEdit.setFocusableInTouchMode(false);

        // 不定期
        indefiniteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the button back on after a click, so clicking it can only select indefinite
                // and never clear it.
                if (!indefiniteButton.isChecked()) {
                    indefiniteButton.setChecked(true);
                }
            }
        });

        // This listener is bound here, before setData, so a restored indefinite value also runs
        // it and enables the time field.
        indefiniteButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    followUpTime = Period.without.getValue();
                    // Period buttons are cleared by hand here, so choosing indefinite leaves no
                    // period checked.
                    weekButton.setChecked(false);
                    monthButton.setChecked(false);
                    threeButton.setChecked(false);
                    sixButton.setChecked(false);
                    oneYearButton.setChecked(false);
                    timeEdit.setFocusableInTouchMode(true);
                    timeEdit.setFocusable(true);
                    timeEdit.requestFocus();
                } else {
                    timeEdit.setFocusable(false);
                    timeEdit.setFocusableInTouchMode(false);
                    timeEdit.setText("");
                }
            }
        });
    }

    /**
     * This is bound only at the end of setData, so restoring a saved period posts no ChangeEvent.
     */
    private void bindGroupListener() {
        followGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Posted before any check, so every group change is reported, even one that
                // returns early below.
                EventBusHost.getInstance().post(new ChangeEvent());
                RadioButton checked = radioGroup.findViewById(id);
                // Skips the case where the group reports a button that is not checked or an id
                // with no matching view.
                if (checked == null || !checked.isChecked()) {
                    return;
                }
                if (id == R.id.week) {
                    followUpTime = Period.week.getValue();
                } else if (id == R.id.month) {
                    followUpTime = Period.month.getValue();
                } else if (id == R.id.three) {
                    followUpTime = Period.three.getValue();
                } else if (id == R.id.six) {
                    followUpTime = Period.six.getValue();
                } else if (id == R.id.one_year) {
                    followUpTime = Period.twelve.getValue();
                } else {
                    return;
                }

                //方式选择为时间间隔，取消不定期选择
                indefiniteButton.setChecked(false);
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Returns null after a toast when indefinite is chosen but the trimmed time is empty (for
     * example "   "), so the caller can stop; otherwise returns the same bean with the fields set.
     */
    public OKDetailBean fillData(OKDetailBean mOKDetailBean) {
        mOKDetailBean.setFollow_up_time(followUpTime);

        // 如果不定期，将具体时间赋给实体类
        if (followUpTime.equals(Period.without.getValue())) {
            if (TextUtils.isEmpty(timeEdit.getText().toString().trim())) {
                ToastUtils.show("请输入不定期时间");
                return null;
            }
            mOKDetailBean.setFollow_up(timeEdit.getText().toString().trim());
        }

        return mOKDetailBean;
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    /**
     * Saved values are matched ignoring case, but followUpTime stores the Period's own value; a
     * value matching no Period checks nothing and leaves followUpTime unchanged.
     */
    public void setData(OKDetailBean mOKDetailBean) {
        if (mOKDetailBean == null) {
            return;
        }

        if (mOKDetailBean.getFollow_up_time() != null) {
            if (mOKDetailBean.getFollow_up_time().equalsIgnoreCase(Period.week.getValue())) {
                weekButton.setChecked(true);
                followUpTime = Period.week.getValue();
            } else if (mOKDetailBean.getFollow_up_time().equalsIgnoreCase(Period.month.getValue())) {
                monthButton.setChecked(true);
                followUpTime = Period.month.getValue();
            } else if (mOKDetailBean.getFollow_up_time().equalsIgnoreCase(Period.three.getValue())) {
                threeButton.setChecked(true);
                followUpTime = Period.three.getValue();
            } else if (mOKDetailBean.getFollow_up_time().equalsIgnoreCase(Period.six.getValue())) {
                sixButton.setChecked(true);
                followUpTime = Period.six.getValue();
            } else if (mOKDetailBean.getFollow_up_time().equalsIgnoreCase(Period.twelve.getValue())) {
                oneYearButton.setChecked(true);
                followUpTime = Period.twelve.getValue();
            } else if (mOKDetailBean.getFollow_up_time().equalsIgnoreCase(Period.without.getValue())) {
                // followUpTime is not set in this branch; the indefinite checked listener sets it
                // when the button becomes checked.
                indefiniteButton.setChecked(true);
                // The text is set after checking the button because the listener unlocks the field
                // first.
                timeEdit.setText(mOKDetailBean.getFollow_up());
            }
        }

        bindGroupListener();
        InputValidators.bindChangeWatchers(timeEdit);
    }
}
