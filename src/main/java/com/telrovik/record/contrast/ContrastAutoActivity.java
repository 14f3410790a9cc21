/*
 * Hosts an embedded activity, named by the "className" extra, that shows one record, with prev and
 * next panels summarising up to two more records to compare against it. Three slots hold the
 * records: firstBean fills the container, secondBean the prev panel and thirdBean the next panel,
 * and tapping a panel swaps that record into the main slot. showComparison is the central path: it
 * rebinds both panels, then launchDetail and showTab swap the embedded page in, and
 * setupSelectionPicker wires that page's select button. The select button opens a paged picker
 * dialog where two or three records are ticked to refill the slots. The slots, selectedRecords and
 * the paged records list are shared by all of these callbacks.
 */
package com.telrovik.record.contrast;

import com.telrovik.history.R;
import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.hb.dialog.myDialog.MultiListViewDialog;
import com.hb.dialog.widget.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.base.BaseApplication;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import app.common.util.ToastUtils;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.TemplateRecordBean;
import com.veltevik.net.bean.record.TreatmentBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContrastAutoActivity extends ActivityGroup {

    private LinearLayout containerLayout;
    private TextView prevTimeView;
    private TextView prevDeptView;
    private TextView prevTypeView;
    private LinearLayout prevLayout;
    private TextView nextTimeView;
    private TextView nextDeptView;
    private TextView nextTypeView;
    private LinearLayout nextLayout;
    /**
     * Tag of the tab now shown, whose view showTab hides before showing the next one; null until
     * the first tab.
     */
    private String currentTag;
    /**
     * Maps each tab tag (a record's trea_id as text) to the decor view last returned for it.
     */
    private Map<String, View> viewCache = new HashMap<>();
    /**
     * Fully qualified class name from the "className" extra, loaded by reflection in launchDetail.
     */
    private String activityClassName = "";

    /**
     * Slot roles: firstBean is shown in the container, secondBean in the prev panel, thirdBean in
     * the next panel.
     */
    public TemplateRecordBean firstBean = null;
    public TemplateRecordBean secondBean = null;
    public TemplateRecordBean thirdBean = null;

    public String deptId = null;
    public String visitId = null;
    public String treatmentId = null;
    public String templateCode = null;

    /**
     * One-based page counter: setupSelectionPicker resets it to 1, load-next raises it, a failed
     * load lowers it again.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Backs the dialog adapter and grows page by page; a page-1 result clears it first.
     */
    private List<TemplateRecordBean> records = new ArrayList<>();
    private CommonAdapter<TemplateRecordBean> recordAdapter = null;
    private MultiListViewDialog selectDialog = null;
    /**
     * Ticked records in tick order, at most three; the positive button maps indexes 0, 1 and 2 to
     * first, second and third.
     */
    private List<TemplateRecordBean> selectedRecords = new ArrayList<>();

    /**
     * Matches by trea_id rather than identity, so a bean from a later load still matches one
     * ticked earlier; returns -1 when absent.
     */
    private int indexOfSelected(TemplateRecordBean bean) {
        for (int i = 0; i < selectedRecords.size(); i++) {
            if (selectedRecords.get(i).getTrea_id().equals(bean.getTrea_id())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Looks up the select button inside the given root, the hosted page's decor view, so it runs
     * after every tab switch, rebuilding the adapter and reloading page 1 each time.
     */
    private void setupSelectionPicker(View root) {
        TextView selectButton = (TextView) root.findViewById(R.id.right_sel);
        selectButton.setVisibility(View.VISIBLE);
        // Adapter for the selection dialog
        recordAdapter = new CommonAdapter<TemplateRecordBean>(getApplication(), records, R.layout.item_history) {
            @Override
            public void convert(ViewHolder holder, TemplateRecordBean o) {
                holder.setText(R.id.tv_time, o.getTrea_visi_time());
                holder.setText(R.id.tv_dept, o.getDiag_name());
                holder.setText(R.id.tv_type, o.getTemplate_name());
                holder.setText(R.id.tv_name, o.getTrea_visi_user_name());
                ImageView moreView = (ImageView) holder.getView(R.id.img_more);
                // The tick icon follows the bean's isSelected flag, which the item click and
                // onRecordsLoaded set from the slots.
                int resId = o.getIsSelected() == 1 ? R.drawable.selected : R.drawable.unselect;
                moreView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), resId, null));
            }
        };
        // Reset before loading so the success handler replaces the list instead of appending to
        // it.
        pageNum = 1;
        loadRecords();
        selectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap but reuses recordAdapter, so loaded records
                // and ticks carry over between openings.
                selectDialog = new MultiListViewDialog(ContrastAutoActivity.this)
                        .builder()
                        .setTitle("请选择要进行对比的选项（最多支持三项对比）")
                        .setAdapter(recordAdapter)
                        .setNegativeButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View ignored) {
                                selectDialog.dismiss();
                            }
                        })
                        .setPositiveButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View ignored) {
                                // Past this check first and second are always filled and third
                                // only when three are ticked; for example ticks [A, B] give first
                                // A, second B, third null, which hides the next panel.
                                if (selectedRecords.size() < 2) {
                                    ToastUtils.showShort(ContrastAutoActivity.this, "请至少选择两项进行对比");
                                    return;
                                }
                                secondBean = null;
                                thirdBean = null;
                                firstBean = (selectedRecords.size() > 0 ? selectedRecords.get(0) : null);
                                secondBean = (selectedRecords.size() > 1 ? selectedRecords.get(1) : null);
                                thirdBean = (selectedRecords.size() > 2 ? selectedRecords.get(2) : null);
                                showComparison(firstBean);
                                selectDialog.dismiss();
                            }
                        })
                        .setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
                            @Override
                            public void onLoadNext() {
                                // If this page fails, loadRecords lowers pageNum again, so the
                                // next scroll asks for the same page.
                                pageNum++;
                                loadRecords();
                            }
                        })
                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // Unticking drops the record from selectedRecords by id; the flag
                                // is cleared even if no match is found.
                                TemplateRecordBean item = records.get(position);
                                if (item.getIsSelected() == 1) {
                                    int idx = indexOfSelected(item);
                                    if (idx >= 0) {
                                        selectedRecords.remove(idx);
                                    }
                                    item.setIsSelected(0);
                                } else {
                                    // Only three slots exist (first, second, third), so a fourth
                                    // selection is refused. A record already held (ticked before a
                                    // reload) is only re-ticked, so it never sits in the list twice.
                                    int idx = indexOfSelected(item);
                                    if (idx < 0 && selectedRecords.size() == 3) {
                                        ToastUtils.showShort(ContrastAutoActivity.this, "最多选择三组同类型病历进行对比");
                                        return;
                                    }
                                    if (idx < 0) {
                                        selectedRecords.add(item);
                                    }
                                    item.setIsSelected(1);
                                }
                                // Puts the updated bean back at the same position and redraws so
                                // its tick icon changes.
                                records.remove(position);
                                records.add(position, item);
                                recordAdapter.notifyDataSetChanged();
                            }
                        });

                ListView listView = selectDialog.getListView();
                listView.setDivider(getResources().getDrawable(R.color.gray_line));
                listView.setDividerHeight(1);
                selectDialog.show();
            }
        });
    }

    /**
     * Hides the current tab's view, starts the embedded activity under tag through the local
     * activity manager, and places its decor view in the container.
     */
    private void showTab(String tag, Intent intent) {
        String previous = currentTag;
        if (previous != null) {
            final View prevRoot = viewCache.get(previous);
            if (prevRoot != null) prevRoot.setVisibility(View.GONE);
        }
        currentTag = tag;

        final View cachedRoot = viewCache.get(tag);
        final View decorView = getLocalActivityManager().startActivity(tag, intent).getDecorView();
        // When the manager returns a different window for this tag, the cached one is detached
        // from its parent so it is not left attached.
        if (decorView != cachedRoot) {
            if (cachedRoot != null && cachedRoot.getParent() != null) {
                ((ViewGroup) cachedRoot.getParent()).removeView(cachedRoot);
            }
        }
        viewCache.put(tag, decorView);
        if (decorView != null) {
            decorView.setVisibility(View.VISIBLE);
            decorView.setFocusableInTouchMode(true);
            ((ViewGroup) decorView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            // Clearing the container detaches the previous page; the decor view is added only when
            // it has no parent, since a view cannot have two.
            containerLayout.removeAllViews();
            if (decorView.getParent() == null) {
                containerLayout.addView(decorView, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
            }
            decorView.requestFocus();
            // Binds the picker to the select button of the page just shown.
            setupSelectionPicker(decorView);
        }
    }

    /**
     * Packs the record's ids and title into extras for the activity named by activityClassName and
     * shows it as a tab tagged traId. If the class cannot be found it logs and returns, so the old
     * page stays while the panels already reflect the new slots.
     */
    private void launchDetail(String traId, TemplateRecordBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("template_code", templateCode);
        bundle.putString("trea_id", bean.getTrea_id());
        bundle.putString("visi_id", visitId);
        bundle.putString("depa_id", deptId);
        bundle.putString("title", bean.getTemplate_name());

        Intent intent = null;
        try {
            intent = new Intent(this, Class.forName(activityClassName));
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return;
        }
        intent.putExtras(bundle);
        showTab(traId, intent);
    }

    /**
     * Fills a panel's three labels from the server's visit data: visit number, department name and
     * visit time, in that order. Only success is handled here, so a failed request leaves the
     * labels as they were.
     */
    private void loadVisitHeader(String traId, String deptIdParam, TextView titleView, TextView deptView, TextView typeView) {
        ApiRepository.getTreatment(this, traId, deptIdParam)
                .subscribe(new ResultObserver<TreatmentBean>() {
                    @Override
                    public void onSuccess(TreatmentBean treatmentBean) {
                        titleView.setText("No." + treatmentBean.getVisi_no());
                        deptView.setText("科别：" + treatmentBean.getDepa_name());
                        typeView.setText("日期：" + treatmentBean.getTrea_visi_time());
                    }
                });
    }

    /**
     * Ticks every loaded record whose id matches one of the three slots, so ticks survive paging
     * and reloads, then appends the page. A non-empty page sets the dialog idle for more loading;
     * an empty one marks the end.
     */
    private void onRecordsLoaded(List<TemplateRecordBean> data) {
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                TemplateRecordBean item = data.get(i);
                if ((firstBean != null && item.getTrea_id().equals(firstBean.getTrea_id())) ||
                        (secondBean != null && item.getTrea_id().equals(secondBean.getTrea_id())) ||
                        (thirdBean != null && item.getTrea_id().equals(thirdBean.getTrea_id()))) {
                    item.setIsSelected(1);
                    data.remove(i);
                    data.add(i, item);
                }
            }
            records.addAll(data);
        }
        if (data != null && data.size() != 0) {
            if (selectDialog != null) selectDialog.setLoadIdle();
        } else {
            if (selectDialog != null) selectDialog.setLoadEnd();
        }
        recordAdapter.notifyDataSetChanged();
    }

    /**
     * Requests one page of records for the current template, visit and treatment, filtered by
     * department.
     */
    private void loadRecords() {
        Map<String, Object> params = new HashMap<>();
        params.put("template_code", templateCode);
        params.put("visi_id", visitId);
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        params.put("trea_id", treatmentId);

        ApiRepository.getTemplateRecordList(BaseApplication.getAppContext(), params, deptId)
                .subscribe(new ResultObserver<ListModel<TemplateRecordBean>>() {
                    @Override
                    public void onSuccess(ListModel<TemplateRecordBean> model) {
                        if (pageNum == 1) {
                            records.clear();
                        }
                        onRecordsLoaded(model.getList());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Rolls back a failed page: if page 3 fails, pageNum returns to 2 and the
                        // next scroll asks for page 3 again. Page 1 is never lowered.
                        if (pageNum > 1) pageNum--;
                    }
                });
    }

    /**
     * Makes the next panel swap thirdBean into the main slot and fetches its header. Example:
     * first A, second B, third C; a tap gives first C, third A, shows C, and the next panel then
     * shows A while prev still shows B.
     */
    private void bindNext(TemplateRecordBean bean) {
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TemplateRecordBean tmp = thirdBean;
                thirdBean = firstBean;
                firstBean = tmp;
                showComparison(bean);
            }
        });
        nextLayout.setVisibility(View.VISIBLE);
        loadVisitHeader(String.valueOf(bean.getTrea_id()), String.valueOf(deptId), nextTimeView, nextDeptView, nextTypeView);
    }

    private void findViews() {
        prevTimeView = (TextView) findViewById(R.id.tv_time);
        prevDeptView = (TextView) findViewById(R.id.tv_dept);
        prevTypeView = (TextView) findViewById(R.id.tv_type);
        prevLayout = (LinearLayout) findViewById(R.id.ll_prev);
        nextTimeView = (TextView) findViewById(R.id.tv_time2);
        nextDeptView = (TextView) findViewById(R.id.tv_dept2);
        nextTypeView = (TextView) findViewById(R.id.tv_type2);
        nextLayout = (LinearLayout) findViewById(R.id.ll_next);
        containerLayout = (LinearLayout) findViewById(R.id.container);
    }

    /**
     * Mirror of bindNext for secondBean: with first A and second B, a tap gives first B, second A,
     * shows B, and the prev panel then shows A.
     */
    private void bindPrev(TemplateRecordBean bean) {
        prevLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TemplateRecordBean tmp = secondBean;
                secondBean = firstBean;
                firstBean = tmp;
                showComparison(bean);
            }
        });
        prevLayout.setVisibility(View.VISIBLE);
        loadVisitHeader(String.valueOf(bean.getTrea_id()), String.valueOf(deptId), prevTimeView, prevDeptView, prevTypeView);
    }

    /**
     * Updates both panels from the current slots before showing target; target must be non-null
     * because its trea_id is read.
     */
    private void showComparison(TemplateRecordBean target) {
        if (secondBean != null) {
            bindPrev(secondBean);
        } else {
            prevLayout.setVisibility(View.GONE);
        }

        if (thirdBean != null) {
            bindNext(thirdBean);
        } else {
            nextLayout.setVisibility(View.GONE);
        }

        launchDetail(String.valueOf(target.getTrea_id()), target);
    }

    /**
     * Adds the passed beans to selectedRecords in slot order, so the dialog's positive button
     * rebuilds the same order; a missing extra leaves its slot null.
     */
    public void readIntentExtras() {
        visitId = getIntent().getStringExtra("visi_id");
        treatmentId = getIntent().getStringExtra("trea_id");
        templateCode = getIntent().getStringExtra("template_code");
        activityClassName = getIntent().getStringExtra("className");
        deptId = getIntent().getStringExtra("dept_id");

        firstBean = getIntent().getParcelableExtra("bean");
        if (firstBean != null) selectedRecords.add(firstBean);

        secondBean = getIntent().getParcelableExtra("prev");
        if (secondBean != null) selectedRecords.add(secondBean);

        thirdBean = getIntent().getParcelableExtra("next");
        if (thirdBean != null) selectedRecords.add(thirdBean);
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contrast);
        // findViews must run before showComparison, which uses the panel views, and
        // readIntentExtras before it so that firstBean is set.
        findViews();
        readIntentExtras();
        showComparison(firstBean);
    }
}
