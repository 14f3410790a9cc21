/*
 * Fragment that pairs a slit lamp remark field with a table run by the shared EyeLightForm
 * singleton, for either an OKDetailBean or an RGPDetail. initViews must run before the save or
 * show methods: it shows the remark row and points the form at this fragment's table with the
 * parent's detail type. The save methods write the remark into the bean and let the form collect
 * the rest. The show methods load the remark, attach watchers and hand the bean to the form.
 */
package com.telrovik.tabPage.okjcj;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import butterknife.BindView;

import app.eye.table.EyeLightForm;

import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.RGPDetail;

public class OKJCJPageLightFragment extends BaseFragment {

    @BindView(R.id.layTable)  TableLayout layTable;
    @BindView(R.id.ll_slit_lamp_rem)  LinearLayout slitLampRemLL;
    @BindView(R.id.et_slit_lamp_rem)  EditText slitLampRemEt;

    @Override
    protected int getLayoutId() {
        return R.layout.ok_page_tab;
    }

    @Override
    protected void initViews() {
        slitLampRemLL.setVisibility(View.VISIBLE);
        // The parent must be an RGPDetailFragment, or this cast throws ClassCastException.
        EyeLightForm.getInstance().init(getActivity(), layTable, ((RGPDetailFragment)getParentFragment()).getDetailType());
    }

    @Override
    public void initData() {

    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    public OKDetailBean saveOkDetail(OKDetailBean detail) {
        String slitLampRem = slitLampRemEt.getText().toString().trim();
        // A blank remark is skipped, so the bean keeps any remark it already had instead of being
        // cleared.
        if (!TextUtils.isEmpty(slitLampRem)) {
            detail.setSlit_lamp_rem(slitLampRem);
        }
        return EyeLightForm.getInstance().collectOk(detail);
    }

    public RGPDetail saveRgpDetail(RGPDetail detail) {
        String slitLampRem = slitLampRemEt.getText().toString().trim();
        if (!TextUtils.isEmpty(slitLampRem)) {
            detail.setSlit_lamp_rem(slitLampRem);
        }
        return EyeLightForm.getInstance().collectRgp(detail);
    }

    public void showOkDetail(OKDetailBean detail) {
        if (!TextUtils.isEmpty(detail.getSlit_lamp_rem())) {
            slitLampRemEt.setText(detail.getSlit_lamp_rem());
        }
        InputValidators.bindChangeWatchers(slitLampRemEt);
        // The OK bean goes in the second argument with null first, while showRgpDetail uses the
        // opposite slots.
        EyeLightForm.getInstance().setData(null, detail);
    }

    public void showRgpDetail(RGPDetail detail) {
        if (!TextUtils.isEmpty(detail.getSlit_lamp_rem())) {
            slitLampRemEt.setText(detail.getSlit_lamp_rem());
        }
        InputValidators.bindChangeWatchers(slitLampRemEt);
        EyeLightForm.getInstance().setData(detail, null);
    }
}
