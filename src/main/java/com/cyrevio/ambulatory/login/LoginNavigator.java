/*
 * Routes a successful login to the next screen and stores per-tenant state in shared preferences
 * and UserSession. onLoginSuccess saves the phone and the non-empty user id, name and token from
 * the response, then branches on the tenant count. Several tenants open CompanyListActivity.
 * Exactly one goes straight through onTenantLogin, which rewrites the tab flags and the two
 * tenant-group booleans for that tenant. With no tenants, tenant selection is skipped. Every
 * branch that navigates casts the context to Activity and finishes it, so callers must pass an
 * Activity.
 */
package com.cyrevio.ambulatory.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.common.util.SpUtils;
import app.common.util.ToastUtils;
import app.record.RecordConstants;

import com.alibaba.fastjson.JSON;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.session.UserSession;
import com.renvovik.commonlib.rxbus.RxBus;
import com.renvovik.commonlib.rxbus.RxMessage;
import com.veltevik.net.bean.amb.LoginBean;
import com.veltevik.net.bean.amb.WorkBean;

import java.util.ArrayList;
import java.util.List;

public class LoginNavigator {

    /**
     * Writes an empty string to all eleven tab keys first, so a key the tenant lacks never keeps
     * an earlier tenant's code. It then walks every func entry of every work entry and stores the
     * func code under the key chosen by the switch. Codes with no case are ignored, and a null
     * work list leaves every key empty. Both "0105" and "050101" write tab_sys_mzyj, so whichever
     * comes later in iteration order is kept.
     */
    private static void initTabFlags(Context context, LoginBean.TenantBean tenantBean) {
        SpUtils.putString(context, "tab_guahao", "");
        SpUtils.putString(context, "tab_sys_mzyj", "");
        SpUtils.putString(context, "tab_check", "");
        SpUtils.putString(context, "tab_xunlian", "");
        SpUtils.putString(context, "tab_lxd_check", "");
        SpUtils.putString(context, "tab_bottom_check", "");
        SpUtils.putString(context, "tab_sgxs", "");
        SpUtils.putString(context, "tab_zkqx", "");
        SpUtils.putString(context, "tab_qg_before_check", "");
        SpUtils.putString(context, "tab_qg_after_check", "");
        SpUtils.putString(context, "tab_appointment", "");
        if (tenantBean.getWorkList() == null) {
            return;
        }
        for (int i = 0; i < tenantBean.getWorkList().size(); i++) {
            List<WorkBean.FuncListBean> funcListBeans = tenantBean.getWorkList().get(i).getFunc_list();
            // A work entry without a func list is skipped, and the scan goes on with the next entry.
            if (funcListBeans == null) {
                continue;
            }
            for (int j = 0; j < funcListBeans.size(); j++) {
                WorkBean.FuncListBean bean = funcListBeans.get(j);
                // Each func code must be non-null, because a switch on a null String throws
                // NullPointerException.
                switch (bean.getFunc_code()) {
                    case "01010101":
                        SpUtils.putString(context, "tab_guahao", bean.getFunc_code());
                        break;
                    case "0105":
                        SpUtils.putString(context, "tab_sys_mzyj", bean.getFunc_code());
                        break;
                    case "050515":
                        SpUtils.putString(context, "tab_xunlian", bean.getFunc_code());
                        break;
                    case "050101":
                        SpUtils.putString(context, "tab_sys_mzyj", bean.getFunc_code());
                        break;
                    case "0107":
                        SpUtils.putString(context, "tab_check", bean.getFunc_code());
                        break;
                    case "05050530":
                        SpUtils.putString(context, "tab_lxd_check", bean.getFunc_code());
                        break;
                    case "05050535":
                        SpUtils.putString(context, "tab_bottom_check", bean.getFunc_code());
                        break;
                    case "070105":
                        SpUtils.putString(context, "tab_sgxs", bean.getFunc_code());
                        break;
                    case "070515":
                        SpUtils.putString(context, "tab_zkqx", bean.getFunc_code());
                        break;
                    case "062005":
                        SpUtils.putString(context, "tab_qg_before_check", bean.getFunc_code());
                        break;
                    case "062010":
                        SpUtils.putString(context, "tab_qg_after_check", bean.getFunc_code());
                        break;
                    case "01010501":
                        SpUtils.putString(context, "tab_appointment", bean.getFunc_code());
                        break;
                }
            }
        }
    }

