/*
 * Shows and collects a detail table by handing layTable to the shared RgpDetailTable.getInstance()
 * and delegating every load and save to it, for either an OKDetailBean or an RGPDetail. initViews
 * sets the table up with the parent's detail type, and the setData and fillData overloads then
 * call that same instance.
 */
package com.telrovik.tabPage.okjcj;

import android.widget.TableLayout;

import butterknife.BindView;

import app.eye.table.RgpDetailTable;

import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.fragment.RGPDetailFragment;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.RGPDetail;

public class OKJCJPageBottomFragment extends BaseFragment {
    // 整个表格布局
    @BindView(R.id.layTable)
    TableLayout layTable;

    @Override
    protected int getLayoutId() {
        return R.layout.ok_page_tab;
    }

    @Override
    protected void initViews() {
        // The parent must be an RGPDetailFragment, or the cast throws.
        RgpDetailTable.getInstance().init(getActivity(), layTable, ((RGPDetailFragment) getParentFragment()).getDetailType());
    }

    @Override
    public void initData() {

    }

    /**
     * 将OK数据填充到OKDetailBean对象中并返回。
     *
     * @param okDetailBean 要填充数据的OKDetailBean对象
     * @return 填充后的OKDetailBean对象
     */
    public OKDetailBean fillData(OKDetailBean okDetailBean) {
        return RgpDetailTable.getInstance().fillOkBean(okDetailBean);
    }

    /**
     * 将RGP数据填充到RGPDetail对象中并返回。
     *
     * @param rgpDetail 要填充数据的RGPDetail对象
     * @return 填充后的RGPDetail对象
     */
    public RGPDetail fillData(RGPDetail rgpDetail) {
        return RgpDetailTable.getInstance().fillRgpDetail(rgpDetail);
    }

    /**
     * 显示OK详细数据
     *
     * @param okDetailBean OK详细数据对象
     */
    public void setData(OKDetailBean okDetailBean) {
        // setDetails takes the RGP detail first and the OK bean second, and the unused slot is
        // passed as null.
        RgpDetailTable.getInstance().setDetails(null, okDetailBean);
    }

    /**
     * 显示RGP详细信息数据。
     *
     * @param detail RGP详细信息的数据对象。
     */
    public void setData(RGPDetail detail) {
        RgpDetailTable.getInstance().setDetails(detail, null);
    }


    @Override
    public boolean isPermissionGranted() {
        return false;
    }
}
