/*
 * A generic single-field editor. The caller passes a "code" argument with the starting text and a
 * "title" argument that labels the screen. The title also chooses which validation the confirm
 * button applies and which request code is reported. Valid input is put into an Intent extra named
 * "code" and passed to the target fragment's onActivityResult, and then this fragment pops itself
 * off the back stack. Matching is by exact string equality against resource strings, so the caller
 * must pass the same localised title text.
 */
package com.cyrevio.ambulatory.padfragment;

import app.common.core.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DeviceUtils;
import app.common.util.ToastUtils;

import com.renvovik.commonlib.base.BaseLibTitleFragment;

public class EditItemFragment extends BaseLibTitleFragment {
    /**
     * There is one request code per confirm branch. REQUEST_MISC is used for any title that
     * matches none of the named fields.
     */
    public static final int REQUEST_NAME = 100, REQUEST_EMAIL = 101, REQUEST_INTRODUCE = 102, REQUEST_GOOD_AT = 103, REQUEST_CARD = 104, REQUEST_PHONE = 105, REQUEST_MISC = 106, REQUEST_ADDRESS = 107;
    private EditText inputEdit;
    private TextView confirmButton;
    private Bundle arguments;
    /**
     * Defaults to an empty string so the field starts blank when no arguments are given.
     */
    private String initialValue = "";
    public TextView titleView2;
    private String titleKey;
    private View rootView;
    private Toolbar toolbar2;

