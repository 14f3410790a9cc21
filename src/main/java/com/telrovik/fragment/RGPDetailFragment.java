/*
 * Hosts one visit record as a tabbed editor whose page set, title, load request and save request
 * are all chosen by the key_type argument. initViews builds that type's page fragments and tab
 * titles, wires the header buttons and fetches the patient header. initData then posts loadDetail,
 * and the loaded bean is pushed into the pages through setData. ChangeEvent, RefreshEvent and
 * DataChangeEvent each call enableRightSel, which marks the record dirty and arms the save button.
 * Saving checks the pages' input (eye_health has no check), threads one new bean through the
 * pages' fill methods and posts it as JSON; the success handlers clear dirty.
 */
package com.telrovik.fragment;

import com.telrovik.history.R;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.common.base.event.DataChangeEvent;
import app.common.core.event.ChangeEvent;
import app.event.RefreshEvent;
import app.common.util.ResultObserver;
import app.common.util.SpUtils;
import app.common.util.ToastUtils;
import app.common.util.EventBusHost;
import app.eye.table.EyeLightForm;
import app.net.ApiRepository;
import app.net.RetrofitFactory;
import app.record.RecordConstants;
import app.record.presenter.RecordDetailPresenter;
import app.record.presenter.contract.RecordDetailContract;
import com.lorvania.mvp.model.OkDetailRepository;
import com.cyrevio.app.CommonHelper;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hb.dialog.dialog.NoticeDialog;
import com.renvovik.commonlib.base.BaseFragment;
import com.renvovik.commonlib.rxbus.GTObserver;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.renvovik.commonlib.view.TabViewPager;
import com.telrovik.adapter.FragmentAdapter;
import com.telrovik.history.ReportListActivity;
import com.telrovik.record.HistoryRecordActivity;
import com.telrovik.record.PacsDetailActivity;
import com.telrovik.tabPage.OKPageAdaFragment;
import com.telrovik.tabPage.OKPageBaseFragment;
import com.telrovik.tabPage.RGPPageBaseFragment;
import com.telrovik.tabPage.RGPPageBottomFragment;
import com.telrovik.tabPage.RGPPageImgFragment;
import com.telrovik.tabPage.RGPPageLXDFragment;
import com.telrovik.tabPage.basiccheck.BasicOneFragment;
import com.telrovik.tabPage.basiccheck.BasicThreeFragment;
import com.telrovik.tabPage.basiccheck.BasicTwoFragment;
import com.telrovik.tabPage.eyecheck.EyeCheckBottomFragment;
import com.telrovik.tabPage.eyecheck.EyeCheckLightFragment;
import com.telrovik.tabPage.lowfirst.LowFiveFragment;
import com.telrovik.tabPage.lowfirst.LowFourFragment;
import com.telrovik.tabPage.lowfirst.LowOneFragment;
import com.telrovik.tabPage.lowfirst.LowSevenFragment;
import com.telrovik.tabPage.lowfirst.LowSixFragment;
import com.telrovik.tabPage.lowfirst.LowThreeFragment;
import com.telrovik.tabPage.lowfirst.LowTwoFragment;
import com.telrovik.tabPage.lowfollow.LowFollowOneFragment;
import com.telrovik.tabPage.okjcj.OKJCJPageBaseFragment;
import com.telrovik.tabPage.okjcj.OKJCJPageBottomFragment;
import com.telrovik.tabPage.okjfc.OKJFCPageResultFragment;
import com.telrovik.tabPage.okjff.OKJFfPageBaseFragment;
import com.telrovik.tabPage.okjff.OKJFfPageEyeFragment;
import com.telrovik.tabPage.okjff.OKJFfPageResultFragment;
import com.telrovik.tabPage.okjsd.OKPageSDResultFragment;
import com.telrovik.tabPage.okjsd.OKPageSdFragment;
import com.telrovik.tabPage.rgpcj.RGPCJPageBaseFragment;
import com.telrovik.tabPage.rgpcj.RGPCJPageBottomFragment;
import com.telrovik.tabPage.rgpcj.RGPCJPageOtherFragment;
import com.telrovik.tabPage.rgpfc.RGPFCPageResultFragment;
import com.telrovik.tabPage.rgpff.RGPFfPageBaseFragment;
import com.telrovik.tabPage.rgpff.RGPFfPageEyeFragment;
import com.telrovik.tabPage.rgpff.RGPFfPageResultFragment;
import com.telrovik.tabPage.rgpsd.RGPSDPageFragment;
import com.telrovik.tabPage.rgpsd.RGPSDPageResultFragment;
import com.telrovik.tabPage.sysfirst.SysFiveFragment;
import com.telrovik.tabPage.sysfirst.SysFourFragment;
import com.telrovik.tabPage.sysfirst.SysOneFragment;
import com.telrovik.tabPage.sysfirst.SysSixFragment;
import com.telrovik.tabPage.sysfirst.SysThreeFragment;
import com.telrovik.tabPage.sysfirst.SysTwoFragment;
import com.telrovik.tabPage.sysfollow.SysFollowOneFragment;
import com.telrovik.tabPage.xrs.XRSOneFragment;
import com.telrovik.tabPage.xrs.XRSTwoFragment;
import com.telrovik.utils.CertificateUtils;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.Base;
import com.veltevik.net.bean.amb.LoginBean;
import com.veltevik.net.bean.record.TreatmentBean;
import com.veltevik.net.bean.record.ok.JPSDBean;
import com.veltevik.net.bean.record.ok.OKDetailBean;
import com.veltevik.net.bean.record.rep.PeopleModel;
import com.veltevik.net.bean.record.rep.RGPDetail;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscriber;
import rx.Subscription;

//此类加载接诊界面
public class RGPDetailFragment extends BaseFragment<RecordDetailPresenter, OkDetailRepository> implements RecordDetailContract.RecordDetailView, View.OnClickListener {

    //    viewpager标题
    private String[] tabTitles;
    /**
     * Pages are indexed in the order the init method for the detail type adds them, and
     * needsConfirmBack and handleKeyEvent compare getCurrentItem against those indexes. Moving a
     * page in an init method shifts the indexes those two methods rely on.
     */
    private TabViewPager viewPager;
    private TabLayout tabLayout;

    // viewpager的adapter
    private FragmentAdapter pagerAdapter;
    //    viewpager的适配list
    private List<Fragment> pageFragments = new ArrayList<>();
    //    header部分的text
    private TextView telView, titleView, saveView, backView, identityView, reportView;
    private TextView ageView;
    private TextView sexView;
    private TextView nameView;
    private TextView idValueView;
    private TextView idLabelView;
    /**
     * Read from the arguments by loadPeopleInfo at the end of initViews. Every load, save and
     * navigation below takes treatId, visitDeptId, visitId or patientId from it, so it must be set
     * before any of them run.
     */
    private PeopleModel peopleModel;
    private TextView rightSelView;
    private TextView addressView;

    /**
     * These hold the last response of the matching load, not the user's edits, which are gathered
     * fresh from the pages on every save. okDetail is shared by every type that loads an
     * OKDetailBean, and it is left null when the server sends no record.
     */
    private RGPDetail rgpDetail = null;
    private OKDetailBean okDetail = null;
    private JPSDBean jpsdDetail = null;
    /**
     * Set once from KEY_TYPE_KEY in initViews. Every switch and equals chain in this class
     * compares against it, and a value outside those chains matches none of them.
     */
    private String detailType = null;
    /**
     * True from the first edit event until a save succeeds. The back button reads it through
     * isDirty to choose between the discard dialog and finishing the activity.
     */
    private boolean dirty = false;
    /**
     * For one screen, only the init method of its detailType assigns its own group of page fields,
     * and the rest stay null; the null checks in handleKeyEvent depend on that.
     * rgpPageLxdFragment, rgpPageBottomFragment and the sys and low page fields are each assigned
     * by more than one type's init method.
     */
    RGPPageBaseFragment rgpPageBaseFragment;
    RGPPageImgFragment rgpPageImgFragment;
    RGPPageLXDFragment rgpPageLxdFragment;
    RGPPageBottomFragment rgpPageBottomFragment;
    RGPFCPageResultFragment rgpFcResultFragment;
    /**
     * Argument keys: PEOPLE_INFO_KEY carries the PeopleModel parcelable and KEY_TYPE_KEY carries
     * the detail type string.
     */
    public static final String PEOPLE_INFO_KEY = "people_info";
    public static final String KEY_TYPE_KEY = "key_type";
    OKPageBaseFragment okPageBaseFragment;
    OKPageAdaFragment okPageAdaFragment;
    OKJFCPageResultFragment okjFcResultFragment;
    OKJFfPageBaseFragment okjFfBaseFragment;
    OKJFfPageEyeFragment okjFfEyeFragment;
    OKJFfPageResultFragment okjFfResultFragment;
    OKPageSDResultFragment okjSdResultFragment;
    OKPageSdFragment okSdFragment;
    RGPCJPageBottomFragment rgpCjBottomFragment;
    RGPPageLXDFragment rgpCjLxdFragment;
    RGPCJPageBaseFragment rgpCjBaseFragment;
    RGPCJPageOtherFragment rgpCjOtherFragment;
    RGPSDPageFragment rgpSdFragment;
    RGPSDPageResultFragment rgpSdResultFragment;
    OKJCJPageBottomFragment okjCjBottomFragment;
    OKJCJPageBaseFragment okjCjBaseFragment;
    RGPFfPageBaseFragment rgpFfBaseFragment;
    RGPFfPageEyeFragment rgpFfEyeFragment;
    RGPFfPageResultFragment rgpFfResultFragment;
    EyeCheckLightFragment eyeLightFragment;
    EyeCheckBottomFragment eyeBottomFragment;
    BasicOneFragment basicOneFragment;
    BasicTwoFragment basicTwoFragment;
    BasicThreeFragment basicThreeFragment;
    SysOneFragment sysOneFragment;
    SysTwoFragment sysTwoFragment;
    SysThreeFragment sysThreeFragment;
    SysFourFragment sysFourFragment;
    SysFiveFragment sysFiveFragment;
    SysSixFragment sysSixFragment;
    SysFollowOneFragment sysFollowOneFragment;
    LowOneFragment lowOneFragment;
    LowTwoFragment lowTwoFragment;
    LowThreeFragment lowThreeFragment;
    LowFourFragment lowFourFragment;
    LowFiveFragment lowFiveFragment;
    LowSixFragment lowSixFragment;
    LowSevenFragment lowSevenFragment;
    LowFollowOneFragment lowFollowOneFragment;
    XRSOneFragment xrsOneFragment;
    XRSTwoFragment xrsTwoFragment;
    /**
     * Set in loadTenantAndPatient before the header request is made. It decides the ID label in
     * the header and whether the report button opens PacsDetailActivity or ReportListActivity.
     */
    private boolean isTenantSpecial = false;


