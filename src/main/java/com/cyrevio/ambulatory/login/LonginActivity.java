/*
 * Launch screen that first clears every page tracked by PageManager. With a logged-in session
 * holding a non-empty token, it opens the main pad screen and finishes. Otherwise it shows the
 * inherited login form with the register link revealed.
 */
package com.cyrevio.ambulatory.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.R;
import com.cyrevio.app.session.UserSession;
import com.renvovik.commonlib.base.PageManager;

/**
 * 登录页（启动页）：已登录直接进入主页面，否则显示与 SecondLoginActivity 相同的登录表单，并可去注册
 */
public class LonginActivity extends SecondLoginActivity {

    @Override
    public void initBaseView() {
        // 退出登录、修改密码、切换企业时打开本页，关闭之前的页面
        PageManager.clearAll();
        UserSession.getInstance().init(this);
        // Both checks must pass. A logged-in flag with an empty token still falls through to the
        // login form.
        if (UserSession.getInstance().isLogin() && !TextUtils.isEmpty(UserSession.getInstance().getToken())) {
            startActivity(CommonHelper.createPadIntent(this));
            finish();
            // Returning skips the inherited setup, so no form is built for an activity that is
            // already finishing.
            return;
        }
        super.initBaseView();
        View registerView = findViewById(R.id.tv_register);
        registerView.setVisibility(View.VISIBLE);
        registerView.setOnClickListener(view -> startActivity(new Intent(this, RegisterActivity.class)));
    }
}
