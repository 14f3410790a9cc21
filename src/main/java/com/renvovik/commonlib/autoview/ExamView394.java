/*
 * Shows the custom lens parameters for both eyes on the same layout item_359 as the trial lens
 * view, with its own title and record keys prefixed custom_. Each eye has a brand label and a
 * remark edit. Construction starts an asynchronous load of the department's brand list and binds
 * both labels to a picker over it. A chosen brand sets the label's text to its name and its tag to
 * its id, and getData turns each pair into a map with key and label inside the record map stored
 * by fillData, so fillData must come first.
 */
package com.renvovik.commonlib.autoview;

import app.common.core.R;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.core.ui.dialog.PickerDialog;
import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.BranBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 定制镜片参数
 */
public class ExamView394 extends ReportFileAttachment {
	private String tag;
	private TextView odNameView;
	private TextView osNameView;
	private TextView odBrandView;
	private TextView osBrandView;
	private EditText odRemEdit;
	private EditText osRemEdit;
	/**
	 * Shared by both pickers and replaced whole when the brand request succeeds; until then a
	 * picker opens on an empty list.
	 */
	private List<BranBean> brandList = new ArrayList<BranBean>();

	public ExamView394(Context context) {
		this.context = context;
		initView();
	}

	private void bindBrandPicker(final TextView targetView) {
		targetView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PickerDialog.showBrans(context, brandList,
						new PickerDialog.OnBranSelectListener() {
							@Override
							public void onBranSelected(BranBean branBean) {
								// Text and tag are set together, and getData reads them back as
								// label and key.
								targetView.setText(branBean.getBran_name());
								targetView.setTag(branBean.getBran_id());
							}
						});
			}
		});
	}

	private void loadBrands() {
		ApiRepository.getBranList(context, getDepartmentId()).subscribe(new ResultObserver<ListModel<BranBean>>() {
			@Override
			public void onResult(ListModel<BranBean> listResult) {
				// Clear followed by addAll makes the list mirror the latest reply.
				brandList.clear();
				brandList.addAll(listResult.getList());
			}
		});
	}

	private void initView() {
		rootView = LayoutInflater.from(context).inflate(
				R.layout.item_359, null);

		titleView = (TextView) rootView
				.findViewById(R.id.tv_tab_name);
		titleView.setText("定制镜片参数：");
		
		odBrandView = (TextView) rootView.findViewById(R.id.tv_01);
		osBrandView = (TextView) rootView.findViewById(R.id.tv_02);
		odNameView = (TextView) rootView.findViewById(R.id.tv_tab_01);
		osNameView = (TextView) rootView.findViewById(R.id.tv_tab_02);
		odRemEdit = (EditText) rootView.findViewById(R.id.et_01);
		osRemEdit = (EditText) rootView.findViewById(R.id.et_02);
		
		editTexts.clear();
		addEditText(odRemEdit);
		addEditText(osRemEdit);

		loadBrands();
		bindBrandPicker(odBrandView);
		bindBrandPicker(osBrandView);
	}

	@Override
	public List<EditText> getEditTexts() {
		return editTexts;
	}

	@Override
	public void fillData(Map<String, Object> data) {
		this.data = data;
		String odName = getStringValue(data, "custom_parameter_od_name");
		// Only a non-empty name replaces the caption, so a record without one keeps the layout's
		// text.
		if (!TextUtils.isEmpty(odName)) {
			odNameView.setText(odName);
		}
		String osName = getStringValue(data, "custom_parameter_os_name");
		if (!TextUtils.isEmpty(osName)) {
			osNameView.setText(osName);
		}
		odRemEdit.setText(getStringValue(data, "custom_rem_od"));// 显示备注
		osRemEdit.setText(getStringValue(data, "custom_rem_os"));// os备注

		// 如果有品牌
		if (data.get("custom_brand_od") != null) {
			// The brand entry is expected as a Map with label and key; any other non-null type
			// makes this cast throw ClassCastException.
			Map odName1 = (Map) data
					.get("custom_brand_od");
			odBrandView.setText(getStringValue(odName1, "label")); // od名称
			odBrandView.setTag(odName1.get("key"));
		}

		// 如果有品牌
		if (data.get("custom_brand_os") != null) {
			Map osName1 = (Map) data
					.get("custom_brand_os");
			osBrandView.setText(getStringValue(osName1, "label")); // os名称
			osBrandView.setTag(osName1.get("key"));
		}
	}

	@Override
	public Map<String, Object> getData() {
		data.put("custom_rem_od", odRemEdit.getText().toString().trim());
		data.put("custom_rem_os", osRemEdit.getText().toString().trim());

		String odName = odBrandView.getText().toString();
		Map<String, Object> map1 = new HashMap<String, Object>();
		// With no brand shown the map stays empty, so custom_brand_od is saved as {} rather than
		// removed; with a brand it holds the tag as key and the text as label.
		if (!TextUtils.isEmpty(odName)) {
			map1.put("key", odBrandView.getTag());
			map1.put("label", odName);
		}
		data.put("custom_brand_od", map1);

		String osName = osBrandView.getText().toString();
		Map<String, Object> map2 = new HashMap<String, Object>();
		if (!TextUtils.isEmpty(osName)) {
			map2.put("key", osBrandView.getTag());
			map2.put("label", osName);
		}
		data.put("custom_brand_os", map2);

		return data;
	}

	@Override
	public void setRecordTime(String time) {
		this.tag = time;
	}

	@Override
	public void bindData(Map<String, Object> data) {

	}

	@Override
	public String getPageName() {
		return tag;
	}

	@Override
	public View getContentView() {
		return rootView;
	}

}
