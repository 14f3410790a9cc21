/*
 * Shows the exam item with code "327" in an ExamView327 and writes the view's edited data back
 * into the exam list. showExamItems keeps the list, fills the view from the matching map, sets
 * department, patient and treatment ids, and adds the view to the layout. fillData then replaces
 * the 327 entries in that kept list with the view's data, so it must run after showExamItems.
 */
package com.telrovik.tabPage.xrs;

import android.widget.LinearLayout;

import com.renvovik.commonlib.autoview.ExamView327;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.history.R;
import com.telrovik.tabPage.BaseAutoVFragment;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.List;
import java.util.Map;

public class XRSTwoFragment extends BaseAutoVFragment {
    private List<Map<String, Object>> examItems;
    private LinearLayout rootLayout;
    /**
     * Replaced with a new view on each showExamItems call.
     */
    private ExamView327 examView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_xrs_two;
    }

    @Override
    protected void initViews() {
        rootLayout = rootView.findViewById(R.id.ll_root);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showExamItems(OKDetailBean mOKDetailBean, List<Map<String, Object>> examItemList) {
        if (examItemList == null) return;
        // This keeps the caller's list itself, so fillData later changes that same list.
        examItems = examItemList;
        rootLayout.removeAllViews();
        Map<String, Object> map000000327 = null;
        // If several items have code 327, the last one found is the one shown.
        for (int index = 0; index < examItemList.size(); index++) {
            Map<String, Object> itemMap = examItemList.get(index); // 获取到单个map
            String exam_code = getStringValue(itemMap, "exam_code");
            if (exam_code.equals("327")) {
                map000000327 = itemMap;
            }
        }
        examView = new ExamView327(getActivity());
        if (examView != null) {
            // Without a 327 item the view is still added, but empty and with no ids.
            if (map000000327 != null) {
                examView.fillData(map000000327);
                examView.loadReportLayout(examView.getContentView(), getActivity());
                // The parent fragment must be an RGPDetailFragment, or this cast fails.
                examView.setDepartmentId(((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId());
                examView.setPatientId(mOKDetailBean.getPati_id());
                examView.setTreatmentId(mOKDetailBean.getTrea_id());
            }
            rootLayout.addView(examView.getContentView());
        }
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    /**
     * showExamItems must have run with a non-null list first, or examItems is null here.
     */
    public OKDetailBean fillData(OKDetailBean mOKDetailBean) {
        for (int index = 0; index < examItems.size(); index++) {
            Map<String, Object> examItem = examItems.get(index);
            String exam_code = getStringValue(examItem, "exam_code");
            if (exam_code.equals("327")) {
                examItems.remove(index);
                // Steps back after a removal so the item shifted into this index is checked too;
                // for [327, 327, 100] both 327 entries go and 100 stays.
                index--;
            }
        }
        if (examView != null) {
            // The view's data is appended, so the 327 entry ends up last whatever its earlier
            // position.
            examItems.add(examView.getData());
        }
        mOKDetailBean.setExam_item_list(examItems);
        return mOKDetailBean;
    }
}
