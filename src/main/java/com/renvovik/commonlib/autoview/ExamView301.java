/*
 * Runs a slit-lamp section. A shared SlitLampEyeTable singleton holds the per-eye rows, and a
 * radio group switches between two pages. Two picture slots and a remark field hold the rest of
 * the data. setData keeps the exam map and pushes it into the table, the pictures and the remark.
 * getData pulls the table values, picture ids and remark back into that same map. The template
 * buttons either load a server template into the table or save the current table as a new personal
 * or department template.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.common.core.util.SlitTemplatePicker;
import app.common.util.SpUtils;
import app.common.util.ToastUtils;
import app.net.ApiRepository;
import app.ui.LoadingUtils;

import com.alibaba.fastjson.JSON;
import com.hb.dialog.dialog.InputAndSelectDialog;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.patient.SlitItemBean;
import com.veltevik.net.bean.patient.SlitlampBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 眼科检查报告-裂隙灯
 */
public class ExamView301 extends ReportFileAttachment {
    private String tabName;
    private RadioGroup eyeRadioGroup;
    private RadioButton radioOne;
    private RadioButton radioTwo;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private TableLayout tableLayout;
    private EditText remarkInput;
    private Map<String, Object> examData; //检查报告数据
    private List<EditText> inputs = new ArrayList<>();

    private TextView templateRefButton; //引用模板按钮
    private TextView templateAddButton; //添加模板按钮
    private SlitTemplatePicker templatePresenter; //裂隙灯模板选择器
    private InputAndSelectDialog saveTemplateDialog; //保存模板对话框

    public ExamView301(Context context) {
        this.viewCache = context;
        initView();
    }

    //加载选中模板数据
    private void loadSlitlampData(String tempId) {
        // The template is fetched for the current department. The stored examData field is
        // untouched, so the template only reaches that map when getData or a switch to the second
        // page collects the table.
        ApiRepository.getSlitlamp(viewCache, tempId, getDepartmentId()).subscribe(new ResultObserver<SlitlampBean>() {
            @Override
            public void onSuccess(SlitlampBean result) {
                // This local map shadows the field. Keys drop the slit_ prefix of the getters,
                // e.g. getSlit_od_eyelid() is stored as od_eyelid; the 其他 row is read as slit_lamp_od_other.
                Map<String, Object> examData = new HashMap<>();
                examData.put("od_eyelid", result.getSlit_od_eyelid());
                examData.put("os_eyelid", result.getSlit_os_eyelid());
                examData.put("od_tears", result.getSlit_od_tears());
                examData.put("os_tears", result.getSlit_os_tears());
                examData.put("od_conjunctiva", result.getSlit_od_conjunctiva());
                examData.put("os_conjunctiva", result.getSlit_os_conjunctiva());
                examData.put("od_cornea", result.getSlit_od_cornea());
                examData.put("os_cornea", result.getSlit_os_cornea());
                examData.put("od_chamber", result.getSlit_od_chamber());
                examData.put("os_chamber", result.getSlit_os_chamber());
                examData.put("od_lris", result.getSlit_od_lris());
                examData.put("os_lris", result.getSlit_os_lris());
                examData.put("od_pupil", result.getSlit_od_pupil());
                examData.put("os_pupil", result.getSlit_os_pupil());
                examData.put("od_crystal", result.getSlit_od_crystal());
                examData.put("os_crystal", result.getSlit_os_crystal());
                examData.put("od_vitreous", result.getSlit_od_vitreous());
                examData.put("os_vitreous", result.getSlit_os_vitreous());
                examData.put("slit_lamp_od_other", result.getSlit_od_other());
                examData.put("slit_lamp_os_other", result.getSlit_os_other());
                // This is the same call setData uses, so a template reaches the table by the same
                // path as stored exam data.
                SlitLampEyeTable.getInstance().setResults(examData);
            }
        });
    }

