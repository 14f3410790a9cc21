/*
 * Shows check records in three tabs (types "1", "2", "3"), narrowed by screening organ, school,
 * grade, class and search text, and opens a QR scanner that leads to result entry. The chosen ids
 * are kept in public fields schoolId, gradeId and classId, and the search text in searchEdit.
 * Every filter change calls refreshFragments, which sends all three tab fragments back to page 1
 * and reloads them. onClick enforces the order school, then grade, then class through the views'
 * tags. Choosing a higher level clears the levels below it. Choosing an organ also wipes the
 * stored server settings and broadcasts a ResetEvent.
 */
package com.cyrevio.ambulatory.activity.checkdj;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.event.ResetEvent;
import app.common.util.DialogUtils2;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;

import com.yzq.zxinglibrary.bean.ZxingConfig;

import com.cyrevio.app.R;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.TabViewPager;
import com.telrovik.adapter.FragmentAdapter;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.ClassBean;
import com.veltevik.net.bean.GradeBean;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.RelaIdBean;
import com.veltevik.net.bean.SchoolBean;
import com.veltevik.net.bean.record.OrganBean;
import com.yzq.zxinglibrary.android.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckDJActivity extends BaseLibActivity {
    private TabViewPager viewPager;
    private List<Fragment> fragments;
    private FragmentAdapter pagerAdapter;
    private TabLayout tabLayout;
    /**
     * With three pages, an offscreen limit of 2 keeps every fragment alive.
     */
    private int pageLimit = 2;
    /**
     * Order matches the fragment types 1–3 in setupViewPager and the positions passed to
     * updateTabCount.
     */
    private String[] tabTitles = {"待检查", "检查中", "已完成"};
    private TextView backView;
    private ImageView scanButton;

    private TextView schoolTab;
    private TextView shaichaTab;
    private TextView organView;
    private TextView schoolView;
    private TextView gradeView;
    private TextView classView;
    private TextView resetView;
    public EditText searchEdit;
    private LinearLayout organLayout;

    private List<OrganBean> organs = new ArrayList<>();
    private List<SchoolBean> schools = new ArrayList<>();
    private List<GradeBean> grades = new ArrayList<>();
    private List<ClassBean> classes = new ArrayList<>();
    /**
     * Start empty and are set back to "" whenever their level is cleared.
     */
    public String schoolId = "";
    public String gradeId = "";
    public String classId = "";

    /**
     * Request code matched in onActivityResult to pick up the scanned text.
     */
    private static final int REQUEST_SCAN = 0;

    @Override
    public void initBaseView() {
        scanButton = (ImageView) findView(R.id.right_sel);
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On Android 6.0 and later, a missing camera permission only triggers the request;
                // the user must tap again once it is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!hasCameraPermission() || !isCameraGranted()) {
                        requestRequiredPermissions();
                        return;
                    }
                }
                startScan();
            }
        });

        organLayout = (LinearLayout) findView(R.id.ll_scjg);
        schoolTab = (TextView) findView(R.id.tv_tab_school);
        shaichaTab = (TextView) findView(R.id.tv_tab_shaicha);
        organView = (TextView) findView(R.id.tv_scjg);
        // The red asterisk marks organ and school as required.
        schoolTab.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.school)));
        shaichaTab.setText(Html.fromHtml("<font color=\"#AF2222\">*</font> " + getString(R.string.scjg)));
        schoolView = (TextView) findView(R.id.tv_school);
        gradeView = (TextView) findView(R.id.tv_grade);
        classView = (TextView) findView(R.id.tv_class);
        resetView = (TextView) findView(R.id.tv_reset);
        searchEdit = (EditText) findView(R.id.et_content);
        tabLayout = (TabLayout) findView(R.id.tab_layout);
        viewPager = (TabViewPager) findView(R.id.view_pager);
        backView = (TextView) findView(R.id.icon_back);
        setToolbarTitle(getString(R.string.title_check_dj));
        backView.setOnClickListener(view -> {
            finish();
        });
        setupViewPager();
        organView.setOnClickListener(this);
        schoolView.setOnClickListener(this);
        gradeView.setOnClickListener(this);
        classView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        // Every text change reloads all three tabs at once.
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                refreshFragments();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Only schools and organs are fetched up front; grades and classes are fetched on each
        // click, because they depend on the chosen school or grade.
        loadFilterData();
    }

    // 切换筛查机构后清空已保存的服务地址并发送重置事件
    private void resetSettings() {
        SpUtils.putString(this, "auth_ip", "");
        SpUtils.putString(this, "auth_port", "");
        SpUtils.putString(this, "ip", "");
        SpUtils.putString(this, "port", "");
        EventBusHost.getInstance().post(new ResetEvent());
    }

    /**
     * The scanner's result comes back through onActivityResult under REQUEST_SCAN, with the text
     * in "codedContent".
     */
    private void startScan() {
        Intent intent = new Intent(CheckDJActivity.this, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setPlayBeep(true);
        config.setShake(true);
        intent.putExtra("zxingConfig", config);
        intent.putExtra("payType", 11);
        intent.putExtra("title", "扫码登录");
        startActivityForResult(intent, REQUEST_SCAN);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_dj;
    }

    private void loadFilterData() {
        loadSchools();
        loadOrgans();
    }

    /**
     * The organ row is shown only when more than one organ comes back. The first organ's id is
     * stored as SCREENING_ORGAN_ID either way. For example, 3 organs show the row with organ 0
     * preselected; 1 organ hides the row but still stores its id; a null or empty list stores "".
     */
    private void loadOrgans() {
        ApiRepository.getOrganList(this).subscribe(new ResultObserver<List<OrganBean>>() {
            @Override
            public void onSuccess(List<OrganBean> organBeans) {
                if (organBeans != null && organBeans.size() != 0) {
                    if (organBeans.size() > 1) {
                        organLayout.setVisibility(View.VISIBLE);
                        organs.clear();
                        organs.addAll(organBeans);
                        organView.setText(organBeans.get(0).getOrgan_name());
                        organView.setTag(organBeans.get(0).getOrgan_id());
                    } else {
                        organLayout.setVisibility(View.GONE);
                    }
                    SpUtils.putString(CheckDJActivity.this, "SCREENING_ORGAN_ID", organBeans.get(0).getOrgan_id());
                } else {
                    SpUtils.putString(CheckDJActivity.this, "SCREENING_ORGAN_ID", "");
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Replaces the cached school list only when the response carries a non-null list. The loading
     * dialog is dismissed on both success and error.
     */
    private void loadSchools() {
        LoadingDialog2.show(this);
        ApiRepository.getSchoolList(this).subscribe(new ResultObserver<ListModel<SchoolBean>>() {
            @Override
            public void onSuccess(ListModel<SchoolBean> schoolListModel) {
                LoadingDialog2.dismiss();
                if (schoolListModel.getList() != null) {
                    schools.clear();
                    schools.addAll(schoolListModel.getList());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog2.dismiss();
            }
        });
    }

    /**
     * Fetches grades for the current schoolId on every click. The picker passes a 1-based
     * position, so pos 1 selects grades[0]. Picking a grade clears the class.
     */
    private void loadGrades() {
        ApiRepository.getGradeList(this, schoolId).subscribe(new ResultObserver<ListModel<GradeBean>>() {
            @Override
            public void onSuccess(ListModel<GradeBean> gradeListModel) {
                if (gradeListModel.getList() != null) {
                    grades.clear();
                    grades.addAll(gradeListModel.getList());
                    String[] classNames = new String[grades.size()];
                    for (int i = 0; i < grades.size(); i++) {
                        classNames[i] = grades.get(i).getGroup_name();
                    }
                    DialogUtils.showStringDialog(CheckDJActivity.this, classNames, pos -> {
                        GradeBean gradeBean = grades.get(pos - 1);
                        gradeId = gradeBean.getGroup_id();
                        classId = "";
                        classView.setText("");
                        classView.setTag("");
                        // onClick only checks that this tag is non-empty before allowing a class
                        // pick, so any non-empty value counts as a chosen grade.
                        gradeView.setTag(schoolId);
                        gradeView.setText(classNames[pos - 1]);
                        LoadingDialog2.show(CheckDJActivity.this);
                        refreshFragments();
                    });
                }
            }
        });
    }

    /**
     * Fetches classes for the current gradeId; the 1-based position maps to classes[pos - 1].
     */
    private void loadClasses() {
        ApiRepository.getClassList(this, gradeId).subscribe(new ResultObserver<ListModel<ClassBean>>() {
            @Override
            public void onSuccess(ListModel<ClassBean> clsListModel) {
                if (clsListModel.getList() != null) {
                    classes.clear();
                    classes.addAll(clsListModel.getList());
                    String[] classNames = new String[classes.size()];
                    for (int i = 0; i < classes.size(); i++) {
                        classNames[i] = classes.get(i).getClass_name();
                    }
                    DialogUtils.showStringDialog(CheckDJActivity.this, classNames, pos -> {
                        ClassBean cls = classes.get(pos - 1);
                        classId = cls.getClass_id();
                        classView.setTag(cls.getClass_id());
                        classView.setText(classNames[pos - 1]);
                        LoadingDialog2.show(CheckDJActivity.this);
                        refreshFragments();
                    });
                }
            }
        });
    }

    /**
     * Built from the school list cached by loadSchools. Picking a school clears grade and class
     * ids, labels and tags. It also makes the search box editable again, since reset turns that
     * off.
     */
    private void showSchoolDialog() {
        String[] schoolNames = new String[schools.size()];
        for (int i = 0; i < schools.size(); i++) {
            schoolNames[i] = schools.get(i).getSchool_name();
        }
        DialogUtils.showStringDialog(this, schoolNames, pos -> {
            SchoolBean school = schools.get(pos - 1);
            schoolId = school.getSchool_id();
            schoolView.setTag(schoolId);
            schoolView.setText(schoolNames[pos - 1]);
            gradeId = classId = "";
            gradeView.setText("");
            gradeView.setTag("");
            classView.setText("");
            classView.setTag("");
            searchEdit.setFocusable(true);
            searchEdit.setFocusableInTouchMode(true);
            LoadingDialog2.show(CheckDJActivity.this);
            refreshFragments();
        });
    }

    /**
     * Casts every page to CheckDJItemFragment and needs setupViewPager to have filled fragments
     * first. The page number is reset before loadData so each reload starts from page 1.
     */
    private void refreshFragments() {
        for (int i = 0; i < fragments.size(); i++) {
            CheckDJItemFragment fragment = (CheckDJItemFragment) fragments.get(i);
            fragment.setPageNum(1);
            fragment.loadData();

        }
    }

    /**
     * The three fragments differ only in their "type" argument.
     */
    private void setupViewPager() {
        viewPager.setOffscreenPageLimit(pageLimit);
        viewPager.setTabclose(true);
        fragments = new ArrayList<>();
        CheckDJItemFragment unCheckFragment = new CheckDJItemFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putString("type", "1");
        unCheckFragment.setArguments(bundle1);
        fragments.add(unCheckFragment);

        CheckDJItemFragment checkingFragment = new CheckDJItemFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "2");
        checkingFragment.setArguments(bundle2);
        fragments.add(checkingFragment);

        CheckDJItemFragment checkedFragment = new CheckDJItemFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putString("type", "3");
        checkedFragment.setArguments(bundle3);
        fragments.add(checkedFragment);
        pagerAdapter = new FragmentAdapter(getSupportFragmentManager(), this, fragments, tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Custom tab views are required; updateTabCount looks up tv_title inside them.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabPatientsView(i));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_SCAN:
                if (resultCode == RESULT_OK && data != null) {
                    String stuId = data.getStringExtra("codedContent");
                    // The scanned text is used as the student id to look up a relation id. Both
                    // ids are then passed to CheckResultAddActivity.
                    ApiRepository.getRelaId(this, stuId).subscribe(new ResultObserver<RelaIdBean>() {
                        @Override
                        public void onSuccess(RelaIdBean relaIdBean) {
                            Intent intent = new Intent(CheckDJActivity.this, CheckResultAddActivity.class);
                            intent.putExtra("rela_id", relaIdBean.getRela_id());
                            intent.putExtra("student_id", stuId);
                            startActivity(intent);
                        }
                    });
                }
                break;
        }
    }

    /**
     * For example, (1, 5) sets the second tab title to "检查中(5)". Nothing happens before tabLayout
     * is bound.
     */
    public void updateTabCount(int tabPosition, int count) {
        if (tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(tabPosition);
            TextView tv_title = (TextView) tab.getCustomView().findViewById(R.id.tv_title);
            tv_title.setText(tabTitles[tabPosition] + "(" + count + ")");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_school) {
            // When the organ row is visible, a school can be picked only once the organ view has a
            // tag; loadOrgans tags it whenever it shows the row.
            if (organLayout.getVisibility() == View.VISIBLE) {
                if (organView.getTag() == null) {
                    DialogUtils2.showNotice(this, "请先选择筛查机构");
                } else {
                    showSchoolDialog();
                }
            } else {
                showSchoolDialog();
            }
        } else if (id == R.id.tv_grade) {
            // String.valueOf(null) yields "null", which is not empty, so the separate null check
            // is what rejects a missing tag.
            if (!TextUtils.isEmpty(String.valueOf(schoolView.getTag())) && schoolView.getTag() != null) {
                loadGrades();
            } else {
                DialogUtils2.showNotice(this, "请先选择学校");
            }
        } else if (id == R.id.tv_class) {
            if (TextUtils.isEmpty(String.valueOf(schoolView.getTag())) || schoolView.getTag() == null) {
                DialogUtils2.showNotice(this, "请先选择学校");
                return;
            }
            if (TextUtils.isEmpty(String.valueOf(gradeView.getTag())) || gradeView.getTag() == null) {
                DialogUtils2.showNotice(this, "请先选择年级");
                return;
            }
            loadClasses();
        } else if (id == R.id.tv_reset) {
            // Clears school, grade and class and the search text, and makes the search box
            // unfocusable until a school is picked again. The organ choice is left unchanged.
            schoolView.setText("");
            schoolView.setTag("");
            gradeView.setText("");
            gradeView.setTag("");
            classView.setText("");
            classView.setTag("");
            schoolId = gradeId = classId = "";
            searchEdit.setText("");
            searchEdit.setFocusable(false);
        } else if (id == R.id.tv_scjg) {
            // The picker's position is 1-based. The chosen organ is stored as SCREENING_ORGAN_ID
            // before resetSettings clears the saved addresses.
            DialogUtils.showOrganDialog(this, organs, pos -> {
                organView.setText(organs.get(pos - 1).getOrgan_name());
                organView.setTag(organs.get(pos - 1).getOrgan_id());
                SpUtils.putString(this, "SCREENING_ORGAN_ID", organs.get(pos - 1).getOrgan_id());
                resetSettings();
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
