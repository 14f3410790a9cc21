/*
 * Both extras are read straight from the launching intent in initBaseView, and the back icon only
 * finishes the activity.
 */
package com.cyrevio.ambulatory.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.cyrevio.app.R;
import com.renvovik.commonlib.base.BaseLibActivity;

/**
 * 用户协议、隐私政策页面：显示 extra "url" 指向的网页，标题为 extra "title"
 */
public class AgreementActivity extends BaseLibActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void initBaseView() {
        TextView titleView = findViewById(R.id.title);
        // A missing "title" extra gives null, which TextView.setText shows as empty text.
        titleView.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.icon_back).setOnClickListener(view -> finish());
        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