    private void initView() {
        // initTemplateButtons and initEyeViews both search rootView, so this inflate must come first.
        rootView = LayoutInflater.from(viewCache).inflate(R.layout.item_301, null);
        inputs.clear();
        LinearLayout remarkLayout = rootView.findViewById(R.id.ll_view_remark);
        remarkLayout.setVisibility(View.VISIBLE);
        remarkInput = rootView.findViewById(R.id.et_remark);
        initTemplateButtons();
        // The od_url_picture and os_url_picture keys name the picture slots. setData passes the
        // same keys to loadImages, and getData stores the ids held in odValue and osValue.
        initEyeViews(viewCache, rootView, "od_url_picture", "os_url_picture", 2);  //加载图片控件

        eyeRadioGroup = rootView.findViewById(R.id.rg_one);
        radioOne = rootView.findViewById(R.id.rb_one);
        radioTwo = rootView.findViewById(R.id.rb_two);
        leftLayout = rootView.findViewById(R.id.ll_one);
        rightLayout = rootView.findViewById(R.id.ll_two);
        tableLayout = rootView.findViewById(R.id.layTable);
        //加载表格
        SlitLampEyeTable.getInstance().init(viewCache, tableLayout);
        eyeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Returning to the first tab re-applies the stored map, which is refreshed from the
                // table on leaving it. Before setData has run, the table is left as it is.
                if (checkedId == R.id.rb_one) {
                    leftLayout.setVisibility(View.VISIBLE);
                    rightLayout.setVisibility(View.GONE);
                    if (null != examData) {
                        SlitLampEyeTable.getInstance().setResults(examData);
                    }
                } else if (checkedId == R.id.rb_two) {
                    leftLayout.setVisibility(View.GONE);
                    rightLayout.setVisibility(View.VISIBLE);
                    if (null != examData) {
                        SlitLampEyeTable.getInstance().collectResults(examData);
                    }
                }
            }
        });
        //添加到控件集合
        List<EditText> odlInputs = SlitLampEyeTable.getInstance().getOdEditTexts();
        if (null != odlInputs && odlInputs.size() > 0) {
            for (int i = 0; i < odlInputs.size(); i++) {
                addEditText(odlInputs.get(i));
            }
        }
        List<EditText> osInputs = SlitLampEyeTable.getInstance().getOsEditTexts();
        if (null != osInputs && osInputs.size() > 0) {
            for (int j = 0; j < osInputs.size(); j++) {
                addEditText(osInputs.get(j));
            }
        }
    }

    //保存到模板中显示的对话框
    private void subscribeFileSelection() {
        // A new dialog is built on every click of the add button. Index 0 (个人) becomes slit_type 1
        // and any other index (科室) becomes 0.
        saveTemplateDialog = new InputAndSelectDialog(viewCache)
                .builder()
                .setTitle("存为模板")
                .setHint("输入模板名称")
                .setMaxLength(50)
                .setChoices(new String[]{"个人", "科室"})
                .setPositiveButton("存储", R.color.text_blue_blue, new InputAndSelectDialog .OnConfirmListener() {
                    @Override
                    public void onConfirm(String input, int curIndex) {
                        // A blank name only shows a prompt: no request is sent and the dialog
                        // stays open.
                        if (TextUtils.isEmpty(input)) {
                            ToastUtils.show("请输入模板名称");
                        } else {
                            Map<String, Object> params = new HashMap<>();
                            params.put("slit_name", input);
                            params.put("slit_type", curIndex == 0 ? 1 : 0);
                            // The name and type params go to the table's collectSlitResults. The
                            // map it returns is what gets serialised to JSON and posted with this
                            // view's department.
                            Map<String, Object> slitParams = SlitLampEyeTable.getInstance().collectSlitResults(params);
                            // viewCache must be an Activity for this cast. The loading dialog is
                            // dismissed in both callbacks.
                            LoadingDialog2.show((Activity) viewCache);
                            ApiRepository.postSlitTemplate(viewCache, JSON.toJSONString(slitParams), ExamView301.this.getDepartmentId())
                                    .subscribe(new ResultObserver<Base>() {
                                        @Override
                                        public void onSuccess(Base data) {
                                            LoadingDialog2.dismiss();
                                            ToastUtils.show("添加成功");
                                            // Only success closes the dialog. On error it stays
                                            // open, and super.onError still runs the observer's
                                            // default handling.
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
        // Any non-empty tab_lxd_check preference hides the personal and department choices;
        // otherwise they are shown.
        if (!TextUtils.isEmpty(SpUtils.getString(viewCache, "tab_lxd_check"))) {
            saveTemplateDialog.setChoicesVisible(false);
        } else {
            saveTemplateDialog.setChoicesVisible(true);
        }
        saveTemplateDialog.show();
    }

    @Override
    public List<EditText> getEditTexts() {
        return inputs;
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
        // The map is kept as the target for getData and for page switches. It is then pushed into
        // the table, the picture slots (by url key, with the id keys passed too) and the remark.
        this.examData = examData;
        SlitLampEyeTable.getInstance().setResults(examData);
        loadImages(viewCache, examData, "od_url_picture", "os_url_picture", "od_id_picture", "os_id_picture");
        remarkInput.setText(getStringValue(examData, "slit_lamp_cry_rem"));
    }

    @Override
    public Map<String, Object> getData() {
        // Every write here goes to the stored map, so setData must have run first. The picture
        // entries are the ids held in the inherited odValue and osValue fields, not the urls.
        SlitLampEyeTable.getInstance().collectResults(examData);
        //图片id问题    需要传图片id
        examData.put("od_id_picture", odValue);
        examData.put("os_id_picture", osValue);
        // The remark is saved under slit_lamp_cry_rem, the key setData reads it from.
        examData.put("slit_lamp_cry_rem", remarkInput.getText().toString().trim());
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
     * It looks up its views in rootView, so it must run after inflation, as initView does. It also
     * makes the template bar visible.
     */
    public void initTemplateButtons() {
        templateRefButton = rootView.findViewById(R.id.tv_muban_yinyong);
        templateAddButton = rootView.findViewById(R.id.tv_muban_add);
        templatePresenter = new SlitTemplatePicker();
        LinearLayout templateWrapper = rootView.findViewById(R.id.ll_muban);
        templateWrapper.setVisibility(View.VISIBLE);
        templateRefButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择项目
                templatePresenter.show(viewCache, ExamView301.this.getDepartmentId(), new SlitTemplatePicker.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(SlitItemBean data) {
                        loadSlitlampData(data.getSlit_id());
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
