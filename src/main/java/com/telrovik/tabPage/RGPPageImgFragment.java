/*
 * A table page run by the shared EyeTableBuilder singleton. initViews hands it layTable, and
 * setData and fillData pass an RGPDetail through to it. onDestroyView releases this page's table
 * from the builder.
 */
package com.telrovik.tabPage;

import android.widget.TableLayout;

import butterknife.BindView;

import app.eye.table.EyeTableBuilder;

import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.base.BaseFragment;
import com.veltevik.net.bean.record.rep.RGPDetail;

public class RGPPageImgFragment extends BaseFragment {

    @BindView(R.id.layTable)
    TableLayout layTable;

    public RGPDetail fillData(RGPDetail bean) {
        // The returned bean is whatever EyeTableBuilder returns, which may be a different object
        // from the one passed in.
        return EyeTableBuilder.getInstance().fillDetail(bean);
    }

    public void setData(RGPDetail detail) {
        EyeTableBuilder.getInstance().setDetail(detail);
    }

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
        EyeTableBuilder.getInstance().init(getActivity(), layTable);
    }

    @Override
    public void onDestroyView() {
        // initViews pointed the shared EyeTableBuilder at this page's table; unbinding clears layTable.
        EyeTableBuilder.getInstance().release(layTable);
        // The release comes before the superclass call, so layTable is still set when it is passed
        // in.
        super.onDestroyView();
    }
}
