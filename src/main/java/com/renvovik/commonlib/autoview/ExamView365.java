/*
 * Shows one free-text field for the present illness history, titled "现病史：", using the same row
 * layout as ExamView364. Two buttons link it to a server-side template list. fillData keeps the
 * caller's map and fills the field from "current_medical_history". getData writes the trimmed text
 * back into that same map and returns it, so fillData must come first. The "use template" button
 * opens an IllnessPicker for getDepartmentId() and copies the chosen entry into the field. The
 * "add" button asks for a name and a scope, then posts the current text through
 * ApiRepository.addIllnessTemplate.
 */
package com.renvovik.commonlib.autoview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.R;
import app.common.util.IllnessPicker;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.ToastUtils;
import app.ui.LoadingUtils;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSON;
import com.hb.dialog.dialog.InputAndSelectDialog;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.record.IllnessBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamView365 extends ReportFileAttachment {

    /**
     * The only input, registered through addEditText so it appears in the inherited editTexts
     * list.
     */
    private EditText et;
    private String recordId;
    /**
     * Set by fillData; getData writes into this instance and returns it.
     */
    private Map<String, Object> data;
    /**
     * Created anew on each add tap and kept so the success callback can dismiss it.
     */
    private InputAndSelectDialog dialog;
    private IllnessPicker manager;
    private TextView tv_muban_yinyong;
    private TextView tv_add;

    public ExamView365(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // Reuses ExamView364's layout and ids; only the title text and the template type differ.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_364, null);
        titleView = (TextView) rootView.findViewById(R.id.tv_tab_name);
        titleView.setText("现病史：");
        // Clears the inherited list so it holds just this field.
        editTexts.clear();
        et = (EditText) rootView.findViewById(R.id.et_01);
        addEditText(et);
        initTemplateButtons();
    }

    /**
     * 弹出存为模板对话框
     */
    private void subscribeFileSelection() {
        // Builds the naming dialog: a name capped at 50 characters and a personal-or-department
        // choice.
        dialog = new InputAndSelectDialog(context).builder().setTitle("存为模板").setHint("输入模板名称").setMaxLength(50)
                .setChoices(new String[]{"个人", "科室"}).setPositiveButton("存储", R.color.text_blue_blue,
                        new InputAndSelectDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String content, int position) {
                                // A blank name shows a toast and returns, so nothing is sent and
                                // the dialog stays up.
                                if (TextUtils.isEmpty(content)) {
                                    ToastUtils.showToast("请输入模板名称");
                                    return;
                                }
                                Map<String, Object> map = new HashMap<>();
                                // The body carries the field's trimmed text, not the dialog input,
                                // plus the scope flag, as a fastjson string.
                                map.put("illn_content", et.getText().toString().trim());
                                // Choice 0 ("个人") sends 1; choice 1 ("科室") sends 0.
                                map.put("illn_personal", position == 0 ? 1 : 0);
                                // The context must be an Activity, or this cast fails.
                                LoadingDialog2.show((Activity) context);
                                ApiRepository.addIllnessTemplate(context, JSON.toJSONString(map), getDepartmentId()).subscribe(new ResultObserver<Base>() {
                                    @Override
                                    public void onSuccess(Base base) {
                                        // The loading dialog closes on both success and error, but
                                        // the naming dialog closes only on success.
                                        LoadingDialog2.dismiss();
                                        ToastUtils.showToast("添加成功");
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        LoadingDialog2.dismiss();
                                        ToastUtils.showToast("添加失败");
                                        // Passes the error on to ResultObserver's default handling
                                        // after the failure toast.
                                        super.onError(e);
                                    }
                                });
                            }
                        }).setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LoadingUtils.openPage((Activity) context);
                    }
                });
        // If "tab_lxd_check" holds a non-empty stored value, the scope choices are hidden;
        // otherwise they are shown.
        String name = SpUtils.getString(context, "tab_lxd_check");
        if (!TextUtils.isEmpty(name)) {
            dialog.setChoicesVisible(false);
        } else {
            dialog.setChoicesVisible(true);
        }
        dialog.show();
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> map) {
        data = map;
        et.setText(getStringValue(map, "current_medical_history"));
    }

    @Override
    public Map<String, Object> getData() {
        // Stores under the key fillData read, so a load-then-save round trip keeps the map's other
        // entries.
        data.put("current_medical_history", et.getText().toString().trim());
        return data;
    }

    @Override
    public void setRecordTime(String time) {
        // Stores the given time string; getPageName returns it.
        recordId = time;
    }

    /**
     * Intentionally empty; only fillData loads values.
     */
    @Override
    public void bindData(Map<String, Object> map) {
    }

    @Override
    public String getPageName() {
        return recordId;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    /**
     * Runs from initView. Shows the template row and attaches the picker and save handlers.
     */
    public void initTemplateButtons() {
        tv_muban_yinyong = (TextView) rootView.findViewById(R.id.tv_muban_yinyong);
        tv_add = (TextView) rootView.findViewById(R.id.tv_muban_add);
        manager = new IllnessPicker();
        LinearLayout ll_muban = (LinearLayout) rootView.findViewById(R.id.ll_muban);
        ll_muban.setVisibility(View.VISIBLE);
        tv_muban_yinyong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                manager.show(context, getDepartmentId(), new IllnessPicker.IllnessSelectListener() {
                    @Override
                    public void onSelected(IllnessBean bean) {
                        // Overwrites the field with the chosen entry's content and puts its id in
                        // the field's tag.
                        et.setText(bean.getIlln_content());
                        et.setTag(bean.getIlln_id());
                    }
                });
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds and shows a fresh dialog.
                subscribeFileSelection();
            }
        });
    }
}
