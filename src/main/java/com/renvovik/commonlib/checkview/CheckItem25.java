/*
 * Two time fields, start and end, stored under "surgery_time_start" and "surgery_time_end".
 * Tapping a field opens a picker that starts from the field's own text, or from the current time
 * when the field is empty, and the chosen hour and minute are written back as "h:m". fillData puts
 * the stored strings into the fields and keeps the map; collectData copies the trimmed field text
 * back into that same map.
 */
package com.renvovik.commonlib.checkview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import cn.qqtheme.framework.picker.TimePicker;

import app.common.core.R;

import app.common.util.DatePickerHelper;
import app.common.util.NumberParser;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

/**
 * 手术时间
 */

public class CheckItem25 extends BaseCheckItem {

    private EditText startTimeView;
    private EditText endTimeView;

    private String itemKey;

    public CheckItem25(Context context){
        this.context = context;
        initView();
    }

    private void initView(){
        rootView = LayoutInflater.from(context).inflate(R.layout.check_item_25,null);
        startTimeView = rootView.findViewById(R.id.tv_start_time);
        endTimeView = rootView.findViewById(R.id.tv_end_time);

        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = startTimeView.getText().toString().trim();

                // With an empty field the picker starts at the current hour and minute.
                Calendar calendar = Calendar.getInstance();
                int hour,minute;
                hour = calendar.getTime().getHours();
                minute = calendar.getTime().getMinutes();

                // The text is split on ":" and the first two pieces give the hour and minute;
                // "08:45" yields the pieces "08" and "45" for NumberParser.parseInt.
                if (!TextUtils.isEmpty(text)){
                    hour = NumberParser.parseInt(text.split(":")[0]);
                    minute = NumberParser.parseInt(text.split(":")[1]);
                }

                DatePickerHelper.showMonthPicker(context, hour, minute, new TimePicker.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String h,String m) {
                        // h and m are written exactly as the picker returns them, joined by a
                        // colon, which is the format the split above reads back on the next tap.
                        startTimeView.setText(h+":"+m);
                    }
                });
            }
        });

        // Same flow as the start field, but reading and writing the end field.
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = endTimeView.getText().toString().trim();

                Calendar calendar = Calendar.getInstance();
                int hour,minute;
                hour = calendar.getTime().getHours();
                minute = calendar.getTime().getMinutes();

                if (!TextUtils.isEmpty(text)){
                    hour = NumberParser.parseInt(text.split(":")[0]);
                    minute = NumberParser.parseInt(text.split(":")[1]);
                }

                DatePickerHelper.showMonthPicker(context, hour, minute, new TimePicker.OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(String h,String m) {
                        endTimeView.setText(h+":"+m);
                    }
                });
            }
        });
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

        // Missing values become empty text, which makes the next tap start the picker from the
        // current time.
        startTimeView.setText(safeString((String)item.get("surgery_time_start")));
        endTimeView.setText(safeString((String)item.get("surgery_time_end")));
    }

    /**
     * 收集数据
     */
    @Override
    public Map<String,Object> collectData() {
        // Both keys are always written, so an empty field stores "" and replaces any earlier
        // value; data must already have been set by fillData.
        data.put("surgery_time_start",startTimeView.getText().toString().trim());
        data.put("surgery_time_end",endTimeView.getText().toString().trim());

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
