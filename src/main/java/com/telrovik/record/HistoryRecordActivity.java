/*
 * Hosts the patient record history screen. It reads the treatment, patient and department ids and
 * the mode flags from the launching intent, then builds a tabbed pager whose pages are the record
 * fragments. The child fragments read the ids back through getTreatId, getPatientId and getDeptId
 * by casting their host, so initBaseView stores them before setupViewPager creates the pages. A
 * PACS tab is added only for tenants listed in RecordConstants, and a "hzzl" type opens the screen
 * on the second tab.
 */
package com.telrovik.record;

import com.telrovik.history.R;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.TextView;

import app.common.util.SpUtils;
import app.record.RecordConstants;

import com.google.gson.Gson;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.view.TabViewPager;
import com.telrovik.adapter.FragmentAdapter;
import com.veltevik.net.bean.amb.LoginBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryRecordActivity extends BaseLibActivity
        implements BaseLibFragment.BackHandledInterface {

    //Tab开到页面数量
    private int pageLimit = 2;

    private TabLayout tabLayout;
    private TabViewPager viewPager;
    private TextView backIcon;

    private FragmentAdapter adapter;
    private List<Fragment> fragments;

    private String type;
    /**
     * These empty defaults are replaced in initBaseView by getStringExtra, which returns null when
     * the intent lacks the extra.
     */
    private String treatId = "";
    private String patientId = "";
    private String deptId = "";
    /**
     * The "auto" intent extra, -1 when absent. The value 1 swaps the specialist exam page for
     * AutoSpecialExamFragment.
     */
    private int autoMode;

    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {

    }

    @Override
    public void initBaseView() {
        //标题
        setToolbarTitle("病历记录");
        type = getIntent().getStringExtra("type");
        autoMode = getIntent().getIntExtra("auto", -1);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        backIcon = findViewById(R.id.icon_back);
        treatId = getIntent().getStringExtra("treatId");
        patientId = getIntent().getStringExtra("patientId");
        deptId = getIntent().getStringExtra("deptId");
        backIcon.setOnClickListener(view -> finish());
        setupViewPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_record;
    }

    private void setupViewPager() {
        //设置顶部支持滑动viewPager页数,默认为1
        viewPager.setOffscreenPageLimit(pageLimit);
        viewPager.setTabclose(true);
        fragments = new ArrayList<>();

        //综合验光
        ComprehensiveLorvaniaFragment fragment0 = new ComprehensiveLorvaniaFragment();
        fragments.add(fragment0);
        //专科检查
        SpecialExamFragment fragment1 = new SpecialExamFragment();
        if (autoMode == 1) {
            AutoSpecialExamFragment fragment1_1 = new AutoSpecialExamFragment();
            fragment1_1.setIds(getIntent().getStringExtra("visi_id"), treatId, deptId);
            fragments.add(fragment1_1);
        } else {
            fragments.add(fragment1);
        }

        //医嘱
        DoctorAdviceFragment fragment2 = new DoctorAdviceFragment();
        fragments.add(fragment2);
        //门诊病历
        OutpatientRecordsFragment fragment3 = new OutpatientRecordsFragment();
        fragments.add(fragment3);
        //配镜单
        GlassesFragment fragment4 = new GlassesFragment();
        fragments.add(fragment4);

        // Each branch keeps titles in step with fragments: the PACS branch adds a sixth fragment
        // and a sixth title, and the other branch stays at five of each. The loop below calls
        // getTabAt for every title index.
        String[] titles;
        // Expects "tenant_list" saved as JSON; its tenant id is checked against the first three
        // entries of firstTemplateIds.
        String s = SpUtils.getString(this, "tenant_list");
        LoginBean.TenantBean tenantBean = new Gson().fromJson(s, LoginBean.TenantBean.class);
        if (RecordConstants.firstTemplateIds[0].equals(tenantBean.getTenantId()) ||
                RecordConstants.firstTemplateIds[1].equals(tenantBean.getTenantId()) ||
                RecordConstants.firstTemplateIds[2].equals(tenantBean.getTenantId())) {
            //门诊PACS
            PacsFragment fragment6 = new PacsFragment();
            fragments.add(fragment6);

            //初始化顶部tab标题集合
            titles = new String[]{
                    getResources().getString(R.string.title_zh_yg),
                    getResources().getString(R.string.title_specialized_examination),
                    getResources().getString(R.string.title_yizhu),
                    getResources().getString(R.string.title_menzhenbingli),
                    getResources().getString(R.string.title_peijingdan),
                    getResources().getString(R.string.title_pacs),
            };
        } else {
            titles = new String[]{
                    getResources().getString(R.string.title_zh_yg),
                    getResources().getString(R.string.title_specialized_examination),
                    getResources().getString(R.string.title_yizhu),
                    getResources().getString(R.string.title_menzhenbingli),
                    getResources().getString(R.string.title_peijingdan),
            };
        }
        adapter = new FragmentAdapter(getSupportFragmentManager(), this,
                fragments, titles);
        //加载所有子Fragment
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        //创建子Fragment对应的tab
        for (int i = 0; i < titles.length; i++) {
            tabLayout.getTabAt(i).setCustomView(adapter.createTabHistoryView(i));
        }

        // A "hzzl" type jumps to tab 1, the specialist exam page. In the non-auto layout it also
        // calls selectItem(6) on that page.
        if (!TextUtils.isEmpty(type) && type.equals("hzzl")) {
            viewPager.setCurrentItem(1);
            if (autoMode != 1) {
                fragment1.selectItem(6);
            }
        }

    }

    /**
     * Read by the child fragments, through a cast of their host activity, to build their request
     * parameters.
     */
    public String getTreatId() {
        return treatId;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getDeptId() {
        return deptId;
    }
}
