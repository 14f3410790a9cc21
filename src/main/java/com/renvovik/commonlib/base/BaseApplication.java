/*
 * Application base that stores itself in a static field during onCreate, so getAppContext can hand
 * out the application context from anywhere.
 */
package com.renvovik.commonlib.base;

import android.content.Context;
import android.support.multidex.MultiDexApplication;

/**
 * Application基类
 */
public class BaseApplication extends MultiDexApplication {

    private static BaseApplication instance;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getAppContext() {
        return BaseApplication.instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }



}
