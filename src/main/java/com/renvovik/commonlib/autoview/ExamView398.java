/*
 * Shows a two-eye form of sphere, cylinder, axis and remark inputs for od and os, backed by the
 * item_398 layout. initView binds the eight inputs, attaches an InputWatchers watcher to the six
 * numeric ones, and registers all eight in order. fillData keeps the given map, fills the tab
 * captions through setTextIfNotEmpty, and loads values from cycloplegic_data_ keys. getData writes
 * the trimmed text back into that same map and returns it. setRecordTime sets the page name.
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

/** 计算机验光 */
public class ExamView398 extends ReportFileAttachment {
  private EditText odSphere;
  private EditText odCylinder;
  private EditText odAxis;
  private EditText odRemark;
  private EditText osSphere;
  private EditText osCylinder;
  private EditText osAxis;
  private EditText osRemark;
  private TextView tab01Label;
  private TextView tab02Label;
  private String tag;
  public ExamView398(Context context) {
    this.viewCache = context;
    initView(); // 初始化界面
  }

  private void initView() {
    contentView =
        LayoutInflater.from(viewCache)
            .inflate(R.layout.item_398, null);

    tab01Label = (TextView) contentView.findViewById(R.id.tv_tab_01);
    tab02Label = (TextView) contentView.findViewById(R.id.tv_tab_02);
    odSphere = (EditText) contentView.findViewById(R.id.naked_eye_ball_1);
    odCylinder = (EditText) contentView.findViewById(R.id.naked_eye_column_1);
    odAxis = (EditText) contentView.findViewById(R.id.naked_eye_axis_1);
    odRemark = (EditText) contentView.findViewById(R.id.naked_eye_remark_1);
    osSphere = (EditText) contentView.findViewById(R.id.naked_eye_os_ball_1);
    osCylinder = (EditText) contentView.findViewById(R.id.naked_eye_os_column_1);
    osAxis = (EditText) contentView.findViewById(R.id.naked_eye_os_axis_1);
    osRemark = (EditText) contentView.findViewById(R.id.naked_eye_os_remark_1);

    // 各种watcher控制
    InputWatchers.bindBallWatcher(viewCache, odSphere);
    // The remark inputs get no watcher and accept free text. Each numeric kind gets the same
    // watcher on both eyes.
    InputWatchers.bindBallWatcher(viewCache, osSphere);
    InputWatchers.bindColumnWatcher(viewCache, odCylinder);
    InputWatchers.bindColumnWatcher(viewCache, osCylinder);
    InputWatchers.bindAngleWatcher(viewCache, odAxis);
    InputWatchers.bindAngleWatcher(viewCache, osAxis);

    // Clearing first keeps the list at exactly these eight inputs: four for od, then four for os.
    editTexts.clear();
    addEditText(odSphere);
    addEditText(odCylinder);
    addEditText(odAxis);
    addEditText(odRemark);
    addEditText(osSphere);
    addEditText(osCylinder);
    addEditText(osAxis);
    addEditText(osRemark);

  }

  /** 获取EditText */
  @Override
  public List<EditText> getEditTexts() {
    return editTexts;
  }

  /** 填充页面数据 */
  @Override
  public void fillData(Map<String, Object> v) {
    // Kept by reference, so getData updates this same map for the caller.
    currentTag = v;

    // Caption keys use the cycloplegic_computer_lorvania_ prefix, while the values use
    // cycloplegic_data_.
    setTextIfNotEmpty(tab01Label, getStringValue(v, "cycloplegic_computer_lorvania_od_name"));
    setTextIfNotEmpty(tab02Label, getStringValue(v, "cycloplegic_computer_lorvania_os_name"));

    // Remarks are read from the _rem keys, which getData writes back to, so both methods must use
    // the same key spelling.
    odSphere.setText(getStringValue(v, "cycloplegic_data_od_sphere"));
    odCylinder.setText(getStringValue(v, "cycloplegic_data_od_cylinder"));
    odAxis.setText(getStringValue(v, "cycloplegic_data_od_axis"));
    odRemark.setText(getStringValue(v, "cycloplegic_data_od_rem"));
    osSphere.setText(getStringValue(v, "cycloplegic_data_os_sphere"));
    osCylinder.setText(getStringValue(v, "cycloplegic_data_os_cylinder"));
    osAxis.setText(getStringValue(v, "cycloplegic_data_os_axis"));
    osRemark.setText(getStringValue(v, "cycloplegic_data_os_rem"));
  }

  /** 获取填写的数据 */
  @Override
  public Map<String, Object> getData() {
    // Empty inputs are saved as "", not dropped, and map keys this view does not handle are left
    // untouched.
    currentTag.put("cycloplegic_data_od_sphere", odSphere.getText().toString().trim());
    currentTag.put("cycloplegic_data_od_cylinder", odCylinder.getText().toString().trim());
    currentTag.put("cycloplegic_data_od_axis", odAxis.getText().toString().trim());
    currentTag.put("cycloplegic_data_od_rem", odRemark.getText().toString().trim());

    currentTag.put("cycloplegic_data_os_sphere", osSphere.getText().toString().trim());
    currentTag.put("cycloplegic_data_os_cylinder", osCylinder.getText().toString().trim());
    currentTag.put("cycloplegic_data_os_axis", osAxis.getText().toString().trim());
    currentTag.put("cycloplegic_data_os_rem", osRemark.getText().toString().trim());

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
    // Returns the value from setRecordTime, which is null before the first call.
    return tag;
  }

  @Override
  public View getContentView() {
    return contentView;
  }
}
