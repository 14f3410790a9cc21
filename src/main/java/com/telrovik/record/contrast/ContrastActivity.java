/*
 * Lets the user compare two or three records of one kind side by side: one record's detail screen
 * is embedded in a container, and the other selected records appear in prev and next panels that
 * swap with it when tapped. The launching intent supplies the detail activity's class name, the
 * parent treatment id, the department id and up to three records. A select button on the embedded
 * screen opens a paged multi-select dialog. Its list is filled from the server by a loader chosen
 * by the record type. The fields mBean, prevbean, nextbean and selectedBeans hold the comparison
 * state shared by the dialog, the panels and the loaders.
 */
package com.telrovik.record.contrast;

import com.telrovik.history.R;
import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.renvovik.commonlib.view.LoadingDialog2;
import com.telrovik.record.ExamTypes;
import com.telrovik.record.RecordTypeConstants;
import com.veltevik.net.bean.HistoryItemBean;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.SaleBean;
import com.veltevik.net.bean.record.TreatRecordModel;
import com.veltevik.net.bean.record.TreatmentBean;
import com.veltevik.net.bean.record.YZListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts the detail activity through the LocalActivityManager of ActivityGroup, so the embedded
 * screen's decor view can be placed inside this activity's own layout.
 */
public class ContrastActivity extends ActivityGroup {
    private TextView mTvTime;
    private TextView mTvDept;
    private TextView mTvType;
    private TextView mTvName;
    private LinearLayout mPrev;
    private TextView mTvTime2;
    private TextView mTvDept2;
    private TextView mTvType2;
    private TextView mTvName2;
    private LinearLayout mNext;
    private LinearLayout container;
    /**
     * Tag of the embedded screen now shown. It is a sale id for type 29 and a treatment id
     * otherwise, and it keys both viewCache and the LocalActivityManager.
     */
    private String currentTag;
    private Map<String, View> viewCache = new HashMap();
    private String className = "";
    /**
     * mBean is the record embedded in the container, and prevbean and nextbean fill the two side
     * panels. Each may be null, and a null panel record hides its panel.
     */
    public HistoryItemBean mBean = null, prevbean = null, nextbean = null;
    public String treatId = null, deptId = null;
    /**
     * Template id of the first record, set once in onCreate. It picks the loader in loadItems, the
     * id used to match records (sale id for 29, treatment id otherwise), and the tag used in
     * showContrast.
     */
    private int type = 0;
    /**
     * mPageNum is 1-based and is sent as page_num. Each loader's onError steps it back after a
     * failed next page, so the same page is asked for again next time.
     */
    private int mPageNum = 1, mPageSize = 20;
    /**
     * Rows backing the dialog adapter, shared by every page. A successful page 1 clears it, and
     * later pages are appended by onListLoaded.
     */
    private List<HistoryItemBean> list = new ArrayList<HistoryItemBean>();
    private CommonAdapter<HistoryItemBean> adapter = null;
    private MultiListViewDialog dialog = null;
    /**
     * Records ticked for comparison, in the order they were picked, holding at most three. The
     * first, second and third become mBean, prevbean and nextbean when the dialog is confirmed.
     */
    private List<HistoryItemBean> selectedBeans = new ArrayList<HistoryItemBean>();
    /**
     * Finds a record in selectedBeans by id rather than by reference, because a reload builds new
     * bean objects for records that are already held. Returns the first matching position, or -1
     * when there is no match.
     */
    private int indexOfSelected(HistoryItemBean bean){
        int index = -1;
        // Type 29 rows all carry the current treatment id (see loadSales), so only the sale id can
        // tell them apart.
        if (type == 29) {
            for (int i = 0; i < selectedBeans.size(); i++) {
                if (selectedBeans.get(i).getSale_id().equals(bean.getSale_id())) {
                    index = i;
                    break;
                }
            }
        } else{
            for (int i = 0; i < selectedBeans.size(); i++) {
                if (selectedBeans.get(i).getTrea_id().equals(bean.getTrea_id())) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Shows the right_sel button on the embedded screen, builds the dialog adapter over the shared
     * list, loads page 1, and wires the button to open the selection dialog.
     */
    private void setupSelectButton(View decorView) {
        TextView rightSel = (TextView) decorView.findViewById(R.id.right_sel);
        rightSel.setVisibility(View.VISIBLE);
        // Each row shows the check time. Department, type name and doctor are set only when the
        // row's temp id is not 29, so sale rows show just the time and the tick icon.
        adapter = new CommonAdapter<HistoryItemBean>(this.getApplication(), list, R.layout.item_history) {
            @Override
            public void convert(ViewHolder holder, HistoryItemBean bean) {
                holder.setText(R.id.tv_time, bean.getCheck_time());
                if (bean.getTemp_id() != 29) {
                    holder.setText(R.id.tv_dept, bean.getDepart_name());
                    holder.setText(R.id.tv_type, ExamTypes.getTypeName(bean.getTemp_id()));
                    holder.setText(R.id.tv_name, bean.getDoctor_name());
                }
                ImageView iv = (ImageView)holder.getView(R.id.img_more);
                Drawable d;
                // The tick icon follows the bean's isSelected flag (1 means ticked). It is set
                // here and by onListLoaded and the item click handler.
                if (bean.getIsSelected() == 1){
                    d = ResourcesCompat.getDrawable(getResources(), R.drawable.selected, null);
                }else{
                    d = ResourcesCompat.getDrawable(getResources(), R.drawable.unselect, null);
                }
                iv.setImageDrawable(d);
            }
        };
        // Page 1 clears the shared list on success, so reopening the tab does not duplicate rows.
        mPageNum = 1;
        loadItems();
        // A new dialog is built on each tap, so its listeners always use the current adapter and
        // the current shared list.
        rightSel.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                dialog =
                        new MultiListViewDialog(ContrastActivity.this).builder().setTitle("请选择要进行对比的选项（最多支持三项对比）")
                                .setAdapter(adapter)
                                .setNegativeButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                })
                                .setPositiveButton("", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Confirming needs at least two picks. With fewer, a toast
                                        // is shown and the dialog stays open.
                                        if (selectedBeans.size() < 2){
                                            ToastUtils.showShort(ContrastActivity.this, "请至少选择两项进行对比");
                                            return;
                                        }
                                        // All three slots are cleared first, so confirming two
                                        // picks after an earlier three-way comparison leaves
                                        // nextbean null and hides the next panel.
                                        ContrastActivity.this.mBean = null;
                                        ContrastActivity.this.prevbean = null;
                                        ContrastActivity.this.nextbean = null;
                                        if (selectedBeans.size() > 0)
                                            ContrastActivity.this.mBean = selectedBeans.get(0);
                                        if (selectedBeans.size() > 1)
                                            ContrastActivity.this.prevbean = selectedBeans.get(1);
                                        if (selectedBeans.size() > 2)
                                            ContrastActivity.this.nextbean = selectedBeans.get(2);
                                        // Embeds the first pick and binds the panels for the
                                        // second and third picks, if present.
                                        showContrast(mBean);
                                        dialog.dismiss();
                                    }
                                }).setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
                                    @Override
                                    public void onLoadNext() {
                                        // Reached when the list scrolls to its end. The next page
                                        // is appended through onListLoaded, and a failed request
                                        // rolls mPageNum back.
                                        mPageNum++;
                                        loadItems();
                                    }
                                }).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Position indexes the shared list directly, so the dialog
                                        // list must have no header rows.
                                        HistoryItemBean bean = list.get(position);
                                        // Unticking removes the held entry by id, even when it is
                                        // a different object from the row clicked.
                                        if (bean.getIsSelected() == 1){
                                            int index = indexOfSelected(bean);
                                            if (index >= 0){
                                                selectedBeans.remove(index);
                                            }
                                            bean.setIsSelected(0);
                                        } else{
                                            // A record already held (ticked before a reload) is
                                            // only re-ticked, so it never sits in selectedBeans twice.
                                            int index = indexOfSelected(bean);
                                            // The limit of three counts only records not held
                                            // already. With three held, ticking a fourth shows a
                                            // toast and changes nothing.
                                            if (index < 0 && selectedBeans.size() == 3){
                                                ToastUtils.showShort(ContrastActivity.this, "最多选择三组同类型病历进行对比");
                                                return;
                                            }
                                            if (index < 0)
                                                selectedBeans.add(bean);
                                            bean.setIsSelected(1);
                                        }
                                        // Putting the bean back at the same position and notifying
                                        // the adapter redraws the row with its new tick state.
                                        list.remove(position);
                                        list.add(position, bean);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                ListView lv = dialog.getListView();
                lv.setDivider(getResources().getDrawable(R.color.gray_line));
                lv.setDividerHeight(1);
                dialog.show();
            }
        });
    }
    /**
     * Loads one page of visit records for types 26 and 28. The server type string ("yg" or "bl")
     * comes from loadItems.
     */
    private void loadTreatRecords(String type){
        HashMap<String, Object> paramsMap = new HashMap();
        paramsMap.put("page_num", mPageNum);
        paramsMap.put("page_size", mPageSize);
        paramsMap.put("trea_id", this.treatId);
        paramsMap.put("type", type);
        ApiRepository.getTreatRecordList(BaseApplication.getAppContext(), paramsMap, String.valueOf(deptId)).subscribe(new ResultObserver<ListModel<TreatRecordModel>>() {
            @Override
            public void onSuccess(ListModel<TreatRecordModel> response) {
                // Only page 1 replaces the rows. Inside this callback, list refers to the field,
                // before the local list below hides it.
                if (mPageNum == 1)
                    list.clear();
                List<HistoryItemBean> list = new ArrayList<>();
                if (response.getList() != null && response.getList().size() > 0) {
                    List<TreatRecordModel> rows = response.getList();
                    for (int i = 0; i < rows.size(); i++) {
                        HistoryItemBean bean = new HistoryItemBean();
                        TreatRecordModel item = rows.get(i);
                        // Patient id and template id come from mBean, so every row keeps the type
                        // of the record being compared. Treatment id, department, time and doctor
                        // come from the server row.
                        bean.setPatientId(mBean.getPatientId());
                        bean.setTrea_id(item.getTrea_id());
                        bean.setDepa_name(item.getDepa_name());
                        bean.setDepart_name(item.getDepa_name());
                        bean.setTemp_id(mBean.getTemp_id());
                        bean.setCheck_time(item.getTrea_visi_time());
                        bean.setDoctor_name(item.getTrea_visi_user_name());
                        list.add(bean);
                    }
                }
                onListLoaded(list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed page 1 stays at 1. A failed page 3 goes back to 2, so the next scroll
                // asks for 3 again.
                if (mPageNum > 1) mPageNum--;
            }
        });
    }

    // Starts the detail activity under the given tag and embeds its window in the container.
    private void showTab(String tag, Intent in) {
        // Only the previously shown view is hidden. Other cached views keep their visibility.
        if (currentTag != null) {
            View shownView = viewCache.get(currentTag);
            if (shownView != null) shownView.setVisibility(View.GONE);
        }
        currentTag = tag;
        final View view = viewCache.get(tag);
        // The LocalActivityManager starts a new activity or reuses one under the same tag, so
        // picking the same record again can return the same decor view.
        final View decorView = getLocalActivityManager().startActivity(tag, in).getDecorView();
        // A new window replaces the cached view for this tag, and the old view is detached so it
        // does not stay inside the container.
        if (decorView != view && view != null && view.getParent() != null)
            ((ViewGroup)view.getParent()).removeView(view);
        viewCache.put(tag, decorView);
        if (decorView != null) {
            decorView.setVisibility(View.VISIBLE);
            decorView.setFocusableInTouchMode(true);
            ((ViewGroup)decorView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            // The container holds only the current decor view. The parent check stops the same
            // view from being added twice when it is reused.
            container.removeAllViews();
            if (decorView.getParent() == null)
                container.addView(decorView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            decorView.requestFocus();
            // Each new decor view has its own select button, so it is wired here. This also builds
            // a fresh adapter over the shared list and loads the first page again.
            setupSelectButton(decorView);
        }
    }

    /**
     * Builds the intent for the detail activity and shows it under the given tag.
     */
    private void startDetailActivity(String tag, HistoryItemBean bean){
        Bundle bundle = new Bundle();
        bundle.putString("pTreatId", treatId);
        bundle.putString("deptId", deptId);
        bundle.putParcelable("bean", bean);
        bundle.putString("isShow", "false");
        Intent intent = null;
        try {
            // className comes from the launching intent. The detail activity receives the parent
            // treatment id, the department id, the bean, and "false" as a string under isShow.
            intent = new Intent(ContrastActivity.this, Class.forName(className));
        } catch (ClassNotFoundException e) {
            // If the class cannot be loaded, nothing is embedded and the previous screen stays
            // shown.
            e.printStackTrace();
            return;
        }
        intent.putExtras(bundle);
        showTab(tag, intent);
    }

    /**
     * Fills a panel from a server lookup of the treatment. The third view receives the visit time,
     * not a type. Only onSuccess is overridden, so the labels change only after a successful
     * response.
     */
    private void bindTreatmentInfo(String treat_id, String deptId, TextView time, TextView dept, TextView type){
        ApiRepository.getTreatment(ContrastActivity.this, treat_id, deptId).subscribe(new ResultObserver<TreatmentBean>() {
            @Override
            public void onSuccess(TreatmentBean response) {
                time.setText("No."+response.getVisi_no());
                dept.setText("科别："+response.getDepa_name());
                type.setText("日期："+response.getTrea_visi_time());
            }
        });
    }

    /**
     * Shared tail for every loader. It marks new rows that match the three compared records as
     * ticked, appends them, updates the dialog's load state and refreshes the adapter.
     */
    private void onListLoaded(List<HistoryItemBean> result){
        if (result.size() > 0){
            if (type == 29){
                for (int i = 0; i < result.size(); i++) {
                    HistoryItemBean bean = result.get(i);
                    // The match uses the same id rule as indexOfSelected. Rows already being
                    // compared therefore come back ticked after a reload, even though they are new
                    // objects.
                    if ((mBean != null && bean.getSale_id().equals(mBean.getSale_id()))
                            || (prevbean != null && bean.getSale_id().equals(prevbean.getSale_id()))
                            || (nextbean != null && bean.getSale_id().equals(nextbean.getSale_id()))) {
                        bean.setIsSelected(1);
                        result.remove(i);
                        result.add(i, bean);
                    }
                }
            }else {
                for (int i = 0; i < result.size(); i++) {
                    HistoryItemBean bean = result.get(i);
                    if ((mBean != null && bean.getTrea_id().equals(mBean.getTrea_id()))
                            || (prevbean != null && bean.getTrea_id().equals(prevbean.getTrea_id()))
                            || (nextbean != null && bean.getTrea_id().equals(nextbean.getTrea_id()))) {
                        bean.setIsSelected(1);
                        result.remove(i);
                        result.add(i, bean);
                    }
                }
            }
            // Only non-empty pages are appended. The page 1 clear has already happened in the
            // loader's callback.
            list.addAll(result);
        }

        // An empty page marks the dialog as finished loading, which stops further next-page calls.
        // A non-empty page makes it idle, ready for the next scroll.
        if (result == null || result.size() == 0){
            if (dialog != null){
                dialog.setLoadEnd();
            }
        } else {
            if (dialog != null){
                dialog.setLoadIdle();
            }
        }

        // The refresh also runs for an empty page 1, so rows cleared by the loader disappear from
        // the dialog.
        adapter.notifyDataSetChanged();
    }

    /**
     * Dispatches on type to the loader for the current page. A type outside HISTORY_TYPES and
     * cases 26 to 29 loads nothing, and the dialog stays empty.
     */
    private void loadItems() {
        // History types go to loadHistory, which sends the category from ExamTypes and filters
        // rows by type.
        if (Arrays.asList(RecordTypeConstants.HISTORY_TYPES).contains(type))
            loadHistory();
        else
            switch (type) {
                case 28:
                    loadTreatRecords("bl");
                    break;
                case 26:
                    loadTreatRecords("yg");
                    break;
                case 27:
                    loadYZList();
                    break;
                case 29:
                    loadSales();
                    break;
            }
    }

    /**
     * Shows the next panel for the given record and fills its text from the server.
     */
    private void bindNextView(final HistoryItemBean bean){
        mNext.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Tapping the panel swaps next and current. The captured bean is the old next
                // record, which is now mBean, so that record is embedded and the previous current
                // record moves into the next panel.
                HistoryItemBean temp = nextbean;
                nextbean = mBean;
                mBean = temp;
                showContrast(bean);
            }
        });
        mNext.setVisibility(View.VISIBLE);
        bindTreatmentInfo(String.valueOf(bean.getTrea_id()), String.valueOf(deptId), mTvTime2, mTvDept2, mTvType2);
    }

    /**
     * Loads one page of sales for the current treatment, used for type 29 comparisons.
     */
    private void loadSales(){
        HashMap<String, Object> paramsMap = new HashMap();
        paramsMap.put("page_num", mPageNum);
        paramsMap.put("page_size", mPageSize);
        paramsMap.put("trea_id", treatId);
        paramsMap.put("state", -1);
        ApiRepository.getSaleList(ContrastActivity.this, paramsMap, String.valueOf(deptId)).subscribe(new ResultObserver<ListModel<SaleBean>>() {
            @Override
            public void onSuccess(ListModel<SaleBean> response) {
                if (mPageNum == 1) {
                    list.clear();
                }
                List<HistoryItemBean> diffList = new ArrayList<>();
                if (response.getList() != null && response
                        .getList().size() > 0) {
                    List<SaleBean> sales = response.getList();
                    for (int i = 0; i < sales.size(); i++) {
                        HistoryItemBean item = new HistoryItemBean();
                        SaleBean sale = sales.get(i);
                        // A sale carries only its id and time. Patient, treatment, template,
                        // doctor and department are copied from mBean, so these rows differ only
                        // by sale id and time.
                        item.setPatientId(mBean.getPatientId());
                        item.setSale_id(sale.getSale_id());
                        item.setTrea_id(mBean.getTrea_id());
                        item.setTemp_id(mBean.getTemp_id());
                        item.setCheck_time(sale.getSale_time());
                        item.setDoctor_name(mBean.getDoctor_name());
                        item.setDepa_name(mBean.getDepa_name());
                        diffList.add(item);
                    }
                }
                onListLoaded(diffList);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mPageNum > 1) mPageNum--;
            }
        });
    }


    /**
     * Shows the prev panel for the given record and fills the first set of labels from the server.
     */
    private void bindPrevView(final HistoryItemBean bean){
        mPrev.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Works like the next panel. After the swap, the captured bean is mBean and is
                // embedded, while the old current record moves into the prev panel.
                HistoryItemBean temp = prevbean;
                prevbean = mBean;
                mBean = temp;
                showContrast(bean);
            }
        });
        mPrev.setVisibility(View.VISIBLE);
        bindTreatmentInfo(String.valueOf(bean.getTrea_id()), String.valueOf(deptId), mTvTime, mTvDept, mTvType);
    }

    /**
     * Loads one page of history entries for the template category of type and keeps only the rows
     * whose temp id equals type.
     */
    private void loadHistory(){
        HashMap<String, Object> paramsMap = new HashMap();
        paramsMap.put("page_num", mPageNum);
        paramsMap.put("page_size", mPageSize);
        paramsMap.put("trea_id", treatId);
        // The server filters by category, so other templates of the same category may come back
        // and are dropped below.
        paramsMap.put("temp_type", ExamTypes.getCategory(type));
        ApiRepository.getHistoryList(BaseApplication.getAppContext(), paramsMap, deptId)
                .subscribe(new ResultObserver<ListModel<HistoryItemBean>>() {
                    @Override
                    public void onSuccess(ListModel<HistoryItemBean> response) {
                        if (mPageNum == 1)
                            list.clear();
                        // If the response has no list, onListLoaded is not called, so the dialog's
                        // load state and the adapter are left as they were.
                        List<HistoryItemBean> list = response.getList();
                        if (list != null) {
                            List<HistoryItemBean> results = new ArrayList<>();
                            for (int i = 0; i < list.size(); i++) {
                                // A page whose rows all have another temp id gives an empty
                                // result, which onListLoaded treats as the end of the list.
                                if (list.get(i).getTemp_id() == type){
                                    results.add(list.get(i));
                                }
                            }
                            onListLoaded(results);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mPageNum > 1) mPageNum--;
                    }
                });
    }

    /**
     * Redraws both side panels from prevbean and nextbean, then embeds the given record. Callers
     * set the three fields before calling.
     */
    private void showContrast(HistoryItemBean bean){
        if (prevbean != null) {
            bindPrevView(prevbean);
        }else{
            mPrev.setVisibility(View.GONE);
        }
        if (nextbean != null){
            bindNextView(nextbean);
        }else{
            mNext.setVisibility(View.GONE);
        }
        // For example, a type 29 record with sale id 7 is shown under tag "7", and another type
        // under its treatment id. A record shown again reuses its entry in viewCache.
        startDetailActivity(type == 29 ? String.valueOf(bean.getSale_id()) : String.valueOf(bean.getTrea_id()), bean);
    }

    /**
     * Loads one page of visit records for type 27, sending type "2" to the server.
     */
    private void loadYZList(){
        HashMap<String, Object> paramsMap = new HashMap();
        paramsMap.put("page_num", mPageNum);
        paramsMap.put("page_size", mPageSize);
        paramsMap.put("trea_id", treatId);
        paramsMap.put("type", "2");
        ApiRepository.getYZList(BaseApplication.getAppContext(), paramsMap, String.valueOf(deptId)).subscribe(new ResultObserver<YZListBean>() {
            @Override
            public void onSuccess(YZListBean response) {
                if (mPageNum == 1){
                    list.clear();
                }
                List<HistoryItemBean> list = new ArrayList<>();
                if (response.getVisit_list() != null && response.getVisit_list().size() > 0){
                    List<YZListBean.VisitListBean> visits = response.getVisit_list();
                    for (int i = 0; i < visits.size(); i++) {
                        HistoryItemBean item = new HistoryItemBean();
                        YZListBean.VisitListBean visit = visits.get(i);
                        item.setPatientId(mBean.getPatientId());
                        item.setTrea_id(visit.getTrea_id());
                        item.setCheck_time(visit.getTrea_visi_time());
                        item.setDepa_name(visit.getDepa_name());
                        item.setDepart_name(visit.getDepa_name());
                        item.setTemp_id(mBean.getTemp_id());
                        item.setDoctor_name(visit.getTrea_visi_user_name());
                        list.add(item);
                    }
                }
                onListLoaded(list);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (mPageNum > 1) mPageNum--;
                // On failure this loader also dismisses the shared loading dialog.
                LoadingDialog2.dismissLoading();
            }
        });
    }

    /**
     * Finds the header labels, the two panels and the container in activity_contrast. This must
     * run before showContrast, which uses mPrev, mNext and container.
     */
    private void bindViews() {
        mTvTime = (TextView)this.findViewById(R.id.tv_time);
        mTvDept = (TextView)this.findViewById(R.id.tv_dept);
        mTvType = (TextView)this.findViewById(R.id.tv_type);
        mTvName = (TextView)this.findViewById(R.id.tv_name);
        mPrev = (LinearLayout)this.findViewById(R.id.ll_prev);
        mTvTime2 = (TextView)this.findViewById(R.id.tv_time2);
        mTvDept2 = (TextView)this.findViewById(R.id.tv_dept2);
        mTvType2 = (TextView)this.findViewById(R.id.tv_type2);
        mTvName2 = (TextView)this.findViewById(R.id.tv_name2);
        mNext = (LinearLayout)this.findViewById(R.id.ll_next);
        container = (LinearLayout)this.findViewById(R.id.container);
    }

    /**
     * Reads the launch extras and seeds selectedBeans in the order bean, prev, next, skipping
     * nulls. The dialog therefore opens with the records already being compared counted toward the
     * limit of three.
     */
    public void readIntentExtras(){
        className = this.getIntent().getStringExtra("className");
        treatId = this.getIntent().getStringExtra("pTreatId");
        deptId = this.getIntent().getStringExtra("deptId");
        mBean = this.getIntent().getParcelableExtra("bean");
        // The starting records count as picked, so unticking one in the dialog removes it from the
        // next comparison.
        if (mBean != null)
            selectedBeans.add(mBean);
        prevbean = this.getIntent().getParcelableExtra("prev");
        if (prevbean != null)
            selectedBeans.add(prevbean);
        nextbean = this.getIntent().getParcelableExtra("next");
        if (nextbean != null)
            selectedBeans.add(nextbean);
    }

    /**
     * The order matters: the views are bound, the extras read, and type taken from the starting
     * record before the first showContrast, which needs all three.
     */
    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_contrast);

        this.bindViews();
        readIntentExtras();
        // Reads the starting record's temp id, so the launching intent must carry a bean.
        type = mBean.getTemp_id();
        showContrast(mBean);
    }
}
