/*
 * The light-table page inside the slit-lamp pager, with a collect and a bind method for each bean
 * type. The bind methods pass their bean in its own slot with null in the other. initViews hands
 * EyeLightForm the table and the detail type.
 */
package com.telrovik.tabPage;

import android.widget.TableLayout;

import butterknife.BindView;

import app.eye.table.EyeLightForm;

import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.fragment.RGPDetailFragment;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.RGPDetail;

/**
 * The table is held by the EyeLightForm singleton, which collect and bind delegate to.
 */
public class RGPPageLightFragment extends BaseFragment {
    @BindView(R.id.layTable)
    TableLayout layTable;

    public OKDetailBean collectOKDetail(OKDetailBean bean) {
        return EyeLightForm.getInstance().collectOk(bean);
    }

    public RGPDetail collectDetail(RGPDetail bean) {
        return EyeLightForm.getInstance().collectRgp(bean);
    }

    public void bindOKDetail(OKDetailBean detail) {
        EyeLightForm.getInstance().setData(null, detail);
    }

    public void bindDetail(RGPDetail detail) {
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
        // The parent is the slit-lamp page that adds this page through its child fragment manager.
        // The grandparent must be an RGPDetailFragment, or the cast throws.
        EyeLightForm.getInstance().init(getActivity(), layTable, ((RGPDetailFragment) getParentFragment().getParentFragment()).getDetailType());
    }
}
