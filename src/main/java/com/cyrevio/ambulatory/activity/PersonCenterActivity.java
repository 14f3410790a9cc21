package com.cyrevio.ambulatory.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.common.core.state.SwitchNotifier;
import app.common.util.AppUtils;

import com.cyrevio.StaffApplication;
import com.cyrevio.app.AppResources;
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
                // Posts true to SwitchNotifier before leaving through PageManager.goBack2.
                SwitchNotifier.getInstance().post(true);
                PageManager.goBack2(getApplicationContext());
            }
        });

    }

    /**
     * 显示个人信息
     */
    private void showUserInfo() {
        nameText.setText(app.createLoader().getUserInfo().getName());
        // The phone number is masked before it is displayed.
        phoneText.setText(AppUtils.maskPhoneNumber(app.createLoader().getUserInfo().getPhone()));
    }

    @Override
    public int getLayoutId() {

        return AppResources.Layout.activity_person_center;
    }

    @Override
    public void initMenu() {

        // app and every view must be assigned before showUserInfo and setListener, which use them
        // without null checks.
        app = (StaffApplication) getApplication();
        sourceLayout = (RelativeLayout) findViewById(AppResources.Id.rl_my_source);
        personImage = (ImageView) findViewById(AppResources.Id.sdv_person);
        nameText = (TextView) findViewById(AppResources.Id.tv_name);
        phoneText = (TextView) findViewById(AppResources.Id.tv_tel);
        settingImage = (ImageView) findViewById(AppResources.Id.image_setting);
        showUserInfo();
        setListener();
    }

    @Override
    public String getTitleString() {

        return getString(AppResources.Str.person_center);
    }

}