    //按接诊类型与当前tab页判断
    public boolean needsConfirmBack() {
        // basic_check asks for confirmation on every tab. For the other types the result is true
        // only on the tab that handleKeyEvent also routes key events to. Example: type_ok on tab 4
        // (its fc result page) gives true, while type_ok on tab 2 falls through to false. Keep
        // this method and handleKeyEvent in step when pages are added or reordered.
        if (detailType.equals("basic_check")) {
            return true;
        }
        // Index 0 is the page each of these types' init methods adds first; for type_xrs that is
        // xrsOneFragment.
        if (viewPager.getCurrentItem() == 0 && (detailType.equals("type_ok") || detailType.equals("type_rgp") ||
                detailType.equals("type_okj_cj") || detailType.equals("type_okj_ff") ||
                detailType.equals("type_rgp_ff") || detailType.equals("type_xrs"))) {
            return true;
        }
        // Index 4 is the fifth page added by initOkPages and initRgpPages, which is their result
        // page.
        if (viewPager.getCurrentItem() == 4 && (detailType.equals("type_ok") || detailType.equals("type_rgp"))) {
            return true;
        }
        // For both sys types, index 3 is sysFourFragment.
        if (viewPager.getCurrentItem() == 3 && (detailType.equals("sys_first") || detailType.equals("sys_follow"))) {
            return true;
        }
        // Index 2 is the result page for the two ff types and sysThreeFragment for the sys types.
        if (viewPager.getCurrentItem() == 2 && (detailType.equals("type_rgp_ff") || detailType.equals("type_okj_ff") || detailType.equals("sys_first") || detailType.equals("sys_follow"))) {
            return true;
        }
        // Index 1 is the result page for okj_sd and rgp_sd, rgpCjBaseFragment for rgp_cj and
        // lowTwoFragment for the low types.
        if (viewPager.getCurrentItem() == 1 && (detailType.equals("type_okj_sd") || detailType.equals("type_rgp_cj")
                || detailType.equals("type_rgp_sd") || detailType.equals("low_first") || detailType.equals("low_follow"))) {
            return true;
        }
        // Every other type and tab pair, including all of eye_health, needs no confirmation.
        return false;
    }

    //启用右上角的保存
    public void enableRightSel() {
        // dirty is set on every call, including calls that come after a save. The button is
        // restyled and wired only the first time. After that it stays clickable and black even
        // when a save clears dirty.
        dirty = true;
        if (!rightSelView.isClickable()) {
            rightSelView.setClickable(true);
            rightSelView.setTextColor(getResources().getColor(R.color.black));
            initRightSelListener();
        }
    }

    //根据不同的接诊类型保存
    private View.OnClickListener rightSelListener = null;

