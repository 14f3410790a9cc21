/*
 * Saves one profile bean as Gson JSON under a single preference key and reads it back through
 * SpUtils.
 */
package com.cyrevio.app.session;

import android.content.Context;
import android.text.TextUtils;

import app.common.util.SpUtils;

import com.google.gson.Gson;
import com.veltevik.net.bean.amb.BestSeeUserBean;

/**
 * 读写本地保存的个人资料
 */
public class UserLoader {

    private static final String KEY_USER = "best_see_user";

    private final Context context;

    public UserLoader(Context context) {
        this.context = context;
    }

    public void saveUser(BestSeeUserBean.DataBean user) {
        // A null user is stored as an empty string, which getUserInfo treats like a missing value.
        SpUtils.putString(context, KEY_USER, user == null ? "" : new Gson().toJson(user));
    }

    public BestSeeUserBean.DataBean getUserInfo() {
        String json = SpUtils.getString(context, KEY_USER);
        // An empty stored value yields a fresh empty DataBean instead of null.
        if (TextUtils.isEmpty(json)) {
            return new BestSeeUserBean.DataBean();
        }
        return new Gson().fromJson(json, BestSeeUserBean.DataBean.class);
    }
}
