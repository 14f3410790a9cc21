/*
 * Loads a record template using the treat id, template id and template code from the intent, and
 * builds one AutoDynamicFragment tab per template group. Tabs, fragments and template groups share
 * the same index, and saving relies on that: each fragment's collectExamData rebuilds the group at
 * its index before the whole template is posted as JSON. ChangeEvents from the bus mark the form
 * dirty once the tabs have loaded. While dirty, both the toolbar back icon and the Back key show
 * the discard dialog instead of closing. Enter key-downs are sent to the current tab to move
 * focus, and picked file URIs come back as ActivityResultEvents on the bus.
 */
package com.telrovik.tabPage.auto;

import com.telrovik.history.R;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.event.ActivityResultEvent;
import app.common.util.DialogUtils2;
import app.common.util.ResultObserver;
import app.common.util.UriUtils;
import app.common.util.EventBusHost;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSON;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.TabViewPager;
import com.telrovik.adapter.FragmentAdapter;
import com.telrovik.history.BaseDetailActivity;
import com.telrovik.record.HistoryRecordActivity;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.record.TemplateBean;
import com.veltevik.net.bean.record.TemplateGroupBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class AutoDynamicActivity extends BaseDetailActivity implements BaseLibFragment.BackHandledInterface {


    private TabLayout tabLayout;
    private List<Fragment> fragments;
    private TabViewPager viewPager;
    private FragmentAdapter adapter;
    /**
     * Updated by the page listener in setupTabs and used by dispatchKeyEvent to choose which tab
     * gets Enter.
     */
    private int currentPage = 0;
    private String templateId;
    private TextView saveBtn;
    private String treatId;
    private String deptId;
    private String patientId;
    private TextView historyBtn;
    /**
     * Stays null until the load succeeds, and the save click does nothing until then. Saving
     * writes into this same object.
     */
    private TemplateBean template;
    /**
     * Set by an edit's ChangeEvent and cleared by a save that returns "000". When true, Back asks
     * before discarding instead of closing.
     */
    private boolean isDirty = false; // 表单是否被修改过
    private String templateCode;  // 模板编码
    private Subscription changeSubscription;


    /**
     * Fragment j is built from group j, so fragments, titles and template groups stay
     * index-aligned. setData runs before the fragment has views, so its rebuild waits until
     * initViews.
     */
    private void setupTabs(List<TemplateGroupBean> mData) {
        viewPager.setTabclose(true);
        fragments = new ArrayList<>();
        String[] titles = new String[mData.size()];

        for (int j = 0; j < mData.size(); j++) {
            //设置tab名
            titles[j] = mData.get(j).getExam_fee_name();
            AutoDynamicFragment autoDynamicFragment = new AutoDynamicFragment();
            fragments.add(autoDynamicFragment);
            autoDynamicFragment.setData(mData.get(j), treatId, patientId, deptId);

        }
        adapter = new FragmentAdapter(getSupportFragmentManager(), this, fragments, titles);
        viewPager.setAdapter(adapter);
        //绑定ViewPage与TabLayout
        tabLayout.setupWithViewPager(viewPager);
        for (int k = 0; k < titles.length; k++) {
            // Tabs exist only after setupWithViewPager has filled them from the adapter, so the
            // custom views are set after that call.
            tabLayout.getTabAt(k).setCustomView(adapter.createTabRgpView(k));
        }

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void setSelectedFragment(BaseLibFragment selectedFragment) {

    }

    /*
     *分发键盘事件到调用它的fragment
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Log.e("keyCode", "keyCode:" + event.getKeyCode());

        // On an Enter down, focus moves in the current tab before normal dispatch. An Enter up
        // returns false without dispatch. A Back down while dirty shows the discard dialog and is
        // not passed on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_UP) {
            // The check guards the key events that can arrive before tabs are built or while the
            // index is out of range.
            if (fragments != null && currentPage < fragments.size()) {
                ((AutoDynamicFragment) fragments.get(currentPage)).moveFocusOnEnter(event);
            }
            return super.dispatchKeyEvent(event);
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            if (isDirty) {
                DialogUtils.showDiscardEditDialog(this);
                return false;
            }
            return super.dispatchKeyEvent(event);

        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 入口，自定义动态模板初始化方法
     */
    @Override
    public void initBaseView() {
        bindViews();
        initViews();
        // The subscription is made before any tab exists and is kept until onDestroy.
        changeSubscription = EventBusHost.getInstance().toObservable(ChangeEvent.class).subscribe(new Subscriber<ChangeEvent>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(ChangeEvent changeEvent) {
                // A tab filling its views from the loaded template posts ChangeEvents too, before
                // it is resumed: those are the load, not an edit.
                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        // If any added tab is not yet resumed, the event counts as load-time
                        // filling and is ignored. isDirty is set only when every added tab is
                        // resumed.
                        if (fragment.isAdded() && !fragment.isResumed()) {
                            return;
                        }
                    }
                }
                isDirty = true;
            }
        });
        setToolbarTitle(getIntent().getStringExtra("title"));
        saveBtn = (TextView) findViewById(R.id.right_sel);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks a save until a template with groups has loaded.
                if (template == null || template.getTemplate_group() == null) {
                    return;
                }
                template.setTrea_id(treatId);
                List<TemplateGroupBean> newTemplateGroupData = new ArrayList<>();
                // Depends on fragment i belonging to group i. Each call swaps the group's exam
                // list for what that tab's views currently hold.
                for (int i = 0; i < template.getTemplate_group().size(); i++) {
                    newTemplateGroupData.add(((AutoDynamicFragment) fragments.get(i)).collectExamData(template.getTemplate_group().get(i)));
                }
                template.setTemplate_group(newTemplateGroupData);
                LoadingDialog2.show(AutoDynamicActivity.this);
                // fastjson serializes the whole template, including the treat id set above, and
                // the department id goes in as a separate argument.
                String data = JSON.toJSONString(template);
                Log.e("baseObserver", "baseObserver:" + data);
                ApiRepository.saveSpecialtyTemplateData(AutoDynamicActivity.this, data, deptId).subscribe(new ResultObserver<Base>() {
                    @Override
                    public void onSuccess(Base dataBase) {
                        LoadingDialog2.dismiss();
                        // Only status "000" clears isDirty and shows the success notice. Any other
                        // status just closes the loading dialog.
                        if (dataBase.getStatus().equals("000")) {
                            isDirty = false;
                            DialogUtils2.showNoticeWithIcon(AutoDynamicActivity.this, "保存成功", AutoDynamicActivity.this.getResources().getDrawable(R.drawable.icon_ok));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog2.dismiss();
                    }
                });
            }
        });

        historyBtn = (TextView) findViewById(R.id.people_save);
        historyBtn.setText(getString(R.string.tab_history));
        historyBtn.setVisibility(View.VISIBLE);
        historyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The history screen gets previewBean's ids rather than the intent extras read
                // below, and "auto" is set to 1.
                bundle.putString("treatId", previewBean.getTrea_id());
                bundle.putString("deptId", previewBean.getDepa_id());
                bundle.putString("patientId", previewBean.getPati_id());
                bundle.putString("visi_id", previewBean.getVisi_id());
                bundle.putInt("auto", 1);
                openActivityAndFinish(HistoryRecordActivity.class, bundle, false);

            }
        });
        tabLayout = findView(R.id.tabs);
        viewPager = findView(R.id.view_pager);
        // These extras have to be read before the template request below, which uses them. The
        // click listeners read the fields only when tapped.
        templateId = getIntent().getStringExtra("template_id");
        templateCode = getIntent().getStringExtra("template_code");
        treatId = getIntent().getStringExtra("trea_id");
        deptId = getIntent().getStringExtra("depa_id");
        patientId = getIntent().getStringExtra("pati_id");
        // Uses the same dirty check as the Back key.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDirty) {
                    DialogUtils.showDiscardEditDialog(AutoDynamicActivity.this);
                } else {
                    finish();
                }
            }
        });
        // The dialog is dismissed on both success and error.
        LoadingDialog2.show(this);
        Map<String, Object> map = new HashMap<>();
        map.put("trea_id", treatId);
        map.put("template_id", templateId);
        map.put("template_code", templateCode);
        ApiRepository.getTemplateBean(AutoDynamicActivity.this, map, deptId).subscribe(new ResultObserver<TemplateBean>() {
            @Override
            public void onSuccess(TemplateBean dataBase) {

                template = dataBase;
                // The template is stored even when it has no groups, but tabs are built only for a
                // non-empty list. With an empty list, a save posts a template with no groups.
                if (dataBase != null && dataBase.getTemplate_group() != null && dataBase.getTemplate_group().size() > 0) {
                    setupTabs(dataBase.getTemplate_group());
                }
                LoadingDialog2.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog2.dismiss();
            }
        });


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_dynamic_page;
    }

    @Override
    protected void onDestroy() {
        // Stops ChangeEvents from reaching this destroyed activity.
        if (changeSubscription != null) {
            changeSubscription.unsubscribe();
        }
        super.onDestroy();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. The URI becomes a file path, and a non-empty path is posted
        // together with requestCode.
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            String url = UriUtils.getPath(this, uri);
            Log.e("URI:", "URI:" + url + ",requestCode:" + requestCode);
            if (!TextUtils.isEmpty(url)) {
                ActivityResultEvent event = new ActivityResultEvent(url, requestCode);
                EventBusHost.getDefault().post(event);
            }
        }
    }
}
