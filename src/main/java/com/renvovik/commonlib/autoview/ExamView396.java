/*
 * Shows a two-input form for one exam item, one input per eye (od, os), under a fixed caption and
 * two tab labels read from the map. fillData stores the given map and loads the inputs from its
 * lacrimal_secretion_ keys. getData writes the trimmed text back into that stored map under the
 * same keys and returns it, so the map that is loaded is also the one that is saved. setRecordTime
 * sets the string that getPageName returns.
 */
package com.renvovik.commonlib.autoview;

import app.common.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import java.util.List;
import java.util.Map;

/**
 * 泪液分泌量
 */
public class ExamView396 extends ReportFileAttachment {

  private EditText odInput;
  private EditText osInput;
  private TextView tab01Label;
  private TextView tab02Label;
  private String tag;
  public ExamView396(Context context) {
    this.viewCache = context;
    initView(); // 初始化界面
  }

  private void initView() {
    contentView =
        LayoutInflater.from(viewCache)
            .inflate(R.layout.item_355, null);
    container = (TextView) contentView.findViewById(R.id.tv_tab_name);
    container.setText("泪液分泌量：");

    tab01Label = (TextView) contentView.findViewById(R.id.tv_tab_01);
    tab02Label = (TextView) contentView.findViewById(R.id.tv_tab_02);
    odInput = (EditText) contentView.findViewById(R.id.et_01);
    osInput = (EditText) contentView.findViewById(R.id.et_02);

    // Clearing first leaves the list with exactly these two inputs, od first.
    editTexts.clear();
    addEditText(odInput);
    addEditText(osInput);
  }

  /** 获取EditText */
  @Override
  public List<EditText> getEditTexts() {
    return editTexts;
  }

  /** 填充页面数据 */
  @Override
  public void fillData(Map<String, Object> v) {
    currentTag = v;

    setTextIfNotEmpty(tab01Label, getStringValue(v, "lacrimal_secretion_od_name"));
    setTextIfNotEmpty(tab02Label, getStringValue(v, "lacrimal_secretion_os_name"));

    odInput.setText(getStringValue(v, "lacrimal_secretion_od"));
    osInput.setText(getStringValue(v, "lacrimal_secretion_os"));
  }

  /** 获取填写的数据 */
  @Override
  public Map<String, Object> getData() {
    // Trimming means a value typed as " 12 " is saved as "12". An empty input saves "" and still
    // overwrites the key.
    currentTag.put("lacrimal_secretion_od", odInput.getText().toString().trim());
    currentTag.put("lacrimal_secretion_os", osInput.getText().toString().trim());

    return currentTag;
  }

  @Override
  public void setRecordTime(String time) {
    this.tag = time;
  }

  @Override
  public void bindData(Map<String, Object> map) {

  }

  @Override
  public String getPageName() {
    // Returns the record time from setRecordTime, or null if it was never called.
    return tag;
  }

  @Override
  public View getContentView() {
    return contentView;
  }
}
