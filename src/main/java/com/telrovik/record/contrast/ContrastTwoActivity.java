/*
 * Shows one visit record in detail, with up to two more in side panels for comparison, all inside
 * an ActivityGroup. onCreate binds the views and reads from the intent the current record, its
 * optional neighbours and the class name of the detail activity. refreshPanels then fills the side
 * panels with summaries from loadTreatmentInfo and embeds the detail activity for the current
 * record through showLocalActivity. Each time a view is embedded, its right_sel control is wired
 * to a paged multi-select dialog that loadVisits and appendVisits fill. currentBean, prevBean,
 * nextBean and selectedBeans are shared state that the dialog, the panel taps and refreshPanels
 * all read and rewrite.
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
import com.renvovik.commonlib.view.LoadingDialog2;
import com.telrovik.record.ExamTypes;
import com.veltevik.net.bean.record.TreatmentBean;
import com.veltevik.net.bean.record.YZListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContrastTwoActivity extends ActivityGroup {

    private LinearLayout containerLayout;
    /**
     * Key of the embedded view now shown. It stays null until the first showLocalActivity call, so
     * the first call has nothing to hide.
     */
    private String currentViewKey;
    /**
     * Decor views of embedded detail activities, keyed by the record's trea_id string as passed to
     * showLocalActivity.
     */
    private Map<String, View> viewCache = new HashMap<>();

    /**
     * Fully qualified name of the detail activity. It comes from the intent and
     * launchDetailActivity resolves it with Class.forName.
     */
    private String className = "";
    /**
     * The record shown in the embedded detail view. prevBean and nextBean are the records in the
     * side panels, and either may be null, which hides its panel.
     */
    public YZListBean.VisitListBean currentBean = null;
    public YZListBean.VisitListBean prevBean = null;
    public YZListBean.VisitListBean nextBean = null;
    public String deptId = null, pTreatId = null, treatId = null;
    public int type = 0;

    private TextView prevTimeView, prevDeptView, prevTypeView, prevNameView;
    private LinearLayout prevLayout;
    private TextView nextTimeView, nextDeptView, nextTypeView, nextNameView;
    private LinearLayout nextLayout;

    /**
     * pageNum counts from 1. Page 1 replaces visitList and later pages append to it.
     */
    private int pageNum = 1, pageSize = 20;
    /**
     * Backing list of the selection dialog's adapter. The adapter holds this same list, so changes
     * show after notifyDataSetChanged.
     */
    private List<YZListBean.VisitListBean> visitList = new ArrayList<>();
    private CommonAdapter<YZListBean.VisitListBean> adapter = null;
    private MultiListViewDialog selectionDialog = null;
    /**
     * Records ticked for comparison, in tick order, at most three. The confirm button maps
     * positions 0, 1 and 2 to the current, previous and next record.
     */
    private List<YZListBean.VisitListBean> selectedBeans = new ArrayList<>();

    /**
     * Matches by trea_id rather than by reference, because records from the intent and records
     * from the list are separate objects. Returns the first matching position, or -1.
     */
    private int indexOfBean(YZListBean.VisitListBean bean) {
        int find = -1;
        for (int index = 0; index < selectedBeans.size(); index++) {
            if (selectedBeans.get(index).getTrea_id().equals(bean.getTrea_id())) {
                find = index;
                break;
            }
        }
        return find;
    }

    /**
     * Builds a fresh adapter over visitList, starts reloading from page 1 and arms the caller's
     * right_sel control to open the selection dialog. This runs on every showLocalActivity call,
     * so each embedded view gets its own listener and the list is fetched again.
     */
    private void setupSelectionDialog(View caller) {
        TextView sel = caller.findViewById(R.id.right_sel);
        adapter = new CommonAdapter<YZListBean.VisitListBean>(getApplication(), visitList,
                R.layout.item_history) {
            @Override
            public void convert(ViewHolder holder, YZListBean.VisitListBean b) {
                // Every column comes from the row's record except the type name, which is the same
                // for all rows because it is derived from the type extra. The tick icon is
                // "selected" only when isSelected is 1.
                holder.setText(R.id.tv_time, b.getTrea_visi_time());
                holder.setText(R.id.tv_dept, b.getDepa_name());
                holder.setText(R.id.tv_type, ExamTypes.getTypeName(type));
                holder.setText(R.id.tv_name, b.getTrea_visi_user_name());
                ((ImageView) holder.getView(R.id.img_more)).setImageDrawable(ResourcesCompat.getDrawable(getResources(),
                        b.getIsSelected() == 1 ? R.drawable.selected : R.drawable.unselect, null));
            }
        };
        // Resetting to page 1 makes the success path of loadVisits clear visitList before adding,
        // so the new adapter never shows a stale page.
        pageNum = 1;
        loadVisits();
        sel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is rebuilt on each tap, while adapter, visitList and selectedBeans
                // persist, so ticks survive closing and reopening it.
                selectionDialog = new MultiListViewDialog(ContrastTwoActivity.this).builder()
                        .setTitle("请选择要进行对比的选项（最多支持三项对比）")
                        .setAdapter(adapter)
                        .setNegativeButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                selectionDialog.dismiss();
                            }
                        })
                        .setPositiveButton("", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming needs two or more ticks. Example: ticks [A, B] make A
                                // current and B previous and leave next null, which hides the next
                                // panel; [A, B, C] also puts C in the next panel.
                                if (selectedBeans.size() < 2) {
                                    ToastUtils.showShort(ContrastTwoActivity.this, "请至少选择两项进行对比");
                                    return;
                                }
                                prevBean = null;
                                nextBean = null;
                                if (selectedBeans.size() > 0) {
                                    currentBean = selectedBeans.get(0);
                                } else {
                                    currentBean = null;
                                }
                                if (selectedBeans.size() > 1) {
                                    prevBean = selectedBeans.get(1);
                                } else {
                                    prevBean = null;
                                }
                                if (selectedBeans.size() > 2) {
                                    nextBean = selectedBeans.get(2);
                                } else {
                                    nextBean = null;
                                }
                                // Rebinds both side panels and embeds the detail activity for the
                                // new current record.
                                refreshPanels(currentBean);
                                selectionDialog.dismiss();
                            }
                        })
                        .setOnLoadNextListener(new AutoLoadListView.OnLoadNextListener() {
                            @Override
                            public void onLoadNext() {
                                // The page number moves forward before the request. onError in
                                // loadVisits steps it back so the same page is requested again.
                                pageNum++;
                                loadVisits();
                            }
                        }).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                YZListBean.VisitListBean b = visitList.get(position);
                                // Unticking removes the held entry with the same trea_id, which
                                // may be a record object that came from the intent rather than
                                // this list item.
                                if (b.getIsSelected() == 1) { // have selected
                                    int index = indexOfBean(b);
                                    if (index >= 0) {
                                        selectedBeans.remove(index);
                                    }
                                    b.setIsSelected(0);
                                } else { // not selected yet
                                    // The cap of three is checked only when adding. A record
                                    // already held by trea_id is only re-ticked, so the same
                                    // record never sits in selectedBeans twice through this path.
                                    int index = indexOfBean(b);
                                    if (index < 0 && selectedBeans.size() == 3) {
                                        ToastUtils.showShort(ContrastTwoActivity.this, "最多选择三组同类型病历进行对比");
                                        return;
                                    }
                                    if (index < 0) {
                                        selectedBeans.add(b);
                                    }
                                    b.setIsSelected(1);
                                }
                                // Putting the item back at the same position keeps the list order,
                                // and notifyDataSetChanged then redraws its tick icon.
                                visitList.remove(position);
                                visitList.add(position, b);
                                adapter.notifyDataSetChanged();
                            }
                        });
                // The list view exists only after the builder has run, so it is styled here, just
                // before show.
                ListView listView = selectionDialog.getListView();
                listView.setDivider(getResources().getDrawable(R.color.gray_line));
                listView.setDividerHeight(1);
                selectionDialog.show();
            }
        });
    }

    /**
     * Swaps the visible embedded activity. It hides the view of the previous key, starts or
     * resumes the activity under key, and places that activity's decor view alone in
     * containerLayout.
     */
    private void showLocalActivity(String key, Intent aIntent) {
        if (currentViewKey != null) {
            View lastView = viewCache.get(currentViewKey);
            if (lastView != null) {
                lastView.setVisibility(View.GONE);
            }
        }
        currentViewKey = key;
        View currentView = viewCache.get(key);
        // For a known key, LocalActivityManager may return the same window or a new one. A cached
        // view that is no longer the decor view is therefore detached from its parent.
        View decorView = getLocalActivityManager().startActivity(key, aIntent).getDecorView();
        if (decorView != currentView && currentView != null) {
            if (currentView.getParent() != null) {
                ((ViewGroup) currentView.getParent()).removeView(currentView);
            }
        }
        viewCache.put(key, decorView);
        currentView = decorView;
        if (currentView != null) {
            currentView.setVisibility(View.VISIBLE);
            currentView.setFocusableInTouchMode(true);
            ((ViewGroup) currentView).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            // Clearing the container first detaches a decor view that was already inside it, so
            // the getParent check below sees null and adds it again.
            containerLayout.removeAllViews();
            if (currentView.getParent() == null) {
                containerLayout.addView(currentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            currentView.requestFocus();
            // The right_sel control lives in the embedded view, so the dialog can be wired only
            // after that view is attached.
            setupSelectionDialog(currentView);
        }
    }

    /**
     * Packs the parent treatment id, the department, the record id and the record itself into
     * extras, then embeds the activity named by className under key. isShow is "false" for every
     * launch.
     */
    private void launchDetailActivity(String key, YZListBean.VisitListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("pTreatId", pTreatId);
        bundle.putString("deptId", deptId);
        bundle.putString("treatId", bean.getTrea_id());
        bundle.putParcelable("yz_bean", bean);
        bundle.putString("isShow", "false");
        Class<?> clazz = null;
        Intent launchIntent = null;
        try {
            clazz = Class.forName(className);
            launchIntent = new Intent(this, clazz);
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
            return;
        }
        launchIntent.putExtras(bundle);
        showLocalActivity(key, launchIntent);
    }

    /**
     * Fetches a record summary asynchronously, and only onSuccess writes the three views. Callers
     * pass a panel's time, dept and type views in that order, so the visit number lands in the
     * tv_time view and the date in the tv_type view.
     */
    private void loadTreatmentInfo(String treaId, String deptId,
                                   final TextView noView, final TextView deptView, final TextView dateView) {
        ApiRepository.getTreatment(this, treaId, deptId).subscribe(new ResultObserver<TreatmentBean>() {
            @Override
            public void onSuccess(TreatmentBean t) {
                noView.setText("No." + t.getVisi_no());
                deptView.setText("科别：" + t.getDepa_name());
                dateView.setText("日期：" + t.getTrea_visi_time());
            }
        });
    }

    /**
     * Marks incoming records whose trea_id matches the current, previous or next record, appends
     * them to visitList and tells the dialog whether more pages may follow.
     */
    private void appendVisits(List<YZListBean.VisitListBean> newList) {
        if (newList.size() > 0) {
            for (int index = 0; index < newList.size(); index++) {
                YZListBean.VisitListBean b = newList.get(index);
                if (currentBean != null && b.getTrea_id().equals(currentBean.getTrea_id())
                        || prevBean != null && b.getTrea_id().equals(prevBean.getTrea_id())
                        || nextBean != null && b.getTrea_id().equals(nextBean.getTrea_id())) {
                    b.setIsSelected(1);
                    // Removing and re-adding at the same index keeps the loop's indices valid and
                    // the order unchanged.
                    newList.remove(index);
                    newList.add(index, b);
                }
            }
            visitList.addAll(newList);
        }
        // An empty page tells the dialog that loading has ended. Any other page returns it to idle
        // so scrolling can fetch the next one.
        if (newList == null || newList.size() == 0) {
            if (selectionDialog != null) {
                selectionDialog.setLoadEnd();
            }
        } else {
            if (selectionDialog != null) {
                selectionDialog.setLoadIdle();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Requests one page of records under the parent treatment pTreatId, with type fixed to "2".
     * pageNum and pageSize must be set before the call.
     */
    private void loadVisits() {
        Map<String, Object> params = new HashMap<>();
        params.put("page_num", pageNum);
        params.put("page_size", pageSize);
        params.put("trea_id", pTreatId);
        params.put("type", "2");
        ApiRepository.getYZList(BaseApplication.getAppContext(), params, deptId)
                .subscribe(new ResultObserver<YZListBean>() {
                    @Override
                    public void onSuccess(YZListBean yzListBean) {
                        // Page 1 starts a fresh list, so a reload replaces the entries instead of
                        // duplicating them.
                        if (pageNum == 1) {
                            visitList.clear();
                        }
                        List<YZListBean.VisitListBean> newList = new ArrayList<>();
                        // A null or empty visit_list yields an empty newList, which appendVisits
                        // treats as the last page.
                        if (yzListBean.getVisit_list() != null && yzListBean.getVisit_list().size() > 0) {
                            List<YZListBean.VisitListBean> vList = yzListBean.getVisit_list();
                            for (int index = 0; index < vList.size(); index++) {
                                newList.add(vList.get(index));
                            }
                        }
                        appendVisits(newList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Example: if page 3 fails, pageNum drops back to 2 and the next load-more
                        // asks for page 3 again. A failed page 1 stays at 1.
                        if (pageNum > 1) pageNum--;
                        LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * Shows the next panel with the record's summary and makes a tap swap that record with the
     * current one before embedding again.
     */
    private void bindNextBean(final YZListBean.VisitListBean bean) {
        nextLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the swap, the old current record sits in the next panel, and refreshPanels
                // embeds bean, the record captured when this panel was bound.
                YZListBean.VisitListBean tmpBean = nextBean;
                nextBean = currentBean;
                currentBean = tmpBean;
                refreshPanels(bean);
            }
        });
        nextLayout.setVisibility(View.VISIBLE);
        loadTreatmentInfo(String.valueOf(bean.getTrea_id()), deptId, nextTimeView, nextDeptView, nextTypeView);
    }

    /**
     * Must run after setContentView, because refreshPanels and showLocalActivity rely on these
     * panels and on the container.
     */
    private void bindViews() {
        prevTimeView = findViewById(R.id.tv_time);
        prevDeptView = findViewById(R.id.tv_dept);
        prevTypeView = findViewById(R.id.tv_type);
        prevNameView = findViewById(R.id.tv_name);
        prevLayout = findViewById(R.id.ll_prev);
        nextTimeView = findViewById(R.id.tv_time2);
        nextDeptView = findViewById(R.id.tv_dept2);
        nextTypeView = findViewById(R.id.tv_type2);
        nextNameView = findViewById(R.id.tv_name2);
        nextLayout = findViewById(R.id.ll_next);
        containerLayout = findViewById(R.id.container);
    }

    /**
     * Mirrors bindNextBean for the previous panel: a tap swaps prevBean with currentBean and
     * embeds the captured record.
     */
    private void bindPrevBean(final YZListBean.VisitListBean bean) {
        prevLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YZListBean.VisitListBean tmpBean = prevBean;
                prevBean = currentBean;
                currentBean = tmpBean;
                refreshPanels(bean);
            }
        });
        prevLayout.setVisibility(View.VISIBLE);
        loadTreatmentInfo(String.valueOf(bean.getTrea_id()), deptId, prevTimeView, prevDeptView, prevTypeView);
    }

    /**
     * Hides each panel whose record is null and binds the other, then embeds the detail view for
     * the argument, which shadows the currentBean field. The argument is dereferenced, so it must
     * not be null.
     */
    private void refreshPanels(YZListBean.VisitListBean currentBean) {
        if (prevBean != null) {
            bindPrevBean(prevBean);
        } else {
            prevLayout.setVisibility(View.GONE);
        }
        if (nextBean != null) {
            bindNextBean(nextBean);
        } else {
            nextLayout.setVisibility(View.GONE);
        }
        launchDetailActivity(String.valueOf(currentBean.getTrea_id()), currentBean);
    }

    /**
     * Fills selectedBeans in the order current, previous, next, which is the order the dialog's
     * confirm button reads them back. Missing extras are skipped, so the list can hold fewer than
     * three.
     */
    public void readIntentExtras() {
        className = getIntent().getStringExtra("className");
        pTreatId = getIntent().getStringExtra("pTreatId");
        treatId = getIntent().getStringExtra("treatId");
        currentBean = getIntent().getParcelableExtra("yz_bean");
        deptId = getIntent().getStringExtra("deptId");
        type = getIntent().getIntExtra("type", 0);
        if (currentBean != null) {
            selectedBeans.add(currentBean);
        }
        prevBean = getIntent().getParcelableExtra("yz_prev");
        if (prevBean != null) {
            selectedBeans.add(prevBean);
        }
        nextBean = getIntent().getParcelableExtra("yz_next");
        if (nextBean != null) {
            selectedBeans.add(nextBean);
        }
    }

    @Override
    @SuppressLint("WrongViewCast")
    public void onCreate(Bundle savedInstanceState) {
        // The layout, the view lookups and the intent reading must all finish before
        // refreshPanels, which uses the panels, the container and the records.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contrast);
        bindViews();
        readIntentExtras();
        refreshPanels(currentBean);
    }
}
