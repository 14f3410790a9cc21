/*
 * Shows a two-eye form with sphere, cylinder, axis, vision and memo inputs for od and os, backed
 * by the item_168 layout. initView binds the inputs and attaches an InputWatchers watcher to each
 * numeric input by kind. fillData keeps the given map, puts the tab captions through
 * setTextIfNotEmpty, and sets each value input directly. getData writes the trimmed text of the
 * ten inputs back into that same map under the same cycloplegic_subjective_ keys and returns it.
 * setRecordTime supplies the page name.
 */
package com.renvovik.commonlib.autoview;

import app.common.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.InputWatchers;

import java.util.List;
import java.util.Map;

public class ExamView397 extends ReportFileAttachment {

  private EditText odSphere;
  private EditText odCylinder;
  private EditText odAxis;
  private EditText odWater;
  private EditText odVision;
  private EditText odMemo;
  private EditText osSphere;
  private EditText osCylinder;
  private EditText osAxis;
  private EditText osWater;
  private EditText osVision;
  private EditText osMemo;
  private TextView tab01Label;
  private TextView tab02Label;
  private String tag;
  public ExamView397(Context context) {
    this.viewCache = context;
    initView(); // 初始化界面
  }

  private void initView() {
    contentView =
        LayoutInflater.from(viewCache)
            .inflate(R.layout.item_168, null);

    tab01Label = (TextView) contentView.findViewById(R.id.tv_tab_01);
    tab02Label = (TextView) contentView.findViewById(R.id.tv_tab_02);
    odSphere = (EditText) contentView.findViewById(R.id.mo_naked_eye_ball_1);
    odCylinder = (EditText) contentView.findViewById(R.id.mo_naked_eye_column_1);
    odAxis = (EditText) contentView.findViewById(R.id.mo_naked_eye_axis_1);
    odWater = (EditText) contentView.findViewById(R.id.mo_naked_eye_water_1);
    odVision = (EditText) contentView.findViewById(R.id.mo_naked_eye_look_1);
    odMemo = (EditText) contentView.findViewById(R.id.mo_naked_eye_remark_1);
    osSphere = (EditText) contentView.findViewById(R.id.mo_naked_eye_os_ball_1);
    osCylinder =
        (EditText) contentView.findViewById(R.id.mo_naked_eye_os_column_1);
    osAxis = (EditText) contentView.findViewById(R.id.mo_naked_eye_os_axis_1);
    osWater = (EditText) contentView.findViewById(R.id.mo_naked_eye_os_water_1);
    osVision = (EditText) contentView.findViewById(R.id.mo_naked_eye_os_look_1);
    osMemo = (EditText) contentView.findViewById(R.id.mo_naked_eye_os_remark_1);

    // 各种watcher控制
    InputWatchers.bindBallWatcher(viewCache, odSphere);
    // Both eyes get the same watcher for each kind, so od and os inputs of one kind follow the
    // same input handling.
    InputWatchers.bindBallWatcher(viewCache, osSphere);
    InputWatchers.bindColumnWatcher(viewCache, odCylinder);
    InputWatchers.bindColumnWatcher(viewCache, osCylinder);
    InputWatchers.bindAngleWatcher(viewCache, odAxis);
    InputWatchers.bindAngleWatcher(viewCache, osAxis);
    // Vision inputs get the numeric-sign watcher instead of one of the three watchers used for
    // sphere, cylinder and axis.
    InputWatchers.bindNumericSignWatcher(viewCache, odVision);
    InputWatchers.bindNumericSignWatcher(viewCache, osVision);

    // The water inputs are hidden, left out of the list below, and never filled or saved, so each
    // record holds ten values.
    odWater.setVisibility(View.GONE);
    osWater.setVisibility(View.GONE);

    // The list is rebuilt in form order, five od inputs followed by five os inputs. Anything that
    // walks getEditTexts sees them in this order.
    editTexts.clear();
    addEditText(odSphere);
    addEditText(odCylinder);
    addEditText(odAxis);
    addEditText(odVision);
    addEditText(odMemo);
    addEditText(osSphere);
    addEditText(osCylinder);
    addEditText(osAxis);
    addEditText(osVision);
    addEditText(osMemo);
  }

  /** 获取EditText */
  @Override
  public List<EditText> getEditTexts() {
    return editTexts;
  }

  /** 填充页面数据 */
  @Override
  public void fillData(Map<String, Object> v) {
    // The map is kept by reference, and getData later writes into this same object.
    currentTag = v;

    // Tab captions come from the *_lorvania_*_name keys. The values use the shorter
    // cycloplegic_subjective_ prefix.
    setTextIfNotEmpty(tab01Label, getStringValue(v, "cycloplegic_subjective_lorvania_od_name"));
    setTextIfNotEmpty(tab02Label, getStringValue(v, "cycloplegic_subjective_lorvania_os_name"));

    // Value inputs are set without any emptiness check, so each fillData call replaces whatever
    // was typed before.
    odSphere.setText(getStringValue(v, "cycloplegic_subjective_od_sphere"));
    odCylinder.setText(getStringValue(v, "cycloplegic_subjective_od_cylinder"));
    odAxis.setText(getStringValue(v, "cycloplegic_subjective_od_axis"));
    odVision.setText(getStringValue(v, "cycloplegic_subjective_od_vision"));
    odMemo.setText(getStringValue(v, "cycloplegic_subjective_od_memo"));
    osSphere.setText(getStringValue(v, "cycloplegic_subjective_os_sphere"));
    osCylinder.setText(getStringValue(v, "cycloplegic_subjective_os_cylinder"));
    osAxis.setText(getStringValue(v, "cycloplegic_subjective_os_axis"));
    osVision.setText(getStringValue(v, "cycloplegic_subjective_os_vision"));
    osMemo.setText(getStringValue(v, "cycloplegic_subjective_os_memo"));
  }

  /** 获取填写的数据 */
  @Override
  public Map<String, Object> getData() {
    // The put keys match the fillData keys one for one, so a load followed by a save round-trips
    // each value apart from trimming. For example, " -1.25 " is stored as "-1.25". Keys outside
    // these ten are left as they were.
    currentTag.put("cycloplegic_subjective_od_sphere", odSphere.getText().toString().trim());
    currentTag.put("cycloplegic_subjective_od_cylinder", odCylinder.getText().toString().trim());
    currentTag.put("cycloplegic_subjective_od_axis", odAxis.getText().toString().trim());
    currentTag.put("cycloplegic_subjective_od_vision", odVision.getText().toString().trim());
    currentTag.put("cycloplegic_subjective_od_memo", odMemo.getText().toString().trim());

    currentTag.put("cycloplegic_subjective_os_sphere", osSphere.getText().toString().trim());
    currentTag.put(
        "cycloplegic_subjective_os_cylinder", osCylinder.getText().toString().trim());
    currentTag.put("cycloplegic_subjective_os_axis", osAxis.getText().toString().trim());
    currentTag.put("cycloplegic_subjective_os_vision", osVision.getText().toString().trim());
    currentTag.put("cycloplegic_subjective_os_memo", osMemo.getText().toString().trim());

    return currentTag;
  }

  @Override
  public void setRecordTime(String time) {
    // Stored only for getPageName. The page name stays null until this is called.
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
