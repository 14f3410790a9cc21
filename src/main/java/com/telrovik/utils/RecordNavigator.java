/*
 * Starts a record-viewing activity for one entry of a list. The entry goes into the Intent extras
 * together with up to two neighbours chosen by its position. The three open methods share the same
 * neighbour selection and differ in element type and key names. openTreatRecord first converts
 * each TreatRecordModel into a HistoryItemBean through buildHistoryItem, which reads the patient
 * id from the calling context. An index outside the list adds no neighbours, and the entry itself
 * is still sent.
 */
package com.telrovik.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.common.util.NumberParser;

import com.telrovik.record.HistoryRecordActivity;
import com.veltevik.net.bean.HistoryItemBean;
import com.veltevik.net.bean.record.TemplateRecordBean;
import com.veltevik.net.bean.record.TreatRecordModel;
import com.veltevik.net.bean.record.YZListBean;

import java.util.List;

public class RecordNavigator {

	/**
	 * 打开自定义模板记录
	 */
	public static void openTemplateRecord(Context context, int index,
			List<TemplateRecordBean> bList, TemplateRecordBean bean,
			Class<?> clazz, String template_code, String visi_id, String depa_id) {
		Bundle bundle = new Bundle();
		// For a middle entry, with 5 items and index 2, prev is item 1 and next is item 3.
		if (index > 0 && index < (bList.size() - 1)) { // 中间页设置前后页
			bundle.putParcelable("prev", bList.get(index - 1));
			if ((index + 1) <= (bList.size() - 1))
				bundle.putParcelable("next", bList.get(index + 1));
		} else {
			int page_size = bList.size();
			// At the first entry both keys point forward. With 3 items, prev is item 1 and next is
			// item 2; with one item neither is set.
			if (index == 0) { // 首页
				if (page_size > 1) {
					bundle.putParcelable("prev", bList.get(index + 1));
				}
				if ((bList.size() > 2)) {
					bundle.putParcelable("next", bList.get(index + 2));
				}
			} else if (index == page_size - 1) { // 最后一页
				if (bList.size() > 1) {
					bundle.putParcelable("next", bList.get(index - 1));
				}
				if (bList.size() > 2) {
					bundle.putParcelable("prev", bList.get(index - 2));
				}
			}
		}
		bundle.putParcelable("bean", bean);
		bundle.putString("template_code", template_code);
		bundle.putString("visi_id", visi_id);
		bundle.putString("depa_id", depa_id);
		// bean must be non-null, since its template name and treatment id become the title and
		// trea_id extras.
		bundle.putString("title", bean.getTemplate_name());
		bundle.putString("trea_id", bean.getTrea_id());
		Intent intent = new Intent(context, clazz);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 打开门诊病历记录
	 */
	public static void openTreatRecord(Context context, int index,
			List<TreatRecordModel> bList, TreatRecordModel bean, int temp_id,
			Class<?> clazz, String pTreatId, String deptId) {
		Bundle bundle = new Bundle();
		if (index > 0 && index < (bList.size() - 1)) { // 中间页设置前后页
			// Same positions as openTemplateRecord, but each neighbour is converted by
			// buildHistoryItem, so context must be a HistoryRecordActivity.
			bundle.putParcelable("prev",
					buildHistoryItem(context, temp_id, bList.get(index - 1)));
			if ((index + 1) <= (bList.size() - 1))
				bundle.putParcelable("next", buildHistoryItem(context, temp_id,
						bList.get(index + 1)));
		} else {
			int page_size = bList.size();
			if (index == 0) { // 首页
				if (page_size > 1) {
					bundle.putParcelable("prev", buildHistoryItem(context,
							temp_id, bList.get(index + 1)));
				}
				if ((bList.size() > 2)) {
					bundle.putParcelable("next", buildHistoryItem(context,
							temp_id, bList.get(index + 2)));
				}
			} else if (index == page_size - 1) { // 最后一页
				if (bList.size() > 1) {
					bundle.putParcelable("next", buildHistoryItem(context,
							temp_id, bList.get(index - 1)));
				}
				if (bList.size() > 2) {
					bundle.putParcelable("prev", buildHistoryItem(context,
							temp_id, bList.get(index - 2)));
				}
			}
		}
		// The current entry is wrapped the same way, and every wrapped item carries the same
		// temp_id.
		bundle.putParcelable("bean",
				buildHistoryItem(context, temp_id, bean));
		bundle.putString("pTreatId", pTreatId);
		bundle.putString("deptId", deptId);
		Intent intent = new Intent(context, clazz);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * 打开医嘱属性记录
	 */
	public static void openYZListRecord(Context context, int index,
			List<YZListBean.VisitListBean> bList, YZListBean.VisitListBean bean,
			int temp_id, Class<?> clazz, String pTreatId, String deptId,
			String treatId) {
		Bundle bundle = new Bundle();
		// Same neighbour positions as the other two methods, stored under keys prefixed with yz_.
		if (index > 0 && index < (bList.size() - 1)) {
			bundle.putParcelable("yz_prev", bList.get(index - 1));
			if ((index + 1) <= (bList.size() - 1))
				bundle.putParcelable("yz_next", bList.get(index + 1));
		} else {
			int page_size = bList.size();
			if (index == 0) { // 首页
				if (page_size > 1) {
					bundle.putParcelable("yz_prev", bList.get(index + 1));
				}
				if ((bList.size() > 2)) {
					bundle.putParcelable("yz_next", bList.get(index + 2));
				}
			} else if (index == page_size - 1) { // 最后一页
				if (bList.size() > 1) {
					bundle.putParcelable("yz_next", bList.get(index - 1));
				}
				if (bList.size() > 2) {
					bundle.putParcelable("yz_prev", bList.get(index - 2));
				}
			}
		}
		bundle.putParcelable("yz_bean", bean);
		bundle.putString("pTreatId", pTreatId);
		bundle.putString("deptId", deptId);
		bundle.putString("treatId", treatId);
		// Here temp_id travels as the int extra "type", whereas openTreatRecord stores it inside
		// each HistoryItemBean.
		bundle.putInt("type", temp_id);
		Intent intent = new Intent(context, clazz);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	/**
	 * Casts context to HistoryRecordActivity to read the patient id, so any other Context type
	 * throws ClassCastException. The id string then goes through NumberParser.parseInt.
	 */
	private static HistoryItemBean buildHistoryItem(Context context, int temp_id, TreatRecordModel bean) {
		HistoryItemBean item = new HistoryItemBean();
		item.setPatientId(NumberParser
				.parseInt(((HistoryRecordActivity) context).getPatientId())); // 患者ID
		item.setTrea_id(bean.getTrea_id());
		// The visit time is stored as the check time, and the visit user name as the doctor name.
		item.setCheck_time(bean.getTrea_visi_time());
		item.setDepa_name(bean.getDepa_name());
		item.setTemp_id(temp_id);
		item.setDoctor_name(bean.getTrea_visi_user_name());
		return item;
	}
}
