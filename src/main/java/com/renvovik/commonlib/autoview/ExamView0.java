/*
 * A title-only exam item: it inflates item_0, registers no input fields, and keeps the map given
 * to fillData so that getData returns that same map unchanged.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;

import app.common.R;

import java.util.List;
import java.util.Map;

/**
 * 只有标题的检查项：数据原样保留
 */
public class ExamView0 extends ReportFileAttachment {

    public ExamView0(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.item_0, null);
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public void fillData(Map<String, Object> data) {
        this.data = data;
    }

    @Override
    public Map<String, Object> getData() {
        return data;
    }
}
