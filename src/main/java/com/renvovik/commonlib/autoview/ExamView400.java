/*
 * Shows a form of four radio groups and one pick-list label, and keeps a string code for each
 * choice. Listeners on the groups and the label's dialog update the code fields as the user picks.
 * fillData loads the codes from the map and checks the matching buttons or sets the label text.
 * getData writes the five codes back into the same map and returns it. Codes are 1-based strings:
 * radio codes follow button order, and the direction code is the option's position in
 * directionOptions.
 */
package com.renvovik.commonlib.autoview;

import app.common.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.util.NumberParser;
import app.common.lib.util.ChoiceDialog;

import java.util.List;
import java.util.Map;

public class ExamView400 extends ReportFileAttachment {

  private String tag;

  /**
   * Each group below is paired with a String holding its current code. getData saves these
   * strings, not the checked state of the group.
   */
  private RadioGroup eyePositionGroup;
  private String eyePositionValue;

  private RadioGroup verticalGroup;
  private String verticalValue;

  private RadioGroup obliqueGroup;
  private String obliqueValue;

  private RadioGroup eyeSeparationGroup;
  private String eyeSeparationValue;

  private TextView maxDirectionLabel;
  private String maxDirectionValue;

  /**
   * Option labels for the pick list. The entry at index i corresponds to the stored code i+1.
   */
  private String[] directionOptions;

  public ExamView400(Context context) {
    this.viewCache = context;
    initView(); // 初始化界面
  }

  /**
   * Checks the button for code "1" (first child) or "2" (second child). Empty or other codes leave
   * the group unchanged.
   */
  private void checkRadio(String value, RadioGroup group) {
    if (TextUtils.isEmpty(value)) {
      return;
    }
    RadioButton radioButton = null;
    if (value.equals("1")) {
      radioButton = (RadioButton) group.getChildAt(0);
    } else if (value.equals("2")) {
      radioButton = (RadioButton) group.getChildAt(1);
    } else {
      return;
    }
    // Checking the button fires the group's listener, which sets the same code again, so the code
    // field stays consistent.
    radioButton.setChecked(true);
  }

  private void initView() {
    contentView =
        LayoutInflater.from(viewCache)
            .inflate(R.layout.item_400, null);

    directionOptions =
        viewCache.getResources().getStringArray(R.array.view_400_01);

    maxDirectionLabel = (TextView) contentView.findViewById(R.id.tv_04);

    eyePositionGroup = (RadioGroup) contentView.findViewById(R.id.radio_group_01);
    verticalGroup = (RadioGroup) contentView.findViewById(R.id.radio_group_02);
    obliqueGroup = (RadioGroup) contentView.findViewById(R.id.radio_group_03);
    eyeSeparationGroup = (RadioGroup) contentView.findViewById(R.id.radio_group_04);

    // Only rb_01 and rb_02 change the code. Any other id, including -1 after a cleared check,
    // keeps the previous value.
    eyePositionGroup.setOnCheckedChangeListener(
        new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_01) {
              eyePositionValue = "1";
            } else if (checkedId == R.id.rb_02) {
              eyePositionValue = "2";
            }
          }
        });

    verticalGroup.setOnCheckedChangeListener(
        new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_03) {
              verticalValue = "1";
            } else if (checkedId == R.id.rb_04) {
              verticalValue = "2";
            }
          }
        });

    // The oblique group has four options, so it maps to codes "1" to "4" and cannot use
    // checkRadio.
    obliqueGroup.setOnCheckedChangeListener(
        new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_05) {
              obliqueValue = "1";
            } else if (checkedId == R.id.rb_06) {
              obliqueValue = "2";
            } else if (checkedId == R.id.rb_07) {
              obliqueValue = "3";
            } else if (checkedId == R.id.rb_08) {
              obliqueValue = "4";
            }
          }
        });
    eyeSeparationGroup.setOnCheckedChangeListener(
        new RadioGroup.OnCheckedChangeListener() {
          @Override
          public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (checkedId == R.id.rb_09) {
              eyeSeparationValue = "1";
            } else if (checkedId == R.id.rb_10) {
              eyeSeparationValue = "2";
            }
          }
        });

    // 选择后保存的是从1开始的序号
    maxDirectionLabel.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            ChoiceDialog.show(
                viewCache,
                directionOptions,
                new ChoiceDialog.OnChoiceListener() {
                  @Override
                  public void onChoice(int selectItem) {
                    // selectItem is 1-based. Choosing 2 shows directionOptions[1] and stores "2",
                    // which fillData maps back to the same label.
                    maxDirectionLabel.setText(directionOptions[selectItem - 1]);
                    maxDirectionValue = String.valueOf(selectItem);
                  }
                });
          }
        });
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

    // The raw value is kept even if checkRadio ignores it. A stored "3" checks no button, but it
    // is still written back by getData unless the user picks.
    eyePositionValue = getStringValue(v, "eye_position_sepa_direc");
    checkRadio(eyePositionValue, eyePositionGroup);

    verticalValue = getStringValue(v, "vertical_separate");
    checkRadio(verticalValue, verticalGroup);

    eyeSeparationValue = getStringValue(v, "eye_separation");
    checkRadio(eyeSeparationValue, eyeSeparationGroup);

    // Reverses the dialog mapping: "3" becomes 3, and the label shows directionOptions[2].
    maxDirectionValue = getStringValue(v, "separate_direction_max");
    if (!TextUtils.isEmpty(maxDirectionValue)) {
      maxDirectionLabel.setText(directionOptions[NumberParser.toInt(maxDirectionValue) - 1]);
    }

    obliqueValue = getStringValue(v, "oblique_direction_separete");
    // This return ends fillData, so the oblique group must stay the last step. Code added below
    // would be skipped whenever the oblique code is empty.
    if (TextUtils.isEmpty(obliqueValue)) {
      return;
    }

    RadioButton radioButton = null;
    if (obliqueValue.equals("1")) {
      radioButton = (RadioButton) obliqueGroup.getChildAt(0);
    } else if (obliqueValue.equals("2")) {
      radioButton = (RadioButton) obliqueGroup.getChildAt(1);
    } else if (obliqueValue.equals("3")) {
      radioButton = (RadioButton) obliqueGroup.getChildAt(2);
    } else if (obliqueValue.equals("4")) {
      radioButton = (RadioButton) obliqueGroup.getChildAt(3);
    } else {
      return;
    }
    radioButton.setChecked(true);
  }

  /** 获取填写的数据 */
  @Override
  public Map<String, Object> getData() {
    // Each code is what fillData loaded or what the user last picked. Nothing is trimmed or
    // converted here.
    currentTag.put("eye_position_sepa_direc", eyePositionValue);
    currentTag.put("vertical_separate", verticalValue);
    currentTag.put("oblique_direction_separete", obliqueValue);
    currentTag.put("eye_separation", eyeSeparationValue);
    currentTag.put("separate_direction_max", maxDirectionValue);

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
