/*
 * Shows one surgery record as two side-by-side columns, left for the od data and right for the os
 * data, each built from groups of check items. On start it loads the surgery type list, then the
 * last saved record, names each side's surgery method from the types and builds item views for
 * both columns. Picking a new method on a side refetches that side's groups and rebuilds both
 * columns. Signatures come back over the event bus from the signing screen, and collectRecord
 * reads the edited items back into the shared recordData for the host activity to save. The host
 * must be SurgeryDynamicRecordActivity, which supplies the department and surgery ids.
 */
package com.telrovik.tabPage.qugcenter.record;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.core.event.SignatureEvent;
import app.common.util.DialogUtils2;
import app.common.util.ResultObserver;
import app.common.util.EventBusHost;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSONObject;
import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.checkview.BaseCheckItem;
import com.renvovik.commonlib.checkview.CheckViewFactory;
import com.renvovik.commonlib.paint.view.SignaturePaintActivity;
import com.renvovik.commonlib.util.base.ImageLoader;
import com.telrovik.history.R;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.SurgeryDataItemBean;
import com.veltevik.net.bean.record.SurgeryDataLastBean;
import com.veltevik.net.bean.record.TypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class SureryRecordOneFragment extends BaseFragment{
	private LinearLayout leftLayout;
	private LinearLayout rightLayout;
	
	/**
	 * Shows the surgery method chosen for the left (od) side; tapping it opens the type picker
	 * unless loadRecord has disabled that side.
	 */
	private TextView leftWayView;
	
	private TextView rightWayView;
	
	private TextView finishView;
	
	/**
	 * Read from the arguments; Bundle.getInt gives 0 when the host did not put the key, and any
	 * value but 1 hides the finish button.
	 */
	private int isShow;
	
	private String departmentId;
	
	/**
	 * Record type passed to getSurgeryDataLast; the host gives 1 to the first page and 2 to the
	 * second.
	 */
	private int type;
	
	/**
	 * Surgery types from loadTypes, used both to fill the picker and to turn a stored surgery code
	 * into its display name.
	 */
	List<TypeBean> typeList = new ArrayList<>();
	
	/**
	 * Groups shown in the left column, replaced by loadRecord's data or refilled after a method is
	 * picked.
	 */
	private List<SurgeryDataItemBean> odItems = new ArrayList<>();

	private List<SurgeryDataItemBean> osItems = new ArrayList<>();

	/**
	 * One list per group row, holding only the real check items of the left column (placeholders
	 * are not added); collectRecord reads values back from here.
	 */
	private List<List<BaseCheckItem>> odCheckItems = new ArrayList<>();

	private List<List<BaseCheckItem>> osCheckItems = new ArrayList<>();
	
	private TextView dateView;
	
	private ImageView signImage;
	
	private TextView signButton;
	
	/**
	 * Last record from the server, shared by the signature handler, the type picker and
	 * collectRecord; null until loadRecord succeeds.
	 */
	SurgeryDataLastBean recordData;

	/**
	 * Kept so onDestroyView can stop listening for signature events once the views are gone.
	 */
	private Subscription signatureSubscription;

	@Override
	public boolean isPermissionGranted() {
		return false;
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.fragment_surery_one;
	}

	@Override
	public void initData() {
	}

	@Override
	public void onDestroyView() {
		if (signatureSubscription != null) {
			signatureSubscription.unsubscribe();
		}
		super.onDestroyView();
	}

	@Override
	protected void initViews() {
		
		observeSignature();
		
		// The fragment must be hosted by SurgeryDynamicRecordActivity; this returns the department
		// id used by every request and as each check item's template type.
		departmentId = ((SurgeryDynamicRecordActivity)getActivity()).loadTreatment();
		
		type = getArguments().getInt("type");
		isShow = getArguments().getInt("isShow");
		leftLayout = (LinearLayout) rootView.findViewById(R.id.ll_root_01);
		rightLayout = (LinearLayout) rootView.findViewById(R.id.ll_root_02);
		
		leftWayView = (TextView) rootView.findViewById(R.id.tv_ss_way_01);
		rightWayView = (TextView) rootView.findViewById(R.id.tv_ss_way_02);
		
		finishView = (TextView) rootView.findViewById(R.id.tv_finish);
		
		bindTypeClick(1, leftWayView);
		bindTypeClick(2, rightWayView);
		
		dateView = (TextView) rootView.findViewById(R.id.tv_date);
		signImage = (ImageView) rootView.findViewById(R.id.img_qz);
		signButton = (TextView) rootView.findViewById(R.id.tv_qm);
		// Opens the signing screen with the treatment and patient ids; its result returns as a
		// SignatureEvent handled in observeSignature, not through this listener.
		signButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				Bundle bundle=new Bundle();
				bundle.putString("trea_id", ((SurgeryDynamicRecordActivity) getActivity()).previewBean.getTrea_id());
				bundle.putString("pati_id", ((SurgeryDynamicRecordActivity) getActivity()).previewBean.getPati_id());
				openActivityAndFinish(SignaturePaintActivity.class, bundle, false);
			}
			
		});
		
		// Starts the chain of types then record; the item columns stay empty until both requests
		// succeed.
		loadInitialData();
		
		
		// Only the first page gets isShow 1, and only when the host's state is 1; the second page
		// always gets 2, so its finish button stays hidden.
		if (isShow==1) {
			finishView.setVisibility(View.VISIBLE);
			finishView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					submitRecord();
				}
			});
		} else {
			finishView.setVisibility(View.GONE);
		}
		
	}
	
	private void observeSignature() {
		
		signatureSubscription = EventBusHost.getInstance()
				.toObservable(SignatureEvent.class)
				.subscribe(new Subscriber<SignatureEvent>() {
					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onNext(final SignatureEvent event) {

						InputValidators.postEvent();
						// Status 1 means a new signature was made: its image file is shown and its
						// value stored on the record; any other status clears both the stored
						// value and its url, so the next save carries no signature.
						if (event.status == 1) { // 成功
							
							getActivity().runOnUiThread(new Runnable() {
								@Override
								public void run() {
									signImage.setVisibility(View.VISIBLE);
									signImage.setImageBitmap(BitmapFactory.decodeFile(event.filePath));
									
									recordData.setRecord_signed(event.signature);
								}
							});
						} else {
							// 签名已被清除
							signImage.setImageBitmap(null);
							recordData.setRecord_signed("");
							recordData.setRecord_signed_url("");

						}
					}
				});
	}
	
	/**
	 * Builds both columns row by row so they stay aligned: the group count is the larger of the
	 * two lists, and within a group the row count is the larger item count, with empty title or
	 * item views filling the shorter side. For example, 2 left groups and 3 right give 3 group
	 * rows, the third with an empty left title; a group with 4 left items and 2 right gets empty
	 * views in right rows 3 and 4. Callers clear both layouts first, since views are only added
	 * here.
	 */
	private void rebuildItemViews() {
		// Rebuilt from scratch so each index here matches the group index in odItems and osItems,
		// which collectRecord relies on.
		odCheckItems.clear();
		osCheckItems.clear();

		int maxGroupCount = 0;
		if (odItems != null) {
			maxGroupCount = odItems.size();
		}
		if (osItems != null && osItems.size() > maxGroupCount) {
			maxGroupCount = osItems.size();
		}
		for (int groupIndex = 0; groupIndex < maxGroupCount; groupIndex++) {
			SurgeryDataItemBean bean1 = null;
			if (groupIndex < odItems.size()) {
				bean1 = odItems.get(groupIndex);
			}
			SurgeryDataItemBean bean2 = null;
			if (groupIndex < osItems.size()) {
				bean2 = osItems.get(groupIndex);
			}

			int maxRowCount = 0;
			List<Map<String, Object>> dataItems1 = new ArrayList<>();
			List<Map<String, Object>> dataItems2 = new ArrayList<>();
			if (bean1 != null && bean1.getItem_list() != null) {
				dataItems1 = bean1.getItem_list();
				maxRowCount = bean1.getItem_list().size();
				leftLayout.addView(CheckViewFactory.createTitleView(getActivity(), bean1.getGroup_title()));
			} else {
				leftLayout.addView(CheckViewFactory.createEmptyTitleView(getActivity()));
			}
			if (bean2 != null && bean2.getItem_list() != null) {
				dataItems2 = bean2.getItem_list();
				rightLayout.addView(CheckViewFactory.createTitleView(getActivity(), bean2.getGroup_title()));
				if (bean2.getItem_list().size() > maxRowCount) {
					maxRowCount = bean2.getItem_list().size();
				}
			} else {
				rightLayout.addView(CheckViewFactory.createEmptyTitleView(getActivity()));
			}

			List<BaseCheckItem> tmpCheckItems1 = new ArrayList<>();
			List<BaseCheckItem> tmpCheckItems2 = new ArrayList<>();

			for (int rowIndex = 0; rowIndex < maxRowCount; rowIndex++) {
				Map<String, Object> dataMap1 = new HashMap<>();
				if (dataItems1.size() > rowIndex) {
					dataMap1 = dataItems1.get(rowIndex);
				}
				addCheckItem(leftLayout, dataMap1, tmpCheckItems1);
				Map<String, Object> dataMap2 = new HashMap<>();
				if (dataItems2.size() > rowIndex) {
					dataMap2 = dataItems2.get(rowIndex);
				}
				addCheckItem(rightLayout, dataMap2, tmpCheckItems2);
			}

			// One list is added for every group row up to the larger count, so both check-item
			// lists are at least as long as either item list.
			odCheckItems.add(tmpCheckItems1);
			osCheckItems.add(tmpCheckItems2);
		}
	}
	
	/**
	 * value 1 ties the view to the od side of the record, 2 to the os side.
	 */
	private void bindTypeClick(final int value, final TextView textView) {
		textView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				DialogUtils.showTypeDialog(getActivity(), typeList, new DialogUtils.OnTypeSelectedListener() {
					
					@Override
					public void onTypeSelected(TypeBean item) {
						// Until loadRecord answers there is no record to take the pick.
						if (recordData == null) {
							return;
						}
						textView.setText(item.getType_name());

						// Choosing a method marks the side as chosen and replaces its data bean
						// with a new one holding only the type name, code and id; the side's
						// groups come back from loadGroupItems.
						if (value == 1) {
							recordData.setRecord_od_choose(1);
							SurgeryDataLastBean.RecordDataBean recordDataBean = new SurgeryDataLastBean.RecordDataBean();
							recordDataBean.setRecord_surgery_name(item.getType_name());
							recordDataBean.setRecord_surgery_code(item.getType_code());
							recordDataBean.setRecord_surgery_id(item.getType_id());
							recordData.setRecord_od_data(recordDataBean);
							
						} else if (value == 2) {
							
							recordData.setRecord_os_choose(1);
							SurgeryDataLastBean.RecordDataBean recordDataBean = new SurgeryDataLastBean.RecordDataBean();
							recordDataBean.setRecord_surgery_name(item.getType_name());
							recordDataBean.setRecord_surgery_code(item.getType_code());
							recordDataBean.setRecord_surgery_id(item.getType_id());
							recordData.setRecord_os_data(recordDataBean);
							
						}
						loadGroupItems(value, item.getType_id());
					}
				});
			}
		});
	}
	
	/**
	 * Sets the side's method text by matching the stored surgery code to a type code; with no
	 * match or an empty code the text becomes empty. Stored group items replace the side's list
	 * only when present, otherwise the previous list stays.
	 */
	private void showSurgeryRecord(final int value, SurgeryDataLastBean.RecordDataBean recordDataBean) {

		String surgeryWayText = "";
		for (int index = 0; index < typeList.size(); index++) {
			if (!TextUtils.isEmpty(recordDataBean.getRecord_surgery_code()) && recordDataBean.getRecord_surgery_code()
					.equals(typeList.get(index).getType_code())) {
				surgeryWayText = typeList.get(index).getType_name();
				break;
			}
		}
		if (value == 1) {
			leftWayView.setText(surgeryWayText);
			if (recordDataBean.getGroup_item_list() != null) {
				odItems = recordDataBean.getGroup_item_list();
			}
		} else {
			rightWayView.setText(surgeryWayText);
			if (recordDataBean.getGroup_item_list() != null) {
				osItems = recordDataBean.getGroup_item_list();
			}
		}
	}
	
	/**
	 * Fetches the enabled item groups for the chosen type; on success that side's list is refilled
	 * and both columns are rebuilt, because rebuildItemViews pairs the two sides row by row.
	 */
	private void loadGroupItems(final int value, String typeId) {

		Map<String, Object> params = new HashMap<>();
		params.put("type_id", typeId);
		params.put("is_able", 1);
		
		ApiRepository.getSurgeryDataItemList(getActivity(), params, departmentId).subscribe(new ResultObserver<List<SurgeryDataItemBean>>(){

			@Override
			public void onSuccess(List<SurgeryDataItemBean> data)
			{
				if (value == 1)
				{
					if (odItems == null)
					{
						odItems = new ArrayList<>();
					}
					else
					{
						odItems.clear();
					}
					odItems.addAll(data);

				}
				else if (value == 2)
				{
					if (osItems == null)
					{
						osItems = new ArrayList<>();
					}
					else
					{
						osItems.clear();
					}
					osItems.addAll(data);
				}
				// Cleared first because rebuildItemViews only appends views.
				leftLayout.removeAllViews();
				rightLayout.removeAllViews();
				rebuildItemViews();
			}
		});
	}
	
	/**
	 * A map without a non-empty item_code becomes a blank placeholder and is not added to
	 * tmpItems, so collectRecord returns only real items. Otherwise the code picks the check view
	 * kind, the department id sets its template and the map fills its values.
	 */
	private void addCheckItem(LinearLayout linearLayout, Map<String, Object> dataMap, List<BaseCheckItem> tmpItems) {
		String itemCodeStr = (String) dataMap.get("item_code");
		if (!TextUtils.isEmpty(itemCodeStr)) {
			BaseCheckItem checkItem = CheckViewFactory.createCheckItem(getActivity(), itemCodeStr);
			checkItem.setTemplateType(departmentId);
			checkItem.fillData(dataMap);
			linearLayout.addView(checkItem.getView());
			tmpItems.add(checkItem);
		} else {
			linearLayout.addView(CheckViewFactory.createEmptyItemView(getActivity()));
		}
	}
	
	/**
	 * Sends the host's surgery id under the key surgery_id; on success it shows a notice, hides
	 * the finish button and closes the screen after 1600 ms.
	 */
	private void submitRecord() {

		String previewDataStr = ((SurgeryDynamicRecordActivity) getActivity()).fillPreview();
		
		JSONObject jsonObject = new JSONObject();
		jsonObject.put("surgery_id",previewDataStr);

		
		ApiRepository.completeSurgery(getActivity(), jsonObject.toJSONString()).subscribe(new ResultObserver<Object>()
		{

			@Override
			public void onSuccess(Object data)
			{
				DialogUtils2.showNoticeWithIcon(getActivity(), "", getResources().getDrawable(R.mipmap.icon_ok));
				finishView.setVisibility(View.GONE);
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// The user may have left the screen already; then there is nothing to close.
						if (getActivity() == null) return;
						getActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								
								getActivity().finish();
							}
						});
					}
				}, 1600L);
				
			}
			
		});
	}
	
	/**
	 * Loads the last saved record for this surgery and page type and shows it; it runs only after
	 * loadTypes has filled typeList, since showSurgeryRecord looks up method names there.
	 */
	private void loadRecord() {
		String previewDataStr = ((SurgeryDynamicRecordActivity) getActivity()).fillPreview();
		ApiRepository.getSurgeryDataLast(getActivity(), previewDataStr,type, departmentId).subscribe(new ResultObserver<SurgeryDataLastBean>(){
			
			@Override
			public void onSuccess(SurgeryDataLastBean data)
			{
				recordData = data;
				leftLayout.removeAllViews();
				rightLayout.removeAllViews();
				// A side whose choose flag is not 1 loses its picker and gets the uneditable
				// background, so it cannot be chosen on this page and collectRecord leaves it as
				// is.
				if (data.getRecord_od_choose()==1) {
					SurgeryDataLastBean.RecordDataBean recordDataBean = data.getRecord_od_data();
					if (recordDataBean!=null) {
						showSurgeryRecord(1, recordDataBean);
					}
				} else {
					leftWayView.setOnClickListener(null);
					leftWayView.setBackground(getResources().getDrawable(R.drawable.shape_uneditable));
				}
				
				if (data.getRecord_os_choose()==1) {
					SurgeryDataLastBean.RecordDataBean recordDataBean = data.getRecord_os_data();
					if (recordDataBean!=null) {
						showSurgeryRecord(2, recordDataBean);
					}
				} else {
					rightWayView.setOnClickListener(null);
					rightWayView.setBackground(getResources().getDrawable(R.drawable.shape_uneditable));
				}
				
				rebuildItemViews();
				
				// The saved signature image is loaded only when the record has a url.
				if (!TextUtils.isEmpty(recordData.getRecord_signed_url())) {
					signImage.setVisibility(View.VISIBLE);
					ImageLoader.load(getActivity(), signImage, recordData.getRecord_signed_url());
				}
				
				dateView.setText(""+nullToEmpty(recordData.getSurgery_time()));
			}
		});
	}
	
	private void loadInitialData() {

		// The record's surgery methods are named from the type list, so the record loads once the types are in.
		loadTypes();
	}
	
	/**
	 * Replaces typeList with the server's list; loadRecord is called only on this success path, so
	 * the record always waits for the types.
	 */
	private void loadTypes() {
		ApiRepository.getTypeList(getContext(), 1,"", departmentId).subscribe(new ResultObserver<List<TypeBean>>() {

			@Override
			public void onSuccess(List<TypeBean> data) {

				typeList.clear();
				typeList.addAll(data);
				loadRecord();
			}
		});
	}
	
	/**
	 * Null while loadRecord has not answered yet.
	 */
	public SurgeryDataLastBean collectRecord() {
		if (recordData == null) {
			return null;
		}
		// For each chosen side, rebuilds the group list from odItems for group id and title and
		// from odCheckItems for the values each check item now holds; indexing works because
		// rebuildItemViews made odCheckItems at least as long as odItems. The existing data bean
		// keeps its name, code and id; a new bean is made only when the record has none.
		if (recordData.getRecord_od_choose()==1) {
			SurgeryDataLastBean.RecordDataBean recordDataBean = recordData.getRecord_od_data() != null ? recordData.getRecord_od_data() : new SurgeryDataLastBean.RecordDataBean();
			List<SurgeryDataItemBean> odItemsNew = new ArrayList<>();
			for (int i = 0; i < odItems.size(); i++) {
				SurgeryDataItemBean itemBean = new SurgeryDataItemBean();
				itemBean.setGroup_id(odItems.get(i).getGroup_id());
				itemBean.setGroup_title(odItems.get(i).getGroup_title());
				List<Map<String, Object>> itemssTemp = new ArrayList<>();
				for (int ittt = 0; ittt < odCheckItems.get(i).size(); ittt++) {
					itemssTemp.add(odCheckItems.get(i).get(ittt).collectData());
				}
				itemBean.setItem_list(itemssTemp);
				odItemsNew.add(itemBean);
			}
			recordDataBean.setGroup_item_list(odItemsNew);
			recordData.setRecord_od_data(recordDataBean);
		}
		
		
		// Same rebuild for the right side; a side whose choose flag is not 1 is returned
		// unchanged.
		if (recordData.getRecord_os_choose()==1) {
			SurgeryDataLastBean.RecordDataBean recordDataBean = recordData.getRecord_os_data() != null ? recordData.getRecord_os_data() : new SurgeryDataLastBean.RecordDataBean();
			List<SurgeryDataItemBean> osItemsNew = new ArrayList<>();
			
			for (int i = 0; i < osItems.size(); i++) {
				SurgeryDataItemBean itemBean = new SurgeryDataItemBean();
				itemBean.setGroup_id(osItems.get(i).getGroup_id());
				itemBean.setGroup_title(osItems.get(i).getGroup_title());
				List<Map<String, Object>> itemssTemp = new ArrayList<>();
				for (int ittt = 0; ittt < osCheckItems.get(i).size(); ittt++) {
					itemssTemp.add(osCheckItems.get(i).get(ittt).collectData());
				}
				itemBean.setItem_list(itemssTemp);
				osItemsNew.add(itemBean);
			}
			recordDataBean.setGroup_item_list(osItemsNew);
			recordData.setRecord_os_data(recordDataBean);
		}
		
		
		// The returned object is recordData itself, so the caller's changes land on this
		// fragment's record.
		return recordData;
	}
	
	
}
