/*
 * Keeps the logged-in user's session in preference entries through SpUtils, one fixed key per
 * value, inside an eagerly created singleton. Each accessor goes through put or get, which take
 * the context from init or, if init has not run, from BaseApplication.getAppContext(). Getters
 * return the stored strings as they are.
 */
package com.cyrevio.app.session;

import android.content.Context;

import app.common.util.SpUtils;

import com.google.gson.Gson;
import com.renvovik.commonlib.base.BaseApplication;
import com.veltevik.net.bean.amb.LoginBean;

/**
 * 登录用户的会话信息，保存在 SharedPreferences 中（其他页面直接读取同名的键）
 */
public class UserSession {

    private static final UserSession instance = new UserSession();

    private Context context;

    public static UserSession getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private Context getContext() {
        return context != null ? context : BaseApplication.getAppContext();
    }

    private void put(String key, String value) {
        // Null values are written as empty strings, so a null passed here reads back as "".
        SpUtils.putString(getContext(), key, value == null ? "" : value);
    }

    private String get(String key) {
        return SpUtils.getString(getContext(), key);
    }

    public void setUserId(String userId) {
        put("t_userId", userId);
    }

    public String getUserId() {
        return get("t_userId");
    }

    public void setUserName(String userName) {
        put("userName", userName);
    }

    public String getUserName() {
        return get("userName");
    }

    public void setToken(String token) {
        put("token", token);
    }

    public String getToken() {
        return get("token");
    }

    public void setLoginState(boolean login) {
        SpUtils.putBoolean(getContext(), "isLogin", login);
    }

    public boolean isLogin() {
        return SpUtils.getBoolean(getContext(), "isLogin");
    }

    public void setDepaId(String depaId) {
        put("depa_id", depaId);
    }

    /**
     * 保存当前登录的企业（租户）信息
     */
    public void saveTenant(LoginBean.TenantBean tenant) {
        // tenant must not be null; each value goes through put, so null fields are stored as empty
        // strings.
        put("tenantId", tenant.getTenantId());
        put("tenantName", tenant.getTenantName());
        // The resource list is kept as JSON text, and getResoList returns that text unparsed; a
        // null list is stored as "".
        put("resoList", tenant.getResoList() == null ? "" : new Gson().toJson(tenant.getResoList()));
        put("userJobNum", tenant.getUserJobNum());
        put("userPost", tenant.getUserPost());
        put("deptName", tenant.getDeptName());
    }

    public void saveTenantList(Context context, String tenantJson) {
        // Uses the context passed in rather than getContext, and stores tenantJson without the
        // null-to-empty step that put applies.
        SpUtils.putString(context, "tenant_list", tenantJson);
    }

    /**
     * 未选择企业时为 "-1"
     */
    public String getTenantId() {
        String tenantId = get("tenantId");
        // For example, after saveTenant with a null tenantId, put stores "" and this returns "-1".
        return tenantId.isEmpty() ? "-1" : tenantId;
    }

    public String getTenantName() {
        return get("tenantName");
    }

    public String getResoList() {
        return get("resoList");
    }

    public String getUserJobNum() {
        return get("userJobNum");
    }

    public String getUserPost() {
        return get("userPost");
    }

    public String getDeptName() {
        return get("deptName");
    }
}
