/*
 * Shows the mydriasis exam page. The page has two eye images, a result table driven by
 * MydriasisTable, an ophthalmoscope choice, a remark, and buttons to apply or save result
 * templates. fillData keeps the incoming map in examData and pushes it into the table and widgets;
 * getData pulls the table back into that same map and adds the picture ids, the ophthalmoscope
 * code and the remark. Switching rg_one between its two options copies values between examData and
 * the table, one way or the other. A chosen template is fetched by term id and written into the
 * table only; saving a template collects the table into a new map and posts it as JSON.
 */
package com.renvovik.commonlib.autoview;

import android.annotation.SuppressLint;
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

import app.common.core.R;
import app.common.util.MydriasisSelectDialog;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.ToastUtils;
import app.net.ApiRepository;
import app.ui.LoadingUtils;

import com.alibaba.fastjson.JSON;
import com.hb.dialog.dialog.InputAndSelectDialog;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.record.MydriasisBean;
import com.veltevik.net.bean.record.MydriasisDetailBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 散瞳检查页面
 */
public class ExamView318 extends ReportFileAttachment {

    /**
     * Code of the checked ophthalmoscope option, "1" to "3"; it stays null until a button is
     * checked or fillData reads a value, and getData writes it back as mydriasis_ophthalmoscopy.
     */
    private String ophthalmoscopy;
    private RadioGroup mainRadioGroup, sideRadioGroup;
    private TextView templateRefer, templateAdd;

    /**
     * Created once in initTemplateButtons and reused for every click on the refer button.
     */
    private MydriasisSelectDialog templatePicker;
    /**
     * Rebuilt on each click of the add button; doPost closes it only after a successful post.
     */
    private InputAndSelectDialog saveDialog;

    private TableLayout table;

    private EditText remarkEdit;
    private String itemName;

    /**
     * The map given to fillData, kept by reference: the mode switch and getData read and write it
     * in place. It is null until fillData runs, which is why the listener checks it.
     */
    private Map<String, Object> examData;
    /**
     * Toggled by rg_one, so after a choice exactly one of the two is visible.
     */
    private LinearLayout oneLayout, twoLayout;

    /**
     * Builds the whole view in the constructor, so every field set in initView exists before
     * fillData or getData can run. The context is later cast to Activity, so it must be an
     * Activity.
     */
    @SuppressLint("InflateParams")
    public ExamView318(Context ctx) {
        context = ctx;
        initView();
    }

    /**
     * 获取模板详情并填充
     */
    private void loadDetail(String termId) {
        // Only onSuccess is overridden, so errors take ResultObserver's own handling and nothing
        // on this page changes.
        ApiRepository.getMydriasisDetail(context, termId, getDepartmentId())
                .subscribe(new ResultObserver<MydriasisDetailBean>() {
                    @Override
                    public void onSuccess(MydriasisDetailBean mydriasisBean) {
                        // Copies the ten od/os values (disk, cd, macular, av, retina) into a fresh
                        // map for the table. Only the table changes here; examData picks these
                        // values up on the next getData or switch to rb_two.
                        Map<String, Object> templateData = new HashMap<>();
                        templateData.put("mydriasis_od_disk", mydriasisBean.getMydriasis_od_disk());
                        templateData.put("mydriasis_os_disk", mydriasisBean.getMydriasis_os_disk());
                        templateData.put("mydriasis_od_cd", mydriasisBean.getMydriasis_od_cd());
                        templateData.put("mydriasis_os_cd", mydriasisBean.getMydriasis_os_cd());
                        templateData.put("mydriasis_od_macular", mydriasisBean.getMydriasis_od_macular());
                        templateData.put("mydriasis_os_macular", mydriasisBean.getMydriasis_os_macular());
                        templateData.put("mydriasis_od_av", mydriasisBean.getMydriasis_od_av());
                        templateData.put("mydriasis_os_av", mydriasisBean.getMydriasis_os_av());
                        templateData.put("mydriasis_od_retina", mydriasisBean.getMydriasis_od_retina());
                        templateData.put("mydriasis_os_retina", mydriasisBean.getMydriasis_os_retina());

                        MydriasisTable.getInstance().setResults(templateData);
                    }
                });
    }

