/*
 * Shared base for one editable section of a record form: a subclass inflates its layout into
 * rootView in its constructor, and the base then looks up the title and template views inside that
 * layout. Callers pass each item a data map through fillData and later read the edited map back
 * through collectData, while setTitle, showItemName and the section setters decorate the item.
 * bindTemplateButtons wires two buttons: a quote button fills an edit box from a TemplatePicker
 * choice, and an add button opens a save dialog that posts the box text through
 * ApiRepository.addTemplate. The string set by setTemplateType is sent with both the picker and
 * the save request.
 */
package com.renvovik.commonlib.checkview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.core.R;
import app.ui.LoadingUtils;

import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.TemplatePicker;
import app.common.util.ToastUtils;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSONObject;
import com.hb.dialog.dialog.InputAndSelectDialog;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.record.TemplateItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 病历项目基类
 */

public abstract class BaseCheckItem {

    /**
     * Must be an Activity whenever the save dialog is used, because the save flow casts it to
     * Activity for the loading dialog and for hiding the keyboard.
     */
    public Context context;
    /**
     * Inflated by each subclass constructor; setTitle, showItemName and bindTemplateButtons look
     * up views in it, so they fail while it is still null.
     */
    public View rootView;

    /**
     * Sent as-is to TemplatePicker.show and ApiRepository.addTemplate, alongside the integer
     * category passed to bindTemplateButtons.
     */
    private String templateType;//模板项目分类

    public TextView tabNameView;
    private TextView itemNameView;

    public List<EditText> editTexts = new ArrayList<>();
    private String category = "";
    private String tabName = "";//项目名称
    private String sectionId;
    private String sectionType;

    private boolean isReadOnly = false;

    private TextView templateQuoteView;
    private ImageView templateAddView;
    private TemplatePicker templateSelector;

    /**
     * Replaced on every call to showSaveTemplateDialog; the dialog callbacks read this field at
     * the moment they run.
     */
    private InputAndSelectDialog saveTemplateDialog;

    /**
     * The map last passed to fillData; subclasses write edited values back into it in collectData,
     * so it is null until fillData runs.
     */
    public Map<String,Object> data;

