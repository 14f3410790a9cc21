/*
 * A slit-lamp page that pairs a remark field with a two-tab pager holding a light-table page and a
 * drawing page. Each bean type, OKDetailBean and RGPDetail, has a setData and a fillData overload.
 * setData fills the remark, attaches change watchers and forwards the bean to both child pages.
 * fillData writes the remark, then threads the bean through lightFragment and then shFragment,
 * each returning the bean the next step uses. A radio group picks which pager page is shown.
 */
package com.telrovik.tabPage;

import com.telrovik.history.R;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.view.TabViewPager;
import com.telrovik.adapter.FragmentAdapter;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.RGPDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 裂隙灯检查页
 */
public class RGPPageLXDFragment extends BaseFragment {

    private LinearLayout slitLampRemLayout;
    private EditText slitLampRemEt;
    private RadioButton rbOne, rbTwo;
    private RadioGroup tabRadioGroup;
    private TabViewPager viewPager;
    private String tabTitles[] = new String[]{"常规", "手绘"};
    /**
     * Both child pages are created along with this fragment. The same instances go to the adapter
     * and receive the setData and fillData calls, so replacing either one here breaks that link.
     */
    private RGPPageLightFragment lightFragment = new RGPPageLightFragment();
    private RGPPageSHFragment shFragment = new RGPPageSHFragment();
    private List<Fragment> pageFragments;
    private FragmentAdapter pagerAdapter;

    private void initPager() {
        // Two pages with an offscreen limit of 2 means the limit covers both of them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setTabclose(true);
        pageFragments = new ArrayList<>();
        pageFragments.add(lightFragment);
        pageFragments.add(shFragment);
        // The child fragment manager nests the pages under this fragment. RGPPageLightFragment
        // relies on that nesting to reach RGPDetailFragment two parents up.
        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), getActivity(), pageFragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
    }

    public OKDetailBean fillData(OKDetailBean bean) {
        String slitLampRem = slitLampRemEt.getText().toString().trim();
        // An empty remark is not written, so the bean keeps any remark it already had.
        if (!TextUtils.isEmpty(slitLampRem)) {
            bean.setSlit_lamp_rem(slitLampRem);    // 裂隙灯备注
        }
        // The light page runs before the drawing page. Each returns the bean that is passed on, so
        // a different object returned by the first is what the second fills.
        bean = lightFragment.collectOKDetail(bean);
        bean = shFragment.applyImageIds(bean);
        return bean;
    }

    public RGPDetail fillData(RGPDetail bean) {
        String slitLampRem = slitLampRemEt.getText().toString().trim();
        if (!TextUtils.isEmpty(slitLampRem)) {
            bean.setSlit_lamp_rem(slitLampRem);    // 裂隙灯备注
        }
        bean = lightFragment.collectDetail(bean);
        bean = shFragment.applyImageIds(bean);
        return bean;
    }

    public void setData(OKDetailBean detail) {
        // An empty stored remark leaves the field's current text in place.
        if (!TextUtils.isEmpty(detail.getSlit_lamp_rem())) {
            slitLampRemEt.setText(detail.getSlit_lamp_rem());
        }
        InputValidators.bindChangeWatchers(slitLampRemEt);
        lightFragment.bindOKDetail(detail);
        shFragment.loadImages(detail);
    }

    public void setData(RGPDetail detail) {
        if (!TextUtils.isEmpty(detail.getSlit_lamp_rem())) {
            slitLampRemEt.setText(detail.getSlit_lamp_rem());
        }
        InputValidators.bindChangeWatchers(slitLampRemEt);
        lightFragment.bindDetail(detail);
        shFragment.loadImages(detail);
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lxd_check;
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        slitLampRemLayout = (LinearLayout) rootView.findViewById(R.id.ll_slit_lamp_rem);
        slitLampRemEt = (EditText) rootView.findViewById(R.id.et_slit_lamp_rem);
        slitLampRemLayout.setVisibility(View.VISIBLE);

        rbOne = (RadioButton) rootView.findViewById(R.id.rb_one);
        rbTwo = (RadioButton) rootView.findViewById(R.id.rb_two);
        tabRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_one);
        viewPager = (TabViewPager) rootView.findViewById(R.id.view_pager);
        initPager();
        // Button rb_one shows page 0 and rb_two shows page 1. Other ids are ignored, and paging
        // does not update the buttons.
        tabRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_one) {
                    viewPager.setCurrentItem(0);
                } else if (checkedId == R.id.rb_two) {
                    viewPager.setCurrentItem(1);
                }
            }
        });

    }
}
