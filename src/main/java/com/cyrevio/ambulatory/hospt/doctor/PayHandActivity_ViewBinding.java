/*
 * Binds the views for PayHandActivity. The constructor finds the edit box and the next button in
 * the source view and assigns them to the target's fields, and it fails if either id is missing or
 * has the wrong type. unbind clears both fields and the target reference, so a second call throws
 * IllegalStateException.
 */
package com.cyrevio.ambulatory.hospt.doctor;

import com.cyrevio.app.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class PayHandActivity_ViewBinding<T extends PayHandActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PayHandActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.payHandEdt = Utils.findRequiredViewAsType(source, R.id.pay_hand_edt, "field 'payHandEdt'", EditText.class);
        target.btNextStep = Utils.findRequiredViewAsType(source, R.id.bt_next_step, "field 'btNextStep'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.payHandEdt = null;
        target.btNextStep = null;

        this.target = null;
    }
}
