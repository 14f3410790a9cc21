/*
 * Activity base with a toolbar title bar, built in initBaseView, which BaseLibActivity.onCreate
 * calls after setContentView. It finds the toolbar and title view in the subclass layout, shows
 * getTitleString and the back icon, and routes navigation clicks to onNavigationClick. It then
 * lets the subclass fill the menu through initMenu.
 */
package com.renvovik.commonlib.base;

import app.common.core.R;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.util.LogUtils;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public abstract class BaseLibTitleActivity extends BaseLibActivity {
    protected Toolbar toolbar;
    public TextView titleView;
    public final int defaultFlags = 8194;
    public abstract void initMenu();
    public abstract String getTitleString();
    private void setListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNavigationClick(v);
            }
        });
    }

    /**
     * Finishes directly, unlike the hardware back key, which BaseLibActivity sends to
     * PageManager.goBack.
     */
    protected void onNavigationClick(View v) {
        finish();
    }


    public void showThrottledDialog(View theView, String title, String message, final View.OnClickListener confirmListener)
    {
        // 防双击间隔时间：1秒
        RxView.clicks(theView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> buildConfirmDialog(title, message, confirmListener));

    }

    public void setBackButtonVisible(boolean isVisible) {
        if (isVisible) {
            toolbar.setNavigationIcon(getNavigationIconRes());
        }
        else{
            toolbar.setNavigationIcon(null);
        }
    }


    public int getNavigationIconRes(){
        return R.drawable.prev_icon;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    /**
     * Replaces the listener set by setListener, so the back arrow asks for confirmation and no
     * longer calls onNavigationClick.
     */
    public void setNavigationDialog(final CharSequence title, final CharSequence message, final View.OnClickListener confirmListener) {

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                buildConfirmDialog(title,message,confirmListener);
            }
        });
    }

    @Override
    public void initBaseView() {

        LogUtils.info(className, "initBaseView()");
        // The layout from getLayoutId must contain R.id.toolbar and R.id.tv_base_title, or the
        // calls below throw NullPointerException.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Removes the toolbar's default start and end insets so its content begins at the edge.
        toolbar.setContentInsetsAbsolute(0,0);
        titleView = (TextView) findViewById(R.id.tv_base_title);

        titleView.setText(getTitleString());
        setBackButtonVisible(true);
        setListener();
        initMenu();
        LogUtils.log("initBaseView()");
    }

    public TextView getTitleView(){
        return titleView;
    }

}
