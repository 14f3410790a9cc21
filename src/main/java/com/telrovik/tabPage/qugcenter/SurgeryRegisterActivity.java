/*
 * Loads, edits and saves one surgery registration record identified by the surgery_id extra.
 * initBaseView subscribes to ChangeEvent, wires the views and then calls initIntentData, which
 * starts a chain of requests: surgery types, then available dates, then the registration detail,
 * whose callback fills every view from the shared registerDetail. Pickers write each choice both
 * into their view and into registerDetail, and the helper listener classes in this package reach
 * into the package-private fields registerDetail, surgeryTypes and flushingOptions. A ChangeEvent
 * sets dirty and unlocks saving; saveRegister validates, serializes registerDetail to JSON and
 * posts it, and a successful save clears dirty again.
 */
package com.telrovik.tabPage.qugcenter;

import com.telrovik.history.R;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.common.core.event.ChangeEvent;
import app.common.util.DateParser;
import app.common.util.DateUtils;
import app.common.util.DatePickerHelper;
import app.common.util.DialogUtils2;
import app.common.util.NumberParser;
import app.common.util.ResultObserver;
import app.common.util.EventBusHost;
import app.event.SurgerySavedEvent;
import app.net.ApiRepository;

import cn.qqtheme.framework.picker.TimePicker;

import com.alibaba.fastjson.JSON;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.telrovik.history.BaseDetailActivity;
import com.telrovik.history.ReportListActivity;
import com.telrovik.record.HistoryRecordActivity;
import com.telrovik.record.PacsDetailActivity;
import com.telrovik.utils.DialogUtils;
import com.telrovik.utils.InputValidators;
import com.veltevik.net.bean.record.AvailableBean;
import com.veltevik.net.bean.record.DoctorBean;
import com.veltevik.net.bean.record.RegisterDetail;
import com.veltevik.net.bean.record.TypeBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

/**
 * Screen state is split between views, their tags and registerDetail. saveRegister reads the time
 * slot from timeSlotView's tag and the main doctor from registerDetail, so pickers must keep both
 * in step.
 */
public class SurgeryRegisterActivity extends BaseDetailActivity {
    private TextView historyButton;
    private TextView screenTitleView;
    private TextView odToggle;
    private TextView odSurgeryText;
    private TextView odAddSurgeryText;
    /**
     * 修改达到可编辑状态
     */
    private TextView odSurgeryEditButton;
    private TextView odAddSurgeryEditButton;
    /**
     * Pressing it binds the schedule-doctor picker on doctorView.
     */
    private TextView odDoctorEditButton;
    private TextView osToggle;
    private TextView osSurgeryText;
    private TextView osAddSurgeryText;
    private TextView osSurgeryEditButton;
    private TextView osAddSurgeryEditButton;
    /**
     * Pressing it binds the doctor picker on engineerView.
     */
    private TextView osDoctorEditButton;
    private TextView odFlushingView;
    private TextView osFlushingView;
    private TextView doctorLabel;
    /**
     * Starts unclickable; the choice made through its picker goes to the engineer id and name of
     * registerDetail.
     */
    private TextView engineerView;
    /**
     * 麻醉方式
     */
    private EditText anesthesiaEdit;
    /**
     * 麻醉医生
     */
    private TextView anesthetistView;
    private TextView assistantView;
    private TextView nurseView;
    /**
     * Each of the six groups maps its three buttons to the codes "1", "2" and "0" in the matching
     * ...Result string below.
     */
    private RadioGroup hbsagGroup;
    private RadioGroup hcvGroup;
    private RadioGroup hivGroup;
    private RadioGroup rprGroup;
    private RadioGroup tpabGroup;
    private RadioGroup altGroup;
    /**
     * 备注
     */
    private EditText remarkEdit;
    /**
     * 术前诊断
     */
    private TextView diagnosisView;
    private TextView timeView;
    /**
     * Its tag carries the bucket code: "0" to "2" for a period, "3" for an exact time.
     * saveRegister refuses to save while the tag is null.
     */
    private TextView timeSlotView;
    private TextView doctorView;
    /**
     * Null until getRegisterDetail returns; package-private because the select listeners write to
     * it directly. Pickers that write to it assume it has already been loaded, and saveRegister
     * returns early while it is null.
     */
    RegisterDetail registerDetail;
    /**
     * Set by any ChangeEvent and cleared after a load or a successful save; the back button asks
     * before discarding while it is true.
     */
    private boolean dirty = false;
    /**
     * Kept so onDestroy can unsubscribe from the app-wide event bus.
     */
    private Subscription dirtySubscription;
    /**
     * 获取到的手术日期列表
     */
    private List<AvailableBean> availableDates = new ArrayList<>();
    /**
     * 某个手术日期下的时间段
     */
    private List<AvailableBean.ListBean> timeSlots = new ArrayList<>();
    /**
     * 某个手术日期下的某个时间段可选的主刀医生
     */
    private List<AvailableBean.ListBean.ScheDocsBean> slotDoctors = new ArrayList<>();
    /**
     * Full doctor list from getDoctorList, feeding the anesthetist, assistant, nurse and engineer
     * pickers; it stays empty until that request returns.
     */
    private List<DoctorBean> doctors = new ArrayList<>();
    /**
     * 手术方式
     */
    List<TypeBean> surgeryTypes = new ArrayList<>();
    /**
     * 为1时界面只读
     */
    private int type = 0;
    /**
     * 手术ID
     */
    private String surgeryId;
    /**
     * 为1时界面只读
     */
    private int surgeryArchive = 0;
    /**
     * 为1时锁定手术日期和时段
     */
    private int isEdit = 0;
    /**
     * 登记来源
     */
    private int registerSource;
    //0,上午 1,下午,2夜间
    private String[] timePeriods = {"上午", "下午", "夜间"};
    /**
     * Package-private for FlushingClickListener and FlushingSelectListener; dialog index 1 maps to
     * element 0.
     */
    String[] flushingOptions = {"泪道通畅", "部分通畅", "上泪点返流", "下泪点阻塞"};

    /**
     * Empty means no choice has been made. saveRegister copies only non-empty codes, so an
     * untouched group keeps the value the record was loaded with.
     */
    private String hbsagResult = "";
    private String hcvResult = "";
    private String hivResult = "";
    private String rprResult = "";
    private String tpabResult = "";
    private String altResult = "";

