/*
 * Lists the tenant names from the LoginBean passed as extra "user". On a tap, it hands the chosen
 * tenant, the "phone" extra and the whole bean to LoginNavigator.onTenantLogin.
 */
package com.cyrevio.ambulatory.login;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyrevio.app.R;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.veltevik.net.bean.amb.LoginBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个企业（医院）时选择登录的企业
 */
public class CompanyListActivity extends BaseLibActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_list;
    }

    @Override
    public void initBaseView() {
        final LoginBean bean = (LoginBean) getIntent().getSerializableExtra("user");
        final String phone = getIntent().getStringExtra("phone");
        // The "user" extra, its data and its tenant list must all be present; a null anywhere here
        // throws before the list is shown.
        final List<LoginBean.TenantBean> tenants = bean.getData().getTenant();
        List<String> names = new ArrayList<>();
        for (LoginBean.TenantBean tenant : tenants) {
            names.add(tenant.getTenantName());
        }
        findViewById(R.id.icon_back).setOnClickListener(view -> finish());
        ListView listView = findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        // The row position indexes tenants directly, because names was built from the same list in
        // the same order.
        listView.setOnItemClickListener((parent, view, position, id) ->
                LoginNavigator.onTenantLogin(this, tenants.get(position), phone, bean));
    }
}
