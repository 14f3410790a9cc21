/*
 * Edits the corrected vision and lorvania values of both eyes in an OKDetailBean. initViews finds
 * the ten EditTexts and the label by id. setData stores a bean, copies its values into the fields,
 * then binds validators and builds the Enter traversal list; showEmpty does only the binding step.
 * fillData copies the trimmed text back, and checkInput reads validation tags. onKeyEvent moves
 * focus along mEditList using currentId, which each field's focus listener keeps pointing at the
 * field after the focused one.
 */
package com.telrovik.tabPage.okjff;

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

public class OKJFfPageBaseFragment extends BaseFragment {


    private EditText correctedVisionOd;
    private EditText correctedVisionOs;
    private EditText lorvaniaOdBall; //试镜球面
    private EditText lorvaniaOdColumn; // 试镜柱面
    private EditText lorvaniaOdAxis; // 试镜轴位
    private EditText lorvaniaOdLook; // 试镜视力
    private EditText lorvaniaOsBall; //试镜球面
    private EditText lorvaniaOsColumn; // 试镜柱面
    private EditText lorvaniaOsAxis; // 试镜轴位
    private EditText lorvaniaOsLook; // 试镜视力
    private TextView correctLabel;
    /**
     * Fields in Enter order. The list stays empty, so Enter does nothing, until setData or
     * showEmpty runs configureEditTexts.
     */
    private List<EditText> mEditList = new ArrayList<>();
    private OKDetailBean detail;
    /**
     * Index in mEditList of the field that Enter focuses next. It starts at 1, so Enter before any
     * field gains focus goes to correctedVisionOs.
     */
    private int currentId = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.okj_ff_page_base;
    }

    @Override
    protected void initViews() {

        // rootView must be set before initViews runs, since every view here is looked up from it
        // rather than bound by annotation.
        correctLabel = (TextView)rootView.findViewById(R.id.rgp_correct);
        correctedVisionOd = (EditText)rootView.findViewById(R.id.correct_od);
        correctedVisionOs = (EditText)rootView.findViewById(R.id.correct_os);
        lorvaniaOdBall = (EditText)rootView.findViewById(R.id.lorvania_od_ball);
        lorvaniaOdColumn = (EditText) rootView.findViewById(R.id.lorvania_od_column);
        lorvaniaOdAxis = (EditText)rootView.findViewById(R.id.lorvania_od_axis);
        lorvaniaOdLook = (EditText)rootView.findViewById(R.id.lorvania_od_look);
        lorvaniaOsBall = (EditText)rootView.findViewById(R.id.lorvania_os_ball);
        lorvaniaOsColumn = (EditText) rootView.findViewById(R.id.lorvania_os_column);
        lorvaniaOsAxis = (EditText)rootView.findViewById(R.id.lorvania_os_axis);
        lorvaniaOsLook = (EditText)rootView.findViewById(R.id.lorvania_os_look);

        // Html.fromHtml turns the font tag into styled text, so the label string shows with a red
        // asterisk before it.
        correctLabel.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getActivity().getResources().getString(R.string.rgp_time_correct)));

    }

    @Override
    public void initData() {

    }

    /**
     * A field is invalid only when its tag equals the string "false"; an untagged field passes.
     * Only the six fields named here are checked.
     */
    public boolean checkInput() {
        if ((lorvaniaOdBall.getTag() != null && lorvaniaOdBall.getTag().equals("false")) ||
                (lorvaniaOsBall.getTag() != null && lorvaniaOsBall.getTag().equals("false")) ||
                (lorvaniaOdColumn.getTag() != null && lorvaniaOdColumn.getTag().equals("false")) ||
                (lorvaniaOsColumn.getTag() != null && lorvaniaOsColumn.getTag().equals("false")) ||
                (lorvaniaOdAxis.getTag() != null && lorvaniaOdAxis.getTag().equals("false")) ||
                (lorvaniaOsAxis.getTag() != null && lorvaniaOsAxis.getTag().equals("false"))) {
            return false;
        } else {
            return true;
        }
    }

    public void onKeyEvent(KeyEvent event) {
        // Only the key code is tested, not the action, so a caller that passes both the down and
        // up events of one press moves focus on each.
        if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER && mEditList != null && mEditList.size() != 0){
            EditText nextEditText = mEditList.get(currentId);
            if(nextEditText != null){
                // Making the field focusable in both modes lets requestFocus take effect. Gaining
                // focus then fires its listener, which advances currentId for the next Enter.
                nextEditText.setFocusable(true);
                nextEditText.setFocusableInTouchMode(true);
                nextEditText.requestFocus();
            }
        }
    }

    public OKDetailBean fillData(OKDetailBean detail) {
        // Every field is written, so an empty field sets an empty string in the bean rather than
        // keeping the old value. The look fields feed the *_vision setters.
        detail.setCorrected_vision_od_vision(correctedVisionOd.getText().toString().trim());
        detail.setCorrected_vision_os_vision(correctedVisionOs.getText().toString().trim());
        detail.setLorvania_od_ball(lorvaniaOdBall.getText().toString().trim());
        detail.setLorvania_os_ball(lorvaniaOsBall.getText().toString().trim());
        detail.setLorvania_od_column(lorvaniaOdColumn.getText().toString().trim());
        detail.setLorvania_os_column(lorvaniaOsColumn.getText().toString().trim());
        detail.setLorvania_od_axis(lorvaniaOdAxis.getText().toString().trim());
        detail.setLorvania_os_axis(lorvaniaOsAxis.getText().toString().trim());
        detail.setLorvania_od_vision(lorvaniaOdLook.getText().toString().trim());
        detail.setLorvania_os_vision(lorvaniaOsLook.getText().toString().trim());
        return detail;
    }

    /**
     * The parent must be an RGPDetailFragment. Its right selection view is made unclickable and
     * grayed whenever a bean is shown this way, while showEmpty leaves it alone.
     */
    public void setData(OKDetailBean detail) {
        this.detail = detail;
        refreshFields();
        configureEditTexts();
        ((RGPDetailFragment)getParentFragment()).getRightSelView().setClickable(false);
        ((RGPDetailFragment)getParentFragment()).getRightSelView().setTextColor(getResources().getColor((R.color.gray_line)));
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    private void configureEditTexts() {

        InputValidators.bindBallValidator(getActivity(), lorvaniaOdBall);
        InputValidators.bindBallValidator(getActivity(), lorvaniaOsBall);
        InputValidators.bindColumnValidator(getActivity(), lorvaniaOdColumn);
        InputValidators.bindColumnValidator(getActivity(), lorvaniaOsColumn);
        InputValidators.bindAngleValidator(getActivity(),lorvaniaOdAxis);
        InputValidators.bindAngleValidator(getActivity(),lorvaniaOsAxis);
        InputValidators.bindSignedNumberValidator(getActivity(),lorvaniaOdLook);
        InputValidators.bindSignedNumberValidator(getActivity(),lorvaniaOsLook);
        InputValidators.bindSignedNumberValidator(getActivity(),correctedVisionOd);
        InputValidators.bindSignedNumberValidator(getActivity(),correctedVisionOs);

        // Clearing first keeps repeated calls, such as setData after showEmpty, from adding each
        // field twice. The add order below sets the Enter order, with indexes 0 to 9 running from
        // correctedVisionOd to lorvaniaOsLook.
        mEditList.clear();
        addEditText(correctedVisionOd);
        addEditText(correctedVisionOs);
        addEditText(lorvaniaOdBall);
        addEditText(lorvaniaOdColumn);
        addEditText(lorvaniaOdAxis);
        addEditText(lorvaniaOdLook);
        addEditText(lorvaniaOsBall);
        addEditText(lorvaniaOsColumn);
        addEditText(lorvaniaOsAxis);
        addEditText(lorvaniaOsLook);
    }

    /**
     * Points currentId at the field after the focused one. The last field points at itself, so
     * Enter keeps focus there. For example, focusing lorvaniaOdBall (index 2) gives 3, so Enter
     * moves to lorvaniaOdColumn. Focusing lorvaniaOsLook (index 9) keeps 9.
     */
    private void updateCurrentId(int id){
        for(int i=0; i<mEditList.size(); i++){
            EditText editText = mEditList.get(i);
            if(editText.getId() == id) {
                if (i == mEditList.size() - 1){
                    currentId = i;
                }else {
                    currentId = i+1;
                }

            }
        }
    }

    private void addEditText(final EditText editText){
        mEditList.add(editText);
        // setOnFocusChangeListener replaces any earlier listener, so rebuilding the list still
        // leaves one listener per field.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    int id = editText.getId();
                    updateCurrentId(id);
                }
                // On losing focus the text is reformatted according to the field id. The axis ids
                // match a branch that does nothing, so axis text stays as typed.
                if(!hasFocus){
                    int id = editText.getId();
                    if (id == R.id.editText || id == R.id.week_day){
                        AmountFormatter.stripPlusSign(editText);
                    } else if (id == R.id.lorvania_od_ball || id == R.id.lorvania_od_column || id == R.id.lorvania_os_ball || id == R.id.lorvania_os_column) {
                        AmountFormatter.formatSignedTwoDecimals(editText);
                    } else if (id == R.id.lorvania_od_axis || id == R.id.lorvania_os_axis) {
                    } else if (id == R.id.lorvania_os_look || id == R.id.lorvania_od_look || id == R.id.correct_os || id == R.id.correct_od) {
                        // 视力字段
                        AmountFormatter.formatDecimalInput(editText);
                    }
                }
            }
        });
    }

    private void refreshFields() {
        fillFields();
    }

    private void fillFields() {
        // With no bean, the fields keep their current text.
        if (detail == null) {
            return;
        }

        correctedVisionOd.setText(nullToEmpty(detail.getCorrected_vision_od_vision()));
        correctedVisionOs.setText(nullToEmpty(detail.getCorrected_vision_os_vision()));
        lorvaniaOdBall.setText(nullToEmpty(detail.getLorvania_od_ball()));
        lorvaniaOdColumn.setText(nullToEmpty(detail.getLorvania_od_column()));
        lorvaniaOdAxis.setText(nullToEmpty(detail.getLorvania_od_axis()));
        lorvaniaOdLook.setText(nullToEmpty(detail.getLorvania_od_vision()));
        lorvaniaOsBall.setText(nullToEmpty(detail.getLorvania_os_ball()));
        lorvaniaOsColumn.setText(nullToEmpty(detail.getLorvania_os_column()));
        lorvaniaOsAxis.setText(nullToEmpty(detail.getLorvania_os_axis()));
        lorvaniaOsLook.setText(nullToEmpty(detail.getLorvania_os_vision()));
    }

    /**
     * Prepares the fields for input without loading a bean or touching the parent's right
     * selection view. The detail field keeps any bean set earlier.
     */
    public void showEmpty() {
        configureEditTexts();
    }
}
