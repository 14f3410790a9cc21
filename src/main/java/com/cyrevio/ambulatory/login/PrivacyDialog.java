/*
 * Non-cancelable consent dialog; build() inflates its layout and wires the buttons, so it is
 * called before the dialog is shown. The two links open agreement pages from app assets. Accepting
 * stores a preference flag, and declining closes the host activity.
 */
package com.cyrevio.ambulatory.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import app.common.util.SpUtils;

import com.cyrevio.ambulatory.activity.AgreementActivity;
import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.R;

/**
 * 隐私政策弹窗：同意后不再显示，不同意则关闭页面
 */
public class PrivacyDialog extends Dialog {

    private final Activity activity;

    public PrivacyDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public PrivacyDialog build() {
        setContentView(R.layout.dialog_privacy);
        // Back presses and outside taps cannot close it, so the user must pick one of the two
        // buttons.
        setCancelable(false);
        findViewById(R.id.tv_agreement_right).setOnClickListener(view ->
                openAgreement("file:///android_asset/user_protocol.html", "用户协议"));
        findViewById(R.id.tv_privacy).setOnClickListener(view ->
                openAgreement("file:///android_asset/privacy.html", "隐私"));
        findViewById(R.id.tv_positive).setOnClickListener(view -> {
            // Same key that CommonHelper.isPrivacyAccepted reads back.
            SpUtils.putBoolean(activity, CommonHelper.KEY_PRIVACY_ACCEPTED, true);
            dismiss();
        });
        findViewById(R.id.tv_negetive).setOnClickListener(view -> {
            // Declining writes nothing, so the accepted flag stays unset.
            dismiss();
            activity.finish();
        });
        return this;
    }

    /**
     * AgreementActivity receives the asset URL and page title through the "url" and "title"
     * extras.
     */
    private void openAgreement(String url, String title) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
}
