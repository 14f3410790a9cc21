/*
 * Shows a web page for the patient in a WebView. The page address is fetched from the API using
 * the id from the host HistoryRecordActivity, then loaded with JavaScript and file access turned
 * off. A progress bar follows page loading. Links are either loaded in the same WebView or, for
 * .mp4 addresses, handed to another app through a view intent. PacsFragment_ViewBinding fills and
 * clears the view fields, so callbacks that may run later check them for null.
 */
package com.telrovik.record;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseNoFragment;
import com.telrovik.history.R;
import com.veltevik.net.bean.record.UrlBean;

public class PacsFragment extends BaseNoFragment {

    @BindView(R.id.web_view) WebView webView;
    @BindView(R.id.progress_bar) ProgressBar progressBar;

    private String treatId;

    @Override
    protected void initViews() {
        // The cast requires the host activity to be HistoryRecordActivity; any other host throws
        // ClassCastException.
        treatId = ((HistoryRecordActivity) getActivity()).getPatientId();

        ApiRepository.getUrlBean(getActivity(), treatId)
                .subscribe(new ResultObserver<UrlBean>() {
                    @Override
                    public void onSuccess(UrlBean bean) {
                        // The bindings set this field to null on unbind, and the answer can
                        // still arrive after that.
                        if (webView == null) {
                            return;
                        }
                        // Removes JavaScript interfaces registered under these three names before
                        // the page loads; the same three calls precede every load in
                        // shouldOverrideUrlLoading, so each navigated page gets the same
                        // treatment.
                        webView.removeJavascriptInterface("searchBoxJavaBridge_");
                        webView.removeJavascriptInterface("accessibility");
                        webView.removeJavascriptInterface("accessibilityTraversal");

                        webView.loadUrl(bean.getUrl());
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pacs;
    }

    @Override
    protected void initData() {
        setupWebView();
    }

    /**
     * 配置WebView, 设置WebChromeClient和WebViewClient
     */
    private void setupWebView() {
        configureWebSettings();

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The chrome client can report progress after unbind has cleared this field.
                if (progressBar == null) {
                    return;
                }
                int progress_bar_vis = progressBar.getVisibility();
                // At 100 the bar is hidden; any lower value makes it visible again and updates it,
                // so a new navigation after a finished one shows the bar once more.
                if (newProgress == 100) {
                    if(progress_bar_vis == View.VISIBLE){
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    if (progress_bar_vis == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in both branches keeps the WebView from loading the URL by
                // itself; the else branch loads it explicitly instead.
                if (url.endsWith(".mp4")) //如果是mp4结尾，那就调用系统播放器播放
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(url), "video/* ");
                    startActivity(intent);
                } else //否则交给webview加载
                {
                    webView.removeJavascriptInterface("searchBoxJavaBridge_");
                    webView.removeJavascriptInterface("accessibility");
                    webView.removeJavascriptInterface("accessibilityTraversal");
                    webView.loadUrl(url);
                }
                return true;
            }
        });
    }

    private void configureWebSettings() {

        webView.getSettings().setDomStorageEnabled(true);
        // Limits the application cache to 8 MiB, 1024 * 1024 * 8 = 8,388,608 bytes, stored in the
        // app's cache directory.
        webView.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(appCachePath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // This later call overrides the setAllowFileAccess(true) above, so file access ends up
        // disabled.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setJavaScriptEnabled(false);

        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.getSettings().setSavePassword(false);

    }
}
