/*
 * Builds a workbench screen of shortcut tiles whose visibility comes from the tenant's stored work
 * list and from saved preference flags, and routes each tile tap to another screen. Taps are
 * throttled and lead either to a started activity or, on a pad, to a list fragment swapped into
 * the host's details_layout with a back-stack entry. The department list saved in the session
 * feeds a chooser: the first entry loads at startup, and each later pick reloads that department's
 * templates. Templates fetched from the server become fixed and department tiles in the flow
 * layout, and a second request for department data then shows or hides extra tiles and sizes the
 * collapsible area. The chosen department id is held in a field and copied into UserSession before
 * most list screens open.
 */
package com.cyrevio.ambulatory.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.alibaba.android.arouter.utils.TextUtils;
import app.common.util.DeviceUtils;
import app.common.util.ResultObserver;
import app.common.util.ScreenUtils;
import app.common.util.SpUtils;
import app.common.util.EventBusHost;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevio.app.R;
import com.cyrevio.app.session.UserSession;
import com.cyrevio.ambulatory.activity.CheckActivity;
import com.cyrevio.ambulatory.activity.checkdj.CheckDJActivity;
import com.cyrevio.ambulatory.activity.device.DeviceSettingActivity;
import com.cyrevio.ambulatory.activity.kaidan.KaiDanActivity;
import com.cyrevio.ambulatory.activity.patient.NewPatientActivity;
import com.cyrevio.ambulatory.activity.useradd.StuManagerActivity;
import com.cyrevio.ambulatory.hospt.doctor.RegListActivity;
import com.cyrevio.ambulatory.hospt.quest.QuestionListActivity;
import com.cyrevio.ambulatory.padfragment.QuestionListFragment;
import com.cyrevio.ambulatory.padfragment.RegListFragment;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.view.flowlayout.FlowLayout;
import app.event.RefreshEvent;
import app.net.ApiRepository;
import com.telrovik.fragment.RGPListFragment;
import com.telrovik.history.RGPListActivity;
import com.telrovik.tabPage.hzzl.PatientsClinicalActivity;
import com.telrovik.tabPage.qugcenter.hzlb.PatientsListActivity;
import com.telrovik.tabPage.qugcenter.sss.OperationRoomActivity;
import com.telrovik.tabPage.qugcenter.ssyy.SurgeryAppointActivity;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.ListModel;
import com.veltevik.net.bean.amb.LoginBean;
import com.veltevik.net.bean.amb.ResoBean;
import com.veltevik.net.bean.amb.WorkBean;
import com.veltevik.net.bean.record.AllTemplateBean;
import com.veltevik.net.bean.record.DepaBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The host activity must provide a details_layout container and a support fragment manager,
 * because the pad branches of the openers replace that container through
 * getSupportFragmentManager.
 */
public class WorkBenchFragment extends BaseLibFragment {
    private View rootView;
    private TextView titleText;
    private TextView selectText;
    private LinearLayout ambLayout;
    private LinearLayout doctorLayout;
    private LinearLayout sgyyLayout;
    private LinearLayout fangkongLayout;
    private LinearLayout qgCenterLayout;//屈光
    private LinearLayout moreLayout;
    private ImageView     moreIcon;
    private FlowLayout    moreFlowLayout;
    private LinearLayout flMoreLayout;
    /**
     * Departments parsed from the session's saved JSON list; the chooser dialog offers exactly
     * these, and the list stays empty when nothing was saved.
     */
    private List<ResoBean> resoList = new ArrayList<>();
    /**
     * Id of the department whose templates were last requested; loadTemplates compares it with
     * each response's department to drop late replies, and the list openers copy it into the
     * session.
     */
    private String selectedResoId = "";
    /**
     * Starts true, so the first tap on the more area collapses it; toggleMore flips it and picks
     * the height and icon from the new value.
     */
    private boolean expanded = true;
    /**
     * Derived in updateResoLayout as the number of tile rows, three tiles per row, times
     * collapsedHeight; it stays 0 until that callback has run once.
     */
    private int expandedHeight;//展开高度
    /**
     * Read in initView from the declared height of the hzzl tile and used as the height of one
     * tile row.
     */
    private int collapsedHeight;//收起高度

