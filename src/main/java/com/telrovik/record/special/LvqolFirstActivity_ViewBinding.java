/*
 * Binds the annotated header views and back control of LvqolFirstActivity to views found under a
 * source View, and clears them again. The constructor is marked for the UI thread and fills each
 * field, throwing if a required id is missing or has the wrong type. unbind nulls those fields and
 * drops the target, so it can run only once. The six answer views are not touched here.
 */
package com.telrovik.record.special;

import com.telrovik.history.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;


public class LvqolFirstActivity_ViewBinding<T extends LvqolFirstActivity> implements Unbinder{
    protected T target;

    @UiThread
    public LvqolFirstActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
        target.deptNameTv = Utils.findRequiredViewAsType(source, R.id.tv_depa_name, "field 'deptNameTv'", TextView.class);
        target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
        target.sexTv = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'sexTv'", TextView.class);
        target.ageTv = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'ageTv'", TextView.class);
        target.contactTv = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'contactTv'", TextView.class);
        target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'",TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws rather than silently succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.numTv = null;
        target.deptNameTv = null;
        target.dateTv = null;
        target.nameTv = null;
        target.sexTv = null;
        target.ageTv = null;
        target.contactTv = null;
        target.iconBack = null;

        this.target = null;
    }
}
