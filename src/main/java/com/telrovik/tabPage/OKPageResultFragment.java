/*
 * Drives a long entry form and lets an Enter key walk through its text fields. initViews looks up
 * every view from rootView, then registerInputs puts twenty EditTexts into editTextList in a fixed
 * order and gives each a focus listener. When a field gains focus, updateFocusIndex stores the
 * index of the field after it in focusIndex, and onKeyEvent moves focus to that field on Enter.
 * fillDetail copies the trimmed handle text into the RGPDetail it is given and returns that same
 * object.
 */
package com.telrovik.tabPage;

import com.telrovik.history.R;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renvovik.commonlib.base.BaseFragment;
import com.veltevik.net.bean.record.rep.RGPDetail;

import java.util.ArrayList;
import java.util.List;

public class OKPageResultFragment extends BaseFragment {

    /**
     * Every view field stays null until initViews runs, so methods that touch them, such as
     * fillDetail, need the lookups done first.
     */
    private TextView bareTextView;
    private EditText handleEdit;
    private RadioButton radioOne;
    private RadioButton radioTwo;
    private EditText odPipaiValueEdit;
    private EditText odDwHuEdit;
    private EditText odJiangHuEdit;
    private EditText odJiHuEdit;
    private EditText odDushuEdit;
    private EditText odZjEdit;
    private EditText odSgEdit;
    private EditText odJpBhEdit;
    private EditText odRemarkEdit;
    private EditText osPipaiValueEdit;
    private EditText osDwHuEdit;
    private EditText osJiangHuEdit;
    private EditText osJiHuEdit;
    private EditText osDushuEdit;
    private EditText osZjEdit;
    private EditText osSgEdit;
    private EditText osJpBhEdit;
    private EditText osRemarkEdit;
    private TextView djZjOperateText;
    private TextView regularBasisText;
    private TextView timeText;
    private RadioButton dqRadio;
    private RadioButton notDqRadio;
    private RadioButton oneDayRadio;
    private RadioButton oneWeekRadio;
    private RadioButton oneMonthRadio;
    private RadioButton threeMonthRadio;
    private RadioButton sixMonthRadio;
    private RadioButton yearRadio;
    private RadioGroup resultRadioGroup;
    private EditText recheckTimesEdit;