    /**
     * 选择租户登录
     */
    public static void onTenantLogin(Context context, LoginBean.TenantBean tenantBean, String userPhone, LoginBean bean) {
        //存
        initTabFlags(context, tenantBean);
        // firstTemplateIds must hold at least three ids and secondTemplateIds at least four, or
        // the indexing throws ArrayIndexOutOfBoundsException. Both flags are rewritten on every
        // tenant login, so a previous tenant's value never carries over.
        String[] primaryTenants = RecordConstants.firstTemplateIds;
        // Only the first three entries of firstTemplateIds are compared, so a match in any later
        // entry is not seen.
        if (primaryTenants[0].equals(tenantBean.getTenantId())
                || primaryTenants[1].equals(tenantBean.getTenantId())
                || primaryTenants[2].equals(tenantBean.getTenantId())) {
            SpUtils.putBoolean(context, "KEY_IS_WENYI", true);
        } else {
            SpUtils.putBoolean(context, "KEY_IS_WENYI", false);
        }
        String[] secondaryTenants = RecordConstants.secondTemplateIds;
        // Only the first four entries of secondTemplateIds are compared, in the same way as the
        // check above.
        if (secondaryTenants[0].equals(tenantBean.getTenantId())
                || secondaryTenants[1].equals(tenantBean.getTenantId())
                || secondaryTenants[2].equals(tenantBean.getTenantId())
                || secondaryTenants[3].equals(tenantBean.getTenantId())) {
            SpUtils.putBoolean(context, "KEY_IS_DONGYUAN", true);
        } else {
            SpUtils.putBoolean(context, "KEY_IS_DONGYUAN", false);
        }
        // The chosen tenant is kept both as an object in UserSession and as its fastjson string
        // passed to saveTenantList.
        UserSession.getInstance().saveTenant(tenantBean);
        UserSession.getInstance().saveTenantList(context, JSON.toJSONString(tenantBean));

        // A null or empty userId sends the whole LoginBean and the phone, under "user" and
        // "phone", to BindingVerifyActivity. Otherwise the session is marked logged in, the pad
        // screen opens and RxBus message 308 is posted.
        String userId = bean.getData().getUserId();
        if (TextUtils.isEmpty(userId)) {
            //去绑定验证
            Intent intent = new Intent();
            intent.setClass(context, BindingVerifyActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", bean);
            bundle.putString("phone", userPhone);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else {
            //已经关联过
            UserSession.getInstance().setLoginState(true);
            context.startActivity(CommonHelper.createPadIntent(context));
            RxBus.getInstance().post(308, new RxMessage());
        }
        // Runs after either branch, so the login screen is finished whether binding or the pad
        // screen follows.
        Activity activity = (Activity) context;
        activity.finish();
    }

    public static void onLoginSuccess(Context context, LoginBean bean, String phone) {
        ArrayList<LoginBean.TenantBean> tenantBeans = bean.getData().getTenant();
        int companySize = 0;
        if (tenantBeans != null && !tenantBeans.isEmpty()) {
            companySize = tenantBeans.size();
            // Tab flags come from the first tenant before any choice is made. onTenantLogin
            // rewrites them when a tenant is picked.
            if (tenantBeans.size() > 0) initTabFlags(context, tenantBeans.get(0));
        }
        String userId = bean.getData().getUserId();
        String userName = bean.getData().getName();
        String token = bean.getData().getToken();
        // UserSession is initialised before the setters below run. Response fields that are null
        // or empty are not written.
        UserSession.getInstance().init(context);
        SpUtils.putString(context, "phone", phone);
        if (!TextUtils.isEmpty(userId)) {
            UserSession.getInstance().setUserId(userId);
        }
        if (!TextUtils.isEmpty(userName)) {
            UserSession.getInstance().setUserName(userName);
        }
        if (!TextUtils.isEmpty(token)) {
            UserSession.getInstance().setToken(token);
        }
        // Example: with two tenants the bean and phone go to CompanyListActivity. With one tenant,
        // onTenantLogin finishes the activity itself, hence the early return. With none, the
        // session is marked logged in and the pad screen opens directly.
        if (companySize > 1) {
            //多个医院跳转多医院页面
            Intent intent = new Intent();
            intent.setClass(context, CompanyListActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("user", bean);
            bundle.putString("phone", phone);
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (companySize == 1) {
            //只有一个医院
            onTenantLogin(context, bean.getData().getTenant().get(0), phone, bean);
            return;
        } else if (companySize == 0) {
            //结束当前页进入pad
            UserSession.getInstance().setLoginState(true);
            context.startActivity(CommonHelper.createPadIntent(context));
            RxBus.getInstance().post(308, new RxMessage());
        } else {
            ToastUtils.showToast("登陆异常");
            return;
        }
        Activity activity = (Activity) context;
        activity.finish();
    }

    /**
     * 退出登录，回到登录页
     */
    public static void logoutToLogin(Activity activity) {
        // Services are re-initialised through CommonHelper before LonginActivity opens. The caller
        // is finished so that back does not return to it.
        CommonHelper.initServices(activity);
        activity.startActivity(new Intent(activity, LonginActivity.class));
        activity.finish();
    }

}