    /**
     * From the timeType extra. Above 0 the slot field opens an hour-minute picker and stores
     * bucket "3"; otherwise it offers the three periods.
     */
    private int timeType = 0;

    /**
     * Fetches the enabled surgery types (is_able 1) and only then calls fillPreview, so the dates
     * and the detail load after the type list is in place.
     */
    private void loadSurgeryTypes() {
        Map<String, Object> map = new HashMap<>();
        map.put("is_able", 1);
        ApiRepository.getTypeList(this, map).subscribe(new ResultObserver<List<TypeBean>>() {
            @Override
            public void onResult(List<TypeBean> data) {
                surgeryTypes.clear();
                surgeryTypes.addAll(data);
                fillPreview();
            }
        });
    }


    /**
     * Runs last in initBaseView, because screenTitleView and the views used by checkReadOnly are only
     * looked up in initScreenViews.
     */
    private void initIntentData() {
        screenTitleView.setText("手术登记");
        surgeryArchive = getIntent().getIntExtra("surgery_archive", 0);
        type = getIntent().getIntExtra("type", 0);
        timeType = getIntent().getIntExtra("timeType", 0);
        surgeryId = getIntent().getStringExtra("surgery_id");
        // checkReadOnly runs before any data arrives; loadRegisterDetail can lock the form again
        // once the record is known.
        checkReadOnly();
        loadSurgeryTypes();
        // loadDoctors runs alongside the type, date and detail chain, so a doctor dialog opened
        // before it returns shows an empty list.
        loadDoctors();
    }

