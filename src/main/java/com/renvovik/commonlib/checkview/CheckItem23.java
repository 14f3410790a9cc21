/*
 * Edits an equipment model as text, paired with an equipment id kept in the field's tag. Building
 * the item starts an asynchronous request for the equipment list. Clicking useTemplateView opens
 * EquipmentPicker over that list, and a pick fills both the text and the tag. A TextWatcher clears
 * the tag on every text change, so an id survives only when it is set after the text. fillData and
 * collectData move the text and id between the field and "equipment_type_val" and
 * "equipment_type_val_id" in a shared map.
 */
package com.renvovik.commonlib.checkview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.widget.dialog.EquipmentPicker;
import app.common.util.ResultObserver;

import app.net.ApiRepository;

import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.EquipmentListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备型号
 */

public class CheckItem23 extends BaseCheckItem {

    private EditText editText;
    //key是区分对象的key
    private String key;

    /**
     * Filled in place by loadEquipments' success callback and empty until the request succeeds.
     * The picker is handed this same list object, so it sees the loaded items once they arrive.
     */
    private List<EquipmentListBean> equipmentList = new ArrayList<>();
    private ImageView addTemplateView;
    private TextView useTemplateView;

    public CheckItem23(Context viewCache) {
        this.context = viewCache;
        initView();
    }

    /**
     * Sends page_size 500 and equipment_enable 1, tagged with getRequestTag(). On success the list
     * is cleared first, so a repeated call replaces the entries rather than appending to them.
     * Only onSuccess is handled here.
     */
    private void loadEquipments() {
        Map<String, Object> body = new HashMap<>();
        body.put("page_size", 500);
        body.put("equipment_enable", 1);
        ApiRepository.getEquipmentList(context, body, getRequestTag()).subscribe(new ResultObserver<ListModel<EquipmentListBean>>() {

            @Override
            public void onSuccess(ListModel<EquipmentListBean> data) {
                equipmentList.clear();
                equipmentList.addAll(data.getList());
            }
        });
    }

    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.check_item_23, null);
        editText = (EditText) rootView.findViewById(R.id.et_content);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, whether typed or from setText, drops the id, so hand-edited text
                // never keeps the id of an earlier pick.
                editText.setTag(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        addTemplateView = (ImageView) rootView.findViewById(R.id.tv_muban_add);
        // Hidden, so this item shows no add action; only useTemplateView is wired.
        addTemplateView.setVisibility(View.GONE);
        useTemplateView = (TextView) rootView.findViewById(R.id.tv_muban_yinyong);
        useTemplateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EquipmentPicker.pick(context, equipmentList, new EquipmentPicker.OnPickListener() {
                    @Override
                    public void onPick(EquipmentListBean item) {
                        // setText must come before setTag, because setText fires the watcher that
                        // clears the tag.
                        editText.setText(item.getEquipment_model());
                        editText.setTag(item.getEquipment_id());
                    }
                });
            }
        });

        // The request completes later; until then the picker is given an empty list.
        loadEquipments();
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;
        showItemName(data);
        setHintFromData(editText,data, "equipment_type_val_name");
        editText.setText(safeString((String) data.get("equipment_type_val")));
        // The tag is set only when the map holds an id. Otherwise it stays cleared, since setting
        // the text clears it.
        if(data.get("equipment_type_val_id")!=null){
            editText.setTag(data.get("equipment_type_val_id"));
        }

    }

    @Override
    public Map<String, Object> collectData() {
        data.put("equipment_type_val", editText.getText().toString().trim());
        // The text is always written. The id is written only when a tag is set, and editing the
        // text by hand clears the tag, so no id is kept.
        if(editText.getTag()!=null){
            data.put("equipment_type_val_id",editText.getTag());
        }else{
            data.remove("equipment_type_val_id");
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
