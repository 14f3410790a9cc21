/*
 * Shows one appointment's department, doctor, fee and one patient's details in fixed rows of a
 * layout, lets the user pick a package, and submits the registration. readIntent must run first in
 * initBaseView, because every later step reads detailBean, personBean and packageBean. The package
 * row opens a picker whose choice replaces packageBean and rewrites the package name and price
 * cells. The toolbar action builds an AppointmentSubmit from the three beans and posts it as JSON.
 * On status "000" it starts the pay screen with the price in hundredths and the returned visit id,
 * then closes itself.
 */
package com.telrovik.record.appoint;

import com.telrovik.history.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.AppUtils;
import app.common.util.JsonUtils;
import app.common.util.ResultObserver;
import app.common.util.ToastUtils;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.view.LoadingDialog2;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.BaseResult;
import com.veltevik.net.bean.record.AppointDetailBean;
import com.veltevik.net.bean.record.rgp.AppointResult;
import com.veltevik.net.bean.record.rgp.AppointmentSubmit;

public class AppointDetailActivity extends BaseLibActivity {

    /**
     * Whole appointment received through the intent; it supplies the schedule, cost type, patient
     * list and package list.
     */
    private AppointDetailBean detailBean;

    /**
     * Patient picked from detailBean's list by personPosition.
     */
    private AppointDetailBean.ListBean personBean;

    /**
     * Currently selected package; starts as findDefaultPackage's choice and is replaced by the
     * picker.
     */
    private AppointDetailBean.PackageListBean packageBean;

    /**
     * Container whose children at indices 2, 3 and 5 to 8 are two-column rows, each holding
     * tv_one, et_one, tv_two and et_two views.
     */
    private LinearLayout llParent;

    private TextView backView, rightView;

    private Integer personPosition;

    /**
     * Puts each label/value pair into the tv_one/et_one and tv_two/et_two views of the row at the
     * given child index; the index must name an existing row that has all four ids.
     */
    private void initItemView(int position, String tv1, String et1, String tv2, String et2) {
        View view = llParent.getChildAt(position);
        TextView tv1After = view.findViewById(R.id.tv_one);
        TextView et1After = view.findViewById(R.id.et_one);
        TextView tv2After = view.findViewById(R.id.tv_two);
        TextView et2After = view.findViewById(R.id.et_two);

        tv1After.setText(tv1);
        et1After.setText(et1);
        tv2After.setText(tv2);
        et2After.setText(et2);
    }

    public static void start(Context context, AppointDetailBean bean) {
        startWithPosition(context, bean, 0);
    }

    /**
     * The position indexes detailBean's patient list in readIntent; start passes 0, the first
     * patient.
     */
    public static void startWithPosition(Context context, AppointDetailBean bean,
                                         Integer position) {
        Intent intent = new Intent(context, AppointDetailActivity.class);
        intent.putExtra("appointDetailBean", bean);
        intent.putExtra("personPosition", position);
        context.startActivity(intent);
    }

