/*
 * Shows a two-input form for one exam item, with one input for od and one for os, under a fixed
 * caption and two tab labels. fillData keeps the map it is given and copies values from it into
 * the inputs. getData writes the trimmed text back into that same map under the same keys and
 * returns it, so fillData has to run first. setRecordTime supplies the string that getPageName
 * returns.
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
 * 睑高
 */
public class ExamView395 extends ReportFileAttachment {

  private EditText odInput;
  private EditText osInput;
  private TextView tab01Label;
  private TextView tab02Label;
  private String tag;
  public ExamView395(Context context) {
    this.viewCache = context;
    initView(); // 初始化界面
  }

  private void initView() {
    contentView =
        LayoutInflater.from(viewCache)
            .inflate(R.layout.item_355, null);
    container = (TextView) contentView.findViewById(R.id.tv_tab_name);
    container.setText("睑高：");

    tab01Label = (TextView) contentView.findViewById(R.id.tv_tab_01);
    tab02Label = (TextView) contentView.findViewById(R.id.tv_tab_02);
    odInput = (EditText) contentView.findViewById(R.id.et_01);
    osInput = (EditText) contentView.findViewById(R.id.et_02);

    // Clearing the list first means it holds exactly these two inputs, od then os, whatever
    // entries it had before.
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
    // The caller's map itself is kept, not a copy, so later getData calls update the caller's map
    // in place.
    currentTag = v;

    setTextIfNotEmpty(tab01Label, getStringValue(v, "eyelid_od_name"));
    setTextIfNotEmpty(tab02Label, getStringValue(v, "eyelid_os_name"));

    odInput.setText(getStringValue(v, "eyelid_od"));
    osInput.setText(getStringValue(v, "eyelid_os"));
  }

  /** 获取填写的数据 */
  @Override
  public Map<String, Object> getData() {
    // Trimmed text is stored even when it is empty, so a cleared input saves "" rather than
    // removing the key. Keys this view does not handle stay in the map unchanged.
    currentTag.put("eyelid_od", odInput.getText().toString().trim());
    currentTag.put("eyelid_os", osInput.getText().toString().trim());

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
    return tag;
  }

  @Override
  public View getContentView() {
    return contentView;
  }
}
