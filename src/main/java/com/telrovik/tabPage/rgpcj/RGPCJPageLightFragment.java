/*
 * Handles the slit lamp part of an OK or RGP detail. A table is driven by the shared EyeLightForm
 * instance, and this fragment manages the remark field itself. The save methods copy the trimmed
 * remark into the bean, let EyeLightForm add its own values, and return the bean. The show methods
 * restore the remark, bind InputValidators change watchers to the field, and then pass the bean to
 * EyeLightForm.
 */
package com.telrovik.tabPage.rgpcj;

import com.telrovik.history.R;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import app.eye.table.EyeLightForm;

import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.RGPDetail;

public class RGPCJPageLightFragment extends BaseFragment {

    private TableLayout table;
    private LinearLayout slitLampLayout;
    private EditText slitLampEdit;

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ok_page_tab;
    }

    @Override
    protected void initViews() {
        table = rootView.findViewById(R.id.layTable);
        slitLampLayout = rootView.findViewById(R.id.ll_slit_lamp_rem);
        slitLampEdit = rootView.findViewById(R.id.et_slit_lamp_rem);
        // The remark row in the shared ok_page_tab layout is shown only by this fragment.
        slitLampLayout.setVisibility(View.VISIBLE);
        // The parent must be an RGPDetailFragment, which supplies the detail type.
        EyeLightForm.getInstance().init(getActivity() , table, ((RGPDetailFragment)getParentFragment()).getDetailType());
    }

    @Override
    public void initData() {

    }

    public OKDetailBean saveOkDetail(OKDetailBean detailBean) {
        String lampRem = slitLampEdit.getText().toString().trim();
        // A blank remark leaves the bean's existing value in place, so emptying the field does not
        // clear a stored remark.
        if(!TextUtils.isEmpty(lampRem)){
            detailBean.setSlit_lamp_rem(lampRem);
        }
        return EyeLightForm.getInstance().collectOk(detailBean);
    }

    public RGPDetail saveRgpDetail(RGPDetail detailBean) {
        String lampRem = slitLampEdit.getText().toString().trim();
        if(!TextUtils.isEmpty(lampRem)){
            detailBean.setSlit_lamp_rem(lampRem);
        }
        return EyeLightForm.getInstance().collectRgp(detailBean);
    }

    public void showOkDetail(OKDetailBean recordBean) {
        // recordBean must not be null. If the stored remark is empty, the field keeps its current
        // text.
        if(!TextUtils.isEmpty(recordBean.getSlit_lamp_rem())){
            slitLampEdit.setText(recordBean.getSlit_lamp_rem());
        }
        // Watchers are bound only after setText, so the restored text is already in place when
        // they attach.
        InputValidators.bindChangeWatchers(slitLampEdit);
        EyeLightForm.getInstance().setData(null, recordBean);
    }


    public void showRgpDetail(RGPDetail recordBean) {
        if(!TextUtils.isEmpty(recordBean.getSlit_lamp_rem())){
            slitLampEdit.setText(recordBean.getSlit_lamp_rem());
        }
        InputValidators.bindChangeWatchers(slitLampEdit);
        EyeLightForm.getInstance().setData(recordBean, null);
    }

}
