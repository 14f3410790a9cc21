/*
 * Shows one button that toggles a saved WIFI endpoint. When the "ip" preference holds a value, the
 * button offers to disconnect and clears "ip" and "port"; otherwise it opens WifiConnectActivity
 * with type "1". refreshConnectButton rebuilds the label, background and click handler from the
 * stored preferences. It runs after initData and again on every onResume, so a value saved while
 * the fragment was away shows at once.
 */
package com.cyrevio.ambulatory.activity.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.common.util.SpUtils;

import com.cyrevio.app.R;
import com.cyrevio.ambulatory.activity.checkdj.WifiConnectActivity;
import com.renvovik.commonlib.base.BaseNoFragment;

public class BlueToothFragment extends BaseNoFragment {

    private TextView connectButton;

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_blue_tooth;
    }

    @Override
    protected void initData() {
        // The button is looked up in the host activity's views, not in the fragment's own layout,
        // so the activity must contain tv_device_load before initData runs.
        connectButton = (TextView) getActivity().findViewById(R.id.tv_device_load);
        refreshConnectButton();
    }

    /**
     * 刷新按钮
     */
    private void refreshConnectButton() {

        String ip = SpUtils.getString(getActivity(), "ip");
        String port = SpUtils.getString(getActivity(), "port");

        // Only a non-empty ip decides the state; the port value plays no part in the choice.
        if (!TextUtils.isEmpty(ip)) {
            connectButton.setBackground(getResources().getDrawable(R.drawable.shape_red_radius));
            connectButton.setText("断开连接");
            connectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clearing both keys and refreshing right away flips this same button back to
                    // the connect label and handler.
                    SpUtils.putString(getActivity(), "ip", "");
                    SpUtils.putString(getActivity(), "port", "");
                    //刷新按钮
                    refreshConnectButton();
                }
            });
        } else {
            connectButton.setBackground(getResources().getDrawable(R.drawable.selector_btn_enable_or_unenable));
            connectButton.setText("WIFI连接");

            connectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putString("type", "1");
                    openActivity(WifiConnectActivity.class, bundle, false);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshConnectButton();
    }
}