    /**
     * The branches are tried in order (name, email, introduce, good-at, phone, card, address) and
     * then a catch-all. Each branch returns early on invalid input before it builds the intent.
     */
    private View.OnClickListener confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //保存并退出
            Intent intent;
            Bundle bundle;
            String inputString = inputEdit.getText().toString();
            // The resource string is the receiver of equals, so a null titleKey simply falls
            // through to the next branch.
            if (getString(R.string.set_name).equals(titleKey)) {
                if (TextUtils.isEmpty(inputString)) {
                    promptDialog.showWarn("请填写姓名");
                    return;
                }
                // quest_message is formatted with the branch's limit. The name branch allows 20,
                // as measured by AppUtils.getLength, and, unlike the other branches, reports an
                // over-long entry as a toast.
                String msg = String.format(getActivity().getString(R.string.quest_message), 20);
                if (AppUtils.getLength(inputString) > 20) {
                    ToastUtils.showToast(msg);
                    return;
                }
                intent = new Intent();
                bundle = new Bundle();
                bundle.putString("code", inputString);
                intent.putExtras(bundle);
                // The result is delivered and the back stack popped only when
                // DeviceUtils.isAvailable is true. Otherwise control falls through to the
                // activity-result path at the end of onClick.
                if (DeviceUtils.isAvailable(getActivity())) {
                    getTargetFragment().onActivityResult(REQUEST_NAME, Activity.RESULT_OK, intent);
                    getFragmentManager().popBackStack();
                    return;
                }
            } else if (getString(R.string.set_email).equals(titleKey)) {
                // The email format is checked first and the 60-unit length limit second, so a
                // malformed long address gets the format warning.
                if (!AppUtils.isEmail(inputString)) {
                    promptDialog.showWarn("请填写正确邮箱格式");
                    return;
                }
                String msg = String.format(getActivity().getString(R.string.quest_message), 60);
                if (AppUtils.getLength(inputString) > 60) {
                    promptDialog.showWarn(msg);
                    return;
                }
                intent = new Intent();
                bundle = new Bundle();
                bundle.putString("code", inputString);
                intent.putExtras(bundle);
                if (DeviceUtils.isAvailable(getActivity())) {
                    getTargetFragment().onActivityResult(REQUEST_EMAIL, Activity.RESULT_OK, intent);
                    getFragmentManager().popBackStack();
                    return;
                }
            } else if (getString(R.string.set_introduce).equals(titleKey)) {
                // The introduce branch and the good-at branch below both require non-empty text of
                // at most 200 units.
                if (TextUtils.isEmpty(inputString)) {
                    promptDialog.showWarn("请填写正确内容");
                    return;
                }
                String msg = String.format(getActivity().getString(R.string.quest_message), 200);
                if (AppUtils.getLength(inputString) > 200) {
                    promptDialog.showWarn(msg);
                    return;
                }
                intent = new Intent();
                bundle = new Bundle();
                bundle.putString("code", inputString);
                intent.putExtras(bundle);
                if (DeviceUtils.isAvailable(getActivity())) {
                    getTargetFragment().onActivityResult(REQUEST_INTRODUCE, Activity.RESULT_OK, intent);
                    getFragmentManager().popBackStack();
                    return;
                }
            } else if (getString(R.string.set_good_at).equals(titleKey)) {
                if (TextUtils.isEmpty(inputString)) {
                    promptDialog.showWarn("请填写正确内容");
                    return;
                }
                String msg = String.format(getActivity().getString(R.string.quest_message), 200);
                if (AppUtils.getLength(inputString) > 200) {
                    promptDialog.showWarn(msg);
                    return;
                }
                intent = new Intent();
                bundle = new Bundle();
                bundle.putString("code", inputString);
                intent.putExtras(bundle);
                if (DeviceUtils.isAvailable(getActivity())) {
                    getTargetFragment().onActivityResult(REQUEST_GOOD_AT, Activity.RESULT_OK, intent);
                    getFragmentManager().popBackStack();
                    return;
                }
            } else if (getString(R.string.set_phone).equals(titleKey)) {
                // There is no separate length check because the phone field's input filter already
                // caps entry at 11 characters.
                if (!AppUtils.isPhoneNumber(inputString)) {
                    promptDialog.showWarn("请填写正确的手机号");
                    return;
                }
                intent = new Intent();
                bundle = new Bundle();
                bundle.putString("code", inputString);
                intent.putExtras(bundle);
                if (DeviceUtils.isAvailable(getActivity())) {
                    getTargetFragment().onActivityResult(REQUEST_PHONE, Activity.RESULT_OK, intent);
                    getFragmentManager().popBackStack();
                    return;
                }
            } else if (getString(R.string.set_card).equals(titleKey)) {
                // The ID number is validated as typed, and only the delivered value is
                // upper-cased, so any letters in it are sent as capitals.
                if (!AppUtils.isIdCard(inputString)) {
                    promptDialog.showWarn("请填写正确的身份证号");
                    return;
                }
                intent = new Intent();
                bundle = new Bundle();
                bundle.putString("code", inputString.toUpperCase());// 验证身份证 输入X小写
                intent.putExtras(bundle);
                if (DeviceUtils.isAvailable(getActivity())) {
                    getTargetFragment().onActivityResult(REQUEST_CARD, Activity.RESULT_OK, intent);
                    getFragmentManager().popBackStack();
                    return;
                }
            } else if (getString(R.string.set_adress).equals(titleKey)) {
                // An address only has to be non-empty. It has no length limit.
                if (TextUtils.isEmpty(inputString)) {
                    promptDialog.showWarn("请填写正确内容");
                    return;
                }
                intent = new Intent();
                bundle = new Bundle();
                bundle.putString("code", inputString);
                intent.putExtras(bundle);
                if (DeviceUtils.isAvailable(getActivity())) {
                    getTargetFragment().onActivityResult(REQUEST_ADDRESS, Activity.RESULT_OK, intent);
                    getFragmentManager().popBackStack();
                    return;
                }
            } else {
                // The catch-all branch requires non-empty text of at most 60 units and reports
                // under REQUEST_MISC.
                if (AppUtils.isEmpty((Object)inputEdit.getText().toString())) {
                    promptDialog.showWarn("请填写正确内容");
                    return;
                }
                String msg;
                if (AppUtils.getLength(inputEdit.getText().toString()) > 60) {
                    msg = String.format(getActivity().getString(R.string.quest_message), 60);
                    promptDialog.showWarn(msg);
                    return;
                }
                intent = new Intent();
                bundle = new Bundle();
                bundle.putString("code", inputString);
                intent.putExtras(bundle);
                if (DeviceUtils.isAvailable(getActivity())) {
                    getTargetFragment().onActivityResult(REQUEST_MISC, Activity.RESULT_OK, intent);
                    getFragmentManager().popBackStack();
                    return;
                }
            }
            // Reached only when DeviceUtils.isAvailable returned false. Every branch that gets
            // here has already assigned intent, because every validation failure returns earlier.
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated once and cached. initView reapplies the arguments on each call.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.activity_edit_name, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        arguments = getArguments();
        if (arguments != null) {
            // Both keys default to an empty string when arguments exist but lack them.
            // initialValue keeps its empty default when arguments are null.
            initialValue = arguments.getString("code", "");
            titleKey = arguments.getString("title", "");
            titleView2 = (TextView) rootView.findViewById(R.id.tv_base_title);
            titleView2.setText(titleKey);
        }
        inputEdit = (EditText) rootView.findViewById(R.id.et_name);
        inputEdit.setText(initialValue);
        // Only the phone and card titles get extra input constraints. Every other title, name
        // included, keeps the layout's default input type and length.
        if (!titleKey.equals(getResources().getString(R.string.set_name))) {
            if (getString(R.string.set_phone).equals(titleKey)) {
                // Phone entry is limited to 11 characters and uses a numeric keyboard.
                inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
                inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
            }else if (getString(R.string.set_card).equals(titleKey)){
                // The ID field gets an 18-character limit but no input type change, so letters can
                // still be typed.
                inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
            }
        }
        toolbar2 = (Toolbar) rootView.findViewById(R.id.toolbar);
        // Tapping the toolbar pops the back stack without calling the target fragment, so no
        // result is reported.
        toolbar2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        confirmButton = (TextView) rootView.findViewById(R.id.tv_title_right);
        // The title bar's right-hand text view serves as the confirm button.
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText("确定");
        confirmButton.setOnClickListener(confirmListener);
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    public String getTitleText() {
        return "";
    }

}
