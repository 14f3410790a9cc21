/*
 * Shows a paged list of surgery previews for today, filtered by a patient keyword, a surgery type
 * and a doctor. initViews wires the views, the swipe refresh with auto-load, the row adapter and
 * the search and reset buttons, then calls loadToday. loadToday sets the date range, fetches the
 * type and doctor lists that enable their pickers, and requests the first page. loadPreviews
 * builds each query from shared state: pageNum, the date fields, the patient text and the tags on
 * typeView and doctorView, which hold the chosen ids. Leaving a row's sort field after editing it
 * posts the new order and reloads page 1.
 */
package com.telrovik.tabPage.qugcenter.hzlb;

import com.telrovik.history.R;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DateUtils;
import app.common.util.DialogUtils2;
import app.common.util.ResultObserver;

import app.net.ApiRepository;

import com.alibaba.fastjson.JSONObject;
import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.RefreshHelper;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.telrovik.tabPage.qugcenter.SurgeryRegisterActivity;
import com.telrovik.tabPage.qugcenter.SurgeryTypeHelper;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.DoctorBean;
import com.veltevik.net.bean.record.PreviewBean;
import com.veltevik.net.bean.record.TypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientsThreeFragment extends BaseFragment {
    private TextView resetView, searchView, doctorView, typeView;
    private EditText patientEdit;
    private SwipeRefreshLayout refreshLayout;
    private AutoLoadListView listView;

    /**
     * pageNum is 1-based and sent as page_num. pageSize is sent as page_size and also decides
     * paging: a response with fewer than pageSize items marks the end of the list.
     */
    private int pageNum = 1, pageSize = 20;
    /**
     * Only loadToday assigns these here, both to today. startTime is also the date sent for the
     * doctor list.
     */
    private String startTime, endTime;
    /**
     * This is the adapter's backing list, changed in place so notifyDataSetChanged shows the
     * edits. It is cleared by resetPage and by any page-1 result.
     */
    private List<PreviewBean> previews = new ArrayList<>();
    /**
     * The adapter stays null until initViews runs, which is why refresh checks it first.
     */
    private CommonAdapter<PreviewBean> adapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patients_three;
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Override
    public void initData() {
    }

    @Override
    protected void initViews() {
        resetView = rootView.findViewById(R.id.tv_reset);
        searchView = rootView.findViewById(R.id.tv_search);
        typeView = rootView.findViewById(R.id.tv_ss_type);
        doctorView = rootView.findViewById(R.id.tv_ss_doctor);
        patientEdit = rootView.findViewById(R.id.et_jzr);

        refreshLayout = rootView.findViewById(R.id.swipe_refresh);
        listView = rootView.findViewById(R.id.autoload_listview);

        // A pull-to-refresh restarts at page 1. Load-more increments pageNum before fetching, so
        // loadPreviews appends that page.
        RefreshHelper.bind(refreshLayout, listView, new ZmRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadPreviews();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadPreviews();
            }
        });
        adapter = new CommonAdapter<PreviewBean>(getActivity(), previews, R.layout.layout_item_patients_three) {
            @Override
            public void convert(ViewHolder holder, final PreviewBean preview) {
                //"\n" 默认设置为字符换行，在传入内容进来的时候进行换行处理
                holder.setText(R.id.tv_time, preview.getSurgery_time().replace(" ", "\n"));
                // Name, phone, doctor and eye go through nullToEmpty, so a missing value leaves
                // its half of the two-line cell blank.
                holder.setText(R.id.tv_name_mobile, nullToEmpty(preview.getPati_name()) + "\n" + nullToEmpty(preview.getPati_phone()));
                holder.setText(R.id.tv_sex_age, AppUtils.getGenderName(String.valueOf(preview.getPati_gender())) + "\n" + preview.getPati_age());
                holder.setText(R.id.tv_eye_type, nullToEmpty(preview.getPati_doctor()) + "\n" + nullToEmpty(preview.getSurgery_eye()));

                SurgeryTypeHelper.bindSurgeryType(preview, holder);

                TextView statusView = (TextView) holder.getView(R.id.tv_status);
                final EditText sortEdit = (EditText) holder.getView(R.id.et_paixu);
                // States 0 and 2 show the editable sort field with the stored sort. States 3 and 4
                // hide it with INVISIBLE, so the row layout keeps its space.
                int status = preview.getSurgery_state();
                if (status == 0) {
                    statusView.setText("未就绪");
                    sortEdit.setVisibility(View.VISIBLE);
                    sortEdit.setText(preview.getSurgery_sort());
                } else if (status == 2) {
                    statusView.setText("待手术");
                    sortEdit.setVisibility(View.VISIBLE);
                    sortEdit.setText(preview.getSurgery_sort());
                } else if (status == 3) {
                    statusView.setText("已手术");
                    sortEdit.setVisibility(View.INVISIBLE);
                } else if (status == 4) {
                    statusView.setText("取消手术");
                    sortEdit.setVisibility(View.INVISIBLE);
                }

                TextView applyView = (TextView) holder.getView(R.id.tv_apply);
                // The detail link is made visible on every bind, whatever the state.
                applyView.setVisibility(View.VISIBLE);
                bindDetailClick(applyView, preview);

                // When the field loses focus, the typed text is compared with the stored
                // surgery_sort. When it gains focus, the cursor is moved to the end of the
                // existing text.
                sortEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        String text = sortEdit.getText().toString();
                        String register_sort = preview.getSurgery_sort();
                        if (!hasFocus) {
                            // This branch handles a non-empty value that differs from the stored
                            // sort. Entering "0" rewrites the field to "1" and returns without any
                            // request. The "1" is compared and sent only the next time the field
                            // loses focus.
                            if (!TextUtils.isEmpty(text) && !text.equals(register_sort)) {
                                if (text.equals("0")) {
                                    sortEdit.setText("1");
                                    return;
                                }
                                // The local item is updated and put back at the same position, so
                                // the new sort shows at once, before the server replies. The
                                // position comes from holder.getPosition at the moment focus is
                                // lost.
                                PreviewBean surgeryItem = previews.get(holder.getPosition());
                                surgeryItem.setSurgery_sort(text);
                                previews.remove(holder.getPosition());
                                previews.add(holder.getPosition(), surgeryItem);
                                adapter.notifyDataSetChanged();
                                JSONObject data = new JSONObject();
                                data.put("register_sort", text);
                                // After the server accepts the order, loadPreviews reloads with
                                // the current filters from page 1.
                                ApiRepository.updateSurgerySort(getActivity(), preview.getSurgery_id(), data.toJSONString())
                                        .subscribe(new ResultObserver<Object>() {
                                            @Override
                                            public void onSuccess(Object o) {
                                                DialogUtils2.showNoticeWithIcon(getActivity(), "操作成功", getResources().getDrawable(R.drawable.icon_ok));
                                                pageNum = 1;
                                                loadPreviews();
                                            }
                                        });
                            } else if (TextUtils.isEmpty(text) && !TextUtils.isEmpty(register_sort)) {
                                JSONObject data = new JSONObject();
                                data.put("register_sort", text);
                                ApiRepository.updateSurgerySort(getActivity(), preview.getSurgery_id(), data.toJSONString())
                                        .subscribe(new ResultObserver<Object>() {
                                            @Override
                                            public void onSuccess(Object o) {
                                                DialogUtils2.showNoticeWithIcon(getActivity(), "操作成功", getResources().getDrawable(R.drawable.icon_ok));
                                                pageNum = 1;
                                                loadPreviews();
                                            }
                                        });
                            }
                        } else {
                            if (!TextUtils.isEmpty(text)) {
                                sortEdit.setSelection(text.length());
                            }
                        }
                    }
                });
            }
        };
        listView.setAdapter(adapter);

        // Search clears the list and resets to page 1 before fetching with the current filters, so
        // rows from the old filter are not kept.
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPage();
                loadPreviews();
            }
        });
        // loadPreviews reads the view tags, not the text, to decide the filters. Clearing both
        // tags is what actually drops the type and doctor filters.
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doctorView.setText("");
                doctorView.setTag(null);
                typeView.setText("");
                typeView.setTag(null);
                patientEdit.setText("");
                resetPage();
                loadPreviews();
            }
        });

        loadToday();
    }

    /**
     * The dates must be set before loadDoctors, because the doctor request sends startTime.
     */
    private void loadToday() {
        endTime = DateUtils.getToday();
        startTime = DateUtils.getToday();
        loadTypes();
        loadDoctors();
        loadPreviews();
    }

    /**
     * The bundle carries register_source 1, the surgery id and the whole preview as a parcelable.
     * type is 1 for a finished surgery (state 3) and 2 for every other state.
     */
    private void bindDetailClick(TextView view, final PreviewBean preview) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("register_source", 1);
                bundle.putString("surgery_id", preview.getSurgery_id());
                bundle.putInt("type", preview.getSurgery_state() == 3 ? 1 : 2);
                bundle.putParcelable("people_info", preview);
                openActivityAndFinish(SurgeryRegisterActivity.class, bundle, false);
            }
        });
    }

    /**
     * The doctor picker gets its click listener only after this list arrives. If the response is
     * null, tapping the doctor view does nothing.
     */
    private void loadDoctors() {
        ApiRepository.getDoctorList(getActivity(), startTime).subscribe(new ResultObserver<List<DoctorBean>>() {
            @Override
            public void onSuccess(final List<DoctorBean> doctors) {
                if (doctors == null) {
                    return;
                }
                doctorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showDoctorDialog(getActivity(), doctors, new DialogUtils.OnIndexSelectedListener() {
                            @Override
                            public void onIndexSelected(int index) {
                                // The dialog index is 1-based, so index - 1 selects the entry.
                                // With 3 doctors, index 3 maps to doctors.get(2), and index 4
                                // fails the size check. Choosing a doctor stores its id as the tag
                                // and reloads from page 1.
                                if (index <= doctors.size()) {
                                    doctorView.setText(doctors.get(index - 1).getDoctor_name());
                                    doctorView.setTag(doctors.get(index - 1).getDoctor_id());
                                    resetPage();
                                    loadPreviews();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * The type request sends is_able = 1. As with doctors, the type picker is wired only after a
     * non-null list arrives.
     */
    private void loadTypes() {
        Map<String, Object> map = new HashMap<>();
        map.put("is_able", 1);
        ApiRepository.getSurgeryTypeList(getActivity(), map).subscribe(new ResultObserver<List<TypeBean>>() {
            @Override
            public void onSuccess(final List<TypeBean> types) {
                if (types == null) {
                    return;
                }
                typeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showTypeIndexDialog(getActivity(), types, new DialogUtils.OnIndexSelectedListener() {
                            @Override
                            public void onIndexSelected(int index) {
                                // The same 1-based mapping applies as for doctors. The chosen
                                // type_id becomes the tag that loadPreviews sends as surgery_type.
                                if (index <= types.size()) {
                                    typeView.setText(types.get(index - 1).getType_name());
                                    typeView.setTag(types.get(index - 1).getType_id());
                                    resetPage();
                                    loadPreviews();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // On failure, the shared LoadingDialog2 is also dismissed, so a spinner started
                // elsewhere does not stay on screen.
                LoadingDialog2.dismiss();
            }
        });
    }

    /**
     * Clearing here empties the screen while the next request is loading. refresh, by contrast,
     * keeps the old rows until page 1 replaces them.
     */
    public void resetPage() {
        pageNum = 1;
        previews.clear();
        adapter.notifyDataSetChanged();
    }

    /**
     * key is the trimmed patient text, so an empty field sends an empty key. flag is fixed at 3.
     * surgery_type and doctor_id are added only when a picker has set a tag.
     */
    public void loadPreviews() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        String patient_name = patientEdit.getText().toString().trim();
        map.put("start_time", startTime);
        map.put("end_time", endTime);
        map.put("key", patient_name);
        map.put("flag", 3);
        if (typeView.getTag() != null) {
            map.put("surgery_type", typeView.getTag());
        }
        if (doctorView.getTag() != null) {
            map.put("doctor_id", doctorView.getTag());
        }
        map.put("page_num", pageNum);
        map.put("page_size", pageSize);
        ApiRepository.getPreviewList(getActivity(), map).subscribe(new ResultObserver<ListModel<PreviewBean>>() {
            @Override
            public void onSuccess(ListModel<PreviewBean> result) {
                dismissLoadingDialog();
                // A page-1 result replaces the list, and a later page is appended to it.
                if (pageNum == 1) {
                    previews.clear();
                }
                previews.addAll(result.getList());
                adapter.notifyDataSetChanged();
                // A full page sets the footer to Idle so more can load, and a short page sets
                // TheEnd. With pageSize 20, a 20-item page gives Idle and a 7-item page gives
                // TheEnd.
                if (result.getList().size() >= pageSize) {
                    listView.setState(LoadingFooter.State.Idle);
                } else {
                    listView.setState(LoadingFooter.State.TheEnd);
                }
                // The refresh spinner is stopped on both success and error, so a failed pull does
                // not leave it running.
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                refreshLayout.setRefreshing(false);
                dismissLoadingDialog();
            }
        });
    }

    /**
     * refresh can be called from outside before the views exist. The adapter check skips it until
     * initViews has run. It keeps the current filters and the current rows.
     */
    public void refresh() {
        if (adapter != null) {
            pageNum = 1;
            loadPreviews();
        }
    }
}
