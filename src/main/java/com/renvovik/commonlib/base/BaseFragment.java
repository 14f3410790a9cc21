/*
 * Base fragment for the presenter and model pattern, built on BaseLibFragment. onCreateView
 * inflates the layout once and keeps it in rootView. It then binds ButterKnife, fills presenter
 * and model through TypeUtils from type argument indexes 0 and 1, and runs initView, initViews and
 * initData in that order. onDestroyView undoes the binding. The other methods are helpers for
 * finding views, starting activities, reading map values, and showing toasts, message dialogs and
 * the loading indicator.
 */
package com.renvovik.commonlib.base;

import app.common.core.R;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.common.util.ToastUtils;
import app.common.core.util.TypeUtils;

import com.renvovik.commonlib.base.mvp.BaseModel;
import com.renvovik.commonlib.base.mvp.BasePresenter;
import com.renvovik.commonlib.view.LoadingDialog2;

import java.util.Map;

/**
 * 需要 MVP模式的 基类
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel>
        extends BaseLibFragment {

    protected View rootView;

    /**
     * getView() stays null until onCreateView has returned, so a call from initViews or initData
     * throws here; use findViewIn(rootView, id) there instead.
     */
    protected final <U extends View> U findView(int viewId) {
        View view = getView();
        return (U) view.findViewById(viewId);
    }

    protected final <U extends View> U findViewIn(View parentView,int viewId) {

        return (U) parentView.findViewById(viewId);
    }

    /**
     * Returns "" for a null map or a missing key. Otherwise it returns String.valueOf of the value
     * with one trailing ".0" removed: a Double 12.0 gives "12.0" and then "12", while 12.5 stays
     * "12.5".
     */
    public String getStringValue(Map<String, Object> map, String key){
        if (map != null){
            Object valueObj = map.get(key);
            if (valueObj == null){
                return "";
            }

            String str = String.valueOf(valueObj);
            if (!TextUtils.isEmpty(str) && str.endsWith(".0")){
                str = str.substring(0, str.length() - 2);
            }

            return str;
        }

        return "";
    }


    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    public void openActivityForResult(Class<?> pClass, int resultCode) {
        openActivityForResult(pClass, null, resultCode);
    }

    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivity(intent);
    }

    public void openActivityForResult(Class<?> pClass, Bundle pBundle, int resultCode) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, resultCode);
    }


    public void openActivityAndFinish(Class<?> pClass, Bundle pBundle, boolean pFinish) {
        Intent intent = new Intent(getActivity(), pClass);
        intent.putExtras(pBundle);
        startActivity(intent);
        if (pFinish) {
            getActivity().finish();
        }
    }

    public void openActivityAndFinish(Class<?> pClass, boolean pFinish) {
        Intent intent = new Intent(getActivity(), pClass);
        startActivity(intent);
        if (pFinish) {
            getActivity().finish();
        }
    }

    /**
     * Both null and "" give "".
     */
    public String nullToEmpty(String pValue) {
        return TextUtils.isEmpty(pValue) ? "" : pValue;
    }


    /**
     * Goes through findView, so the same timing rule holds: it throws if called before
     * onCreateView returns.
     */
    protected final void setTitleText(String title) {
        TextView titleView = findView(R.id.title);
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }


    public void showToast(String text) {
        ToastUtils.show(text);
    }

    public void showMessageDialog(String text) {
        LoadingDialog2.showMessage(getActivity(),text,true);
    }

    public T presenter;
    public E model;
    Unbinder unbinder;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation happens only on the first call, and a later onCreateView on the same instance
        // reuses the view. The binding and the init calls below still run again each time.
        if (rootView == null)
            rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The results are cast unchecked to T and E, and presenter receives the host activity only
        // when it is non-null.
        presenter = (T) TypeUtils.getTypeArgument(this, 0);
        model = (E) TypeUtils.getTypeArgument(this, 1);
        if (presenter != null) {
            presenter.activity = getActivity();
        }
        // initView from BaseLibFragment must run first, because it sets activity, config,
        // preferences and disposables, which initViews and initData may use.
        initView(rootView);
        initViews();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is replaced on every onCreateView, so each unbind matches the latest bind.
        unbinder.unbind();
    }

    protected abstract int getLayoutId();
    protected abstract void initViews();
    public abstract void initData();
    public void showLoading() {
        LoadingDialog2.show(getActivity());
    }
    public void dismissLoading() {
        LoadingDialog2.dismiss();
    }

}