    /**
     * Adds the field to editTextList, so its position there is its place in the Enter order, and
     * attaches a listener that updates focusIndex each time this field gains focus.
     */
    private void registerFocusWatch(final EditText editText) {
        editTextList.add(editText);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus changes focusIndex; losing focus leaves the stored target as
                // it was.
                if (hasFocus) {
                    int id = editText.getId();
                    updateFocusIndex(id);
                }
                if (!hasFocus) {
                    int id = editText.getId();
                }
            }
        });
    }

    // Remembers the field after the focused one as the next Enter target (the last field stays on itself).
    private void updateFocusIndex(int id) {
        // The loop compares ids and does not stop at a match, so if two registered fields shared
        // an id the later one would decide focusIndex. Example: focusing handleEdit at index 0
        // sets focusIndex to 1, while focusing recheckTimesEdit at index 19 keeps it at 19.
        for (int i = 0; i < editTextList.size(); i++) {
            if (editTextList.get(i).getId() == id) {
                if (i == editTextList.size() - 1) {
                    focusIndex = i;
                } else {
                    focusIndex = (i + 1);
                }
            }
        }
    }

    private void registerInputs() {
        // Clearing first keeps the list at twenty entries if initViews runs again, instead of
        // appending duplicates that would shift every index.
        editTextList.clear();
        registerFocusWatch(handleEdit);
        registerFocusWatch(odPipaiValueEdit);
        registerFocusWatch(odDwHuEdit);
        registerFocusWatch(odJiangHuEdit);
        registerFocusWatch(odJiHuEdit);
        registerFocusWatch(odDushuEdit);
        registerFocusWatch(odZjEdit);
        registerFocusWatch(odSgEdit);
        registerFocusWatch(odJpBhEdit);
        registerFocusWatch(odRemarkEdit);
        registerFocusWatch(osPipaiValueEdit);
        registerFocusWatch(osDwHuEdit);
        registerFocusWatch(osJiangHuEdit);
        registerFocusWatch(osJiHuEdit);
        registerFocusWatch(osDushuEdit);
        registerFocusWatch(osZjEdit);
        registerFocusWatch(osSgEdit);
        registerFocusWatch(osJpBhEdit);
        registerFocusWatch(osRemarkEdit);
        registerFocusWatch(recheckTimesEdit);
    }

    /**
     * Order matches registration order in registerInputs; focusIndex is an index into this list.
     */
    private List<EditText> editTextList = new ArrayList<>();
    /**
     * Starts at 1, so an Enter before any field has gained focus moves to odPipaiValueEdit, the
     * second registered field, rather than handleEdit.
     */
    private int focusIndex = 1;

    /**
     * Ignores every key but Enter; the size check skips the lookup before registerInputs has
     * filled the list.
     */
    public void onKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (editTextList != null && editTextList.size() != 0) {
                EditText nextFocusView = editTextList.get(focusIndex);
                if (nextFocusView != null) {
                    // Marks the target focusable, including in touch mode, because requestFocus
                    // fails on a view that cannot take focus; a successful focus change then runs
                    // the listener and advances focusIndex again.
                    nextFocusView.setFocusable(true);
                    nextFocusView.setFocusableInTouchMode(true);
                    nextFocusView.requestFocus();
                }
            }
        }
    }

    public RGPDetail fillDetail(RGPDetail rgpDetail) {
        // Only setHandle writes into rgpDetail here; the text is trimmed, so a field holding only
        // spaces gives an empty handle.
        rgpDetail.setHandle(handleEdit.getText().toString().trim());
        rgpDetail.getIs_need_new_prescription();

        return  rgpDetail;
    }


    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ok_result;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        bareTextView = (TextView) rootView.findViewById(R.id.tv_bare);
        handleEdit = (EditText) rootView.findViewById(R.id.et_handle);
        radioOne = (RadioButton) rootView.findViewById(R.id.rb_one);
        radioTwo = (RadioButton) rootView.findViewById(R.id.rb_two);
        odPipaiValueEdit = (EditText) rootView.findViewById(R.id.pipai_od_value);
        odDwHuEdit = (EditText) rootView.findViewById(R.id.et_od_dw_hu);
        odJiangHuEdit = (EditText) rootView.findViewById(R.id.et_od_jiang_hu);
        odJiHuEdit = (EditText) rootView.findViewById(R.id.et_od_ji_hu);
        odDushuEdit = (EditText) rootView.findViewById(R.id.et_od_dushu);
        odZjEdit = (EditText) rootView.findViewById(R.id.et_od_zj);
        odSgEdit = (EditText) rootView.findViewById(R.id.et_od_sg);
        odJpBhEdit = (EditText) rootView.findViewById(R.id.et_od_jp_bh);
        odRemarkEdit = (EditText) rootView.findViewById(R.id.et_od_remark);
        osPipaiValueEdit = (EditText) rootView.findViewById(R.id.pipai_os_value);
        osDwHuEdit = (EditText) rootView.findViewById(R.id.et_os_dw_hu);
        osJiangHuEdit = (EditText) rootView.findViewById(R.id.et_os_jiang_hu);
        osJiHuEdit = (EditText) rootView.findViewById(R.id.et_os_ji_hu);
        osDushuEdit = (EditText) rootView.findViewById(R.id.et_os_dushu);
        osZjEdit = (EditText) rootView.findViewById(R.id.et_os_zj);
        osSgEdit = (EditText) rootView.findViewById(R.id.et_os_sg);
        osJpBhEdit = (EditText) rootView.findViewById(R.id.et_os_jp_bh);
        osRemarkEdit = (EditText) rootView.findViewById(R.id.et_os_remark);
        djZjOperateText = (TextView) rootView.findViewById(R.id.tv_dj_zj_operate);
        regularBasisText = (TextView) rootView.findViewById(R.id.tv_regular_basis);
        timeText = (TextView) rootView.findViewById(R.id.tv_time);
        dqRadio = (RadioButton) rootView.findViewById(R.id.rb_dq);
        notDqRadio = (RadioButton) rootView.findViewById(R.id.rb_not_dq);
        oneDayRadio = (RadioButton) rootView.findViewById(R.id.rb_one_day);
        oneWeekRadio = (RadioButton) rootView.findViewById(R.id.rb_one_week);
        oneMonthRadio = (RadioButton) rootView.findViewById(R.id.rb_one_month);
        threeMonthRadio = (RadioButton) rootView.findViewById(R.id.rb_three_month);
        sixMonthRadio = (RadioButton) rootView.findViewById(R.id.rb_six_month);
        yearRadio = (RadioButton) rootView.findViewById(R.id.rb_year);
        resultRadioGroup = (RadioGroup) rootView.findViewById(R.id.group);
        recheckTimesEdit = (EditText) rootView.findViewById(R.id.et_recheck_times);
        // Must follow the lookups above: registerFocusWatch calls setOnFocusChangeListener on each
        // field, which throws if that field is still null.
        registerInputs();
    }
}
