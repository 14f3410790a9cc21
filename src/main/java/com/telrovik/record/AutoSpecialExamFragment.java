/*
 * Builds one tab per template for a department. initViews fetches the template list, and on a
 * non-empty result setupTabs creates an AutoSpecialItemFragment for each template, passing its
 * position, its template code and the visit and department ids as arguments. setIds has to be
 * called before the views are created, because those ids are used when the request and the tab
 * arguments are built. selectTab may be called before or after the tabs exist, since it stores the
 * index for setupTabs to apply.
 */
package com.telrovik.record;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.view.MyTabLayout;
import com.renvovik.commonlib.view.TabViewPager;
import com.telrovik.adapter.FragmentAdapter;
import com.telrovik.history.R;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.AllTemplateBean;

import java.util.ArrayList;
import java.util.List;

public class AutoSpecialExamFragment extends BaseFragment{

    private MyTabLayout tabLayout;
    private TabViewPager viewPager;
    private String[] titles = null;
    private List<Fragment> fragments;
    private FragmentAdapter adapter;
    /**
     * -1 means no tab has been requested; selectTab replaces it with the latest requested index.
     */
    private int position=-1;

    private String visiId;
    private String treaId;
    private String deptId;


    @Override
    protected int getLayoutId() {
            return R.layout.fragment_special_exam;
    }

    public void setIds(String visiId, String treaId, String deptId){
        this.visiId=visiId;
        this.treaId=treaId;
        this.deptId=deptId;
    }
    @Override
    public void initData() {

    }

    @Override
    protected void initViews() {
        tabLayout = (MyTabLayout) rootView.findViewById(R.id.tab_layout);
        viewPager = (TabViewPager) rootView.findViewById(R.id.view_pager);

        ApiRepository.getAllTemplateList(getActivity(),deptId)
                .subscribe(new ResultObserver<ListModel<AllTemplateBean>>() {

                    @Override
                    public void onSuccess(ListModel<AllTemplateBean> data) {
                        // A null or empty list builds no tabs and leaves the pager without an
                        // adapter.
                        if(data!=null&&data.getList()!=null&&data.getList().size()>0){
                            setupTabs(data.getList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

    /**
     * 建立view和tab之间的联系
     */
    private void setupTabs(List<AllTemplateBean> data) {
        viewPager.setTabclose(true);
        fragments = new ArrayList<>();
        // titles and fragments share the index i, so tab i shows template i's name and page.
        titles=new String[data.size()];
        for (int i=0;i<data.size();i++) {
            titles[i]=data.get(i).getTemplate_name();
            Fragment fragment = new AutoSpecialItemFragment();
            Bundle args = new Bundle();
            args.putInt("position", i);
            args.putString("template_code",data.get(i).getTemplate_code());
            args.putString("visi_id", visiId);
            args.putString("depa_id", deptId);
            fragment.setArguments(args);
            fragments.add(fragment);
        }

        adapter = new FragmentAdapter(getChildFragmentManager(), getActivity(), fragments, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        //为每个Tab设置自定义视图
        for (int i = 0; i < titles.length; i++) {
            // The custom views are set after setupWithViewPager has created the tabs from the
            // pager, so getTabAt(i) finds a tab for each title.
            tabLayout.getTabAt(i).setCustomView(adapter.createTabHistoryItemView(i));
        }
        // Applies a tab chosen through selectTab before the list arrived, when the pager did not
        // yet exist.
        if(position>=0)
            viewPager.setCurrentItem(position);
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    public String getTitle(int position) {
        return titles[position];
    }
    public void selectTab(int position) {
        this.position=position;
        if (viewPager != null)
            viewPager.setCurrentItem(position);
    }
}
