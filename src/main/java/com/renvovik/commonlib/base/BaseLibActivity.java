/*
 * Activity base that sets up the screen and shared helpers for its subclasses and ties each one
 * into PageManager and ActivityRegistry. Subclasses supply the layout through getLayoutId and
 * build their views in initBaseView. They may override isImmersiveStatusBar, useDefaultStatusBar
 * and getStatusBarColor to choose the status bar. onStart registers the activity and pushes it as
 * a page; onDestroy removes it, disposes pending requests and unbinds views. The rest are helpers
 * for confirm dialogs, one reusable loading dialog, permission checks and hiding the keyboard.
 */
package com.renvovik.commonlib.base;

import app.common.core.R;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.net.RetrofitFactory;
import app.util.LogUtils;
import app.util.SpUtil;
import app.common.core.config.AppConfig;
import app.page.core.ActivityRegistry;
import com.jakewharton.rxbinding2.view.RxView;

import com.gyf.barlibrary.ImmersionBar;
import com.hb.dialog.dialog.LoadingDialog;
import com.renvovik.commonlib.dialog.pretty.MessageDialog;
import com.zhy.autolayout.AutoLayoutActivity;

import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

/**
 * Base activity. onCreate sets the layout, the status bar, the ButterKnife binding and the shared
 * fields, then calls initBaseView last. Back presses and outside taps on an EditText are handled
 * here.
 */
public abstract class BaseLibActivity extends AutoLayoutActivity implements View.OnClickListener {
    /**
     * Set by whichever status bar method runs in onCreate, and null when neither does.
     */
    private ImmersionBar statusBar;
    /**
     * Set in every onStart, so it is null before the first start.
     */
    protected Activity currentActivity;
    protected String className = null;
    /**
     * Requests added here are handed to RetrofitFactory.dispose in onDestroy.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();
    protected me.leefeng.promptlibrary.PromptDialog promptDialog = null;
    protected FragmentManager fragmentManager = null;
    /**
     * Begun once in onCreate. A transaction can be committed only once, so after a commit a new
     * one must be begun from fragmentManager.
     */
    protected FragmentTransaction fragmentTransaction = null;
    protected SharedPreferences preferences;
    protected AppConfig config;
    Unbinder unbinder = null;
    /**
     * Created by the first showLoadingDialog and cleared by dismissLoadingDialog.
     */
    private LoadingDialog loadingDialog = null;

    protected final <U extends View> U findView(int viewId) {
        return (U) findViewById(viewId);
    }

    protected final <U extends View> U findViewIn(View parentView,int viewId) {

        return (U) parentView.findViewById(viewId);
    }

    public abstract int getLayoutId();
    public abstract void initBaseView();

    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
        super.onCreate(pSavedInstanceState);


        // This must come before ButterKnife.bind and initBaseView, which both look up views in
        // this layout.
        setContentView(getLayoutId());

        // Immersive mode takes priority. When both isImmersiveStatusBar and useDefaultStatusBar
        // return false, this code leaves the status bar untouched.
        if (isImmersiveStatusBar()) {
            setImmersiveStatusBar();
        } else if (useDefaultStatusBar()) {
            setStatusBarColor(getStatusBarColor());
        }

        promptDialog = new me.leefeng.promptlibrary.PromptDialog(BaseLibActivity.this);

        unbinder = ButterKnife.bind(this);
        config = AppConfig.getInstance();
        preferences = SpUtil.getPreferences();
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        className = BaseLibActivity.this.getClass().getName();
        LogUtils.trace(className, "onCreate()");

