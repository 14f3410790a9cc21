/*
 * A table page whose work is done by the shared RgpDetailTable singleton. initViews points the
 * singleton at this page's layTable with the parent's detail type. Each setData overload passes
 * its bean in its own slot with null in the other. fillData returns whatever the singleton fills.
 */
package com.telrovik.tabPage;

import android.widget.TableLayout;

import butterknife.BindView;

import app.eye.table.RgpDetailTable;

import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.fragment.RGPDetailFragment;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.RGPDetail;

public class RGPPageBottomFragment extends BaseFragment {

    @BindView(R.id.layTable)
    TableLayout layTable;

    public OKDetailBean fillData(OKDetailBean bean) {
        return RgpDetailTable.getInstance().fillOkBean(bean);
    }

    public RGPDetail fillData(RGPDetail bean) {
        return RgpDetailTable.getInstance().fillRgpDetail(bean);
    }

    public void setData(OKDetailBean detail) {
        RgpDetailTable.getInstance().setDetails(null, detail);
    }

    public void setData(RGPDetail detail) {
        RgpDetailTable.getInstance().setDetails(detail,null);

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
        // The direct parent is cast to RGPDetailFragment, so this page must be hosted by one; any
        // other host makes the cast throw.
        RgpDetailTable.getInstance().init(getActivity(),layTable,((RGPDetailFragment)getParentFragment()).getDetailType());
    }
}
