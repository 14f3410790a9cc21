/*
 * Runs a fundus section. An EyeBottomManager singleton holds the per-eye table, and a radio group
 * switches between two pages. Two picture slots with _eye-suffixed keys and a remark field hold
 * the rest of the data. setData keeps the exam map and fills the table, the pictures and the
 * remark. getData collects them back into that map. The template bar either loads a template's
 * disk, cd and macular values into the table or posts the current table as a new template.
 */
package com.renvovik.commonlib.autoview;

import app.common.core.R;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import app.common.core.util.OphtTemplatePicker;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.ToastUtils;
import app.net.ApiRepository;
import app.ui.LoadingUtils;

import com.alibaba.fastjson.JSON;
import com.hb.dialog.dialog.InputAndSelectDialog;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.patient.OphtBean;
import com.veltevik.net.bean.patient.OphtItemBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 眼科检查报告-眼底
 */
public class ExamView302 extends ReportFileAttachment {
    private String tabName;
    private RadioGroup eyeRadioGroup;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private TableLayout tableLayout;
    private EditText remarkInput;
    private Map<String, Object> examData; //检查报告数据

    private TextView templateRefButton; //引用模板按钮
    private TextView templateAddButton; //添加模板按钮

    private OphtTemplatePicker templatePresenter; //眼底模板选择器
    private InputAndSelectDialog saveTemplateDialog; //保存模板对话框


    public ExamView302(Context viewCache) {
        this.viewCache = viewCache;
        initView();
    }

    //加载选中的模板数据
    private void loadOphtData(String tempId) {
        // On success a new local map shadows the examData field, which stays unchanged. Its six
        // keys drop the opht_ prefix the getters carry, so getOpht_od_disk() is stored as od_disk.
        ApiRepository.getOphtDetail(viewCache, tempId, getDepartmentId()).subscribe(new ResultObserver<OphtBean>() {
            @Override
            public void onSuccess(OphtBean result) {
                Map<String, Object> examData = new HashMap<>();
                examData.put("od_disk", result.getOpht_od_disk());
                examData.put("os_disk", result.getOpht_os_disk());
                examData.put("od_cd", result.getOpht_od_cd());
                examData.put("os_cd", result.getOpht_os_cd());
                examData.put("od_macular", result.getOpht_od_macular());
                examData.put("os_macular", result.getOpht_os_macular());
                // This is the same call setData uses, so template values reach the table by the
                // same path as stored exam data.
                EyeBottomManager.getInstance().setData(examData);
            }
        });
    }

    private void initView() {
        // initTemplateButtons and initEyeViews search rootView, so this inflate must come first.
        rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_302, null);
        // The inherited list starts empty before the table inputs are added at the end of
        // initView.
        editTexts.clear();
        LinearLayout remarkLayout = rootView.findViewById(R.id.ll_view_remark);
        remarkLayout.setVisibility(View.VISIBLE);

        remarkInput = rootView.findViewById(R.id.et_remark);
        initTemplateButtons();
        // Picture keys carry the _eye suffix. loadImages and getData use the same suffixed names.
        initEyeViews(viewCache, rootView, "od_url_picture_eye", "os_url_picture_eye", 1);

