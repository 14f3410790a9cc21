/*
 * Shows exam "326" from the parent detail fragment's bean in an ExamView326 and writes the view's
 * data back on save. initViews reads the exam list from the parent, and showExamItems builds the
 * view. fillData removes every entry with that code and appends the view's current data. The
 * parent must be an RGPDetailFragment.
 */
package com.telrovik.tabPage.sysfirst;

import com.telrovik.history.R;
import android.util.Log;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.renvovik.commonlib.autoview.ExamView326;
import com.telrovik.fragment.RGPDetailFragment;
import com.telrovik.tabPage.BaseAutoVFragment;
import com.veltevik.net.bean.record.ok.OKDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SysSixFragment extends BaseAutoVFragment {
    private ExamView326 examView = null;
    private LinearLayout rootLayout;
    /**
     * The list read from the parent's bean in initViews; fillData edits it and sets it back on the
     * bean it is given.
     */
    private List<Map<String, Object>> examItems;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sys_six;
    }

    @Override
    protected void initViews() {
        rootLayout = (LinearLayout) rootView.findViewById(R.id.ll_root);
        // The cast fails if this fragment is hosted by any other parent.
        OKDetailBean detailBean = ((RGPDetailFragment) getParentFragment()).getOkDetail();
        examItems = detailBean.getExam_item_list();
        showExamItems(detailBean, examItems);
    }

    @Override
    public void initData() {
    }

    @Override
    public void showExamItems(OKDetailBean model, List<Map<String, Object>> exams) {
        // With a null list no view is built, examView stays null, and fillData then returns the
        // bean unchanged.
        if (exams == null) {
            return;
        }
        rootLayout.removeAllViews();
        Map<String, Object> matchedValue = null;
        // If several entries share the code, the last one wins.
        for (int i = 0; i < exams.size(); i++) {
            Map<String, Object> e = exams.get(i);
            String code = getStringValue(e, "exam_code");
            if (code.equals("326")) {
                matchedValue = e;
            }
        }
        examView = new ExamView326(getActivity());
        if (examView != null) {
            // Only a matched entry fills and tags the view; otherwise an empty exam view is still
            // added.
            if (matchedValue != null) {
                examView.fillData(matchedValue);
                examView.loadReportLayout(examView.getContentView(), getActivity());
                examView.setDepartmentId(((RGPDetailFragment) getParentFragment()).getPeopleModel().getVisitDeptId());
                examView.setPatientId(model.getPati_id());
                examView.setTreatmentId(model.getTrea_id());
            }
            rootLayout.addView(examView.getContentView());
        }
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    public OKDetailBean fillData(OKDetailBean bean) {
        if (examView == null) {
            return bean;
        }
        if (examItems == null) {
            examItems = new ArrayList<>();
        } else {
            // The loop runs backwards so each removal does not shift an unchecked entry into the
            // current index.
            for (int i = examItems.size() - 1; i >= 0; i--) {
                String code = getStringValue(examItems.get(i), "exam_code");
                if (code.equals("326")) {
                    examItems.remove(i);
                }
            }
        }
        // The current exam data is appended at the end, replacing the removed entries.
        examItems.add(examView.getData());
        bean.setExam_item_list(examItems);
        Log.e("exam_item_list", JSON.toJSONString(examItems));
        return bean;
    }
}
