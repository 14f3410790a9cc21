/*
 * Connects the four view fields of EyeCheckLightFragment to the inflated layout and clears them
 * again. The constructor finds each id in the source view and casts it, failing if the view is
 * missing or of another type. unbind nulls the fields so the fragment holds no views after its
 * view is gone.
 */
package com.telrovik.tabPage.eyecheck;

import com.telrovik.history.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class EyeCheckLightFragment_ViewBinding<T extends EyeCheckLightFragment> implements Unbinder {
    protected T target;

    @UiThread
    public EyeCheckLightFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.layTable = Utils.findRequiredViewAsType(source, R.id.layTable, "field 'layTable'", TableLayout.class);
        target.mTvMuBanYY = Utils.findRequiredViewAsType(source, R.id.tv_muban_yinyong, "field 'mTvMuBanYY'", TextView.class);
        target.mTvMuBanAdd = Utils.findRequiredViewAsType(source, R.id.tv_muban_add, "field 'mTvMuBanAdd'", TextView.class);
        target.mubanLL = Utils.findRequiredViewAsType(source, R.id.ll_muban, "field 'mubanLL'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layTable = null;
        target.mTvMuBanYY = null;
        target.mTvMuBanAdd = null;
        target.mubanLL = null;

        this.target = null;
    }
}
