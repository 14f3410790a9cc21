/*
 * Wraps a table that the shared RgpDetailTable instance both fills and reads. initViews passes
 * that instance the activity, the table and the parent's detail type, so the parent must be an
 * RGPDetailFragment. The fillData overloads copy form values into an OK or RGP bean. The setData
 * overloads display a bean and pass null for the other kind.
 */
package com.telrovik.tabPage.rgpcj;

import com.telrovik.history.R;
import android.widget.TableLayout;

import app.eye.table.RgpDetailTable;

import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.fragment.RGPDetailFragment;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.RGPDetail;

public class RGPCJPageBottomFragment extends BaseFragment {

    private TableLayout table;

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
        // If the parent fragment is not an RGPDetailFragment, this cast throws ClassCastException.
        RgpDetailTable.getInstance().init(getActivity() , table, ((RGPDetailFragment)getParentFragment()).getDetailType());
    }

    @Override
    public void initData() {

    }

    public OKDetailBean fillData(OKDetailBean detailBean) {
        return RgpDetailTable.getInstance().fillOkBean(detailBean);
    }

    public RGPDetail fillData(RGPDetail detailBean) {
        return RgpDetailTable.getInstance().fillRgpDetail(detailBean);
    }

    public void setData(OKDetailBean recordBean) {
        // RgpDetailTable tells the two bean kinds apart by which argument is non-null.
        RgpDetailTable.getInstance().setDetails(null,recordBean);
    }


    public void setData(RGPDetail recordBean) {
        RgpDetailTable.getInstance().setDetails(recordBean,null);
    }



}
