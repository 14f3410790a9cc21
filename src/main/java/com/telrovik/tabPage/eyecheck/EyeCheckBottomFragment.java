/*
 * Hosts a table of paired OD/OS text inputs that the shared EyeCheckRowManager builds and fills,
 * and adds template controls above it. initViews gives the bound layTable to the manager, reads
 * the patient from the parent RGPDetailFragment, and wires the two template buttons. One button
 * opens an OphtTemplatePicker and loads the chosen OphtBean into the rows through the manager. The
 * other asks for a name, copies the rows into a new OphtBean and posts it as JSON. The parent page
 * moves record data in and out through setData and fillData, and onDestroyView detaches the table
 * before the views are unbound.
 */
package com.telrovik.tabPage.eyecheck;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.core.util.OphtTemplatePicker;
import app.common.util.ToastUtils;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSON;
import com.cyrevio.iedealeye.hd.R;
import com.hb.dialog.dialog.InputAndSelectDialog;
import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.telrovik.fragment.RGPDetailFragment;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.patient.OphtBean;
import com.veltevik.net.bean.patient.OphtItemBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.PeopleModel;

public class EyeCheckBottomFragment extends BaseFragment {
    @BindView(R.id.layTable)
    TableLayout layTable;
    @BindView(R.id.tv_muban_yinyong)
    TextView mTvMuBanYY;
    @BindView(R.id.tv_muban_add)
    TextView mTvMuBanAdd;
    @BindView(R.id.ll_muban)
    LinearLayout mubanLL;

    private OphtTemplatePicker templatePicker;
    private PeopleModel patient;
    private InputAndSelectDialog dialog;

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ok_page_tab;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        mubanLL.setVisibility(View.VISIBLE);
        // Rebuilds the rows inside this fragment's layTable. The singleton keeps these views, so
        // the fragment that called init last owns the rows that fillData and setData read
        // and write.
        EyeCheckRowManager.getInstance().init(getActivity(), layTable);
        templatePicker = new OphtTemplatePicker();
        // The cast requires the parent fragment to be an RGPDetailFragment, or it throws
        // ClassCastException. The patient is read once here, so every later template call uses the
        // visit department id present when the views were built.
        patient = ((RGPDetailFragment) getParentFragment()).getPeopleModel();
        mTvMuBanYY.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The template list is scoped by the patient's visit department id. Choosing an
                // item fetches that template's full content by its opht id.
                templatePicker.show(getActivity(), patient.getVisitDeptId(), new OphtTemplatePicker.OnItemSelectListener() {
                    @Override
                    public void onItemSelect(OphtItemBean item) {
                        loadOphtDetail(item.getOpht_id());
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

    @Override
    public void onDestroyView() {
        // initViews pointed the shared EyeCheckRowManager at this page's table; unbinding clears layTable.
        EyeCheckRowManager.getInstance().release(layTable);
        super.onDestroyView();
    }

    private void loadOphtDetail(String id) {
        // Only onSuccess is overridden, so a failed fetch gets ResultObserver's default handling.
        // The rows change only when the response arrives, and it overwrites whichever four rows
        // the manager holds at that moment.
        ApiRepository.getOphtDetail(getActivity(), id, patient.getVisitDeptId())
                .subscribe(new ResultObserver<OphtBean>() {
                    @Override
                    public void onSuccess(OphtBean bean) {
                        EyeCheckRowManager.getInstance().showOphtBean(bean);
                    }
                });
    }

    private void showSaveTemplateDialog() {
        // The dialog is kept in a field so the success callback of the save request can dismiss
        // it.
        dialog = new InputAndSelectDialog(getActivity())
                .builder().setTitle("存为模板")
                .setHint("输入模板名称")
                .setMaxLength(50)
                .setChoices(new String[]{"个人", "科室"})
                .setPositiveButton("存储", R.color.text_blue_blue, new InputAndSelectDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(String value, int selectType) {
                        // An empty name returns with a toast before any bean is built or any
                        // request is sent.
                        if (TextUtils.isEmpty(value)) {
                            ToastUtils.show("请输入模板名称");
                            return;
                        }
                        OphtBean base = new OphtBean();
                        base.setOpht_name(value);
                        // The first option (personal) is stored as type 1
                        base.setOpht_type(selectType == 0 ? 1 : 0);
                        // fillOphtBean writes the trimmed row text into this same bean by row
                        // index: row 0 goes to disk, 1 to cd, 2 to macular and 3 to other. It then
                        // returns the bean.
                        OphtBean detailBase = EyeCheckRowManager.getInstance().fillOphtBean(base);
                        // The loading dialog is shown before the request, and each of the two
                        // callbacks dismisses it.
                        LoadingDialog2.show(getActivity());
                        ApiRepository.postSlitRecord(getActivity(), JSON.toJSONString(detailBase), patient.getVisitDeptId())
                                .subscribe(new ResultObserver<Base>() {
                                    @Override
                                    public void onSuccess(Base checkRecord) {
                                        LoadingDialog2.dismiss();
                                        ToastUtils.show("添加成功");
                                        // The input dialog is dismissed here only on success. The
                                        // error branch does not call dismiss.
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        LoadingDialog2.dismiss();
                                        ToastUtils.show("添加失败");
                                        // Calling super keeps ResultObserver's own error handling
                                        // after the local toast.
                                        super.onError(e);
                                    }
                                });
                    }
                })
                .setNegativeButton("", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
        // A non-empty value under tab_bottom_check hides the personal/department choice, and a
        // missing or empty value shows it.
        if (!TextUtils.isEmpty(SpUtils.getString(getActivity(), "tab_bottom_check"))) {
            dialog.setChoicesVisible(false);
        } else {
            dialog.setChoicesVisible(true);
        }
        dialog.show();
    }

    /**
     * Returns the same bean with its disk, cd, macular and other OD/OS fields set from rows 0 to
     * 3. If the manager has no rows, for example after release, the bean comes back unchanged.
     */
    public OKDetailBean fillData(OKDetailBean bean) {
        return EyeCheckRowManager.getInstance().fillOKDetailBean(bean);
    }

    /**
     * The manager stores the bean and rebuilds its table so the rows show the bean's values. With
     * no table held, only the bean is kept, and a later init shows it.
     */
    public void setData(OKDetailBean detailBean) {
        EyeCheckRowManager.getInstance().setDetail(detailBean);
    }
}
