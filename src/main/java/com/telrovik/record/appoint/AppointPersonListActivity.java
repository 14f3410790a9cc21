/*
 * Lists the patients of an appointment passed in the intent, and closes itself when event 313
 * arrives on RxBus. It registers for that event in initBaseView and unregisters in onDestroy, so
 * the subscription lasts as long as the screen does.
 */
package com.telrovik.record.appoint;

import com.telrovik.history.R;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.RxEvent;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.telrovik.adapter.AppointmentPersonAdapter;
import com.veltevik.net.bean.record.AppointDetailBean;

public class AppointPersonListActivity extends BaseLibActivity {

    private static final String TAG = "AppointPersonListActivi";

    private RecyclerView recyclerView;

    private TextView backView;

    private AppointmentPersonAdapter adapter;

    public static void start(Context context, AppointDetailBean detailBean) {
        Intent intent = new Intent(context, AppointPersonListActivity.class);
        intent.putExtra("appointDetailBean", detailBean);
        context.startActivity(intent);
    }

    /**
     * Handles events delivered by RxBus; only type 313 finishes the screen, and other types are
     * ignored.
     */
    public void onFinishEvent(RxEvent event, RxMessage message) {
        if (event.getType() == 313) {
            finish();
        }
    }

    @Override public void initBaseView() {
        RxBus.getInstance().register(313, this);
        setToolbarTitle("请选择挂号患者");
        backView = findViewById(R.id.icon_back);
        backView.setOnClickListener( view -> {
            finish();
        });

        recyclerView = findViewById(R.id.rv_content);

        AppointDetailBean detailBean =
                (AppointDetailBean) getIntent().getSerializableExtra("appointDetailBean");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter receives the whole detailBean as well as each row's patient, with this
        // activity as its context.
        adapter = new AppointmentPersonAdapter(R.layout.item_appointment_person, this,
                detailBean);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        // Rows come from detailBean's patient list, the same list AppointDetailActivity indexes by
        // personPosition.
        adapter.setNewData(detailBean.getList());
    }

    @Override public int getLayoutId() {
        return R.layout.activity_appoint_person_list;
    }

    @Override protected void onDestroy() {
        // Unregistering before super.onDestroy stops later 313 events from reaching a destroyed
        // activity.
        RxBus.getInstance().unregister(313, this);
        super.onDestroy();
    }
}