    /**
     * Creates the click listener at most once and attaches it. At click time the dispatch reads
     * detailType and calls that type's save method; a type outside the chain does nothing.
     */
    private void initRightSelListener() {
        if (rightSelListener == null) {
            rightSelListener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The save methods touch page views and open dialogs, so they run through
                    // runOnUiThread on the host activity. This requires getActivity() to be
                    // non-null when the click arrives.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (detailType.equals("type_rgp")) {
                                saveRgp();
                            } else if (detailType.equals("type_ok")) {
                                saveOk();
                            } else if (detailType.equals("type_okj_cj")) {
                                saveOkjCj();
                            } else if (detailType.equals("type_okj_ff")) {
                                saveOkjFf();
                            } else if (detailType.equals("type_okj_sd")) {
                                saveOkjSd();
                            } else if (detailType.equals("type_rgp_cj")) {
                                saveRgpCj();
                            } else if (detailType.equals("type_rgp_sd")) {
                                saveRgpSd();
                            } else if (detailType.equals("type_rgp_ff")) {
                                saveRgpFf();
                            } else if (detailType.equals("eye_health")) {
                                saveEyeHealth();
                            } else if (detailType.equals("basic_check")) {
                                saveBasicCheck();
                            } else if (detailType.equals("sys_first")) {
                                saveSysFirst();
                            } else if (detailType.equals("sys_follow")) {
                                saveSysFollow();
                            } else if (detailType.equals("low_first")) {
                                saveLowFirst();
                            } else if (detailType.equals("low_follow")) {
                                saveLowFollow();
                            } else if (detailType.equals("type_xrs")) {
                                saveXrs();
                            }
                        }
                    });
                }
            };
            // The listener is attached only when it is first created, so later calls to
            // enableRightSel never replace it.
            rightSelView.setOnClickListener(rightSelListener);
        }
    }

    @Override
    public void showOkDetail(OKDetailBean okDetail) {
        // View callback for type_ok. The bean is stored before the pages are filled, so
        // getOkDetail already returns it while setData runs. The LXD and bottom pages here are the
        // same fields that type_rgp fills with an RGPDetail.
        this.okDetail = okDetail;
        if (okDetail != null) {
            okPageBaseFragment.setData(okDetail);
            rgpPageLxdFragment.setData(okDetail);
            rgpPageBottomFragment.setData(okDetail);
            okPageAdaFragment.setData(okDetail);
        } else {
            // Without a record, only the base page shows its empty state; the other pages keep
            // whatever they held.
            okPageBaseFragment.showEmpty();
        }
    }

    @Override
    public void showRgpDetail(RGPDetail rgpDetail) {
        // View callback for type_rgp. It stores the RGPDetail for getRgpDetail and fills the base,
        // image, LXD and bottom pages. The result page rgpFcResultFragment is not given the bean
        // here, and a null bean only empties the base page.
        this.rgpDetail = rgpDetail;
        if (rgpDetail != null) {
            rgpPageBaseFragment.setData(rgpDetail);
            rgpPageImgFragment.setData(rgpDetail);
            rgpPageLxdFragment.setData(rgpDetail);
            rgpPageBottomFragment.setData(rgpDetail);
        } else {
            rgpPageBaseFragment.showEmpty();
        }
    }

    @Override
    public void showMessage(String title) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSaveSuccess() {
        // Shared success path for every save that goes through a GTObserver. It closes the
        // LoadingDialog2 that the save opened and clears dirty, so the back button finishes
        // without asking. The save button itself stays enabled.
        LoadingDialog2.dismiss();
        ToastUtils.show("保存成功");
        dirty = false;
    }

    @Override
    public boolean isPermissionGranted() {
        return false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard matches the guarded register in initViews, so a fragment that was never
        // registered is not unregistered.
        if (EventBusHost.getDefault().isRegistered(this)) {
            EventBusHost.getDefault().unregister(this);
        }
        // Ends the Rx ChangeEvent stream started in subscribeEvents. Setting the field to null
        // lets a later subscribeEvents call skip its unsubscribe.
        if (changeSubscription != null) {
            changeSubscription.unsubscribe();
            changeSubscription = null;
        }
        // The slit-lamp pages point the shared EyeLightForm at this screen's table.
        EyeLightForm.getInstance().release(getActivity());
    }

    @Override
    protected int getLayoutId() {
        // The layout must provide every header view id, the tabs id and the view_pager id that
        // initViews looks up.
        return R.layout.rgp_ok_detal_activity;
    }

    @Override
    public void initData() {
        // The presenter receives the view, model and disposable container here, before loadDetail
        // can call it for type_ok or type_rgp.
        presenter.init(this, model, disposables);
        // The pages are made at the pager's first layout and the detail is shown on them: load after it.
        viewPager.post(this::loadDetail);
    }

    private void loadDetail() {
        // Each case matches the page set that initViews built for the same type. type_ok and
        // type_rgp hand their request to the presenter. Every other type calls ApiRepository
        // directly and fills its pages in its own observer. Example: sys_follow calls
        // loadSysDetail(treatId, "2"), which fills sysFollowOneFragment.
        switch (detailType) {
            case "type_ok":
                presenter.loadOkDetailByCode(String.valueOf(peopleModel.getTreatId()), peopleModel.getVisitDeptId());
                break;
            case "type_rgp":
                presenter.loadRgpDetailByCode(String.valueOf(peopleModel.getTreatId()), peopleModel.getVisitDeptId());
                break;
            case "type_okj_cj":
                loadOkjCjDetail();
                break;
            case "type_okj_ff":
                loadOkjFfDetail();
                break;
            case "type_okj_sd":
                loadOkjSdDetail();
                break;
            case "type_rgp_cj":
                loadRgpCjDetail();
                break;
            case "type_rgp_sd":
                loadRgpSdDetail();
                break;
            case "type_rgp_ff":
                loadRgpFfDetail();
                break;
            case "eye_health":
                loadEyeHealthDetail();
                break;
            case "basic_check":
                loadBasicDetail();
                break;
            case "sys_first":
                // The second argument is the string loadSysDetail branches on: "1" fills
                // sysOneFragment and "2" fills sysFollowOneFragment.
                loadSysDetail(String.valueOf(peopleModel.getTreatId()), "1");
                break;
            case "sys_follow":
                loadSysDetail(String.valueOf(peopleModel.getTreatId()), "2");
                break;
            case "low_first":
                // loadLowDetail branches on "first" and "second"; any other string returns before
                // the shared pages are filled.
                loadLowDetail(String.valueOf(peopleModel.getTreatId()), "first");
                break;
            case "low_follow":
                loadLowDetail(String.valueOf(peopleModel.getTreatId()), "second");
                break;
            case "type_xrs":
                loadXrsDetail();
                break;
        }
    }

    @Override
    protected void initViews() {
        //订阅事件
        if (!EventBusHost.getDefault().isRegistered(this)) {
            EventBusHost.getDefault().register(this);
        }
        titleView = (TextView) rootView.findViewById(R.id.title);
        backView = (TextView) rootView.findViewById(R.id.icon_back);
        saveView = (TextView) rootView.findViewById(R.id.people_save);
        reportView = (TextView) rootView.findViewById(R.id.tv_chakan);
        nameView = (TextView) rootView.findViewById(R.id.people_name);
        sexView = (TextView) rootView.findViewById(R.id.people_sex);
        ageView = (TextView) rootView.findViewById(R.id.people_age);
        telView = (TextView) rootView.findViewById(R.id.people_tel);
        idLabelView = (TextView) rootView.findViewById(R.id.people_id);
        idValueView = (TextView) rootView.findViewById(R.id.people_id_text);
        rightSelView = (TextView) rootView.findViewById(R.id.right_sel);
        identityView = (TextView) rootView.findViewById(R.id.people_identity);
        addressView = (TextView) rootView.findViewById(R.id.people_address_text);
        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        viewPager = (TabViewPager) rootView.findViewById(R.id.view_pager);
        //订阅事件
        subscribeEvents();
        rightSelView.setVisibility(View.VISIBLE);
        rightSelView.setText(getString(R.string.save));
        // detailType must be read before the switch and before anything else compares it. Each
        // case fills pageFragments and tabTitles, which the adapter below needs. low_first builds
        // its pages with initLowFollowPages, whose first page is LowOneFragment. low_follow builds
        // them with initLowFollowOnePages, whose first page is LowFollowOneFragment. Both take
        // their titles from R.array.low_follow.
        detailType = getArguments().getString(KEY_TYPE_KEY);
        switch (detailType) {//根据接诊类型选择不同的tab页面
            case "eye_health":
                initEyeHealthPages();
                titleView.setText(getString(R.string.eye_health_check));
                break;
            case "type_ok":
                initOkPages();
                titleView.setText(getString(R.string.ok_title));
                break;
            case "type_okj_cj":
                initOkjCjPages();
                titleView.setText(getString(R.string.okj_cj_title));
                break;
            case "type_okj_ff":
                initOkjFfPages();
                titleView.setText(getString(R.string.okj_ff_title));
                break;
            case "type_okj_sd":
                initOkjSdPages();
                titleView.setText(getString(R.string.okj_sd_title));
                break;
            case "type_rgp_cj":
                initRgpCjPages();
                titleView.setText(getString(R.string.rgp_cj_title));
                break;
            case "type_rgp":
                initRgpPages();
                titleView.setText(getString(R.string.rgp_title));
                break;
            case "type_rgp_ff":
                initRgpFfPages();
                titleView.setText(getString(R.string.rgp_ff_title));
                break;
            case "type_rgp_sd":
                initRgpSdPages();
                titleView.setText(getString(R.string.rgp_sd_title));
                break;
            case "basic_check":
                initBasicCheckPages();
                titleView.setText(getString(R.string.eye_basic_check));
                break;
            case "sys_first":
                initSysFirstPages();
                titleView.setText(getString(R.string.sys_first_title));
                break;
            case "sys_follow":
                initSysFollowPages();
                titleView.setText(getString(R.string.sys_follow_title));
                break;
            case "low_first":
                initLowFollowPages();
                titleView.setText(getString(R.string.low_first_title));
                break;
            case "low_follow":
                initLowFollowOnePages();
                titleView.setText(getString(R.string.low_follow_title));
                break;
            case "type_xrs":
                initXrsPages();
                titleView.setText(getString(R.string.xrs_title));
                break;

        }
        // The header's save slot is reused as a history button shown in white text.
        saveView.setVisibility(View.VISIBLE);
        saveView.setText(getString(R.string.tab_history));
        saveView.setTextColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.white, null));
        saveView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The ids are passed to HistoryRecordActivity as
                                            // strings under the keys treatId, deptId and
                                            // patientId.
                                            String treatId = String.valueOf(peopleModel.getTreatId());
                                            Bundle bundle = new Bundle();
                                            bundle.putString("treatId", treatId);
                                            bundle.putString("deptId", String.valueOf(peopleModel.getVisitDeptId()));
                                            bundle.putString("patientId", String.valueOf(peopleModel.getPatientId()));
                                            openActivityAndFinish(HistoryRecordActivity.class, bundle, false);
                                        }
                                    }
        );
        reportView.setVisibility(View.VISIBLE);

        reportView.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              Bundle bundle;
                                              // Both branches pass pati_id; isTenantSpecial only
                                              // chooses the target screen. loadPeopleInfo sets the
                                              // flag at the end of initViews, before any click can
                                              // arrive. If the people parcelable is missing, the
                                              // flag stays false.
                                              if (isTenantSpecial) {
                                                  bundle = new Bundle();
                                                  bundle.putString("pati_id", String.valueOf(peopleModel.getPatientId()));
                                                  openActivityAndFinish(PacsDetailActivity.class, bundle, false);
                                              } else {
                                                  bundle = new Bundle();
                                                  bundle.putString("pati_id", String.valueOf(peopleModel.getPatientId()));
                                                  openActivityAndFinish(ReportListActivity.class, bundle, false);
                                              }
                                          }
                                      }
        );
        // The adapter receives pageFragments and tabTitles in the same order, so tabTitles[i]
        // labels pageFragments.get(i). Both must already be filled by the type's init method at
        // this point.
        pagerAdapter = new FragmentAdapter(getChildFragmentManager(), getActivity(), pageFragments, tabTitles);
        viewPager.setTabclose(true);
        // The ViewPager keeps up to two pages on each side of the current one alive. Example: on a
        // five-page type viewed at tab 0, only pages 1 and 2 are kept, and pages 3 and 4 are
        // created as the user scrolls closer.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Replaces each tab's content with the view from createTabRgpView. This runs after
        // setupWithViewPager because the tabs exist only once the pager is attached, and every
        // title index needs a matching tab.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setCustomView(pagerAdapter.createTabRgpView(i));

        }
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unsaved edits raise the discard dialog instead of finishing the activity.
                if (isDirty()) {
                    //提醒
                    DialogUtils.showDiscardEditDialog(getActivity());
                } else {
                    getActivity().finish();
                }
            }
        });
        // Save starts disabled and grey. enableRightSel turns it on when the first edit event
        // arrives.
        rightSelView.setClickable(false);
        rightSelView.setTextColor(getResources().getColor(R.color.gray_line));
        // Runs last and fills peopleModel from the arguments. The click listeners above read
        // peopleModel only when clicked, which is after this call.
        loadPeopleInfo();
    }

    private void loadXrsDetail() {
        // Unlike the other loaders, the xrs load does not store its bean in okDetail. The bean's
        // treatment and patient ids are stamped from peopleModel before it reaches the pages.
        String treatId = String.valueOf(peopleModel.getTreatId());
        String deptId = peopleModel.getVisitDeptId();
        ApiRepository.getXrsDetail(getActivity(), treatId, deptId).subscribe(new ResultObserver<OKDetailBean>() {
            @Override
            public void onResult(OKDetailBean okDetailBean) {
                if (okDetailBean != null) {
                    okDetailBean.setTrea_id(String.valueOf(peopleModel.getTreatId()));
                    okDetailBean.setPati_id(String.valueOf(peopleModel.getPatientId()));
                    xrsOneFragment.setData(okDetailBean);
                    // The second page receives both the bean and its exam item list.
                    xrsTwoFragment.showExamItems(okDetailBean, okDetailBean.getExam_item_list());

                }
                // onLoadFinished runs on success, on a null bean and in onError, so the first page
                // always leaves its loading state.
                xrsOneFragment.onLoadFinished();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                xrsOneFragment.onLoadFinished();
            }
        });
    }

    private void saveXrs() {
        // Only the first page is validated; the second page's values are sent as they are.
        boolean isOneSave = xrsOneFragment.isInputValid();
        if (!isOneSave) {
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        final OKDetailBean okDetail1 = new OKDetailBean();
        OKDetailBean okDetail2 = xrsOneFragment.fillData(okDetail1);
        OKDetailBean okDetail3 = xrsTwoFragment.fillData(okDetail2);
        LoadingDialog2.show(getActivity());
        // The bean is serialized with fastjson and sent as a string, whereas the other saves use
        // Gson and an OkHttp RequestBody.
        String json = JSON.toJSONString(okDetail3);
        ApiRepository.saveXrsDetail(getActivity(), json, peopleModel.getVisitDeptId()).subscribe(new ResultObserver<Base>() {
            @Override
            public void onResult(Base base) {
                LoadingDialog2.dismiss();
                // Only status "000" counts as saved: dirty is cleared and the toast shows. Any
                // other status just closes the dialog and leaves dirty set, so the back button
                // still warns.
                if (base.getStatus().equals("000")) {
                    dirty = false;
                    ToastUtils.show("保存成功");
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog2.dismiss();
                super.onError(e);
            }
        });
    }

    private void initXrsPages() {
        // Two pages: index 0 is xrsOneFragment, which takes key events and asks for back
        // confirmation, and index 1 is xrsTwoFragment.
        tabTitles = getResources().getStringArray(R.array.xrs_array);
        xrsOneFragment = new XRSOneFragment();
        pageFragments.add(xrsOneFragment);
        xrsTwoFragment = new XRSTwoFragment();
        pageFragments.add(xrsTwoFragment);
    }

    private void loadLowDetail(String treatId, String type) {
        // Queried by visitId rather than visitDeptId, with the type string as the last key. The
        // result is also stored in okDetail for getOkDetail.
        ApiRepository.getLowDetail(getActivity(), treatId, String.valueOf(peopleModel.getVisitId()), type).subscribe(new ResultObserver<OKDetailBean>() {
            @Override
            public void onResult(OKDetailBean okDetailBean) {
                okDetail = okDetailBean;
                // A null bean (no saved record yet) is handed on too, so the pages attach their
                // listeners. Any other type returns before the shared lowTwo and lowThree pages
                // are filled.
                if (type.equals("first")) {
                    lowOneFragment.setData(okDetailBean);
                } else if (type.equals("second")) {
                    lowFollowOneFragment.fillFromBean(okDetailBean);
                } else {
                    return;
                }
                lowTwoFragment.setData(okDetailBean);
                lowThreeFragment.setData(okDetailBean);
            }
        });
    }

    private void saveLowFollow() {
        // Two checks with separate messages. LoadingDialog2 opens only after both pass, so a
        // failed check leaves no dialog to dismiss.
        boolean isTwoSave=lowTwoFragment.checkInput();
        if (!isTwoSave) {
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        boolean isFiveSad=lowFiveFragment.checkInput();
        if (!isFiveSad) {
            new NoticeDialog(getActivity()).builder().setMsg("诊断不能为空").show();
            return;
        }
        LoadingDialog2.show(getActivity());
        final OKDetailBean okDetail1 = new OKDetailBean();
        // is_first_follow "2" and the "second" argument in the request below mark a follow-up
        // visit, against "1" and "first" in saveLowFirst. preview is sent as "0" in both methods.
        okDetail1.setIs_first_follow("2");
        okDetail1.setPreview("0");
        okDetail1.setTrea_id(String.valueOf(peopleModel.getTreatId()));
        okDetail1.setVisi_id(String.valueOf(peopleModel.getVisitId()));
        // The follow-up first page writes its fields through collectToBean, and the other six
        // pages follow in tab order. Each call receives the previous call's result, and the last
        // result is what gets serialized.
        OKDetailBean okDetail2 = lowFollowOneFragment.collectToBean(okDetail1);
        OKDetailBean okDetail3 = lowTwoFragment.fillData(okDetail2);
        OKDetailBean okDetail4 = lowThreeFragment.fillData(okDetail3);
        OKDetailBean okDetail5 = lowFourFragment.fillData(okDetail4);
        OKDetailBean okDetail6 = lowFiveFragment.fillData(okDetail5);
        OKDetailBean okDetail7 = lowSixFragment.fillData(okDetail6);
        OKDetailBean okDetail8 = lowSevenFragment.fillData(okDetail7);
        String gson = new Gson().toJson(okDetail8);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        // The subscription is added to disposables, the same container handed to the presenter.
        // GTObserver's onNext leads to the shared onSaveSuccess path.
        disposables.add(ApiRepository.saveLowDetail(getActivity(),body, "second",peopleModel.getVisitDeptId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new GTObserver<Base>(getActivity(), true) {
            @Override
            public void onNext(Base base) {
                onSaveSuccess();
            }
        }));

    }

    private void saveLowFirst() {
        // Same checks, flags layout and page chain as saveLowFollow, except that
        // lowOneFragment.fillData supplies the first page's fields and the flags mark a first
        // visit.
        boolean isTwoSave=lowTwoFragment.checkInput();
        if (!isTwoSave) {
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        boolean isFiveSad=lowFiveFragment.checkInput();
        if (!isFiveSad) {
            new NoticeDialog(getActivity()).builder().setMsg("诊断不能为空").show();
            return;
        }
        LoadingDialog2.show(getActivity());
        final OKDetailBean okDetail1 = new OKDetailBean();
        okDetail1.setIs_first_follow("1");
        okDetail1.setPreview("0");
        okDetail1.setTrea_id(String.valueOf(peopleModel.getTreatId()));
        okDetail1.setVisi_id(String.valueOf(peopleModel.getVisitId()));
        OKDetailBean okDetail2 = lowOneFragment.fillData(okDetail1);
        OKDetailBean okDetail3 = lowTwoFragment.fillData(okDetail2);
        OKDetailBean okDetail4 = lowThreeFragment.fillData(okDetail3);
        OKDetailBean okDetail5 = lowFourFragment.fillData(okDetail4);
        OKDetailBean okDetail6 = lowFiveFragment.fillData(okDetail5);
        OKDetailBean okDetail7 = lowSixFragment.fillData(okDetail6);
        OKDetailBean okDetail8 = lowSevenFragment.fillData(okDetail7);
        String gson = new Gson().toJson(okDetail8);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        disposables.add(ApiRepository.saveLowDetail(getActivity(),body, "first",peopleModel.getVisitDeptId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new GTObserver<Base>(getActivity(), true) {
            @Override
            public void onNext(Base base) {
                onSaveSuccess();
            }
        }));

    }

    private void loadSysDetail(String treatId, String type) {
        // The sys query takes only treatId and the "1" or "2" type. A null bean is stored but
        // leaves every page as it was. Pages four to six are never given the loaded bean.
        ApiRepository.getSysDetail(getActivity(), treatId, type).subscribe(new ResultObserver<OKDetailBean>() {
            @Override
            public void onResult(OKDetailBean okDetailBean) {
                okDetail = okDetailBean;
                if (okDetailBean != null) {
                    if (type.equals("1")) {
                        sysOneFragment.setData(okDetailBean);
                    } else if (type.equals("2")) {
                        sysFollowOneFragment.setData(okDetailBean);
                    }
                    sysTwoFragment.setData(okDetailBean);
                    sysThreeFragment.setData(okDetailBean);
                }
            }
        });

    }

    private void saveSysFollow() {
        // && stops at the first failure, so when page three fails, page four's checkInput does not
        // run.
        boolean isThreeFourSave = sysThreeFragment.checkInput() && sysFourFragment.checkInput();
        if (!isThreeFourSave) {
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        boolean isFiveSad = sysFiveFragment.checkInput();
        if (!isFiveSad) {
            new NoticeDialog(getActivity()).builder().setMsg("诊断不能为空").show();
            return;
        }
        LoadingDialog2.show(getActivity());
        final OKDetailBean okDetail1 = new OKDetailBean();
        okDetail1.setIs_first_follow("2");
        okDetail1.setTrea_id(String.valueOf(peopleModel.getTreatId()));
        // sysFollowOneFragment.fillData can return null to stop the save; the loading dialog is
        // closed and nothing is sent.
        OKDetailBean okDetail2 = sysFollowOneFragment.fillData(okDetail1);
        if (okDetail2 == null) {
            LoadingDialog2.dismiss();
            return;
        }
        // After the first page, the pages fill in the order two, three, four, five, six.
        OKDetailBean okDetail3 = sysTwoFragment.fillData(okDetail2);
        OKDetailBean okDetail4 = sysThreeFragment.fillData(okDetail3);
        OKDetailBean okDetail5 = sysFourFragment.fillData(okDetail4);
        OKDetailBean okDetail6 = sysFiveFragment.fillData(okDetail5);
        OKDetailBean okDetail7 = sysSixFragment.fillData(okDetail6);
        String gson = new Gson().toJson(okDetail7);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        disposables.add(ApiRepository.saveSysDetail(getActivity(), body, peopleModel.getVisitDeptId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new GTObserver<Base>(getActivity(), true) {
            @Override
            public void onNext(Base base) {
                onSaveSuccess();
            }
        }));

    }

    private void saveSysFirst() {
        // A failing first page returns here without showing a notice dialog, unlike the later
        // checks.
        boolean isOneSave = sysOneFragment.checkInput();
        if (!isOneSave) {
            return;
        }
        boolean isThreeFourSave = sysThreeFragment.checkInput() && sysFourFragment.checkInput();
        if (!isThreeFourSave) {
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        boolean isFiveSad = sysFiveFragment.checkInput();
        if (!isFiveSad) {
            new NoticeDialog(getActivity()).builder().setMsg("诊断不能为空").show();
            return;
        }
        LoadingDialog2.show(getActivity());
        final OKDetailBean okDetail1 = new OKDetailBean();
        okDetail1.setIs_first_follow("1");
        okDetail1.setTrea_id(String.valueOf(peopleModel.getTreatId()));
        // The pages fill in tab order as built by initSysFirstPages, where sysSixFragment sits
        // before sysFiveFragment.
        OKDetailBean okDetail2 = sysOneFragment.fillData(okDetail1);
        OKDetailBean okDetail3 = sysTwoFragment.fillData(okDetail2);
        OKDetailBean okDetail4 = sysThreeFragment.fillData(okDetail3);
        OKDetailBean okDetail5 = sysFourFragment.fillData(okDetail4);
        OKDetailBean okDetail6 = sysSixFragment.fillData(okDetail5);
        OKDetailBean okDetail7 = sysFiveFragment.fillData(okDetail6);
        String gson = new Gson().toJson(okDetail7);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        disposables.add(ApiRepository.saveSysDetail(getActivity(), body, peopleModel.getVisitDeptId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new GTObserver<Base>(getActivity(), true) {
            @Override
            public void onNext(Base base) {
                onSaveSuccess();
            }
        }));

    }

    private void loadBasicDetail() {
        // The basic check loads by treatId and visitDeptId, and all three pages receive the same
        // bean.
        ApiRepository.getBasicCheckDetail(getActivity(), String.valueOf(peopleModel.getTreatId()), peopleModel.getVisitDeptId()).subscribe(new ResultObserver<OKDetailBean>() {
            @Override
            public void onResult(OKDetailBean okDetailBean) {
                okDetail = okDetailBean;
                if (okDetailBean != null) {
                    basicOneFragment.setData(okDetailBean);
                    basicTwoFragment.setData(okDetailBean);
                    basicThreeFragment.setData(okDetailBean);
                }
            }
        });
    }

    private void saveBasicCheck() {
        // Because of the short-circuit &&, the first invalid page stops the later pages' checks
        // from running. One shared message covers all three pages.
        boolean isCheckSave = basicOneFragment.isInputValid() && basicTwoFragment.checkInput() && basicThreeFragment.checkInput();
        if (!isCheckSave) {
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        LoadingDialog2.show(getActivity());
        final OKDetailBean okDetail1 = new OKDetailBean();
        okDetail1.setTrea_id(String.valueOf(peopleModel.getTreatId()));
        OKDetailBean okDetail2 = basicOneFragment.fillData(okDetail1);
        OKDetailBean okDetail3 = basicTwoFragment.fillData(okDetail2);
        OKDetailBean okDetail4 = basicThreeFragment.fillData(okDetail3);
        String gson = new Gson().toJson(okDetail4);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        // Posted through the API from RetrofitFactory, with visitDeptId as the second argument,
        // and tracked in disposables.
        disposables.add(RetrofitFactory.createApi(getActivity()).saveBaselineExam(body, peopleModel.getVisitDeptId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new GTObserver<Base>(getActivity(), true) {
            @Override
            public void onNext(Base base) {
                onSaveSuccess();
            }
        }));
    }

    private void loadEyeHealthDetail() {
        ApiRepository.getEyeHealthDetail(getActivity(), String.valueOf(peopleModel.getTreatId()), peopleModel.getVisitDeptId()).subscribe(new ResultObserver<OKDetailBean>() {
            @Override
            public void onResult(OKDetailBean okDetailBean) {
                okDetail = okDetailBean;
                if (okDetailBean != null) {
                    eyeLightFragment.setData(okDetailBean);
                    eyeBottomFragment.setData(okDetailBean);
                }
            }
        });
    }

    private void saveEyeHealth() {
        // Eye health has no validation step, so the loading dialog opens at once and both pages
        // always fill the bean.
        LoadingDialog2.show(getActivity());
        final OKDetailBean okDetail1 = new OKDetailBean();
        okDetail1.setTrea_id(String.valueOf(peopleModel.getTreatId()));
        OKDetailBean okDetail2 = eyeLightFragment.fillData(okDetail1);
        OKDetailBean okDetail3 = eyeBottomFragment.fillData(okDetail2);
        String gson = new Gson().toJson(okDetail3);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        disposables.add(RetrofitFactory.createApi(getActivity()).postEyehealthCheck(body, peopleModel.getVisitDeptId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new GTObserver<Base>(getActivity(), true) {
            @Override
            public void onNext(Base base) {
                onSaveSuccess();
            }
        }));
    }

    private void initBasicCheckPages() {
        // Three pages at indexes 0 to 2. needsConfirmBack returns true on all of them, and
        // handleKeyEvent routes keys to them by index.
        tabTitles = getResources().getStringArray(R.array.eye_basic_check);
        basicOneFragment = new BasicOneFragment();
        pageFragments.add(basicOneFragment);
        basicTwoFragment = new BasicTwoFragment();
        pageFragments.add(basicTwoFragment);
        basicThreeFragment = new BasicThreeFragment();
        pageFragments.add(basicThreeFragment);
    }

    private void initLowFollowOnePages() {
        // Same seven-page layout as initLowFollowPages, except that index 0 is
        // LowFollowOneFragment. Both methods take their titles from R.array.low_follow.
        tabTitles = getResources().getStringArray(R.array.low_follow);
        lowFollowOneFragment = new LowFollowOneFragment();
        pageFragments.add(lowFollowOneFragment);
        lowTwoFragment = new LowTwoFragment();
        pageFragments.add(lowTwoFragment);
        lowThreeFragment = new LowThreeFragment();
        pageFragments.add(lowThreeFragment);
        lowFourFragment = new LowFourFragment();
        pageFragments.add(lowFourFragment);
        lowFiveFragment = new LowFiveFragment();
        pageFragments.add(lowFiveFragment);
        lowSixFragment = new LowSixFragment();
        pageFragments.add(lowSixFragment);
        lowSevenFragment = new LowSevenFragment();
        pageFragments.add(lowSevenFragment);
    }

    private void initLowFollowPages() {
        // Used for low_first. Index 0 is LowOneFragment, the page that saveLowFirst and
        // loadLowDetail with "first" work with.
        tabTitles = getResources().getStringArray(R.array.low_follow);
        lowOneFragment = new LowOneFragment();
        pageFragments.add(lowOneFragment);
        lowTwoFragment = new LowTwoFragment();
        pageFragments.add(lowTwoFragment);
        lowThreeFragment = new LowThreeFragment();
        pageFragments.add(lowThreeFragment);
        lowFourFragment = new LowFourFragment();
        pageFragments.add(lowFourFragment);
        lowFiveFragment = new LowFiveFragment();
        pageFragments.add(lowFiveFragment);
        lowSixFragment = new LowSixFragment();
        pageFragments.add(lowSixFragment);
        lowSevenFragment = new LowSevenFragment();
        pageFragments.add(lowSevenFragment);
    }

    private void initEyeHealthPages() {
        // Two pages. Neither appears in the conditions of needsConfirmBack or handleKeyEvent.
        tabTitles = getResources().getStringArray(R.array.eye_health_check);
        eyeLightFragment = new EyeCheckLightFragment();
        pageFragments.add(eyeLightFragment);
        eyeBottomFragment = new EyeCheckBottomFragment();
        pageFragments.add(eyeBottomFragment);
    }

    private void loadRgpFfDetail() {
        ApiRepository.getRgpFfDetail(getActivity(), String.valueOf(peopleModel.getTreatId()), peopleModel.getVisitDeptId()).subscribe(new ResultObserver<OKDetailBean>() {
            @Override
            public void onResult(OKDetailBean okDetailBean) {
                // Stored on the fragment before showResult runs. showResult receives no bean, so
                // anything the result page reads through getOkDetail during that call sees this
                // response.
                RGPDetailFragment.this.okDetail = okDetailBean;
                if (okDetailBean != null) {
                    rgpFfBaseFragment.setData(okDetailBean);
                    rgpFfEyeFragment.setData(okDetailBean);
                    rgpFfResultFragment.showResult();
                } else {
                    // Without a record, only the base page shows its empty state.
                    rgpFfBaseFragment.showEmpty();
                }
            }
        });
    }

    private void saveRgpFf() {
        // The base page and then the result page are checked; the eye page between them has no
        // check.
        boolean isBaseSave = rgpFfBaseFragment.checkInput();
        if (!isBaseSave) {
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        boolean isResultSave = rgpFfResultFragment.checkInput();
        if (!isResultSave) {
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        LoadingDialog2.show(getActivity());
        final OKDetailBean okDetail1 = new OKDetailBean();
        okDetail1.setTrea_id(String.valueOf(peopleModel.getTreatId()));
        // The fillData return values are ignored. Every page writes into okDetail1, and okDetail1
        // itself is what gets serialized.
        rgpFfBaseFragment.fillData(okDetail1);
        rgpFfEyeFragment.fillData(okDetail1);
        rgpFfResultFragment.fillData(okDetail1);
        String gson = new Gson().toJson(okDetail1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        disposables.add(RetrofitFactory.createApi(getActivity()).postRgpDistribute(body, peopleModel.getVisitDeptId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new GTObserver<Base>(getActivity(), true) {
            @Override
            public void onNext(Base base) {
                onSaveSuccess();
            }
        }));
    }

    private void initRgpFfPages() {
        // Indexes are 0 base, 1 eye and 2 result. Index 2 is the tab where back asks for
        // confirmation and key events go to the result page.
        tabTitles = getResources().getStringArray(R.array.page_rgp_ff);
        rgpFfBaseFragment = new RGPFfPageBaseFragment();
        pageFragments.add(rgpFfBaseFragment);

        rgpFfEyeFragment = new RGPFfPageEyeFragment();
        pageFragments.add(rgpFfEyeFragment);

        rgpFfResultFragment = new RGPFfPageResultFragment();
        pageFragments.add(rgpFfResultFragment);
    }

    private void loadRgpSdDetail() {
        // Among these loaders only this one shows a loading dialog, and both onResult and onError
        // dismiss it.
        LoadingDialog2.show(getActivity());
        ApiRepository.getRgpSdDetail(getActivity(), String.valueOf(peopleModel.getTreatId()), peopleModel.getVisitDeptId()).subscribe(new ResultObserver<OKDetailBean>() {
            @Override
            public void onResult(OKDetailBean okDetailBean) {
                RGPDetailFragment.this.okDetail = okDetailBean;
                if (okDetailBean != null) {
                    rgpSdFragment.setData(okDetailBean);
                    rgpSdResultFragment.showResult();
                }
                LoadingDialog2.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog2.dismiss();
                super.onError(e);
            }
        });
    }

    private void saveRgpSd() {
        // The result page is checked before the base page, which is the reverse of tab order.
        boolean isResultSave = rgpSdResultFragment.checkInput();
        if (!isResultSave) {
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        boolean isBaseSave = rgpSdFragment.checkInput();
        if (!isBaseSave) {
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        LoadingDialog2.show(getActivity());
        final OKDetailBean okDetail1 = new OKDetailBean();
        okDetail1.setTrea_id(String.valueOf(peopleModel.getTreatId()));
        // Both pages write into the same okDetail1, and their return values are not used.
        rgpSdFragment.fillData(okDetail1);
        rgpSdResultFragment.fillData(okDetail1);
        String gson = new Gson().toJson(okDetail1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        disposables.add(RetrofitFactory.createApi(getActivity()).postRgpTry(body, peopleModel.getVisitDeptId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new GTObserver<Base>(getActivity(), true) {
            @Override
            public void onNext(Base base) {
                onSaveSuccess();
            }
        }));
    }


    /**
     * Only the base page at index 1 is validated. The other, LXD and bottom pages are saved as
     * entered.
     */
    private void saveRgpCj() {
        //检查一下必填项目
        boolean isBaseCheckSave = rgpCjBaseFragment.checkInput();
        if (!isBaseCheckSave) {
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        LoadingDialog2.show(getActivity());
        final OKDetailBean okDetail1 = new OKDetailBean();
        okDetail1.setTrea_id(String.valueOf(peopleModel.getTreatId()));
        // The pages fill okDetail1 in place, in tab order: other, base, LXD, bottom.
        rgpCjOtherFragment.fillData(okDetail1);
        rgpCjBaseFragment.fillData(okDetail1);
        rgpCjLxdFragment.fillData(okDetail1);
        rgpCjBottomFragment.fillData(okDetail1);
        String gson = new Gson().toJson(okDetail1);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        disposables.add(RetrofitFactory.createApi(getActivity()).saveRgpInitial(body, peopleModel.getVisitDeptId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new GTObserver<Base>(getActivity(), true) {
            @Override
            public void onNext(Base base) {
                onSaveSuccess();
            }
        }));

    }

    private void loadRgpCjDetail() {
        // On a null bean, only the base page shows its empty state; the other three keep their
        // contents.
        ApiRepository.getRgpCjDetail(getActivity(), String.valueOf(peopleModel.getTreatId()), peopleModel.getVisitDeptId()).subscribe(new ResultObserver<OKDetailBean>() {
            @Override
            public void onResult(OKDetailBean okDetailBean) {
                okDetail = okDetailBean;
                if (okDetailBean != null) {
                    rgpCjOtherFragment.setData(okDetailBean);
                    rgpCjBaseFragment.setData(okDetailBean);
                    rgpCjLxdFragment.setData(okDetailBean);
                    rgpCjBottomFragment.setData(okDetailBean);
                } else {
                    rgpCjBaseFragment.showEmpty();
                }
            }
        });
    }

    private void initRgpCjPages() {

        // Indexes are 0 other, 1 base, 2 LXD and 3 bottom, and index 1 is the tab that confirms
        // back and receives key events. The LXD page is a separate RGPPageLXDFragment kept in
        // rgpCjLxdFragment, not in rgpPageLxdFragment.
        tabTitles = getResources().getStringArray(R.array.page_rgp_cj);

        rgpCjOtherFragment = new RGPCJPageOtherFragment();
        pageFragments.add(rgpCjOtherFragment);

        rgpCjBaseFragment = new RGPCJPageBaseFragment();
        pageFragments.add(rgpCjBaseFragment);

        rgpCjLxdFragment = new RGPPageLXDFragment();
        pageFragments.add(rgpCjLxdFragment);

        rgpCjBottomFragment = new RGPCJPageBottomFragment();
        pageFragments.add(rgpCjBottomFragment);


    }

    private void initRgpSdPages() {

        // Shares the R.array.page_okj_sd titles with initOkjSdPages. Index 1 is the result page.
        tabTitles = getResources().getStringArray(R.array.page_okj_sd);

        rgpSdFragment = new RGPSDPageFragment();
        pageFragments.add(rgpSdFragment);

        rgpSdResultFragment = new RGPSDPageResultFragment();
        pageFragments.add(rgpSdResultFragment);

    }

    private void saveOkjCj() {
        //检查一下必填项目
        boolean isBaseCheckSave = okjCjBaseFragment.checkInput();
        if (!isBaseCheckSave) {
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        LoadingDialog2.show(getActivity());
        final OKDetailBean okDetail1 = new OKDetailBean();
        okDetail1.setTrea_id(String.valueOf(peopleModel.getTreatId()));
        // The LXD page here is the rgpPageLxdFragment created by initOkjCjPages. Each call
        // receives the previous call's result.
        OKDetailBean okDetail2 = okjCjBaseFragment.fillData(okDetail1);
        OKDetailBean okDetail3 = rgpPageLxdFragment.fillData(okDetail2);
        OKDetailBean okDetail4 = okjCjBottomFragment.fillData(okDetail3);
        String gson = new Gson().toJson(okDetail4);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        disposables.add(RetrofitFactory.createApi(getActivity()).saveRthoKInitial(body, peopleModel.getVisitDeptId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new GTObserver<Base>(getActivity(), true) {
            @Override
            public void onNext(Base base) {
                onSaveSuccess();
            }
        }));
    }

    private void loadOkjCjDetail() {
        // The same bean goes to the base, LXD and bottom pages; a null bean only empties the base
        // page.
        ApiRepository.getOkjCjDetail(getActivity(), String.valueOf(peopleModel.getTreatId()), peopleModel.getVisitDeptId()).subscribe(new ResultObserver<OKDetailBean>() {
            @Override
            public void onResult(OKDetailBean okDetailBean) {
                okDetail = okDetailBean;
                if (okDetailBean != null) {
                    okjCjBaseFragment.setData(okDetailBean);
                    rgpPageLxdFragment.setData(okDetailBean);
                    okjCjBottomFragment.setData(okDetailBean);
                } else {
                    okjCjBaseFragment.showEmpty();
                }
            }
        });
    }

    private void initOkjCjPages() {
        // Indexes are 0 base, 1 LXD and 2 bottom. Only index 0 confirms back and takes key events.
        tabTitles = getResources().getStringArray(R.array.page_okj_cj);
        okjCjBaseFragment = new OKJCJPageBaseFragment();
        pageFragments.add(okjCjBaseFragment);

        rgpPageLxdFragment = new RGPPageLXDFragment();
        pageFragments.add(rgpPageLxdFragment);

        okjCjBottomFragment = new OKJCJPageBottomFragment();
        pageFragments.add(okjCjBottomFragment);
    }

    /**
     * 加载sd数据
     */
    private void loadOkjSdDetail() {
        ApiRepository.getOkjSdDetail(getActivity(), String.valueOf(peopleModel.getTreatId()), peopleModel.getVisitDeptId()).subscribe(new ResultObserver<JPSDBean>() {
            @Override
            public void onResult(JPSDBean jpsdBean) {
                // The load returns a JPSDBean, not an OKDetailBean. jpsdDetail is assigned before
                // both showResult calls, which run even when the bean is null, so pages reading
                // getJpsdDetail see this response.
                jpsdDetail = jpsdBean;
                //数据加载后回显自己的结果页
                okjSdResultFragment.showResult();
                okSdFragment.showResult();
            }
        });

    }

    private void saveOkjSd() {
        // Only the result page is validated; the first page is filled without a check.
        boolean isResultSave = okjSdResultFragment.checkInput();
        if (!isResultSave) {
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        LoadingDialog2.show(getActivity());
        // Built as a JPSDBean to match the load. The treatment id is set first, then the first
        // page and the result page fill the bean.
        final JPSDBean jpsdBean = new JPSDBean();
        jpsdBean.setTrea_id(String.valueOf(peopleModel.getTreatId()));
        JPSDBean jpsdBean1 = okSdFragment.fillData(jpsdBean);
        JPSDBean jpsdBean2 = okjSdResultFragment.fillData(jpsdBean1);
        String gson = new Gson().toJson(jpsdBean2);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        disposables.add(RetrofitFactory.createApi(getActivity()).postRthoKTry(body, peopleModel.getVisitDeptId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new GTObserver<Base>(getActivity(), true) {
            @Override
            public void onNext(Base base) {
                onSaveSuccess();
            }
        }));
    }


    private void initOkjSdPages() {
        // Index 0 is okSdFragment and index 1 is the result page okjSdResultFragment, which takes
        // key events.
        tabTitles = getResources().getStringArray(R.array.page_okj_sd);
        okSdFragment = new OKPageSdFragment();
        pageFragments.add(okSdFragment);

        okjSdResultFragment = new OKPageSDResultFragment();
        pageFragments.add(okjSdResultFragment);
    }

    private void loadOkjFfDetail() {

        // okDetail is set first. On success the base and eye pages receive the bean, and the
        // result page is told to showResult without it.
        ApiRepository.getOkjFfDetail(getActivity(), String.valueOf(peopleModel.getTreatId()), peopleModel.getVisitDeptId()).subscribe(new ResultObserver<OKDetailBean>() {
            @Override
            public void onResult(OKDetailBean okDetailBean) {
                okDetail = okDetailBean;
                if (okDetailBean != null) {
                    okjFfBaseFragment.setData(okDetailBean);
                    okjFfEyeFragment.setData(okDetailBean);
                    okjFfResultFragment.showResult();
                } else {
                    okjFfBaseFragment.showEmpty();
                }
            }
        });
    }

    private void saveOkjFf() {

        // Only the base page is validated before the three pages fill the bean.
        boolean isBaseCheckSave = okjFfBaseFragment.checkInput();
        if (!isBaseCheckSave) {
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }

        LoadingDialog2.show(getActivity());
        final OKDetailBean okDetail1 = new OKDetailBean();
        okDetail1.setTrea_id(String.valueOf(peopleModel.getTreatId()));
        OKDetailBean okDetail2 = okjFfBaseFragment.fillData(okDetail1);
        OKDetailBean okDetail3 = okjFfEyeFragment.fillData(okDetail2);
        OKDetailBean okDetail4 = okjFfResultFragment.fillData(okDetail3);

        String gson = new Gson().toJson(okDetail4);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        disposables.add(RetrofitFactory.createApi(getActivity()).postRthoKDistribute(body, peopleModel.getVisitDeptId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new GTObserver<Base>(getActivity(), true) {
            @Override
            public void onNext(Base base) {
                onSaveSuccess();
            }
        }));
    }

    private void initOkjFfPages() {
        tabTitles = getResources().getStringArray(R.array.page_okj_ff);
        okjFfBaseFragment = new OKJFfPageBaseFragment();
        pageFragments.add(okjFfBaseFragment);

        okjFfEyeFragment = new OKJFfPageEyeFragment();
        pageFragments.add(okjFfEyeFragment);

        okjFfResultFragment = new OKJFfPageResultFragment();
        pageFragments.add(okjFfResultFragment);
    }

    private void saveOk() {
        // Only the base page is validated.
        boolean isBaseCheckSave = okPageBaseFragment.checkInput();
        if (!isBaseCheckSave) {
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        LoadingDialog2.show(getActivity());
        final OKDetailBean okDetail1 = new OKDetailBean();
        okDetail1.setTrea_id(String.valueOf(peopleModel.getTreatId()));
        OKDetailBean okDetail2 = okPageBaseFragment.fillData(okDetail1);
        // A null from the base page's fillData aborts the save after closing the dialog.
        if (okDetail2 == null) {
            LoadingDialog2.dismiss();
            return;
        }
        // The rest of the chain follows tab order: LXD, bottom, ada, then the fc result page.
        OKDetailBean okDetail3 = rgpPageLxdFragment.fillData(okDetail2);
        OKDetailBean okDetail4 = rgpPageBottomFragment.fillData(okDetail3);
        OKDetailBean okDetail5 = okPageAdaFragment.fillData(okDetail4);
        OKDetailBean okDetail6 = okjFcResultFragment.fillData(okDetail5);

        String gson = new Gson().toJson(okDetail6);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        // The JSON body goes to the presenter rather than to a local observer.
        presenter.loadOkDetail(body, peopleModel.getVisitDeptId());
    }

    private void saveRgp() {

        // The base page and the result page are both validated, with the same message.
        boolean isBaseSave = rgpPageBaseFragment.checkInput();
        if (!isBaseSave) {
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        boolean isResultSave = rgpFcResultFragment.checkInput();
        if (!isResultSave) {
            new NoticeDialog(getActivity()).builder().setMsg("请修改红框中不符合规则的内容").show();
            return;
        }
        LoadingDialog2.show(getActivity());

        final RGPDetail rgpDetail1 = new RGPDetail();
        // setTrea_id here takes getTreatId() directly, where the OKDetailBean paths pass
        // String.valueOf of it.
        rgpDetail1.setTrea_id(peopleModel.getTreatId());
        RGPDetail rgpDetail2 = rgpPageBaseFragment.fillData(rgpDetail1);
        // A null from the base page's fillData aborts the save after closing the dialog.
        if (rgpDetail2 == null) {
            LoadingDialog2.dismiss();
            return;
        }
        RGPDetail rgpDetail3 = rgpPageImgFragment.fillData(rgpDetail2);
        RGPDetail rgpDetail4 = rgpPageLxdFragment.fillData(rgpDetail3);
        RGPDetail rgpDetail5 = rgpPageBottomFragment.fillData(rgpDetail4);
        RGPDetail rgpDetail6 = rgpFcResultFragment.fillData(rgpDetail5);
        String gson = new Gson().toJson(rgpDetail6);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson);
        presenter.loadRgpDetail(body, peopleModel.getVisitDeptId());
    }

    private void initRgpPages() {
        // Indexes are 0 base, 1 image, 2 LXD, 3 bottom and 4 result. Indexes 0 and 4 confirm back
        // and receive key events.
        tabTitles = getResources().getStringArray(R.array.page_rgp);
        rgpPageBaseFragment = new RGPPageBaseFragment();
        pageFragments.add(rgpPageBaseFragment);

        rgpPageImgFragment = new RGPPageImgFragment();
        pageFragments.add(rgpPageImgFragment);

        rgpPageLxdFragment = new RGPPageLXDFragment();
        pageFragments.add(rgpPageLxdFragment);

        rgpPageBottomFragment = new RGPPageBottomFragment();
        pageFragments.add(rgpPageBottomFragment);

        rgpFcResultFragment = new RGPFCPageResultFragment();
        pageFragments.add(rgpFcResultFragment);
    }

    private void initOkPages() {
        // Indexes are 0 base, 1 LXD, 2 bottom, 3 ada and 4 fc result. rgpPageLxdFragment and
        // rgpPageBottomFragment are the same fields that type_rgp uses.
        tabTitles = getResources().getStringArray(R.array.page_ok);
        okPageBaseFragment = new OKPageBaseFragment();
        pageFragments.add(okPageBaseFragment);

        rgpPageLxdFragment = new RGPPageLXDFragment();
        pageFragments.add(rgpPageLxdFragment);

        rgpPageBottomFragment = new RGPPageBottomFragment();
        pageFragments.add(rgpPageBottomFragment);

        okPageAdaFragment = new OKPageAdaFragment();
        pageFragments.add(okPageAdaFragment);

        okjFcResultFragment = new OKJFCPageResultFragment();
        pageFragments.add(okjFcResultFragment);
    }

    private void initSysFirstPages() {
        // Indexes are 0 one, 1 two, 2 three, 3 four, 4 six and 5 five. Indexes 2 and 3 confirm
        // back and receive key events.
        tabTitles = getResources().getStringArray(R.array.sys_first);
        sysOneFragment = new SysOneFragment();
        pageFragments.add(sysOneFragment);
        sysTwoFragment = new SysTwoFragment();
        pageFragments.add(sysTwoFragment);
        sysThreeFragment = new SysThreeFragment();
        pageFragments.add(sysThreeFragment);
        sysFourFragment = new SysFourFragment();
        pageFragments.add(sysFourFragment);
        sysSixFragment = new SysSixFragment();
        pageFragments.add(sysSixFragment);
        sysFiveFragment = new SysFiveFragment();
        pageFragments.add(sysFiveFragment);
    }

    private void initSysFollowPages() {
        // From index 1 on, the pages match sys_first; only index 0 differs.
        tabTitles = getResources().getStringArray(R.array.sys_follow);
        sysFollowOneFragment = new SysFollowOneFragment();
        pageFragments.add(sysFollowOneFragment);
        sysTwoFragment = new SysTwoFragment();
        pageFragments.add(sysTwoFragment);
        sysThreeFragment = new SysThreeFragment();
        pageFragments.add(sysThreeFragment);
        sysFourFragment = new SysFourFragment();
        pageFragments.add(sysFourFragment);
        sysSixFragment = new SysSixFragment();
        pageFragments.add(sysSixFragment);
        sysFiveFragment = new SysFiveFragment();
        pageFragments.add(sysFiveFragment);
    }

    /**
     * 加载头部信息
     */
    private void loadPeopleInfo() {
        // A missing parcelable stops here, so neither isTenantSpecial nor the header is set.
        peopleModel = getArguments().getParcelable(PEOPLE_INFO_KEY);
        if (peopleModel == null)
            return;
        loadTenantAndPatient();
    }
    /**
     * 请求获取患者信息
     */
    private void loadTenantAndPatient() {
        // The tenant is read from the JSON string stored under tenant_list and parsed with Gson on
        // every call.
        String tenant_list = SpUtils.getString(getActivity(), "tenant_list");
        LoginBean.TenantBean tenantBean = new Gson().fromJson(tenant_list, LoginBean.TenantBean.class);
        // The tenant id is compared with the first three entries of firstTemplateIds, so the array needs
        // at least three. A match switches the id label and the report screen.
        String[] ids = RecordConstants.firstTemplateIds;
        if (ids[0].equals(tenantBean.getTenantId())) {
            isTenantSpecial=true;
        } else if (ids[1].equals(tenantBean.getTenantId())) {
            isTenantSpecial=true;
        } else if (ids[2].equals(tenantBean.getTenantId())) {
            isTenantSpecial=true;
        } else {
            isTenantSpecial=false;
        }
        String treatId=String.valueOf(peopleModel.getTreatId());
        String deptId=peopleModel.getVisitDeptId();
        // The header request uses treatId and visitDeptId. isTenantSpecial is already set by the
        // time onResult fills the header fields.
        ApiRepository.getTreatment(getActivity(),treatId,deptId).subscribe(new ResultObserver<TreatmentBean>() {
            @Override
            public void onResult(TreatmentBean treatmentBean) {
                nameView.setText(treatmentBean.getPati_name());
                if (isTenantSpecial) {
                    idLabelView.setText("病历号：");
                     // For the matched tenants the medical record number is preferred, and the
                     // patient id is shown when it is empty. Example: an empty mrno with pati_id
                     // "A12" shows A12 under the 病历号 label.
                     if (!TextUtils.isEmpty(treatmentBean.getPati_mrno()) ){
                        idValueView.setText(emptyIfNull(treatmentBean.getPati_mrno()));
                    } else {
                        idValueView.setText(emptyIfNull(treatmentBean.getPati_id()));
                    }
                } else {
                    idLabelView.setText("患者ID：");
                    idValueView.setText(emptyIfNull(treatmentBean.getPati_id()));
                }
                // The gender value is passed to CommonHelper in its string form to get the display
                // text.
                sexView.setText(CommonHelper.getSexText(getActivity(),String.valueOf(treatmentBean.getPati_gender())));
                ageView.setText(treatmentBean.getAge());
                telView.setText(treatmentBean.getPati_phone());
                // A null or empty id number becomes "", so the line then reads the certificate
                // name followed by a trailing space.
                String id_number = TextUtils.isEmpty(treatmentBean.getId_number()) ? "" : treatmentBean.getId_number();
                identityView.setText("证件：" + CertificateUtils.getCertificateName(treatmentBean.getId_type()) + " " + id_number);
                addressView.setText(treatmentBean.getAddress());

            }

        });

    }


    /**
     * TextUtils.isEmpty treats null and "" alike, so both come back as ""; any other string is
     * returned unchanged.
     */
    private String emptyIfNull(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        } else {
            return string;
        }
    }

    /**
     * Returns the type string read in initViews; it is null before initViews has run.
     */
    public String getDetailType() {
        return detailType;
    }


    /**
     * Read by the back button in initViews.
     */
    public boolean isDirty() {
        return dirty;
    }

    /**
     * Changes only the flag; the save button's clickable state and colour are left as they are.
     */
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    /**
     * Rx subscription for ChangeEvent, created in subscribeEvents and ended in onDestroy.
     */
    private Subscription changeSubscription;

    //收到修改事件后启用保存
    private void subscribeEvents() {
        // Any earlier subscription is ended first, so repeated calls keep a single listener.
        if (changeSubscription != null) {
            changeSubscription.unsubscribe();
        }
        // Completion and errors are ignored, and every ChangeEvent arms the save button.
        changeSubscription = EventBusHost.getInstance().toObservable(ChangeEvent.class)
                .subscribe(new Subscriber<ChangeEvent>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ChangeEvent changeEvent) {
                        enableRightSel();
                    }
                });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so enableRightSel can touch the save
     * view directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(RefreshEvent event) {
        //数据有变化后右上角确定可以点击
        enableRightSel();
    }

    /**
     * The OK trial table posts DataChangeEvent for a picked brand or lens parameter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(DataChangeEvent event) {
        enableRightSel();
    }

    /**
     * 按键事件都在这里分发
     */
    public void handleKeyEvent(KeyEvent event) {
        // Routes a key to the page on the current tab. Only this type's page fields are non-null,
        // so the null checks pick the right page. Example: type_rgp on tab 0 reaches only
        // rgpPageBaseFragment.
        int pos = viewPager.getCurrentItem();
        // basic_check routes keys by index to its three pages. Its tab-0 case also enters the
        // block below, where every field it checks is null for this type.
        if (detailType.equals("basic_check")) {
            if (pos == 0 && basicOneFragment != null) {
                basicOneFragment.onKeyEvent(event);
            } else if (pos == 1 && basicTwoFragment != null) {
                basicTwoFragment.onKeyEvent(event);
            } else if (pos == 2 && basicThreeFragment != null) {
                basicThreeFragment.onKeyEvent(event);
            }
        }
        // Tab 0 goes to the first page of ok, rgp, okj_cj, okj_ff, rgp_ff or xrs, whichever was
        // built.
        if (pos == 0) {
            if (okPageBaseFragment != null) {
                okPageBaseFragment.onKeyEvent(event);
            }
            if (rgpPageBaseFragment != null) {
                rgpPageBaseFragment.onKeyEvent(event);
            }
            if (okjCjBaseFragment != null) {
                okjCjBaseFragment.onKeyEvent(event);
            }
            if (okjFfBaseFragment != null) {
                okjFfBaseFragment.onKeyEvent(event);
            }
            if (rgpFfBaseFragment != null) {
                rgpFfBaseFragment.onKeyEvent(event);
            }
            if (xrsOneFragment != null) {
                xrsOneFragment.onKeyEvent(event);
            }
        } else if ((pos == 4 && (detailType.equals("type_ok") || detailType.equals("type_rgp"))) ||
                (pos == 3 && (detailType.equals("sys_first") || detailType.equals("sys_follow"))) ||
                (pos == 2 && (detailType.equals("type_rgp_ff") || detailType.equals("type_okj_ff") || detailType.equals("sys_first") || detailType.equals("sys_follow"))) ||
                (pos == 1 && (detailType.equals("type_okj_sd") || detailType.equals("type_rgp_cj") || detailType.equals("type_rgp_sd") || detailType.equals("low_first") || detailType.equals("low_follow")))) {
            // These type and tab pairs are the same as in needsConfirmBack, apart from
            // basic_check. Each result or base page named below is non-null only for its own type.
            if (okjFcResultFragment != null) {
                okjFcResultFragment.onKeyEvent(event);
            }
            if (okjFfResultFragment != null) {
                okjFfResultFragment.onKeyEvent(event);
            }

            if (rgpFcResultFragment != null) {
                rgpFcResultFragment.onKeyEvent(event);
            }
            if (okjSdResultFragment != null) {
                okjSdResultFragment.onKeyEvent(event);
            }
            if (rgpCjBaseFragment != null) {
                rgpCjBaseFragment.onKeyEvent(event);
            }
            if (rgpSdResultFragment != null) {
                rgpSdResultFragment.onKeyEvent(event);
            }
            if (rgpFfResultFragment != null) {
                rgpFfResultFragment.onKeyEvent(event);
            }
            // The sys and low pages are built by two types each, so these calls also check pos:
            // sysThree at 2, sysFour at 3 and lowTwo at 1.
            if (sysThreeFragment != null && pos == 2) {
                sysThreeFragment.onKeyEvent(event);
            }
            if (sysFourFragment != null && pos == 3) {
                sysFourFragment.onKeyEvent(event);
            }
            if (lowTwoFragment != null && pos == 1) {
                lowTwoFragment.onKeyEvent(event);
            }

        }
    }

    /**
     * Set only by loadOkjSdDetail; null for every other type.
     */
    public JPSDBean getJpsdDetail() {
        return jpsdDetail;
    }

    /**
     * Holds the last OKDetailBean loaded for this screen's type. It is null before the load
     * answers or when no record came back, and type_xrs never sets it.
     */
    public OKDetailBean getOkDetail() {
        return okDetail;
    }

    /**
     * Reads from peopleModel, so loadPeopleInfo must have found a parcelable first.
     */
    public int getPatientId(){
        return peopleModel.getPatientId();
    }

    public PeopleModel getPeopleModel() {
        return peopleModel;
    }

    /**
     * Hands callers the save view itself; enableRightSel controls its clickable state and colour.
     */
    public TextView getRightSelView() {
        return rightSelView;
    }

    /**
     * Set only by showRgpDetail, which is called for type_rgp.
     */
    public RGPDetail getRgpDetail() {
        return rgpDetail;
    }
}