    /**
     * 添加模板对话框
     * @param templateType 用于表示不同的模板类别
     */
    private void showSaveTemplateDialog(int templateType, final EditText view){
        saveTemplateDialog = new InputAndSelectDialog(context).builder()
                .setTitle("存为模板")
                .setHint("输入模板名称")
                .setMaxLength(50)
                .clearChoices()
                .setPositiveButton("存储", R.color.text_blue_blue,
                        new InputAndSelectDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm(String text, int position) {
                                // An empty name shows a prompt and returns without closing the
                                // dialog or sending anything.
                                if (TextUtils.isEmpty(text)){
                                    ToastUtils.show("请输入模板名称");
                                    return;
                                }

                                // The request body holds the integer category and the trimmed text
                                // of the bound edit box; for a box bound with category 2 it is
                                // {"template_type":2,"template_content":<text>}.
                                JSONObject params = new JSONObject();
                                params.put("template_type",templateType);
                                params.put("template_content",view.getText().toString().trim());

                                // The cast requires context to be an Activity; the loading dialog
                                // is dismissed on both success and error.
                                LoadingDialog2.show((Activity) context);
                                ApiRepository.addTemplate(context,params.toJSONString(),getTemplateType())
                                        .subscribe(new ResultObserver<Object>() {
                                            @Override
                                            public void onSuccess(Object obj) {
                                                LoadingDialog2.dismiss();
                                                ToastUtils.show("添加成功");
                                                LoadingUtils.hideSoftInput((Activity)context, saveTemplateDialog.getEditText());
                                                saveTemplateDialog.dismiss();
                                            }

                                            // On failure the save dialog stays open so the user
                                            // can try again, and the error then goes on to
                                            // ResultObserver's own handling.
                                            @Override
                                            public void onError(Throwable e) {
                                                LoadingDialog2.dismiss();
                                                ToastUtils.show("添加失败");
                                                LoadingUtils.hideSoftInput((Activity)context, saveTemplateDialog.getEditText());
                                                super.onError(e);
                                            }
                                        });
                            }
                        })
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cancel button has an empty label and here only hides the keyboard.
                        LoadingUtils.hideSoftInput((Activity)context, saveTemplateDialog.getEditText());
                    }
                });
        // The choice list is shown only when the stored "tab_lxd_check" preference string is
        // empty.
        saveTemplateDialog.setChoicesVisible(!TextUtils.isEmpty(SpUtils.getString(context,"tab_lxd_check")) ? false : true);
        saveTemplateDialog.show();
    }

    /**
     * 设置视图展示模式
     */
    public void setReadOnly(boolean readOnly){
        this.isReadOnly = readOnly;
    }

    /**
     * 初始化项目
     */
    public BaseCheckItem setTitle(String category, String tabName){
        this.category = category;
        this.tabName = tabName;
        // Uses the same tv_tab_name view as showItemName, so whichever of the two runs last sets
        // the visible text; a name "A" shows as "A：" with a full-width colon, and an empty name
        // keeps the layout's text.
        tabNameView = rootView.findViewById(R.id.tv_tab_name);
        if (!TextUtils.isEmpty(tabName)){
            tabNameView.setText(tabName+"：");
        }

        return this;
    }

    /**
     * 无空指针
     */
    public String safeString(String str){
        // Turns null or "" into "", so callers can call equals or setText on the result without
        // null checks.
        return !TextUtils.isEmpty(str) ? str : "";
    }

    /**
     * 获取需要填充的视图列表，只包括EditText
     */
    public abstract List<EditText> getEditTexts();
    /**
     * 为编辑框绑定模板按钮
     * @param templateType 模板类别
     */
    public void bindTemplateButtons(final int templateType, final EditText view){
        // The buttons are found by fixed ids, so calling this again rebinds the same two buttons
        // to the newer edit box.
        templateQuoteView = rootView.findViewById(R.id.tv_muban_yinyong);
        templateAddView = rootView.findViewById(R.id.tv_muban_add);
        templateSelector = new TemplatePicker();

        templateQuoteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                templateSelector.show(context, getTemplateType(), templateType, new TemplatePicker.TemplateCallback() {
                    @Override
                    public void onTemplateSelected(TemplateItemBean item) {
                        // The template id goes into the view tag, where subclasses read it back
                        // when collecting data.
                        view.setText(item.getTemplate_content());
                        view.setTag(item.getTemplate_id());
                    }
                });
            }
        });

        templateAddView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 显示添加对话框
                showSaveTemplateDialog(templateType, view);
            }
        });
    }

    public void addEditText(EditText editText){
        editTexts.add(editText);
    }

    /**
     * 从数据中获取展示的文本
     * @param editText 目标edittext
     * @param item 数据项
     * @param editTextKey 展示字段名称 提示、预留字段
     */
    public void setHintFromData(EditText editText, Map<String,Object> item, String editTextKey){
        // The value must be a String or the cast throws; a null or empty value keeps the hint
        // already set.
        String value = (String)item.get(editTextKey);
        if (!TextUtils.isEmpty(value)){
            editText.setHint(value);
        }
    }
    /**
     * fillData receives the stored map for this item and shows its values; collectData returns
     * that map updated from the views.
     */
    public abstract void fillData(Map<String,Object> item);

    public abstract Map<String,Object> collectData();

    public abstract void clearData(Map<String,Object> item);

    public abstract void setItemKey(String itemKey);

    public abstract String getItemKey();

    public abstract View getView();

    public boolean isReadOnly(){
        return isReadOnly;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionType(){
        return sectionType;
    }

    public void setSectionType(String sectionType) {
        this.sectionType = sectionType;
    }

    public String getCategory() {
        return category;
    }

    public void showItemName(Map<String,Object> item){
        // Shows item_name without the colon that setTitle adds; an empty or missing name keeps the
        // current text.
        itemNameView = rootView.findViewById(R.id.tv_tab_name);
        String itemName = (String) item.get("item_name");
        if (!TextUtils.isEmpty(itemName)){
            itemNameView.setText(itemName);
        }
    }

    public void setTemplateType(String templateType){
        this.templateType = templateType;
    }

    public String getTemplateType(){
        return templateType;
    }

    /** The department id the requests send, under the name some items use. */
    public String getRequestTag() {
        // Returns exactly the templateType string.
        return getTemplateType();
    }
}
