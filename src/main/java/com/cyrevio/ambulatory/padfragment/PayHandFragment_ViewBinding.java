/*
 * Connects PayHandFragment's toolbar, input field and keyboard view to the matching views in the
 * inflated layout, and clears them again on unbind.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.renvovik.commonlib.view.keyboard.MyKeyBoardView;

public class PayHandFragment_ViewBinding<T extends PayHandFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PayHandFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.payHandEdt = Utils.findRequiredViewAsType(source, R.id.pay_hand_edt, "field 'payHandEdt'", EditText.class);
        target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", MyKeyBoardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind is rejected, because the first one nulls target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.toolbar = null;
        target.payHandEdt = null;
        target.keyboardView = null;

        this.target = null;
    }
}
