/*
 * Hosts a table whose rows are handled by the shared LightDetailTable instance: initViews gives it
 * the activity and the bound layTable, and sendDetail forwards each OKDetail to its updateDetail,
 * so the fragment itself keeps no detail state.
 */
package com.telrovik.tabPage;

import android.widget.TableLayout;

import butterknife.BindView;

import app.eye.table.LightDetailTable;

import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.base.BaseFragment;
import com.veltevik.net.bean.record.rep.OKDetail;

public class OKPageLightFragment extends BaseFragment {

    @BindView(R.id.layTable)
    TableLayout layTable;

    public void sendDetail(OKDetail detailList) {
        LightDetailTable.getInstance().updateDetail(detailList);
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
        LightDetailTable.getInstance().init(getActivity(), layTable);
    }
}
