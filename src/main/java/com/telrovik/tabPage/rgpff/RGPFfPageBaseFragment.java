/*
 * Edits one RGP eye record's ten input fields. initViews looks the fields up. setData copies a
 * detail bean into them, binds validators and focus handling, and disables the parent's right
 * selector. fillData copies the trimmed text back into a caller's bean. The focus listeners track
 * which field Enter moves to next, and they format a field's text when it loses focus. checkInput
 * reports whether any ball, column or axis field is tagged "false". initViews must run first,
 * because setData, fillData, showEmpty and checkInput all read the fields it sets.
 */
package com.telrovik.tabPage.rgpff;

import com.telrovik.history.R;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.utils.AmountFormatter;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

public class RGPFfPageBaseFragment extends BaseFragment {
    private TextView correctLabel;
    /**
     * Index into editTexts of the field that Enter focuses next. It starts at 1, so Enter before
     * any field has gained focus goes to correctedOsVision.
     */
    private int focusIndex = 1;
    /**
     * Focus order for Enter, rebuilt by each initFields call.
     */
    private List<EditText> editTexts = new ArrayList<>();
    private OKDetailBean detailBean;
    private EditText correctedOdVision;
    private EditText correctedOsVision;
    private EditText odAxis;
    private EditText odColumn;
    private EditText odVision;
    private EditText osAxis;
    private EditText osColumn;
    private EditText odBall;
    private EditText osBall;
    private EditText osVision;

