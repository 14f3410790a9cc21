/*
 * A page for editing one RGPDetail: the follow-up period, the recheck and wearing times, corrected
 * vision and lorvania values. setData stores the detail and fills the radio group and text fields,
 * then attaches listeners, change watchers, validators and focus handlers. showEmpty attaches the
 * same handlers without filling anything. fillData copies the current view contents into a bean
 * the caller passes in. followUpTime is shared by the radio listener, fillFollowUp and fillData.
 * focusList and nextFocusIndex let onKeyEvent move focus forward when Enter is pressed.
 */
package com.telrovik.tabPage;

import com.telrovik.history.R;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;

import app.record.enums.Period;

import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.rep.RGPDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits the follow-up period, recheck and wearing times, corrected vision and lorvania values of
 * an RGPDetail. bindDetail fills the views and collectDetail writes them back.
 */
public class RGPPageBaseFragment extends BaseFragment {

    /**
     * Its checked id is mapped to a Period value in followUpTime by the listener that
     * bindFollowUpListener attaches.
     */
    private RadioGroup followUpGroup;
    private RadioButton rbWeek;
    private RadioButton rbMonth;
    private RadioButton rbThree;
    private RadioButton rbSix;
    private RadioButton rbIndefinite;

    /**
     * This field can take focus only while rbIndefinite is checked; initViews turns focus off and
     * the rbIndefinite listener turns it on and off.
     */
    private EditText etFollowUpTime;   // follow_up_time_custom
    private EditText etRecheckTimes;   // recheck_times
    private EditText etDailyGlassesTime;  // daily_glasses_time
    private EditText etWeeklyGlassesTime;  // weekly_glasses_time

    private EditText editOdVision; // corrected_vision_od_vision
    private EditText editOsVision; // corrected_vision_os_vision

    private EditText editOdBall; // lorvania_od_ball
    private EditText editOdColumn; // lorvania_od_column
    private EditText editOdAxis; // lorvania_od_axis
    private EditText editOdLook; // lorvania_od_vision
    private EditText editOsBall; // lorvania_os_ball
    private EditText editOsColumn; // lorvania_os_column
    private EditText editOsAxis; // lorvania_os_axis
    private EditText editOsLook; // lorvania_os_vision

    /**
     * Set by setData. fillFields and fillFollowUp return early when it is null, so a null detail
     * leaves the views untouched.
     */
    private RGPDetail detail;
    /**
     * 周期
     */
    private String followUpTime = "";

    private TextView tvTime, tvRgpCorrect;

    /**
     * The order of the watchFocus calls in setupInputs is the order Enter moves through. Index 0
     * is etFollowUpTime, 1 is etRecheckTimes, 2 is etDailyGlassesTime, and so on up to 13,
     * editOsLook.
     */
    private List<EditText> focusList = new ArrayList<>();

    /**
     * Index into focusList of the field Enter should focus next. The starting value 2 points at
     * etDailyGlassesTime once setupInputs has filled the list.
     */
    private int nextFocusIndex = 2;

    /**
     * The period is filled before the fields. Both run before setData attaches the group listener,
     * so filling posts no ChangeEvent.
     */
    private void fillDetail() {
        fillFollowUp();
        fillFields();
    }

