/*
 * Shows a PACS report in a WebView for the patient id passed as "pati_id". initBaseView configures
 * the WebView before asking ApiRepository for the report address, and loads that address once it
 * arrives. Navigation stays inside the WebView except for .mp4 links, which go to an external
 * viewer. A progress bar follows page loading.
 */
package com.telrovik.record;

import com.telrovik.history.R;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.common.util.ResultObserver;
import app.net.ApiRepository;

import com.renvovik.commonlib.base.BaseLibActivity;
import com.veltevik.net.bean.record.UrlBean;

public class PacsDetailActivity extends BaseLibActivity {

    TextView backIcon;
    WebView webView;
    ProgressBar progressBar;

    private String patientId;

    @Override
    public void initBaseView() {
        backIcon = findViewById(R.id.icon_back);
        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.progress_bar);
        backIcon.setOnClickListener(view -> finish());
        setToolbarTitle("PACS报告");
        setupWebView();

        patientId = getIntent().getStringExtra("pati_id");
        // setupWebView has already configured the WebView at this point, so the report loads with
        // those settings whenever the reply arrives.
        ApiRepository.getUrlBean(this, patientId).subscribe(new ResultObserver<UrlBean>() {
            @Override
            public void onSuccess(UrlBean data) {
                // The same three named JavaScript interfaces are removed before every loadUrl in
                // this class, both here and in shouldOverrideUrlLoading.
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
                webView.loadUrl(data.getUrl());
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pacs_detail;
    }

    private void setupWebView() {
        configWebSettings();
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) { // newProgress（1-100）
                if (progressBar == null) {
                    return;
                }
                // Shows the bar while progress is below 100 and hides it at 100. Checking the
                // current visibility first avoids setting visibility again on every progress step.
                int visibility = progressBar.getVisibility();
                if (newProgress == 100) {
                    if (visibility == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE); // 结束加载
                    }
                } else {
                    if (visibility == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE); // 开始加载
                    }
                    progressBar.setProgress(newProgress);
                }
            }

        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL ending in .mp4 is sent as an ACTION_VIEW intent with a video type, so
                // another app plays it; every other URL loads in this WebView.
                if (url.endsWith(".mp4")) {//如果是视频 直接调用本地播放器播放
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(url), "video/* ");
                    startActivity(intent);
                } else {
                    webView.removeJavascriptInterface("searchBoxJavaBridge_");
                    webView.removeJavascriptInterface("accessibility");
                    webView.removeJavascriptInterface("accessibilityTraversal");
                    webView.loadUrl(url);// 否则在当前WebView中加载
                }
                // Because both branches return true, the WebView never continues a navigation on
                // its own; each load here comes from an explicit loadUrl call.
                return true;// 返回值是true的时候将不再继续加载这个url，即拦截自动加载功能, 返回false会继续加载功能
            }
        });
    }

    private void configWebSettings() {
        webView.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 is 8,388,608 bytes, an 8 MB application cache.
        webView.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);// 应用缓存最大容量
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath(); // 设置缓存路径,通过setAppCachePath设置的路径必须是当前应用程序对应的路径，否则不起作用
        webView.getSettings().setAppCachePath(cacheDirPath);
        webView.getSettings().setAllowFileAccess(true); // 是否允许WebView使用File协议
        webView.getSettings().setAppCacheEnabled(true); // 开启应用程序缓存
        webView.getSettings().setUseWideViewPort(true);// 是否使用WebView推荐的窗口，默认false
        webView.getSettings().setLoadWithOverviewMode(true); // 缩小内容以适应屏幕宽度
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);// 支持插件
        webView.getSettings().setSavePassword(false);
        // This later call overrides the true set above, so file access ends up disabled.
        webView.getSettings().setAllowFileAccess(false);
        // With JavaScript off, pages shown here run no scripts.
        webView.getSettings().setJavaScriptEnabled(false); // 是否支持Javascript
    }

}