        initBaseView();


    }


    /**
     * Hides the soft keyboard when a touch falls outside the focused EditText. The box comes from
     * getLocationInWindow plus the view's size and is compared with the event's x and y, with
     * edges counting as inside. For example, an EditText at (100, 200) sized 300 by 80 covers 100
     * to 400 by 200 to 280, so a tap at (50, 250) hides the keyboard and a tap at (150, 250) does
     * not. Any other focused view, or none, leaves the keyboard alone, and exceptions are printed
     * and ignored.
     */
    protected void hideKeyboardOnOutsideTouch(final MotionEvent event, final View v, Activity a) {
        try {

            View focusView = v;

            if (focusView != null && focusView instanceof EditText) {

                int coords[] = {0, 0};

                focusView.getLocationInWindow(coords);

                int left = coords[0];

                int top = coords[1];

                int right = left + focusView.getWidth();

                int bottom = top + focusView.getHeight();

                if (event.getX() < left || event.getX() > right || event.getY() < top || event.getY() > bottom) {

                    // Touch was done outside the EditText: hide the keyboard.

                    IBinder imm_token = focusView.getWindowToken();

                    ((InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(imm_token, InputMethodManager.HIDE_NOT_ALWAYS);

                }

            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * Subscribes to theView's clicks, which replaces its OnClickListener. Only the first click in
     * each one-second window opens the confirm dialog, so a double tap shows a single dialog.
     */
    public void showThrottledConfirmDialog(View theView, CharSequence title, CharSequence message, final View.OnClickListener confirmListener) {
        // 防双击间隔时间：1秒
        RxView.clicks(theView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> buildConfirmDialog(title, message, confirmListener));

    }


    public void showConfirmDialog(CharSequence title, CharSequence message, final View.OnClickListener confirmListener) {

        buildConfirmDialog(title, message, confirmListener);

    }

    public void showCustomDialog(CharSequence title, CharSequence message, CharSequence positiveTxt, CharSequence negativeTxt, final View.OnClickListener confirmListener) {

        new MessageDialog.Builder(this)
                .setTitle(title, R.color.text_black)
                .setMessage(message, R.color.text_gray)
                .setPositiveButton(negativeTxt, confirmListener, R.color.text_green)
                .setNegativeButton(positiveTxt, null, R.color.text_gray)
                .show();

    }


    public void openActivityAndFinish(Class<?> pClass, Bundle pBundle, boolean pFinish) {
        Intent intent = new Intent(this, pClass);
        intent.putExtras(pBundle);
        startActivity(intent);
        if (pFinish)
            finish();
    }

    public void openActivityAndFinish(Class<?> pClass, boolean pFinish) {
        Intent intent = new Intent(this, pClass);
        startActivity(intent);
        if (pFinish)
            finish();
    }

    protected final void setToolbarTitle(String title) {
        TextView titleView = findView(R.id.title);
        if (titleView != null && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * color is a color resource id, the kind getStatusBarColor returns, and fitsSystemWindows
     * keeps the content below the status bar.
     */
    protected void setStatusBarColor(int color) {
        statusBar = ImmersionBar.with(this);
        statusBar.statusBarColor(color)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * The confirm button gets confirmListener and the cancel button gets no listener.
     */
    public void buildConfirmDialog(CharSequence title, CharSequence message, final View.OnClickListener confirmListener) {

        new MessageDialog.Builder(this)
                .setTitle(title, R.color.text_black)
                .setMessage(message, R.color.text_gray)
                .setPositiveButton(getText(R.string.complete), confirmListener, R.color.text_green)
                .setNegativeButton(getText(R.string.cancel), null, R.color.text_gray)
                .show();

    }

    /**
     * Override to return true to use setImmersiveStatusBar in place of a colored bar.
     */
    protected boolean isImmersiveStatusBar() {
        return false;
    }

    protected boolean useDefaultStatusBar() {
        return true;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Only down events are checked, once per gesture. The event always goes on to super
        // afterwards, so the tapped view still receives it even when the keyboard is hidden.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            // 获取当前获得焦点的控件
            View view = getCurrentFocus();

            // 隐藏键盘
            hideKeyboardOnOutsideTouch(ev, view, this);

        }

        return super.dispatchTouchEvent(ev);

    }

    public boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isCameraGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Does nothing unless the input method is active and some view has focus.
     */
    protected void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            if (imm.isActive() && getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }
    }


    /**
     * 获取状态栏颜色
     *
     * @return 状态栏颜色
     */
    protected int getStatusBarColor() {
        // This is a color resource id, not a color value, and it is passed to setStatusBarColor.
        return R.color.app_color;
    }

    /**
     * 使当前应用退到后台
     */
    public void moveToBackground() {
        moveTaskToBack(true);
    }


    @Override
    protected void onDestroy() {
        LogUtils.trace(className, "onDestroy()");
        RetrofitFactory.dispose(disposables);
        // Pairs with pushPage in onStart.
        PageManager.removePage(BaseLibActivity.this);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the framework's default finish does not run and
        // PageManager.goBack decides where to go.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            PageManager.goBack(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        LogUtils.trace(className, "onResume()");
        super.onResume();
    }

    @Override
    protected void onStart() {

        super.onStart();
        // Runs on every start, not only the first, so the activity is registered and pushed again
        // each time it returns to the foreground. ActivityRegistry and PageManager decide whether
        // repeats are merged.
        currentActivity = BaseLibActivity.this;
        ActivityRegistry.getInstance().register(BaseLibActivity.this);

        PageManager.pushPage(BaseLibActivity.this);

    }


    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);

    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * Reuses one dialog and shows it only when it is not already showing, so repeated calls do not
     * stack dialogs. The user can cancel it with back or an outside tap; the field then still
     * holds the dialog, and the next call shows it again.
     */
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        //设置显示信息
        loadingDialog.setMessage("loading");
        //设置是否可以按退回键取消
        loadingDialog.setCancelable(true);

        //点击外部是否可以取消
        loadingDialog.setCanceledOnTouchOutside(true);

        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * The result arrives in onRequestPermissionsResult with request code 98.
     */
    public void requestRequiredPermissions() {

        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA}, 98);

    }

    /**
     * 设置沉浸式状态栏
     */
    protected void setImmersiveStatusBar() {
        statusBar = ImmersionBar.with(this);
        statusBar.fitsSystemWindows(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Goes back from whatever PageManager reports as the current activity, which need not be this
     * one.
     */
    public View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            PageManager.goBack(PageManager.getCurrentActivity());

        }
    };

}
