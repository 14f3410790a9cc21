package com.telrovik.tabPage.rgpff;

import android.widget.TableLayout;

import butterknife.BindView;

import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.base.BaseFragment;
import com.veltevik.net.bean.record.ok.OKDetailBean;

public class RGPFfPageEyeFragment extends BaseFragment {

    /**
     * Set by RGPFfPageEyeFragment_ViewBinding from R.id.layTable, and set back to null by
     * unbind.
     */
    @BindView(R.id.layTable)
    TableLayout layTable;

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
        // Table data is read and written through EyeTableBuilder.getInstance(), not kept in fields
        // of this fragment.
        EyeTableBuilder.getInstance().init(getActivity(), layTable);

    }

    @Override
    public void onDestroyView() {
        // initViews pointed the shared EyeTableBuilder at this page's table; unbinding clears layTable.
        EyeTableBuilder.getInstance().release(layTable);
        super.onDestroyView();
    }

    /**
     * 结束时由detail携带数据
     * @param detail 携带数据的detail
     * @return 被修改后的detail，其实就是传入的对象
     */
    public OKDetailBean fillData(OKDetailBean detail) {
        return EyeTableBuilder.getInstance().applyToBean(detail);
    }

    /**
     * 展示detail
     * @param detail 展示的对象
     */
    public void setData(OKDetailBean detail) {
        EyeTableBuilder.getInstance().setDetailBean(detail);
    }
}
