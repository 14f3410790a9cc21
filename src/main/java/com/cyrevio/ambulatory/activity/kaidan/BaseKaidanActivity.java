/*
 * Base for the order screens, keeping a selected reso in the toolbar. initToolbar wires the back
 * and right-hand buttons, then restoreReso rebuilds the list from the JSON held by UserSession and
 * reselects the saved entry or the first one. setReso keeps the current choice consistent in three
 * places: the KEY_RESO_ID/KEY_RESO_NAME preferences, the resoId field and the button text. Picking
 * a reso in the dialog also posts a RefreshEvent.
 */
package com.cyrevio.ambulatory.activity.kaidan;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.common.util.SpUtils;
import app.common.util.EventBusHost;
import app.event.RefreshEvent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevio.app.R;
import com.cyrevio.app.session.UserSession;
import com.cyrevio.ambulatory.utils.GoodsCartUtils;
import com.renvovik.commonlib.base.BaseLibActivity;
import com.telrovik.utils.DialogUtils;
import com.veltevik.net.bean.amb.ResoBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseKaidanActivity extends BaseLibActivity {
    public TextView backButton, resoButton;
    public List<ResoBean> resoList = new ArrayList<>();
    public String resoId = "";

    private void restoreReso() {
        String reso = UserSession.getInstance().getResoList();
        // With no stored list JSON, nothing is selected and resoList keeps its current contents.
        if (!TextUtils.isEmpty(reso)) {
            final Gson gson = new Gson();
            final Type listType = new TypeToken<List<ResoBean>>() {
            }.getType();
            resoList = gson.fromJson(reso, listType);
            // This local variable shadows the resoId field, which is set only through setReso
            // below. A saved id wins over the list, so an earlier choice is kept even if it is
            // absent from the parsed list.
            String resoId = SpUtils.getString(this, "KEY_RESO_ID");
            if (!TextUtils.isEmpty(resoId)) {
                String resoName = SpUtils.getString(this, "KEY_RESO_NAME");
                ResoBean resoBean = new ResoBean();
                resoBean.setReso_id(resoId);
                resoBean.setReso_name(resoName);
                setReso(resoBean);
            } else if (!resoList.isEmpty()) {
                setReso(resoList.get(0));
            }
        }
    }

    private void showResoDialog() {
        DialogUtils.showResoDialog(this, resoList, new DialogUtils.OnResoSelectedListener() {
            @Override
            public void onResoSelected(ResoBean bean) {
                setReso(bean);

                //通知刷新
                EventBusHost.getDefault().post(new RefreshEvent());
            }
        });
    }

    public void setReso(ResoBean resoBean) {

        SpUtils.putString(this, "KEY_RESO_ID", resoBean.getReso_id());
        SpUtils.putString(this, "KEY_RESO_NAME", resoBean.getReso_name());
        resoButton.setText(resoBean.getReso_name());
        resoId = resoBean.getReso_id();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Only a KaiDanActivity clears the saved reso, KEY_CHUFANG_BEAN and the goods cart on
        // destroy; other subclasses leave them in place.
        if (this instanceof KaiDanActivity) {
            clearReso();

            SpUtils.putString(currentActivity, "KEY_CHUFANG_BEAN", "");
            GoodsCartUtils.clearCart(this);
        }
    }

    public void clearReso() {
        SpUtils.putString(this, "KEY_RESO_ID", "");
        SpUtils.putString(this, "KEY_RESO_NAME", "");
    }

    public void initToolbar() {
        backButton = findViewById(R.id.icon_back);
        backButton.setOnClickListener(v -> {
            finish();
        });
        resoButton = findViewById(R.id.right_sel);
        resoButton.setVisibility(View.VISIBLE);
        resoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResoDialog();
            }
        });
        // Must run after resoButton is assigned, because setReso writes its text.
        restoreReso();
    }
}
