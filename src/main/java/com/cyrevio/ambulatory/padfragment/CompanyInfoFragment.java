/*
 * Shows the signed-in user's tenant name, job number, post and department, all read from the
 * UserSession singleton, and lets the user switch company. onCreateView inflates the layout once
 * and caches it in rootView, then initView fills the text views and calls setListeners to wire the
 * change and back buttons. The lookups in initView go through rootView rather than its view
 * parameter, so rootView must be set before initView runs. Confirming the switch dialog
 * reinitialises services through CommonHelper and opens LonginActivity.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevio.app.CommonHelper;
import com.cyrevio.app.session.UserSession;
import com.cyrevio.ambulatory.login.LonginActivity;
import com.renvovik.commonlib.base.BaseLibFragment;
import com.renvovik.commonlib.base.ThrottledClickListener;

public class CompanyInfoFragment extends BaseLibFragment {
    private Boolean changing = false;
    private View rootView;
    private TextView titleView, codeView, workingView, backIcon, companyNameView;
    private Button changeButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only on the first call and reused afterwards, but initView still
        // runs every time, so the session values are read again and the listeners are attached
        // again.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.activity_company_infp, container, false);
        initView(rootView);
        return rootView;
    }
    @Override
    protected void initView(View view) {
        super.initView(view);
        companyNameView = rootView.findViewById(R.id.tv_company_name);
        codeView = rootView.findViewById(R.id.tv_code);
        titleView = rootView.findViewById(R.id.tv_title);
        workingView = rootView.findViewById(R.id.tv_working);
        backIcon = rootView.findViewById(R.id.icon_back);
        changeButton = rootView.findViewById(R.id.bt_change);
        // Each field is read from UserSession when initView runs, so a view built again later
        // shows the session values current at that moment.
        companyNameView.setText(UserSession.getInstance().getTenantName());
        codeView.setText(UserSession.getInstance().getUserJobNum());
        titleView.setText(UserSession.getInstance().getUserPost());
        workingView.setText(UserSession.getInstance().getDeptName());
        setListeners();
    }
    private void setListeners(){
        // The change button uses a ThrottledClickListener, so its action runs in onSafeClick
        // instead of onClick, unlike the back icon's plain listener below.
        changeButton.setOnClickListener(new ThrottledClickListener(){
            @Override
            protected void onSafeClick(View v) {
                showSwitchDialog();
            }
        });
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClick(v);
            }
        });
    }
    /**
     * Always returns false for this fragment.
     */
    @Override
    public boolean isPermissionGranted() {
        return false;
    }
    private void showSwitchDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // A custom layout supplies the title, message and both action buttons, so the builder's
        // own title and button methods are not used.
        final LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.alert_dialog_message, null);
        builder.setView(layout);
        TextView positive = (TextView) layout.findViewById(R.id.tv_positive);
        TextView negetive = (TextView) layout.findViewById(R.id.tv_negetive);
        TextView title = (TextView) layout.findViewById(R.id.tv_title);
        TextView message = (TextView) layout.findViewById(R.id.tv_mark_1);
        title.setText("切换企业");
        message.setText("切换企业需要重新登录,您确定要切换吗?");
        final AlertDialog alertDialog = builder.create();
        // ColorDrawable(0) is fully transparent, so only the custom layout's own background shows.
        // getWindow is called after create() and before show().
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        negetive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel button only closes the dialog and leaves the session untouched.
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Services are reinitialised before LonginActivity starts. The dialog is dismissed
                // afterwards, and the hosting activity is not finished here.
                CommonHelper.initServices(getActivity());
                Intent nextIntent = new Intent();
                nextIntent.setClass(getActivity(), LonginActivity.class);
                startActivity(nextIntent);
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }
}