        eyeRadioGroup = rootView.findViewById(R.id.rg_one);
        tableLayout = rootView.findViewById(R.id.layTable);
        leftLayout = rootView.findViewById(R.id.ll_one);
        rightLayout = rootView.findViewById(R.id.ll_two);
        // The table is a shared singleton tied here to this view's TableLayout. All later table
        // reads and writes go through getInstance().
        EyeBottomManager.getInstance().init(viewCache, tableLayout);
        eyeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Returning to the first tab re-applies the stored map, which is refreshed from the
                // table on leaving it. Before setData has run, the table is left as it is.
                if (checkedId == R.id.rb_one) {
                    leftLayout.setVisibility(View.VISIBLE);
                    rightLayout.setVisibility(View.GONE);
                    if (null != examData) {
                        EyeBottomManager.getInstance().setData(examData);
                    }
                } else if (checkedId == R.id.rb_two) {
                    leftLayout.setVisibility(View.GONE);
                    rightLayout.setVisibility(View.VISIBLE);
                    if (null != examData) {
                        // This is the same collectOdValues call getData uses to copy table values
                        // into the stored map.
                        EyeBottomManager.getInstance().collectOdValues(examData);
                    }
                }
            }
        });

        //添加到控件集合
        List<EditText> odInputs = EyeBottomManager.getInstance().getOdInputs();
        if (null != odInputs && odInputs.size() > 0) {
            for (int i = 0; i < odInputs.size(); i++) {
                addEditText(odInputs.get(i));
            }
        }
        List<EditText> osInputs = EyeBottomManager.getInstance().getOsInputs();
        if (null != osInputs && osInputs.size() > 0) {
            for (int j = 0; j < osInputs.size(); j++) {
                addEditText(osInputs.get(j));
            }
        }
    }

    //保存到模板中显示的对话框
    private void subscribeFileSelection() {
        // A new dialog is built on each click. Index 0 (个人) maps to opht_type 1 and any other
        // index to 0.
        saveTemplateDialog = new InputAndSelectDialog(viewCache)
                .builder()
                .setTitle("存为模板")
                .setHint("输入模板名称")
                .setMaxLength(50)
                .setChoices(new String[]{"个人", "科室"})
                .setPositiveButton("存储", R.color.text_blue_blue, new InputAndSelectDialog .OnConfirmListener() {
                    @Override
                    public void onConfirm(String input, int curIndex) {
                        // A blank name only shows a prompt: nothing is posted and the dialog stays
                        // open.
                        if (TextUtils.isEmpty(input)) {
                            ToastUtils.show("请输入模板名称");
                        } else {
                            Map<String, Object> params = new HashMap<>();
                            params.put("opht_name", input);
                            params.put("opht_type", curIndex == 0 ? 1 : 0);
                            // The manager's collectOsValues receives the name and type params. The
                            // map it returns is serialised as the body sent through postSlitRecord
                            // with this view's department.
                            Map<String, Object> ophtParams = EyeBottomManager.getInstance().collectOsValues(params);
                            // viewCache must be an Activity for this cast. The loading dialog is
                            // dismissed in both callbacks.
                            LoadingDialog2.show((Activity) viewCache);
                            ApiRepository.postSlitRecord(viewCache, JSON.toJSONString(ophtParams), ExamView302.this.getDepartmentId())
                                    .subscribe(new ResultObserver<Base>() {
                                        @Override
                                        public void onSuccess(Base data) {
                                            LoadingDialog2.dismiss();
                                            ToastUtils.show("添加成功");
                                            // Only success closes the dialog. On error it stays
                                            // open, and super.onError runs the observer's default
                                            // handling.
                                            saveTemplateDialog.dismiss();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            LoadingDialog2.dismiss();
                                            ToastUtils.show("添加失败");
                                            super.onError(e);
                                        }
                                    });
                        }
                    }
                })
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadingUtils.show((Activity) viewCache);
                    }
                });
        // The same tab_lxd_check preference the slit-lamp view reads decides the choices here: any
        // non-empty value hides them.
        if (!TextUtils.isEmpty(SpUtils.getString(viewCache, "tab_lxd_check"))) {
            saveTemplateDialog.setChoicesVisible(false);
        } else {
            saveTemplateDialog.setChoicesVisible(true);
        }
        saveTemplateDialog.show();
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    @Override
    public void setData(Map<String, Object> examData) {
        // The map is kept for getData and page switches. It then fills the table, the _eye picture
        // slots and the remark, which is read from the slit_lamp_rem key.
        this.examData = examData;
        EyeBottomManager.getInstance().setData(examData);
        loadImages(viewCache, examData, "od_url_picture_eye", "os_url_picture_eye", "od_id_picture_eye", "os_id_picture_eye");
        remarkInput.setText(getStringValue(examData, "slit_lamp_rem"));
    }

    @Override
    public Map<String, Object> getData() {
        // Every write goes to the stored map, so setData must run first. Table values are copied
        // in, then the picture ids from the inherited odValue and osValue under the _eye id keys,
        // then the trimmed remark.
        EyeBottomManager.getInstance().collectOdValues(examData);
        //图片id问题    需要传图片id
        examData.put("od_id_picture_eye", odValue);
        examData.put("os_id_picture_eye", osValue);
        examData.put("slit_lamp_rem", remarkInput.getText().toString().trim());
        return examData;
    }

    @Override
    public void setTabName(String mimeType) {
        tabName = mimeType;
    }

    @Override
    public void setExtraData(Map<String, Object> examMap) {

    }

    /**
     * It looks up its views in rootView, so it can only run after inflation. It also makes the
     * template bar visible.
     */
    public void initTemplateButtons() {
        templateRefButton = rootView.findViewById(R.id.tv_muban_yinyong);
        templateAddButton = rootView.findViewById(R.id.tv_muban_add);
        templatePresenter = new OphtTemplatePicker();
        LinearLayout templateWrapper = rootView.findViewById(R.id.ll_muban);
        templateWrapper.setVisibility(View.VISIBLE);
        templateRefButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择项目
                templatePresenter.show(viewCache, ExamView302.this.getDepartmentId(), new OphtTemplatePicker.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(OphtItemBean data) {
                        loadOphtData(data.getOpht_id());
                    }
                });
            }
        });
        //保存模板
        templateAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribeFileSelection();
            }
        });
    }
}