    /**
     * Every template returned for the selected department, replaced as a whole on each successful
     * load.
     */
    private List<AllTemplateBean> allTemplates = new ArrayList<>();
    /**
     * Tiles built for department-level templates, kept so the next department switch can remove
     * them from the flow layout.
     */
    private List<View> autoTemplateViews = new ArrayList<>();
    /**
     * Tiles built for templates with range "1", tracked so showTemplates can remove them before
     * rebuilding.
     */
    private List<View> templateViews = new ArrayList<>();
    /**
     * Subset of allTemplates whose range is "1"; when it is empty and the department has no
     * templates of its own, the default tiles are shown.
     */
    private List<AllTemplateBean> fixedTemplates     = new ArrayList<>();
    /**
     * Default tiles that are hidden as soon as the department has its own templates and shown
     * again when no template of either kind exists.
     */
    private         List<View> hideableViews = new ArrayList<>();
    private View orderRegistryView;
    private View questionView;
    private View jiandangView;
    private View appointmentView;
    private View checkView;
    private View hzzlView;
    private View basicCheckView;
    private View eyeHealthView;
    private View rgpLayout;
    private View rgpCjView;
    private View rgpSdView;
    private View rgpFfView;
    private View okLayout;
    private View okjCjView;
    private View okjSdView;
    private View okjFfView;
    private View xrsView;
    private View sysFirstView;
    private View sysFollowView;
    private View lowFirstView;
    private View lowFollowView;
    private View deviceView;
    private View     quguangView;
    private View     qgAfterView;
    private View     qgBeforeView;
    private View mzyyView;//门诊预约
    private View ssyyView;//手术预约
    private View hzListView;
    private View sssView;
    private View kdView;
    private View userAddView;
    private View checkDengjiView;
    private View pingguView;

