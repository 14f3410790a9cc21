/*
 * Shows one clinic record as formatted text in a single TextView. initBaseView has the parent read
 * the intent, which fills treatId and deptId, then binds the text view, sets the title and fetches
 * the record. Each entry of the response becomes an HTML fragment that Html.fromHtml renders.
 */
package com.telrovik.record.out;

import com.telrovik.history.R;
import android.text.Html;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.telrovik.record.special.BaseSpecialActivity;
import com.veltevik.net.bean.record.ClinRecoBean;

/**
 * 门诊病历
 */
public class OutpatientRecordsDetailActivity extends BaseSpecialActivity {

    private TextView contentTv;

    private void loadRecords() {
        ApiRepository.getClinReco(this, treatId, deptId).subscribe(new ResultObserver<ClinRecoBean>() {
            @Override
            public void onSuccess(ClinRecoBean bean) {
                StringBuffer buffer = new StringBuffer();
                // A null data list shows a fixed placeholder instead; an empty list falls through
                // to the loop and leaves the view blank.
                if (bean.getData() == null) {
                    contentTv.setText(Html.fromHtml("\u6682\u65e0"));
                    return;
                }
                // Each entry becomes its name, a separator, its content in grey and a line break,
                // so two entries give two rendered lines.
                for (ClinRecoBean.ChildItem clinItem : bean.getData()) {
                    buffer.append(clinItem.getItem_name());
                    buffer.append("\uff1a <font color=\"#666666\">");
                    buffer.append(clinItem.getItem_content());
                    buffer.append("</font><br/>");
                }
                contentTv.setText(Html.fromHtml(buffer.toString()));
            }
        });
    }

    @Override
    public void initBaseView() {
        initViewsWithNav();
        initContentView();
        setToolbarTitle("\u95e8\u8bca\u75c5\u5386");
        loadRecords();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_outpatient_records;
    }

    public void initContentView() {
        contentTv = (TextView) findViewById(R.id.tv_comp_content);
    }
}
