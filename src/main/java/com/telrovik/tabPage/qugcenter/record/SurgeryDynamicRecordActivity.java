/*
 * Hosts the surgery record pages in a tab pager and saves the page in view. Intent extras decide
 * the layout: show_add 1 gives two SureryRecordOneFragment pages with record types 1 and 2,
 * anything else a single page of type 1, and state 1 shows the finish button on the first page.
 * The save control asks the current page for its collected record, stamps it with the surgery id
 * and the page's record type, and sends it as JSON. The fragments call loadTreatment and
 * fillPreview to get the department and surgery ids.
 */
package com.telrovik.tabPage.qugcenter.record;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.common.util.ToastUtils;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSON;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.view.TabViewPager;
import com.telrovik.adapter.FragmentAdapter;
import com.telrovik.history.BaseDetailActivity;
import com.telrovik.history.R;
import com.telrovik.record.HistoryRecordActivity;
import com.veltevik.net.bean.record.SurgeryDataLastBean;

import java.util.ArrayList;
import java.util.List;

public class SurgeryDynamicRecordActivity extends BaseDetailActivity implements View.OnClickListener, BaseLibFragment.BackHandledInterface {

	private TabLayout tabLayout;

	private TabViewPager viewPager;

	private TextView backButton;
	private TextView saveButton;
	private TextView oneTabTitleView;
	
	private FragmentAdapter adapter;
	
	private List<Fragment> fragments;

	private String surgeryId;

	private String[] tabTitles = new String[3];

	/**
	 * Index of the page in view, kept by the page-change listener; picks the fragment to save and
	 * gives the record type.
	 */
	private int currentPage = 0;

	/**
	 * From the state extra, -1 when absent; only 1 shows the first page's finish button.
	 */
	private int state = -1;

	private int showAdd = -1;

	private void setupTwoTabs() {

		// With two pages this keeps the page out of view alive along with its edited item views.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setTabclose(true);
		fragments = new ArrayList<Fragment>();


		Bundle bundle1 = new Bundle();
		Fragment fragment1 = new SureryRecordOneFragment();
		bundle1.putInt("type", 1);
		if (state==1) {
			bundle1.putInt("isShow", 1);
		}
		fragment1.setArguments(bundle1);
		fragments.add(fragment1);


		Fragment fragment2 = new SureryRecordOneFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putInt("type", 2);
		bundle2.putInt("isShow", 2);
		fragment2.setArguments(bundle2);
		fragments.add(fragment2);

		// The title array should have no more entries than the two pages, since the loop below
		// calls getTabAt for each title and getTabAt returns null past the last tab.
		tabTitles = getResources().getStringArray(R.array.operation_record_tabs);

		adapter = new FragmentAdapter(getSupportFragmentManager(), this, fragments, tabTitles);
		
		viewPager.setAdapter(adapter);

		tabLayout.setupWithViewPager(viewPager);
		for (int index = 0; index < tabTitles.length; index++) {
			tabLayout.getTabAt(index).setCustomView(adapter.createTabHistoryView(index));
		}

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currentPage = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	private void setupOneTab() {

		viewPager.setOffscreenPageLimit(1);
		viewPager.setTabclose(true);
		fragments = new ArrayList<Fragment>();


		Bundle bundle1 = new Bundle();
		Fragment fragment1 = new SureryRecordOneFragment();
		bundle1.putInt("type", 1);
		if (state==1) {
			bundle1.putInt("isShow", 1);
		}
		fragment1.setArguments(bundle1);
		fragments.add(fragment1);

		// One empty title for the single page; the tab row is hidden and tv_title is shown
		// instead.
		tabTitles = new String[]{""};

		adapter = new FragmentAdapter(getSupportFragmentManager(), this, fragments, tabTitles);

		viewPager.setAdapter(adapter);

		tabLayout.setupWithViewPager(viewPager);
		for (int index = 0; index < tabTitles.length; index++) {
			tabLayout.getTabAt(index).setCustomView(adapter.createTabHistoryView(index));
		}

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currentPage = position;
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	public void setSelectedFragment(BaseLibFragment selectedFragment) {

	}
	
	@Override
	public void initBaseView() {

		bindViews();
		initViews();
		
		saveButton = (TextView) findViewById(R.id.people_save);
		saveButton.setText(getString(R.string.tab_history));
		saveButton.setVisibility(View.VISIBLE);
		saveButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle dataBundle = new Bundle();
				// Opens the history screen for this treatment, department and patient.
				dataBundle.putString("treatId", previewBean.getTrea_id());
				dataBundle.putString("deptId", depaId);
				dataBundle.putString("patientId", previewBean.getPati_id());

				openActivityAndFinish(HistoryRecordActivity.class, dataBundle, false);
			}
		});

		surgeryId = getIntent().getStringExtra("surgery_id");
		state = getIntent().getIntExtra("state", -1);
		showAdd = getIntent().getIntExtra("show_add", -1);

		tabLayout = (TabLayout) findViewById(R.id.tab_layout);

		viewPager = (TabViewPager) findViewById(R.id.view_pager);

		backButton = (TextView) findViewById(R.id.icon_back);

		oneTabTitleView = (TextView)findViewById(R.id.tv_title);

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SurgeryDynamicRecordActivity.this.finish();
			}
		});

		rightSelView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				// Every page in fragments is a SureryRecordOneFragment, and currentPage indexes
				// straight into the list.
				SureryRecordOneFragment fragment = (SureryRecordOneFragment) fragments.get(currentPage);
				
				SurgeryDataLastBean recordData = fragment.collectRecord();
				// Nothing is sent while the page has not yet loaded its record.
				if (recordData == null) {
					return;
				}

				recordData.setSurgery_id(surgeryId);
				// Page 0 saves as record type 1 and page 1 as 2, matching the type argument each
				// page was built with.
				recordData.setRecord_type(String.valueOf(currentPage + 1));
				String newRecordStr = JSON.toJSONString(recordData);

				ApiRepository.saveSurgeryRecord(SurgeryDynamicRecordActivity.this, newRecordStr, depaId).subscribe(new ResultObserver<Object>()
				{
					@Override
					public void onSuccess(Object data)
					{
						ToastUtils.showToast(SurgeryDynamicRecordActivity.this, "");

						finish();
					}
				});
			}
		});

		// Any value other than 1, including the -1 default when the extra is missing, gives the
		// one-page layout.
		if (showAdd == 1) {
			tabLayout.setVisibility(View.VISIBLE);
			oneTabTitleView.setVisibility(View.GONE);
			setupTwoTabs();
			
		} else {
			tabLayout.setVisibility(View.GONE);
			oneTabTitleView.setVisibility(View.VISIBLE);
			oneTabTitleView.setText("");
			setupOneTab();
		}
		
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_surgery_dynamic_record;
	}
	
	/**
	 * Department id of the preview bean; the fragments use it for every request.
	 */
	public String loadTreatment() {
		return previewBean.getDepa_id();
	}
	
	/**
	 * Surgery id from the intent; the fragments pass it to the last-record and complete requests.
	 */
	public String fillPreview() {
		return surgeryId;
	}
}