    private void bindFollowUpListener() {
        // A ChangeEvent is posted on every check change, before the id is mapped. An id outside
        // the five buttons still posts the event but leaves followUpTime as it was.
        followUpGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                EventBusHost.getInstance().post(new ChangeEvent());
                if (checkedId == R.id.week) {
                    followUpTime = Period.week.getValue();
                } else if (checkedId == R.id.month) {
                    followUpTime = Period.month.getValue();
                } else if (checkedId == R.id.three) {
                    followUpTime = Period.three.getValue();
                } else if (checkedId == R.id.six) {
                    followUpTime = Period.six.getValue();
                } else if (checkedId == R.id.indefinite) {
                    followUpTime = Period.without.getValue();
                }
            }
        });
    }

    /**
     * Each call adds the field to focusList and replaces any earlier focus listener on it. Gaining
     * focus moves nextFocusIndex; losing focus reformats the text according to the field id.
     */
    private void watchFocus(final EditText editText) {
        focusList.add(editText);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int id = editText.getId();
                    setNextFocusIndex(id);
                }
                // The wearing-time fields lose a plus sign, sphere and cylinder get two signed
                // decimals, and vision fields get decimal formatting. Axis fields and the
                // follow-up and recheck fields keep the text as typed.
                if (!hasFocus) {
                    int id = editText.getId();
                    // R.id.editText is the daily wearing time and week_day is the weekly
                    // one.
                    if (id == R.id.editText || id == R.id.week_day) {
                        // 日戴/周戴时间
                        AmountFormatter.stripPlusSign(editText );
                    } else if (id == R.id.lorvania_od_ball || id == R.id.lorvania_od_column ||
                            id == R.id.lorvania_os_ball || id == R.id.lorvania_os_column) {
                        // 球镜/柱镜
                        AmountFormatter.formatSignedTwoDecimals(editText);
                    } else if (id == R.id.lorvania_od_axis || id == R.id.lorvania_os_axis) {
                        // 轴位
                    } else if (id == R.id.lorvania_os_look || id == R.id.lorvania_od_look ||
                            id == R.id.correct_os || id == R.id.correct_od) {
                        // 视力
                        AmountFormatter.formatDecimalInput(editText);
                    }
                }
            }
        });
    }

    /**
     * 设置下一个EditText要跳转的位置
     *
     * @param nowId 当前Id
     */
    private void setNextFocusIndex(int nowId) {
        // The index after the match becomes the target, except that the last field points at
        // itself. With 14 fields, focusing editOdVision at index 4 gives 5, and focusing
        // editOsLook at index 13 gives 13. If no id matches, the value is unchanged; if two match,
        // the later one wins.
        for (int i = 0; i < focusList.size(); i++) {
            if (focusList.get(i).getId() == nowId) {
                if (i == focusList.size() - 1) {
                    nextFocusIndex = i;
                } else {
                    nextFocusIndex = i + 1;
                }
            }
        }
    }

    /**
     * Validators go on the wearing-time, vision and lorvania fields only. The follow-up and
     * recheck fields get change watchers in bindDetail instead.
     */
    private void setupInputs() {
        InputValidators.bindSignedNumberValidator(getActivity(), etDailyGlassesTime);
        InputValidators.bindSignedNumberValidator(getActivity(), etWeeklyGlassesTime);
        InputValidators.bindBallValidator(getActivity(), editOdBall);
        InputValidators.bindBallValidator(getActivity(), editOsBall);
        InputValidators.bindColumnValidator(getActivity(), editOdColumn);
        InputValidators.bindColumnValidator(getActivity(), editOsColumn);
        InputValidators.bindAngleValidator(getActivity(), editOdAxis);
        InputValidators.bindAngleValidator(getActivity(), editOsAxis);
        InputValidators.bindSignedNumberValidator(getActivity(), editOdLook);
        InputValidators.bindSignedNumberValidator(getActivity(), editOsLook);
        InputValidators.bindSignedNumberValidator(getActivity(), editOdVision);
        InputValidators.bindSignedNumberValidator(getActivity(), editOsVision);

        // Clearing first keeps repeated setData or showEmpty calls from adding every field to the
        // list again.
        focusList.clear();
        watchFocus(etFollowUpTime);
        watchFocus(etRecheckTimes);
        watchFocus(etDailyGlassesTime);
        watchFocus(etWeeklyGlassesTime);
        watchFocus(editOdVision);
        watchFocus(editOsVision);
        watchFocus(editOdBall);
        watchFocus(editOdColumn);
        watchFocus(editOdAxis);
        watchFocus(editOdLook);
        watchFocus(editOsBall);
        watchFocus(editOsColumn);
        watchFocus(editOsAxis);
        watchFocus(editOsLook);
    }

    /**
     * Every text is copied straight from the detail. The custom follow-up time is not set here;
     * fillFollowUp sets it, and only for the indefinite period.
     */
    private void fillFields() {
        if (detail == null) return;
        etRecheckTimes.setText(detail.getRecheck_times());
        etDailyGlassesTime.setText(detail.getDaily_glasses_time());
        etWeeklyGlassesTime.setText(detail.getWeekly_glasses_time());
        editOdVision.setText(detail.getCorrected_vision_od_vision());
        editOsVision.setText(detail.getCorrected_vision_os_vision());

        editOdBall.setText(detail.getLorvania_od_ball());
        editOdColumn.setText(detail.getLorvania_od_column());
        editOdAxis.setText(detail.getLorvania_od_axis());
        editOdLook.setText(detail.getLorvania_od_vision());

        editOsBall.setText(detail.getLorvania_os_ball());
        editOsColumn.setText(detail.getLorvania_os_column());
        editOsAxis.setText(detail.getLorvania_os_axis());
        editOsLook.setText(detail.getLorvania_os_vision());
    }

    /**
     * The stored period is matched without regard to case, and the first match checks its button
     * and sets followUpTime. This must set followUpTime itself because setData calls it before the
     * group listener exists. A null or unmatched period leaves the buttons and followUpTime
     * unchanged. Checking rbIndefinite fires the initViews listener, which makes etFollowUpTime
     * focusable and requests focus.
     */
    private void fillFollowUp() {
        if (detail == null) return;
        if (detail.getFollow_up_time() != null) {
            if (detail.getFollow_up_time().equalsIgnoreCase(Period.week.getValue())) {
                rbWeek.setChecked(true);
                followUpTime = Period.week.getValue();
            } else if (detail.getFollow_up_time().equalsIgnoreCase(Period.month.getValue())) {
                rbMonth.setChecked(true);
                followUpTime = Period.month.getValue();
            } else if (detail.getFollow_up_time().equalsIgnoreCase(Period.three.getValue())) {
                rbThree.setChecked(true);
                followUpTime = Period.three.getValue();
            } else if (detail.getFollow_up_time().equalsIgnoreCase(Period.six.getValue())) {
                rbSix.setChecked(true);
                followUpTime = Period.six.getValue();
            } else if (detail.getFollow_up_time().equalsIgnoreCase(Period.without.getValue())) {
                rbIndefinite.setChecked(true);
                followUpTime = Period.without.getValue();
                etFollowUpTime.setText(detail.getFollow_up_time_custom());
            }
        }
    }

    /**
     * Only the key code is checked, so each Enter event moves focus whatever its action.
     * nextFocusIndex is not advanced here. The focus listener on the newly focused field advances
     * it: from etRecheckTimes the index is 2, Enter focuses etDailyGlassesTime, and its listener
     * sets 3.
     */
    public void onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (focusList != null && focusList.size() != 0) {
                EditText nextText = focusList.get(nextFocusIndex);
                // Focus is turned on before requestFocus because etFollowUpTime may have been made
                // non-focusable.
                if (nextText != null) {
                    nextText.setFocusable(true);
                    nextText.setFocusableInTouchMode(true);
                    nextText.requestFocus();
                }
            }
        }
    }

    /**
     * The next follow-up time "0" and unit 0 are written on every call, before any check. A null
     * return therefore still leaves those values and follow_up_time set on the bean. Texts are
     * trimmed, and empty strings are stored as they are.
     */
    public RGPDetail fillData(RGPDetail bean) {
        bean.setNext_follow_up_time("0");
        bean.setNext_follow_up_time_unit(0);
        bean.setFollow_up_time(followUpTime);    // 随访时间周期(周月三六个月)

        // followUpTime stays "" until a radio button is checked or a stored period is filled.
        // An empty period is stored as "".
        if (followUpTime.equals(Period.without.getValue())) {
            // Trimming makes a field holding only spaces count as empty. For "  ", the trimmed
            // text is "", so a toast is shown and null is returned.
            if (TextUtils.isEmpty(etFollowUpTime.getText().toString().trim())) {
                ToastUtils.show("请输入不定期时间");
                return null;
            }
            // For any other period this setter is skipped, and the bean keeps whatever custom time
            // it already held.
            bean.setFollow_up_time_custom(etFollowUpTime.getText().toString().trim());
        }
        bean.setDaily_glasses_time(etDailyGlassesTime.getText().toString().trim());
        bean.setRecheck_times(etRecheckTimes.getText().toString().trim());
        bean.setWeekly_glasses_time(etWeeklyGlassesTime.getText().toString().trim());

        bean.setCorrected_vision_od_vision(editOdVision.getText().toString().trim());
        bean.setCorrected_vision_os_vision(editOsVision.getText().toString().trim());

        bean.setLorvania_od_ball(editOdBall.getText().toString().trim());
        bean.setLorvania_os_ball(editOsBall.getText().toString().trim());
        bean.setLorvania_od_column(editOdColumn.getText().toString().trim());
        bean.setLorvania_os_column(editOsColumn.getText().toString().trim());
        bean.setLorvania_od_axis(editOdAxis.getText().toString().trim());
        bean.setLorvania_os_axis(editOsAxis.getText().toString().trim());
        bean.setLorvania_od_vision(editOdLook.getText().toString().trim());
        bean.setLorvania_os_vision(editOsLook.getText().toString().trim());
        return bean;
    }

    /**
     * The views are filled before bindFollowUpListener, so setting the stored radio button does
     * not post a ChangeEvent. The focus and format handlers are attached last, so filling the text
     * does not run them.
     */
    public void setData(RGPDetail detail) {
        this.detail = detail;
        fillDetail();
        bindFollowUpListener();
        // Only the follow-up and recheck fields get change watchers; setupInputs binds validators
        // to the rest.
        InputValidators.bindChangeWatchers(etFollowUpTime, etRecheckTimes);
        setupInputs();
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rgp_page_base;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        followUpGroup = (RadioGroup) rootView.findViewById(R.id.group);
        rbWeek = (RadioButton) rootView.findViewById(R.id.week);
        rbMonth = (RadioButton) rootView.findViewById(R.id.month);
        rbThree = (RadioButton) rootView.findViewById(R.id.three);
        rbSix = (RadioButton) rootView.findViewById(R.id.six);
        rbIndefinite = (RadioButton) rootView.findViewById(R.id.indefinite);
        etFollowUpTime = (EditText) rootView.findViewById(R.id.et_time);
        // The field starts out non-focusable so it cannot be edited until rbIndefinite is checked.
        etFollowUpTime.setFocusable(false);
        etFollowUpTime.setFocusableInTouchMode(false);
        etDailyGlassesTime = (EditText) rootView.findViewById(R.id.editText);
        etRecheckTimes = (EditText) rootView.findViewById(R.id.et_recheck_times);
        etWeeklyGlassesTime = (EditText) rootView.findViewById(R.id.week_day);

        editOdVision = (EditText) rootView.findViewById(R.id.correct_od);
        editOsVision = (EditText) rootView.findViewById(R.id.correct_os);

        editOdBall = (EditText) rootView.findViewById(R.id.lorvania_od_ball);
        editOdColumn = (EditText) rootView.findViewById(R.id.lorvania_od_column);
        editOdAxis = (EditText) rootView.findViewById(R.id.lorvania_od_axis);
        editOdLook = (EditText) rootView.findViewById(R.id.lorvania_od_look);
        editOsBall = (EditText) rootView.findViewById(R.id.lorvania_os_ball);
        editOsColumn = (EditText) rootView.findViewById(R.id.lorvania_os_column);
        editOsAxis = (EditText) rootView.findViewById(R.id.lorvania_os_axis);
        editOsLook = (EditText) rootView.findViewById(R.id.lorvania_os_look);

        // While rbIndefinite is checked the custom time field can be focused and is focused at
        // once. Unchecking it turns focus off again but keeps the text.
        rbIndefinite.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etFollowUpTime.setFocusableInTouchMode(true);
                    etFollowUpTime.setFocusable(true);
                    etFollowUpTime.requestFocus();
                } else {
                    etFollowUpTime.setFocusable(false);
                    etFollowUpTime.setFocusableInTouchMode(false);
                }
            }
        });
        tvTime = (TextView) rootView.findViewById(R.id.tv_time);
        tvRgpCorrect = (TextView) rootView.findViewById(R.id.rgp_correct);
        // Both labels get a colored asterisk in front of their text, rendered through
        // Html.fromHtml.
        tvTime.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + "随访时间"));
        tvRgpCorrect.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + "矫正视力"));

    }

    /**
     * A field fails only when its tag equals the string "false". A null tag passes. Only the six
     * fields listed here take part.
     */
    public boolean checkInput() {
        // Evaluation stops at the first field tagged "false". For example, if editOsColumn carries
        // that tag, the result is false and the axis fields are never read.
        return  (editOdBall.getTag() == null || !editOdBall.getTag().equals("false")) &&
                (editOsBall.getTag() == null || !editOsBall.getTag().equals("false")) &&
                (editOdColumn.getTag() == null || !editOdColumn.getTag().equals("false")) &&
                (editOsColumn.getTag() == null || !editOsColumn.getTag().equals("false")) &&
                (editOdAxis.getTag() == null || !editOdAxis.getTag().equals("false")) &&
                (editOsAxis.getTag() == null || !editOsAxis.getTag().equals("false"));
    }

    /**
     * The same handlers as setData are attached, but nothing is filled. detail keeps any earlier
     * value, and followUpTime stays "" until a button is checked.
     */
    public void showEmpty() {
        bindFollowUpListener();
        InputValidators.bindChangeWatchers(etFollowUpTime, etRecheckTimes);
        setupInputs();
    }
}
