package com.telrovik.tabPage.okjff;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import butterknife.BindView;

import app.eye.table.EyeAdaptTable;

import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.base.BaseFragment;
import com.veltevik.net.bean.record.ok.OKDetailBean;

public class OKJFfPageEyeFragment extends BaseFragment {

    @BindView(R.id.layTable)  TableLayout layTable;
    @BindView(R.id.ll_slit_lamp_rem)  LinearLayout slitLampRemLL;
    @BindView(R.id.et_slit_lamp_rem)  EditText slitLampRemEt;

    @Override
    protected int getLayoutId() {
        return R.layout.ok_page_tab;
    }

    @Override
    protected void initViews() {
        // The table is a shared singleton, so init points it at this fragment's layTable. The slit
        // lamp remark row is hidden by the layout and shown by the pages that read it.
        slitLampRemLL.setVisibility(View.VISIBLE);
        EyeAdaptTable.getInstance().init(getActivity(), layTable);
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    public OKDetailBean fillData(OKDetailBean detail) {
        String slitLampRem = slitLampRemEt.getText().toString().trim();
        // A blank remark keeps the detail's existing remark instead of clearing it.
        if (!TextUtils.isEmpty(slitLampRem)) {
            detail.setSlit_lamp_rem(slitLampRem);
        }
        return EyeAdaptTable.getInstance().fillBean(detail);
    }

    public void setData(OKDetailBean detail) {
        // An empty saved remark leaves whatever text the field already holds.
        if (!TextUtils.isEmpty(detail.getSlit_lamp_rem())) {
            slitLampRemEt.setText(detail.getSlit_lamp_rem());
        }
        EyeAdaptTable.getInstance().setDetail(detail);
    }
}