    /**
     * Adds a field to the focus order and replaces its focus listener. On gaining focus it updates
     * focusIndex. On losing focus it formats by view id: ball and column fields get a signed
     * two-decimal format, and vision and corrected-vision fields go through formatDecimalInput.
     * The axis fields match no branch, so their text is left as typed.
     */
    private void addEditText(EditText edit) {
        editTexts.add(edit);
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    int id = edit.getId();
                    updateFocusIndex(id);
                }
                if (!hasFocus) {
                    int id = edit.getId();
                    if (id == R.id.editText
                            || id == R.id.week_day
                            ) {
                        AmountFormatter.stripPlusSign(edit);
                    } else if (id == R.id.lorvania_od_ball
                            || id == R.id.lorvania_od_column
                            || id == R.id.lorvania_os_ball
                            || id == R.id.lorvania_os_column
                            ) {
                        // 球柱镜
                        AmountFormatter.formatSignedTwoDecimals(edit);

                    } else if (id == R.id.lorvania_os_look
                            || id == R.id.lorvania_od_look
                            || id == R.id.correct_os
                            || id == R.id.correct_od
                            ) {
                        // 轴位不做格式化
                        AmountFormatter.formatDecimalInput(edit);

                    }

                }
            }
        });
    }

    /**
     * Sets focusIndex to the entry after the field with this id, or keeps it on the last entry.
     * For example, focusing odBall at index 2 sets 3 (odColumn), while focusing osVision at index
     * 9 sets 9, so Enter stays there. An unknown id leaves focusIndex unchanged.
     */
    private void updateFocusIndex(int id) {

        //更新输入框标记
        for (int i = 0; i < editTexts.size(); i++) {
            if (editTexts.get(i).getId() == id) {
                if (i == editTexts.size() - 1) {
                    focusIndex = i;
                } else {
                    focusIndex = i + 1;
                }
            }
        }
    }

    /**
     * 初始化输入框
     */
    private void initFields() {
        // Validators are bound on every call, which includes each setData and each showEmpty.
        InputValidators.bindBallValidator(getActivity(), odBall);
        InputValidators.bindBallValidator(getActivity(), osBall);
        InputValidators.bindColumnValidator(getActivity(), odColumn);
        InputValidators.bindColumnValidator(getActivity(), osColumn);
        InputValidators.bindAngleValidator(getActivity(), odAxis);
        InputValidators.bindAngleValidator(getActivity(), osAxis);
        InputValidators.bindSignedNumberValidator(getActivity(), odVision);
        InputValidators.bindSignedNumberValidator(getActivity(), osVision);
        InputValidators.bindSignedNumberValidator(getActivity(), correctedOdVision);
        InputValidators.bindSignedNumberValidator(getActivity(), correctedOsVision);

        // Clearing first keeps repeated calls from duplicating entries, so the list holds exactly
        // these ten fields in this order.
        editTexts.clear();
        //顺序决定回车时焦点的移动顺序
        addEditText(correctedOdVision);
        addEditText(correctedOsVision);
        addEditText(odBall);
        addEditText(odColumn);
        addEditText(odAxis);
        addEditText(odVision);
        addEditText(osBall);
        addEditText(osColumn);
        addEditText(osAxis);
        addEditText(osVision);
    }
    private void fillFields () {
        // With no bean, the fields keep whatever text they already hold.
        if (detailBean == null) return;
        correctedOdVision.setText(detailBean.getCorrected_vision_od_vision());
        correctedOsVision.setText(detailBean.getCorrected_vision_os_vision());
        odBall.setText(detailBean.getLorvania_od_ball());
        odColumn.setText(detailBean.getLorvania_od_column());
        odAxis.setText(detailBean.getLorvania_od_axis());
        odVision.setText(detailBean.getLorvania_od_vision());
        osBall.setText(detailBean.getLorvania_os_ball());
        osColumn.setText(detailBean.getLorvania_os_column());
        osAxis.setText(detailBean.getLorvania_os_axis());
        osVision.setText(detailBean.getLorvania_os_vision());
    }


    /**
     * 根据detail重设界面
     */
    private void refreshFields() {
        fillFields();
    }

    /**
     * 软键盘回车
     *
     * @param event 知道回车键位值
     */
    public void onKeyEvent(KeyEvent event) {
        // Only Enter is handled. The list stays empty until initFields runs, so Enter does nothing
        // before setData or showEmpty.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (editTexts == null || editTexts.size() == 0) return;
            EditText field = editTexts.get(focusIndex);
            if (field != null) {
                // requestFocus only succeeds on a focusable view, so both flags are set first.
                field.setFocusable(true);
                field.setFocusableInTouchMode(true);
                field.requestFocus();
            }
        }
    }


    /**
     * 把界面上的数据读入bean
     *
     * @param bean 作为目标的detail
     * @return 填写了数据的detail（其实就是传入的对象，完成了赋值）
     */
    public OKDetailBean fillData(OKDetailBean bean) {
        // Each field's text is trimmed and written into the caller's bean, which must not be null.
        // The same object is returned.
        bean.setCorrected_vision_od_vision(correctedOdVision.getText().toString().trim());
        bean.setCorrected_vision_os_vision(correctedOsVision.getText().toString().trim());
        bean.setLorvania_od_ball(odBall.getText().toString().trim());
        bean.setLorvania_os_ball(osBall.getText().toString().trim());
        bean.setLorvania_od_column(odColumn.getText().toString().trim());
        bean.setLorvania_os_column(osColumn.getText().toString().trim());
        bean.setLorvania_od_axis(odAxis.getText().toString().trim());
        bean.setLorvania_os_axis(osAxis.getText().toString().trim());
        bean.setLorvania_od_vision(odVision.getText().toString().trim());
        bean.setLorvania_os_vision(osVision.getText().toString().trim());
        return bean;
    }

    /**
     * 展示detail
     *
     * @param bean to be shown
     */
    public void setData(OKDetailBean bean) {
        // The stored bean is used to fill the fields before initFields binds the validators and
        // focus listeners.
        detailBean = bean;
        refreshFields();
        initFields();
        //禁用父页面右侧的选择

        RGPDetailFragment rgpDetailFragment = (RGPDetailFragment) getParentFragment();
        // The cast requires the parent fragment to be an RGPDetailFragment. Its right selector is
        // made unclickable and grayed out.
        rgpDetailFragment.getRightSelView().setClickable(false);
        rgpDetailFragment.getRightSelView().setTextColor(getResources().getColor(R.color.gray_line));
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.okj_ff_page_base;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        correctLabel = (TextView) rootView.findViewById(R.id.rgp_correct);
        correctedOdVision = (EditText) rootView.findViewById(R.id.correct_od);
        correctedOsVision = (EditText) rootView.findViewById(R.id.correct_os);
        odBall = (EditText) rootView.findViewById(R.id.lorvania_od_ball);
        odColumn = (EditText) rootView.findViewById(R.id.lorvania_od_column);
        odAxis = (EditText) rootView.findViewById(R.id.lorvania_od_axis);
        odVision = (EditText) rootView.findViewById(R.id.lorvania_od_look);
        osBall = (EditText) rootView.findViewById(R.id.lorvania_os_ball);
        osColumn = (EditText) rootView.findViewById(R.id.lorvania_os_column);
        osAxis = (EditText) rootView.findViewById(R.id.lorvania_os_axis);
        osVision = (EditText) rootView.findViewById(R.id.lorvania_os_look);

        // Prefixes the label text with a red asterisk built through HTML.
        correctLabel.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " +
                getActivity().getResources().getString(R.string.rgp_time_correct)));
    }

    /**
     * 球、柱、轴输入框的tag均不为"false"时返回true
     */
    public boolean checkInput() {
        // A null tag counts as valid, and only a tag equal to "false" fails. The four vision
        // fields are not checked. For example, osAxis tagged "false" makes the whole result false.
        return (odBall.getTag()==null ||  !odBall.getTag().equals("false")) &&
               (osBall.getTag()==null || !osBall.getTag().equals("false"))&&
               (odColumn.getTag()==null || !odColumn.getTag().equals("false"))&&
               (osColumn.getTag()==null || !osColumn.getTag().equals("false"))&&
               (odAxis.getTag()==null || !odAxis.getTag().equals("false"))&&
               (osAxis.getTag()==null || !osAxis.getTag().equals("false"))
                ;
    }

    /**
     * 重新初始化输入框
     */
    public void showEmpty() {
        // Unlike setData, this neither clears nor refills any text. Only the validators and the
        // focus order are rebound.
        initFields();
    }
}
