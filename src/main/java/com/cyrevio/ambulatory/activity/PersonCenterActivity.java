/*
 * Shows the signed-in user's name and masked phone number, read from the application's loader. It
 * wires two actions: the settings icon opens SettingActivity, and the source row posts true on
 * EventBusHost before leaving through PageManager.goBack. initMenu looks up every view first and
 * only then fills them and attaches listeners.
 */
package com.cyrevio.ambulatory.activity;

import com.cyrevio.app.R;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.common.util.EventBusHost;
import app.common.util.AppUtils;

import com.cyrevio.StaffApplication;
import com.cyrevio.ambulatory.persion.SettingActivity;
import com.renvovik.commonlib.base.BaseLibTitleActivity;
import com.renvovik.commonlib.base.PageManager;

/**
 * 个人中心
 * 
 */
public class PersonCenterActivity extends BaseLibTitleActivity {
    private ImageView personImage;
    private TextView nameText;
    private TextView phoneText;
    private RelativeLayout sourceLayout;
    private ImageView settingImage;
    private StaffApplication app;

    /**
     * 初始化监听器
     */
    private void setListener() {
        settingImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(PersonCenterActivity.this, SettingActivity.class);
                startActivity(intent);

            }
        });
        sourceLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Posts true to SwitchNotifier before leaving through PageManager.goBack.
                EventBusHost.getInstance().post(true);
                // Navigates with the application context rather than this activity.
                PageManager.goBack(getApplicationContext());
            }
        });

    }

    /**
     * 显示个人信息
     */
    private void showUserInfo() {
        nameText.setText(app.createLoader().getUserInfo().getName());
        // The phone number passes through maskPhoneNumber before display, so the raw value is not
        // shown.
        phoneText.setText(AppUtils.maskPhoneNumber(app.createLoader().getUserInfo().getPhone()));
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_person_center;
    }

    @Override
    public void initMenu() {

        // The cast requires the application class to be StaffApplication; otherwise it throws
        // ClassCastException.
        app = (StaffApplication) getApplication();
        sourceLayout = (RelativeLayout) findViewById(R.id.rl_my_source);
        personImage = (ImageView) findViewById(R.id.sdv_person);
        nameText = (TextView) findViewById(R.id.tv_name);
        phoneText = (TextView) findViewById(R.id.tv_tel);
        settingImage = (ImageView) findViewById(R.id.image_setting);
        // Runs after the lookups above, since showUserInfo and setListener both use those fields.
        showUserInfo();
        setListener();
    }

    @Override
    public String getTitleString() {

        return getString(R.string.person_center);
    }

}
