/*
 * Assigns PayResultFragment's two buttons from the inflated layout and clears them on unbind. Each
 * lookup throws if the id is missing or the view is not a Button, and a second unbind throws
 * IllegalStateException.
 */
package com.cyrevio.ambulatory.padfragment;

import com.cyrevio.app.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class PayResultFragment_ViewBinding<T extends PayResultFragment> implements Unbinder {
    protected T target;

    @UiThread
    public PayResultFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.payHand = Utils.findRequiredViewAsType(source, R.id.pay_hand, "field 'payHand'", Button.class);
        target.payScan = Utils.findRequiredViewAsType(source, R.id.pay_scan, "field 'payScan'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.payHand = null;
        target.payScan = null;

        // Nulling target marks the binding as cleared, which the check at the top of unbind relies
        // on.
        this.target = null;
    }
}
