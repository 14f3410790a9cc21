/*
 * Shows an HTML page bundled in the app's assets inside a WebView, with a back button in the title
 * bar. onCreateView inflates the layout only once and keeps it in isTitleVisible. It then calls
 * initView on every call, which looks the views up again, reloads the page and rebinds the
 * listeners. Links clicked in the page stay in the same WebView.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.cyrevio.app.CommonHelper;
import com.renvovik.commonlib.base.BaseLibFragment;

public class AboutUsFragment extends BaseLibFragment {
    @Override
    public boolean isPermissionGranted() {
        return false;
    }

    private View isTitleVisible;
    private WebView webView;

    private TextView backIcon;


    @Override
    protected void initView(View view) {
        super.initView(view);
        webView = isTitleVisible.findViewById(R.id.web_view);
        backIcon = isTitleVisible.findViewById(R.id.icon_back);
        webView.loadUrl("file:///android_asset/about_us.html");
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //跳转网页时，不使用系统默认浏览器
                view.loadUrl(url);
                return true;
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackClick(view);
            }
        });
        // The back icon's enabled state is set from network availability through CommonHelper,
        // once per initView call.
        CommonHelper.setViewEnabledByNetwork(getActivity(), backIcon);
    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (isTitleVisible == null) {
            isTitleVisible = inflater.inflate(R.layout.activity_about_us, container, false);
        }
        initView(isTitleVisible);
        return isTitleVisible;
    }
}
