package com.telrovik.tabPage.rgpsd;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.base.BaseFragment;
import com.veltevik.net.bean.record.BrandParaListBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;

public class RGPSDPageFragment extends BaseFragment {

    /**
     * Both views are set by RGPSDPageFragment_ViewBinding and become null after unbind.
     */
    @BindView(R.id.layTable)
    TableLayout layTable;
    @BindView(2131428986)
    TextView addTv;

    private List<BrandParaListBean> brandParas = new ArrayList<>();

    private RgpSdTable helper;

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ok_sd;
    }

    @Override
    public void initData() {
        // initViews is empty here, so this call has no effect.
        initViews();
        // helper exists only after initData. checkInput, fillData and setData throw
        // NullPointerException if called before it. Each call creates a new helper and replaces
        // the add listener.
        helper = new RgpSdTable();
        helper.bind(this, getActivity(), layTable);
        addTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                helper.addTry();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    /**
     * 用于输入检测
     * 详见RgpSdTable.allTagsTrue
     */
    public boolean checkInput(){
       return  helper.allTagsTrue();
    }

    /**
     * 结束时由detail携带数据，此处无业务逻辑，只有数据
     * @param detail 携带数据的detail
     * @return 被修改后的detail，其实就是传入的对象
     */
    public OKDetailBean fillData(OKDetailBean detail) {
        return helper.toDetailBean(detail);
    }

    /**
     * 展示数据列表，此处无业务逻辑，只展示
     * @param cyBean 展示的对象，为bean
     */
    public void setData(OKDetailBean cyBean) {
        helper.loadDetailBean(cyBean);
    }

    public List<BrandParaListBean> getBrandParas() {
        // Returns the live list, not a copy. Nothing in this class adds to it.
        return brandParas;
    }
}