    @SuppressLint("InflateParams")
    private void initView() {
        // Inflated without a parent; the view is handed out through getContentView.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_318, null);
        // Cleared before the table's inputs are added, so the list holds only this page's fields.
        editTexts.clear();
        LinearLayout ll = (LinearLayout) rootView.findViewById(R.id.ll_view_remark);
        ll.setVisibility(View.VISIBLE);

        remarkEdit = (EditText) rootView.findViewById(R.id.et_remark);


        // initTemplateButtons looks views up in rootView, so it must run after inflation.
        initTemplateButtons();

        // Sets up the od and os picture slots under the same url keys that loadImages reads in
        // fillData.
        initEyeViews(context, rootView, "mydriasis_od_url_picture", "mydriasis_os_url_picture",
                3);
        mainRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_one);
        sideRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_20_90_d);

        table = (TableLayout) rootView.findViewById(R.id.layTable);

        oneLayout = (LinearLayout) rootView.findViewById(R.id.ll_one);
        twoLayout = (LinearLayout) rootView.findViewById(R.id.ll_two);

        // Binds the table to layTable; the od/os input lists read at the end of initView are taken
        // from it after this.
        MydriasisTable.getInstance().init(context, table);

        // Option rb_one shows oneLayout and refreshes the table from examData; rb_two shows
        // twoLayout and first saves the table's edits into examData. Before fillData, examData is
        // null and both skip the map step.
        mainRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_one) {
                    oneLayout.setVisibility(View.VISIBLE);
                    twoLayout.setVisibility(View.GONE);
                    if (examData != null) {
                        MydriasisTable.getInstance().setResults(examData);
                    }
                } else if (checkedId == R.id.rb_two) {
                    oneLayout.setVisibility(View.GONE);
                    twoLayout.setVisibility(View.VISIBLE);
                    if (examData != null) {
                        MydriasisTable.getInstance().collectResults(examData);
                    }
                }
            }
        });
        // Maps the three options to "1", "2" and "3"; any other id leaves ophthalmoscopy
        // unchanged.
        sideRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_01) {
                    ophthalmoscopy = "1";
                } else if (checkedId == R.id.rb_02) {
                    ophthalmoscopy = "2";
                } else if (checkedId == R.id.rb_03) {
                    ophthalmoscopy = "3";
                }
            }
        });
        //将表格中的输入框加入列表
        List<EditText> odEdits = MydriasisTable.getInstance().getOdLebels();
        // Adds the table's od inputs and then its os inputs to editTexts, so getEditTexts exposes
        // them; remarkEdit is not added to that list.
        if (odEdits != null && odEdits.size() > 0) {
            for (int i = 0; i < odEdits.size(); i++) {
                addEditText(odEdits.get(i));
            }
        }
        List<EditText> osEdits = MydriasisTable.getInstance().getOsLebels();
        if (osEdits != null && osEdits.size() > 0) {
            for (int i = 0; i < osEdits.size(); i++) {
                addEditText(osEdits.get(i));
            }
        }
    }

    /**
     * 添加个人或者科室模板
     */
    private void subscribeFileSelection() {
        // The first choice becomes term_person_type 1 and the second becomes 0; for example,
        // picking the second entry posts 0.
        saveDialog = new InputAndSelectDialog(context)
                .builder()
                .setTitle("存为模板")
                .setHint("输入模板名称")
                .setMaxLength(50)
                .setChoices(new String[]{"个人", "科室"})
                .setPositiveButton("存储", R.color.text_blue_blue, new InputAndSelectDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(final String content, int index) {
                        // An empty name shows a toast and returns, leaving the dialog open with
                        // nothing posted.
                        if (TextUtils.isEmpty(content)) {
                            ToastUtils.show("请输入模板名称");
                            return;
                        }
                        Map<String, Object> map = new HashMap<>();
                        map.put("term_content", content);
                        int type = index == 0 ? 1 : 0;
                        map.put("term_person_type", type);
                        // collectResults adds the table values to map and returns it, so the
                        // posted body holds the name, the type and the table values.
                        Map<String, Object> dataMap = MydriasisTable.getInstance().collectResults(map);
                        doPost(dataMap);
                    }
                })
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoadingUtils.show((Activity) context);
                    }
                });
        // A non-empty tab_lxd_check preference hides the two choices; otherwise they are shown.
        String role_id = SpUtils.getString(context, "tab_lxd_check");
        if (!TextUtils.isEmpty(role_id)) {
            saveDialog.setChoicesVisible(false);
        } else {
            saveDialog.setChoicesVisible(true);
        }
        saveDialog.show();
    }

    private void doPost(Map<String, Object> dataMap) {
        LoadingDialog2.show((Activity) context);
        // fastjson turns the whole map, table values included, into the request body.
        String json = JSON.toJSONString(dataMap);
        ApiRepository.postOphtRecord(context, json, getDepartmentId())
                .subscribe(new ResultObserver<Base>() {
                    @Override
                    public void onSuccess(Base base) {
                        // The loading dialog is dismissed on both paths. Only success closes
                        // saveDialog, so after a failure the entered name is still there for
                        // another try.
                        LoadingDialog2.dismiss();
                        ToastUtils.show("添加成功");
                        saveDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog2.dismiss();
                        ToastUtils.show("添加失败");
                        super.onError(e);
                    }
                });

    }


    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }


    @Override
    public void fillData(Map<String, Object> data) {
        // Kept by reference, so later getData calls and mode switches write into the caller's map.
        examData = data;
        MydriasisTable.getInstance().setResults(data);
        //设置图片
        loadImages(context, data, "mydriasis_od_url_picture", "mydriasis_os_url_picture",
                "mydriasis_od_id_picture", "mydriasis_os_id_picture");
        //设置检眼镜选项
        ophthalmoscopy = getStringValue(data, "mydriasis_ophthalmoscopy");
        // Buttons are checked by child position 0 to 2, so the children of rg_20_90_d must stay in
        // "1", "2", "3" order. Checking fires the listener, which stores the same code again. Any
        // other value is kept as read and leaves the group unchanged.
        if (!TextUtils.isEmpty(ophthalmoscopy)) {
            if (ophthalmoscopy.equals("1")) {
                RadioButton rb_01 = (RadioButton) sideRadioGroup.getChildAt(0);
                rb_01.setChecked(true);
            } else if (ophthalmoscopy.equals("2")) {
                RadioButton rb_02 = (RadioButton) sideRadioGroup.getChildAt(1);
                rb_02.setChecked(true);
            } else if (ophthalmoscopy.equals("3")) {
                RadioButton rb_03 = (RadioButton) sideRadioGroup.getChildAt(2);
                rb_03.setChecked(true);
            }
        }
        //设置备注
        remarkEdit.setText(getStringValue(data, "mydriasis_rem"));
    }


    @Override
    public Map<String, Object> getData() {

        // Copies the current table values into examData first, then overwrites the picture ids,
        // the ophthalmoscope code and the remark. The returned map is the same object that was
        // passed to fillData.
        MydriasisTable.getInstance().collectResults(examData);

        // odValue and osValue are inherited from ReportFileAttachment and are read as they stand
        // at this call.
        examData.put("mydriasis_od_id_picture", odValue);
        examData.put("mydriasis_os_id_picture", osValue);
        examData.put("mydriasis_ophthalmoscopy", ophthalmoscopy);
        examData.put("mydriasis_rem", remarkEdit.getText().toString().trim());

        return examData;
    }


    @Override
    public void setRecordTime(String value) {
        itemName = value;
    }

    @Override
    public void bindData(Map<String, Object> data) {

    }

    @Override
    public String getPageName() {
        return itemName;
    }

    @Override
    public View getContentView() {
        return rootView;
    }

    /**
     * Called once from initView after inflation; it shows the ll_muban bar and wires both template
     * buttons.
     */
    public void initTemplateButtons() {

        templateRefer = (TextView) rootView.findViewById(R.id.tv_muban_yinyong);
        templateAdd = (TextView) rootView.findViewById(R.id.tv_muban_add);

        templatePicker = new MydriasisSelectDialog();
        LinearLayout muban = (LinearLayout) rootView.findViewById(R.id.ll_muban);
        muban.setVisibility(View.VISIBLE);


        templateRefer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getDepartmentId is read at click time, not at construction.
                templatePicker.showSelectDialog(context, getDepartmentId(), new MydriasisSelectDialog.OnBeanSelectedListener() {
                    @Override
                    public void onBeanSelected(MydriasisBean bean) {

                        // Only the term id is taken from the chosen bean; loadDetail fetches the
                        // full template.
                        loadDetail(bean.getTerm_id());
                    }
                });
            }
        });
        templateAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click builds and shows a new save dialog.
                subscribeFileSelection();
            }
        });
    }

}
