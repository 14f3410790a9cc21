/*
 * Shows a two-eye form of sphere, cylinder, axis and remark inputs for od and os, using the same
 * item_398 layout as ExamView398 but with its own caption. initView binds the inputs, attaches an
 * InputWatchers watcher to each numeric one, and registers all eight in order. fillData keeps the
 * given map and loads the inputs from pupil_ keys. getData writes the trimmed text back into that
 * same map under those keys and returns it. setRecordTime sets the string that getPageName
 * returns.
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

/** 小瞳验光 */
public class ExamView401 extends ReportFileAttachment {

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
  public ExamView401(Context context) {
    this.viewCache = context;
    initView(); // 初始化界面
  }

  private void initView() {
    contentView =
        LayoutInflater.from(viewCache)
            .inflate(R.layout.item_398, null);

    tab01Label = (TextView) contentView.findViewById(R.id.tv_tab_01);
    tab02Label = (TextView) contentView.findViewById(R.id.tv_tab_02);

    // The caption is set here in code, so the shared layout can serve more than one exam.
    container = (TextView) contentView.findViewById(R.id.tv_tab_name);
    container.setText("小瞳验光：");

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
    // Sphere, cylinder and axis each get the same watcher kind for both eyes. The remark inputs
    // get none.
    InputWatchers.bindBallWatcher(viewCache, osSphere);
    InputWatchers.bindColumnWatcher(viewCache, odCylinder);
    InputWatchers.bindColumnWatcher(viewCache, osCylinder);
    InputWatchers.bindAngleWatcher(viewCache, odAxis);
    InputWatchers.bindAngleWatcher(viewCache, osAxis);

    // Clearing first keeps the list at exactly the eight inputs added below, od before os.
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
    // Kept by reference, so the map passed in here is the one getData fills and returns.
    currentTag = v;

    // Each value input is set directly from its pupil_ key, and any text typed earlier is
    // replaced.
    odSphere.setText(getStringValue(v, "pupil_od_sphere"));
    odCylinder.setText(getStringValue(v, "pupil_od_cylinder"));
    odAxis.setText(getStringValue(v, "pupil_od_axis"));
    odRemark.setText(getStringValue(v, "pupil_od_rem"));
    osSphere.setText(getStringValue(v, "pupil_os_sphere"));
    osCylinder.setText(getStringValue(v, "pupil_os_cylinder"));
    osAxis.setText(getStringValue(v, "pupil_os_axis"));
    osRemark.setText(getStringValue(v, "pupil_os_rem"));
  }

  /** 获取填写的数据 */
  @Override
  public Map<String, Object> getData() {
    // Keys mirror fillData one for one. " +0.50 " is saved as "+0.50", an empty input is saved as
    // "", and keys not listed stay unchanged.
    currentTag.put("pupil_od_sphere", odSphere.getText().toString().trim());
    currentTag.put("pupil_od_cylinder", odCylinder.getText().toString().trim());
    currentTag.put("pupil_od_axis", odAxis.getText().toString().trim());
    currentTag.put("pupil_od_rem", odRemark.getText().toString().trim());
    currentTag.put("pupil_os_sphere", osSphere.getText().toString().trim());
    currentTag.put("pupil_os_cylinder", osCylinder.getText().toString().trim());
    currentTag.put("pupil_os_axis", osAxis.getText().toString().trim());
    currentTag.put("pupil_os_rem", osRemark.getText().toString().trim());

    return currentTag;
  }

  @Override
  public void setRecordTime(String time) {
    // Stored only so getPageName can return it. Until this is called, the page name is null.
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