    /**
     * Starts whichever activity handles the pay action, passing the amount in hundredths plus the
     * schedule and visit ids; if no activity handles the action, startActivity throws
     * ActivityNotFoundException.
     */
    private void launchPay(Integer price, String scheduleId, String pidId) {
        Bundle bundle = new Bundle();
        bundle.putInt("money", price);
        bundle.putString("schedule_id", scheduleId);
        bundle.putString("pid_id", pidId);
        Intent intent = new Intent();
        intent.setAction("com.cyrevio.pay");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Copies ids from detailBean, personBean and packageBean into an AppointmentSubmit and sends
     * it as JSON; packageBean is already set by readIntent.
     */
    public void submitAppointment() {

        AppointmentSubmit appointmentSubmit = new AppointmentSubmit();
        appointmentSubmit.setAppo_id(detailBean.getAppo_id());
        appointmentSubmit.setAppo_pati_id(personBean.getPati_id());
        appointmentSubmit.setAppo_cost_type(detailBean.getAppo_cost_type());
        appointmentSubmit.setSche_id(detailBean.getSche_id());
        appointmentSubmit.setPackage_id(packageBean.getPackage_id());
        appointmentSubmit.setPackage_type(packageBean.getPackage_type());

        ApiRepository.getAppointResult(this, JsonUtils.toJson(appointmentSubmit))
                .subscribe(new ResultObserver<BaseResult<AppointResult>>() {
                    @Override
                    public void onResult(BaseResult<AppointResult> result) {
                        LoadingDialog2.dismiss();
                        // Success is the status string "000"; any other status shows the server
                        // message and keeps the screen open.
                        if (result.getStatus().equals("000")) {
                            ToastUtils.show("挂号成功");
                            //go to pay activity
                            Double price = Double.valueOf(packageBean.getPackage_price()) * 100;
                            String sche_id = detailBean.getSche_id();
                            String pid_id = result.getData().getVisi_id();
                            launchPay((int) Math.round(price), sche_id, pid_id);
                            // Finishing removes this screen, so backing out of pay does not return
                            // to it.
                            finish();
                        } else {
                            ToastUtils.show(result.getMessage());
                        }
                    }

                    // Dismisses the loading dialog on failure as well, after the base observer's
                    // error handling.
                    @Override public void onError(Throwable e) {
                        super.onError(e);
                        LoadingDialog2.dismiss();
                    }
                });
    }

    /**
     * Rewrites only the value cells of rows 2 and 3 with the selected package's name and price;
     * the labels set by fillPatientInfo stay.
     */
    private void fillPackageInfo() {
        View view = llParent.getChildAt(2);
        TextView tv2 = view.findViewById(R.id.et_two);

        View view1 = llParent.getChildAt(3);
        TextView tv3 = view1.findViewById(R.id.et_two);

        tv2.setText(packageBean.getPackage_name());
        tv3.setText(packageBean.getPackage_price());
    }

    /**
     * Picks the entry whose name equals the appointment's package name; with no match it falls
     * back to the first entry, so an empty list makes get(0) throw IndexOutOfBoundsException.
     */
    private AppointDetailBean.PackageListBean findDefaultPackage() {
        AppointDetailBean.PackageListBean defaultPackage = null;

        for (AppointDetailBean.PackageListBean packageBean1 : detailBean.getPackage_list()) {
            if (packageBean1.getPackage_name().equals(detailBean.getPackage_name())) {
                defaultPackage = packageBean1;
                break;
            }
        }

        if (defaultPackage == null) {
            defaultPackage = detailBean.getPackage_list().get(0);
        }

        return defaultPackage;
    }

    /**
     * Loads state in dependency order: detailBean first, then the patient and package looked up
     * inside it.
     */
    private void readIntent() {
        detailBean = (AppointDetailBean) getIntent().getSerializableExtra("appointDetailBean");
        personPosition = getIntent().getIntExtra("personPosition", 0);
        personBean = detailBean.getList().get(personPosition);
        packageBean = findDefaultPackage();
    }

    /**
     * Offers package names in list order; the callback takes the entry at index - 1 of the same
     * list and redraws the package cells.
     */
    private void showPackageDialog() {
        String[] packageNameList = new String[detailBean.getPackage_list().size()];
        for (int i = 0; i < detailBean.getPackage_list().size(); i ++) {
            packageNameList[i] = detailBean.getPackage_list().get(i).getPackage_name();
        }

        DialogUtils.showStringDialog(this, packageNameList, index -> {
            packageBean = detailBean.getPackage_list().get(index - 1);
            fillPackageInfo();
        });
    }

    /**
     * llParent must be found before fillPatientInfo and the row-2 lookup, both of which index its
     * children.
     */
    @Override public void initBaseView() {
        readIntent();
        setToolbarTitle("预约取号");
        backView = findViewById(R.id.icon_back);
        backView.setOnClickListener(view -> {
            finish();
        });

        rightView = findViewById(R.id.right_sel);
        rightView.setVisibility(View.VISIBLE);
        rightView.setText("挂号");
        rightView.setOnClickListener(view -> {
            submitAppointment();
        });

        llParent = findViewById(R.id.ll_parent);

        fillPatientInfo();

        View view2 = llParent.getChildAt(2);
        TextView tv_two2 = view2.findViewById(R.id.et_two);

        // setBounds is required because setCompoundDrawables draws nothing for a drawable without
        // bounds.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_arrows_down);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tv_two2.setCompoundDrawables(null, null, drawable, null);
        // Turns the row-2 value cell into the trigger for the package picker.
        tv_two2.setEnabled(true);
        tv_two2.setOnClickListener( view1 -> {
            showPackageDialog();
        });

    }

    /**
     * Row 3's second cell first shows sche_bookfee; fillPackageInfo later overwrites it with the
     * chosen package's price.
     */
    private void fillPatientInfo() {
        initItemView(2, "就诊科室:", detailBean.getSche_depa_name()
                , "挂号类型:", detailBean.getPackage_name());
        initItemView(3, "就诊医生:", detailBean.getSche_user_name()
                , "挂号费:"
                , String.valueOf(detailBean.getSche_bookfee()));

        initItemView(5, "姓名:", personBean.getPati_name()
                , "患者ID:", personBean.getPati_id());
        initItemView(6, "性别:"
                , AppUtils.getGenderName(String.valueOf(personBean.getPati_gender()))
                , "出生日期:", personBean.getPati_birthday());

        // Cost type 2 shows the first label; every other value shows the second.
        initItemView(7, "证件号:"
                , personBean.getPati_id_number()
                , "费别:"
                , detailBean.getAppo_cost_type() == 2
                        ? "医保" : "自费");

        initItemView(8, "手机号:"
                , personBean.getPati_phone()
                , "住址:"
                , personBean.getPati_splice_address());

    }

    @Override public int getLayoutId() {
        return R.layout.activity_appoint_detail;
    }
}
