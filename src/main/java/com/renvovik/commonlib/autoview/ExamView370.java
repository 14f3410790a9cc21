/*
 * Lets the user enter handling opinions in one text field, fill it from a stored template, or save
 * its current text as a new template. initTemplate wires two buttons: the reference button opens a
 * template picker that writes the chosen template's content into the field, and the add button
 * builds and shows a save dialog through subscribeFileSelection. Confirming that dialog posts the
 * field's trimmed text to the server with a scope chosen in the dialog. fillData and getData move
 * the field's value in and out of the caller's map through data4.
 */
package com.renvovik.commonlib.autoview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.R;

import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.TemplatePicker;
import app.common.util.ToastUtils;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSON;
import com.hb.dialog.dialog.InputAndSelectDialog;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.record.SuggBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.LoadingUtils;

/**
 * 处置意见
 */
public class ExamView370 extends ReportFileAttachment {
    private TextView templateRefButton; //引用模板
    private TextView templateAddButton; //添加模板
    private EditText handlingOpinionsEdit;
    private TemplatePicker templateHelper;
    private InputAndSelectDialog saveTemplateDialog;
    private String key;

    public ExamView370(Context mContext) {
        super();
        this.viewCache = mContext;
        initRootView();
    }

    private void initRootView() {
        rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_370, null);
        // The inherited edit-text list is cleared before this page's single field is registered,
        // so getEditTexts returns only that field.
        editTexts.clear();
        handlingOpinionsEdit = (EditText) rootView.findViewById(R.id.et_01);
        addEditText(handlingOpinionsEdit);
        initTemplate();
    }

    /**
     * A new dialog is built on each call, and saveTemplateDialog points at the newest one, which
     * the success callback dismisses.
     */
    private void subscribeFileSelection() {
        saveTemplateDialog = new InputAndSelectDialog(viewCache).builder()
                .setTitle("存为模板")
                .setHint("输入模板名称").setMaxLength(50)
                .setChoices(new String[]{"个人", "科室"})
                .setPositiveButton("存储", R.color.text_blue_blue, new InputAndSelectDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String content, int index) {
                        // An empty name only shows a toast; the method returns before any request,
                        // and the dialog stays open.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.showToast("请输入模板名称");
                            return;
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("sugg_content", handlingOpinionsEdit.getText().toString().trim());
                        // The first choice maps to sugg_type 1 and any other index to 0; for
                        // example, index 1 sends 0.
                        params.put("sugg_type", index == 0 ? 1 : 0);
                        // The cast requires the context given to the constructor to be an
                        // Activity, for both the loading dialog and hiding the keyboard.
                        LoadingDialog2.show((Activity) viewCache);
                        ApiRepository.postTemplateSuggestion(viewCache, JSON.toJSONString(params), getDepartmentId())
                                .subscribe(new ResultObserver<Base>() {
                                    @Override
                                    public void onSuccess(Base base) {
                                        // Both outcomes dismiss the loading dialog. Only the
                                        // success path calls saveTemplateDialog.dismiss().
                                        LoadingDialog2.dismiss();
                                        ToastUtils.showToast("添加成功");
                                        saveTemplateDialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        LoadingDialog2.dismiss();
                                        ToastUtils.showToast("添加失败");
                                        super.onError(e);
                                    }
                                });
                    }
                })
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadingUtils.hideSoftInput((Activity) viewCache);
                    }
                });
        // A non-empty stored "tab_lxd_check" value hides the scope choices; otherwise they are
        // shown.
        if (!TextUtils.isEmpty(SpUtils.getString(viewCache, "tab_lxd_check"))) {
            saveTemplateDialog.setChoicesVisible(false);
        } else {
            saveTemplateDialog.setChoicesVisible(true);
        }
        saveTemplateDialog.show();
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void bindData(Map<String, Object> originData) {
    }

    @Override
    public void fillData(Map<String, Object> originData) {
        data4 = originData;
        // The map is kept in data4 so that getData can write back into the same map.
        handlingOpinionsEdit.setText(getStringValue(originData, "handling_opinions_value"));
    }

    @Override
    public Map<String, Object> getData() {
        // The trimmed text overwrites the loaded value in the caller's map, which is also the map
        // returned.
        data4.put("handling_opinions_value", handlingOpinionsEdit.getText().toString().trim());
        return data4;
    }

    private Map<String, Object> data4;

    @Override
    public View getContentView() {
        return rootView;
    }

    @Override
    public String getPageName() {
        return key;
    }

    @Override
    public void setRecordTime(String recordTime) {
        this.key = recordTime;
    }

    /**
     * 处理意见引用模板
     */
    public void initTemplate() {
        templateRefButton = (TextView) rootView.findViewById(R.id.tv_muban_yinyong);
        templateAddButton = (TextView) rootView.findViewById(R.id.tv_muban_add);
        templateHelper = new TemplatePicker();
        rootView.findViewById(R.id.ll_muban).setVisibility(View.VISIBLE);
        templateRefButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templateHelper.show(viewCache, getDepartmentId(), new TemplatePicker.OnTemplateSelected() {
                    @Override
                    public void onTemplateSelected(SuggBean template) {
                        // The template's content replaces the field's text, and its id is kept as
                        // the field's tag.
                        handlingOpinionsEdit.setText(template.getSugg_content());
                        handlingOpinionsEdit.setTag(template.getSugg_id());
                    }
                });
            }
        });

        templateAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribeFileSelection();
            }
        });
    }
}
