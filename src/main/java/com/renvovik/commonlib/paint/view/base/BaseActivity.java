/*
 * Sets the subclass's layout before calling initData, so initData can already find its views;
 * subclasses supply both hooks and get no other setup here.
 */
package com.renvovik.commonlib.paint.view.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 画板页面基类：设置布局后交给子类初始化
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initData(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);
}
