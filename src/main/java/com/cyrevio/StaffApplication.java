/*
 * Application subclass that runs the base setup, then initializes the user session with itself. On
 * request it builds user loaders bound to this application.
 */
package com.cyrevio;

import com.cyrevio.app.session.UserLoader;
import com.cyrevio.app.session.UserSession;
import com.renvovik.commonlib.base.BaseApplication;

/**
 * 应用入口
 */
public class StaffApplication extends BaseApplication {

    /**
     * 当前连接的蓝牙设备类型（设备设置页写入，检查录入页读取）
     */
    public static int currentStaffId;

    @Override
    public void onCreate() {
        super.onCreate();
        UserSession.getInstance().init(this);
    }

    public UserLoader createLoader() {
        return new UserLoader(this);
    }
}
