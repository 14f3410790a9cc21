/*
 * Common parent for the specialty detail screens. It reads visit identifiers and neighbouring
 * history entries from the launching intent, fills a shared header with patient and doctor data,
 * and drives a top-right action that opens the comparison screen. The subclasses shown call
 * initViewsWithNav from their initBaseView before their own requests, because it sets the treatId,
 * deptId and saleId those requests use. The header TextViews are bound through ButterKnife, while
 * rightSelTv is looked up by hand in both init methods.
 */
package com.telrovik.record.special;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.cyrevio.iedealeye.hd.R;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.telrovik.record.contrast.ContrastActivity;
import com.veltevik.net.bean.HistoryItemBean;
import com.veltevik.net.bean.record.TreatmentBean;

import java.util.Map;

/**
 * 各专科共有父类
 */
public abstract class BaseSpecialActivity extends BaseLibActivity {

    @BindView(R.id.tv_num)
    TextView numTv;
    @BindView(R.id.tv_depa_name)
    TextView deptNameTv;
    @BindView(R.id.tv_date)
    TextView dateTv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_sex)
    TextView sexTv;
    @BindView(R.id.tv_age)
    TextView ageTv;
    @BindView(R.id.tv_contact)
    TextView contactTv;
    @BindView(R.id.icon_back)
    TextView iconBack;
    @BindView(R.id.tv_doctor)
    TextView doctorTv;
    /**
     * Not bound by ButterKnife; it stays null until an init method looks it up, so
     * setRightClickListener must not run before that.
     */
    public TextView rightSelTv;

    /**
     * Identifiers passed to the API calls; they start empty, but an init method can set them to
     * null when the intent lacks the extra, since getStringExtra returns null for absent keys.
     */
    public String pTreatId = "";
    public String treatId = "";
    public String deptId = "";
    public String recoId = "";
    public String saleId = "";
    public HistoryItemBean historyBean = null;
    public HistoryItemBean prevBean = null;
    public HistoryItemBean nextBean = null;

    /**
     * Set only when loadTreatment succeeds, so getDoctorName returns an empty string until then.
     */
    private String doctorName = "";

    /**
     * 获取就诊信息
     */
    private void loadTreatment() {
        ApiRepository.getTreatment(this, treatId, deptId).subscribe(new ResultObserver<TreatmentBean>() {
            @Override
            public void onSuccess(TreatmentBean bean) {
                numTv.setText("No." + bean.getVisi_no());
                deptNameTv.setText("\u79d1\u522b\uff1a" + bean.getDepa_name());
                dateTv.setText("\u65e5\u671f\uff1a" + bean.getTrea_visi_time());
                nameTv.setText("\u59d3\u540d\uff1a" + bean.getPati_name());
                // The gender code "2" picks one label; any other value, null included, picks the
                // other.
                sexTv.setText("\u6027\u522b\uff1a" + ("2".equals(bean.getPati_gender()) ? "\u5973" : "\u7537"));
                ageTv.setText("\u5e74\u9f84\uff1a" + bean.getAge());
                contactTv.setText("\u8054\u7cfb\u7535\u8bdd\uff1a" + bean.getPati_phone());
                doctorTv.setText("\u533b\u751f\uff1a" + bean.getTrea_visi_user_name());
                doctorName = bean.getTrea_visi_user_name();
            }
        });
    }

    /**
     * Reads a map value as text and drops a trailing ".0", so whole numbers stored as doubles show
     * without decimals: 10.0 becomes "10", while 12.05 is kept. A null map or a missing key gives
     * an empty string.
     */
    public String getMapString(Map<String, Object> map, String key) {
        if (map == null)
            return "";
        Object object = map.get(key);
        if (object == null)
            return "";
        String value = String.valueOf(object);
        if (TextUtils.isEmpty(value))
            return value;
        if (value.endsWith(".0")) {
            value = value.substring(0, value.length() - 2);
        }
        return value;
    }

    public void setRightClickListener(View.OnClickListener listener) {
        rightSelTv.setVisibility(View.VISIBLE);
        rightSelTv.setOnClickListener(listener);
    }

    /**
     * 把null转为""
     */
    public String nullToEmpty(String value) {
        // Null, empty and the literal text "null" all give an empty string; any other value is
        // returned unchanged.
        return TextUtils.isEmpty(value) || value.equals("null") ? "" : value;
    }

    /**
     * 打开对比页面
     */
    public void openContrast(String className) {
        // className is the caller's getLocalClassName value, passed on with the department, the
        // parent treatment id and the current, previous and next history entries.
        Bundle bundle = new Bundle();
        bundle.putString("deptId", deptId);
        bundle.putString("className", className);
        bundle.putString("pTreatId", pTreatId);
        bundle.putParcelable("bean", historyBean);
        bundle.putParcelable("prev", prevBean);
        bundle.putParcelable("next", nextBean);
        openActivityAndFinish(ContrastActivity.class, bundle, false);
    }

    public String getDoctorName() {
        return doctorName;
    }

    public void initViewsWithNav() {
        rightSelTv = (TextView) findViewById(R.id.right_sel);
        iconBack.setOnClickListener(view -> finish());
        // An absent or empty isShow extra selects the first label for the right action; any other
        // value selects the second.
        String isShow = getIntent().getStringExtra("isShow");
        rightSelTv.setVisibility(View.VISIBLE);
        rightSelTv.setTextColor(ContextCompat.getColor(BaseSpecialActivity.this, R.color.text_blue));
        rightSelTv.setTextSize(16);
        //选择/对比
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContrast(getLocalClassName());
            }
        });
        rightSelTv.setText(TextUtils.isEmpty(isShow) ? "\u5bf9\u6bd4" : "\u9009\u62e9");
        // Reading the intent after the listener is set is fine, because openContrast reads these
        // fields only when the action is clicked.
        pTreatId = getIntent().getStringExtra("pTreatId");
        prevBean = getIntent().getParcelableExtra("prev");
        nextBean = getIntent().getParcelableExtra("next");
        historyBean = getIntent().getParcelableExtra("bean");
        deptId = getIntent().getStringExtra("deptId");
        // Without a history entry, treatId, recoId and saleId keep their earlier values, which are
        // empty by default.
        if (historyBean != null) {
            treatId = String.valueOf(historyBean.getTrea_id());
            recoId = String.valueOf(historyBean.getReco_id());
            saleId = String.valueOf(historyBean.getSale_id());
        }
        //如果没有对比信息，右上角不显示
        if (prevBean == null && nextBean == null) {
            rightSelTv.setVisibility(View.GONE);
        } else {
            rightSelTv.setVisibility(View.VISIBLE);
        }
        // Runs last so the request uses the treatId and deptId set above.
        loadTreatment();
    }

    /**
     * Variant without history entries: treatId comes straight from the intent, the prev and next
     * beans are left untouched, and setRightClickListener leaves the right action visible.
     */
    public void initViewsSimple() {
        rightSelTv = (TextView) findViewById(R.id.right_sel);
        iconBack.setOnClickListener(view -> {
            finish();
        });
        String isShow = getIntent().getStringExtra("isShow");
        rightSelTv.setTextColor(ContextCompat.getColor(BaseSpecialActivity.this, R.color.text_blue));
        rightSelTv.setTextSize(16);
        setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openContrast(getLocalClassName());
            }
        });
        rightSelTv.setText(TextUtils.isEmpty(isShow) ? "\u5bf9\u6bd4" : "\u9009\u62e9");
        pTreatId = getIntent().getStringExtra("pTreatId");
        treatId = getIntent().getStringExtra("treatId");
        deptId = getIntent().getStringExtra("deptId");
        loadTreatment();
    }

}
