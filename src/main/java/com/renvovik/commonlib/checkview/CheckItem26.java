/*
 * A free-text section stored under "after_ops_handle_val", with template buttons bound using
 * category 2. The view tag carries the id of the text's template, either loaded from
 * "after_ops_handle_val_id" in fillData or set when a template is picked. collectData writes the
 * text and that id back into the map kept by fillData.
 */
package com.renvovik.commonlib.checkview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import app.common.core.R;

import java.util.List;
import java.util.Map;

/**
 * 手术后处理
 */

public class CheckItem26 extends BaseCheckItem {

    private String itemKey;
    private EditText contentView;

    public CheckItem26(Context context){
        this.context = context;
        initView();
    }

    private void initView(){
        rootView = LayoutInflater.from(context).inflate(R.layout.check_item_26,null);
        contentView = rootView.findViewById(R.id.et_content);
        // Category 2 is sent with template lookups and saves for this box.
        bindTemplateButtons(2, contentView);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    /**
     * 填充
     */
    @Override
    public void fillData(Map<String,Object> item) {
        data = item;
        showItemName(item);
        setHintFromData(contentView,item,"after_ops_handle_val_name");
        contentView.setText(safeString((String) item.get("after_ops_handle_val")));
        // A stored id replaces the tag; when the item has no id, the tag is cleared.
        if (item.get("after_ops_handle_val_id") != null){
            contentView.setTag(item.get("after_ops_handle_val_id"));
        } else {
            contentView.setTag(null);
        }
    }

    /**
     * 收集数据
     */
    @Override
    public Map<String,Object> collectData() {
        data.put("after_ops_handle_val",contentView.getText().toString().trim());
        // With no tag the id key is left as the map already had it.
        if (contentView.getTag() != null){
            data.put("after_ops_handle_val_id",contentView.getTag());
        }
        return data;
    }

    @Override
    public void clearData(Map<String,Object> item) {
    }

    /**
     * 设置itemKey
     */
    @Override
    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    /**
     * 获取itemKey
     */
    @Override
    public String getItemKey() {
        return itemKey;
    }

    /**
     * 获取根视图
     */
    @Override
    public View getView() {
        return rootView;
    }
}
