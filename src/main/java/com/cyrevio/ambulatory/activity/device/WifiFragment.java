/*
 * Fragment version of the device screen's WIFI buttons. The first and third buttons open
 * BlueToothConnectActivity, and the second toggles the endpoint stored in the "auth_ip" and
 * "auth_port" preferences. refreshButton rebuilds the second button from those preferences during
 * initData and on every onResume. It becomes either a disconnect action that clears the keys or a
 * connect action that opens WifiConnectActivity with type "2". Unlike the activity, no connect
 * type is recorded before the bluetooth screen opens.
 */
package com.cyrevio.ambulatory.activity.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.common.util.SpUtils;

import com.cyrevio.app.R;
import com.cyrevio.ambulatory.activity.checkdj.BlueToothConnectActivity;
import com.cyrevio.ambulatory.activity.checkdj.WifiConnectActivity;
import com.renvovik.commonlib.base.BaseNoFragment;

public class WifiFragment extends BaseNoFragment {

    private TextView wifiOneButton, wifiTwoButton, wifiThreeButton;

    @Override
    protected void initViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wifi;
    }

    @Override
    protected void initData() {

        wifiOneButton = (TextView) findView(R.id.tv_wifi_connect_one);
        wifiTwoButton = (TextView) findView(R.id.tv_wifi_connect_two);
        wifiThreeButton = (TextView) findView(R.id.tv_wifi_connect_three);
        // refreshButton reads wifiTwoButton, so the three lookups above have to come first.
        refreshButton();
        wifiOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(BlueToothConnectActivity.class, false);
            }
        });

        wifiThreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(BlueToothConnectActivity.class, false);
            }
        });
    }

    private void refreshButton() {

        String auth_ip = SpUtils.getString(getActivity(), "auth_ip");
        String auth_port = SpUtils.getString(getActivity(), "auth_port");

        // Only a non-empty auth_ip selects the disconnect state; auth_port is not consulted.
        if (!TextUtils.isEmpty(auth_ip)) {
            wifiTwoButton.setBackground(getResources().getDrawable(R.drawable.shape_red_radius));
            wifiTwoButton.setText("断开连接");
            wifiTwoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Once both keys are cleared, calling refreshButton reads them as empty and
                    // swaps in the connect handler.
                    SpUtils.putString(getActivity(), "auth_ip", "");
                    SpUtils.putString(getActivity(), "auth_port", "");

                    //刷新按钮
                    refreshButton();
                }
            });
        } else {
            wifiTwoButton.setBackground(getResources().getDrawable(R.drawable.selector_btn_enable_or_unenable));
            wifiTwoButton.setText("WIFI连接");

            wifiTwoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Bundle bundle = new Bundle();
                    bundle.putString("type", "2");
                    openActivity(WifiConnectActivity.class,bundle, false);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on resume picks up any auth_ip written by another screen while this one was
        // away.
        refreshButton();
    }
}
