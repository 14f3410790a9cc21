/*
 * Adds a title toolbar on top of BaseLibFragment. initView finds the toolbar and title view, fills
 * the title from getTitleText, shows the back icon and sends its taps to onBackClick. showDialog
 * and its default variants later swap that back handler for a confirmation dialog, and
 * bindThrottledClick attaches a throttled confirm dialog to any view. toolbar and titleView are
 * assigned only in initView, so every other method here needs initView to have run first.
 */
package com.renvovik.commonlib.base;

import com.cyrevio.ambulatory.R;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import app.util.LogUtils;

import java.util.concurrent.TimeUnit;

public abstract class BaseLibTitleFragment extends BaseLibFragment {
    protected Toolbar toolbar;

    public final int navigationFlags = 8194;

    public abstract String getTitleText();


    @Override
    protected void initView(View view) {
        // The base setup runs first. The layout must contain R.id.toolbar and R.id.tv_base_title;
        // if either is missing, the calls on it below throw NullPointerException.
        super.initView(view);
        LogUtils.debug(className, "initBaseView()");
        toolbar = view.findViewById(R.id.toolbar);
        toolbar.setVisibility(View.VISIBLE);

        titleView = view.findViewById(R.id.tv_base_title);
        titleView.setText(getTitleText());
        setNavigationIconVisible(true);
        bindNavigationClick();
        LogUtils.debugMessage("initBaseView()");
    }

    public void bindThrottledClick(View view, String title, String msg, View.OnClickListener action) {
        // 1秒内只响应第一次点击
        RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe((ignored) -> showConfirmDialog(title, msg, action));
    }

    public void setNavigationIconVisible(boolean visible) {
        // getBackIconRes is overridden below to return prev_icon, and subclasses may override it
        // again. Passing false clears the icon by setting null.
        if (visible) {
            toolbar.setNavigationIcon(getBackIconRes());
        } else {
            toolbar.setNavigationIcon(null);
        }

    }

    private void bindNavigationClick() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
    }

    /**
     * 给view绑定防抖点击,点击时弹出默认标题和内容的确认对话框
     */
    public void onConfirmClick(View view) {

        bindThrottledClick(view,
                getString(R.string.hospt_dlog_title),
                getString(R.string.hospt_dlog_message),
                backClickListener);

    }

    /**
     * 点击返回按钮时弹出确认对话框
     */
    public void showDialog(CharSequence title, CharSequence msg, View.OnClickListener action) {
        // Replaces the listener set by bindNavigationClick. From here on the back icon opens the
        // confirm dialog instead of calling onBackClick.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(title, msg, action);
            }
        });
    }


    public TextView titleView;

    public void setTitle(String title) {

        titleView.setText(title);
    }

    @Override
    public int getBackIconRes() {
        return R.drawable.prev_icon;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void showDefaultDialog() {
        //当backIcon有交互任务时，点击当弹出如下对话框
        showDialog(getText(R.string.hospt_dlog_title), getText(R.string.hospt_dlog_message), backClickListener);
    }

    public void showDefaultDialogFor(View.OnClickListener listener) {
        //同上,确认后执行传入的listener
        showDialog(getText(R.string.hospt_dlog_title), getText(R.string.hospt_dlog_message), listener);
    }
}
