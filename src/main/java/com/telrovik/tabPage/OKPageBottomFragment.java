/*
 * Hosts a table whose rows are handled by the shared OkDetailTable instance: initViews gives it
 * the activity and the bound layTable, and sendDetail forwards each OKDetail to its updateDetail,
 * so the fragment itself keeps no detail state.
 */
package com.telrovik.tabPage;

import android.widget.TableLayout;

import butterknife.BindView;

import app.eye.table.OkDetailTable;

import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.base.BaseFragment;
import com.veltevik.net.bean.record.rep.OKDetail;

public class OKPageBottomFragment extends BaseFragment {

    @BindView(R.id.layTable)
    TableLayout layTable;

    public void sendDetail(OKDetail detailList) {
        OkDetailTable.getInstance().updateDetail(detailList);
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
        OkDetailTable.getInstance().init(getActivity(), layTable);
    }
}
