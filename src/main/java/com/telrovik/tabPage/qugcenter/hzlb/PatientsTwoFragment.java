/*
 * Shows a paged list of surgery records for one date, filtered by a keyword and an optional
 * surgery type, and lets staff flip each record's check-in and payment flags. initViews wires the
 * views, pull-to-refresh and load-more, then loadToday sets the date range and starts three
 * independent requests: surgery types for the type picker, a config value that decides whether
 * rows show a status label or a check-in switch, and the first page of records. The page number,
 * the filters and the shared items list drive loadList, whose results either replace the list or
 * are appended to it. Tapping a switch asks for confirmation and sends the inverted flag; success
 * reloads page 1, while cancel or failure puts the switch back to the stored state.
 */
package com.telrovik.tabPage.qugcenter.hzlb;

import com.telrovik.history.R;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.DateUtils;
import app.common.util.DialogUtils2;
import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.util.adapter.CommonAdapter;
import com.renvovik.commonlib.util.adapter.ViewHolder;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.autoloadListView.AutoLoadListView;
import com.renvovik.commonlib.view.autoloadListView.LoadingFooter;
import com.renvovik.commonlib.view.autoloadListView.RefreshHelper;
import com.renvovik.commonlib.view.autoloadListView.ZmRefreshListener;
import com.kyleduo.switchbutton.SwitchButton;
import com.telrovik.tabPage.qugcenter.SurgeryRegisterActivity;
import com.telrovik.tabPage.qugcenter.SurgeryTypeHelper;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.ConfBean;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.record.PreviewBean;
import com.veltevik.net.bean.record.TypeBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.HttpException;

/**
 * Rows are PreviewBean records drawn from the layout fragment_patients_two, with one adapter row
 * per record.
 */
public class PatientsTwoFragment extends BaseFragment {

    private SwipeRefreshLayout refreshLayout;
    private AutoLoadListView listView;
    private TextView resetView;
    private TextView searchView;
    private TextView typeView;

    private EditText visitorEdit;
    private TextView statusTab;

    /**
     * One-based page index sent as page_num; page 1 replaces the list contents, and any higher
     * page is appended to them.
     */
    private int pageNum = 1;
    /**
     * Sent as page_size, and also used as the threshold for deciding whether another page may
     * exist.
     */
    private int pageSize = 20;

    /**
     * Both bounds are assigned only in loadToday and are sent unchanged with every list request
     * afterwards.
     */
    private String startTime;
    private String endTime;
    /**
     * The same list instance is handed to the adapter, so it is only changed in place with clear
     * and addAll, each followed by notifyDataSetChanged.
     */
    private List<PreviewBean> items = new ArrayList<>();
    private CommonAdapter<PreviewBean> adapter = null;
    /**
     * Starts false, so rows show the check-in switch until loadConfig reports otherwise.
     */
    private boolean statusMode = false;

