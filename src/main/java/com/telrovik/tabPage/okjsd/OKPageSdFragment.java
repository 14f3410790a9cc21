package com.telrovik.tabPage.okjsd;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.BindView;

import app.common.util.ResultObserver;

import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.base.BaseFragment;
import com.telrovik.fragment.RGPDetailFragment;
import com.veltevik.net.bean.record.BrandParaListBean;
import com.veltevik.net.bean.record.ok.JPSDBean;
import app.net.ApiRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the trial table for the OK device form. The parent fragment is cast to RGPDetailFragment
 * both here and in the load callback.
 */
public class OKPageSdFragment extends BaseFragment {

    @BindView(R.id.layTable)
    TableLayout layTable;
    @BindView(R.id.tv_add)
    TextView addTv;

    private RthoKTrialTable trialTable;
    private List<BrandParaListBean> brandParaList = new ArrayList<>();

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
        initViews();

        // The presenter must exist before loadBrandParas runs, because its success callback calls
        // trialTable.loadFromBean.
        trialTable = new RthoKTrialTable();
        trialTable.init(this, getActivity(), layTable);

        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trialTable.addTrial();
            }
        });

        loadBrandParas();
    }

    private void loadBrandParas() {
        //加载品牌
        RGPDetailFragment parentFragment = (RGPDetailFragment) getParentFragment();
        // The parent must be an RGPDetailFragment. Any other parent fails the cast above, and a
        // null parent throws.
        String deptId = parentFragment.getPeopleModel().getVisitDeptId();
        // The form is filled when the brand list arrives, and again by showResult when the record
        // arrives. If the request fails, the table's brands stay unfilled.
        ApiRepository.getBrandParaList(getContext(), deptId).subscribe(new ResultObserver<List<BrandParaListBean>>() {
            @Override
            public void onSuccess(List<BrandParaListBean> brandParaListBeans) {
                if (getParentFragment() == null) return;
                //保存一份拷贝
                brandParaList.clear();
                // Clearing and refilling keeps the same list instance, so callers of getBrandParas
                // see the new contents.
                brandParaList.addAll(brandParaListBeans);

                //从主界面获取OK设备单
                trialTable.loadFromBean(((RGPDetailFragment) getParentFragment()).getJpsdDetail());

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    // Fills the table from the parent's record (RGPDetailFragment calls it when the record
    // arrives); its brands show only once the brand list is there.
    public void showResult() {
        trialTable.loadFromBean(((RGPDetailFragment) getParentFragment()).getJpsdDetail());
    }

    //获取Ok镜片设备单
    public JPSDBean fillData(JPSDBean bean) {
        // Works only after initData has created trialTable.
        return trialTable.collectJpsdBean(bean);
    }

    @Override
    protected void initViews() {

    }

    /**
     * Returns the live list, not a copy. It is empty until the brand request succeeds.
     */
    public List<BrandParaListBean> getBrandParas() {
        return brandParaList;
    }
}