    /**
     * Looks up every view from rootView rather than the passed view, so rootView must be assigned
     * first, as onCreateView does. The order matters: views are found, the hideable set and row
     * height are recorded, tenant visibility is applied and clicks are bound, and only then is the
     * first department loaded, because that load's callbacks use the hideable set and row height.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        moreLayout = rootView.findViewById(R.id.ll_more);
        moreFlowLayout = rootView.findViewById(R.id.fl_more);
        flMoreLayout = rootView.findViewById(R.id.ll_fl_more);
        moreIcon = rootView.findViewById(R.id.img_more);
        ambLayout = rootView.findViewById(R.id.rl_amb);
        doctorLayout = rootView.findViewById(R.id.work_doctor_lay);
        sgyyLayout = rootView.findViewById(R.id.work_sgyy);
        fangkongLayout = rootView.findViewById(R.id.work_fangkong);
        qgCenterLayout = rootView.findViewById(R.id.work_qg_center);
        titleText = rootView.findViewById(R.id.tv_title);
        selectText = rootView.findViewById(R.id.tv_select);
        jiandangView = rootView.findViewById(R.id.rl_jiandang);
        appointmentView = rootView.findViewById(R.id.rl_appointment);
        checkView = rootView.findViewById(R.id.rl_check);
        orderRegistryView = rootView.findViewById(R.id.rl_order_registry);
        questionView = rootView.findViewById(R.id.rl_question);
        mzyyView = rootView.findViewById(R.id.rl_mzyy);
        pingguView = rootView.findViewById(R.id.rl_pinggu);
        hzzlView = rootView.findViewById(R.id.work_hzzl);
        basicCheckView = rootView.findViewById(R.id.work_basic_check);
        eyeHealthView = rootView.findViewById(R.id.work_eye_health);
        rgpLayout = rootView.findViewById(R.id.work_rgp_lay);
        rgpCjView = rootView.findViewById(R.id.work_rgp_cj);
        rgpSdView = rootView.findViewById(R.id.work_rgp_sd);
        rgpFfView = rootView.findViewById(R.id.work_rgp_ff);
        okLayout = rootView.findViewById(R.id.work_ok_lay);
        okjCjView = rootView.findViewById(R.id.work_okj_cj);
        okjFfView = rootView.findViewById(R.id.work_okj_ff);
        okjSdView = rootView.findViewById(R.id.work_okj_sd);
        xrsView = rootView.findViewById(R.id.work_xrs);
        sysFirstView = rootView.findViewById(R.id.work_sys_first);
        sysFollowView = rootView.findViewById(R.id.work_sys_follow);
        lowFirstView = rootView.findViewById(R.id.work_low_first);
        lowFollowView = rootView.findViewById(R.id.work_low_follow);
        kdView = rootView.findViewById(R.id.work_kd);
        qgAfterView = rootView.findViewById(R.id.work_qg_after);
        qgBeforeView = rootView.findViewById(R.id.work_qg_before);
        ssyyView = rootView.findViewById(R.id.work_ssyy);
        hzListView = rootView.findViewById(R.id.work_hz_list);
        sssView = rootView.findViewById(R.id.work_sss);
        deviceView = rootView.findViewById(R.id.work_device);
        userAddView = rootView.findViewById(R.id.work_user_add);
        checkDengjiView = rootView.findViewById(R.id.work_check_dengji);
        quguangView = rootView.findViewById(R.id.rl_work_quguang);
        // The building tile starts visible so it shows before any template decision;
        // showResoTemplates may later hide it as one of the hideable defaults.
        jiandangView.setVisibility(View.VISIBLE);
        // These defaults are only ever switched together, all hidden or all shown, so the order of
        // this list has no effect.
        hideableViews.add(basicCheckView);
        hideableViews.add(qgBeforeView);
        hideableViews.add(qgAfterView);
        hideableViews.add(quguangView);
        hideableViews.add(jiandangView);
        hideableViews.add(rgpCjView);
        hideableViews.add(rgpSdView);
        hideableViews.add(rgpFfView);
        hideableViews.add(rgpLayout);
        hideableViews.add(okjCjView);
        hideableViews.add(okjSdView);
        hideableViews.add(okjFfView);
        hideableViews.add(okLayout);
        hideableViews.add(xrsView);
        hideableViews.add(sysFirstView);
        hideableViews.add(sysFollowView);
        hideableViews.add(lowFirstView);
        hideableViews.add(lowFollowView);
        hideableViews.add(eyeHealthView);
        // Read from layout params rather than a measured size, so it holds the height declared in
        // the layout and is available before the first layout pass.
        collapsedHeight = hzzlView.getLayoutParams().height;
        // Must run after the lookups above because it changes visibility on those views.
        applyTenantConfig();
        titleText.setText(UserSession.getInstance().getTenantName());
        bindClicks();
        // Starts the network load for the first saved department last, once every field its
        // callbacks touch is ready.
        loadSavedResos();
    }

    /**
     * Each binding drops taps that arrive within one second of the last accepted tap, so a double
     * tap cannot open a screen twice; RxView click streams must be subscribed on the main thread,
     * hence subscribeOn.
     */
    private void bindClicks() {
        RxView.clicks(selectText).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> showResoDialog());
        RxView.clicks(jiandangView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openNewPatient());
        RxView.clicks(orderRegistryView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openRegList());
        // The question and pinggu tiles go through the generic typed opener with their own type
        // strings, not through openQuestionList.
        RxView.clicks(questionView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openRgpTypeList("question"));
        RxView.clicks(mzyyView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openMzyjList());
        RxView.clicks(appointmentView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openAppointmentList());
        RxView.clicks(checkView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openCheck());
        RxView.clicks(pingguView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openRgpTypeList("pinggu"));
        // The rgp and ok group layouts open their group lists, while the tiles inside them open
        // typed lists of their own.
        RxView.clicks(rgpLayout).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openRgpList());
        RxView.clicks(hzzlView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openPatientsClinical());
        RxView.clicks(basicCheckView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openRgpTypeList("basic_check"));
        RxView.clicks(eyeHealthView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openRgpTypeList("eye_health"));

        RxView.clicks(rgpCjView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openRgpTypeList("type_rgp_cj"));
        RxView.clicks(rgpSdView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openRgpTypeList("type_rgp_sd"));
        RxView.clicks(rgpFfView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openRgpTypeList("type_rgp_ff"));
        RxView.clicks(okLayout).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openOkList());
        RxView.clicks(quguangView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openQgjcList());

        RxView.clicks(okjCjView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openOkjCjList());
        RxView.clicks(okjSdView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openOkjSdList());
        RxView.clicks(okjFfView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openOkjFfList());
        RxView.clicks(xrsView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openXrsList());
        RxView.clicks(sysFirstView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openRgpTypeList("sys_first"));
        RxView.clicks(sysFollowView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openRgpTypeList("sys_follow"));
        RxView.clicks(lowFirstView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openRgpTypeList("low_first"));
        RxView.clicks(lowFollowView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openRgpTypeList("low_follow"));
        RxView.clicks(qgAfterView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openRgpTypeList("qg_after"));
        RxView.clicks(qgBeforeView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openRgpTypeList("qg_before"));
        RxView.clicks(userAddView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openStuManager());
        RxView.clicks(checkDengjiView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openCheckDj());
        //开单
        RxView.clicks(kdView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openKaiDan());
        RxView.clicks(ssyyView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openSurgeryAppoint());
        RxView.clicks(hzListView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openPatientsList());
        RxView.clicks(sssView).throttleFirst(1,TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openOperationRoom());
        // Both the more row and its icon toggle the same expanded flag, so a tap on either has the
        // same effect.
        RxView.clicks(moreLayout).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> toggleMore());
        RxView.clicks(moreIcon).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> toggleMore());
        RxView.clicks(deviceView).throttleFirst(1, TimeUnit.SECONDS).subscribeOn(AndroidSchedulers.mainThread()).subscribe(v -> openDeviceSetting());
    }

    /**
     * The plain openers here start an activity the same way on pad and phone and leave the session
     * department unchanged.
     */
    private void openNewPatient() {
        startActivity(new Intent(getActivity(), NewPatientActivity.class));
    }

    private void openPatientsClinical() {
        startActivity(new Intent(getActivity(), PatientsClinicalActivity.class));
    }

    private void openKaiDan() {
        startActivity(new Intent(getActivity(), KaiDanActivity.class));
    }

    private void openPatientsList() {
        startActivity(new Intent(getActivity(), PatientsListActivity.class));
    }

    private void openSurgeryAppoint(){
        startActivity(new Intent(getActivity(), SurgeryAppointActivity.class));
    }

    private void openOperationRoom() {
        startActivity(new Intent(getActivity(), OperationRoomActivity.class));
    }

    private void openStuManager(){
        Intent intent = new Intent(getActivity(), StuManagerActivity.class);
        startActivity(intent);
    }

    private void openDeviceSetting() {
        startActivity(new Intent(getActivity(), DeviceSettingActivity.class));
    }

    /**
     * Flips between the two stored heights by rewriting the flow layout's height; the icon shows
     * icon_open while collapsed and icon_close while expanded. Expanding before updateResoLayout
     * has ever run applies a height of 0.
     */
    private void toggleMore() {
        if (expanded) {
            expanded = false;
            ViewGroup.LayoutParams layoutParams = moreFlowLayout.getLayoutParams();
            layoutParams.height = collapsedHeight;
            // The params object is set back on the view so that the new height triggers a
            // relayout.
            moreFlowLayout.setLayoutParams(layoutParams);
            moreIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_open));
        } else {
            expanded = true;
            ViewGroup.LayoutParams layoutParams = moreFlowLayout.getLayoutParams();
            layoutParams.height = expandedHeight;
            moreFlowLayout.setLayoutParams(layoutParams);
            moreIcon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_close));
        }
    }

    /**
     * Keeps templates whose range is not "1", whose department id is present, and whose department
     * matches the given one. Example: with templates (range "1"), (other range, depa "A") and
     * (other range, no depa), selecting department "A" turns only the second into a tile. It ends
     * by calling updateResoLayout, which refreshes the label and starts the department request.
     */
    private void showResoTemplates(ResoBean reso){
        List<AllTemplateBean> newBeans = new ArrayList<>();
        for (int i = 0; i < allTemplates.size(); i++) {
             if(!allTemplates.get(i).getTemplate_range().equals("1")){
                 if(!TextUtils.isEmpty(allTemplates.get(i).getTemplate_depa_id())){
                     if(allTemplates.get(i).getTemplate_depa_id().equals(reso.getReso_id())){
                         //显示当前科室级别的自定义模板
                         newBeans.add(allTemplates.get(i));
                     }
                 }
             }
        }
        // Earlier department tiles are removed on every call, so switching to a department with
        // none leaves no stale tiles behind.
        for (int j = 0; j < autoTemplateViews.size(); j++) {
            View v = autoTemplateViews.get(j);
            moreFlowLayout.removeView(v);
        }
        // Department templates take over: every default tile is hidden and one tile per template
        // is appended to the flow layout, after the fixed-template tiles that loadTemplates has
        // just rebuilt.
        if(newBeans.size()>0){
            for (int j = 0; j < hideableViews.size(); j++) {
                hideableViews.get(j).setVisibility(View.GONE);
            }
            autoTemplateViews.clear();
            for (int k = 0; k < newBeans.size(); k++) {
                // Inflated without a parent, so the tile has no layout params until addView gives
                // it the flow layout's defaults; that is why the params are read only after
                // addView.
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_work, null);
                TextView nameTv = itemView.findViewById(R.id.tv_name);
                final AllTemplateBean templateBean = newBeans.get(k);
                nameTv.setText(templateBean.getTemplate_name());

                // Tracked before it is added so the next department switch can find and remove it.
                autoTemplateViews.add(itemView);
                moreFlowLayout.addView(itemView);
                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                // Fixed tile size of 80 by 95 dp, converted to pixels for the current screen.
                layoutParams.height = ScreenUtils.dpToPx(getActivity(), 95);
                layoutParams.width = ScreenUtils.dpToPx(getActivity(), 80);
                itemView.setLayoutParams(layoutParams);
                // The final local captures this iteration's template, so each tile opens its own
                // template as "type_auto".
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openAutoTemplate("type_auto",templateBean);
                    }
                });
            }
        }else{
            // When fixed templates exist but the department has none of its own, the default tiles
            // keep whatever visibility they already had.
            if(fixedTemplates.size()==0){
                //没有任何模板的时候显示默认模板
                for (int j = 0; j < hideableViews.size(); j++) {
                    hideableViews.get(j).setVisibility(View.VISIBLE);
                }
                // Three grouped tiles follow the tab_sys_mzyj preference: a missing or empty value
                // hides them again right after the loop above made them visible.
                if(TextUtils.isEmpty(SpUtils.getString(getActivity(), "tab_sys_mzyj"))){
                    rgpLayout.setVisibility(View.GONE);
                    okLayout.setVisibility(View.GONE);
                    quguangView.setVisibility(View.GONE);
                }else{
                    rgpLayout.setVisibility(View.VISIBLE);
                    okLayout.setVisibility(View.VISIBLE);
                    quguangView.setVisibility(View.VISIBLE);
                }
            }
        }
        // Runs in every branch, so the label and department data refresh even when no tile
        // changed.
        updateResoLayout(reso);
    }

    /**
     * On a pad, the list replaces the content of details_layout and goes on the back stack, so
     * Back returns to the previous detail. On a phone, RGPListActivity is started with the type as
     * the page_type extra and the template as the template extra. The openers below follow the same pattern, and each sets the session
     * department id before opening.
     */
    private void openAutoTemplate(String type, AllTemplateBean templateBean) {
        UserSession.getInstance().setDepaId(selectedResoId);
        if(DeviceUtils.isPad(getActivity())){
            RGPListFragment rgpListFragment = new RGPListFragment();
            rgpListFragment.setType(type);
            rgpListFragment.setTemplateBean(templateBean);
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(RGPListFragment.class.getName())
                    .replace(R.id.details_layout,rgpListFragment)
                    .commit();
        }else{
            Intent intent=new Intent(getActivity(), RGPListActivity.class);
            intent.putExtra("page_type",type);
            intent.putExtra("template",templateBean);
            startActivity(intent);
        }
    }

    /**
     * Records the department before the request so a late response for an earlier pick can be
     * recognised. On success it replaces allTemplates, rebuilds the fixed tiles, then the
     * department tiles; errors go to ResultObserver's own handling and leave the screen as it was.
     */
    private void loadTemplates(final ResoBean reso){
        selectedResoId = reso.getReso_id();
        ApiRepository.getAllTemplateList(getActivity(),selectedResoId).subscribe(new ResultObserver<ListModel<AllTemplateBean>>() {
            @Override
            public void onSuccess(ListModel<AllTemplateBean> listModel) {
                String resoId = reso.getReso_id();
                // Null-tolerant equality check: the response is ignored unless the department it
                // was requested for is still the selected one. Example: pick A, then B; if A's
                // list arrives after selectedResoId became B, A's templates are discarded.
                if (resoId == null ? selectedResoId != null : !resoId.equals(selectedResoId)) {
                    return;
                }
                // Cleared before the null check, so a response without a list empties allTemplates
                // but rebuilds no tiles and leaves the label and session department as they were.
                allTemplates.clear();
                if(listModel.getList()!=null) {
                    allTemplates.addAll(listModel.getList());
                    // Fixed tiles are rebuilt first because showResoTemplates checks
                    // fixedTemplates to decide whether the defaults are shown.
                    filterFixedTemplates();
                    showResoTemplates(reso);
                }
            }
            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    /**
     * Shows the department name, stores its id in the field and the session, then requests the
     * department data. The reply's depa_excimer_laser value drives three views: 0 hides them, 1
     * shows them, and any other value leaves them untouched. The flow layout height is then
     * recomputed from the tiles now visible.
     */
    private void updateResoLayout(ResoBean reso) {
        selectText.setText(reso.getReso_name());
        selectedResoId = reso.getReso_id();
        UserSession.getInstance().setDepaId(selectedResoId);
        ApiRepository.getDepaBean(getActivity(), selectedResoId).subscribe(new ResultObserver<DepaBean>() {
            @Override
            public void onSuccess(DepaBean depaBean) {
                if (depaBean.getDepa_excimer_laser() == 0) {
                    moreLayout.setVisibility(View.GONE);
                    qgAfterView.setVisibility(View.GONE);
                    qgBeforeView.setVisibility(View.GONE);
                } else if (depaBean.getDepa_excimer_laser() == 1) {
                    moreLayout.setVisibility(View.VISIBLE);
                    qgAfterView.setVisibility(View.VISIBLE);
                    qgBeforeView.setVisibility(View.VISIBLE);
                }
                // Counts only visible children, so hidden default tiles add no rows.
                int count = moreFlowLayout.getChildCount();
                int visibleC = 0;
                for (int i = 0; i < count; i++) {
                    View childAt = moreFlowLayout.getChildAt(i);
                    if (childAt.getVisibility() == View.VISIBLE) {
                        visibleC++;
                    }
                }
                // three items per row
                if (visibleC % 3 != 0) {
                    // Rounds the row count up. Example: 7 visible tiles with a 120 px row give 7 /
                    // 3 + 1 = 3 rows, so 360 px; 6 tiles give exactly 2 rows, 240 px; no visible
                    // tiles give 0.
                    expandedHeight = (visibleC / 3 + 1) * collapsedHeight;
                } else {
                    expandedHeight = (visibleC / 3) * collapsedHeight;
                }
                // A value of 0 applies the full height directly without touching expanded, so the
                // flag and icon keep their previous state.
                if (depaBean.getDepa_excimer_laser() == 0) {
                    ViewGroup.LayoutParams layoutParams = moreFlowLayout.getLayoutParams();
                    layoutParams.height = expandedHeight;
                    moreFlowLayout.setLayoutParams(layoutParams);
                } else if (depaBean.getDepa_excimer_laser() == 1) {
                    // Forcing expanded to true makes toggleMore collapse the area, so a value of 1
                    // always starts collapsed with the open icon, and the next tap expands to the
                    // freshly computed height.
                    expanded = true;
                    toggleMore();
                }
            }
        });
    }

    /**
     * Only reveals views: codes "111005" and "111010" make their tiles visible, and nothing in
     * this class hides those tiles again. A null or empty function list changes nothing.
     */
    private void showFuncItems(List<WorkBean.FuncListBean> func_list) {
        if (func_list == null || func_list.size() == 0) return;
        for (int i = 0; i < func_list.size(); i++) {
            WorkBean.FuncListBean funcBean = func_list.get(i);
            String func_code = funcBean.getFunc_code();
            if (func_code.equals("111005")) {
                userAddView.setVisibility(View.VISIBLE);
            }
            if (func_code.equals("111010")) {
                checkDengjiView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same pad and phone split as the list openers, but with the registration list fragment or
     * activity and no type argument.
     */
    private void openRegList() {
        UserSession.getInstance().setDepaId(selectedResoId);
        if(DeviceUtils.isPad(getActivity())){
            RegListFragment regFragment = new RegListFragment();
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(RegListFragment.class.getName())
                    .replace(R.id.details_layout,regFragment)
                    .commit();
        }else{
            startActivity(new Intent(getActivity(), RegListActivity.class));
        }
    }

    /**
     * Uses the fixed type "type_mzyj" and, unlike openAutoTemplate, passes no template.
     */
    private void openMzyjList(){
        UserSession.getInstance().setDepaId(selectedResoId);
        if(DeviceUtils.isPad(getActivity())){
            RGPListFragment rgpListFragment = new RGPListFragment();
            rgpListFragment.setType("type_mzyj");
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(RGPListFragment.class.getName())
                    .replace(R.id.details_layout,rgpListFragment)
                    .commit();
        }else{
            Intent intent=new Intent(getActivity(), RGPListActivity.class);
            intent.putExtra("page_type","type_mzyj");
            startActivity(intent);
        }
    }

    /**
     * Removes the previous fixed-template tiles, then adds one 80 by 95 dp tile per template, each
     * opening its template as "type_auto". The parameter shadows the allTemplates field; the only
     * caller passes fixedTemplates.
     */
    private void showTemplates(List<AllTemplateBean> allTemplates) {
        for (int i = 0; i < templateViews.size(); i++) {
            View v = templateViews.get(i);
            moreFlowLayout.removeView(v);
        }
        templateViews.clear();
        // Same parent-less inflate as in showResoTemplates, so the tile's layout params are read
        // only after addView.
        for (int i = 0; i < allTemplates.size(); i++) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_work, null);
            TextView nameTv = itemView.findViewById(R.id.tv_name);
            final AllTemplateBean templateBean = allTemplates.get(i);
            nameTv.setText(templateBean.getTemplate_name());
            templateViews.add(itemView);
            moreFlowLayout.addView(itemView);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.height = ScreenUtils.dpToPx(getActivity(), 95);
            layoutParams.width = ScreenUtils.dpToPx(getActivity(), 80);
            itemView.setLayoutParams(layoutParams);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openAutoTemplate("type_auto",templateBean);
                }
            });
        }
    }

    /**
     * Generic opener shared by most tiles: the type string becomes the fragment's type on a pad or
     * the page_type extra on a phone, and no template is attached.
     */
    private void openRgpTypeList(String type){
        UserSession.getInstance().setDepaId(selectedResoId);
        if(DeviceUtils.isPad(getActivity())){
            RGPListFragment rgpListFragment = new RGPListFragment();
            rgpListFragment.setType(type);
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(RGPListFragment.class.getName())
                    .replace(R.id.details_layout,rgpListFragment)
                    .commit();
        }else{
            Intent intent=new Intent(getActivity(), RGPListActivity.class);
            intent.putExtra("page_type",type);
            startActivity(intent);
        }
    }

    /**
     * This opener and the okj, rgp, xrs, ok, qgjc and appointment openers that follow repeat
     * openRgpTypeList with a fixed type string, so each behaves as openRgpTypeList would for that
     * string.
     */
    private void openOkjFfList(){
        UserSession.getInstance().setDepaId(selectedResoId);
        if(DeviceUtils.isPad(getActivity())){
            RGPListFragment rgpListFragment = new RGPListFragment();
            rgpListFragment.setType("type_okj_ff");
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(RGPListFragment.class.getName())
                    .replace(R.id.details_layout,rgpListFragment)
                    .commit();
        }else{
            Intent intent=new Intent(getActivity(), RGPListActivity.class);
            intent.putExtra("page_type","type_okj_ff");
            startActivity(intent);
        }

    }

    private void openOkjCjList(){
        UserSession.getInstance().setDepaId(selectedResoId);
        if(DeviceUtils.isPad(getActivity())){
            RGPListFragment rgpListFragment = new RGPListFragment();
            rgpListFragment.setType("type_okj_cj");
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(RGPListFragment.class.getName())
                    .replace(R.id.details_layout,rgpListFragment)
                    .commit();
        }else{
            Intent intent=new Intent(getActivity(), RGPListActivity.class);
            intent.putExtra("page_type","type_okj_cj");
            startActivity(intent);
        }

    }

    private void openOkjSdList(){
        UserSession.getInstance().setDepaId(selectedResoId);
        if(DeviceUtils.isPad(getActivity())){
            RGPListFragment rgpListFragment = new RGPListFragment();
            rgpListFragment.setType("type_okj_sd");
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(RGPListFragment.class.getName())
                    .replace(R.id.details_layout,rgpListFragment)
                    .commit();
        }else{
            Intent intent=new Intent(getActivity(), RGPListActivity.class);
            intent.putExtra("page_type","type_okj_sd");
            startActivity(intent);
        }
    }

    /**
     * Bound to the rgp group layout and opens type "type_rgp", separate from the three typed rgp
     * tiles.
     */
    private void openRgpList(){
        UserSession.getInstance().setDepaId(selectedResoId);
        if(DeviceUtils.isPad(getActivity())){
            RGPListFragment rgpListFragment = new RGPListFragment();
            rgpListFragment.setType("type_rgp");
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(RGPListFragment.class.getName())
                    .replace(R.id.details_layout,rgpListFragment)
                    .commit();
        }else{
            Intent intent=new Intent(getActivity(), RGPListActivity.class);
            intent.putExtra("page_type","type_rgp");
            startActivity(intent);
        }

    }

    private void openXrsList(){
        UserSession.getInstance().setDepaId(selectedResoId);
        if(DeviceUtils.isPad(getActivity())){
            RGPListFragment rgpListFragment = new RGPListFragment();
            rgpListFragment.setType("type_xrs");
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(RGPListFragment.class.getName())
                    .replace(R.id.details_layout,rgpListFragment)
                    .commit();
        }else{
            Intent intent=new Intent(getActivity(), RGPListActivity.class);
            intent.putExtra("page_type","type_xrs");
            startActivity(intent);
        }

    }

    private void openOkList(){
        UserSession.getInstance().setDepaId(selectedResoId);
        if(DeviceUtils.isPad(getActivity())){
            RGPListFragment rgpListFragment = new RGPListFragment();
            rgpListFragment.setType("type_ok");
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(RGPListFragment.class.getName())
                    .replace(R.id.details_layout,rgpListFragment)
                    .commit();
        }else{
            Intent intent=new Intent(getActivity(), RGPListActivity.class);
            intent.putExtra("page_type","type_ok");
            startActivity(intent);
        }
    }

    /**
     * Bound to the quguang tile, whose visibility also follows the tab_sys_mzyj preference in
     * showResoTemplates.
     */
    private void openQgjcList(){
        UserSession.getInstance().setDepaId(selectedResoId);
        if(DeviceUtils.isPad(getActivity())){
            RGPListFragment rgpListFragment = new RGPListFragment();
            rgpListFragment.setType("type_qgjc");
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(RGPListFragment.class.getName())
                    .replace(R.id.details_layout,rgpListFragment)
                    .commit();
        }else{
            Intent intent=new Intent(getActivity(), RGPListActivity.class);
            intent.putExtra("page_type","type_qgjc");
            startActivity(intent);
        }
    }

    /**
     * Unlike the typed openers, it does not copy the selected department into the session before
     * opening.
     */
    private void openQuestionList(){
        if(DeviceUtils.isPad(getActivity())){
            QuestionListFragment questionListFragment = new QuestionListFragment();
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(QuestionListFragment.class.getName())
                    .replace(R.id.details_layout, questionListFragment)
                    .commit();
        }else{
            startActivity(new Intent(getActivity(), QuestionListActivity.class));
        }
    }

    /**
     * Collects the templates whose range is "1", and rebuilds their tiles, removing earlier ones
     * even when none exist.
     */
    private void filterFixedTemplates(){
        fixedTemplates.clear();
        for (int i = 0; i < allTemplates.size(); i++) {
            if(allTemplates.get(i).getTemplate_range().equals("1")){
                fixedTemplates.add(allTemplates.get(i));
            }
        }
        showTemplates(fixedTemplates);
    }

    /**
     * Parses the stored tenant JSON and reveals each section whose work code appears in its work
     * list; this loop only shows sections and never hides them. Afterwards each preference flag
     * shows or hides its tiles, with a missing or empty value meaning hidden.
     */
    private void applyTenantConfig() {
        String tenant_list = SpUtils.getString(getActivity(), "tenant_list");
        Gson gson = new Gson();
        // Gson returns null when the stored string is absent, so the work-list loop is skipped and
        // the sections keep their layout state.
        LoginBean.TenantBean tenantBean = gson.fromJson(tenant_list, LoginBean.TenantBean.class);
        if (tenantBean != null) {
            if (tenantBean.getWorkList() != null && tenantBean.getWorkList().size() > 0) {
                for (int i = 0; i < tenantBean.getWorkList().size(); i++) {
                    // Each element is cast to WorkBean; its work code selects which section to
                    // reveal, and code "11" also reveals function tiles from its own function
                    // list.
                    WorkBean workBean = (WorkBean) tenantBean.getWorkList().get(i);
                    if (workBean.getWork_code().equals("11")) {
                        fangkongLayout.setVisibility(View.VISIBLE);
                        showFuncItems(workBean.getFunc_list());
                    } else if (workBean.getWork_code().equals("01")) {
                        ambLayout.setVisibility(View.VISIBLE);
                    } else if (workBean.getWork_code().equals("05")) {
                        doctorLayout.setVisibility(View.VISIBLE);
                    }
                    else if(workBean.getWork_code().equals("07")){
                        sgyyLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        if(!TextUtils.isEmpty(SpUtils.getString(getActivity(), "tab_guahao"))){
            orderRegistryView.setVisibility(View.VISIBLE);
        }else{
            orderRegistryView.setVisibility(View.GONE);
        }
        // The same flag that showResoTemplates reads for the rgp, ok and quguang group.
        if(!TextUtils.isEmpty(SpUtils.getString(getActivity(), "tab_sys_mzyj"))){
            pingguView.setVisibility(View.VISIBLE);
            mzyyView.setVisibility(View.VISIBLE);
            questionView.setVisibility(View.VISIBLE);
        }else{
            pingguView.setVisibility(View.GONE);
            mzyyView.setVisibility(View.GONE);
            questionView.setVisibility(View.GONE);
        }
        // Runs after the work-list loop, so this flag decides sgyyLayout's final visibility even
        // when work code "07" showed it above.
        if(!TextUtils.isEmpty(SpUtils.getString(getActivity(), "tab_sgxs"))){
            sgyyLayout.setVisibility(View.VISIBLE);
            kdView.setVisibility(View.VISIBLE);
        }else {
            sgyyLayout.setVisibility(View.GONE);
            kdView.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(SpUtils.getString(getActivity(), "tab_appointment"))){
            appointmentView.setVisibility(View.VISIBLE);
        }else{
            appointmentView.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(SpUtils.getString(getActivity(), "tab_check"))){
            checkView.setVisibility(View.VISIBLE);
        }else{
            checkView.setVisibility(View.GONE);
        }
    }

    private void openAppointmentList() {
        UserSession.getInstance().setDepaId(selectedResoId);
        if(DeviceUtils.isPad(getActivity())){
            RGPListFragment rgpListFragment = new RGPListFragment();
            rgpListFragment.setType("type_appointment");
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .addToBackStack(RGPListFragment.class.getName())
                    .replace(R.id.details_layout,rgpListFragment)
                    .commit();
        }else{
            Intent intent=new Intent(getActivity(), RGPListActivity.class);
            intent.putExtra("page_type","type_appointment");
            startActivity(intent);
        }
    }

    /**
     * Starts the check screen directly on both pad and phone, without touching the session
     * department.
     */
    private void openCheck(){
        startActivity(new Intent(getActivity(), CheckActivity.class));
    }

    private void openCheckDj(){
        startActivity(new Intent(getActivity(), CheckDJActivity.class));
    }

    /**
     * Reads the JSON department list kept in the session and, when it has at least one entry,
     * loads the first entry's templates, which later also sets the label and session department.
     * With no saved list the label keeps its layout text and no template request is made.
     */
    private void loadSavedResos(){
        String reso_list = UserSession.getInstance().getResoList();
        if(!TextUtils.isEmpty(reso_list)){
            Gson gson = new Gson();
            // TypeToken supplies the generic List<ResoBean> type, which a plain class literal
            // cannot express; the result replaces the initial empty list and may be null.
            resoList = gson.fromJson(reso_list, new TypeToken<List<ResoBean>>() {}.getType());
            if(resoList!=null && resoList.size()>0){
                loadTemplates(resoList.get(0));
            }
        }
    }

    /**
     * Opens the chooser over resoList; a pick reloads that department's templates and posts a
     * RefreshEvent through EventBusHost so subscribers elsewhere can react.
     */
    private void showResoDialog() {
        DialogUtils.showResoDialog(getActivity(), resoList, new DialogUtils.OnResoSelectedListener() {
            @Override
            public void onResoSelected(ResoBean reso) {
                loadTemplates(reso);
                // Posted as soon as the template request starts, not when it completes, so at this
                // moment the session department is still the previous one until updateResoLayout
                // runs.
                EventBusHost.getInstance().post(new RefreshEvent());
            }
        });
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated only on the first call and kept afterwards, so a recreated view hierarchy
        // reuses the same views; rootView must be set here because initView reads it instead of
        // its argument.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_work_bench, container, false);
        }
        // Runs on every call, including when rootView is reused from an earlier call.
        initView(rootView);
        return rootView;
    }
}
