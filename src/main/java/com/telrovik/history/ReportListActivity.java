/*
 * Shows one patient's reports, filtered by a chosen report type, a start and end date and a
 * time-range preset, as a paged list backed by patiList. initViews sets up the views, fills both
 * dates with today, fetches the report types and binds swipe-refresh and load-more to
 * loadReportList. The type, start-date, end-date and time-range pickers each reset pageNum to 1
 * and reload. loadReportList checks that a type and both dates are set, sends the request, then
 * replaces or appends rows. pageNum is shared state: load-more raises it before the request, and
 * both cancelLoad and the request's onError lower it again on failure.
 */
package com.telrovik.history;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DatePickerHelper;
import app.common.util.DateParser;
import app.common.util.DialogUtils2;
import app.common.util.ResultObserver;
import app.common.util.ToastUtils;
import app.net.ApiRepository;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;

import com.renvovik.commonlib.base.BaseApplication;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.RefreshHelper;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.PatiBean;
import com.veltevik.net.bean.record.PatiFileBean;
import com.veltevik.net.bean.record.ReportBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看报告
 */
public class ReportListActivity extends BaseLibActivity {


    private TextView titleView;
    private TextView backView;
    private TextView resetView;
    private TextView typeView;
    private EditText startTimeView;
    private EditText endTimeView;
    private TextView timeTypeView;
    SwipeRefreshLayout swipeRefresh;
    AutoLoadListView listView;

    /**
     * Built over patiList, so every change to that list must be followed by notifyDataSetChanged
     * for the rows to update.
     */
    private CommonAdapter<PatiBean> adapter = null;
    /**
     * Rows shown by the adapter; a request for page 1 replaces its contents, later pages append,
     * and the reset button empties it.
     */
    private List<PatiBean> patiList = new ArrayList<>();
    /**
     * One-based page index; onLoadMore increments it before calling loadReportList, so a failed
     * request must step it back or the next attempt would skip a page.
     */
    private int pageNum = 1;
    /**
     * Sent as page_size and also used to detect the last page: any page shorter than this marks
     * the list as finished.
     */
    private int pageSize = 20;
    /**
     * Filled by loadReportTypes; the type picker lists getType_name of each entry in this order
     * and takes the id from the same index.
     */
    private List<ReportBean> reportList = new ArrayList<>();
    /**
     * Read from the intent extra "pati_id" and sent with a leading "0" as the request's key value.
     */
    private String patiId = "";

    private String getFileSuffix(String type) {
        switch (type) {
            case "1":
                return ".mxf";
            case "2":
                return ".xls/.xlsx";
            case "3":
                return ".png/jpg/jpeg";
            case "4":
                return ".xml";
            default:
                return "";
        }
    }

    /**
     * Moves only the start date back from today by the preset: 1 keeps today, 2 goes back 7 days,
     * 3 goes back 30, 4 goes back 90 and 5 goes back 365; any other index leaves the start text
     * and the end date as they are.
     */
    private void setStartDate(int time_type) {
        Date startTime;
        switch (time_type) {
            case 1:
                startTime = new Date();
                startTimeView.setText(DateParser.format(startTime));
                break;
            case 2:
                startTime = DateParser.addDays(new Date(), -7);
                startTimeView.setText(DateParser.format(startTime));
                break;
            case 3:
                startTime = DateParser.addDays(new Date(), -30);
                startTimeView.setText(DateParser.format(startTime));
                break;
            case 4:
                startTime = DateParser.addDays(new Date(), -90);
                startTimeView.setText(DateParser.format(startTime));
                break;
            case 5:
                startTime = DateParser.addDays(new Date(), -365);
                startTimeView.setText(DateParser.format(startTime));
                break;
            default:
                break;
        }
    }

