package com.telrovik.tabPage;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TableLayout;

import butterknife.BindView;

import app.eye.table.EyeLightForm;

import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.RGPDetail;

/**
 * Keeps its own slit-lamp remark field. The table is held by the EyeLightForm singleton, which
 * collect and bind delegate to.
 */
public class RGPPageLightFragment extends BaseFragment {
    @BindView(R.id.layTable)
    TableLayout layTable;

    @BindView(R.id.et_slit_lamp_rem)
    EditText slitLampRemEt;

    public OKDetailBean collectOKDetail(OKDetailBean bean) {
        String slitLampRem = slitLampRemEt.getText().toString().trim();
        // An empty remark keeps the bean's previous value. When called from RGPPageLXDFragment
        // this write comes after the parent's and wins.
        if (!TextUtils.isEmpty(slitLampRem)) {
            bean.setSlit_lamp_rem(slitLampRem);    // 裂隙灯备注
        }
        return EyeLightForm.getInstance().collectOk(bean);
    }

    public RGPDetail collectDetail(RGPDetail bean) {
        String slitLampRem = slitLampRemEt.getText().toString().trim();
        if (!TextUtils.isEmpty(slitLampRem)) {
            bean.setSlit_lamp_rem(slitLampRem);    // 裂隙灯备注
        }
        return EyeLightForm.getInstance().collectRgp(bean);
    }

    public void bindOKDetail(OKDetailBean detail) {
        if (!TextUtils.isEmpty(detail.getSlit_lamp_rem())) {
            slitLampRemEt.setText(detail.getSlit_lamp_rem());    // 裂隙灯备注
        }
        InputValidators.bindChangeWatchers(slitLampRemEt);
        // Passing null for the RGP bean means the form holds one of the two bean types at a time.
        EyeLightForm.getInstance().setData(null, detail);
    }

    public void bindDetail(RGPDetail detail) {
        if (!TextUtils.isEmpty(detail.getSlit_lamp_rem())) {
            slitLampRemEt.setText(detail.getSlit_lamp_rem());    // 裂隙灯备注
        }
        InputValidators.bindChangeWatchers(slitLampRemEt);
        EyeLightForm.getInstance().setData(detail, null);
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ok_page_light;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        // Assumes this page sits inside RGPPageLXDFragment, which sits inside RGPDetailFragment.
        // Any other nesting throws here.
        EyeLightForm.getInstance().init(getActivity(), layTable, ((RGPDetailFragment) getParentFragment().getParentFragment()).getDetailType());
    }
}
