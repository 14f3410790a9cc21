/*
 * Recheck page whose lens-fit table is held by the shared EyeAdaptTable instance. initViews hands
 * that instance the activity and the inflated TableLayout; fillData and setData then go through
 * the same instance rather than through this fragment.
 */
package com.telrovik.tabPage;

import android.widget.TableLayout;

import app.eye.table.EyeAdaptTable;

import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.base.BaseFragment;
import com.veltevik.net.bean.record.ok.OKDetailBean;

/**
 * OK-lens recheck page for the lens fit (adaptation) table. Binding and collecting go through the
 * EyeAdaptTable singleton.
 */
public class OKPageAdaFragment extends BaseFragment {

    private TableLayout layTable;

    public OKDetailBean fillData(OKDetailBean bean) {
        return EyeAdaptTable.getInstance().fillBean(bean);
    }

    public void setData(OKDetailBean detail) {
        EyeAdaptTable.getInstance().setDetail(detail);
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
        // rootView must already be inflated here, because the table is looked up in it.
        layTable = (TableLayout) rootView.findViewById(R.id.layTable);
        EyeAdaptTable.getInstance().init(getActivity(), layTable);
    }
}