    /**
     * Requests the type list with the argument "3" behind a loading dialog; a null result leaves
     * reportList empty, and an error keeps whatever it held before, so the type picker stays inert
     * until a fetch succeeds.
     */
    private void loadReportTypes() {
        LoadingDialog2.show(ReportListActivity.this);
        ApiRepository.getReportList(ReportListActivity.this, "3")
                .subscribe(
                        new ResultObserver<List<ReportBean>>() {
                            @Override
                            public void onSuccess(List<ReportBean> result) {
                                LoadingDialog2.dismiss();
                                reportList.clear();
                                if (result != null) {
                                    reportList.addAll(result);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                LoadingDialog2.dismiss();
                            }
                        });
    }

    @Override
    public void initBaseView() {
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_list;
    }

    /**
     * Undoes a load-more increment when a request is abandoned, e.g. pageNum 3 drops back to 2,
     * and stops both the dialog and the swipe spinner that the refresh listener started.
     */
    private void cancelLoad() {
        if (pageNum > 1) pageNum--;
        LoadingDialog2.dismiss();
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Called by refresh, load-more and each filter picker; every early return goes through
     * cancelLoad so the spinner and pageNum are restored before the notice is shown.
     */
    public void loadReportList() {
        if (typeView.getTag() == null) {
            cancelLoad();
            DialogUtils2.showNotice(this, "请先选择报告类型");
            return;
        }
        Map<String, Object> request = new HashMap<>();
        request.put("key", "0" + patiId);
        request.put("report_type", String.valueOf(typeView.getTag()));
        // The time-range preset is optional and is only sent once the preset picker or the reset
        // button has set a tag.
        if (timeTypeView.getTag() != null) {
            request.put("report_time_type", String.valueOf(timeTypeView.getTag()));
        }
        // Nothing is sent until both date fields hold non-blank text; the map built so far is
        // simply dropped on failure.
        if (TextUtils.isEmpty(startTimeView.getText().toString().trim())) {
            cancelLoad();
            DialogUtils2.showNotice(this, "请选择报告开始时间");
            return;
        }
        if (TextUtils.isEmpty(endTimeView.getText().toString().trim())) {
            cancelLoad();
            DialogUtils2.showNotice(this, "请选择报告结束时间");
            return;
        }
        request.put("report_start_time", startTimeView.getText().toString().trim());
        request.put("report_end_time", endTimeView.getText().toString().trim());
        // Page fields go in as integers while every other value is a string.
        request.put("page_num", pageNum);
        request.put("page_size", pageSize);
        ApiRepository.getPatiList(BaseApplication.getAppContext(), request).subscribe(new ResultObserver<ListModel<PatiBean>>() {
            @Override
            public void onSuccess(ListModel<PatiBean> result) {
                LoadingDialog2.dismiss();
                // A null result only stops the spinner; pageNum is not rolled back and the list
                // keeps its rows.
                if (result == null) {
                    swipeRefresh.setRefreshing(false);
                    return;
                }
                if (pageNum == 1) patiList.clear();
                patiList.addAll(result.getList());
                adapter.notifyDataSetChanged();
                // With pageSize 20, a page of 13 rows sets TheEnd, while exactly 20 leaves Idle so
                // one more load-more runs and may return fewer rows.
                if (pageSize > result.getList().size()) //真实dataList的数量，小于pageSize 认为到底部了
                    listView.setState(LoadingFooter.State.TheEnd);
                else listView.setState(LoadingFooter.State.Idle);
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                e.printStackTrace();
                // Same rollback as cancelLoad, so a failed load-more retries the same page.
                if (pageNum > 1) pageNum--;
                LoadingDialog2.dismiss();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    public void initViews() {
        patiId = getIntent().getStringExtra("pati_id");
        titleView = (TextView) findViewById(R.id.title);
        backView = (TextView) findViewById(R.id.icon_back);
        resetView = (TextView) findViewById(R.id.tv_reset);
        typeView = (TextView) findViewById(R.id.tv_type);
        startTimeView = (EditText) findViewById(R.id.tv_start_time);
        endTimeView = (EditText) findViewById(R.id.tv_end_time);
        timeTypeView = (TextView) findViewById(R.id.tv_time_type);
        swipeRefresh = (SwipeRefreshLayout) findView(R.id.swipe_refresh);
        listView = (AutoLoadListView) findView(R.id.autoload_listview);

        backView.setOnClickListener(v -> finish());
        // Both dates start as today, so a query can run as soon as a report type is picked.
        startTimeView.setText(DateParser.format(new Date()));
        endTimeView.setText(DateParser.format(new Date()));

        // Pull-to-refresh restarts at page 1 and load-more asks for the next page; both show the
        // loading dialog that loadReportList's callbacks dismiss.
        RefreshHelper.bind(swipeRefresh, listView, new ZmRefreshListener() {

            @Override
            public void onLoadMore() {
                pageNum++;
                LoadingDialog2.show(ReportListActivity.this);
                loadReportList();
            }

            @Override
            public void onRefresh() {
                pageNum = 1;
                LoadingDialog2.show(ReportListActivity.this);
                loadReportList();
            }
        });
        adapter = new CommonAdapter<PatiBean>(ReportListActivity.this, patiList, R.layout.item_report) {
            @Override
            public void convert(ViewHolder holder, final PatiBean item) {
                // Row numbers are the one-based adapter position, so they run on across appended
                // pages.
                holder.setText(R.id.tv_number, String.valueOf(holder.getPosition() + 1));
                holder.setText(R.id.tv_date, item.getReport_time());
                holder.setText(R.id.tv_name, item.getPatient_name());
                holder.setText(R.id.tv_sex, AppUtils.getGenderName(String.valueOf(item.getPatient_gender())));
                holder.setText(R.id.tv_age, item.getPatient_age());
                TextView tv_oprate = (TextView) holder.getView(R.id.tv_oprate);
                tv_oprate.setVisibility(View.VISIBLE);
                tv_oprate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // URLs collected from the row's files at click time, so the preview
                        // reflects the item as currently held in patiList.
                        ArrayList<String> imagePaths = new ArrayList<>();
                        if (item.getCornea_image_list() != null) {
                            for (PatiFileBean file : item.getCornea_image_list()) {
                                imagePaths.add(file.getFile_resource_url());
                            }
                        }
                        // Only the first entry of pdf_data_list is read. The preview shows cornea
                        // images first, then these files.
                        if (item.getPdf_data_list() != null && !item.getPdf_data_list().isEmpty()) {
                            for (PatiFileBean file : item.getPdf_data_list().get(0)) {
                                imagePaths.add(file.getFile_resource_url());
                            }
                        }
                        // The preview opens only when at least one URL was gathered; otherwise a
                        // toast reports that there is no report to view.
                        if (!imagePaths.isEmpty()) {
                            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(getApplicationContext());
                            photoPreviewIntentBuilder.previewPhotos(imagePaths);
                            startActivity(photoPreviewIntentBuilder.build());
                        } else {
                            ToastUtils.show("没有可以查看的报告");
                        }
                    }
                });
            }
        };
        listView.setAdapter(adapter);
        // 角膜地形图报告：点击行打开地形图详情
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Ignores positions past the data rows and rows without a topog id, so only topography
            // reports open the detail screen.
            if (position < patiList.size() && !TextUtils.isEmpty(patiList.get(position).getTopog_id())) {
                startActivity(new Intent(ReportListActivity.this, ReportDetailActivity.class)
                        .putExtra("topog_id", patiList.get(position).getTopog_id()));
            }
        });

        titleView.setText("查看报告");
        loadReportTypes();
        typeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type dialog opens only after loadReportTypes has returned at least one type.
                if (reportList!=null&&reportList.size()>0){
                    String[] names = new String[reportList.size()];
                    for(int i=0;i<reportList.size();i++){
                        names[i] = reportList.get(i).getType_name();
                    }
                    DialogUtils.showStringDialog(ReportListActivity.this, names, new DialogUtils.OnIndexSelectedListener() {
                        @Override
                        public void onIndexSelected(int index) {
                            // The dialog's index is handled as one-based: index 1 selects names[0]
                            // and reportList.get(0).
                            typeView.setText(names[index-1]);
                            // The tag holds the type id that loadReportList sends as report_type
                            // and whose absence blocks loading.
                            typeView.setTag(reportList.get(index-1).getType_id());
                            pageNum = 1;
                            loadReportList();
                        }
                    });
                }
            }
        });
        startTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerHelper.showDatePickerWithCallback(ReportListActivity.this, startTimeView, new DatePickerHelper.DateSelectedCallback() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        // The date text is joined from the callback's year, month and day strings
                        // with hyphens and then used as the start time in the next query.
                        startTimeView.setText(year+"-"+month+"-"+day);
                        pageNum = 1;
                        loadReportList();
                    }
                });
            }
        });
        endTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerHelper.showDatePickerWithCallback(ReportListActivity.this, endTimeView, new DatePickerHelper.DateSelectedCallback() {
                    @Override
                    public void onDateSelected(String year, String month, String day) {
                        // Same handling as the start date, filling the report_end_time value.
                        endTimeView.setText(year+"-"+month+"-"+day);
                        pageNum = 1;
                        loadReportList();
                    }
                });
            }
        });
        timeTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] time_types = ReportListActivity.this.getResources().getStringArray(R.array.type_time);
                DialogUtils.showStringDialog(ReportListActivity.this, time_types, new DialogUtils.OnIndexSelectedListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        // The same dialog index becomes both the report_time_type value and the
                        // setStartDate preset, so the type_time array order must match presets 1
                        // to 5.
                        timeTypeView.setTag(String.valueOf(index));
                        setStartDate(index);
                        pageNum = 1;
                        loadReportList();
                    }
                });
            }
        });
        // Clears the type label, sets the preset to 1, which puts today in the start date, and
        // empties the list without reloading or changing the end date.
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typeView.setText("");
                typeView.setTag("");
                timeTypeView.setTag(String.valueOf(1));
                setStartDate(1);
                patiList.clear();
                adapter.notifyDataSetChanged();
            }
        });
    }
}
