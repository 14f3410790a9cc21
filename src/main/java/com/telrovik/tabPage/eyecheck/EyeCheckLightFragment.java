/*
 * Hosts a table that is handed to EyeCheckManager, with template controls above it. One button
 * opens a SlitTemplatePicker and passes the picked SlitlampBean to the manager for display. The
 * other asks for a name, has the manager fill a new SlitlampBean and posts it as JSON. The patient
 * taken from the parent RGPDetailFragment supplies the department id for every template call. The
 * parent page moves OKDetailBean data in and out through setData and fillData, both routed through
 * EyeCheckManager.getInstance().
 */
package com.telrovik.tabPage.eyecheck;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.common.util.ResultObserver;
import app.common.core.util.SlitTemplatePicker;
import app.common.util.SpUtils;
import app.common.util.ToastUtils;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSON;
import com.cyrevio.iedealeye.hd.R;
import com.hb.dialog.dialog.InputAndSelectDialog;
import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.utils.KeyboardUtils;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.patient.SlitItemBean;
import com.veltevik.net.bean.patient.SlitlampBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.PeopleModel;

public class EyeCheckLightFragment extends BaseFragment {
    @BindView(R.id.layTable)
    TableLayout layTable;
    @BindView(R.id.tv_muban_yinyong)
    TextView mTvMuBanYY;
    @BindView(R.id.tv_muban_add)
    TextView mTvMuBanAdd;
    @BindView(R.id.ll_muban)
    LinearLayout mubanLL;

    private SlitTemplatePicker templatePicker;
    private PeopleModel patient;
    private InputAndSelectDialog dialog;

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eye_check_light;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initViews() {
        mubanLL.setVisibility(View.VISIBLE);
        // Every EyeCheckManager call in this class goes through getInstance, so template loading,
        // saving, fillData and setData all reach the object that this init call configured.
        EyeCheckManager.getInstance().init(getActivity(), layTable);

        templatePicker = new SlitTemplatePicker();
        // The cast requires the parent fragment to be an RGPDetailFragment. The patient is read
        // once, and its visit department id is reused by every later template request.
        patient = ((RGPDetailFragment) getParentFragment()).getPeopleModel();
        mTvMuBanYY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The templates offered are scoped by the patient's visit department id. A pick
                // fetches the full template by its slit id.
                templatePicker.show(getActivity(), patient.getVisitDeptId(), new SlitTemplatePicker.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(SlitItemBean item) {
                        loadSlitDetail(item.getSlit_id());
                    }
                });
            }
        });
        mTvMuBanAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSaveTemplateDialog();
            }
        });
    }

    private void loadSlitDetail(String id) {
        // Only onSuccess is overridden, so a failed fetch falls back to ResultObserver's default
        // handling and leaves the table as it was.
        ApiRepository.getSlitlamp(getActivity(), id, patient.getVisitDeptId())
                .subscribe(new ResultObserver<SlitlampBean>() {
                    @Override
                    public void onSuccess(SlitlampBean bean) {
                        EyeCheckManager.getInstance().showSlitlampBean(bean);
                    }
                });
    }

    private void showSaveTemplateDialog() {
        // The dialog is stored in a field so the success callback can dismiss it.
        dialog = new InputAndSelectDialog(getActivity())
                .builder().setTitle("存为模板")
                .setHint("输入模板名称")
                .setMaxLength(50)
                .setChoices(new String[]{"个人", "科室"})
                .setPositiveButton("存储", R.color.text_blue_blue, new InputAndSelectDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String value, int selectType) {
                        // An empty name returns with a toast before the bean is filled or any
                        // request is made.
                        if (TextUtils.isEmpty(value)) {
                            ToastUtils.show("请输入模板名称");
                            return;
                        }
                        SlitlampBean base = new SlitlampBean();
                        base.setSlit_name(value);
                        // The first option (personal) is stored as type 1
                        base.setSlit_type(selectType == 0 ? 1 : 0);
                        // Whatever fields the manager fills from the table are added to this named
                        // and typed bean before it is serialised with fastjson.
                        SlitlampBean detailBase = EyeCheckManager.getInstance().fillSlitlampBean(base);
                        // The loading dialog shown here is dismissed in both the success and the
                        // error callback.
                        LoadingDialog2.show(getActivity());
                        ApiRepository.postSlitlamp(getActivity(), JSON.toJSONString(detailBase), patient.getVisitDeptId())
                                .subscribe(new ResultObserver<Base>() {
                                    @Override
                                    public void onSuccess(Base checkRecord) {
                                        LoadingDialog2.dismiss();
                                        ToastUtils.show("添加成功");
                                        // Only a successful save dismisses the input dialog in
                                        // this code.
                                        dialog.dismiss();
                                    }
                                    @Override
                                    public void onError(Throwable e) {
                                        LoadingDialog2.dismiss();
                                        ToastUtils.show("添加失败");
                                        // super keeps ResultObserver's default error handling
                                        // after the local toast.
                                        super.onError(e);
                                    }
                                });
                    }
                }).setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The negative button hides the soft keyboard that the name field may have
                        // opened.
                        KeyboardUtils.hideSoftInput(getActivity());
                    }
                });
        // A non-empty value under tab_lxd_check hides the personal/department choice, and a
        // missing or empty value shows it.
        if (!TextUtils.isEmpty(SpUtils.getString(getActivity(), "tab_lxd_check"))) {
            dialog.setChoicesVisible(false);
        } else {
            dialog.setChoicesVisible(true);
        }
        dialog.show();
    }

    /**
     * Passes the bean to the manager, which writes the table's current values into it, and returns
     * the manager's result.
     */
    public OKDetailBean fillData(OKDetailBean bean) {
        return EyeCheckManager.getInstance().fillOkDetailBean(bean);
    }

    /**
     * Hands the record to the manager so the table shows its values.
     */
    public void setData(OKDetailBean detailBean) {
        EyeCheckManager.getInstance().setOkDetail(detailBean);
    }
}