    /**
     * Each group turns its checked button into a code in its ...Result field. postEvent runs
     * before the id check, so an unknown id, such as -1 when the check is cleared, still reports
     * an edit but leaves the code unchanged.
     */
    private void bindRadioListeners() {
        hbsagGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputValidators.postEvent();
                // Button a gives "1", b gives "2" and c gives "0"; checkRadioByValue reverses this
                // by child position, so both mappings must change together.
                if (checkedId == R.id.rb_one_a) {
                    hbsagResult = "1";
                } else if (checkedId == R.id.rb_one_b) {
                    hbsagResult = "2";
                } else if (checkedId == R.id.rb_one_c) {
                    hbsagResult = "0";
                } else {
                    return;
                }
            }
        });

        hcvGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputValidators.postEvent();
                if (checkedId == R.id.rb_two_a) {
                    hcvResult = "1";
                } else if (checkedId == R.id.rb_two_b) {
                    hcvResult = "2";
                } else if (checkedId == R.id.rb_two_c) {
                    hcvResult = "0";
                } else {
                    return;
                }
            }
        });
        hivGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputValidators.postEvent();
                if (checkedId == R.id.rb_three_a) {
                    hivResult = "1";
                } else if (checkedId == R.id.rb_three_b) {
                    hivResult = "2";
                } else if (checkedId == R.id.rb_three_c) {
                    hivResult = "0";
                } else {
                    return;
                }
            }
        });
        rprGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputValidators.postEvent();
                if (checkedId == R.id.rb_four_a) {
                    rprResult = "1";
                } else if (checkedId == R.id.rb_four_b) {
                    rprResult = "2";
                } else if (checkedId == R.id.rb_four_c) {
                    rprResult = "0";
                } else {
                    return;
                }
            }
        });
        tpabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputValidators.postEvent();
                if (checkedId == R.id.rb_five_a) {
                    tpabResult = "1";
                } else if (checkedId == R.id.rb_five_b) {
                    tpabResult = "2";
                } else if (checkedId == R.id.rb_five_c) {
                    tpabResult = "0";
                } else {
                    return;
                }
            }
        });
        altGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                InputValidators.postEvent();
                if (checkedId == R.id.rb_six_a) {
                    altResult = "1";
                } else if (checkedId == R.id.rb_six_b) {
                    altResult = "2";
                } else if (checkedId == R.id.rb_six_c) {
                    altResult = "0";
                } else {
                    return;
                }
            }
        });


    }

    /**
     * Looks up every form view, binds the radio groups, edit buttons, flushing pickers, time,
     * doctor and staff pickers, and sets up the history and report buttons. isEdit must already be
     * read, because it decides whether the date and slot pickers are bound at all.
     */
    private void initScreenViews() {
        historyButton = findViewById(R.id.people_save);
        historyButton.setText(getString(R.string.tab_history));
        historyButton.setVisibility(View.VISIBLE);
        // The people_save view is reused as a history button; it opens the history screen for the
        // current treatment and patient and closes this one.
        historyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("treatId", previewBean.getTrea_id());
                bundle.putString("deptId", depaId);
                bundle.putString("patientId", previewBean.getPati_id());
                openActivityAndFinish(HistoryRecordActivity.class, bundle, false);
            }
        });
        screenTitleView = findViewById(R.id.title);
        odToggle = findViewById(R.id.tv_od);
        odSurgeryText = findViewById(R.id.tv_od_nsss);
        odAddSurgeryText = findViewById(R.id.tv_od_fj);
        odSurgeryEditButton = findViewById(R.id.tv_od_modify);
        odAddSurgeryEditButton = findViewById(R.id.tv_od_modify2);
        osToggle = findViewById(R.id.tv_os);
        osSurgeryText = findViewById(R.id.tv_os_nsss);
        osAddSurgeryText = findViewById(R.id.tv_os_fj);
        osSurgeryEditButton = findViewById(R.id.tv_os_modify);
        osAddSurgeryEditButton = findViewById(R.id.tv_os_modify2);
        odFlushingView = findViewById(R.id.tv_od_ld_wash);
        osFlushingView = findViewById(R.id.tv_os_ld_wash);
        doctorLabel = findViewById(R.id.tv_tab_register_doctor);
        // Prefixes the main doctor label with a red asterisk through HTML, marking the one staff
        // field saveRegister requires.
        doctorLabel.setText(Html.fromHtml("<font color=\"#AF2222\">*</font>" + getResources().getString(R.string.zd_doctor)));
        odDoctorEditButton = findViewById(R.id.tv_doc_od_modify);
        engineerView = findViewById(R.id.tv_ss_gcs);
        osDoctorEditButton = findViewById(R.id.tv_doc_os_modify);

        anesthesiaEdit = findViewById(R.id.et_mzfs);
        anesthetistView = findViewById(R.id.tv_mz_doctor);
        assistantView = findViewById(R.id.tv_assistant);
        nurseView = findViewById(R.id.tv_circuit_nurse);
        hbsagGroup = findViewById(R.id.rg_one);
        hcvGroup = findViewById(R.id.rg_two);
        hivGroup = findViewById(R.id.rg_three);
        rprGroup = findViewById(R.id.rg_four);
        tpabGroup = findViewById(R.id.rg_five);
        altGroup = findViewById(R.id.rg_six);
        bindRadioListeners();
        remarkEdit = findViewById(R.id.et_remark);
        InputValidators.bindChangeWatchers(anesthesiaEdit, remarkEdit);

        diagnosisView = findView(R.id.tv_sqzd);
        timeView = findView(R.id.tv_time);
        timeSlotView = findView(R.id.tv_day);

        doctorView = findView(R.id.tv_zd_doctor);
        bindEditButtons();
        // Eye 1 writes the od flushing field, eye 2 the os one.
        bindFlushingPicker(odFlushingView, 1);
        bindFlushingPicker(osFlushingView, 2);
        // The main doctor and engineer fields start locked; only their edit buttons attach pickers
        // to them.
        doctorView.setClickable(false);
        engineerView.setClickable(false);
        // With isEdit 1 neither the date nor the slot field gets a listener, so both stay fixed to
        // the loaded values.
        if (isEdit != 1) {
            //非锁时段
            timeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    DialogUtils.showDateDialog(SurgeryRegisterActivity.this, availableDates, new DialogUtils.OnIndexSelectedListener() {
                        @Override
                        public void onIndexSelected(int index) {
                            InputValidators.postEvent();
                            // The dialog index is 1-based. Choosing a date swaps timeSlots to that
                            // date's slots but leaves the slot text, its tag and slotDoctors as
                            // they were.
                            timeView.setText(availableDates.get(index - 1).getDate());
                            timeSlots.clear();
                            timeSlots.addAll(availableDates.get(index - 1).getList());

                        }
                    });
                }
            });
            timeSlotView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exact-time mode: the picker opens at the current text when it reads as H:M,
                    // otherwise at the current clock time.
                    if (timeType > 0) {
                        //使用时间选择器
                        String timeDetail = timeSlotView.getText().toString().trim();
                        Calendar calendar = Calendar.getInstance();
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int minute = calendar.get(Calendar.MINUTE);
                        if (!TextUtils.isEmpty(timeDetail)) {
                            String[] split = timeDetail.split(":");
                            // Only a two-part split is used, so "09:05" gives 9 and 5, while a
                            // period name has no colon and keeps the clock time.
                            if (split.length == 2) {
                                hour = NumberParser.parseInt(split[0]);
                                minute = NumberParser.parseInt(split[1]);
                            }
                        }
                        DatePickerHelper.showMonthPicker(SurgeryRegisterActivity.this,hour
                                , minute, new TimePicker.OnTimeSelectedListener() {
                                    @Override
                                    public void onTimeSelected(String hour , String minute) {

                                        int selectHour = NumberParser.parseInt(hour);
                                        int selectMinute = NumberParser.parseInt(minute);
                                        InputValidators.postEvent();
                                        // The view shows padded text and the tag "3", while
                                        // surgery_detail_time is stored unpadded: picking 9 and 5
                                        // shows "09:05" but stores "9:5".
                                        timeSlotView.setText(DateParser.padTwo(selectHour)+":"+DateParser.padTwo(selectMinute));
                                        timeSlotView.setTag("3");
                                        registerDetail.setRegister_bucket("3");
                                        registerDetail.setSurgery_detail_time(selectHour+":"+selectMinute);
                                        // Doctors are collected again from every slot whose start
                                        // and end, both inclusive, contain the converted value; a
                                        // negative value leaves the list empty.
                                        int s = DateUtils.toMinutes(DateParser.padTwo(selectHour) + ":" + DateParser.padTwo(selectMinute));
                                        slotDoctors.clear();
                                        if (s >= 0) {
                                            for (int i = 0; i < timeSlots.size(); i++) {
                                                int startTime = NumberParser.parseInt(timeSlots.get(i).getStart_time());
                                                int endTime = NumberParser.parseInt(timeSlots.get(i).getEnd_time());
                                                if (s >= startTime && s <= endTime) {
                                                    slotDoctors.addAll(timeSlots.get(i).getSche_docs());
                                                }
                                            }
                                        }
                                        // A new time can change which doctors are available, so
                                        // the chosen main doctor is cleared in the view and in
                                        // registerDetail and must be picked again.
                                        doctorView.setText("");
                                        doctorView.setTag("");
                                        registerDetail.setDoctor_id("");
                                        registerDetail.setDoctor_name("");
                                    }
                                });

                    } else {
                        DialogUtils.showStringDialog(SurgeryRegisterActivity.this, timePeriods, new DialogUtils.OnIndexSelectedListener() {
                            @Override
                            public void onIndexSelected(int index) {
                                InputValidators.postEvent();
                                // Period mode: dialog index 1 to 3 becomes bucket "0" to "2".
                                // Picking the third entry gives tag "2" and collects doctors from
                                // the slots whose sche_timeframe is 2.
                                timeSlotView.setText(timePeriods[index - 1]);
                                timeSlotView.setTag(String.valueOf(index - 1));
                                registerDetail.setRegister_bucket(String.valueOf(index - 1));
                                slotDoctors.clear();

                                for (int i = 0; i < timeSlots.size(); i++) {
                                    if (timeSlots.get(i).getSche_timeframe() == (index - 1)) {
                                        slotDoctors.addAll(timeSlots.get(i).getSche_docs());
                                    }
                                }
                                // Cleared for the same reason as in exact-time mode.
                                doctorView.setText("");
                                doctorView.setTag("");
                                registerDetail.setDoctor_id("");
                                registerDetail.setDoctor_name("");
                            }
                        });
                    }

                }
            });
        }

        // Unlocks the main doctor field: it is highlighted and opens the schedule-doctor dialog
        // over slotDoctors, the doctors of the chosen date and slot.
        odDoctorEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                highlightViews(doctorView);
                doctorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.showScheduleDoctorDialog(SurgeryRegisterActivity.this, slotDoctors, new DialogUtils.OnIndexSelectedListener() {
                            @Override
                            public void onIndexSelected(int index) {
                                InputValidators.postEvent();
                                AvailableBean.ListBean.ScheDocsBean docsBean = slotDoctors.get(index - 1);
                                // The view shows name and doctor number, while the tag and
                                // registerDetail carry the doctor id that saveRegister checks.
                                doctorView.setText(emptyIfBlank(docsBean.getDoctor_name()) + " " + emptyIfBlank(docsBean.getDoctor_no()));
                                doctorView.setTag(docsBean.getDoctor_id());
                                registerDetail.setDoctor_id(docsBean.getDoctor_id());
                                registerDetail.setDoctor_name(docsBean.getDoctor_name());

                            }
                        });
                    }
                });
            }
        });
        // Unlocks the engineer field, which picks from the full doctor list.
        osDoctorEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindEngineerPicker(engineerView);
            }
        });
        // Anesthetist, assistant and nurse each pick from the full doctor list, write name and id
        // into their own registerDetail fields and keep the id on the view tag.
        anesthetistView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showDoctorDialog(SurgeryRegisterActivity.this, doctors, new DialogUtils.OnIndexSelectedListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        InputValidators.postEvent();
                        DoctorBean bean = doctors.get(index - 1);
                        anesthetistView.setText(bean.getDoctor_name() + " " + bean.getDoctor_job_number());
                        anesthetistView.setTag(bean.getDoctor_id());
                        registerDetail.setAnesthetist_name(bean.getDoctor_name());
                        registerDetail.setAnesthetist(bean.getDoctor_id());
                    }
                });
            }
        });
        assistantView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showDoctorDialog(SurgeryRegisterActivity.this, doctors, new DialogUtils.OnIndexSelectedListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        InputValidators.postEvent();
                        DoctorBean bean = doctors.get(index - 1);
                        assistantView.setText(bean.getDoctor_name() + " " + bean.getDoctor_job_number());
                        assistantView.setTag(bean.getDoctor_id());
                        registerDetail.setRegister_assistant_name(bean.getDoctor_name());
                        registerDetail.setRegister_assistant_id(bean.getDoctor_id());
                    }
                });
            }
        });
        nurseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showDoctorDialog(SurgeryRegisterActivity.this, doctors, new DialogUtils.OnIndexSelectedListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        InputValidators.postEvent();
                        DoctorBean bean = doctors.get(index - 1);
                        nurseView.setText(bean.getDoctor_name() + " " + bean.getDoctor_job_number());
                        nurseView.setTag(bean.getDoctor_id());
                        registerDetail.setRegister_nurse_name(bean.getDoctor_name());
                        registerDetail.setRegister_nurse_id(bean.getDoctor_id());
                    }
                });
            }
        });
        // The save button is shown here, but loadRegisterDetail greys and locks it, and a
        // ChangeEvent unlocks it.
        rightSelView.setVisibility(View.VISIBLE);
        rightSelView.setText(getString(R.string.save));
        viewButton.setVisibility(View.VISIBLE);
        viewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isWenyi chooses the target screen; both screens receive only the patient id.
                if (isWenyi) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pati_id", String.valueOf(previewBean.getPati_id()));
                    openActivityAndFinish(PacsDetailActivity.class, bundle, false);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("pati_id", String.valueOf(previewBean.getPati_id()));
                    openActivityAndFinish(ReportListActivity.class, bundle, false);
                }
            }
        });
    }


    /**
     * Listens on the app-wide bus for ChangeEvent. Every event sets dirty, but only the first
     * event after saving was locked makes the save button clickable, turns it black and reattaches
     * saveRegister on the UI thread. Errors and completion are ignored.
     */
    private void subscribeDirtyEvents() {
        dirtySubscription = EventBusHost.getInstance().toObservable(ChangeEvent.class).subscribe(new Subscriber<ChangeEvent>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ChangeEvent s) {
                dirty = true;
                // The clickable check keeps later events from repeating the unlock.
                if (!rightSelView.isClickable()) {
                    rightSelView.setClickable(true);
                    rightSelView.setTextColor(getResources().getColor(R.color.black));
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rightSelView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    saveRegister();
                                }
                            });
                        }
                    });

                }
            }
        });
    }

    /**
     * Edit buttons turn a saved surgery field back into an editable one. Each button hides itself,
     * so it works once per load.
     */
    private void bindEditButtons() {
        odSurgeryEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                odSurgeryEditButton.setVisibility(View.GONE);
                // When a surgery name was loaded, this is the only place the toggle gets its
                // handler. Its state is restored from register_od, and the type picker is bound
                // only when that value is non-zero.
                bindSurgeryToggle(odToggle, odSurgeryText, odAddSurgeryText, 1);
                if (registerDetail.getRegister_od() == 0) {
                    setToggleSelected(odToggle, false);
                } else {
                    setToggleSelected(odToggle, true);
                    bindSurgeryTypePicker(odSurgeryText, 1);
                }
            }
        });
        osSurgeryEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                osSurgeryEditButton.setVisibility(View.GONE);
                bindSurgeryToggle(osToggle, osSurgeryText, osAddSurgeryText, 2);
                if (registerDetail.getRegister_os() == 0) {
                    setToggleSelected(osToggle, false);
                } else {
                    setToggleSelected(osToggle, true);
                    bindSurgeryTypePicker(osSurgeryText, 2);
                }
            }
        });
        odAddSurgeryEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                odAddSurgeryEditButton.setVisibility(View.GONE);
                // Slot 3 also nulls the od add-on id, code and name in registerDetail before the
                // picker is bound again; slot 4 does the same for os.
                clearSurgeryType(odAddSurgeryText, true, 3);
                bindSurgeryTypePicker(odAddSurgeryText, 3);
            }
        });
        osAddSurgeryEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                osAddSurgeryEditButton.setVisibility(View.GONE);
                clearSurgeryType(osAddSurgeryText, true, 4);
                bindSurgeryTypePicker(osAddSurgeryText, 4);
            }
        });
    }

    /**
     * Type 1 comes from the intent; the detail load can also lock the form for other reasons.
     */
    private void checkReadOnly() {
        if (type == 1) {
            setReadOnly();
        }
    }

    /**
     * Locks every editable part: edit texts lose focus and key input, pickers become unclickable
     * and grey, edit buttons are disabled, and every radio button is disabled. Listeners are not
     * removed, and a later setOnClickListener makes a view clickable again.
     */
    private void setReadOnly() {
        setEditable(anesthesiaEdit, false);
        setEditable(remarkEdit, false);
        timeView.setClickable(false);
        timeSlotView.setClickable(false);
        anesthetistView.setClickable(false);
        assistantView.setClickable(false);
        nurseView.setClickable(false);
        odToggle.setClickable(false);
        anesthesiaEdit.setTextColor(getResources().getColor(R.color.gray));
        remarkEdit.setTextColor(getResources().getColor(R.color.gray));
        odSurgeryText.setClickable(false);
        osToggle.setClickable(false);
        odSurgeryEditButton.setClickable(false);
        osSurgeryEditButton.setClickable(false);
        odAddSurgeryEditButton.setClickable(false);
        osAddSurgeryEditButton.setClickable(false);
        osSurgeryText.setClickable(false);
        odFlushingView.setClickable(false);
        osFlushingView.setClickable(false);
        disableViews(timeView, timeSlotView, anesthetistView, assistantView, nurseView, odSurgeryText, osSurgeryText, odFlushingView, osFlushingView);
        odDoctorEditButton.setClickable(false);
        osDoctorEditButton.setClickable(false);
        odDoctorEditButton.setEnabled(false);
        osDoctorEditButton.setEnabled(false);
        odSurgeryEditButton.setEnabled(false);
        osSurgeryEditButton.setEnabled(false);
        odAddSurgeryEditButton.setEnabled(false);
        osAddSurgeryEditButton.setEnabled(false);
        disableRadioGroup(hbsagGroup);
        disableRadioGroup(hcvGroup);
        disableRadioGroup(hivGroup);
        disableRadioGroup(rprGroup);
        disableRadioGroup(tpabGroup);
        disableRadioGroup(altGroup);
    }

    /**
     * Only the false case does anything; passing true leaves the field as it is.
     */
    private void setEditable(EditText editText, boolean editable) {
        if (!editable) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
            // Dropping the key listener stops typing even if focus comes back.
            editText.setKeyListener(null);
            editText.setClickable(false);
        }
    }

    /**
     * Every child is cast to RadioButton, so each group must contain only radio buttons.
     */
    private void disableRadioGroup(RadioGroup group) {
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            RadioButton rb = (RadioButton) group.getChildAt(i);
            rb.setEnabled(false);
        }
    }

    /**
     * Highlights the view and lets it pick from the full doctor list, storing the choice as the
     * engineer id and name. Each call replaces the previous listener.
     */
    private void bindEngineerPicker(TextView contentView) {
        highlightViews(contentView);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showDoctorDialog(SurgeryRegisterActivity.this, doctors, new DialogUtils.OnIndexSelectedListener() {
                    @Override
                    public void onIndexSelected(int index) {
                        InputValidators.postEvent();
                        DoctorBean bean = doctors.get(index - 1);
                        contentView.setText(bean.getDoctor_name() + " " + bean.getDoctor_job_number());
                        contentView.setTag(bean.getDoctor_id());
                        registerDetail.setEngineer_id(bean.getDoctor_id());
                        registerDetail.setEngineer_name(bean.getDoctor_name());
                    }
                });
            }
        });
    }

    /**
     * Slots 1 and 2 are the od and os main surgery, 3 and 4 the od and os add-on;
     * SurgeryTypeSelectListener writes to the matching fields.
     */
    private void bindSurgeryTypePicker(TextView contentView, int slot) {
        highlightViews(contentView);
        contentView.setOnClickListener(new SurgeryTypeClickListener(SurgeryRegisterActivity.this, contentView, slot));
    }

    /**
     * Each click clears both surgery texts and tags, then flips the toggle. Turning it off greys
     * both fields and, for slot 1 or 2, nulls that eye's main and add-on surgery id and name.
     * Turning it on binds pickers for slot and slot + 2, so slot 1 binds 1 and 3, and slot 2 binds
     * 2 and 4.
     */
    private void bindSurgeryToggle(final TextView toggleView, final TextView surgeryTypeView, final TextView addonText, final int slot) {
        toggleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputValidators.postEvent();
                surgeryTypeView.setText("");
                surgeryTypeView.setTag(null);
                addonText.setText("");
                addonText.setTag(null);
                if (toggleView.isSelected()) {
                    toggleView.setSelected(false);
                    toggleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_unchecked_action), null, null, null);
                    disableViews(surgeryTypeView);
                    disableViews(addonText);

                    if (slot == 1) {
                        registerDetail.setRegister_od_surgery_id(null);
                        registerDetail.setRegister_od_surgery_name(null);
                        registerDetail.setRegister_od_add_surgery_id(null);
                        registerDetail.setRegister_od_add_surgery_name(null);
                    } else if (slot == 2) {
                        registerDetail.setRegister_os_surgery_id(null);
                        registerDetail.setRegister_os_surgery_name(null);
                        registerDetail.setRegister_os_add_surgery_id(null);
                        registerDetail.setRegister_os_add_surgery_name(null);
                    }

                } else {
                    toggleView.setSelected(true);
                    toggleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.selected), null, null, null);
                    bindSurgeryTypePicker(surgeryTypeView, slot);
                    bindSurgeryTypePicker(addonText, slot + 2);
                }

            }
        });
    }

    /**
     * Sets the selected flag and the matching left icon; saveRegister reads isSelected to fill
     * register_od and register_os.
     */
    private void setToggleSelected(final TextView toggleView, boolean selected) {
        if (!selected) {
            toggleView.setSelected(false);
            toggleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_unchecked_action), null, null, null);
        } else {
            toggleView.setSelected(true);
            toggleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.selected), null, null, null);
        }
    }

    /**
     * Empties the field and reports an edit. With disable true it greys the field and nulls the
     * slot's registerDetail fields, with the code included for add-on slots 3 and 4. With disable
     * false it only binds the picker again and leaves registerDetail untouched.
     */
    private void clearSurgeryType(TextView contentView, boolean disable, int slot) {
        InputValidators.postEvent();
        contentView.setText("");
        contentView.setTag(null);
        if (disable) {
            disableViews(contentView);
            if (slot == 1) {
                registerDetail.setRegister_od_surgery_id(null);
                registerDetail.setRegister_od_surgery_name(null);
            } else if (slot == 2) {
                registerDetail.setRegister_os_surgery_id(null);
                registerDetail.setRegister_os_surgery_name(null);
            } else if (slot == 3) {
                registerDetail.setRegister_od_add_surgery_id(null);
                registerDetail.setRegister_od_add_surgery_code(null);
                registerDetail.setRegister_od_add_surgery_name(null);
            } else if (slot == 4) {
                registerDetail.setRegister_os_add_surgery_id(null);
                registerDetail.setRegister_os_add_surgery_code(null);
                registerDetail.setRegister_os_add_surgery_name(null);
            }
        } else {
            bindSurgeryTypePicker(contentView, slot);
        }
    }

    /**
     * Reverses bindRadioListeners: "1" checks child 0, "2" child 1 and "0" child 2, and an empty
     * or other value leaves the group as it is. Checking a button fires the group listener, which
     * sets the matching ...Result code and reports an edit.
     */
    private void checkRadioByValue(String val, RadioGroup group) {
        if (TextUtils.isEmpty(val)) {
            return;
        }
        RadioButton button;
        if (val.equals("1")) {
            button = (RadioButton) group.getChildAt(0);
        } else if (val.equals("2")) {
            button = (RadioButton) group.getChildAt(1);
        } else if (val.equals("0")) {
            button = (RadioButton) group.getChildAt(2);
        } else {
            return;
        }
        button.setChecked(true);
    }

    /**
     * Marks fields as active with black text and icon_select on the right; clickability is not
     * changed.
     */
    private void highlightViews(TextView... textView) {
        for (int i = 0; i < textView.length; i++) {
            textView[i].setTextColor(getResources().getColor(R.color.black));
            textView[i].setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_select), null);
        }
    }

    private void bindFlushingPicker(final TextView contentView, int eye) {
        contentView.setOnClickListener(new FlushingClickListener(SurgeryRegisterActivity.this, contentView, eye));
    }

    /**
     * Used when a loaded record is shown. Like setToggleSelected it sets the selected flag that
     * saveRegister reads, but with a different pair of icons.
     */
    private void setToggleUnselected(final TextView toggleView, boolean selected) {
        if (!selected) {
            toggleView.setSelected(false);
            toggleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.icon_unselect), null, null, null);
        } else {
            toggleView.setSelected(true);
            toggleView.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.unselect), null, null, null);
        }
    }

    /**
     * Marks fields as inactive: unclickable, grey text and the grey select icon. A later
     * setOnClickListener makes the view clickable again.
     */
    private void disableViews(TextView... textView) {
        for (int i = 0; i < textView.length; i++) {
            textView[i].setClickable(false);
            textView[i].setTextColor(getResources().getColor(R.color.gray));
            textView[i].setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_select_gray), null);
        }
    }

    /**
     * Rebuilds timeSlots and slotDoctors for the loaded record so the doctor dialog offers the
     * right choices. Nothing is rebuilt when surgery_time is empty or matches no available date;
     * then slotDoctors stays empty and timeSlots keeps the first date's slots from fillPreview.
     */
    private void loadTreatment() {
        slotDoctors.clear();

        // 为了选中手术时间、主刀医生、手术开始结束时间，需要重新找到那些可选的医生、时间段
        if (!TextUtils.isEmpty(registerDetail.getSurgery_time())) {
            for (int i = 0; i < availableDates.size(); i++) {
                if (availableDates.get(i).getDate().equals(registerDetail.getSurgery_time())) {
                    //找到对应的时间段
                    timeSlots.clear();
                    timeSlots.addAll(availableDates.get(i).getList());
                    if (!TextUtils.isEmpty(registerDetail.getRegister_bucket())) {
                        // Read-only mode or bucket "3" matches by exact time; any other bucket
                        // matches by period.
                        if (type == 1 || registerDetail.getRegister_bucket().equals("3")) {
                            String surgeryDetailTime = registerDetail.getSurgery_detail_time();
                            if (!TextUtils.isEmpty(surgeryDetailTime)) {
                                int s = DateUtils.toMinutes(surgeryDetailTime);
                                if (s >= 0) {
                                    for (int j = 0; j < timeSlots.size(); j++) {
                                        int startTime = NumberParser.parseInt(timeSlots.get(j).getStart_time());
                                        int endTime = NumberParser.parseInt(timeSlots.get(j).getEnd_time());
                                        // Both bounds are inclusive here, as in the picker. With
                                        // start 480 and end 720, times of 480 or 720 still match.
                                        if (s >= startTime && s <= endTime) {
                                            slotDoctors.addAll(timeSlots.get(j).getSche_docs());
                                        }
                                    }
                                }
                            }

                        } else {
                            for (int j = 0; j < timeSlots.size(); j++) {
                                // Compares as strings, so bucket "1" collects doctors from the
                                // slots whose sche_timeframe is 1.
                                if (String.valueOf(timeSlots.get(j).getSche_timeframe()).equals(registerDetail.getRegister_bucket())) {
                                    slotDoctors.addAll(timeSlots.get(j).getSche_docs());
                                }
                            }
                        }
                    }

                }
            }
        }

    }

    /**
     * Loads the available dates and preselects the first date and its slots, then always loads the
     * detail, even when the list is empty or null.
     */
    private void fillPreview() {
        ApiRepository.getAvailableList(SurgeryRegisterActivity.this).subscribe(new ResultObserver<List<AvailableBean>>() {
            @Override
            public void onResult(List<AvailableBean> availables) {
                availableDates.clear();
                if (availables != null && availables.size() > 0) {
                    availableDates.addAll(availables);
                    // Only a default; loadRegisterDetail overwrites timeView with the saved
                    // surgery_time.
                    timeView.setText(availables.get(0).getDate());
                    timeSlots.clear();
                    timeSlots.addAll(availables.get(0).getList());
                }
                loadRegisterDetail();
            }
        });

    }

    /**
     * A null response leaves the doctor list empty rather than keeping older entries.
     */
    private void loadDoctors() {
        ApiRepository.getDoctorList(SurgeryRegisterActivity.this).subscribe(new ResultObserver<List<DoctorBean>>() {
            @Override
            public void onResult(List<DoctorBean> data) {
                doctors.clear();
                if (data == null) {
                    return;
                }
                doctors.addAll(data);
            }
        });
    }


    /**
     * Validates registerDetail and sends it. The slot tag and the main doctor id are required, and
     * a selected eye toggle also requires that eye's main surgery id. Values are written into
     * registerDetail as each check passes, so an early return leaves earlier writes such as
     * source, action, time and register_od in place.
     */
    private void saveRegister() {
        if (registerDetail == null) {
            return;
        }
        registerDetail.setRegister_source(registerSource);
        if (timeSlotView.getTag() == null) {
            DialogUtils2.showNotice(this, "请选择手术时间");
            return;
        }
        if (TextUtils.isEmpty(registerDetail.getDoctor_id())) {
            DialogUtils2.showNotice(this, "请选择主刀医生");
            return;
        }

        registerDetail.setAction(1);
        // The date comes from the view text, not from a tag.
        registerDetail.setSurgery_time(timeView.getText().toString());
        int register_od = 0;
        if (odToggle.isSelected()) {
            register_od = 1;
        }
        registerDetail.setRegister_od(register_od);
        if (odToggle.isSelected() && TextUtils.isEmpty(registerDetail.getRegister_od_surgery_id())) {
            DialogUtils2.showNotice(this, "请选择手术类型");
            return;
        }

        int register_os = 0;
        if (osToggle.isSelected()) {
            register_os = 1;
        }
        registerDetail.setRegister_os(register_os);
        if (osToggle.isSelected() && TextUtils.isEmpty(registerDetail.getRegister_os_surgery_id())) {
            DialogUtils2.showNotice(this, "请选择手术类型");
            return;
        }
        registerDetail.setAnesthesia(anesthesiaEdit.getText().toString().trim());
        registerDetail.setRegister_rem(remarkEdit.getText().toString().trim());
        // Empty codes mean untouched groups, which keep whatever the loaded record held.
        if (!TextUtils.isEmpty(hbsagResult)) {
            registerDetail.setRegister_hbsag(hbsagResult);
        }
        if (!TextUtils.isEmpty(hcvResult)) {
            registerDetail.setRegister_hcv(hcvResult);
        }
        if (!TextUtils.isEmpty(hivResult)) {
            registerDetail.setRegister_hiv(hivResult);
        }
        if (!TextUtils.isEmpty(rprResult)) {
            registerDetail.setRegister_rpr(rprResult);
        }
        if (!TextUtils.isEmpty(tpabResult)) {
            registerDetail.setRegister_tpab(tpabResult);
        }
        if (!TextUtils.isEmpty(altResult)) {
            registerDetail.setRegister_alt(altResult);
        }

        // The whole detail is sent as JSON under surgeryId. On success the save button is greyed
        // and locked, dirty is cleared, SurgerySavedEvent is posted on the bus, the surgery,
        // doctor and engineer texts turn grey, and the main surgery fields are locked.
        ApiRepository.saveSurgeryRegister(SurgeryRegisterActivity.this, surgeryId, JSON.toJSONString(registerDetail)).subscribe(new ResultObserver<Object>() {
            @Override
            public void onResult(Object data) {
                DialogUtils2.showNoticeWithIcon(SurgeryRegisterActivity.this, "保存成功", getResources().getDrawable(R.drawable.icon_ok));
                rightSelView.setTextColor(getResources().getColor(R.color.gray));
                rightSelView.setClickable(false);
                dirty = false;
                EventBusHost.getInstance().post(new SurgerySavedEvent());
                odAddSurgeryText.setTextColor(getResources().getColor(R.color.gray));
                osAddSurgeryText.setTextColor(getResources().getColor(R.color.gray));
                odSurgeryText.setTextColor(getResources().getColor(R.color.gray));
                osSurgeryText.setTextColor(getResources().getColor(R.color.gray));
                doctorView.setTextColor(getResources().getColor(R.color.gray));
                engineerView.setTextColor(getResources().getColor(R.color.gray));
                odSurgeryText.setClickable(false);
                osSurgeryText.setClickable(false);
            }
        });

    }

    /**
     * Fetches the record and makes it the shared registerDetail, rebuilds the doctor choices,
     * fills every view and applies the locks. Last it greys the save button and clears dirty,
     * because filling the views calls setters and listeners that report edits.
     */
    private void loadRegisterDetail() {
        LoadingDialog2.show(this);
        Map<String, Object> map = new HashMap<>();
        ApiRepository.getRegisterDetail(SurgeryRegisterActivity.this, surgeryId, map).subscribe(new ResultObserver<RegisterDetail>() {
            @Override
            public void onResult(RegisterDetail data) {
                LoadingDialog2.dismiss();
                registerDetail = data;
                diagnosisView.setText(registerDetail.getRegister_diag_name());
                timeView.setText(registerDetail.getSurgery_time());
                slotDoctors.clear();
                loadTreatment();
                // Exact-time mode shows the saved time with tag "3". Period mode shows the saved
                // time for bucket "3" and otherwise maps "0" to "2" into timePeriods, so "1" shows
                // the second entry. With no saved time or bucket the tag stays null and saving is
                // refused.
                if (timeType == 1) {
                    if (!TextUtils.isEmpty(registerDetail.getSurgery_detail_time())) {
                        timeSlotView.setText( registerDetail.getSurgery_detail_time());
                        timeSlotView.setTag("3");
                    }

                } else {
                    if (!TextUtils.isEmpty(registerDetail.getRegister_bucket())) {
                        if (registerDetail.getRegister_bucket().equals("3")) {
                            timeSlotView.setText(registerDetail.getSurgery_detail_time());
                        } else {
                            timeSlotView.setText(timePeriods[NumberParser.parseInt(registerDetail.getRegister_bucket())]);
                        }
                        timeSlotView.setTag(registerDetail.getRegister_bucket());

                    }
                }


                if (isEdit == 1) {
                    disableViews(timeView, timeSlotView);
                }
                // Toggles show the saved eye choices; an eye without surgery has its main surgery
                // field greyed.
                if (registerDetail.getRegister_od() == 0) {
                    setToggleUnselected(odToggle, false);
                    disableViews(odSurgeryText);
                } else {
                    setToggleUnselected(odToggle, true);
                }
                if (registerDetail.getRegister_os() == 0) {
                    setToggleUnselected(osToggle, false);
                    disableViews(osSurgeryText);
                } else {
                    setToggleUnselected(osToggle, true);
                }
                // A saved main surgery is shown with its edit button and no toggle handler;
                // without one, the toggle is bound at once so the eye can be chosen.
                if (!TextUtils.isEmpty(registerDetail.getRegister_od_surgery_name())) {
                    odSurgeryEditButton.setVisibility(View.VISIBLE);
                    odSurgeryText.setText(registerDetail.getRegister_od_surgery_name());
                    odSurgeryText.setTag(registerDetail.getRegister_od_surgery_id());
                } else {
                    odSurgeryEditButton.setVisibility(View.GONE);
                    bindSurgeryToggle(odToggle, odSurgeryText, odAddSurgeryText, 1);
                }
                if (!TextUtils.isEmpty(registerDetail.getRegister_os_surgery_name())) {
                    osSurgeryEditButton.setVisibility(View.VISIBLE);
                    osSurgeryText.setText(registerDetail.getRegister_os_surgery_name());
                    osSurgeryText.setTag(registerDetail.getRegister_os_surgery_id());
                } else {
                    osSurgeryEditButton.setVisibility(View.GONE);
                    bindSurgeryToggle(osToggle, osSurgeryText, osAddSurgeryText, 2);
                }
                // A missing add-on is cleared and greyed, which also nulls its add-on fields in
                // registerDetail.
                if (!TextUtils.isEmpty(registerDetail.getRegister_od_add_surgery_id())) {
                    odAddSurgeryEditButton.setVisibility(View.VISIBLE);
                    odAddSurgeryText.setText(registerDetail.getRegister_od_add_surgery_name());
                    odAddSurgeryText.setTag(registerDetail.getRegister_od_add_surgery_id());
                } else {
                    odAddSurgeryEditButton.setVisibility(View.GONE);
                    clearSurgeryType(odAddSurgeryText, true, 3);
                }

                if (!TextUtils.isEmpty(registerDetail.getRegister_os_add_surgery_id())) {
                    osAddSurgeryEditButton.setVisibility(View.VISIBLE);
                    osAddSurgeryText.setText(registerDetail.getRegister_os_add_surgery_name());
                    osAddSurgeryText.setTag(registerDetail.getRegister_os_add_surgery_id());
                } else {
                    osAddSurgeryEditButton.setVisibility(View.GONE);
                    clearSurgeryType(osAddSurgeryText, true, 4);
                }
                odFlushingView.setText(registerDetail.getRegister_od_flushing());
                osFlushingView.setText(registerDetail.getRegister_os_flushing());
                // Main doctor and engineer show name plus number and stay locked until their edit
                // buttons are pressed.
                doctorView.setText(emptyIfBlank(registerDetail.getDoctor_name()) + " " + emptyIfBlank(registerDetail.getDoctor_no()));
                doctorView.setTag(registerDetail.getDoctor_id());
                disableViews(doctorView);
                engineerView.setText(emptyIfBlank(registerDetail.getEngineer_name()) + " " + emptyIfBlank(registerDetail.getEngineer_no()));
                engineerView.setTag(registerDetail.getEngineer_id());
                disableViews(engineerView);
                // An empty anesthesia value is replaced by a fixed default text, which is then
                // saved unless it is changed.
                if (TextUtils.isEmpty(registerDetail.getAnesthesia())) {
                    anesthesiaEdit.setText("表麻");
                } else {
                    anesthesiaEdit.setText(registerDetail.getAnesthesia());
                }
                anesthetistView.setText(emptyIfBlank(registerDetail.getAnesthetist_name()));
                anesthetistView.setTag(registerDetail.getAnesthetist());
                assistantView.setText(emptyIfBlank(registerDetail.getRegister_assistant_name()) + " " + emptyIfBlank(registerDetail.getRegister_assistant_no()));
                assistantView.setTag(registerDetail.getRegister_assistant_id());
                nurseView.setText(emptyIfBlank(registerDetail.getRegister_nurse_name()) + " " + emptyIfBlank(registerDetail.getRegister_nurse_no()));
                nurseView.setTag(registerDetail.getRegister_nurse_id());
                remarkEdit.setText(registerDetail.getRegister_rem());
                // Checking the saved buttons also fills the ...Result codes through the group
                // listeners.
                checkRadioByValue(registerDetail.getRegister_hbsag(), hbsagGroup);
                checkRadioByValue(registerDetail.getRegister_hcv(), hcvGroup);
                checkRadioByValue(registerDetail.getRegister_hiv(), hivGroup);
                checkRadioByValue(registerDetail.getRegister_rpr(), rprGroup);
                checkRadioByValue(registerDetail.getRegister_tpab(), tpabGroup);
                checkRadioByValue(registerDetail.getRegister_alt(), altGroup);
                // && binds tighter than ||. The form locks in read-only mode, on state 3 in period
                // mode, on archive, or on any saved exact time in period mode.
                if (type == 1 || (timeType == 0 && registerDetail.getSurgery_state() == 3) || surgeryArchive == 1 || !TextUtils.isEmpty(registerDetail.getSurgery_detail_time()) && timeType==0) {
                    setReadOnly();
                }
                // Runs after all filling, so edits reported while the form was filled do not leave
                // it marked dirty.
                rightSelView.setTextColor(getResources().getColor(R.color.gray));
                rightSelView.setClickable(false);
                dirty = false;
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                LoadingDialog2.dismiss();
            }
        });
    }

    /**
     * The order matters: events subscribe first, isEdit is read before initScreenViews, and
     * initIntentData runs last because it needs the views.
     */
    @Override
    public void initBaseView() {
        subscribeDirtyEvents();
        isEdit = getIntent().getIntExtra("isEdit", 0);
        registerSource = getIntent().getIntExtra("register_source", 0);
        bindViews();
        initViews();
        initScreenViews();
        // Back asks before discarding when there are unsaved edits.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dirty) {
                    DialogUtils.showDiscardEditDialog(SurgeryRegisterActivity.this);
                } else {
                    finish();
                }
            }
        });
        rightSelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveRegister();
            }
        });
        initIntentData();
    }

    @Override
    protected void onDestroy() {
        // Stops bus events from reaching this activity once it is destroyed.
        if (dirtySubscription != null && !dirtySubscription.isUnsubscribed()) {
            dirtySubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_surgery_register;
    }
}
