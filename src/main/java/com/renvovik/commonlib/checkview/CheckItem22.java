/*
 * Binds a text field to "intraoperative_sit_val" in a shared map, and carries a matching id in the
 * field's tag under "intraoperative_sit_val_id". initView also hands the field to
 * bindTemplateButtons. fillData loads the text and the id. collectData writes the trimmed text
 * back into the map fillData stored, plus the id when a tag is set.
 */
package com.renvovik.commonlib.checkview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.renvovik.commonlib.R;

import java.util.List;
import java.util.Map;

/**
 * 术中体位
 */

public class CheckItem22 extends BaseCheckItem {

    private EditText editText;
    //key是区分对象的key
    private String key;

    public CheckItem22(Context viewCache) {
        this.context = viewCache;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.check_item_22, null);
        editText = (EditText) rootView.findViewById(R.id.et_content);
        bindTemplateButtons(1,editText);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;
        showItemName(data);
        setHintFromData(editText,data, "intraoperative_sit_val_name");
        editText.setText(safeString((String) data.get("intraoperative_sit_val")));
        // The tag carries the id that goes with the text. With no id in the map, the tag is
        // cleared.
        if(data.get("intraoperative_sit_val_id")!=null){
            editText.setTag(data.get("intraoperative_sit_val_id"));
        }else{
            editText.setTag(null);
        }

    }

    @Override
    public Map<String, Object> collectData() {
        data.put("intraoperative_sit_val", editText.getText().toString().trim());
        // With no tag, the existing "intraoperative_sit_val_id" entry is left in the map
        // unchanged, not removed.
        if(editText.getTag()!=null){
            data.put("intraoperative_sit_val_id",editText.getTag());
        }
        return data;
    }

    @Override
    public void clearData(Map<String, Object> map) {

    }

    @Override
    public void setItemKey(String key) {
        this.key = key;
    }

    @Override
    public String getItemKey() {
        return key;
    }

    @Override
    public View getView() {
        return rootView;
    }
}