    public PatientsTwoFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patients_two;
    }

    @Override
    public void initData() {
    }

    /**
     * Both bounds get the same date string, so the range covers a single date. The three requests
     * run without any ordering, so rows may first draw in switch mode and then redraw once the
     * config arrives.
     */
    private void loadToday() {
        endTime = DateUtils.getDateString();
        startTime = DateUtils.getDateString();
        loadTypes();
        loadConfig();
        loadList();
    }

    @Override
    protected void initViews() {
        resetView = (TextView) rootView.findViewById(R.id.tv_reset);
        statusTab = (TextView) rootView.findViewById(R.id.tv_tab_status);
        searchView = (TextView) rootView.findViewById(R.id.tv_search);
        visitorEdit = (EditText) rootView.findViewById(R.id.et_jzr);
        typeView = (TextView) rootView.findViewById(R.id.tv_ss_type);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh);
        listView = (AutoLoadListView) rootView.findViewById(R.id.autoload_listview);
        // Load-more and pull-to-refresh both go through loadList, and only the page number differs
        // between them.
        RefreshHelper.bind(refreshLayout, listView, new ZmRefreshListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page before the request, so onSuccess appends rather than
                // replaces.
                pageNum++;
                loadList();
            }

            @Override
            public void onRefresh() {
                // Going back to page 1 leaves the current rows in place until the response arrives
                // and onSuccess clears them.
                pageNum = 1;
                loadList();
            }
        });

        adapter = new CommonAdapter<PreviewBean>(getActivity(), items, R.layout.layout_item_patients_two) {
            @Override
            public void convert(ViewHolder holder, PreviewBean bean) {
                // The space between date and time becomes a line break, so the two parts stack in
                // the narrow column.
                holder.setText(R.id.tv_time, bean.getSurgery_time().replace(" ", "\n"));
                holder.setText(R.id.tv_name_mobile, (CharSequence) (bean.getPati_name() + "\n" + bean.getPati_phone()));
                // The numeric gender is turned into a string before AppUtils maps it to a display
                // name.
                holder.setText(R.id.tv_sex_age,
                        (CharSequence) (AppUtils.getGenderName(String.valueOf(bean.getPati_gender())) + "\n" + bean.getPati_age()));
                holder.setText(R.id.tv_eye_type,
                        (CharSequence) (nullToEmpty(bean.getPati_doctor()) + "\n" + nullToEmpty(bean.getSurgery_eye())));
                SurgeryTypeHelper.bind(bean, holder);

                final SwitchButton statusSwitch = (SwitchButton) holder.getView(R.id.switch_status);
                // Keeps the track color matching the checked state whenever the switch toggles,
                // including toggles caused by the user's tap.
                statusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        updateSwitchColor(statusSwitch, isChecked);
                    }
                });

                final TextView statusText = (TextView) holder.getView(R.id.tv_status);

                // The column header text is set on every row bind, so the header follows the
                // current mode after notifyDataSetChanged.
                if (statusMode) {
                    statusTab.setText("状态");
                    statusSwitch.setVisibility(View.GONE);
                    statusText.setVisibility(View.VISIBLE);
                    // Surgery states 0 to 3 each map to their own label.
                    int state = bean.getSurgery_state();
                    if (state == 0) {
                        statusText.setText("未挂号");
                    } else if (state == 1) {
                        statusText.setText("已挂号");
                    } else if (state == 2) {
                        statusText.setText("待手术");
                    } else if (state == 3) {
                        statusText.setText("已手术");
                    }

                } else {
                    statusTab.setText("报到情况");
                    statusSwitch.setVisibility(View.VISIBLE);
                    statusText.setVisibility(View.GONE);
                    // A check-in value of 0 shows the switch off, and any non-zero value shows it
                    // on; the color is also set directly, not left to the listener alone.
                    if (bean.getSurgery_checkin() == 0) {
                        statusSwitch.setChecked(false);
                        updateSwitchColor(statusSwitch, false);
                    } else {
                        statusSwitch.setChecked(true);
                        updateSwitchColor(statusSwitch, true);
                    }
                    statusSwitch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The previous state is read from the bean, not from the switch, so it
                            // is the value the server last returned.
                            boolean checked = bean.getSurgery_checkin() != 0;
                            confirmChange(checked, bean, statusSwitch, 1);
                        }
                    });
                }


                final SwitchButton paySwitch = (SwitchButton) holder.getView(R.id.switch_pay);
                paySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        updateSwitchColor(paySwitch, isChecked);
                    }
                });
                // Same mapping as check-in: a pay state of 0 shows off, and any other value shows
                // on.
                if (bean.getSurgery_pay_state() == 0) {
                    paySwitch.setChecked(false);
                    updateSwitchColor(paySwitch, false);
                } else {
                    paySwitch.setChecked(true);
                    updateSwitchColor(paySwitch, true);
                }
                TextView applyView = (TextView) holder.getView(R.id.tv_apply);
                // The detail link is shown on every row, whatever the mode or state.
                applyView.setVisibility(View.VISIBLE);
                bindDetailClick(applyView, bean);

                paySwitch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean checked = bean.getSurgery_pay_state() != 0;
                        confirmChange(checked, bean, paySwitch, 2);
                    }
                });


            }

        };

        listView.setAdapter(adapter);
        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the rows and returns to page 1 before searching with the current keyword
                // and type.
                reset();
                loadList();
            }
        });

        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the tag removes the surgery_type filter, because loadList only sends it
                // when the tag is non-null.
                visitorEdit.setText("");
                typeView.setText("");
                typeView.setTag(null);
                reset();
                loadList();
            }
        });

        // Runs last because loadConfig and loadList both call notifyDataSetChanged on the adapter
        // created above.
        loadToday();
    }

    private void bindDetailClick(TextView view, final PreviewBean bean) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Operated records (state 3) open the register screen with type 1, and every other
                // state opens it with type 2; state 2, for example, gives type 2.
                int type = bean.getSurgery_state() == 3 ? 1 : 2;
                Bundle bundle = new Bundle();
                bundle.putInt("register_source", 1);
                bundle.putString("surgery_id", bean.getSurgery_id());
                bundle.putInt("type", type);
                bundle.putParcelable("people_info", bean);
                openActivityAndFinish(SurgeryRegisterActivity.class, bundle, false);
            }
        });

    }

    /**
     * Checked switches get the blue track and unchecked ones the gray track.
     */
    private void updateSwitchColor(SwitchButton statusSwitch, boolean isChecked) {
        if (isChecked) {
            statusSwitch.setBackColor(getResources().getColorStateList(R.color.text_blue));
        } else {
            statusSwitch.setBackColor(getResources().getColorStateList(R.color.gray_c9c9c9));
        }
    }

    private void submitPayState(final boolean checked, PreviewBean bean, final SwitchButton paySwitch) {
        JSONObject param = new JSONObject();
        // The flag sent is the inverse of the stored state: a paid record (checked true) sends
        // has_paid 0, and an unpaid one sends 1.
        param.put("has_paid", checked ? 0 : 1);

        ApiRepository.updatePaidState(getActivity(),
                bean.getSurgery_id(), param.toJSONString()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {

                // Only an HTTP 500 with a non-empty body that parses as Base shows the server's
                // message; other errors just restore the switch.
                if (e instanceof HttpException) {
                    // We had non-2XX http error
                    String errorResult = null;
                    try {
                        // If reading the error body throws, errorResult stays null and the message
                        // dialog is skipped.
                        errorResult = ((HttpException) e).response().errorBody().string();
                    } catch (IOException e1) {

                    }
                    if (((HttpException) e).code() == 500) {
                        if (!TextUtils.isEmpty(errorResult)) {
                            Base base = null;
                            try {
                                base = new Gson().fromJson(errorResult, Base.class);
                            } catch (Exception e2) {
                                // A body that does not parse as Base restores the switch and
                                // returns without any notice.
                                paySwitch.setChecked(checked);
                                return;
                            }
                            if (base != null) {
                                DialogUtils2.showNotice(getActivity(), base.getMessage());
                            }
                        }
                    }
                }

                // Every error path ends with the switch back at the state held in the bean.
                paySwitch.setChecked(checked);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Object obj) {
                DialogUtils2.showNoticeWithIcon(getActivity(), "操作成功", getResources().getDrawable(R.drawable.icon_ok));
                // The list is refetched from page 1 with the current filters so the row shows the
                // state the server now holds.
                reload();
            }
        });
    }

    /**
     * A type of 1 handles check-in and any other value handles payment; the type chooses both the
     * prompt and the request. The first listener confirms and the second cancels.
     */
    private void confirmChange(final boolean checked, final PreviewBean bean, final SwitchButton changeSwitch, final int type) {
        DialogUtils.showMessageDialogWithTwoButtons(getActivity(),
                type == 1 ? "确定修改报到状态？" : "确定修改支付状态？",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 1) {
                            submitCheckIn(checked, bean, changeSwitch);
                        } else {
                            submitPayState(checked, bean, changeSwitch);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling puts the switch back to the state the bean holds, undoing the
                        // visual toggle.
                        changeSwitch.setChecked(checked);
                    }
                });
    }

    private void submitCheckIn(final boolean checked, PreviewBean bean, final SwitchButton checkSwitch) {
        JSONObject param = new JSONObject();
        // Mirrors the payment request: a checked-in record sends check_in 0 and one not checked in
        // sends 1.
        param.put("check_in", checked ? 0 : 1);

        ApiRepository.updateCheckIn(getActivity(),
                bean.getSurgery_id(), param.toJSONString()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {

                if (e instanceof HttpException) {
                    // We had non-2XX http error
                    String errorResult = null;
                    try {
                        errorResult = ((HttpException) e).response().errorBody().string();
                    } catch (IOException e1) {

                    }
                    // Same handling as payment errors: only a parsed 500 body shows a message.
                    if (((HttpException) e).code() == 500) {
                        if (!TextUtils.isEmpty(errorResult)) {
                            Base base = null;
                            try {
                                base = new Gson().fromJson(errorResult, Base.class);
                            } catch (Exception e2) {
                                checkSwitch.setChecked(checked);
                                return;
                            }
                            if (base != null) {
                                DialogUtils2.showNotice(getActivity(), base.getMessage());
                            }
                        }
                    }
                }

                // Restores the check-in switch to the bean's state after any failure.
                checkSwitch.setChecked(checked);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Object obj) {
                DialogUtils2.showNoticeWithIcon(getActivity(), "操作成功", getResources().getDrawable(R.drawable.icon_ok));
                reload();
            }
        });
    }

    private void loadConfig() {
        Map<String, Object> param = new HashMap<>();
        param.put("conf_code", "250002");
        ApiRepository.getConfBean(getActivity(), param).subscribe(new
                                                                         ResultObserver<ConfBean>() {

                                                                             @Override
                                                                             public void onSuccess(ConfBean obj) {
                                                                                 // Only the exact string "0" turns on status-label
                                                                                 // mode; any other value shows the check-in switch.
                                                                                 if (obj.getConf_value().equals("0")) {
                                                                                     //状态
                                                                                     statusMode = true;
                                                                                 } else {
                                                                                     statusMode = false;
                                                                                 }
                                                                                 // Rebinds the visible rows so both they and the
                                                                                 // header switch to the new mode.
                                                                                 adapter.notifyDataSetChanged();
                                                                             }
                                                                         });
    }

    /**
     * 获取手术类型列表
     */
    private void loadTypes() {
        // Dismissed in both onSuccess and onError of the type request.
        LoadingDialog2.show(getActivity());

        Map<String, Object> param = new HashMap<>();
        param.put("is_able", 1);
        ApiRepository.getTypeList(getActivity(), param).subscribe(new ResultObserver<List<TypeBean>>() {

            @Override
            public void onSuccess(final List<TypeBean> types) {
                LoadingDialog2.dismiss();
                // With a null list the type view gets no click handler, so the type filter cannot
                // be chosen.
                if (types != null) {
                    typeView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            DialogUtils.showTypeIndexDialog(getActivity(),
                                    types, new DialogUtils.OnIndexSelectedListener() {
                                        @Override
                                        public void onIndexSelected(int index) {
                                            // The listener treats index as 1-based, so index 1
                                            // selects types.get(0). The type id stored in the tag
                                            // becomes the surgery_type filter. Choosing a type
                                            // restarts from page 1.
                                            if (index <= types.size()) {
                                                typeView.setText(types.get(index - 1).getType_name());
                                                typeView.setTag(types.get(index - 1).getType_id());
                                                reset();
                                                loadList();
                                            }
                                        }
                                    }
                            );
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base observer's error handling runs first, and only then is the loading
                // dialog closed.
                super.onError(e);
                LoadingDialog2.dismiss();
            }
        });


    }

    /**
     * Empties the list right away and returns to page 1 without sending a request; callers follow
     * it with loadList.
     */
    public void reset() {
        pageNum = 1;
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public void loadList() {
        // Returns early if the views are not yet bound, since the filters are read from them.
        if (visitorEdit == null) return;
        Map<String, Object> param = new HashMap<>();
        String jzr = visitorEdit.getText().toString().trim();
        param.put("start_time", startTime);
        param.put("end_time", endTime);
        param.put("key", jzr);
        param.put("flag", 2);
        // The stored type id is sent only when a type has been picked.
        if (typeView.getTag() != null) {
            param.put("surgery_type", typeView.getTag());
        }
        param.put("page_num", pageNum);
        param.put("page_size", pageSize);

        ApiRepository.getPreviewList(getActivity(), param).subscribe(new
                                                                              ResultObserver<ListModel<PreviewBean>>() {

                                                                                  @Override
                                                                                  public void onSuccess(ListModel<PreviewBean> obj) {
                                                                                      dismissLoadingDialog();
                                                                                      // Page 1 replaces the list; this is what clears the
                                                                                      // old rows after a refresh or a reload.
                                                                                      if (pageNum == 1) {
                                                                                          items.clear();
                                                                                      }
                                                                                      items.addAll(obj.getList());
                                                                                      adapter.notifyDataSetChanged();
                                                                                      // A full page leaves load-more enabled; with page
                                                                                      // size 20, a response of 20 rows keeps it idle,
                                                                                      // while 7 rows marks the end.
                                                                                      if (obj.getList().size() >= pageSize) {
                                                                                          listView.setState(LoadingFooter.State.Idle);
                                                                                      } else {
                                                                                          listView.setState(LoadingFooter.State.TheEnd);
                                                                                      }
                                                                                      // Stops the pull-to-refresh spinner whether the
                                                                                      // request was a refresh or a load-more.
                                                                                      refreshLayout.setRefreshing(false);
                                                                                  }

                                                                                  @Override
                                                                                  public void onError(Throwable e) {
                                                                                      super.onError(e);
                                                                                      // On failure the spinner stops but the rows and the
                                                                                      // page number stay as they were.
                                                                                      refreshLayout.setRefreshing(false);
                                                                                      dismissLoadingDialog();
                                                                                  }
                                                                              }
        );
    }

    public void reload() {
        // Does nothing before initViews has created the adapter. Unlike reset, it keeps the
        // current rows until page 1 arrives and replaces them.
        if (adapter != null) {
            pageNum = 1;
            loadList();
        }
    }

    @Override
    public boolean isPermissionGranted() {
        // Always reports false to the base class.
        return false;
    }
}
